// Stand-in for the ad SDK (see TTAdSdk): how a feed ad reports its rendering, shows and clicks.
package com.bytedance.sdk.openadsdk.mediation.ad;

import android.view.View;

public interface MediationExpressRenderListener {
    void onRenderSuccess(View view, float width, float height, boolean isExpress);

    void onRenderFail(View view, String message, int code);

    void onAdShow();

    void onAdClick();
}
