// Stand-in for the SDK's interstitial callback (the SDK is its maker's and not served).
package com.mitavio.sdk.mediation;

public interface InterstitialAdCallback {
    void onInterstitialAdInitSuccess();

    void onInterstitialAdInitFailed(AdapterError error);

    void onInterstitialAdLoadSuccess();

    void onInterstitialAdLoadFailed(AdapterError error);

    void onInterstitialAdShowSuccess();

    void onInterstitialAdShowFailed(AdapterError error);

    void onInterstitialAdClick();

    void onInterstitialAdClosed();
}
