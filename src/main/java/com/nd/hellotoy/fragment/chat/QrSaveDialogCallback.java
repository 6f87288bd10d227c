/*
 * Saves the group QR card as an image once the name editor confirms. The qrInfo view is rendered
 * to a bitmap and written to a .jpg file named after the input, in the external storage root.
 * Toasts report unavailable storage, a saved image or an empty name.
 */
package com.nd.hellotoy.fragment.chat;

import android.graphics.Bitmap;
import android.os.Environment;

import com.cy.imagelib.BitmapSaver;
import com.cy.widgetlibrary.utils.DimenUtils;
import com.cy.widgetlibrary.utils.ViewUtils;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.StorageUtil;
import com.nd.hellotoy.view.content.GroupNameEditPopup;

import java.io.File;

class QrSaveDialogCallback extends GroupNameEditPopup.GroupNameEditCallbackAdapter {
    final QrMenuItemListener parent;

    QrSaveDialogCallback(QrMenuItemListener listener) {
        parent = listener;
    }

    @Override
    public void onSave(String name) {
        if (!StorageUtil.isStorageAvailable()) {
            DimenUtils.showToast("sd卡不可用，请重试");
        } else {
            // For the name home, the path is the external storage root followed by the separator
            // and home.jpg; the name is used exactly as typed.
            String path = Environment.getExternalStorageDirectory() + File.separator + name + ".jpg";
            Bitmap bm = ViewUtils.createBitmap(parent.info.findView(R.id.qrInfo));
            // If the view cannot be rendered, nothing is saved and no toast appears.
            if (bm != null) {
                BitmapSaver.saveBitmap(bm, path);
                DimenUtils.showToast("图片已保存在sd卡根目录下");
            }
        }
    }

    @Override
    public void onEmpty() {
        DimenUtils.showToast("图片名称不能为空");
    }
}
