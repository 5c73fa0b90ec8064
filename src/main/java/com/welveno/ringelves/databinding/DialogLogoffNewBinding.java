/*
 * Plain view binding, not data binding, for the log-off dialog layout: inflate builds the view
 * tree and hands it to bind, which finds the two buttons by id under the root.
 */
package com.welveno.ringelves.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welveno.ringbox.R;

/** View binding for R.layout.dialog_logoff_new: the account log-off confirmation. */
public final class DialogLogoffNewBinding implements ViewBinding {
  /**
   * The layout's root, which must be a LinearLayout for bind's cast to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Private, so instances come only from bind.
   */
  private DialogLogoffNewBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel, @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows the ViewBinding return type to LinearLayout.
    return rootView;
  }

  @NonNull
  public static DialogLogoffNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree that the caller attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoffNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so parent only supplies layout params. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_logoff_new, parent, false);
    if (attachToParent) {
      // The root is added here, after inflation, instead of by the inflater.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoffNewBinding bind(@NonNull View rootView) {
    // Casts the root to LinearLayout and looks up btn_cancel and btn_confirm beneath it.
    return new DialogLogoffNewBinding((LinearLayout) rootView, rootView.findViewById(R.id.btn_cancel), rootView.findViewById(R.id.btn_confirm));
  }
}
