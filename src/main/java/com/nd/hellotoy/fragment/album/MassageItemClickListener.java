/*
 * Forwards a row click, with the row position fixed at construction, to
 * FragMassageList.callItemClick on the adapter's outer fragment.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

class MassageItemClickListener implements View.OnClickListener {

    final int position;
    final FragMassageList.ApplyAdapter adapter;

    MassageItemClickListener(FragMassageList.ApplyAdapter a, int pos){
        adapter = a;
        position = pos;
    }
    @Override
    public void onClick(View view) {
        FragMassageList.callItemClick(adapter.outer, position);
    }
}
