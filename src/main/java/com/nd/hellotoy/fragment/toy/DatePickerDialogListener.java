/*
 * Dialog button handler that copies the date chosen in the DatePicker into FragChildInfo's
 * birthday text as year-month-day.
 */
package com.nd.hellotoy.fragment.toy;

import android.content.DialogInterface;
import android.widget.DatePicker;

class DatePickerDialogListener implements DialogInterface.OnClickListener{
    FragChildInfo fragment;
    DatePicker picker;
    DatePickerDialogListener(FragChildInfo fragment, DatePicker picker) {
        this.fragment = fragment;
        this.picker = picker;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {

        int year = picker.getYear();
        // DatePicker months run from 0 to 11, so one is added. No field is zero-padded, so a month
        // index of 2 and a day of 5 give "-3-5".
        int month = picker.getMonth() + 1;
        int day = picker.getDayOfMonth();
        fragment.birthdayText.setText(year+"-"+month+"-"+day);
    }
}
