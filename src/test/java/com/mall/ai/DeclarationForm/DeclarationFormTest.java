/*
 * Robolectric tests for the declaration screen, whose embedded web page reaches the screen only
 * through the object registered on its WebView under the name "APP". Setup signs in to the test
 * server and removes that identity from the server's declaration logins, so the page opens at the
 * declaration login URL. A form_login call with the right password moves the page to the form URL.
 * A form_commit call then adds one declaration to the server content, toasts and finishes the
 * screen. Every refused call leaves the page and the screen where they were and toasts its reason.
 */
package com.mall.ai.DeclarationForm;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.mall.ai.ContentViews;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.ai.Web.utils.X5WebView2;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The declaration pages call back into the screen through the "APP" script bridge. */
@RunWith(RobolectricTestRunner.class)
public class DeclarationFormTest {
    /**
     * Built fresh for each test by open(), together with the page inside it and the server content
     * it writes to.
     */
    private DeclarationFormActivity screen;
    private WebView page;
    private MallData.Content content;

    @Before
    public void open() throws Exception {
        MallData.Identity identity = TestServer.signIn();
        content = TestServer.get().data().content;
        // Without this, an identity signed in to the form by an earlier test would open straight
        // on the form URL, and the first assertion of the first test would fail.
        content.declaration_logins.remove(identity.disinfoid);
        screen = Robolectric.buildActivity(DeclarationFormActivity.class).setup().get();
        // getView() is cast to the platform WebView so that its Robolectric shadow can report the
        // registered script objects and the loaded URL.
        page = (WebView) ((X5WebView2) screen.findViewById(R.id.forum_context)).getView();
    }

    /** Calls a bridge method from a thread of its own, as page script does. */
    private void callBridge(String method, String json) throws Exception {
        // Null when nothing has been registered under "APP".
        Object bridge = shadowOf(page).getJavascriptInterface("APP");
        assertNotNull(bridge);
        Method call = bridge.getClass().getMethod(method, String.class);
        // Requires the annotation because a public method without @JavascriptInterface is not
        // reachable from page script, so the call would pass here but fail in the app.
        assertNotNull(call.getAnnotation(JavascriptInterface.class));
        // The call runs off the main thread, where page script calls land. join() waits only for
        // the call itself; any work it posts to the screen can still be pending, so callers poll
        // with waitForToast.
        Thread script = new Thread(() -> {
            try {
                call.invoke(bridge, json);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        script.start();
        script.join();
    }

    private static void waitForToast(String text) throws Exception {
        TestServer.waitUntil(() -> text.equals(ContentViews.latestToast()));
    }

    private void signInToTheForm() throws Exception {
        callBridge("form_login", "{\"phone\":\"13800000000\",\"password\":\"123456\"}");
        // Sign-in counts as done only once the page has moved from the login URL to the form URL.
        TestServer.waitUntil(() -> "https://mall-api.example/app_ai/declaration_form".equals(page.getUrl()));
    }

    @Test
    public void signInThenCommitAFormThroughTheBridge() throws Exception {
        assertTrue(TestServer.shows(screen.findViewById(R.id.toolbar_item), "报单"));
        assertEquals("https://mall-api.example/app_ai/declaration_login", page.getUrl());

        signInToTheForm();

        // The new declaration is appended, so it sits at index before and the count rises by
        // exactly one.
        int before = content.declarations.size();
        callBridge("form_commit", "{\"customer_name\":\"赵女士\",\"customer_phone\":\"13698765432\","
                + "\"goods_name\":\"遮光布01\",\"amount\":\"12\"}");
        waitForToast("报单提交成功");
        assertTrue(screen.isFinishing());
        List<MallData.Declaration> declarations = content.declarations;
        assertEquals(before + 1, declarations.size());
        assertEquals("赵女士", declarations.get(before).form.get("customer_name"));
    }

    @Test
    public void aWrongPasswordAndAnEarlyOrIncompleteFormAreRefused() throws Exception {
        // A commit before any sign-in is refused with the login-first toast.
        callBridge("form_commit", "{\"customer_name\":\"赵女士\",\"customer_phone\":\"13698765432\"}");
        waitForToast("请先登录报单系统");
        callBridge("form_login", "{\"phone\":\"13800000000\",\"password\":\"000000\"}");
        waitForToast("账号或密码错误");
        assertEquals("https://mall-api.example/app_ai/declaration_login", page.getUrl());

        signInToTheForm();
        // After signing in, an empty customer_name is still refused and the screen stays open.
        callBridge("form_commit", "{\"customer_name\":\"\",\"customer_phone\":\"13698765432\"}");
        waitForToast("请填写客户姓名和电话");
        assertFalse(screen.isFinishing());
    }
}
