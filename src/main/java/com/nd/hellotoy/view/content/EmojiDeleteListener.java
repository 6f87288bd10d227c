/*
 * Forwards a click on the emoji delete key to the owning pager's delete callback, and does nothing
 * when none is set.
 */
package com.nd.hellotoy.view.content;

import android.view.View;

class EmojiDeleteListener implements View.OnClickListener {
    final EmojiViewPager.EmojiAdapter adapter;

    EmojiDeleteListener(EmojiViewPager.EmojiAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (adapter.pager.deleteCallback != null) {
            adapter.pager.deleteCallback.onEmojiDelete();
        }
    }
}
