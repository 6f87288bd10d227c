/*
 * Shows the first page of the toy configuration wizard: a title, a looping animation and a Next
 * button. The action type comes from the arguments built by createArguments. Next closes this page
 * and opens FragToyConfigStep2 with the same action type.
 */
package com.nd.hellotoy.fragment.toy;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;

/**
 * 配置第一步
 */
public class FragToyConfigStep1 extends BaseFragment implements View.OnClickListener {

    private CustomTitleView titleView;
    private ImageView loadingImage;
    private Button nextButton;
    private static final String actionTypeKey = "action_type";
    /**
     * Starts as ADD_TOY, but arguments without this key set it to null. Step 2 turns a null back
     * into ADD_TOY.
     */
    private FragToyConfigStep2.ActionType actionType = FragToyConfigStep2.ActionType.ADD_TOY;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_config_step1;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        nextButton = (Button) findView(R.id.btnNext);
        loadingImage = (ImageView) findView(R.id.ivConfigAnim);
        titleView = (CustomTitleView) findView(R.id.vTitle);
        titleView.setTitle(ResourceUtils.getString(R.string.ConfigurationWizard));
        nextButton.setOnClickListener(this);
        // A missing key yields null rather than an exception; a value of another type makes the
        // cast throw, and the default is kept.
        if (getArguments() != null) {
            try {
                actionType = (FragToyConfigStep2.ActionType) getArguments().getSerializable(actionTypeKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public void onUserVisibleChanged(boolean isVisible) {
        super.onUserVisibleChanged(isVisible);
        if (isVisible) {
            try {
                ((AnimationDrawable) loadingImage.getDrawable()).start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The current page is popped before Step 2 is pushed, so going back from Step 2 does not
        // return here.
        goBack();
        startFragment(FragToyConfigStep2.class, FragToyConfigStep2.buildWifiArguments(actionType));
    }

    public static Bundle createArguments(FragToyConfigStep2.ActionType actionType) {
        Bundle args = new Bundle();
        // The key matches Step 2's actionTypeKey, so either page can read a bundle built by the
        // other.
        args.putSerializable(actionTypeKey, actionType);
        return args;
    }
}
