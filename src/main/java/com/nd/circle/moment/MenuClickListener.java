/*
 * Shows the moment's like/comment popup by passing the clicked view to LikeMenu.show;
 * MomentAdapter.getView sets the menu's titles and action listener before this is attached.
 */
package com.nd.circle.moment;

import android.view.View;

import com.nd.circle.widgets.LikeMenu;

class MenuClickListener implements View.OnClickListener {

    final MomentAdapter adapter;
    final LikeMenu likeMenu;

    MenuClickListener(MomentAdapter adapter, LikeMenu likeMenu) {
        this.adapter = adapter;
        this.likeMenu = likeMenu;
    }

    @Override
    public void onClick(final View v) {

        likeMenu.show(v);

    }


}
