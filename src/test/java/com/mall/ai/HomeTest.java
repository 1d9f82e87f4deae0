/*
 * Robolectric tests for the home screen: the user popup with the signed-in account's details and
 * its logout, and the update offer driven by the server's version record. Setup signs in and sets
 * the server version to code 1 with update status 1. The update tests raise the code to 2 so that
 * the home screen offers an update; status 2 makes it forced. Postponing stores today's day in the
 * "update_app" preference, and no offer shows again that day.
 */
package com.mall.ai;

import android.app.Dialog;
import android.content.Intent;

import com.mall.ai.Login.LoginActivity;
import com.mall.utils.DateUtils;
import com.mall.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen's user popup, logout and update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        // Both update tests raise this code to 2 to make the home screen offer an update; the
        // popup test keeps it at 1.
        TestServer.get().data().version.appversioncode = 1;
        TestServer.get().data().version.updatestatus = 1;
    }

    @Test
    public void popupShowsTheSignedInUserAndLogsOut() throws Exception {
        MainActivity home = TestServer.openHome();
        TestServer.click(home.findViewById(R.id.button_click_center));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        // The popup shows the sample account's phone, a count of 100 and the date 2030-12-31 from
        // the server data.
        assertTrue(TestServer.shows(popup.getWindow().getDecorView(), "13800000000"));
        assertTrue(TestServer.shows(popup.getWindow().getDecorView(), "100"));
        assertTrue(TestServer.shows(popup.getWindow().getDecorView(), "2030-12-31"));

        TestServer.click(popup.findViewById(R.id.button_log_out));
        // Logout empties the stored token rather than removing it, so it reads back as "".
        assertEquals("", PreferencesUtils.getString(home, "qbb_token"));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout both starts LoginActivity and finishes home, so Back cannot return to the
        // signed-in screen.
        assertTrue(home.isFinishing());
    }

    @Test
    public void newerVersionIsOfferedAndPostponingWaitsUntilTomorrow() throws Exception {
        TestServer.get().data().version.appversioncode = 2;
        MainActivity home = TestServer.openHome();
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(offer);
        assertTrue(offer.isShowing());
        TestServer.click(((android.app.AlertDialog) offer).getButton(android.app.AlertDialog.BUTTON_NEGATIVE));
        // The negative button postpones by storing today's day.
        assertEquals(DateUtils.getDay(), PreferencesUtils.getString(home, "update_app"));

        // Forgets the dialogs shown so far, so a null latest dialog below proves that the second
        // home screen, opened on the same day, offered nothing.
        ShadowDialog.reset();
        TestServer.openHome();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void forcedUpdateCannotBePostponed() throws Exception {
        TestServer.get().data().version.appversioncode = 2;
        TestServer.get().data().version.updatestatus = 2;
        TestServer.openHome();
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        android.app.AlertDialog offer = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        // With status 2 there is no postpone choice: the negative button is either missing or not
        // visible.
        assertTrue(offer.getButton(android.app.AlertDialog.BUTTON_NEGATIVE) == null
                || offer.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).getVisibility() != android.view.View.VISIBLE);
    }
}
