/*
 * Robolectric tests that drive AdDispatcher both through the real detail screen and by direct
 * calls. Each test first calls Host.configure, which resets AdDispatcher's static state and the
 * registry and installs one config. It then starts the activity for a network id and either taps
 * rows or calls loadAd and showAdByType with a Recorder. Row status text is the visible result of
 * InstanceAdapter.update.
 */
package com.mitavio.testsuite.ads;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitavio.sdk.mediation.CallbackManager;
import com.mitavio.sdk.mediation.CustomAdEvent;
import com.mitavio.sdk.mediation.CustomAdsAdapter;
import com.mitavio.sdk.mediation.RewardedVideoCallback;
import com.mitavio.sdk.mobileads.CrossPromoteAdapter;
import com.mitavio.testsuite.R;
import com.mitavio.testsuite.activities.TsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdDispatcherTest {

    /** Records what AdDispatcher reports, one line an answer. */
    static class Recorder implements AdListener {
        /**
         * Lines are kept in arrival order. An empty code leaves two spaces, as in "showFailed 1
         * Ad Show Failed".
         */
        final List<String> events = new ArrayList<>();

        @Override
        public void onLoaded(int requestId, CustomAdEvent event, Object ad) {
            events.add("loaded " + requestId);
        }

        @Override
        public void onLoadFailed(int requestId, String code, String message) {
            events.add("loadFailed " + requestId + " " + code + " " + message);
        }

        @Override
        public void onShowSuccess(int requestId) {
            events.add("shown " + requestId);
        }

        @Override
        public void onShowFailed(int requestId, String code, String message) {
            events.add("showFailed " + requestId + " " + code + " " + message);
        }
    }

    /**
     * Starts the screen for adnId, taps Load on row 0 and returns its status text. Host.configure
     * must run first.
     */
    private static String loadFirstRow(int adnId) {
        RecyclerView list = Host.list(Host.start(adnId).get());
        Host.click(list, 0, R.id.adts_item_load);
        return Host.text(list, 0, R.id.adts_item_status);
    }

    @Test
    public void loadsEveryFormatFromItsRowAndLeavingReleasesTheCallbacks() {
        Host.configure("app-key");
        ActivityController<TsDetailActivity> controller = Host.start(19);
        RecyclerView list = Host.list(controller.get());
        for (int row = 0; row < 4; row++) {
            Host.click(list, row, R.id.adts_item_load);
            assertEquals("SUCCESS", Host.text(list, row, R.id.adts_item_status));
        }
        // The TreeSet sorts the ids and removes duplicates, so registration order does not matter.
        assertEquals(Arrays.asList("1001", "1002"), new ArrayList<>(new java.util.TreeSet<>(AdDispatcher.placementIds)));
        controller.destroy();
        assertNull(AdDispatcher.placementIds);
        assertNull(CallbackManager.getInstance().getCallback("1001"));
    }

    @Test
    public void showsEveryLoadedFormatAndDismissingNeedsANewLoad() {
        Host.configure("app-key");
        RecyclerView list = Host.list(Host.start(19).get());
        for (int row = 0; row < 4; row++) {
            Host.click(list, row, R.id.adts_item_load);
        }
        Host.click(list, 0, R.id.adts_item_show);
        BannerDialog banner = (BannerDialog) ShadowDialog.getLatestDialog();
        assertTrue(banner.isShowing());
        // The loaded banner's view is a TextView reading "Banner 1001".
        assertEquals("Banner 1001", ((TextView) banner.container.getChildAt(0)).getText().toString());
        banner.dismiss();
        // Idling lets the dismiss work run. Afterwards 1001's callback is gone, so the next show
        // fails.
        Host.idle();
        assertNull(CallbackManager.getInstance().getCallback("1001"));
        Host.click(list, 0, R.id.adts_item_show);
        // The row keeps SUCCESS because show answers pass a null status. The message is "Show
        // failed: " plus describe with an empty code.
        assertEquals("SUCCESS  Show failed: Ad Show Failed", Host.text(list, 0, R.id.adts_item_status));

        Host.click(list, 1, R.id.adts_item_show);
        NativeAdDialog nativeAd = (NativeAdDialog) ShadowDialog.getLatestDialog();
        assertTrue(nativeAd.isShowing());
        assertEquals("Native 1002\nInstance 2", nativeAd.textView.getText().toString());

        // Rewarded row: the first show succeeds and the second gets NOT_READY, since the loaded ad
        // has been used.
        Host.click(list, 2, R.id.adts_item_show);
        assertEquals("SUCCESS", Host.text(list, 2, R.id.adts_item_status));
        Host.click(list, 2, R.id.adts_item_show);
        assertEquals("SUCCESS  Show failed: NOT_READY Show failed: no ad loaded for 1003",
                Host.text(list, 2, R.id.adts_item_status));
        Host.click(list, 3, R.id.adts_item_show);
        assertEquals("SUCCESS", Host.text(list, 3, R.id.adts_item_status));
    }

    @Test
    public void loadFailuresReachTheRow() {
        Host.configure("app-key");
        assertEquals("FAILED  Ad Load Failed", loadFirstRow(3));
        assertEquals("FAILED  java.lang.ClassNotFoundException: com.mitavio.sdk.mobileads.ZonedAdapter",
                loadFirstRow(7));
        assertEquals("FAILED  EMPTY_PLACEMENT_ID Load failed: empty placement id", loadFirstRow(5));
        // This also clears the registry, so network 19's group is rebuilt with fresh statuses.
        Host.configure("");
        assertEquals("FAILED  EMPTY_APP_KEY Init failed: empty app key", loadFirstRow(19));
    }

    @Test
    public void showBeforeLoadAndAContextThatIsNotAnActivityFail() {
        Host.configure("app-key");
        Activity activity = Host.start(19).get();
        Recorder recorder = new Recorder();
        List<AdInstance> instances = MediationRegistry.getMediation(19).instances;
        AdDispatcher.showAdByType(1, activity, 19, instances.get(0).placement, recorder);
        AdDispatcher.showAdByType(2, activity, 19, instances.get(1).placement, recorder);
        AdDispatcher.showAdByType(3, activity, 19, instances.get(3).placement, recorder);
        AdDispatcher.loadAd(4, RuntimeEnvironment.getApplication(), 19, instances.get(0).placement, recorder);
        AdDispatcher.showAdByType(5, RuntimeEnvironment.getApplication(), 19, instances.get(0).placement, recorder);
        assertEquals(Arrays.asList("showFailed 1  Ad Show Failed", "showFailed 2  Ad Show Failed",
                "showFailed 3 NOT_READY Show failed: no ad loaded for 1004",
                "showFailed 4  Context is not Activity", "showFailed 5  Context is not Activity"),
                recorder.events);
    }

    @Test
    public void network19IsAddressedByItsUnitId() {
        Host.configure("app-key");
        Activity activity = Host.start(19).get();
        Recorder recorder = new Recorder();
        InstancePlacement placement = new InstancePlacement();
        placement.placementId = "p-1";
        placement.unitId = 42;
        placement.adType = 2;
        AdDispatcher.loadAd(1, activity, 19, placement, recorder);
        assertNotNull(AdDispatcher.rewardedHolders.get("19_42"));
        AdDispatcher.showAdByType(1, activity, 19, placement, recorder);
        placement.adType = 0;
        AdDispatcher.loadAd(2, activity, 19, placement, recorder);
        assertEquals("42", placement.callbackKey);
        assertEquals(Arrays.asList("loaded 1", "shown 1", "loaded 2"), recorder.events);
    }

    @Test
    public void network7GetsItsZoneIds() {
        Host.configure("app-key");
        Activity activity = Host.start(7).get();
        List<Map<String, Object>> seen = new ArrayList<>();
        CustomAdsAdapter adapter = new CrossPromoteAdapter() {
            @Override
            public void initRewardedVideo(Activity activity, Map<String, Object> dataMap,
                                          RewardedVideoCallback callback) {
                seen.add(dataMap);
                super.initRewardedVideo(activity, dataMap, callback);
            }
        };
        // This must follow Host.configure, which sets adapters to null.
        AdDispatcher.adapters = new SparseArray<>();
        AdDispatcher.adapters.put(7, adapter);
        Recorder recorder = new Recorder();
        AdDispatcher.loadAd(1, activity, 7, MediationRegistry.getMediation(7).instances.get(0).placement, recorder);
        assertEquals(Collections.singletonList("zone-1"), seen.get(0).get("zoneIds"));
        assertEquals(Collections.singletonList("loaded 1"), recorder.events);
    }

    @Test
    public void anAppPlacementFallsBackToItsIdForTheAppKey() {
        Host.configure("");
        Activity activity = Host.start(5).get();
        Recorder recorder = new Recorder();
        AppPlacement app = new AppPlacement();
        app.placementId = "app-1";
        app.adType = 3;
        InstancePlacement instance = new InstancePlacement();
        instance.placementId = "ins-1";
        instance.adType = 3;
        AdDispatcher.loadAd(1, activity, 5, app, recorder);
        AdDispatcher.loadAd(2, activity, 5, instance, recorder);
        assertEquals(Arrays.asList("loaded 1", "loadFailed 2 EMPTY_APP_KEY Empty app key"), recorder.events);
    }
}
