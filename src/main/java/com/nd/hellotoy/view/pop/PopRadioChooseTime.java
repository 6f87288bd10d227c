/*
 * Offers a grid of times from 06:00 to 22:00 in half-hour steps, each held as seconds counted from
 * 00:00. The option equal to the initial value starts out selected, and OK returns the selected
 * option's seconds. The choice lives in selectedIndex and in each option's selected flag, and the
 * grid's item-click listener is given this view. Cancel calls onCancel and closes the popup. OK
 * with nothing chosen shows a toast and leaves the popup open.
 */
package com.nd.hellotoy.view.pop;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.view.ActionPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class PopRadioChooseTime extends RelativeLayout implements View.OnClickListener {
    public static interface TimeChooseListener {
        public void onTimeSelected(int seconds);

        public void onCancel();

        public void onClear();
    }

    /**
     * seconds counts from 00:00, so 06:30 is 6*3600+1800 = 23400. selected drives the state icon
     * in the grid.
     */
    static class TimeOption {
        public boolean selected;
        public int seconds;
        public String label;

        public TimeOption(int seconds, String label) {
            this.seconds = seconds;
            this.label = label;
        }
    }

    class TimeAdapter extends ItemListAdapter<TimeOption> {

        public TimeAdapter(Context context, List<TimeOption> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, TimeOption item) {
            // A recycled convertView is reused, and inflation happens only when none is passed.
            // Both fields are set on every call, so a reused row never shows stale state.
            if (convertView == null) {
                convertView = activity.getLayoutInflater().inflate(R.layout.view_radio_time_item, parent, false);
            }
            View ivState = getChildView(convertView, R.id.ivState);
            TextView timeView = (TextView) getChildView(convertView, R.id.timeStr);
            ivState.setSelected(item.selected);
            timeView.setText(item.label);
            return convertView;

        }
    }

    private ActionPopupWindow popup;
    private Activity activity;
    private View contentView;
    private View cancelButton;
    private View okButton;
    private GridView gridView;
    TimeAdapter adapter;
    List<TimeOption> options;
    /**
     * -1 means nothing is chosen, and OK then refuses to close the popup.
     */
    int selectedIndex = -1;
    /**
     * Compared with each option's seconds. A value that is not one of the grid's half-hour points
     * leaves nothing selected.
     */
    private long initialTime = -1;
    TimeChooseListener listener;

    public PopRadioChooseTime(Activity activity, long initialSeconds, TimeChooseListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.initialTime = initialSeconds;
        initViews();
    }

    private void initViews() {
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.view_radio_choose_time, this, true);
        this.gridView = (GridView) contentView.findViewById(R.id.timeGrid);
        cancelButton = contentView.findViewById(R.id.btnCancel);
        okButton = contentView.findViewById(R.id.btnOk);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        options = new ArrayList<TimeOption>();
        options.addAll(buildOptions(6, 22));
        for (int k = 0; k < options.size(); k++) {
            // The first match is the only one flagged. For example, 27000 (07:30) selects index 3,
            // after 06:00, 06:30 and 07:00.
            if (initialTime == options.get(k).seconds) {
                options.get(k).selected = true;
                selectedIndex = k;
                break;
            }
        }
        adapter = new TimeAdapter(activity, options);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PopRadioItemClickListener(this));
    }

    public void show() {
        popup = ActionPopupWindow.show(activity, contentView);
        // The popup is marked not cancelable here, before the dismiss listener is attached.
        popup.setCancelable(false);
        popup.setOnDismissListener(new PopRadioDismissListener(this));
    }

    public void dismiss() {
        popup.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                listener.onCancel();
                popup.dismiss();
                break;
            case R.id.btnOk:
                // Only a toast is shown here; the popup stays open until a time is picked.
                if (selectedIndex < 0) {
                    DimenUtils.showToast(R.string.chose_time_first);
                } else {
                    // The result comes from selectedIndex, not from the options' selected flags.
                    listener.onTimeSelected(options.get(selectedIndex).seconds);
                    popup.dismiss();
                }
                break;
        }
    }


    /**
     * Adds two entries per hour from startHour up to but not including endHour, then one last
     * entry at endHour:00. For 6 and 22 that gives 16*2+1 = 33 options, from 06:00 (21600 s) to
     * 22:00 (79200 s).
     */
    private List<TimeOption> buildOptions(int startHour, int endHour) {
        List<TimeOption> array = new ArrayList<TimeOption>();
        for (int h = startHour; h < endHour; h++) {
            int s = h * 3600;
            // %02d zero-pads single-digit hours, so 6 is shown as "06".
            array.add(new TimeOption(s, String.format("%02d:00", h)));
            array.add(new TimeOption(s + 1800, String.format("%02d:30", h)));
        }
        array.add(new TimeOption(endHour * 3600, String.format("%02d:00", endHour)));
        return array;
    }
}
