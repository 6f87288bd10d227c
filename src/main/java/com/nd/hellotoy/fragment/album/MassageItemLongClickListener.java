/*
 * Forwards a long press on a row to FragMassageList.callItemLongClick, using the position fixed at
 * construction.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

class MassageItemLongClickListener implements View.OnLongClickListener {

    final FragMassageList.ApplyAdapter adapter;
    final int position;

    MassageItemLongClickListener(FragMassageList.ApplyAdapter a, int pos){
       adapter = a;
       position = pos;

    }
    @Override
    public boolean onLongClick(View view) {
        FragMassageList.callItemLongClick(adapter.outer, position);
        // Returning false leaves the long press unconsumed, so the view's plain click can still
        // follow.
        return false;
    }
}
