/*
 * Shows local albums under a title-bar switch between children's music and stories, each with its
 * own list of pager pages that share three tab titles. initData builds both page lists and then
 * selects music. Each switch on the title tab builds a fresh FragPagerAdapter over the chosen list
 * and rebinds the tab strip. In limited mode outside manage mode, each list holds only the album
 * list and the tab strip is hidden.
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
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.PagerSlidingTabStrip;
import com.nd.hellotoy.view.TitleTabView;

import java.util.ArrayList;
import com.nd.hellotoy.utils.binding.UserSession;

public class FragLocalAlbum extends FragTitlePagerBase implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Pages for the music tab; media type 1 matches AlbumType.LOCAL_MUSIC.type. The story list
     * uses 0.
     */
    private ArrayList<Fragment> musicFragments = new ArrayList<>();
    private ArrayList<Fragment> storyFragments = new ArrayList<>();
    /**
     * Titles shared by both pager adapters, in page order.
     */
    private ArrayList<String> tabTitles = new ArrayList<String>() {
        {
            add(ResourceUtils.getString(R.string.local));
            add(ResourceUtils.getString(R.string.album_mine));
            add(ResourceUtils.getString(R.string.downloading));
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

        // The tab order, music then story, matches checkedId 0 and 1 in onCheckedChanged.
        titleTab = new TitleTabView(activity);
        titleTab.setTabs(new ArrayList<String>() {
            {
                add(ResourceUtils.getString(R.string.child_music));
                add(ResourceUtils.getString(R.string.mode_story));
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

        // In full mode the page order is album list, collected media, then undownloaded media.
        if (AppConfig.limitedMode && !UserSession.isManageMode()) {
            tabStrip.setVisibility(View.GONE);
        } else {
            musicFragments.add(new FragLocalMediaCollectList().withMediaType(1));
            musicFragments.add(new FragUnDownloadedMedia().withMediaType(1));

            storyFragments.add(new FragLocalMediaCollectList().withMediaType(0));
            storyFragments.add(new FragUnDownloadedMedia().withMediaType(0));
        }

        // Called directly with no group, so the music pages are shown first.
        onCheckedChanged(null, 0);
    }

    /**
     * Created when the fragment is constructed, with this fragment passed to
     * OpenSearchClickListener.
     */
    private View.OnClickListener searchClickListener = new OpenSearchClickListener(this);

    /**
     * Saved pager indexes for the two tabs; both start at 0.
     */
    private int storyTabPosition = 0;
    private int musicTabPosition = 0;

    /**
     * Each branch stores the pager's current index in one saved slot and restores the index kept
     * in the other. For example, while viewing story page 2, choosing music stores 2 in
     * musicTabPosition and opens music at storyTabPosition. The offscreen limit equals the page
     * count, so every page is kept alive. Other checkedId values change nothing.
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
     * Clicks routed here are ignored; the search button uses searchClickListener instead.
     */
    @Override
    public void onClick(View v) {

    }
}
