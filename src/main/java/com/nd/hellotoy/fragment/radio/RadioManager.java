/*
 * Singleton that sends message, comment and subscription requests through ToyApi and holds the
 * in-memory subscription list. Each request method creates a callback bound to this manager. When
 * the reply arrives, that callback passes a ResultCode to whichever detail, list or comment
 * listener is set at that moment, so a screen sets itself as listener during setup and clears the
 * slot when it is destroyed. The items list is filled by the load callbacks and changed through
 * the add, remove and query helpers, which match entries by fmId or by name.
 */
package com.nd.hellotoy.fragment.radio;

import android.text.TextUtils;

import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity.FmDetail;
import com.nd.toy.api.interaction.CommentListApi.CommentListResponse;
import com.nd.toy.api.interaction.ReplyListApi.ReplyListResponse;
import com.nd.toy.api.ToyApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 电台请求与订阅列表管理
 */
public class RadioManager {

    /**
     * Request code the album list uses when it opens a program's detail and expects a result.
     */
    public static int REQUEST_CODE = 1111;
    public static String FM_ID_KEY = "fm_id";
    public static String MEDIA_ID_KEY = "media_id";
    public static String COMMENT_COUNT_KEY = "comment_count";
    public static String ADD_LIKE_COUNT_KEY = "add_like_count";
    public static String IS_LIKE_KEY = "is_like";

    /**
     * 响应结果码
     */
    public static final class ResultCode {
        /**
         * Listeners check for SUCCESS and treat any other value as failure.
         */
        static final int SUCCESS = 0;
        static final int FAILURE = 1;
    }

    public interface DetailResultListener {
        void onDetailResult(int result, CommentListResponse response);
    }

    public interface ListResultListener {
        void onListResult(int result, ReplyListResponse response);
    }
    // FragRadioComment的监听器
    public interface CommentResultListener {
        void onCommentResult(int result);
    }

    // 单例模式
    private static RadioManager instance = null;
    /**
     * Creates the shared instance on the first call and checks again inside the class lock, so two
     * threads that race on the first call do not both create one.
     */
    public static RadioManager getInstance() {
        if (instance == null) {
            synchronized (RadioManager.class) {
                if (instance == null) {
                    instance = new RadioManager();
                }
            }
        }
        return instance;
    }

    // 成员
    DetailResultListener detailListener;
    /**
     * Each listener is a single slot, so setting a new one replaces the old one. Callbacks read
     * the slot only when a response arrives.
     */
    ListResultListener listListener;
    CommentResultListener commentListener;
    /**
     * Subscribed albums; containsItem, containsId and getItemTime answer from this list by fmId.
     */
    ArrayList<FmDetail> items;

    public RadioManager() {
        items = new ArrayList<FmDetail>();
    }

    /**
     * 设置监听器
     */
    public void setDetailListener(DetailResultListener detailListener) {
        this.detailListener = detailListener;
    }
    public void setListListener(ListResultListener listListener) {
        this.listListener = listListener;
    }
    public void setCommentListener(CommentResultListener commentListener) {
        this.commentListener = commentListener;
    }

    /**
     * 分页请求详情数据
     */
    public void requestDetail(long mediaId, int page, int resultsPerPage) {
        // The reply reaches detailListener through DetailFetchCallback, and page and size are
        // passed on unchanged.
        ToyApi.MessageApi.sendMessage(mediaId, page, resultsPerPage,
                new DetailFetchCallback(this));
    }

    /**
     * 分页请求列表数据
     */
    public void requestList(long mediaId, int page, int resultsPerPage) {
        // The reply reaches listListener through ListFetchCallback, and page and size are passed
        // on unchanged.
        ToyApi.MessageApi.searchMessages(mediaId, page, resultsPerPage,
                new ListFetchCallback(this));
    }

    /**
     * 提交评论数据
     */
    public void submitComment(long videoId, String str) {
        // The outcome reaches commentListener as SUCCESS or FAILURE.
        ToyApi.MessageApi.replyMessage(videoId, str,
                new CommentResultCallback(this));
    }

