package com.nd.hellotoy.bs.process;

import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.utils.binding.StringUtils;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.ToyApi;

/**
 * 说明:上传图片成功后回调本类，然后发送一封图片邮件
 */
class ImageMailCallback extends ResultAdapter<String> {
    final MailManager owner;
    final int height;
    final int width;
    final long toyId;
    final long mailId;
    final String title;
    final MailManager.MailSaveCallback listener;

    /**
     * 初始化回调
     *
     * @param outer   保存邮件的管理器
     * @param imgW    图片宽
     * @param imgH    图片高
     * @param id      邮件ID
     * @param toyName 娃娃昵称
     * @param toy     娃娃ID
     * @param caller  保存结果回调
     */
    ImageMailCallback(MailManager outer,
                      int imgW, int imgH, long id, String toyName, long toy, MailManager.MailSaveCallback caller) {
        owner = outer;
        width = imgW;
        height = imgH;
        this.mailId = id;
        title = toyName;
        toyId = toy;
        listener = caller;
    }

    /**
     * 网络请求API回调,网络请求成功
     *
     * @param result API返回的结构
     */
    @Override
    public void onSuccess(String result) {
        // An empty or null upload result ends here with no call to the listener, so a caller
        // waiting on onSaved or onFailed gets neither.
        if (!StringUtils.isEmpty(result)) {//上传照片成功
            // The upload result is the image address, and the width and height are appended as
            // query parameters. For example, "x" with 640 and 480 gives
            // "x?imageWidth=640&&imageHeight=480", with a doubled ampersand.
            final String url = String.format("%s?imageWidth=%d&&imageHeight=%d", result, width, height);
            //上传照片成功后, 发送一条图片邮件
            final MailItem mailItem = new MailItem(mailId, 0, "", title, mailId);
            // Type 2 marks an image mail and type 1 a text mail. The same mail ID is passed twice
            // to the constructor.
            mailItem.setMailType(2);
            mailItem.setUrl(url);
            //向娃娃发送邮件
            ToyApi.InboxApi.sendNoticeWithTitle(toyId, url, "", new ImageMailSentCallback(this, mailItem));
        }
    }

    /**
     * 收到网络请求错误码
     *
     * @param errorCode 错误码
     */
    @Override
    public void onErrorCode(int errorCode) { //上传照片失败
        if (listener != null) {
            listener.onSaveFailed();
        }
    }
}
