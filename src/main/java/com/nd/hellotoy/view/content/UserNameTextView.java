/*
 * Shows the current user's nickname and keeps it in step through EventBus. post publishes a
 * UserNameEvent for non-empty text, and the view's listener sets it. The listener is registered on
 * attach and unregistered on detach, so only views currently in a window receive updates.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.toy.api.MsgEntity;

import de.greenrobot.event.EventBus;
import com.nd.hellotoy.utils.binding.UserSession;

public class UserNameTextView extends TextView {
    public static class UserNameEvent {
        public String text = "";
        public UserNameEvent(String text) {
            this.text=text;
        }
    }

    BusEventListener.MainThreadListener<UserNameEvent> busListener = new UserNameBusListener(this);

    public static void post(String text) {
        if (!TextUtils.isEmpty(text)) {
            EventBus.getDefault().post(new UserNameEvent(text));
        }
    }

    public UserNameTextView(Context context) {
        super(context);
        init();
    }

    public UserNameTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    /**
     * The session name is read only here, at construction; later changes arrive only as events
     * while the view is attached.
     */
    private void init() {
        MsgEntity.User user = UserSession.getCurrentUser();
        if (user != null) {
            setText(user.nickName);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Undone in onDetachedFromWindow.
        EventBus.getDefault().register(busListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(busListener);
    }
}
