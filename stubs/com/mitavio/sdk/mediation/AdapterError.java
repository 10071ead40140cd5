// Stand-in for the SDK's adapter error (the SDK is its maker's and not served).
package com.mitavio.sdk.mediation;

public class AdapterError {

    private final String code;
    private final String message;

    public AdapterError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
