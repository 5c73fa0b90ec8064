/*
 * Starts looping animations on Android views, and each effect repeats until something stops it.
 * Animator sets from phoneAnimation, scaleAnimation, scaleAnimationLuck and scaleAnimationMain are
 * stored per view in a shared static map. removeAnimation and removeAllAnimation use that map to
 * cancel those sets and clear the view's view animation. The other methods start animations that
 * the map never records. Every starter wraps its work in a catch that discards any exception, so a
 * bad view or argument produces no animation and no error.
 */
package com.welveno.tools.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.welveno.tools.R;

import java.util.HashMap;

public class MyAnimationUtils {

    /**
     * Maps each view to its most recently started registered animator set; the map keeps a
     * reference to the view until one of the remove methods drops the entry.
     */
    private static final HashMap<View, AnimatorSet> aniMaps = new HashMap<>();

    /**
     * Uses a view animation rather than an animator, so it is never placed in the map; clearing
     * the view's animation stops it.
     */
    public static void alphaAnimation(View view) {
        try {
            Animation alphaAnim = new AlphaAnimation(0.0f, 1.0f);
            // An infinite repeat count restarts the fade from 0 to 1 every 500 ms until
            // clearAnimation is called.
            alphaAnim.setRepeatCount(Animation.INFINITE);
            alphaAnim.setDuration(500L);
            view.startAnimation(alphaAnim);
        } catch (Exception ignored) {

        }
    }

    public static void phoneAnimation(View view) {
        try {
            AnimatorSet animSet = new AnimatorSet();
            // Keyframes in degrees: each 300 ms cycle tilts the view -6, 0, 6, 0 and back to -6,
            // about 75 ms per step, and ending on the start value makes each restart seamless.
            ObjectAnimator rotation_anim = ObjectAnimator.ofFloat(view, "rotation", -6f, 0, 6, 0, -6);
            rotation_anim.setDuration(300);
            rotation_anim.setRepeatCount(ValueAnimator.INFINITE);
            animSet.play(rotation_anim);
            animSet.start();
            // An earlier set for this view, which put replaces, is cancelled, so a second call
            // leaves no animator running out of removeAnimation's reach.
            AnimatorSet replaced = aniMaps.put(view, animSet);
            if (replaced != null) replaced.cancel();
        } catch (Exception ignored) {

        }
    }

