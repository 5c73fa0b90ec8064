/*
 * Data binding base type for the about layout: it keeps the views the Impl finds, and its static
 * inflate and bind methods go through DataBindingUtil, which returns an ActivityAboutBindingImpl
 * built by DataBinderMapperImpl.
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

/** Binding for R.layout.activity_about: the toolbar, the app name and version, the company row and the two links. */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  /**
   * Holds a wrapper binding for the included toolbar, not the toolbar's root view.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final LinearLayout llCompany;

  @NonNull
  public final TextView tvTerms;

  @NonNull
  public final TextView tvPolicy;

  /**
   * Each view argument goes to the field of the same name. _localFieldCount is passed straight to
   * ViewDataBinding, and the Impl passes 0.
   */
  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutToolbarBinding toolbar, TextView tvAppName, TextView tvVersion, LinearLayout llCompany, TextView tvTerms, TextView tvPolicy) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.tvAppName = tvAppName;
    this.tvVersion = tvVersion;
    this.llCompany = llCompany;
    this.tvTerms = tvTerms;
    this.tvPolicy = tvPolicy;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null root with attachToRoot false gives a detached tree, so the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Inflates with the default binding component, and the binding is created through the data
    // binding mapper.
    return ViewDataBinding.<ActivityAboutBinding>inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAboutBinding bind(@NonNull View view) {
    // The view must be an activity_about root that still carries its layout tag. Otherwise
    // DataBinderMapperImpl.getDataBinder throws IllegalArgumentException.
    return (ActivityAboutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_about);
  }
}
