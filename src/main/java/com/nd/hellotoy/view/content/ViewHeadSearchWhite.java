/*
 * Search header built on BaseView using the view_search_white layout. initViews looks up its
 * label, search icon and input field into private fields and attaches no behaviour to them.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;

public class ViewHeadSearchWhite extends BaseView {

    private TextView searchText;
    private ImageView searchIcon;
    private EditText searchEdit;

    public ViewHeadSearchWhite(Context context) {
        super(context);
    }

    public ViewHeadSearchWhite(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_white;
    }

    @Override
    protected void initViews() {
        searchText = (TextView) findView(R.id.tvSearch);
        searchIcon = (ImageView) findViewById(R.id.ivSearch);
        searchEdit = (EditText) findViewById(R.id.etSearch);
    }
}
