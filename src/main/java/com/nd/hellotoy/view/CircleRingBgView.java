/*
 * Draws three concentric stroked rings, centered horizontally on the screen and sized from the
 * screen width when the view is built. initSize computes the outer radius, ring gap, center and
 * paint once. onDraw uses those values, and the getters expose the center and the two inner radii
 * so other views can line up with the rings.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.nd.base.DensityUtils;

public class CircleRingBgView extends View {
	
	private int centerY;
	private int screenWidth;
	private int outerRadius;
	private int diameter;
	private int ringGap;

	private Paint ringPaint;
	
	public CircleRingBgView(Context context) {
		super(context);
		initSize();
	}
	
	public CircleRingBgView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSize();
	}

	public CircleRingBgView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initSize();
	}
	
	private void initSize(){
		screenWidth = DensityUtils.getScreenWidth();
		// The integer math runs left to right: a 1080 px screen gives 540 * 12 = 6480, then / 11 =
		// 589, so the diameter is 1178.
		outerRadius = screenWidth / 2 * 12 /11;
		diameter = outerRadius * 2;
		
		ViewGroup.LayoutParams params = getLayoutParams();
		if(params != null){
			// The height adds a 2 dp margin, the same as the stroke width, above and below the
			// diameter. It is applied only when layout params already exist.
			params.height = diameter + DensityUtils.dp2px(2) * 2;
			setLayoutParams(params);
		}
		
		// The center is the radius plus 2 dp below the top, so the top edge of the outer ring sits
		// 2 dp inside the view.
		centerY = diameter/2 + DensityUtils.dp2px(2);
		
		ringPaint = new Paint();
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(DensityUtils.dp2px(2));
		ringPaint.setColor(0x80888888);
		ringPaint.setAntiAlias(true);
		
		ringGap = DensityUtils.dp2px(55);
		// Screens 540 px wide or narrower get a 48 dp gap instead of 55 dp.
		if(screenWidth <= 540){
			ringGap = DensityUtils.dp2px(48);
		}
	}

	public int getCenterY(){
		return centerY;
	}
	
	public int getCenterX(){
		return screenWidth / 2;
	}

	/**
	 * Matches the radius of the second ring drawn in onDraw.
	 */
	public int getMidRingRadius(){
		return outerRadius - ringGap;
	}
	
	public int getInnerRingRaidus(){
		return outerRadius - ringGap * 2;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// The horizontal center comes from the screen width, not from this view's width.
		canvas.drawCircle(screenWidth / 2, centerY, outerRadius, ringPaint);
		canvas.drawCircle(screenWidth / 2, centerY, outerRadius - ringGap, ringPaint);
		canvas.drawCircle(screenWidth / 2, centerY, outerRadius - ringGap * 2, ringPaint);
	}
}
