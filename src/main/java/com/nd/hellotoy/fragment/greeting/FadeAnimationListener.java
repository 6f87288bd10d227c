/*
 * Ties sound and visibility to the rocket animation: when it starts, the fire sound is scheduled
 * 300 ms later through FireSoundTask, and when it ends, the rocket image is hidden.
 */
package com.nd.hellotoy.fragment.greeting;

import android.view.View;
import android.view.animation.Animation;

import com.nd.base.ResourceUtils;

class FadeAnimationListener implements Animation.AnimationListener {

    final FragGreetingRecord fragment;

    FadeAnimationListener(FragGreetingRecord fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {

        ResourceUtils.postDelayed(new FireSoundTask(this), 300L);

    }

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {

        // GONE rather than INVISIBLE, so the image stops taking layout space once the animation is
        // over.
        fragment.rocketImage.setVisibility(View.GONE);

    }

}
