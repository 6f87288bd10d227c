/*
 * Holds bitmap and color helpers. One crops a bitmap to its centred square and masks it into a
 * circle. One decodes a drawable as RGB_565 using a sample size from computeSampleSize. One builds
 * a two-colour state list. The sample-size helpers pair a pixel-budget lower bound with a
 * minimum-side upper bound and round the result for the decoder.
 */
package com.nd.hellotoy.utils.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.nd.hellotoy.utils.common.DisplayUtils;

import java.io.InputStream;

public class BitmapUtils {
    /**
     * 圆角bitmap
     * 
     * @param oldbitmap
     *            原始bitmap
     * @param iscircle
     *            未使用
     * @return
     */
    public static Bitmap toRoundBitmap(Bitmap oldbitmap, boolean iscircle) {
        // The shorter side sets the square; e.g. 200x100 gives radius 50, clip 50, source
        // (50,0,150,100) and destination (0,0,100,100).
        int width = oldbitmap.getWidth();
        int height = oldbitmap.getHeight();
        float roundpix;
        float left, top, right, bottom,destTop, dst_left, dst_right, dst_bottom;
        if (width <= height) {
            roundpix = width / 2;
            left = 0;
            top = 0;
            right = width;
            bottom = width;
            height = width;
            dst_left = 0;
            destTop = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundpix = height / 2;
            // Integer division happens before the float conversion, so for 201x100 the clip is 50
            // and a 101-pixel-wide source is squeezed into 100.
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            destTop = 0;
            dst_right = height;
            dst_bottom = height;
        }

        Bitmap output = null;
        try {
            output = Bitmap.createBitmap(width,
                    height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            // Returns null when memory runs out, so callers must handle a null bitmap.
            System.gc();
            return null;
        }

        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right,
                (int) bottom);
        final Rect dst = new Rect((int) dst_left, (int) destTop,
                (int) dst_right, (int) dst_bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);

        // Clears to transparent so the corners outside the mask stay empty.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        // With the radius at half the side, the rounded rectangle is a full circle that serves as
        // the alpha mask.
        canvas.drawRoundRect(rectF, roundpix, roundpix, paint);

        // SRC_IN keeps source pixels only where the circle mask was drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(oldbitmap, src, dst, paint);
        return output;
    }

    /**
     * No bounds-only decode precedes this, so outWidth and outHeight are still 0. The lower bound
     * is then ceil(sqrt(0)) = 0, which computeSampleSize rounds to a sample size of 1, and the
     * image decodes at full size.
     */
    public static Bitmap decodeResource(Context context, int drawableId) {
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        opt.inSampleSize = computeSampleSize(opt, -1, DisplayUtils.getShortSide() * DisplayUtils.getLongSide());  
        opt.inJustDecodeBounds = false;  

        final InputStream is = context.getResources().openRawResource(drawableId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * Rounds up to a power of two up to 8, and above that to a multiple of 8. For example, 3
     * becomes 4, 8 stays 8, 9 becomes 16, and 17 becomes 24.
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {  
        int initialSize = calculateSampleSize(options, minSideLength, maxNumOfPixels);  
        int roundedSize;
        if (initialSize <= 8) {
            roundedSize = 1;  
            while (roundedSize < initialSize) {  
                roundedSize <<= 1;  
            }  
        } else {  
            roundedSize = (initialSize + 7) / 8 * 8;  
        }  
  
        return roundedSize;  
    }
    
    /**
     * lowerBound is the smallest factor that keeps w*h/factor² within maxNumOfPixels; e.g.
     * 4000x3000 with a budget of 1,000,000 gives ceil(sqrt(12)) = 4. upperBound is the largest
     * factor that keeps both sides at least minSideLength. A value of -1 disables each bound.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {  
        double w = options.outWidth;  
        double h = options.outHeight;  
  
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));  
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength),
                Math.floor(h / minSideLength));  
  
        if (upperBound < lowerBound) {  
            // return the larger one when there is no overlapping zone.  
            return lowerBound;  
        }  
  
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {  
            return 1;  
        } else if (minSideLength == -1) {  
            return lowerBound;  
        } else {  
            return upperBound;  
        }  
    } 
    
    /**
     * 生成一个有状态的ColorStateList
     * @param normalStateColor 正常状态
     * @param pressedStateColor 按压状态
     * @return ColorStateList
     */
    public static ColorStateList createColorStateList(int normalStateColor, int pressedStateColor) {
        // Colours line up with states by index. ColorStateList takes the first matching entry, so
        // focused, pressed, selected or checked all get the pressed colour, and the last {0} entry
        // acts as the fallback.
        int[] colors = new int[]{pressedStateColor, pressedStateColor, pressedStateColor,
                pressedStateColor, normalStateColor};
        int[][] states = new int[][]{
                {android.R.attr.state_focused},
                {android.R.attr.state_pressed},
                {android.R.attr.state_selected},
                {android.R.attr.state_checked},
                {0}
        };
        return new ColorStateList(states, colors);
    }
}
