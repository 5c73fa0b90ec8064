/*
 * Concrete check-permission binding made by DataBinderMapperImpl. mapBindings places the root in
 * slot 0 and the ten views with ids in slots 1 to 10 according to the static table. The
 * constructor then casts each slot into the base fields, and the flag methods clear the pending
 * state without writing to any view.
 */
package com.welveno.ringelves.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.welveno.ringbox.R;

/** Concrete binding for activity_check_permission: slot 0 is the root, the views with ids follow. */
public class ActivityCheckPermissionBindingImpl extends ActivityCheckPermissionBinding {
  /**
   * Maps view id to slot index, and each value is the constructor's cast index for that view.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 6 become LinearLayouts.
    sViewsWithIds.put(R.id.a, 1);
    sViewsWithIds.put(R.id.b, 2);
    sViewsWithIds.put(R.id.c, 3);
    sViewsWithIds.put(R.id.d, 4);
    sViewsWithIds.put(R.id.e, 5);
    sViewsWithIds.put(R.id.f, 6);
    // Slots 7 to 10 become ImageViews. A view of another type under these ids makes the cast throw
    // ClassCastException.
    sViewsWithIds.put(R.id.h, 7);
    sViewsWithIds.put(R.id.i, 8);
    sViewsWithIds.put(R.id.l, 9);
    sViewsWithIds.put(R.id.m, 10);
  }

  /**
   * All bits set, so the binding is pending from creation.
   */
  private long mDirtyFlags = -1L;

  public ActivityCheckPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 11 is the root plus the ten mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ActivityCheckPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root, so the casts start at 1.
    super(bindingComponent, root, 0, (LinearLayout) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ImageView) bindings[9], (ImageView) bindings[10]);
    ((View) bindings[0]).setTag(null);
    // The root's plain tag is already null at this point, so the mapper's tag check no longer
    // matches this view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The single flag bit means that everything needs binding.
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
    // No variables are declared, so every id gives false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There are no expressions, so clearing the flags is all the pass does.
      mDirtyFlags = 0;
    }
  }
}
