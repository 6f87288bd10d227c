/*
 * Exposes the toy service's client calls as static methods grouped into nested final classes, with
 * most methods building a new request object and handing it the caller's arguments and callback.
 * Results come back through the supplied callback rather than a return value, except getDeviceId
 * and hashValue, which return the built string directly. The only outside state read here is
 * AppConfig.isBrandedBuild, which picks branded constants, and SessionManager's login flag, which
 * gates one call. Several methods join id lists into a comma-separated string before sending.
 * Others pin fixed arguments such as a mode, page size or media type that callers never pass.
 */
package com.nd.toy.api;

import cn.nd.httpcloud.async.abs.AsyncCallback;
import cn.nd.httpcloud.async.abs.AsyncTaskCallback;
import cn.nd.httpcloud.async.user.LoginRequest;
import cn.nd.httpcloud.model.UserInfo;
import cn.nd.httpcloud.user.SessionManager;
import com.nd.base.AppConfig;
import com.nd.toy.api.entity.MomentItem;
import com.nd.toy.api.net.Md5Util;
import com.nd.toy.api.album.ErrorMessages;
import com.nd.toy.api.alarm.AlarmDeleteApi;
import com.nd.toy.api.alarm.AlarmListApi;
import com.nd.toy.api.alarm.AlarmListByToyApi;
import com.nd.toy.api.alarm.AlarmSetApi;
import com.nd.toy.api.alarm.AlarmUpdateApi;
import com.nd.toy.api.alarm.EventAddApi;
import com.nd.toy.api.alarm.EventListApi;
import com.nd.toy.api.alarm.EventRemoveApi;
import com.nd.toy.api.alarm.EventUpdateApi;
import com.nd.toy.api.album.request.AddMediaToAlbum;
import com.nd.toy.api.album.request.CreateAlbum;
import com.nd.toy.api.album.request.DeleteAlbum;
import com.nd.toy.api.album.request.ListAlbumMedia;
import com.nd.toy.api.album.request.ListAlbums;
import com.nd.toy.api.album.request.ListMyAlbums;
import com.nd.toy.api.album.request.QueryAlbums;
import com.nd.toy.api.album.request.RemoveMediaFromAlbum;
import com.nd.toy.api.album.request.SearchAlbums;
import com.nd.toy.api.album.request.UpdateAlbum;
import com.nd.toy.api.favorite.AudioMessageApi;
import com.nd.toy.api.favorite.FavoriteAdder;
import com.nd.toy.api.favorite.FavoriteGetter;
import com.nd.toy.api.favorite.FavoriteLister;
import com.nd.toy.api.favorite.FavoriteMailLister;
import com.nd.toy.api.favorite.FavoriteRemover;
import com.nd.toy.api.favorite.FavoriteUpdater;
import com.nd.toy.api.favorite.GreetingPraiseApi;
import com.nd.toy.api.favorite.GroupMessageApi;
import com.nd.toy.api.favorite.IdListApi;
import com.nd.toy.api.favorite.PraiseStatsApi;
import com.nd.toy.api.favorite.TimeRangeMessagesApi;
import com.nd.toy.api.friend2.BlacklistFetch;
import com.nd.toy.api.friend2.FriendApply;
import com.nd.toy.api.friend2.FriendApplyReply;
import com.nd.toy.api.friend2.FriendListFetch;
import com.nd.toy.api.friend2.FriendProfileUpdate;
import com.nd.toy.api.friend2.FriendRemove;
import com.nd.toy.api.group.GroupAnnouncement;
import com.nd.toy.api.group.GroupApplyReview;
import com.nd.toy.api.group.GroupByIdFetcher;
import com.nd.toy.api.group.GroupByIdSingleFetcher;
import com.nd.toy.api.group.GroupCreate;
import com.nd.toy.api.group.GroupCreator;
import com.nd.toy.api.group.GroupDetailFetcher;
import com.nd.toy.api.group.GroupDisband;
import com.nd.toy.api.group.GroupExit;
import com.nd.toy.api.group.GroupExiter;
import com.nd.toy.api.group.GroupInviteUser;
import com.nd.toy.api.group.GroupJoin;
import com.nd.toy.api.group.GroupMemberFetcher;
import com.nd.toy.api.image.CommentDelete;
import com.nd.toy.api.image.CommentList;
import com.nd.toy.api.image.CommentPost;
import com.nd.toy.api.image.MomentDelete;
import com.nd.toy.api.image.MomentGet;
import com.nd.toy.api.image.MomentLike;
import com.nd.toy.api.image.MomentList;
import com.nd.toy.api.image.MomentPublish;
import com.nd.toy.api.interaction.CommentListApi;
import com.nd.toy.api.interaction.FavoriteStatusApi;
import com.nd.toy.api.interaction.FmListApi;
import com.nd.toy.api.interaction.FmLookupApi;
import com.nd.toy.api.interaction.LikeStatusApi;
import com.nd.toy.api.interaction.PlayCountApi;
import com.nd.toy.api.interaction.PlayRecordApi;
import com.nd.toy.api.interaction.ReplyListApi;
import com.nd.toy.api.interaction.ReplyPostApi;
import com.nd.toy.api.interaction.ToyFmAttachApi;
import com.nd.toy.api.interaction.ToyFmListApi;
import com.nd.toy.api.media.AddMediaApi;
import com.nd.toy.api.media.MediaDeleteApi;
import com.nd.toy.api.media.MediaPageApi;
import com.nd.toy.api.media.MediaPageListApi;
import com.nd.toy.api.media.MsgListByIdsApi;
import com.nd.toy.api.media.SearchMediaApi;
import com.nd.toy.api.media.ToyMediaListApi;
import com.nd.toy.api.misc.ChangePasswordApi;
import com.nd.toy.api.misc.ClearPushIdApi;
import com.nd.toy.api.misc.DeviceInfoApi;
import com.nd.toy.api.misc.JpushIdApi;
import com.nd.toy.api.misc.KeyValueApi;
import com.nd.toy.api.misc.LoginApi;
import com.nd.toy.api.misc.MessageListApi;
import com.nd.toy.api.misc.PhoneActionApi;
import com.nd.toy.api.misc.RpcRequest;
import com.nd.toy.api.misc.SessionRpcRequest;
import com.nd.toy.api.misc.ThirdPartyLoginApi;
import com.nd.toy.api.misc.UploadUrlApi;
import com.nd.toy.api.misc.UserInfoApi;
import com.nd.toy.api.misc.UserListApi;
import com.nd.toy.api.misc.UserNameApi;
import com.nd.toy.api.nearby.NearbyUsers;
import com.nd.toy.api.post.PostList;
import com.nd.toy.api.post.PublishContent;
import com.nd.toy.api.post.UserInfoQuery;
import com.nd.toy.api.post.UserStatusCheck;
import com.nd.toy.api.request.AlbumMediaApi;
import com.nd.toy.api.request.AlbumMediaApi2;
import com.nd.toy.api.request.AlbumMediaListRequest;
import com.nd.toy.api.request.BindToyContentRequest;
import com.nd.toy.api.request.BindToyRequest;
import com.nd.toy.api.request.ContactListApi;
import com.nd.toy.api.request.ContentRequest;
import com.nd.toy.api.request.DeleteMediaApi;
import com.nd.toy.api.request.DownloadStatusRequest;
import com.nd.toy.api.request.GetToysByIdsRequest;
import com.nd.toy.api.request.GmailListRequest;
import com.nd.toy.api.request.KeyValueRequest;
import com.nd.toy.api.request.MediaActionRequest;
import com.nd.toy.api.request.MediaDetailRequest;
import com.nd.toy.api.request.MediaPageRequest;
import com.nd.toy.api.request.MediaRequest;
import com.nd.toy.api.request.MediaTypeRequest;
import com.nd.toy.api.request.MemberListApi;
import com.nd.toy.api.request.MessageListRequest;
import com.nd.toy.api.request.OnlineStatusApi;
import com.nd.toy.api.request.OnlineStatusApi2;
import com.nd.toy.api.request.PageListApi;
import com.nd.toy.api.request.PhoneLookupApi;
import com.nd.toy.api.request.SetToyInfoApi;
import com.nd.toy.api.request.ThemeInfoApi;
import com.nd.toy.api.request.ToyDetailApi;
import com.nd.toy.api.request.ToyKeysApi;
import com.nd.toy.api.request.ToyMsgListApi;
import com.nd.toy.api.request.ToyOffsetApi;
import com.nd.toy.api.request.ToyPropertyApi;
import com.nd.toy.api.request.ToyStatusRequest;
import com.nd.toy.api.request.ToyThemeApi;
import com.nd.toy.api.request.ToyVersionApi;
import com.nd.toy.api.request.TrpListApi;
import com.nd.toy.api.request.UpdateToyVersionApi;
import com.nd.toy.api.media.album.AddMediaToAlbumRequest;
import com.nd.toy.api.media.album.AlbumDetailRequest;
import com.nd.toy.api.media.album.DeleteMediaRequest;
import com.nd.toy.api.media.album.MediaBatchInfoRequest;
import com.nd.toy.api.media.album.MediaDownloadRequest;
import com.nd.toy.api.media.album.MediaListRequest;
import com.nd.toy.api.toy.ApplyList;
import com.nd.toy.api.toy.ApplyReply;
import com.nd.toy.api.toy.MemberKick;
import com.nd.toy.api.toy.MemberList;
import com.nd.toy.api.toy.ToyApply;
import com.nd.toy.api.toy.ToyQuit;
import com.nd.toy.api.toymsg.RemoveItemsApi;
import com.nd.toy.api.toymsg.TargetItemsApi;
import com.nd.toy.api.toymsg.ToyIndexApi;
import com.nd.toy.api.toymsg.ToyItemsApi;
import com.nd.toy.api.toymsg.ToyMessagesApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point for the toy service API.
 */
