/*
 * Animates views with view animations: fades that also switch visibility to VISIBLE, INVISIBLE or
 * GONE, and translations, including a horizontal shake. Each family funnels its overloads into one
 * full method. When arguments are left out, fades use 400 ms, shakes use 10 px, 7 cycles and 700
 * ms, clicks stay enabled and there is no listener. The full methods attach a listener from this
 * package that can block clicks on the target while the animation runs.
 */
package com.cy.widgetlibrary.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

/**
 * View动画基本工具函数。
 */
@SuppressWarnings({"UnusedDeclaration", "ConstantConditions"})
public final class ViewAnimUtils {
    private ViewAnimUtils() {
        // Throws if reached, so the class is used only through its static methods.
        throw new Error("Do not need instantiate!");
    }

    //region 渐隐隐藏

    public static void fadeOutInvisible(View target, long duration, boolean disableClicks,
                                        Animation.AnimationListener listener) {
        // An already invisible view means nothing to do, so repeated calls neither restart the
        // fade nor add listeners.
        if (target.getVisibility() == View.INVISIBLE) {
            return;
        }
        // Visibility changes before the animation starts. getVisibility therefore reports
        // INVISIBLE at once, and a second call during the fade returns early.
        target.setVisibility(View.INVISIBLE);
        // The alpha animation comes from AnimationFactory and lasts duration milliseconds.
        AlphaAnimation anim = AnimationFactory.createFadeOut(duration);
        anim.setAnimationListener(new ClickGuardFadeOutListener(disableClicks, target, listener));
        target.startAnimation(anim);
    }

    public static void fadeOutInvisible(View target, long duration,
                                        Animation.AnimationListener listener) {
        // The overloads from here on fill in false for disableClicks, null for the listener and
        // 400 ms for the duration wherever those arguments are left out.
        fadeOutInvisible(target, duration, false, listener);
    }

    public static void fadeOutInvisible(View target, long duration, boolean disableClicks) {
        fadeOutInvisible(target, duration, disableClicks, null);
    }

    public static void fadeOutInvisible(View target, long duration) {
        fadeOutInvisible(target, duration, false, null);
    }

    public static void fadeOutInvisible(View target, boolean disableClicks,
                                        Animation.AnimationListener listener) {
        fadeOutInvisible(target, 400, disableClicks, listener);
    }

    public static void fadeOutInvisible(View target, Animation.AnimationListener listener) {
        fadeOutInvisible(target, 400, false, listener);
    }

    public static void fadeOutInvisible(View target, boolean disableClicks) {
        fadeOutInvisible(target, 400, disableClicks, null);
    }

    public static void fadeOutInvisible(View target) {
        fadeOutInvisible(target, 400, false, null);
    }

    //endregion

    //region 渐隐消失

    public static void fadeOutGone(View target, long duration, boolean disableClicks,
                                   Animation.AnimationListener listener) {
        // Only GONE returns early; an INVISIBLE view still gets the animation and ends up GONE.
        if (target.getVisibility() == View.GONE) {
            return;
        }
        // Unlike INVISIBLE, GONE also frees the view's space in layout, and that happens at once,
        // not after the fade.
        target.setVisibility(View.GONE);
        AlphaAnimation anim = AnimationFactory.createFadeOut(duration);
        anim.setAnimationListener(new ClickGuardGoneListener(disableClicks, target, listener));
        target.startAnimation(anim);
    }

    public static void fadeOutGone(View target, long duration,
                                   Animation.AnimationListener listener) {
        fadeOutGone(target, duration, false, listener);
    }

    public static void fadeOutGone(View target, long duration, boolean disableClicks) {
        fadeOutGone(target, duration, disableClicks, null);
    }

    public static void fadeOutGone(View target, long duration) {
        fadeOutGone(target, duration, false, null);
    }

    public static void fadeOutGone(View target, boolean disableClicks,
                                   Animation.AnimationListener listener) {
        fadeOutGone(target, 400, disableClicks, listener);
    }

    public static void fadeOutGone(View target, Animation.AnimationListener listener) {
        fadeOutGone(target, 400, false, listener);
    }

    public static void fadeOutGone(View target, boolean disableClicks) {
        fadeOutGone(target, 400, disableClicks, null);
    }

    public static void fadeOutGone(View target) {
        fadeOutGone(target, 400, false, null);
    }

    //endregion

    //region 渐现显示

