/*
 * Exercises the user-name path from the personal-info screen, through the edit screen, to the
 * server. The first test follows the real navigation: the row tap starts an AtyFragmentContainer
 * intent whose extras name the fragment, and those same extras open FragEditUserName. A save must
 * then change both the session and the user the server holds. The second test opens the edit
 * screen directly with buildArguments and checks that both refusals leave the stored name as it
 * was.
 */
package com.nd.hellotoy.fragment.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Personal info, and the user changes the user name (More > user row > name). */
@RunWith(RobolectricTestRunner.class)
public class EditUserNameTest {

    private MoreTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = MoreTabSupport.start();
    }

    @After
    public void tearDown() {
        MoreTabSupport.stop();
    }

    @Test
    public void aNewNameIsSavedOnTheServerAndInTheSession() throws Exception {
        FragPersonalInfo info = MoreTabSupport.open(FragPersonalInfo.class, null);
        final TextView phone = info.findView(R.id.tvPhone);
        // Waiting for the phone text means the screen's user has loaded before the name is
        // compared.
        MoreTabSupport.waitFor(() -> MoreTabSupport.PHONE.equals(phone.getText().toString()));
        assertEquals(app.user.nickName, ((TextView) info.findView(R.id.tvUserName)).getText().toString());

        MoreTabSupport.tap(info.findView(R.id.rlUserName));
        Intent next = shadowOf(info.getActivity()).getNextStartedActivity();
        assertEquals(FragEditUserName.class.getName(),
                next.getStringExtra(AtyFragmentContainer.EXTRA_FRAGMENT_CLASS_NAME));
        // The screen opens with the started intent's own extras, so it gets exactly the arguments
        // the personal-info screen built.
        FragEditUserName screen = MoreTabSupport.open(FragEditUserName.class, next.getExtras());
        EditText name = screen.findView(R.id.etContent);
        assertEquals(app.user.nickName, name.getText().toString());

        name.setText("Grandma Li");
        MoreTabSupport.tap(screen.findView(R.id.btnSave));
        // The toast is polled for because the save goes to the server first.
        MoreTabSupport.waitFor(() -> "Changed".equals(MoreTabSupport.toast()));

        assertEquals("Grandma Li", UserSession.getCurrentUser().nickName);
        // readUser reads the user back from the server, which is separate from the session checked
        // on the line above.
        assertEquals("Grandma Li", app.readUser().nickName);
    }

    @Test
    public void anEmptyOrUnchangedNameIsRefused() throws Exception {
        FragEditUserName screen = MoreTabSupport.open(FragEditUserName.class,
                FragEditUserName.buildArguments(app.user.nickName));
        EditText name = screen.findView(R.id.etContent);

        name.setText("");
        MoreTabSupport.tap(screen.findView(R.id.btnSave));
        // Checked right after tap, which has already idled the looper; the refusal needs no reply
        // from the server.
        assertEquals("Please enter a user name", MoreTabSupport.toast());

        name.setText(app.user.nickName);
        MoreTabSupport.tap(screen.findView(R.id.btnSave));
        assertEquals("That is already your user name", MoreTabSupport.toast());

        // The server's nickname after registration is the phone number, so this shows that neither
        // refused save reached it.
        assertEquals(MoreTabSupport.PHONE, app.readUser().nickName);
    }
}
