/*
 * Tells each page fragment of FragMusicSquare whether it is now the selected pager page, passing
 * true only to the fragment at the newly selected index. The scroll callbacks do nothing.
 */
package com.nd.hellotoy.fragment;

import android.support.v4.view.ViewPager;

import com.nd.base.AppConfig;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.utils.binding.UserSession;

class MusicSquarePageChangeListener implements ViewPager.OnPageChangeListener {
    final FragMusicSquare musicSquare;

    MusicSquarePageChangeListener(FragMusicSquare inst) {
        musicSquare = inst;
    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        musicSquare.squareMainFragment.onPageSelected(position == 0);
        musicSquare.ximalayaFragment.onPageSelected(position == 1);
        // Which fragments sit at the higher indexes depends on the mode. In phone mode, indexes 2
        // and 3 hold the downloaded and downloading fragments, and they are notified only when a
        // toy is bound; with toy id 0, neither is told anything. In other modes, index 2 holds
        // downloadToToyFragment.
        if (AppConfig.isPhoneMode()) {
            if (UserSession.getCurrentToyId() != 0) {
                musicSquare.albumDownloadedFragment.onPageSelected(position == 2);
                musicSquare.downloadingFragment.onPageSelected(position == 3);
            }
        } else {
            musicSquare.downloadToToyFragment.onPageSelected(position == 2);
        }
    }

}
