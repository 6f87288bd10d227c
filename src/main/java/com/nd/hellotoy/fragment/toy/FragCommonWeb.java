/*
 * Shows a web page under a title bar. createArguments stores the link and title under the keys
 * that initData reads. initView sets a default title and limits it to one line of at most 150dp,
 * ending in an ellipsis. initData replaces that title with the passed one and loads the link, but
 * only when the link is non-empty. JavaScript is enabled, zoom is disabled, and empty or
 * tmall-prefixed URLs are ignored.
 */
package com.nd.hellotoy.fragment.toy;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.base.fragment.FragWebBase;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.DensityUtils;
import com.nd.base.ResourceUtils;

/**
 * 公共的web显示
 */
public class FragCommonWeb extends FragWebBase {

    private String linkUrl;

    /** 标题栏 */
    private CustomTitleView titleView;

    public static Bundle createArguments(String title, String link) {
        Bundle args = new Bundle();
        args.putString("link_url", link);
        args.putString("title", title);
        return args;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_faq;
    }

    @Override
    protected void initView(View parent, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(parent, inflater, container, savedInstanceState);
        // 标题栏
        titleView = (CustomTitleView) findView(R.id.vTitle);
        titleView.getTxtCenter().setSingleLine();
        titleView.getTxtCenter().setMaxWidth(DensityUtils.dp2px(150));
        titleView.getTxtCenter().setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTitle(ResourceUtils.getString(R.string.Halo));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (getArguments() != null) {
            linkUrl = getArguments().getString("link_url");
            String title = getArguments().getString("title");
            // Without a link nothing loads, and the default title stays even if a title was
            // passed.
            if (!TextUtils.isEmpty(linkUrl)) {
                if (!TextUtils.isEmpty(title)) {
                    titleView.setTitle(title);
                }
                loadUrl(linkUrl);
            }
        }
    }

    @Override
    protected boolean supportJavaScript() {
        return true;
    }

    @Override
    protected boolean supportZoom() {
        return false;
    }

    /**
     * Returns true for URLs the page ignores. For example, a URL starting with tmall is skipped,
     * while any other non-empty URL goes through.
     */
    @Override
    protected boolean shouldIgnoreUrl(String url) {
        // 为空或 "tmall" 开头的链接直接忽略
        if (TextUtils.isEmpty(url) || url.startsWith("tmall")) {
            return true;
        }
        return false;
    }
}
