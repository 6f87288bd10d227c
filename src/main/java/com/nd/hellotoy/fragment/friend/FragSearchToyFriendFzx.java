/*
 * Searches by phone number for toys to invite as fellows of the toy given by "toy_id", or the
 * session's current toy when absent. The search button and the editor action both go through
 * helper listeners to doSearch. doSearch sends the digit string to ToyApi.ItemApi.listToysByUser,
 * and FzxSearchResultCallback handles the reply. Results in toys are shown by FriendAdapter with
 * an invite label and a gender icon. Invite taps go to FzxToyItemClickListener.
 */
package com.nd.hellotoy.fragment.friend;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.utils.binding.StringUtils;

/**
 * 搜索小伙伴
 */
public class FragSearchToyFriendFzx extends BaseFragment {
    private ListView resultList;
    EditText searchInput;
    private TextView searchButton;
    private RelativeLayout emptyView;

    FriendAdapter adapter;
    ArrayList<MsgEntity.Toy> toys = new ArrayList<>();
    /**
     * Taken from the "toy_id" argument, or the session's current toy when the argument is missing.
     */
    long toyId;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_friend_search_fzx;
    }

    /**
     * Writes the single key that initView reads back.
     */
    public static Bundle newArguments(long toyId) {
        Bundle args = new Bundle();
        args.putLong("toy_id", toyId);
        return args;
    }

    @Override
    protected void initView(View parentView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().containsKey("toy_id")) {
            toyId = getArguments().getLong("toy_id");
        } else {
            toyId = UserSession.getCurrentToyId();
        }
        ((CustomTitleView) findView(R.id.vTitle)).setTitle("小伙伴");
        searchInput = (EditText) findView(R.id.etSearch);
        searchButton = (TextView) findView(R.id.tvSearch);
        resultList = (ListView) findView(R.id.lvList);
        searchInput.setHint("输入手机号");
        emptyView = (RelativeLayout) findView(R.id.view_empty);

        // Set in initView, unlike the other listeners, which are attached in initData after the
        // adapter exists.
        searchButton.setOnClickListener(new FzxSearchClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new FriendAdapter(activity, toys);
        resultList.setAdapter(adapter);
        searchInput.setOnEditorActionListener(new FzxSearchEditorActionListener(this));
        adapter.setOnItemChildClickListener(R.id.tvAdd, new FzxToyItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        ResourceUtils.postDelayed(new FzxShowKeyboardRunnable(this), 500L);
    }

    /**
     * Unlike the id search, the key is not parsed, so any all-digit string of any length is sent
     * as is. Blank input does nothing, and non-digit input shows OnlyInputNumbers. The loading
     * text is shown before the asynchronous request.
     */
    final void doSearch() {
        String key = searchInput.getText().toString();
        if (!StringUtils.isEmpty(key)) {
            //输入为数字
            if (key.matches("^[0-9]*$")) {
                showLoading("搜索中..");
                ToyApi.ItemApi.listToysByUser(key, new FzxSearchResultCallback(this));
            } else {
                ToastUtil.showMessageRes(R.string.OnlyInputNumbers);
            }
        }
    }

    /**
     * Same flow as the id search page: any successful result with data is parsed. "toy:42" puts
     * "42" in the phone field and runs doSearch with it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (resultCode != Activity.RESULT_OK) return;
            String qrcodeResult = data.getStringExtra("qrcode_result");
            if (!ToyConfig.useTestServer) ToastUtil.showMessage(qrcodeResult);
            if (!TextUtils.isEmpty(qrcodeResult)) {
                if (qrcodeResult.startsWith("toy:")) {
                    String toyIdStr = qrcodeResult.substring("toy:".length(), qrcodeResult.length());
                    if (!TextUtils.isEmpty(toyIdStr)) {
                        searchInput.setText(toyIdStr);
                        doSearch();
                    } else {
                        ToastUtil.showToastRes(R.string.scan_info_error);
                    }
                }
            } else {
                ToastUtil.showToastRes(R.string.scan_info_empty);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reuses the recycled row view when given one. Gender value 2 shows the female head; any other
     * value, including 0 or 1, shows the male head.
     */
    public class FriendAdapter extends ItemListAdapter<MsgEntity.Toy> {
        public FriendAdapter(Context context, List<MsgEntity.Toy> toys) {
            super(context, toys);
        }

        @Override
        protected View getItemView(int i, View view, ViewGroup viewGroup, MsgEntity.Toy toy) {
            if (view == null) {
                view = LayoutInflater.from(FragSearchToyFriendFzx.this.activity).inflate(R.layout.friend_item_fzx, null);
            }
            ImageView avatarView = (ImageView) getChildView(view, R.id.ivAvatar);
            TextView nameView = (TextView) getChildView(view, R.id.tvName);
            TextView addView = (TextView) getChildView(view, R.id.tvAdd);
            ImageView genderView = (ImageView) getChildView(view, R.id.ivGender);
            ImageLoaderUtils.getInstance().displayImage(toy.icon, avatarView);
            nameView.setText(toy.nickName);
            addView.setText("邀请");
            genderView.setImageResource(toy.gender == 2 ? R.drawable.head_female : R.drawable.head_man);
            return view;
        }
    }

}
