/*
 * Checks the toy card screen with two accounts. The card must show the toy it was opened for, and
 * its add button must either send an application or refuse when the toy is the user's own. setUp
 * signs up the first phone with one toy and then the second phone with another, so the second user
 * stays signed in while the cards are opened. Each test then signs in as the first user and asks
 * ToyApi.ZoneApi.followZone about that user's toy; its reply lists the applicants.
 */
package com.nd.hellotoy.fragment.toy;

import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.idle;
import static com.nd.circle.MomentJobsSupport.open;
import static com.nd.circle.MomentJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.nd.circle.MomentJobsSupport;
import com.nd.famlink.R;
import com.nd.hellotoy.utils.binding.UserSession;
import com.nd.toy.api.ProgressCallback;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.toy.ApplyList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** A toy's card (as a scanned "toy:<id>" opens it) shows the toy, and Add applies to play with it. */
@RunWith(RobolectricTestRunner.class)
public class ShowToyCardTest {

    private MomentJobsSupport s;
    private long otherToy;
    private long myToy;

    @Before
    public void setUp() throws Exception {
        s = MomentJobsSupport.start();
        // user registers the phone and binds the toy with the code; afterwards the session's
        // current toy is that toy.
        s.user("13800001421", "CARDB14");
        otherToy = UserSession.getCurrentToyId();
        // This second user stays signed in, so the cards below are seen by the owner of myToy.
        s.user("13800001422", "CARDA14");
        myToy = UserSession.getCurrentToyId();
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void cardShowsTheToyAndAddSendsAnApplication() throws Exception {
        final FragShowToyInfo card = open(FragShowToyInfo.class, FragShowToyInfo.createArguments(otherToy, true));
        // The toy arrives from the server some time after the card opens.
        waitFor(() -> card.toy != null);
        assertEquals(card.toy.nickName, card.nameText.getText().toString());
        assertEquals(otherToy, card.toy.toyId);

        card.addFriendButton.performClick();
        // After a successful application, the card closes its activity.
        waitFor(() -> card.getActivity().isFinishing());

        // Switches to the owner of otherToy, whose applicant list should now hold exactly one
        // entry.
        s.logIn("13800001421");
        AtomicReference<Object> applications = new AtomicReference<>();
        ToyApi.ZoneApi.followZone(otherToy, list(applications));
        @SuppressWarnings("unchecked")
        List<ApplyList.Applicant> from = (List<ApplyList.Applicant>) await(applications);
        assertEquals(1, from.size());
        // targetId is the applying toy, myToy.
        assertEquals(myToy, from.get(0).targetId);
    }

    @Test
    public void ownToyIsRefused() throws Exception {
        final FragShowToyInfo card = open(FragShowToyInfo.class, FragShowToyInfo.createArguments(myToy, true));
        waitFor(() -> card.toy != null);
        card.addFriendButton.performClick();
        // Uses idle rather than waitFor because on refusal nothing should close; the toast is
        // checked once the looper has drained.
        idle();
        assertTrue(MomentJobsSupport.toastText().length() > 0);
        assertFalse(card.getActivity().isFinishing());
        s.logIn("13800001421");
        AtomicReference<Object> applications = new AtomicReference<>();
        ToyApi.ZoneApi.followZone(otherToy, list(applications));
        assertTrue(((List<?>) await(applications)).isEmpty());
    }

    private static <T> ProgressCallback<T> list(final AtomicReference<Object> result) {
        // A failure stores the Integer code, so the cast at the call site throws and shows the
        // code instead of a list.
        return new ProgressCallback<T>() {
            @Override
            public void onSuccess(T value) {
                result.set(value);
            }

            @Override
            public void onFailure(int code, String message) {
                result.set(code);
            }
        };
    }
}
