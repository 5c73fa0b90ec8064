/*
 * Exposes the one RecyclerView of fragment_today_history as mustRecycleView and provides static
 * factories for that layout. The inflate overloads end in inflateInternal and the bind overloads
 * in the base bind. Each uses the default component unless one is passed, and each yields an
 * instance of a concrete subclass that hands the view to the protected constructor.
 */
package com.welveno.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welveno.tools.R;

public abstract class FragmentTodayHistoryBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 of the subclass's bindings array, the slot for R.id.must_recycleView. It is
   * non-null only while the layout has that id.
   */
  @NonNull
  public final RecyclerView mustRecycleView;

  protected FragmentTodayHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView mustRecycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mustRecycleView = mustRecycleView;
  }

  @NonNull
  public static FragmentTodayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root provides the layout parameters; with attachToRoot true, the inflated view is also added
   * to root before the binding is returned.
   */
  @NonNull
  public static FragmentTodayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentTodayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTodayHistoryBinding>inflateInternal(inflater, R.layout.fragment_today_history, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentTodayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTodayHistoryBinding>inflateInternal(inflater, R.layout.fragment_today_history, null, false, component);
  }

  public static FragmentTodayHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTodayHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class's binding for R.layout.fragment_today_history to this type.
    return (FragmentTodayHistoryBinding)bind(component, view, R.layout.fragment_today_history);
  }
}
