/*
 * Gallery that gives each child a matrix transformation built from a Camera. The selected child
 * gets angle 0, and every other child gets an angle derived from its distance to the gallery
 * center. init turns on static transformations so Gallery asks getChildStaticTransformation for
 * each child. applyTransform turns the angle into a camera z translation that pivots on the
 * child's middle, and onSizeChanged refreshes centerX.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

@Deprecated
public class Custom3DGallery extends Gallery
{
	private Camera camera = new Camera();
	
	
	private final int initialOffset = 0;
	
	
	private int centerX = 0;
	
	protected int spacing = 0;
	
	public Custom3DGallery(Context context)
	{
		super(context);
		init();
	}
	
	public Custom3DGallery(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}
	
	
	private void init()
	{
		this.setStaticTransformationsEnabled(true);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		centerX = getCenterOfGallery();
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t)
	{
		final int childCenter = getViewCenter(child);
		final int childWidth = child.getWidth();
		int rotationAngle = 0;
		
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		
		if (child == getSelectedView())
		{
			applyTransform(child, t, 0);
		}
		else
		{
			// The distance, counted in child widths, is scaled by 0.0f, so every angle is 0. With
			// center 540, child center 300 and width 200, the result is (240 / 200) * 0 = 0.
			rotationAngle = (int) (((float) (centerX - childCenter) / childWidth) * 0.0f);
			
			applyTransform(child, t, rotationAngle);
		}
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
		{
		}
		
		// Returning true tells Gallery to apply the transformation.
		return true;
	}
	
	private int getCenterOfGallery()
	{
		// Middle of the padded area: a width of 1080 with padding 20 and 40 gives (1080 - 60) / 2
		// + 20 = 530.
		return (getWidth() - getPaddingLeft() - getPaddingRight()) / 2 + getPaddingLeft();
	}
	
	private int getViewCenter(View child)
	{
		return child.getLeft() + child.getWidth() / 2;
	}
	
	private void applyTransform(View child, Transformation t, int rotationAngle)
	{
		// save and restore keep the shared camera's state from carrying over between children.
		camera.save();
		Matrix imageMatrix = t.getMatrix();
		int imageHeight = child.getHeight();
		int imageWidth = child.getWidth();
		int rotation = Math.abs(rotationAngle);
		
		camera.translate(0.0f, 0.0f, rotation);
		
		
		camera.getMatrix(imageMatrix);
		// Translating by half the size before and after makes the camera transform pivot on the
		// child's center instead of its top-left corner.
		imageMatrix.postTranslate(imageWidth / 2, imageHeight / 2);
		imageMatrix.preTranslate(-(imageWidth / 2), -(imageHeight / 2));
		
		camera.restore();
	}
	
	/**
	 * Returns the field, which this class never sets to anything but 0.
	 */
	public int getSpacing()
	{
		return spacing;
	}
}
