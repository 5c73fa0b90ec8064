// Stand-in for the ad SDK (see TTAdSdk): how an ad's dislike choice is reported.
package com.bytedance.sdk.openadsdk;

public final class TTAdDislike {
    private TTAdDislike() {}

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
