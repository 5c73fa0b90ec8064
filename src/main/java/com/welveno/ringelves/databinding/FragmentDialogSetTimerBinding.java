/*
 * Gives dialog code typed access to the timer layout's views, along with the static ways to obtain
 * the binding. Both inflate and bind go through the data binding runtime, keyed by
 * R.layout.fragment_dialog_set_timer. The concrete subclass sets each field once, in this
 * constructor.
 */
package com.welveno.ringelves.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welveno.ringbox.R;

/** Binding for R.layout.fragment_dialog_set_timer: the sleep timer dialog's state, choices and buttons. */
public abstract class FragmentDialogSetTimerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvTimerState;

  /**
   * No adapter or layout manager is set here, so the RecyclerView shows nothing until the caller
   * sets them.
   */
  @NonNull
  public final RecyclerView rvTimer;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  protected FragmentDialogSetTimerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvTimerState, RecyclerView rvTimer, TextView btnCancel, TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTimerState = tvTimerState;
    this.rvTimer = rvTimer;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static FragmentDialogSetTimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSetTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, inflateInternal adds the root to the given parent, and the binding
    // still wraps the layout's own root.
    return ViewDataBinding.<FragmentDialogSetTimerBinding>inflateInternal(inflater, R.layout.fragment_dialog_set_timer, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDialogSetTimerBinding bind(@NonNull View view) {
    return (FragmentDialogSetTimerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_dialog_set_timer);
  }
}
