/*
 * Gson-mapped data holders for a server API and its push messages: request bodies, feed entries,
 * toy, user and group records, mail, media and album entries, plus small constant tables and two
 * enums that map int codes back to constants. Each field is bound to its JSON key through
 * @SerializedName, so a Java name can differ from the wire key. Many classes add fromJson/toJson
 * helpers that build a fresh Gson per call. Group member push messages are parsed twice: once for
 * the header to read member_type, then again into the toy or user subclass. Equality on many
 * records rests on a single id field.
 */
package com.nd.toy.api;

import cn.nd.httpcloud.async.abs.BaseEntity;
import cn.nd.httpcloud.async.abs.BaseRequest;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgEntity {
    public static final int PAGE_SIZE = 20;

    /**
     * Names the activity ("find") that a find request is about.
     */
    public static class ActivityDetail extends BaseRequest {
        /**
         * Serialized under the key "find_id"; the other fields come from BaseRequest.
         */
        @SerializedName("find_id")
        public long findId;
    }

    /**
     * Plain JSON record. When a key is absent, Gson leaves the field at its Java default: 0 for
     * numbers, null for the String and the list.
     */
    public static class ActiveInfo {
        @SerializedName("activeId")
        public long         activeId;

        @SerializedName("closeTime")
        public int          closeTime;

        @SerializedName("title")
        public String       title;

        @SerializedName("maxPerson")
        public int          maxPerson;

        @SerializedName("content")
        public String       content;

        @SerializedName("images")
        public List<String> images;

        @SerializedName("join_num")
        public int          joinNum;

        @SerializedName("status")
        public int          status;
    }

    /**
     * Inherits user_id, nickname and icon from User, including its Serializable marker, and adds
     * only the apply id.
     */
    public static class ApplyUser extends User {
        @SerializedName("apply_id")
        public long applyId;
    }

    /**
     * One comment on a feed entry. It carries both the author's id and name and a target id and
     * name, so a reply can be shown without a second lookup.
     */
    public static class CommentInfo {
        @SerializedName("id")
        public long   id;

        @SerializedName("is_reply")
        public int    isReply;

        @SerializedName("user_id")
        public long   userId;

        @SerializedName("userName")
        public String userName;

        @SerializedName("target_id")
        public long   targetId;

        @SerializedName("target_name")
        public String targetName;

        @SerializedName("content")
        public String content;
    }

    /**
     * A feed entry of the share kind. The FeedBase part holds comments, counts, send time and
     * author.
     */
    public static class ShareFeed extends FeedBase {
        @SerializedName("shareId")
        public long   shareId;

        @SerializedName("shareDes")
        public String shareDes;

        /**
         * The Java field albumId is bound to the wire key "ablumId" exactly as spelled. Both
         * parsing and toJson output use that spelling, so a server key spelled "albumId" would
         * leave this field at 0.
         */
        @SerializedName("ablumId")
        public long   albumId;

        @SerializedName("albumName")
        public String albumName;

        @SerializedName("albumIcon")
        public String albumIcon;
    }

    /**
     * A feed entry of the article kind: text plus image URLs on top of the FeedBase fields.
     */
    public static class ArticleFeed extends FeedBase {
        @SerializedName("articleId")
        public long         articleId;

        @SerializedName("content")
        public String       content;

        @SerializedName("images")
        public List<String> images;
    }

    /**
     * A feed entry of the activity kind. It has the same scheduling and location fields as
     * ActivityPublish plus an id, a join count and a brief.
     */
    public static class ActivityFeed extends FeedBase {
        @SerializedName("activityId")
        public long         activityId;

        @SerializedName("closeTime")
        public int          closeTime;

        @SerializedName("startTime")
        public int          startTime;

        @SerializedName("title")
        public String       title;

        @SerializedName("address")
        public String       address;

        @SerializedName("lng")
        public double       lng;

        @SerializedName("lat")
        public double       lat;

        @SerializedName("maxPerson")
        public int          maxPerson;

        @SerializedName("minPerson")
        public int          minPerson;

        @SerializedName("ages")
        public String       ages;

        @SerializedName("content")
        public String       content;

        @SerializedName("images")
        public List<String> images;

        @SerializedName("join_num")
        public int          joinNum;

        @SerializedName("brief")
        public String       brief;
    }

    /**
     * Payload shape for publishing an activity. It extends BaseEntity rather than FeedBase, so it
     * carries no author or comments, and it has the same field keys as ActivityFeed without
     * activityId, join_num and brief.
     */
    public static class ActivityPublish extends BaseEntity {
        @SerializedName("closeTime")
        public int          closeTime;

        @SerializedName("startTime")
        public int          startTime;

        @SerializedName("title")
        public String       title;

        @SerializedName("address")
        public String       address;

        @SerializedName("lng")
        public double       lng;

        @SerializedName("lat")
        public double       lat;

        @SerializedName("maxPerson")
        public int          maxPerson;

        @SerializedName("minPerson")
        public int          minPerson;

        @SerializedName("ages")
        public String       ages;

        @SerializedName("content")
        public String       content;

        @SerializedName("images")
        public List<String> images;
    }

    /**
     * Fields shared by ShareFeed, ArticleFeed and ActivityFeed. The send time is an int here,
     * while MailDetail keeps its send time as a long.
     */
    public static class FeedBase {
        @SerializedName("comments")
        public List<CommentInfo> comments;

        @SerializedName("commentsCount")
        public int               commentsCount;

        @SerializedName("sendTime")
        public int               sendTime;

        @SerializedName("author")
        public User              author;
    }

    /**
     * Wraps one feed entry with a numeric type.
     */
    public static class FeedItem {
        @SerializedName("type")
        public int      type;

        /**
         * Gson maps by the declared type, so a plain parse fills dataInfo as a FeedBase holding
         * only comments, commentsCount, sendTime and author. Subclass keys in the JSON are
         * dropped, and nothing in this class reads type to choose a subclass.
         */
        @SerializedName("dataInfo")
        public FeedBase dataInfo;
    }

    /**
     * String values found under a message's "type" key. TYPE is the key name itself, not a type
     * value. The Messages classes below each read this key into their own type field.
     */
    public static final class MessageType {
        public static final String TYPE            = "type";
        public static final String BIND            = "bind";
        public static final String ERROR           = "error";
        public static final String MAIL            = "mail";
        public static final String ENTER           = "enter";
        public static final String QUIT            = "quit";
        public static final String APPLY           = "apply";
        public static final String WIFI            = "wifi";
        public static final String CONTACT_INVITE  = "contact_invite";
        public static final String CONTACT_OK      = "contact_ok";
        public static final String DISCONNECT      = "disconnect";
        public static final String TOY_ELECTRICITY = "toy_electricity";
        public static final String TOY_DATA        = "toy_data";
        public static final String FRIEND_APPLY    = "friend_apply";
        public static final String GREETING_RECV   = "greeting_recv";
        public static final String GREETING_PRAISE = "greeting_praise";
        public static final String RECITE          = "recite";
        public static final String GMAIL_NOTICE    = "gmail_notice";
        public static final String COMMENT         = "comment";
        public static final String TEXT            = "text";
        public static final String IMAGE           = "image";
        public static final String CHUM_APPLY      = "chum_apply";
        public static final String CHUM_REPLY      = "chum_reply";
        public static final String CHUM_QUIT       = "chum_quit";
        public static final String DOWNLOAD        = "download";
        public static final String THEME           = "theme";
    }

    public enum ToyStatusOnline {
        /**
         * The codes do not follow declaration order: ONLINE has ordinal 0 but code 1, so persist
         * or send code, not ordinal().
         */
        ONLINE(1), OFFLINE(0), SLEEP(2);

        public int code;

        private ToyStatusOnline(int code) {
            this.code = code;
        }

        /**
         * Linear scan over values() comparing code. For example, match(2) returns SLEEP, and
         * match(5) matches nothing and returns null, so callers must handle null.
         */
        public static ToyStatusOnline match(int code) {
            for (ToyStatusOnline status : ToyStatusOnline.values()) {
                if (status.code == code) {
                    return status;
                }
            }
            return null;
        }
    }

    public enum ToyStatusMode {
        /**
         * Declaration order differs from code order. STORY is declared fourth, so its ordinal() is
         * 3 while its code is 0; only code matches the wire value.
         */
        CHANGE_VOICE(7), WHISPER(8), FELLOW(9), STORY(0), MUSIC(1), TALK(2);
        public int code;

        private ToyStatusMode(int code) {
            this.code = code;
        }

        /**
         * Codes are not contiguous: STORY=0, MUSIC=1, TALK=2 and
         * CHANGE_VOICE/WHISPER/FELLOW=7/8/9. Codes 3 to 6 and anything else return null.
         */
        public static ToyStatusMode match(int code) {
            // Walks values() in declaration order and returns the first equal code; since every
            // code is distinct, the order does not change the result. For example, match(8) stops
            // at WHISPER on the second step.
            for (ToyStatusMode mode : ToyStatusMode.values()) {
                if (mode.code == code) {
                    return mode;
                }
            }
            return null;
        }
    }

    /**
     * This and the following constant classes name each value only by its number. CodeFlags.ZERO,
     * FlagPair.ZERO and Toggle.ZERO are all the same int, so the compiler cannot tell them apart
     * if they are swapped.
     */
    public static final class CodeFlags {
        public static final int ZERO = 0;
        public static final int ONE  = 1;
    }

    public static final class StringFlags {
        /**
         * String forms of 0, 1 and 2. Compare them with equals, not ==, against parsed text.
         */
        public static final String ZERO = "0";
        public static final String ONE  = "1";
        public static final String TWO  = "2";
    }

    public static final class FlagPair {
        public static final int ZERO = 0;
        public static final int ONE  = 1;
    }

    public static final class SwitchFlags {
        public static final int ZERO = 0;
        public static final int ONE  = 1;
    }

    public static final class ResultCodes {
        /**
         * The only table here with a negative value (-1), alongside 0 to 3.
         */
        public static final int MINUS_ONE = -1;
        public static final int ZERO      = 0;
        public static final int ONE       = 1;
        public static final int TWO       = 2;
        public static final int THREE     = 3;
    }

    public static final class BinaryFlags {
        public static final int ZERO = 0;
        public static final int ONE  = 1;
    }

    public static final class ModeFlags {
        public static final int ZERO = 0;
        public static final int ONE  = 1;
        public static final int TWO  = 2;
    }

    public static final class EventCodes {
        /**
         * The values skip 3: the set is 0, 1, 2 and 4 to 9.
         */
        public static final int ZERO  = 0;
        public static final int ONE   = 1;
        public static final int TWO   = 2;
        public static final int FOUR  = 4;
        public static final int FIVE  = 5;
        public static final int SIX   = 6;
        public static final int SEVEN = 7;
        public static final int EIGHT = 8;
        public static final int NINE  = 9;
    }

    public static final class Toggle {
        public static final int ZERO = 0;
        public static final int ONE  = 1;
    }

    public static final class OnOff {
        /**
         * Lower-case on/off strings, distinct from the numeric flag tables above.
         */
        public static final String ON  = "on";
        public static final String OFF = "off";
    }

    public static final class SettingKeys {
        /**
         * Setting names as sent on the wire. Case matters: most are camelCase, but "ptt" and
         * "powerkey" are all lower-case, so a lookup must use these exact strings.
         */
        public static final String NIGHT_MODE = "nightMode";
        public static final String VOLUME     = "volume";
        public static final String LIGHT      = "light";
        public static final String REPEAT_PLAY = "repeatPlay";
        public static final String LOOP_PLAY   = "loopPlay";
        public static final String AGILITY    = "agility";
        public static final String PTT        = "ptt";
        public static final String POWERKEY = "powerkey";
    }

    public static final class StatusFlags {
        /**
         * Holds only 1 and 2; there is no zero entry.
         */
        public static final int ONE = 1;
        public static final int TWO = 2;
    }

    /**
     * One toy setting: its name ("volume", "light", "repeatPlay", ...) and a JSON object that holds
     * the value under the same name, e.g. {"volume":5}.
     */
    public static final class ToySetting {
        /**
         * One of the setting names, such as those in SettingKeys.
         */
        @SerializedName("name")
        public String name;

        /**
         * Kept as a raw Gson tree, not typed, so readers pull the member out by name. Because the
         * object holds the value under the setting's own name, a "light" setting's value has the
         * same shape as LightSetting and a "volume" one the same as VolumeSetting.
         */
        @SerializedName("value")
        public com.google.gson.JsonObject value;
    }

    public static final class KeyJsonValue {
        /**
         * Same shape as ToySetting, but keyed by "key" instead of "name"; the value stays a raw
         * JsonObject.
         */
        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public com.google.gson.JsonObject value;
    }

    public enum ToyQueryDataKey {
        /**
         * Each constant holds its wire key; MODE_CHANGE maps to the single lower-case word
         * "modechange".
         */
        MODE_CHANGE("modechange"), VOLUME("volume"), ALIVE("alive"), LIGHT("light");
        /**
         * Starts as an empty string, but every constant's constructor overwrites it, so no
         * constant keeps "".
         */
        public String key = "";

        private ToyQueryDataKey(String key) {
            this.key = key;
        }
    }

    public static final class UserToken {
        /**
         * The user id is a String here, while User and other records hold user_id as a long.
         */
        @SerializedName("user_id")
        public String userId;

        @SerializedName("token")
        public String token;

        @SerializedName("url")
        public String url;
    }

    /**
     * Serializable, so it can also go through Java object serialization. ApplyUser and the user
     * member messages reuse it.
     */
    public static class User implements Serializable {
        @SerializedName("user_id")
        public long   userId;

        @SerializedName("nickname")
        public String nickName;

        @SerializedName("icon")
        public String icon;

        /**
         * Serializes with a default Gson, so keys come from the annotations and null fields are
         * left out of the output.
         */
        public String genJson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        /**
         * Parses with a default Gson. Malformed JSON throws JsonSyntaxException, which is not
         * caught here, and keys not declared on User are ignored.
         */
        public static User genObj(String json) {
            Gson gson = new Gson();
            User data = gson.fromJson(json, User.class);
            return data;
        }
    }

    /**
     * Longitude and latitude are Strings here, whereas ActivityFeed and LocationInfo hold them as
     * doubles.
     */
    public static final class Toy implements Serializable {
        @SerializedName("toy_id")
        public long   toyId;

        @SerializedName("nickname")
        public String nickName;

        @SerializedName("icon")
        public String icon;

        @SerializedName("city")
        public String city;

        @SerializedName("lng")
        public String lng;

        @SerializedName("lat")
        public String lat;

        @SerializedName("street")
        public String street;
        
        @SerializedName("gender")
        public int gender;
        
        @SerializedName("birthday")
        public String birthday;
    }

    /**
     * Carries both the installed and the latest version as strings; no comparison between them is
     * done in this class.
     */
    public static final class ToyVersion {
        @SerializedName("toy_id")
        public long   toyId;

        @SerializedName("version")
        public String version;

        @SerializedName("latest_version")
        public String latestVersion;

        @SerializedName("desc")
        public String desc;

        @SerializedName("ext")
        public String ext;
    }

    public static final class GroupInfo {
        @SerializedName("group_id")
        public long   groupId;

        @SerializedName("group_name")
        public String groupName;

        @SerializedName("owner_id")
        public long   ownerId;

        @SerializedName("icon")
        public String icon;
    }

    /**
     * Two Java names differ from their keys: groupName reads "name" and url reads "icon". The
     * member lists are typed as User and Toy, so Gson builds those classes for each element.
     */
    public static final class GroupDetial implements Serializable {
        @SerializedName("group_id")
        public long                groupId;

        @SerializedName("owner_id")
        public long                ownerId;

        @SerializedName("owner_name")
        public String              ownerName;

        @SerializedName("name")
        public String              groupName;

        @SerializedName("icon")
        public String              url;

        @SerializedName("user_list")
        public ArrayList<User>     userList;

        @SerializedName("toy_list")
        public ArrayList<Toy>      toyList;

        /**
         * Writes the whole group, including the nested user and toy lists, through a default Gson.
         */
        public String genJson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        /**
         * Counterpart of genJson: parsing its output rebuilds the group with both lists.
         */
        public static GroupDetial genObj(String json) {
            Gson gson = new Gson();
            GroupDetial data = gson.fromJson(json, GroupDetial.class);
            return data;
        }
    }

    /**
     * One mail record. sendTime is a long, unlike the int sendTime in FeedBase.
     */
    public static final class MailDetail {
        @SerializedName("mail_id")
        public long   mailId;

        @SerializedName("send_id")
        public long   sendId;

        @SerializedName("receive_id")
        public long   receiveId;

        @SerializedName("send_type")
        public int    sendType;

        @SerializedName("mail_type")
        public int    mailType;

        @SerializedName("content")
        public String content;

        @SerializedName("send_time")
        public long   sendTime;

        @SerializedName("duration")
        public int    duration;

        @SerializedName("url")
        public String url;

        /**
         * Malformed JSON throws JsonSyntaxException to the caller.
         */
        public static MailDetail fromJson(String json) {
            MailDetail item = new Gson().fromJson(json, MailDetail.class);
            return item;
        }

        /**
         * Output uses the annotated keys, so fromJson can read it back.
         */
        public String toJson() {
            Gson gson = new Gson();
            String str = gson.toJson(this);
            return str;
        }
    }

    /**
     * A mail addressed by from, to and room ids instead of sender and receiver.
     */
    public static final class RoomMail {
        @SerializedName("mail_id")
        public long   mailId;

        @SerializedName("from_id")
        public long   fromId;

        @SerializedName("to_id")
        public long   toId;

        @SerializedName("room_id")
        public long   roomId;

        @SerializedName("time")
        public long   time;

        @SerializedName("duration")
        public int    duration;

        @SerializedName("url")
        public String url;
    }

    public static final class ApplyInfo {
        /**
         * The apply id is a String here, while ApplyUser holds apply_id as a long.
         */
        @SerializedName("apply_id")
        public String applyId;

        @SerializedName("user_id")
        public long   userId;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("icon")
        public String icon;

        @SerializedName("content")
        public String content;

        /**
         * Gson parse with no error handling; ApplyMessage also reaches this type through its
         * nested "apply" field.
         */
        public static ApplyInfo fromJson(String json) {
            ApplyInfo item = new Gson().fromJson(json, ApplyInfo.class);
            return item;
        }
    }

    public static final class ToyContact {
        @SerializedName("toy_id")
        public long   toyId;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("icon")
        public String icon;

        @SerializedName("time")
        public long   time;
    }

    /**
     * Contact entry for a toy. toyIndex and contactType are plain ints without a named table in
     * this class.
     */
    public static final class ContactInfo {
        @SerializedName("toy_id")
        public long   toyId;

        @SerializedName("toy_index")
        public int    toyIndex;

        @SerializedName("contact_id")
        public long   contactId;

        @SerializedName("contact_type")
        public int    contactType;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("icon")
        public String icon;

        /**
         * Despite its name, this does not produce JSON: it joins fields as comma-separated
         * key=value text and leaves out icon. For example, toyId 5, toyIndex 1, contactId 9,
         * contactType 0 and a null nickname give
         * "toyId=5,toyIndex=1,contactId=9,contactType=0,nickname=null".
         */
        public String toJson() {
            String json = "toyId=" + toyId + ",toyIndex=" + toyIndex + ",contactId=" + contactId + ",contactType=" + contactType
                    + ",nickname=" + nickname;
            return json;
        }

        /**
         * Real JSON with the annotated keys, icon included.
         */
        public String toJson2() {
            Gson gson = new Gson();
            String json = gson.toJson(this);
            return json;
        }

        /**
         * Reads only the toJson2 format; text from toJson is not JSON and cannot be parsed back
         * here.
         */
        public static ContactInfo fromJson2(String json) {
            Gson gson = new Gson();
            ContactInfo item = gson.fromJson(json, ContactInfo.class);
            return item;
        }
    }

    /**
     * A string key/value pair with a separate long length field.
     */
    public static final class KeyValue {
        @SerializedName("key")
        public String key;

        @SerializedName("value")
        public String value;

        @SerializedName("length")
        public long   length;
    }

    /**
     * Timer entry for a toy. It has the same keys as AlarmRecord except that it carries no
     * alarm_id.
     */
    public static final class ToyTimer {
        @SerializedName("toy_id")
        public long   toyId;

        @SerializedName("time")
        public long   time;

        @SerializedName("weekday")
        public String weekday;

        @SerializedName("tag")
        public String tag;

        @SerializedName("event")
        public int    event;

        @SerializedName("enable")
        public int    enable;

        
        /**
         * Plain Gson parse; malformed JSON throws.
         */
        public static ToyTimer fromJson3(String json) {
            Gson gson = new Gson();
            ToyTimer item = gson.fromJson(json, ToyTimer.class);
            return item;
        }
        
        /**
         * Output keys match those read by fromJson3, so the two round-trip.
         */
        public String toJson() {
            Gson gson = new Gson();
            String json = gson.toJson(this);
            return json;
        }
    }

    /**
     * Same timer keys as ToyTimer, plus a String alarm id.
     */
    public static final class AlarmRecord {
        @SerializedName("alarm_id")
        public String alarmId;

        @SerializedName("toy_id")
        public long   toyId;

        @SerializedName("time")
        public long   time;

        @SerializedName("weekday")
        public String weekday;

        @SerializedName("tag")
        public String tag;

        @SerializedName("event")
        public int    event;

        @SerializedName("enable")
        public int    enable;
    }

    public static final class EventInfo {
        /**
         * Two int constants declared beside the event_type field.
         */
        public static final int TYPE_ZERO = 0;
        public static final int TYPE_ONE  = 1;

        @SerializedName("event_id")
        public int    eventId;

        @SerializedName("desc")
        public String desc;
        
        // 媒体ID
        @SerializedName("media_id")
        public int    mediaId;
        
        // 媒体url
        @SerializedName("url")
        public String url;
    
        @SerializedName("event_type")
        public int eventType;
    }

    /**
     * A voice mail between two toys, as a page of toyGmailList lists it.
     */
    public static final class MailInfo {
        /**
         * Java names differ from the keys: id reads "mail_id", senderId reads "send_id", time
         * reads "send_time" and voiceUrl reads "url".
         */
        @SerializedName("mail_id")
        public long   id;

        @SerializedName("send_id")
        public long   senderId;

        @SerializedName("send_time")
        public long   time;

        @SerializedName("duration")
        public int    duration;

        @SerializedName("url")
        public String voiceUrl;
    }

    /**
     * Mail record that gives sender and target each an id plus an int type.
     */
    public static final class MailRecord {
        @SerializedName("mail_id")
        public long   mailId;

        @SerializedName("send_id")
        public long   sendId;

        @SerializedName("send_type")
        public int    sendType;

        @SerializedName("target_id")
        public long   targetId;

        @SerializedName("target_type")
        public int    targetType;

        @SerializedName("send_time")
        public long   sendTime;

        @SerializedName("duration")
        public int    duration;

        @SerializedName("url")
        public String url;

    }

    /**
     * The time is kept as a String here, not a number.
     */
    public static final class SuggestInfo {
        @SerializedName("suggest_id")
        public long   suggestId;

        @SerializedName("type")
        public int    type;

        @SerializedName("content")
        public String content;

        @SerializedName("picture")
        public String picture;

        @SerializedName("reply")
        public String reply;

        @SerializedName("time")
        public String time;
    }

    /**
     * A banner group with its list of items; each BannerItem repeats banner_id.
     */
    public static final class BannerGroup {
        @SerializedName("banner_id")
        public int                   bannerId;

        @SerializedName("name")
        public String                name;

        @SerializedName("content_type")
        public int                   contentType;

        @SerializedName("items")
        public ArrayList<BannerItem> items;
    }

    /**
     * One banner entry. index is a long, and the content fields point at the item's id, image,
     * name and URL.
     */
    public static final class BannerItem {
        @SerializedName("banner_id")
        public int    bannerId;

        @SerializedName("index")
        public long   index;

        @SerializedName("content_id")
        public long   contentId;

        @SerializedName("content_img")
        public String contentImg;

        @SerializedName("content_name")
        public String contentName;

        @SerializedName("content_url")
        public String contentUrl;
    }

    /**
     * Program detail. weeks is a list of boxed Integers parsed straight from a JSON array.
     */
    public static final class FmDetail {
        @SerializedName("fm_id")
        public long                fmId;

        @SerializedName("name")
        public String              name;

        @SerializedName("play_time")
        public long                playTime;

        @SerializedName("icon")
        public String              icon;

        @SerializedName("desc")
        public String              desc;

        @SerializedName("url")
        public String              url;

        @SerializedName("author")
        public String              author;

        @SerializedName("weeks")
        public ArrayList<Integer> weeks;

        /**
         * Default Gson output; null fields are left out.
         */
        public String toJson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }

        /**
         * Counterpart of toJson.
         */
        public static FmDetail fromJson2(String json) {
            Gson gson = new Gson();
            FmDetail data = gson.fromJson(json, FmDetail.class);
            return data;
        }

    	/**
    	 * Equality is decided by fmId alone, so list operations such as contains or indexOf match
    	 * any FmDetail with the same id. The argument is cast without a type check, so callers
    	 * must pass an FmDetail.
    	 */
    	@Override
		public boolean equals(Object o) {
    		FmDetail other = (FmDetail)o;
			return this.fmId == other.fmId; 
		}
    }

    /**
     * One media item of a program, with reply and like counts and an int isLike flag.
     */
    public static final class FmProgram {
        @SerializedName("fm_id")
        public long   fmId;

        @SerializedName("media_id")
        public long   mediaId;

        @SerializedName("name")
        public String name;

        @SerializedName("url")
        public String url;

        @SerializedName("icon")
        public String icon;

        @SerializedName("play_date")
        public String playDate;

        @SerializedName("duration")
        public int    duration;

        @SerializedName("reply_cnt")
        public int    replyCnt;

        @SerializedName("like_cnt")
        public int    likeCnt;
        
        @SerializedName("is_like")
        public int isLike;

        /**
         * Plain Gson parse; malformed JSON throws.
         */
        public static FmProgram fromJson2(String json) {
            Gson gson = new Gson();
            FmProgram data = gson.fromJson(json, FmProgram.class);
            return data;
        }

        public String toJson() {
            Gson gson = new Gson();
            return gson.toJson(this);
        }
    }

    /**
     * One reply. addTime is kept as a String.
     */
    public static final class ReplyInfo {
        @SerializedName("reply_id")
        public long   replyId;

        @SerializedName("user_id")
        public long   userId;

        @SerializedName("icon")
        public String icon;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("media_id")
        public long   mediaId;

        @SerializedName("content")
        public String content;

        @SerializedName("add_time")
        public String addTime;
        
        /**
         * Equal when replyId matches, with the argument cast straight to ReplyInfo. Other fields
         * such as content are not compared.
         */
        @Override
        public boolean equals(Object obj) {
        	ReplyInfo other = (ReplyInfo)obj;
            return this.replyId == other.replyId;
        }
    }

    /**
     * A voice greeting with praise counters. Its time key is "addtime" without an underscore.
     */
    public static final class Greeting {
        @SerializedName("greeting_id")
        public long   greetingId;

        @SerializedName("sender_id")
        public long   senderId;

        @SerializedName("duration")
        public int    duration;

        @SerializedName("url")
        public String url;

        @SerializedName("addtime")
        public String addTime;

        @SerializedName("is_praise")
        public int    isPraise;

        @SerializedName("praise")
        public int    praise;

    }

    /**
     * The source toy id is a long, but the target toy id is a String.
     */
    public static final class SourToy {
        @SerializedName("sour_toy_id")
        public long   sourToyId;

        @SerializedName("sour_toy_name")
        public String sourToyName;

        @SerializedName("target_toy_id")
        public String targetToyId;

        @SerializedName("target_toy_name")
        public String targetToyName;

        @SerializedName("desc")
        public String desc;

        /**
         * For another SourToy, only sourToyId is compared. Any other type falls back to
         * Object.equals, which is identity, so a SourToyIcon with the same id is not equal.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof SourToy) {
                SourToy temp = (SourToy) obj;
                return (this.sourToyId == temp.sourToyId);
            } else {
                return super.equals(obj);
            }
        }

        /**
         * Plain Gson parse; malformed JSON throws.
         */
        public static SourToy fromJson(String json) {
            Gson gson = new Gson();
            SourToy item = gson.fromJson(json, SourToy.class);
            return item;
        }
    }

    /**
     * Same id, name and desc keys as SourToy, with an icon in place of the target fields.
     */
    public static final class SourToyIcon {
        @SerializedName("sour_toy_id")
        public long   sourToyId;

        @SerializedName("sour_toy_name")
        public String sourToyName;

        @SerializedName("sour_toy_icon")
        public String sourToyIcon;

        @SerializedName("desc")
        public String desc;

        /**
         * Same rule as SourToy.equals: sourToyId for its own class, identity otherwise.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof SourToyIcon) {
                SourToyIcon temp = (SourToyIcon) obj;
                return (this.sourToyId == temp.sourToyId);
            } else {
                return super.equals(obj);
            }
        }

        /**
         * Plain Gson parse; malformed JSON throws.
         */
        public static SourToyIcon fromJson(String json) {
            Gson gson = new Gson();
            SourToyIcon item = gson.fromJson(json, SourToyIcon.class);
            return item;
        }
    }

    /**
     * Short toy record with an int status.
     */
    public static final class ToyBrief {
        @SerializedName("toy_id")
        public long   toyId;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("voice")
        public String voice;

        @SerializedName("icon")
        public String icon;

        @SerializedName("status")
        public int    status;

        /**
         * Equal by toyId for another ToyBrief, otherwise identity.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof ToyBrief) {
                ToyBrief temp = (ToyBrief) obj;
                return (this.toyId == temp.toyId);
            } else {
                return super.equals(obj);
            }
        }
    }

    /**
     * A position record holding the coordinates as doubles, plus city, street and a dist value.
     */
    public static final class LocationInfo {
        @SerializedName("user_id")
        public long   userId;

        @SerializedName("lat")
        public double lat;

        @SerializedName("lng")
        public double lng;

        @SerializedName("city")
        public String city;

        @SerializedName("street")
        public String street;

        // 距离
        @SerializedName("dist")
        public double dist;
    }

    /**
     * Has the same shape as the JSON value of a "light" ToySetting, so that value can be parsed
     * into this class.
     */
    public static final class LightSetting {
        @SerializedName("light")
        public int light;
    }

    /**
     * Has the same shape as the JSON value of a "volume" ToySetting.
     */
    public static final class VolumeSetting {
        @SerializedName("volume")
        public int volume;
    }

    /**
     * The keys "mediaid" and "albumid" have no underscore, unlike "media_id" and "album_id" used
     * elsewhere.
     */
    public static final class ModeSetting {
        @SerializedName("mode")
        public int    mode;

        @SerializedName("mediaid")
        public long   mediaId;

        @SerializedName("albumid")
        public long   albumId;
    }

    /**
     * A download entry. DownloadMedia's second constructor turns it into a media record.
     */
    public static final class ToyDownload {
        @SerializedName("toy_id")
        public long   toyId;

        @SerializedName("download_id")
        public long   downloadId;

        @SerializedName("content_type")
        public int    contentType;

        @SerializedName("content_name")
        public String contentName;

        @SerializedName("content_id")
        public long   contentId;

        @SerializedName("url")
        public String url;

        @SerializedName("ext")
        public String ext;

        @SerializedName("flag")
        public int    flag;
    }
    
    /**
     * 主题
     */
    public static final class ThemeInfo {
        /**
         * The Java field keeps the key's snake_case name.
         */
        @SerializedName("theme_id") public int theme_id;
        @SerializedName("name") public String name;
        // 缩略图
        @SerializedName("icon") public String icon;
        //预览url
        @SerializedName("preview_url") public String previewUrl;
        @SerializedName("status") public int status;        
    };
    
    /** 媒体基本信息 */
    public static class MediaDetail {

        // 媒体ID
        @SerializedName("media_id")
        public long   mediaId;

        // 媒体名
        @SerializedName("name")
        public String name;

        // 媒体icon
        @SerializedName("icon")
        public String icon;

        /**
         * An int media type; ToyDownload's contentType is copied into it by DownloadMedia.
         */
        @SerializedName("media_type")
        public int    mediaType;

        @SerializedName("duration")
        public int    duration;

        // 媒体url
        @SerializedName("url")
        public String url;

        /**
         * Free-text info; DownloadMedia fills it from ToyDownload.ext.
         */
        @SerializedName("info")
        public String info;
    }

    /**
     * A media record with a download state. It equals another by mediaId, and ThirdMediaAlbum
     * inherits both the fields and that equality.
     */
    public static class DownloadMedia extends MediaDetail {

        // 下载状态
        @SerializedName("download")
        public int download;

        /**
         * Since other constructors are declared, Java adds no default one, so this gives Gson and
         * callers a way to build an empty instance.
         */
        public DownloadMedia() {
            super();
        }

        /**
         * Copies each MediaDetail field one by one, then starts download at MediaItemBase.ZERO
         * (0). The Strings are shared, which is harmless because Strings cannot change.
         */
        public DownloadMedia(MediaDetail media) {
            this.mediaId = media.mediaId;
            this.name = media.name;
            this.icon = media.icon;
            this.duration = media.duration;
            this.download = MediaItemBase.ZERO;
            this.mediaType = media.mediaType;
            this.url = media.url;
            this.info = media.info;
        }
        
        /**
         * Boxes both mediaIds and compares them, which gives the same result as comparing the
         * longs. The argument is cast to DownloadMedia, so a ThirdMediaAlbum with the same mediaId
         * is equal to a plain DownloadMedia.
         */
        @Override
    	public boolean equals(Object obj) {
    		return ((Long)this.mediaId).equals((Long)((DownloadMedia)obj).mediaId);
    	}

        /**
         * Maps a ToyDownload field by field: contentId becomes mediaId, contentName becomes name,
         * contentType becomes mediaType, and ext becomes info. Icon is set to "" and duration to
         * 0, and toyId, downloadId and flag are not carried over. For example, contentId 42 with
         * url u gives mediaId 42, url u and download 0.
         */
        public DownloadMedia(ToyDownload toyDownload) {
            this.mediaId = toyDownload.contentId;
            this.name = toyDownload.contentName;
            this.icon = "";
            this.duration = 0;
            this.download = MediaItemBase.ZERO;
            this.mediaType = toyDownload.contentType;
            this.url = toyDownload.url;
            this.info = toyDownload.ext;
        }
    }

    /**
     * Adds a third_mid id to DownloadMedia; equality is still by mediaId only.
     */
    public static class ThirdMediaAlbum extends DownloadMedia {

        // 第三方媒体ID
        @SerializedName("third_mid")
        public long thirdMid;

        public ThirdMediaAlbum(MediaDetail mediaDetail) {
            super(mediaDetail);
        }

        /**
         * Passes a blank MediaDetail to the copy constructor, so every field starts at 0 or null,
         * download is 0 and thirdMid is 0.
         */
        public ThirdMediaAlbum() {
            super(new MediaDetail());
        }
    }

    /**
     * A share record whose keys all carry a media_ prefix apart from third_mid.
     */
    public static class ThirdMediaShare {

        // 第三方媒体ID
        @SerializedName("third_mid")
        public long   thirdMid;

        // 第三方媒体名称
        @SerializedName("media_title")
        public String mediaTitle;

        // 第三方媒体icon
        @SerializedName("media_icon")
        public String mediaIcon;

        // 第三方媒体url
        @SerializedName("media_url")
        public String mediaUrl;
    }

    /**
     * Holds both the third_mid id and a media_id plus a download state. It does not extend
     * MediaItemBase or MediaDetail.
     */
    public static class ThirdMediaInfo {
        // 第三方媒体ID
        @SerializedName("third_mid")
        public long   thirdMid;

        // 兔子媒体id
        @SerializedName("media_id")
        public long   mediaId;

        // 媒体名
        @SerializedName("name")
        public String name;

        // 媒体icon
        @SerializedName("icon")
        public String icon;

        // 媒体url
        @SerializedName("url")
        public String url;

        // 下载状态
        @SerializedName("download")
        public int      download;

    }

    /**
     * Extends MediaItemBase, which is declared below; nested class order does not matter in Java.
     */
    public static class ThirdMediaItem extends MediaItemBase {

        // 第三方媒体ID
        @SerializedName("third_mid")
        public long thirdMid;

    }

    /**
     * The int constants 0, 1 and 2 sit next to the download field. DownloadMedia's constructors
     * use ZERO as the starting download value.
     */
    public static class MediaItemBase {

        public static final int ZERO = 0;

        public static final int ONE  = 1;

        public static final int TWO  = 2;

        @SerializedName("media_id")
        public long mediaId;

        // 下载状态
        @SerializedName("download")
        public int  download;

    }

    /**
     * A favourite record with a copy helper; equality is by favId.
     */
    public static final class FavDetail {
        @SerializedName("fav_id")
        public long   favId;

        @SerializedName("desc")
        public String desc;

        @SerializedName("addtime")
        public String addTime;

        /**
         * Returns copy() rather than calling super.clone(), so the class needs no Cloneable marker
         * and no CloneNotSupportedException is raised, although the signature declares it.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Builds a new instance field by field. All three fields are a long and two Strings, so
         * the copy shares nothing that can change.
         */
        public FavDetail copy() {
            FavDetail item = new FavDetail();
            item.favId = this.favId;
            item.desc = this.desc;
            item.addTime = this.addTime;
            return item;
        }

        @Override
        public boolean equals(Object obj) {
            // Equal when favId matches; the argument is cast to FavDetail without a check.
            FavDetail other = (FavDetail) obj;
            return (this.favId == other.favId);
        }
    }

    /**
     * A favourite with its list of MailDetail records; equality ignores the mails and compares
     * favId.
     */
    public static final class FavItem {
        @SerializedName("fav_id")
        public long                   favId;

        @SerializedName("desc")
        public String                 desc;

        @SerializedName("addtime")
        public String                 addTime;

        @SerializedName("mails")
        public ArrayList<MailDetail> mails;

        @Override
        public boolean equals(Object obj) {
            FavItem other = (FavItem) obj;
            return (this.favId == other.favId);
        }
    }

    /**
     * One page of favourites with a count and a page number.
     */
    public static final class FavList {
        @SerializedName("count")
        public int                     count;

        @SerializedName("page")
        public int                     page;

        /**
         * Starts as an empty list, so a response without the "favs" key yields an empty list
         * rather than null.
         */
        @SerializedName("favs")
        public ArrayList<FavDetail>    favs = new ArrayList<FavDetail>();
    }

    /**
     * Base album record. AlbumCount and AlbumDownload inherit its fields, equality and JSON
     * helpers.
     */
    public static class AlbumInfo {

        // 兔子媒体ID
        @SerializedName("album_id")
        public long   albumId;

        // 兔子媒体名称
        @SerializedName("name")
        public String name;

        @SerializedName("album_type")
        public int    albumType;

        @SerializedName("number")
        public long   number;

        @SerializedName("source")
        public int    source;

        @SerializedName("icon")
        public String icon;

        @SerializedName("info")
        public String info;

        /**
         * Defaults to 0, which also stays when the key is absent from parsed JSON.
         */
        @SerializedName("third_id")
        public int third_id = 0;

        /**
         * Equal by albumId only, with a direct cast. Subclasses inherit this, so an AlbumCount
         * equals an AlbumInfo with the same albumId whatever its counts.
         */
        @Override
        public boolean equals(Object obj) {
            AlbumInfo other = (AlbumInfo) obj;
            return (this.albumId == other.albumId);
        }

        /**
         * Always builds an AlbumInfo; subclasses need their own static fromJson to get their type.
         */
        public static AlbumInfo fromJson(String json) {
            return new Gson().fromJson(json, AlbumInfo.class);
        }

        /**
         * Gson.toJson(Object) writes the runtime class, so a subclass instance also emits its own
         * non-transient fields.
         */
        public String toJson() {
            return new Gson().toJson(this);
        }
    }

    public static class AlbumCount extends AlbumInfo {

        /**
         * Java name count, wire key "cnt".
         */
        @SerializedName("cnt")
        public int count;
        
        // 临时的曲目数量，不参与序列化
        public transient int tempCount;

        // Favourite count of a third-party (Ximalaya) album; not sent by the server, not serialized.
        public transient int favoriteCount;

        /**
         * A static method hides AlbumInfo.fromJson rather than overriding it. AlbumCount.fromJson
         * returns an AlbumCount with cnt filled, and the transient counts left at 0.
         */
        public static AlbumCount fromJson(String json) {
            return new Gson().fromJson(json, AlbumCount.class);
        }

        /**
         * Same body as the inherited method. Gson serializes the runtime class either way, so cnt
         * is written and tempCount and favoriteCount are skipped as transient.
         */
        @Override
        public String toJson() {
            return new Gson().toJson(this);
        }
    }

    /**
     * Adds third_aid and download_count. It has no fromJson of its own, so AlbumDownload.fromJson
     * resolves to AlbumCount.fromJson and returns an AlbumCount.
     */
    public static class AlbumDownload extends AlbumCount {

        // 第三方媒体id
        @SerializedName("third_aid")
        public long thirdAid;

        @SerializedName("download_count")
        public int downloadCount;
    }

    /**
     * An album track row. Unlike AlbumInfo, its equality rests on thirdAid, not albumId.
     */
    public static class AlbumTrack {

        // 第三方媒体ID
        @SerializedName("third_aid")
        public long   thirdAid;

        // 兔子专辑ID
        @SerializedName("album_id")
        public long   albumId;

        // 兔子媒体名称
        @SerializedName("name")
        public String name;

        @SerializedName("number")
        public long   number;

        // 媒体来源
        @SerializedName("source")
        public int    source;

        // 媒体icon
        @SerializedName("icon")
        public String icon;

        // 当前专辑已经下载的曲目数
        @SerializedName("download_count")
        public int    downloadCount;

        /**
         * Two tracks with the same thirdAid are equal even when their albumId differs. The
         * argument is cast without a check.
         */
        @Override
        public boolean equals(Object obj) {
            AlbumTrack other = (AlbumTrack) obj;
            return (this.thirdAid == other.thirdAid);
        }

        /**
         * Plain Gson parse; malformed JSON throws.
         */
        public static AlbumTrack fromJson(String json) {
            return new Gson().fromJson(json, AlbumTrack.class);
        }

        /**
         * Default Gson output with the annotated keys.
         */
        public String toJson() {
            return new Gson().toJson(this);
        }

    }

    /**
     * Media record with a play count and an updateAt String.
     */
    public static final class MediaInfo {
        @SerializedName("media_id")
        public long   mediaId;

        @SerializedName("play_count")
        public long   playCount;

        @SerializedName("name")
        public String name;

        @SerializedName("icon")
        public String icon;

        @SerializedName("media_type")
        public int    mediaType;

        @SerializedName("duration")
        public int    duration;

        @SerializedName("url")
        public String url;

        @SerializedName("update_at")
        public String updateAt;

    }

    /**
     * Push message shapes. All of them extend MessageBase, so each inherits toJson and, when it
     * declares none of its own, the null-returning fromJson.
     */
    public static final class Messages {

        /**
         * A toy data push. The value stays a raw JsonObject whose shape depends on key.
         */
        public static final class ToyDataMessage extends MessageBase {
            @SerializedName("type")
            public String type;

            @SerializedName("toy_id")
            public long   toyId;
            
            @SerializedName("toy_name")
            public String toyName;
            
            @SerializedName("key")
            public String key;
            
            @SerializedName("value")
            public com.google.gson.JsonObject value;

            /**
             * Unlike the other fromJson helpers, this one catches any Exception, prints the stack
             * trace and returns null, so callers get null instead of an exception. The declared
             * return type is MessageBase, so callers cast to ToyDataMessage.
             */
            public static MessageBase fromJson(String json) {
                ToyDataMessage item = null;
                try {
                    item = new Gson().fromJson(json, ToyDataMessage.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return item;
            }
        }

        /**
         * Declares no fromJson. ToyLinkMessage.fromJson(json) still compiles but calls
         * MessageBase.fromJson, which returns null.
         */
        public static final class ToyLinkMessage extends MessageBase {
            @SerializedName("type")
            public String type;

            @SerializedName("toy_id")
            public long   toyId;

            @SerializedName("target_id")
            public long   targetId;
        }

        /**
         * Like ToyLinkMessage, with a toy_index added, and it has its own Gson-based fromJson.
         */
        public static final class ToyIndexMessage extends MessageBase {
            @SerializedName("type")
            public String type;

            @SerializedName("toy_id")
            public long   toyId;

            @SerializedName("target_id")
            public long   targetId;

            @SerializedName("toy_index")
            public int    toyIndex;

            /**
             * Plain Gson parse; a syntax error propagates to the caller.
             */
            public static ToyIndexMessage fromJson(String json) {
                return new Gson().fromJson(json, ToyIndexMessage.class);
            }
        }

        /**
         * Also has no fromJson of its own, so calling it through this class returns null from
         * MessageBase.
         */
        public static final class ToyOnlineMessage extends MessageBase {
            @SerializedName("type")
            public String type;

            @SerializedName("toy_id")
            public long   toyId;
        }

        /**
         * Holds the applicant as a nested ApplyInfo parsed in the same pass.
         */
        public static final class ApplyMessage extends MessageBase {
            @SerializedName("type")
            public String    type;

            @SerializedName("apply")
            public ApplyInfo apply;

            public static ApplyMessage fromJson(String json) {
                return new Gson().fromJson(json, ApplyMessage.class);
            }
        }

        /**
         * The key "ndevice_id" is read into deviceId, and operate is a long.
         */
        public static final class DeviceOperateMessage extends MessageBase {
            @SerializedName("type")
            public String type;

            @SerializedName("ndevice_id")
            public long   deviceId;
            @SerializedName("user_id")
            public long   userId;
            @SerializedName("operate")
            public long   operate;

            public static DeviceOperateMessage fromJson(String json) {
                return new Gson().fromJson(json, DeviceOperateMessage.class);
            }
        }

        /**
         * The same "ndevice_id" mapping as DeviceOperateMessage, without the user or operation
         * fields.
         */
        public static final class DeviceMessage extends MessageBase {
            @SerializedName("type")
            public String type;

            @SerializedName("ndevice_id")
            public long   deviceId;

            public static DeviceMessage fromJson(String json) {
                return new Gson().fromJson(json, DeviceMessage.class);
            }
        }

        /**
         * The toy variant of a group member message: the inherited type, member_type and group_id
         * plus a Toy member. parseGroupMember picks it when member_type is 1.
         */
        public static final class ToyMemberMessage extends GroupMemberMessage {
            @SerializedName("member")
            public Toy member;

            public static ToyMemberMessage fromJson(String json) {
                return new Gson().fromJson(json, ToyMemberMessage.class);
            }
        }

        /**
         * The user variant; parseGroupMember picks it when member_type is 0.
         */
        public static final class UserMemberMessage extends GroupMemberMessage {
            @SerializedName("member")
            public User member;

            public static UserMemberMessage fromJson(String json) {
                return new Gson().fromJson(json, UserMemberMessage.class);
            }
        }

        /**
         * Has the same wire shape as ToyMemberMessage but sits under GroupMemberNotice, so
         * parseGroupNotice produces it instead.
         */
        public static final class ToyMemberAction extends GroupMemberNotice {
            @SerializedName("member")
            public Toy member;

            public static ToyMemberAction fromJson(String json) {
                return new Gson().fromJson(json, ToyMemberAction.class);
            }
        }

        /**
         * The user variant chosen by parseGroupNotice when member_type is 0.
         */
        public static final class UserMemberAction extends GroupMemberNotice {
            @SerializedName("member")
            public User member;

            public static UserMemberAction fromJson(String json) {
                return new Gson().fromJson(json, UserMemberAction.class);
            }
        }

        /**
         * Header of a group member message. Parsing into it reads type, member_type and group_id,
         * and leaves the member out because it has no member field.
         */
        public static class GroupMemberMessage extends MessageBase {
            @SerializedName("type")
            public String  type;

            @SerializedName("member_type")
            public int     memberType; // 群成员的类型 0=用户 1=玩具

            @SerializedName("group_id")
            public long    groupId;

            /**
             * Two-pass parse. For example, {"member_type":1,"group_id":7,"member":{"toy_id":3}}
             * yields memberType 1 and a ToyMemberMessage whose member.toyId is 3. An absent
             * member_type reads as 0 and takes the user branch. Any other value, such as 2,
             * returns a result with message left null. Only JsonSyntaxException is caught.
             */
            public static GroupMemberResult parseGroupMember(String json) {
                GroupMemberResult result = null;
                try {
                    // Built inside the try, so on a syntax error the partly filled result is
                    // discarded and null is returned.
                    result = new GroupMemberResult();
                    Gson gson = new Gson();
                    // 先解析头部信息
                    GroupMemberMessage data = gson.fromJson(json, GroupMemberMessage.class);
                    // Copied before the second parse so the caller can choose the cast without
                    // instanceof.
                    result.memberType = data.memberType;
                    // 再解析实际信息
                    if (data.memberType == 1) {
                        result.message = gson.fromJson(json, ToyMemberMessage.class);
                    } else if (data.memberType == 0) {
                        result.message = gson.fromJson(json, UserMemberMessage.class);
                    }
                }
                catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    result = null;
                }
                return result;
            }

        }

        /**
         * Notice counterpart of GroupMemberMessage, with the same header keys.
         */
        public static class GroupMemberNotice extends MessageBase {
            @SerializedName("type")
            public String  type;

            @SerializedName("member_type")
            public int     memberType; // 群成员的类型 0=用户 1=玩具

            @SerializedName("group_id")
            public long    groupId;

            /**
             * Same two-pass scheme as parseGroupMember, yielding ToyMemberAction for 1 and
             * UserMemberAction for 0. This one catches any Exception, so every failure inside the
             * try comes back as null.
             */
            public static GroupMemberNoticeResult parseGroupNotice(String json) {
                GroupMemberNoticeResult result = null;
                try {
                    result = new GroupMemberNoticeResult();
                    Gson gson = new Gson();
                    // 先解析头部信息
                    GroupMemberNotice data = gson.fromJson(json, GroupMemberNotice.class);
                    result.memberType = data.memberType;
                    // 再解析实际信息
                    if (data.memberType == 1) {
                        result.message = gson.fromJson(json, ToyMemberAction.class);
                    } else if (data.memberType == 0) {
                        result.message = gson.fromJson(json, UserMemberAction.class);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
                return result;
            }
        }

        /**
         * memberType mirrors the parsed header. message is a ToyMemberMessage for 1, a
         * UserMemberMessage for 0, or null for any other value.
         */
        public static class GroupMemberResult {
            public int                 memberType;
            public GroupMemberMessage message;
        }

        /**
         * The same contract as GroupMemberResult, holding the notice subclasses.
         */
        public static class GroupMemberNoticeResult {
            public int                 memberType;
            public GroupMemberNotice message;
        }

        /**
         * Wraps a MailDetail together with the group id it belongs to.
         */
        public static final class MailMessage extends MessageBase {
            @SerializedName("type")
            public String       type;

            @SerializedName("mail")
            public MailDetail   mail;

            @SerializedName("group_id")
            public long         groupId;

            public static MailMessage fromJson(String json) {
                return new Gson().fromJson(json, MailMessage.class);
            }
        }

        public static class MessageBase {
            /**
             * Gson serializes the runtime class, so a subclass's own annotated fields are written
             * as well.
             */
            public String toJson() {
                Gson gson = new Gson();
                return gson.toJson(this);
            }

            /**
             * Always returns null. Subclasses that declare no fromJson of their own, such as
             * ToyLinkMessage and ToyOnlineMessage, reach this when called by their own class name.
             */
            public static MessageBase fromJson(String json) {
                return null;
            }

        }

    }
    
}
