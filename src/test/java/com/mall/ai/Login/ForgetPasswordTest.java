/*
 * Robolectric tests for the forgotten-password flow, started from the login screen's link. The
 * first screen sends an SMS code to a well-formed, registered phone, then passes the phone and the
 * typed code to the password screen without checking the code. The password screen checks its two
 * fields locally and sends everything to the server, which checks the code and replaces the stored
 * password. Each test opens a fresh login screen; the sign-ins at the end show that only the new
 * password is accepted afterwards.
 */
package com.mall.ai.Login;

import android.content.Intent;
import android.widget.EditText;

import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forgotten password: phone and SMS code, then the new password, which replaces the old one. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordTest {
    /**
     * The test server's data, read here for the SMS codes it stores and the user's password.
     */
    private MallData data;
    /**
     * The flow starts from this screen, and it is reused afterwards to sign in with the old and
     * new passwords.
     */
    private LoginActivity login;

    @Before
    public void open() throws Exception {
        data = TestServer.get().data();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void restoreSamplePassword() {
        // The first test changes the sample account's password in the server data; this puts back
        // the value the other tests sign in with.
        data.userByPhone("13800000000").password = "123456";
    }

    private ForgetPasswordActivity openForget() {
        TestServer.click(login.findViewById(R.id.text_forgot_password));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPasswordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ForgetPasswordActivity.class, intent).setup().get();
    }

    /** Sends the code for phone, enters code (the sent one when null) and goes on to the next screen. */
    private SettingPasswordActivity next(String phone, String code) throws Exception {
        ForgetPasswordActivity forget = openForget();
        ((EditText) forget.findViewById(R.id.phone)).setText(phone);
        TestServer.click(forget.findViewById(R.id.tv_click_getyzm));
        TestServer.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps each sent code with its phone; the first one for this phone is the code
        // the screen expects.
        String sent = data.smsCodes.stream().filter(s -> s.phone.equals(phone)).findFirst().get().code;
        ((EditText) forget.findViewById(R.id.code)).setText(code == null ? sent : code);
        TestServer.click(forget.findViewById(R.id.button_next));
        // The first screen finishes on "next" even with a wrong code: the code is checked only
        // when the new password is submitted.
        assertTrue(forget.isFinishing());
        // The password screen is built from the intent that the forget screen started, so it gets
        // the phone and the code from it.
        return Robolectric.buildActivity(SettingPasswordActivity.class, shadowOf(forget).getNextStartedActivity()).setup().get();
    }

    private void setPassword(SettingPasswordActivity setting, String password, String again) {
        ((EditText) setting.findViewById(R.id.password)).setText(password);
        ((EditText) setting.findViewById(R.id.again_password)).setText(again);
        TestServer.click(setting.findViewById(R.id.button_setting_pswd));
    }

    private void tryLogin(String password) {
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        TestServer.click(login.findViewById(R.id.button_login));
    }

    @Test
    public void newPasswordReplacesTheOldOne() throws Exception {
        SettingPasswordActivity setting = next("13800000000", null);
        setPassword(setting, "new789", "new789");
        // The password screen finishes only after the server accepts the change.
        TestServer.waitUntil(setting::isFinishing);
        assertEquals("密码修改成功，请使用新密码登录", ShadowToast.getTextOfLatestToast());

        // The old password is now refused with the server's message, and nothing opens.
        tryLogin("123456");
        TestServer.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(login).getNextStartedActivity());
        tryLogin("new789");
        TestServer.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrMismatchedPasswordsAreRefusedAndAWrongCodeChangesNothing() throws Exception {
        // A wrong code passes the first screen; the local checks below run before it is ever sent.
        SettingPasswordActivity setting = next("13800000000", "000000");
        // Each local refusal shows at once, without waiting: an empty password first, then an
        // empty repeat, then a mismatch.
        setPassword(setting, "", "");
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        setPassword(setting, "new789", "");
        assertEquals("请再次输入新密码", ShadowToast.getTextOfLatestToast());
        setPassword(setting, "new789", "new780");
        assertEquals("输入密码不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
        setPassword(setting, "new789", "new789");
        // Only now does the server see the wrong code: it refuses, the screen stays open and the
        // stored password is still the sample one.
        TestServer.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(setting.isFinishing());
        assertEquals("123456", data.userByPhone("13800000000").password);
    }

    @Test
    public void codeIsSentOnlyToAWellFormedRegisteredPhone() throws Exception {
        ForgetPasswordActivity forget = openForget();
        // The phone is checked in order: empty, then malformed (seven digits), both locally, and
        // only a well-formed phone reaches the server.
        TestServer.click(forget.findViewById(R.id.tv_click_getyzm));
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.phone)).setText("1380000");
        TestServer.click(forget.findViewById(R.id.tv_click_getyzm));
        assertEquals("手机号码格式不正确，请重新输入！", ShadowToast.getTextOfLatestToast());
        ((EditText) forget.findViewById(R.id.phone)).setText("13600000009");
        TestServer.click(forget.findViewById(R.id.tv_click_getyzm));
        TestServer.waitUntil(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        // An unregistered phone is refused by the server, and no code is stored for it.
        assertTrue(data.smsCodes.stream().noneMatch(s -> s.phone.equals("13600000009")));
    }
}
