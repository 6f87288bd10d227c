/*
 * A vertical picker built on ScrollView. setItems pads the list with minIndex blank entries at
 * each end and adds one TextView per entry, and onMeasure sizes the view to exactly 2·minIndex+1
 * rows. While the wheel scrolls, onScrollChanged finds the row in the middle band, recolours it
 * and reports onSelectionChanged. When the finger lifts, onTouchEvent posts scrollRunnable, which
 * was built with this view, and updateSelection reports onSelected. Positions given to listeners
 * and to setSeletion exclude the padding; currentIndex and highlightedIndex include it.
 */
package com.cy.widgetlibrary.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件：a vertical list that snaps to whole items, with the chosen item in the middle row
 * between two divider lines. minIndex blank rows pad each end so the first and last items can
 * reach the middle.
 */
public class WheelView extends ScrollView {

	public interface OnWheelViewListener {
		/**
		 * The wheel stopped on an item.
		 */
		void onSelected(View sender, int position, String item);

		/**
		 * Another item came to the middle while the wheel moves.
		 */
		void onSelectionChanged(View sender, int position, String item);
	}

	private static final int SELECTED_COLOR = Color.parseColor("#575757");
	private static final int NORMAL_COLOR = Color.parseColor("#BBBBBB");

	/** 上下各留空的行数 */
	int minIndex = 1;
	/** 选中项在 itemContainer 中的位置（含留空行） */
	int currentIndex = 1;
	/**
	 * Height of one row in pixels, taken from the first item view measured. It stays 0 until
	 * setItems has run, and while it is 0 the scroll and measure logic that divides by it is
	 * skipped.
	 */
	int itemHeight = 0;
	int viewWidth = 0;
	int lastScrollY = 0;
	/** 检查滚动是否停止的间隔（毫秒） */
	long scrollDelay = 50;
	LinearLayout itemContainer;
	Paint dividerPaint;
	Runnable scrollRunnable;

	private final List<String> items = new ArrayList<String>();
	/**
	 * Cached by getDividerPositions. setItems clears it so it is rebuilt from the current
	 * itemHeight.
	 */
	private int[] dividerPositions;
	/**
	 * Padded index of the row currently coloured as chosen; -1 makes the next scroll pass
	 * recolour.
	 */
	private int highlightedIndex = -1;
	private OnWheelViewListener listener;