public final class ToyApi {

    /**
     * Passes the level unchanged to ErrorMessages.showError and stores nothing in ToyApi, so any
     * range check on the level happens there.
     */
    public static void setLogLevel(int level) {
        ErrorMessages.showError(level);
    }

    /**
     * Four public int constants that callers can compare against; any comparison elsewhere depends
     * on these exact values, so changing one changes its meaning everywhere.
     */
    public static final class ResultCodes {
        public static final int CODE_PRIMARY   = 0x83F;
        public static final int CODE_SECONDARY = 0x843;
        public static final int CODE_TERTIARY  = 0x844;
        public static final int CODE_QUATERNARY = 0x846;
    }

    /**
     * Account, session and device calls, each delegating to one request class from the misc
     * package or to the httpcloud LoginRequest.
     */
    public static final class UserApi {

        /**
         * Sends the single userId to UserListApi.fetchUsers; the one User result arrives through
         * the adapter.
         */
        public static void getUser(long userId, ResultAdapter<MsgEntity.User> callback) {
            new UserListApi().fetchUsers(userId, callback);
        }

        /**
         * Stores userId as its decimal string (42 becomes "42") under the fixed key "Feizhuxia".
         * It uses a NoOpCallback, so the caller gets no success or failure signal.
         */
        public static void registerDevice(long userId) {
            new KeyValueApi().saveKeyValue("Feizhuxia", String.valueOf(userId), new NoOpCallback());
        }

        /**
         * Shares MessageListApi.fetchMessages with getServerVersion; only the wrapper differs,
         * UserIdCallback here, so a change to fetchMessages affects both methods.
         */
        public static void getServerTime(ProgressCallback<Long> callback) {
            new MessageListApi().fetchMessages(new UserIdCallback(callback));
        }

        /**
         * Saves path under the fixed key "circle_cover" through the same KeyValueApi.saveKeyValue
         * as registerDevice, but passes the caller's AsyncCallback through directly.
         */
        public static void uploadCover(String path, AsyncCallback callback) {
            new KeyValueApi().saveKeyValue("circle_cover", path, callback);
        }

        /**
         * Same fetchMessages call as getServerTime, with the callback wrapped in
         * CircleCoverCallback; the String delivered is whatever that wrapper produces.
         */
        public static void getServerVersion(ProgressCallback<String> callback) {
            new MessageListApi().fetchMessages(new CircleCoverCallback(callback));
        }

        /**
         * Converts userId to a decimal string and passes null as the second argument to
         * updateUserName. ForwardingCallback adapts the response to the Callback interface
         * declared below.
         */
        public static void getUserInfo(long userId, final Callback callback) {
            new UserNameApi().updateUserName(String.valueOf(userId), null, new ForwardingCallback(callback));
        }

        /**
         * Returns at once the string built by a new SessionRpcRequest; no callback is involved.
         */
        public static String getDeviceId() {
            return new SessionRpcRequest().buildRequest();
        }

        /**
         * Returns at once the string RpcRequest.buildRequest makes from value, with no callback.
         */
        public static String hashValue(String value) {
            return new RpcRequest().buildRequest(value);
        }

        /**
         * Passes the four strings to LoginApi.login in the order received; the Long result comes
         * back through the adapter.
         */
        public static void bindAccount(String param1, String param2, String param3, String param4, ResultAdapter<Long> callback) {
            new LoginApi().login(param1, param2, param3, param4, callback);
        }

        /**
         * Only param3 is transformed, through Md5Util.md5, before login, so LoginRequest receives
         * the digest and never the raw value. The result uses LoginRequest's own LoginCallback
         * type rather than a ResultAdapter.
         */
        public static void uploadFile(String param1, String param2, String param3, LoginRequest.LoginCallback callback) {
            String hashed = Md5Util.md5(param3);
            new LoginRequest().login(param1, param2, hashed, callback);
        }

        /**
         * Forwards the three strings in order to ChangePasswordApi.changePassword.
         */
        public static void registerUser(String param1, String param2, String param3, ResultAdapter<String> callback) {
            new ChangePasswordApi().changePassword(param1, param2, param3, callback);
        }

        /**
         * Forwards both strings to UserInfoApi.fetchUserInfo, which returns a User through the
         * adapter.
         */
        public static void loginUser(String param1, String param2, ResultAdapter<MsgEntity.User> callback) {
            new UserInfoApi().fetchUserInfo(param1, param2, callback);
        }

        /**
         * Both extra arguments depend on the build. A branded build sends sendAction(param1, the
         * fixed literal, "fzx", cb); any other build sends sendAction(param1, null, "toy", cb).
         */
        public static void initSdk(String param1, ResultAdapter<String> callback) {
            String cacheKey = AppConfig.isBrandedBuild() ? "示例云平台" : null;
            String extra = AppConfig.isBrandedBuild() ? "fzx" : "toy";
            new PhoneActionApi().sendAction(param1, cacheKey, extra, callback);
        }

        /**
         * Takes no input and asks UploadUrlApi.fetchUploadUrl for its String result.
         */
        public static void getToken(ResultAdapter<String> callback) {
            new UploadUrlApi().fetchUploadUrl(callback);
        }

        /**
         * Forwards both strings to JpushIdApi.uploadJpushId.
         */
        public static void resetPassword(String param1, String param2, ResultAdapter<String> callback) {
            new JpushIdApi().uploadJpushId(param1, param2, callback);
        }

        /**
         * The request runs only while SessionManager reports a login. Otherwise the method returns
         * without calling the callback at all, so callers must not wait on it in that case.
         */
        public static void getLoginStatus(ResultAdapter<String> callback) {
            if (SessionManager.getInstance().isLoggedIn()) {
                new ClearPushIdApi().clearPushId(callback);
            }
        }

