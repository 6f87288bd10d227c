/*
 * Popup with two text buttons, whose labels come from a two-item ActionItem list that callers may
 * retitle and then push to the views with update. show places the measured popup against the
 * anchor's screen position. A tap dismisses the popup before the ActionListener hears which item
 * was picked. List order is the index contract: item 0 drives the like view and item 1 the comment
 * view.
 */
package com.nd.circle.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.circle.R2;
import com.nd.circle.bean.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The small menu that slides out to the left of a moment's menu button, with two actions: like
 * (its title switched between "赞" and "取消" by the caller) and comment. A tap on an action
 * closes the menu and reports the action and its index (0 like, 1 comment).
 */
public class LikeMenu extends PopupWindow implements View.OnClickListener {

    /**
     * Always holds exactly two items, filled in the constructor; update and onClick index into it
     * by position.
     */
    private final List<ActionItem> actions = new ArrayList<ActionItem>();
    private final TextView likeText;
    private final TextView commentText;
    private ActionListener actionListener;

    public LikeMenu(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R2.Layouts.social_sns_popupwindow, null);
        likeText = (TextView) contentView.findViewById(R2.Ids.digBtn);
        commentText = (TextView) contentView.findViewById(R2.Ids.commentBtn);
        likeText.setOnClickListener(this);
        commentText.setOnClickListener(this);

        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so that the open popup takes touches and the back key.
        setFocusable(true);
        setOutsideTouchable(true);
        // a background lets a touch outside close the menu
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R2.Styles.social_pop_anim);

        actions.add(new ActionItem("赞"));
        actions.add(new ActionItem("评论"));
        // Runs after both items are added, because update reads indices 0 and 1 and would throw on
        // an empty list.
        update();
    }

    /**
     * The actions in menu order; change a title, then call update.
     */
    public List<ActionItem> getActions() {
        return actions;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Shows the actions' current titles.
     */
    @Override
    public void update() {
        likeText.setText(actions.get(0).title);
        commentText.setText(actions.get(1).title);
        super.update();
    }

    /**
     * Opens the menu left of the anchor, centred on it vertically; a second tap on the anchor
     * while it is open closes it.
     */
    public void show(View anchor) {
        // Acts as a toggle, so the anchor's own tap handler can call show again to close an open
        // menu.
        if (isShowing()) {
            dismiss();
            return;
        }
        View contentView = getContentView();
        // Measured unspecified because the popup is not attached yet, and its natural size is
        // needed to place it.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] - contentView.getMeasuredWidth();
        // Example: an anchor at (600, 300) that is 40 px high, with a 200 x 60 menu, gives x =
        // 400, which puts the menu's right edge on the anchor's left edge. It gives y = 300 + (40
        // - 60) / 2 = 290, which centres the menu on the anchor.
        int y = location[1] + (anchor.getHeight() - contentView.getMeasuredHeight()) / 2;
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    @Override
    public void onClick(View view) {
        // Dismissed first, so the listener may reopen or retitle the menu without it still
        // showing.
        dismiss();
        // Any view other than the like view counts as the comment action.
        int position = view == likeText ? 0 : 1;
        if (actionListener != null) {
            actionListener.onAction(actions.get(position), position);
        }
    }

    public interface ActionListener {
        void onAction(ActionItem action, int position);
    }
}
