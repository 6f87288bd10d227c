/*
 * Hosts the voice-square pager. initData fills parallel page and title lists, and setupViewPager
 * wraps them in a new FragPagerAdapter bound to the tab strip. Pages depend on the flavor and on
 * whether a toy is bound (a non-zero UserSession.getCurrentToyId()). The secondary flavor shows
 * recommend and Ximalaya pages, plus downloaded and downloading pages when a toy is bound; the
 * other flavor adds a download-to-toy page instead. In the secondary flavor a RefreshEvent
 * arriving through SquareRefreshListener calls rebuildPages, which rebuilds only when the
 * bound-toy state no longer matches the pages shown.
 */
package com.nd.hellotoy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cy.widgetlibrary.base.FragPagerAdapter;
import com.cy.widgetlibrary.base.fragment.FragTitlePagerBase;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.base.DensityUtils;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.fragment.square.FragAlbumDownloaded;
import com.nd.hellotoy.fragment.square.FragDownloadToToy;
import com.nd.hellotoy.fragment.square.FragDownloadingMedias;
import com.nd.hellotoy.fragment.ximalaya.FragXimalaya;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.PagerSlidingTabStrip;
import com.nd.hellotoy.view.pop.PopSquareAction;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;

public class FragMusicSquare extends FragTitlePagerBase implements View.OnClickListener {

    protected PagerSlidingTabStrip tabStrip;

    /**
     * Parallel lists handed together to FragPagerAdapter; every rebuild clears and refills both.
     */
    private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    private ArrayList<String> titles = new ArrayList<String>();

    FragXimalaya ximalayaFragment;

