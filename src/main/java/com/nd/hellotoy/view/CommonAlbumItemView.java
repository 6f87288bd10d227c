/*
 * List row that shows an album's name, author, cover, play count and media count. initViews binds
 * the child views from common_album_item and sends clicks on albumRoot to the listener. setAlbum
 * fills the views from an AlbumItem, and formatCount shortens large play counts.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.widgetres.model.AlbumItem;

public class CommonAlbumItemView extends BaseView {
    public interface AlbumClickListener {
        void onAlbumClick(AlbumItem album);
    }

    private TextView nameView;
    private TextView authorView;
    private ImageView coverView;
    private TextView playCountView;
    private TextView mediaCountView;
    /**
     * The item last passed to setAlbum. It is handed to the listener on click and may be null.
     */
    AlbumItem album;

    AlbumClickListener albumClickListener;

    public CommonAlbumItemView(Context context) {
        super(context);
    }

    public CommonAlbumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonAlbumItemView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_album_item;
    }

    @Override
    protected void initViews() {
        nameView = (TextView) findView(R.id.tvName);
        authorView = (TextView) findView(R.id.tvAuthor);
        coverView = (ImageView) findView(R.id.ivAvatar);

        playCountView = (TextView) findView(R.id.tvAlbumPlayCnt);
        mediaCountView = (TextView) findView(R.id.tvMediaCount);
        findViewById(R.id.albumRoot).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A click does nothing until setAlbumClickListener has been called.
                if (albumClickListener != null) {
                    albumClickListener.onAlbumClick(album);
                }
            }
        });
    }

    public void setAlbum(AlbumItem al) {
        album = al;
        // A null album only clears the stored reference; the views keep their previous content.
        if (album != null) {
            nameView.setText(album.name);
            if (!TextUtils.isEmpty(album.nickname)) {
                authorView.setText("by " + album.nickname);
            } else {
                authorView.setText("by \u4f5a\u540d");
            }
            if (!TextUtils.isEmpty(album.icon)) {
                ImageLoaderUtils.getInstance()
                        .displayImage(album.icon, coverView);
            } else {
                coverView.setImageResource(R.drawable.default_album_icon);
            }
            playCountView.setText(formatCount(album.count));
            mediaCountView.setText(String.valueOf(album.tempCount));
        }
    }

    public void setAlbumClickListener(AlbumClickListener alc) {
        albumClickListener = alc;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Counts under 10000 are shown as they are. Larger ones are divided by 10000, truncated and
     * given a suffix, so 9999 shows "9999" and 25000 shows "2" plus the suffix.
     */
    private String formatCount(long count) {
        if (count < 10000) {
            return String.valueOf(count);
        } else {
            return String.valueOf(count / 10000) + "\u4e07";
        }

    }
}
