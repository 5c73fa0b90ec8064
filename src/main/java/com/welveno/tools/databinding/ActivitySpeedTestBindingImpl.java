/*
 * Concrete binding for the activity_speed_test layout. mapBindings collects the root and ten
 * id-tagged views into an eleven-slot array, and the private constructor casts those slots into
 * the parent's fields. The layout has no variables or observed fields, so executeBindings only
 * clears the dirty flags. invalidateAll and executeBindings hand the flag word back and forth
 * under the instance lock.
 */
package com.welveno.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySpeedTestBindingImpl extends ActivitySpeedTestBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layout needs its own child binding, so mapBindings creates none.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.welveno.tools.R.id.title_bar, 1);
        sViewsWithIds.put(com.welveno.tools.R.id.dash_board_view, 2);
        sViewsWithIds.put(com.welveno.tools.R.id.tv_current_speed, 3);
        sViewsWithIds.put(com.welveno.tools.R.id.ll_result, 4);
        sViewsWithIds.put(com.welveno.tools.R.id.must_network_delay_tv, 5);
        sViewsWithIds.put(com.welveno.tools.R.id.must_download_speed_tv, 6);
        sViewsWithIds.put(com.welveno.tools.R.id.must_upload_speed_tv, 7);
        sViewsWithIds.put(com.welveno.tools.R.id.must_test_name_tv, 8);
        sViewsWithIds.put(com.welveno.tools.R.id.must_current_wifi_name_tv, 9);
        sViewsWithIds.put(com.welveno.tools.R.id.must_start_any, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySpeedTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root's slot 0 plus the ten ids in the table. The size must track the table, or
        // a mapped slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySpeedTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 2 from dash_board_view is cast to ArcProgressView and passed first,
        // and slot 9 from must_current_wifi_name_tv is passed third as mustCurrentWifiNameTv. A
        // view of a different class under one of these ids throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.welveno.tools.customview.dashboard.ArcProgressView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Frees the root's plain tag after mapBindings has used it. setRootTag then stores this
        // binding on the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidates only after every field is set, so the first scheduled rebind sees a complete
        // object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 means everything is dirty. It overwrites the all-ones initial value.
                mDirtyFlags = 0x1L;
        }
        // The rebind is deferred, not performed before this call returns.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. No included child bindings exist to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any id: the value is discarded and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered zero observable fields, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is all a rebind does, since no view values are computed from
            // data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
