/*
 * Applies a night-mode time range and an on/off state to the views of FragToySettingNew.
 */
package com.nd.hellotoy.fragment.toy;

class DndSettingRunnable implements Runnable {

    final FragToySettingNew fragment;
    final String time;
    final String state;

    DndSettingRunnable(FragToySettingNew fragToySettingNew, String time, String state) {
        this.fragment = fragToySettingNew;
        this.time = time;
        this.state = state;
    }

    @Override
    public void run() {
        // Commas become dashes, e.g. "21:00,07:00" is shown as "21:00-07:00"; time must be
        // non-null.
        String timeRange = this.time.replace(',', '-');
        this.fragment.nightModeTimeView.setText(timeRange);

        // Runs before setChecked, so the programmatic change happens under the fragment's
        // suppression. Only the exact string "on" checks the box, and a null state leaves it
        // unchecked.
        this.fragment.suppressCheckChangeTemporarily();
        this.fragment.nightModeCheck.setChecked("on".equals(this.state));
    }
}
