package com.dalrerio.location;

import android.app.Activity;
import android.content.Intent;
import android.location.Geocoder;
import android.os.Looper;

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

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Runs each test on a fresh app: the app's singletons are dropped, as on a new start. */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    @Before
    public void freshApp() throws Exception {
        for (Class<?> type : new Class<?>[]{ShareHelper.class, UserManager.class, LocationManager.class}) {
            Field field = type.getDeclaredField(type == ShareHelper.class ? "context" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        ShareHelper.setContext(RuntimeEnvironment.getApplication());
    }

    /** Lets the main looper and background threads finish their work. */
    public static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Intent nextStarted() {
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

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String toast() {
        return ShadowToast.getLatestToast() == null ? null : String.valueOf(ShadowToast.getTextOfLatestToast());
    }
}
