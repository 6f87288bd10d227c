/*
 * Android animation that rotates a view and translates it in one matrix per frame. The constructor
 * stores raw offsets and degrees, initialize resolves them to pixels once view and parent sizes
 * are known, and applyTransformation interpolates both from those resolved values.
 */
package com.nd.hellotoy.view.capricorn;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class RotateTranslateAnimation extends Animation {
    private int fromXType = 0;
    private int toXType = 0;
    private int fromYType = 0;
    private int toYType = 0;
    private float fromXValue = 0.0f;
    private float toXValue = 0.0f;
    private float fromYValue = 0.0f;
    private float toYValue = 0.0f;
    private int pivotXType = 0;
    private int pivotYType = 0;
    private float pivotXValue = 0.0f;
    private float pivotYValue = 0.0f;
    private float fromDegrees;
    private float toDegrees;
    private float fromX;
    private float fromY;
    private float pivotX;
    private float pivotY;
    private float toX;
    private float toY;

    public RotateTranslateAnimation(float fromX, float toX, float fromY, float toY, float fromDegrees,
            float toDegrees) {
        this.fromXValue = fromX;
        this.toXValue = toX;
        this.fromYValue = fromY;
        this.toYValue = toY;
        // Type 0 is Animation.ABSOLUTE, so resolveSize returns the offsets unchanged as pixels.
        this.fromXType = 0;
        this.toXType = 0;
        this.fromYType = 0;
        this.toYType = 0;
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        // rotate around the view's own center
        this.pivotXValue = 0.5f;
        // Type 1 is RELATIVE_TO_SELF, so 0.5 resolves to half the view's size; a view 100 pixels
        // wide gives pivotX 50.
        this.pivotXType = 1;
        this.pivotYValue = 0.5f;
        this.pivotYType = 1;
    }

    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float degrees = this.fromDegrees + ((this.toDegrees - this.fromDegrees) * interpolatedTime);
        // A 0,0 pivot rotates about the origin with the one-argument form, which matches setRotate
        // with that pivot.
        if (this.pivotX == 0.0f && this.pivotY == 0.0f) {
            t.getMatrix().setRotate(degrees);
        } else {
            t.getMatrix().setRotate(degrees, this.pivotX, this.pivotY);
        }
        float dx = this.fromX;
        float dy = this.fromY;
        // Interpolation is skipped when start and end match; otherwise fromX 0, toX 100 at time
        // 0.5 gives dx 50.
        if (this.fromX != this.toX) {
            dx = this.fromX + ((this.toX - this.fromX) * interpolatedTime);
        }
        if (this.fromY != this.toY) {
            dy = this.fromY + ((this.toY - this.fromY) * interpolatedTime);
        }
        // postTranslate applies after the rotation, so the view spins about its pivot and is then
        // shifted by dx, dy.
        t.getMatrix().postTranslate(dx, dy);
    }

    /**
     * The pixel fields stay 0 until this runs, so every frame depends on it being called first.
     */
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        this.fromX = resolveSize(this.fromXType, this.fromXValue, width, parentWidth);
        this.toX = resolveSize(this.toXType, this.toXValue, width, parentWidth);
        this.fromY = resolveSize(this.fromYType, this.fromYValue, height, parentHeight);
        this.toY = resolveSize(this.toYType, this.toYValue, height, parentHeight);
        this.pivotX = resolveSize(this.pivotXType, this.pivotXValue, width, parentWidth);
        this.pivotY = resolveSize(this.pivotYType, this.pivotYValue, height, parentHeight);
    }
}
