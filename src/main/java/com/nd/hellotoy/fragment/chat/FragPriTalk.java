/*
 * Shows one contact's mail conversation. initData decodes the contact from the arguments, and
 * loadMessages requests a page whose response goes to PriTalkLoadCallback. The messages list is
 * rendered by MessageAdapter, which picks a self or other row by comparing each sender with toyId.
 * The scroll, row-tap and play-all listeners are separate objects built with this fragment.
 * downloadMail plays a voice file from the mail directory or downloads it first, and
 * refreshPendingMail stops any playback.
 */
package com.nd.hellotoy.fragment.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.google.gson.Gson;
import com.nd.base.DensityUtils;
import com.nd.hellotoy.bs.process.FileUploader;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.hellotoy.utils.binding.StorageUtil;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.view.content.ItemPriTalkOther;
import com.nd.hellotoy.view.content.ItemPriTalkSelf;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.ItemApi;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Private conversation with one contact, paged PAGE_SIZE at a time through ItemApi.listToyOptions. Voice mails
 * are played from a local cache and downloaded on a miss.
 */
public class FragPriTalk extends BaseFragment {
    private static final int PAGE_SIZE = 10;
    /**
     * The key is spelled as it stands. buildArguments and initData must use the same string.
     */
    private static final String CONTACT_ITEM_KEY = "contatct_item";
    private long toyId;
    private MsgEntity.ToyContact contact;
    //消息列表
    ListView messageList;
    private CustomTitleView titleView;
    private RelativeLayout loopPlayLayout;

    ArrayList<MsgEntity.MailInfo> messages = new ArrayList<MsgEntity.MailInfo>();

    @Override
    protected int getLayoutId2() {
        return R.layout.frag_pri_talk;
    }

    /**
     * The contact is stored as Gson JSON. A null contact is left out, so initData later finds no
     * contact and loads nothing.
     */
    public static Bundle buildArguments(MsgEntity.ToyContact contact, long toyId) {
        Bundle bundle = new Bundle();
        if (contact != null) {
            bundle.putString(CONTACT_ITEM_KEY, new Gson().toJson(contact));
        }
        bundle.putLong("toy_id", toyId);
        return bundle;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater,
                            ViewGroup container,
                            Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        titleView.getTxtCenter().setSingleLine();
        titleView.getTxtCenter().setMaxWidth(DensityUtils.dp2px(150));
        // Together with the two lines above, this keeps a long nickname on one line of at most
        // 150dp, cut off at the end.
        titleView.getTxtCenter().setEllipsize(TextUtils.TruncateAt.END);

        messageList = (ListView) findView(R.id.lvList);
        loopPlayLayout = (RelativeLayout) findView(R.id.rlLoopPlay);
        messageList.setOnScrollListener(scrollListener);
    }

    private AbsListView.OnScrollListener scrollListener = new ScrollLoadListener(this);

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The adapter is attached before the arguments are read, so the list has an adapter even
        // when no contact arrives.
        messageAdapter = new MessageAdapter(activity, messages);
        messageList.setAdapter(messageAdapter);
        // This is a fallback only. If the arguments are absent, the NPE is swallowed and this
        // session value stays. If the "toy_id" key is missing, getLong returns 0 instead.
        toyId = UserSession.getCurrentToyId();
        // Any parse or lookup failure is swallowed. contact may stay null, and toyId keeps the
        // last value assigned.
        try {
            String string = getArguments().getString(CONTACT_ITEM_KEY);
            if (!TextUtils.isEmpty(string)) {
                contact = new Gson().fromJson(string,
                        MsgEntity.ToyContact.class);
            }
            toyId = getArguments().getLong("toy_id");
        } catch (Exception e) {
        }