    public static void remote(View view) {
        try {
            // Loads the rotation from the rotate_anim resource; it is a view animation and is not
            // recorded in the map.
            Animation rotateAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.rotate_anim);
            // A linear interpolator replaces whatever interpolator the resource set, so the
            // rotation runs at constant speed.
            rotateAnim.setInterpolator(new LinearInterpolator());
            view.startAnimation(rotateAnim);
        } catch (Exception ignored) {

        }
    }

    public static void removeAllAnimation() {
        // Entries are cancelled inside the loop but removed only afterwards by clear, because
        // removing from the map while iterating its key set would throw
        // ConcurrentModificationException.
        for (View view : aniMaps.keySet()) {
            aniMaps.get(view).cancel();
            view.clearAnimation();
        }
        aniMaps.clear();
    }

    public static void removeAnimation(View view) {
        // Only registered views are handled; for a view not in the map this does nothing, so a
        // view animation that alphaAnimation or remote started on it keeps running.
        if (aniMaps.get(view) != null) {
            aniMaps.get(view).cancel();
            view.clearAnimation();
            aniMaps.remove(view);
        }
    }

    public static void scaleAnimation(View view) {
        try {
            AnimatorSet animSet = new AnimatorSet();
            // Scale goes 1 to 1.1 and back to 1 over 2000 ms, 1000 ms each way; X and Y run
            // together so the view grows 10% evenly.
            ObjectAnimator scaleX_anim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1);
            ObjectAnimator scaleY_anim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1);
            scaleX_anim.setDuration(2000);
            scaleY_anim.setDuration(2000);
            scaleX_anim.setRepeatCount(ValueAnimator.INFINITE);
            scaleY_anim.setRepeatCount(ValueAnimator.INFINITE);
            animSet.playTogether(scaleX_anim, scaleY_anim);
            animSet.start();
            AnimatorSet replaced = aniMaps.put(view, animSet);
            if (replaced != null) replaced.cancel();
        } catch (Exception ignored) {

        }
    }

    /**
     * Same pulse as scaleAnimation, but the set is never stored, so neither remove method can
     * cancel it.
     */
    public static void scaleAnimation1(View view) {
        try {
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator scaleX_anim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1);
            ObjectAnimator scaleY_anim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1);
            scaleX_anim.setDuration(2000);
            scaleY_anim.setDuration(2000);
            scaleX_anim.setRepeatCount(ValueAnimator.INFINITE);
            scaleY_anim.setRepeatCount(ValueAnimator.INFINITE);
            animSet.playTogether(scaleX_anim, scaleY_anim);
            animSet.start();
        } catch (Exception ignored) {

        }
    }

    /**
     * Same pulse and registration as scaleAnimation.
     */
    public static void scaleAnimationLuck(View view) {
        try {
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator scaleX_anim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1);
            ObjectAnimator scaleY_anim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1);
            scaleX_anim.setDuration(2000);
            scaleY_anim.setDuration(2000);
            scaleX_anim.setRepeatCount(ValueAnimator.INFINITE);
            scaleY_anim.setRepeatCount(ValueAnimator.INFINITE);
            animSet.playTogether(scaleX_anim, scaleY_anim);
            animSet.start();
            AnimatorSet replaced = aniMaps.put(view, animSet);
            if (replaced != null) replaced.cancel();
        } catch (Exception ignored) {

        }
    }

    public static void scaleAnimationMain(View view) {
        try {
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator scaleX_anim = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1);
            ObjectAnimator scaleY_anim = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1);
            scaleX_anim.setDuration(2000);
            scaleY_anim.setDuration(2000);
            scaleX_anim.setRepeatCount(ValueAnimator.INFINITE);
            scaleY_anim.setRepeatCount(ValueAnimator.INFINITE);
            animSet.playTogether(scaleX_anim, scaleY_anim);
            animSet.start();
            AnimatorSet replaced = aniMaps.put(view, animSet);
            if (replaced != null) replaced.cancel();
        } catch (Exception ignored) {

        }
    }

    /**
     * Moves the view from 0 to value pixels in 2000 ms, then each restart jumps it back to 0. A
     * null value fails while unboxing and the catch swallows it. The set is not stored.
     */
    public static void translationXDownload(View view, Float value) {
        try {
            AnimatorSet animSet = new AnimatorSet();
            ObjectAnimator translationX_anim = ObjectAnimator.ofFloat(view, "translationX", 0, value);
            translationX_anim.setDuration(2000);
            translationX_anim.setRepeatCount(ValueAnimator.INFINITE);
            animSet.play(translationX_anim);
            animSet.start();
        } catch (Exception ignored) {

        }
    }


    public static void translationY(View view) {
        try {
            AnimatorSet animSet = new AnimatorSet();
            // Bobs 10 px up, back, 10 px down and back within 2500 ms, 625 ms per step; not stored
            // in the map.
            ObjectAnimator translationY_anim = ObjectAnimator.ofFloat(view, "translationY", 0, -10, 0, 10, 0);
            translationY_anim.setDuration(2500);
            translationY_anim.setRepeatCount(ValueAnimator.INFINITE);
            animSet.play(translationY_anim);
            animSet.start();
        } catch (Exception ignored) {

        }
    }

    public static void translationYsuspension(View view) {
        try {
            AnimatorSet animSet = new AnimatorSet();
            // A smaller 2 px float over 2000 ms, 500 ms per step; also not stored.
            ObjectAnimator translationY_anim = ObjectAnimator.ofFloat(view, "translationY", 0, -2, 0, 2, 0);
            translationY_anim.setDuration(2000);
            translationY_anim.setRepeatCount(ValueAnimator.INFINITE);
            animSet.play(translationY_anim);
            animSet.start();
        } catch (Exception ignored) {

        }
    }
}
