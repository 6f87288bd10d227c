/*
 * Album search results that reuse the rank list's view, adapter and paging from
 * FragXimaAlbumRankList. initData and loadPage are overridden so pages come from
 * XimalayaApi.searchAlbums for a keyword read from "search_key" instead of a tag. Because initData
 * is replaced, the parent's tag-name argument is never read here, and the title is fixed.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.famlink.R;
import com.nd.widgetres.XimalayaApi;

/**
 * 搜索-更多专辑
 *
 */
public class FragXimaSearchAlbumList extends FragXimaAlbumRankList
{
    private static final String SEARCH_KEY = "search_key";
    private static final String TAG_NAME_KEY_2 = "tag_name";

    private String searchKey;
    boolean searching = false;
    /**
     * Stores the given text under the search key, so it is read as the keyword, not as a tag name.
     */
    public static Bundle newArguments2(String tagName) {
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_KEY, tagName);
        return bundle;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        // The parent builds the list, adapter, load-more and item click listeners, which the
        // search results share.
        super.initView(rootView, inflater, parent, savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        if (getArguments() != null) {
            searchKey = getArguments().getString(SEARCH_KEY);
        }
        // Fixed title; unlike the parent, it is never replaced by an argument.
        titleBar.setTitle("更多专辑");
        loadPage();
    }

    @Override
    protected void loadPage()
    {
        // Page 1 sets searching and shows the loader; the parent's loading flag is not touched
        // here.
        if (page == 1)
        {
            searching = true;// 正在加载
            showLoadingById(R.string.wait_hint);
        }
        // Same page size as the parent, 20; the keyword may be null when no arguments were given.
        XimalayaApi.searchAlbums(searchKey, page, PAGE_SIZE, new SearchAlbumCallback(this));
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
