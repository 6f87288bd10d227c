/*
 * Base view for wheel pickers. It inflates a layout with a title, five WheelViews and a confirm
 * button, and lets a WheelGroupAdapter decide how many wheels appear and what they hold.
 * setWheelGroupAdapter chooses the wheel count; setupColumns hides the rest, gives each shown
 * wheel an equal share of the screen width, the adapter as its listener and its items, and finally
 * calls bindViews. The static show opens a new instance in a PopupDialog and keeps the dialog in
 * the dialog field.
 */
package com.cy.widgetlibrary.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cy.widgetlibrary.WidgetIds.LayoutIds;
import com.cy.widgetlibrary.WidgetIds.ViewIds;
import com.cy.widgetlibrary.utils.ScreenUtils;

import java.util.List;

/**
 * 简单一列多列选择器
 * 
 */
public class PopWheelGroupView extends LinearLayout {
	TextView titleText;
	WheelView column1, column2, column3, column4, column5;
	private Context context;
	private View confirmButton;
	/**
	 * Set only for a non-null adapter; stays null until one is registered.
	 */
	WheelGroupAdapter adapter;
	/** The popup that show() opened, which confirm closes. */
	PopupDialog dialog;
	private PopupWindow.OnDismissListener dismissListener;

	/**
	 * PopWheelGroupView 的回调
	 */
	public interface WheelGroupAdapter extends WheelView.OnWheelViewListener {

		/**
		 * 获取这个滚轮控件中显示的数据
		 * 
		 * @param column
		 *            表示获取的是第几个控件，也可以理解成第几列
		 * @return 要显示的列表数据
		 */
		List<String> getColumnItems(int column);

		/**
		 * 将标题控件和要显示的滚轮控件传过来
		 */
		void bindViews(TextView titleText, WheelView... view);

		/**
		 * 点击确定按钮时调用
		 */
		boolean onConfirm(TextView sender, WheelView... view);

		/**
		 * 返回要调用滚轮控件的个数
		 */
		int getColumnCount();
	}

	public PopWheelGroupView(Context context) {
		// Delegates with a null adapter, so no wheel is set up here; PopDateView and PopTimeView
		// call setWheelGroupAdapter after their own fields are ready.
		this(context, null);
		this.context = context;
	}

	public PopWheelGroupView(Context context, WheelGroupAdapter adapter) {
		super(context);
		this.context = context;
		/**
		 * 初始化view
		 */
		View contentView = LayoutInflater.from(getContext()).inflate(
				LayoutIds.pop_wheel_group_view, this, true);
		titleText = (TextView) contentView.findViewById(ViewIds.pwv_left_title);
		column1 = (WheelView) contentView.findViewById(ViewIds.pwv_col1);
		column2 = (WheelView) contentView.findViewById(ViewIds.pwv_col2);
		column3 = (WheelView) contentView.findViewById(ViewIds.pwv_col3);
		column4 = (WheelView) contentView.findViewById(ViewIds.pwv_col4);
		column5 = (WheelView) contentView.findViewById(ViewIds.pwv_col5);
		confirmButton = contentView.findViewById(ViewIds.pwv_btn_complete);
		// Confirm clicks go to PopWheelGroupClickListener, which receives this view.
		confirmButton.setOnClickListener(new PopWheelGroupClickListener(this));
		setWheelGroupAdapter(adapter);
	}

	public void setWheelGroupAdapter(WheelGroupAdapter adapter) {
		if (adapter != null) {
			this.adapter = adapter;
			// Counts above 5 show five wheels; 0 or less hides every wheel and never calls
			// bindViews.
			int columns = adapter.getColumnCount();
			if (columns == 1) {
				setupColumns(adapter, column1);
			} else if (columns == 2) {
				setupColumns(adapter, column1, column2);
			} else if (columns == 3) {
				setupColumns(adapter, column1, column2, column3);
			} else if (columns == 4) {
				setupColumns(adapter, column1, column2, column3, column4);
			} else if (columns >= 5) {
				setupColumns(adapter, column1, column2, column3, column4,
						column5);
			} else {
				setupColumns(adapter);
			}
		}
	}

	private void setupColumns(WheelGroupAdapter adapter, WheelView... columns) {
		if (adapter == null)
			return;
		// Everything is hidden first so that only the wheels passed in are visible, also when the
		// adapter is replaced.
		column1.setVisibility(View.GONE);
		column2.setVisibility(View.GONE);
		column3.setVisibility(View.GONE);
		column4.setVisibility(View.GONE);
		column5.setVisibility(View.GONE);
		if (columns == null || columns.length == 0)
			return;
		// Splits the screen width evenly, e.g. 720 px over 2 columns gives 360 px each; all
		// visible wheels share one LayoutParams object.
		int perWidth = ScreenUtils.getScreenWidth(context) / columns.length;
		LayoutParams lp = new LayoutParams(perWidth, LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < columns.length; i++) {
			WheelView view = columns[i];
			view.setVisibility(View.VISIBLE);
			view.setLayoutParams(lp);
			view.setOnWheelViewListener(adapter);
			// The adapter gets the zero-based column index; null, which the date and time pickers
			// return, leaves the wheel empty for bindViews to fill.
			List<String> items = adapter.getColumnItems(i);
			if (items != null)
				view.setItems(items);
		}
		// Runs after every wheel is configured, so items and selections that bindViews sets are
		// not overwritten by the loop above.
		adapter.bindViews(titleText, columns);
	}

	public static void show(Activity context, WheelGroupAdapter adapter) {
		PopWheelGroupView view = new PopWheelGroupView(context, adapter);
		// The dialog is stored on the view here; showDatePicker and showTimePicker call
		// PopupDialog.show without storing it, so dialog stays null in those views.
		view.dialog = PopupDialog.show(context, view);
	}
}
