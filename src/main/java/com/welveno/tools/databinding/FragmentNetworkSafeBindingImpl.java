/*
 * Concrete binding for fragment_network_safe that locates the layout's views once and exposes them
 * through the parent's fields; it binds no variables and observes no fields. The public
 * constructor has mapBindings walk the root hierarchy into a 27-slot array, using sViewsWithIds to
 * place each view that has an id. The private constructor then passes those slots to the parent in
 * the order the parent declares. mDirtyFlags, read and written only while holding the lock on
 * this, records whether a bind pass is pending. invalidateAll sets it and schedules a pass,
 * hasPendingBindings reads it, and executeBindings clears it.
 */
package com.welveno.tools.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allen.library.shape.ShapeConstraintLayout;
import com.allen.library.shape.ShapeLinearLayout;
import com.welveno.tools.R;

public class FragmentNetworkSafeBindingImpl extends FragmentNetworkSafeBinding {

    /**
     * Null because this layout gives mapBindings no included layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so the
     * ids take slots 1 through 26.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_top_must, 1);
        sViewsWithIds.put(R.id.iv_top, 2);
        sViewsWithIds.put(R.id.ll_must_function_1, 3);
        sViewsWithIds.put(R.id.sl_must_wifi_safe, 4);
        sViewsWithIds.put(R.id.iv_must_1, 5);
        sViewsWithIds.put(R.id.sl_must_devices_safe, 6);
        sViewsWithIds.put(R.id.iv_must_2, 7);
        sViewsWithIds.put(R.id.fl_ad, 8);
        sViewsWithIds.put(R.id.gl_question, 9);
        sViewsWithIds.put(R.id.ll_error_must, 10);
        sViewsWithIds.put(R.id.iv_1, 11);
        sViewsWithIds.put(R.id.ll_error_offline_must, 12);
        sViewsWithIds.put(R.id.iv_2, 13);
        sViewsWithIds.put(R.id.ll_error_video_must, 14);
        sViewsWithIds.put(R.id.iv_3, 15);
        sViewsWithIds.put(R.id.ll_error_download_must, 16);
        sViewsWithIds.put(R.id.iv_4, 17);
        sViewsWithIds.put(R.id.ll_must_function_2, 18);
        sViewsWithIds.put(R.id.sl_bottom_must, 19);
        sViewsWithIds.put(R.id.gl_question_2, 20);
        sViewsWithIds.put(R.id.ll_video_must, 21);
        sViewsWithIds.put(R.id.ll_search_must, 22);
        sViewsWithIds.put(R.id.ll_shopping_must, 23);
        sViewsWithIds.put(R.id.ll_news_must, 24);
        sViewsWithIds.put(R.id.ll_class_must, 25);
        sViewsWithIds.put(R.id.ll_ticket_must, 26);
    }
    /**
     * Starts with every bit set, so a pass already counts as pending before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final NestedScrollView mboundView0;

    public FragmentNetworkSafeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array length: the root at index 0 plus the 26 ids in sViewsWithIds. If an id
        // is missing from the inflated hierarchy, its slot stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentNetworkSafeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast follows the slot given in sViewsWithIds. For example, bindings[8] holds the
        // view with R.id.fl_ad and reaches flAd as a FrameLayout. A slot holding an incompatible
        // view class throws ClassCastException here. The leading 0 means no observable fields are
        // tracked.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[8]
            , (GridLayout) bindings[9]
            , (GridLayout) bindings[20]
            , (ImageFilterView) bindings[11]
            , (ImageFilterView) bindings[13]
            , (ImageFilterView) bindings[15]
            , (ImageFilterView) bindings[17]
            , (ImageFilterView) bindings[5]
            , (ImageFilterView) bindings[7]
            , (ImageFilterView) bindings[2]
            , (ShapeLinearLayout) bindings[25]
            , (ShapeConstraintLayout) bindings[16]
            , (ShapeConstraintLayout) bindings[10]
            , (ShapeConstraintLayout) bindings[12]
            , (ShapeConstraintLayout) bindings[14]
            , (LinearLayoutCompat) bindings[3]
            , (LinearLayoutCompat) bindings[18]
            , (ShapeLinearLayout) bindings[24]
            , (ShapeLinearLayout) bindings[22]
            , (ShapeLinearLayout) bindings[23]
            , (ShapeLinearLayout) bindings[26]
            , (ShapeLinearLayout) bindings[21]
            , (ShapeLinearLayout) bindings[19]
            , (ShapeLinearLayout) bindings[6]
            , (ShapeLinearLayout) bindings[4]
            , (View) bindings[1]
            );
        // Slot 0 is the root view itself, so the layout's root must be a NestedScrollView for this
        // cast to succeed.
        this.mboundView0 = (NestedScrollView) bindings[0];
        // Clears the tag that mapBindings read on the root, leaving the view's tag empty once the
        // root has been found.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock on this is shared with hasPendingBindings and executeBindings, so the flag is
        // read and written consistently across threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; the base class decides when executeBindings actually runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for any id and stores nothing, because no expression in this binding reads a
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With 0 local fields passed to the base constructor there is nothing observed, and returning
     * false requests no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to evaluate, so a bind pass only resets the flags, after which
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
