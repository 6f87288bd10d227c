/*
 * Creates a new, unstarted alpha animation on each call, with only its duration set, so callers
 * can start or adjust it without affecting other uses.
 */
package com.cy.widgetlibrary.utils;

import android.view.animation.AlphaAnimation;

/**
 * Builds the fade animations of ViewAnimUtils.
 */
final class AnimationFactory {
	private AnimationFactory() {
	}

	/**
	 * From opaque to transparent over duration milliseconds.
	 */
	static AlphaAnimation createFadeOut(long duration) {
		AlphaAnimation anim = new AlphaAnimation(1f, 0f);
		// Fill-after is not set, so once the animation ends the view shows its own alpha again; a
		// caller hiding a view must also change its visibility.
		anim.setDuration(duration);
		return anim;
	}

	/**
	 * From transparent to opaque over duration milliseconds.
	 */
	static AlphaAnimation createFadeIn(long duration) {
		AlphaAnimation anim = new AlphaAnimation(0f, 1f);
		anim.setDuration(duration);
		return anim;
	}
}
