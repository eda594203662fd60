/*
 * Base for the Robolectric screen tests: before each test it clears static state the app keeps and
 * gives ShareHelper the application context again. Its helpers click views, build the screens that
 * clicks started, read the latest toast and feed the location tab device fixes. fix reaches the
 * Geocoder through geocoderOf, moves the main looper's clock, simulates a GPS location and waits
 * in idle for the results.
 */
package com.dalrerio.location;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import com.dalrerio.location.fragments.FragmentLocation;
import com.dalrerio.location.utils.ShareHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test on a fresh app: the app's singletons are dropped, as on a new start. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    @Before
    public void freshApp() throws Exception {
        for (Class<?> type : new Class<?>[]{ShareHelper.class, UserManager.class, LocationManager.class}) {
            // ShareHelper keeps its state in a static named context and the other two in one named
            // instance, and nulling it drops what an earlier test left there.
            Field field = type.getDeclaredField(type == ShareHelper.class ? "context" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Must follow the loop, which has just cleared ShareHelper's context.
        ShareHelper.setContext(RuntimeEnvironment.getApplication());
    }

    /** Lets the main looper and background threads finish their work. */
    public static void idle() throws InterruptedException {
        // Twenty rounds of a 25 ms sleep, about half a second in all, give background threads
        // time, and each round then runs what they posted to the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Intent nextStarted() {
        // Each call takes the next started intent off Robolectric's queue, so screens come back in
        // start order, and it returns null once none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen that the last click started, which must be of the given class. */
    static <T extends Activity> T opened(Class<T> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The Geocoder that the location tab's GeocodeSearch holds, once it locates. */
    public static Geocoder geocoderOf(FragmentActivity activity) throws Exception {
        Object holder = location(activity);
        // Follows aMap, its onMyLocationChangeListener, that listener's val$geocodeSearch and then
        // its geocoder; a missing field throws NoSuchFieldException.
        for (String name : new String[]{"aMap", "onMyLocationChangeListener", "val$geocodeSearch", "geocoder"}) {
            Field field = holder.getClass().getDeclaredField(name);
            field.setAccessible(true);
            holder = field.get(holder);
        }
        return (Geocoder) holder;
    }

    static FragmentLocation location(FragmentActivity activity) {
        return (FragmentLocation) activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof FragmentLocation).findFirst().get();
    }

    /** Grants the location permission. */
    public static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("",
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Gives a device fix, 16 s after the last so that the 15 s interval takes it, and the geocoder's answer for it, if any. */
    public static void fix(FragmentActivity activity, double latitude, double longitude, String address) throws Exception {
        if (address != null) {
            Address answer = new Address(Locale.getDefault());
            answer.setAddressLine(0, address);
            shadowOf(geocoderOf(activity)).setFromLocation(Collections.singletonList(answer));
        }
        Location location = new Location(android.location.LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        // Advancing first makes the stamps below read the moved clock; stamped before it, the fix
        // would carry a time 16 s behind the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Goes to listeners registered with the shadow LocationManager, such as the map stub's GPS
        // listener, and idle then lets the geocoder answer and its posted result run.
        shadowOf(activity.getSystemService(android.location.LocationManager.class)).simulateLocation(location);
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String toast() {
        // Gives null when no toast was shown, otherwise its text, which may be empty.
        return ShadowToast.getLatestToast() == null ? null : String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
