/*
 * Shows one moment with its likes and comments in a single list, as a detail screen. The moment
 * arrives as JSON in the fragment arguments and is parsed in initView, which also builds the
 * header and adapters and binds the moment. initData runs after that, reads moment.type, and
 * inflates either a link body or an image body. The presenter's ICircleView callbacks change the
 * moment's likes and comments lists in place and set hasChanged or hasDeleted. onDestroy then
 * posts a MomentChangedEvent, so the feed screen can apply the same changes to its own copy.
 */
package com.nd.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragment;
import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.google.gson.Gson;
import com.nd.base.utils.DateUtils2;
import com.nd.circle.bean.ActionItem;
import com.nd.circle.bean.CommentConfig;
import com.nd.circle.bean.MomentChangedEvent;
import com.nd.circle.moment.CommentAdapter;
import com.nd.circle.moment.FavortListAdapter;
import com.nd.circle.mvp.presenter.CirclePresenter;
import com.nd.circle.mvp.view.ICircleView;
import com.nd.circle.utils.UserUtils;
import com.nd.circle.widgets.CircularImage;
import com.nd.circle.widgets.FavortListView;
import com.nd.circle.widgets.LikeMenu;
import com.nd.circle.widgets.MultiImageView;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.utils.common.KeyboardUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.entity.MomentItem;
import com.nd.toy.api.entity.MomentItem.MomentComment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈
 */
public class FragCommentDetail extends BaseFragment implements ICircleView {
    private static final boolean DEBUG = false;

    private CustomTitleView titleView;

    ListView commentListView;
    CommentAdapter commentAdapter;
    LikeMenu actionPopup;


    LinearLayout editTextBody;
    EditText commentEditText;
    private ImageView sendButton;

    private CircularImage avatarImage;
    private TextView nameText;
    private TextView contentText;

    private TextView urlTipText;

    private TextView timeText;
    private TextView deleteButton;

    private ImageView snsButton;
    private FavortListView favortListView;
    private LinearLayout digCommentBody;

    private View anchorView;
    private ViewStub linkOrImgViewStub;
    private View bodyView;

    private FavortListAdapter favortAdapter;

    View footerView;

    /**
     * Posts at most one event. A deletion wins over other changes and is posted with the deleted
     * flag true; if nothing changed, nothing is posted.
     */
    @Override
    public void onDestroy() {
        if (hasDeleted) {
            EventBus.getDefault().post(new MomentChangedEvent(moment, true));
        } else if (hasChanged) {
            EventBus.getDefault().post(new MomentChangedEvent(moment, false));
        }
        super.onDestroy();
    }

    MomentItem moment;
    CirclePresenter commentPresenter;
    private List<MomentComment> comments;
    CommentConfig commentConfig;

    /**
     * The moment goes through Gson under "moment_item", the same key initView reads. The fragment
     * therefore works on a new object, not the caller's, and changes reach the feed only through
     * the event posted in onDestroy.
     */
    public static void start(BaseFragmentActivity activity, MomentItem moment) {
        Bundle args = new Bundle();
        args.putString("moment_item", new Gson().toJson(moment));
        activity.startFragment(FragCommentDetail.class, args);
    }

    @Override
    protected int getLayoutId2() {
        return R2.Layouts.circle_item_detail;
    }

