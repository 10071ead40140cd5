// Stand-in for one network's adapter, as an app that added it has (the SDK is its maker's and not
// served): init fails on an empty app key, a load on an empty placement id, a show before a load.
package com.mitavio.sdk.mobileads;

import android.app.Activity;
import android.text.TextUtils;

import com.mitavio.sdk.mediation.AdapterError;
import com.mitavio.sdk.mediation.CustomAdsAdapter;
import com.mitavio.sdk.mediation.InterstitialAdCallback;
import com.mitavio.sdk.mediation.RewardedVideoCallback;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CrossPromoteAdapter extends CustomAdsAdapter {

    private final Set<String> interstitials = new HashSet<>();
    private final Set<String> rewardedVideos = new HashSet<>();

    private static AdapterError check(Object value, String what) {
        return TextUtils.isEmpty(value == null ? null : value.toString())
                ? new AdapterError("EMPTY_" + what.toUpperCase().replace(' ', '_'), "Empty " + what) : null;
    }

    private static AdapterError notLoaded(String adUnitId) {
        return new AdapterError("NOT_READY", "Show failed: no ad loaded for " + adUnitId);
    }

    @Override
    public void initInterstitialAd(Activity activity, Map<String, Object> dataMap, InterstitialAdCallback callback) {
        AdapterError error = check(dataMap.get("AppKey"), "app key");
        if (error == null) {
            callback.onInterstitialAdInitSuccess();
        } else {
            callback.onInterstitialAdInitFailed(error);
        }
    }

    @Override
    public void loadInterstitialAd(Activity activity, String adUnitId, Map<String, Object> extras,
                                   InterstitialAdCallback callback) {
        AdapterError error = check(adUnitId, "placement id");
        if (error == null) {
            interstitials.add(adUnitId);
            callback.onInterstitialAdLoadSuccess();
        } else {
            callback.onInterstitialAdLoadFailed(error);
        }
    }

    @Override
    public void showInterstitialAd(Activity activity, String adUnitId, InterstitialAdCallback callback) {
        if (interstitials.remove(adUnitId)) {
            callback.onInterstitialAdShowSuccess();
        } else {
            callback.onInterstitialAdShowFailed(notLoaded(adUnitId));
        }
    }

    @Override
    public void initRewardedVideo(Activity activity, Map<String, Object> dataMap, RewardedVideoCallback callback) {
        AdapterError error = check(dataMap.get("AppKey"), "app key");
        if (error == null) {
            callback.onRewardedVideoInitSuccess();
        } else {
            callback.onRewardedVideoInitFailed(error);
        }
    }

    @Override
    public void loadRewardedVideo(Activity activity, String adUnitId, Map<String, Object> extras,
                                  RewardedVideoCallback callback) {
        AdapterError error = check(adUnitId, "placement id");
        if (error == null) {
            rewardedVideos.add(adUnitId);
            callback.onRewardedVideoLoadSuccess();
        } else {
            callback.onRewardedVideoLoadFailed(error);
        }
    }

    @Override
    public void showRewardedVideo(Activity activity, String adUnitId, RewardedVideoCallback callback) {
        if (rewardedVideos.remove(adUnitId)) {
            callback.onRewardedVideoAdShowSuccess();
        } else {
            callback.onRewardedVideoAdShowFailed(notLoaded(adUnitId));
        }
    }
}
