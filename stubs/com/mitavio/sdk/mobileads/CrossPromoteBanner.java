// Stand-in for one network's banner event (the SDK is its maker's and not served): the banner is a
// plain view naming its placement.
package com.mitavio.sdk.mobileads;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.mitavio.sdk.mediation.CustomAdEvent;

import java.util.Map;

public class CrossPromoteBanner extends CustomAdEvent {
    @Override
    protected Object createAd(Activity activity, Map<String, String> config) {
        TextView view = new TextView(activity);
        view.setText("Banner " + config.get("PlacementId"));
        view.setBackgroundColor(Color.LTGRAY);
        view.setPadding(48, 48, 48, 48);
        return view;
    }
}
