/*
 * Shows one album row (name, cover image and a count) and reports taps on the row root to a click
 * helper built from this view. bind stores the entity in a package-visible field and fills the
 * views; setAlbumClickListener stores the callback in a package-visible field as well. The author
 * line is hidden on each bind, and the play-count view is hidden from the start.
 */
package com.nd.hellotoy.view.square;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.toy.api.MsgEntity;

public class LocalCommonAlbumItemView extends BaseView {

    MsgEntity.AlbumCount entity;
    LocalAlbumClickListener clickListener;
    private TextView nameView;
    private TextView authorView;
    private ImageView coverImage;
    private TextView playCountView;
    private TextView mediaCountView;


    public LocalCommonAlbumItemView(Context context) {
        super(context);
    }


    public LocalCommonAlbumItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public LocalCommonAlbumItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_album_item;
    }


    @Override
    protected void initViews() {
        this.nameView = (TextView) findView(R.id.tvName);
        this.authorView = (TextView) findView(R.id.tvAuthor);
        this.coverImage = (ImageView) findView(R.id.ivAvatar);
        this.playCountView = (TextView) findView(R.id.tvAlbumPlayCnt);
        this.mediaCountView = (TextView) findView(R.id.tvMediaCount);

        this.playCountView.setVisibility(View.GONE);

        // The whole row root is the tap target, not its individual child views.
        findViewById(R.id.albumRoot).setOnClickListener(new com.nd.hellotoy.view.square.LocalCommonAlbumItemClickListener(this));
    }


    public void bind(final MsgEntity.AlbumCount entity) {

        // Stored even when null, while the views keep the previous entity's content.
        this.entity = entity;

        if (entity != null) {
            this.nameView.setText(entity.name);

            this.authorView.setVisibility(View.GONE);

            // An empty or null icon falls back to the default album drawable.
            if (!TextUtils.isEmpty(entity.icon)) {
                ImageLoaderUtils.getInstance().displayImage(entity.icon, this.coverImage);
            } else {
                this.coverImage.setImageResource(R.drawable.default_album_icon);
            }
            // This view stays GONE from initViews, so the text is not seen unless its visibility
            // is changed.
            this.playCountView.setText(formatCount(entity.count));


            // The download count is shown only when the app setting is on and the entity is an
            // AlbumDownload; otherwise the album's count is shown.
            if(AppConfig.showDownloadCount && entity instanceof MsgEntity.AlbumDownload)
            {
                this.mediaCountView.setText(String.valueOf(((MsgEntity.AlbumDownload)entity).downloadCount));
            }
            else
            {
                this.mediaCountView.setText(String.valueOf(entity.count));
            }

        }
    }


    public void setAlbumClickListener(final LocalAlbumClickListener clickListener) {
        this.clickListener = clickListener;
    }


    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Counts under 10000 print as they are; larger ones are divided by 10000 using integer
     * division and get the 万 suffix, so 25300 becomes "2万".
     */
    private String formatCount(long i){
        if(i < 10000){
            return String.valueOf(i);
        }

        return String.valueOf(i/10000)+"万";
    }


    public interface LocalAlbumClickListener {

        public void onAlbumClick(MsgEntity.AlbumCount entity);

    }

}
