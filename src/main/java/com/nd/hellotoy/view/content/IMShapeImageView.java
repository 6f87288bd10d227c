/*
 * An ImageView that, once a mask resource is set, passes every bitmap through ImageMaskUtils so
 * that it takes on the mask's shape before display.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cy.imagelib.ImageMaskUtils;
import com.cy.widgetlibrary.utils.DimenUtils;

public class IMShapeImageView extends ImageView {
	
	/**
	 * 0 means no mask, and bitmaps are shown unchanged.
	 */
	private int maskBgId = 0;

	public IMShapeImageView(Context context) {
		super(context);
	}

	public IMShapeImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setMaskBgId(int maskBgId){
		this.maskBgId = maskBgId;
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		if (maskBgId == 0) {
			super.setImageBitmap(bm);
		} else {
			Bitmap bgBitmap = BitmapFactory.decodeResource(getResources(), maskBgId);
			// Target size is screen width / 3 * 1.2. For example, a 1080-pixel-wide screen gives
			// 432.
			Bitmap bitmap = ImageMaskUtils.createMaskedBitmap(bgBitmap, bm, (int) (DimenUtils.getScreenWidth() / 3.0 * 1.2));
			// If masking returns null, the view keeps whatever image it showed before.
			if (bitmap != null) {
				super.setImageBitmap(bitmap);
			}
			// The decoded mask bitmap is recycled once it has been used.
			if (!bgBitmap.isRecycled()) {
				bgBitmap.recycle();
			}
		}
	}
	
}
