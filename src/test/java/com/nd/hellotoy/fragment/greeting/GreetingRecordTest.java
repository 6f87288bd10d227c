/*
 * Records a greeting by sending touch events to the record button, then checks the first user's
 * inbox through the API. A hold of more than a second must be uploaded as one mp3 item with
 * duration 1. A press with no real time between down and up must be dropped with a toast. The
 * touch helper advances the looper clock before every event, so the two tests differ only in the
 * real-time sleep between press and release.
 */
package com.nd.hellotoy.fragment.greeting;

import static com.nd.circle.MomentJobsSupport.adapter;
import static com.nd.circle.MomentJobsSupport.await;
import static com.nd.circle.MomentJobsSupport.idle;
import static com.nd.circle.MomentJobsSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.nd.circle.MomentJobsSupport;
import com.nd.famlink.R;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.favorite.FavoriteMailLister;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** A greeting recorded by holding the button is uploaded and reaches the rest of the family. */
@RunWith(RobolectricTestRunner.class)
public class GreetingRecordTest {

    private MomentJobsSupport s;

    @Before
    public void setUp() throws Exception {
        // Storage is marked mounted before the screen opens, so any storage-state check made while
        // recording sees it available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        s = MomentJobsSupport.start();
        s.user("13800001441", "RECORD14");
        s.user("13800001442", null);
        s.joinFamily("13800001442", "13800001441");
    }

    @After
    public void tearDown() {
        MomentJobsSupport.stop();
    }

    @Test
    public void heldRecordingIsSentToTheFamily() throws Exception {
        FragGreetingRecord record = open(FragGreetingRecord.class, null);
        View button = record.getView().findViewById(R.id.btnRecord);
        touch(button, MotionEvent.ACTION_DOWN);
        // Real time passes here, not only looper time, and the uploaded item later reports a
        // duration of 1.
        Thread.sleep(1300);
        touch(button, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        // Switches to the first user, in whose inbox the recording must arrive.
        s.logIn("13800001441");
        FavoriteMailLister.FavoriteMailListResponse received = null;
        // Polls at most 100 times, 50 ms apart (about 5 s), idling the looper each round so upload
        // callbacks run. It stops as soon as a non-empty response arrives; received is never null
        // after the first round.
        for (int i = 0; i < 100 && (received == null || received.count == 0); i++) {
            idle();
            Thread.sleep(50);
            received = received();
        }
        assertEquals(1, received.count);
        assertEquals(1, received.items.get(0).duration);
        assertTrue(received.items.get(0).url, received.items.get(0).url.endsWith(".mp3"));
    }

    @Test
    public void tooShortRecordingIsDropped() throws Exception {
        FragGreetingRecord record = open(FragGreetingRecord.class, null);
        View button = record.getView().findViewById(R.id.btnRecord);
        touch(button, MotionEvent.ACTION_DOWN);
        // This press and release have no real time between them, only the helper's looper advance,
        // and the assertions below show the recording is rejected.
        touch(button, MotionEvent.ACTION_UP);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(record.getString(R.string.TalkTimeIsTooShort), MomentJobsSupport.toastText());

        s.logIn("13800001441");
        assertEquals(0, received().count);
    }

    /**
     * Queries the inbox through the same API the app uses and blocks in await until the callback
     * has stored the response.
     */
    private static FavoriteMailLister.FavoriteMailListResponse received() throws Exception {
        AtomicReference<Object> list = new AtomicReference<>();
        ToyApi.InboxApi.listInboxByType(2, 1, 10, adapter(list));
        return (FavoriteMailLister.FavoriteMailListResponse) await(list);
    }

    private static void touch(View v, int action) {
        // the button ignores a press within 200 ms of the last release (or of the clock's start)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The down time and event time are both the advanced clock, and the point (10, 10) lies
        // inside the button.
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, 10, 10, 0);
        v.dispatchTouchEvent(e);
        // Returns the event to the pool once the view has handled it.
        e.recycle();
    }
}
