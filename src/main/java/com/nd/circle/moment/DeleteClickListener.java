/*
 * Asks for confirmation before deleting a moment: a click opens a ConfirmDialog whose confirm
 * handler, DeleteConfirmListener, reads this listener's adapter and momentId.
 */
package com.nd.circle.moment;

import android.view.View;

import com.nd.circle.widgets.ConfirmDialog;

/**
 * 刪除
 */
class DeleteClickListener implements View.OnClickListener {


    final MomentAdapter adapter;
    final long momentId;

    DeleteClickListener(MomentAdapter adapter, long momentId) {

        this.adapter = adapter;
        this.momentId = momentId;
    }

    @Override
    public void onClick(View v) {
        // The dialog is shown only when an action listener exists, because confirming calls that
        // listener directly.
        if (adapter.actionListener != null) {

            ConfirmDialog dialog = new ConfirmDialog(adapter.context, new DeleteConfirmListener(this));
            dialog.setButtonTexts("删除", "取消");
            dialog.show("提示", "确定要删除吗?");
        }
    }




}
