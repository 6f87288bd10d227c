/*
 * Builds the family-circle tab from three sources: the session's group detail for the family chat
 * row, a contact fetch for the message accounts, and count and moment calls that feed the badge. A
 * ListView shows allAccounts through AccountAdapter, with the chat and moments rows added as
 * footers. Five bus listeners are registered in initData and removed in onDestroy, and they hand
 * pushed events to tasks posted through ResourceUtils. The listener learns a new total only when
 * updateBadge runs, so code that changes the counts must call it.
 */
package com.nd.hellotoy.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.base.ResourceUtils;
import com.nd.base.utils.DateUtils2;
import com.nd.entity.GroupChatItem;
import com.nd.entity.OfficalAccountItem;
import com.nd.famlink.R;
import com.nd.hellotoy.bs.process.NotifyMgr;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.MomentApi;
import com.nd.toy.api.ToyApi.UserApi;
import com.nd.toy.api.favorite.TimeRangeCountApi;
import com.nd.toy.api.message.ContactList;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊页 (main screen tab 1): the message accounts with their unread counts, then the family chat
 * row and the moments row. The tab's badge counts the unread family mails, the unread account
 * messages and a new moment.
 */
public class FragGroupChat extends BaseFragment {

    /**
     * Posted by postReload when new pushed messages arrive: the accounts are fetched again.
     */
    public static final class ReloadEvent {
    }

    /**
     * Posted by postRefresh when the group changed (members, exit, disband).
     */
    public static final class RefreshEvent {
    }

    /**
     * Told the tab's total unread count each time it may have changed.
     */
    public interface UnreadListener {
        void onCountChanged(int count);
    }

    private CustomTitleView titleView;
    private ListView listView;
    /**
     * Null until initView inflates it; refreshGroup fills the row only after that.
     */
    View groupLayout;
    View friendCircleLayout;

    /**
     * The four message accounts; an account is listed once the server has messages from it.
     */
    final OfficalAccountItem messageAccount = new OfficalAccountItem(R.drawable.push_msg_center,
            ResourceUtils.getString(R.string.MessageCenter), "", 0, OfficalAccountItem.ITEM_MSG_CENTER, 0);
    final OfficalAccountItem friendsAccount = new OfficalAccountItem(R.drawable.push_frend_apply,
            ResourceUtils.getString(R.string.FriendsNotice), "", 0, OfficalAccountItem.ITEM_REQ_CENTER, 0);
    final OfficalAccountItem eventsAccount = new OfficalAccountItem(R.drawable.push_offical_event,
            ResourceUtils.getString(R.string.OfficialDynamic), "", 0, OfficalAccountItem.ITEM_OFFICAL, 0);
    final OfficalAccountItem parentingAccount = new OfficalAccountItem(R.drawable.push_raise_child,
            ResourceUtils.getString(R.string.ParentingKnowledge), "", 0, OfficalAccountItem.ITEM_RAISE_CHILD, 0);

    /**
     * Holds all four accounts after initData, in the order message center, friends, official news,
     * parenting.
     */
    ArrayList<OfficalAccountItem> visibleAccounts = new ArrayList<OfficalAccountItem>();
    /**
     * The rows of the list; list positions index straight into it.
     */
    ArrayList<OfficalAccountItem> allAccounts = new ArrayList<OfficalAccountItem>();
    AccountAdapter adapter;

    /**
     * Rebuilt by each refreshGroup and holding unreadCount as it was then, so refreshGroup must
     * run again after unreadCount changes for the row to show the new count.
     */
    GroupChatItem groupItem;

    /** Unread family chat mails. */
    int unreadCount = 0;
    /** Unread messages of the accounts. */
    int pendingCount = 0;
    /** A moment newer than the newest one seen. */
    boolean hasNewFlag = false;
    /** Creation time of the newest moment seen. */
    long lastTime = 0;
    /**
     * Set when an account screen is opened, so the accounts are fetched again on return.
     */
    boolean firstLoad = true;

    /**
     * Null until setListener; while it is null, updateBadge computes the total and drops it, and
     * the next call after setListener reports the full sum again.
     */
    private UnreadListener listener = null;

