/*
 * Checks the friend and contact screens and the share and trace buttons reached from the main
 * tabs, using the Screens helpers to click, find opened activities and read toasts. The storage
 * tests reopen a fresh activity to show that added numbers survive outside the adapter. The trace
 * test seeds the user's own last fix in UserManager before the main screen starts.
 */
package com.dalrerio.location;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.TextureMapView;
import com.dalrerio.location.activity.AddContactActivity;
import com.dalrerio.location.activity.AddFriendActivity;
import com.dalrerio.location.activity.MainActivity;
import com.dalrerio.location.activity.TraceActivity;
import com.dalrerio.location.bean.FriendInfo;
import com.dalrerio.location.utils.GsonUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FriendsTest extends Screens {

    /**
     * Types each number and taps ok one at a time, along the same path a user takes; an empty
     * string exercises the input_phone toast.
     */
    private static void add(Activity screen, String... phones) {
        for (String phone : phones) {
            ((EditText) screen.findViewById(R.id.phone)).setText(phone);
            click(screen, R.id.ok);
        }
    }

    /**
     * Counts the adapter's items, not the rows on screen.
     */
    private static int listed(Activity screen) {
        return ((ListView) screen.findViewById(R.id.list)).getCount();
    }

    @Test
    public void friendsAddedStayInTheBoundList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.id_fragment_location_add_friends);
        AddFriendActivity friends = opened(AddFriendActivity.class);
        // Empty input must show the toast and store nothing, which is why the count checked below
        // is 2 and not 3.
        add(friends, "");
        assertEquals(main.getString(R.string.input_phone), toast());
        add(friends, "13800000001", "13800000002");
        assertEquals(2, listed(friends));

        // A new activity rebuilds its list from storage, which shows the two numbers were saved
        // and not only shown.
        assertEquals(2, listed(Robolectric.buildActivity(AddFriendActivity.class).setup().get()));
        // Index 1 checks the order: numbers are appended in the order they were added.
        assertEquals("13800000002", GsonUtil.getBindFriendList().get(1).userInfo.phoneNum);
    }

    @Test
    public void emergencyContactsAddedStayListed() {
        // The first activity only writes; the second one reads the contacts string back and splits
        // it into its list.
        add(Robolectric.buildActivity(AddContactActivity.class).setup().get(), "13800000001", "13800000002");
        AddContactActivity contacts = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        assertEquals(2, listed(contacts));
        assertEquals("13800000002", ((ListView) contacts.findViewById(R.id.list)).getItemAtPosition(1));
    }

    @Test
    public void shareHandsTheInvitationToTheShareSheet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The share button sits on the mine tab, which is hidden at start.
        click(main, R.id.tab_mine);
        click(main, R.id.id_user_share_layout);
        // The chooser carries the real send intent as EXTRA_INTENT, so the action and the text are
        // read from that inner intent.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(main.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void trackAndExperienceShowTheOwnLastFix() {
        // The fix is written straight into the FriendInfo held by UserManager, which both trace
        // screens are expected to show.
        FriendInfo.LastLocation last = UserManager.getInstance().getSelfInfo().lastLocation;
        last.latitude = 31.23;
        last.longitude = 121.47;
        last.addressDetial = "1 Main Street";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both clicks come before either screen is checked, so each is expected to have started
        // its own TraceActivity, taken in turn by the loop.
        click(main, R.id.id_fragment_location_my_track);
        click(main, R.id.user_member_my_experience);
        for (int i = 0; i < 2; i++) {
            TraceActivity trace = opened(TraceActivity.class);
            String info = ((TextView) trace.findViewById(R.id.info)).getText().toString();
            // Passing info as the message prints the whole text if the check fails.
            assertTrue(info, info.contains("1 Main Street") && info.contains("31.23"));
            TextureMapView map = trace.findViewById(R.id.map);
            // A delta of 0 demands that the longitude comes through JSON and LatLng exactly as it
            // was set.
            assertEquals(121.47, map.getMap().getCameraPosition().target.longitude, 0);
        }
    }
}
