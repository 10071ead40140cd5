// Stand-in for the SDK's init configuration (the SDK is its maker's and not served): keeps the app key.
package com.mitavio.sdk;

public class InitConfiguration {

    public final String appKey;

    InitConfiguration(String appKey) {
        this.appKey = appKey;
    }

    public static class Builder {
        private String appKey;

        /** The stand-in keeps no log switch. */
        public Builder logEnable(boolean enable) {
            return this;
        }

        public Builder appKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /** The stand-in preloads nothing. */
        public Builder preloadAdTypes(OmAds.AD_TYPE... adTypes) {
            return this;
        }

        public InitConfiguration build() {
            return new InitConfiguration(appKey);
        }
    }
}
