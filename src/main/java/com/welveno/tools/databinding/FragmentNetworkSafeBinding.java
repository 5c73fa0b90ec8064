/*
 * Holds typed references to the views of the fragment_network_safe layout, plus static factories
 * that either inflate that layout or attach to a hierarchy that already exists. Every inflate
 * overload ends in ViewDataBinding.inflateInternal, and every bind overload ends in the base bind.
 * Each uses the default binding component unless the caller passes one. Because the class is
 * abstract and its constructor protected, what comes back is an instance of a concrete subclass
 * whose constructor hands the located views to this one. The fields are final and set only in that
 * constructor, so a binding keeps pointing at the one view hierarchy it was built from.
 */
package com.welveno.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.welveno.tools.R;

public abstract class FragmentNetworkSafeBinding extends ViewDataBinding {
  /**
   * Filled from slot 8 of the subclass's bindings array, which sViewsWithIds assigns to
   * R.id.fl_ad. Like every field here it is annotated non-null, but that annotation holds only
   * while the layout keeps a view with that id.
   */
  @NonNull
  public final FrameLayout flAd;

  @NonNull
  public final GridLayout glQuestion;

  @NonNull
  public final GridLayout glQuestion2;

  @NonNull
  public final ImageFilterView iv1;

  @NonNull
  public final ImageFilterView iv2;

  @NonNull
  public final ImageFilterView iv3;

  @NonNull
  public final ImageFilterView iv4;

  @NonNull
  public final ImageFilterView ivMust1;

  @NonNull
  public final ImageFilterView ivMust2;

  /**
   * Filled from slot 2 (R.id.iv_top). Slot numbers do not follow field order: iv1 comes from slot
   * 11 and ivMust1 from slot 5.
   */
  @NonNull
  public final ImageFilterView ivTop;

  @NonNull
  public final ShapeLinearLayout llClassMust;

  @NonNull
  public final ShapeConstraintLayout llErrorDownloadMust;

  @NonNull
  public final ShapeConstraintLayout llErrorMust;

  @NonNull
  public final ShapeConstraintLayout llErrorOfflineMust;

  @NonNull
  public final ShapeConstraintLayout llErrorVideoMust;

  @NonNull
  public final LinearLayoutCompat llMustFunction1;

  @NonNull
  public final LinearLayoutCompat llMustFunction2;

  @NonNull
  public final ShapeLinearLayout llNewsMust;

  @NonNull
  public final ShapeLinearLayout llSearchMust;

  @NonNull
  public final ShapeLinearLayout llShoppingMust;

  @NonNull
  public final ShapeLinearLayout llTicketMust;

  @NonNull
  public final ShapeLinearLayout llVideoMust;

  @NonNull
  public final ShapeLinearLayout slBottomMust;

  @NonNull
  public final ShapeLinearLayout slMustDevicesSafe;

  @NonNull
  public final ShapeLinearLayout slMustWifiSafe;

  /**
   * Typed only as View, so a caller who needs a specific widget API must cast it first.
   */
  @NonNull
  public final View viewTopMust;

  /**
   * Receives views already located by the subclass, in exactly this parameter order.
   * _localFieldCount sizes the base class's table of observed fields, and the Impl passes 0.
   * Swapping two arguments of the same type, such as two of the four ShapeConstraintLayout ones,
   * would still compile but store the wrong views in the fields.
   */
  protected FragmentNetworkSafeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flAd, GridLayout glQuestion, GridLayout glQuestion2, ImageFilterView iv1,
      ImageFilterView iv2, ImageFilterView iv3, ImageFilterView iv4, ImageFilterView ivMust1,
      ImageFilterView ivMust2, ImageFilterView ivTop, ShapeLinearLayout llClassMust,
      ShapeConstraintLayout llErrorDownloadMust, ShapeConstraintLayout llErrorMust,
      ShapeConstraintLayout llErrorOfflineMust, ShapeConstraintLayout llErrorVideoMust,
      LinearLayoutCompat llMustFunction1, LinearLayoutCompat llMustFunction2,
      ShapeLinearLayout llNewsMust, ShapeLinearLayout llSearchMust,
      ShapeLinearLayout llShoppingMust, ShapeLinearLayout llTicketMust,
      ShapeLinearLayout llVideoMust, ShapeLinearLayout slBottomMust,
      ShapeLinearLayout slMustDevicesSafe, ShapeLinearLayout slMustWifiSafe, View viewTopMust) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flAd = flAd;
    this.glQuestion = glQuestion;
    this.glQuestion2 = glQuestion2;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.ivMust1 = ivMust1;
    this.ivMust2 = ivMust2;
    this.ivTop = ivTop;
    this.llClassMust = llClassMust;
    this.llErrorDownloadMust = llErrorDownloadMust;
    this.llErrorMust = llErrorMust;
    this.llErrorOfflineMust = llErrorOfflineMust;
    this.llErrorVideoMust = llErrorVideoMust;
    this.llMustFunction1 = llMustFunction1;
    this.llMustFunction2 = llMustFunction2;
    this.llNewsMust = llNewsMust;
    this.llSearchMust = llSearchMust;
    this.llShoppingMust = llShoppingMust;
    this.llTicketMust = llTicketMust;
    this.llVideoMust = llVideoMust;
    this.slBottomMust = slBottomMust;
    this.slMustDevicesSafe = slMustDevicesSafe;
    this.slMustWifiSafe = slMustWifiSafe;
    this.viewTopMust = viewTopMust;
  }

  /**
   * Inflates with no parent and the default component. With a null parent the root's XML layout
   * parameters are not applied, so the caller must supply them when adding the view.
   */
  @NonNull
  public static FragmentNetworkSafeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root provides the layout parameters for the inflated root. With attachToRoot true, the
   * inflated view is also added to root before the binding is returned.
   */
  @NonNull
  public static FragmentNetworkSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets a caller supply its own component. inflateInternal inflates
   * R.layout.fragment_network_safe and returns its binding, typed through the explicit type
   * argument.
   */
  @Deprecated
  @NonNull
  public static FragmentNetworkSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentNetworkSafeBinding>inflateInternal(inflater, R.layout.fragment_network_safe, root, attachToRoot, component);
  }

  /**
   * Equivalent to the four-argument form with root null and attachToRoot false; the one-argument
   * inflate ends here.
   */
  @Deprecated
  @NonNull
  public static FragmentNetworkSafeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentNetworkSafeBinding>inflateInternal(inflater, R.layout.fragment_network_safe, null, false, component);
  }

  /**
   * Wraps an existing fragment_network_safe hierarchy using the default component instead of
   * inflating a new one.
   */
  public static FragmentNetworkSafeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentNetworkSafeBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the given layout id, so this cast narrows
    // it and succeeds only if that binding is of this type.
    return (FragmentNetworkSafeBinding)bind(component, view, R.layout.fragment_network_safe);
  }
}
