package com.nd.hellotoy.view.content;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.nd.famlink.R;
import com.nd.hellotoy.db.table.MailItem;

import java.io.File;

/**
 * Chat bubble for an image the local user sent; the picture is masked with the self bubble shape
 * and carries a send status view.
 */
public class IMImageSelfItem extends IMBaseItemView {
	private TextView dateTimeView;
	private IMShapeImageView pictureView;
	private IMSendStatusView sendStatusView;
	
	String imageUrl;
	
	BaseFragment fragment;
	
	public IMImageSelfItem(Context context) {
		super(context);
	}

	public IMImageSelfItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.im_image_self_item;
	}
	
	@Override
	protected void initViews() {
		dateTimeView = (TextView) findViewById(R.id.tvDatetime);
		pictureView = (IMShapeImageView) findViewById(R.id.ivPicture);
		
		// Setting the mask before any bitmap arrives makes every later setImageBitmap, placeholder
		// included, go through the bubble mask.
		pictureView.setMaskBgId(R.drawable.icon_chat_self);
		pictureView.setOnClickListener(new ImageSelfClickListener(this));

		sendStatusView = (IMSendStatusView) findViewById(R.id.vSendStatus);
		setSendStatusView(sendStatusView);
	}

	public void setFragmentContainer(BaseFragment fragment){
		this.fragment = fragment;
	}
	
	/**
	 * A null mail leaves the row showing whatever it was last bound to, since nothing is reset.
	 */
	public void bind(MailItem mail, boolean showDate) {
		if (mail == null) {
			return;
		}
		
		bindTime(showDate, mail, dateTimeView);
		
		// Prefers the local copy while the file still exists, so a just-sent image shows without a
		// network round trip; otherwise (or for a mail from the server, which has no local copy)
		// falls back to the stored URL, resolved as the other side's item does.
		String localUrl = mail.getLocalUrl();
		if (localUrl != null && new File(localUrl).exists()) {
			imageUrl = ImageLoaderUtils.toUri(localUrl);
		} else {
			imageUrl = ImageLoaderUtils.getImageUrl(mail.getUrl());
		}
		
		//加载默认图片
		Bitmap placeHolder = BitmapFactory.decodeResource(this.getContext().getResources(), R.drawable.default_image);
		pictureView.setImageBitmap(placeHolder);
		
		ImageLoaderUtils.getInstance().displayImage(imageUrl, pictureView, ImageLoaderUtils.getDefaultOptions(),
												new ImageSelfLoadListener(IMImageSelfItem.this));
	}
	
}
