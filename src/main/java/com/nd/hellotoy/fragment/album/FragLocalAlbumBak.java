/*
 * Shows local albums under a title-bar switch between music and story, each tab with its own list
 * of pager pages. The tab titles are literal strings in the code. initData fills both lists and
 * shows music first, and every switch on the title tab rebuilds the pager adapter and tab strip
 * for the chosen list. In limited mode outside manage mode only the album list page exists and the
 * tab strip is hidden.
 */
package com.nd.hellotoy.fragment.album;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.cy.widgetlibrary.base.FragPagerAdapter;
import com.cy.widgetlibrary.base.fragment.FragTitlePagerBase;
import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.PagerSlidingTabStrip;
import com.nd.hellotoy.view.TitleTabView;

import java.util.ArrayList;
import com.nd.hellotoy.utils.binding.UserSession;

public class FragLocalAlbumBak extends FragTitlePagerBase implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private ArrayList<Fragment> musicFragments = new ArrayList<>();
    private ArrayList<Fragment> storyFragments = new ArrayList<>();
    /**
     * Titles for the three pages, shared by both pager adapters in page order.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>() {
        {
            add("本地");
            add("收藏");
            add("上传");
        }
    };
    protected PagerSlidingTabStrip tabStrip;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_local_album;
    }

    protected TitleTabView titleTab;

    @Override
    protected void initView(View v, LayoutInflater inflater,
                            ViewGroup container, Bundle savedInstanceState) {
        super.initView(v, inflater, container, savedInstanceState);

        tabStrip = (PagerSlidingTabStrip) findView(R.id.vPagerTab);

        // The title tabs are music then story, matching checkedId 0 and 1 below.
        titleTab = new TitleTabView(activity);
        titleTab.setTabs(new ArrayList<String>() {
            {
                add("儿歌");
                add("故事");
            }
        });
        titleBar.setCenterView(titleTab);
        titleBar.setTxtRightIcon(R.drawable.icon_search);
        titleBar.setTxtRightClickListener(searchClickListener);

        titleTab.setOnCheckedChangeListener(this);

    }

    @Override
    protected void initData(Bundle bundle) {
        musicFragments.add(new FragAlbumList().withAlbumType(FragAlbumList.AlbumType.LOCAL_MUSIC));
        storyFragments.add(new FragAlbumList().withAlbumType(FragAlbumList.AlbumType.LOCAL_STORY));

        // In full mode each list adds a collected-media page and a user-defined album list page,
        // with 1 for music and 0 for story.
        if (AppConfig.limitedMode && !UserSession.isManageMode()) {
            tabStrip.setVisibility(View.GONE);
        } else {
            musicFragments.add(new FragLocalMediaCollectList().withMediaType(1));
            musicFragments.add(new FragUserDefineAlbumList().withAlbumType(1));

            storyFragments.add(new FragLocalMediaCollectList().withMediaType(0));
            storyFragments.add(new FragUserDefineAlbumList().withAlbumType(0));
        }

        // Called with no group so that the music pages appear first.
        onCheckedChanged(null, 0);
    }

    /**
     * Built at construction time with this fragment passed to OpenSearchClickListenerBak.
     */
    private View.OnClickListener searchClickListener = new OpenSearchClickListenerBak(this);

    /**
     * Saved pager indexes for the two tabs; both start at 0.
     */
    private int storyTabPosition = 0;
    private int musicTabPosition = 0;

    /**
     * Each branch saves the current pager index into one slot and restores the other slot. For
     * example, while viewing story page 1, choosing music stores 1 in musicTabPosition and moves
     * the pager to storyTabPosition. The offscreen limit equals the page count so no page is
     * dropped. Any other checkedId does nothing.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == 0) {
            musicTabPosition = viewPager.getCurrentItem();
            pagerAdapter = new FragPagerAdapter(fragmentManager,
                    musicFragments, tabTitles);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(musicFragments.size());
            tabStrip.setViewPager(viewPager);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(storyTabPosition);
        } else if (checkedId == 1) {
            storyTabPosition = viewPager.getCurrentItem();
            pagerAdapter = new FragPagerAdapter(fragmentManager,
                    storyFragments, tabTitles);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOffscreenPageLimit(storyFragments.size());
            tabStrip.setViewPager(viewPager);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(musicTabPosition);
        }

    }

    /**
     * Clicks routed here are ignored; searching goes through searchClickListener.
     */
    @Override
    public void onClick(View v) {

    }
}
