/*
 * Shows a toy looked up by id, for a screen from which the toy can be added as a friend.
 * createArguments packs the toy id and a navigation flag into a Bundle. initData reads them back,
 * shows a loading message and asks ToyApi.ItemApi.getToy for the toy, handing a ToyInfoCallback
 * that holds this fragment. The view fields and toy are package-private and are not filled in this
 * class.
 */
package com.nd.hellotoy.fragment.toy;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

/**
 * 显示一个Toy的信息，
 * 用户可以添加到自己好友列表
 *
 */
public class FragShowToyInfo extends BaseFragment implements View.OnClickListener {
    /**
     * Stays 0 when no arguments are passed, and the request in initData is then made with id 0.
     */
    long toyId;
    boolean naviToFriend = false;
    MsgEntity.Toy toy = null;

    private CustomTitleView titleView;
    CustomCircleImageView avatarView;
    TextView nameText;
    private TextView numberText;

    ImageView qrCodeView;

    View addFriendButton;


    /**
     * The keys "toy_id" and "navi_to_friend" are repeated as literals in initData and must match
     * there.
     */
    public static Bundle createArguments(long toyId, boolean naviToFriend) {
        Bundle bundle = new Bundle();
        bundle.putLong("toy_id", toyId);
        bundle.putBoolean("navi_to_friend", naviToFriend);
        return bundle;
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_show_toy_info;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.titleView = (CustomTitleView) this.findView(R.id.vTitle);
        this.avatarView = (CustomCircleImageView) this.findView(R.id.ivAvatar);
        this.nameText = (TextView) this.findView(R.id.tvToyName);
        this.numberText = (TextView) this.findView(R.id.tvToyNumber);
        this.qrCodeView = (ImageView) this.findView(R.id.ivQrcode);
        this.addFriendButton = this.findView(R.id.btnAddFriend);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            // Bundle.getLong and getBoolean return 0 and false when a key is absent.
            this.toyId = bundle.getLong("toy_id");
            this.naviToFriend = bundle.getBoolean("navi_to_friend");
        }

        titleView.setTitle(ResourceUtils.getString(R.string.GroupSetting));

        // The loading message is shown before the request starts, so the screen waits visibly
        // until the callback runs.
        showLoading("正在加载..");

        ToyApi.ItemApi.getToy(this.toyId, new ToyInfoCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onClick(View view) {
    }


}