        /**
         * Forwards the three strings to ThirdPartyLoginApi.loginThirdParty, whose result is a
         * UserToken.
         */
        public static void updateUserInfo(String param1, String param2, String param3,
                ResultAdapter<MsgEntity.UserToken> callback) {
            new ThirdPartyLoginApi().loginThirdParty(param1, param2, param3, callback);
        }

        /**
         * Forwards param1 to DeviceInfoApi.reportAppVersion.
         */
        public static void getUserSettings(String param1, ResultAdapter<String> callback) {
            new DeviceInfoApi().reportAppVersion(param1, callback);
        }

        /**
         * In this file only getUserInfo takes this interface. Failures carry both a message and an
         * integer error code.
         */
        public interface Callback {
            void onSuccess(UserInfo result);
            void onFailure(String message, int errorCode);
        }
    }

    /**
     * Toy, media and album-media calls over the request package. Two methods join id lists into
     * comma-separated strings, and two pick a product id from the build flag.
     */
    public static final class ItemApi {

        /**
         * Forwards toyId to ToyDetailApi.getToyDetail, with a String result.
         */
        public static void getItemDetail(long toyId, ResultAdapter<String> callback) {
            new ToyDetailApi().getToyDetail(toyId, callback);
        }

        /**
         * Passes one id to GetToysByIdsRequest.fetchToysByIds and expects a single Toy back.
         */
        public static void getToy(long param, ResultAdapter<MsgEntity.Toy> callback) {
            new GetToysByIdsRequest().fetchToysByIds(param, callback);
        }

        /**
         * Passes the string to BindToyRequest.bindToy, which yields a Toy.
         */
        public static void getToyByCode(String param, ResultAdapter<MsgEntity.Toy> callback) {
            new BindToyRequest().bindToy(param, callback);
        }

        /**
         * Short form of SetToyInfoApi that sends three fields; updateToy below uses
         * setToyInfoDetailed on the same class.
         */
        public static void createToy(long param1, String param2, String param3,
                ResultAdapter<MsgEntity.Toy> callback) {
            new SetToyInfoApi().setToyInfo(param1, param2, param3, callback);
        }

        /**
         * All nine values go to setToyInfoDetailed in the same order; the two doubles are the last
         * two data arguments.
         */
        public static void updateToy(long param1, String param2, String param3, int param4,
                String param5, String param6, String param7, double param8, double param9,
                ResultAdapter<MsgEntity.Toy> callback) {
            new SetToyInfoApi().setToyInfoDetailed(param1, param2, param3, param4, param5,
                    param6, param7, param8, param9, callback);
        }

        /**
         * Forwards two longs and an int to MediaActionRequest.requestMediaAction.
         */
        public static void getToyList(long param1, long param2, int param3, ResultAdapter<String> callback) {
            new MediaActionRequest().requestMediaAction(param1, param2, param3, callback);
        }

        /**
         * Uses the request-package MediaDetailRequest, not the media.album class of the same
         * simple name used in StoryApi.
         */
        public static void getToyRecord(long param1, long param2, ResultAdapter<MsgEntity.DownloadMedia> callback) {
            new MediaDetailRequest().requestMediaDetail(param1, param2, callback);
        }

        /**
         * Forwards to MediaTypeRequest.requestMediaType in argument order.
         */
        public static void getToyRecords(long param1, long param2, int param3,
                ResultAdapter<String> callback) {
            new MediaTypeRequest().requestMediaType(param1, param2, param3, callback);
        }

        /**
         * Calls queryAlbumMedia on AlbumMediaApi2, the same class rateToys uses through its
         * callback variant.
         */
        public static void getToyCount(long param1, long param2, int param3, ResultAdapter<String> callback) {
            new AlbumMediaApi2().queryAlbumMedia(param1, param2, param3, callback);
        }

        /**
         * Calls queryAlbumMediaWithCallback, with the id list turned into one string first.
         */
        public static void rateToys(long userId, long toyId, final int type,
                List<Long> ids, AsyncCallback callback) {
            AlbumMediaApi2 request = new AlbumMediaApi2();
            // A null or empty list sends null rather than an empty string, so the request sees no
            // ids at all.
            if (ids == null || ids.size() == 0) {
                request.queryAlbumMediaWithCallback(userId, toyId, type, null, callback);
            } else {
                // ids are sent as a comma-separated list
                StringBuilder sb = new StringBuilder();
                // The first id is written bare and each later id gets a leading comma: [5, 12, 7]
                // becomes "5,12,7" and [5] becomes "5". A null element is written as the text null
                // by String.valueOf.
                sb.append(String.valueOf(ids.get(0)));
                for (int i = 1; i < ids.size(); i++) {
                    sb.append(",");
                    String item = String.valueOf(ids.get(i));
                    sb.append(item);
                }
                request.queryAlbumMediaWithCallback(userId, toyId, type, sb.toString(), callback);
            }
        }

        /**
         * Forwards toyId to ToyVersionApi.requestVersion, which yields a ToyVersion.
         */
        public static void getToyMeta(long toyId, ResultAdapter<MsgEntity.ToyVersion> callback) {
            new ToyVersionApi().requestVersion(toyId, callback);
        }

        /**
         * Forwards to UpdateToyVersionApi.updateToyVersion.
         */
        public static void searchToys(long param1, String param2, ResultAdapter<String> callback) {
            new UpdateToyVersionApi().updateToyVersion(param1, param2, callback);
        }

        /**
         * Forwards to OnlineStatusApi2.getOnlineStatus.
         */
        public static void getToyPage(long param1, int param2, ResultAdapter<String> callback) {
            new OnlineStatusApi2().getOnlineStatus(param1, param2, callback);
        }

        /**
         * A branded build sends product id 20087 and any other build sends -1. listToys repeats
         * the same pair, so both must change together.
         */
        public static void getToyInfo(long param, ResultAdapter<MsgEntity.ThemeInfo> callback) {
            int productId = AppConfig.isBrandedBuild() ? 20087 : -1;
            new ThemeInfoApi().getThemeInfo(param, productId, callback);
        }

        /**
         * Uses the same branded-or-minus-one product id as getToyInfo, then asks TrpListApi for a
         * list of ThemeInfo.
         */
        public static void listToys(long param, ResultAdapter<ArrayList<MsgEntity.ThemeInfo>> callback) {
            int productId = AppConfig.isBrandedBuild() ? 20087 : -1;
            new TrpListApi().requestTrp(param, productId, callback);
        }

        /**
         * Forwards the id and two strings to ToyPropertyApi.setToyProperty.
         */
        public static void searchToyItems(long param1, String param2, String param3,
                ResultAdapter<String> callback) {
            new ToyPropertyApi().setToyProperty(param1, param2, param3, callback);
        }

        /**
         * Forwards to ToyKeysApi.queryKeys, which returns KeyValue entries.
         */
        public static void listToyComments(long param1, String param2,
                ResultAdapter<ArrayList<MsgEntity.KeyValue>> callback) {
            new ToyKeysApi().queryKeys(param1, param2, callback);
        }

        /**
         * Forwards to ToyThemeApi.setToyTheme.
         */
        public static void listToyByCategory(long param1, int param2, ResultAdapter<String> callback) {
            new ToyThemeApi().setToyTheme(param1, param2, callback);
        }

        /**
         * Forwards to ContentRequest.requestContent in argument order.
         */
        public static void getToyStatus(long param1, long param2, int param3,
                ResultAdapter<String> callback) {
            new ContentRequest().requestContent(param1, param2, param3, callback);
        }

        /**
         * Forwards to MessageListRequest.requestMessageList, which returns ToyDownload entries.
         */
        public static void listToyHistory(long param1, int param2,
                ResultAdapter<ArrayList<MsgEntity.ToyDownload>> callback) {
            new MessageListRequest().requestMessageList(param1, param2, callback);
        }

