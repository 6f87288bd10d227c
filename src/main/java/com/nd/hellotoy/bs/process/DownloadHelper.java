/*
 * Stateless UI helpers for sending media to the toy. Callers test needConfirm against the toy's
 * waiting count, show confirmDownload when it is true, and use showDownloadStarted and
 * showPlayError for the outcome.
 */
package com.nd.hellotoy.bs.process;

import android.app.Activity;
import android.widget.Toast;

import com.nd.hellotoy.view.content.TipsDialog;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.net.ToastUtil;

/**
 * What the phone says around sending media to the toy: a confirmation when the toy already has
 * many downloads waiting, the notice that a download was queued, and the reason a play or
 * download on the toy failed.
 */
public class DownloadHelper {

    /** From this many downloads waiting on the toy, a new one asks the user first. */
    static final int CONFIRM_THRESHOLD = 10;

    /** The server's error code for a toy that is offline. */
    static final int DEVICE_OFFLINE = 6001;

    /** Hears the user's confirmation; nothing is heard when the dialog is cancelled. */
    public interface Callback {
        void onConfirm();
    }

    /** Whether a new download must be confirmed, given the downloads the toy has waiting. */
    public static boolean needConfirm(int waitingCount) {
        // Example: with 9 waiting downloads a new one goes straight on; with 10 or more the user
        // is asked first.
        return waitingCount >= CONFIRM_THRESHOLD;
    }

    /** Asks whether to queue one more download; the left button confirms. */
    public static void confirmDownload(Activity activity, final Callback callback) {
        // A new dialog is built on each call and not kept. Only the left button reaches onAction,
        // so only it reaches the callback.
        TipsDialog dialog = new TipsDialog(activity, new TipsDialog.ActionListener() {
            @Override
            public void onAction() {
                if (callback != null) {
                    callback.onConfirm();
                }
            }

            @Override
            public void onResult(TipsDialog dialog) {
            }
        });
        // The first text labels the left, confirming button, so the order of the two texts
        // matters.
        dialog.setButtonTexts("继续下载", "取消");
        dialog.show("提示", "小礼物正在下载的内容较多，确定继续添加吗？");
    }

    /** Tells the user the media was added to the toy's download list. */
    public static void showDownloadStarted(Activity activity) {
        Toast.makeText(activity, "已添加到下载列表", Toast.LENGTH_SHORT).show();
    }

    /** The reason for a failed play or download: the toy being offline, else the given text. */
    public static void showPlayError(int errorCode, String fallback) {
        // Two codes count as the toy being offline: the server's DEVICE_OFFLINE and ToyApi's
        // CODE_PRIMARY. Every other code shows the caller's text.
        if (errorCode == DEVICE_OFFLINE || errorCode == ToyApi.ResultCodes.CODE_PRIMARY) {
            ToastUtil.showToast("小礼物不在线，请检查网络后再试");
        } else {
            ToastUtil.showToast(fallback);
        }
    }
}
