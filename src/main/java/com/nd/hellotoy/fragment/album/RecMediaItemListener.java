/*
 * Child click listener for FragRecMediaList rows; taps on child views are received and take no
 * action.
 */
package com.nd.hellotoy.fragment.album;

import android.view.View;

import com.cy.widgetlibrary.base.ItemListAdapter;

class RecMediaItemListener implements ItemListAdapter.OnItemChildClickListener {

    final FragRecMediaList fragment;

    RecMediaItemListener(FragRecMediaList f){
        fragment = f;
    }

    @Override
    public void onItemChildClick(View view, View childView, Integer integer, Object o) {
    }
}
