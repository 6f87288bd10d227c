/*
 * Records a custom alarm bell through the real record screen and checks that the bell list adds it
 * and chooses it. setUp mounts external storage and replaces the microphone with a generated tone
 * before the session starts. The test opens the bell list, takes the record screen's start intent
 * and builds that screen itself. It tries a take that is too short, then holds the button past
 * five seconds and keeps the result. The record screen's result is handed back to the list, which
 * asks for a name and must then show one bell with that name and an mp3 address, selected.
 */
package com.nd.hellotoy.fragment.toy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.cy.widgetlibrary.base.AtyFragmentContainer;
import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.toy.api.MsgEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The custom bell: recorded on FragToyAlarmBellCustom, named, uploaded, listed and chosen. */
@RunWith(RobolectricTestRunner.class)
public class ToyAlarmBellCustomTest {

    private ToyTabSupport app;

    @Before
    public void setUp() throws Exception {
        // Set before start, so storage reads as mounted for the whole test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the microphone hears a 440 Hz tone, delivered at the rate it is recorded (8000 samples/s)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // The sample counter persists across calls, so the tone keeps its phase from one
            // buffer to the next.
            long n;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++, n++) {
                    // At 8000 samples per second, one 440 Hz cycle spans about 18.2 samples; an
                    // amplitude of 8000 stays within a short's range.
                    data[offset + i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 8000));
                }
                try {
                    // size / 8 ms is how long size samples take at 8000 per second: 1600 samples
                    // sleep 200 ms, so reads are paced like a real microphone.
                    Thread.sleep(size / 8);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        app = ToyTabSupport.start("BELL21");
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
        ToyTabSupport.stop();
    }

    @Test
    public void aRecordedBellIsNamedAddedAndChosen() throws Exception {
        final FragToyAlarmBellList bells = ToyTabSupport.open(FragToyAlarmBellList.class,
                FragToyAlarmBellList.createArguments(0));
        // The title bar's right button starts the record screen for a result.
        bells.titleBar.getTxtRight().performClick();
        ToyTabSupport.later(300); // the title bar hands a click on after 200 ms
        ShadowActivity listAty = shadowOf(bells.getActivity());
        // The record screen is not launched for real; its intent is taken here and the screen is
        // built from it with a controller.
        ShadowActivity.IntentForResult record = listAty.getNextStartedActivityForResult();
        ActivityController<AtyFragmentContainer> c = Robolectric.buildActivity(AtyFragmentContainer.class, record.intent);
        // setup takes the activity through create, start and resume, so its fragment is attached
        // before it is looked up.
        c.setup();
        AtyFragmentContainer recordAty = c.get();
        FragToyAlarmBellCustom custom = (FragToyAlarmBellCustom) recordAty.getSupportFragmentManager()
                .findFragmentById(recordAty.getContainerId());
        View button = custom.findView(R.id.btnRecord);
        // The keep button starts disabled and is enabled only by a take that is long enough.
        View keep = custom.findView(R.id.ivEdit);

        // a take under five seconds is refused
        touch(button, MotionEvent.ACTION_DOWN);
        // Between these two touches only the looper clock moves, by the 1000 ms each touch adds,
        // so the take is refused.
        touch(button, MotionEvent.ACTION_UP);
        assertEquals("The recording is too short", ToyTabSupport.toast());
        assertFalse(keep.isEnabled());

        touch(button, MotionEvent.ACTION_DOWN);
        // A real 5.3 s wait, during which the tone source is read in real time; it runs past the
        // five-second minimum.
        Thread.sleep(5300);
        touch(button, MotionEvent.ACTION_UP);
        assertTrue(keep.isEnabled());
        keep.performClick();
        // Keeping the take closes the record screen, and the result it set is passed to the list
        // as the system would deliver it.
        assertTrue(recordAty.isFinishing());
        listAty.receiveResult(record.intent, shadowOf(recordAty).getResultCode(), shadowOf(recordAty).getResultIntent());

        // The delivered result makes the list ask for a name in a dialog.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.etAccount)).setText("Grandma");
        ((CustomTitleView) name.findViewById(R.id.vTitle)).getTxtRight().performClick();
        ToyTabSupport.later(300);
        ToyTabSupport.waitFor(() -> bells.bells.size() == 1);
        MsgEntity.EventInfo added = bells.bells.get(0);
        assertEquals("Grandma", added.desc);
        assertTrue(added.url, added.url.endsWith(".mp3"));
        // The new bell must also become the list's selection.
        assertEquals(added.eventId, bells.selectedBellId);
    }

    private static void touch(View v, int action) {
        // the button ignores a press within 200 ms of the last release (or of the clock's start)
        ToyTabSupport.later(1000);
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, at point (10, 10), with no meta state.
        MotionEvent e = MotionEvent.obtain(now, now, action, 10, 10, 0);
        v.dispatchTouchEvent(e);
        // Recycling returns the event to the shared pool once it has been dispatched.
        e.recycle();
    }
}
