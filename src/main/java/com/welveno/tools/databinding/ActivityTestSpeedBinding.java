/*
 * Gives typed, non-null handles to the views of the activity_test_speed layout: a top frame with
 * back and right icons, a title, and a RecyclerView. Every inflate and bind factory passes
 * R.layout.activity_test_speed to ViewDataBinding's inflateInternal or bind, which return the
 * concrete subclass that assigns these final fields once. Deprecated overloads take an explicit
 * component, and the others pass DataBindingUtil's default component.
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
 * Always reached through a subclass instance. The final fields pin each handle to one inflated
 * view tree.
 */
public abstract class ActivityTestSpeedBinding extends ViewDataBinding {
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
   * The views arrive in alphabetical field order, mustBackAny through mustTopAny. A subclass has
   * to match this order positionally.
   */
  protected ActivityTestSpeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView mustBackAny, RecyclerView mustRecyclerView, ImageView mustRightAny,
      TextView mustTitleTv, FrameLayout mustTopAny) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mustBackAny = mustBackAny;
    this.mustRecyclerView = mustRecyclerView;
    this.mustRightAny = mustRightAny;
    this.mustTitleTv = mustTitleTv;
    this.mustTopAny = mustTopAny;
  }

  @NonNull
  public static ActivityTestSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Deprecated form that takes a component. The default-component overload delegates here.
    return ViewDataBinding.<ActivityTestSpeedBinding>inflateInternal(inflater, R.layout.activity_test_speed, null, false, component);
  }

  @NonNull
  public static ActivityTestSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTestSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityTestSpeedBinding>inflateInternal(inflater, R.layout.activity_test_speed, root, attachToRoot, component);
  }

  public static ActivityTestSpeedBinding bind(@NonNull View view) {
    // Creates a binding for a view already inflated from activity_test_speed, without inflating
    // again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTestSpeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is only valid when the view came from this layout, since the base bind returns
    // ViewDataBinding.
    return (ActivityTestSpeedBinding)bind(component, view, R.layout.activity_test_speed);
  }
}
