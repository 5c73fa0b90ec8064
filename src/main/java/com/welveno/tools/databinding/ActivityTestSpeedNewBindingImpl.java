/*
 * Binds the speed-test screen's layout, which has no variables, only views with ids. A static
 * table gives each id its slot in the array mapBindings fills, with slot 0 for the root; the
 * private constructor hands slots 1 to 6 to the parent's view fields. The dirty flag only records
 * that an invalidate is pending, and executeBindings just clears it, since there is nothing to
 * copy into the views.
 */
package com.welveno.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Concrete binding for activity_test_speed_new; there are no variables, only view references.
 */
public class ActivityTestSpeedNewBindingImpl extends ActivityTestSpeedNewBinding {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's value is its slot; the constructor's casts rely on these numbers, e.g.
        // must_back_any in slot 2 is the first ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.welveno.tools.R.id.must_top_any, 1);
        sViewsWithIds.put(com.welveno.tools.R.id.must_back_any, 2);
        sViewsWithIds.put(com.welveno.tools.R.id.must_title_tv, 3);
        sViewsWithIds.put(com.welveno.tools.R.id.must_right_any, 4);
        sViewsWithIds.put(com.welveno.tools.R.id.must_recycler_view, 5);
        sViewsWithIds.put(com.welveno.tools.R.id.view_line, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Seven slots: the root plus the six ids in the table.
     */
    public ActivityTestSpeedNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus six id entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTestSpeedNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked; the casts follow the order of the parent
        // constructor's parameters, not the slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.view.View) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the layout put on the root, which mapBindings used to find it.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because invalidateAll is the only thing that ever dirties this
                // binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags under the same lock as invalidateAll keeps hasPendingBindings
            // consistent across threads.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
