/*
 * Fills album rows from the xima_item_album_more layout with a cover image, a name, a category
 * label derived from albumType, a like-or-download count and a play count that is visible only in
 * edit mode. Rows are recycled through convertView. refreshLikeCount lets a caller redraw just the
 * count label of a row already on screen, using the same count rule as getItemView.
 * AlbumLikeAdapter builds on this row and then replaces the count label.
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
import com.nd.base.AppConfig;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.view.CustListRelativeView;
import com.nd.toy.api.MsgEntity;

import java.util.List;

public class AlbumMoreAdapter extends ItemListAdapter<MsgEntity.AlbumCount> {

    /**
     * Read on each bind, so a change shows only on rows bound after it.
     */
    private boolean editMode = false;

    public AlbumMoreAdapter(Context context,List<MsgEntity.AlbumCount> albumList) {
        super(context,albumList);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }


    @Override
    protected View getItemView(int postion, View convertView,
                               ViewGroup parent, MsgEntity.AlbumCount albumCount) {
        if(null==convertView){
            convertView = layoutInflater.inflate(R.layout.xima_item_album_more, null);
        }
        ImageView imgIcon = getChildView(convertView,R.id.imgIcon);
        TextView tvItemName = getChildView(convertView,R.id.tvItemName);
        TextView tvItemCategory = getChildView(convertView,R.id.tvItemCategory);
        TextView tvAlbumPlayCnt = getChildView(convertView,R.id.tvAlbumPlayCnt);
        TextView tvLinks = getChildView(convertView, R.id.tvAlbumLike);
        // An empty or null icon URL shows the bundled default cover instead of loading an image.
        if(!TextUtils.isEmpty(albumCount.icon)){
            ImageLoaderUtils.getInstance().displayImage(albumCount.icon, imgIcon);
        }else{
            imgIcon.setImageResource(R.drawable.default_album_icon);
        }
        tvItemName.setText(albumCount.name);
        // Only 1 and 0 map to a label; any other albumType leaves the category text as it was
        // before this bind.
        if(albumCount.albumType==1){
            tvItemCategory.setText(ResourceUtils.getString(R.string.mode_music));
        }else if(albumCount.albumType==0){
            tvItemCategory.setText(ResourceUtils.getString(R.string.mode_story));
        }

        // When the global flag is on and the item is an AlbumDownload, its downloadCount is shown;
        // otherwise the plain count is shown.
        if(AppConfig.showDownloadCount && albumCount instanceof MsgEntity.AlbumDownload){
            tvLinks.setText(String.valueOf(((MsgEntity.AlbumDownload) albumCount).downloadCount));
        }else{
            tvLinks.setText(String.valueOf(albumCount.count));
        }

        if(editMode) {
            tvAlbumPlayCnt.setVisibility(View.VISIBLE);
            tvAlbumPlayCnt.setText(formatCount(albumCount.count));
        }else {
            tvAlbumPlayCnt.setVisibility(View.GONE);
        }
        tvAlbumPlayCnt.setText(formatCount(albumCount.count));
        ((CustListRelativeView)convertView).setPostion(postion);
        return convertView;
    }


    public void refreshLikeCount(View view, MsgEntity.AlbumCount albumCount) {
        TextView tvLinks = getChildView(view, R.id.tvAlbumLike);
        if(AppConfig.showDownloadCount && albumCount instanceof MsgEntity.AlbumDownload){
            tvLinks.setText(String.valueOf(((MsgEntity.AlbumDownload) albumCount).downloadCount));
        }else{
            tvLinks.setText(String.valueOf(albumCount.count));
        }
    }

    /**
     * Counts of 10000 or more are shown in units of 万 with the remainder dropped, e.g. 25800
     * becomes "2万" while 9999 stays "9999".
     */
    private String formatCount(int playCount) {
        return playCount<10000?String.valueOf(playCount):new StringBuilder().append(playCount/10000).append("万").toString();
    }
}
