/*
 * Handles a row tap in CommonListPop: it reports the row position to the select listener if one
 * was given, then dismisses the dialog in every case.
 */
package com.nd.hellotoy.view.pop;

import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final CommonListPop listPop;

    ListItemClickListener(CommonListPop listPop) {
        this.listPop = listPop;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (listPop.itemListener != null) {
            listPop.itemListener.onItemSelected(position);
        }
        listPop.dismiss();
    }
}
