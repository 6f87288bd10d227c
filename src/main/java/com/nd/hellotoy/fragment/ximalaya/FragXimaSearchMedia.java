/*
 * Search screen that runs one keyword against three sources and shows their results in stacked
 * sections for albums, tracks and recommendations. Submitting from the keyboard calls search(),
 * which clears the previous results and starts the album query. Result callbacks such as
 * RecommendCallback append to the shared lists and call refreshViews(), which reveals each section
 * that has data. The more links and item taps go to small listener classes that read lastKeyword.
 * Leaving the view stops voice playback.
 */
package com.nd.hellotoy.fragment.ximalaya;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.entity.AlbumMediaItem;
import com.nd.entity.MediaItem;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.fragment.base.FragMediaListPage;
import com.nd.hellotoy.fragment.local.MediaItemActionHandler;
import com.nd.hellotoy.utils.binding.ClickThrottle;
import com.nd.hellotoy.view.square.AlbumCommon3Item;
import com.nd.hellotoy.view.square.SquareCommon3Item;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;
import com.nd.widgetres.XimalayaApi;
import com.nd.widgetres.model.AlbumItem;
import com.nd.widgetres.model.MediaInfo;

import java.util.ArrayList;
import java.util.List;
import com.nd.hellotoy.utils.common.KeyboardUtils;

/**
 * 搜索页
 */
public class FragXimaSearchMedia extends FragMediaListPage {

    EditText searchEdit;                  //搜索框
    private ImageView closeButton;
    //item
    private SquareCommon3Item recommendItem;
    private AlbumCommon3Item albumItem;
    private SquareCommon3Item trackItem;
    private ImageView searchIcon;
    private RelativeLayout emptyView;
    private ViewGroup itemsContainer;


    /**
     * Result lists shared with the query callbacks and read by refreshViews. search() empties all
     * three before a new keyword is queried.
     */
    ArrayList<MediaInfo> tracks = new ArrayList<MediaInfo>();
    ArrayList<MsgEntity.DownloadMedia> recommends = new ArrayList<MsgEntity.DownloadMedia>();
    ArrayList<AlbumItem> albums = new ArrayList<AlbumItem>();

    /**
     * search() resets both counts to 0, and refreshViews prints them in the section labels.
     */
    int albumCount = 0;             //搜索页面专辑总数
    int trackCount = 0;             //搜索页面声音总数
    private int recommendCount = -1;
    private int pageTotal = -1;
    private String keyword = "";
    /**
     * Keyword of the last submitted search. search() ignores a repeat of it, and the more
     * listeners pass it to the full list pages.
     */
    String lastKeyword = "";
    boolean albumsFull = false;
    private boolean recommendsFull = false;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_xima_media_search;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        searchEdit = (EditText) findView(R.id.etSearch);
        closeButton = (ImageView) findView(R.id.btnClose);
        emptyView = (RelativeLayout) findView(R.id.view_empty);
        itemsContainer = (ViewGroup) findView(R.id.itemsRoot);
        // The three sections are built in code, start hidden, and are stacked as album, track,
        // recommendation. They become visible only when refreshViews finds data for them.
        albumItem = new AlbumCommon3Item(activity);
        albumItem.setLeftText(getString2(R.string.search_album));
        trackItem = new SquareCommon3Item(activity);
        trackItem.setType(4);
        trackItem.setLeftText(getString2(R.string.track));
        recommendItem = new SquareCommon3Item(activity);
        recommendItem.setType(4);
        recommendItem.setLeftText("推荐");
        //隐藏
        albumItem.setVisibility(View.GONE);
        trackItem.setVisibility(View.GONE);
        recommendItem.setVisibility(View.GONE);
        itemsContainer.addView(albumItem);
        itemsContainer.addView(trackItem);
        itemsContainer.addView(recommendItem);
        searchEdit.setHint(ResourceUtils.getString(R.string.PleaseEnterTheNameSongsOrStories));
        searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
        loadPageCount();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        closeButton.setOnClickListener(new ClearTextListener(this));

        searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));

        //延时聚焦并弹出键盘
        ResourceUtils.postDelayed(new FocusSearchRunnable(this), 200);

        setupListeners();
    }

    /**
     * Track items use the MediaItemActionHandler from this package, while recommendation items use
     * the imported one from the local package. The two sections therefore handle item actions
     * through different classes.
     */
    private void setupListeners() {
        albumItem.setRightMoreClickListener(new AlbumMoreListener(this));//专辑MORE
        albumItem.setMenuListener(new AlbumItemClickListener(this));   //专辑ITEM
        trackItem.setRightMoreClickListener(new TrackMoreListener(this));//歌曲MORE
        trackItem.setMenuListener(new com.nd.hellotoy.fragment.ximalaya.MediaItemActionHandler(activity, this));//歌曲ITEM
        recommendItem.setRightMoreClickListener(new RecommendMoreListener(this));//推荐MORE
        recommendItem.setMenuListener(new MediaItemActionHandler(activity, this));//推荐ITEM
    }

    /**
     * Hides the keyboard first, so it closes even when ClickThrottle drops a rapid repeat. The
     * trimmed text is then checked. Empty text shows a prompt, and text equal to lastKeyword does
     * nothing. Any other keyword resets results, counts, flags and section visibility before
     * albums are queried.
     */
    final void search() {
        KeyboardUtils.hideKeyboard(searchEdit);
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        keyword = searchEdit.getText().toString();
        keyword = keyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showMessageRes(R.string.PleaseEnterTheNameSongsOrStories);
        } else if (!keyword.equals(lastKeyword)) {
            tracks.clear();
            albums.clear();
            recommends.clear();
            albumsFull = false;
            recommendsFull = false;
            albumCount = 0;
            trackCount = 0;
            albumItem.setVisibility(View.GONE);
            trackItem.setVisibility(View.GONE);
            recommendItem.setVisibility(View.GONE);

            //先搜索3个专辑,然后搜索3个媒体
            searchAlbums(keyword);
            // Recorded as soon as the query is sent, whatever its outcome. Submitting the same
            // text again is ignored until a different keyword is searched.
            lastKeyword = keyword;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any voice still playing once the view is gone.
        VoicePlayer.stop();
    }

    //搜索专辑
    void searchAlbums(String keyword) {
        // Shows the loading state, then asks for page 1 with 3 albums. The keyword is also handed
        // to the callback.
        showLoadingById(R.string.wait_hint);
        com.nd.widgetres.XimalayaApi.searchAlbums(keyword, 1, 3, new SearchAlbumCallback2(this, keyword));
    }

    //搜索声音
    void searchTracks(String keyword) {
        // Asks for page 1 with 3 tracks, without showing a loading state.
        com.nd.widgetres.XimalayaApi.searchTracks(keyword, 1, 3, new SearchTrackCallback(this, keyword));
    }

    //搜索推荐
    void searchRecommends(String keyword) {
        // RecommendCallback receives the results and keeps at most 3.
        ToyApi.FriendApi.listFriends(keyword, 1, new RecommendCallback(this));
    }


    /**
     * Only reveals sections: an empty list leaves its section as it was, because search() does the
     * hiding. With albumCount 12, the album label reads 全部12张专辑》.
     */
    final void refreshViews() {
        if (albums.size() > 0) {
            albumItem.setRightText(String.format("全部%d张专辑》", albumCount));
            albumItem.setVisibility(View.VISIBLE);
            albumItem.setAlbums(albums);
        }

        if (tracks.size() > 0) {
            trackItem.setRightText(String.format("全部%d首》", trackCount));
            trackItem.setVisibility(View.VISIBLE);
            trackItem.setEntities(toTrackList());
        }

        if (recommends.size() > 0) {
            recommendItem.setRightText("更多推荐》");
            recommendItem.setVisibility(View.VISIBLE);
            List<MediaItem> mediaItems = new ArrayList<MediaItem>();
            // Each recommendation becomes a MediaItem carrying its id, name, icon, url and
            // download state.
            for (MsgEntity.DownloadMedia my : recommends) {
                mediaItems.add(new MediaItem(my.mediaId, my.name, my.icon, my.url, my.download));
            }
            recommendItem.setEntities(mediaItems);
        }
    }

    /**
     * Wraps each track as an AlbumMediaItem for the track section. Each item also carries the
     * track's third-party id and its album.
     */
    private List<MediaItem> toTrackList() {
        List<MediaItem> mediaItems = new ArrayList<MediaItem>();
        for (MediaInfo tks : tracks) {
            AlbumMediaItem albumMediaItem = new AlbumMediaItem(tks.mediaId, tks.title, tks.coverUrl, tks.playUrl, tks.downloadStatus);
            albumMediaItem.setThirdMediaId(tks.trackId);
            albumMediaItem.setAlbum(tks.album);
            mediaItems.add(albumMediaItem);
        }
        return mediaItems;
    }
}