    public static void fadeIn(View target, long duration, boolean disableClicks,
                              Animation.AnimationListener listener) {
        // Any state other than VISIBLE, whether INVISIBLE or GONE, goes on to the fade.
        if (target.getVisibility() == View.VISIBLE) {
            return;
        }
        // The view is made visible before the animation so the fade is drawn. It can take clicks
        // during the fade unless disableClicks is set.
        target.setVisibility(View.VISIBLE);
        AlphaAnimation anim = AnimationFactory.createFadeIn(duration);
        anim.setAnimationListener(new ClickGuardFadeInListener(disableClicks, target, listener));
        target.startAnimation(anim);
    }

    public static void fadeIn(View target, long duration, Animation.AnimationListener listener) {
        fadeIn(target, duration, false, listener);
    }

    public static void fadeIn(View target, long duration, boolean disableClicks) {
        fadeIn(target, duration, disableClicks, null);
    }

    public static void fadeIn(View target, long duration) {
        fadeIn(target, duration, false, null);
    }

    public static void fadeIn(View target, boolean disableClicks,
                              Animation.AnimationListener listener) {
        fadeIn(target, 400, disableClicks, listener);
    }

    public static void fadeIn(View target, Animation.AnimationListener listener) {
        fadeIn(target, 400, false, listener);
    }

    public static void fadeIn(View target, boolean disableClicks) {
        fadeIn(target, 400, disableClicks, null);
    }

    public static void fadeIn(View target) {
        fadeIn(target, 400, false, null);
    }

    //endregion

    //region Translate

    public static void translate(View target, float fromXDelta, float toXDelta,
                                 float fromYDelta, float toYDelta, float cycles,
                                 long duration, boolean disableClicks) {
        // The four deltas are absolute pixel offsets from the view's current position. The move is
        // only drawn: the layout and touch bounds stay where they were.
        TranslateAnimation anim =
                new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);
        anim.setDuration(duration);
        // With cycles above zero, CycleInterpolator maps progress t to sin(2π·cycles·t). The view
        // therefore swings to fromDelta ± (toDelta − fromDelta), cycles times, and ends where it
        // began. Zero or less keeps the default interpolator, which makes one pass from start to
        // end.
        if (cycles > 0) {
            anim.setInterpolator(new CycleInterpolator(cycles));
        }
        // No fillAfter is set, so the offset is dropped when the animation ends and the view is
        // drawn back in its place.
        anim.setAnimationListener(new ClickGuardTranslateListener(disableClicks, target));
        target.startAnimation(anim);
    }

    public static void translate(View target, float fromXDelta, float toXDelta,
                                 float fromYDelta, float toYDelta, float cycles,
                                 long duration) {
        translate(target, fromXDelta, toXDelta, fromYDelta, toYDelta, cycles, duration, false);
    }

    public static void translate(View target, float fromDelta, float toDelta, float cycles,
                                 long duration, boolean disableClicks) {
        // Moves horizontally only: both Y deltas are 0.
        translate(target, fromDelta, toDelta, 0, 0, cycles, duration, disableClicks);
    }

    public static void translate(View target, float fromDelta, float toDelta, float cycles,
                                 long duration) {
        translate(target, fromDelta, toDelta, 0, 0, cycles, duration, false);
    }

    //endregion

    //region Shake

    public static void shake(View target, float cycles, long duration, boolean disableClicks) {
        // Horizontal shake between -10 and +10 px from the view's position. For example, 7 cycles
        // over 700 ms gives one full swing every 100 ms.
        translate(target, 0, 10, 0, 0, cycles, duration, disableClicks);
    }

    public static void shake(View target, float cycles, boolean disableClicks) {
        translate(target, 0, 10, 0, 0, cycles, 700, disableClicks);
    }

    public static void shake(View target, float cycles, long duration) {
        translate(target, 0, 10, 0, 0, cycles, duration, false);
    }

    public static void shake(View target, float cycles) {
        translate(target, 0, 10, 0, 0, cycles, 700, false);
    }

    public static void shake(View target, long duration, boolean disableClicks) {
        // The remaining overloads fix the cycles at 7, and use 700 ms wherever no duration is
        // given.
        translate(target, 0, 10, 0, 0, 7, duration, disableClicks);
    }

    public static void shake(View target, long duration) {
        translate(target, 0, 10, 0, 0, 7, duration, false);
    }

    public static void shake(View target, boolean disableClicks) {
        translate(target, 0, 10, 0, 0, 7, 700, disableClicks);
    }

    public static void shake(View target) {
        translate(target, 0, 10, 0, 0, 7, 700, false);
    }

    //endregion
}
