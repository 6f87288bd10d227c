/*
 * Handles a tap on a popup list row by closing the popup first and only then passing the tapped
 * row's position to the items' listener.
 */
package com.nd.hellotoy.view.pop;

import android.view.View;
import android.widget.AdapterView;

class PopListItemClickListener implements AdapterView.OnItemClickListener {

    final PopListItems items;


    PopListItemClickListener(final PopListItems items) {
        this.items = items;
    }


    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        this.items.popup.dismiss();
        this.items.listener.onItemSelected(position);
    }

}
