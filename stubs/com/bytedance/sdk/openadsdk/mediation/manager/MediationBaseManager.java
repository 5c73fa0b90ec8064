// Stand-in for the ad SDK (see TTAdSdk): one loaded ad's state: its bid eCPM once loaded, its
// shown eCPM once shown, whether it can still be shown.
package com.bytedance.sdk.openadsdk.mediation.manager;

import java.util.Locale;
import java.util.Random;

public final class MediationBaseManager {
    private static final Random RANDOM = new Random();
    private final MediationAdEcpmInfo ecpm;
    private boolean shown;
    private boolean destroyed;

    /**
     * Random here; the SDK reports the ad's actual winning eCPM.
     */
    public MediationBaseManager() {
        // The winning bid of this load, in yuan per thousand shows, e.g. "37.25".
        ecpm = new MediationAdEcpmInfo("pangle",
                String.format(Locale.US, "%.2f", 5 + RANDOM.nextInt(9500) / 100.0));
    }

    public MediationAdEcpmInfo getBestEcpm() {
        return destroyed ? null : ecpm;
    }

    /** Known only once the ad was shown. */
    public MediationAdEcpmInfo getShowEcpm() {
        return shown ? ecpm : null;
    }

    public boolean isReady() {
        return !shown && !destroyed;
    }

    public void markShown() {
        shown = true;
    }

    public void destroy() {
        destroyed = true;
    }
}
