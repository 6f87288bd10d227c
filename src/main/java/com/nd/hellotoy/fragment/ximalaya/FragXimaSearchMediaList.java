/*
 * Full, paged list of tracks that match a keyword passed in through newArguments. The keyword is
 * read when the view is built. The track list is bound to an adapter with item menus, and pages of
 * 20 tracks are requested. Pulling up from the bottom goes to MediaListRefreshListener. Voice
 * playback stops when the view is destroyed.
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
import com.nd.hellotoy.adapter.AlbumMediaAdapter;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.widgetres.XimalayaApi;
import com.nd.widgetres.model.MediaInfo;

import java.util.ArrayList;

/**
 * 搜索歌曲列表页
 */
public class FragXimaSearchMediaList extends FragMediaListPage {

    private static final String SEARCH_KEY = "search_key";
    private static final int PAGE_SIZE = 20;

    String searchKey;        //搜索关键字
    ArrayList<MediaInfo> tracks = new ArrayList<MediaInfo>(); //歌曲列表
    PullToRefreshListView listView;
    AlbumMediaAdapter adapter;
    /**
     * Page to request next, starting at 1. Only page 1 shows the loading state.
     */
    int page = 1;
    int totalCount = -1;   //搜索歌曲页总数
    private int pageTotal = -1;
    boolean firstLoad = true;
    private RelativeLayout emptyView;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_xima_search_media_list;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        emptyView = (RelativeLayout) findView(R.id.view_empty);
        CustomTitleView vTitle = (CustomTitleView) findView(R.id.vTitle);
        vTitle.setTitle("声音列表");
        listView = (PullToRefreshListView) findView(R.id.lvList);
        // Only pulling up from the bottom of the list is enabled.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        listView.setEmptyView(emptyView);

        // Without arguments, searchKey stays null, and that null is what loadTracks sends.
        if (getArguments() != null) {
            searchKey = getArguments().getString(SEARCH_KEY);
        }
        loadPageCount();
    }

    /**
     * Stores the keyword under SEARCH_KEY, where initView reads it back.
     */
    public static Bundle newArguments(String name) {
        Bundle b = new Bundle();
        b.putString(SEARCH_KEY, name);
        return b;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new AlbumMediaAdapter(activity, tracks);
        adapter.setShowMenu(true);
        adapter.setMenuListener(new MediaItemActionHandler(activity, this));
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new MediaListRefreshListener(this));
        loadTracks(searchKey);
    }

    private View.OnClickListener clickListener = new PlayToggleClickListener(this);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VoicePlayer.stop();
    }

    /**
     * Requests the page currently held in page, with PAGE_SIZE tracks. TrackSearchPageCallback
     * handles the reply.
     */
    void loadTracks(String keyword) {
        if (page == 1) {
            showLoadingById(R.string.wait_hint);
        }
        XimalayaApi.searchTracks(keyword, page, PAGE_SIZE, new TrackSearchPageCallback(this));
    }
}
