/*
 * Draws one day of a bar chart. setData stores a date, a count and the chart's largest count, and
 * refreshView sets the date label, the count label and a bar whose height is the count's share of
 * the space left in the item. onMeasure stores each new measured height and calls refreshView
 * again, so the bar is sized once the item's height is known.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.base.DensityUtils;
import com.nd.base.utils.DateUtils2;

public class ToyHistStatisticItem extends RelativeLayout {

    /**
     * Lower bound on the scale divisor, so small counts do not fill the bar and an all-zero chart
     * never divides by zero.
     */
    private static final int MIN_SCALE_COUNT = 10;

    private View barView;
    private TextView dateView;
    private TextView quantityView;

    private String date;
    private int count;
    private int maxCount;
    private boolean selected = false;

    private int measuredHeight;

    public ToyHistStatisticItem(Context context) {
        super(context);
    }

    public ToyHistStatisticItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToyHistStatisticItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dateView = (TextView)findViewById(R.id.tvDate);
        barView = findViewById(R.id.quantityBg);
        quantityView = (TextView)findViewById(R.id.tvQuantity);
    }

    public void setData(String date, int count, int maxCount, boolean selected) {
        this.date = date;
        this.count = count;
        this.maxCount = maxCount;
        this.selected = selected;
        refreshView();
    }

    /**
     * Only toggles the count label; the bar and date keep their state.
     */
    public void updateSelected(boolean selected) {
        this.selected = selected;
        quantityView.setVisibility(this.selected ? View.VISIBLE : View.GONE);
    }

    private void refreshView() {
        // Keeps the characters from index 6 onward of the date string.
        dateView.setText(date.substring(6));
        // Counts above 99 show as 99+, so the label never exceeds three characters.
        quantityView.setText(count > 99 ? "99+" : (count + ""));
        quantityView.setVisibility(this.selected ? View.VISIBLE : View.GONE);
        if (DateUtils2.isWeekend(this.date)) {
            barView.setBackgroundColor(0xFFFFF267);
        } else {
            barView.setBackgroundColor(0xFFFFFFFF);
        }
        // Before the first measure the height is 0 and the bar size is left unchanged; a new
        // measured height redoes the bar.
        if (measuredHeight != 0) {
            int totalHeight = measuredHeight - DensityUtils.dp2px(60);
            if (totalHeight > 0 && !TextUtils.isEmpty(this.date)) {
                // bar height proportional to count, scaled against at least MIN_SCALE_COUNT
                ViewGroup.LayoutParams layoutParams = barView.getLayoutParams();
                // Integer arithmetic: with 300 px left, count 4 and maxCount 8, the divisor is 10
                // and the bar is 120 px; with count 20 and maxCount 20 it is 300 px.
                layoutParams.height = totalHeight * this.count / Math.max(this.maxCount, MIN_SCALE_COUNT);
                barView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int h = getMeasuredHeight();
        if (measuredHeight != h) {
            measuredHeight = h;
            refreshView();
        }
    }
}
