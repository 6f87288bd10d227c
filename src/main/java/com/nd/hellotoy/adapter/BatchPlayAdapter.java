/*
 * Backs a batch-play list of MediaMsgItem rows in which only items with download status 1 count as
 * chosen. Rows with status 2 are greyed, with a disabled checkbox and the downloading label, and
 * every other row shows the playable label. Selection lives in each item's selected flag.
 * selectAll and deselectAll redraw the list after changing it.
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
import com.nd.hellotoy.utils.binding.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchPlayAdapter extends SelectableAdapter {


    public BatchPlayAdapter(Context context,List<MediaMsgItem> mediaMsgItems){
        super(context,mediaMsgItems);
    }

    @Override
    protected View getItemView(int postion, View convertView, ViewGroup parent, MediaMsgItem mediaMsgItem) {
        if(null==convertView) {
            convertView = layoutInflater.inflate(R.layout.item_album_download_batch, null);
        }
        TextView sizeView = getChildView(convertView, R.id.size);
        TextView titleView = getChildView(convertView, R.id.title);
        CheckBox checkBox = getChildView(convertView, R.id.checkbox);

        titleView.setText(mediaMsgItem.name);
        sizeView.setText(StringUtils.formatSize(mediaMsgItem.size));
        checkBox.setChecked(mediaMsgItem.selected);
        if(mediaMsgItem.download==2){
            sizeView.setText("下载中");
            titleView.setTextColor(Color.parseColor("#b2bac8"));
            checkBox.setButtonDrawable(R.drawable.checkbox_disable);
        }else{
            sizeView.setText("可播放");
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
                // Marks every item whatever its status; the query methods below still count only
                // status-1 items.
                mediaMsgItem.selected = true;
            }
            notifyDataSetChanged();
        }

    }


    @Override
    public List<MediaMsgItem> getSelectedItems() {
        List<MediaMsgItem> mediaMsgItems = new ArrayList<MediaMsgItem>();
        for (MediaMsgItem mediaMsgItem : getItems()) {
            // Example: a selected status-2 item is left out, so it never reaches the play batch.
            if(mediaMsgItem.selected&&mediaMsgItem.download==1)
                mediaMsgItems.add(mediaMsgItem);

        }
        return mediaMsgItems;
    }

    @Override
    public boolean isAllSelected(){
        // Returns false as soon as it finds an unselected status-1 item; otherwise it returns true
        // only if at least one status-1 item was seen. A list of a selected status-1 item and an
        // unselected status-2 item gives true. A list with only status-2 items gives false, and so
        // does an empty list.
        if(getCount()!=0){
            boolean hasSuccess = false;
            for (MediaMsgItem mediaMsgItem : getItems()) {
                if(!mediaMsgItem.selected&&mediaMsgItem.download==1)
                    return false;
                if(mediaMsgItem.download==1){
                    hasSuccess = true;
                }
            }
            return hasSuccess;
        }
        return false;
    }

    @Override
    public boolean hasAnySelected(){
        if(getCount()>0) {
            for (MediaMsgItem mediaMsgItem : getItems()) {
                if(mediaMsgItem.selected&&mediaMsgItem.download==1)
                    return true;
            }
        }
        return false;
    }

    @Override
    public void deselectAll() {
        if(getCount()>0) {
            // Clears the flag on every item regardless of status.
            for (MediaMsgItem mediaMsgItem : getItems()) {
                mediaMsgItem.selected = false;
            }
            notifyDataSetChanged();
        }
    }
}
