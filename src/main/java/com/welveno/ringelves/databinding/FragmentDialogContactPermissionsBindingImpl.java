/*
 * Maps the inflated dialog into a three-slot array (root, tip, button) and passes the two text
 * views to the base fields. There are no variables or observed fields, so the binding's whole
 * state is one dirty bit, set by invalidateAll and cleared by executeBindings.
 */
package com.welveno.ringelves.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.welveno.ringbox.R;

/** Concrete binding for fragment_dialog_contact_permissions: slot 0 is the root, the views with ids follow. */
public class FragmentDialogContactPermissionsBindingImpl extends FragmentDialogContactPermissionsBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_permission_tip, 1);
    sViewsWithIds.put(R.id.btn_close, 2);
  }

  private long mDirtyFlags = -1L;

  public FragmentDialogContactPermissionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 slots: the root in 0, tv_permission_tip in 1 and btn_close in 2, as sViewsWithIds assigns
    // them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentDialogContactPermissionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    // Stores this binding as a tag on the root, where DataBindingUtil.getBinding finds it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Read under the same lock that invalidateAll and executeBindings hold when they write the
      // flag.
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
