/*
 * Test helper for the host app's setup and the user's taps. configure resets AdDispatcher's static
 * fields and the MediationRegistry cache, then installs a fresh TestSuiteConfig and app key in
 * SuiteSettings, so each test starts clean. start launches TsDetailActivity with the
 * "mediation_id" extra. row, click and text drive the list, idling the main looper between steps
 * so queued answers land before anything is read.
 */
package com.mitavio.testsuite.ads;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitavio.testsuite.R;
import com.mitavio.testsuite.activities.TsDetailActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

/**
 * The host app's part, as the README shows it, and the user's taps on the instance screen.
 * Network 19 and 5 use the SDK stand-in's adapter; 7's adapter was not added; 3 is not in
 * `networks`.
 */
public class Host {

    public static void configure(String appKey) {
        // The cache is static and outlives a test, so clearing it forces groups and statuses to be
        // rebuilt from the new config.
        MediationRegistry.groups.clear();
        AdDispatcher.adapters = null;
        AdDispatcher.interstitialHolders = null;
        AdDispatcher.rewardedHolders = null;
        AdDispatcher.placementIds = null;
        AdDispatcher.dialog = null;
        TestSuiteConfig config = new TestSuiteConfig();
        config.appKey = appKey;
        // These names form adapter class names: "CrossPromote" gives CrossPromoteAdapter under the
        // adapter package, and "Zoned" gives ZonedAdapter.
        config.networks = Arrays.asList(info(19, "CrossPromote"), info(5, "CrossPromote"), info(7, "Zoned"));
        // Network 19 has ids 1 to 4 with types 0 to 3 and values "1001" to "1004", which
        // AdInstance parses as unitIds. Network 5's value is empty, network 7's value becomes its
        // zone, and network 3 has no entry in networks.
        config.adNetworks = Arrays.asList(
                network(19, "CrossPromote", detail(1, 0, "1001"), detail(2, 1, "1002"),
                        detail(3, 2, "1003"), detail(4, 3, "1004")),
                network(5, "EmptyId", detail(5, 0, "")),
                network(7, "Zoned", detail(6, 2, "zone-1")),
                network(3, "Unlisted", detail(7, 0, "fb-1")));
        // Both places get the key: NetworkConfigs.find reads config.appKey, and
        // SuiteSettings.appKey is the one meant for SDK init.
        SuiteSettings.getInstance().appKey = appKey;
        SuiteSettings.getInstance().config = config;
    }

    public static ActivityController<TsDetailActivity> start(int adnId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TsDetailActivity.class)
                .putExtra("mediation_id", adnId);
        ActivityController<TsDetailActivity> controller =
                Robolectric.buildActivity(TsDetailActivity.class, intent).setup();
        idle();
        return controller;
    }

    public static void idle() {
        // Runs main-looper tasks due within the next 100 ms, including posted callbacks.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static RecyclerView list(TsDetailActivity activity) {
        return activity.findViewById(R.id.adts_recycler_view);
    }

    public static View row(RecyclerView list, int row) {
        // Scrolling first makes sure a holder exists, since findViewHolderForAdapterPosition
        // returns null for a row that is not laid out.
        list.scrollToPosition(row);
        idle();
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    public static void click(RecyclerView list, int row, int viewId) {
        // Idling after the click lets answers posted to the main looper reach the row before its
        // text is read.
        row(list, row).findViewById(viewId).performClick();
        idle();
    }

    public static String text(RecyclerView list, int row, int viewId) {
        return ((TextView) row(list, row).findViewById(viewId)).getText().toString();
    }

    public static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's current, possibly filtered, list rather than allInstances.
        for (AdInstance instance : ((InstanceAdapter) list.getAdapter()).instances) {
            names.add(instance.name);
        }
        return names;
    }

    static TestSuiteConfig.NetworkInfo info(int id, String name) {
        TestSuiteConfig.NetworkInfo info = new TestSuiteConfig.NetworkInfo();
        info.id = id;
        info.name = name;
        return info;
    }

    static TestSuiteConfig.AdNetwork network(int id, String name, TestSuiteConfig.AdNetwork.PlacementDetail... details) {
        TestSuiteConfig.AdNetwork network = new TestSuiteConfig.AdNetwork();
        network.id = id;
        network.name = name;
        network.placements = Arrays.asList(details);
        return network;
    }

    static TestSuiteConfig.AdNetwork.PlacementDetail detail(int id, int type, String value) {
        TestSuiteConfig.AdNetwork.PlacementDetail detail = new TestSuiteConfig.AdNetwork.PlacementDetail();
        detail.id = id;
        detail.type = type;
        // For example, detail(2, 1, "1002") is named "Instance 2", the second line of the native
        // dialog's text.
        detail.name = "Instance " + id;
        detail.value = value;
        return detail;
    }
}
