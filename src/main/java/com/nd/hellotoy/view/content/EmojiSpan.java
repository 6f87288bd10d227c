/*
 * An inline image span that draws one emoji drawable at a fixed pixel size, converted from dp when
 * the span is built.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * 表情包的动态图片
 */
public class EmojiSpan extends DynamicDrawableSpan {
    private Context mContext;
    // 图片尺寸（像素）
    private int mWidth = 0;
    private int mHeight = 0;
    // 图片资源
    private int iconId = 0;

    public EmojiSpan(Context context, int resId, int defaultWidthdp, int defaultHeightdp) {
        // The context has to be stored first because dpToPx reads its display density.
        mContext = context;
        this.mWidth = dpToPx(defaultWidthdp);
        this.mHeight = dpToPx(defaultHeightdp);

        iconId = resId;
    }

    // 动态Drawable用于构造表示表情包图标的图像器
    @Override
    public Drawable getDrawable() {
        Drawable drawable = null;
        try {
            // A resource id of 0 yields no drawable. A failed lookup is printed and also yields
            // null.
            if (iconId != 0) {
                drawable = mContext.getResources().getDrawable(iconId);
                drawable.setBounds(0, 0, mWidth, mHeight);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return drawable;
    }

    private int dpToPx(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 20 dp at density 1.5 gives 20 * 1.5 + 0.5 = 30.5, which is
        // truncated to 30 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
