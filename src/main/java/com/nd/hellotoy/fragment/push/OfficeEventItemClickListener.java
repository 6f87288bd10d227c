package com.nd.hellotoy.fragment.push;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.nd.hellotoy.fragment.toy.FragCommonWeb;
import com.nd.toy.api.entity.MessageEntity;

/**
 * Opens an event message's link in the web page fragment.
 */
class OfficeEventItemClickListener implements AdapterView.OnItemClickListener {
    final FragMsgOfficeEvent event;

    OfficeEventItemClickListener(FragMsgOfficeEvent officeEvent) {
        this.event = officeEvent;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i is one past the item index because of the list's header; a click on the header is
        // ignored.
        if (i < 1) {
            return;
        }
        MessageEntity entry = this.event.items.get(i - 1);
        // Messages without a link do nothing.
        if (entry != null && !TextUtils.isEmpty(entry.msgUrl)) {
            this.event.startFragment(FragCommonWeb.class, FragCommonWeb.createArguments(entry.msgTitle, entry.msgUrl));
        }
    }
}
