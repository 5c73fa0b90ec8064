package com.welveno.tools;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welveno.tools.databinding.ActivityBmiBindingImpl;
import com.welveno.tools.databinding.ActivityClassifyBindingImpl;
import com.welveno.tools.databinding.ActivityCommonTabViewPageBindingImpl;
import com.welveno.tools.databinding.ActivityDeviceLibDetailsBindingImpl;
import com.welveno.tools.databinding.ActivityHeadImageBrowseBindingImpl;
import com.welveno.tools.databinding.ActivityImageViewPreviewBindingImpl;
import com.welveno.tools.databinding.ActivityInternetSpeedKnowledgeBindingImpl;
import com.welveno.tools.databinding.ActivityLoanResultBindingImpl;
import com.welveno.tools.databinding.ActivityLoanResultMeshworkkyesBindingImpl;
import com.welveno.tools.databinding.ActivityPingBindingImpl;
import com.welveno.tools.databinding.ActivityPingFsptBindingImpl;
import com.welveno.tools.databinding.ActivityPingLibBindingImpl;
import com.welveno.tools.databinding.ActivityPingRoundnessBindingImpl;
import com.welveno.tools.databinding.ActivityRestrictionRulesBindingImpl;
import com.welveno.tools.databinding.ActivityScanningInternetBindingImpl;
import com.welveno.tools.databinding.ActivityScanningInternetFsptBindingImpl;
import com.welveno.tools.databinding.ActivityScanningInternetNewBindingImpl;
import com.welveno.tools.databinding.ActivitySearchBindingImpl;
import com.welveno.tools.databinding.ActivitySpeedResultBindingImpl;
import com.welveno.tools.databinding.ActivitySpeedTestBindingImpl;
import com.welveno.tools.databinding.ActivityTestSpeedBindingImpl;
import com.welveno.tools.databinding.ActivityTestSpeedNewBindingImpl;
import com.welveno.tools.databinding.ActivityTodayGasPriceBindingImpl;
import com.welveno.tools.databinding.ActivityTranslateBindingImpl;
import com.welveno.tools.databinding.ActivityUnitConvertBindingImpl;
import com.welveno.tools.databinding.ActivityVideoBrowseBindingImpl;
import com.welveno.tools.databinding.ActivityWebUtilBindingImpl;
import com.welveno.tools.databinding.ActivityWorldTimeBindingImpl;
import com.welveno.tools.databinding.ActivityZipCodeBindingImpl;
import com.welveno.tools.databinding.CustomViewArcProgressBindingImpl;
import com.welveno.tools.databinding.DialogRewardVideoConfirmBindingImpl;
import com.welveno.tools.databinding.FragmentBaseToolbarViewPagerBindingImpl;
import com.welveno.tools.databinding.FragmentCarvePrizeBindingImpl;
import com.welveno.tools.databinding.FragmentCommonTabViewpageBindingImpl;
import com.welveno.tools.databinding.FragmentCountdownBindingImpl;
import com.welveno.tools.databinding.FragmentDataCountBindingImpl;
import com.welveno.tools.databinding.FragmentDeviceInfoBindingImpl;
import com.welveno.tools.databinding.FragmentFestivalSolarTermBindingImpl;
import com.welveno.tools.databinding.FragmentHeadBrowseBindingImpl;
import com.welveno.tools.databinding.FragmentJokeBindingImpl;
import com.welveno.tools.databinding.FragmentLibBatteryInfoBindingImpl;
import com.welveno.tools.databinding.FragmentLibEncouragementBindingImpl;
import com.welveno.tools.databinding.FragmentLoanBindingImpl;
import com.welveno.tools.databinding.FragmentLoanMeshworkkyesBindingImpl;
import com.welveno.tools.databinding.FragmentNetworkOptimizationBindingImpl;
import com.welveno.tools.databinding.FragmentNetworkSafeBindingImpl;
import com.welveno.tools.databinding.FragmentStaticWallpaperBindingImpl;
import com.welveno.tools.databinding.FragmentTodayHistoryBindingImpl;
import com.welveno.tools.databinding.FragmentWallpaperBindingImpl;
import com.welveno.tools.databinding.ItemCommonTabViewpageLayoutBindingImpl;
import com.welveno.tools.databinding.ItemStaticWallpaperLayoutBindingImpl;
import com.welveno.tools.databinding.ItemTrendWallpaperLayoutBindingImpl;
import com.welveno.tools.databinding.ItemWeatherFortyWeatherBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource ids to binding classes for this module. Each layout goes through three
 * tables that have to stay in step: INTERNAL_LAYOUT_ID_LOOKUP (resource id to internal id), the
 * switch cases in the two helper methods (internal id to binding class), and InnerLayoutIdLookup
 * (tag string to resource id).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids must stay unique, positive and contiguous from 1. Both the miss check (> 0) and
   * the (v - 1) / 50 split in getDataBinder depend on this. An id at or below 50 is only handled
   * in internalGetViewDataBinding0, and an id from 51 to 100 only in internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYBMI = 1;

  private static final int LAYOUT_ACTIVITYCLASSIFY = 2;

  private static final int LAYOUT_ACTIVITYCOMMONTABVIEWPAGE = 3;

  private static final int LAYOUT_ACTIVITYDEVICELIBDETAILS = 4;

  private static final int LAYOUT_ACTIVITYHEADIMAGEBROWSE = 5;

  private static final int LAYOUT_ACTIVITYIMAGEVIEWPREVIEW = 6;

  private static final int LAYOUT_ACTIVITYINTERNETSPEEDKNOWLEDGE = 7;

  private static final int LAYOUT_ACTIVITYLOANRESULT = 8;

  private static final int LAYOUT_ACTIVITYLOANRESULTMESHWORKKYES = 9;

  private static final int LAYOUT_ACTIVITYPING = 10;

  private static final int LAYOUT_ACTIVITYPINGFSPT = 11;

  private static final int LAYOUT_ACTIVITYPINGLIB = 12;

  private static final int LAYOUT_ACTIVITYPINGROUNDNESS = 13;

  private static final int LAYOUT_ACTIVITYRESTRICTIONRULES = 14;

  private static final int LAYOUT_ACTIVITYSCANNINGINTERNET = 15;

  private static final int LAYOUT_ACTIVITYSCANNINGINTERNETFSPT = 16;

  private static final int LAYOUT_ACTIVITYSCANNINGINTERNETNEW = 17;

  private static final int LAYOUT_ACTIVITYSEARCH = 18;

  private static final int LAYOUT_ACTIVITYSPEEDRESULT = 19;

  private static final int LAYOUT_ACTIVITYSPEEDTEST = 20;

  private static final int LAYOUT_ACTIVITYTESTSPEED = 21;

  private static final int LAYOUT_ACTIVITYTESTSPEEDNEW = 22;

  private static final int LAYOUT_ACTIVITYTODAYGASPRICE = 23;

  private static final int LAYOUT_ACTIVITYTRANSLATE = 24;

  private static final int LAYOUT_ACTIVITYUNITCONVERT = 25;

  private static final int LAYOUT_ACTIVITYVIDEOBROWSE = 26;

  private static final int LAYOUT_ACTIVITYWEBUTIL = 27;

  private static final int LAYOUT_ACTIVITYWORLDTIME = 28;

  private static final int LAYOUT_ACTIVITYZIPCODE = 29;

  private static final int LAYOUT_CUSTOMVIEWARCPROGRESS = 30;

  private static final int LAYOUT_DIALOGREWARDVIDEOCONFIRM = 31;

  private static final int LAYOUT_FRAGMENTBASETOOLBARVIEWPAGER = 32;

  private static final int LAYOUT_FRAGMENTCARVEPRIZE = 33;

  private static final int LAYOUT_FRAGMENTCOMMONTABVIEWPAGE = 34;

  private static final int LAYOUT_FRAGMENTCOUNTDOWN = 35;

  private static final int LAYOUT_FRAGMENTDATACOUNT = 36;

  private static final int LAYOUT_FRAGMENTDEVICEINFO = 37;

  private static final int LAYOUT_FRAGMENTFESTIVALSOLARTERM = 38;

  private static final int LAYOUT_FRAGMENTHEADBROWSE = 39;

  private static final int LAYOUT_FRAGMENTJOKE = 40;

  private static final int LAYOUT_FRAGMENTLIBBATTERYINFO = 41;

  private static final int LAYOUT_FRAGMENTLIBENCOURAGEMENT = 42;

  private static final int LAYOUT_FRAGMENTLOAN = 43;

  private static final int LAYOUT_FRAGMENTLOANMESHWORKKYES = 44;

  private static final int LAYOUT_FRAGMENTNETWORKOPTIMIZATION = 45;

  private static final int LAYOUT_FRAGMENTNETWORKSAFE = 46;

  private static final int LAYOUT_FRAGMENTSTATICWALLPAPER = 47;

  private static final int LAYOUT_FRAGMENTTODAYHISTORY = 48;

  private static final int LAYOUT_FRAGMENTWALLPAPER = 49;

  private static final int LAYOUT_ITEMCOMMONTABVIEWPAGELAYOUT = 50;

  private static final int LAYOUT_ITEMSTATICWALLPAPERLAYOUT = 51;

  private static final int LAYOUT_ITEMTRENDWALLPAPERLAYOUT = 52;

  private static final int LAYOUT_ITEMWEATHERFORTYWEATHER = 53;

  /**
   * The initial capacity of 53 matches the 53 layouts registered below. Keys are R.layout ids and
   * values are the internal ids 1..53.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // The order of these puts does not matter. What matters is that every layout that has a case
    // in a helper is also registered here; without an entry the lookup returns 0 and that layout
    // is never bound.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bmi, LAYOUT_ACTIVITYBMI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_classify, LAYOUT_ACTIVITYCLASSIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_common_tab_view_page, LAYOUT_ACTIVITYCOMMONTABVIEWPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_lib_details, LAYOUT_ACTIVITYDEVICELIBDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_head_image_browse, LAYOUT_ACTIVITYHEADIMAGEBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_image_view_preview, LAYOUT_ACTIVITYIMAGEVIEWPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_internet_speed_knowledge, LAYOUT_ACTIVITYINTERNETSPEEDKNOWLEDGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_result, LAYOUT_ACTIVITYLOANRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_loan_result_meshworkkyes, LAYOUT_ACTIVITYLOANRESULTMESHWORKKYES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ping, LAYOUT_ACTIVITYPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ping_fspt, LAYOUT_ACTIVITYPINGFSPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ping_lib, LAYOUT_ACTIVITYPINGLIB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ping_roundness, LAYOUT_ACTIVITYPINGROUNDNESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_restriction_rules, LAYOUT_ACTIVITYRESTRICTIONRULES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scanning_internet, LAYOUT_ACTIVITYSCANNINGINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scanning_internet_fspt, LAYOUT_ACTIVITYSCANNINGINTERNETFSPT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scanning_internet_new, LAYOUT_ACTIVITYSCANNINGINTERNETNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed_result, LAYOUT_ACTIVITYSPEEDRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed_test, LAYOUT_ACTIVITYSPEEDTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_speed, LAYOUT_ACTIVITYTESTSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_speed_new, LAYOUT_ACTIVITYTESTSPEEDNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_today_gas_price, LAYOUT_ACTIVITYTODAYGASPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translate, LAYOUT_ACTIVITYTRANSLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_unit_convert, LAYOUT_ACTIVITYUNITCONVERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_browse, LAYOUT_ACTIVITYVIDEOBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_util, LAYOUT_ACTIVITYWEBUTIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_world_time, LAYOUT_ACTIVITYWORLDTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zip_code, LAYOUT_ACTIVITYZIPCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_view_arc_progress, LAYOUT_CUSTOMVIEWARCPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reward_video_confirm, LAYOUT_DIALOGREWARDVIDEOCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_toolbar_view_pager, LAYOUT_FRAGMENTBASETOOLBARVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_carve_prize, LAYOUT_FRAGMENTCARVEPRIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_tab_viewpage, LAYOUT_FRAGMENTCOMMONTABVIEWPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_countdown, LAYOUT_FRAGMENTCOUNTDOWN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_data_count, LAYOUT_FRAGMENTDATACOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_info, LAYOUT_FRAGMENTDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_festival_solar_term, LAYOUT_FRAGMENTFESTIVALSOLARTERM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_head_browse, LAYOUT_FRAGMENTHEADBROWSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_joke, LAYOUT_FRAGMENTJOKE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lib_battery_info, LAYOUT_FRAGMENTLIBBATTERYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lib_encouragement, LAYOUT_FRAGMENTLIBENCOURAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loan, LAYOUT_FRAGMENTLOAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_loan_meshworkkyes, LAYOUT_FRAGMENTLOANMESHWORKKYES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_optimization, LAYOUT_FRAGMENTNETWORKOPTIMIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_network_safe, LAYOUT_FRAGMENTNETWORKSAFE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_static_wallpaper, LAYOUT_FRAGMENTSTATICWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_today_history, LAYOUT_FRAGMENTTODAYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallpaper, LAYOUT_FRAGMENTWALLPAPER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_common_tab_viewpage_layout, LAYOUT_ITEMCOMMONTABVIEWPAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_static_wallpaper_layout, LAYOUT_ITEMSTATICWALLPAPERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_trend_wallpaper_layout, LAYOUT_ITEMTRENDWALLPAPERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_weather_forty_weather, LAYOUT_ITEMWEATHERFORTYWEATHER);
  }

  /**
   * Builds the binding for internal ids 1..50. It returns null for any other id and throws when
   * the id is known but the tag does not match the expected name.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYBMI: {
        // The tag must equal "layout/<name>_0" exactly. Because equals is called on the literal, a
        // tag of the wrong type or value is a plain mismatch and cannot cause a
        // NullPointerException. A mismatch means the view did not come from this layout, so the
        // method throws instead of building a binding over the wrong view tree.
        if ("layout/activity_bmi_0".equals(tag)) {
          return new ActivityBmiBindingImpl(component, view);
        }
        // The message includes the received tag so a wrong view can be traced back to the layout
        // it was inflated from.
        throw new IllegalArgumentException("The tag for activity_bmi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLASSIFY: {
        if ("layout/activity_classify_0".equals(tag)) {
          return new ActivityClassifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_classify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMONTABVIEWPAGE: {
        if ("layout/activity_common_tab_view_page_0".equals(tag)) {
          return new ActivityCommonTabViewPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_common_tab_view_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICELIBDETAILS: {
        if ("layout/activity_device_lib_details_0".equals(tag)) {
          return new ActivityDeviceLibDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_lib_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHEADIMAGEBROWSE: {
        if ("layout/activity_head_image_browse_0".equals(tag)) {
          return new ActivityHeadImageBrowseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_head_image_browse is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMAGEVIEWPREVIEW: {
        if ("layout/activity_image_view_preview_0".equals(tag)) {
          return new ActivityImageViewPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_image_view_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINTERNETSPEEDKNOWLEDGE: {
        if ("layout/activity_internet_speed_knowledge_0".equals(tag)) {
          return new ActivityInternetSpeedKnowledgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_internet_speed_knowledge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOANRESULT: {
        if ("layout/activity_loan_result_0".equals(tag)) {
          return new ActivityLoanResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loan_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOANRESULTMESHWORKKYES: {
        if ("layout/activity_loan_result_meshworkkyes_0".equals(tag)) {
          return new ActivityLoanResultMeshworkkyesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_loan_result_meshworkkyes is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPING: {
        if ("layout/activity_ping_0".equals(tag)) {
          return new ActivityPingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ping is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPINGFSPT: {
        if ("layout/activity_ping_fspt_0".equals(tag)) {
          return new ActivityPingFsptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ping_fspt is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPINGLIB: {
        if ("layout/activity_ping_lib_0".equals(tag)) {
          return new ActivityPingLibBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ping_lib is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPINGROUNDNESS: {
        if ("layout/activity_ping_roundness_0".equals(tag)) {
          return new ActivityPingRoundnessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ping_roundness is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESTRICTIONRULES: {
        if ("layout/activity_restriction_rules_0".equals(tag)) {
          return new ActivityRestrictionRulesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_restriction_rules is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANNINGINTERNET: {
        if ("layout/activity_scanning_internet_0".equals(tag)) {
          return new ActivityScanningInternetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scanning_internet is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANNINGINTERNETFSPT: {
        if ("layout/activity_scanning_internet_fspt_0".equals(tag)) {
          return new ActivityScanningInternetFsptBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scanning_internet_fspt is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANNINGINTERNETNEW: {
        if ("layout/activity_scanning_internet_new_0".equals(tag)) {
          return new ActivityScanningInternetNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scanning_internet_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCH: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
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
      case  LAYOUT_ACTIVITYTODAYGASPRICE: {
        if ("layout/activity_today_gas_price_0".equals(tag)) {
          return new ActivityTodayGasPriceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_today_gas_price is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRANSLATE: {
        if ("layout/activity_translate_0".equals(tag)) {
          return new ActivityTranslateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_translate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUNITCONVERT: {
        if ("layout/activity_unit_convert_0".equals(tag)) {
          return new ActivityUnitConvertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unit_convert is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOBROWSE: {
        if ("layout/activity_video_browse_0".equals(tag)) {
          return new ActivityVideoBrowseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_browse is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBUTIL: {
        if ("layout/activity_web_util_0".equals(tag)) {
          return new ActivityWebUtilBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_util is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORLDTIME: {
        if ("layout/activity_world_time_0".equals(tag)) {
          return new ActivityWorldTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_world_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYZIPCODE: {
        if ("layout/activity_zip_code_0".equals(tag)) {
          return new ActivityZipCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zip_code is invalid. Received: " + tag);
      }
      case  LAYOUT_CUSTOMVIEWARCPROGRESS: {
        if ("layout/custom_view_arc_progress_0".equals(tag)) {
          return new CustomViewArcProgressBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for custom_view_arc_progress is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREWARDVIDEOCONFIRM: {
        if ("layout/dialog_reward_video_confirm_0".equals(tag)) {
          return new DialogRewardVideoConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_reward_video_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASETOOLBARVIEWPAGER: {
        if ("layout/fragment_base_toolbar_view_pager_0".equals(tag)) {
          return new FragmentBaseToolbarViewPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_toolbar_view_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARVEPRIZE: {
        if ("layout/fragment_carve_prize_0".equals(tag)) {
          return new FragmentCarvePrizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_carve_prize is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMONTABVIEWPAGE: {
        if ("layout/fragment_common_tab_viewpage_0".equals(tag)) {
          return new FragmentCommonTabViewpageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_common_tab_viewpage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOUNTDOWN: {
        if ("layout/fragment_countdown_0".equals(tag)) {
          return new FragmentCountdownBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_countdown is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDATACOUNT: {
        if ("layout/fragment_data_count_0".equals(tag)) {
          return new FragmentDataCountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_data_count is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICEINFO: {
        if ("layout/fragment_device_info_0".equals(tag)) {
          return new FragmentDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFESTIVALSOLARTERM: {
        if ("layout/fragment_festival_solar_term_0".equals(tag)) {
          return new FragmentFestivalSolarTermBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_festival_solar_term is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEADBROWSE: {
        if ("layout/fragment_head_browse_0".equals(tag)) {
          return new FragmentHeadBrowseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_head_browse is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTJOKE: {
        if ("layout/fragment_joke_0".equals(tag)) {
          return new FragmentJokeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_joke is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIBBATTERYINFO: {
        if ("layout/fragment_lib_battery_info_0".equals(tag)) {
          return new FragmentLibBatteryInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lib_battery_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLIBENCOURAGEMENT: {
        if ("layout/fragment_lib_encouragement_0".equals(tag)) {
          return new FragmentLibEncouragementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lib_encouragement is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOAN: {
        if ("layout/fragment_loan_0".equals(tag)) {
          return new FragmentLoanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOANMESHWORKKYES: {
        if ("layout/fragment_loan_meshworkkyes_0".equals(tag)) {
          return new FragmentLoanMeshworkkyesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_loan_meshworkkyes is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNETWORKOPTIMIZATION: {
        if ("layout/fragment_network_optimization_0".equals(tag)) {
          return new FragmentNetworkOptimizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_network_optimization is invalid. Received: " + tag);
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
      // Internal id 50 is the last one this helper handles. Id 51 belongs to
      // internalGetViewDataBinding1, so a case for it here would never be reached.
      case  LAYOUT_ITEMCOMMONTABVIEWPAGELAYOUT: {
        if ("layout/item_common_tab_viewpage_layout_0".equals(tag)) {
          return new ItemCommonTabViewpageLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_common_tab_viewpage_layout is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id outside 1..50. getDataBinder never sends such an id here.
    return null;
  }

  /**
   * Builds the binding for internal ids 51..53, with the same tag rule as
   * internalGetViewDataBinding0.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // New layouts numbered 51..100 need their cases in this switch, not in the first helper.
      case  LAYOUT_ITEMSTATICWALLPAPERLAYOUT: {
        if ("layout/item_static_wallpaper_layout_0".equals(tag)) {
          return new ItemStaticWallpaperLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_static_wallpaper_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRENDWALLPAPERLAYOUT: {
        if ("layout/item_trend_wallpaper_layout_0".equals(tag)) {
          return new ItemTrendWallpaperLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_trend_wallpaper_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWEATHERFORTYWEATHER: {
        if ("layout/item_weather_forty_weather_0".equals(tag)) {
          return new ItemWeatherFortyWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_weather_forty_weather is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id outside this helper's range.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // SparseIntArray.get returns 0 for a key it does not hold, so 0 means "not a layout of this
    // module". Internal ids therefore start at 1, so no real layout can be mistaken for a miss. On
    // a miss the method returns null, and the caller can then try the mappers from
    // collectDependencies.
    if(localizedLayoutId > 0) {
      // Every bound root view must carry a tag. The helpers compare this tag against the exact
      // layout name, so a view with no tag is rejected here, before any binding class is chosen.
      final Object tag = view.getTag();
      if(tag == null) {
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
    // A null or empty array returns null before views[0] is read, so no index exception can occur
    // here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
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
    if (tag == null) {
      return 0;
    }
    // Keys must match, character for character, the tag strings checked in the helper methods;
    // otherwise a tag could be accepted in one place and not found in the other.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the table is built only the first time it is accessed rather than when the
   * outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is registered under the name "_all".
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class for the tag-to-layout table, built on first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 53 up to 64 buckets, which gives a resize threshold of 48 at
     * the default load factor of 0.75. Storing 53 entries therefore causes one resize while this
     * block runs.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

    static {
      // Every layout that has a case in the helpers needs an entry here with the same "_0" tag
      // string, or getLayoutId returns 0 for it.
      sKeys.put("layout/activity_bmi_0", com.welveno.tools.R.layout.activity_bmi);
      sKeys.put("layout/activity_classify_0", com.welveno.tools.R.layout.activity_classify);
      sKeys.put("layout/activity_common_tab_view_page_0", com.welveno.tools.R.layout.activity_common_tab_view_page);
      sKeys.put("layout/activity_device_lib_details_0", com.welveno.tools.R.layout.activity_device_lib_details);
      sKeys.put("layout/activity_head_image_browse_0", com.welveno.tools.R.layout.activity_head_image_browse);
      sKeys.put("layout/activity_image_view_preview_0", com.welveno.tools.R.layout.activity_image_view_preview);
      sKeys.put("layout/activity_internet_speed_knowledge_0", com.welveno.tools.R.layout.activity_internet_speed_knowledge);
      sKeys.put("layout/activity_loan_result_0", com.welveno.tools.R.layout.activity_loan_result);
      sKeys.put("layout/activity_loan_result_meshworkkyes_0", com.welveno.tools.R.layout.activity_loan_result_meshworkkyes);
      sKeys.put("layout/activity_ping_0", com.welveno.tools.R.layout.activity_ping);
      sKeys.put("layout/activity_ping_fspt_0", com.welveno.tools.R.layout.activity_ping_fspt);
      sKeys.put("layout/activity_ping_lib_0", com.welveno.tools.R.layout.activity_ping_lib);
      sKeys.put("layout/activity_ping_roundness_0", com.welveno.tools.R.layout.activity_ping_roundness);
      sKeys.put("layout/activity_restriction_rules_0", com.welveno.tools.R.layout.activity_restriction_rules);
      sKeys.put("layout/activity_scanning_internet_0", com.welveno.tools.R.layout.activity_scanning_internet);
      sKeys.put("layout/activity_scanning_internet_fspt_0", com.welveno.tools.R.layout.activity_scanning_internet_fspt);
      sKeys.put("layout/activity_scanning_internet_new_0", com.welveno.tools.R.layout.activity_scanning_internet_new);
      sKeys.put("layout/activity_search_0", com.welveno.tools.R.layout.activity_search);
      sKeys.put("layout/activity_speed_result_0", com.welveno.tools.R.layout.activity_speed_result);
      sKeys.put("layout/activity_speed_test_0", com.welveno.tools.R.layout.activity_speed_test);
      sKeys.put("layout/activity_test_speed_0", com.welveno.tools.R.layout.activity_test_speed);
      sKeys.put("layout/activity_test_speed_new_0", com.welveno.tools.R.layout.activity_test_speed_new);
      sKeys.put("layout/activity_today_gas_price_0", com.welveno.tools.R.layout.activity_today_gas_price);
      sKeys.put("layout/activity_translate_0", com.welveno.tools.R.layout.activity_translate);
      sKeys.put("layout/activity_unit_convert_0", com.welveno.tools.R.layout.activity_unit_convert);
      sKeys.put("layout/activity_video_browse_0", com.welveno.tools.R.layout.activity_video_browse);
      sKeys.put("layout/activity_web_util_0", com.welveno.tools.R.layout.activity_web_util);
      sKeys.put("layout/activity_world_time_0", com.welveno.tools.R.layout.activity_world_time);
      sKeys.put("layout/activity_zip_code_0", com.welveno.tools.R.layout.activity_zip_code);
      sKeys.put("layout/custom_view_arc_progress_0", com.welveno.tools.R.layout.custom_view_arc_progress);
      sKeys.put("layout/dialog_reward_video_confirm_0", com.welveno.tools.R.layout.dialog_reward_video_confirm);
      sKeys.put("layout/fragment_base_toolbar_view_pager_0", com.welveno.tools.R.layout.fragment_base_toolbar_view_pager);
      sKeys.put("layout/fragment_carve_prize_0", com.welveno.tools.R.layout.fragment_carve_prize);
      sKeys.put("layout/fragment_common_tab_viewpage_0", com.welveno.tools.R.layout.fragment_common_tab_viewpage);
      sKeys.put("layout/fragment_countdown_0", com.welveno.tools.R.layout.fragment_countdown);
      sKeys.put("layout/fragment_data_count_0", com.welveno.tools.R.layout.fragment_data_count);
      sKeys.put("layout/fragment_device_info_0", com.welveno.tools.R.layout.fragment_device_info);
      sKeys.put("layout/fragment_festival_solar_term_0", com.welveno.tools.R.layout.fragment_festival_solar_term);
      sKeys.put("layout/fragment_head_browse_0", com.welveno.tools.R.layout.fragment_head_browse);
      sKeys.put("layout/fragment_joke_0", com.welveno.tools.R.layout.fragment_joke);
      sKeys.put("layout/fragment_lib_battery_info_0", com.welveno.tools.R.layout.fragment_lib_battery_info);
      sKeys.put("layout/fragment_lib_encouragement_0", com.welveno.tools.R.layout.fragment_lib_encouragement);
      sKeys.put("layout/fragment_loan_0", com.welveno.tools.R.layout.fragment_loan);
      sKeys.put("layout/fragment_loan_meshworkkyes_0", com.welveno.tools.R.layout.fragment_loan_meshworkkyes);
      sKeys.put("layout/fragment_network_optimization_0", com.welveno.tools.R.layout.fragment_network_optimization);
      sKeys.put("layout/fragment_network_safe_0", com.welveno.tools.R.layout.fragment_network_safe);
      sKeys.put("layout/fragment_static_wallpaper_0", com.welveno.tools.R.layout.fragment_static_wallpaper);
      sKeys.put("layout/fragment_today_history_0", com.welveno.tools.R.layout.fragment_today_history);
      sKeys.put("layout/fragment_wallpaper_0", com.welveno.tools.R.layout.fragment_wallpaper);
      sKeys.put("layout/item_common_tab_viewpage_layout_0", com.welveno.tools.R.layout.item_common_tab_viewpage_layout);
      sKeys.put("layout/item_static_wallpaper_layout_0", com.welveno.tools.R.layout.item_static_wallpaper_layout);
      sKeys.put("layout/item_trend_wallpaper_layout_0", com.welveno.tools.R.layout.item_trend_wallpaper_layout);
      sKeys.put("layout/item_weather_forty_weather_0", com.welveno.tools.R.layout.item_weather_forty_weather);
    }
  }
}
