/*
 * Shows details of a local media file on long press. It checks that the position is inside the
 * fragment's list, the path is set and the file still exists. It then shows a not-found hint or
 * opens a TipsDialog with the file's name, path and formatted size.
 */
package com.nd.hellotoy.fragment.album;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.bs.process.LocalMusicScanner;
import com.nd.hellotoy.utils.binding.FileUtils;
import com.nd.hellotoy.view.content.TipsDialog;

import java.io.File;

class UploadMediaLongClickListener implements AdapterView.OnItemLongClickListener {
    final FragUploadMedia fragment;

    UploadMediaLongClickListener(FragUploadMedia fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long l) {
        // Positions at or past the list size are ignored, and no row offset is applied here.
        if (position < fragment.mediaList.size()) {
            LocalMusicScanner.MusicItem item = fragment.mediaList.get(position);
            // An empty path and a missing file show the same hint.
            if (TextUtils.isEmpty(item.path)) {
                DimenUtils.showToast("找不到此文件，请确认文件是否被删除");
            } else {
                File file = new File(item.path);
                if (!file.exists()) {
                    DimenUtils.showToast("找不到此文件，请确认文件是否被删除");
                } else {
                    TipsDialog dialog = new TipsDialog(fragment.activity, new DetailDialogCallback(this));
                    // Buttons are disabled, so the dialog only displays information, and
                    // DetailDialogCallback does nothing on result.
                    dialog.setButtonsEnabled(false);
                    dialog.show("详情", "文件:  " + item.fileName + "\n\n位置:  " + item.path + "\n\n大小:  " + FileUtils.formatFileSize(item.size));
                }
            }
        }
        // Returns true in every case, so the long press is always consumed.
        return true;
    }
}
