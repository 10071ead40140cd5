package com.mitavio.testsuite.ads;

import android.animation.Animator;

/**
 * On each repeat, the spinner's arc state advances to the next step of animState.steps, cycling
 * back to the first.
 */
public class SpinnerAnimatorListener implements Animator.AnimatorListener {

    public final LoadingSpinner spinner;
    public final LoadingSpinner.Ring animState;

    public SpinnerAnimatorListener(LoadingSpinner spinner, LoadingSpinner.Ring animState) {
        this.spinner = spinner;
        this.animState = animState;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Each fresh start resets the rotation count.
        spinner.rotationCount = 0;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Apply the final frame, remember the current arc and move on to the next step.
        spinner.applyProgress(1f, animState, true);
        animState.startingStartTrim = animState.startTrim;
        animState.startingEndTrim = animState.endTrim;
        animState.startingRotation = animState.rotation;
        // The modulo wraps the step index. For example, with 4 steps, index 3 becomes 0.
        animState.setStepIndex((animState.stepIndex + 1) % animState.steps.length);
        if (spinner.restartPending) {
            // A restart was requested: run the animation again from the beginning.
            spinner.restartPending = false;
            animation.cancel();
            // The restart uses a fixed 1332 ms duration for each cycle.
            animation.setDuration(1332);
            animation.start();
            if (animState.needsReset) {
                animState.needsReset = false;
            }
        } else {
            // Count one more rotation.
            spinner.rotationCount += 1f;
        }
    }

}
