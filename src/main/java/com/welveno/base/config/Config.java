package com.welveno.base.config;

import java.util.HashMap;

/**
 * What the app tells the base and network layers about itself; the Application implements it and
 * hands itself to {@link ProjectConfig#init}.
 */
public interface Config {
    String getAppKey();

    String getAppClient();

    String getAppType();

    String getChannel();

    /** The install channel as it came, where {@link #getChannel()} may be a mapped one. */
    default String getRealChannel() {
        // Apps with no mapped channel need not override this; it gives getChannel().
        return getChannel();
    }

    /**
     * AppInfo.versionName reads this, and AppInfo.channel reads getChannel().
     */
    String getVersion();

    String getProjectId();

    boolean isTestMode();

    boolean isADFree();

    boolean showWechat();

    boolean adIsInitialized();

    void setIsInitialized();

    HashMap<String, Object> requestCommonParams(HashMap<String, Object> params);

    HashMap<String, Object> beforeRequest(HashMap<String, Object> params, String url);

    String beforeResponse(String result);
}
