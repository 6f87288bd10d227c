/*
 * Selectable list item built on ItemSelectBase that shows an album's name, cover, media count and
 * type label from custom_choose_album_item. setAlbum fills these views from a MsgEntity.AlbumInfo.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.view.content.ItemSelectBase;
import com.nd.toy.api.MsgEntity;

public class CustomChooseAlbumItemView extends ItemSelectBase {
    private TextView nameView;
    private TextView typeView;
    private ImageView coverView;
    private TextView mediaCountView;
    private MsgEntity.AlbumInfo album;

    
    
    public CustomChooseAlbumItemView(Context context) {
        super(context);
    }

    public CustomChooseAlbumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.custom_choose_album_item;
    }

    @Override
    protected void initViews() {
    	// Runs ItemSelectBase's own initViews before this class looks up its views.
    	super.initViews();
        nameView = (TextView) findView(R.id.tvName);
        typeView = (TextView) findView(R.id.tvAlbumType);
        coverView = (ImageView) findView(R.id.ivAvatar);
        mediaCountView = (TextView) findView(R.id.tvMediaCount);
    }
    
    public void setAlbum(MsgEntity.AlbumInfo album) {
        this.album = album;
        // A null album only updates the stored reference and leaves the views unchanged.
        if (album != null) {
            nameView.setText(album.name);
            // With an empty icon URL no image is set, so the cover keeps its previous image.
            if (!TextUtils.isEmpty(album.icon)) {
                ImageLoaderUtils.getInstance().displayImage(album.icon,coverView);
            }
            mediaCountView.setText(String.valueOf(album.number));
            // Only types 1 and 0 set a label; any other type leaves the label as it was.
            if (album.albumType == 1) {
                typeView.setText("\u97f3\u4e50");
            } else if (album.albumType == 0) {
                typeView.setText("\u6545\u4e8b");
            }
        }
    }
    
    /**
     * Counts below 10000 are printed unchanged. Larger ones are divided by 10000, truncated and
     * given a suffix, so 25000 gives "2" plus the suffix.
     */
    private String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            return String.valueOf(count / 10000) + "\u4e07";
        }

    }
}
