package co.galtefen.alsma.webrtc.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the ripples around a caller's avatar: each circle grows and fades out, over and over, the
 * circles starting one after another so that they spread evenly.
 */
public class RippleAnimationsHandler {

    private static final long RIPPLE_DURATION = 2000L;
    private static final float MAX_SCALE = 2f;

    private final SparseArray<View> mRipples = new SparseArray<>();
    private final List<Animator> mRunning = new ArrayList<>();

    public RippleAnimationsHandler() {
    }

    /** Takes the circle with the given index (a later circle with the same index replaces it). */
    public void initRipples(int index, View ripple) {
        View old = mRipples.get(index);
        if (old != null && old != ripple) {
            stopAnimations();
        }
        ripple.setAlpha(0f);
        mRipples.put(index, ripple);
    }

    /** Starts the ripples again from the beginning. */
    public void playAnimation() {
        stopAnimations();
        int count = mRipples.size();
        for (int i = 0; i < count; i++) {
            View ripple = mRipples.valueAt(i);
            ObjectAnimator scaleX = repeating(ObjectAnimator.ofFloat(ripple, View.SCALE_X, 1f, MAX_SCALE));
            ObjectAnimator scaleY = repeating(ObjectAnimator.ofFloat(ripple, View.SCALE_Y, 1f, MAX_SCALE));
            ObjectAnimator alpha = repeating(ObjectAnimator.ofFloat(ripple, View.ALPHA, 1f, 0f));
            AnimatorSet set = new AnimatorSet();
            set.playTogether(scaleX, scaleY, alpha);
            set.setDuration(RIPPLE_DURATION);
            set.setStartDelay(RIPPLE_DURATION * i / count);
            set.start();
            mRunning.add(set);
        }
    }

    /** Stops the ripples and hides the circles. */
    public void stopAnimations() {
        for (Animator animator : mRunning) {
            animator.cancel();
        }
        mRunning.clear();
        for (int i = 0; i < mRipples.size(); i++) {
            View ripple = mRipples.valueAt(i);
            ripple.setScaleX(1f);
            ripple.setScaleY(1f);
            ripple.setAlpha(0f);
        }
    }

    private static ObjectAnimator repeating(ObjectAnimator animator) {
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        return animator;
    }
}
