/*
 * Save handler for GroupNameEditPopup: reports empty input or saves it, then closes the dialog
 * when dismissOnSave is set.
 */
package com.nd.hellotoy.view.content;

import android.text.TextUtils;
import android.view.View;

class GroupNameSaveListener implements View.OnClickListener {
    final GroupNameEditPopup owner;

    GroupNameSaveListener(GroupNameEditPopup param) {
        this.owner = param;
    }

    @Override
    public void onClick(View v) {
        String name = owner.inputEdit.getText().toString();

        // 内容为空
        if (TextUtils.isEmpty(name)) {
            // The dialog stays open here, and onEmpty decides how to prompt the user.
            owner.callback.onEmpty();
            return;
        }

        owner.callback.onSave(name);

        if (owner.dismissOnSave) {
            owner.dismiss();
        }
    }
}
