/*
 * Exposes the demo fragment's layout through the data binding runtime, without any view fields or
 * variables. Callers inflate or bind through the static methods, which look up the concrete class
 * by R.layout.fragment_demo. They get back an object that carries only the root and the binding
 * lifecycle.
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

/** Binding for R.layout.fragment_demo; it exposes no views and declares no variables. */
public abstract class FragmentDemoBinding extends ViewDataBinding {
  protected FragmentDemoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no container layout params
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentDemoBinding>inflateInternal(inflater, R.layout.fragment_demo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentDemoBinding bind(@NonNull View view) {
    return (FragmentDemoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_demo);
  }
}
