/*
 * Data binding base type for the stub layout, with inflate and bind methods that go through
 * DataBindingUtil to ActivityStubBindingImpl; the binding holds only the root.
 */
package com.welveno.ringelves.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.welveno.ringbox.R;

/** Binding for R.layout.activity_stub; it exposes no views and declares no variables. */
public abstract class ActivityStubBinding extends ViewDataBinding {
  /**
   * There are no views to store, so only the ViewDataBinding state is set up.
   */
  protected ActivityStubBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityStubBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null root and attachToRoot false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The concrete binding is made by DataBinderMapperImpl.
    return ViewDataBinding.<ActivityStubBinding>inflateInternal(inflater, R.layout.activity_stub, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityStubBinding bind(@NonNull View view) {
    // A root without the tag "layout/activity_stub_0" makes the mapper throw
    // IllegalArgumentException.
    return (ActivityStubBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_stub);
  }
}
