/*
 * Counts rapid taps on the about-us view with a counter and timestamp kept on FragAboutUs; taps
 * less than one second apart add up, and the tenth in a row opens its network switch dialog.
 */
package com.nd.hellotoy.fragment.setting;

import android.util.Log;
import android.view.View;

class AboutUsClickListener implements View.OnClickListener
{
    final FragAboutUs aboutUs;

    AboutUsClickListener(FragAboutUs aboutUs)
    {
        this.aboutUs = aboutUs;
    }

    @Override
    public void onClick(View view)
    {
        Log.i("fragAboutUs", "onclick");
        long curtime = System.currentTimeMillis();
        //每次点击间隔在1秒内累计次数，累计到十次认为是连续点击
        if (curtime - aboutUs.lastTime < 1000)
        {
            aboutUs.retryCount++;
            if (aboutUs.retryCount >= 10)
            {
                //重置retry计数器
                aboutUs.retryCount = 0;
                //show dialog
                aboutUs.showNetworkSwitchDialog();
            }
        }
        else
        {
            // A gap of one second or more starts a new run that counts this tap as the first, so
            // nine more quick taps are then needed.
            aboutUs.retryCount = 1;
        }
        aboutUs.lastTime = curtime;
    }
}
