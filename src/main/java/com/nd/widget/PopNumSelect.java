/*
 * A two-wheel range picker shown in a popup dialog. Each wheel lists consecutive integers as
 * strings. The confirm button passes both choices to a NumSelectListener through
 * NumSelectConfirmListener, which reads this class's package-visible wheels, value lists and
 * listener. Ranges and labels are set on the inflated views. show wraps the layout in a
 * PopupDialog and keeps it so dismiss can close it.
 */
package com.nd.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.WidgetIds;
import com.cy.widgetlibrary.view.PopupDialog;
import com.cy.widgetlibrary.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字范围选择控件
 */
public class PopNumSelect extends RelativeLayout {
	private PopupDialog dialog;
	private Context context;
	private View rootView;
	private TextView titleView;
	private View confirmButton;
	private TextView label1View;
	private TextView label2View;
	/**
	 * Package-visible so the confirm listener can read the selected indexes and the matching
	 * strings.
	 */
	WheelView firstWheel;
	WheelView secondWheel;
	List<String> firstValues = new ArrayList<String>();
	List<String> secondValues = new ArrayList<String>();
	NumSelectListener listener;

	public interface NumSelectListener {
		void onRangeSelected(int firstValue, int secondValue);

		void onInvalidRange();
	}

	public PopNumSelect(Context context, NumSelectListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		rootView = LayoutInflater.from(getContext()).inflate(
				WidgetIds.LayoutIds.pop_wheel_choose, this, true);
		titleView = (TextView) rootView
				.findViewById(WidgetIds.ViewIds.pwv_left_title);
		firstWheel = (WheelView) rootView.findViewById(WidgetIds.ViewIds.wv1);
		secondWheel = (WheelView) rootView.findViewById(WidgetIds.ViewIds.wv2);
		label1View = (TextView) rootView.findViewById(WidgetIds.ViewIds.tvLabel1);
		label2View = (TextView) rootView.findViewById(WidgetIds.ViewIds.tvLabel2);
		confirmButton = rootView.findViewById(WidgetIds.ViewIds.pwv_btn_complete);
		confirmButton.setOnClickListener(new NumSelectConfirmListener(this));
	}

	public void setFirstRange(int min, int max) {
		firstValues.clear();
		// Adds each integer from min to max inclusive, so 1 to 3 gives "1", "2", "3"; when min
		// exceeds max the wheel gets an empty list.
		while (min <= max) {
			firstValues.add("" + min);
			min++;
		}
		firstWheel.setItems(firstValues);
	}

	public void setSecondRange(int min, int max) {
		secondValues.clear();
		while (min <= max) {
			secondValues.add("" + min);
			min++;
		}
		secondWheel.setItems(secondValues);
	}

	public void setLabels(String title, String label1, String label2) {
		titleView.setText(title);
		label1View.setText(label1);
		label2View.setText(label2);
	}

	public void dismiss() {
		// Before show there is no dialog, so this does nothing.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	public void show() {
		// The context passed to the constructor must be an Activity for this cast.
		dialog = PopupDialog.show((Activity) context, rootView);
		dialog.setOnDismissListener(new NumSelectDismissListener(this));
	}

}
