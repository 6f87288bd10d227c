/*
 * List row for one MediaItem that shows its name and cover, action buttons chosen by the item's
 * download status, and a playing animation that follows VoicePlayer. setMedia binds an item and
 * registers two listeners: one on the item for download status changes, and one on
 * ProgressCallbackHub for playback progress, which onDetachedFromWindow removes again. Both
 * listeners post their work to the UI thread and ignore events for any item other than the one
 * bound now. Taps go to the MenuListener or start phone playback through playMedia; the showMenu
 * and showPriority flags take effect only when they are next read.
 */
package com.nd.hellotoy.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.base.DensityUtils;
import com.nd.base.ResourceUtils;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.bs.process.ProgressCallbackHub;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.hellotoy.view.pop.CommonListPop;

import java.util.ArrayList;
import java.util.List;

public class CommonMediaItemView extends BaseView implements View.OnClickListener {
    /**
     * Callbacks for the row's taps. Every branch of onClick needs one to be set, including the row
     * tap that plays on the phone.
     */
    public interface MenuListener {
        void onPlay(MediaItem media);

        void onDownload(MediaItem media);
        
        void onMore(MediaItem media);
    }

    /**
     * Adapts TipsDialog.ActionListener so that a subclass only has to write perform, which
     * onAction calls; onResult does nothing.
     */
    public static abstract class ItemActionCallback implements TipsDialog.ActionListener {
        public abstract void perform();

        @Override
        public void onAction() {
            perform();
        }

        @Override
        public void onResult(TipsDialog dialog) {
        }
    }

    private ImageView coverView;
    private View separatorLine;
    TextView menuButton;
    TextView downloadButton;
    TextView nameView;
    ImageView playIcon;
    private Animation playingAnimation;

    /**
     * Null until setMenuListener is called; onClick ignores every tap while it is null.
     */
    MenuListener menuListener;
    /**
     * The item bound by setMedia. Its id is mediaId, or thirdMediaId when mediaId is 0, and every
     * id check in this class uses that same rule.
     */
    MediaItem media;
    /**
     * Read by setMedia and by the download listener, so a change shows on the next bind or status
     * event.
     */
    boolean showMenu = true;
    boolean showPriority = true;
    private View paddingView;

    MediaItem.OnDownloadStatusListener downloadListener = new MediaItem.OnDownloadStatusListener() {

        @Override
        public void onDownloadStatusChanged(final long mediaId,
                final int status) {
            // The callback may arrive off the UI thread, so the view update is posted. The id
            // check inside skips events for an item this row no longer shows.
            post(new Runnable() {

                @Override
                public void run() {
                    if (media != null && mediaId == media.mediaId) {
                        // The new status is written back into the item so that later taps and long
                        // presses see it.
                        media.downloadStatus = status;
                        // A status other than 0, 1 or 2 keeps this fallback text and leaves the
                        // visibility of both buttons as it was.
                        String text = "Unknow";
                        switch (status) {
                        case 1: {
                            // Status 1 shows the menu button only when showMenu is true, and hides
                            // the download button.
                            menuButton.setVisibility(showMenu ? VISIBLE : GONE);
                            downloadButton.setVisibility(GONE);
                            text = ResourceUtils.getString(R.string.play_one);
                            break;
                        }
                        case 2: {
                            downloadButton.setVisibility(VISIBLE);
                            menuButton.setVisibility(GONE);
                            text = ResourceUtils.getString(R.string.downloading);
                            break;
                        }
                        case 0: {
                            downloadButton.setVisibility(VISIBLE);
                            menuButton.setVisibility(GONE);
                            text = ResourceUtils.getString(R.string.download_to_toy);
                            break;
                        }
                        }
                        // Only statuses 0 and 2 get an icon above the text; any other status
                        // removes the compound drawables.
                        if (status == 0) {
                            downloadButton.setCompoundDrawablesWithIntrinsicBounds(
                                    0, R.drawable.start_download, 0, 0);
                        } else if (status == 2) {
                            downloadButton.setCompoundDrawablesWithIntrinsicBounds(
                                    0, R.drawable.downloading, 0, 0);
                        } else {
                            downloadButton.setCompoundDrawables(null, null,
                                    null, null);
                        }
                        downloadButton.setText(text);
                    }
                }
            });
        }

    };
    /**
     * Registered on ProgressCallbackHub by setMedia and removed in onDetachedFromWindow.
     */
    private ProgressCallbackHub.ProgressCallback playbackListener = new ProgressCallbackHub.ProgressCallback() {
        @Override
        public boolean onProgress(final long playId, final long progress) {
            post(new Runnable() {

                @Override
                public void run() {
                    // An unbound row uses -1 as its id.
                    final long id = media == null ? -1 :
                        (media.mediaId == 0 ? media.thirdMediaId : media.mediaId);
                    // Every progress event updates this row. It shows the pause icon and animates
                    // the cover only when the reported id is both the player's current id and this
                    // row's id; otherwise it goes back to the play icon.
                    if (VoicePlayer.isCurrentId(playId)
                                    && id == playId) {
                        startPlayingAnimation();
                        playIcon.setImageResource(R.drawable.ext_pasue_normal);
                    } else {
                        stopPlayingAnimation();
                        playIcon.setImageResource(R.drawable.ext_play);
                    }
                }
            });
            return false;
        }
    };