    @Override
    protected void initView(View parentView, final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the arguments that start() puts in place; a fragment opened any other way has no
        // "moment_item" to parse.
        Bundle bundle = getArguments();
        String momentJson = bundle.getString("moment_item");
        moment = new Gson().fromJson(momentJson, MomentItem.class);
        commentPresenter = new CirclePresenter(this);

        // A missing list is replaced by an empty one and stored back on the moment. This way the
        // field, moment.comments and the CommentAdapter all share one list, and the event sent
        // later carries the added comments.
        comments = moment.comments;
        if (comments == null) {
            comments = new ArrayList<MomentComment>();
            moment.comments = comments;
        }

        titleView = (CustomTitleView)findView(R2.Ids.vTitle);
        titleView.setTitle("详情");


        commentListView = (ListView) findView(R2.Ids.commentList);

        initHeaderView();

        commentAdapter = new CommentAdapter(activity, comments, moment);
        favortAdapter = new FavortListAdapter();
        favortListView.setAdapter(favortAdapter);
        commentListView.setAdapter(commentAdapter);

        actionPopup = new LikeMenu(activity);

        // Relies on commentAdapter, favortAdapter and actionPopup, so it must follow their
        // creation.
        bindMoment();

        commentListView.setOnTouchListener(new CommentTouchListener(this));

        editTextBody = (LinearLayout) findView(R2.Ids.editTextBodyLl);

        commentEditText = (EditText) findView(R2.Ids.circleEt);

        sendButton = (ImageView) findView(R2.Ids.sendIv);
        sendButton.setOnClickListener(new CommentSendListener(this));

    }

    /**
     * The header scrolls with the comments because it is a list header, not a fixed view; every
     * header widget is looked up inside it, not in the fragment root.
     */
    private void initHeaderView() {
        View headerView = layoutInflater.inflate(R2.Layouts.circle_item_detail_header, null);
        commentListView.addHeaderView(headerView);

        avatarImage = (CircularImage) headerView.findViewById(R2.Ids.headIv);
        nameText = (TextView) headerView.findViewById(R2.Ids.nameTv);
        contentText = (TextView) headerView.findViewById(R2.Ids.contentTv);

        urlTipText = (TextView) headerView.findViewById(R2.Ids.urlTipTv);

        timeText = (TextView) headerView.findViewById(R2.Ids.timeTv);
        deleteButton = (TextView) headerView.findViewById(R2.Ids.deleteBtn);

        snsButton = (ImageView) headerView.findViewById(R2.Ids.snsBtn);
        favortListView = (FavortListView) headerView.findViewById(R2.Ids.favortListTv);
        digCommentBody = (LinearLayout) headerView.findViewById(R2.Ids.digCommentBody);
        anchorView = headerView.findViewById(R2.Ids.anchor);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A ViewStub can be inflated only once, so exactly one of the two body binders may run for
        // this view.
        linkOrImgViewStub = (ViewStub) findView(R2.Ids.linkOrImgViewStub);
        // config the body
        if (moment.type == 1) {
            bindUrlBody();
        } else {
            bindImageBody();
        }
    }

    /**
     * Requests the page held in the page field for this moment's id; CommentListCallback receives
     * the result.
     */
    final void loadComments() {
        ToyApi.MomentApi.listMomentComments(moment.momentId, page, new CommentListCallback(this));
    }

    private void bindUrlBody() {

        // The layout resource must be set before inflate(), which replaces the stub with that
        // layout.
        linkOrImgViewStub.setLayoutResource(R2.Layouts.viewstub_urlbody);
        linkOrImgViewStub.inflate();
        LinearLayout urlBody = (LinearLayout) findView(R2.Ids.urlBody);
        if (urlBody != null) {
            ImageView urlImage = (ImageView) findView(R2.Ids.urlImageIv);
            TextView urlContent = (TextView) findView(R2.Ids.urlContentTv);
            String imageUrl = moment.linkImg;
            String content = moment.linkTitle;

            ImageLoaderUtils.getInstance().displayImage(imageUrl, urlImage);
            urlContent.setText(content);

            urlBody.setVisibility(View.VISIBLE);
            // This runs in initData, after bindMoment has hidden the tip in initView. The tip
            // therefore stays visible only for link moments.
            urlTipText.setVisibility(View.VISIBLE);
        }
    }

