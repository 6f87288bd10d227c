/*
 * Shows a list of albums that grows one page at a time through MorePageCallback, with the title
 * "最新专辑". Loading starts at page 1 in initData, and MoreRefreshListener and MoreItemClickListener
 * receive this fragment. openAlbum sends a chosen album to one of two detail screens.
 */
package com.nd.hellotoy.fragment.square;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.hellotoy.adapter.AlbumLikeAdapter;
import com.nd.hellotoy.adapter.AlbumMoreAdapter;
import com.nd.hellotoy.fragment.local.FragLocalAlbumDetail;
import com.nd.hellotoy.fragment.ximalaya.FragXimaAlbumDetail;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;

public class FragAlbumMore extends FragTitleListBase implements
        View.OnClickListener {
    int page = 1;
    int pageOffset = 0;
    AlbumMoreAdapter adapter = null;
    ArrayList<MsgEntity.AlbumCount> albums = new ArrayList<MsgEntity.AlbumCount>();

    @Override
    protected void initView(View rootView, LayoutInflater inflater,
                            ViewGroup container, Bundle savedInstanceState) {
        super.initView(rootView, inflater, container, savedInstanceState);
        titleBar.setTitle("最新专辑");

        // PULL_FROM_END allows only the pull-up gesture, which loads further pages; there is no
        // pull-down refresh.
        refreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // AlbumLikeAdapter is stored in an AlbumMoreAdapter field, so it must remain a subtype of
        // that class.
        adapter = new AlbumLikeAdapter(activity, albums);
        refreshListView.setAdapter(adapter);

        refreshListView.setOnRefreshListener(new MoreRefreshListener(this));
        refreshListView.setOnItemClickListener(new MoreItemClickListener(this));
    }

    /**
     * An album with a third_id above zero opens the Ximalaya detail screen, and one with 0 or less
     * opens the local one. Either screen gets the album serialized to JSON.
     */
    void openAlbum(MsgEntity.AlbumInfo album) {
        if (album.third_id > 0)
            startFragment(FragXimaAlbumDetail.class,
                    FragXimaAlbumDetail.newArguments(album.toJson()));
        else
            startFragment(FragLocalAlbumDetail.class,
                    FragLocalAlbumDetail.newArguments(album.toJson()));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestAlbums(page);
    }

    /**
     * Takes the page number as a parameter instead of reading the page field, so the caller
     * decides which page is fetched.
     */
    void requestAlbums(int onPage) {
        ToyApi.ActivityApi.getActivityTypes(
                onPage, new MorePageCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

    }
}
