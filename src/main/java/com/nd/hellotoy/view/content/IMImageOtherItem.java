/*
 * Chat row for a picture received from another user. initViews finds the time, avatar, nickname
 * and picture views, gives the picture the other-side bubble mask and hands its clicks to
 * ImageOpenClickListener. bind fills the shared header fields through the base helpers, then shows
 * a placeholder while the real picture is loaded.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.nd.famlink.R;
import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.view.CustomCircleImageView;

public class IMImageOtherItem extends IMBaseItemView {

    private TextView timeView;// 时间
    private CustomCircleImageView avatarView;// 头像
    private TextView nickNameView;// 昵称
    private IMShapeImageView pictureView;// 图片
    
    /**
     * Package-visible, so same-package classes given this row can read the fragment and current
     * image URL.
     */
    BaseFragment fragment;// 对应Fragment
    String imageUrl;// 图片链接

    public IMImageOtherItem(Context context) {
         super(context);
    }

    public IMImageOtherItem(Context context, AttributeSet attrs) {
         super(context, attrs);
    }

    protected int getLayoutId() {
        return R.layout.im_image_other_item;
    }

    protected void initViews() {
        timeView = (TextView) findViewById(R.id.tvDateTime);
        avatarView = (CustomCircleImageView) findViewById(R.id.ivAvatar);
        nickNameView = (TextView) findViewById(R.id.tvNickName);
        pictureView = (IMShapeImageView) findViewById(R.id.ivPicture);
        pictureView.setMaskBgId(R.drawable.icon_chat_other);
        pictureView.setOnClickListener(new ImageOpenClickListener(this));
    }
    
    /**
     * 设置fragment
     * @param fragment 传递fragment
     */
    public void setFragmentContainer(BaseFragment fragment) {
         // Stays null unless the owner sets it.
         this.fragment = fragment;
    }
    
    /**
     * 绑定数据
     * @param item 消息对象
     * @param showTime 是否显示时间
     */
    public void bind(MailItem item, boolean showTime) {
        // A null item leaves the row showing whatever it last bound.
        if (item != null) {
            bindTime(showTime, item, timeView);
            bindSender(item, nickNameView);
            bindAvatar(item, avatarView);
            // Replaces the previous bind's URL, so imageUrl always matches the latest item.
            imageUrl = ImageLoaderUtils.getImageUrl(item.getUrl());
            // The placeholder is decoded from resources on every bind, so a recycled row never
            // briefly shows the previous picture.
            pictureView.setImageBitmap(BitmapFactory.decodeResource(getContext().getResources(), R.drawable.default_image));
            // Loads with the library's default options and reports load events to
            // ImageOtherLoadListener, which receives this row.
            ImageLoaderUtils.getInstance().displayImage(imageUrl, pictureView, ImageLoaderUtils.getDefaultOptions(), new ImageOtherLoadListener(this));
        }
    }
    
}
