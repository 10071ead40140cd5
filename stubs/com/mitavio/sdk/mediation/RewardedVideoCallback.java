// Stand-in for the SDK's rewarded video callback (the SDK is its maker's and not served).
package com.mitavio.sdk.mediation;

public interface RewardedVideoCallback {
    void onRewardedVideoInitSuccess();

    void onRewardedVideoInitFailed(AdapterError error);

    void onRewardedVideoLoadSuccess();

    void onRewardedVideoLoadFailed(AdapterError error);

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdEnded();

    void onRewardedVideoAdRewarded();

    void onRewardedVideoAdShowSuccess();

    void onRewardedVideoAdShowFailed(AdapterError error);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdClicked();
}
