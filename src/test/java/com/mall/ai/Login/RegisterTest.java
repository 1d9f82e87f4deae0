/*
 * Robolectric tests for registration. The screen refuses an empty field with that field's own
 * hint, top to bottom, then checks the agreement box, the name, the phone format and that the
 * passwords match, all before any request. The city is picked through three list dialogs in a row
 * and written into the city field as names joined by dashes. The server then checks the SMS code
 * and the invitation code and stores a user and a registration record. The SMS code is refused for
 * a phone that is already taken. A registered account can sign in at once.
 */
package com.mall.ai.Login;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.mall.ai.MainActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering an account: the form's checks, the SMS code and the new account's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * Opened fresh in open() for each test.
     */
    private RegisterActivity register;
    /**
     * The server data where sent codes, users and registration records are read back.
     */
    private MallData data;

    @Before
    public void open() throws Exception {
        data = TestServer.get().data();
        register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(org.robolectric.RuntimeEnvironment.getApplication(), RegisterActivity.class)).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) register.findViewById(id)).setText(text);
    }

    /** Chooses the row at index in the picker's list dialog that is showing. */
    private static void pick(int index) {
        // Takes the first ListView inside the latest dialog's window, which is the list of the
        // picker level shown now.
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Builds the row view for index through the adapter, so the click carries a real view with
        // position and id both equal to index.
        list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
    }

    /**
     * Depth-first search in child order; returns the first ListView met, or null when the tree
     * holds none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String sendCode(String phone) throws Exception {
        type(R.id.phone, phone);
        TestServer.click(register.findViewById(R.id.tv_click_getyzm));
        TestServer.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Returns the code the server stored for this phone, which the form must send back.
        return data.smsCodes.stream().filter(s -> s.phone.equals(phone)).findFirst().get().code;
    }

    /**
     * Fills every field but the city picker and ticks the agreement, so each test only has to
     * change the field it is about.
     */
    private void fill(String phone, String code, String invitation) {
        type(R.id.username, "李四");
        type(R.id.phone, phone);
        type(R.id.code, code);
        type(R.id.password, "pw2468");
        type(R.id.again_password, "pw2468");
        type(R.id.addressdetail, "文三路 1 号");
        type(R.id.wx_code, "lisi_wx");
        type(R.id.invitationcode, invitation);
        ((CheckBox) register.findViewById(R.id.check_register)).setChecked(true);
    }

    @Test
    public void newAccountIsCreatedAndSignsIn() throws Exception {
        String code = sendCode("13700000001");
        fill("13700000001", code, "XX301");
        // Three picks in a row, one for each level of the picker, give the three chosen names
        // joined by dashes in the city field.
        TestServer.click(register.findViewById(R.id.click_choose_city));
        pick(1);
        pick(0);
        pick(2);
        assertEquals("浙江省-杭州市-西湖区", ((EditText) register.findViewById(R.id.click_choose_city)).getText().toString());
        TestServer.click(register.findViewById(R.id.button_register));
        // Success shows as a dialog rather than a toast, so the test polls the latest dialog.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && TestServer.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "注册成功，欢迎加入新星窗帘"));

        MallData.User user = data.userByPhone("13700000001");
        assertEquals("pw2468", user.password);
        // The registration record is tied to the new user by userid and keeps the name and the
        // picked address.
        MallData.Registration form = data.registrations.stream().filter(r -> r.userid == user.userid).findFirst().get();
        assertEquals("李四", form.name);
        assertEquals("浙江省-杭州市-西湖区", form.address);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText("13700000001");
        ((EditText) login.findViewById(R.id.edit_password)).setText("pw2468");
        TestServer.click(login.findViewById(R.id.button_login));
        TestServer.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The new account signs in and gets company id 301, where the sample account gets 101.
        assertEquals("301", PreferencesUtils.getString(login, "qbb_companyid"));
    }

    @Test
    public void emptyFieldsShowTheirHintsTopToBottom() throws Exception {
        // Fields in screen order, each paired with a value that passes its empty check; the city
        // is typed directly instead of picked.
        int[] fields = {R.id.username, R.id.phone, R.id.code, R.id.password, R.id.again_password,
                R.id.click_choose_city, R.id.addressdetail, R.id.wx_code, R.id.invitationcode};
        String[] values = {"李四", "13700000002", "123456", "pw1", "pw1", "北京市-北京市-东城区", "x", "y", "YL101"};
        // On pass i only fields 0..i-1 are filled, so the toast must be field i's own hint; this
        // fails if the screen checks fields in another order.
        for (int i = 0; i < fields.length; i++) {
            TestServer.click(register.findViewById(R.id.button_register));
            assertEquals(((EditText) register.findViewById(fields[i])).getHint().toString(), ShadowToast.getTextOfLatestToast());
            type(fields[i], values[i]);
        }
        TestServer.click(register.findViewById(R.id.button_register));
        // With every field filled, only the unticked agreement is left to refuse.
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void malformedNamePhoneAndMismatchedPasswordsAreRefused() throws Exception {
        fill("13700000003", "123456", "YL101");
        // fill() leaves the city empty, so it is typed in here to get past the empty checks.
        type(R.id.click_choose_city, "北京市-北京市-东城区");
        // A Latin name is refused for its format, not for being empty.
        type(R.id.username, "Li Si");
        TestServer.click(register.findViewById(R.id.button_register));
        assertEquals("姓名格式不正确，请重新输入！", ShadowToast.getTextOfLatestToast());
        type(R.id.username, "李四");
        type(R.id.phone, "1370000");
        TestServer.click(register.findViewById(R.id.button_register));
        assertEquals("手机号码格式不正确，请重新输入！", ShadowToast.getTextOfLatestToast());
        type(R.id.phone, "13700000003");
        type(R.id.again_password, "other");
        TestServer.click(register.findViewById(R.id.button_register));
        assertEquals("输入密码不一致，请重新输入！", ShadowToast.getTextOfLatestToast());
        // All three refusals are local: no account exists for this phone afterwards.
        assertNull(data.userByPhone("13700000003"));
    }

    @Test
    public void serverRefusesWrongCodeUnknownInvitationAndTakenPhone() throws Exception {
        String code = sendCode("13700000004");
        // Appending a digit makes the code wrong, while every other field is valid.
        fill("13700000004", code + "9", "XX301");
        type(R.id.click_choose_city, "北京市-北京市-东城区");
        TestServer.click(register.findViewById(R.id.button_register));
        TestServer.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(R.id.code, code);
        // With the right code, an unknown invitation code is refused next, and still no account is
        // created.
        type(R.id.invitationcode, "NOPE");
        TestServer.click(register.findViewById(R.id.button_register));
        TestServer.waitUntil(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(data.userByPhone("13700000004"));

        type(R.id.phone, "13800000000");
        // A taken phone is refused when the code is asked for, and no code is stored for it.
        TestServer.click(register.findViewById(R.id.tv_click_getyzm));
        TestServer.waitUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(data.smsCodes.stream().noneMatch(s -> s.phone.equals("13800000000")));
    }
}
