/*
 * Builds the share sheet's binding: the public constructor maps the inflated tree once into a
 * five-slot array, and the private one hands slots 1 to 4 to the base fields. The layout has no
 * variables or expressions, so the dirty flag only records that a rebind is pending until
 * executeBindings clears it.
 */
package com.welveno.ringelves.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.welveno.ringbox.R;

/** Concrete binding for dialog_share: slot 0 is the root, the views with ids follow. */
public class DialogShareBindingImpl extends DialogShareBinding {
  /**
   * Slot numbers must match the array indexes that the private constructor casts. Swapping two
   * would cast the wrong view.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_wechat, 1);
    sViewsWithIds.put(R.id.iv_moment, 2);
    sViewsWithIds.put(R.id.iv_copy, 3);
    sViewsWithIds.put(R.id.bt_cancel, 4);
  }

  /**
   * Every bit is set at first, and the constructor's invalidateAll narrows it to the single bit
   * 0x1.
   */
  private long mDirtyFlags = -1L;

  public DialogShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private DialogShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (TextView) bindings[4]);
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
    // No variables exist, so every id is refused.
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
