/*
 * Reports the result of an add-to-download request: on success or failure it hides the loading
 * indicator of the activity held by the given MediaItemActionHandler, then shows a success or
 * failure toast.
 */
package com.nd.hellotoy.fragment.local;

import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.abs.ErrorObject;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;

class AddToDownloadCallback implements AsyncTaskCallback {
	final MediaItemActionHandler loader;

	AddToDownloadCallback(MediaItemActionHandler item) {
		this.loader = item;
	}

	@Override
	public void onSuccess() {
		loader.activity.hideLoading();
		DimenUtils.showToast(ResourceUtils.getString(R.string.has_add_to_download_list));
	}

	@Override
	public void onFailure(ErrorObject error) {
		loader.activity.hideLoading();
		DimenUtils.showToast(ResourceUtils.getString(R.string.OnDemandFail));
	}
}
