/*
 * Circular image view that gives MaskedImage an opaque black oval filling the view's width and
 * height, so only the part of the picture inside that oval is drawn.
 */
package com.nd.circle.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircularImage extends MaskedImage
{

	public CircularImage(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public CircularImage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CircularImage(Context context)
	{
		super(context);
	}

	@Override
	public Bitmap createMask()
	{
		// The size comes from getWidth and getHeight, so this needs a laid-out view. MaskedImage
		// keeps the bitmap and rebuilds it only when it is missing or recycled.
		Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(mask);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
		canvas.drawOval(new RectF(0, 0, getWidth(), getHeight()), paint);
		return mask;
	}

}
