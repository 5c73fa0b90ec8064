/*
 * Wraps a toolbar layout that is already in a view tree and keeps references to its three children
 * for the host screen. There is no inflate method: callers pass the layout's root to bind, which
 * looks up each child once by id.
 */
package com.welveno.ringelves.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.welveno.ringbox.R;

/** Binding for R.layout.layout_toolbar (included by other layouts): status bar stand-in, back icon and title. */
public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vStatusBar;

  @NonNull
  public final ImageView back;

  @NonNull
  public final TextView title;

  private LayoutToolbarBinding(@NonNull LinearLayout rootView, @NonNull View vStatusBar, @NonNull ImageView back,
      @NonNull TextView title) {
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
  public static LayoutToolbarBinding bind(@NonNull View view) {
    // view must be the toolbar's LinearLayout root, or the cast throws ClassCastException.
    return new LayoutToolbarBinding((LinearLayout) view, view.findViewById(R.id.v_status_bar),
        view.findViewById(R.id.back), view.findViewById(R.id.title));
  }
}
