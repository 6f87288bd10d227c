/*
 * A checkable row for a locally collected media item that extends ItemCheckedBase with a name, a
 * like icon and an audition icon; the fields are public so an adapter can reach them directly.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.famlink.R;

public class ItemLocalMedia extends ItemCheckedBase {
    public TextView nameView;
    public ImageView likeIcon;
    public ImageView auditionIcon;

    public ItemLocalMedia(Context context) {
        super(context);
    }

    public ItemLocalMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_local_collect_media;
    }

    @Override
    protected void initViews() {
        super.initViews();
        nameView = (TextView) findView(R.id.tvMediaName);
        likeIcon = (ImageView) findView(R.id.ivLike);
        auditionIcon = (ImageView) findView(R.id.ivAudition);
    }

    @Override
    public void setChecked(boolean checked) {
        // The base class updates its own check state first; the audition icon then switches to its
        // pressed artwork while checked and back to normal otherwise.
        super.setChecked(checked);
        auditionIcon.setBackgroundResource(checked ? R.drawable.song_try_pressed:
                R.drawable.song_try_normal);
    }

    /**
     * Shows store_pressed when liked and store_normal otherwise, set as the background rather than
     * the image.
     */
    public void setLiked(boolean liked) {
        likeIcon.setBackgroundResource(liked ? R.drawable.store_pressed: R.drawable.store_normal);
    }
}
