// Stand-in for the ad SDK (see TTAdSdk): a splash ad. Put in its container it reports its show,
// then closes when skipped or when its countdown runs out.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class CSJSplashAd {
    public static final int CLOSE_SKIP = 1;
    public static final int CLOSE_COUNT_DOWN_OVER = 2;
    public static final long COUNT_DOWN_MILLIS = 5000;

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    private final Context context;
    private final MediationBaseManager manager = new MediationBaseManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private SplashAdListener listener;
    private boolean closed;

    CSJSplashAd(Context context) {
        this.context = context;
    }

    public MediationBaseManager getMediationManager() {
        return manager;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void showSplashView(ViewGroup container) {
        container.addView(AdViews.placeholder(context, "开屏广告", "跳过", v -> close(CLOSE_SKIP)),
                new ViewGroup.LayoutParams(-1, -1));
        container.getChildAt(container.getChildCount() - 1).setOnClickListener(v -> {
            if (listener != null) listener.onSplashAdClick(this);
        });
        manager.markShown();
        // The show is reported once the view is on screen, after this call returns.
        main.post(() -> {
            if (listener != null) listener.onSplashAdShow(this);
        });
        main.postDelayed(() -> close(CLOSE_COUNT_DOWN_OVER), COUNT_DOWN_MILLIS);
    }

    private void close(int type) {
        if (closed) return;
        closed = true;
        if (listener != null) listener.onSplashAdClose(this, type);
    }
}