    /**
     * 加载当前用户的订阅列表
     */
    @SuppressWarnings("unused")
    private void loadPlaylist() {
        // A toy id of 0 means no toy is bound, so nothing is loaded.
        if (UserSession.getCurrentToyId() != 0) {
            // FavoritesLoadCallback replaces items with the loaded list.
            ToyApi.MessageApi.listUnreadMessages(UserSession.getCurrentToyId(), new FavoritesLoadCallback(this));
        }
    }

    /**
     * 清空订阅列表
     */
    public void clearItems() {
        // The album list load calls this first, so a new response replaces the held list instead
        // of adding to it.
        if (items != null) {
            items.clear();
        }
    }

    /**
     * 添加多个订阅
     */
    public void addItems(List<FmDetail> items) {
        if (items != null) {
            // Appends the items as given. Unlike addItem, it does not skip entries whose fmId is
            // already held.
            this.items.addAll(items);
        }
    }

    /**
     * 添加单个订阅, 已存在相同id时忽略
     */
    public void addItem(FmDetail item) {
        if (item != null) {
            // Linear scan by fmId. For example, if items hold fmIds 3 and 7, adding another item
            // with fmId 7 does nothing, even if its other fields differ.
            for (FmDetail e : items) {
                if (e != null && e.fmId == item.fmId) {
                    return;
                }
            }
            items.add(item);
        }
    }

    /**
     * 移除指定订阅
     */
    public void removeItem(FmDetail item) {
        // Matching here uses the list's own contains and remove, not fmId; removeItemById is the
        // variant that matches by fmId.
        if (item != null && items.contains(item)) {
            items.remove(item);
        }
    }

    /**
     * 移除指定id的订阅
     */
    public void removeItemById(long id) {
        for (FmDetail item : items) {
            if (item != null && item.fmId == id) {
                // Stops at the first match, so only one entry is removed. Breaking also stops the
                // loop from going on over a list that has just changed, which would fail with a
                // ConcurrentModificationException.
                removeItem(item);
                break;
            }
        }
    }

    /**
     * 移除指定名字的item
     */
    public void removeItemByName(String title) {
        // A null or empty title removes nothing.
        if (TextUtils.isEmpty(title)) {
            return;
        }
        for (FmDetail item : items) {
            // Only the first entry whose name equals title exactly is removed.
            if (item != null && title.equals(item.name)) {
                removeItem(item);
                break;
            }
        }
    }

    /**
     * 是否已订阅
     */
    public boolean containsItem(FmDetail item) {
        // Returns true on the first fmId match, and false for a null item. Unlike addItem, entries
        // are read without a null check, so the list must hold no nulls.
        boolean contains = false;
        if (item != null) {
            final int len = items.size();
            for (int i = 0; i < len; i++) {
                if (item.fmId == items.get(i).fmId) {
                    return true;
                }
            }
        }
        return contains;
    }

    /**
     * 获取已订阅项的时间, 未订阅时返回传入项的时间
     */
    public long getItemTime(FmDetail item) {
        // item must not be null. For example, an item with playTime 30 that is not held returns
        // 30; if a held entry has the same fmId and playTime 45, the result is 45.
        long time = item.playTime;
        final int len = items.size();
        for (int i = 0; i < len; i++) {
            if (item.fmId == items.get(i).fmId) {
                time = items.get(i).playTime;
                break;
            }
        }
        return time;
    }

    /**
     * 是否包含id
     */
    public boolean containsId(long id) {
        boolean contains = false;
        // Ids of 0 or less are never treated as held, so containsId(0) is false even if an entry
        // has fmId 0.
        if (id > 0) {
            final int len = items.size();
            for (int i = 0; i < len; i++) {
                if (id == items.get(i).fmId) {
                    return true;
                }
            }
        }
        return contains;
    }

}
