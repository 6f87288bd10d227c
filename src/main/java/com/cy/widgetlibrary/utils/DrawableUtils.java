/*
 * Builds backgrounds in code: GradientDrawable rectangles with a fill, corners, an optional border
 * or a vertical gradient, plus state lists and colour lists that switch on the pressed, checked,
 * selected or focused state. The stroked variants share createStroked, which picks the gradient or
 * the flat fill and adds the border; the caller then sets either one radius or per-corner radii.
 * Every call returns a new drawable.
 */
package com.cy.widgetlibrary.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * 代码生成 Drawable 的工具
 */
public class DrawableUtils {

	/**
	 * 纯色矩形
	 */
	public static GradientDrawable createGradientDrawable(int fillColor) {
		// A new GradientDrawable is a rectangle by default, so setting only a colour gives a flat,
		// square-cornered rectangle.
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(fillColor);
		return drawable;
	}

	/**
	 * 纯色，四角各自的圆角
	 *
	 * @param radii 8 values, an x and y radius for each corner from top-left clockwise
	 */
	public static GradientDrawable createGradientDrawable(int fillColor, float[] radii) {
		GradientDrawable drawable = createGradientDrawable(fillColor);
		// Per-corner radii replace any single corner radius on this drawable.
		drawable.setCornerRadii(radii);
		return drawable;
	}

	/**
	 * 带边框的圆角矩形
	 *
	 * @param gradientColors when not null, a top-to-bottom gradient replacing the fill colour
	 */
	public static GradientDrawable createGradientDrawable(int fillColor, int roundRadius, int strokeWidth,
			int strokeColor, int[] gradientColors) {
		GradientDrawable drawable = createStroked(fillColor, strokeWidth, strokeColor, gradientColors);
		// One radius, in pixels, applies to all four corners.
		drawable.setCornerRadius(roundRadius);
		return drawable;
	}

	/**
	 * 带边框，四角各自的圆角
	 */
	public static GradientDrawable createRadiiGradientDrawable(int fillColor, float[] radii, int strokeWidth,
			int strokeColor, int[] gradientColors) {
		GradientDrawable drawable = createStroked(fillColor, strokeWidth, strokeColor, gradientColors);
		drawable.setCornerRadii(radii);
		return drawable;
	}

	/**
	 * 纯色圆角矩形
	 */
	public static GradientDrawable createRoundRect(int fillColor, int roundRadius) {
		GradientDrawable drawable = createGradientDrawable(fillColor);
		drawable.setCornerRadius(roundRadius);
		return drawable;
	}

	private static GradientDrawable createStroked(int fillColor, int strokeWidth, int strokeColor,
			int[] gradientColors) {
		GradientDrawable drawable;
		// When gradientColors is given, fillColor is ignored, and the gradient's colours are
		// spread evenly from top to bottom.
		if (gradientColors != null) {
			drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
		} else {
			drawable = createGradientDrawable(fillColor);
		}
		// A width of 0 or less leaves the drawable without a border, and strokeColor is then
		// unused.
		if (strokeWidth > 0) {
			drawable.setStroke(strokeWidth, strokeColor);
		}
		return drawable;
	}

	/**
	 * 按下时显示 pressed
	 */
	public static StateListDrawable createPressedSelector(Drawable normal, Drawable pressed) {
		StateListDrawable drawable = new StateListDrawable();
		// A StateListDrawable uses the first entry whose states all match, so the empty set must
		// come last. Added first, it would match every state and the pressed drawable would never
		// show.
		drawable.addState(new int[] { android.R.attr.state_pressed }, pressed);
		drawable.addState(new int[] {}, normal);
		return drawable;
	}

	/**
	 * 选中（checked）时显示 checked
	 */
	public static StateListDrawable createCheckedSelector(Drawable normal, Drawable checked) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_checked }, checked);
		drawable.addState(new int[] {}, normal);
		return drawable;
	}

	/**
	 * 按下、选中或获得焦点时显示 selected
	 */
	public static StateListDrawable createStateList(Drawable normal, Drawable selected) {
		StateListDrawable drawable = new StateListDrawable();
		// Three separate entries act as an OR: any one of pressed, selected or focused shows
		// selected.
		drawable.addState(new int[] { android.R.attr.state_pressed }, selected);
		drawable.addState(new int[] { android.R.attr.state_selected }, selected);
		drawable.addState(new int[] { android.R.attr.state_focused }, selected);
		drawable.addState(new int[] {}, normal);
		return drawable;
	}

	/**
	 * 选中时为 checkedColor 的文字颜色
	 */
	public static ColorStateList createCheckedColorStateList(int checkedColor, int normalColor) {
		// The same first-match rule applies: checked is paired with checkedColor, and the empty
		// catch-all row with normalColor.
		return new ColorStateList(new int[][] { { android.R.attr.state_checked }, {} },
				new int[] { checkedColor, normalColor });
	}
}
