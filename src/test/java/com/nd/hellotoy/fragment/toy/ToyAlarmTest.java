/*
 * Drives the alarm screens end to end under Robolectric: the list opens the add screen, which
 * opens the repeat-day and bell pickers and reads their choices back into its own text views.
 * setUp seeds app.server with one bell event, so the bell picker has exactly one row to offer.
 * turnTo imitates a vertical drag on a WheelView. The test then saves, reopens the list to check
 * what was stored, and deletes the alarm with a long press. setUp must run before any screen
 * opens, and tearDown stops the shared support state after each test.
 */
package com.nd.hellotoy.fragment.toy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.nd.famlink.R;
import com.nd.hellotoy.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Alarms (Toy > settings > alarm): add one with a time, repeat days and a bell; delete it. */
@RunWith(RobolectricTestRunner.class)
public class ToyAlarmTest {

    private ToyTabSupport app;

    @Before
    public void setUp() throws Exception {
        app = ToyTabSupport.start("ALARM21");
        // The single event, id 7 with description "Rooster", is the only bell the picker lists;
        // the test later asserts that the saved alarm's event is 7 and that the bell text reads
        // "Rooster".
        app.server.seed(JsonParser.parseString(
                "{\"event\":[{\"event_id\":7,\"desc\":\"Rooster\",\"url\":\"\",\"media_id\":0,\"event_type\":1}]}")
                .getAsJsonObject());
    }

    @After
    public void tearDown() {
        ToyTabSupport.stop();
    }

    /** The user turns the wheel until it shows the value. */
    private static void turnTo(WheelView wheel, int value) {
        // One wheel entry is taken as 40 sp, converted to pixels with the wheel's own display
        // metrics so the drag matches the screen density.
        float unit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, wheel.getResources().getDisplayMetrics());
        // The drag distance is the number of entries between the current and the target value
        // times that height; from 0 to 7 at a density of 1 this is 7 × 40 = 280 px, and a negative
        // difference drags the other way.
        float dy = (value - wheel.getSelected()) * unit;
        long t = SystemClock.uptimeMillis();
        // Down, move and up share one down time and follow each other 50 ms apart, so the wheel
        // receives one continuous drag; the up lands where the move ended.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 5000, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 5000 - dy, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 5000 - dy, 0));
    }

    @Test
    public void addsAnAlarmWithTheChosenTimeAndBell() throws Exception {
        FragToyAlarmList list = ToyTabSupport.open(FragToyAlarmList.class, null);
        list.titleBar.getTxtRight().performClick();
        ToyTabSupport.later(300); // the title bar hands a click on after 200 ms
        FragToyAlarmAdd add = ToyTabSupport.openNext(list, FragToyAlarmAdd.class);
        turnTo((WheelView) add.findView(R.id.vWheelHour), 7);
        turnTo((WheelView) add.findView(R.id.vWheelMinute), 30);

        // no bell yet: the screen refuses to save
        add.findView(R.id.btnEnsure).performClick();
        assertEquals("Please choose a bell", ToyTabSupport.toast());

        // repeat on Monday and Wednesday
        add.findView(R.id.rlRepeat).performClick();
        FragToyAlarmRepeat repeat = ToyTabSupport.openNext(add, FragToyAlarmRepeat.class);
        // Rows at positions 1 and 3 become Monday and Wednesday; the add screen shows their names,
        // and the stored weekday is "1,3", as asserted below.
        repeat.refreshListView.getRefreshableView().performItemClick(null, 1, 0);
        repeat.refreshListView.getRefreshableView().performItemClick(null, 3, 0);
        repeat.titleBar.getTxtLeft().performClick();
        ToyTabSupport.later(300);
        assertEquals("Monday,Wednesday", ((TextView) add.findView(R.id.tvRepeat)).getText().toString());

        add.findView(R.id.rlBell).performClick();
        final FragToyAlarmBellList bells = ToyTabSupport.openNext(add, FragToyAlarmBellList.class);
        final ListView bellRows = bells.refreshListView.getRefreshableView();
        // The bell list loads asynchronously, so the click waits until the one seeded bell is in
        // it; clicking earlier would run against an empty list.
        ToyTabSupport.waitFor(() -> bells.bells.size() == 1);
        bellRows.performItemClick(null, 1, 0);
        final TextView bell = add.findView(R.id.tvBell);
        ToyTabSupport.waitFor(() -> "Rooster".equals(bell.getText().toString()));

        add.findView(R.id.btnEnsure).performClick();
        ToyTabSupport.waitFor(() -> "Added".equals(ToyTabSupport.toast()));

        final FragToyAlarmList after = ToyTabSupport.open(FragToyAlarmList.class, null);
        ToyTabSupport.waitFor(() -> after.alarms.size() == 1);
        // The stored time is seconds into the day: 7 × 3600 + 30 × 60 = 27000 for 07:30.
        assertEquals(7 * 3600 + 30 * 60, after.alarms.get(0).time);
        assertEquals(7, after.alarms.get(0).event);
        assertEquals("1,3", after.alarms.get(0).weekday);

        // a long press deletes it
        ListView rows = after.refreshListView.getRefreshableView();
        // The long-click listener is called directly with position 1, the first alarm row, which
        // brings up a confirmation dialog; its positive button confirms the delete.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ToyTabSupport.waitFor(() -> "Deleted".equals(ToyTabSupport.toast()));
        java.util.concurrent.atomic.AtomicReference<Object> left = new java.util.concurrent.atomic.AtomicReference<>();
        // The toy is queried again; either the string "null" or an empty list counts as no alarm
        // left, which is all the assertion below accepts.
        com.nd.toy.api.ToyApi.CommentApi.listComments(app.toy.toyId, ToyTabSupport.adapter(left));
        Object alarms = ToyTabSupport.await(left);
        assertTrue("null".equals(alarms) || ((java.util.List<?>) alarms).isEmpty());
    }
}
