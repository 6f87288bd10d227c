/*
 * Merges a page of moments returned by the server into the activity's list and updates paging
 * state. A cursorId of -1 marks a fresh load that replaces the list; any other cursor appends. The
 * callback also tracks the newest creation time, which it reports and saves, and moves the cursor
 * to the last item's time. Both outcomes then hide the footer and choose between the list and the
 * empty-state text.
 */
package com.nd.circle;

import android.view.View;

import com.cy.widgetlibrary.utils.DimenUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.entity.MomentItem;

import java.util.List;

class MomentListCallback extends ProgressCallback<List<MomentItem>> {

    final FriendCircleAty activity;

    MomentListCallback(FriendCircleAty activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<MomentItem> result) {
        // -1 is the cursor of a fresh load, so the old list is replaced; a null result then leaves
        // the list empty.
        if (activity.cursorId == -1) {
            activity.moments.clear();
            if (result != null) {
                activity.moments.addAll(result);
            }
        } else if (result != null) {
            // When appending, items already present by equals are skipped, so pages that overlap
            // do not show duplicates.
            for (MomentItem item : result) {
                if (!activity.moments.contains(item)) {
                    activity.moments.add(item);
                }
            }
        }

        if (result != null && result.size() > 0) {
            // Only the first item is compared; for example, if latestCreateTime is 200 and the
            // page starts at 300, it becomes 300 and is registered and saved, while a page
            // starting at 150 changes nothing.
            if (activity.latestCreateTime < result.get(0).createTime) {
                activity.latestCreateTime = result.get(0).createTime;
                ToyApi.UserApi.registerDevice(activity.latestCreateTime);
                UserSession.setLastMomentTime(activity.latestCreateTime);
            }
            MomentItem last = result.get(result.size() - 1);
            // The next request continues from the last item's creation time; for a page timed 300,
            // 200 and 100 the cursor becomes 100.
            activity.cursorId = last.createTime;
        } else {
            // An empty or null page ends paging.
            activity.hasMore = false;
        }

        activity.footerView.setVisibility(View.GONE);

        // The adapter is notified after the merge so that isEmpty below reflects the new list.
        activity.adapter.notifyDataSetChanged();

        if (activity.adapter.isEmpty()) {
            activity.emptyView.setText("亲，还没人发布帖子哦");
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFailure(int id, String error) {
        // On failure the list is left unchanged; the empty view only appears, with a retry
        // message, when there is nothing to show.
        DimenUtils.showToast(error);
        
        activity.footerView.setVisibility(View.GONE);
        if (activity.adapter.isEmpty()) {
            activity.emptyView.setText("刷新失败，请重试");
            activity.emptyView.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.GONE);
        }

    }
}
