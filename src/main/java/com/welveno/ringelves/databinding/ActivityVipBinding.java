/*
 * Data binding base type for the member page, holding eleven view fields filled from ten views,
 * with inflate and bind methods that go through DataBindingUtil to ActivityVipBindingImpl.
 */
package com.welveno.ringelves.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welveno.ringbox.R;

/**
 * Binding for R.layout.activity_vip, the member page. The discount label is read under two names,
 * discountText and discountView: both are the one view discount_text.
 */
public abstract class ActivityVipBinding extends ViewDataBinding {
  @NonNull public final TextView renewLabel;
  @NonNull public final TextView memberInfo;
  @NonNull public final LinearLayout comboList;
  @NonNull public final RadioButton payAlipay;
  @NonNull public final RadioButton payWechat;
  @NonNull public final TextView discountText;
  /**
   * Has no constructor parameter of its own; it is given the same view as discountText.
   */
  @NonNull public final TextView discountView;
  @NonNull public final TextView payButton;
  @NonNull public final CheckBox agreementCheck;
  @NonNull public final TextView agreementText;
  @NonNull public final TextView footerText;

  /**
   * Ten views arrive in slot order 1 to 10. The sixth, discountText, fills two fields.
   */
  protected ActivityVipBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView renewLabel,
      TextView memberInfo, LinearLayout comboList, RadioButton payAlipay, RadioButton payWechat,
      TextView discountText, TextView payButton, CheckBox agreementCheck, TextView agreementText, TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.renewLabel = renewLabel;
    this.memberInfo = memberInfo;
    this.comboList = comboList;
    this.payAlipay = payAlipay;
    this.payWechat = payWechat;
    this.discountText = discountText;
    // Assigned from discountText, so both fields refer to the same TextView instance.
    this.discountView = discountText;
    this.payButton = payButton;
    this.agreementCheck = agreementCheck;
    this.agreementText = agreementText;
    this.footerText = footerText;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The mapper builds the concrete binding. attachToRoot true needs a non-null root.
    return ViewDataBinding.<ActivityVipBinding>inflateInternal(inflater, R.layout.activity_vip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVipBinding bind(@NonNull View view) {
    // The view must carry "layout/activity_vip_0"; otherwise DataBinderMapperImpl throws
    // IllegalArgumentException.
    return (ActivityVipBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_vip);
  }
}