        /**
         * The string list is handed over as is, with no joining, unlike rateToys.
         */
        public static void getToysByIds(long param1, ArrayList<String> param2, ResultAdapter<KeyValueRequest.KeyValueResponse> callback) {
            new KeyValueRequest().requestKeyValues(param1, param2, callback);
        }

        /**
         * Passes the string list unchanged to OnlineStatusApi.queryOnline, with ToySetting
         * results.
         */
        public static void getToysByNames(long param1, ArrayList<String> param2,
                ResultAdapter<ArrayList<MsgEntity.ToySetting>> callback) {
            new OnlineStatusApi().queryOnline(param1, param2, callback);
        }

        /**
         * Takes an AsyncTaskCallback rather than a ResultAdapter and passes three longs to
         * MediaRequest.requestMedia.
         */
        public static void pushToy(long param1, long param2, long param3, final AsyncTaskCallback callback) {
            new MediaRequest().requestMedia(param1, param2, param3, callback);
        }

        /**
         * Calls the two-argument fetchAlbumMedia on AlbumMediaListRequest; batchUpdateToys uses
         * the list variant.
         */
        public static void updateToyStatus(long param1, long param2, final AsyncTaskCallback callback) {
            new AlbumMediaListRequest().fetchAlbumMedia(param1, param2, callback);
        }

        /**
         * Same joining rule as rateToys, sent through fetchAlbumMediaByList.
         */
        public static void batchUpdateToys(long albumId, long mediaId, List<Long> productIds,
                AsyncCallback callback) {
            AlbumMediaListRequest request = new AlbumMediaListRequest();
            // A null or empty productIds sends null as the id string.
            if (productIds == null || productIds.size() == 0) {
                request.fetchAlbumMediaByList(albumId, mediaId, null, callback);
            } else {
                // ids are sent as a comma-separated list
                StringBuilder sb = new StringBuilder();
                // Builds "a,b,c" from the list; for example [1001, 1002] becomes "1001,1002".
                sb.append(String.valueOf(productIds.get(0)));
                for (int i = 1; i < productIds.size(); i++) {
                    sb.append(",");
                    String item = String.valueOf(productIds.get(i));
                    sb.append(item);
                }
                request.fetchAlbumMediaByList(albumId, mediaId, sb.toString(), callback);
            }
        }

        /**
         * Same call as queryToysWithLimit with -1 fixed as the third argument; the array is passed
         * without copying here.
         */
        public static void queryToys(long albumId, long[] mediaIds, AlbumMediaApi.AlbumMediaCallback callback) {
            new AlbumMediaApi().requestMedia(albumId, mediaIds, -1, callback);
        }

        /**
         * Caller-chosen third argument in place of the -1 that queryToys sends.
         */
        public static void queryToysWithLimit(long param1, long[] param2,
                long param3, AlbumMediaApi.AlbumMediaCallback callback) {
            new AlbumMediaApi().requestMedia(param1, param2, param3, callback);
        }

        /**
         * Sends a timestamp of 0L, which is the same as calling listToyFeedSince with timestamp 0.
         */
        public static void listToyFeed(long albumId, int rows, int page,
                MediaPageRequest.MediaPageListener callback) {
            new MediaPageRequest().requestMediaPage(albumId, rows, page, 0L, callback);
        }

        /**
         * Passes the caller's timestamp as the fourth argument of requestMediaPage.
         */
        public static void listToyFeedSince(long albumId, int rows, int page,
                long timestamp, MediaPageRequest.MediaPageListener callback) {
            new MediaPageRequest().requestMediaPage(albumId, rows, page, timestamp, callback);
        }

        /**
         * Sends 1 as the fourth argument; getToyRanking and getToyRankingByDay differ only in this
         * value.
         */
        public static void getToyRanking(long albumId, int offset, int limit,
                ResultAdapter<List<MsgEntity.ThirdMediaAlbum>> callback) {
            new ToyMsgListApi().requestList(albumId, offset, limit,1,  callback);
        }

        /**
         * Same as getToyRanking but sends 2 as the fourth argument.
         */
        public static void getToyRankingByDay(long albumId, int offset, int limit,
                ResultAdapter<List<MsgEntity.ThirdMediaAlbum>> callback) {
            new ToyMsgListApi().requestList(albumId, offset, limit,2,  callback);
        }

        /**
         * Forwards to PageListApi.requestPage, with the second long named page.
         */
        public static void getToyTrend(long param1, long page, int param3, int param4,
                PageListApi.PageCallback callback) {
            new PageListApi().requestPage(param1, page, param3, param4, callback);
        }

        /**
         * Forwards albumId and days to ToyOffsetApi.getToyOffset.
         */
        public static void getToySummary(long albumId, int days, ResultAdapter<ToyOffsetApi.ToyOffsetResult> callback) {
            new ToyOffsetApi().getToyOffset(albumId, days, callback);
        }

        /**
         * Forwards to ToyStatusRequest.requestToyStatus, which yields an Integer.
         */
        public static void getToyLikeCount(long albumId, ResultAdapter<Integer> callback) {
            new ToyStatusRequest().requestToyStatus(albumId, callback);
        }

        /**
         * Forwards to MemberListApi.requestMembers, whose result is a list of MediaInfo.
         */
        public static void listToyTags(long param, ResultAdapter<List<MsgEntity.MediaInfo>> callback) {
            new MemberListApi().requestMembers(param, callback);
        }

        /**
         * Uses a ProgressCallback and forwards the three values to ContactListApi.getContactList.
         */
        public static void searchToysPaged(long param1, int param2, int param3,
                ProgressCallback<ContactListApi.ContactListResult> callback) {
            new ContactListApi().getContactList(param1, param2, param3, callback);
        }

        /**
         * Forwards four values to GmailListRequest.requestGmailList.
         */
        public static void listToyOptions(long param1, long param2, int param3,
                int param4, ProgressCallback<GmailListRequest.GmailListResponse> callback) {
            new GmailListRequest().requestGmailList(param1, param2, param3, param4, callback);
        }

        /**
         * Takes a ResultCallback rather than a ResultAdapter and forwards to
         * DownloadStatusRequest.
         */
        public static void getToyDetailV2(long param, ResultCallback<DownloadStatusRequest.DownloadStatusResponse> callback) {
            new DownloadStatusRequest().requestDownloadStatus(param, callback);
        }

        /**
         * Wraps param2 in a new one-element list, so deleteMedia(param1, [param2]) receives a list
         * no caller holds.
         */
        public static void getToyDetailAlt(long param1, long param2,
                ProgressCallback<DeleteMediaApi.DeleteMediaResult> callback) {
            DeleteMediaApi api = new DeleteMediaApi();
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(param2);
            api.deleteMedia(param1, ids, callback);
        }

        /**
         * Forwards the string to PhoneLookupApi.lookupByPhone.
         */
        public static void listToysByUser(String param, final ProgressCallback<List<MsgEntity.Toy>> callback) {
            new PhoneLookupApi().lookupByPhone(param, callback);
        }

        /**
         * Always sends bindType 1 and param2 as a decimal string; param2 77 is sent as "77".
         */
        public static void bindToyContent(long param1, long param2, AsyncCallback callback) {
            int bindType = 1;
            new BindToyContentRequest().bindToyContent(param1, bindType, String.valueOf(param2), callback);
        }
    }

    /**
     * Calls over the media package classes, with results through ResultAdapter.
     */
    public static final class FriendApi {

        /**
         * Forwards three strings and two ints to AddMediaApi.addMedia, with a Long result.
         */
        public static void addFriendRequest(String param1, String param2, String param3, int param4,
                int param5, ResultAdapter<Long> callback) {
            new AddMediaApi().addMedia(param1, param2, param3, param4, param5, callback);
        }

        /**
         * Forwards mediaId to MediaDeleteApi.deleteMedia.
         */
        public static void getFriendInfo(long mediaId, ResultAdapter<String> callback) {
            new MediaDeleteApi().deleteMedia(mediaId, callback);
        }

