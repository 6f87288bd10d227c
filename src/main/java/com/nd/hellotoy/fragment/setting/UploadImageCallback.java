/*
 * Final step of sending a feedback image. Once the server returns the message id, it adds a type-2
 * item to the list, clears the staged path and the input, and scrolls to the end.
 */
package com.nd.hellotoy.fragment.setting;

import android.widget.ListView;

import com.nd.famlink.R;
import com.nd.hellotoy.group.join.MsgService;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class UploadImageCallback extends ResultAdapter<Long> {
    final SendImageCallback parent;
    final String path;

    UploadImageCallback(SendImageCallback parent, String path) {
        this.parent = parent;
        this.path = path;
    }

    @Override
    public void onSuccess(Long data) {
        System.gc();
        // The item's address is the local image URI followed by the size query from
        // SendImageCallback, for example a file URI ending in
        // ?imageWidth=640.0&&imageHeight=480.0.
        String url = parent.fragment.imageUri.toString() + path;
        MsgService.MsgItem item = new MsgService.MsgItem(data, 2, url);
        parent.fragment.feedbackList.add(item);
        parent.fragment.adapter.notifyDataSetChanged();
        parent.fragment.imagePath = "";
        parent.fragment.inputEdit.setText("");
        ListView listView = parent.fragment.suggestList.getRefreshableView();
        listView.setSelection(listView.getCount() - 1);
    }

    @Override
    public void onErrorCode(int code) {
        // On error the staged image path is kept.
        ToastUtil.showMessageRes(R.string.send_img_fail);
    }
}
