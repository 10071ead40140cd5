/*
 * Robolectric unit tests for the smaller view parts. They cover LoadingSpinner's per-repeat
 * stepping and pending restart, and RoundCornerHelper's radii from attributes and from its size.
 * They also check WeakHandler delivery with and without an owner, that each resource named by
 * TestStatus and AdNetworkRegistry resolves, and that TsLog writes only when enabled. Time-based
 * checks move the main looper's clock with advance instead of sleeping.
 */
package com.mitavio.testsuite.ads;

import android.animation.Animator;
import android.app.Application;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.mitavio.testsuite.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewPartsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * idleFor moves the paused main looper's clock ahead and runs every message and animation
     * frame due by then; advance(0) runs only what is already due.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Robolectric ends an infinite animator after its first repeat, so later repeats are called here. */
    @Test
    public void spinnerStepsOnEachRepeatWrapsAndRestartsWhenPending() {
        LoadingSpinner spinner = new LoadingSpinner(app);
        spinner.start();
        // By 1400 ms the animator has repeated once: step 1, one rotation, and a starting end trim
        // near 0.75.
        advance(1400);
        assertEquals(1, spinner.ring.stepIndex);
        assertEquals(1f, spinner.rotationCount, 0);
        assertEquals(0.75f, spinner.ring.startingEndTrim, 0.01f);
        Animator.AnimatorListener listener = spinner.animator.getListeners().get(0);
        // Three more repeats wrap stepIndex from 1 back to 0, while rotationCount keeps counting
        // up to 4.
        for (int i = 0; i < 3; i++) {
            listener.onAnimationRepeat(spinner.animator);
        }
        assertEquals(0, spinner.ring.stepIndex);
        assertEquals(4f, spinner.rotationCount, 0);

        // A start while running resets rotationCount, since one repeat gives 1 rather than 5; a
        // second start only marks restartPending.
        spinner.start();
        listener.onAnimationRepeat(spinner.animator);
        assertEquals(1f, spinner.rotationCount, 0);
        spinner.start();
        assertTrue(spinner.restartPending);
        // The pending restart is taken on the next repeat: rotation and startingRotation go back
        // to 0 and needsReset is cleared. The animator keeps running, and stepIndex still
        // advances, 0 to 1 to 2 over the two repeats.
        listener.onAnimationRepeat(spinner.animator);
        assertFalse(spinner.restartPending);
        assertFalse(spinner.ring.needsReset);
        assertTrue(spinner.animator.isRunning());
        assertEquals(0f, spinner.rotationCount, 0);
        assertEquals(0f, spinner.ring.startingRotation, 0);
        assertEquals(2, spinner.ring.stepIndex);
        spinner.stop();
    }

    /**
     * init reads the attributes into a new helper and uses a plain View as its host.
     */
    private RoundCornerHelper helper(AttributeSet attrs) {
        RoundCornerHelper helper = new RoundCornerHelper();
        helper.init(app, attrs, new View(app));
        return helper;
    }

    @Test
    public void roundCornerRadiiFollowTheirAttributes() {
        RoundCornerHelper general = helper(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adts_rRadius, "10px").build());
        // Radii come in pairs per corner in the order top-left, top-right, bottom-right,
        // bottom-left, so one adts_rRadius of 10 fills all eight.
        assertArrayEquals(new float[]{10, 10, 10, 10, 10, 10, 10, 10}, general.radii, 0);
        // corner attribute, then top or bottom, then left or right
        RoundCornerHelper sides = helper(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adts_rTopRadius, "20px")
                .addAttribute(R.attr.adts_rLeftRadius, "5px")
                .addAttribute(R.attr.adts_rBottomRightRadius, "3px").build());
        // Top's 20 beats left's 5 at top-left, and bottom-right's own 3 wins there. Bottom-left
        // has no corner or bottom value, so left's 5 applies.
        assertArrayEquals(new float[]{20, 20, 20, 20, 3, 3, 5, 5}, sides.radii, 0);
    }

    @Test
    public void circularRadiiComeFromTheShorterSideLessTheStroke() {
        RoundCornerHelper helper = new RoundCornerHelper();
        helper.circular = true;
        helper.strokeWidth = 4;
        helper.init(app, Robolectric.buildAttributeSet().addAttribute(R.attr.adts_rRadius, "10px").build(),
                new View(app));
        // Circular mode ignores the 10px radius. For 100 by 60, half of the shorter side (30) less
        // the 4px stroke is 26. strokeRadii are 4 less again (22), and insetRect's right edge sits
        // half a stroke (2) in from 100.
        helper.onSizeChanged(100, 60);
        assertArrayEquals(new float[]{26, 26, 26, 26, 26, 26, 26, 26}, helper.radii, 0);
        assertArrayEquals(new float[]{22, 22, 22, 22, 22, 22, 22, 22}, helper.strokeRadii, 0);
        assertEquals(98f, helper.insetRect.right, 0);
    }

    @Test
    public void weakHandlerDeliversToALiveOwnerAndDropsWithoutOne() {
        List<Integer> received = new ArrayList<>();
        MessageCallback owner = msg -> received.add(msg.what);
        WeakHandler handler = new WeakHandler(owner, Looper.getMainLooper());
        handler.sendEmptyMessage(1);
        // A handler with a null owner drops message 2 without throwing, so only 1 is received.
        new WeakHandler(null, Looper.getMainLooper()).sendEmptyMessage(2);
        advance(0);
        assertEquals(Collections.singletonList(1), received);
        // The handler keeps its owner weakly, and the local variable keeps the lambda alive, so
        // get still returns it.
        assertSame(owner, handler.owner.get());
    }

    @Test
    public void everyStatusAndNetworkIconResourceResolves() {
        for (TestStatus status : TestStatus.values()) {
            // getDrawable and getColor throw for an id that does not resolve, so the bare getColor
            // call is itself the check.
            assertNotNull(app.getDrawable(status.iconRes));
            assertNotNull(app.getDrawable(status.badgeRes));
            app.getColor(status.bgColorRes);
        }
        // ERROR's background is its text colour 0xDF2E30 at alpha 0x14 instead of 0xFF.
        assertEquals(0x14DF2E30, app.getColor(TestStatus.ERROR.bgColorRes));
        assertEquals(0xFFDF2E30, app.getColor(TestStatus.ERROR.textColorRes));
        // iconResMap is walked by index with valueAt, so every registered network's icon is
        // checked.
        for (int i = 0; i < AdNetworkRegistry.iconResMap.size(); i++) {
            assertNotNull(app.getDrawable(AdNetworkRegistry.iconResMap.valueAt(i)));
        }
        assertEquals(0, AdNetworkRegistry.getIconRes(42));
    }

    @Test
    public void tsLogWritesOnlyWhenEnabled() {
        // The error written while disabled leaves nothing under the tag; only the later debug
        // line, at Log.DEBUG, appears.
        TsLog.enabled = false;
        TsLog.error("hidden");
        TsLog.enabled = true;
        TsLog.debug("shown");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MitaVioTS");
        assertEquals(1, logs.size());
        assertEquals(Log.DEBUG, logs.get(0).type);
        assertEquals("shown", logs.get(0).msg);
    }
}
