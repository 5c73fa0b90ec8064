/*
 * Holds the single RecyclerView of fragment_static_wallpaper and the static factories that produce
 * a binding for that layout. The inflate overloads end in inflateInternal and the bind overloads
 * wrap an existing hierarchy. Each uses the default component unless the caller passes one, and
 * each yields an instance of a concrete subclass whose constructor supplies recycleView.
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

public abstract class FragmentStaticWallpaperBinding extends ViewDataBinding {
  /**
   * Set once from slot 1 of the subclass's bindings array, the slot for R.id.recycle_view. It is
   * non-null only while the layout keeps that id.
   */
  @NonNull
  public final RecyclerView recycleView;

  protected FragmentStaticWallpaperBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
  }

  /**
   * Inflates without a parent, so the root's XML layout parameters are dropped until the caller
   * adds the view to a parent that supplies them.
   */
  @NonNull
  public static FragmentStaticWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStaticWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStaticWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStaticWallpaperBinding>inflateInternal(inflater, R.layout.fragment_static_wallpaper, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentStaticWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStaticWallpaperBinding>inflateInternal(inflater, R.layout.fragment_static_wallpaper, null, false, component);
  }

  public static FragmentStaticWallpaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStaticWallpaperBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class's binding for R.layout.fragment_static_wallpaper to this type.
    return (FragmentStaticWallpaperBinding)bind(component, view, R.layout.fragment_static_wallpaper);
  }
}
