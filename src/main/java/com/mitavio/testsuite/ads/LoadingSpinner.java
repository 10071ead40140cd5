/*
 * A Drawable driven by a 0-to-1 ValueAnimator. Each frame, the update listener calls
 * applyProgress, which derives trims and rotation from the progress and the cycle's starting
 * values, then invalidates. draw then paints one stroke arc in the current step colour. All
 * drawing state sits in the Ring, which SpinnerAnimatorListener receives as well. start and stop
 * are the controls; a start while running only sets flags for the cycle's end.
 */
package com.mitavio.testsuite.ads;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.mitavio.testsuite.R;

/**
 * A spinning arc shown while a load is pending. Each 1332 ms cycle grows the arc's head, then
 * its tail, and turns it a quarter; SpinnerAnimatorListener moves it to the next colour step on
 * each repeat.
 */
public class LoadingSpinner extends Drawable {

    public final Ring ring = new Ring();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcBounds = new RectF();
    /**
     * Its value is the progress through one cycle.
     */
    public final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    public float rotationCount;
    public boolean restartPending;

    public LoadingSpinner(Context context) {
        ring.steps = new int[]{ContextCompat.getColor(context, R.color.adts_46A8EE),
                ContextCompat.getColor(context, R.color.adts_0CA050),
                ContextCompat.getColor(context, R.color.adts_F8B400),
                ContextCompat.getColor(context, R.color.adts_DF2E30)};
        paint.setStyle(Paint.Style.STROKE);
        // A 6 px stroke, which draw also insets the bounds by so the stroke stays inside them.
        paint.setStrokeWidth(6);
        animator.setDuration(1332);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> applyProgress((float) animation.getAnimatedValue(), ring, false));
        animator.addListener(new SpinnerAnimatorListener(this, ring));
    }

    /**
     * A start while spinning restarts from the top once the current cycle ends.
     */
    public void start() {
        if (animator.isRunning()) {
            restartPending = true;
            ring.needsReset = true;
        } else {
            animator.start();
        }
    }

    public void stop() {
        animator.cancel();
    }

    public void applyProgress(float progress, Ring ring, boolean lastFrame) {
        // The head grows during the first half and the tail follows in the second. At progress
        // 0.25, endTrim = start + 0.375 and startTrim is unchanged. At 0.75, endTrim = start +
        // 0.75 and startTrim = start + 0.375, while rotation is start + 0.1875.
        ring.endTrim = ring.startingEndTrim + 0.75f * Math.min(progress * 2, 1f);
        ring.startTrim = ring.startingStartTrim + 0.75f * Math.max(progress * 2 - 1, 0f);
        ring.rotation = ring.startingRotation + 0.25f * progress;
        // The update listener always passes false, so this reset happens only when another caller
        // passes lastFrame true. The arc then begins again from zero.
        if (lastFrame && ring.needsReset) {
            ring.startTrim = 0;
            ring.endTrim = 0;
            ring.rotation = 0;
        }
        // Requests a redraw from whatever the drawable is attached to.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        arcBounds.set(getBounds());
        arcBounds.inset(paint.getStrokeWidth(), paint.getStrokeWidth());
        paint.setColor(ring.steps[ring.stepIndex]);
        // The sweep is at least 10 degrees, so the arc stays visible when both trims are equal, as
        // at the start of a cycle.
        float sweep = Math.max((ring.endTrim - ring.startTrim) * 360, 10);
        // Turns become degrees. For example, startTrim 0.375 plus rotation 0.1875 gives 202.5°.
        canvas.drawArc(arcBounds, (ring.startTrim + ring.rotation) * 360, sweep, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because only the arc is painted and the rest stays transparent.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The arc: trims and rotation in turns, their values at the start of the cycle, and the colour
     * steps it cycles through.
     */
    public static class Ring {
        public float startTrim;
        public float endTrim;
        public float rotation;
        public float startingStartTrim;
        public float startingEndTrim;
        public float startingRotation;
        public int[] steps;
        /**
         * draw reads steps[stepIndex], so the index must stay within the four colours.
         */
        public int stepIndex;
        public boolean needsReset;

        public void setStepIndex(int index) {
            stepIndex = index;
        }
    }
}
