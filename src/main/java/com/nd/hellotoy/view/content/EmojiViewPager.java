/*
 * Lays emoji out in pages of 7 columns by 3 rows. The adapter builds each page on demand as a
 * vertical LinearLayout of three weighted rows of ImageViews. It puts up to PAGE_SIZE emoji in
 * list order and the delete key in the last cell. setEmojis wraps the given list in a new adapter.
 * The click listeners are handed the adapter, whose pager field leads back to this view. The two
 * callbacks are stored on the pager rather than on the pages, so setting them does not rebuild
 * anything.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.famlink.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji board: pages of emoji in a grid, the last cell of each page a delete key. A tap on an
 * emoji or on delete goes to the listener set for it.
 */
public class EmojiViewPager extends ViewPager {
    /**
     * Grid size of one page; PAGE_SIZE follows from it: 7 * 3 - 1 = 20 emoji per page.
     */
    private static final int COLUMNS = 7;
    private static final int ROWS = 3;
    /** Emoji per page; the last cell of a page is the delete key. */
    private static final int PAGE_SIZE = COLUMNS * ROWS - 1;

    /**
     * May be null until the matching setter is called.
     */
    OnEmojiDeleteClickListener deleteCallback;
    OnEmojiItemClickListener itemClickCallback;

    /**
     * One emoji: its text and the drawable resource shown for it in the grid.
     */
    public static class EmojiItem {
        public final String text;
        public final int resId;

        public EmojiItem(String text, int resId) {
            this.text = text;
            this.resId = resId;
        }
    }

    public interface OnEmojiDeleteClickListener {
        void onEmojiDelete();
    }

    public interface OnEmojiItemClickListener {
        void onEmojiItemClick(EmojiItem emoji);
    }

    public EmojiViewPager(Context context) {
        super(context);
    }

    public EmojiViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the adapter on each call; a null list gives a board with no pages.
     */
    public void setEmojis(List<EmojiItem> emojis) {
        setAdapter(new EmojiAdapter(this, emojis));
    }

    public void setOnEmojiDeleteClickListener(OnEmojiDeleteClickListener listener) {
        this.deleteCallback = listener;
    }

    public void setOnEmojiItemClickListener(OnEmojiItemClickListener listener) {
        this.itemClickCallback = listener;
    }

    static class EmojiAdapter extends PagerAdapter {
        final EmojiViewPager pager;
        private final List<EmojiItem> emojis;

        EmojiAdapter(EmojiViewPager pager, List<EmojiItem> emojis) {
            this.pager = pager;
            // Null becomes an empty list, so getCount returns 0 instead of failing. The list is
            // held as given, so later changes to it show only in pages built afterwards.
            this.emojis = emojis == null ? new ArrayList<EmojiItem>() : emojis;
        }

        @Override
        public int getCount() {
            // Ceiling division: 45 emoji give (45 + 19) / 20 = 3 pages, 40 give 2, none give 0.
            return (emojis.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page object is its own view, so identity is the test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            // List index of the first emoji on this page: page 2 starts at 40.
            int first = position * PAGE_SIZE;
            for (int row = 0; row < ROWS; row++) {
                LinearLayout line = new LinearLayout(context);
                line.setOrientation(LinearLayout.HORIZONTAL);
                for (int column = 0; column < COLUMNS; column++) {
                    // Cell number within the page, 0 to 20, counted row by row; cell 20 is the
                    // bottom-right corner.
                    int cell = row * COLUMNS + column;
                    ImageView view = new ImageView(context);
                    view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // The last cell is always delete, even on a short last page.
                    if (cell == PAGE_SIZE) {
                        view.setImageResource(R.drawable.im_btn_delete_emoji);
                        view.setOnClickListener(new EmojiDeleteListener(this));
                    } else if (first + cell < emojis.size()) {
                        EmojiItem emoji = emojis.get(first + cell);
                        view.setImageResource(emoji.resId);
                        view.setOnClickListener(new EmojiItemClickListener(this, emoji));
                    }
                    // Width 0 with weight 1 splits each row into seven equal cells.
                    line.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                line.setGravity(Gravity.CENTER_VERTICAL);
                // Height 0 with weight 1 gives each of the three rows a third of the page.
                page.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            }
            // The page is added to the container before it is returned, and destroyItem removes
            // that same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
