// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: it starts
// with an app id and hands out the ad loader; no ad network is reached.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static String appId;
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {}

    public static void init(Context context, String id) {
        // Any non-empty id counts as started.
        appId = id;
    }

    public static boolean isInitSuccess() {
        return appId != null && !appId.isEmpty();
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
