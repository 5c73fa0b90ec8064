/*
 * Holds the two views of fragment_wallpaper, a plain View as fragmentWallpaperNullData and a
 * RecyclerView as rcvList, plus the static factories that produce a binding for that layout. The
 * inflate overloads end in inflateInternal with the default component or one the caller passes.
 * The bind overloads wrap a hierarchy that already exists. Either way the result is a concrete
 * subclass that passes both views to the protected constructor in that order.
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

public abstract class FragmentWallpaperBinding extends ViewDataBinding {
  /**
   * Typed only as View, so a caller who needs a specific widget API must cast it.
   */
  @NonNull
  public final View fragmentWallpaperNullData;

  @NonNull
  public final RecyclerView rcvList;

  /**
   * A subclass supplies both views by position, so a View-compatible argument placed in the wrong
   * position compiles but stores the wrong view.
   */
  protected FragmentWallpaperBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View fragmentWallpaperNullData, RecyclerView rcvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentWallpaperNullData = fragmentWallpaperNullData;
    this.rcvList = rcvList;
  }

  /**
   * Inflates without a parent, so the caller must supply the root's layout parameters when adding
   * it.
   */
  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWallpaperBinding>inflateInternal(inflater, R.layout.fragment_wallpaper, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWallpaperBinding>inflateInternal(inflater, R.layout.fragment_wallpaper, null, false, component);
  }

  public static FragmentWallpaperBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWallpaperBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class's binding for R.layout.fragment_wallpaper to this type.
    return (FragmentWallpaperBinding)bind(component, view, R.layout.fragment_wallpaper);
  }
}
