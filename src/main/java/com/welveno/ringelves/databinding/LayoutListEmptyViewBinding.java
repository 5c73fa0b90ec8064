/*
 * Lets code reach the list's empty-state layout through the data binding runtime, though the
 * binding holds no views of its own. inflate and bind both look up the concrete class by
 * R.layout.layout_list_empty_view, and callers reach the layout only through getRoot.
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

/** Binding for R.layout.layout_list_empty_view; it exposes no views. */
public abstract class LayoutListEmptyViewBinding extends ViewDataBinding {
  protected LayoutListEmptyViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListEmptyViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The parent, when given, supplies layout params. The root is added to it only when
    // attachToRoot is true.
    return ViewDataBinding.<LayoutListEmptyViewBinding>inflateInternal(inflater, R.layout.layout_list_empty_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutListEmptyViewBinding bind(@NonNull View view) {
    return (LayoutListEmptyViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_list_empty_view);
  }
}
