/*
 * Shows a message's send state by toggling a progress spinner and a failure icon. SendStatus maps
 * the integer codes 0, 1 and 2 to states.
 */
package com.nd.hellotoy.view.content;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.cy.widgetlibrary.base.BaseView;
import com.nd.famlink.R;

public class IMSendStatusView extends BaseView {
	
	public ImageView failIcon;
	private ProgressBar progressBar;
	
	public IMSendStatusView(Context context) {
		super(context);
	}

	public IMSendStatusView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.im_send_status_view;
	}

	@Override
	protected void initViews() {
		failIcon = (ImageView) findViewById(R.id.ivSendFail);
		progressBar = (ProgressBar) findViewById(R.id.pbSending);
	}

	private void inflateLayout(){
		progressBar.setVisibility(View.VISIBLE);
		failIcon.setVisibility(View.GONE);
	}
	
	private void showFail(){
		progressBar.setVisibility(View.GONE);
		failIcon.setVisibility(View.VISIBLE);
	}
	
	private void hideAll(){
		progressBar.setVisibility(View.GONE);
		failIcon.setVisibility(View.GONE);
	}
	
	/**
	 * Sending shows only the spinner, success hides both views and failure shows only the icon. A
	 * null status throws NullPointerException, since a Java switch on a null enum does.
	 */
	public void setSendStatus(SendStatus status) {
		switch (status) {
		case SENDING:
			inflateLayout();
			break;

		case SUCCESS:
			hideAll();
			break;

		case FAIL:
			showFail();
			break;
		}
	}
	
	public enum SendStatus{
		SENDING(0), SUCCESS(1), FAIL(2);
		
		/**
		 * Each constant sets this in its constructor, so the -1 default is never seen.
		 */
		public int value = -1;
		
		private SendStatus(int value) {
			this.value = value;
		}
		
		/**
		 * Linear search by code. Any unknown code, for example 7, falls back to SUCCESS, which
		 * hides both indicators.
		 */
		public static SendStatus match(int value) {
			SendStatus[] list = values();
			for (int i = 0; i < list.length; i++) {
				if (list[i].value == value) {
					return list[i];
				}
			}
			return SUCCESS;
		}
	}
	
}
