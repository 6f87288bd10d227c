/*
 * A selectable row for a LocalMusicScanner.MusicItem that shares the item_upload layout with
 * ItemLostedMedia. bindItem shows the file name, marks the row as playing when VoicePlayer reports
 * the file's path as current, and mirrors isSelected into the check icon. Taps on musicLayout go
 * to an UploadMediaClickListener built with this row.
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
import com.nd.hellotoy.bs.process.LocalMusicScanner.MusicItem;
import com.nd.hellotoy.bs.process.VoicePlayer;

public class ItemUploadMedia extends ItemSelectBase {
    private View musicLayout;
    private TextView nameView;
    private ImageView musicIcon;

    /**
     * Package-private, like currentItem and the two final helpers, so other classes in this
     * package can reach them.
     */
    ImageView playIcon;
    MusicItem currentItem;
    private Animation animation;

    public ItemUploadMedia(Context context) {
        super(context);
    }

    public ItemUploadMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_upload;
    }

    @Override
    protected void initViews() {
        super.initViews();
        musicLayout = findView(R.id.musicLayout);
        nameView = (TextView)findView(R.id.tvMediaName);
        musicIcon = (ImageView) findView(R.id.ivMusic);
        playIcon = (ImageView) findView(R.id.ivPlay);
        musicLayout.setOnClickListener(new UploadMediaClickListener(this));
    }

    public void bindItem(MusicItem item) {
        if (item != null) {
            this.currentItem = item;
            nameView.setText(item.fileName);
            // Playback is matched by file path here, whereas ItemLostedMedia matches by media id.
            if (VoicePlayer.isCurrent(item.path)) {
                inflateLayout();
                playIcon.setImageResource(R.drawable.ext_pasue_normal);
            } else {
                stopPlayAnimation();
                playIcon.setImageResource(R.drawable.ext_play);
            }

            setChecked(this.currentItem.isSelected);
        }
    }

    /**
     * Loads the playing animation once per row and starts it only when musicIcon has none
     * attached, so a rebind while playing does not restart it; stopPlayAnimation detaches it so
     * the next call starts it again.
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
