// Stand-in for the SDK's custom event callback (the SDK is its maker's and not served).
package com.mitavio.sdk.mediation;

public abstract class Callback {
    public abstract void onInsReady(String placementId, String adSourceId, Object ad);

    public abstract void onInstanceClick(String placementId, String adSourceId);

    public abstract void onInsError(String placementId, String adSourceId, String msg);

    public abstract void onInsError(String placementId, String adSourceId, AdapterError error);
}
