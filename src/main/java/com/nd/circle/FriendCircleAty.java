/*
 * Main feed of moments: a pull-to-refresh ListView with a profile header (cover, avatar,
 * nickname), a hidden footer and one shared comment input bar. Pages are fetched through cursorId,
 * and a cursor of -1 restarts from the top. Presenter callbacks find the moment by adapter
 * position or id, change its lists in place and notify the adapter. MomentUpdateListener is
 * registered on EventBus in initView and unregistered in onDestroy; it applies edits made on the
 * detail screen. When the input bar opens, scrollToComment measures the target item, and
 * computeCommentOffset turns those heights into a scroll offset.
 */
package com.nd.circle;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver.OnGlobalLayoutListener;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cy.imagelib.ImageLoaderUtils;
import com.cy.widgetlibrary.base.BaseFragmentActivity;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.base.ResourceUtils;
import com.nd.hellotoy.event.BusEventListener;
import com.nd.circle.bean.CommentConfig;
import com.nd.circle.listener.SwipeScrollListener;
import com.nd.circle.mvp.presenter.CirclePresenter;
import com.nd.circle.mvp.view.ICircleView;
import com.nd.circle.moment.MomentAdapter;
import com.nd.circle.widgets.CommentListView;
import com.nd.hellotoy.utils.binding.IconManager;
import com.nd.hellotoy.utils.binding.ImageUtils;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.hellotoy.utils.common.KeyboardUtils;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.entity.MomentItem;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 朋友圈
 */
public class FriendCircleAty extends BaseFragmentActivity implements OnRefreshListener, ICircleView {
    /**
     * log tag
     */
    protected static final String TAG = FriendCircleAty.class.getSimpleName();

    /**
     * Request code for the publish screen; onActivityResult adds the new moment only when this
     * code comes back with RESULT_OK.
     */
    private static final int CODE_REQ_ADD = 100;

    private CustomTitleView titleView;
    LinearLayout editBody;

    private ImageView sendButton;
    EditText commentEditText;

    boolean hasMore = true;
    /**
     * Pixel heights combined in computeCommentOffset; this class reads them but does not assign
     * them.
     */
    int windowHeight, bottomHeight, titleBarHeight;
    /**
     * Height of the moment item, plus any visible header when it is the first moment, measured by
     * the last scrollToComment.
     */
    private int itemHeight;
    /**
     * Space below the replied-to comment inside its moment item; computeCommentOffset adds it only
     * for replies.
     */
    private int replyOffset;

    /**
     * 下拉刷新控件
     */
    SwipeRefreshLayout refreshLayout;
    /**
     * ListView 内容显示
     */
    ListView listView;
    /**
     * 封面图
     */
    ImageView coverImage;
    private ImageView avatarImage;
    private TextView nickText;

    MomentAdapter adapter;

    View footerView;

    TextView emptyView;

    /**
     * Created with the activity but active only between the register call in initView and the
     * unregister call in onDestroy.
     */
    private BusEventListener.MainThreadListener busListener = new MomentUpdateListener(this);

    @Override
    protected int getLayoutResId() {
        return R.layout.friend_circle;
    }

    List<MomentItem> moments = new ArrayList<MomentItem>();

    CirclePresenter commentPresenter;
    CommentConfig commentConfig;
    @Override
    protected void initView() {
        // Created first because the adapter's action listener is set to this presenter.
        commentPresenter = new CirclePresenter(this);

        titleView = (CustomTitleView) findViewById(R.id.vTitle);
        titleView.setTitle("亲子秀");
        titleView.setTxtRightIcon(R.drawable.icon_camera);
        titleView.setTxtRightClickListener(new PublishClickListener(this));


        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.mRefreshLayout);
        listView = (ListView) findViewById(R.id.circleLv);
        emptyView = (TextView) findView(R.id.emptyView);
        // 列表头
        View headerView = getLayoutInflater().inflate(R.layout.header, null);
        // The header's widgets are bound before it is added; the footer follows, and both go in
        // before setAdapter.
        bindHeader(headerView);
        listView.addHeaderView(headerView);

        initFooter();

        // SwipeRefreshLayout gets scroll events through this wrapper, which also forwards them to
        // scrollListener.
        listView.setOnScrollListener(new SwipeScrollListener(refreshLayout, scrollListener));
        listView.setOnTouchListener(new HideCommentTouchListener(this));

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        adapter = new MomentAdapter(this, moments);
        adapter.setActionListener(commentPresenter);
        listView.setAdapter(adapter);

        editBody = (LinearLayout) findViewById(R.id.editTextBodyLl);

        commentEditText = (EditText) findViewById(R.id.circleEt);

        sendButton = (ImageView) findViewById(R.id.sendIv);
        sendButton.setOnClickListener(new SendCommentClickListener(this));

