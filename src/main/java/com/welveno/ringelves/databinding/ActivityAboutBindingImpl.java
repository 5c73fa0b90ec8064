/*
 * Concrete about binding created by DataBinderMapperImpl. Its static id table tells mapBindings
 * which slot each view with an id goes to, and the private constructor passes those slots to the
 * base fields. The dirty-flag methods run the usual rebind cycle, but there are no variables to
 * apply.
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

/** Concrete binding for activity_about: slot 0 is the root, the views with ids follow. */
public class ActivityAboutBindingImpl extends ActivityAboutBinding {
  /**
   * Maps each view id to its slot. Slots 1 to 6 match the six fields, and slot 0 is left for the
   * root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.tv_app_name, 2);
    sViewsWithIds.put(R.id.tv_version, 3);
    sViewsWithIds.put(R.id.ll_company, 4);
    sViewsWithIds.put(R.id.tv_terms, 5);
    sViewsWithIds.put(R.id.tv_policy, 6);
  }

  /**
   * -1L has every bit set, so the binding counts as pending from creation until executeBindings
   * first runs.
   */
  private long mDirtyFlags = -1L;

  public ActivityAboutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Array size 7 is the root plus the six mapped views. The null argument means no included
    // layouts are declared for the walk.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private ActivityAboutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[1] is the toolbar's root view, which LayoutToolbarBinding.bind wraps before it
    // reaches the base constructor.
    super(bindingComponent, root, 0, LayoutToolbarBinding.bind((View) bindings[1]), (TextView) bindings[2], (TextView) bindings[3], (LinearLayout) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
    ((View) bindings[0]).setTag(null);
    // Runs after the plain layout tag on the root has been cleared. From then on, getDataBinder on
    // this root fails its tag check.
    setRootTag(root);
    // Sets the single dirty bit and requests a rebind, so the first executeBindings pass is
    // scheduled.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1L is the only flag bit, because the layout declares no variables.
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
    // There are no variables, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the field count is 0), so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only clears the flags. With no expressions, nothing is written to the views.
      mDirtyFlags = 0;
    }
  }
}