    /**
     * Each handler is its own object, registered separately, so each event type reaches exactly
     * one onEventMainThread of this tab.
     */
    private BusEventListener.MainThreadListener<NotifyMgr.MailEvent> mailListener = new GroupChatPageListener(this);
    private BusEventListener.MainThreadListener<NotifyMgr.GreetingRecvEvent> greetingRecvListener = new GroupChatPageListener2(this);
    private BusEventListener.MainThreadListener<NotifyMgr.GreetingPraiseEvent> greetingPraiseListener = new GroupChatPageListener3(this);
    private BusEventListener.MainThreadListener<ReloadEvent> reloadListener = new GroupChatPageListener4(this);
    /**
     * Posts the refresh as a task instead of running it inside the event delivery.
     */
    private BusEventListener.MainThreadListener<RefreshEvent> refreshListener = new BusEventListener.MainThreadListener<RefreshEvent>() {
        @Override
        public void onEventMainThread(RefreshEvent event) {
            ResourceUtils.post(new GroupChatRefreshTask(FragGroupChat.this));
        }
    };

    public void setListener(UnreadListener listener) {
        this.listener = listener;
    }

    /**
     * Any code may call this without a reference to the tab; every FragGroupChat registered at
     * that moment receives it, and none does when no tab exists.
     */
    public static void postReload() {
        EventBus.getDefault().post(new ReloadEvent());
    }

    public static void postRefresh() {
        EventBus.getDefault().post(new RefreshEvent());
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_group_chat;
    }

