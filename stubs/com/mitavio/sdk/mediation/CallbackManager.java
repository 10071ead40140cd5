// Stand-in for the SDK's callback registry (the SDK is its maker's and not served): custom events
// report to the callback registered under their placement id.
package com.mitavio.sdk.mediation;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

    private static final CallbackManager INSTANCE = new CallbackManager();
    private final Map<String, Callback> callbacks = new HashMap<>();

    public static CallbackManager getInstance() {
        return INSTANCE;
    }

    public void addCallback(String placementId, Callback callback) {
        callbacks.put(placementId, callback);
    }

    public void removeCallback(String placementId) {
        callbacks.remove(placementId);
    }

    public Callback getCallback(String placementId) {
        return callbacks.get(placementId);
    }
}
