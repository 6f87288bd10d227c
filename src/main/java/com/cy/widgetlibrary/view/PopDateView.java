/*
 * Year, month and day picker built on PopWheelGroupView, acting as its own adapter. The
 * constructor registers itself, so the parent shows three wheels and calls bindViews, which fills
 * the year, month and day lists. onSelected rebuilds the day list when the year or month changes,
 * so the day wheel matches the month's length, and onSelectionChanged writes the current date and
 * weekday into the title text. On confirm, the chosen values go to the OnDateSelectListener;
 * setDate and setToday move the wheels to a given date.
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

/**
 * 选择日期的弹窗
 */
public class PopDateView extends PopWheelGroupView implements PopWheelGroupView.WheelGroupAdapter {

    /**
     * Replaced in initWheels by the current year minus five; every year-wheel index is turned into
     * a year as startYear + index.
     */
    private int startYear = 2010;
    /**
     * Inclusive last year on the year wheel, and the upper limit that setDate checks.
     */
    private int endYear = 2040;
    private WheelView yearWheel, monthWheel, dayWheel;
    /**
     * Pads to two digits, e.g. 3 becomes "03", for the wheel labels and for the yyyy-MM-dd text
     * handed to getWeekDay.
     */
    private DecimalFormat formatter = new DecimalFormat("00");

    /** 年，月，日的数据 */
    private ArrayList<String> yearItems = new ArrayList<String>();
    private ArrayList<String> dayItems = new ArrayList<String>();
    private ArrayList<String> monthItems = new ArrayList<String>();
    private PopDateView.OnDateSelectListener dateSelectListener;
    /**
     * The title TextView received in bindViews; onSelectionChanged writes the live date and
     * weekday into it.
     */
    private TextView dateText;

    /**
     * Receives month and day without leading zeros (e.g. "3") and the weekday as one of the labels
     * from getWeekDay.
     */
    public interface OnDateSelectListener {
        public void onDateSelected(String year, String month, String day, String week);
    }

    public PopDateView(Context context) {
        super(context);
        // Registered only after super returns, because setWheelGroupAdapter runs bindViews and
        // initWheels, which use this class's fields; those fields are not initialized until the
        // parent constructor has finished.
        this.setWheelGroupAdapter(this);
    }

