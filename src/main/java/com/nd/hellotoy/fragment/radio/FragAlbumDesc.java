/*
 * Shows a description text under a title bar with a back arrow; the text comes in the fragment
 * arguments under the key written by newArguments and is read in initData.
 */
package com.nd.hellotoy.fragment.radio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;

public class FragAlbumDesc extends BaseFragment implements View.OnClickListener{

    private static final String ARG_DESC = "fm_desc";
    private CustomTitleView titleView;
    private TextView descText;
    /**
     * Text shown in descText; stays empty unless arguments supply one.
     */
    private String desc = "";

    /**
     * Builds the arguments bundle this fragment expects; initData reads the text back under
     * ARG_DESC.
     */
    public static Bundle newArguments(String desc){
        Bundle bundle = new Bundle();
        bundle.putString(ARG_DESC, desc);
        return bundle;
    }
    @Override
    protected int getLayoutId2() {
        return R.layout.frag_radio_album_desc;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        titleView = (CustomTitleView) findView(R.id.vTitle);
        descText = (TextView) findView(R.id.tvDesc);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Without arguments desc keeps its initial empty string.
        if (bundle != null) {
            desc = bundle.getString(ARG_DESC);
        }
        // The left text is hidden and only the arrow icon shows; its clicks go to
        // AlbumDescBackClick, which is given this fragment.
        titleView.getTxtLeft().setVisibility(View.INVISIBLE);
        titleView.setTitle(ResourceUtils.getString(R.string.BriefIntroduction));
        titleView.setTxtLeftIcon(R.drawable.icon_arrow_left);
        titleView.setTxtLeftClickListener(new AlbumDescBackClick(this));

        descText.setText(desc);
    }
    @Override
    public void onClick(View v) {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