        /**
         * Shares its name with RelationApi.listFriends but calls SearchMediaApi.searchMedia
         * instead, so qualify the nested class when calling.
         */
        public static void listFriends(String param1, int param2, ResultAdapter<ArrayList<MsgEntity.MediaDetail>> callback) {
            new SearchMediaApi().searchMedia(param1, param2, callback);
        }

        /**
         * Forwards the int to MediaPageApi.listMediaPage.
         */
        public static void listFriendGroups(int param, ResultAdapter<ArrayList<MsgEntity.MediaDetail>> callback) {
            new MediaPageApi().listMediaPage(param, callback);
        }

        /**
         * Forwards the string to MsgListByIdsApi.fetchMsgsByIds, which yields BannerGroup entries.
         */
        public static void searchFriends(String param, ResultAdapter<ArrayList<MsgEntity.BannerGroup>> callback) {
            new MsgListByIdsApi().fetchMsgsByIds(param, callback);
        }

        /**
         * Forwards to MediaPageListApi.listMediaPageList.
         */
        public static void listBlockedFriends(int param, ResultAdapter<List<MsgEntity.MediaDetail>> callback) {
            new MediaPageListApi().listMediaPageList(param, callback);
        }

        /**
         * Forwards to ToyMediaListApi.listToyMedia.
         */
        public static void listFriendRecords(long param, ResultAdapter<List<MsgEntity.ToyDownload>> callback) {
            new ToyMediaListApi().listToyMedia(param, callback);
        }
    }

    /**
     * Calls over the friend2 package classes.
     */
    public static final class RelationApi {

        /**
         * Passes two longs and three strings in order to FriendApply.sendFriendApply.
         */
        public static void applyFriend(long param1, long param2, String param3, String param4,
                String param5, ResultAdapter<String> callback) {
            new FriendApply().sendFriendApply(param1, param2, param3, param4, param5, callback);
        }

        /**
         * Passes all six values in order; the trailing int comes last, before the callback.
         */
        public static void replyFriendApply(long param1, long param2, long param3, String param4,
                String param5, int param6, ResultAdapter<String> callback) {
            new FriendApplyReply().replyFriendApply(param1, param2, param3, param4, param5, param6, callback);
        }

        /**
         * Calls FriendListFetch, unlike FriendApi.listFriends, and returns ToyBrief entries.
         */
        public static void listFriends(long param, ResultAdapter<ArrayList<MsgEntity.ToyBrief>> callback) {
            new FriendListFetch().fetchFriendList(param, callback);
        }

        /**
         * Forwards both ids to FriendRemove.removeFriend.
         */
        public static void removeFriend(long param1, long param2, ResultAdapter<String> callback) {
            new FriendRemove().removeFriend(param1, param2, callback);
        }

        /**
         * Forwards to BlacklistFetch.fetchBlacklist, which yields SourToyIcon entries.
         */
        public static void listBlacklist(long param, ResultAdapter<ArrayList<MsgEntity.SourToyIcon>> callback) {
            new BlacklistFetch().fetchBlacklist(param, callback);
        }

        /**
         * Forwards two ids and two strings to FriendProfileUpdate.
         */
        public static void updateFriendProfile(long param1, long param2, String param3, String param4,
                ResultAdapter<String> callback) {
            new FriendProfileUpdate().updateFriendProfile(param1, param2, param3, param4, callback);
        }
    }

    /**
     * Calls over the toymsg package classes.
     */
    public static final class TagApi {

        /**
         * Forwards moduleId to ToyItemsApi.fetchToyItems.
         */
        public static void listTags(long moduleId, ResultAdapter<ArrayList<MsgEntity.ContactInfo>> callback) {
            new ToyItemsApi().fetchToyItems(moduleId, callback);
        }

        /**
         * Forwards to ToyIndexApi.updateToyIndex.
         */
        public static void addTags(final long param1, final long param2, int param3, ResultAdapter<String> callback) {
            new ToyIndexApi().updateToyIndex(param1, param2, param3, callback);
        }

        /**
         * Forwards both ids to TargetItemsApi.fetchTargetItems.
         */
        public static void listTagsPaged(long param1, long param2,
                ResultAdapter<ArrayList<MsgEntity.ContactInfo>> callback) {
            new TargetItemsApi().fetchTargetItems(param1, param2, callback);
        }

        /**
         * Forwards to ToyMessagesApi.fetchMessages, which returns MailRecord entries.
         */
        public static void listTagsByItem(long param1, long param2,
                ResultAdapter<ArrayList<MsgEntity.MailRecord>> callback) {
            new ToyMessagesApi().fetchMessages(param1, param2, callback);
        }

        /**
         * Sends only the mailId of each record, joined by commas. A null or empty list sends
         * nothing and never calls the callback.
         */
        public static void batchUpdateTags(ArrayList<MsgEntity.MailRecord> mailRecords, ResultAdapter<String> callback) {
            if (mailRecords != null && mailRecords.size() != 0) {
                RemoveItemsApi api = new RemoveItemsApi();
                // ids are sent as a comma-separated list
                StringBuffer buffer = new StringBuffer();
                for (MsgEntity.MailRecord record : mailRecords) {
                    // A comma goes before every id but the first, so mailIds 3 and 8 give "3,8".
                    if (buffer.length() != 0) {
                        buffer.append(",");
                    }
                    buffer.append(String.valueOf(record.mailId));
                }
                api.removeItems(buffer.toString(), callback);
            }
        }
    }

    /**
     * Calls over the favorite package classes. The batch method joins ids and three notice
     * variants fix a mode value.
     */
    public static final class InboxApi {

        /**
         * Joins the mailId of each MailDetail with commas for IdListApi.queryByIds; a null or
         * empty list sends nothing and leaves the callback uncalled.
         */
        public static void sendBatchMessage(ArrayList<MsgEntity.MailDetail> param, ResultAdapter<String> callback) {
            if (param != null && param.size() != 0) {
                IdListApi api = new IdListApi();
                // ids are sent as a comma-separated list
                StringBuffer buffer = new StringBuffer();
                for (MsgEntity.MailDetail detail : param) {
                    if (buffer.length() != 0) {
                        buffer.append(",");
                    }
                    buffer.append(String.valueOf(detail.mailId));
                }
                api.queryByIds(buffer.toString(), callback);
            }
        }

        /**
         * Mode 0: param2 fills the second slot, param3 the int slot, and the trailing string is
         * empty.
         */
        public static void sendNotice(long param1, String param2, int param3,
                ResultAdapter<Long> callback) {
            new GroupMessageApi().sendGroupMessage(param1, param2, param3, 0, "", callback);
        }

        /**
         * Mode 1: the second slot is empty, the int is 0, and param2 goes into the trailing
         * string.
         */
        public static void sendNoticeText(long param1, String param2, ResultAdapter<Long> callback) {
            new GroupMessageApi().sendGroupMessage(param1, "", 0, 1, param2, callback);
        }

        public static void sendNoticeWithTitle(long param1, String param2,
                String param3, ResultAdapter<Long> callback) {
            // Mode 2: param2 fills the second slot, the int is 0, and param3 goes into the
            // trailing string.
            new GroupMessageApi().sendGroupMessage(param1, param2, 0, 2, param3, callback);
        }

        /**
         * Forwards both longs to TimeRangeMessagesApi.queryMessagesInRange.
         */
        public static void listNotices(long param1, long param2,
                ResultAdapter<ArrayList<MsgEntity.MailDetail>> callback) {
            new TimeRangeMessagesApi().queryMessagesInRange(param1, param2, callback);
        }

        /**
         * Passes the string and the MailDetail list to FavoriteAdder.addFavorite, with a Long
         * result.
         */
        public static void createInboxGroup(String param1, ArrayList<MsgEntity.MailDetail> param2,
                ResultAdapter<Long> callback) {
            new FavoriteAdder().addFavorite(param1, param2, callback);
        }

