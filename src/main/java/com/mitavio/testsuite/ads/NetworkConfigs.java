package com.mitavio.testsuite.ads;

/**
 * Finds the config of a network listed in the suite's config. Its adapter and event classes are
 * named after the network under the SDK's adapter package, and are present only when the app added
 * that network.
 */
public class NetworkConfigs {

    public static final String ADAPTER_PACKAGE = "com.mitavio.sdk.mobileads.";

    public static NetworkConfig find(int networkId) {
        TestSuiteConfig config = SuiteSettings.getInstance().config;
        // Null for no config, no networks list, or an id that is not listed.
        if (config == null || config.networks == null) {
            return null;
        }
        for (TestSuiteConfig.NetworkInfo info : config.networks) {
            if (info.getId() == networkId) {
                NetworkConfig result = new NetworkConfig();
                result.networkId = networkId;
                // The key comes from the config, not from SuiteSettings.appKey.
                result.appKey = config.appKey;
                // The name "Zoned" gives ZonedAdapter, ZonedBanner and ZonedNative; nothing here
                // checks that the classes exist.
                result.adapterClass = ADAPTER_PACKAGE + info.name + "Adapter";
                result.viewEventClass = ADAPTER_PACKAGE + info.name + "Banner";
                result.nativeEventClass = ADAPTER_PACKAGE + info.name + "Native";
                return result;
            }
        }
        return null;
    }
}
