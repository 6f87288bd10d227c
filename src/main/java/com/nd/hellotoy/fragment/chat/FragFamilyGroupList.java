/*
 * Lists the current group's members, built from UserSession's group detail as MailSlideItem rows,
 * with users first and toys after. loadMembers rebuilds the list on first display, on every
 * GroupManager event through ListRefreshCallback, and when the invite screen started from the
 * invite row returns result code 125. For the group owner, each row gets a long-click handler.
 * confirmDeleteMember's confirm button hands the item, position and dialog to
 * RemoveItemClickListener. The current user's own row is marked with a "me" label.
 */
package com.nd.hellotoy.fragment.chat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.group.join.GroupManager;
import com.nd.hellotoy.group.join.GroupManager.GroupEventListener;
import com.nd.hellotoy.group.join.GroupManager.MailSlideItem;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.CustomCircleImageView;
import com.nd.hellotoy.view.content.TextBodyView;
import com.nd.hellotoy.view.listslideitem.SlideView;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.MsgEntity.Messages.MessageBase;

import java.util.ArrayList;
import java.util.List;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.utils.binding.StringUtils;

public class FragFamilyGroupList extends BaseFragment implements View.OnClickListener
{
    /**
     * Request code for FragInviteGroup, matched again in onActivityResult.
     */
    private static final int REQUEST_INVITE = 100;
    private SlideView slideView;
    private View inviteLayout;
    private CustomTitleView titleView;
    private CustomCircleImageView newAvatarView;
    private TextView newNameView;
    private ListView memberListView;

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_family_group;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inviteLayout = findView(R.id.llInvite);
        titleView = (CustomTitleView) findView(R.id.vTitle);
        newAvatarView = (CustomCircleImageView) findView(R.id.ivNewAvatar);
        newNameView = (TextView) findView(R.id.tvNewName);
        memberListView = (ListView) findView(R.id.lvList);

        inviteLayout.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleView.setTitle(ResourceUtils.getString(R.string.GroupMembers));
        adapter = new MemberAdapter(activity, members);
        memberListView.setAdapter(adapter);
        loadMembers();

        // Registers a new GroupManager listener object that reloads the members on each event.
        GroupManager.getInstance().setListener(new ListRefreshCallback());
    }

    final void loadMembers() {
        // The list is cleared first, so with no group detail it ends up empty. The adapter is
        // notified in that case too.
        members.clear();
        MsgEntity.GroupDetial d = UserSession.getGroupDetail();
        if (d != null) {

                // userList is iterated without a null check and must be non-null; null users are
                // skipped.
                for (MsgEntity.User user : d.userList) {
                    if(user != null) {
                        MailSlideItem mailItem = new MailSlideItem();
                        mailItem.senderId = user.userId;
                        // msgType 0 marks a user and 1 marks a toy; senderId holds the user or toy
                        // id, title the nickname, and content the icon URL.
                        mailItem.msgType = 0;
                        mailItem.title = user.nickName;
                        mailItem.content = user.icon;
                        members.add(mailItem);
                    }
                }

            ArrayList<MsgEntity.Toy> toyList = d.toyList;
            // A null or empty toy list adds nothing. Toys always follow the users, so 2 users and
            // 1 toy give 3 rows, with the toy at position 2.
            if(toyList != null && toyList.size() != 0) {
                for (MsgEntity.Toy toy : toyList) {
                    MailSlideItem mailItem = new MailSlideItem();
                    mailItem.senderId = toy.toyId;
                    mailItem.msgType = 1;
                    mailItem.title = toy.nickName;
                    mailItem.content = toy.icon;
                    members.add(mailItem);
                }
            }
            adapter.notifyDataSetChanged();
            // After the adapter is notified, invalidateViews runs 500 ms later on the main looper
            // and redraws the visible rows once more.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                memberListView.invalidateViews();
                }
            }, 500);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    private class ListRefreshCallback implements GroupEventListener {
        @Override
        public void onEvent(MessageBase msg) {
            loadMembers();
        }
    }

    /**
     * The member's title fills the format slot of DeleteMemberTitle. The right button's
     * RemoveItemClickListener gets the item, its position and the dialog, and the left button
     * closes the dialog.
     */
    void confirmDeleteMember(final MailSlideItem mailItem, final int position) {
        final TextBodyView dialog = new TextBodyView(activity);
        String msg = String.format(ResourceUtils.getString(R.string.DeleteMemberTitle), mailItem.title);
        dialog.setText(msg);
        dialog.getRightButton().setOnClickListener(new RemoveItemClickListener(this, mailItem, position, dialog));
        dialog.getLeftButton().setOnClickListener(new DialogCloseClickListener(this, dialog));
        dialog.show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llInvite:
                startFragmentForResult(FragInviteGroup.class, REQUEST_INVITE);
                break;
        }
    }

    /**
     * Shows a notice with only the left button wired, and that button dismisses the dialog.
     */
    private void showOnlyOwnerDialog() {
        final TextBodyView dialog = new TextBodyView(activity);
        dialog.setText(ResourceUtils.getString(R.string.only_ower_can_delete_member));
        dialog.getLeftButton().setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request or result codes leave the list unchanged.
        if (requestCode == REQUEST_INVITE && resultCode == 125) {
            loadMembers();
        }
    }


    /**
     * members is passed to the adapter in initData; loadMembers changes it in place and then
     * notifies the adapter.
     */
    MemberAdapter adapter;
    ArrayList<MailSlideItem> members = new ArrayList<MailSlideItem>();

    public class MemberAdapter extends ItemListAdapter<MailSlideItem> {
        final FragFamilyGroupList list = FragFamilyGroupList.this;
        public MemberAdapter(Context context, List<MailSlideItem> list) {
            super(context, list);
        }

        @Override
        protected View getItemView(final int position, View convertView, ViewGroup parent, MailSlideItem msgEntity) {
            ViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_family_group, parent, false);
                holder = new ViewHolder();
                holder.avatarView = (CustomCircleImageView) convertView.findViewById(R.id.ivAvatar);
                holder.nameView = (TextView) convertView.findViewById(R.id.tvName);
                holder.meView = (TextView) convertView.findViewById(R.id.tvMe);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // An empty icon URL falls back to a bundled resource, addressed by numeric id through
            // an android.resource URI built with this package name.
            if (StringUtils.isEmpty(msgEntity.content)) {
                Uri uri = Uri.parse("android.resource://" + activity.getPackageName()
                        + "/2130837690");
                ImageLoaderUtils.getInstance().displayImage(uri.toString(), holder.avatarView);
            } else {
                ImageLoaderUtils.getInstance().displayImage(msgEntity.content, holder.avatarView);
            }
            holder.nameView.setText(msgEntity.title);
            // Only the group owner gets a long-click handler, which receives this adapter and the
            // row's position.
            if (UserSession.isGroupOwner()) {
                convertView.setOnLongClickListener(new ItemLongClickListener(this, position));
            }

            // The "me" label shows when the row's senderId equals the signed-in user's id;
            // getCurrentUser() is read unchecked.
            if (UserSession.getCurrentUser().userId == msgEntity.senderId) {
                holder.meView.setVisibility(View.VISIBLE);
            } else
                holder.meView.setVisibility(View.GONE);

            return convertView;
        }

        /**
         * Holds the row's child views in the row's tag, so recycled rows skip the findViewById
         * lookups.
         */
        private class ViewHolder {
            public CustomCircleImageView avatarView;
            public TextView nameView;
            public TextView meView;
        }

    }
}
