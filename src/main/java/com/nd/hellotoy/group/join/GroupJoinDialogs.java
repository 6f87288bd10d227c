/*
 * Builds a TipsDialog from an apply message and sends the user's decision to the server once the
 * dialog reports its result. The dialog's own listener records whether onAction ran, then sends
 * the answer and tells the caller's listener. AnswerCallback handles the server's reply: on
 * success it posts a JoinResult, but only for an acceptance; on any error code it shows a toast.
 */
package com.nd.hellotoy.group.join;

import android.app.Activity;

import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * The dialog that pops up when someone asks to join the family group while the user is inviting:
 * the left button lets them in, the right one turns them away. The answer goes to the server; an
 * accepted join is posted as a {@link JoinResult}. The caller's listener hears when the dialog
 * is done.
 */
public class GroupJoinDialogs {

    /** Posted on the EventBus when the user let someone into the group. */
    public static class JoinResult {
        public final long userId;

        public JoinResult(long userId) {
            this.userId = userId;
        }
    }

    public static void showJoinDialog(final MsgEntity.Messages.ApplyMessage message, Activity activity,
                                      final TipsDialog.ActionListener listener) {
        // A null message, or one without apply data, shows nothing, and the caller's listener is
        // never called.
        final MsgEntity.ApplyInfo apply = message == null ? null : message.apply;
        if (apply == null) {
            return;
        }
        TipsDialog dialog = new TipsDialog(activity, new TipsDialog.ActionListener() {
            // Stays false unless onAction ran first, so a result reported without it is sent as a
            // refusal (0).
            private boolean agreed;

            @Override
            public void onAction() {
                agreed = true;
            }

            @Override
            public void onResult(TipsDialog dialog) {
                // Sends applyId with 1 for agree or 0 for refuse. The caller's listener is told
                // right after the request is made, without waiting for the server.
                ToyApi.AlbumApi.uploadAlbumPhoto(apply.applyId, agreed ? 1 : 0, 0L, new AnswerCallback(apply, agreed));
                if (listener != null) {
                    listener.onResult(dialog);
                }
            }
        });
        String name = apply.nickname == null ? "" : apply.nickname;
        dialog.setButtonTexts("同意", "拒绝");
        dialog.show("加入家庭群", name + " 申请加入家庭群");
    }

    /** The server's answer to the user's decision. */
    static class AnswerCallback extends ResultAdapter<String> {
        final MsgEntity.ApplyInfo apply;
        final boolean agreed;

        AnswerCallback(MsgEntity.ApplyInfo apply, boolean agreed) {
            this.apply = apply;
            this.agreed = agreed;
        }

        @Override
        public void onSuccess(String result) {
            if (agreed) {
                // Carries the applicant's userId; a refusal posts nothing even when the server
                // accepts it.
                EventBus.getDefault().post(new JoinResult(apply.userId));
            }
        }

        @Override
        public void onErrorCode(int code) {
            // The same toast appears for either decision, and no JoinResult is posted.
            ToastUtil.showToast("处理申请失败");
        }
    }
}
