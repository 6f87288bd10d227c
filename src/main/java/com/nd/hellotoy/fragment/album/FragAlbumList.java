/*
 * Shows one list of albums, either recommended or local, as chosen by an AlbumType stored in the
 * fragment arguments. initData reads the type, requests the matching album list through ToyApi and
 * binds an adapter over recAlbums or localAlbums. Tapping a row opens that album's media list. The
 * highlighted row follows album ids: on rebind it uses the id from StatusCache, and at runtime
 * IdPair events delivered on the main thread through EventBus move the highlight. The EventBus
 * listener is registered in initData and unregistered in onDestroy.
 */
package com.nd.hellotoy.fragment.album;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragNoTitleListBase;
import com.nd.famlink.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.group.join.StatusCache;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.event.Events.EventPoster.IdPair;
import com.nd.hellotoy.view.content.ItemAlbum;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/*
 * 推荐/本地 专辑列表
 */
public class FragAlbumList extends FragNoTitleListBase implements AdapterView.OnItemClickListener {


    /**
     * Bundle key under which withAlbumType stores the AlbumType and initData reads it back.
     */
    private static final String ALBUM_TYPE_KEY = "album_type";
    /**
     * Set in initData from the arguments; it stays null when there are no arguments or the cast
     * fails.
     */
    protected AlbumType albumType;
    /**
     * Data for LocalAlbumAdapter, and the list that onItemClick and selectAlbumById index into
     * while that adapter is bound.
     */
    protected ArrayList<MsgEntity.AlbumInfo> localAlbums = new ArrayList<>();
    /**
     * Data for RecAlbumAdapter, and the list that onItemClick and selectAlbumById index into while
     * that adapter is bound.
     */
    protected ArrayList<MsgEntity.BannerGroup> recAlbums = new ArrayList<>();


    @Override
    protected void initView(View v, LayoutInflater inflater,
                            ViewGroup container, Bundle savedInstanceState) {
        super.initView(v, inflater, container, savedInstanceState);

        // Row taps go to this fragment's onItemClick.
        refreshListView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        // Without arguments nothing else runs: no listener is registered and no list is loaded.
        if (null == getArguments()) {
            return;
        }

        //事件监听
        if (!EventBus.getDefault().isRegistered(mainThreadListener)) {
            // The isRegistered check keeps a repeated initData from registering the same listener
            // a second time.
            EventBus.getDefault().register(mainThreadListener);
        }

        // An argument of the wrong type makes the cast throw; the trace is printed and nothing is
        // loaded.
        try {
            albumType = ((AlbumType) (getArguments().getSerializable(ALBUM_TYPE_KEY)));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // For REC types, loadRecAlbums sets listAdapter first, so the loadLocalAlbums call after
        // the switch takes its rebind branch and starts no local request. Types not listed return
        // without loading anything.
        switch (albumType) {
            case REC_MUSIC:
            case REC_STORY:
                loadRecAlbums();
                break;
            case LOCAL_MUSIC:
            case LOCAL_STORY:
                break;
            default:
                return;
        }
        //推荐和本地类型都会继续执行 loadLocalAlbums()
        loadLocalAlbums();

    }

    /**
     * Binds the local album list. A non-null listAdapter means an adapter already exists, so it is
     * only reattached and its highlight restored. Otherwise a LocalAlbumAdapter is created and the
     * local albums for albumType.type are requested once.
     */
    private void loadLocalAlbums() {
        if (null != listAdapter) {
            refreshListView.setAdapter(listAdapter);
            //选中状态
            selectAlbumById(StatusCache.getInstance().getCountByUser());

        } else {
            listAdapter = new LocalAlbumAdapter(activity, localAlbums);
            refreshListView.setAdapter((listAdapter));

            // Results come back through an AlbumListCallback that holds this fragment.
            ToyApi.ActivityApi.searchActivities("0", albumType.type, 0, null, new AlbumListCallback(this));

            // Pull-to-refresh is turned off, but a refresh listener is still attached.
            refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
            refreshListView.setOnRefreshListener(new AlbumRefreshListener(this));
        }
    }

    /**
     * Recommended counterpart of loadLocalAlbums. It reuses an existing adapter the same way, or
     * it creates a RecAlbumAdapter and requests the recommended groups through FriendApi with the
     * type sent as a string, for example "1" for REC_MUSIC. Results arrive through
     * AlbumListLoadCallback.
     */
    private void loadRecAlbums() {
        if (null != listAdapter) {
            refreshListView.setAdapter(listAdapter);
            //选中状态
            selectAlbumById(StatusCache.getInstance().getCountByUser());
        } else {
            listAdapter = new RecAlbumAdapter(activity, recAlbums);
            refreshListView.setAdapter(listAdapter);

            ToyApi.FriendApi.searchFriends(albumType.type + "", new AlbumListLoadCallback(this));
        }
    }

    /**
     * Id of the last album opened from this list: a bannerId or an albumId, depending on the
     * adapter. It is 0 until a row is tapped.
     */
    private long lastClickedAlbumId = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The code treats list position 1 as data element 0, so a tap at position 3 reads element
        // 2.
        position -= 1;
        // The adapter type decides which backing list is read and which media list fragment is
        // opened.
        if (listAdapter instanceof RecAlbumAdapter) {
            MsgEntity.BannerGroup bannerGroup = recAlbums.get(position);
            // Opens the recommended media list with the banner's id and name.
            startFragment(FragRecMediaList.class, FragRecMediaList.createArguments(bannerGroup.bannerId, bannerGroup.name));

            lastClickedAlbumId = bannerGroup.bannerId;
        } else if (listAdapter instanceof LocalAlbumAdapter) {
            MsgEntity.AlbumInfo albumInfo = localAlbums.get(position);
            // Opens the local media list with the album's id, name and its own albumType value.
            startFragment(FragLocalMediaList.class, FragLocalMediaList.createArguments(albumInfo.albumId, albumInfo.name, albumInfo.albumType));

            lastClickedAlbumId = albumInfo.albumId;
        }
    }

