// Stand-in for the SDK's network class (the SDK is its maker's and not served): reports the stand-in's version.
package com.mitavio.sdk.adn;

public class OmAdNetwork {
    public static String getSDKVersion() {
        return "stand-in 1.0";
    }
}
