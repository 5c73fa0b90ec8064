/*
 * Connects nine Android layouts to their generated binding classes and resolves layout tags back
 * to layout resource ids. getDataBinder turns an R.layout id into an internal id 1..9 through
 * INTERNAL_LAYOUT_ID_LOOKUP and reads the root view's tag. It then passes both to a helper, which
 * checks the tag and constructs the matching binding. getLayoutId goes the other way, from a tag
 * string to an R.layout id, through InnerLayoutIdLookup. Static initializers fill all lookup
 * tables, so no setup call is needed before use.
 */
package com.welveno.tools;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welveno.tools.databinding.ActivityDeviceLibDetailsBindingImpl;
import com.welveno.tools.databinding.ActivitySpeedResultBindingImpl;
import com.welveno.tools.databinding.ActivitySpeedTestBindingImpl;
import com.welveno.tools.databinding.ActivityTestSpeedBindingImpl;
import com.welveno.tools.databinding.ActivityTestSpeedNewBindingImpl;
import com.welveno.tools.databinding.FragmentNetworkSafeBindingImpl;
import com.welveno.tools.databinding.FragmentStaticWallpaperBindingImpl;
import com.welveno.tools.databinding.FragmentTodayHistoryBindingImpl;
import com.welveno.tools.databinding.FragmentWallpaperBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 and run without gaps. The value 0 is reserved, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder reads 0 as a layout this
   * mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYDEVICELIBDETAILS = 1;

  private static final int LAYOUT_ACTIVITYSPEEDRESULT = 2;

  private static final int LAYOUT_ACTIVITYSPEEDTEST = 3;

  private static final int LAYOUT_ACTIVITYTESTSPEED = 4;

  private static final int LAYOUT_ACTIVITYTESTSPEEDNEW = 5;

  private static final int LAYOUT_FRAGMENTNETWORKSAFE = 6;

  private static final int LAYOUT_FRAGMENTSTATICWALLPAPER = 7;

  private static final int LAYOUT_FRAGMENTTODAYHISTORY = 8;

  private static final int LAYOUT_FRAGMENTWALLPAPER = 9;

  /**
   * The initial capacity of 9 matches the 9 layouts registered below. Keys are R.layout ids and
   * values are the internal ids 1..9.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    // Each layout registered here also needs a matching tag entry in InnerLayoutIdLookup and a
    // case in internalGetViewDataBinding0, so adding a layout means changing all three places
    // together.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_lib_details, LAYOUT_ACTIVITYDEVICELIBDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed_result, LAYOUT_ACTIVITYSPEEDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed_test, LAYOUT_ACTIVITYSPEEDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_speed, LAYOUT_ACTIVITYTESTSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_speed_new, LAYOUT_ACTIVITYTESTSPEEDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_safe, LAYOUT_FRAGMENTNETWORKSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_static_wallpaper, LAYOUT_FRAGMENTSTATICWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_today_history, LAYOUT_FRAGMENTTODAYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper, LAYOUT_FRAGMENTWALLPAPER);
  }

  /**
   * Builds the binding for internal ids 1..50. For a known id, the tag must equal the exact string
   * "layout/<layout name>_0". Any other tag throws IllegalArgumentException, and the message names
   * the layout and the tag received. An id with no case falls through and returns null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYDEVICELIBDETAILS: {
        // Calling equals on the string literal means a tag that is not a String fails the check
        // and reaches the throw. It never causes a ClassCastException.
        if ("layout/activity_device_lib_details_0".equals(tag)) {
          return new ActivityDeviceLibDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_lib_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPEEDRESULT: {
        if ("layout/activity_speed_result_0".equals(tag)) {
          return new ActivitySpeedResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_speed_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPEEDTEST: {
        if ("layout/activity_speed_test_0".equals(tag)) {
          return new ActivitySpeedTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_speed_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTSPEED: {
        if ("layout/activity_test_speed_0".equals(tag)) {
          return new ActivityTestSpeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_speed is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTSPEEDNEW: {
        if ("layout/activity_test_speed_new_0".equals(tag)) {
          return new ActivityTestSpeedNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_speed_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNETWORKSAFE: {
        if ("layout/fragment_network_safe_0".equals(tag)) {
          return new FragmentNetworkSafeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_network_safe is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATICWALLPAPER: {
        if ("layout/fragment_static_wallpaper_0".equals(tag)) {
          return new FragmentStaticWallpaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_static_wallpaper is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTODAYHISTORY: {
        if ("layout/fragment_today_history_0".equals(tag)) {
          return new FragmentTodayHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_today_history is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALLPAPER: {
        if ("layout/fragment_wallpaper_0".equals(tag)) {
          return new FragmentWallpaperBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallpaper is invalid. Received: " + tag);
      }
    }
    // Reached only for an id in 1..50 that has no case, which is currently any id above 9.
    return null;
  }

  /**
   * Builds the binding for internal ids 51..100 (none yet), with the same tag rule as
   * internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that was never registered yields 0, so the check below returns null for it
    // without reading the view's tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A registered layout whose root view has no tag cannot be matched to a binding, so the
        // method fails here rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      int v = localizedLayoutId;
      // ids 1..50 go to the first lookup, 51.. to the second
      switch((v - 1) / 50) {
        case 0: {
          return internalGetViewDataBinding0(component, view, v, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, v, tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The switch below has no cases, so this overload
      // returns null for every input that gets past the tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, the same value that means "not found" for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The lookup needs an exact match. For example, "layout/fragment_wallpaper_0" yields
    // R.layout.fragment_wallpaper, while "layout/fragment_wallpaper" yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Id 0 gives "_all". Any other id gives null, because SparseArray.get returns null for a
    // missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for its one entry, the base adapters mapper of the data binding library, which is
    // returned as this mapper's only dependency.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps BR ids to their names. Its only entry is id 0. Being a nested class, it is initialized
   * when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps tag strings to R.layout ids, the reverse of INTERNAL_LAYOUT_ID_LOOKUP. Its static block
   * runs when getLayoutId first reads sKeys, and every tag string must match the one that
   * internalGetViewDataBinding0 checks for the same layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 9 up to 16 buckets, which gives a resize threshold of 12 at
     * the default load factor of 0.75. Storing 9 entries therefore causes no resize while this
     * block runs.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_device_lib_details_0", com.welveno.tools.R.layout.activity_device_lib_details);
      sKeys.put("layout/activity_speed_result_0", com.welveno.tools.R.layout.activity_speed_result);
      sKeys.put("layout/activity_speed_test_0", com.welveno.tools.R.layout.activity_speed_test);
      sKeys.put("layout/activity_test_speed_0", com.welveno.tools.R.layout.activity_test_speed);
      sKeys.put("layout/activity_test_speed_new_0", com.welveno.tools.R.layout.activity_test_speed_new);
      sKeys.put("layout/fragment_network_safe_0", com.welveno.tools.R.layout.fragment_network_safe);
      sKeys.put("layout/fragment_static_wallpaper_0", com.welveno.tools.R.layout.fragment_static_wallpaper);
      sKeys.put("layout/fragment_today_history_0", com.welveno.tools.R.layout.fragment_today_history);
      sKeys.put("layout/fragment_wallpaper_0", com.welveno.tools.R.layout.fragment_wallpaper);
    }
  }
}