    private void bindImageBody() {
        linkOrImgViewStub.setLayoutResource(R2.Layouts.viewstub_imgbody);
        linkOrImgViewStub.inflate();
        MultiImageView multiImagView = (MultiImageView) findView(R2.Ids.multiImagView);
        List<String> photos = moment.photos;
        // A null or empty photo list hides the image grid instead of showing an empty one.
        if (photos != null && photos.size() > 0) {
            multiImagView.setVisibility(View.VISIBLE);
            multiImagView.setList(photos);
            multiImagView.setOnItemClickListener(photoClickListener);
        } else {
            multiImagView.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the header from the moment and wires its click handlers. It reads moment.user without
     * a null check, so a moment without a user cannot be shown.
     */
    public void bindMoment() {
        String name = moment.user.nickName;
        String headImg = moment.user.icon;
        String content = moment.content;
        String time = DateUtils2.formatTime(moment.createTime);
        List<MsgEntity.User> likes = moment.likes;
        boolean hasLiked = moment.hasFavort();
        moment.hasComment();

        ImageLoaderUtils.getInstance().displayImage(headImg, avatarImage);
        nameText.setText(name);
        timeText.setText(time);

        contentText.setText(content);
        contentText.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);

        // Only the author sees the delete button, but its click listener is set in every case.
        if (UserUtils.isCurrentUser(moment.user.userId)) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        deleteButton.setOnClickListener(new CommentLikeClickListener(this));
        // likes may be null here; onLikeAdded creates the list later and hands it to the adapter.
        favortAdapter.setLikes(likes);

        // digCommentBody and anchorView are kept mutually exclusive: the like strip shows only
        // when the moment has likes, otherwise the anchor takes its place. onLikeAdded and
        // onLikeRemoved keep the same pairing.
        if (hasLiked) {
            digCommentBody.setVisibility(View.VISIBLE);
            anchorView.setVisibility(View.GONE);
        } else {
            digCommentBody.setVisibility(View.GONE);
            anchorView.setVisibility(View.VISIBLE);
        }

        favortListView.setSpanClickListener(new UserSelectCallback(this, likes));

        commentAdapter.setCallback(commentClickListener);

        favortAdapter.refresh();

        // popup window for user interaction
        actionPopup.setActionListener(this.new ActionHandler(0, moment));
        snsButton.setOnClickListener(new LikeToggleListener(this));
        
        urlTipText.setVisibility(View.GONE);
    }

    /**
     * These listeners are created as fields during construction, before initView runs, and each
     * holds a reference to this fragment.
     */
    private MultiImageView.OnImageClickListener photoClickListener = new CommentPhotoClickListener(this);

    private AbsListView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);

    private CommentAdapter.CommentActionCallback commentClickListener = new CommentItemListener(this);

    /**
     * Handles the like/comment popup for the moment. userId is captured once, from the session,
     * when the handler is built.
     */
    private class ActionHandler implements LikeMenu.ActionListener {

        private long lastClickTime = 0;
        private long userId;
        private MomentItem moment;
        private int position;

        public ActionHandler(int position, MomentItem moment) {
            this.userId = UserSession.getUserId();
            this.position = position;
            this.moment = moment;
        }

