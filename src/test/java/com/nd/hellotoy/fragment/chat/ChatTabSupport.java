/*
 * Helper for the chat tests, built on AccountSupport. start brings the server up and leaves PHONE
 * registered and logged in, while stop disconnects the push socket and stops the server. signIn
 * only switches which account the requests act as; logIn also keeps the user and refreshes the
 * group, which screens read afterwards. addMember and askToJoin sign in as they go, so callers
 * must sign in again if they need a different account afterwards.
 */
package com.nd.hellotoy.fragment.chat;

import com.nd.hellotoy.aty.login.AccountSupport;
import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.entity.MessageEntity;
import com.nd.toy.api.message.MessageHistory;

import java.util.concurrent.atomic.AtomicReference;

import toycloud.ToyCloudServer;

/**
 * Shared by the group-chat tab's tests: the stand-in server, users registered and logged
 * in through the app's own requests and kept as the login screen keeps them, a screen opened in
 * AtyFragmentContainer as startFragment opens it, and waiting for replies (from AccountSupport).
 */
public final class ChatTabSupport extends AccountSupport {

    /**
     * PHONE is the account start creates and that owns the family in the tests; OTHER_PHONE is the
     * one that joins.
     */
    public static final String PHONE = "13800000013";
    public static final String OTHER_PHONE = "13800000031";

    /** Starts the server, registers the user and logs in. */
    public static ChatTabSupport start() throws Exception {
        ChatTabSupport s = new ChatTabSupport();
        // The server must be up before registering, since registration goes through its requests.
        startCloud();
        s.register(PHONE);
        s.logIn(PHONE);
        return s;
    }

    public static void stop() {
        // Disconnects the push socket that tests open with connectPush, then stops the server.
        PushMsgClientSocket.getInstance().disconnect();
        ToyCloudServer.stop();
    }

    /** Registers a phone account through the SMS code, as the register screen does. */
    public long register(String phone) throws Exception {
        // The registration reply is taken as the new account's Long id.
        return (Long) registerPhone(phone);
    }

    /** Logs the phone's user in and keeps the user and the group as the login screen does. */
    public MsgEntity.User logIn(String phone) throws Exception {
        signIn(phone);
        MsgEntity.User me = keepUser();
        refreshGroup();
        return me;
    }

    /**
     * The member joins the owner's family: the member asks (groupApplyJoin), the owner agrees to the
     * request from the owner's request log (groupProcessApply). Ends logged in as the owner.
     */
    public void addMember(String ownerPhone, String memberPhone, long groupId) throws Exception {
        askToJoin(memberPhone, groupId);
        signIn(ownerPhone);
        final AtomicReference<MessageHistory.MessageHistoryResponse> log = new AtomicReference<>();
        // Fetches the first page of the owner's request log. onError leaves log unset, so the
        // await below relies on a success.
        new MessageHistory().fetchHistory(1, 1, 10, new MessageHistory.MessageHistoryListener() {
            @Override
            public void onSuccess(MessageHistory.MessageHistoryResponse response) {
                log.set(response);
            }

            @Override
            public void onError(String msg, int code) {
            }
        });
        // The first entry is taken to be the member's request just sent.
        MessageEntity request = await(log).messages.get(0);
        AtomicReference<Object> agreed = new AtomicReference<>();
        // The request's apply_id and message id are passed with 1. The reply is awaited, so the
        // owner's answer is done before addMember returns.
        ToyApi.AlbumApi.uploadAlbumPhoto(request.msgObj.get("apply_id").getAsString(), 1, request.msgId, adapter(agreed));
        await(agreed);
    }

    /** The phone's user asks to join the group, as the group search screen does (groupApplyJoin). */
    public void askToJoin(String phone, long groupId) throws Exception {
        signIn(phone);
        AtomicReference<Object> asked = new AtomicReference<>();
        // Sends the group id with a request text; awaiting the reply makes sure the request exists
        // before the owner reads the log.
        ToyApi.AlbumApi.setAlbumName(groupId, "let me in", adapter(asked));
        await(asked);
    }
}
