/*
 * Builds two children in code: a RayLayout for the items, with its holder set to the button size,
 * and a square FrameLayout button holding the hint image, centred vertically at the left over that
 * holder. addItem puts an item into the row and wraps its listener in a RayMenuClickListener. The
 * package-private helpers build the item and hint animations, and onItemAnimationFinished clears
 * the item animations and folds the row without animation.
 */
package com.nd.hellotoy.view.capricorn;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Menu button that unfolds a row of items beside it (RayLayout). A tap on an item plays it out
 * (the tapped item grows and fades, the others shrink away), folds the row and calls the item's
 * listener. The hint image on the button turns as the row folds and unfolds.
 */
public class RayMenu extends RelativeLayout {
    final RayLayout rayLayout;
    final ImageView hintView;
    private final FrameLayout controlLayout;

    public RayMenu(Context context) {
        this(context, null);
    }

    public RayMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The button and the holder share one size, 48 dp in pixels, so the button fills exactly
        // the space the row leaves free.
        int size = (int) (48 * getResources().getDisplayMetrics().density);

        // The attributes are passed on, so a leftHolderWidth from XML is read there but then
        // replaced by the button size.
        rayLayout = new RayLayout(context, attrs);
        rayLayout.setLeftHolderWidth(size);
        addView(rayLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        controlLayout = new FrameLayout(context);
        controlLayout.setClickable(true);
        controlLayout.setOnTouchListener(new RayMenuTouchListener(this));
        hintView = new ImageView(context);
        controlLayout.addView(hintView, new FrameLayout.LayoutParams(size, size));
        LayoutParams lp = new LayoutParams(size, size);
        lp.addRule(CENTER_VERTICAL);
        // Added after the row, so the button draws over it.
        addView(controlLayout, lp);
    }

    /** Image of the menu button, which turns as the menu opens and closes. */
    public void setHintImageResource(int resId) {
        hintView.setImageResource(resId);
    }

    public void addItem(View item, View.OnClickListener listener) {
        rayLayout.addView(item);
        item.setOnClickListener(new RayMenuClickListener(this, listener));
    }

    Animation bindItemAnimation(View child, boolean isClicked, long duration) {
        Animation animation = createItemDisappearAnimation(duration, isClicked);
        // setAnimation only attaches the animation, which then runs from the view's next draw; it
        // is returned so the caller can listen for its end.
        child.setAnimation(animation);
        return animation;
    }

    /** The tapped item's animation has ended: items go back to rest and the row folds. */
    void onItemAnimationFinished() {
        for (int i = 0; i < rayLayout.getChildCount(); i++) {
            rayLayout.getChildAt(i).clearAnimation();
        }
        // Clearing first drops the faded fill-after state before the row is hidden without
        // animation.
        rayLayout.switchState(false);
    }

    private static Animation createItemDisappearAnimation(long duration, boolean isClicked) {
        AnimationSet set = new AnimationSet(true);
        // The tapped item grows to double size about its centre while the others shrink to
        // nothing. All of them fade out, and fill-after holds that end state until it is cleared.
        float to = isClicked ? 2.0f : 0.0f;
        set.addAnimation(new ScaleAnimation(1.0f, to, 1.0f, to, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f));
        set.addAnimation(new AlphaAnimation(1.0f, 0.0f));
        set.setDuration(duration);
        set.setInterpolator(new DecelerateInterpolator());
        set.setFillAfter(true);
        return set;
    }

    /**
     * Turns the hint 45 degrees back when the menu is open (it is closing), else 45 degrees on.
     */
    static Animation createHintSwitchAnimation(boolean expanded) {
        Animation animation = new RotateAnimation(expanded ? 45 : 0, expanded ? 0 : 45,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setStartOffset(0);
        animation.setDuration(100);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setFillAfter(true);
        return animation;
    }
}
