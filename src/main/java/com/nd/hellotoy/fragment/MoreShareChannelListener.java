/*
 * Routes a channel chosen in the share popup to FragMore.shareToWeChat, passing 0 for a friend
 * chat and 1 for the friends circle. It does this only when WxApiHelper does not report WeChat as
 * unavailable.
 */
package com.nd.hellotoy.fragment;

import com.nd.famlink.wxapi.WxApiHelper;
import com.nd.hellotoy.view.pop.PopShareToFriend;

class MoreShareChannelListener implements PopShareToFriend.ShareListener {
    final FragMore moreFragment;

    MoreShareChannelListener(FragMore inst) {
        moreFragment = inst;
    }

    @Override
    public void onShare(PopShareToFriend.ShareChannel shareChannel) {
        // Any channel other than the two checked here is ignored, and so is closing the popup.
        if (shareChannel == PopShareToFriend.ShareChannel.WEIXIN) {//微信好友
            if (!WxApiHelper.isUnavailable(moreFragment.activity)) {
                moreFragment.shareToWeChat(0);
            }
        } else if (shareChannel == PopShareToFriend.ShareChannel.WEIXIN_CIRCLE) {//微信朋友圈
            if (!WxApiHelper.isUnavailable(moreFragment.activity)) {
                moreFragment.shareToWeChat(1);
            }
        }
    }

    @Override
    public void onDismiss() {

    }
}
