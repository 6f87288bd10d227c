/*
 * Keeps the chosen index in selected and the finger's vertical drag in dragOffset; entries are
 * spaced unitHeight apart, with the chosen one centred and shifted by the drag. While the finger
 * moves, onTouchEvent adds to dragOffset and clamps it. On release it commits the rounded index to
 * selected and zeroes the drag. indexUnderLines is the one place the drag becomes an index, and it
 * serves the listener, the commit and the highlight in onDraw.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.nd.famlink.R;

import java.util.ArrayList;

/**
 * Vertical picker wheel over a list of strings: drag it up or down, and on release it settles on
 * the nearest entry, which is drawn larger between two lines. The listener hears the entry under
 * the lines while dragging and the one chosen on release.
 */
public class WheelView extends View {

    public interface OnSelectListener {
        void onValueChanging(int value, String text);

        void onValueSelected(int value, String text);
    }

    /**
     * Held by reference, so later changes to the caller's list show up at the next draw.
     */
    private ArrayList<String> data = new ArrayList<String>();
    private int selected = 0;
    /**
     * Pixels dragged, positive downward; it is 0 whenever no drag is under way.
     */
    private float dragOffset = 0;
    private float lastY;
    private OnSelectListener onSelectListener;

    private int normalTextColor = 0xFF999999;
    private float normalTextSize;
    private int selectedTextColor = Color.BLACK;
    private float selectedTextSize;
    private int unitHeight;
    private int itemNumber = 5;
    private int lineColor = 0xFFCCCCCC;
    private float lineHeight;
    private boolean enabled = true;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The defaults are in sp, so every size, the row height included, scales with the user's
        // font setting; attributes override them.
        normalTextSize = sp(14);
        selectedTextSize = sp(22);
        unitHeight = (int) sp(40);
        lineHeight = sp(1);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WheelView);
        normalTextColor = a.getColor(R.styleable.WheelView_normalTextColor, normalTextColor);
        normalTextSize = a.getDimension(R.styleable.WheelView_normalTextSize, normalTextSize);
        selectedTextColor = a.getColor(R.styleable.WheelView_selectedTextColor, selectedTextColor);
        selectedTextSize = a.getDimension(R.styleable.WheelView_selectedTextSize, selectedTextSize);
        unitHeight = (int) a.getDimension(R.styleable.WheelView_unitHight, unitHeight);
        itemNumber = a.getInt(R.styleable.WheelView_itemNumber, itemNumber);
        lineColor = a.getColor(R.styleable.WheelView_lineColor, lineColor);
        lineHeight = a.getDimension(R.styleable.WheelView_lineHeight, lineHeight);
        enabled = a.getBoolean(R.styleable.WheelView_isEnable, enabled);
        a.recycle();
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public void setData(ArrayList<String> data) {
        this.data = data == null ? new ArrayList<String>() : data;
        // Keeps the choice inside the new list. An empty list makes it 0, and getSelectedText then
        // returns an empty string.
        if (selected >= this.data.size()) {
            selected = Math.max(this.data.size() - 1, 0);
        }
        dragOffset = 0;
        invalidate();
    }

    /**
     * Shows the entry at index without telling the listener; an index outside the data is ignored.
     */
    public void setDefault(int index) {
        if (index < 0 || index >= data.size()) {
            return;
        }
        selected = index;
        dragOffset = 0;
        invalidate();
    }

    public int getSelected() {
        return selected;
    }

    public String getSelectedText() {
        return selected < data.size() ? data.get(selected) : "";
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for itemNumber rows (five 40 sp rows ask for 200 sp plus padding), subject
        // to the parent's spec.
        int height = resolveSize(unitHeight * itemNumber + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    /** Index under the lines with the current drag, clamped to the data. */
    private int indexUnderLines() {
        // Dragging one row height moves the choice one entry, and dragging down moves toward
        // earlier entries: dragOffset 100 with unitHeight 60 rounds -1.67 to -2.
        int shift = Math.round(-dragOffset / unitHeight);
        int index = selected + shift;
        return Math.max(0, Math.min(index, data.size() - 1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled || data.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops parents such as scroll views from taking over the gesture while the wheel
                // is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset += event.getY() - lastY;
                lastY = event.getY();
                // No dragging past the first or last entry.
                float max = selected * unitHeight;
                float min = -(data.size() - 1 - selected) * unitHeight;
                dragOffset = Math.max(min, Math.min(max, dragOffset));
                invalidate();
                if (onSelectListener != null) {
                    int index = indexUnderLines();
                    onSelectListener.onValueChanging(index, data.get(index));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release and cancel both commit the entry under the lines and snap back at once,
                // with no settling animation.
                selected = indexUnderLines();
                dragOffset = 0;
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.onValueSelected(selected, data.get(selected));
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;

        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineHeight);
        canvas.drawLine(0, centerY - unitHeight / 2f, getWidth(), centerY - unitHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + unitHeight / 2f, getWidth(), centerY + unitHeight / 2f, linePaint);

        int under = indexUnderLines();
        for (int i = 0; i < data.size(); i++) {
            // Entries sit whole rows from the centre by index, so with no drag the chosen one is
            // at centerY.
            float y = centerY + (i - selected) * unitHeight + dragOffset;
            // Only entries more than a row beyond either edge are skipped, so text partly inside
            // the view is still drawn.
            if (y < -unitHeight || y > getHeight() + unitHeight) {
                continue;
            }
            boolean isSelected = i == under;
            textPaint.setColor(isSelected ? selectedTextColor : normalTextColor);
            textPaint.setTextSize(isSelected ? selectedTextSize : normalTextSize);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Subtracting the mean of ascent and descent centres the glyphs on y instead of
            // placing the baseline there.
            canvas.drawText(data.get(i), centerX, y - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }
}
