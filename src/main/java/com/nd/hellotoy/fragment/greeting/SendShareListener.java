/*
 * Sends a sent greeting to WeChat from the share popup: the WEIXIN channel calls shareToWeChat
 * with 0 and WEIXIN_CIRCLE with 1. Either is skipped when WxApiHelper.isUnavailable returns true
 * for the activity. Other channels are ignored, and dismissing the popup does nothing.
 */
package com.nd.hellotoy.fragment.greeting;

import com.nd.famlink.wxapi.WxApiHelper;
import com.nd.hellotoy.view.pop.PopShareToFriend;
import com.nd.toy.api.MsgEntity;

class SendShareListener implements PopShareToFriend.ShareListener {

    final FragGreetingSend fragment;

    final MsgEntity.Greeting message;

    SendShareListener(FragGreetingSend fragment, MsgEntity.Greeting message) {
        this.fragment = fragment;
        this.message = message;
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onShare(PopShareToFriend.ShareChannel channel) {

        if (channel == PopShareToFriend.ShareChannel.WEIXIN) {

            if (!WxApiHelper.isUnavailable(fragment.activity)) {
                fragment.shareToWeChat(0, message);
            }

        } else if (channel == PopShareToFriend.ShareChannel.WEIXIN_CIRCLE) {

            if (!WxApiHelper.isUnavailable(fragment.activity)) {
                fragment.shareToWeChat(1, message);
            }

        }

    }

}
