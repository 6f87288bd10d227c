/*
 * Adds moment-specific steps on top of AccountSupport, whose registration, sign-in, waiting and
 * toast helpers it calls. Each step goes through the app's own requests and then stores the
 * results the way the login screen does, so later screens see a logged-in user, its group and its
 * current toy. Several steps switch the logged-in user, so afterwards the session belongs to the
 * last phone used. start brings up the server, and stop disconnects the push socket before
 * stopping the server.
 */
package com.nd.circle;

import android.view.View;
import android.widget.ListView;

import com.nd.hellotoy.aty.login.AccountSupport;
import com.nd.hellotoy.push.webSocket.PushMsgClientSocket;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;

import java.util.concurrent.atomic.AtomicReference;

import toycloud.ToyCloudServer;

/**
 * Shared by the moments, greetings and toy-friend tests: the stand-in server, users
 * registered and logged in through the app's own requests and kept as the login screen keeps them,
 * toys joined by their bind code, a screen opened in AtyFragmentContainer as startFragment opens
 * it, and waiting for replies (from AccountSupport).
 */
public final class MomentJobsSupport extends AccountSupport {

    /** Lays the timeline out and gives the first row that holds the view with the given id. */
    public static View momentRow(ListView list, int id) {
        // The list gets an exact 480x1600 measure and layout because a ListView creates its child
        // rows only during layout; a row lying below 1600 px would not be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no moment row on screen");
    }

    public static MomentJobsSupport start() throws Exception {
        MomentJobsSupport s = new MomentJobsSupport();
        startCloud();
        return s;
    }

    public static void stop() {
        PushMsgClientSocket.getInstance().disconnect();
        ToyCloudServer.stop();
    }

    /**
     * Registers the phone (through the SMS code) and logs it in, keeping the user as the login
     * screen does; with a bind code its family joins that toy, which becomes the current toy.
     */
    public MsgEntity.User user(String phone, String bindCode) throws Exception {
        registerPhone(phone);
        MsgEntity.User me = logIn(phone);
        // A null bind code skips binding, so the user has no toy.
        if (bindCode != null) {
            bindToy(bindCode);
        }
        return me;
    }

    /**
     * The phone's user (registered, no toy) asks to join the owner's family and the owner agrees,
     * through the app's own requests (groupApplyJoin, groupQueryApply, groupProcessApply).
     */
    public void joinFamily(String phone, String ownerPhone) throws Exception {
        // The group id is read while the owner is logged in; the session then switches to the
        // joining phone to send its request.
        logIn(ownerPhone);
        long groupId = UserSession.getGroupDetail().groupId;
        logIn(phone);
        AtomicReference<Object> applied = new AtomicReference<>();
        ToyApi.AlbumApi.setAlbumName(groupId, "hello", adapter(applied));
        await(applied);
        logIn(ownerPhone);
        AtomicReference<Object> applications = new AtomicReference<>();
        ToyApi.AlbumApi.listAlbums(adapter(applications));
        @SuppressWarnings("unchecked")
        java.util.List<MsgEntity.ApplyInfo> list = (java.util.List<MsgEntity.ApplyInfo>) await(applications);
        AtomicReference<Object> agreed = new AtomicReference<>();
        // Takes list.get(0), so when several entries are pending the first one is answered, and an
        // empty list throws; its applyId is sent with 1 and 0.
        ToyApi.AlbumApi.uploadAlbumPhoto(list.get(0).applyId, 1, 0L, adapter(agreed));
        await(agreed);
        // Ends logged in as the joining phone, so a caller that needs the owner's session must log
        // the owner in again.
        logIn(phone);
    }

    /** Logs the phone's user in and keeps the user and the group as the login screen does. */
    public MsgEntity.User logIn(String phone) throws Exception {
        signIn(phone);
        MsgEntity.User me = keepUser();
        MsgEntity.GroupDetial group = refreshGroup();
        // The group's first toy becomes current; a group with no toy list leaves the current toy
        // as it was.
        if (group != null && group.toyList != null && !group.toyList.isEmpty()) {
            UserSession.setCurrentToyId(group.toyList.get(0).toyId);
        }
        return me;
    }

    /** The text of the latest toast, a plain one or the app's own (ToastUtils.CustomToast). */
    public static String toastText() {
        return toast();
    }
}
