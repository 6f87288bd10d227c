/*
 * Date-and-time picker on PopWheelGroupView with five wheels: year, month, day, hour and minute;
 * it acts as its own adapter. Registering itself in the constructor makes the parent bind the five
 * wheels, and bindViews fills them. onSelected keeps the day count in step with the selected year
 * and month, onSelectionChanged shows the current date and weekday in the title, and onConfirm
 * sends all five values plus the weekday to the OnTimeSelectListener. setDateTime and setToday
 * position the wheels, and the static showTimePicker overloads open the picker in a PopupDialog.
 */
package com.cy.widgetlibrary.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PopTimeView extends PopWheelGroupView implements PopWheelGroupView.WheelGroupAdapter {
    @Override
	public void bindViews(TextView dateText, WheelView... views) {
		// Stores the five wheels in the column order the parent passes, then fills them;
		// initWheels needs all five fields set first.
		this.dateText = dateText;
		yearWheel = views[0];
		monthWheel = views[1];
		dayWheel = views[2];
		hourWheel = views[3];
		minuteWheel = views[4];
		initWheels();
	}

    /**
     * 点击确定时选择的回调函数
     */
    @Override
    public boolean onConfirm(TextView activity, WheelView... views) {
        if (onTimeSelectListener != null) {
            try {
                // The year is startYear + index; month and day are index + 1, while hour and
                // minute are the raw indices because their lists start at 0.
                String year = startYear + yearWheel.getSeletedIndex() + "";
                String date = String.format("%s-%s-%s", year, formatter.format(monthWheel.getSeletedIndex() + 1), formatter.format(dayWheel.getSeletedIndex() + 1));
                // Any exception here is printed and swallowed, and true is returned whether or not
                // the listener was called.
                onTimeSelectListener.onTimeSelected(year, (monthWheel.getSeletedIndex() + 1) + "", (dayWheel.getSeletedIndex() + 1) + "", hourWheel.getSeletedIndex() + "", minuteWheel.getSeletedIndex() + "", getWeekDay(date));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public interface OnTimeSelectListener {
        /**
         * Month, day, hour and minute arrive without leading zeros, e.g. "7".
         */
        public void onTimeSelected(String year, String month, String day, String hour, String minute, String week);
    }

    private PopTimeView.OnTimeSelectListener onTimeSelectListener;
    /**
     * Overwritten in initWheels with the current year minus five; year indices are offsets from
     * it.
     */
    private int startYear = 2010;
    /**
     * Inclusive last year on the year wheel, and the upper bound for setDateTime.
     */
    private int endYear = 2040;
    private WheelView yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel;
    /**
     * Two-digit padding for the month and day labels and for the yyyy-MM-dd text passed to
     * getWeekDay.
     */
    private DecimalFormat formatter = new DecimalFormat("00");
    /** 年，月，日时分的数据 */
    private ArrayList<String> yearItems = new ArrayList<String>();
    private ArrayList<String> dayItems = new ArrayList<String>();
    private ArrayList<String> monthItems = new ArrayList<String>();
    private ArrayList<String> hourItems = new ArrayList<String>();
    private ArrayList<String> minuteItems = new ArrayList<String>();
    private TextView dateText;

    public PopTimeView(Context context) {
        super(context);
        // Set after super returns, because setWheelGroupAdapter runs bindViews, which uses fields
        // that are initialized only after the parent constructor finishes.
        this.setWheelGroupAdapter(this);
    }

    /**
     * 设置选择日期时间完成之后的监听器
     */
    public void setOnDateSelectCompleteListener(PopTimeView.OnTimeSelectListener onTimeSelectListener) {
        this.onTimeSelectListener = onTimeSelectListener;
    }

    @Override
    public int getColumnCount() {
        // The parent then shows and binds column1 to column5.
        return 5;
    }

    /**
     * 此函数同上面那个getColumnCount无关
     */
    @Override
    public List<String> getColumnItems(int col) {
        // Returning null leaves the wheels empty after setupColumns; bindViews fills them instead.
        return null;
    }

    /**
     * 初始化年月日时分
     */
    private void initWheels() {
        // Years run from five before the current year through endYear inclusive.
        startYear = Calendar.getInstance().get(Calendar.YEAR) - 5;
        ArrayList<String> arrayList_year = new ArrayList<String>();
        for (int i = startYear; i <= endYear; i++) {
            arrayList_year.add(String.valueOf(i) + "年");
        }
        setYears(arrayList_year);
        ArrayList<String> arrayList_month = new ArrayList<String>();
        for (int i = 0; i <= 11; i++) {
            arrayList_month.add(formatter.format(i + 1) + "月");
        }
        setMonths(arrayList_month);
        int year = yearWheel.getSeletedIndex() + startYear;
        int month = monthWheel.getSeletedIndex() + 1;
        // The day count comes from the year and month selections that exist right after those
        // lists are set.
        setDays(getDaysInMonth(year, month));
        initHourItems();
        initMinuteItems();
    }

    private void initMinuteItems() {
        minuteItems.clear();
        for (int i = 0; i < 60; i++) {
            // Minute labels are unpadded, so index i is minute i, from 0 to 59.
            minuteItems.add(i + "分");
        }
        minuteWheel.setItems(minuteItems);
    }

    private void initHourItems() {
        hourItems.clear();
        for (int i = 0; i < 24; i++) {
            // Hour labels run from 0 to 23 unpadded, so the index is the hour itself.
            hourItems.add(i + "时");
        }
        hourWheel.setItems(hourItems);
    }

    /**
     * 设置当前日期
     */
    public void setToday() {
        Calendar cal = Calendar.getInstance();
        setDateTime(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE));
    }

    /**
     * 设置日期
     * @param year 年
     * @param month 月1-12
     * @param day 日1-31
     * @param hour 时 0-23
     * @param minute 分0-59
     */
    public void setDateTime(int year, int month, int day, int hour, int minute) {
        // A rejected year, month or day returns before any selection changes; hour and minute go
        // straight to setSeletion as indices.
        if (year < startYear || year > endYear) {
            return;
        }

        /** day的话在设置月份之后才能传进来 */
        Calendar ca = Calendar.getInstance();
        int yearNow = ca.get(Calendar.YEAR);
        int monthNow = ca.get(Calendar.MONTH);

        ArrayList<String> arrayList_month = new ArrayList<String>();
        for (int i = 0; i <= 11; i++) {
            arrayList_month.add(formatter.format(i + 1) + "月");
        }

        if (month < 0 || month > 12) {
            return;
        } else {
            setMonths(arrayList_month);
        }
        int daysNum = getDaysInMonth(year, month);
        if (day < 1 || day > daysNum) {
            return;
        } else {
            // The day list is rebuilt for the target month first, so index day - 1 exists; e.g. a
            // 30-day month gets 30 entries.
            setDays(daysNum);
        }
        yearWheel.setSeletion(year - startYear);
        monthWheel.setSeletion(month - 1);
        dayWheel.setSeletion(day - 1);
        // Hour and minute map directly to indices because their lists start at 0.
        hourWheel.setSeletion(hour);
        minuteWheel.setSeletion(minute);
    }

    /**
     * 传入日期月份返回月份的天数
     */
    private int getDaysInMonth(int year, int month) {
        Calendar ca = Calendar.getInstance();
        int yearNow = ca.get(Calendar.YEAR);
        int monthNow = ca.get(Calendar.MONTH);
        ca.clear();
        // Uses month - 1 because Calendar months are zero-based; after clear() only the date is
        // set, and getActualMaximum returns the month's length, 28 to 31.
        ca.set(year, month - 1, 1);
        return ca.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 设置日数据 从1号开始
     */
    private void setDays(int days) {
        ArrayList<String> dayNumArray = new ArrayList<String>();
        for (int i = 1; i <= days; i++) {
            dayNumArray.add(formatter.format(i) + "日");
        }
        // Index i of the list is day i + 1.
        setDays(dayNumArray);
    }

	/**
	 * 设置数据到方法
	 */
    public void setYears(ArrayList<String> arrayList_year) {
        // Each setter clears the member list, copies in the new items and passes the same list
        // back to the wheel.
        yearItems.clear();
        yearItems.addAll(arrayList_year);
        yearWheel.setItems(yearItems);
    }

    public void setMonths(ArrayList<String> arrayList_month) {
        monthItems.clear();
        monthItems.addAll(arrayList_month);
        monthWheel.setItems(monthItems);
    }

    public void setDays(ArrayList<String> arrayList_day) {
        dayItems.clear();
        dayItems.addAll(arrayList_day);
        dayWheel.setItems(dayItems);
    }

    @Override
	public void onSelected(View sender, int position, String textItem) {
		if (sender == dayWheel) {
			// Day changes return here; hour and minute changes fall through but match neither
			// branch below, so they change nothing.
			return;
		}

        int yearIndex = yearWheel.getSeletedIndex();
        int year = startYear + yearIndex;
        int month = monthWheel.getSeletedIndex() + 1;
        // The zero-based day index is read before the day list is replaced, so the old choice can
        // be kept.
        int days = dayWheel.getSeletedIndex();

        if (sender == yearWheel) {
            Calendar.getInstance().get(Calendar.YEAR);
            ArrayList<String> arrayList_month = new ArrayList<String>();
            for (int i = 0; i <= 11; i++) {
                arrayList_month.add(formatter.format(i + 1) + "月");
            }
            setMonths(arrayList_month);
            // The month list is rebuilt with the same twelve entries, and the earlier month index
            // is selected again.
            monthWheel.setSeletion(month - 1);

            int daysNum = getDaysInMonth(year, month);
            setDays(daysNum);
            // Clamp example: with day index 30 (the 31st) and a 30-day month, 30 is not below
            // daysNum 30, so index 29 is selected.
            if (days < daysNum) {
                dayWheel.setSeletion(days);
            } else {
                dayWheel.setSeletion(daysNum - 1);
            }
        }
        if (sender == monthWheel) {
            // Same clamp as for a year change, using the length of the newly selected month.
            int daysNum = getDaysInMonth(year, month);
            setDays(daysNum);
            if (days < daysNum) {
                dayWheel.setSeletion(days);
            } else {
                dayWheel.setSeletion(daysNum - 1);
            }
        }
    }

    /**
     * 实时回调函数，如果需要在选择日期过程中一直把日期显示到相应的位置
     */
	@Override
	public void onSelectionChanged(View sender, int position, String textItem) {
		try {
			// Only the date and weekday go into the title; hour and minute are not shown there.
			String date = String.format("%s-%s-%s", startYear + yearWheel.getSeletedIndex() + "",
					formatter.format(monthWheel.getSeletedIndex() + 1),
					formatter.format(dayWheel.getSeletedIndex() + 1));
			String week = getWeekDay(date);
			dateText.setText(String.format("%s %s", date, week));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * 传入日期返回日期星期
     */
    public String getWeekDay(String date) {
        String[] weekDays = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        String result = "";
        try {
            Date d = sdf.parse(date);
            Calendar ca = Calendar.getInstance();
            ca.setTime(d);
            ca.setFirstDayOfWeek(Calendar.SUNDAY);
            // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday) independent of setFirstDayOfWeek,
            // so minus 1 indexes weekDays, which starts at 周日.
            result = weekDays[ca.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            // A parse failure leaves the result as the empty string.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 显示选择日期时间对话框
     */
    public static void showTimePicker(Activity activity, View userView, PopTimeView.OnTimeSelectListener onTimeSelectListener) {
        PopTimeView view = new PopTimeView(activity);
        view.setOnDateSelectCompleteListener(onTimeSelectListener);
        PopupDialog.show(activity, view);
        // The wheels go to the current date and time after the dialog is opened.
        view.setToday();
    }

    /**
     * 显示选择日期时间对话框
     */
    public static void showTimePicker(Activity activity, View userView, int year, int month, int day, int hour, int minute, PopTimeView.OnTimeSelectListener onTimeSelectListener) {
        PopTimeView view = new PopTimeView(activity);
        view.setOnDateSelectCompleteListener(onTimeSelectListener);
        PopupDialog.show(activity, view);
        // If setDateTime rejects the values, the wheels stay where initWheels left them.
        view.setDateTime(year, month, day, hour, minute);
    }
}
