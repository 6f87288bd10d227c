/*
 * Click listener for an empty picture slot; every tap goes to the slot's own updateAddButton, so
 * what happens next is decided in AddPicture and not here.
 */
package com.nd.circle.widgets;

import android.content.Context;
import android.view.View;

/**
 * A tap on an empty picture slot offers camera or album for the pictures still allowed.
 */
class AddPictureClickListener implements View.OnClickListener {

    final AddPicture picture;
    final Context context;

    AddPictureClickListener(AddPicture picture, Context context) {
        this.picture = picture;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        picture.updateAddButton();
    }
}
