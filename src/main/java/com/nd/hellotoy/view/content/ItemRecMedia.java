/*
 * A checkable row for a recommended media item: it extends ItemCheckedBase, inflates
 * item_rec_media, and exposes the name and audition views as public fields once initViews has run.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.famlink.R;

public class ItemRecMedia extends ItemCheckedBase {
    public TextView nameView;
    public ImageView auditionIcon;

    public ItemRecMedia(Context context) {
        super(context);
    }

    public ItemRecMedia(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_rec_media;
    }

    @Override
    protected void initViews() {
        // The base class's lookups run before this subclass adds its own.
        super.initViews();
        nameView = (TextView) findView(R.id.tvMediaName);
        auditionIcon = (ImageView) findView(R.id.ivAudition);
    }

}
