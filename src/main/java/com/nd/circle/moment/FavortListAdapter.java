/*
 * Builds one spannable text of all liker names on each refresh and sets it on the bound view. The
 * adapter is itself every span's listener and forwards taps to the view's current span listener.
 */
package com.nd.circle.moment;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;

import com.nd.circle.span.ClickSpan;
import com.nd.circle.span.SpanClickListener;
import com.nd.circle.widgets.FavortListView;
import com.nd.toy.api.MsgEntity;

import java.util.List;

/**
 * Writes the names of the users who liked a moment into a FavortListView, separated by commas;
 * a tap on a name goes, with the name's index in the likes, to the span listener the view holds
 * at that moment.
 */
public class FavortListAdapter implements SpanClickListener {

    private FavortListView listView;
    /**
     * Kept by reference, so refresh must run again after the list changes.
     */
    private List<MsgEntity.User> likes;

    public void bindView(FavortListView listView) {
        this.listView = listView;
    }

    public void setLikes(List<MsgEntity.User> likes) {
        this.likes = likes;
    }

    /**
     * Rewrites the text from the likes set last; call it after setLikes and after every change of
     * that list.
     */
    public void refresh() {
        if (listView == null) {
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (likes != null) {
            for (int position = 0; position < likes.size(); position++) {
                MsgEntity.User user = likes.get(position);
                // Likes [A, B, C] give "A, B, C"; a tap on B reports position 1.
                if (position > 0) {
                    text.append(", ");
                }
                // A null user still takes a slot, so [A, null] gives "A, " and positions stay in
                // line with the list.
                String name = (user == null || user.nickName == null) ? "" : user.nickName;
                SpannableString span = new SpannableString(name);
                span.setSpan(new ClickSpan(this, position), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append(span);
            }
        }
        listView.setText(text);
        // Without a movement method the ClickSpans would get no taps.
        listView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onSpanClick(int position) {
        // Read at tap time, so a listener set on the view after refresh still hears the tap.
        SpanClickListener listener = listView == null ? null : listView.getSpanClickListener();
        if (listener != null) {
            listener.onSpanClick(position);
        }
    }
}
