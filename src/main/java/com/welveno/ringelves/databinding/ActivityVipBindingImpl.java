/*
 * Concrete member page binding created by DataBinderMapperImpl. The static table puts ten views
 * with ids into slots 1 to 10, and the private constructor casts them in that order into the base
 * constructor, which fills eleven fields. The dirty-flag methods run the rebind cycle with no
 * variables.
 */
package com.welveno.ringelves.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.welveno.ringbox.R;

/** Concrete binding for activity_vip: slot 0 is the root, the views with ids follow. */
public class ActivityVipBindingImpl extends ActivityVipBinding {
  /**
   * Maps view id to slot index, and each index matches the cast position in the constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.renew_label, 1);
    sViewsWithIds.put(R.id.member_info, 2);
    sViewsWithIds.put(R.id.combo_list, 3);
    sViewsWithIds.put(R.id.pay_alipay, 4);
    sViewsWithIds.put(R.id.pay_wechat, 5);
    // Slot 6 is the only source for both discountText and discountView.
    sViewsWithIds.put(R.id.discount_text, 6);
    // pay_button takes slot 7, right after the discount view, which keeps the constructor order
    // aligned.
    sViewsWithIds.put(R.id.pay_button, 7);
    sViewsWithIds.put(R.id.agreement_check, 8);
    sViewsWithIds.put(R.id.agreement_text, 9);
    sViewsWithIds.put(R.id.footer_text, 10);
  }

  /**
   * Every bit is set, so the binding is pending from creation.
   */
  private long mDirtyFlags = -1L;

  public ActivityVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 11 is the root plus ten mapped ids. discountView takes no slot of its own.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private ActivityVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the table: 1 and 2 TextView, 3 LinearLayout, 4 and 5 RadioButton, 6 and 7
    // TextView, 8 CheckBox, 9 and 10 TextView. A type mismatch in the layout throws
    // ClassCastException here.
    super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (LinearLayout) bindings[3],
        (RadioButton) bindings[4], (RadioButton) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
        (CheckBox) bindings[8], (TextView) bindings[9], (TextView) bindings[10]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Requests the first binding pass once the fields are set.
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
    // No variables are declared, so any id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only resets the flags; no view is written.
      mDirtyFlags = 0;
    }
  }
}
