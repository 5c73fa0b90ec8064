/*
 * Holds typed references to the views of the activity_device_lib_details layout and provides
 * static factories that produce them. The inflate overloads build the view tree from that layout
 * resource, while the bind overloads wrap a view tree that already exists. Overloads without a
 * component argument pass DataBindingUtil's default component on to the overloads that take one.
 * Both paths end in ViewDataBinding, which creates the concrete subclass; that subclass hands each
 * found view to the protected constructor, which stores it in a final field. Callers then read the
 * public fields directly to fill in or style the screen's image and text views.
 */
package com.welveno.tools.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welveno.tools.R;

/**
 * Declared abstract, so an instance can only be a concrete subclass reached through the static
 * factories below, and code using the screen can depend on this type alone.
 */
public abstract class ActivityDeviceLibDetailsBinding extends ViewDataBinding {
  /**
   * Every view field is public and final: it is set once in the constructor and points at the same
   * view for the binding's whole lifetime, so callers may keep a reference to it.
   */
  @NonNull
  public final ImageView ddBaseInfoImg1;

  @NonNull
  public final ImageView ddBaseInfoImg2;

  @NonNull
  public final ImageView ddBaseInfoImg3;

  @NonNull
  public final TextView ddBaseInfoResolutionx;

  @NonNull
  public final TextView ddBaseInfoTxt1;

  @NonNull
  public final TextView ddBaseInfoTxt2;

  @NonNull
  public final TextView ddBaseInfoTxt3;

  @NonNull
  public final TextView ddBaseInfoTxt4;

  @NonNull
  public final TextView ddBaseInfoTxt5;

  @NonNull
  public final TextView ddBaseInfoTxt6;

  @NonNull
  public final TextView ddBaseInfoTxt7;

  @NonNull
  public final ImageView ddBatteryImg1;

  @NonNull
  public final ImageView ddBatteryImg2;

  @NonNull
  public final ImageView ddBatteryImg3;

  @NonNull
  public final TextView ddBatteryTxt1;

  @NonNull
  public final TextView ddBatteryTxt2;

  @NonNull
  public final TextView ddBatteryTxt3;

  @NonNull
  public final TextView ddBatteryTxt4;

  @NonNull
  public final TextView ddBatteryTxt5;

  @NonNull
  public final ImageView ddNetworkImg1;

  @NonNull
  public final ImageView ddNetworkImg2;

  @NonNull
  public final ImageView ddNetworkImg3;

  @NonNull
  public final TextView ddNetworkTxt1;

  @NonNull
  public final TextView ddNetworkTxt2;

  @NonNull
  public final TextView ddNetworkTxt3;

  @NonNull
  public final TextView ddNetworkTxt4;

  @NonNull
  public final TextView ddRam2;

  @NonNull
  public final ImageView ddRamImg1;

  @NonNull
  public final ImageView ddRamImg2;

  @NonNull
  public final ImageView ddRamImg3;

  @NonNull
  public final TextView ddRamTxt1;

  @NonNull
  public final TextView ddRamTxt2;

  @NonNull
  public final TextView ddRamTxt3;

  @NonNull
  public final TextView ddRamTxt4;

  @NonNull
  public final ImageView ddSdImg1;

  @NonNull
  public final ImageView ddSdImg2;

  @NonNull
  public final ImageView ddSdImg3;

  @NonNull
  public final TextView ddSdTxt1;

  @NonNull
  public final TextView ddSdTxt2;

  @NonNull
  public final TextView ddSdTxt3;

  @NonNull
  public final TextView ddSdTxt4;

  /**
   * Typed as a plain View rather than an ImageView or TextView, so only View methods can be called
   * on it without a cast.
   */
  @NonNull
  public final View ddTop;

  @NonNull
  public final TextView mustDdBaseInfoAndroidTv;

  @NonNull
  public final TextView mustDdBaseInfoCpuTv;

  @NonNull
  public final TextView mustDdBaseInfoDownTv;

  @NonNull
  public final TextView mustDdBaseInfoFirmTv;

  @NonNull
  public final TextView mustDdBaseInfoIpTv;

  @NonNull
  public final TextView mustDdBaseInfoResolutionHTv;

  @NonNull
  public final TextView mustDdBaseInfoResolutionWTv;

  @NonNull
  public final TextView mustDdBaseInfoRomTv;

  @NonNull
  public final TextView mustDdBaseInfoTimeTv;

  @NonNull
  public final TextView mustDdBaseInfoTypeTv;

  @NonNull
  public final TextView mustDdBattery1Tv;

  @NonNull
  public final TextView mustDdBattery2Tv;

  @NonNull
  public final TextView mustDdBattery3Tv;

  @NonNull
  public final TextView mustDdBattery4Any;

