/*
 * Wraps the birthday sheet's inflated root and keeps direct references to its cancel text, confirm
 * text and date wheel, so dialog code needs no lookups of its own. Both inflate overloads end in
 * bind, which looks up each child by id once. After that the object only hands out the stored
 * references.
 */
package com.welveno.ringelves.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.welveno.ringbox.R;

/** View binding for R.layout.dialog_modify_birthday: the birthday sheet. */
public final class DialogModifyBirthdayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final DateWheelLayout dateWheel;

  private DialogModifyBirthdayBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull DateWheelLayout dateWheel) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.dateWheel = dateWheel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogModifyBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogModifyBirthdayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true, because inflating with attach
    // would return the parent instead of this layout's root. Adding the view by hand afterwards
    // keeps bind working on the root. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_modify_birthday, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogModifyBirthdayBinding bind(@NonNull View rootView) {
    return new DialogModifyBirthdayBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_cancel), rootView.findViewById(R.id.tv_confirm), rootView.findViewById(R.id.date_wheel));
  }
}
