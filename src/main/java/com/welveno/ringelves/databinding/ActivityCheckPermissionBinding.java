/*
 * Data binding base type for the check-permission layout, exposing six LinearLayout fields and
 * four ImageView fields found by id, with static inflate and bind methods that go through
 * DataBindingUtil to ActivityCheckPermissionBindingImpl.
 */
package com.welveno.ringelves.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welveno.ringbox.R;

/** Binding for R.layout.activity_check_permission: the permission rows (a to f) and their status icons (h, i, l, m). */
public abstract class ActivityCheckPermissionBinding extends ViewDataBinding {
  /**
   * Fields a to f are the LinearLayouts from slots 1 to 6 of the Impl, in that order.
   */
  @NonNull
  public final LinearLayout a;

  @NonNull
  public final LinearLayout b;

  @NonNull
  public final LinearLayout c;

  @NonNull
  public final LinearLayout d;

  @NonNull
  public final LinearLayout e;

  @NonNull
  public final LinearLayout f;

  /**
   * Fields h, i, l and m are the ImageViews from slots 7 to 10, in that order.
   */
  @NonNull
  public final ImageView h;

  @NonNull
  public final ImageView i;

  @NonNull
  public final ImageView l;

  @NonNull
  public final ImageView m;

  /**
   * Parameters arrive in slot order (six LinearLayouts, then four ImageViews) and go to the fields
   * of the same name.
   */
  protected ActivityCheckPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout a, LinearLayout b, LinearLayout c, LinearLayout d, LinearLayout e, LinearLayout f, ImageView h, ImageView i, ImageView l, ImageView m) {
    super(_bindingComponent, _root, _localFieldCount);
    this.a = a;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.f = f;
    this.h = h;
    this.i = i;
    this.l = l;
    this.m = m;
  }

  @NonNull
  public static ActivityCheckPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree with no parent layout params applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The default binding component is used, and the mapper creates the concrete binding.
    return ViewDataBinding.<ActivityCheckPermissionBinding>inflateInternal(inflater, R.layout.activity_check_permission, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityCheckPermissionBinding bind(@NonNull View view) {
    // The view must be the root of this layout with the tag "layout/activity_check_permission_0";
    // any other tag makes the mapper throw.
    return (ActivityCheckPermissionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_check_permission);
  }
}
