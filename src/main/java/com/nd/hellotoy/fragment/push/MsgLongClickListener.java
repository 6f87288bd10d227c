/*
 * Long-press handler for the message center list that maps the pressed row to an item and opens
 * its delete menu.
 */
package com.nd.hellotoy.fragment.push;

import android.view.View;
import android.widget.AdapterView;

import com.nd.toy.api.entity.MessageEntity;

class MsgLongClickListener implements AdapterView.OnItemLongClickListener {
    final FragMsgCenter center;

    MsgLongClickListener(FragMsgCenter fragMsgCenter) {
        this.center = fragMsgCenter;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Row positions are one ahead of item indexes; for example, row 3 maps to index 2.
        int position = i - 1;
        // Both bounds are checked; a press on index 0 gives -1 and is ignored.
        if (position >= 0 && position < center.items.size()) {
            final MessageEntity entry = center.items.get(position);
            center.showDeleteMenu(view, entry);
        }
        // Returns true even when the press is ignored, so the long press is always consumed.
        return true;
    }
}
