/*
 * Cloud search list that pages results for one search key, read from the "search_key" argument
 * built by newArguments. Each request goes through ToyApi.FriendApi.listFriends with the current
 * page and a RecommendSearchCallback. Further pages are requested by pulling up at the end of the
 * list, through RecommendLoadMoreListener. Results land in mediaList, which MediaItemAdapter shows
 * with its item menu handled by MediaItemActionHandler. Leaving the page stops any playback.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nd.hellotoy.adapter.MediaItemAdapter;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.hellotoy.fragment.local.MediaItemActionHandler;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;

/**
 * 搜素， 云端搜索
 */
public class FragRecommendSearchMediaList extends FragMediaListPage
{
    private static final String SEARCH_KEY = "search_key";
    private static final int PAGE_SIZE3 = 20;
    String searchKey;
    MediaItemAdapter adapter;
    PullToRefreshListView listView;// 列表视图
    private RelativeLayout emptyView;
    /**
     * Shared with the adapter created in initData, so results must be added to this same list
     * object for them to show.
     */
    ArrayList<MsgEntity.DownloadMedia> mediaList = new ArrayList<MsgEntity.DownloadMedia>();
    /**
     * Starts at 1; searchMedia shows the full-screen loader only for this first page.
     */
    int page = 1;// 分页
    private int lastPage = -1;
    private int lastCount = -1;
    boolean autoRefresh = true;

    @Override
    protected int getLayoutId2()
    {
        return R.layout.frag_xima_search_media_list;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        emptyView = (RelativeLayout) findView(R.id.view_empty);
        CustomTitleView title = (CustomTitleView) findView(R.id.vTitle);
        title.setTitle("推荐");
        listView = (PullToRefreshListView) findView(R.id.lvList);
        // Pulling from the end only: the list has no pull-down refresh, only load-more at the
        // bottom.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        listView.setEmptyView(emptyView);
        // Without arguments searchKey stays null and that null is what searchMedia sends.
        if (getArguments() != null)
        {
            searchKey = getArguments().getString(SEARCH_KEY);
        }
        loadPageCount();
    }

    public static Bundle newArguments(String searchKey)
    {
        Bundle bundle = new Bundle();
        bundle.putString(SEARCH_KEY, searchKey);
        return bundle;
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        // 初始化视图
        adapter = new MediaItemAdapter(activity, mediaList);
        adapter.setShowMenu(true);// 能否进行编辑
        adapter.setMenuListener(new MediaItemActionHandler(activity, this));
        listView.setAdapter(adapter);
        // Pulling up at the bottom triggers the next request through this listener.
        listView.setOnRefreshListener(new RecommendLoadMoreListener(this));
        // 搜索歌曲
        searchMedia(searchKey);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // 停止播放音乐
        VoicePlayer.stop();
    }

    /**
     *  推荐
     */
    void searchMedia(String name){
        // Later pages keep the current list on screen and show no extra full-screen loader.
        if (page == 1)
        {
            showLoadingById(R.string.wait_hint);
        }
        // The name and the current page number are the only parameters; results are handled in
        // RecommendSearchCallback.
        ToyApi.FriendApi.listFriends(name, page, new RecommendSearchCallback(this));
    }
}
