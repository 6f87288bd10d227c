/*
 * Shows two pages of recommended albums, music and story, switched either by a title tab or by
 * swiping. initView puts a two-tab TitleTabView in the title bar and listens to its checks.
 * initData creates one FragAlbumList per type, sets up the pager and links page swipes back to the
 * tab. initData uses titleTab, so it relies on initView having run first.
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
import com.nd.base.ResourceUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.view.TitleTabView;

import java.util.ArrayList;

/**
 * Recommended albums with the music/story title switch of FragLocalAlbum; each side is one
 * FragAlbumList of the recommended type.
 */
public class FragRecAlbum extends FragTitlePagerBase implements RadioGroup.OnCheckedChangeListener {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    protected TitleTabView titleTab;

    @Override
    protected void initView(View v, LayoutInflater inflater,
                            ViewGroup container, Bundle savedInstanceState) {
        super.initView(v, inflater, container, savedInstanceState);

        titleTab = new TitleTabView(activity);
        // The tab order fixes the page order: index 0 is music and index 1 is story, matching the
        // fragments added in initData.
        titleTab.setTabs(new ArrayList<String>() {
            {
                add(ResourceUtils.getString(R.string.child_music));
                add(ResourceUtils.getString(R.string.mode_story));
            }
        });
        titleBar.setCenterView(titleTab);
        titleTab.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        fragments.add(new FragAlbumList().withAlbumType(FragAlbumList.AlbumType.REC_MUSIC));
        fragments.add(new FragAlbumList().withAlbumType(FragAlbumList.AlbumType.REC_STORY));
        pagerAdapter = new FragPagerAdapter(fragmentManager, fragments);
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count, here 2, keeps both album lists alive, so switching back
        // does not rebuild them.
        viewPager.setOffscreenPageLimit(fragments.size());
        // A swipe checks the matching title tab.
        viewPager.setOnPageChangeListener(titleTab);
        // Opens on the music page at start; the null group is never read.
        onCheckedChanged(null, 0);
    }

    /**
     * The tab index is the page: 0 music, 1 story.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other id is ignored, so it leaves the pager where it is.
        if (checkedId == 0 || checkedId == 1) {
            viewPager.setCurrentItem(checkedId);
        }
    }
}