    @Override
    public boolean onConfirm(TextView activity, WheelView... sender) {
        if (dateSelectListener != null) {
            try {
                // The year is rebuilt from the index, e.g. index 5 gives startYear + 5; month and
                // day are each index + 1.
                String year = startYear + yearWheel.getSeletedIndex() + "";
				String date = String.format("%s-%s-%s", year, formatter.format(monthWheel.getSeletedIndex() + 1), formatter.format(dayWheel.getSeletedIndex() + 1));
                // A failure while building the values or inside the listener is printed and
                // swallowed; the method returns true either way.
                dateSelectListener.onDateSelected(year, (monthWheel.getSeletedIndex() + 1) + "", (dayWheel.getSeletedIndex() + 1) + "", getWeekDay(date));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return true;
    }

	/**
	 * 设置选择日期完成之后的监听器
	 */
	public void setOnDateSelectCompleteListener(OnDateSelectListener dateSelectListener) {
		this.dateSelectListener = dateSelectListener;
	}

	/**
	 * 观察者回调函数，一次请求年、月、日这三组滚轮控件
	 */
    @Override
    public int getColumnCount() {
        // Makes the parent show and bind column1 to column3, in year, month, day order.
        return 3;
    }

    /**
     * 此函数同上面那个getColumnCount无关
     */
    @Override
    public List<String> getColumnItems(int col) {
        // Null makes setupColumns skip setItems, so the wheels stay empty until initWheels fills
        // them from bindViews.
        return null;
    }

    @Override
	public void bindViews(TextView dateText, WheelView... views) {
		this.dateText = dateText;
		// The order matches the column order the parent passes: year, month, day.
		yearWheel = views[0];
		monthWheel = views[1];
		dayWheel = views[2];
		initWheels();
	}

    /**
     * 初始化年月日
     */
    private void initWheels() {
        // The year list runs from five years before the current year through endYear inclusive.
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
        // The day list is sized from whatever the year and month wheels select right after their
        // lists are set.
        setDays(getDaysInMonth(year, month));

    }

    /**
     * 设置当前日期
     */
    public void setToday() {
        Calendar cal = Calendar.getInstance();
        setDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 设置日期
     * 
     * @param year 年
     * @param month 月1-12
     * @param day 日1-31
     */
    public void setDate(int year, int month, int day) {
        // Any rejected argument returns before a selection moves, so the wheels keep the date they
        // showed before.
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
            // The day list is rebuilt for the target month before selecting, so index day - 1
            // exists; e.g. 29 February in a leap year gives 29 entries, and index 28 is selected.
            setDays(daysNum);
        }
        // Values are turned back into indices: year - startYear, month - 1, day - 1.
        yearWheel.setSeletion(year - startYear);
        monthWheel.setSeletion(month - 1);
        dayWheel.setSeletion(day - 1);
    }

    /**
     * 传入日期月份返回月份的天数
     */
    private int getDaysInMonth(int year, int month) {
        Calendar ca = Calendar.getInstance();
        int yearNow = ca.get(Calendar.YEAR);
        int monthNow = ca.get(Calendar.MONTH);
        ca.clear();
        // Calendar months are zero-based, hence month - 1. clear() drops the current time so that
        // only the year, month and first day are set, and getActualMaximum then gives the month's
        // length, 28 to 31.
        ca.set(year, month - 1, 1);
        return ca.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 设置日数据
     */
    private void setDays(int days) {
        ArrayList<String> dayNumArray = new ArrayList<String>();
        for (int i = 1; i <= days; i++) {
            dayNumArray.add(formatter.format(i) + "日");
        }
        // Labels are two-digit day numbers, so list index i holds day i + 1.
        setDays(dayNumArray);
    }

    /**
     * 设置数据到方法
     */
    public void setYears(ArrayList<String> arrayList_year) {
        // Each setter clears the member list, copies the new entries in and hands the same list
        // object to the wheel again.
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
		/**
		 * 滚轮滚动之后的各种响应事件
		 * 举例：如果更改的是年份，2月29日可能要改为2月28日
		 */
        if (sender == dayWheel) {
            // A day change never affects the other wheels, so nothing is rebuilt.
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
            // Keeps the chosen day when the month has it and otherwise clamps to the last day;
            // e.g. index 30 (the 31st) with a 30-day month gives daysNum 30, so index 29, the
            // 30th, is selected.
            if (days < daysNum) {
                dayWheel.setSeletion(days);
            } else {
                dayWheel.setSeletion(daysNum - 1);
            }
        }
        if (sender == monthWheel) {
            int daysNum = getDaysInMonth(year, month);
            // Same clamp as for a year change, using the length of the newly selected month.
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
			// Builds yyyy-MM-dd from the three selections and shows it in the title, followed by a
			// space and the weekday label.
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
            // DAY_OF_WEEK is 1 for Sunday through 7 for Saturday regardless of setFirstDayOfWeek,
            // so subtracting 1 indexes weekDays, which starts with 周日.
            result = weekDays[ca.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (ParseException e) {
            // On a parse failure the empty string is returned.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 显示选择日期对话框
     */
    public static void showDatePicker(Activity activity, View userView, PopDateView.OnDateSelectListener onDateSelectListener) {
        PopDateView popDateView = new PopDateView(activity);
        popDateView.setOnDateSelectCompleteListener(onDateSelectListener);
        PopupDialog.show(activity, popDateView);
        // Moves the wheels to today's date after the dialog has been opened with the view.
        popDateView.setToday();
    }

}
