// Stand-in for the ad SDK (see TTAdSdk): what one ad request asks for, the ad unit and its size.
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    final String codeId;
    final int width;
    final int height;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        width = b.width;
        height = b.height;
    }

    public static final class Builder {
        private String codeId = "";
        private int width;
        private int height;

        public Builder setCodeId(String id) {
            codeId = id == null ? "" : id;
            return this;
        }

        public Builder setImageAcceptedSize(int w, int h) {
            width = w;
            height = h;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