    @Override
    protected void initView(View rootView, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        titleView.setTxtLeftIcon(0);
        titleView.setTitle(R.string.MyFamilyCircle);

        listView = (ListView) findView(R.id.lvList);
        // The family chat and moments rows follow the accounts, so list positions still index
        // allAccounts.
        groupLayout = inflater.inflate(R.layout.item_group_chat, listView, false);
        groupLayout.setOnClickListener(new GroupChatActionListener(this));
        listView.addFooterView(groupLayout);
        friendCircleLayout = inflater.inflate(R.layout.circle_layout, listView, false);
        friendCircleLayout.setOnClickListener(new GroupChatReadClickListener(this));
        listView.addFooterView(friendCircleLayout);

        // The footers are added before setAdapter, which ListView footers need on Android before
        // 4.4.
        adapter = new AccountAdapter(inflater.getContext(), allAccounts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new GroupChatItemClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        visibleAccounts.add(messageAccount);
        visibleAccounts.add(friendsAccount);
        visibleAccounts.add(eventsAccount);
        visibleAccounts.add(parentingAccount);

        // Registered here and removed in onDestroy rather than in onResume and onPause, so events
        // still arrive while another screen covers the tab.
        EventBus.getDefault().register(mailListener);
        EventBus.getDefault().register(greetingRecvListener);
        EventBus.getDefault().register(greetingPraiseListener);
        EventBus.getDefault().register(reloadListener);
        EventBus.getDefault().register(refreshListener);

        refreshGroup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared before refreshAll runs, so later resumes skip the contact fetch until something
        // sets firstLoad again.
        if (firstLoad) {
            firstLoad = false;
            refreshAll();
        }
        // The family may have been made (a toy bound) or left while another screen was in front.
        refreshGroup();
        // Mails read in the chat lower the count when the user comes back.
        new TimeRangeCountApi().countAll(new GroupChatCountCallback(this));
        // Once a new moment is known the check is skipped, and hasNewFlag stays set until other
        // code clears it, so the badge keeps its extra one.
        if (!hasNewFlag) {
            checkNewMoments();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(mailListener);
        EventBus.getDefault().unregister(greetingRecvListener);
        EventBus.getDefault().unregister(greetingPraiseListener);
        EventBus.getDefault().unregister(reloadListener);
        EventBus.getDefault().unregister(refreshListener);
    }

    /**
     * A reconnect fetches everything again; a lost network changes nothing.
     */
    public void onNetworkChanged(boolean connected) {
        // A lost connection, or a tab that is not ready yet, returns without a request.
        if (connected && isReady()) {
            refreshAll();
            new TimeRangeCountApi().countAll(new GroupChatUnreadCallback(this));
            MomentApi.likeMoment(lastTime, -1, new GroupChatMomentCallback(this));
        }
    }

    /**
     * Asks the time of the newest moment seen, then whether any moment is newer.
     */
    private void checkNewMoments() {
        UserApi.getServerTime(new GroupChatIdLoader(this));
    }

    /**
     * The family row comes from the session at once; the contact fetch answers later through
     * GroupChatAccountListener, so the badge here still uses the counts known before that answer.
     */
    final void refreshAll() {
        refreshGroup();
        new ContactList().fetchContacts(new GroupChatAccountListener(this));
        updateBadge();
    }

    /**
     * Rebuilds the family chat row from the group in the session: with no group it invites the
     * user to look for one.
     */
    final void refreshGroup() {
        MsgEntity.GroupDetial group = UserSession.getGroupDetail();
        // With no group the empty item carries a count of 0, so an old unreadCount is never shown
        // on the invitation row.
        if (group != null) {
            groupItem = new GroupChatItem(group.url, group.groupName, unreadCount, GroupChatItem.ITEM_FAMILY);
        } else {
            groupItem = new GroupChatItem(R.drawable.group_chat_default_avatar,
                    ResourceUtils.getString(R.string.MyFamilyCircle), 0, GroupChatItem.ITEM_EMPTY);
        }
        if (groupLayout == null) {
            return;
        }
        ImageView avatarImage = (ImageView) groupLayout.findViewById(R.id.ivAvatar);
        TextView nameText = (TextView) groupLayout.findViewById(R.id.tvName);
        TextView hintText = (TextView) groupLayout.findViewById(R.id.tvHint);
        TextView countText = (TextView) groupLayout.findViewById(R.id.tvCount);
        nameText.setText(groupItem.getName());
        // An avatar URL, when present, is loaded over the network; otherwise the item's drawable
        // resource is shown.
        if (!TextUtils.isEmpty(groupItem.getAvatarUrl())) {
            ImageLoaderUtils.getInstance().displayImage(groupItem.getAvatarUrl(), avatarImage);
        } else {
            avatarImage.setImageResource(groupItem.getAvatar());
        }
        if (groupItem.getItemType() == GroupChatItem.ITEM_EMPTY) {
            hintText.setText(R.string.HurryUpToJoinTheFamilyCircleEnjoyHappyTime);
            hintText.setVisibility(View.VISIBLE);
        } else {
            hintText.setVisibility(View.GONE);
        }
        // Zero or less hides the count; for example, with no group the count is 0 and hidden.
        if (groupItem.getMessageCount() > 0) {
            countText.setText(String.valueOf(groupItem.getMessageCount()));
            countText.setVisibility(View.VISIBLE);
        } else {
            countText.setVisibility(View.GONE);
        }
    }

    /**
     * Tells the listener the tab's total: unread mails, unread account messages and one for a new
     * moment.
     */
    final void updateBadge() {
        // Example: 3 unread mails, 2 unread account messages and a new moment give 3 + 2 + 1 = 6.
        int count = unreadCount + pendingCount + (hasNewFlag ? 1 : 0);
        if (listener != null) {
            listener.onCountChanged(count);
        }
    }

    /**
     * Rows are recycled, so every view is set on each call, including hiding the count and
     * clearing the time, and a reused row never keeps the last account's values.
     */
    class AccountAdapter extends ItemListAdapter<OfficalAccountItem> {

        AccountAdapter(Context context, List<OfficalAccountItem> items) {
            super(context, items);
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, OfficalAccountItem item) {
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.group_chat_offical_account, parent, false);
            }
            ImageView avatarImage = getChildView(convertView, R.id.ivAvatar);
            TextView nameText = getChildView(convertView, R.id.tvName);
            TextView hintText = getChildView(convertView, R.id.tvHint);
            TextView timeText = getChildView(convertView, R.id.tvTime);
            TextView countText = getChildView(convertView, R.id.tvCount);
            avatarImage.setImageResource(item.avatar);
            nameText.setText(item.name);
            hintText.setText(item.hint);
            // A lastRecvTime of 0 or less means no message yet, so the time stays blank.
            timeText.setText(item.lastRecvTime > 0 ? DateUtils2.formatTime(item.lastRecvTime) : "");
            if (item.unreadCnt > 0) {
                countText.setText(String.valueOf(item.unreadCnt));
                countText.setVisibility(View.VISIBLE);
            } else {
                countText.setVisibility(View.GONE);
            }
            return convertView;
        }
    }
}
