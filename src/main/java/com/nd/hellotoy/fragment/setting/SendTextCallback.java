/*
 * After a feedback text is sent, adds it to the list as a type-1 item with the returned id, clears
 * the input, scrolls to the end and hides loading.
 */
package com.nd.hellotoy.fragment.setting;

import android.widget.ListView;

import com.nd.famlink.R;
import com.nd.hellotoy.group.join.MsgService;
import com.nd.toy.api.ResultAdapter;
import com.nd.toy.api.net.ToastUtil;

class SendTextCallback extends ResultAdapter<Long> {
    final FragFeedBack fragment;
    final String text;

    SendTextCallback(FragFeedBack fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onSuccess(Long data) {
        // The item is built from the text captured at send time.
        MsgService.MsgItem item = new MsgService.MsgItem(data, 1, text);
        fragment.feedbackList.add(item);
        fragment.adapter.notifyDataSetChanged();
        fragment.inputEdit.setText("");
        ListView listView = fragment.suggestList.getRefreshableView();
        listView.setSelection(listView.getCount() - 1);
        fragment.hideLoading();
    }

    @Override
    public void onErrorCode(int code) {
        // On error the input text is kept and only a message is shown.
        fragment.hideLoading();
        ToastUtil.showMessageRes(R.string.send_text_fail);
    }
}
