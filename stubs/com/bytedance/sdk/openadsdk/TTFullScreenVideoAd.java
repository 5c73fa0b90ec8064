// Stand-in for the ad SDK (see TTAdSdk): a full-screen (interstitial) video ad.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final MediationBaseManager manager = new MediationBaseManager();
    private FullScreenVideoAdInteractionListener listener;

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        manager.markShown();
        final FullScreenVideoAdInteractionListener l = listener;
        // With no interaction listener set, this stub shows nothing, while the SDK still shows the
        // ad.
        if (l == null) return;
        new VideoAdDialog() {
            void onShow() { l.onAdShow(); }
            void onClick() { l.onAdVideoBarClick(); }
            void onComplete() { l.onVideoComplete(); }
            void onSkipped() { l.onSkippedVideo(); }
            void onClose() { l.onAdClose(); }
        }.show(activity, "插屏广告");
    }
}
