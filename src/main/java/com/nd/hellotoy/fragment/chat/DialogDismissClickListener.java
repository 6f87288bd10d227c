/*
 * Click handler for a TextBodyView dialog shown over the family group list. A click dismisses that
 * dialog and changes no list state.
 */
package com.nd.hellotoy.fragment.chat;

import android.view.View;

import com.nd.hellotoy.view.content.TextBodyView;

class DialogDismissClickListener implements View.OnClickListener {
    final FragFamilyGroupList list;
    final TextBodyView dialog;

    DialogDismissClickListener(FragFamilyGroupList familyList, TextBodyView textBodyView) {
        list = familyList;
        dialog = textBodyView;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
