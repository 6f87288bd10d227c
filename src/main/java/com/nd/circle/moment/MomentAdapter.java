/*
 * Drives the moment feed list. Each row shows a moment's author, text, time, an optional link or
 * image block, its likes and comments, a delete button on the signed-in user's own moments, and a
 * like/comment popup. getView builds a ViewHolder once per inflated row, including child adapters
 * for likes and comments, then rebinds data and attaches fresh listener objects on every call.
 * Those listeners reach back into this adapter's context and actionListener fields, which is how
 * like, unlike, comment, reply and delete actions reach the owner. The mutators edit the held list
 * in place, and none of them calls notifyDataSetChanged.
 */
package com.nd.circle.moment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.nd.base.utils.DateUtils2;
import com.nd.circle.R2;
import com.nd.circle.bean.ActionItem;
import com.nd.circle.bean.CommentConfig;
import com.nd.circle.contract.view.MomentActionListener;
import com.nd.circle.utils.UserUtils;
import com.nd.circle.widgets.CircularImage;
import com.nd.circle.widgets.CommentListView;
import com.nd.circle.widgets.FavortListView;
import com.nd.circle.widgets.LikeMenu;
import com.nd.circle.widgets.MultiImageView;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.entity.MomentItem;

import java.util.List;

public class MomentAdapter extends BaseAdapter {

    /**
     * Row types returned by getItemViewType must stay within 0 to getViewTypeCount()-1, because
     * ListView recycles views per type.
     */
    private final static int TYPE_NORMAL = 0;
    private final static int TYPE_LINK = 1;
    private final static int TYPE_IMAGE = 2;
    private final static int TYPE_EXTRA = 3;

    /**
     * The listener classes in this package read this field to build dialogs and start screens.
     */
    Context context;
    private List<MomentItem> items;

    /**
     * May be null; the listeners check it before calling, except DeleteConfirmListener, which can
     * only be reached after DeleteClickListener has checked it.
     */
    MomentActionListener actionListener;

