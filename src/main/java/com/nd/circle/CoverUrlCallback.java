/*
 * Completes a cover upload by showing the local file path kept from CoverUploadCallback in the
 * activity's cover image, so the new cover appears without being fetched back; upload failures are
 * ignored.
 */
package com.nd.circle;

import cn.nd.httpcloud.async.abs.AsyncCallback;

import com.cy.imagelib.ImageLoaderUtils;

class CoverUrlCallback implements AsyncCallback {

    final CoverUploadCallback outer;
    final String path;

    CoverUrlCallback(CoverUploadCallback outer, String path) {
        this.outer = outer;
        this.path = path;
    }

    @Override
    public void onSuccess() {
        ImageLoaderUtils.getInstance().displayImage(path, outer.activity.coverImage);

    }

    @Override
    public void onFailure(int errorId, String error) {

    }
}
