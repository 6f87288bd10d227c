/*
 * Merges one page of mail into FragPriTalk's message list. After each page the whole list is
 * re-sorted, the adapter refreshed and the scroll position set. The page counter only advances
 * when a full page came back. ScrollLoadListener reads hasMore to decide whether to request the
 * next page.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.request.GmailListRequest;

import java.util.Collections;
import java.util.List;

class PriTalkLoadCallback extends ProgressCallback<GmailListRequest.GmailListResponse> {
    final FragPriTalk owner;

    PriTalkLoadCallback(FragPriTalk owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(GmailListRequest.GmailListResponse gmailListResponse) {
        List<MsgEntity.MailInfo> mailList = gmailListResponse.gmailList;

        // A full page of 10 means older messages may still follow
        owner.hasMore = mailList != null && mailList.size() >= 10;

        final int oldCount = owner.messages.size();

        if (gmailListResponse.gmailList != null && gmailListResponse.gmailList.size() > 0) {
            owner.messages.addAll(gmailListResponse.gmailList);

            Collections.sort(owner.messages, new FragPriTalk.MessageComparator());
        }

        owner.messageAdapter.notifyDataSetChanged();

        // First page scrolls to the newest message, later pages keep the previous position
        if (owner.page == 1) {
            owner.messageList.setSelection(Math.max(owner.messages.size() - 1, 0));
        } else {
            // On later pages the new rows sort above the old ones. For example, 15 old rows plus
            // 10 new ones gives selection 25 - 15 - 1 = 9, the last new row just above the earlier
            // view.
            owner.messageList.setSelection(Math.max(owner.messages.size() - oldCount - 1, 0));
        }

        if (owner.hasMore) {
            owner.page++;
        }
    }

    @Override
    public void onFailure(int code, String message) {
        // Failures only show the message; page and hasMore are left unchanged.
        owner.showToast(message);
    }
}
