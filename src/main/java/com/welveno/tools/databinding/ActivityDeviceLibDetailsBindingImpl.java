/*
 * Builds the concrete binding for the activity_device_lib_details layout by walking the inflated
 * view tree once and passing each found view to the parent constructor. A static table maps each
 * view id to a slot in an Object array; mapBindings fills that array with slot 0 as the root
 * ConstraintLayout, and the private constructor casts each slot into the parent's positional
 * parameters. No variables or observed fields are kept, so the lifecycle reduces to a dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package com.welveno.tools.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welveno.tools.R;

public class ActivityDeviceLibDetailsBindingImpl extends ActivityDeviceLibDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot. The slots run from 1 to 66 with no gaps or repeats, which
     * leaves slot 0 for the root; the root needs no id entry.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Example: dd_top goes to slot 1, and the private constructor reads bindings[1] as a View
        // and passes it as the ddTop argument.
        sViewsWithIds.put(R.id.dd_top, 1);
        sViewsWithIds.put(R.id.dd_baseInfo_img1, 2);
        sViewsWithIds.put(R.id.dd_baseInfo_img2, 3);
        sViewsWithIds.put(R.id.dd_baseInfo_img3, 4);
        sViewsWithIds.put(R.id.must_dd_baseInfo_ResolutionH_tv, 5);
        // Slot numbers follow this table, not the parent's field order. For instance,
        // dd_baseInfo_Resolutionx is in slot 6 but is the fourth view argument to the parent
        // constructor.
        sViewsWithIds.put(R.id.dd_baseInfo_Resolutionx, 6);
        sViewsWithIds.put(R.id.must_dd_baseInfo_ResolutionW_tv, 7);
        sViewsWithIds.put(R.id.dd_baseInfo_txt1, 8);
        sViewsWithIds.put(R.id.dd_baseInfo_txt2, 9);
        sViewsWithIds.put(R.id.dd_baseInfo_txt3, 10);
        sViewsWithIds.put(R.id.dd_baseInfo_txt4, 11);
        sViewsWithIds.put(R.id.dd_baseInfo_txt5, 12);
        sViewsWithIds.put(R.id.dd_baseInfo_txt6, 13);
        sViewsWithIds.put(R.id.dd_baseInfo_txt7, 14);
        sViewsWithIds.put(R.id.must_dd_baseInfo_firm_tv, 15);
        sViewsWithIds.put(R.id.must_dd_baseInfo_type_tv, 16);
        sViewsWithIds.put(R.id.must_dd_baseInfo_android_tv, 17);
        sViewsWithIds.put(R.id.must_dd_baseInfo_cpu_tv, 18);
        sViewsWithIds.put(R.id.must_dd_baseInfo_time_tv, 19);
        sViewsWithIds.put(R.id.must_dd_baseInfo_Rom_tv, 20);
        sViewsWithIds.put(R.id.dd_network_img1, 21);
        sViewsWithIds.put(R.id.dd_network_img2, 22);
        sViewsWithIds.put(R.id.dd_network_img3, 23);
        sViewsWithIds.put(R.id.must_dd_network_type_tv, 24);
        sViewsWithIds.put(R.id.dd_network_txt1, 25);
        sViewsWithIds.put(R.id.dd_network_txt2, 26);
        sViewsWithIds.put(R.id.dd_network_txt3, 27);
        sViewsWithIds.put(R.id.dd_network_txt4, 28);
        sViewsWithIds.put(R.id.must_dd_network_up_tv, 29);
        sViewsWithIds.put(R.id.must_dd_baseInfo_down_tv, 30);
        sViewsWithIds.put(R.id.must_dd_baseInfo_ip_tv, 31);
        sViewsWithIds.put(R.id.dd_ram_img1, 32);
        sViewsWithIds.put(R.id.dd_ram_img2, 33);
        sViewsWithIds.put(R.id.dd_ram_img3, 34);
        sViewsWithIds.put(R.id.must_dd_ram_lave_tv, 35);
        sViewsWithIds.put(R.id.dd_ram_txt1, 36);
        sViewsWithIds.put(R.id.dd_ram_txt2, 37);
        sViewsWithIds.put(R.id.dd_ram_txt3, 38);
        sViewsWithIds.put(R.id.dd_ram_txt4, 39);
        sViewsWithIds.put(R.id.must_dd_ram1_tv, 40);
        sViewsWithIds.put(R.id.dd_ram2, 41);
        sViewsWithIds.put(R.id.must_dd_ram3_tv, 42);
        sViewsWithIds.put(R.id.dd_battery_img1, 43);
        sViewsWithIds.put(R.id.dd_battery_img2, 44);
        sViewsWithIds.put(R.id.dd_battery_img3, 45);
        sViewsWithIds.put(R.id.must_dd_battery_lave_tv, 46);
        sViewsWithIds.put(R.id.dd_battery_txt1, 47);
        sViewsWithIds.put(R.id.dd_battery_txt2, 48);
        sViewsWithIds.put(R.id.dd_battery_txt3, 49);
        sViewsWithIds.put(R.id.dd_battery_txt4, 50);
        sViewsWithIds.put(R.id.dd_battery_txt5, 51);
        sViewsWithIds.put(R.id.must_dd_battery1_tv, 52);
        sViewsWithIds.put(R.id.must_dd_battery2_tv, 53);
        sViewsWithIds.put(R.id.must_dd_battery3_tv, 54);
        sViewsWithIds.put(R.id.must_dd_battery4_any, 55);
        sViewsWithIds.put(R.id.dd_sd_img1, 56);
        sViewsWithIds.put(R.id.dd_sd_img2, 57);
        sViewsWithIds.put(R.id.dd_sd_img3, 58);
        sViewsWithIds.put(R.id.must_dd_sd_lave_tv, 59);
        sViewsWithIds.put(R.id.dd_sd_txt1, 60);
        sViewsWithIds.put(R.id.dd_sd_txt2, 61);
        sViewsWithIds.put(R.id.dd_sd_txt3, 62);
        sViewsWithIds.put(R.id.dd_sd_txt4, 63);
        sViewsWithIds.put(R.id.must_dd_sd1_tv, 64);
        sViewsWithIds.put(R.id.must_dd_sd2_tv, 65);
        sViewsWithIds.put(R.id.must_dd_sd3_tv, 66);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDeviceLibDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 67 covers slot 0 for the root plus slots 1 to 66 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 67, sIncludes, sViewsWithIds));
    }
    /**
     * Works only from the array that mapBindings filled and does no further lookups. Each argument
     * is a cast of one slot, so a view whose type in the layout differs from its cast fails here
     * with a ClassCastException.
     */
    private ActivityDeviceLibDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the base class tracks no observables, which is consistent
        // with onFieldChange ignoring all input.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[41]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[63]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[66]
            , (android.widget.TextView) bindings[59]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the root carried from inflation. setRootTag then records this binding on
        // root, so later lookups of the binding for that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass through the base
        // class.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes and reads of mDirtyFlags take the instance lock here, in hasPendingBindings and
        // in executeBindings; requestRebind is called only after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true from construction until the first executeBindings, and after that only
        // between an invalidateAll and the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variableId and value and returns true without storing either, so the call
        // has no effect on the views.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flags and writes nothing to any view; text and images come only from code
        // that sets them through the public fields.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones initializer runs after the parent constructor returns and before this
     * constructor's body, and invalidateAll then narrows the value to 0x1 at the end of
     * construction.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
