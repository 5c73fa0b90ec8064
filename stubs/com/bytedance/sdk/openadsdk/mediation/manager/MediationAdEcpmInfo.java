// Stand-in for the ad SDK (see TTAdSdk): the eCPM an ad was sold at and the network that sold it.
package com.bytedance.sdk.openadsdk.mediation.manager;

public final class MediationAdEcpmInfo {
    private final String sdkName;
    private final String ecpm;

    public MediationAdEcpmInfo(String sdkName, String ecpm) {
        this.sdkName = sdkName;
        this.ecpm = ecpm;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getEcpm() {
        return ecpm;
    }

    @Override
    public String toString() {
        return sdkName + "@" + ecpm;
    }
}
