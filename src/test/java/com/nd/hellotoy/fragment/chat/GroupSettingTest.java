/*
 * Checks the family settings screen for owner and member. The owner can rename the family, remove
 * a member, send an invitation share and replace the family picture through pick and crop. An
 * empty name is refused, and a member cannot rename. setUp builds a two-person family, with the
 * other phone added by the owner, and ends logged in as the owner. Each test waits for the four
 * grid entries before acting. Changes are confirmed both on screen and with refreshGroup, which
 * reads the server's copy.
 */
package com.nd.hellotoy.fragment.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/** The family's settings (chat > settings): rename it, change its picture, list the members, remove one. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingTest {

    private ChatTabSupport app;
    private MsgEntity.GroupDetial family;

    @Before
    public void setUp() throws Exception {
        app = ChatTabSupport.start();
        app.bindToy("SET25");
        family = app.refreshGroup();
        app.register(ChatTabSupport.OTHER_PHONE);
        app.addMember(ChatTabSupport.PHONE, ChatTabSupport.OTHER_PHONE, family.groupId);
        // Tests that need the member's view log in again themselves.
        app.logIn(ChatTabSupport.PHONE);
    }

    @After
    public void tearDown() {
        ChatTabSupport.stop();
    }

    /**
     * Returns the member's position in screen.members, or -1 when absent. The other phone's
     * nickName is matched against its phone number.
     */
    private static int memberNamed(FragGroupSetting screen, String name) {
        for (int i = 0; i < screen.members.size(); i++) {
            if (name.equals(screen.members.get(i).nickName)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theOwnerRenamesTheFamilyAndRemovesAMember() throws Exception {
        final FragGroupSetting screen = ChatTabSupport.open(FragGroupSetting.class, null);
        // two people, the toy and the invite cell
        ChatTabSupport.waitFor(() -> screen.members.size() == 4);
        assertEquals(String.valueOf(family.groupId),
                ((TextView) screen.getView().findViewById(R.id.groupNum)).getText().toString());

        screen.getView().findViewById(R.id.llGroupName).performClick();
        // The rename editor is the most recent dialog; the right-hand title button saves it.
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.etAccount)).setText("Smith family");
        ((CustomTitleView) editor.findViewById(R.id.vTitle)).getTxtRight().performClick();
        // Runs main-looper work posted up to 300 ms ahead so the save is carried out before the
        // test waits.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        final TextView name = screen.getView().findViewById(R.id.groupName);
        ChatTabSupport.waitFor(() -> "Smith family".equals(name.getText().toString()));
        // The server's copy must carry the new name, not just the screen.
        assertEquals("Smith family", app.refreshGroup().groupName);

        // a long press on the other member offers to remove them
        final int other = memberNamed(screen, ChatTabSupport.OTHER_PHONE);
        GridView grid = screen.getView().findViewById(R.id.gridView);
        // Calls the long-click listener directly with a null view; only the position, found by
        // name, matters.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, other, 0);
        Dialog remove = ShadowDialog.getLatestDialog();
        // tvContent in the dialog is the remove action; the member list is then reloaded without
        // them.
        remove.findViewById(R.id.tvContent).performClick();
        ChatTabSupport.waitFor(() -> memberNamed(screen, ChatTabSupport.OTHER_PHONE) < 0);
        // Four entries less the removed member leaves three.
        assertEquals(3, screen.members.size());

        app.logIn(ChatTabSupport.OTHER_PHONE);
        // The removed member no longer sees a family.
        assertNull(app.refreshGroup());
    }

    @Test
    public void theInviteCellSendsAnInvitationToWeChat() throws Exception {
        final FragGroupSetting screen = ChatTabSupport.open(FragGroupSetting.class, null);
        ChatTabSupport.waitFor(() -> screen.members.size() == 4);
        GridView grid = screen.getView().findViewById(R.id.gridView);
        // Clicks every cell flagged isAddButton; one share is expected, so exactly one such cell
        // should exist.
        for (int i = 0; i < screen.members.size(); i++) {
            if (screen.members.get(i).isAddButton) {
                grid.performItemClick(null, i, 0);
            }
        }
        // The test server records the shares sent to it. The invitation's title must contain the
        // family's number.
        ChatTabSupport.waitFor(() -> ChatTabSupport.server.weChatShares().size() == 1);
        assertTrue(ChatTabSupport.server.weChatShares().get(0).get("title").getAsString()
                .contains(String.valueOf(family.groupId)));
    }

    @Test
    public void anEmptyNameIsNotSaved() throws Exception {
        final FragGroupSetting screen = ChatTabSupport.open(FragGroupSetting.class, null);
        ChatTabSupport.waitFor(() -> screen.members.size() == 4);
        screen.getView().findViewById(R.id.llGroupName).performClick();
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.etAccount)).setText("");
        ((CustomTitleView) editor.findViewById(R.id.vTitle)).getTxtRight().performClick();
        // After the idle the save attempt has run, yet the editor must stay open and the server
        // name stay unchanged.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isShowing());
        assertEquals(family.groupName, app.refreshGroup().groupName);
    }

    @Test
    public void aMemberCannotRenameTheFamily() throws Exception {
        // As the member, tapping the name row gives only a refusal toast.
        app.logIn(ChatTabSupport.OTHER_PHONE);
        final FragGroupSetting screen = ChatTabSupport.open(FragGroupSetting.class, null);
        ChatTabSupport.waitFor(() -> screen.members.size() == 4);
        screen.getView().findViewById(R.id.llGroupName).performClick();
        assertEquals("Only the family's owner can do this", ShadowToast.getTextOfLatestToast());
    }

    /** The phone has an app for each kind of request (gallery, cropper). */
    private static void phoneCanHandle(Intent request) {
        // Registers one activity for this exact intent with the shadow package manager, so a
        // lookup for it resolves.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "com.example.gallery";
        app.activityInfo.name = "Picker";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(request, app);
    }

    /**
     * Writes a size x size red PNG at path; it serves both as the chosen picture and as the crop
     * output.
     */
    private static File picture(String path, int size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        File file = new File(path);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void theOwnerPicksAndCropsANewPictureForTheFamily() throws Exception {
        // 600 px is larger than the 300 px square asked of the cropper below.
        File chosen = picture(RuntimeEnvironment.getApplication().getFilesDir() + "/kids.png", 600);
        phoneCanHandle(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"));
        phoneCanHandle(new Intent("com.android.camera.action.CROP").setDataAndType(Uri.fromFile(chosen), "image/*"));
        final FragGroupSetting screen = ChatTabSupport.open(FragGroupSetting.class, null);
        ChatTabSupport.waitFor(() -> screen.members.size() == 4);
        ShadowActivity aty = shadowOf(screen.getActivity());

        // picture > choose from the album: the gallery hands back the chosen picture
        screen.getView().findViewById(R.id.llAvatar).performClick();
        // picPopup is the choice popup opened by the picture row; the album button starts the pick
        // request.
        screen.picPopup.findViewById(R.id.btnFromAlbum).performClick();
        Intent pick = aty.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The album hands back the chosen file's URI, which the app forwards to the crop request.
        aty.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

        // the cropper is asked for a 300 x 300 square and writes it where it is told
        Intent crop = aty.getNextStartedActivityForResult().intent;
        assertEquals(Uri.fromFile(chosen), crop.getData());
        // outputX of 300 is the crop size; 0 is the default when the extra is absent.
        assertEquals(300, crop.getIntExtra("outputX", 0));
        // Writes a 300 px picture at the path the crop request names as its output, as a cropper
        // would.
        picture(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath(), 300);
        // The result intent carries no data; only the file at the output path holds the cropped
        // picture.
        aty.receiveResult(crop, Activity.RESULT_OK, new Intent());

        // the app's own toast says so
        ChatTabSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast has a custom view, so its text is read from R.id.textView rather than with
        // getTextOfLatestToast.
        TextView said = ShadowToast.getLatestToast().getView().findViewById(R.id.textView);
        assertEquals("The family's picture has been changed", said.getText().toString());
        // After the upload, the family on the server has a non-empty picture URL; the value is
        // passed as the failure message.
        String icon = app.refreshGroup().url;
        assertTrue(icon, icon != null && icon.length() > 0);
    }
}
