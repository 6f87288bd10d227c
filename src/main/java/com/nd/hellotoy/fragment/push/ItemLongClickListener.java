/*
 * Asks the FragReqCenter to confirm deleting the message under a long-pressed list row.
 */
package com.nd.hellotoy.fragment.push;

import android.view.View;
import android.widget.AdapterView;

import com.nd.toy.api.entity.MessageEntity;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
  ItemLongClickListener(FragReqCenter center) {
    this.center = center;
  }
  
  final FragReqCenter center;
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    // the list has a header row, so shift the position by one
    int i = position - 1;
    // Position 0, the header, maps to -1 and is ignored, as is any position past the end of items.
    if ((i >= 0) && (i < center.items.size())) {
      MessageEntity messageEntity = center.items.get(i);
      center.confirmDelete(messageEntity);
    }
    return true;
  }
}
