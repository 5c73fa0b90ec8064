/*
 * Data binding base type for the main layout, holding the one LinearLayout it exposes, with
 * inflate and bind methods that go through DataBindingUtil to ActivityMainBindingImpl.
 */
package com.welveno.ringelves.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welveno.ringbox.R;

/** Binding for R.layout.activity_main: the column that holds the entry buttons. */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llEntries;

  /**
   * Takes the single view that the Impl finds in slot 1.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llEntries) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llEntries = llEntries;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing a root with attachToRoot true adds the tree to it. In both cases the binding comes
    // from the mapper.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    // The view has to carry "layout/activity_main_0"; any other tag makes DataBinderMapperImpl
    // throw IllegalArgumentException.
    return (ActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_main);
  }
}
