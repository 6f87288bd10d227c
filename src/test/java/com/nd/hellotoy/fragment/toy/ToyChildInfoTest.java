/*
 * Checks that the child-profile screen sends its edits on: the nickname comes from a dialog with
 * its own title bar, the gender from a list dialog and the birthday from a date dialog. The
 * screen's title-bar button then saves them all. The results are read back through refreshGroup's
 * toy list rather than from the screen. The second test checks that a save is refused when no
 * birthday was picked.
 */
package com.nd.hellotoy.fragment.toy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The child's (toy owner's) profile (Toy > settings > avatar row). */
@RunWith(RobolectricTestRunner.class)
public class ToyChildInfoTest {

    private ToyTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ToyTabSupport.start("CHILD15");
    }

    @After
    public void tearDown() {
        ToyTabSupport.stop();
    }

    @Test
    public void theProfileTheUserEntersIsSavedForTheToy() throws Exception {
        FragChildInfo screen = ToyTabSupport.open(FragChildInfo.class, null);

        screen.findView(R.id.rlNickname).performClick();
        // The nickname editor is a plain Dialog, so the latest dialog is taken and its field
        // filled before its own title-bar button confirms; the 300 ms wait lets that delayed click
        // reach the screen.
        Dialog editor = ShadowDialog.getLatestDialog();
        ((EditText) editor.findViewById(R.id.etAccount)).setText("Lulu");
        ((CustomTitleView) editor.findViewById(R.id.vTitle)).getTxtRight().performClick();
        ToyTabSupport.later(300);
        assertEquals("Lulu", ((TextView) screen.findView(R.id.edNickname)).getText().toString());

        screen.findView(R.id.rlSex).performClick();
        // Item index 1 of the gender list is stored as gender 2, as asserted after saving.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);

        screen.findView(R.id.rlBirth).performClick();
        AlertDialog birthday = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(birthday).getView()).updateDate(2019, 2, 5);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ((CustomTitleView) screen.findView(R.id.vTitle)).getTxtRight().performClick();
        ToyTabSupport.waitFor(() -> "Saved".equals(ToyTabSupport.toast()));

        MsgEntity.Toy saved = app.refreshGroup().toyList.get(0);
        assertEquals("Lulu", saved.nickName);
        assertEquals(2, saved.gender);
        assertEquals("2019-3-5", saved.birthday);
    }

    @Test
    public void aProfileWithoutABirthdayIsRefused() throws Exception {
        FragChildInfo screen = ToyTabSupport.open(FragChildInfo.class, null);
        ((CustomTitleView) screen.findView(R.id.vTitle)).getTxtRight().performClick();
        ToyTabSupport.waitFor(() -> "Please choose the birthday".equals(ToyTabSupport.toast()));
        // The refused save leaves the stored birthday at the empty value it started with.
        assertEquals("", app.refreshGroup().toyList.get(0).birthday);
    }
}
