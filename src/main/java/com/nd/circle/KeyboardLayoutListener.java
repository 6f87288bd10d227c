/*
 * On each global layout of FriendCircleAty, takes the part of the root view's height not covered
 * by the visible window frame as the keyboard height. It stores that value with the window and
 * input-bar heights on the activity. When a comment config is set, it scrolls the list so the
 * target item sits at computeCommentOffset's offset.
 */
package com.nd.circle;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final FriendCircleAty activity;

    KeyboardLayoutListener(FriendCircleAty friendCircleAty) {
        activity = friendCircleAty;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        activity.refreshLayout.getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = activity.getStatusBarHeight();
        int rootViewHeight = activity.refreshLayout.getRootView().getHeight();
        if (rect.top != statusBarHeight) {
            rect.top = statusBarHeight;
        }
        // For example, root 1920 with frame bottom 1200 and top 60 gives 1920 - (1200 - 60) = 780.
        int keyboardHeight = rootViewHeight - (rect.bottom - rect.top);
        // An unchanged height returns early, so relayouts without a keyboard change do not scroll.
        if (keyboardHeight == activity.titleBarHeight) {
            return;
        }
        activity.titleBarHeight = keyboardHeight;
        activity.windowHeight = rootViewHeight;
        activity.bottomHeight = activity.editBody.getHeight();
        if (activity.listView != null && activity.commentConfig != null) {
            // Position 0 is used as is; any other position is shifted past the list's header rows.
            int position = activity.commentConfig.circlePosition == 0 ? activity.commentConfig.circlePosition : activity.commentConfig.circlePosition + activity.listView.getHeaderViewsCount();
            activity.listView.setSelectionFromTop(position, activity.computeCommentOffset(activity.commentConfig));
        }
    }
}