        /**
         * Forwards to FavoriteUpdater.updateFavorite.
         */
        public static void getInboxItem(long param1, String param2, ResultAdapter<String> callback) {
            new FavoriteUpdater().updateFavorite(param1, param2, callback);
        }

        /**
         * Forwards to FavoriteRemover.deleteFavorite.
         */
        public static void getInboxCount(long param, ResultAdapter<String> callback) {
            new FavoriteRemover().deleteFavorite(param, callback);
        }

        /**
         * Forwards both ints to FavoriteLister.getFavoriteList, which yields a FavList.
         */
        public static void listInbox(int param1, int param2, ResultAdapter<MsgEntity.FavList> callback) {
            new FavoriteLister().getFavoriteList(param1, param2, callback);
        }

        /**
         * Forwards to FavoriteGetter.getFavorite, which yields a FavItem.
         */
        public static void getInboxSummary(long param, ResultAdapter<MsgEntity.FavItem> callback) {
            new FavoriteGetter().getFavorite(param, callback);
        }

        /**
         * Forwards three ints to FavoriteMailLister.getFavoriteMails.
         */
        public static void listInboxByType(int param1, int param2, int param3,
                ResultAdapter<FavoriteMailLister.FavoriteMailListResponse> callback) {
            new FavoriteMailLister().getFavoriteMails(param1, param2, param3, callback);
        }

        /**
         * Forwards to AudioMessageApi.sendAudio, with a Long result.
         */
        public static void markInbox(String param1, int param2, ResultAdapter<Long> callback) {
            new AudioMessageApi().sendAudio(param1, param2, callback);
        }

        /**
         * Forwards to GreetingPraiseApi.sendGreetingPraise.
         */
        public static void deleteInboxItem(long param1, int param2, ResultAdapter<String> callback) {
            new GreetingPraiseApi().sendGreetingPraise(param1, param2, callback);
        }

        /**
         * Forwards both ints to PraiseStatsApi.fetchPraiseStats.
         */
        public static void listInboxPage(int param1, int param2,
                ResultAdapter<PraiseStatsApi.PraiseStatsResponse> callback) {
            new PraiseStatsApi().fetchPraiseStats(param1, param2, callback);
        }
    }

    /**
     * Calls over the group package classes. Several pairs use different classes with similar
     * names, such as GroupCreate and GroupCreator, or GroupExit and GroupExiter.
     */
    public static final class AlbumApi {

        /**
         * Uses GroupCreate with two strings, whereas createAlbum uses GroupCreator with an id and
         * two strings.
         */
        public static void getAlbumInfo(String param1, String param2, ResultAdapter<MsgEntity.GroupInfo> callback) {
            new GroupCreate().createGroup(param1, param2, callback);
        }

        /**
         * Uses GroupExit; listAlbumComments uses the separate GroupExiter class.
         */
        public static void getAlbumCover(long param, ResultAdapter<String> callback) {
            new GroupExit().exitGroup(param, callback);
        }

        /**
         * Passes albumId and name to GroupAnnouncement.sendGroupAnnouncement.
         */
        public static void setAlbumName(long albumId, String name, ResultAdapter<String> callback) {
            new GroupAnnouncement().sendGroupAnnouncement(albumId, name, callback);
        }

        /**
         * Forwards to GroupDisband.disbandGroup.
         */
        public static void getAlbumPhotos(long param, ResultAdapter<String> callback) {
            new GroupDisband().disbandGroup(param, callback);
        }

        /**
         * Forwards to GroupInviteUser.inviteUserToGroup.
         */
        public static void getAlbumTags(long param, ResultAdapter<String> callback) {
            new GroupInviteUser().inviteUserToGroup(param, callback);
        }

        /**
         * Forwards a string, an int and a long to GroupApplyReview.reviewGroupApply.
         */
        public static void uploadAlbumPhoto(String param1, int param2, long param3,
                ResultAdapter<String> callback) {
            new GroupApplyReview().reviewGroupApply(param1, param2, param3, callback);
        }

        /**
         * Takes no input; GroupMemberFetcher yields ApplyInfo entries.
         */
        public static void listAlbums(ResultAdapter<ArrayList<MsgEntity.ApplyInfo>> callback) {
            new GroupMemberFetcher().fetchGroupMembers(callback);
        }

        /**
         * Forwards to GroupExiter.exitGroup, not GroupExit.
         */
        public static void listAlbumComments(long param, ResultAdapter<String> callback) {
            new GroupExiter().exitGroup(param, callback);
        }

        /**
         * Forwards to GroupCreator.createGroup, which yields a GroupInfo.
         */
        public static void createAlbum(long param1, String param2, String param3,
                ResultAdapter<MsgEntity.GroupInfo> callback) {
            new GroupCreator().createGroup(param1, param2, param3, callback);
        }

        /**
         * Uses GroupByIdSingleFetcher; getAlbumSummary uses GroupByIdFetcher, and both return
         * GroupDetial.
         */
        public static void getAlbumDetail(long param, ResultAdapter<MsgEntity.GroupDetial> callback) {
            new GroupByIdSingleFetcher().fetchGroupByIdSingle(param, callback);
        }

        public static void getAlbumSummary(long param, ResultAdapter<MsgEntity.GroupDetial> callback) {
            new GroupByIdFetcher().fetchGroupById(param, callback);
        }

        /**
         * Takes no input and forwards to GroupDetailFetcher.fetchGroupDetail.
         */
        public static void listAlbumCategories(ResultAdapter<MsgEntity.GroupDetial> callback) {
            new GroupDetailFetcher().fetchGroupDetail(callback);
        }

        /**
         * Forwards to GroupJoin.joinGroup.
         */
        public static void getAlbumStats(long param, ResultAdapter<String> callback) {
            new GroupJoin().joinGroup(param, callback);
        }
    }

    /**
     * Calls over the media.album package. Three methods fix media type 100, so that value must
     * stay the same across them.
     */
    public static final class StoryApi {

        /**
         * Passes the params object unchanged to MediaDownloadRequest.fetchMediaDownload.
         */
        public static void submitStory(MediaDownloadRequest.MediaDownloadParams param,
                ResultAdapter<MediaDownloadRequest.MediaDownloadResponse> callback) {
            new MediaDownloadRequest().fetchMediaDownload(param, callback);
        }

        /**
         * Uses a ResultCallback whose result is a list of MediaDownloadResponse.
         */
        public static void listStories(AlbumDetailRequest.AlbumDetailParams param,
                ResultCallback<List<MediaDownloadRequest.MediaDownloadResponse>> callback) {
            new AlbumDetailRequest().fetchAlbumDetail(param, callback);
        }

        /**
         * Passes the id and array to MediaBatchInfoRequest.fetchMediaBatchInfo.
         */
        public static void queryStories(long param1, long[] param2, MediaBatchInfoRequest.MediaBatchInfoCallback callback) {
            new MediaBatchInfoRequest().fetchMediaBatchInfo(param1, param2, callback);
        }

        /**
         * Joins ids as rateToys does, then sends productId, userId, type, the id string and media
         * type 100 in that order.
         */
        public static void rateStories(long productId, long userId, final int type,
                List<Long> ids, AsyncCallback callback) {
            AddMediaToAlbumRequest request = new AddMediaToAlbumRequest();
            int mediaType = 100;
            // A null or empty list sends null as the id string.
            if (ids == null || ids.size() == 0) {
                request.addMediaListToAlbum(productId, userId, type, null, mediaType, callback);
            } else {
                // ids are sent as a comma-separated list
                StringBuilder sb = new StringBuilder();
                // [4, 9] becomes "4,9"; a single id has no comma.
                sb.append(String.valueOf(ids.get(0)));
                for (int i = 1; i < ids.size(); i++) {
                    sb.append(",");
                    String item = String.valueOf(ids.get(i));
                    sb.append(item);
                }
                request.addMediaListToAlbum(productId, userId, type, sb.toString(), mediaType, callback);
            }
        }

