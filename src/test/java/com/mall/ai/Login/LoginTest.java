/*
 * Robolectric tests for the login screen. It checks the phone, its format, the password and the
 * agreement box locally, in that order, and sends a request only when all pass. A good sign-in
 * stores the token, company id, user id and password in preferences and opens home. A wrong
 * password shows the server's message, and an identity still in review shows its dialog; in both
 * cases nothing opens.
 */
package com.mall.ai.Login;

import android.widget.CheckBox;
import android.widget.EditText;

import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in: what the login screen checks before and after asking the server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity login;

    @Before
    public void open() throws Exception {
        TestServer.get();
        // Opened after the test server is running, so the requests it makes have somewhere to go.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Sets all three inputs before each click, so every call starts from a known form.
     */
    private void tryLogin(String phone, String password, boolean agreed) throws Exception {
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.check)).setChecked(agreed);
        TestServer.click(login.findViewById(R.id.button_login));
    }

    @Test
    public void sampleAccountStoresTheTokenAndOpensHome() throws Exception {
        tryLogin("13800000000", "123456", true);
        TestServer.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The token is only required to be non-empty; the ids 101 and 1001 come from the sample
        // identity.
        assertFalse(PreferencesUtils.getString(login, "qbb_token").isEmpty());
        assertEquals("101", PreferencesUtils.getString(login, "qbb_companyid"));
        assertEquals("1001", PreferencesUtils.getString(login, "qbb_userid"));
        // The password is stored as typed.
        assertEquals("123456", PreferencesUtils.getString(login, "qbb_password"));
    }

    @Test
    public void formMistakesAreRefusedBeforeAnyRequest() throws Exception {
        // Each refusal toasts at once, without waiting; together they show the checks run in this
        // order, since each call fixes the earlier fields.
        tryLogin("", "123456", true);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        tryLogin("12345", "123456", true);
        assertEquals("手机号码格式不正确，请重新输入！", ShadowToast.getTextOfLatestToast());
        tryLogin("13800000000", "", true);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        tryLogin("13800000000", "123456", false);
        assertEquals("请勾选用户协议/隐私政策", ShadowToast.getTextOfLatestToast());
        // None of the four mistakes led to a started activity, so none reached the server.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndStays() throws Exception {
        tryLogin("13800000000", "000000", true);
        TestServer.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void pendingIdentityShowsItsDialog() throws Exception {
        // The second sample account's identity is still in review.
        tryLogin("13900000000", "654321", true);
        // The review dialog is looked for among all shown dialogs, since a loading dialog can be
        // the latest one.
        TestServer.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(
                d -> d.isShowing() && TestServer.shows(d.getWindow().getDecorView(), "此账号尚未审核通过")));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
