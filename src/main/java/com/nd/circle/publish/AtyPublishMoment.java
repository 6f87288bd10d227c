/*
 * Lets the user compose a moment from text and pictures, then publishes it. The title bar's right
 * button calls publish. If there are pictures, publish uploads their local paths first and then
 * posts the text with the returned list. Otherwise it posts the text at once. On success the new
 * MomentItem goes back to the caller. Pressing back with unsent content asks for confirmation
 * first. Result code 1011 can remove a picture, and other results go to MediaUtil, whose scale
 * callback adds pictures to the editor.
 */
package com.nd.circle.publish;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.circle.R2;
import com.nd.circle.model.ImageItem;
import com.nd.circle.widgets.ConfirmDialog;
import com.nd.circle.widgets.EditPost;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.entity.MomentItem;
import com.nd.toy.api.image.ImageUrlApi;

import java.util.ArrayList;
import java.util.List;

public class AtyPublishMoment extends BaseFragmentActivity {


	private CustomTitleView titleView;
	EditPost editPost;

	@Override
	protected int getLayoutResId() {
		return R2.Layouts.aty_publish;
	}

	@Override
	protected void initView( ) {
		titleView = (CustomTitleView) findViewById(R2.Ids.vTitle);
		titleView.setTxtRightText("发送");
		titleView.setTxtRightClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				publish();
			}
		});
		editPost = (EditPost) findViewById(R2.Ids.edit_post);
	}

	@Override
	protected void initData( ) {

	}
	

	@Override
	public void onBackPressed() {
		List<ImageItem> pix=editPost.getPictures();
		String content=editPost.getText();
		// The draft counts as unsent when it has at least one picture or non-empty text, and only
		// then is exit confirmed.
		boolean showAlert = (pix != null && pix.size() > 0) ||  ! TextUtils.isEmpty(content);
		if (showAlert) {
			final ConfirmDialog dlg = new ConfirmDialog(this, new ConfirmDialog.ConfirmDialogListener() {

				@Override
				public void onConfirm(ConfirmDialog dlg) {
					// Confirming calls finish directly, so super.onBackPressed is skipped and no
					// result is set for the caller.
					finish();
				}
			});
			dlg.setButtonTexts("退出","取消");
			dlg.show("提示", "确定退出此次编辑?");
			
		} else {
			super.onBackPressed();
		}
	}
	
	final void publish()
	{
		List<ImageItem> pix=editPost.getPictures();
		String content=editPost.getText();
		boolean hasPix = pix != null && pix.size() > 0;
		// Empty text with no pictures returns here, before the loading indicator appears, so there
		// is nothing to hide.
		if (TextUtils.isEmpty(content) && !hasPix) {
			DimenUtils.showToast("请输入发布内容");
			return;
		}
		showLoading("正在发布...");
		if(hasPix)
		{
			List<String> paths=new ArrayList<>();
			for(ImageItem item:pix)
			{
				paths.add(item.getPath());
			}
			// The post needs the list the upload returns, so publishMoment runs only from
			// onSuccess; on failure loading is hidden and nothing is posted.
			ImageUrlApi.uploadImages(paths, new ProgressCallback<List<String>>() {

				@Override
				public void onSuccess(List<String> result) {
					publishMoment(content,result);
				}
				@Override
				public void onFailure(int errorNo, String message) {
					DimenUtils.showToast(message);
					hideLoading();
				}
			});
		}
		else {
			// Text-only posts pass an empty list rather than null.
			publishMoment(content,new ArrayList<String>());
		}
	}

	private void publishMoment(String content, List<String> result) {
		ToyApi.MomentApi.publishMoment(content, result, new ProgressCallback<MomentItem>() {

			@Override
			public void onSuccess(MomentItem result) {
				hideLoading();
				DimenUtils.showToast("发布成功");
				Intent intent=new Intent();
				intent.putExtra("moment_item", result);
				// -1 equals Activity.RESULT_OK; the caller reads the new item from the
				// "moment_item" extra.
				setResult(-1, intent);
				finish();
			}
			@Override
			public void onFailure(int errorNo, String message) {
				hideLoading();
				DimenUtils.showToast(message);
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Hides any loading indicator still shown if the activity is destroyed while a request is
		// pending.
		hideLoading();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Integer.MIN_VALUE marks "no view", so a cancelled result, a null intent or a missing
		// view id leaves the pictures unchanged.
		if (requestCode == 1011) {
			boolean delete = false;
			int viewId = Integer.MIN_VALUE;
			if (resultCode == Activity.RESULT_OK && data != null) {
				delete = data.getBooleanExtra("picture_should_delete", false);
				viewId = data.getIntExtra("picture_relate_view_id", Integer.MIN_VALUE);
			}			
			
			if (delete && viewId != Integer.MIN_VALUE) {
				editPost.removePicture(activity, viewId);
			}			
		} else {
			// MediaUtil sees other request codes first, and super only receives results it did not
			// handle.
			boolean handled = dispatchActivityResult(requestCode, resultCode, data);
			if (! handled) {
				super.onActivityResult(requestCode, resultCode, data);	
			}	
		}
	}

	final MediaUtil.ScaleCallback pictureListener = new MediaUtil.ScaleCallback() {
		
		@Override
		public void onImageScaled(final ImageItem picture, int maxPictureCount) {
			if (picture != null) {
				// Add the picture later, from the view's message queue
				editPost.post(new Runnable() {
					@Override
					public void run() {
						// Exceptions from addPicture are printed and swallowed so the queued
						// runnable cannot crash the message loop.
						try {
							editPost.addPicture(activity, picture);
						} catch (Exception ex) {
							ex.printStackTrace(System.err);
						}
					}
				});
			}
		}
	};
	private boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
		return MediaUtil.handleActivityResult(activity, requestCode, resultCode, data, pictureListener);
	}
	
}
