/*
 * Shows one of two toy states, calling or talking, as an animated image with a title, a status
 * line and a tip. The caller builds the fragment through newInstance, which stores the mode and an
 * initial-show flag as arguments on this same instance. initData reads them back and applies the
 * mode to the views found in initView. Each time the fragment becomes visible to the user, the
 * mode's animation is fetched again and restarted. Both title bar buttons hand this fragment to
 * their listeners.
 */
package com.nd.hellotoy.fragment.toy;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;

/**
 * 玩具当前模式
 *
 */
public class FragToyMode extends BaseFragment {

    private static final String KEY_TOY_MODE = "toy_mode";

    private static final String KEY_INIT_SHOW = "init_show";

    public enum ToyMode {

        /**
         * Each constant holds the title-bar text, an animation drawable resource, the status line
         * and the tip shown for that state.
         */
        OFFLINE("正在呼叫", R.drawable.anim_connect, "正在呼叫哈喽...", "小提示:哈喽是不是进入休眠模式了?"),
        TALK("我的哈喽", R.drawable.anim_loading, "哈喽~我正在玩呢", "小提示:哈喽当前正在聊天模式");

        public String title = "";
        public int srcId = 0;
        public String mode = "";
        public String tips = "";

        ToyMode(String title, int srcId, String mode, String tips) {
            this.title = title;
            this.srcId = srcId;
            this.mode = mode;
            this.tips = tips;
        }
    }

    private CustomTitleView titleView;
    private ImageView modeImage;
    private TextView modeName;
    private TextView tipsText;
    private ToyMode toyMode;

    // 是否为初次显示
    private boolean initShow = false;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_toy_mode;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        modeImage = (ImageView) findView(R.id.ivMode);
        modeName = (TextView) findView(R.id.tvMode);
        tipsText = (TextView) findView(R.id.tvTips);
        titleView.setTxtLeftIcon(R.drawable.icon_tag);
        titleView.setTxtLeftClickListener(new ModeClickListener(this));
        titleView.setTxtRightIcon(R.drawable.icon_setting);
        titleView.setTxtRightClickListener(new ModeSettingClickListener(this));

    }

    @Override
    protected void initData(Bundle args) {
        // Without arguments nothing is applied and toyMode stays null.
        if (getArguments() != null) {
            try {
                // 拿到模式
                toyMode = (ToyMode) getArguments().getSerializable(KEY_TOY_MODE);
                initShow = getArguments().getBoolean(KEY_INIT_SHOW);
            } catch (Exception e) {
                // If the arguments cannot be read, the views keep their layout content.
                e.printStackTrace();
                return;
            }
            applyToyMode();
        }
    }

    @Override
    public void onUserVisibleChanged(boolean visible) {
        super.onUserVisibleChanged(visible);
        if (visible) {
            AnimationDrawable anim = null;
            // Any failure is caught, including a cast error or toyMode being null, and the current
            // image is then left in place.
            try {
                anim = (AnimationDrawable) activity.getResources().getDrawable(toyMode.srcId);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (anim != null) {
                // 替换Image设置的数据
                modeImage.setImageDrawable(anim);
                anim.start();
            }
        }

    }

    private void applyToyMode() {
        AnimationDrawable anim = null;
        try {
            // The cast fails if the resource is not an animation list; the exception is caught and
            // the image is left as is, but the texts below are still set.
            anim = (AnimationDrawable) activity.getResources().getDrawable(toyMode.srcId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (anim != null) {
            // 替换Image设置的数据
            modeImage.setImageDrawable(anim);
            anim.start();
        }
        titleView.setTitle(toyMode.title);
        modeName.setText(toyMode.mode);
        tipsText.setText(toyMode.tips);
        // On the first show the tip is hidden, and nothing in this class makes it visible again.
        if (initShow) {
            tipsText.setVisibility(View.GONE);
        }

    }

    /**
     * Same as the two-argument form with initShow set to false.
     */
    public Fragment newInstance(ToyMode mode) {
        return newInstance(mode, false);
    }

    /**
     * Returns this instance rather than a new fragment; initData reads the arguments back under
     * the same keys.
     */
    public Fragment newInstance(ToyMode mode, boolean initShow) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_TOY_MODE, mode);
        args.putBoolean(KEY_INIT_SHOW, initShow);
        withArguments(args);
        return this;
    }

}
