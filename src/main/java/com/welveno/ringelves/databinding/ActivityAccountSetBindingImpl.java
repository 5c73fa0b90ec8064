/*
 * Concrete account settings binding built by DataBinderMapperImpl. The id table fixes the slot of
 * each view, the private constructor casts the slots into the base fields, and invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under the binding's own lock.
 */
package com.welveno.ringelves.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.welveno.ringbox.R;

/**
 * Concrete binding for activity_account_set: slot 0 is the root, the views with ids follow; the
 * included toolbar is bound through its own view binding.
 */
public class ActivityAccountSetBindingImpl extends ActivityAccountSetBinding {
  /**
   * Slots 1 to 3. Changing a slot here also means changing the cast index in the private
   * constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.ll_logout, 2);
    sViewsWithIds.put(R.id.tv_exit, 3);
  }

  /**
   * Starts with all bits set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ActivityAccountSetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 4 is the root in slot 0 plus the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ActivityAccountSetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot-1 view is wrapped by LayoutToolbarBinding.bind; slots 2 and 3 are cast to
    // LinearLayout and TextView.
    super(bindingComponent, root, 0, LayoutToolbarBinding.bind((View) bindings[1]),
        (LinearLayout) bindings[2], (TextView) bindings[3]);
    ((View) bindings[0]).setTag(null);
    // Called once the root's plain tag is cleared, so a second mapper lookup on this root throws.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit covers the whole binding, because there are no variables.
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
    // The layout has no variables, so every id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With zero tracked fields, no field change can mark the binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Resetting to 0 is the whole pass. hasPendingBindings returns false afterwards, until
      // invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