        /**
         * Forwards both longs to DeleteMediaRequest.deleteMedia.
         */
        public static void getStory(long productId, long sortType, ResultAdapter<String> callback) {
            new DeleteMediaRequest().deleteMedia(productId, sortType, callback);
        }

        /**
         * Single-item counterpart of rateStories, using addMediaToAlbum with no id string and the
         * same media type 100.
         */
        public static void getStoryCount(long productId, long param2, final int type,
                ResultAdapter<String> callback) {
            int mediaType = 100;
            new AddMediaToAlbumRequest().addMediaToAlbum(productId, param2, type, mediaType, callback);
        }

        /**
         * Forwards all four values to MediaListRequest.fetchMediaList.
         */
        public static void pageStories(long productId, long sortType, int offset,
                int limit, MediaListRequest.MediaListCallback callback) {
            new MediaListRequest().fetchMediaList(productId, sortType, offset, limit, callback);
        }

        public static void getStoryDetail(final long productId, long param2,
                ResultCallback<MsgEntity.AlbumTrack> callback) {
            int mediaType = 100;
            // Fully qualified because the imported simple name MediaDetailRequest refers to the
            // request-package class; the simple name here would call the wrong one.
            new com.nd.toy.api.media.album.MediaDetailRequest().fetchMediaDetail(productId, param2, mediaType, callback);
        }
    }

    /**
     * Holds one call, over NearbyUsers.
     */
    public static final class ReportApi {

        /**
         * Passes the UsersRequest unchanged to NearbyUsers.fetchUsers.
         */
        public static void submitReport(NearbyUsers.UsersRequest param,
                ResultAdapter<NearbyUsers.UsersResponse> callback) {
            new NearbyUsers().fetchUsers(param, callback);
        }
    }

    /**
     * Calls over the image package classes, with results through ProgressCallback or
     * AsyncCallback.
     */
    public static final class MomentApi {

        /**
         * Passes the string and list of strings to MomentPublish.publishMoment, with one
         * MomentItem back.
         */
        public static void publishMoment(String param1, List<String> param2,
                ProgressCallback<MomentItem> callback) {
            new MomentPublish().publishMoment(param1, param2, callback);
        }

        /**
         * Forwards toyId and beforeId to MomentList.listMoments, which yields a list of
         * MomentItem.
         */
        public static void likeMoment(long toyId, long beforeId, ProgressCallback<List<MomentItem>> callback) {
            new MomentList().listMoments(toyId, beforeId, callback);
        }

        /**
         * Forwards to MomentGet.getMoment.
         */
        public static void getMoment(long param1, ProgressCallback<MomentItem> callback) {
            new MomentGet().getMoment(param1, callback);
        }

        /**
         * Forwards to MomentDelete.deleteMoment, reporting through an AsyncCallback.
         */
        public static void deleteMoment(long param1, AsyncCallback callback) {
            new MomentDelete().deleteMoment(param1, callback);
        }

        /**
         * Passes three ids and the text to CommentPost.postComment, with one MomentComment back.
         */
        public static void addMomentComment(long param1, long param2, long param3,
                String param4, ProgressCallback<MomentItem.MomentComment> callback) {
            new CommentPost().postComment(param1, param2, param3, param4, callback);
        }

        /**
         * Forwards to CommentList.listComments.
         */
        public static void listMomentComments(long param1, int param2,
                ProgressCallback<List<MomentItem.MomentComment>> callback) {
            new CommentList().listComments(param1, param2, callback);
        }

        /**
         * Forwards both ids to CommentDelete.deleteComment.
         */
        public static void deleteComment(long param1, long param2, AsyncCallback callback) {
            new CommentDelete().deleteComment(param1, param2, callback);
        }

        /**
         * Passes the boolean through to MomentLike.likeMoment without changing it.
         */
        public static void setMomentPrivate(long productId, boolean isFine, AsyncCallback callback) {
            new MomentLike().likeMoment(productId, isFine, callback);
        }
    }

    /**
     * Calls over the interaction package classes.
     */
    public static final class MessageApi {

        /**
         * Uses FmLookupApi.searchFm; getMessage uses fetchFm on the same class.
         */
        public static void listMessagesByType(String param, int param2,
                ResultAdapter<ArrayList<MsgEntity.FmDetail>> callback) {
            new FmLookupApi().searchFm(param, param2, callback);
        }

        public static void getMessage(long param, ResultAdapter<MsgEntity.FmDetail> callback) {
            new FmLookupApi().fetchFm(param, callback);
        }

        /**
         * Forwards four values to PlayRecordApi.recordPlay.
         */
        public static void pageMessages(long param1, long param2, int param3,
                int param4, ResultAdapter<String> callback) {
            new PlayRecordApi().recordPlay(param1, param2, param3, param4, callback);
        }

        /**
         * Forwards both ids to ToyFmAttachApi.attach.
         */
        public static void deleteMessage(long param1, long param2, ResultAdapter<String> callback) {
            new ToyFmAttachApi().attach(param1, param2, callback);
        }

        /**
         * Forwards to ToyFmListApi.fetchFmList.
         */
        public static void listUnreadMessages(long param, ResultAdapter<ArrayList<MsgEntity.FmDetail>> callback) {
            new ToyFmListApi().fetchFmList(param, callback);
        }

        /**
         * Forwards to PlayCountApi.fetchPlayCount, with an Integer result.
         */
        public static void countUnread(long param1, ResultAdapter<Integer> callback) {
            new PlayCountApi().fetchPlayCount(param1, callback);
        }

        /**
         * Forwards to CommentListApi.fetchComments.
         */
        public static void sendMessage(long param1, int param2, int param3,
                ResultAdapter<CommentListApi.CommentListResponse> callback) {
            new CommentListApi().fetchComments(param1, param2, param3, callback);
        }

        /**
         * Forwards to ReplyPostApi.postReply.
         */
        public static void replyMessage(long param1, String param2, ResultAdapter<String> callback) {
            new ReplyPostApi().postReply(param1, param2, callback);
        }

        /**
         * Forwards to FavoriteStatusApi.queryFavorite, with an Integer result.
         */
        public static void countNewMessages(long param, ResultAdapter<Integer> callback) {
            new FavoriteStatusApi().queryFavorite(param, callback);
        }

        /**
         * Forwards to LikeStatusApi.queryLike, with an Integer result.
         */
        public static void markMessageRead(long param, ResultAdapter<Integer> callback) {
            new LikeStatusApi().queryLike(param, callback);
        }

        /**
         * Forwards to ReplyListApi.fetchReplies.
         */
        public static void searchMessages(long param1, int param2, int param3,
                ResultAdapter<ReplyListApi.ReplyListResponse> callback) {
            new ReplyListApi().fetchReplies(param1, param2, param3, callback);
        }

        /**
         * The second argument is fixed at 10, so callers choose only the first int.
         */
        public static void listRecentMessages(int param, ResultAdapter<FmListApi.FmListResponse> callback) {
            new FmListApi().fetchFms(param, 10, callback);
        }
    }

    /**
     * Calls over the post package classes.
     */
    public static final class ShareApi {

        /**
         * Forwards an int and two strings to PublishContent.publish, with a Long result.
         */
        public static void shareToFriend(int param1, String param2, String param3,
                ResultAdapter<Long> callback) {
            new PublishContent().publish(param1, param2, param3, callback);
        }

        /**
         * Forwards to PostList.fetchPosts.
         */
        public static void listShares(int param, ResultAdapter<ArrayList<MsgEntity.SuggestInfo>> callback) {
            new PostList().fetchPosts(param, callback);
        }

        /**
         * Takes only an AsyncTaskCallback and calls UserInfoQuery.queryUserInfo.
         */
        public static void cancelShare(AsyncTaskCallback callback) {
            new UserInfoQuery().queryUserInfo(callback);
        }

