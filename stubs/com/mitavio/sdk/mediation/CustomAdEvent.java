// Stand-in for the SDK's custom event (the SDK is its maker's and not served): a load with an empty
// placement id fails, any other makes the ad and reports it to the callback registered for it.
package com.mitavio.sdk.mediation;

import android.app.Activity;
import android.text.TextUtils;

import java.util.Map;

public abstract class CustomAdEvent {

    public void loadAd(Activity activity, Map<String, String> config) {
        String placementId = config.get("PlacementId");
        Callback callback = CallbackManager.getInstance().getCallback(placementId);
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(placementId)) {
            callback.onInsError(placementId, getClass().getName(),
                    new AdapterError("EMPTY_PLACEMENT_ID", "Load failed: empty placement id"));
        } else {
            callback.onInsReady(placementId, getClass().getName(), createAd(activity, config));
        }
    }

    protected abstract Object createAd(Activity activity, Map<String, String> config);
}
