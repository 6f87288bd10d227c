/*
 * Shows a popup of actions for one track and reports the tapped one as a TrackAction. The actions
 * are add to, like, download or play, alarm, and remove from toy in admin mode. The constructor
 * inflates and wires the views, the setIs methods then adjust icons and labels, and show places
 * the view in an ActionPopupWindow. show must run before dismiss or any action tap, because popup
 * is set there. Each tap calls the listener first and then closes the popup.
 */
package com.nd.hellotoy.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.hellotoy.view.ActionPopupWindow;

public class PopMusicAction extends RelativeLayout implements View.OnClickListener {
    public static enum TrackAction {
        ADD_TO,
        LIKE,
        DOWNLOAD,
        ADD_TO_ALRAM,
        REMOVE_FROM_TOY
    }

    /**
     * onDismiss has an empty default, so subclasses need only implement onAction.
     */
    public static abstract class MusicActionListener {
        public abstract void onAction(TrackAction action);

        public void onDismiss() {
        }
    }

    private ActionPopupWindow popup;
    private Activity activity;
    private View contentView;
    private TextView downloadView;
    private TextView likeView;
    private TextView addToView;
    private TextView deleteView;
    MusicActionListener listener;
    private String title;

    public PopMusicAction(Activity activity, String title, MusicActionListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        this.title = title;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, inflate returns the root, so contentView is this view.
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.music_action_pop, this, true);
        TextView titleView = (TextView) contentView.findViewById(R.id.title);
        titleView.setText(title);
        addToView = (TextView) contentView.findViewById(R.id.addTo);
        addToView.setOnClickListener(this);
        likeView = (TextView) contentView.findViewById(R.id.like);
        likeView.setOnClickListener(this);
        downloadView = (TextView) contentView.findViewById(R.id.download);
        downloadView.setOnClickListener(this);
        contentView.findViewById(R.id.tvAlarm).setOnClickListener(this);
        // tvDel gets a click listener only in admin mode. Otherwise tapping it does nothing, and
        // REMOVE_FROM_TOY is never reported.
        if (AppConfig.isAdminMode()) {
            contentView.findViewById(R.id.tvDel).setOnClickListener(this);
        }
    }

    /**
     * This only ever switches to the liked icon. Passing false leaves the current icon as it is,
     * so it does not undo an earlier true.
     */
    public void setIsAlreadyLike(boolean already) {
        if (already) {
            likeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.already_like, 0, 0);
        }
    }

    /**
     * true turns the download button into a play button with the play icon, and false restores the
     * download text and icon. Either way a tap still reports DOWNLOAD.
     */
    public void setIsDownloaded(boolean downloaded) {
        if (downloaded) {
            downloadView.setText(R.string.play_one);
            downloadView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.more_action_play_selector, 0, 0);
        } else {
            downloadView.setText(R.string.download);
            downloadView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.more_action_download_selector, 0, 0);
        }
    }

    /**
     * true shows the "添加到" label with the add icon, and false shows "移除" with the album-removal
     * icon. Either way a tap reports ADD_TO.
     */
    public void setIsAddTo(boolean value) {
        if (value) {
            this.addToView.setText("添加到");
            addToView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.more_action_add_to_selector, 0, 0);
        } else {
            this.addToView.setText("移除");
            addToView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.more_action_remove_from_album, 0, 0);
        }
    }

    public void show() {
        popup = ActionPopupWindow.show(activity, contentView);
        // The dismiss listener is attached to the popup created by this call.
        popup.setOnDismissListener(new PopMusicDismissListener(this));
    }

    public void dismiss() {
        // Throws NullPointerException before show, since popup is still null.
        popup.dismiss();
    }

    @Override
    public void onClick(View v) {
        // Each branch reports its action before dismissing, so the listener runs while the popup
        // is still on screen. Ids without a case are ignored.
        switch (v.getId()) {
            case R.id.addTo:
                listener.onAction(TrackAction.ADD_TO);
                popup.dismiss();
                break;
            case R.id.like:
                listener.onAction(TrackAction.LIKE);
                popup.dismiss();
                break;
            case R.id.download:
                listener.onAction(TrackAction.DOWNLOAD);
                popup.dismiss();
                break;
            case R.id.tvAlarm:
                listener.onAction(TrackAction.ADD_TO_ALRAM);
                popup.dismiss();
                break;
            case R.id.tvDel:
                listener.onAction(TrackAction.REMOVE_FROM_TOY);
                popup.dismiss();
                break;
        }
    }
}
