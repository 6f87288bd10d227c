/*
 * Shrinks a TextView's text size until its text fits on one line inside the view width, and
 * repeats the fit on every draw. onDraw passes the current text and width to fitTextToWidth, which
 * measures with a copy of the view's paint and then applies the size in pixels.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class AdaptiveTextView extends TextView {
    private Paint paint;
    private float textSize;

    public AdaptiveTextView(Context context) {
        super(context);
    }

    public AdaptiveTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void fitTextToWidth(String text, int textWidth) {
        if (textWidth > 0) {
            // A copy of the paint is used so that the trial sizes never change the view's own
            // paint before setTextSize is called.
            paint = new Paint();
            paint.set(getPaint());

            // For a 300 px view with 10 px of padding on each side, the limit is 280 px. Text that
            // measures 320 px at size 40 is stepped down 1 px at a time until measureText returns
            // 280 or less.
            int availableTextWidth = textWidth - getPaddingLeft()
                    - getPaddingRight();
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            int textWidths = bounds.width();
            textSize = getTextSize();
            // shrink the text size until the text fits the available width
            while (textWidths > availableTextWidth) {
                textSize--;
                paint.setTextSize(textSize);
                textWidths = (int) paint.measureText(text);
            }
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fitTextToWidth(getText().toString(), getWidth());
    }
}