    /**
     * Album categories. code runs from 0 to 3 in declaration order, and source is "0" for all
     * four. type is the media type sent with requests: 1 for music, 0 for story. desc is a display
     * title read from string resources when the enum is first loaded.
     */
    public static enum AlbumType {
        REC_MUSIC(0, "0", 1, ResourceUtils.getString(R.string.recmd_music_album)),
        REC_STORY(1, "0", 0, ResourceUtils.getString(R.string.recmd_story_album)),
        LOCAL_STORY(2, "0", 0, ResourceUtils.getString(R.string.local_story_album)),
        LOCAL_MUSIC(3, "0", 1, ResourceUtils.getString(R.string.local_music_album));
        public String desc = "";
        public int code;
        public String source;
        public int type;

        AlbumType(int code, String source, int type, String desc) {
            this.code = code;
            this.desc = desc;
            this.source = source;
            this.type = type;
        }
    }

    /**
     * Stores the type in a new arguments bundle and returns this fragment, so construction can be
     * chained, as in new FragAlbumList().withAlbumType(AlbumType.LOCAL_MUSIC).
     */
    public Fragment withAlbumType(AlbumType albumType) {
        Bundle args = new Bundle();
        args.putSerializable(ALBUM_TYPE_KEY, albumType);

        withArguments(args);
        return this;
    }


    //推荐列表adapter
    public class RecAlbumAdapter extends ItemListAdapter<MsgEntity.BannerGroup> {

        public RecAlbumAdapter(Context ctx, List<MsgEntity.BannerGroup> data) {
            super(ctx, data);
        }

        /**
         * Reuses convertView as an ItemAlbum when one is given and makes a new one otherwise. It
         * then shows the group name and checks the row whose position equals selectedPosition,
         * which selectAlbumById sets.
         */
        @Override
        protected View getItemView(int position, View convertView,
                                   ViewGroup parent, MsgEntity.BannerGroup e) {
            ItemAlbum item = null;
            if (convertView == null) {
                item = new ItemAlbum(context);
            } else {
                item = (ItemAlbum) convertView;
            }
            item.mediaNameView.setText(e.name);
            item.setChecked(selectedPosition == position);

            return item;
        }
    }

    //本地列表adapter

    public class LocalAlbumAdapter extends ItemListAdapter<MsgEntity.AlbumInfo> {

        public LocalAlbumAdapter(Context ctx, List<MsgEntity.AlbumInfo> data) {
            super(ctx, data);
        }

        /**
         * Binds local album rows the same way: convertView is reused as an ItemAlbum, the album
         * name is shown, and the checked state comes from selectedPosition.
         */
        @Override
        protected View getItemView(int position, View convertView,
                                   ViewGroup parent, MsgEntity.AlbumInfo e) {
            ItemAlbum item = null;
            if (convertView == null) {
                item = new ItemAlbum(context);
            } else {
                item = (ItemAlbum) convertView;
            }
            item.mediaNameView.setText(e.name);
            item.setChecked(selectedPosition == position);

            return item;
        }
    }

    /**
     * Highlights the row whose id equals albumId, using a linear scan of the list behind the
     * current adapter: bannerId for recommended groups, albumId for local albums. The first match
     * wins, so ids [5, 8, 8] with albumId 8 give position 1. With no match or an empty list the
     * selection is -1, so no row is checked. With no adapter bound, nothing happens.
     */
    void selectAlbumById(long albumId) {
        if (listAdapter instanceof RecAlbumAdapter) {
            RecAlbumAdapter adapter = (RecAlbumAdapter) listAdapter;
            int selectedPosition = -1;

            final int N = recAlbums.size();
            for (int i = 0; i < N; i++) {
                MsgEntity.BannerGroup group = recAlbums.get(i);
                if (group.bannerId == albumId) {
                    selectedPosition = i;
                    break;
                }
            }

            adapter.setSelectedPosition(selectedPosition);
        } else if (listAdapter instanceof LocalAlbumAdapter) {
            LocalAlbumAdapter adapter = (LocalAlbumAdapter) listAdapter;
            int selectedPosition = -1;

            final int N = localAlbums.size();
            for (int i = 0; i < N; i++) {
                MsgEntity.AlbumInfo group = localAlbums.get(i);
                if (group.albumId == albumId) {
                    selectedPosition = i;
                    break;
                }
            }

            adapter.setSelectedPosition(selectedPosition);
        }
    }

    //主线程接收相应事件
    BusEventListener.MainThreadListener<IdPair> mainThreadListener = new BusEventListener.MainThreadListener<IdPair>() {

        // The event's first id is taken as an album id; if the list has not been filled yet,
        // nothing is highlighted.
        @Override
        public void onEventMainThread(IdPair idPair) {
            long albumId = idPair.first;
            selectAlbumById(albumId);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in initData so events stop reaching this destroyed
        // fragment.
        EventBus.getDefault().unregister(mainThreadListener);
    }
}
