// Stand-in for the ad SDK (see TTAdSdk): a feed ad. render() lays out its placeholder at the
// requested width and reports it rendered, then shown once it is attached to a window; its close
// button is the dislike choice.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTFeedAd {
    private final MediationBaseManager manager = new MediationBaseManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final FrameLayout view;
    private final int width;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private MediationExpressRenderListener renderListener;
    private boolean destroyed;

    TTFeedAd(Context context, int width) {
        this.width = width;
        view = AdViews.placeholder(context, "信息流广告", "×", v -> {
            if (dislike != null) {
                dislike.onShow();
                dislike.onSelected(0, "不感兴趣", false);
            }
        });
        view.setOnClickListener(v -> {
            if (renderListener != null) renderListener.onAdClick();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                manager.markShown();
                if (renderListener != null) renderListener.onAdShow();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {}
        });
    }

    public View getAdView() {
        return view;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    /**
     * The activity is ignored in this stub and no dislike dialog appears: the close button reports
     * the first reason at once, where the SDK lets the user pick one.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        renderListener = listener;
    }

    public void render() {
        main.post(() -> {
            if (renderListener == null) return;
            if (destroyed) renderListener.onRenderFail(view, "ad destroyed", 2);
            else renderListener.onRenderSuccess(view, width, 200, true);
        });
    }

    public void destroy() {
        destroyed = true;
        manager.destroy();
    }
}
