/*
 * Plain view binding for the logout dialog layout: inflate creates the tree and passes it to bind,
 * which reads the two buttons under the root by id.
 */
package com.welveno.ringelves.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welveno.ringbox.R;

/** View binding for R.layout.dialog_logout_new: the logout confirmation. */
public final class DialogLogoutNewBinding implements ViewBinding {
  /**
   * The root view returned by getRoot; bind casts it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Private; bind is the only way to create an instance.
   */
  private DialogLogoutNewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root given to the constructor.
    return rootView;
  }

  @NonNull
  public static DialogLogoutNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoutNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes the root's layout params. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_logout_new, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoutNewBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException. Both buttons are
    // found by id under it.
    return new DialogLogoutNewBinding((LinearLayout) rootView, rootView.findViewById(R.id.btn_cancel), rootView.findViewById(R.id.btn_confirm));
  }
}
