/*
 * Opens FragRadioAlbumList for the tapped FM entry of FragFmMore, passing that entry as JSON.
 */
package com.nd.hellotoy.fragment.square;

import android.view.View;
import android.widget.AdapterView;

import com.nd.hellotoy.fragment.radio.FragRadioAlbumList;
import com.nd.toy.api.MsgEntity;

class FmMoreItemClickListener implements AdapterView.OnItemClickListener {
    final FragFmMore more;

    FmMoreItemClickListener(FragFmMore more) {
        this.more = more;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int num, long id) {
        // Click positions run one ahead of items: position 1 maps to items.get(0), while position
        // 0 and positions past the end are ignored.
        int pos = num - 1;
        if (pos >= 0 && pos < this.more.items.size()) {
            this.more.startFragment(FragRadioAlbumList.class, FragRadioAlbumList.newArguments(this.more.items.get(pos).toJson()));
        }
    }
}
