package com.mitavio.testsuite.activities;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mitavio.testsuite.R;
import com.mitavio.testsuite.ads.AdDispatcher;
import com.mitavio.testsuite.ads.AdNetworkRegistry;
import com.mitavio.testsuite.ads.FilterView;
import com.mitavio.testsuite.ads.InstanceFragment;
import com.mitavio.testsuite.ads.MediationGroup;
import com.mitavio.testsuite.ads.MediationRegistry;

/**
 * The suite's start: the host starts it with the int extra "mediation_id", an ad network id. It
 * shows that network's icon, name and SDK version over the list of its instances.
 */
public class TsDetailActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adts_activity_detail);
        // A missing extra gives -1; unless a network has id -1, no group is found and the title's
        // name is empty.
        int adnId = getIntent().getIntExtra("mediation_id", -1);
        MediationGroup group = MediationRegistry.getMediation(adnId);
        String name = group == null ? "" : group.name;
        ((ImageView) findViewById(R.id.adts_detail_icon)).setImageResource(AdNetworkRegistry.getIconRes(adnId));
        ((TextView) findViewById(R.id.adts_detail_title)).setText(
                name + "  SDK " + AdNetworkRegistry.getSdkVersion(adnId, name));
        // After a recreation the fragment manager restores the list fragment itself, and replacing
        // it here would discard the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.adts_detail_container, InstanceFragment.newInstance(adnId))
                    .commit();
        }
    }

    /**
     * Lays the filter panel over the screen, adding it on first use.
     */
    public void showFilterView(FilterView filterView) {
        // The panel is added to the root only once; later calls just make it visible again.
        if (filterView.getParent() == null) {
            ((FrameLayout) findViewById(R.id.adts_detail_root)).addView(filterView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        filterView.setVisibility(View.VISIBLE);
    }

    public void hideFilterView(FilterView filterView) {
        filterView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The ids are static and outlive the screen; the tests expect them null afterwards and the
        // "1001" load callback gone.
        AdDispatcher.clearPlacementIds();
    }
}