    FragAlbumDownloaded albumDownloadedFragment;
    FragDownloadToToy downloadToToyFragment;
    FragDownloadingMedias downloadingFragment;
    FragSquareMain squareMainFragment;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_music_square;
    }

    private static final String SHOW_BACK_KEY = "show_back";
    private boolean showBack = false;

    /**
     * Pass true to keep the back button; without arguments showBack stays false and the left title
     * icon is removed. The key written here is the same string as SHOW_BACK_KEY.
     */
    public static Bundle createArguments(boolean showBack) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("show_back", showBack);
        return bundle;
    }

    /**
     * Registered in initView and unregistered in onDestroy, both only in the secondary flavor, so
     * the two calls stay paired.
     */
    private BusEventListener.MainThreadListener busListener = new SquareRefreshListener(this);

    private View.OnClickListener clickListener = new MusicSquareXimalayaClickListener(this);

    @Override
    protected void initView(View root, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(root, inflater, container, savedInstanceState);
        tabStrip = (PagerSlidingTabStrip) findView(R.id.vPagerTab);

        titleBar.setTitle(R.string.voice_square);

        if (getArguments() != null) {
            showBack = getArguments().getBoolean(SHOW_BACK_KEY);
        }
        if (!showBack) {
            titleBar.setTxtLeftIcon(0);
        }
        setupTitleBar();
        if (AppConfig.isSecondaryFlavor()){
            EventBus.getDefault().register(busListener);
        }
    }

    /**
     * 设置标题栏的功能
     */
    private void setupTitleBar() {
        // With no back button, the secondary flavor puts search in the empty left slot; in every
        // other case search goes on the right.
        if (!showBack && AppConfig.isSecondaryFlavor()) {
            titleBar.setTxtLeftIcon(R.drawable.icon_search);
            titleBar.setTxtLeftClickListener(new MusicSquareSearchButtonListener(this));
        } else {
            titleBar.setTxtRightIcon(R.drawable.icon_search);
            titleBar.setTxtRightClickListener(new MusicSquareSearchClickListener(this));
        }
        moreButton = new ImageView(activity);
        moreButton.setImageResource(R.drawable.square_more);
        // Clicks on the more button go to MusicSquareRefreshClickListener.
        titleBar.addCustomView(moreButton, CustomTitleView.ViewAddDirection.right,new MusicSquareRefreshClickListener(this));
        ViewGroup.LayoutParams params = moreButton.getLayoutParams();
        // Sizing applies only if addCustomView gave the button margin-capable params: a 35dp
        // square with a 10dp left margin. Otherwise the defaults stay.
        if( params!=null && params instanceof ViewGroup.MarginLayoutParams){
            params.height  = params.width = DensityUtils.dp2px(35);
            ((ViewGroup.MarginLayoutParams) params).leftMargin = DensityUtils.dp2px(10);
            moreButton.setLayoutParams(params);
        }

        // The more button is hidden while no toy is bound.
        if(UserSession.getCurrentToyId() == 0){
            moreButton.setVisibility(View.GONE);
        }else{
            moreButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Created in setupTitleBar and null until initView runs, which is why refresh checks it.
     */
    private ImageView moreButton;

    /**
     * 显示操作弹窗
     */
    final void showSquareAction() {
        // The action chosen in the popup goes to MusicSquareActionListener.
        PopSquareAction action = new PopSquareAction(activity, new MusicSquareActionListener(this));
        action.show();
    }

    /**
     * 刷新页面数据
     */
    public void refresh(){
        // Re-syncs the more button with the current toy, then calls rebuildPages, which does
        // nothing outside the secondary flavor.
        if(null != moreButton){
            moreButton.setVisibility(UserSession.getCurrentToyId() == 0 ? View.GONE : View.VISIBLE);
        }
        rebuildPages();
    }

    /**
     * 重新构建界面
     */
    final void rebuildPages() {
        // With no toy, the pages shrink to two only if a download page is still listed. With a
        // toy, they grow to four if either download fragment exists but is missing from the list.
        // Binding a toy and then posting a RefreshEvent turns 2 pages into 4. Each rebuild makes
        // new fragment instances and a new adapter and returns to the first page.
        if (AppConfig.isSecondaryFlavor()){
            if (UserSession.getCurrentToyId() == 0){
                boolean result = false;
                if(fragments.contains(albumDownloadedFragment))
                {
                    result = true;
                }else if(fragments.contains(downloadingFragment)){
                    result = true;
                }
                if(result){
                    fragments.clear();
                    squareMainFragment = new FragSquareMain();
                    fragments.add(squareMainFragment);
                    ximalayaFragment = new FragXimalaya();
                    ximalayaFragment.setShowSearch(false);
                    fragments.add(ximalayaFragment);
                    titles.clear();
                    titles.add(ResourceUtils.getString(R.string.square_recommend));
                    titles.add(ResourceUtils.getString(R.string.ximalaya));
                    setupViewPager();
                }
            }else {
                boolean r = false;
                if (albumDownloadedFragment != null) {
                    if (!fragments.contains(albumDownloadedFragment)){
                        r = true;
                    }
                }
                if (downloadingFragment != null){
                    if (!fragments.contains(downloadingFragment)){
                        r = true;
                    }
                }
                if (r) {
                    fragments.clear();
                    squareMainFragment = new FragSquareMain();
                    fragments.add(squareMainFragment);
                    ximalayaFragment = new FragXimalaya();
                    ximalayaFragment.setShowSearch(false);
                    fragments.add(ximalayaFragment);
                    albumDownloadedFragment = new FragAlbumDownloaded();
                    downloadingFragment = new FragDownloadingMedias();
                    downloadingFragment.setTitleVisible(false);
                    fragments.add(albumDownloadedFragment);
                    fragments.add(downloadingFragment);
                    titles.clear();
                    titles.add(ResourceUtils.getString(R.string.square_recommend));
                    titles.add(ResourceUtils.getString(R.string.ximalaya));
                    titles.add("已下载");
                    titles.add("下载中");
                    setupViewPager();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Recommend and Ximalaya, with Ximalaya's own search hidden, come first in both flavors.
        titles.add(ResourceUtils.getString(R.string.square_recommend));
        titles.add(ResourceUtils.getString(R.string.ximalaya));
        squareMainFragment = new FragSquareMain();
        fragments.add(squareMainFragment);
        ximalayaFragment = new FragXimalaya();
        ximalayaFragment.setShowSearch(false);
        fragments.add(ximalayaFragment);

        if (AppConfig.isSecondaryFlavor()){
            // The download fragments are created even with no toy bound, because the toy-bound
            // branch of rebuildPages skips null fragments. They join the list only when a toy is
            // bound.
            albumDownloadedFragment = new FragAlbumDownloaded();
            downloadingFragment = new FragDownloadingMedias();
            downloadingFragment.setTitleVisible(false);

               if(UserSession.getCurrentToyId() != 0){
                   fragments.add(albumDownloadedFragment);
                   fragments.add(downloadingFragment);
               }

                titles.add("已下载");
                titles.add("下载中");
                setupViewPager();

        }else{
            // The non-secondary flavor gets a single download-to-toy page and never rebuilds.
            downloadToToyFragment = new FragDownloadToToy();
            fragments.add(downloadToToyFragment);
            titles.add(ResourceUtils.getString(R.string.download_to_toy));
            setupViewPager();
        }
    }

    /**
     * 配置ViewPager
     */
    public void setupViewPager() {
        // Builds a new adapter on the child fragment manager each time.
        pagerAdapter = new FragPagerAdapter(getChildFragmentManager(),
                fragments, titles);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every page loaded instead of recreating pages on
        // swipe.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabStrip.setViewPager(viewPager);
        pagerAdapter.notifyDataSetChanged();//刷新viewpager下的子fragment
        viewPager.setCurrentItem(0);
        // Always shows the first page and attaches a fresh MusicSquarePageChangeListener.
        viewPager.setOnPageChangeListener(new MusicSquarePageChangeListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppConfig.isSecondaryFlavor()){
            // Uses the same flavor condition as the registration in initView.
            EventBus.getDefault().unregister(busListener);
        }
    }

    public interface SquareStateListener {
        void onPageSelected(boolean isVisible);
    }
}
