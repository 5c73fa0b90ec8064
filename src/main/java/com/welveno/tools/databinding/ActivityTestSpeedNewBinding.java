/*
 * Gives typed, non-null handles to the views of the activity_test_speed_new layout. This layout
 * has the same back and right icons, title, top frame and RecyclerView as activity_test_speed,
 * plus a plain divider view. It is a separate type from ActivityTestSpeedBinding, so neither can
 * stand in for the other. Every factory passes R.layout.activity_test_speed_new to
 * ViewDataBinding's inflateInternal or bind, and overloads without a component use the default
 * one.
 */
package com.welveno.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welveno.tools.R;

/**
 * Callers always receive a subclass instance, and the final fields keep each handle tied to one
 * view tree.
 */
public abstract class ActivityTestSpeedNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView mustBackAny;

  @NonNull
  public final RecyclerView mustRecyclerView;

  @NonNull
  public final ImageView mustRightAny;

  @NonNull
  public final TextView mustTitleTv;

  @NonNull
  public final FrameLayout mustTopAny;

  /**
   * Typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View viewLine;

  /**
   * The parameters are in alphabetical field order, with viewLine last. A subclass must pass its
   * views positionally in this order.
   */
  protected ActivityTestSpeedNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mustBackAny, RecyclerView mustRecyclerView, ImageView mustRightAny,
      TextView mustTitleTv, FrameLayout mustTopAny, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mustBackAny = mustBackAny;
    this.mustRecyclerView = mustRecyclerView;
    this.mustRightAny = mustRightAny;
    this.mustTitleTv = mustTitleTv;
    this.mustTopAny = mustTopAny;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityTestSpeedNewBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root's XML layout parameters are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestSpeedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Deprecated per-call component form. The one-argument overload delegates here.
    return ViewDataBinding.<ActivityTestSpeedNewBinding>inflateInternal(inflater, R.layout.activity_test_speed_new, null, false, component);
  }

  @NonNull
  public static ActivityTestSpeedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // If attachToRoot is true, the inflated tree is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestSpeedNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestSpeedNewBinding>inflateInternal(inflater, R.layout.activity_test_speed_new, root, attachToRoot, component);
  }

  public static ActivityTestSpeedNewBinding bind(@NonNull View view) {
    // Binds to a view already inflated from activity_test_speed_new instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestSpeedNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns ViewDataBinding, so this cast holds only for views from this layout.
    return (ActivityTestSpeedNewBinding)bind(component, view, R.layout.activity_test_speed_new);
  }
}
