/*
 * Presents two share targets, the friend view and the circle view, in an ActionPopupWindow. The
 * tapped one is reported to the ShareListener as WEIXIN or WEIXIN_CIRCLE, and then the popup is
 * dismissed. show must run before dismiss or any tap, because popup is set there. show also
 * attaches a PopShareDismissListener that is given this view.
 */
package com.nd.hellotoy.view.pop;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.famlink.R;
import com.nd.hellotoy.view.ActionPopupWindow;

public class PopShareToFriend extends RelativeLayout implements View.OnClickListener {
    public static enum ShareChannel {
        WEIXIN,
        WEIXIN_CIRCLE
    }

    public static interface ShareListener {
        public void onShare(ShareChannel channel);

        public void onDismiss();
    }

    private ActionPopupWindow popup;
    private Activity activity;
    private View contentView;
    private TextView friendView;
    private TextView circleView;
    ShareListener listener;

    public PopShareToFriend(Activity activity, ShareListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        initViews();
    }

    private void initViews() {
        // With attachToRoot true, inflate returns the root, so contentView is this view.
        this.contentView = LayoutInflater.from(activity).inflate(R.layout.view_share_to_friend, this, true);
        friendView = (TextView) contentView.findViewById(R.id.tvFriend);
        circleView = (TextView) contentView.findViewById(R.id.tvCircle);
        friendView.setOnClickListener(this);
        circleView.setOnClickListener(this);
    }

    public void show() {
        popup = ActionPopupWindow.show(activity, contentView);
        // The dismiss listener is attached to the popup created by this call.
        popup.setOnDismissListener(new PopShareDismissListener(this));
    }

    public void dismiss() {
        // Throws NullPointerException before show, since popup is still null.
        popup.dismiss();
    }


    @Override
    public void onClick(View v) {
        // Only the two share views are wired to this listener. The callback runs first, then the
        // popup closes.
        switch (v.getId()) {
            case R.id.tvFriend: {
                listener.onShare(ShareChannel.WEIXIN);
                popup.dismiss();
                break;
            }
            case R.id.tvCircle: {
                listener.onShare(ShareChannel.WEIXIN_CIRCLE);
                popup.dismiss();
                break;
            }
        }
    }
}