    public CommonMediaItemView(Context context) {
        super(context);
    }

    public CommonMediaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonMediaItemView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_albummedia_item;
    }

    @Override
    protected void initViews() {
        coverView = (ImageView) findView(R.id.ivAvatar);
        menuButton = (TextView) findView(R.id.ivMenu);
        downloadButton = (TextView) findView(R.id.ivPlayOrDownload);
        nameView = (TextView) findView(R.id.tvName);
        playIcon = (ImageView) findView(R.id.ivPlayLocal);

        menuButton.setOnClickListener(this);
        separatorLine = findViewById(R.id.lineSep);
        // The separator starts hidden; setSeparatorVisible turns it on.
        separatorLine.setVisibility(GONE);
        downloadButton.setOnClickListener(this);
        this.setOnClickListener(this);

        this.setLongClickable(true);
        paddingView = findView(R.id.paddingView);

        // Removal from the toy is offered only for an item with status 1, outside local mode and
        // with a toy id set. Returning true consumes the press, so no click follows it.
        this.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (media != null && media.downloadStatus == 1
                        && !AppConfig.isLocalMode()
                        && UserSession.getCurrentToyId() != 0) {
                    showDeleteConfirm(media);
                }
                return true;
            }
        });
    }

    /**
     * Shows a TipsDialog with a fixed title and message, and hands the dialog an
     * ItemActionCallback.
     */
    private void showDeleteConfirm(final MediaItem media) {
        TipsDialog cdia = new TipsDialog(getContext(), new ItemActionCallback() {

            @Override
            public void perform() {
            }
        });

        cdia.show("\u63d0\u793a", "\u4ece\u73a9\u5177\u4e0a\u5220\u9664\u8be5\u5a92\u4f53\uff1f");
    }
    
    /**
     * Shows the padding view and sets its width to the given dp value converted to pixels, so 16
     * becomes dp2px(16). Without layout params only the visibility changes.
     */
    public void setPaddingRight(int padding){
        paddingView.setVisibility(VISIBLE);
        ViewGroup.LayoutParams params = paddingView.getLayoutParams();
        if(params != null){
            params.width = DensityUtils.dp2px(padding);
            paddingView.setLayoutParams(params);
        }
    }
    
    public void setPlayIconVisible(boolean visible){
        playIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Binds m to the row and refreshes every view from it. A null item only clears the stored
     * reference and leaves the views and listeners as they were.
     */
    public void setMedia(MediaItem m) {
        media = m;
        if (media != null) {
            // The callback is added on each non-null bind and removed only when the view is
            // detached.
            ProgressCallbackHub.getInstance().addCallback(playbackListener);
            media.setDownloadStatusChange(downloadListener);
            nameView.setText(media.name);
            // With no current toy id, both action buttons are hidden whatever the status.
            if (UserSession.getCurrentToyId() == 0) {
                downloadButton.setVisibility(GONE);
                menuButton.setVisibility(GONE);
            } else {
                // Status 1 shows the menu button (when showMenu allows) and hides the download
                // button. Statuses 0 and 2 show the download button, each with its own icon and
                // text.
                menuButton.setVisibility(showMenu && media.downloadStatus == 1 ? VISIBLE
                        : GONE);
                downloadButton.setVisibility(media.downloadStatus != 1 ? VISIBLE
                        : GONE);
                if (media.downloadStatus == 0) {
                    downloadButton.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.start_download, 0, 0);
                    // Uses download_to_toy_hint, while the status listener uses download_to_toy
                    // for the same status.
                    downloadButton.setText(ResourceUtils.getString(R.string.download_to_toy_hint));
                } else if (media.downloadStatus == 2) {
                    downloadButton.setCompoundDrawablesWithIntrinsicBounds(0,
                            R.drawable.downloading, 0, 0);
                    downloadButton.setText("\u73a9\u5177\u4e0b\u8f7d\u4e2d");
                }
            }
            // An empty icon URL sets the default music icon, so a reused row never keeps another
            // item's cover.
            if (!TextUtils.isEmpty(media.icon)) {
                ImageLoaderUtils.getInstance()
                        .displayImage(media.icon, coverView);
            } else {
                coverView.setImageResource(R.drawable.music_icon);
            }
            final long id = media.mediaId == 0 ? media.thirdMediaId
                    : media.mediaId;
            // Restores the playing state when the row is bound to the item VoicePlayer reports as
            // current.
            if (VoicePlayer.isCurrentId(id)) {
                startPlayingAnimation();
                playIcon.setImageResource(R.drawable.ext_pasue_normal);
            } else {
                stopPlayingAnimation();
                playIcon.setImageResource(R.drawable.ext_play);
            }
        }
    }
    
    public void setSeparatorVisible(boolean visible){
        separatorLine.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * False keeps the menu button hidden whatever the download status; it is shown by default.
     */
    public void setShowMenu(boolean show) {
        showMenu = show;
    }

    /**
     * 可设置优先播放类型: false makes a tap on the row play on the phone at once; by default the user
     * chooses between phone and toy.
     */
    public void setShowPriority(boolean show) {
        showPriority = show;
    }

    public void setMenuListener(MenuListener ml) {
        menuListener = ml;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onClick(View v) {
        if (menuListener != null) {
            // On the download button, status 1 asks for play and any other status asks for
            // download.
            if (v == downloadButton) {
                if (media.downloadStatus == 1) {
                    menuListener.onPlay(media);
                } else {
                    menuListener.onDownload(media);
                }
            } else if (v == menuButton) {
                menuListener.onMore(media);
            } else if (v == this) {
                // With no toy id, in local mode or with the choice turned off, the phone plays at
                // once. Otherwise the user chooses between phone and toy.
                if (UserSession.getCurrentToyId() == 0 || AppConfig.isLocalMode() || !showPriority) {
                    playMedia();
                } else {
                    showPlayOptions();
                }
            }
        }
    }

    /**
     * Skips the popup and calls playMedia when this item is already current in VoicePlayer.
     * Otherwise the popup offers two choices: position 0 plays on the phone, and position 1 is
     * labeled by download status. Position 1 calls onPlay for status 1 and onDownload for any
     * other status, as the download button does.
     */
    private void showPlayOptions() {
        final long id = media.mediaId == 0 ? media.thirdMediaId : media.mediaId;
        if (VoicePlayer.isCurrentId(id)) {
            playMedia();
        } else {
            CommonListPop commonListPop = new CommonListPop(getContext(),
                    new com.nd.widget.BaseCenterDialog.OnItemSelectListener() {

                        @Override
                        public void onItemSelected(int position) {
                            if (position == 0) {
                                playMedia();
                            } else if (position == 1) {
                                if (media.downloadStatus == 1) {
                                    menuListener.onPlay(media);
                                } else {
                                    menuListener.onDownload(media);
                                }
                            }
                        }
                    });
            List<String> items = new ArrayList<String>();
            items.add("\u624b\u673a\u64ad\u653e");
            // Status 2 and any unknown status both get the last label.
            if (media.downloadStatus == 1) {
                items.add("\u73a9\u5177\u64ad\u653e");
            } else if (media.downloadStatus == 0) {
                items.add("\u4e0b\u8f7d\u5230\u73a9\u5177");
            } else {
                items.add("\u73a9\u5177\u4e0b\u8f7d\u4e2d");
            }
            commonListPop.addItems(items);
            commonListPop.show();
        }
    }

    /**
     * Starts the item on the phone through VoicePlayer.playById. It then sets the icon and
     * animation from whatever VoicePlayer reports as current right after the call.
     */
    final void playMedia() {
        final long id = media.mediaId == 0 ? media.thirdMediaId
                : media.mediaId;
        VoicePlayer.playById(id, media.url, new VoicePlayer.PlayFinishListener() {

            @Override
            public void onFinish(long id) {
                // By the time playback finishes, the row may be bound to a different item. The
                // finished id is therefore compared with the item shown now before the animation
                // is stopped.
                final long playerId = media == null ? -1
                        : (media.mediaId == 0 ? media.thirdMediaId
                                : media.mediaId);
                if (playerId == id) {
                    // onFinish may run off the UI thread, so the animation change is posted.
                    post(new Runnable() {

                        @Override
                        public void run() {
                            stopPlayingAnimation();
                        }
                    });
                }
            }
        });
        if (VoicePlayer.isCurrentId(id)) {
            startPlayingAnimation();
            playIcon.setImageResource(R.drawable.ext_pasue_normal);
        } else {
            stopPlayingAnimation();
            playIcon.setImageResource(R.drawable.ext_play);
        }
    }

    private void startPlayingAnimation() {
        // The animation is loaded once and reused for every later start.
        if (playingAnimation == null) {
            playingAnimation = AnimationUtils.loadAnimation(
                    ResourceUtils.getContext(), R.anim.anim_playing);
        }
        // The animation is not restarted while the cover already runs one, so repeated progress
        // events do not reset it.
        if (coverView.getAnimation() == null) {
            coverView.startAnimation(playingAnimation);
        }
    }

    final void stopPlayingAnimation() {
        coverView.clearAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the progress callback so the hub stops posting to a row that is no longer
        // attached.
        ProgressCallbackHub.getInstance().removeCallback(playbackListener);
    }
}
