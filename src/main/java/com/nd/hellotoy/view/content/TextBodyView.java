/*
 * A BaseDialog whose content is a single TextView at size 16 in the common dark black colour.
 * setText replaces the text shown.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.widget.TextView;

import com.cy.widgetlibrary.view.content.BaseDialog;
import com.nd.famlink.R;

public class TextBodyView extends BaseDialog {
    private TextView textView;

    public TextBodyView(Context context) {
        super(context);

        initView();
    }

    private void initView() {
        // context is the inherited field, so initView is called only after super(context).
        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(context.getResources().getColor(R.color.common_black_dark));
        setContent(textView);
    }

    public void setText(String text) {
        textView.setText(text);
    }
}
