package com.mitavio.testsuite.ads;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.mitavio.sdk.mediation.CustomAdEvent;

/**
 * Shows a loaded banner view; a later banner replaces the one before.
 */
public class BannerDialog extends Dialog {

    public final FrameLayout container;

    public BannerDialog(Context context) {
        super(context);
        container = new FrameLayout(context);
        setContentView(container);
    }

    /**
     * The container is cleared first, so the dialog holds at most one banner view.
     */
    public void setAd(CustomAdEvent event, View view) {
        container.removeAllViews();
        container.addView(view);
    }
}
