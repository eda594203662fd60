/*
 * Checks under Robolectric that MainActivity's tab bar swaps the location map and the user screen,
 * and which window flags StatusBarUtil.setTransparent leaves when given false.
 */
package com.dalrerio.location;

import android.view.View;

import com.dalrerio.location.activity.MainActivity;
import com.dalrerio.location.utils.StatusBarUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends Screens {

    @Test
    public void tabsSwitchBetweenLocationAndMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View location = main.findViewById(R.id.id_fragment_location_track_service_map);
        View mine = main.findViewById(R.id.id_fragment_user_refresh_layout);
        // isShown is true only while the view and every ancestor are visible, so it follows
        // whichever tab's fragment is showing.
        assertEquals(true, location.isShown());
        assertEquals(false, mine.isShown());

        click(main, R.id.tab_mine);
        assertEquals(false, location.isShown());
        assertEquals(true, mine.isShown());

        click(main, R.id.tab_location);
        assertEquals(true, location.isShown());
    }

    @Test
    public void transparentLightStatusBarStaysShown() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StatusBarUtil.setTransparent(main, false);
        // The decor view must carry exactly these two flags OR-ed together, so any extra system UI
        // flag makes the value differ.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN,
                main.getWindow().getDecorView().getSystemUiVisibility());
    }
}
