/*
 * Shows the current toy's id and a hardware version row. initData starts the meta request once,
 * and the callback that handles it holds this fragment. The id text is read from the session again
 * on every resume, so it follows a toy switched on another screen. Tapping the version row opens
 * the ROM version screen only for the group owner; anyone else gets a toast.
 */
package com.nd.hellotoy.fragment.toy;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.toy.api.ToyApi;
import com.nd.hellotoy.utils.binding.UserSession;

/**
 * 玩具信息
 *
 */
public class FragToyInfo extends BaseFragment implements View.OnClickListener {

    private CustomTitleView titleView;
    private TextView toyIdText;
    // 硬件版本号
    TextView hardwareVersionText;
    private RelativeLayout hardwareRow;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_info;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        toyIdText = (TextView) findView(R.id.tvToyId);
        titleView = (CustomTitleView) findView(R.id.vTitle);
        hardwareRow = (RelativeLayout) findView(R.id.rlHardwareVersion);
        hardwareVersionText = (TextView) findView(R.id.tvHardwareVersion);
        hardwareRow.setOnClickListener(this);
        // Passing zero for all four sides removes any compound drawable the layout gave the
        // version text.
        hardwareVersionText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        titleView.setTitle("玩具信息");
    }

    @Override
    protected void initData(Bundle args) {
        loadToyDetail();
    }

    @Override
    public void onResume() {
        super.onResume();
        showToyId();
    }

    private void loadToyDetail() {
        // Reads the toy id from the session at the moment of the call; the answer is handled in
        // the callback, not in this method.
        ToyApi.ItemApi.getToyMeta(UserSession.getCurrentToyId(), new VersionInfoCallback(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlHardwareVersion:
                if (UserSession.isGroupOwner()) {
                    startFragment(FragToyRomVersion.class);
                } else {
                    DimenUtils.showToast("您不是群主,无法进行操作");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 显示玩具id
     */
    private void showToyId() {
        // An id of zero or less counts as no toy; the text then keeps whatever it already shows.
        if (UserSession.getCurrentToyId() > 0) {
            toyIdText.setText(String.valueOf(UserSession.getCurrentToyId()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
