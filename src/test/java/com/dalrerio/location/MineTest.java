/*
 * Drives the user tab of MainActivity under Robolectric: login and logout, the entries that ask
 * for a login first, the web pages and settings, and pull-to-refresh. Each test sets up one
 * activity through mineTab, and the helpers reuse it through the shared controller. A clicked
 * screen is caught as a started intent and built by opened, in start order, so clicks and opened
 * calls must stay in step.
 */
package com.dalrerio.location;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalrerio.location.activity.AddContactActivity;
import com.dalrerio.location.activity.LoginActivity;
import com.dalrerio.location.activity.MainActivity;
import com.dalrerio.location.activity.PayVIPActivity;
import com.dalrerio.location.activity.SettingActivity;
import com.dalrerio.location.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MineTest extends Screens {
    /**
     * A field, so that logIn can pause and resume the same activity that mineTab set up; JUnit
     * makes a new test object, and so a new controller, for each test.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private MainActivity mineTab() {
        MainActivity main = controller.setup().get();
        click(main, R.id.tab_mine);
        return main;
    }

    /**
     * Clicks the logged-out label, types the phone on the login screen it opened and confirms. The
     * login screen must finish for any non-empty phone and stay open for an empty one.
     */
    private void logIn(MainActivity main, String phone) {
        click(main, R.id.id_fragment_user_un_login);
        LoginActivity login = opened(LoginActivity.class);
        ((EditText) login.findViewById(R.id.phone)).setText(phone);
        click(login, R.id.ok);
        assertEquals(!phone.isEmpty(), login.isFinishing());
        // The tests read the shown name only after this pause and resume of the main activity.
        controller.pause().resume();
    }

    private static String name(MainActivity main) {
        return ((TextView) main.findViewById(R.id.id_fragment_user_un_login)).getText().toString();
    }

    @Test
    public void logsInWithEachPhoneInTurnAndOutInSettings() {
        MainActivity main = mineTab();
        logIn(main, "");
        assertEquals(main.getString(R.string.input_phone), toast());
        assertFalse(UserManager.getInstance().isLogin());

        logIn(main, "13800000001");
        assertEquals("13800000001", name(main));
        click(main, R.id.id_user_top_settings_btn);
        // Logout runs from the settings screen that the settings button started.
        click(opened(SettingActivity.class), R.id.logout);
        controller.pause().resume();
        assertEquals("", name(main));

        logIn(main, "13800000002");
        assertEquals("13800000002", name(main));
    }

    @Test
    public void loginComesBeforeCustomerServiceVipAndContacts() {
        MainActivity main = mineTab();
        // While logged out, each entry must start the login screen instead, and opened checks them
        // one by one in click order.
        for (int id : new int[]{R.id.id_customer_service_layout, R.id.layout_vip, R.id.id_user_emergency_contact_layout}) {
            click(main, id);
            opened(LoginActivity.class);
        }
        assertTrue(toast() != null);

        logIn(main, "13800000001");
        click(main, R.id.id_customer_service_layout);
        opened(WebViewActivity.class);
        click(main, R.id.id_user_emergency_contact_layout);
        opened(AddContactActivity.class);
        click(main, R.id.layout_vip);
        // Cleared so that the toast read below can only come from the pay click.
        ShadowToast.reset();
        click(opened(PayVIPActivity.class), R.id.pay);
        assertEquals(main.getString(R.string.unpaid), toast());
        assertFalse(UserManager.isVip());
    }

    @Test
    public void webPagesAgreementAndNotificationSettingsOpen() {
        MainActivity main = mineTab();
        click(main, R.id.id_user_using_tutorials_layout);
        opened(WebViewActivity.class);
        click(main, R.id.id_user_location_permission_settings_layout);
        opened(WebViewActivity.class);

        click(main, R.id.id_user_top_settings_btn);
        SettingActivity settings = opened(SettingActivity.class);
        click(settings, R.id.agreement);
        // The agreement dialog is the latest one shown, and its confirm button must close it.
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.bt_confirm_term).performClick();
        assertFalse(agreement.isShowing());
        click(settings, R.id.notification);
        Intent intent = nextStarted();
        // For data of the form scheme:rest the scheme-specific part is rest, which must equal the
        // app's package name.
        assertEquals(settings.getPackageName(), intent.getData().getSchemeSpecificPart());
    }

    @Test
    public void pullToRefreshAsksToLogIn() throws Exception {
        MainActivity main = mineTab();
        // The layout's refresh listener is read from its private mListener field, and calling it
        // runs the tab's refresh with no swipe.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh = (SwipeRefreshLayout.OnRefreshListener) listener.get(main.findViewById(R.id.id_fragment_user_refresh_layout));
        UserManager.getInstance().login("13800000001");
        refresh.onRefresh();
        assertNull(toast());
        UserManager.getInstance().logout();
        refresh.onRefresh();
        assertEquals("", toast());
    }
}
