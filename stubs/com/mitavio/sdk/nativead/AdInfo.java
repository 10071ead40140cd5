// Stand-in for the SDK's native ad content (the SDK is its maker's and not served).
package com.mitavio.sdk.nativead;

public class AdInfo {

    private final String title;
    private final String desc;

    public AdInfo(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }
}
