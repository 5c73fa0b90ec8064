/*
 * Declares typed fields for the contacts-permission dialog's tip text and close button, and the
 * static entry points that produce them. inflate hands
 * R.layout.fragment_dialog_contact_permissions to ViewDataBinding.inflateInternal, and bind hands
 * the same id to ViewDataBinding.bind. The concrete subclass fills both fields through this
 * constructor.
 */
package com.welveno.ringelves.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welveno.ringbox.R;

/** Binding for R.layout.fragment_dialog_contact_permissions: the contacts-permission tip and its button. */
public abstract class FragmentDialogContactPermissionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvPermissionTip;

  @NonNull
  public final TextView btnClose;

  protected FragmentDialogContactPermissionsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvPermissionTip, TextView btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvPermissionTip = tvPermissionTip;
    this.btnClose = btnClose;
  }

  @NonNull
  public static FragmentDialogContactPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogContactPermissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDialogContactPermissionsBinding>inflateInternal(inflater, R.layout.fragment_dialog_contact_permissions, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDialogContactPermissionsBinding bind(@NonNull View view) {
    // The view must come from this layout for the cast to hold.
    return (FragmentDialogContactPermissionsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dialog_contact_permissions);
  }
}
