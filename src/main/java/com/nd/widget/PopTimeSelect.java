/*
 * A four-column wheel picker for month, day, hour and minute within a year held in a field, which
 * starts as the current year and is replaced by setDate. It registers itself as its base view's
 * adapter, fills the wheels in bindViews, keeps the day list sized to the chosen month, writes a
 * date and weekday into the result view on selection changes, and passes the choice to a
 * DateSelectListener on confirm. Wheel indexes are zero-based, so month and day are index plus
 * one, while hour and minute equal their index.
 */
package com.nd.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cy.widgetlibrary.view.PopWheelChooseView;
import com.cy.widgetlibrary.view.WheelView;
import com.nd.base.utils.DateUtils2;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日期选择控件
 */
public class PopTimeSelect extends PopWheelChooseView implements PopWheelChooseView.WheelChooseAdapter{

	/**
	 * Pads to two digits, so 3 becomes "03", for the month and day labels and for the date string
	 * that getWeekday parses.
	 */
	private DecimalFormat formatter = new DecimalFormat("00");

	private ArrayList<String> days = new ArrayList<String>();
	private ArrayList<String> months = new ArrayList<String>();

	private WheelView monthWheel;
	private WheelView dayWheel;
	private WheelView hourWheel;
	private WheelView minuteWheel;
	private TextView resultView;
	private DateSelectListener listener;
	private int year = Calendar.getInstance().get(Calendar.YEAR);
	private ArrayList<String> hours=new ArrayList<String>();
	private ArrayList<String> minutes=new ArrayList<String>();

	@Override
	public int getColumnCount() {
		return 4;
	}

	public PopTimeSelect(Context context,DateSelectListener listener) {
		super(context);
		setWheelGroupAdapter(this);
		this.listener=listener;
	}



	@Override
	public List<String> getColumnItems(int colIndex) {
		return null;
	}

	@Override
	public void bindViews(TextView resultView, WheelView... wheelViews) {
		// The wheels arrive in column order: month, day, hour, minute; initWheels needs all four
		// set first.
		this.resultView=resultView;
		this.monthWheel = wheelViews[0];
		this.dayWheel = wheelViews[1];
		this.hourWheel=wheelViews[2];
		this.minuteWheel=wheelViews[3];
		initWheels();
	}

