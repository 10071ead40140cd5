/*
 * Robolectric tests drive TsDetailActivity: each one configures the host with an app key, starts
 * the activity for a network id, and then checks what the fragment shows. That covers the header,
 * the RecyclerView rows, the empty view and the filter panel. Network 19 yields four instance
 * rows, network 42 yields the empty view, and network 3 has an icon but no SDK version. Rows are
 * read back through the row view ids, so the assertions follow what the adapter binds.
 */
package com.mitavio.testsuite.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mitavio.testsuite.R;
import com.mitavio.testsuite.activities.TsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class TsDetailActivityTest {

    /** The README's start: the host's settings, then TsDetailActivity for network 19. */
    @Test
    public void startsFromTheReadmeExampleWithItsRows() {
        Host.configure("app-key");
        TsDetailActivity activity = Host.start(19).get();
        RecyclerView list = Host.list(activity);
        // The title and every row's name, format and status go to standard output so a run shows
        // the screen, and no assertion depends on this printout.
        System.out.println("TsDetailActivity: "
                + ((TextView) activity.findViewById(R.id.adts_detail_title)).getText());
        for (int row = 0; row < list.getAdapter().getItemCount(); row++) {
            System.out.println("  " + Host.text(list, row, R.id.adts_item_name) + " | "
                    + Host.text(list, row, R.id.adts_item_format) + " | "
                    + Host.text(list, row, R.id.adts_item_status));
        }
        // With nothing loaded yet, the second row (index 1) is the native Instance 2 and reads
        // WAITING.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("Instance 2", Host.text(list, 1, R.id.adts_item_name));
        assertEquals("Native", Host.text(list, 1, R.id.adts_item_format));
        assertEquals("WAITING", Host.text(list, 1, R.id.adts_item_status));
    }

    /** Detaching and attaching the fragment rebuilds its view; the rows are not added twice. */
    @Test
    public void aRebuiltViewKeepsOneRowPerInstance() {
        Host.configure("app-key");
        TsDetailActivity activity = Host.start(19).get();
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.adts_detail_container);
        // commitNow runs each transaction at once, so the view is destroyed by the detach and
        // recreated by the attach before the count; a count of 8 would mean the rows were appended
        // again.
        manager.beginTransaction().detach(fragment).commitNow();
        manager.beginTransaction().attach(fragment).commitNow();
        assertEquals(4, Host.list(activity).getAdapter().getItemCount());
    }

    @Test
    public void unknownNetworkShowsTheEmptyView() {
        Host.configure("app-key");
        // Network 42 has no icon either: AdNetworkRegistry.getIconRes(42) is 0 in ViewPartsTest,
        // which matches the null drawable here.
        TsDetailActivity activity = Host.start(42).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adts_no_instance).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adts_recycler_view).getVisibility());
        assertNull(((ImageView) activity.findViewById(R.id.adts_detail_icon)).getDrawable());
    }

    /** The SDK stand-in's version is read by method; network 3's SDK, read by field, is absent. */
    @Test
    public void headerShowsTheNetworksIconNameAndSdkVersion() {
        Host.configure("app-key");
        TsDetailActivity activity = Host.start(19).get();
        assertNotNull(((ImageView) activity.findViewById(R.id.adts_detail_icon)).getDrawable());
        assertEquals("CrossPromote  SDK stand-in 1.0",
                ((TextView) activity.findViewById(R.id.adts_detail_title)).getText().toString());
        activity = Host.start(3).get();
        assertNotNull(((ImageView) activity.findViewById(R.id.adts_detail_icon)).getDrawable());
        // With no version the title keeps its trailing space after "SDK", while the icon still
        // resolves.
        assertEquals("Unlisted  SDK ",
                ((TextView) activity.findViewById(R.id.adts_detail_title)).getText().toString());
    }

    @Test
    public void filtersByStatusAndFormatClearsAndCloses() {
        Host.configure("app-key");
        TsDetailActivity activity = Host.start(19).get();
        RecyclerView list = Host.list(activity);
        View fab = activity.findViewById(R.id.adts_instance_fab);
        View emptyView = activity.findViewById(R.id.adts_no_instance);
        // Loading row 0 first gives Instance 1 a success status, so the success chip below has
        // exactly one row to match.
        Host.click(list, 0, R.id.adts_item_load);

        // The FAB opens the panel, and the same filterView object is reused across every round
        // below, so chip states carry over from one round to the next.
        fab.performClick();
        FilterView filter = ((InstanceFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.adts_detail_container)).filterView;
        assertEquals(View.VISIBLE, filter.getVisibility());
        filter.successChip.setChecked(true);
        filter.applyButton.performClick();
        assertEquals(View.GONE, filter.getVisibility());
        assertEquals(Collections.singletonList("Instance 1"), Host.names(list));

        fab.performClick();
        // successChip is still checked from the previous round, so a row must be both successful
        // and native, which no row is.
        filter.nativeChip.setChecked(true);
        filter.applyButton.performClick();
        assertEquals(View.VISIBLE, emptyView.getVisibility());

        fab.performClick();
        // Native and interstitial are now both checked with no status chip, and the two formats
        // act as alternatives: native Instance 2 and Instance 4 both show.
        filter.successChip.setChecked(false);
        filter.interstitialChip.setChecked(true);
        filter.applyButton.performClick();
        assertEquals(View.GONE, emptyView.getVisibility());
        assertEquals(Arrays.asList("Instance 2", "Instance 4"), Host.names(list));

        fab.performClick();
        // Clear only unchecks the chips; the list changes when Apply is pressed, and then all four
        // rows return.
        filter.clearButton.performClick();
        assertFalse(filter.nativeChip.isChecked());
        filter.applyButton.performClick();
        assertEquals(4, Host.names(list).size());

        fab.performClick();
        filter.nativeChip.setChecked(true);
        // Close hides the panel without applying the newly checked native chip, so all four rows
        // remain.
        filter.closeButton.performClick();
        assertEquals(View.GONE, filter.getVisibility());
        assertEquals(4, Host.names(list).size());
    }
}
