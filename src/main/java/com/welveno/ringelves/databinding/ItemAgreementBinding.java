/*
 * Declares one consent row's icon and text fields and the two ways to get its binding, both
 * resolved by the data binding runtime from R.layout.item_agreement. The concrete subclass fills
 * the two fields once, through this constructor.
 */
package com.welveno.ringelves.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welveno.ringbox.R;

/** Binding for R.layout.item_agreement: one permission row of the consent dialog. */
public abstract class ItemAgreementBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  protected ItemAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIcon, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
  }

  @NonNull
  public static ItemAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Only this three-argument inflate exists, so callers pass the parent. With attachToRoot
    // false, the row gets layout params from the parent but is not added to it.
    return ViewDataBinding.<ItemAgreementBinding>inflateInternal(inflater, R.layout.item_agreement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemAgreementBinding bind(@NonNull View view) {
    return (ItemAgreementBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_agreement);
  }
}
