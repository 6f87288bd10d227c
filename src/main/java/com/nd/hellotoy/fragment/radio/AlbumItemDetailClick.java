/*
 * Click handler that first returns the detail fragment's result to its caller and then goes back.
 */
package com.nd.hellotoy.fragment.radio;

import android.view.View;

class AlbumItemDetailClick implements View.OnClickListener {

    final FragRadioAlbumItemDetial detail;

    AlbumItemDetailClick(FragRadioAlbumItemDetial detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        detail.returnResult();
        detail.goBack();
    }
}