	@Override
	public boolean onConfirm(TextView labelsView, WheelView... wheelViews) {
		// With no listener nothing is reported; every path returns true, even after an error is
		// caught and printed.
		if(listener==null)
			return true;
		try {
			int month = year;
			String monthStr = formatter.format(monthWheel.getSeletedIndex() + 1);
			String dayStr = formatter.format(dayWheel.getSeletedIndex() + 1);
			listener.onDateSelected(month,monthWheel.getSeletedIndex() + 1,dayWheel.getSeletedIndex() + 1,hourWheel.getSeletedIndex(),minuteWheel.getSeletedIndex());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return true;
	}

	/**
	 * 设置完成事件监听
	 */
	public void setOnDateSelectCompleteListener(DateSelectListener listener){
		this.listener=listener;
	}


	private void initWheels() {
		ArrayList<String> monthList = new ArrayList<String>();
		int i = 0;
		while (i <= 11) {
			String month = formatter.format(i + 1) + "月";
			monthList.add(month);
			i++;
		}
		setMonths(monthList);

		int month = monthWheel.getSeletedIndex() + 1;
		int days = getDaysInMonth(DateUtils2.getCurrentYear(), month);
		setDays(days);

		fillHours();
		fillMinutes();
	}

	/**
	 * 填充分钟数据
	 */
	private void fillMinutes() {
		minutes.clear();
		for(int i=0;i<60;i++) {
			minutes.add(i+"分");
		}
		minuteWheel.setItems(minutes);
	}

	/**
	 * 填充时间到小时选择框内
	 */
	private void fillHours() {
		hours.clear();
		for(int i=0;i<24;i++) {
			hours.add(i+"时");
		}
		hourWheel.setItems(hours);
	}

	public void setToNow(){
		Calendar c = Calendar.getInstance();
		setDate(c.get(Calendar.YEAR),c.get(Calendar.MONTH)+1,c.get(Calendar.DAY_OF_MONTH),c.get(Calendar.HOUR_OF_DAY),c.get(Calendar.MINUTE));
	}

	public void setShowDate(long timestamp){
		setDate(DateUtils2.getYear(timestamp),DateUtils2.getMonth(timestamp),DateUtils2.getDay(timestamp),DateUtils2.getHour(timestamp),DateUtils2.getMinute(timestamp));
	}

	/**
	 * 设置显示的时间
	 * @param year (yyyy)
	 * @param month
	 *        (1-12)
	 * @param day
	 *        (1-当月天数)
	 */
	public void setDate(int year, int month, int day,int hour,int minute) {
		ArrayList<String> monthList = new ArrayList<String>();
		int i = 0;
		while (i <= 11) {
			String m = formatter.format(i + 1) + "月";
			monthList.add(m);
			i++;
		}
		// An out-of-range month returns before any wheel changes; a day outside the month returns
		// after the month list is reset but before the year is stored.
		if (month < 0 || month > 12) {
			return;
		}
		setMonths(monthList);

		int days = getDaysInMonth(year, month);
		if (day < 1 || day > days) {
			return;
		}

		this.year = year;
		// Days are rebuilt for the new month before selecting, so day-1 is a valid index; hour and
		// minute are used directly as indexes into 0-23 and 0-59.
		setDays(days);
		monthWheel.setSeletion(month-1);
		dayWheel.setSeletion(day-1);
		hourWheel.setSeletion(hour);
		minuteWheel.setSeletion(minute);
	}

	private int getDaysInMonth(int year, int month) {
		Calendar c = Calendar.getInstance();
		c.clear();
		// Calendar months are zero-based, so month 2 sets index 1; clear keeps earlier time fields
		// out, and getActualMaximum gives 28 or 29 for February.
		c.set(year,month-1,1);
		int days= c.getActualMaximum(Calendar.DATE);
		return days;
	}

	private void setDays(int days) {
		ArrayList<String> newList = new ArrayList<String>();
		int i = 1;
		while (i <= days) {
			String day = formatter.format(i)+"日";
			newList.add(day);
			i++;
		}
		setDays(newList);
	}

	public void setMonths(ArrayList<String> months) {
		this.months.clear();
		this.months.addAll(months);
		monthWheel.setItems(this.months);
	}

	public void setDays(ArrayList<String> days) {
		this.days.clear();
		this.days.addAll(days);
		dayWheel.setItems(this.days);
	}

	/**
	 * 匹配月份
	 */
	@Override
	public void onSelected(View labelsView, int indexColToScroll,String itemText) {
		// A change on the day wheel needs no adjustment; only a month change can alter the day
		// count.
		if (labelsView == this.dayWheel) {
			return;
		}
		int month = monthWheel.getSeletedIndex() + 1;
		int day = this.dayWheel.getSeletedIndex();

		if (labelsView == monthWheel) {
			int days = getDaysInMonth(year, month);
			setDays(days);
			// Keeps the chosen day if the new month has it, else picks the last day: index 30
			// moved to a 30-day month selects index 29.
			if (day < days) {
				dayWheel.setSeletion(day);
			} else {
				dayWheel.setSeletion(days - 1);
			}
		}
	}

	/**
	 * 监听年，月，日 变化
	 */
	@Override
	public void onSelectionChanged(View labelsView, int indexColToScroll,String itemText) {
		try {
			// Builds a yyyy-MM-dd string from the year field and the month and day indexes for
			// getWeekday to parse.
			String date = String.format("%s-%s-%s", year,
					formatter.format(monthWheel.getSeletedIndex() + 1),
					formatter.format(dayWheel.getSeletedIndex() + 1));
			resultView.setText(String.format("%s %s", date, getWeekday(date)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 计算星期
	 */
	public String getWeekday(String datetime) {
		String[] weekdays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date;
		try {
			date = sdf.parse(datetime);

			Calendar cal = Calendar.getInstance();
			cal.setTime(date);

			cal.setFirstDayOfWeek(Calendar.SUNDAY);
			// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one indexes the
			// array from 周日; a parse failure yields an empty string.
			int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;

			String dayOfWeekName = weekdays[dayOfWeek];
			return dayOfWeekName;
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}



	/**
	 * 日期选择回调接口
	 */
	public static interface DateSelectListener {
		/**
		 * 用户选择了某个日期
		 * @param year 年
		 * @param month 月1-12
		 * @param day 日
		 * @param hours　时(24小时制)
		 * @param minute　分
		 */
		void onDateSelected(int year,int month, int day,int hours,int minute);
	}
}