        @Override
        public void onAction(ActionItem item, int position) {
            switch (position) {
                case 0: // 点赞或取消
                    // Debounce: lastClickTime changes only on accepted clicks. With clicks at 1000
                    // ms and 1500 ms, the second is dropped (500 < 700); a click at 1700 ms is
                    // accepted (700 is not < 700).
                    if (System.currentTimeMillis() - lastClickTime < 700) {
                        return;
                    }
                    lastClickTime = System.currentTimeMillis();

                    if (commentPresenter != null) {
                        String actionType = item.title.toString();
                        // The menu title decides the direction. "赞" sends a like; any other title
                        // sends an unlike for the captured userId.
                        if ("赞".equals(actionType)) {
                            commentPresenter.onLike(moment.momentId, this.position);
                        } else {
                            commentPresenter.onUnlike(moment.momentId, this.position, userId);
                        }
                    }
                    break;
                case 1: // 添加评论
                    if (commentPresenter != null) {
                        // Always opens a public comment on the moment, never a reply to another
                        // comment.
                        CommentConfig commentConfig = new CommentConfig();
                        commentConfig.momentId = moment.momentId;
                        commentConfig.circlePosition = this.position;
                        commentConfig.commentType = CommentConfig.Type.PUBLIC;
                        commentPresenter.onComment(commentConfig);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adds the footer as a non-selectable list item and starts it hidden.
     */
    private void initFooterView() {
        // footer view.
        footerView = layoutInflater.inflate(R2.Layouts.circle_footer_view, null);
        commentListView.addFooterView(footerView, null, false);
        footerView.setVisibility(View.GONE);
    }

    /**
     * Sets both flags before goBack, so the later onDestroy posts a deletion event.
     */
    @Override
    public void onMomentDeleted(long momentId) {
        hasChanged = true;
        hasDeleted = true;
        goBack();
    }

    @Override
    public void onLikeAdded(int position, MsgEntity.User user) {
        // Marked as changed even when user is null and nothing is added.
        hasChanged = true;
        if (user != null) {
            // A moment that arrives without a likes list gets one here, shared with the adapter.
            if (moment.likes == null) {
                moment.likes = new ArrayList<MsgEntity.User>();
                favortAdapter.setLikes(moment.likes);
                favortListView.setSpanClickListener(new UserSelectCallback(this, moment.likes));
            }
            // Appends the user to the same list the adapter holds, so refresh() shows the new
            // entry.
            moment.likes.add(user);
            favortAdapter.refresh();
            digCommentBody.setVisibility(View.VISIBLE);
            anchorView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLikeRemoved(int position, long userId) {
        hasChanged = true;
        // Removes only the first entry whose userId matches; a missing user leaves the list
        // unchanged.
        List<MsgEntity.User> likes = moment.likes;
        for (int index = 0; index < likes.size(); index++) {
            MsgEntity.User user = likes.get(index);
            if (userId == user.userId) {
                likes.remove(index);
                favortAdapter.refresh();
                break;
            }
        }

        // Checked even when nothing was removed, so an already empty list also hides the like
        // strip.
        if (likes.size() == 0) {
            digCommentBody.setVisibility(View.GONE);
            anchorView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCommentAdded(int position, MomentComment comment) {
        hasChanged = true;
        // The input text is cleared whether or not a comment came back.
        if (comment != null) {
            comments.add(comment);
            commentAdapter.notifyDataSetChanged();
        }
        commentEditText.setText("");
    }

    @Override
    public void onCommentRemoved(int position, long commentId) {
        hasChanged = true;
        // Matches by comment id and removes only the first match. The removal goes into the list
        // shared with the adapter and the moment.
        for (int index = 0; index < comments.size(); index++) {
            MomentComment comment = comments.get(index);
            if (commentId == comment.id) {
                comments.remove(index);
                commentAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Comment paging state; loadComments sends page, which starts at 1.
     */
    int page = 1;
    boolean hasMore = true;

    /**
     * Stores config for the send listener and shows or hides the input bar. When shown, the hint
     * names the reply target if there is one; otherwise, or when the target has no nickname, the
     * generic hint is used.
     */
    @Override
    public void onCommentConfigChanged(int visibility, CommentConfig config) {
        this.commentConfig = config;
        editTextBody.setVisibility(visibility);

        if (View.VISIBLE == visibility) {
            commentEditText.requestFocus();

            if (config != null && config.commentType == CommentConfig.Type.REPLY) {
                MsgEntity.User toUser = config.replyUser;
                if (toUser == null || TextUtils.isEmpty(toUser.nickName)) {
                    commentEditText.setHint("说点什么");
                } else {
                    commentEditText.setHint("回复" + toUser.nickName);
                }
            } else {
                commentEditText.setHint("说点什么");
            }

            KeyboardUtils.showSoftInput(commentEditText.getContext(), commentEditText);
        } else if (View.GONE == visibility) {
            // hide soft input
            KeyboardUtils.hideSoftInput(commentEditText.getContext(), commentEditText);
        }
    }
    /**
     * Set by the presenter callbacks and read only in onDestroy.
     */
    private boolean hasChanged = false;
    private boolean hasDeleted = false;
}
