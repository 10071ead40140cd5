/*
 * Carries one load request across the SDK's asynchronous init. It holds that request's activity,
 * placement, listener and id. On success it passes them to AdDispatcher.dispatchLoad for network
 * 19; on error it logs and reports a load failure with the error's code and message.
 */
package com.mitavio.testsuite.ads;

import android.app.Activity;

import com.mitavio.sdk.InitCallback;
import com.mitavio.sdk.mediation.AdapterError;

/**
 * Network 19 loads only after the SDK is initialized: success goes on to the load, failure is a
 * load failure.
 */
public class SdkInitCallback implements InitCallback {

    public final Activity activity;
    public final Placement placement;
    public final AdListener listener;
    public final int requestId;

    public SdkInitCallback(Activity activity, Placement placement, AdListener listener, int requestId) {
        this.activity = activity;
        this.placement = placement;
        this.listener = listener;
        this.requestId = requestId;
    }

    @Override
    public void onSuccess() {
        AdDispatcher.dispatchLoad(activity, 19, placement, listener, requestId);
    }

    @Override
    public void onError(AdapterError error) {
        TsLog.error("PlacementId: " + placement.placementId + ", SDK Init Failed: " + error);
        // With no listener, the failure is only logged.
        if (listener != null) {
            listener.onLoadFailed(requestId, error.getCode(), error.getMessage());
        }
    }
}
