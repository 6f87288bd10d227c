/*
 * Binds FmDetail entries to rows inflated from fm_item. The icon goes through the shared image
 * loader, the name goes into the title, and the author line goes into the view with id
 * tvAlbumPlayCnt.
 */
package com.nd.hellotoy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;

import java.util.List;

/************* FM 列表适配器 */
public class FmAdapter extends ItemListAdapter<MsgEntity.FmDetail> {

    public FmAdapter(Context context, List<MsgEntity.FmDetail> list) {
        super(context, list);
    }


    @Override
    protected View getItemView(int postion, View v, ViewGroup parent, MsgEntity.FmDetail d) {
        if (null == v) {
            v = layoutInflater.inflate(R.layout.fm_item, null);
        }

        ImageView imgIcon = getChildView(v, R.id.imgIcon);
        TextView tvItemName = getChildView(v, R.id.tvItemName);
        TextView tvItemCategory = getChildView(v, R.id.tvItemCategory);
        TextView tvAlbumPlayCnt = getChildView(v, R.id.tvAlbumPlayCnt);
        TextView tvAlbumLike = getChildView(v, R.id.tvAlbumLike);

        // Called on every bind, so a recycled row gets the new icon.
        ImageLoaderUtils.getInstance().displayImage(d.icon, imgIcon);
        tvItemName.setText(d.name);
        // An empty or null author shows a fixed anonymous label; otherwise the author is prefixed
        // with "by ".
        if (TextUtils.isEmpty(d.author)) {
            tvAlbumPlayCnt.setText("by 佚名");
        } else {
            tvAlbumPlayCnt.setText("by " + d.author);
        }
        return v;
    }

    /**
     * Counts of 10000 or more are shown in whole units of 万, e.g. 123456 becomes "12万".
     */
    private String formatCount(int count) {
        return count < 10000 ? String.valueOf(count) : new StringBuilder().append(count / 10000).append("万").toString();
    }
}
