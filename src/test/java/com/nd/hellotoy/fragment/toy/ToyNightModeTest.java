/*
 * Checks the sleep screen: night mode is switched on, the start hour and a minute wheel are
 * dragged, and the title-bar button sends the period. A fresh screen then reads the toy's values
 * back. drag moves a WheelView by a fixed number of entries rather than to a target value, so each
 * expected result is the wheel's starting value plus the drag.
 */
package com.nd.hellotoy.fragment.toy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.CheckBox;

import com.cy.widgetlibrary.view.content.CustomTitleView;
import com.nd.famlink.R;
import com.nd.hellotoy.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Night mode (Toy > settings > sleep). */
@RunWith(RobolectricTestRunner.class)
public class ToyNightModeTest {

    @Before
    public void setUp() throws Exception {
        ToyTabSupport.start("NIGHT17");
    }

    @After
    public void tearDown() {
        ToyTabSupport.stop();
    }

    /** The user drags the wheel up by the given number of entries. */
    private static void drag(WheelView wheel, int entries) {
        // One entry is 40 sp in pixels, so at a density of 1 a drag of 30 entries moves the finger
        // 1200 px.
        float unit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 40, wheel.getResources().getDisplayMetrics());
        long t = SystemClock.uptimeMillis();
        // Starting at y 300 and moving up by entries × unit advances the wheel forward by that
        // many entries.
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 - entries * unit, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 - entries * unit, 0));
    }

    @Test
    public void theChosenPeriodAndSwitchReachTheToy() throws Exception {
        FragToyNightMode screen = ToyTabSupport.open(FragToyNightMode.class, null);
        WheelView startHour = screen.findView(R.id.vStartWheelHour);
        // The start hour opens at 21, so one entry forward gives the 22 that is read back later.
        assertEquals(21, startHour.getSelected());

        screen.findView(R.id.cbNightMode).performClick();
        drag(startHour, 1);
        drag((WheelView) screen.findView(R.id.vWheelMinute), 30);
        ((CustomTitleView) screen.findView(R.id.vTitle)).getTxtRight().performClick();
        ToyTabSupport.waitFor(() -> "Changed".equals(ToyTabSupport.toast()));

        // a fresh screen reads back what the toy holds
        FragToyNightMode again = ToyTabSupport.open(FragToyNightMode.class, null);
        final CheckBox on = again.findView(R.id.cbNightMode);
        ToyTabSupport.waitFor(on::isChecked);
        assertEquals(22, ((WheelView) again.findView(R.id.vStartWheelHour)).getSelected());
        // The end hour is never dragged and is read back as 7.
        assertEquals(7, ((WheelView) again.findView(R.id.vWheelHour)).getSelected());
        assertEquals(30, ((WheelView) again.findView(R.id.vWheelMinute)).getSelected());
        assertTrue(again.nightModeOn);
    }
}