    public void setActionListener(MomentActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public List<MomentItem> getItems() {
        return items;
    }

    /**
     * Keeps the same list object and swaps its contents; a null argument just empties the feed.
     */
    public void replaceItems(List<MomentItem> items) {
        this.items.clear();

        if (items != null) {
            this.items.addAll(items);
        }
    }

    public List<MomentItem> getMoments() {
        return items;
    }

    /**
     * Skips the insert if an equal moment, by MomentItem.equals, is already present, so a
     * refreshed item is not shown twice.
     */
    public void addItemToTop(MomentItem moment) {
        if (!items.contains(moment)) {
            items.add(0, moment);
        }
    }

    /**
     * Adds each new moment at the end in the given order and skips any already held; each check is
     * a linear contains scan, so cost grows with feed size times batch size.
     */
    public void appendItems(List<MomentItem> items ) {
        if ( items != null ) {
            for (MomentItem item : items) {
                if (!this.items.contains(item)) {
                    this.items.add(item);
                }
            }
        }
    }

    /**
     * The list is stored as given, so replaceItems, addItemToTop and appendItems also change the
     * caller's list.
     */
    public MomentAdapter(Context context, List<MomentItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Maps moment.type 1 to a link row and 2 to an image row; any other value is drawn as a plain
     * row.
     */
    @Override
    public int getItemViewType(int position) {
        MomentItem item = items.get(position);
        int type = TYPE_NORMAL;

        if (1 == item.type) {
            type = TYPE_LINK;

        } else if (2 == item.type) {
            type = TYPE_IMAGE;
        }

        return type;
    }

    /**
     * TYPE_EXTRA is 3, the number of distinct types (0, 1 and 2) that getItemViewType returns.
     */
    @Override
    public int getViewTypeCount() {
        return TYPE_EXTRA;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position is used as the id, so an id follows the slot, not the moment, when items are
     * inserted at the top.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {


        // The type is computed before the recycle check because the stub inflated below depends on
        // it; ListView hands back only a convertView of the same type, so a recycled holder
        // already has the matching block.
        int type = getItemViewType(position);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();

            view = View.inflate(context, R2.Layouts.adapter_circle_item, null);

            // 按类型加载链接或图片区域
            ViewStub imgOrLinkViewStub = (ViewStub) view.findViewById(R2.Ids.linkOrImgViewStub);
            // A ViewStub can be inflated only once, which is why this runs only for a new view;
            // plain rows leave the stub uninflated and the holder's link and image fields null.
            switch (type) {
                case TYPE_NORMAL:

                    break;

                case TYPE_LINK:

                    imgOrLinkViewStub.setLayoutResource(R2.Layouts.viewstub_urlbody);
                    imgOrLinkViewStub.inflate();

                    LinearLayout urlBody =  (LinearLayout) view.findViewById(R2.Ids.urlBody);
                    if (urlBody != null) {
                        holder.urlBody = urlBody;
                        holder.urlImageIv = (ImageView) view.findViewById(R2.Ids.urlImageIv);
                        holder.urlContentTv = (TextView) view.findViewById(R2.Ids.urlContentTv);
                    }
                    break;

                case TYPE_IMAGE:

                    imgOrLinkViewStub.setLayoutResource(R2.Layouts.viewstub_imgbody);
                    imgOrLinkViewStub.inflate();

                    MultiImageView multiImageView = (MultiImageView) view.findViewById(R2.Ids.multiImagView);
                    if (multiImageView != null) {
                        holder.multiImageView = multiImageView;
                    }
                    break;
            }

            holder.avatarIv = (CircularImage) view.findViewById(R2.Ids.headIv);

            holder.nameTv = (TextView) view.findViewById(R2.Ids.nameTv);

            holder.digLine = view.findViewById(R2.Ids.lin_dig);

            holder.contentTv = (TextView) view.findViewById(R2.Ids.contentTv);

            holder.urlTipTv = (TextView) view.findViewById(R2.Ids.urlTipTv);

            holder.timeTv = (TextView) view.findViewById(R2.Ids.timeTv);

            holder.deleteBtn = (TextView) view.findViewById(R2.Ids.deleteBtn);

            holder.snsBtn = (ImageView) view.findViewById(R2.Ids.snsBtn);

            holder.favortListView = (FavortListView) view.findViewById(R2.Ids.favortListTv);

            holder.digCommentBody = (LinearLayout) view.findViewById(R2.Ids.digCommentBody);

            holder.commentListView = (CommentListView) view.findViewById(R2.Ids.commentList);

            // Each row owns its own comment and like adapters, created once and refilled on every
            // bind.
            holder.commentAdapter = new CommentListAdapter(context);

            holder.favortAdapter = new FavortListAdapter();

            holder.favortListView.setAdapter(holder.favortAdapter);

            holder.commentListView.setAdapter(holder.commentAdapter);

            // One LikeMenu per row is reused across binds; later binds change only its first
            // action's title and its listener.
            holder.likeMenu = new LikeMenu(context);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }


        MomentItem moment = items.get(position);

        final long momentId = moment.momentId;

        String name = moment.user.nickName;

        String headImg = moment.user.icon;

        String content = moment.content;

        String timeTv = DateUtils2.formatTime(moment.createTime);

        final List<MsgEntity.User> likes = moment.likes;

        final List<MomentItem.MomentComment> comments = moment.comments;

        final boolean isFavort = moment.hasFavort();

        final boolean isComment = moment.hasComment();

        if (TextUtils.isEmpty(headImg)) {
            holder.avatarIv.setImageResource(R2.Drawables.default_image);
        } else {
            ImageLoaderUtils.getInstance().displayImage(headImg, holder.avatarIv);
        }

        holder.nameTv.setText(name);

        holder.timeTv.setText(timeTv);

        holder.contentTv.setText(content);

        // Empty text hides the content view entirely instead of leaving a blank line.
        holder.contentTv.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        if (UserUtils.isCurrentUser(moment.user.userId)) {
            holder.deleteBtn.setVisibility(View.VISIBLE);
        } else {
            holder.deleteBtn.setVisibility(View.GONE);
        }

        // The listener is set even while the button is hidden; it carries this moment's id and
        // replaces any listener left from an earlier item in a recycled view.
        holder.deleteBtn.setOnClickListener(new DeleteClickListener(this, momentId));


        // The likes-and-comments block shows when either part is present, and each part inside it
        // is toggled on its own.
        if (isFavort || isComment) {


            if (isFavort) {

                holder.favortListView.setSpanClickListener(new FavortClickListener(this, likes));

                holder.favortAdapter.setLikes(likes);

                holder.favortAdapter.refresh();

                holder.favortListView.setVisibility(View.VISIBLE);

            } else {

                holder.favortListView.setVisibility(View.GONE);
            }

            if (isComment) {

                // The comment listeners receive this row's position so that replies and dialogs
                // can refer back to this moment's slot in the feed.
                holder.commentListView.setOnItemClick(new CommentClickListener(this, comments, position, moment));

                holder.commentListView.setOnItemLongClick(new CommentLongClickListener(this, comments, position));

                holder.commentListView.setOnMoreClickListener(new OpenDetailListener(this, moment));

                holder.commentAdapter.setComments(comments);

                holder.commentAdapter.refresh();

                holder.commentListView.setVisibility(View.VISIBLE);
            } else {

                holder.commentListView.setVisibility(View.GONE);
            }

            holder.digCommentBody.setVisibility(View.VISIBLE);

        } else {

            holder.digCommentBody.setVisibility(View.GONE);
        }

        // The divider between likes and comments appears only when both are present; likes with no
        // comments leave it hidden.
        holder.digLine.setVisibility(isFavort && isComment ? View.VISIBLE : View.GONE);

        LikeMenu likeMenu = holder.likeMenu;
        // Stays 0 unless the signed-in user has liked this moment, in which case it is the user id
        // later passed to onUnlike.
        long createrId = 0L;

        // The first menu action toggles between unlike (取消) and like (赞); LikeCommentListener
        // later picks which call to make by comparing this title with 赞.
        if (moment.isLike(UserSession.getUserId())) {

            likeMenu.getActions().get(0).title = "取消";

            createrId = UserSession.getUserId();

        } else {

            likeMenu.getActions().get(0).title = "赞";
        }

        // update is called after the title change so the menu shows the new text.
        likeMenu.update();

        likeMenu.setActionListener(new LikeCommentListener(position, moment, createrId));

        holder.snsBtn.setOnClickListener(new MenuClickListener(this, likeMenu));

        // The link tip is hidden first so that a view recycled from a link row does not keep it;
        // only the link case below shows it again.
        holder.urlTipTv.setVisibility(View.GONE);

        switch (type) {
            case TYPE_NORMAL:

                break;

            case TYPE_LINK:

                final String linkImgUrl = moment.linkImg;
                final String linkTitle = moment.linkTitle;
                ImageLoaderUtils.getInstance().displayImage(linkImgUrl, holder.urlImageIv);
                holder.urlContentTv.setText(linkTitle);
                holder.urlBody.setVisibility(View.VISIBLE);
                holder.urlTipTv.setVisibility(View.VISIBLE);
                break;

            case TYPE_IMAGE:

                final List<String> photos = moment.photos;
                // An image row with null or empty photos hides the grid instead of showing an
                // empty block.
                if (photos != null && photos.size() > 0) {

                    holder.multiImageView.setVisibility(View.VISIBLE);

                    holder.multiImageView.setList(photos);

                    holder.multiImageView.setOnItemClickListener(new ImageClickListener(this, photos));

                } else {

                    holder.multiImageView.setVisibility(View.GONE);
                }



                break;
        }

        return view;
    }

    /**
     * Handles the row's popup actions: index 0 is like or unlike, and index 1 starts a public
     * comment. Each bind creates a new instance, capturing that bind's position, moment and user
     * id.
     */
    private class LikeCommentListener implements LikeMenu.ActionListener {

        private MomentItem item;
        private int position;

        private long currentUserId;

        /**
         * Time in ms of the last accepted like or unlike tap; starting at 0 lets the first tap
         * through.
         */
        private long lastClickTime = 0;

        public LikeCommentListener(int position, MomentItem item, long currentUserId) {

            this.currentUserId = currentUserId;
            this.position = position;
            this.item = item;
        }

        @Override
        public void onAction(ActionItem action, int whichPos) {

            switch (whichPos) {
                case 0:

                    // 700ms 内的重复点击忽略
                    if (System.currentTimeMillis() - lastClickTime < 700) {


                    } else {

                        // The time is recorded only for accepted taps, so quick taps are measured
                        // from the last accepted one: taps 500 and 800 ms after it are ignored and
                        // accepted.
                        lastClickTime = System.currentTimeMillis();

                        if (actionListener != null) {

                            // The choice rests on the title text set in getView, so the two
                            // strings must match exactly.
                            if ("赞".equals(action.title.toString())) {
                                actionListener.onLike(item.momentId, position);
                            } else {
                                actionListener.onUnlike(item.momentId, position, currentUserId);
                            }
                        }
                    }

                    break;

                case 1:

                    if (actionListener != null) {

                        CommentConfig config = new CommentConfig();
                        config.momentId = item.momentId;
                        config.circlePosition = position;
                        // PUBLIC with no reply user and no commentPosition marks a top-level
                        // comment on the moment, unlike the REPLY config built in
                        // CommentClickListener.
                        config.commentType = CommentConfig.Type.PUBLIC;

                        actionListener.onComment(config);
                    }
                    break;

                default:
                    break;
            }
        }


    }


    /**
     * Cached child views and per-row helpers; urlBody, urlImageIv, urlContentTv and multiImageView
     * are set only for the row type that inflated them.
     */
    class ViewHolder {
        public CircularImage avatarIv;
        public TextView nameTv;
        public TextView contentTv;
        public TextView timeTv;
        public TextView deleteBtn;
        public ImageView snsBtn;
        public FavortListView favortListView;
        public CommentListView commentListView;
        public LikeMenu likeMenu;
        public LinearLayout urlBody,digCommentBody;
        public TextView urlTipTv, urlContentTv;
        public ImageView urlImageIv;
        public MultiImageView multiImageView;
        public CommentListAdapter commentAdapter;
        public FavortListAdapter favortAdapter;
        public View digLine;
    }
}
