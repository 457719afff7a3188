package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the splash-ad SDK's request parameters (the ad position id and the accepted sizes),
 * built with AdSlot.Builder. The stand-in has no ad to ask for, so the values are not kept.
 */
public class AdSlot {

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
