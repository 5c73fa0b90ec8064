/*
 * Data binding base type for the account settings layout, holding three views, with static inflate
 * and bind methods that go through DataBindingUtil to ActivityAccountSetBindingImpl.
 */
package com.welveno.ringelves.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welveno.ringbox.R;

/** Binding for R.layout.activity_account_set: the toolbar, the logout row and the log-off button. */
public abstract class ActivityAccountSetBinding extends ViewDataBinding {
  /**
   * Wraps the included toolbar layout in its own binding.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final TextView tvExit;

  /**
   * Stores the three views that the Impl finds by id. _localFieldCount is passed on unchanged, and
   * the Impl passes 0.
   */
  protected ActivityAccountSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutToolbarBinding toolbar, LinearLayout llLogout, TextView tvExit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.llLogout = llLogout;
    this.tvExit = tvExit;
  }

  @NonNull
  public static ActivityAccountSetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true needs a non-null root. The binding itself comes from DataBinderMapperImpl
    // by way of DataBindingUtil.
    return ViewDataBinding.<ActivityAccountSetBinding>inflateInternal(inflater, R.layout.activity_account_set, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAccountSetBinding bind(@NonNull View view) {
    // Fails with IllegalArgumentException unless the view still carries the tag
    // "layout/activity_account_set_0".
    return (ActivityAccountSetBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_account_set);
  }
}
