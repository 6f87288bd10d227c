/*
 * Shows the FAQ web page with a title bar and no progress indicator. The base web fragment is set
 * up through the overridden hooks. initView sets the title after the base setup, and initData then
 * loads a fixed page built from the configured host.
 */
package com.nd.hellotoy.fragment.toy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.base.fragment.FragWebBase;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.toy.api.ToyConfig;

/**
 * 常见问题
 *
 */
public class FragToyFAQ extends FragWebBase {

    private CustomTitleView titleView;
    /**
     * Built once per instance from the host constant plus a fixed path and anchor, so the anchor
     * decides which section the page opens at.
     */
    private final String url = ToyConfig.HOMER_HOST + "/course/faq.html#3-8";

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_faq;
    }

    @Override
    protected boolean shouldShowTitle() {
        return true;
    }

    @Override
    protected boolean shouldShowProgress() {
        return false;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(rootView, inflater, container, savedInstanceState);
        titleView = (CustomTitleView) findView(R.id.vTitle);
        titleView.setTitle(ResourceUtils.getString(R.string.FAQ));
    }

    @Override
    protected void initData(Bundle args) {
        super.initData(args);
        loadUrl(url);
    }

}
