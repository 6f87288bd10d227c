/*
 * Search header built on BaseView. getLayoutId supplies the view_search layout, and initViews
 * looks up its container, search icon, input field and close button into private fields. No
 * listeners or behaviour are attached in this class.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;

public class ViewHeadSearch extends BaseView {

    private LinearLayout searchLayout;
    private ImageView searchIcon;
    private EditText searchEdit;
    private ImageView closeButton;

    public ViewHeadSearch(Context context) {
        super(context);
    }

    public ViewHeadSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_search;
    }

    @Override
    protected void initViews() {
        searchLayout = (LinearLayout) findViewById(R.id.llSearch);
        searchIcon = (ImageView) findViewById(R.id.ivSearch);
        searchEdit = (EditText) findViewById(R.id.etSearch);
        closeButton = (ImageView) findViewById(R.id.btnClose);
    }
}
