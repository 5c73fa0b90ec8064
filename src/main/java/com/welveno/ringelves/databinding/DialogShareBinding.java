/*
 * Declares the share sheet's typed view fields and the static ways to get its binding from the
 * data binding runtime. inflate goes through ViewDataBinding.inflateInternal and bind through
 * ViewDataBinding.bind, both keyed by R.layout.dialog_share, and each result is cast back to this
 * type. The fields are filled once, when the concrete subclass calls this constructor.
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

/** Binding for R.layout.dialog_share: the WeChat, Moments and copy buttons and the cancel row. */
public abstract class DialogShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final ImageView ivMoment;

  @NonNull
  public final ImageView ivCopy;

  @NonNull
  public final TextView btCancel;

  /**
   * _localFieldCount is how many observed fields the binding tracks. The concrete class passes 0.
   */
  protected DialogShareBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivWechat, ImageView ivMoment, ImageView ivCopy, TextView btCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivWechat = ivWechat;
    this.ivMoment = ivMoment;
    this.ivCopy = ivCopy;
    this.btCancel = btCancel;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<DialogShareBinding>inflateInternal(inflater, R.layout.dialog_share, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogShareBinding bind(@NonNull View view) {
    // The view must have been inflated from dialog_share, since the cast holds only for the
    // binding mapped to that layout id.
    return (DialogShareBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_share);
  }
}
