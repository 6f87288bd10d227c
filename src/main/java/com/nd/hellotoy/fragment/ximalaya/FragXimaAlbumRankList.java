/*
 * Paged album list for one tag, fetched 20 albums at a time through
 * XimalayaApi.getAlbumsByTagPage. Results go to RankListCallback and are shown by AlbumMoreAdapter
 * over albumList. Pulling up at the end asks RankListLoadMoreListener for the next page, and
 * RankListItemClickListener handles taps. Paging state and loadPage are protected, so
 * FragXimaSearchAlbumList reuses the same list and adapter with a different request.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.hellotoy.adapter.AlbumMoreAdapter;
import com.nd.toy.api.MsgEntity;
import com.nd.widgetres.XimalayaApi;

import java.util.ArrayList;

/**
 * 热门-推荐专辑
 */
public class FragXimaAlbumRankList extends FragTitleListBase implements View.OnClickListener
{
    private static final String TAG_NAME_KEY = "tag_name";

    protected static final int PAGE_SIZE = 20;
    /**
     * Starts at 1; loadPage treats page 1 as the first load and shows the full-screen loader only
     * then.
     */
    protected int page = 1;// 默认开始第一页
    protected boolean hasMore = true;// 默认有加载更多
    protected AlbumMoreAdapter adapter = null;
    /**
     * Shared with the adapter created in initView, so results must be added to this same list
     * object for them to show.
     */
    protected ArrayList<MsgEntity.AlbumCount> albumList = new ArrayList<MsgEntity.AlbumCount>(); // 专辑列表数据
    /**
     * Set only when the first page starts loading; cleared outside this class.
     */
    protected boolean loading = false;
    private String tagName;

    /**
     * 设置fragment的参数
     */
    public static Bundle newArguments(String tagName) {
        Bundle bundle = new Bundle();
        bundle.putString(TAG_NAME_KEY, tagName);
        return bundle;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        super.initView(rootView, inflater, parent, savedInstanceState);
        // Default title; initData replaces it with the tag name when one is given.
        titleBar.setTitle(R.string.more_album);
        // 初始化视图
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        adapter = new AlbumMoreAdapter(activity, albumList);
        adapter.setEditMode(true);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new RankListLoadMoreListener(this));
        refreshListView.setOnItemClickListener(new RankListItemClickListener(this));
    }

    @Override
    public void onClick(View v)
    {

    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        if (getArguments() != null) {
            tagName = getArguments().getString(TAG_NAME_KEY);
        }
        // With no tag name (no arguments or an empty string) the default more_album title stays.
        if (!TextUtils.isEmpty(tagName)) {
            titleBar.setTitle(tagName);
        }
        loadPage();
    }

    /**
     * 加载页数据
     */
    protected void loadPage()
    {
        if (page == 1)
        {
            loading = true;// 正在加载
            // Later pages show no full-screen loader.
            showLoadingById(R.string.wait_hint);
        }
        // A null tagName is passed as is when the arguments carry none.
        XimalayaApi.getAlbumsByTagPage(tagName, page, PAGE_SIZE, new RankListCallback(this));
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
