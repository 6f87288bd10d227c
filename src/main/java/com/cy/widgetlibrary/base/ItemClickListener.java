/*
 * Click handler that ItemListAdapter binds to one child view of a row. It holds that row's view,
 * position and item as they were at bind time and passes them, with the clicked view, to the
 * listener.
 */
package com.cy.widgetlibrary.base;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final ItemListAdapter adapter;
    final ItemListAdapter.OnItemChildClickListener listener;
    final View view;
    final Integer position;
    final Object item;

    ItemClickListener(ItemListAdapter adapter, ItemListAdapter.OnItemChildClickListener listener, View view, Integer position, Object item) {
        this.adapter = adapter;
        this.listener = listener;
        this.view = view;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        listener.onItemChildClick(view, v, position, item);
    }
}
