/*
 * Presents three actions for the square screen, play history, upload and track list, in an
 * ActionPopupWindow. The tapped one is reported as a SquareAction, and then the popup is
 * dismissed. show must run before dismiss or any tap, because popup is set there. show also
 * attaches a PopSquareDismissListener that is given this view.
 */
package com.nd.hellotoy.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.hellotoy.view.ActionPopupWindow;

public class PopSquareAction extends RelativeLayout implements View.OnClickListener {
    public static enum SquareAction {
        PLAY_HISTORY,
        UPLOAD,
        TRACK_LIST
    }

    /**
     * onDismiss has an empty default, so subclasses need only implement onAction.
     */
    public static abstract class SquareActionListener {
        public abstract void onAction(SquareAction action);

        public void onDismiss() {
        }
    }

    private ActionPopupWindow popup;
    private Activity activity;
    private View contentView;
    private TextView playHistoryView;
    private TextView uploadView;
    private TextView trackListView;
    SquareActionListener listener;

    public PopSquareAction(Activity activity, SquareActionListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, inflate returns the root, so contentView is this view.
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.square_action_pop, this, true);
        playHistoryView = (TextView) contentView.findViewById(R.id.playHistory);
        playHistoryView.setOnClickListener(this);
        uploadView = (TextView) contentView.findViewById(R.id.upload);
        uploadView.setOnClickListener(this);
        trackListView = (TextView) contentView.findViewById(R.id.trackList);
        trackListView.setOnClickListener(this);
    }

    public void show() {
        popup = ActionPopupWindow.show(activity, contentView);
        // The dismiss listener is attached to the popup created by this call.
        popup.setOnDismissListener(new PopSquareDismissListener(this));
    }

    public void dismiss() {
        // Throws NullPointerException before show, since popup is still null.
        popup.dismiss();
    }


    @Override
    public void onClick(View v) {
        // Each branch reports its action before dismissing, so the listener runs while the popup
        // is still showing. Ids without a case are ignored.
        switch (v.getId()) {
            case R.id.playHistory: {
                listener.onAction(SquareAction.PLAY_HISTORY);
                popup.dismiss();
                break;
            }
            case R.id.upload: {
                listener.onAction(SquareAction.UPLOAD);
                popup.dismiss();
                break;
            }
            case R.id.trackList: {
                listener.onAction(SquareAction.TRACK_LIST);
                popup.dismiss();
                break;
            }
        }
    }
}