        // Two tasks are posted with delays of 100 ms and 1500 ms, so the second runs about 1.4 s
        // after the first.
        registerLayoutListener();
        ResourceUtils.postDelayed(new RefreshStartRunnable(this), 100);
        ResourceUtils.postDelayed(new RefreshStopRunnable(this), 1500);

        EventBus.getDefault().register(busListener);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(busListener);
        super.onDestroy();
    }

    /**
     * Refreshes the header from the session when returning to the screen. A field changes only if
     * it differs from the cached user and the new value is non-empty: a cached icon "a" with
     * session icon "b" shows "b", while an empty session icon keeps "a".
     */
    @Override
    public void onResume(){
        super.onResume();
        MsgEntity.User localUser = UserSession.getCurrentUser();
        if(currentUser == null) {
            loadCurrentUser();
        } else {
            if (!isSameString(currentUser.icon, localUser.icon) && !TextUtils.isEmpty(localUser.icon)) {
                ImageLoaderUtils.getInstance().displayImage(localUser.icon, avatarImage);
                currentUser.icon = localUser.icon;
            }

            if (!isSameString(currentUser.nickName, localUser.nickName) && !TextUtils.isEmpty(localUser.nickName)) {
                nickText.setText(localUser.nickName);
                currentUser.nickName = localUser.nickName;
            }
        }
    }

    /**
     * Null-safe equality: two nulls are equal, and null never equals a non-null string.
     */
    private boolean isSameString(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    /**
     * Replaces the cached user with the session user. Empty icon or nickname values leave the
     * current header views unchanged.
     */
    private void loadCurrentUser() {
        currentUser = UserSession.getCurrentUser();  // 获取当前用户
        String headImage = currentUser.icon;
        if (!TextUtils.isEmpty(headImage)) {
            ImageLoaderUtils.getInstance().displayImage(headImage, avatarImage);
        }

        if (!TextUtils.isEmpty(currentUser.nickName)) {
            nickText.setText(currentUser.nickName);
        }
    }
    
    /**
     * Binds the header widgets and the user. The cover URL stored in the session is shown at once,
     * and the same URL is passed to the server-version callback.
     */
    private void bindHeader(View context) {
        coverImage = ((ImageView) context.findViewById(R.id.cover));
        avatarImage = (ImageView) context.findViewById(R.id.userAvatar);
        currentUser = UserSession.getCurrentUser();  // 获取当前用户
        nickText = (TextView) context.findViewById(R.id.userNick);
        loadCurrentUser();
        avatarImage.setOnClickListener(new OpenPersonalInfoListener(this));
        coverImage.setOnClickListener(new ChangeCoverClickListener(this));
        
        String coverUrl = UserSession.getCoverUrl();
        if(!TextUtils.isEmpty(coverUrl)) {
            ImageLoaderUtils.getInstance().displayImage(coverUrl, coverImage);
        }

        ToyApi.UserApi.getServerVersion(new BackgroundUpdateCallback(this, coverUrl));
        
    }

    private void initFooter() {
        // footer view
        footerView = getLayoutInflater().inflate(R.layout.circle_footer_view, null);
        listView.addFooterView(footerView, null, false);
        footerView.setVisibility(View.GONE);
    }

    /**
     * The first load uses the initial cursorId of -1, so it starts from the newest moments.
     */
    @Override
    protected void initData() {
        fetchMoments();
    }

    /**
     * Reads the platform "status_bar_height" dimension; returns 0 when the resource is not found.
     */
    final int getStatusBarHeight() {
        /**
         * get the status bar height
         */
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * A global layout listener on refreshLayout, which fires on every layout pass, including when
     * the soft keyboard resizes the window.
     */
    private void registerLayoutListener() {
        OnGlobalLayoutListener keyboardLayoutListener = new KeyboardLayoutListener(this);
        refreshLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
    }

    private MsgEntity.User currentUser = null;

    /**
     * Feed paging and publish state: -1 means no cursor yet, and latestCreateTime is updated when
     * a new moment is published.
     */
    long cursorId = -1;
    long latestCreateTime = -1;
    int lastItemIndex = 0;

    private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

    long lastLoadTime = 0;

    /**
     * Resets paging before fetching, so the callback treats the result as a fresh first page. The
     * spinner is stopped by a task posted 1500 ms later on this thread's Handler.
     */
    @Override
    public void onRefresh() {
        cursorId = -1;
        hasMore = true;
        fetchMoments();
        new Handler().postDelayed(new StopRefreshTask(this), 1500);
    }

    /**
     * Sends the paging cursor through MomentApi.likeMoment with -1 as its first argument;
     * MomentListCallback handles the reply.
     */
    final void fetchMoments() {
        ToyApi.MomentApi.likeMoment(-1, cursorId, new MomentListCallback(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press of a held key is handled here. If the input bar is open, back
        // closes it and is consumed; otherwise the default back handling runs.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            boolean handled = false;
            if (editBody != null && editBody.getVisibility() == View.VISIBLE) {
                editBody.setVisibility(View.GONE);
                handled = true;
            }
            return handled ? true : super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onMomentDeleted(long momentId) {
        // Removes only the first moment with that id.
        List<MomentItem> list = adapter.getItems();
        for (int index = 0; index < list.size(); index++) {
            if (momentId == list.get(index).momentId) {
                list.remove(index);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onLikeAdded(int position, MsgEntity.User user) {
        if (user != null) {
            // position indexes the adapter's item list, headers not counted. The moment's likes
            // list must already exist.
            adapter.getItems().get(position).likes.add(user);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLikeRemoved(int position, long userId) {
        // Removes the first like from this user in the moment at that position, then refreshes.
        List<MsgEntity.User> likes = adapter.getItems().get(position).likes;
        for (int index = 0; index < likes.size(); index++) {
            if (userId == likes.get(index).userId) {
                likes.remove(index);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onCommentAdded(int position, MomentItem.MomentComment comment) {
        if (comment != null) {
            // The moment's comments list must be non-null; the input text is cleared even when
            // comment is null.
            adapter.getItems().get(position).comments.add(comment);
            adapter.notifyDataSetChanged();
        }
        commentEditText.setText("");
    }

    @Override
    public void onCommentRemoved(int position, long commentId) {
        // Removes the first comment with that id from the moment at position.
        List<MomentItem.MomentComment> comments = adapter.getItems().get(position).comments;
        for (int index = 0; index < comments.size(); index++) {
            if (commentId == comments.get(index).id) {
                comments.remove(index);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onCommentConfigChanged(int visibility, CommentConfig config) {
        commentConfig = config;
        editBody.setVisibility(visibility);
        // Runs before the bar's state is checked, so hiding the bar also measures, unless config
        // is null.
        scrollToComment(config);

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
     * get the comment friendly offset
     *
     * @param commentConfig
     * @return just move friendly for the screen
     */
    int computeCommentOffset(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return 0;
        }
        int offset = (windowHeight - itemHeight) - titleBarHeight - bottomHeight;
        if (commentConfig.commentType == CommentConfig.Type.REPLY) {
            offset += replyOffset;
        }
        return offset;
    }

    /**
     * get the item height and the comment offset
     * @param commentConfig
     */
    private void scrollToComment(CommentConfig commentConfig) {
        if (commentConfig == null) {
            return;
        }

        // scroll to the center for current comment item
        int headerCount = listView.getHeaderViewsCount();
        int firstPos = listView.getFirstVisiblePosition();
        int itemIndex = commentConfig.circlePosition + headerCount - firstPos;

        // the current moment item
        View itemView = listView.getChildAt(itemIndex);
        if (itemView != null) {
            itemHeight = itemView.getHeight(); // store the item height

            // the header height + the top visible item height
            if (headerCount > 0 && firstPos < headerCount && commentConfig.circlePosition == 0) {
                for (int pos = firstPos; pos < headerCount; pos++) {
                    View child = listView.getChildAt(pos);
                    itemHeight += child.getHeight();
                }
            }
        }

        if (itemView != null && commentConfig.commentType == CommentConfig.Type.REPLY) {
            // itemView can be null when the moment is scrolled off screen; the reply branch is
            // then skipped.
            CommentListView commentList = (CommentListView) itemView.findViewById(R.id.commentList);
            if (commentList != null) {
                // current comment item
                View commentItem = commentList.getChildAt(commentConfig.commentPosition);
                if (commentItem != null) {
                    // Reset only when the comment view exists; otherwise the previous replyOffset
                    // is kept.
                    replyOffset = 0;
                    do {
                        int bottom = commentItem.getBottom();
                        commentItem = (View) commentItem.getParent();
                        if (commentItem != null) {
                            replyOffset = replyOffset + commentItem.getHeight() - bottom;
                        }
                    } while (commentItem != null && commentItem != itemView);
                }
            }
        }
    }

    /**
     * 朋友圈发布回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 添加朋友圈
         */
        if (requestCode == CODE_REQ_ADD && resultCode == BaseFragmentActivity.RESULT_OK) {
            // The publish screen returns the moment as a Serializable extra; the detail screen
            // instead passes it as JSON.
            MomentItem moment = (MomentItem) data.getSerializableExtra("moment_item");
            latestCreateTime = moment.createTime;
            ToyApi.UserApi.registerDevice(latestCreateTime);

            UserSession.setLastMomentTime(moment.createTime);
            adapter.addItemToTop(moment);
            adapter.notifyDataSetChanged();
        }
        // Every result is also passed to ImageUtils with its request code, including the publish
        // result handled above.
        ImageUtils.handleActivityResult(activity, requestCode, resultCode, data, new ImageSaveCallback(this, requestCode));
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends the chosen cover file through IconManager.downloadIcon; CoverUploadCallback receives
     * the outcome.
     */
    void uploadCover(File coverFile) {
        IconManager.getInstance().downloadIcon(coverFile, new CoverUploadCallback(this));
    }
}
