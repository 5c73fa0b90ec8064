// Stand-in for the ad SDK (see TTAdSdk): loads one ad of a kind for an ad unit. Nothing is fetched:
// the ad is a plain placeholder, made on the main thread like the SDK's callbacks. Loads fail while
// the SDK is not started or the ad unit id is empty.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class TTAdNative {
    public static final int ERROR_NOT_INIT = 4000;
    public static final int ERROR_NO_AD = 20001;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    /** The reason the slot cannot be served, or null. */
    private static CSJAdError refusal(AdSlot slot) {
        if (!TTAdSdk.isInitSuccess()) return new CSJAdError(ERROR_NOT_INIT, "sdk not started");
        if (slot.codeId.isEmpty()) return new CSJAdError(ERROR_NO_AD, "no ad for an empty ad unit");
        return null;
    }

    /**
     * timeoutMillis is ignored in this stub, so a splash load never times out, unlike the SDK,
     * which reports a load failure when the timeout passes first.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        main.post(() -> {
            CSJAdError error = refusal(slot);
            if (error != null) {
                listener.onSplashLoadFail(error);
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context);
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        main.post(() -> {
            CSJAdError error = refusal(slot);
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd();
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        main.post(() -> {
            CSJAdError error = refusal(slot);
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd();
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        main.post(() -> {
            CSJAdError error = refusal(slot);
            if (error != null) {
                listener.onError(error.getCode(), error.getMsg());
                return;
            }
            List<TTFeedAd> ads = new ArrayList<>();
            ads.add(new TTFeedAd(context, slot.width));
            listener.onFeedAdLoad(ads);
        });
    }
}
