/*
 * Builds the timer dialog's binding from one pass over the inflated tree. mapBindings fills five
 * slots, the private constructor casts slots 1 to 4 to a TextView, a RecyclerView and two
 * TextViews, and the base class keeps them. The dirty flag is the only mutable state and holds no
 * data, since nothing in the layout is bound to an expression.
 */
package com.welveno.ringelves.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import com.welveno.ringbox.R;

/** Concrete binding for fragment_dialog_set_timer: slot 0 is the root, the views with ids follow. */
public class FragmentDialogSetTimerBindingImpl extends FragmentDialogSetTimerBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_timer_state, 1);
    sViewsWithIds.put(R.id.rv_timer, 2);
    sViewsWithIds.put(R.id.btn_cancel, 3);
    sViewsWithIds.put(R.id.btn_confirm, 4);
  }

  private long mDirtyFlags = -1L;

  public FragmentDialogSetTimerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 slots are the root plus the four ids listed in sViewsWithIds. With a smaller count,
    // reading slot 4 would throw ArrayIndexOutOfBoundsException.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private FragmentDialogSetTimerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (RecyclerView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