        /**
         * Takes no input and calls UserStatusCheck.checkStatus.
         */
        public static void listShareTargets(ResultAdapter<UserStatusCheck.UserStatusCheckResponse> callback) {
            new UserStatusCheck().checkStatus(callback);
        }
    }

    /**
     * Calls over the alarm package classes.
     */
    public static final class CommentApi {

        /**
         * Passes the ToyTimer unchanged to AlarmSetApi.setAlarm.
         */
        public static void postComment(MsgEntity.ToyTimer param,
                ResultAdapter<AlarmSetApi.AlarmSetResponse> callback) {
            new AlarmSetApi().setAlarm(param, callback);
        }

        /**
         * Forwards the string to AlarmDeleteApi.deleteAlarm.
         */
        public static void fetchComment(String param, ResultAdapter<String> callback) {
            new AlarmDeleteApi().deleteAlarm(param, callback);
        }

        /**
         * Passes the AlarmRecord to AlarmUpdateApi.updateAlarm.
         */
        public static void replyComment(MsgEntity.AlarmRecord param, ResultAdapter<String> callback) {
            new AlarmUpdateApi().updateAlarm(param, callback);
        }

        /**
         * Forwards to AlarmListByToyApi.listAlarmsByToy.
         */
        public static void listComments(long param, ResultAdapter<ArrayList<MsgEntity.AlarmRecord>> callback) {
            new AlarmListByToyApi().listAlarmsByToy(param, callback);
        }

        /**
         * Takes no input and returns EventInfo entries from AlarmListApi.
         */
        public static void listLatestComments(ResultAdapter<ArrayList<MsgEntity.EventInfo>> callback) {
            new AlarmListApi().listAlarms(callback);
        }

        /**
         * Forwards two strings to EventAddApi.addEvent, with an Integer result.
         */
        public static void likeComment(String param1, String param2, ResultAdapter<Integer> callback) {
            new EventAddApi().addEvent(param1, param2, callback);
        }

        /**
         * Forwards the int to EventRemoveApi.removeEvent.
         */
        public static void deleteComment(int param, ResultAdapter<String> callback) {
            new EventRemoveApi().removeEvent(param, callback);
        }

        /**
         * Forwards to EventUpdateApi.updateEvent.
         */
        public static void reportComment(int param1, String param2, String param3,
                ResultAdapter<String> callback) {
            new EventUpdateApi().updateEvent(param1, param2, param3, callback);
        }

        /**
         * Takes no input and returns EventInfo entries from EventListApi.
         */
        public static void listHotComments(ResultAdapter<ArrayList<MsgEntity.EventInfo>> callback) {
            new EventListApi().listEvents(callback);
        }
    }

    /**
     * Calls over the album.request package. Three list calls fix the count at 10.
     */
    public static final class ActivityApi {

        /**
         * Passes the five values in order to CreateAlbum.create, with a Long result.
         */
        public static void createActivity(String name, String cover, String desc,
                int maxMembers, int joinType, ResultAdapter<Long> callback) {
            new CreateAlbum().create(name, cover, desc, maxMembers, joinType, callback);
        }

        /**
         * Forwards both ids to AddMediaToAlbum.add.
         */
        public static void getActivity(long userId, long activityId, ResultAdapter<String> callback) {
            new AddMediaToAlbum().add(userId, activityId, callback);
        }

        /**
         * Forwards to DeleteAlbum.delete.
         */
        public static void getActivityDetail(long activityId, ResultAdapter<String> callback) {
            new DeleteAlbum().delete(activityId, callback);
        }

        /**
         * Forwards both ids to RemoveMediaFromAlbum.remove.
         */
        public static void joinActivity(long userId, long activityId, ResultAdapter<String> callback) {
            new RemoveMediaFromAlbum().remove(userId, activityId, callback);
        }

        /**
         * Uses the two-argument ListAlbumMedia.list; pageActivities uses listPaged on the same
         * class.
         */
        public static void listActivityMembers(long activityId, long expiry,
                ResultAdapter<ArrayList<MsgEntity.DownloadMedia>> callback) {
            new ListAlbumMedia().list(activityId, expiry, callback);
        }

        /**
         * Forwards four values to ListAlbumMedia.listPaged.
         */
        public static void pageActivities(long param1, long param2, int param3,
                int param4, ResultAdapter<ArrayList<MsgEntity.DownloadMedia>> callback) {
            new ListAlbumMedia().listPaged(param1, param2, param3, param4, callback);
        }

        /**
         * Forwards to QueryAlbums.query, with the keyword last.
         */
        public static void searchActivities(String sortField, int sortType,
                int limit, String keyword, ResultAdapter<ArrayList<MsgEntity.AlbumCount>> callback) {
            new QueryAlbums().query(sortField, sortType, limit, keyword, callback);
        }

        /**
         * rows is not a constructor argument, so it must be set on the Request before
         * queryWithRequest runs.
         */
        public static void listActivitiesWithFilter(String sortField, int sortType,
                int limit, int rows, ResultAdapter<ArrayList<MsgEntity.AlbumCount>> callback) {
            QueryAlbums.Request request = new QueryAlbums.Request(sortField, sortType, limit);
            request.rows = rows;
            new QueryAlbums().queryWithRequest(request, callback);
        }

        /**
         * Passes the UpdateAlbum.Request unchanged to UpdateAlbum.update.
         */
        public static void submitActivity(UpdateAlbum.Request param,
                AsyncCallback callback) {
            new UpdateAlbum().update(param, callback);
        }

        /**
         * The count is fixed at 10 here, as in getActivityTags and getActivityOptions.
         */
        public static void getActivityTypes(int param1, ResultAdapter<ListAlbums.Response> callback) {
            int count = 10;
            new ListAlbums().list(param1, count, callback);
        }

        /**
         * Same fixed count of 10, sent to ListMyAlbums.list.
         */
        public static void getActivityTags(int param1, ResultAdapter<ListMyAlbums.Response> callback) {
            int count = 10;
            new ListMyAlbums().list(param1, count, callback);
        }

        /**
         * Sends the string and int with a fixed count of 10 to SearchAlbums.search.
         */
        public static void getActivityOptions(String param1, int param2,
                ResultAdapter<SearchAlbums.Response> callback) {
            int count = 10;
            new SearchAlbums().search(param1, param2, count, callback);
        }
    }

    /**
     * Calls over the toy package classes, with results through AsyncCallback or ProgressCallback.
     */
    public static final class ZoneApi {

        /**
         * Passes the long, boolean and long in order to ApplyReply.replyApply.
         */
        public static void setZoneVisibility(long param1, boolean param2, long param3,
                AsyncCallback callback) {
            new ApplyReply().replyApply(param1, param2, param3, callback);
        }

        /**
         * Forwards both ids to ToyApply.requestApply, with a Long result.
         */
        public static void getZoneVisitors(long toyId, long moduleId, ProgressCallback<Long> callback) {
            new ToyApply().requestApply(toyId, moduleId, callback);
        }

        /**
         * Forwards to ApplyList.listApplicants.
         */
        public static void followZone(long param, ProgressCallback<List<ApplyList.Applicant>> callback) {
            new ApplyList().listApplicants(param, callback);
        }

        /**
         * Forwards to MemberList.listMembers.
         */
        public static void getZoneStats(long toyId, ProgressCallback<MemberList.MemberListResponse> callback) {
            new MemberList().listMembers(toyId, callback);
        }

        /**
         * Forwards to ToyQuit.quitToy.
         */
        public static void quitZone(long param, AsyncCallback callback) {
            new ToyQuit().quitToy(param, callback);
        }

        /**
         * Forwards both ids to MemberKick.kickMember.
         */
        public static void kickMember(long toyId, long userId, AsyncCallback callback) {
            new MemberKick().kickMember(toyId, userId, callback);
        }
    }
}
