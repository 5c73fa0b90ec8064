package com.welveno.ringelves.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welveno.ringbox.R;

/** View binding for R.layout.layout_toolbar: the toolbar included at the top of a screen. */
public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  private LayoutToolbarBinding(@NonNull LinearLayout rootView, @NonNull View vStatusBar, @NonNull ImageView back, @NonNull TextView title) {
    this.rootView = rootView;
    this.vStatusBar = vStatusBar;
    this.back = back;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    return new LayoutToolbarBinding((LinearLayout) rootView, rootView.findViewById(R.id.v_status_bar), rootView.findViewById(R.id.back), rootView.findViewById(R.id.title));
  }
}
