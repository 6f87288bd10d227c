/*
 * Forwards a click on one emoji cell to the pager's item-click callback, passing the emoji this
 * listener was built for; the click is dropped when no callback is set.
 */
package com.nd.hellotoy.view.content;

import android.view.View;

class EmojiItemClickListener implements View.OnClickListener {
    final EmojiViewPager.EmojiAdapter adapter;
    final EmojiViewPager.EmojiItem emoji;

    EmojiItemClickListener(EmojiViewPager.EmojiAdapter adapter, EmojiViewPager.EmojiItem emoji) {
        this.adapter = adapter;
        this.emoji = emoji;
    }

    @Override
    public void onClick(View v) {
        if (adapter.pager.itemClickCallback != null) {
            adapter.pager.itemClickCallback.onEmojiItemClick(emoji);
        }
    }
}
