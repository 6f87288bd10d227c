/*
 * Places the children left to right after a leftHolderWidth space, gap pixels apart and centred
 * vertically; their visibility follows the expanded flag. switchState flips that flag. When
 * animated, it gives each child a RotateTranslateAnimation built from the child's offset to the
 * holder's centre, staggered by index, and hides a folding child only once its animation ends.
 */
package com.nd.hellotoy.view.capricorn;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;

import com.nd.famlink.R;

/**
 * Row of menu items to the right of a holder space (attribute leftHolderWidth, where the menu's
 * button sits). Folded, the items are hidden; unfolding flies them out of the holder, spinning,
 * to their places in the row, and folding flies them back.
 */
public class RayLayout extends ViewGroup {
    private static final long ANIMATION_DURATION = 300;
    private int leftHolderWidth;
    private int gap;
    private boolean expanded = false;

    public RayLayout(Context context) {
        this(context, null);
    }

    public RayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RayLayout);
        leftHolderWidth = a.getDimensionPixelSize(R.styleable.RayLayout_leftHolderWidth, 0);
        a.recycle();
        // An 8 dp gap, truncated to pixels: density 1.5 gives 12.
        gap = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public boolean isExpanded() {
        return expanded;
    }

    void setLeftHolderWidth(int width) {
        leftHolderWidth = width;
        requestLayout();
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // A child added later starts in the current state, so items added to a folded row stay
        // hidden; only this one-argument addView applies that.
        child.setVisibility(expanded ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        int width = leftHolderWidth;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Unconstrained specs let each child take its preferred size. The width is the holder
            // plus a gap and the child's width per child: holder 72 and two 48-wide children with
            // gap 8 give 184.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
            width += gap + child.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Same walk as onMeasure, with the first child one gap to the right of the holder;
        // INVISIBLE children still keep their places.
        int x = leftHolderWidth + gap;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int top = (height - child.getMeasuredHeight()) / 2;
            child.layout(x, top, x + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + gap;
        }
    }

    /** Distance from a child's place in the row back to the holder's centre. */
    private float offsetToHolder(View child) {
        // Negative for children to the right of the holder's centre: with holder 72 and a child at
        // left 80, width 48, it is 36 - 104 = -68.
        return leftHolderWidth / 2f - (child.getLeft() + child.getWidth() / 2f);
    }

    /**
     * Folds or unfolds, with the flying animation when showAnimation is set.
     */
    public void switchState(boolean showAnimation) {
        // The flag flips first, so the end listener below reads the state as it stands when each
        // animation ends.
        expanded = !expanded;
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.clearAnimation();
            if (!showAnimation) {
                child.setVisibility(expanded ? VISIBLE : INVISIBLE);
                continue;
            }
            float dx = offsetToHolder(child);
            Animation animation;
            if (expanded) {
                child.setVisibility(VISIBLE);
                animation = new RotateTranslateAnimation(dx, 0, 0, 0, 0, 720);
                animation.setInterpolator(new OvershootInterpolator(1.5f));
            } else {
                // Folding keeps the child visible during its flight; the end listener hides it
                // afterwards.
                animation = new RotateTranslateAnimation(0, dx, 0, 0, 0, 720);
                animation.setInterpolator(new AccelerateInterpolator());
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation a) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation a) {
                    }

                    @Override
                    public void onAnimationEnd(Animation a) {
                        // Checked again at the end, so a fold reversed by an unfold before it
                        // finished leaves the child shown.
                        if (!expanded) {
                            child.setVisibility(INVISIBLE);
                        }
                    }
                });
            }
            animation.setDuration(ANIMATION_DURATION);
            // Staggered 30 ms per index: the third child starts 60 ms late.
            animation.setStartOffset(i * 30L);
            child.startAnimation(animation);
        }
        invalidate();
    }
}
