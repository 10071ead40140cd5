// Stand-in for the SDK's init callback (the SDK is its maker's and not served).
package com.mitavio.sdk;

import com.mitavio.sdk.mediation.AdapterError;

public interface InitCallback {
    void onSuccess();

    void onError(AdapterError error);
}
