/*
 * Delayed task posted by OfficeEventLoadCallback that selects position items.size() in the office
 * event list, moving the view to its end.
 */
package com.nd.hellotoy.fragment.push;

import android.widget.ListView;

class ScrollToEndRunnable implements Runnable {
    final OfficeEventLoadCallback holder;

    ScrollToEndRunnable(OfficeEventLoadCallback officeEventLoadCallback) {
        this.holder = officeEventLoadCallback;
    }

    @Override
    public void run() {
        this.holder.event.refreshListView.getRefreshableView().setSelection(this.holder.event.items.size());
    }
}
