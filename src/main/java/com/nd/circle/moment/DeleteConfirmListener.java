/*
 * On confirm, passes the momentId held by the DeleteClickListener that opened the dialog to the
 * adapter's action listener's onDelete.
 */
package com.nd.circle.moment;

import com.nd.circle.widgets.ConfirmDialog;

class DeleteConfirmListener extends ConfirmDialog.ConfirmDialogListener {

    final DeleteClickListener holder;
    DeleteConfirmListener(DeleteClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onConfirm(ConfirmDialog dialog) {
        holder.adapter.actionListener.onDelete(holder.momentId);

    }


}
