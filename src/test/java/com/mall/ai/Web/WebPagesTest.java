/*
 * Opens the user agreement and the privacy policy from the login screen and checks the toolbar
 * title and loaded URL of each WebViewActivity. It also starts WebViewForHtmlActivity with a title
 * and an HTML string in its extras, then checks the title and that the inner WebView received
 * exactly that HTML.
 */
package com.mall.ai.Web;

import android.content.Intent;
import android.webkit.WebView;

import com.mall.ai.Login.LoginActivity;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.ai.Web.utils.X5WebView;
import com.mall.ai.Web.utils.X5WebView2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The agreement pages from the login screen, and HTML text shown in the web screen. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * Clicks a login link, asserts the started intent targets WebViewActivity and builds that
     * activity from it, since Robolectric only records started activities.
     */
    private static WebViewActivity openFromLogin(LoginActivity login, int link) {
        TestServer.click(login.findViewById(link));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void agreementAndPrivacyOpenWithTheirTitles() throws Exception {
        // Called only for its side effect, with the result discarded; there is no sign-in, because
        // these links are on the login screen itself.
        TestServer.get();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        WebViewActivity agreement = openFromLogin(login, R.id.text_user_xieyi);
        assertTrue(TestServer.shows(agreement.findViewById(R.id.toolbar_item), "用户协议"));
        // The expected addresses are fixed strings, not built from the test server's base.
        assertEquals("https://app.example/app_ai/aboutus/UserAgreement.html",
                ((X5WebView) agreement.findViewById(R.id.web_view)).getUrl());

        WebViewActivity privacy = openFromLogin(login, R.id.text_user_yinsi);
        assertTrue(TestServer.shows(privacy.findViewById(R.id.toolbar_item), "隐私协议"));
        assertEquals("https://app.example/app_ai/aboutus/UserPrivacyPolicy.html",
                ((X5WebView) privacy.findViewById(R.id.web_view)).getUrl());
    }

    @Test
    public void htmlScreenShowsTheGivenText() {
        String html = "<h3>品牌优势</h3><p>十年布艺经验</p>";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewForHtmlActivity.class)
                .putExtra("load_web_title", "品牌优势")
                .putExtra("load_web_html", html);
        WebViewForHtmlActivity screen = Robolectric.buildActivity(WebViewForHtmlActivity.class, intent).setup().get();
        assertTrue(TestServer.shows(screen.findViewById(R.id.toolbar_item), "品牌优势"));
        // getView() yields the platform WebView that the X5WebView2 wraps, so Robolectric's shadow
        // can report the last loadDataWithBaseURL call.
        WebView inner = (WebView) ((X5WebView2) screen.findViewById(R.id.web_view_html)).getView();
        // The HTML must arrive unchanged, tags included.
        assertEquals(html, shadowOf(inner).getLastLoadDataWithBaseURL().data);
    }
}
