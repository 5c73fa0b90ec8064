/*
 * Concrete binding for the empty-state layout: the constructor maps just the root into a one-slot
 * array, clears its layout tag, registers the binding on it and marks it dirty. Nothing is bound,
 * so executeBindings only resets the flag, after which hasPendingBindings returns false.
 */
package com.welveno.ringelves.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.welveno.ringbox.R;

/** Concrete binding for layout_list_empty_view: slot 0 is the root, the views with ids follow. */
public class LayoutListEmptyViewBindingImpl extends LayoutListEmptyViewBinding {
  private long mDirtyFlags = -1L;

  public LayoutListEmptyViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 1 means only slot 0, the root, is filled. No id map is passed because no child is
    // kept.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private LayoutListEmptyViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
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
