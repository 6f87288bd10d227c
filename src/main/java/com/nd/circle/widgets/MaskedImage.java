/*
 * Base image view that draws its drawable through a mask bitmap that subclasses supply from
 * createMask. onDraw stretches the drawable over the whole view inside an offscreen layer, then
 * draws the mask in DST_IN mode. This keeps drawable pixels only where the mask is opaque, and
 * restoring the layer puts the result onto the view. The paint and the mask are created on first
 * draw and then reused.
 */
package com.nd.circle.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImage extends ImageView
{

	private static final Xfermode maskXfermode;
	static
	{
		maskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	}
	private Bitmap maskBitmap;
	private Paint paint;

	public MaskedImage(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public MaskedImage(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MaskedImage(Context context)
	{
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		Drawable drawable = getDrawable();

		if (null == drawable)
		{
			// With no drawable, nothing is drawn and no mask is built.
			return;
		}

		try
		{
			if (null == paint)
			{
				paint = new Paint();
				paint.setFilterBitmap(false);
				paint.setXfermode(maskXfermode);
			}
			// The separate layer limits DST_IN to this image. On the view's own canvas it would
			// also cut away whatever had already been drawn beneath.
			int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(),
					null, Canvas.MATRIX_SAVE_FLAG | Canvas.CLIP_SAVE_FLAG
							| Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
							| Canvas.FULL_COLOR_LAYER_SAVE_FLAG
							| Canvas.CLIP_TO_LAYER_SAVE_FLAG);
			drawable.setBounds(0, 0, getWidth(), getHeight());
			drawable.draw(canvas);
			// The mask is built once per view and rebuilt only when recycled, so after a size
			// change the old mask size is kept.
			if (null == maskBitmap || maskBitmap.isRecycled())
			{
				maskBitmap = createMask();
			}

			canvas.drawBitmap(maskBitmap, 0f, 0f, paint);

			canvas.restoreToCount(saveCount);
		}
		catch (Exception localException)
		{
			StringBuilder localStringBuilder = new StringBuilder().append(
					"Attempting to draw with recycled bitmap. View ID = ");
			System.out.println("localStringBuilder==" + localStringBuilder);
		}
	}

	public abstract Bitmap createMask();

}