  @NonNull
  public final TextView mustDdBatteryLaveTv;

  @NonNull
  public final TextView mustDdNetworkTypeTv;

  @NonNull
  public final TextView mustDdNetworkUpTv;

  @NonNull
  public final TextView mustDdRam1Tv;

  @NonNull
  public final TextView mustDdRam3Tv;

  @NonNull
  public final TextView mustDdRamLaveTv;

  @NonNull
  public final TextView mustDdSd1Tv;

  @NonNull
  public final TextView mustDdSd2Tv;

  @NonNull
  public final TextView mustDdSd3Tv;

  @NonNull
  public final TextView mustDdSdLaveTv;

  /**
   * Takes the binding component, the root, the local field count for the base class, and then one
   * view per field in exactly the order the fields are declared. Because these are positional,
   * same-typed arguments, reordering or inserting a field means changing the subclass's argument
   * list the same way; otherwise two TextViews would silently trade places with no compile error.
   */
  protected ActivityDeviceLibDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ddBaseInfoImg1, ImageView ddBaseInfoImg2,
      ImageView ddBaseInfoImg3, TextView ddBaseInfoResolutionx, TextView ddBaseInfoTxt1,
      TextView ddBaseInfoTxt2, TextView ddBaseInfoTxt3, TextView ddBaseInfoTxt4,
      TextView ddBaseInfoTxt5, TextView ddBaseInfoTxt6, TextView ddBaseInfoTxt7,
      ImageView ddBatteryImg1, ImageView ddBatteryImg2, ImageView ddBatteryImg3,
      TextView ddBatteryTxt1, TextView ddBatteryTxt2, TextView ddBatteryTxt3, TextView ddBatteryTxt4,
      TextView ddBatteryTxt5, ImageView ddNetworkImg1, ImageView ddNetworkImg2,
      ImageView ddNetworkImg3, TextView ddNetworkTxt1, TextView ddNetworkTxt2,
      TextView ddNetworkTxt3, TextView ddNetworkTxt4, TextView ddRam2, ImageView ddRamImg1,
      ImageView ddRamImg2, ImageView ddRamImg3, TextView ddRamTxt1, TextView ddRamTxt2,
      TextView ddRamTxt3, TextView ddRamTxt4, ImageView ddSdImg1, ImageView ddSdImg2,
      ImageView ddSdImg3, TextView ddSdTxt1, TextView ddSdTxt2, TextView ddSdTxt3,
      TextView ddSdTxt4, View ddTop, TextView mustDdBaseInfoAndroidTv,
      TextView mustDdBaseInfoCpuTv, TextView mustDdBaseInfoDownTv, TextView mustDdBaseInfoFirmTv,
      TextView mustDdBaseInfoIpTv, TextView mustDdBaseInfoResolutionHTv,
      TextView mustDdBaseInfoResolutionWTv, TextView mustDdBaseInfoRomTv,
      TextView mustDdBaseInfoTimeTv, TextView mustDdBaseInfoTypeTv, TextView mustDdBattery1Tv,
      TextView mustDdBattery2Tv, TextView mustDdBattery3Tv, TextView mustDdBattery4Any,
      TextView mustDdBatteryLaveTv, TextView mustDdNetworkTypeTv, TextView mustDdNetworkUpTv,
      TextView mustDdRam1Tv, TextView mustDdRam3Tv, TextView mustDdRamLaveTv,
      TextView mustDdSd1Tv, TextView mustDdSd2Tv, TextView mustDdSd3Tv, TextView mustDdSdLaveTv) {
    // The base class must be initialised first; it keeps the component and root and uses
    // _localFieldCount as the number of observable local fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument goes straight into the field of the same name with no lookup or cast, so the
    // caller decides which view ends up in which field.
    this.ddBaseInfoImg1 = ddBaseInfoImg1;
    this.ddBaseInfoImg2 = ddBaseInfoImg2;
    this.ddBaseInfoImg3 = ddBaseInfoImg3;
    this.ddBaseInfoResolutionx = ddBaseInfoResolutionx;
    this.ddBaseInfoTxt1 = ddBaseInfoTxt1;
    this.ddBaseInfoTxt2 = ddBaseInfoTxt2;
    this.ddBaseInfoTxt3 = ddBaseInfoTxt3;
    this.ddBaseInfoTxt4 = ddBaseInfoTxt4;
    this.ddBaseInfoTxt5 = ddBaseInfoTxt5;
    this.ddBaseInfoTxt6 = ddBaseInfoTxt6;
    this.ddBaseInfoTxt7 = ddBaseInfoTxt7;
    this.ddBatteryImg1 = ddBatteryImg1;
    this.ddBatteryImg2 = ddBatteryImg2;
    this.ddBatteryImg3 = ddBatteryImg3;
    this.ddBatteryTxt1 = ddBatteryTxt1;
    this.ddBatteryTxt2 = ddBatteryTxt2;
    this.ddBatteryTxt3 = ddBatteryTxt3;
    this.ddBatteryTxt4 = ddBatteryTxt4;
    this.ddBatteryTxt5 = ddBatteryTxt5;
    this.ddNetworkImg1 = ddNetworkImg1;
    this.ddNetworkImg2 = ddNetworkImg2;
    this.ddNetworkImg3 = ddNetworkImg3;
    this.ddNetworkTxt1 = ddNetworkTxt1;
    this.ddNetworkTxt2 = ddNetworkTxt2;
    this.ddNetworkTxt3 = ddNetworkTxt3;
    this.ddNetworkTxt4 = ddNetworkTxt4;
    this.ddRam2 = ddRam2;
    this.ddRamImg1 = ddRamImg1;
    this.ddRamImg2 = ddRamImg2;
    this.ddRamImg3 = ddRamImg3;
    this.ddRamTxt1 = ddRamTxt1;
    this.ddRamTxt2 = ddRamTxt2;
    this.ddRamTxt3 = ddRamTxt3;
    this.ddRamTxt4 = ddRamTxt4;
    this.ddSdImg1 = ddSdImg1;
    this.ddSdImg2 = ddSdImg2;
    this.ddSdImg3 = ddSdImg3;
    this.ddSdTxt1 = ddSdTxt1;
    this.ddSdTxt2 = ddSdTxt2;
    this.ddSdTxt3 = ddSdTxt3;
    this.ddSdTxt4 = ddSdTxt4;
    this.ddTop = ddTop;
    this.mustDdBaseInfoAndroidTv = mustDdBaseInfoAndroidTv;
    this.mustDdBaseInfoCpuTv = mustDdBaseInfoCpuTv;
    this.mustDdBaseInfoDownTv = mustDdBaseInfoDownTv;
    this.mustDdBaseInfoFirmTv = mustDdBaseInfoFirmTv;
    this.mustDdBaseInfoIpTv = mustDdBaseInfoIpTv;
    this.mustDdBaseInfoResolutionHTv = mustDdBaseInfoResolutionHTv;
    this.mustDdBaseInfoResolutionWTv = mustDdBaseInfoResolutionWTv;
    this.mustDdBaseInfoRomTv = mustDdBaseInfoRomTv;
    this.mustDdBaseInfoTimeTv = mustDdBaseInfoTimeTv;
    this.mustDdBaseInfoTypeTv = mustDdBaseInfoTypeTv;
    this.mustDdBattery1Tv = mustDdBattery1Tv;
    this.mustDdBattery2Tv = mustDdBattery2Tv;
    this.mustDdBattery3Tv = mustDdBattery3Tv;
    this.mustDdBattery4Any = mustDdBattery4Any;
    this.mustDdBatteryLaveTv = mustDdBatteryLaveTv;
    this.mustDdNetworkTypeTv = mustDdNetworkTypeTv;
    this.mustDdNetworkUpTv = mustDdNetworkUpTv;
    this.mustDdRam1Tv = mustDdRam1Tv;
    this.mustDdRam3Tv = mustDdRam3Tv;
    this.mustDdRamLaveTv = mustDdRamLaveTv;
    this.mustDdSd1Tv = mustDdSd1Tv;
    this.mustDdSd2Tv = mustDdSd2Tv;
    this.mustDdSd3Tv = mustDdSd3Tv;
    this.mustDdSdLaveTv = mustDdSdLaveTv;
  }

  /**
   * Inflates with no parent container, reaching the component overload with the default component.
   */
  @NonNull
  public static ActivityDeviceLibDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the deprecated two-argument overload, which passes a null parent and attachToParent
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToParent is true the new root is added to parent; with a null parent there is no
   * container to attach to or take layout params from.
   */
  @NonNull
  public static ActivityDeviceLibDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceLibDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Shared end point for parent-aware inflation: inflateInternal inflates the layout by resource
    // id and returns the binding for it; the type argument only fixes the return type.
    return ViewDataBinding.<ActivityDeviceLibDetailsBinding>inflateInternal(inflater, R.layout.activity_device_lib_details, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceLibDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with parent null and attachToParent false, written out rather
    // than delegated.
    return ViewDataBinding.<ActivityDeviceLibDetailsBinding>inflateInternal(inflater, R.layout.activity_device_lib_details, null, false, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout, using the default component.
   */
  public static ActivityDeviceLibDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceLibDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class bind resolves the binding for this layout id and view, and the cast narrows
    // that result to this class.
    return (ActivityDeviceLibDetailsBinding)bind(component, view, R.layout.activity_device_lib_details);
  }
}
