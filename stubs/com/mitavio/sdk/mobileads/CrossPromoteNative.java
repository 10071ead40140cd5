// Stand-in for one network's native event (the SDK is its maker's and not served): the ad's text
// comes from the request.
package com.mitavio.sdk.mobileads;

import android.app.Activity;

import com.mitavio.sdk.mediation.CustomNativeEvent;
import com.mitavio.sdk.nativead.AdInfo;

import java.util.Map;

public class CrossPromoteNative extends CustomNativeEvent {
    @Override
    protected Object createAd(Activity activity, Map<String, String> config) {
        return new AdInfo("Native " + config.get("PlacementId"), "Instance " + config.get("InstanceId"));
    }
}
