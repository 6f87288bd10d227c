/*
 * Backs a batch-download list of MediaMsgItem rows in which only items with download status 0 can
 * be chosen. Rows with status 1 or 2 are drawn greyed with a disabled checkbox and labelled as
 * downloaded or downloading. Selection is stored in each item's own selected flag rather than in
 * the views. selectAll and deselectAll redraw the list after changing the flags.
 */
package com.nd.hellotoy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.entity.MediaMsgItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量下载
 */
public class BatchDownloadAdapter extends SelectableAdapter {


    public BatchDownloadAdapter(Context context,List<MediaMsgItem> mediaMsgItems){
        super(context,mediaMsgItems);
    }

    @Override
    protected View getItemView(int postion, View convertView, ViewGroup parent, MediaMsgItem mediaMsgItem) {
        if(null==convertView) {
            convertView = layoutInflater.inflate(R.layout.item_album_download_batch, null);
        }
        TextView sizeView = (TextView)convertView.findViewById(R.id.size);
        TextView titleView = (TextView)convertView.findViewById(R.id.title);
        CheckBox checkBox = (CheckBox)convertView.findViewById(R.id.checkbox);

        titleView.setText(mediaMsgItem.name);
        // Default label, which stays for any status other than 1 or 2.
        sizeView.setText("未下载");
        checkBox.setChecked(mediaMsgItem.selected);

        if(mediaMsgItem.download==1||mediaMsgItem.download==2){
            sizeView.setVisibility(View.VISIBLE);
            if(mediaMsgItem.download==1){
                sizeView.setText("已下载");
            }else{
                sizeView.setText("下载中");
            }
            titleView.setTextColor(Color.parseColor("#b2bac8"));
            checkBox.setButtonDrawable(R.drawable.checkbox_disable);
        }else{
            titleView.setTextColor(Color.parseColor("#394257"));
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setButtonDrawable(R.drawable.checkbox_bg);
        }
        return convertView;
    }


    @Override
    public void selectAll() {
        if(getCount()>0) {
            for (MediaMsgItem mediaMsgItem : getItems()) {
                // Downloaded or downloading items are skipped, so their selected flag keeps
                // whatever value it had before.
                if(mediaMsgItem.download==0)
                    mediaMsgItem.selected = true;
            }
            notifyDataSetChanged();
        }

    }


    @Override
    public List<MediaMsgItem> getSelectedItems() {
        List<MediaMsgItem> mediaMsgItems = new ArrayList<MediaMsgItem>();
        for (MediaMsgItem mediaMsgItem : getItems()) {
            // A selected flag on a status 1 or 2 item is ignored here, which keeps those items out
            // of the download batch.
            if(mediaMsgItem.download==0&&mediaMsgItem.selected)
                mediaMsgItems.add(mediaMsgItem);
        }
        return mediaMsgItems;
    }

    @Override
    public boolean isAllSelected(){
        // True only when at least one status-0 item exists and every such item is selected. A list
        // whose items are all downloaded returns false, and so does an empty list.
        if(getCount()!=0){
            boolean hasNone = false;
            for (MediaMsgItem mediaMsgItem : getItems()) {
                if(mediaMsgItem.download==0){
                    hasNone = true;
                    if(!mediaMsgItem.selected)
                        return false;
                }
            }
            return hasNone;
        }
        return false;
    }

    @Override
    public boolean hasAnySelected(){
        if(getCount()>0) {
            for (MediaMsgItem mediaMsgItem : getItems()) {
                if(mediaMsgItem.download==0&&mediaMsgItem.selected){
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void deselectAll() {
        if(getCount()>0) {
            // Clears the flag on every item, including items that selectAll never marks.
            for (MediaMsgItem mediaMsgItem : getItems()) {
                mediaMsgItem.selected = false;
            }
            notifyDataSetChanged();
        }
    }
}
