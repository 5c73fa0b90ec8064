/*
 * Gives typed, non-null handles to the views of the activity_speed_test layout, including an
 * ArcProgressView from the app's own customview package. Every inflate and bind factory goes
 * through ViewDataBinding's inflateInternal or bind with R.layout.activity_speed_test. That call
 * returns a concrete subclass, which assigns each final field once. Overloads without a component
 * pass DataBindingUtil's default component. The overloads that take a component are deprecated.
 */
package com.welveno.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welveno.tools.R;
import com.welveno.tools.customview.dashboard.ArcProgressView;

/**
 * Callers always get a subclass instance. The fields never change after construction, so the
 * handles belong to a single inflated tree.
 */
public abstract class ActivitySpeedTestBinding extends ViewDataBinding {
  @NonNull
  public final ArcProgressView dashBoardView;

  @NonNull
  public final LinearLayout llResult;

  @NonNull
  public final TextView mustCurrentWifiNameTv;

  @NonNull
  public final TextView mustDownloadSpeedTv;

  @NonNull
  public final TextView mustNetworkDelayTv;

  @NonNull
  public final TextView mustStartAny;

  @NonNull
  public final TextView mustTestNameTv;

  @NonNull
  public final TextView mustUploadSpeedTv;

  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView tvCurrentSpeed;

  /**
   * The parameters follow alphabetical field order, from dashBoardView to tvCurrentSpeed, not
   * layout order. A subclass must pass its views in exactly this order, or views of matching types
   * land in the wrong fields.
   */
  protected ActivitySpeedTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ArcProgressView dashBoardView, LinearLayout llResult, TextView mustCurrentWifiNameTv,
      TextView mustDownloadSpeedTv, TextView mustNetworkDelayTv, TextView mustStartAny,
      TextView mustTestNameTv, TextView mustUploadSpeedTv, View titleBar,
      TextView tvCurrentSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dashBoardView = dashBoardView;
    this.llResult = llResult;
    this.mustCurrentWifiNameTv = mustCurrentWifiNameTv;
    this.mustDownloadSpeedTv = mustDownloadSpeedTv;
    this.mustNetworkDelayTv = mustNetworkDelayTv;
    this.mustStartAny = mustStartAny;
    this.mustTestNameTv = mustTestNameTv;
    this.mustUploadSpeedTv = mustUploadSpeedTv;
    this.titleBar = titleBar;
    this.tvCurrentSpeed = tvCurrentSpeed;
  }

  @NonNull
  public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false leaves the root's XML layout parameters unresolved.
    // Prefer the three-argument overload when a container exists.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Deprecated because it takes a per-call component. The default-component overloads forward
    // here.
    return ViewDataBinding.<ActivitySpeedTestBinding>inflateInternal(inflater, R.layout.activity_speed_test, null, false, component);
  }

  @NonNull
  public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new tree is added to root, and the binding is still returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpeedTestBinding>inflateInternal(inflater, R.layout.activity_speed_test, root, attachToRoot, component);
  }

  public static ActivitySpeedTestBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_speed_test rather than creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpeedTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method returns ViewDataBinding, so the cast is valid only for a view from this
    // layout.
    return (ActivitySpeedTestBinding)bind(component, view, R.layout.activity_speed_test);
  }
}
