/*
 * A dialog whose only content is a padded TextView. render writes adInfo's title and description
 * on two lines, as in "Native 1002\nInstance 2", so adInfo must be set before render. nativeEvent
 * is stored but not read here.
 */
package com.mitavio.testsuite.ads;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.mitavio.sdk.mediation.CustomNativeEvent;
import com.mitavio.sdk.nativead.AdInfo;

/**
 * Shows the text of a loaded native ad.
 */
public class NativeAdDialog extends Dialog {

    public CustomNativeEvent nativeEvent;
    public AdInfo adInfo;
    public final TextView textView;

    public NativeAdDialog(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setPadding(48, 48, 48, 48);
        setContentView(textView);
    }

    public void render() {
        textView.setText(adInfo.getTitle() + "\n" + adInfo.getDesc());
    }
}
