/*
 * A selectable row for an offline media item that shares the item_upload layout with
 * ItemUploadMedia. bindItem shows the name, marks the row as playing when VoicePlayer reports its
 * media id as current, and mirrors the entity's isSelected flag into the check icon. Taps on
 * musicLayout go to a LostedMediaClickListener built with this row.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.entity.MediaItem2;
import com.nd.hellotoy.bs.process.VoicePlayer;

public class ItemLostedMedia extends ItemSelectBase {
    private View musicLayout;
    private TextView nameView;
    private ImageView musicIcon;

    /**
     * Package-private, like entity and the two final helpers, so other classes in this package can
     * reach them.
     */
    ImageView playIcon;
    MediaItem2 entity;
    private Animation animation;

    public ItemLostedMedia(Context context) {
        super(context);
    }

    public ItemLostedMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_upload;/* 本机媒体和离线媒体共用一个item */
    }

    @Override
    protected void initViews() {
        // Must run first: ItemSelectBase assigns checkStatusView there, and setChecked in bindItem
        // depends on it.
        super.initViews();
        musicLayout = findView(R.id.musicLayout);
        nameView = (TextView)findView(R.id.tvMediaName);
        musicIcon = (ImageView) findView(R.id.ivMusic);
        playIcon = (ImageView) findView(R.id.ivPlay);
        musicLayout.setOnClickListener(new LostedMediaClickListener(this));
    }

    public void bindItem(MediaItem2 entity) {
        // A null entity leaves the row exactly as it was, including the stored entity.
        if (entity != null) {
            this.entity = entity;
            nameView.setText(entity.name);
            if (VoicePlayer.isCurrentId(entity.mediaId)) {
                inflateLayout();
                playIcon.setImageResource(R.drawable.ext_pasue_normal);
            } else {
                stopPlayAnimation();
                playIcon.setImageResource(R.drawable.ext_play);
            }

            setChecked(this.entity.isSelected);
        }
    }

    /**
     * Loads the playing animation once and reuses it; it starts only if musicIcon has none
     * attached, so rebinding a row that is already playing does not restart it.
     */
    final void inflateLayout() {
        if (null == animation)
            animation = AnimationUtils.loadAnimation(ResourceUtils.getContext(), R.anim.anim_playing);
        if (null == musicIcon.getAnimation())
            musicIcon.startAnimation(animation);
    }

    final void stopPlayAnimation() {
        musicIcon.clearAnimation();
    }

}
