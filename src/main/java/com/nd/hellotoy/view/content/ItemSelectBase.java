/*
 * Base for rows with a check icon: subclasses supply the layout, which must contain ivCheckStatus,
 * and setChecked swaps common_checked or common_unchecked into that icon.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;

public abstract class ItemSelectBase extends BaseView {

    public ItemSelectBase(Context context) {
        super(context);
    }

    public ItemSelectBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageView checkStatusView;

    @Override
    protected void initViews() {
        checkStatusView = (ImageView) findView(R.id.ivCheckStatus);
    }

    /**
     * Works only after initViews has assigned checkStatusView, so subclasses that override
     * initViews must call super.
     */
    public void setChecked(boolean checked) {
        checkStatusView.setImageResource(checked ? R.drawable.common_checked:
                R.drawable.common_unchecked);
    }

}
