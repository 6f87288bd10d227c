/*
 * Opens the detail fragment for a program tapped in the album list, and asks for a result back.
 */
package com.nd.hellotoy.fragment.radio;

import android.view.View;
import android.widget.AdapterView;

import com.nd.toy.api.MsgEntity.FmProgram;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final FragRadioAlbumList list;

    AlbumItemClickListener(FragRadioAlbumList list) {
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表头部占一个位置
        if (position < 1) {
            return;
        }
        final FmProgram program = list.albums.get(position - 1);
        if (program != null) {
            // The program is passed as JSON, and the result comes back to the list under
            // RadioManager.REQUEST_CODE with no flags.
            list.startFragmentForResultWithFlags(FragRadioAlbumItemDetial.class,
                    FragRadioAlbumItemDetial.newArguments(program.toJson()),
                    RadioManager.REQUEST_CODE, 0);
        }
    }
}
