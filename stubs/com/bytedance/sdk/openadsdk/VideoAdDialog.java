// Stand-in for the ad SDK (see TTAdSdk): a full-screen video ad played in a dialog. The "video"
// is a placeholder that plays for VIDEO_MILLIS; the close button, or dismissing the dialog, ends it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;

abstract class VideoAdDialog {
    static final long VIDEO_MILLIS = 5000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean complete;

    abstract void onShow();

    abstract void onClick();

    abstract void onComplete();

    abstract void onSkipped();

    abstract void onClose();

    void show(Activity activity, String label) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(AdViews.placeholder(activity, label, "关闭", v -> dialog.dismiss()));
        dialog.findViewById(android.R.id.content).setOnClickListener(v -> onClick());
        Runnable played = () -> {
            complete = true;
            onComplete();
        };
        dialog.setOnDismissListener(d -> {
            main.removeCallbacks(played);
            if (!complete) onSkipped();
            onClose();
        });
        dialog.show();
        onShow();
        main.postDelayed(played, VIDEO_MILLIS);
    }
}
