/*
 * Maps layout resource ids and layout tags to this module's data binding classes for the androidx
 * data binding runtime. LAYOUT_NAMES is the one table shared by both directions: getDataBinder
 * reads it to check a root view's tag before choosing a binding class, and getLayoutId scans it to
 * go from a tag back to an id. Ids and tags the table does not hold give null or 0 rather than an
 * error. The remaining overrides answer with fixed values, and collectDependencies adds the
 * library's base adapters mapper.
 */
package com.welveno.ringelves;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welveno.ringbox.R;
import com.welveno.ringelves.databinding.ActivityStubBindingImpl;
import com.welveno.ringelves.databinding.FragmentDemoBindingImpl;
import com.welveno.ringelves.databinding.ActivityMainBindingImpl;
import com.welveno.ringelves.databinding.ItemAgreementBindingImpl;
import com.welveno.ringelves.databinding.ActivityAboutBindingImpl;
import com.welveno.ringelves.databinding.ActivityCheckPermissionBindingImpl;
import com.welveno.ringelves.databinding.DialogShareBindingImpl;
import com.welveno.ringelves.databinding.LayoutListEmptyViewBindingImpl;
import com.welveno.ringelves.databinding.ActivityVipBindingImpl;
import com.welveno.ringelves.databinding.FragmentDialogSetTimerBindingImpl;
import com.welveno.ringelves.databinding.FragmentDialogContactPermissionsBindingImpl;
import com.welveno.ringelves.databinding.ActivityAccountSetBindingImpl;

import java.util.Collections;
import java.util.List;

/**
 * Maps this module's layouts to their binding classes. A layout is bound only when its root
 * carries the tag "layout/<name>_0"; a layout of this module with another tag is an error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keyed by layout resource id, valued by the layout file name. The name builds the tag each root
   * must carry, e.g. activity_main gives "layout/activity_main_0". It is filled once in the static
   * block and only read after that.
   */
  private static final SparseArray<String> LAYOUT_NAMES = new SparseArray<>();

  static {
    // Each entry needs a matching branch in getDataBinder. An id entered here without a branch
    // would pass the tag check and then get null.
    LAYOUT_NAMES.put(R.layout.activity_stub, "activity_stub");
    LAYOUT_NAMES.put(R.layout.fragment_demo, "fragment_demo");
    LAYOUT_NAMES.put(R.layout.activity_main, "activity_main");
    LAYOUT_NAMES.put(R.layout.item_agreement, "item_agreement");
    LAYOUT_NAMES.put(R.layout.activity_about, "activity_about");
    LAYOUT_NAMES.put(R.layout.activity_check_permission, "activity_check_permission");
    LAYOUT_NAMES.put(R.layout.dialog_share, "dialog_share");
    LAYOUT_NAMES.put(R.layout.layout_list_empty_view, "layout_list_empty_view");
    LAYOUT_NAMES.put(R.layout.activity_vip, "activity_vip");
    LAYOUT_NAMES.put(R.layout.fragment_dialog_set_timer, "fragment_dialog_set_timer");
    LAYOUT_NAMES.put(R.layout.fragment_dialog_contact_permissions, "fragment_dialog_contact_permissions");
    LAYOUT_NAMES.put(R.layout.activity_account_set, "activity_account_set");
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseArray.get gives null for an absent key, so a layout id that is not in this table
    // returns null before any tag is read.
    String name = LAYOUT_NAMES.get(layoutId);
    if (name == null) {
      return null;
    }
    Object tag = view.getTag();
    // equals on the built string also fails for a null tag, so a root of a registered layout with
    // no tag at all throws instead of returning null.
    if (!("layout/" + name + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
    }
    // Each id in LAYOUT_NAMES has exactly one branch, and each branch builds the Impl from the
    // given component and root view.
    if (layoutId == R.layout.activity_stub) {
      return new ActivityStubBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_demo) {
      return new FragmentDemoBindingImpl(component, view);
    }
    if (layoutId == R.layout.activity_main) {
      return new ActivityMainBindingImpl(component, view);
    }
    if (layoutId == R.layout.item_agreement) {
      return new ItemAgreementBindingImpl(component, view);
    }
    if (layoutId == R.layout.activity_about) {
      return new ActivityAboutBindingImpl(component, view);
    }
    if (layoutId == R.layout.activity_check_permission) {
      return new ActivityCheckPermissionBindingImpl(component, view);
    }
    if (layoutId == R.layout.dialog_share) {
      return new DialogShareBindingImpl(component, view);
    }
    if (layoutId == R.layout.layout_list_empty_view) {
      return new LayoutListEmptyViewBindingImpl(component, view);
    }
    if (layoutId == R.layout.activity_vip) {
      return new ActivityVipBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_dialog_set_timer) {
      return new FragmentDialogSetTimerBindingImpl(component, view);
    }
    if (layoutId == R.layout.fragment_dialog_contact_permissions) {
      return new FragmentDialogContactPermissionsBindingImpl(component, view);
    }
    if (layoutId == R.layout.activity_account_set) {
      return new ActivityAccountSetBindingImpl(component, view);
    }
    // With twelve table entries and twelve branches above, this line is reached only by an id that
    // is in the table but has no branch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The array form returns null for every layout id.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Linear scan that rebuilds each tag. For example, "layout/activity_vip_0" returns
    // R.layout.activity_vip, while "layout/activity_vip" without the _0, or a null tag, matches
    // nothing.
    for (int i = 0; i < LAYOUT_NAMES.size(); i++) {
      if (("layout/" + LAYOUT_NAMES.valueAt(i) + "_0").equals(tag)) {
        return LAYOUT_NAMES.keyAt(i);
      }
    }
    // 0 signals that no entry matched; a valid resource id is never 0.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 gets a name, "_all", which is the BR id data binding reserves for all properties.
    // Every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new base adapters mapper is built on each call, and it is the only dependency in the list.
    return Collections.<DataBinderMapper>singletonList(
        new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
  }
}
