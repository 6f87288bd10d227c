/*
 * Shows the mails of one favorites collection as chat-style voice rows; the collection id and name
 * arrive in the arguments under FAV_ID and FAV_NAME. initData creates the adapter over mailItems,
 * sets the title and asks InboxApi for the collection's summary, whose reply goes to a
 * MailQueryCallback holding this fragment. Playback state lives in the VoicePlayManager singleton,
 * which refreshChatState stops and resets when the fragment is destroyed. Row clicks, the
 * loop-play control and refreshRunnable are handled by helper classes that each receive this
 * fragment.
 */
package com.nd.hellotoy.fragment.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.ItemListAdapter;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.DensityUtils;
import com.nd.hellotoy.db.table.MailItem;
import com.nd.hellotoy.utils.AppUtils;
import com.nd.hellotoy.view.content.IMBaseItemView;
import com.nd.hellotoy.view.content.IMVoiceOtherItem;
import com.nd.hellotoy.view.content.IMVoiceSelfItem;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi.InboxApi;

import java.util.ArrayList;
import java.util.List;
import com.nd.hellotoy.utils.binding.UserSession;

public class FragCollectItem extends BaseFragment
{
    private CustomTitleView titleView;
    private ListView listView;
    private RelativeLayout loopPlayLayout;

    /**
     * Argument keys; favId is read with getLong, so a missing id gives 0, and a missing name gives
     * a null title. getArguments() is dereferenced unchecked, so the fragment must be created with
     * a Bundle.
     */
    public static String FAV_ID = "fav_id";
    public static String FAV_NAME = "fav_name";

    ArrayList<MailItem> mailItems = new ArrayList<MailItem>();
    CollectAdapter adapter = null;
    int playingIndex = -1;
    private long favId = 0;
    private String favName = "";
    int mode = 0;
    @Override
    protected int getLayoutId2() {
        return R.layout.frag_collect_item;
    }

    @Override
    protected void initView(View view, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        titleView = (CustomTitleView) findView(R.id.vTitle);
        titleView.getTxtCenter().setSingleLine();
        // The title keeps to one line at most 150 dp wide, converted to pixels for the screen
        // density, and long names end in an ellipsis.
        titleView.getTxtCenter().setMaxWidth(DensityUtils.dp2px(150));
        titleView.getTxtCenter().setEllipsize(TextUtils.TruncateAt.END);
        listView = (ListView) findView(R.id.lvList);
        loopPlayLayout = (RelativeLayout) findView(R.id.rlLoopPlay);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new CollectAdapter(activity, mailItems);
        listView.setAdapter(adapter);
        favId = getArguments().getLong(FAV_ID);
        favName = getArguments().getString(FAV_NAME);
        titleView.setTitle(favName);

        loopPlayLayout.setOnClickListener(loopPlayClickListener);
        loadFavorites(favId);
    }

    private void loadFavorites(long favId){
        InboxApi.getInboxSummary(favId, new MailQueryCallback(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        refreshChatState();
    }

    /**
     * Acts only while a voice is playing: it stops it, sets the playing index to -1 and notifies
     * the adapter so the rows redraw.
     */
    final void refreshChatState() {
        if (VoicePlayManager.getInstance().isVoicePlaying()) {
            VoicePlayManager.getInstance().stopVoice();
            VoicePlayManager.getInstance().setPlayingIndex(-1);
            adapter.notifyDataSetChanged();
        }
    }

    Runnable refreshRunnable = new MailItemProcessor(this);

    public class CollectAdapter extends ItemListAdapter<MailItem> {

        private final int TYPE_COUNT = 2;
        private final int TYPE_SELF = 0;
        private final int TYPE_OTHER = 1;


        Drawable defaultAvatar;

        public CollectAdapter(Context context, List<MailItem> list) {
            super(context, list);
            defaultAvatar = FragCollectItem.this.getResources().getDrawable(R.drawable.chat_avatar);
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_COUNT;
        }

        /**
         * Must agree with the self test in getItemView: a sender id equal to the current user's id
         * gives TYPE_SELF, and a null item or no signed-in user gives TYPE_OTHER. ListView
         * recycles views per type, and the casts in getItemView depend on that.
         */
        @Override
        public int getItemViewType(int position) {
            if (items != null) {
                MailItem item = items.get(position);
                MsgEntity.User user = UserSession.getCurrentUser();
                if (item != null && user != null) {
                    return item.getSenderId() == user.userId ? TYPE_SELF : TYPE_OTHER;
                }
            }
            return TYPE_OTHER;
        }

        @Override
        protected View getItemView(int position, View convertView, ViewGroup parent, MailItem mailItem) {
            boolean self = false;
            boolean timeShow = false;
            MsgEntity.User user = UserSession.getCurrentUser();
            if (user != null && mailItem.getSenderId() == user.userId) {
                self = true;
            }

            // A time header shows on the first row and wherever the gap from the previous row is
            // at least 3 * 60 = 180 getSendTime units. Send times 1000 then 1200 give 200 and a
            // header; 1000 then 1100 give 100 and none.
            if (position > 0) {
                MailItem preItem = items.get(position - 1);
                timeShow = mailItem.getSendTime() - preItem.getSendTime() >= 3 * 60;
            } else {
                timeShow = true;
            }

            IMBaseItemView baseItemView;
            if (convertView == null) {
                if (self) {
                    convertView = new IMVoiceSelfItem(context);
                } else {
                    convertView = new IMVoiceOtherItem(context);
                }
                baseItemView = (IMBaseItemView) convertView;
            } else {
                // The cast matches the type chosen in getItemViewType, so a recycled self row is
                // an IMVoiceSelfItem and any other is an IMVoiceOtherItem.
                baseItemView = (self ? (IMVoiceSelfItem) convertView : (IMVoiceOtherItem) convertView);
            }


            if(self){
                ((IMVoiceSelfItem)baseItemView).bind(position, mailItem, timeShow, itemClickListener, null, null);
            }else{
                ((IMVoiceOtherItem)baseItemView).bind(position, mailItem, timeShow, itemClickListener, null, null);
                // Only rows from others show a head image. getIcon is given the sender id, the
                // sender type and an ImageLoadCallback for this head view; an empty returned URL
                // falls back to the default avatar loaded in the constructor.
                ImageView headView = (ImageView) getChildView(baseItemView, R.id.imgHead);
                String avatarUrl = VoicePlayManager.getInstance().getIcon(mailItem.getSenderId(),
                        mailItem.getSenderType(), new ImageLoadCallback(this, headView));
                if (!TextUtils.isEmpty(avatarUrl)) {
                    ImageLoaderUtils.getInstance().displayImage(avatarUrl, headView);
                } else {
                    headView.setImageDrawable(defaultAvatar);
                }
            }
            return (View) baseItemView;
        }

    }

    View.OnClickListener loopPlayClickListener = new PlayClickListener(this);

    View.OnClickListener itemClickListener = new ItemToggleClickListener(this);

}
