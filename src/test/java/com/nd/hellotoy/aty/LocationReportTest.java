/*
 * Checks that a location reading taken after LocationRunnable runs reaches the server, where
 * another user's nearby search can find it. The test grants the location permissions and enables
 * GPS on the shadow LocationManager. It runs the runnable directly rather than waiting for
 * AtyMain's delayed post, then feeds it one simulated location. It then logs in as a second phone
 * and repeats the nearby request until the first user appears with the same coordinates.
 */
package com.nd.hellotoy.aty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.nd.hellotoy.fragment.setting.MoreTabSupport;
import com.nd.toy.api.MsgEntity;
import com.nd.toy.api.ToyApi;
import com.nd.toy.api.nearby.NearbyUsers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** After AtyMain starts, the phone's first location fix is reported to the server. */
@RunWith(RobolectricTestRunner.class)
public class LocationReportTest {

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
    public void theFirstFixReachesTheServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager service = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The shadow reports GPS as on, the provider the simulated location below comes from.
        shadowOf(service).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // what AtyMain posts 6 s after it starts
        new LocationRunnable(null).run();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.2304);
        here.setLongitude(121.4737);
        here.setTime(System.currentTimeMillis());
        // simulateLocation hands the location to listeners already registered, so the runnable has
        // to run first.
        shadowOf(service).simulateLocation(here);
        // the address lookup and the report run in the background for a moment
        for (int i = 0; i < 100; i++) {
            // About a second in all: 100 turns of idling the main looper with 10 ms sleeps between
            // them.
            MoreTabSupport.idle();
            Thread.sleep(10);
        }

        // another user nearby finds this one where the phone was
        final long me = app.user.userId;
        final AtomicReference<Object> found = new AtomicReference<>();
        // The user id was read before this logIn, which switches the app to the second phone.
        app.logIn("13800000069");
        // found is cleared before each request so await waits for the new reply; the loop repeats
        // until the list is non-empty, since the report may land after the first search.
        MoreTabSupport.waitFor(() -> {
            found.set(null);
            ToyApi.ReportApi.submitReport(new NearbyUsers.UsersRequest(31.23, 121.47, "", "", 1, 10),
                    MoreTabSupport.adapter(found));
            NearbyUsers.UsersResponse r = (NearbyUsers.UsersResponse) MoreTabSupport.await(found);
            return r.users != null && !r.users.isEmpty();
        });
        MsgEntity.LocationInfo seen = ((NearbyUsers.UsersResponse) found.get()).users.get(0);
        // The first user listed must be the first phone, at the reported coordinates within 1e-6;
        // the search centre of 31.23, 121.47 is only near them.
        assertEquals(me, seen.userId);
        assertEquals(31.2304, seen.lat, 1e-6);
        assertEquals(121.4737, seen.lng, 1e-6);
    }
}
