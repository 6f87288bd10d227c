/*
 * Searches for a toy by numeric id, typed in or taken from a scanned "toy:" QR code, and lists
 * results with an add button. initView binds the views. initData builds ToyAdapter over the toys
 * list and attaches helper listeners for clear, the editor action, the row add button and the QR
 * button, each given this fragment. A search sends the parsed id to ToyApi.ItemApi.getToy, and
 * SearchToyCallback handles the reply. onResume posts ShowKeyboardRunnable after 500 ms.
 * searchInput, adapter and toys are package-visible so those helpers can reach them.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.net.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import com.nd.hellotoy.utils.binding.StringUtils;

/**
 * 搜索小玩具
 */
public class FragSearchToyFriend extends BaseFragment {
    private ListView resultList;
    EditText searchInput;
    private LinearLayout searchBar;
    private ImageView searchIcon;
    private ImageView closeButton;
    private ImageView qrcodeButton;
    private RelativeLayout emptyView;

    ToyAdapter adapter;
    /**
     * The adapter is built over this same list object in initData.
     */
    ArrayList<MsgEntity.Toy> toys = new ArrayList<>();

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_friend_search_list;
    }

    @Override
    protected void initView(View parentView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        searchBar = (LinearLayout) findView(R.id.llSearch);
        searchIcon = (ImageView) findView(R.id.ivSearch);
        searchInput = (EditText)findView(R.id.etSearch);
        closeButton = (ImageView)findView(R.id.btnClose);
        qrcodeButton = (ImageView) findView(R.id.ivQrcode);
        resultList = (ListView) findView(R.id.lvList);
        searchInput.setHint(R.string.input_toy_id);
        emptyView = (RelativeLayout) findView(R.id.view_empty);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new ToyAdapter(activity, toys);
        resultList.setAdapter(adapter);
        closeButton.setOnClickListener(new ClearSearchListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        // Only taps on the tvAdd child of a row reach the apply listener.
        adapter.setOnItemChildClickListener(R.id.tvAdd, new ToyApplyFriendClickListener(this));
        qrcodeButton.setOnClickListener(new ScanQrClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        ResourceUtils.postDelayed(new ShowKeyboardRunnable(this), 500L);
    }


    /**
     * Blank input does nothing. Non-digit input such as "12a" shows OnlyInputNumbers. Digits
     * beyond the long range, e.g. the 20-digit "99999999999999999999", pass the regex but make
     * parseLong throw, which shows the same message and sends no request.
     */
    final void doSearch(){
        String key = searchInput.getText().toString();
        if(!StringUtils.isEmpty(key)){
            //输入为数字
            if(key.matches("^[0-9]*$")){
                long toyId;
                try {
                    toyId = Long.parseLong(key);
                } catch (NumberFormatException e) {
                    ToastUtil.showMessageRes(R.string.OnlyInputNumbers);
                    return;
                }
                ToyApi.ItemApi.getToy(toyId, new SearchToyCallback(this));
            }else {
                ToastUtil.showMessageRes(R.string.OnlyInputNumbers);
            }
        }
    }

    /**
     * requestCode is not checked, so any successful result with data is parsed. A non-OK result
     * returns before the super call. "toy:42" puts "42" in the input and runs doSearch; text
     * without the prefix is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            if (resultCode != Activity.RESULT_OK) return;
            String qrcodeResult = data.getStringExtra("qrcode_result");
            if(!ToyConfig.useTestServer) ToastUtil.showMessage(qrcodeResult);
            if (!TextUtils.isEmpty(qrcodeResult)){
                if(qrcodeResult.startsWith("toy:")){
                    String toyIdStr = qrcodeResult.substring("toy:".length(), qrcodeResult.length());
                    if(!TextUtils.isEmpty(toyIdStr)){
                        searchInput.setText(toyIdStr);
                        doSearch();
                    }else {
                        ToastUtil.showToastRes(R.string.scan_info_error);
                    }
                }
            }else {
                ToastUtil.showToastRes(R.string.scan_info_empty);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reuses the recycled row view when given one and inflates item_add_group only when it is
     * null. Each row shows the toy icon, its nickname and the localized add label.
     */
    public class ToyAdapter extends ItemListAdapter<MsgEntity.Toy>{
        public ToyAdapter(Context context, List<MsgEntity.Toy> toys) {
            super(context, toys);
        }

        @Override
        protected View getItemView(int i, View view, ViewGroup viewGroup, MsgEntity.Toy toy) {
            if(view == null){
                view = LayoutInflater.from(FragSearchToyFriend.this.activity).inflate(R.layout.item_add_group, null);
            }
            ImageView avatarView = (ImageView) getChildView(view, R.id.ivAvatar);
            TextView nameView = (TextView) getChildView(view, R.id.tvName);
            TextView addView = (TextView) getChildView(view, R.id.tvAdd);
            ImageLoaderUtils.getInstance().displayImage(toy.icon, avatarView);
            nameView.setText(toy.nickName);
            addView.setText(ResourceUtils.getString(R.string.add));
            return view;
        }
    }

}
