/*
 * On any click in the received-greetings list, sets the placeholder drawable as the selector of
 * the list view wrapped by the pull-to-refresh widget; position and id are not used.
 */
package com.nd.hellotoy.fragment.greeting;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

class ReceiveItemSelectorListener implements AdapterView.OnItemClickListener {

    final FragGreetingReceive fragment;

    ReceiveItemSelectorListener(FragGreetingReceive fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        fragment.listView.getRefreshableView()
                .setSelector(fragment.placeholderDrawable);

    }

}
