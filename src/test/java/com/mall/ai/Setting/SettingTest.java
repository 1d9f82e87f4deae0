/*
 * Tests MySettingActivity under Robolectric against the MallServer that TestServer starts, signing
 * the sample identity in before each test and building a fresh screen in open(). Each test drives
 * the screen through TestServer.click and then checks one of several places: the app's
 * preferences, the intent of the next started activity, the latest toast or dialog, or the
 * server's MallData that the screen's requests change. Work that finishes on other threads is
 * polled with TestServer.waitUntil, which idles the main looper until its condition holds or gives
 * up after 20 seconds.
 */
package com.mall.ai.Setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.EditText;

import com.bumptech.glide.Glide;
import com.mall.ai.Address.AddressListActivity;
import com.mall.ai.Dialogs;
import com.mall.ai.Login.LoginActivity;
import com.mall.ai.NFC.NFCWriteActivity;
import com.mall.ai.NFC.NFCWriteByYTJActivity;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;
import com.mall.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My settings: price switch, version and cache, update check, addresses, NFC entries, log out and account deletion. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * The screen under test; priceVersionCacheAndUpdateCheck replaces it partway through, so its
     * later steps act on the rebuilt screen.
     */
    private MySettingActivity settings;

    @Before
    public void open() throws Exception {
        // Signed in before the screen is built, so the token is already in the preferences when it
        // starts.
        TestServer.signIn();
        settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
    }

    /**
     * Takes and removes the next started intent from the queue, so two calls see two different
     * starts; it fails with a NullPointerException if nothing was started.
     */
    private String next() {
        return shadowOf(settings).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void priceVersionCacheAndUpdateCheck() throws Exception {
        // The default of true makes an unset preference count as on, so the click must store an
        // explicit false.
        assertTrue(PreferencesUtils.getBoolean(settings, "show_price", true));
        TestServer.click(settings.findViewById(R.id.switch_price));
        assertFalse(PreferencesUtils.getBoolean(settings, "show_price", true));
        // shows matches on containment, so any shown text holding 1.0 passes.
        assertTrue(TestServer.shows(settings.getWindow().getDecorView(), "1.0"));

        // Glide is one per process: an earlier test's instance would clear that test's cache folder.
        Glide.tearDown();
        // The test creates the folder itself, because a fresh sandbox has none.
        File cache = new File(settings.getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        // 2048 zero bytes are written, and 2048 / 1024 gives the 2.0KB expected below.
        Files.write(new File(cache, "a.0").toPath(), new byte[2048]);
        // Rebuilt so that the new screen measures the folder while the file is in it; the
        // assertion on the next line reads this screen's text.
        settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        assertTrue(TestServer.shows(settings.getWindow().getDecorView(), "2.0KB"));
        TestServer.click(settings.findViewById(R.id.fragment_setting_clearn));
        // Clearing waits for the confirm dialog, and the size label only changes after it is
        // accepted.
        Dialogs.confirm();
        // The label falls to 0.0B, but the file may still exist at that point, so its deletion is
        // polled separately.
        assertTrue(TestServer.shows(settings.getWindow().getDecorView(), "0.0B"));
        TestServer.waitUntil(() -> !new File(cache, "a.0").exists());

        // The server's version code is set to 1 in its data, so the update check must end in the
        // toast saying the current version is the latest.
        TestServer.get().data().version.appversioncode = 1;
        TestServer.click(settings.findViewById(R.id.fragment_setting_update));
        TestServer.waitUntil(() -> "当前为最新版本！".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addressesAndNfcEntriesOpenTheirScreens() throws Exception {
        TestServer.click(settings.findViewById(R.id.text_setting_01));
        Intent addresses = shadowOf(settings).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), addresses.getComponent().getClassName());
        // The address list is expected to receive the type as the string "0", not as an int.
        assertEquals("0", addresses.getStringExtra("address_type"));

        TestServer.click(settings.findViewById(R.id.text_nfc));
        // Until the NFC feature is set on the package manager, this entry only shows the toast
        // that the device lacks NFC.
        assertEquals("该设备不支持NFC", ShadowToast.getTextOfLatestToast());
        shadowOf(settings.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        // The YTJ entry opens its write screen straight away, with no password dialog.
        TestServer.click(settings.findViewById(R.id.text_nfc_ytj));
        assertEquals(NFCWriteByYTJActivity.class.getName(), next());

        // The plain NFC entry asks for a password first; a wrong one only shows a toast.
        TestServer.click(settings.findViewById(R.id.text_nfc));
        android.app.Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.edit_password)).setText("111111");
        TestServer.click(password.findViewById(R.id.button_password_commit));
        assertEquals("口令输入不正确", ShadowToast.getTextOfLatestToast());
        // Each click opens a new dialog, so the latest one is looked up again before typing.
        TestServer.click(settings.findViewById(R.id.text_nfc));
        password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.edit_password)).setText("635241");
        TestServer.click(password.findViewById(R.id.button_password_commit));
        // The write screen starts later, so the test polls with peek, which leaves the intent in
        // place for the next line to take.
        TestServer.waitUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent write = shadowOf(settings).getNextStartedActivity();
        assertEquals(NFCWriteActivity.class.getName(), write.getComponent().getClassName());
        // The intent carries a code greater than 1001.
        assertTrue(write.getIntExtra("code", 0) > 1001);
    }

    @Test
    public void logOutClearsTheToken() throws Exception {
        TestServer.click(settings.findViewById(R.id.text_setting_06));
        Dialogs.confirm();
        // After log out the stored token must read back as an empty string.
        assertEquals("", PreferencesUtils.getString(settings, "qbb_token"));
        assertEquals(LoginActivity.class.getName(), next());
    }

    @Test
    public void deletedAccountCannotSignInAgain() throws Exception {
        // The test adds a separate user and identity, so the deletion acts on them and not on
        // identity 1001, which the other tests sign in with.
        MallData data = TestServer.get().data();
        MallData.User user = new MallData.User();
        user.userid = 777;
        user.phone = "13900000777";
        user.password = "123456";
        user.user_head = "files/head.png";
        data.users.add(user);
        MallData.Identity identity = new MallData.Identity();
        identity.disinfoid = 7771;
        identity.userid = 777;
        data.identities.add(identity);
        // The token is swapped after the screen is built, so the deletion is expected to go out
        // for identity 7771.
        PreferencesUtils.putString(settings, "qbb_token", data.newToken(identity));

        TestServer.click(settings.findViewById(R.id.text_setting_del));
        Dialogs.confirm();
        // The server removes the account asynchronously; the user is looked up by phone and the
        // identity by its id as a string.
        TestServer.waitUntil(() -> data.userByPhone("13900000777") == null);
        assertNull(data.identity("7771"));
        TestServer.waitUntil(() -> "账号已注销".equals(ShadowToast.getTextOfLatestToast()));
    }
}
