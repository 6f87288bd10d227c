/*
 * Logs a fresh account in and opens AtyMain, then checks each tab and the floating greeting icon.
 * eachTabOpens taps the tabs in turn and reads the shown page from the fragment manager at the
 * pager's current index, checking the page type, its title and that no label still holds a raw %s.
 * The icon test reaches AtyMain through a pause and resume and finds the icon among the views the
 * window manager holds.
 */
package com.nd.hellotoy.aty.login;

import static com.nd.hellotoy.aty.login.AccountSupport.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nd.famlink.R;
import com.nd.hellotoy.aty.AtyMain;
import com.nd.hellotoy.fragment.FragGroupChat;
import com.nd.hellotoy.fragment.FragMore;
import com.nd.hellotoy.fragment.FragMusicSquare;
import com.nd.hellotoy.fragment.FragToy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The main screen's four tabs (toy, group chat, music square, more) each open by a tap, their labels filled in; its floating greeting icon animates. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    @Before
    public void setUp() throws Exception {
        startServer();
    }

    @After
    public void tearDown() {
        stop();
    }

    @Test
    public void eachTabOpens() throws Exception {
        register("13800001008", "secret1");
        logIn("13800001008", "secret1");
        launch();
        AtyMain main = next(AtyMain.class);
        ViewPager pager = (ViewPager) main.findViewById(R.id.vPager);

        // The three arrays are parallel: index i pairs a tab view, the fragment class it should
        // show and its title string. tvToy is the selected tab on arrival, so putting it last
        // means every tap switches pages.
        int[] tabs = {R.id.tvGroupChat, R.id.tvRadio, R.id.tvMore, R.id.tvToy};
        Class<?>[] screens = {FragGroupChat.class, FragMusicSquare.class, FragMore.class, FragToy.class};
        int[] titles = {R.string.MyFamilyCircle, R.string.voice_square, R.string.more, R.string.HaloToy};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            assertTrue(main.findViewById(tabs[i]).isSelected());
            // Relies on getFragments() listing the pager's fragments in page order, so the current
            // item index picks the shown page; any fragment added earlier in that list would shift
            // it.
            Fragment page = main.getSupportFragmentManager().getFragments().get(pager.getCurrentItem());
            assertTrue(screens[i].isInstance(page));
            assertTrue(texts(page.getView()).contains(string(titles[i])));
            // toString of the text list joins every label, so one check covers all views on the
            // page.
            assertFalse("a label shows an unfilled format", texts(page.getView()).toString().contains("%s"));
        }
    }

    @Test
    public void theGreetingIconAnimatesWhenTheMainScreenComesBack() throws Exception {
        register("13800001009", "secret1");
        logIn("13800001009", "secret1");
        // setup() takes the activity through create, start and resume without going through the
        // launcher; logIn has already saved the session it needs.
        ActivityController<AtyMain> main = Robolectric.buildActivity(AtyMain.class).setup();
        // another screen covers the main screen, then the user comes back to it
        main.pause().resume();
        WindowManager windows = (WindowManager) main.get().getSystemService(Context.WINDOW_SERVICE);
        ImageView icon = null;
        // Keeps the last ImageView held by the window manager, which is taken to be the greeting
        // icon.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            icon = v instanceof ImageView ? (ImageView) v : icon;
        }
        // The cast requires the icon's drawable to be an AnimationDrawable; isRunning shows the
        // resume restarted its animation.
        assertTrue(((AnimationDrawable) icon.getDrawable()).isRunning());
        // Takes the activity through its teardown so its window views and animation do not outlive
        // the test.
        main.pause().stop().destroy();
    }
}
