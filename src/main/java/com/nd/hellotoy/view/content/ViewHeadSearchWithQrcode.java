/*
 * Search header built on BaseView using the view_search_with_qrcode layout. initViews looks up the
 * search container, search icon, input field, close button and QR code icon into private fields.
 * No listeners are attached to any of them here.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;

public class ViewHeadSearchWithQrcode extends BaseView {

    private LinearLayout searchLayout;
    private ImageView searchIcon;
    private EditText searchEdit;
    private ImageView closeButton;
    private ImageView qrcodeIcon;

    public ViewHeadSearchWithQrcode(Context context) {
        super(context);
    }

    public ViewHeadSearchWithQrcode(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_with_qrcode;
    }

    @Override
    protected void initViews() {
        searchLayout = (LinearLayout) findViewById(R.id.llSearch);
        searchIcon = (ImageView) findViewById(R.id.ivSearch);
        searchEdit = (EditText) findViewById(R.id.etSearch);
        closeButton = (ImageView) findViewById(R.id.btnClose);
        qrcodeIcon = (ImageView) findViewById(R.id.ivQrcode);

    }
}
