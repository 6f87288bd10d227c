/*
 * Listener for a TipsDialog. When the dialog reports its result, it asks GroupManager to remove
 * the stored toy id's contact, and UnbindCallback handles the outcome. onAction does nothing.
 */
package com.nd.hellotoy.fragment.toy;

import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.view.content.TipsDialog;

class UnbindItemListener extends TipsDialog.SimpleActionListener{
    FragToySetting fragment;
    long toyId;
    UnbindItemListener(FragToySetting fragment, long toyId) {
        this.fragment = fragment;
        this.toyId = toyId;
    }
    @Override
    public void onAction() {

    }

    @Override
    public void onResult(TipsDialog dialog) {
        GroupManager.getInstance().removeContact(toyId, 1, new UnbindCallback(this));
    }
}
