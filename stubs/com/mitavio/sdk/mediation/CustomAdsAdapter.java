// Stand-in for the SDK's network adapter base (the SDK is its maker's and not served).
package com.mitavio.sdk.mediation;

import android.app.Activity;

import java.util.Map;

public abstract class CustomAdsAdapter {
    public abstract void initInterstitialAd(Activity activity, Map<String, Object> dataMap,
                                            InterstitialAdCallback callback);

    public abstract void loadInterstitialAd(Activity activity, String adUnitId, Map<String, Object> extras,
                                            InterstitialAdCallback callback);

    public abstract void showInterstitialAd(Activity activity, String adUnitId, InterstitialAdCallback callback);

    public abstract void initRewardedVideo(Activity activity, Map<String, Object> dataMap,
                                           RewardedVideoCallback callback);

    public abstract void loadRewardedVideo(Activity activity, String adUnitId, Map<String, Object> extras,
                                           RewardedVideoCallback callback);

    public abstract void showRewardedVideo(Activity activity, String adUnitId, RewardedVideoCallback callback);
}
