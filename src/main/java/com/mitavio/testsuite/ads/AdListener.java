package com.mitavio.testsuite.ads;

import com.mitavio.sdk.mediation.CustomAdEvent;

/**
 * Load and show results for one request, told apart by requestId.
 */
public interface AdListener {
    /**
     * requestId is the one the caller passed to the load or show call.
     */
    void onLoaded(int requestId, CustomAdEvent event, Object ad);

    void onLoadFailed(int requestId, String code, String message);

    void onShowSuccess(int requestId);

    void onShowFailed(int requestId, String code, String message);
}
