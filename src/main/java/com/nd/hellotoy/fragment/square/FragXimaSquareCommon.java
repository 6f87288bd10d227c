/*
 * Builds the common square page: a grid of tags filled from TagCache, and three SquareCommon3Item
 * rows of types 0, 1 and 2 added under itemsRoot, all hidden at first. initData relies on initView
 * having already set gridView and itemsRoot. initData attaches an empty adapter before the tag
 * load starts, then starts two requests for the current toy. Their callbacks receive this fragment
 * and reach the package-visible fields.
 */
package com.nd.hellotoy.fragment.square;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cy.widgetlibrary.base.BaseFragment;
import com.nd.famlink.R;
import com.nd.hellotoy.adapter.TagAdapter;
import com.nd.hellotoy.message.cache.TagCache;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.CommonMediaItemView;
import com.nd.hellotoy.view.square.SquareCommon3Item;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;

/**
 * 常用部分
 */
public class FragXimaSquareCommon extends BaseFragment {
    private GridView gridView;

    private ViewGroup itemsRoot;

    /**
     * adapter, downloadItem and recentItem are package-visible, so the callbacks created here can
     * reach them; likeItem is private.
     */
    TagAdapter adapter;
    private SquareCommon3Item likeItem;
    SquareCommon3Item downloadItem;
    SquareCommon3Item recentItem;

    /**
     * A single more-click listener and a single menu listener are created with this fragment at
     * construction and shared by all three rows.
     */
    private SquareCommon3Item.TypeClickListener moreClickListener = new NoOpItemListener(this);

    private CommonMediaItemView.MenuListener menuListener = new MediaItemActionListener(this);

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_xima_square_common;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gridView = (GridView) findView(R.id.gvTag);
        itemsRoot = (ViewGroup) findView(R.id.itemsRoot);
    }

    @Override
    protected void initData(Bundle data) {
        // The adapter starts with an empty list and is attached before TagCache.loadTags runs, so
        // SquareDataCallback has a target to fill.
        adapter = new TagAdapter(activity, new ArrayList<>());
        this.gridView.setAdapter(adapter);

        TagCache.getInstance().loadTags(new SquareDataCallback(this));
        this.gridView.setOnItemClickListener(new TagClickListener(this));

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The rows get types 0, 1 and 2 in the order like, download, recent play.
        likeItem = new SquareCommon3Item(activity);
        likeItem.setType(0);
        likeItem.setLeftText(getString2(R.string.square_common_like));

        downloadItem = new SquareCommon3Item(activity);
        downloadItem.setType(1);
        downloadItem.setLeftText(getString2(R.string.square_common_download));

        recentItem = new SquareCommon3Item(activity);
        recentItem.setType(2);
        recentItem.setLeftText(getString2(R.string.square_common_recent_play));

        likeItem.setRightMoreClickListener(moreClickListener);
        downloadItem.setRightMoreClickListener(moreClickListener);
        recentItem.setRightMoreClickListener(moreClickListener);

        likeItem.setMenuListener(menuListener);
        downloadItem.setMenuListener(menuListener);
        recentItem.setMenuListener(menuListener);

        // All three rows start as GONE and are appended to itemsRoot in the order like, download,
        // recent.
        likeItem.setVisibility(View.GONE);
        downloadItem.setVisibility(View.GONE);
        recentItem.setVisibility(View.GONE);

        itemsRoot.addView(likeItem);
        itemsRoot.addView(downloadItem);
        itemsRoot.addView(recentItem);

        // Only two loads start here; recentItem has no load of its own in this method.
        loadLikeCount();
        loadDownloadCount();
    }

    private void loadLikeCount() {
        // A toy id of 0 means no toy is current, and nothing is requested.
        long userId = UserSession.getCurrentToyId();
        if (userId == 0) {
            return;
        }
        // Sends the friend records request for the current toy id; XimaAlbumsCallback handles the
        // reply.
        ToyApi.FriendApi.listFriendRecords(userId, new XimaAlbumsCallback(this));
    }

    private void reserveHook() {
    }

    private void loadDownloadCount() {
        // As in loadLikeCount, a toy id of 0 skips the request.
        long userId = UserSession.getCurrentToyId();
        if (userId == 0) {
            return;
        }
        // Sends listToyTags for the current toy; XimaRecentPlayCallback handles the reply.
        ToyApi.ItemApi.listToyTags(userId, new XimaRecentPlayCallback(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
