// Stand-in for the SDK's entry point (the SDK is its maker's and not served): init checks the app key.
package com.mitavio.sdk;

import android.app.Activity;
import android.text.TextUtils;

import com.mitavio.sdk.mediation.AdapterError;

public final class OmAds {

    public enum AD_TYPE { NONE }

    public static void init(Activity activity, InitConfiguration configuration, InitCallback callback) {
        if (TextUtils.isEmpty(configuration.appKey)) {
            callback.onError(new AdapterError("EMPTY_APP_KEY", "Init failed: empty app key"));
        } else {
            callback.onSuccess();
        }
    }
}
