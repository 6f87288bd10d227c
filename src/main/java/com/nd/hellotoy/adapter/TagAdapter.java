/*
 * Shows each Tag's name in a row inflated from xima_more_category_tag.
 */
package com.nd.hellotoy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.famlink.R;
import com.ximalaya.ting.android.opensdk.model.tag.Tag;

import java.util.List;

public class TagAdapter extends ItemListAdapter<Tag> {
    public TagAdapter(Context context,List<Tag> tags){
        super(context,tags);
    }

    @Override
    protected View getItemView(int postion, View convertView, ViewGroup parent, Tag item) {

        // convertView is ignored, so every bind inflates a fresh view; passing parent with false
        // gives the view the parent's layout params without attaching it.
        convertView = layoutInflater.inflate(R.layout.xima_more_category_tag, parent, false);
        TextView tvTaName = (TextView) convertView.findViewById(R.id.categoryTag);
        tvTaName.setText(item.getTagName());

        return convertView;
    }
}
