/*
 * Listener for a TipsDialog. When the dialog reports its result, it asks GroupManager to remove
 * the stored toy id's contact, and UnbindCallback2 handles the outcome. onAction does nothing.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.view.content.TipsDialog;

class UnbindItemListener2 extends TipsDialog.SimpleActionListener{
    FragToySettingNew fragment;
    long toyId;
    UnbindItemListener2(FragToySettingNew fragment, long toyId) {
        this.fragment = fragment;
        this.toyId = toyId;
    }
    @Override
    public void onAction() {

    }

    @Override
    public void onResult(TipsDialog dialog) {
        GroupManager.getInstance().removeContact(toyId, 1, new UnbindCallback2(this));
    }
}
