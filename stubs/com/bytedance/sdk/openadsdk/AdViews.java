// Stand-in for the ad SDK (see TTAdSdk): the placeholder an ad shows, a grey panel saying what it
// is, with one control in its corner (skip, close or dislike).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

final class AdViews {
    /** The tag of the corner control, for whoever has to press it. */
    static final String CONTROL_TAG = "ad_control";

    private AdViews() {}

    static FrameLayout placeholder(Context context, String label, String control, View.OnClickListener onControl) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.LTGRAY);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.DKGRAY);
        text.setGravity(Gravity.CENTER);
        text.setMinHeight(200);
        root.addView(text, new FrameLayout.LayoutParams(-1, -1));
        TextView button = new TextView(context);
        button.setText(control);
        button.setTag(CONTROL_TAG);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.DKGRAY);
        button.setPadding(16, 8, 16, 8);
        button.setOnClickListener(onControl);
        root.addView(button, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        return root;
    }
}
