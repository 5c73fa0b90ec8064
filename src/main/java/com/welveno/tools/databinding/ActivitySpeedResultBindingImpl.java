/*
 * Concrete binding for the activity_speed_result layout. mapBindings walks the inflated tree and
 * fills an array of twelve slots using the id-to-slot table. The private constructor then casts
 * those slots into the parent's view fields. The layout has no variables or observed fields, so
 * setVariable, onFieldChange and executeBindings do no view work. A dirty-flag word, read and
 * written under the instance lock, records whether a rebind is pending: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.welveno.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivitySpeedResultBindingImpl extends ActivitySpeedResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 holds the root, and the ids below map to slots 1 through 11. With sIncludes null,
        // mapBindings creates no child bindings for included layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.welveno.tools.R.id.title_bar, 1);
        sViewsWithIds.put(com.welveno.tools.R.id.v_top_bg, 2);
        sViewsWithIds.put(com.welveno.tools.R.id.ll_result, 3);
        sViewsWithIds.put(com.welveno.tools.R.id.must_network_delay_tv, 4);
        sViewsWithIds.put(com.welveno.tools.R.id.must_download_speed_tv, 5);
        sViewsWithIds.put(com.welveno.tools.R.id.must_upload_speed_tv, 6);
        sViewsWithIds.put(com.welveno.tools.R.id.must_wifi_name_tv, 7);
        sViewsWithIds.put(com.welveno.tools.R.id.must_bandwidth_tv, 8);
        sViewsWithIds.put(com.welveno.tools.R.id.must_can_do_tv, 9);
        sViewsWithIds.put(com.welveno.tools.R.id.must_speed_pb, 10);
        sViewsWithIds.put(com.welveno.tools.R.id.must_start_any, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivitySpeedResultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: slot 0 for the root plus the eleven ids in the table. Adding a
        // table entry needs a larger size, or its slot falls outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivitySpeedResultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the parent's parameter order, not slot order. For example, slot 8,
        // filled from must_bandwidth_tv, becomes mustBandwidthTv, the second view argument. A view
        // of another class at that id fails the cast with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ProgressBar) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag once mapBindings has read it, leaving that tag for app code.
        // setRootTag then records this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned, so the scheduled rebind sees a fully built binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit meaning everything
                // changed.
                mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings for later instead of running it on this thread now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the flags. There are no included bindings to
            // ask as well.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored: the value is ignored and true is returned for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the constructor registered zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, because there are no expressions to push
            // into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
