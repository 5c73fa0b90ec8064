// Stand-in for the ad SDK (see TTAdSdk): a rewarded video ad; the reward is granted once the video
// has played to its end, before the ad is closed.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg);

        void onRewardArrived(boolean rewardValid, int rewardType, Bundle extra);

        void onSkippedVideo();
    }

    private final MediationBaseManager manager = new MediationBaseManager();
    private RewardAdInteractionListener listener;

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        manager.markShown();
        final RewardAdInteractionListener l = listener;
        // With no interaction listener set, this stub shows nothing, while the SDK still shows the
        // ad; its reward then goes unreported.
        if (l == null) return;
        new VideoAdDialog() {
            void onShow() { l.onAdShow(); }
            void onClick() { l.onAdVideoBarClick(); }
            void onComplete() {
                l.onVideoComplete();
                l.onRewardVerify(true, 1, "reward", 0, "");
                l.onRewardArrived(true, 0, new Bundle());
            }
            void onSkipped() { l.onSkippedVideo(); }
            void onClose() { l.onAdClose(); }
        }.show(activity, "激励视频广告");
    }
}