        // Without a contact, the screen gets no title, no play-all listener and no request.
        if (contact != null) {
            //设置当前联系人昵称作为title
            titleView.setTitle(contact.nickname);
            loopPlayLayout.setOnClickListener(loopPlayClickListener);
            loadMessages();
        }
    }

    MessageAdapter messageAdapter = null;
    int selectedIndex = -1;
    int offset = 0;
    /**
     * The page number sent by loadMessages, starting at 1.
     */
    int page = 1;
    boolean hasMore = true;

    final void loadMessages() {
        // A zero toyId, from the arguments or the session, shows the no-toy toast and sends no
        // request. Otherwise contact must be non-null, because its toyId is read.
        if (toyId == 0) {
            showToast(activity.getString(R.string.no_toy));
        } else {
            ItemApi.listToyOptions(toyId, contact.toyId, page, PAGE_SIZE, new PriTalkLoadCallback(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshPendingMail();
        // Clears the playing index after stopping playback, so no row is still marked as playing.
        VoicePlayManager.getInstance().setPlayingIndex(-1);
    }

    final void refreshPendingMail() {
        // 停止正在播放的语音并刷新列表
        if (VoicePlayer.isPlaying()) {
            VoicePlayer.stop();
            messageAdapter.notifyDataSetChanged();
        }
    }

    Runnable refreshTask = new PlayNextRunnable(this);

    public class MessageAdapter extends ItemListAdapter<MsgEntity.MailInfo> {
        /**
         * Two view types make the ListView recycle self rows only into self rows and other rows
         * only into other rows. The casts in getItemView rely on this.
         */
        private final int VIEW_TYPE_COUNT = 2;
        private final int VIEW_TYPE_SELF = 0;
        private final int VIEW_TYPE_OTHER = 1;

        @Override
        public int getViewTypeCount() {
            return VIEW_TYPE_COUNT;
        }

        @Override
        public int getItemViewType(int position) {
            if (items != null) {
                MsgEntity.MailInfo mail = items.get(position);
                MsgEntity.User user = UserSession.getCurrentUser();
                // A missing mail or no signed-in user counts as the other side.
                if (mail == null || user == null) {
                    return VIEW_TYPE_OTHER;
                }
                return (mail.senderId == toyId) ? VIEW_TYPE_SELF
                        : VIEW_TYPE_OTHER;
            }
            return VIEW_TYPE_OTHER;
        }

        Drawable defaultAvatar;

        public MessageAdapter(Context context, List<MsgEntity.MailInfo> items) {
            super(context, items);
            defaultAvatar = getResources().getDrawable(R.drawable.chat_avatar);
        }

        @Override
        protected View getItemView(int position, View convertView,
                                   ViewGroup parent, MsgEntity.MailInfo item) {
            // Uses the same rule as getItemViewType, so the recycled convertView always matches
            // the cast chosen below.
            boolean isSelfItem = UserSession.getCurrentUser() != null
                    && item.senderId == toyId;
            // 聊天记录超过3分钟的要显示时间
            boolean shouldShowDate = false;
            // The first row always shows its date. A later row shows it when it comes at least
            // 3*60 after the previous row: times 1000 and 1200 differ by 200, so the date shows;
            // 1000 and 1100 do not.
            if (position > 0) {
                MsgEntity.MailInfo lastMail = items.get(position - 1);
                shouldShowDate = ((item.time - lastMail.time) >= 3 * 60);
            } else {
                shouldShowDate = true;
            }
            if (convertView == null) {
                if (isSelfItem) {
                    convertView = new ItemPriTalkSelf(context);
                } else {
                    // Rows from the other side are built with the contact's nickname.
                    convertView = new ItemPriTalkOther(context,
                            contact.nickname);
                }
            } else {
                if (isSelfItem) {
                    convertView = (ItemPriTalkSelf) convertView;
                } else {
                    convertView = (ItemPriTalkOther) convertView;
                }

            }
            if (isSelfItem) {
                ((ItemPriTalkSelf) convertView).bindItem(position, item,
                        shouldShowDate, itemClickListener, null, null);
            } else {
                ((ItemPriTalkOther) convertView).bindItem(position, item,
                        shouldShowDate, itemClickListener, null, null);
                ImageView avatarImage = (ImageView) getChildView(convertView,
                        R.id.imgHead);
                // Only rows from the other side load an avatar here.
                loadHeadImage(avatarImage, item);
            }
            return convertView;
        }

        private void loadHeadImage(ImageView imageView, MsgEntity.MailInfo mail) {
            // If getIcon returns no cached URL, the default avatar is shown now; AvatarLoadResult
            // may fill in the image later.
            String iconUrl = VoicePlayManager.getInstance().getIcon(mail.senderId, 1, new AvatarLoadResult(this, imageView));
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageLoaderUtils.getInstance().displayImage(iconUrl, imageView);
            } else {
                imageView.setImageDrawable(defaultAvatar);
            }
        }
    }

    View.OnClickListener loopPlayClickListener = new PlayAllClickListener(this);

    View.OnClickListener itemClickListener = new ItemPlayClickListener(this);

    public void downloadMail(final MsgEntity.MailInfo mail,
                             final VoicePlayer.PlayCallback callback) {
        String voiceUrl = mail.voiceUrl;
        // 先从本地查找声音文件
        String fileName = voiceUrl.substring(voiceUrl.lastIndexOf('/') + 1);
        String localPath = StorageUtil.getMailDir() + File.separator + fileName;
        if (FileUploader.fileExists(localPath)) {
            VoicePlayer.playLocal(localPath, callback);
        } else {
            // CR and LF are stripped before checking and downloading. trim is applied only to the
            // validity check, so the download uses the untrimmed string.
            voiceUrl = voiceUrl.replace("\r", "").replace("\n", "");
            if (!URLUtil.isValidUrl(voiceUrl.trim())) {// 网址错误时
                // For an invalid URL, the failure is only logged and callback is never called.
                Log.d("mail", "downmail fail," + "error url");
            } else {
                // DownloadPlayResult receives the cache path and the play callback along with the
                // download result.
                FileUploader.downloadFile(voiceUrl,
                        new DownloadPlayResult(this, localPath, callback));
            }
        }
    }

    /**
     * Orders mail by time ascending and then by id ascending. With equal times of 500, ids 7 and 9
     * give -2, so id 7 comes first.
     */
    public static class MessageComparator implements Comparator {
        @Override
        public int compare(Object o, Object o2) {
            return compareMessages((MsgEntity.MailInfo) o, (MsgEntity.MailInfo) o2);
        }

        public int compareMessages(MsgEntity.MailInfo m1, MsgEntity.MailInfo m2) {
            long result = (m1.time) - (m2.time);
            if (result != 0) {
                return (int) result;
            }
            return (int) (m1.id - m2.id);
        }
    }
}
