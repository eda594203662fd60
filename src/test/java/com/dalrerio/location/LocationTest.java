/*
 * Exercises the location tab end to end against a local HTTP server on the port of server_url: a
 * fix appears as the address text, the map camera and the circle, and is uploaded only after
 * login. Other tests check that a detached and reattached fragment moves later fixes to its new
 * view while the old circle stops, and that the permission dialog and a refusal each lead to a
 * toast.
 */
package com.dalrerio.location;

import android.app.AlertDialog;
import android.net.Uri;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Circle;
import com.comm.lib.pay.utils.AESUtil;
import com.dalrerio.location.activity.MainActivity;
import com.dalrerio.location.fragments.FragmentLocation;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LocationTest extends Screens {

    /**
     * The fragment keeps its circle in the private mCircle field, which is read by reflection to
     * check its centre and radius.
     */
    private static Circle circle(MainActivity main) throws Exception {
        Field field = FragmentLocation.class.getDeclaredField("mCircle");
        field.setAccessible(true);
        return (Circle) field.get(location(main));
    }

    @Test
    public void fixIsShownOnTheMapWithItsAddressAndUploadedWhenLoggedIn() throws Exception {
        LinkedBlockingQueue<String> uploads = new LinkedBlockingQueue<>();
        // Taking the port from server_url makes the app's configured base URL reach this server.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/location", exchange -> {
            // Each body is decrypted with AESUtil before it is queued, because the app sends it
            // encrypted and the asserts check the plain JSON.
            uploads.add(AESUtil.decrypt("", new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            // A length of -1 sends no response body; the app only logs the status code.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        // Stopping the server in finally keeps a failed assert from leaving the port bound for
        // later tests.
        try {
            grant();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            fix(main, 31.23, 121.47, "1 Main Street");
            assertEquals("1 Main Street", ((TextView) main.findViewById(R.id.id_fragment_location_address)).getText().toString());
            assertEquals(31.23, circle(main).getCenter().latitude, 0);
            TextureMapView map = main.findViewById(R.id.id_fragment_location_track_service_map);
            assertEquals(121.47, map.getMap().getCameraPosition().target.longitude, 0);
            assertEquals(16, map.getMap().getCameraPosition().zoom, 0);
            // Waits 300 ms for an upload, and none may arrive while no phone is stored.
            assertNull("logged out: nothing uploaded", uploads.poll(300, TimeUnit.MILLISECONDS));

            // Logging in stores a phone, so the next fix must be uploaded carrying it.
            UserManager.getInstance().login("13800000001");
            fix(main, 31.25, 121.49, "2 Main Street");
            assertEquals(121.49, circle(main).getCenter().longitude, 0);
            // Allows up to 5 s, as the upload runs on the HTTP client's own thread.
            String upload = uploads.poll(5, TimeUnit.SECONDS);
            assertNotNull(upload);
            // Checks the JSON text: latitude as a bare number, plus the address of the new fix and
            // the phone from login.
            assertTrue(upload, upload.contains("\"latitude\":31.25") && upload.contains("2 Main Street") && upload.contains("13800000001"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void newViewGetsTheFixesAndTheOldCircleStops() throws Exception {
        grant();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fix(main, 31.23, 121.47, "1 Main Street");
        Circle old = circle(main);
        FragmentLocation fragment = location(main);
        // Detaching destroys the fragment's view but keeps the fragment itself.
        main.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        double radius = old.getRadius();
        // If the old circle's radius still changes during this pause, something keeps updating it
        // after its view is gone.
        Thread.sleep(100);
        assertEquals("old circle stopped", radius, old.getRadius(), 0);

        // Reattaching builds a new view, and the next fix must move the new map and place a new
        // circle.
        main.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        fix(main, 31.25, 121.49, "2 Main Street");
        TextureMapView map = main.findViewById(R.id.id_fragment_location_track_service_map);
        assertEquals(121.49, map.getMap().getCameraPosition().target.longitude, 0);
        assertEquals(121.49, circle(main).getCenter().longitude, 0);
    }

    @Test
    public void permissionIsAskedAndRefusalShowsToast() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The permission dialog is expected right after start, and cancelling it must show a
        // toast.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertNotNull("dialog cancelled", toast());

        ShadowToast.reset();
        // The toast is reset so the next assert sees only a new one; tapping the tab is expected
        // to show the dialog again.
        click(main, R.id.tab_location);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertNotNull("permission refused", toast());

        click(main, R.id.tab_location);
        // Granting first lets the check pass after OK, so the fix that follows reaches the screen.
        grant();
        answer(AlertDialog.BUTTON_POSITIVE);
        fix(main, 31.23, 121.47, "1 Main Street");
        assertEquals("1 Main Street", ((TextView) main.findViewById(R.id.id_fragment_location_address)).getText().toString());
    }

    /**
     * Presses a button on the latest alert dialog, then lets queued work run so its effects are
     * visible.
     */
    private static void answer(int button) throws InterruptedException {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        idle();
    }
}
