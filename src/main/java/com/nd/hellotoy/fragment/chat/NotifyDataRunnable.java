/*
 * Runnable that tells the family group list's adapter its data changed, so the refresh can be
 * posted as a task.
 */
package com.nd.hellotoy.fragment.chat;

class NotifyDataRunnable implements Runnable {
    final FragFamilyGroupList list;

    NotifyDataRunnable(FragFamilyGroupList familyList) {
        list = familyList;
    }

    @Override
    public void run() {
        list.adapter.notifyDataSetChanged();
    }
}
