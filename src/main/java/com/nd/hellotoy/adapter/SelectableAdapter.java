/*
 * Common contract for the batch lists. It lets a screen select all, clear, test and collect
 * choices without knowing which items each subclass treats as selectable.
 */
package com.nd.hellotoy.adapter;

import android.content.Context;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.entity.MediaMsgItem;

import java.util.List;

public abstract class SelectableAdapter extends ItemListAdapter<MediaMsgItem> {
    public SelectableAdapter(Context context,List<MediaMsgItem> mediaMsgItems){
        super(context,mediaMsgItems);
    }


    public abstract  void selectAll();

    public abstract boolean isAllSelected();

    public abstract boolean hasAnySelected();

    public abstract  void deselectAll() ;

    /**
     * 获取当前选择项
     */
    public abstract List<MediaMsgItem> getSelectedItems();

}
