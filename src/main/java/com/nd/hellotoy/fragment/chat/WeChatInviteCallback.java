/*
 * Turns an invite code from the server into a WeChat share for the group settings fragment. The
 * loading dialog is dismissed first on either outcome. An empty code only shows a toast. Otherwise
 * a webpage message is built around the code. When a user is logged in, the message is titled with
 * that user's nickname, the group name and the group id, and sent to a chat through the
 * application's shared WeChat API object.
 */
package com.nd.hellotoy.fragment.chat;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.cy.widgetlibrary.view.content.LoadingDialog;
import com.nd.famlink.R;
import com.nd.base.AppConfig;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.HelloToyApplication;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyConfig;
import com.nd.toy.api.net.ToastUtil;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

class WeChatInviteCallback extends ResultAdapter<String> {
    final FragGroupSetting owner;
    final LoadingDialog dialog;
    final long groupId;

    WeChatInviteCallback(FragGroupSetting owner, LoadingDialog dialog, long groupId) {
        this.owner = owner;
        this.dialog = dialog;
        this.groupId = groupId;
    }

    @Override
    public void onSuccess(String inviteCode) {
        dialog.dismissIfShowing();

        if (StringUtils.isEmpty(inviteCode)) {
            ToastUtil.showMessage("inviteCode null");
        } else {
            // The code fills the single %s, so a code of AB12 gives the host, then the download
            // path, then code=AB12.
            String url = ToyConfig.HOMER_HOST + "/v2/homer/html/download?code=%s";

            WXWebpageObject webpage = new WXWebpageObject();

            final String urlString = String.format(url, inviteCode);

            // Debug builds share a fixed page instead, so the formatted invite link is used only
            // when isDebug returns false.
            if (AppConfig.isDebug()) {
                webpage.webpageUrl = "http://www.toymaker.example";
            } else {
                webpage.webpageUrl = urlString;
            }

            WXMediaMessage mediaMessage = new WXMediaMessage(webpage);

            final MsgEntity.User user = UserSession.getCurrentUser();

            if (user != null) {
                // A null or empty group name becomes an empty string. The numeric group id is
                // turned into a string as the third format argument.
                String title = UserSession.getGroupDetail().groupName;

                if (TextUtils.isEmpty(title)) {
                    title = "";
                }

                mediaMessage.title = String.format(ResourceUtils.getString(R.string.JoinGroupTitle),
                        user.nickName,
                        title,
                                groupId + "");

                mediaMessage.description = owner.getResources().getString(R.string.wx_invite_desciption);

                // The thumbnail is the app icon resource, decoded with the fragment's activity
                // resources.
                Bitmap bitmap = BitmapFactory.decodeResource(owner.activity.getResources(), R.drawable.app_icon);
                mediaMessage.setThumbImage(bitmap);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = "sendtowx";
                req.message = mediaMessage;
                // WXSceneSession sends the card to a chat rather than to the timeline.
                req.scene = SendMessageToWX.Req.WXSceneSession;

                HelloToyApplication.wxApi.sendReq(req);
            }
        }
    }

    @Override
    public void onErrorCode(int code) {
        // Errors only close the loading dialog, with no message.
        dialog.dismissIfShowing();
    }
}
