/*
 * Gives typed, non-null handles to the views of the activity_speed_result layout, so callers do
 * not need findViewById. Every inflate and bind factory ends in ViewDataBinding's inflateInternal
 * or bind with R.layout.activity_speed_result. That call produces a concrete subclass, which fills
 * these final fields once through the protected constructor. Overloads without a component
 * argument pass DataBindingUtil's default component. The overloads that take a component are
 * deprecated.
 */
package com.welveno.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welveno.tools.R;

/**
 * Callers always get a subclass instance. The fields are final, so each handle stays tied to the
 * view tree it was created from.
 */
public abstract class ActivitySpeedResultBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final TextView mustBandwidthTv;

  @NonNull
  public final TextView mustCanDoTv;

  @NonNull
  public final TextView mustDownloadSpeedTv;

  @NonNull
  public final TextView mustNetworkDelayTv;

  @NonNull
  public final ProgressBar mustSpeedPb;

  @NonNull
  public final TextView mustStartAny;

  @NonNull
  public final TextView mustUploadSpeedTv;

  @NonNull
  public final TextView mustWifiNameTv;

  @NonNull
  public final View titleBar;

  @NonNull
  public final View vTopBg;

  /**
   * The subclass has already located and cast each view. The parameters are in alphabetical field
   * order, not layout order, so a subclass must pass its views positionally in exactly this order.
   */
  protected ActivitySpeedResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llResult, TextView mustBandwidthTv, TextView mustCanDoTv,
      TextView mustDownloadSpeedTv, TextView mustNetworkDelayTv, ProgressBar mustSpeedPb,
      TextView mustStartAny, TextView mustUploadSpeedTv, TextView mustWifiNameTv, View titleBar,
      View vTopBg) {
    // _localFieldCount is the number of observable fields the base class tracks for change
    // callbacks.
    super(_bindingComponent, _root, _localFieldCount);
    this.llResult = llResult;
    this.mustBandwidthTv = mustBandwidthTv;
    this.mustCanDoTv = mustCanDoTv;
    this.mustDownloadSpeedTv = mustDownloadSpeedTv;
    this.mustNetworkDelayTv = mustNetworkDelayTv;
    this.mustSpeedPb = mustSpeedPb;
    this.mustStartAny = mustStartAny;
    this.mustUploadSpeedTv = mustUploadSpeedTv;
    this.mustWifiNameTv = mustWifiNameTv;
    this.titleBar = titleBar;
    this.vTopBg = vTopBg;
  }

  @NonNull
  public static ActivitySpeedResultBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and attachToRoot is false, so the root's XML layout parameters are not
    // resolved against any container. Use the three-argument overload when a parent is known.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a component per call is deprecated. The non-deprecated overloads supply the default
    // one instead.
    return ViewDataBinding.<ActivitySpeedResultBinding>inflateInternal(inflater, R.layout.activity_speed_result, null, false, component);
  }

  @NonNull
  public static ActivitySpeedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeedResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpeedResultBinding>inflateInternal(inflater, R.layout.activity_speed_result, root, attachToRoot, component);
  }

  /**
   * Creates a binding over a view already inflated from activity_speed_result, instead of
   * inflating a new tree.
   */
  public static ActivitySpeedResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeedResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is declared to return ViewDataBinding, so this cast holds only when the view
    // was inflated from this layout.
    return (ActivitySpeedResultBinding)bind(component, view, R.layout.activity_speed_result);
  }
}
