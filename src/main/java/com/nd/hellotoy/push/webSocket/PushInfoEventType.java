/*
 * Holds the data types that push messages are parsed into and posted as. PushContent and MediaInfo
 * are filled by Gson from snake-case JSON keys, ThemeInfo reads one key with org.json, PushEvent
 * tags a payload with one of two EventType kinds, and the PushPayload subclasses each wrap one
 * MsgEntity message, or a toy id and volume, so a receiver can tell event kinds apart by class.
 */
package com.nd.hellotoy.push.webSocket;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.nd.toy.api.MsgEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushInfoEventType {
    public enum EventType {
        EVENT_APPLY_JOIN, EVENT_CONFIG_WIFI
    }

    /**
     * Keys absent from the JSON leave Java defaults: null strings and 0 ids.
     */
    public static class PushContent {
        @SerializedName("msg_title")
        // 提示标题
        public String msgTitle;
        @SerializedName("msg_content")
        // 提示内容
        public String msgContent;
        @SerializedName("id")
        // 消息记录id
        public long messageId;
        @SerializedName("toy_id")
        // 玩伴id
        public long toyId;
        @SerializedName("target_id")
        public long targetId;
        @SerializedName("apply_id")
        public long applyId;
        @SerializedName("type")
        // 提示类型
        public String messageType;
        @SerializedName("toy_name")
        public String toyName;

        /**
         * Creates a new Gson per call; Gson returns null for null or empty input and throws its
         * unchecked JsonSyntaxException on malformed JSON.
         */
        public static PushContent fromJson(String json) {
            return new Gson().fromJson(json, PushContent.class);
        }
    }

    public static class MediaInfo {
        @SerializedName("media_id")
        public long mediaId;
        @SerializedName("third_id")
        public long thirdId;

        public static MediaInfo fromJson(String json) {
            return new Gson().fromJson(json, MediaInfo.class);
        }
    }

    public static class ThemeInfo {
        /**
         * Stays -1 when parsing fails, so -1 marks a missing theme.
         */
        public long themeId = -1;

        /**
         * Never throws JSONException: malformed JSON or a missing or non-numeric "theme_id" is
         * logged and leaves -1. Example: {"theme_id":12} gives 12.
         */
        public static ThemeInfo parse(String json) {
            ThemeInfo info = new ThemeInfo();
            try {
                JSONObject obj = new JSONObject(json);
                info.themeId = obj.getLong("theme_id");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return info;
        }
    }

    /**
     * The private constructor forces creation through the two factories, which keeps eventType and
     * payload matched: EVENT_APPLY_JOIN carries an ApplyMessage, EVENT_CONFIG_WIFI carries null.
     * Readers must cast payload according to eventType.
     */
    public static class PushEvent {
        public EventType eventType;
        public Object payload;

        private PushEvent() {

        }

        public static PushEvent ofApplyJoin(MsgEntity.Messages.ApplyMessage payload) {
            PushEvent event = new PushEvent();
            event.eventType = EventType.EVENT_APPLY_JOIN;
            event.payload = payload;
            return event;
        }

        public static PushEvent ofConfigWifi() {
            PushEvent event = new PushEvent();
            event.eventType = EventType.EVENT_CONFIG_WIFI;
            event.payload = null;
            return event;
        }
    }

    /**
     * Carries no data; it only gives the event classes below a common type.
     */
    public static class PushPayload {

    }

    /**
     * Like each subclass below, stores the given message reference without a check; the field
     * fixes the wrapped type, and the class is what tells one event from another.
     */
    public static class ApplyJoinEvent extends PushPayload {
        public MsgEntity.Messages.ApplyMessage payload = null;

        public ApplyJoinEvent(MsgEntity.Messages.ApplyMessage payload) {
            this.payload = payload;
        }
    }

    public static class DeviceEvent extends PushPayload {
        public MsgEntity.Messages.DeviceOperateMessage payload = null;

        public DeviceEvent(MsgEntity.Messages.DeviceOperateMessage payload) {
            this.payload = payload;
        }
    }

    public static class SettingEvent extends PushPayload {
        public MsgEntity.Messages.DeviceMessage payload = null;

        public SettingEvent(MsgEntity.Messages.DeviceMessage payload) {
            this.payload = payload;
        }
    }

    public static class ScheduleEvent extends PushPayload {
        public MsgEntity.Messages.ToyMemberMessage payload = null;

        public ScheduleEvent(MsgEntity.Messages.ToyMemberMessage payload) {
            this.payload = payload;
        }
    }

    public static class ThemeEvent extends PushPayload {
        public MsgEntity.Messages.UserMemberMessage payload = null;

        public ThemeEvent(MsgEntity.Messages.UserMemberMessage payload) {
            this.payload = payload;
        }
    }

    public static class MusicEvent extends PushPayload {
        public MsgEntity.Messages.ToyMemberAction payload = null;

        public MusicEvent(MsgEntity.Messages.ToyMemberAction payload) {
            this.payload = payload;
        }
    }

    public static class AlarmEvent extends PushPayload {
        public MsgEntity.Messages.UserMemberAction payload = null;

        public AlarmEvent(MsgEntity.Messages.UserMemberAction payload) {
            this.payload = payload;
        }
    }

    public static class DeviceStateEvent extends PushPayload {
        public MsgEntity.Messages.MailMessage payload = null;

        public DeviceStateEvent(MsgEntity.Messages.MailMessage payload) {
            this.payload = payload;
        }
    }

    public static class ToyStateEvent extends PushPayload {
        public MsgEntity.Messages.ToyDataMessage payload;

        public ToyStateEvent(MsgEntity.Messages.ToyDataMessage payload) {
            this.payload = payload;
        }
    }

    /**
     * The only event here that carries plain values instead of a MsgEntity message.
     */
    public static class VolumeEvent extends PushPayload {
        public long toyId;
        public int volume;

        public VolumeEvent(long toyId, int volume) {
            this.toyId = toyId;
            this.volume = volume;
        }
    }
}
