/*
 * Lists the items of one recommended group and plays a tapped item on the phone. createArguments
 * packs the group id and name, and initData reads them back. initData then titles the screen,
 * binds RecMediaAdapter over mediaList and requests the groups; RecGroupCallback hands the answer
 * to showGroup. showGroup keeps only the items of the group whose bannerId matches, and onStop
 * stops playback once the screen is no longer visible.
 */
package com.nd.hellotoy.fragment.album;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.base.fragment.FragTitleListBase;
import com.nd.famlink.R;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.album.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐专辑的曲目列表: the items of one recommended group, opened from FragAlbumList. A tap
 * plays the item on the phone.
 */
public class FragRecMediaList extends FragTitleListBase implements AdapterView.OnItemClickListener {
    private static final String BANNER_ID_KEY = "banner_id";
    private static final String BANNER_NAME_KEY = "banner_name";
    /**
     * Stays -1 until it is read from the arguments; when no group matches, the list stays empty.
     */
    int bannerId = -1;
    ArrayList<MsgEntity.BannerItem> mediaList = new ArrayList<MsgEntity.BannerItem>();
    RecMediaAdapter adapter;

    /**
     * The keys written here are the ones initData reads, so the two must stay in step.
     */
    public static Bundle createArguments(int bannerId, String name) {
        Bundle arguments = new Bundle();
        arguments.putInt(BANNER_ID_KEY, bannerId);
        arguments.putString(BANNER_NAME_KEY, name);
        return arguments;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(view, inflater, container, savedInstanceState);
        refreshListView.setOnItemClickListener(this);
        titleBar.setTxtRightText(R.string.download);
        titleBar.setTxtRightClickListener(new RecMediaDownloadClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Without arguments the screen keeps its default title, and no adapter is set and no
        // request is made.
        if (getArguments() == null) {
            return;
        }
        bannerId = getArguments().getInt(BANNER_ID_KEY, -1);
        titleBar.setTitle(getArguments().getString(BANNER_NAME_KEY));
        adapter = new RecMediaAdapter(activity, mediaList);
        // Clicks on a row's ivLike child go to RecMediaItemListener rather than to the row click
        // handled in onItemClick.
        adapter.setOnItemChildClickListener(R.id.ivLike, new RecMediaItemListener(this));
        refreshListView.setAdapter(adapter);
        // The recommended groups are fetched by id, so asking for this one id returns its items.
        ToyApi.FriendApi.searchFriends(String.valueOf(bannerId), new RecGroupCallback(this));
    }

    final void showGroup(List<MsgEntity.BannerGroup> groups) {
        // The list is rebuilt from scratch on every answer, so a repeated answer does not
        // duplicate rows; a null group list leaves it empty.
        mediaList.clear();
        if (groups != null) {
            for (MsgEntity.BannerGroup group : groups) {
                // Groups with a null item list are skipped. Several groups with the same id are
                // all appended in order: for groups 5, 8 and 5 with bannerId 5, the items of both
                // id-5 groups are shown.
                if (group.bannerId == bannerId && group.items != null) {
                    mediaList.addAll(group.items);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh header takes position 0.
        int index = position - 1;
        // With three items, list positions 1 to 3 play items 0 to 2; the header at 0 and any
        // position past the end do nothing.
        if (index >= 0 && index < mediaList.size()) {
            VoicePlayer.playUrl(mediaList.get(index).contentUrl, null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback is tied to this screen, so leaving it silences whatever a tap started.
        VoicePlayer.stop();
    }

    /**
     * The callback holds an explicit reference to the fragment, so the answer reaches showGroup on
     * that fragment when it arrives.
     */
    static class RecGroupCallback extends ResultAdapter<ArrayList<MsgEntity.BannerGroup>> {
        final FragRecMediaList fragment;

        RecGroupCallback(FragRecMediaList fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(ArrayList<MsgEntity.BannerGroup> groups) {
            fragment.showGroup(groups);
        }

        @Override
        public void onErrorCode(int code) {
            // Errors are only reported, and the list keeps whatever it showed before.
            ErrorMessages.showError(code);
        }
    }

    public class RecMediaAdapter extends ItemListAdapter<MsgEntity.BannerItem> {

        public RecMediaAdapter(Context context, List<MsgEntity.BannerItem> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, MsgEntity.BannerItem item) {
            // Inflates item_rec_media only when no row can be recycled; the name is set on every
            // call, so a reused row shows the current item.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.item_rec_media, null);
            }
            TextView tvName = (TextView) getChildView(convertView, R.id.tvName);
            tvName.setText(item.contentName);
            return convertView;
        }
    }
}
