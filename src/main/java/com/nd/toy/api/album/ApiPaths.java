/*
 * Declares a closed set of method ids as static instances of a final class with a private
 * constructor, so no other code can add one. Being ApiActions, they go wherever an ApiAction is
 * expected. The constants are kept in alphabetical order of their names. The wire string is typed
 * separately from the field name, so a new or renamed constant must keep the two identical.
 */
package com.nd.toy.api.album;

import cn.nd.httpcloud.async.ApiAction;

/**
 * The method ids of the toy service API. Each constant's wire name (the envelope's "method") is its
 * field name, as in ApiAction, whose authCode, wsLogin, connect and updatePassword carry the same
 * strings. The path is empty: every method is posted to the request's own url.
 */
public final class ApiPaths extends ApiAction {

    /**
     * Each constant is one object made when the class loads; two ids name the same method only
     * when their strings match.
     */
    public static final ApiPaths ackMessage = new ApiPaths("ackMessage");
    /**
     * The alarm ids come in pairs with and without Event; each member of a pair is its own id and
     * sends its own string.
     */
    public static final ApiPaths alarmAdd = new ApiPaths("alarmAdd");
    public static final ApiPaths alarmAddEvent = new ApiPaths("alarmAddEvent");
    public static final ApiPaths alarmDelete = new ApiPaths("alarmDelete");
    public static final ApiPaths alarmDeleteEvent = new ApiPaths("alarmDeleteEvent");
    public static final ApiPaths alarmEventList = new ApiPaths("alarmEventList");
    public static final ApiPaths alarmModify = new ApiPaths("alarmModify");
    public static final ApiPaths alarmModifyEvent = new ApiPaths("alarmModifyEvent");
    public static final ApiPaths alarmQuery = new ApiPaths("alarmQuery");
    public static final ApiPaths alarmQueryEvent = new ApiPaths("alarmQueryEvent");
    public static final ApiPaths albumAdd = new ApiPaths("albumAdd");
    public static final ApiPaths albumAddMedia = new ApiPaths("albumAddMedia");
    public static final ApiPaths albumDelete = new ApiPaths("albumDelete");
    public static final ApiPaths albumDeleteMedia = new ApiPaths("albumDeleteMedia");
    public static final ApiPaths albumDetail = new ApiPaths("albumDetail");
    public static final ApiPaths albumInfo = new ApiPaths("albumInfo");
    public static final ApiPaths albumPageHot = new ApiPaths("albumPageHot");
    public static final ApiPaths albumPageRecommend = new ApiPaths("albumPageRecommend");
    public static final ApiPaths albumPageTag = new ApiPaths("albumPageTag");
    public static final ApiPaths albumQuery = new ApiPaths("albumQuery");
    /**
     * Named through ApiPaths, this field hides ApiAction's authCode. The two are different objects
     * with the same wire name, so compare them by getMethod rather than by ==.
     */
    public static final ApiPaths authCode = new ApiPaths("authCode");
    public static final ApiPaths bannerQuery = new ApiPaths("bannerQuery");
    public static final ApiPaths changeUserSetting = new ApiPaths("changeUserSetting");
    public static final ApiPaths chumApply = new ApiPaths("chumApply");
    public static final ApiPaths chumApplyList = new ApiPaths("chumApplyList");
    public static final ApiPaths chumInfo = new ApiPaths("chumInfo");
    public static final ApiPaths chumQuit = new ApiPaths("chumQuit");
    public static final ApiPaths chumRemove = new ApiPaths("chumRemove");
    public static final ApiPaths chumReply = new ApiPaths("chumReply");
    /**
     * Another id whose string ApiAction also carries; as with authCode, it is a distinct object
     * that sends the same name.
     */
    public static final ApiPaths connect = new ApiPaths("connect");
    public static final ApiPaths contactAdd = new ApiPaths("contactAdd");
    public static final ApiPaths contactDelete = new ApiPaths("contactDelete");
    public static final ApiPaths contactQuery = new ApiPaths("contactQuery");
    public static final ApiPaths downloadAdd = new ApiPaths("downloadAdd");
    /**
     * A separate id from downloadAdd that sends its own string; nothing here maps one to the
     * other.
     */
    public static final ApiPaths downloadAddLegacy = new ApiPaths("downloadAddLegacy");
    public static final ApiPaths downloadQuery = new ApiPaths("downloadQuery");
    public static final ApiPaths findActiveMember = new ApiPaths("findActiveMember");
    public static final ApiPaths findAgreeActive = new ApiPaths("findAgreeActive");
    public static final ApiPaths findApplyList = new ApiPaths("findApplyList");
    public static final ApiPaths findComment = new ApiPaths("findComment");
    public static final ApiPaths findMyActive = new ApiPaths("findMyActive");
    public static final ApiPaths findNewActive = new ApiPaths("findNewActive");
    public static final ApiPaths findQuery = new ApiPaths("findQuery");
    public static final ApiPaths findQuitActive = new ApiPaths("findQuitActive");
    public static final ApiPaths fmCancel = new ApiPaths("fmCancel");
    public static final ApiPaths fmDetail = new ApiPaths("fmDetail");
    public static final ApiPaths fmFav = new ApiPaths("fmFav");
    public static final ApiPaths fmLike = new ApiPaths("fmLike");
    public static final ApiPaths fmPageRecommend = new ApiPaths("fmPageRecommend");
    public static final ApiPaths fmPageReply = new ApiPaths("fmPageReply");
    public static final ApiPaths fmQuery = new ApiPaths("fmQuery");
    public static final ApiPaths fmQuerySub = new ApiPaths("fmQuerySub");
    public static final ApiPaths fmReply = new ApiPaths("fmReply");
    public static final ApiPaths fmSubCount = new ApiPaths("fmSubCount");
    public static final ApiPaths fmSubscribe = new ApiPaths("fmSubscribe");
    public static final ApiPaths friendApply = new ApiPaths("friendApply");
    public static final ApiPaths friendDelete = new ApiPaths("friendDelete");
    public static final ApiPaths friendModify = new ApiPaths("friendModify");
    public static final ApiPaths friendQuery = new ApiPaths("friendQuery");
    public static final ApiPaths friendQueryApply = new ApiPaths("friendQueryApply");
    public static final ApiPaths friendTransact = new ApiPaths("friendTransact");
    public static final ApiPaths groupAdd = new ApiPaths("groupAdd");
    public static final ApiPaths groupAddToy = new ApiPaths("groupAddToy");
    public static final ApiPaths groupApplyJoin = new ApiPaths("groupApplyJoin");
    public static final ApiPaths groupDetail = new ApiPaths("groupDetail");
    public static final ApiPaths groupDismiss = new ApiPaths("groupDismiss");
    public static final ApiPaths groupInviteCode = new ApiPaths("groupInviteCode");
    public static final ApiPaths groupKickout = new ApiPaths("groupKickout");
    public static final ApiPaths groupProcessApply = new ApiPaths("groupProcessApply");
    public static final ApiPaths groupQueryApply = new ApiPaths("groupQueryApply");
    public static final ApiPaths groupQuit = new ApiPaths("groupQuit");
    public static final ApiPaths groupSearch = new ApiPaths("groupSearch");
    public static final ApiPaths groupUpdate = new ApiPaths("groupUpdate");
    public static final ApiPaths mailFavAdd = new ApiPaths("mailFavAdd");
    public static final ApiPaths mailFavDelete = new ApiPaths("mailFavDelete");
    public static final ApiPaths mailFavGet = new ApiPaths("mailFavGet");
    public static final ApiPaths mailFavPage = new ApiPaths("mailFavPage");
    public static final ApiPaths mailFavUpdate = new ApiPaths("mailFavUpdate");
    public static final ApiPaths mailGreeting = new ApiPaths("mailGreeting");
    public static final ApiPaths mailGreetingPraise = new ApiPaths("mailGreetingPraise");
    public static final ApiPaths mailGreetingPraiseTotal = new ApiPaths("mailGreetingPraiseTotal");
    public static final ApiPaths mailMark = new ApiPaths("mailMark");
    public static final ApiPaths mailQuery = new ApiPaths("mailQuery");
    public static final ApiPaths mailSend = new ApiPaths("mailSend");
    public static final ApiPaths mailSendGreeting = new ApiPaths("mailSendGreeting");
    public static final ApiPaths mailUnreadCount = new ApiPaths("mailUnreadCount");
    public static final ApiPaths mediaAdd = new ApiPaths("mediaAdd");
    public static final ApiPaths mediaDelete = new ApiPaths("mediaDelete");
    public static final ApiPaths mediaInfo = new ApiPaths("mediaInfo");
    public static final ApiPaths mediaLost = new ApiPaths("mediaLost");
    public static final ApiPaths mediaPlaylist = new ApiPaths("mediaPlaylist");
    public static final ApiPaths mediaQuery = new ApiPaths("mediaQuery");
    public static final ApiPaths mediaUndownload = new ApiPaths("mediaUndownload");
    public static final ApiPaths momentComment = new ApiPaths("momentComment");
    public static final ApiPaths momentDelete = new ApiPaths("momentDelete");
    public static final ApiPaths momentDeleteComment = new ApiPaths("momentDeleteComment");
    public static final ApiPaths momentDetail = new ApiPaths("momentDetail");
    public static final ApiPaths momentLike = new ApiPaths("momentLike");
    public static final ApiPaths momentPublish = new ApiPaths("momentPublish");
    public static final ApiPaths momentQuery = new ApiPaths("momentQuery");
    public static final ApiPaths momentQueryComment = new ApiPaths("momentQueryComment");
    public static final ApiPaths ndAlbumUpdate = new ApiPaths("ndAlbumUpdate");
    public static final ApiPaths phoneRegister = new ApiPaths("phoneRegister");
    public static final ApiPaths positionPageNearby = new ApiPaths("positionPageNearby");
    public static final ApiPaths positionReport = new ApiPaths("positionReport");
    public static final ApiPaths systemAddSuggest = new ApiPaths("systemAddSuggest");
    public static final ApiPaths systemCheckReply = new ApiPaths("systemCheckReply");
    public static final ApiPaths systemMarkAllReply = new ApiPaths("systemMarkAllReply");
    public static final ApiPaths systemQuerySuggest = new ApiPaths("systemQuerySuggest");
    public static final ApiPaths thirdLogin = new ApiPaths("thirdLogin");
    public static final ApiPaths thirdMediaAlbumDetail = new ApiPaths("thirdMediaAlbumDetail");
    public static final ApiPaths thirdMediaAlbumInfo = new ApiPaths("thirdMediaAlbumInfo");
    public static final ApiPaths thirdMediaChangeAlbum = new ApiPaths("thirdMediaChangeAlbum");
    public static final ApiPaths thirdMediaDownloadAlbum = new ApiPaths("thirdMediaDownloadAlbum");
    public static final ApiPaths thirdMediaDownloadMedia = new ApiPaths("thirdMediaDownloadMedia");
    public static final ApiPaths thirdMediaPlay = new ApiPaths("thirdMediaPlay");
    public static final ApiPaths thirdMediaQuery = new ApiPaths("thirdMediaQuery");
    public static final ApiPaths toyAlbumDetail = new ApiPaths("toyAlbumDetail");
    public static final ApiPaths toyAlbumDownload = new ApiPaths("toyAlbumDownload");
    public static final ApiPaths toyChangeAlbum = new ApiPaths("toyChangeAlbum");
    public static final ApiPaths toyChangeMode = new ApiPaths("toyChangeMode");
    public static final ApiPaths toyChangeSetting = new ApiPaths("toyChangeSetting");
    public static final ApiPaths toyChangeTheme = new ApiPaths("toyChangeTheme");
    public static final ApiPaths toyContactList = new ApiPaths("toyContactList");
    public static final ApiPaths toyControlPlay = new ApiPaths("toyControlPlay");
    public static final ApiPaths toyDelete = new ApiPaths("toyDelete");
    public static final ApiPaths toyDetail = new ApiPaths("toyDetail");
    public static final ApiPaths toyDownloadInfo = new ApiPaths("toyDownloadInfo");
    public static final ApiPaths toyElectricity = new ApiPaths("toyElectricity");
    public static final ApiPaths toyFind = new ApiPaths("toyFind");
    public static final ApiPaths toyGmailList = new ApiPaths("toyGmailList");
    public static final ApiPaths toyMediaDownload = new ApiPaths("toyMediaDownload");
    public static final ApiPaths toyMemberList = new ApiPaths("toyMemberList");
    public static final ApiPaths toyNotifyDownload = new ApiPaths("toyNotifyDownload");
    public static final ApiPaths toyPlayMedia = new ApiPaths("toyPlayMedia");
    public static final ApiPaths toyPlayRecently = new ApiPaths("toyPlayRecently");
    public static final ApiPaths toyQueryAlbum = new ApiPaths("toyQueryAlbum");
    public static final ApiPaths toyQueryData = new ApiPaths("toyQueryData");
    public static final ApiPaths toyQueryDownload = new ApiPaths("toyQueryDownload");
    public static final ApiPaths toyQueryDownloadMedia = new ApiPaths("toyQueryDownloadMedia");
    public static final ApiPaths toyQueryMediaStatus = new ApiPaths("toyQueryMediaStatus");
    public static final ApiPaths toySearchByPhone = new ApiPaths("toySearchByPhone");
    public static final ApiPaths toySetting = new ApiPaths("toySetting");
    public static final ApiPaths toyStat = new ApiPaths("toyStat");
    public static final ApiPaths toyTheme = new ApiPaths("toyTheme");
    public static final ApiPaths toyThemeList = new ApiPaths("toyThemeList");
    public static final ApiPaths toyUpdate = new ApiPaths("toyUpdate");
    public static final ApiPaths toyUpgrade = new ApiPaths("toyUpgrade");
    public static final ApiPaths toyVersion = new ApiPaths("toyVersion");
    /**
     * Shares its string with ApiAction's updatePassword; compare by getMethod, as for authCode.
     */
    public static final ApiPaths updatePassword = new ApiPaths("updatePassword");
    public static final ApiPaths userClearJPushId = new ApiPaths("userClearJPushId");
    public static final ApiPaths userCollect = new ApiPaths("userCollect");
    public static final ApiPaths userDeletePushLog = new ApiPaths("userDeletePushLog");
    public static final ApiPaths userDetail = new ApiPaths("userDetail");
    public static final ApiPaths userPageSubPushLog = new ApiPaths("userPageSubPushLog");
    public static final ApiPaths userPushLog = new ApiPaths("userPushLog");
    public static final ApiPaths userReadPushLog = new ApiPaths("userReadPushLog");
    public static final ApiPaths userSetJPushId = new ApiPaths("userSetJPushId");
    public static final ApiPaths userSetting = new ApiPaths("userSetting");
    public static final ApiPaths userUpdate = new ApiPaths("userUpdate");
    public static final ApiPaths vmailHistory = new ApiPaths("vmailHistory");
    public static final ApiPaths vmailMark = new ApiPaths("vmailMark");
    /**
     * Last of the four ids shared with ApiAction, placed last by the alphabetical order.
     */
    public static final ApiPaths wsLogin = new ApiPaths("wsLogin");

    /**
     * Private, so the constants above are the only instances; the second argument is the empty
     * path handed to ApiAction.
     */
    private ApiPaths(String method) {
        super(method, "");
    }

    /**
     * The name sent as the envelope's "method".
     */
    public String getMethod() {
        // Reads the constructor's string back through ApiAction's getActionName; for
        // ApiPaths.toyDetail it gives "toyDetail".
        return getActionName();
    }

}