	public WheelView(Context context) {
		super(context);
		init(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		setVerticalScrollBarEnabled(false);
		itemContainer = new LinearLayout(context);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		addView(itemContainer);
		// Created once and reused for every finger lift.
		scrollRunnable = new WheelSnapRunnable(this);
	}

	public void setOnWheelViewListener(OnWheelViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Replaces the items; the first one is chosen.
	 */
	public void setItems(List<String> list) {
		items.clear();
		// With minIndex 1 and the list a, b, c, items becomes a blank, a, b, c and a blank. Item a
		// is then at padded index 1 and sits in the middle row when the wheel is scrolled to the
		// top.
		for (int i = 0; i < minIndex; i++) {
			items.add("");
		}
		items.addAll(list);
		for (int i = 0; i < minIndex; i++) {
			items.add("");
		}
		itemContainer.removeAllViews();
		for (String item : items) {
			itemContainer.addView(createItemView(item));
		}
		// itemHeight is not reset here, so a new list reuses the height measured before. The
		// divider cache is dropped and a layout is requested to pick up the new row count.
		dividerPositions = null;
		requestLayout();
		currentIndex = minIndex;
		highlightedIndex = -1;
		// Scroll position 0 puts the first real item in the middle row, which matches currentIndex
		// being minIndex.
		scrollTo(0, 0);
		highlight(currentIndex);
	}

	/**
	 * 选中第 position 项（从 0 开始）
	 */
	public void setSeletion(int position) {
		// currentIndex changes at once, so getSeletedIndex returns the new position immediately.
		// The SelectItemRunnable is posted, so it runs on a later turn of the UI thread rather
		// than inside this call.
		currentIndex = position + minIndex;
		post(new SelectItemRunnable(this, position));
	}

	/**
	 * 选中项的位置（从 0 开始）
	 */
	public int getSeletedIndex() {
		return currentIndex - minIndex;
	}

	private TextView createItemView(String item) {
		TextView textView = new TextView(getContext());
		textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		textView.setSingleLine(true);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
		textView.setText(item);
		textView.setGravity(Gravity.CENTER);
		// 15 dp of padding on every side makes each row its text height plus 30 dp.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
				getResources().getDisplayMetrics());
		textView.setPadding(padding, padding, padding, padding);
		// Only the first view is measured. Every row gets the same text size, padding and single
		// line, so all rows share this height.
		if (itemHeight == 0) {
			textView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = textView.getMeasuredHeight();
		}
		return textView;
	}

	/**
	 * The y of the two divider lines: the top and bottom of the middle row.
	 */
	int[] getDividerPositions() {
		if (dividerPositions == null) {
			// With minIndex 1 and itemHeight 120, the lines sit at y 120 and 240, around the
			// second of the three visible rows.
			dividerPositions = new int[] { itemHeight * minIndex, itemHeight * (minIndex + 1) };
		}
		return dividerPositions;
	}

	/**
	 * Reports the item the wheel stopped on and shows it as chosen.
	 */
	void updateSelection() {
		highlight(currentIndex);
		// The bounds check skips the callback when currentIndex lies beyond the padded list.
		if (listener != null && currentIndex < items.size()) {
			listener.onSelected(this, getSeletedIndex(), items.get(currentIndex));
		}
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Until an item has been measured there is no row height to divide by.
		if (itemHeight == 0) {
			return;
		}
		// The item whose row is nearest the middle row.
		int index = t / itemHeight + minIndex;
		// This rounds to the nearest row. Example: itemHeight 100, minIndex 1, t 260. 260/100 is 2
		// plus minIndex gives 3; the remainder 60 is more than 50, so index becomes 4, which is
		// position 3, the fourth real item.
		if (t % itemHeight > itemHeight / 2) {
			index++;
		}
		// onSelectionChanged fires only when the middle row changes, not on every scrolled pixel.
		// The size check guards against scrolling past the last padding row.
		if (index != highlightedIndex && index < items.size()) {
			highlight(index);
			if (listener != null) {
				listener.onSelectionChanged(this, index - minIndex, items.get(index));
			}
		}
	}

	private void highlight(int index) {
		highlightedIndex = index;
		for (int i = 0; i < itemContainer.getChildCount(); i++) {
			// Children match items one to one, so the padded index selects the right TextView.
			TextView textView = (TextView) itemContainer.getChildAt(i);
			textView.setTextColor(i == index ? SELECTED_COLOR : NORMAL_COLOR);
		}
	}

	/**
	 * Always tall enough for the middle row and minIndex rows above and below it.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (itemHeight > 0) {
			// The height is fixed whatever the parent allows: minIndex 1 and itemHeight 120 give
			// 360 px, three rows. Before itemHeight is known, the parent's spec is used unchanged.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(itemHeight * (minIndex * 2 + 1), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		// The paint is made only once. Every size change still installs a new background drawable
		// built from this view, with viewWidth already updated above.
		if (dividerPaint == null) {
			dividerPaint = new Paint();
			dividerPaint.setColor(Color.parseColor("#83cde6"));
			// A line width of 1 dp, converted to pixels for this display.
			dividerPaint.setStrokeWidth(
					TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
		}
		setBackgroundDrawable(new WheelDividerDrawable(this));
	}

	@Override
	public void fling(int velocityY) {
		// A third of the speed, so a flick moves a few items rather than the whole list.
		super.fling(velocityY / 3);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Only a finger lift posts scrollRunnable, after scrollDelay ms, with the scroll position
		// at the lift saved first. Every event, this one included, is still handled by ScrollView.
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			lastScrollY = getScrollY();
			postDelayed(scrollRunnable, scrollDelay);
		}
		return super.onTouchEvent(ev);
	}
}
