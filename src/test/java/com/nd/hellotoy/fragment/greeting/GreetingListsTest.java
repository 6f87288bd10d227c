/*
 * Runs one voice greeting through its whole path between two family members. In setup the second
 * member sends it. The test then acts as the first member: it loads the received list, plays the
 * greeting, likes it, and switches to the sender to read the like count on the sent list. Rows
 * come from each list's adapter through rowOf rather than from a laid-out screen.
 */
package com.nd.hellotoy.fragment.greeting;

import static com.nd.circle.MomentJobsSupport.adapter;
import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.open;
import static com.nd.circle.MomentJobsSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.circle.MomentJobsSupport;
import com.nd.famlink.R;
import com.nd.hellotoy.bs.process.VoicePlayer;
import com.nd.toy.api.ToyApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** A greeting sent in the family is listed, played and liked by the receiver, and its likes reach the sender's list. */
@RunWith(RobolectricTestRunner.class)
public class GreetingListsTest {

    /**
     * The same voice address is sent in setup, registered with the media shadow, and checked as
     * the player's current source.
     */
    private static final String VOICE = "http://files.example/greeting-7s.mp3";

    private MomentJobsSupport s;

    @Before
    public void setUp() throws Exception {
        s = MomentJobsSupport.start();
        s.user("13800001401", "GREET14");
        // the other parent joins the family and sends a 7-second greeting
        s.user("13800001402", null);
        s.joinFamily("13800001402", "13800001401");
        AtomicReference<Object> sent = new AtomicReference<>();
        // Sends the greeting with a duration of 7, which the rows later show as "7s". The await
        // blocks until the adapter's callback has filled sent, so the test starts only once the
        // send has answered.
        ToyApi.InboxApi.markInbox(VOICE, 7, adapter(sent));
        await(sent);
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void receivedGreetingIsListedAndLikedThenTheSenderSeesTheLike() throws Exception {
        s.logIn("13800001401");
        final FragGreetingReceive receive = open(FragGreetingReceive.class, null);
        waitFor(() -> receive.greetings.size() == 1);
        assertEquals("1", receive.prayCountView.getText().toString());
        ListView list = receive.listView.getRefreshableView();
        final View row = rowOf(list, 0);
        assertEquals("7s", ((TextView) row.findViewById(R.id.tvDuration)).getText().toString());

        // a tap plays the greeting's voice, its row marked as playing until the 7 seconds end
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VOICE), new ShadowMediaPlayer.MediaInfo(7000, 0));
        // The media info registered just above gives the shadow player a 7000 ms track with no
        // preparation delay, so playback completes after 7 seconds of looper time.
        row.findViewById(R.id.rlContent).performClick();
        waitFor(() -> receive.playingPosition == 0);
        assertTrue(VoicePlayer.isCurrent(VOICE));
        // Idling 8 seconds runs past the 7000 ms end, and that completion resets playingPosition
        // to -1.
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS);
        assertEquals(-1, receive.playingPosition);

        row.findViewById(R.id.rlLike).performClick();
        waitFor(() -> receive.greetings.get(0).isPraise == 1);
        // The row is built again from the adapter because the view made before the like still
        // holds the old count.
        assertEquals("1", ((TextView) rowOf(list, 0).findViewById(R.id.tvLikeCount)).getText().toString());

        s.logIn("13800001402");
        final FragGreetingSend send = open(FragGreetingSend.class, null);
        waitFor(() -> send.greetings.size() == 1);
        View sentRow = rowOf(send.listView.getRefreshableView(), 0);
        assertEquals("7s", ((TextView) sentRow.findViewById(R.id.tvDuration)).getText().toString());
        assertEquals("1", ((TextView) sentRow.findViewById(R.id.tvLikeCount)).getText().toString());
    }

    private static View rowOf(ListView list, int position) {
        // Adapter positions count the header views first, so data position 0 sits at
        // getHeaderViewsCount(); with one header that is 1. A null convertView makes the adapter
        // inflate a fresh row.
        int at = position + list.getHeaderViewsCount();
        return list.getAdapter().getView(at, null, list);
    }
}
