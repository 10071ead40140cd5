package com.mitavio.testsuite.ads;

import com.mitavio.sdk.mediation.CustomAdEvent;

/**
 * One ad request target. adEvent and ad hold a loaded custom event result until it is shown and
 * dismissed; callbackKey is the id its load callback is registered under.
 */
public class Placement {
    public String placementId;
    /**
     * Same codes as AdInstance.adType: 0 banner, 1 native, 2 rewarded, 3 interstitial.
     */
    public int adType;
    public CustomAdEvent adEvent;
    public Object ad;
    public String callbackKey;
    public long startTime;
}
