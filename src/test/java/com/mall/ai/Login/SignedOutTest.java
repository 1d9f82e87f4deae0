/*
 * Two Robolectric tests cover being signed out. The first stores an expired token and starts
 * MainActivity. It collects every screen MainActivity starts until NoLoginActivity is among them,
 * then checks that a fresh NoLoginActivity shows the expected text. The second shows
 * AuthorizationDialog over LoginActivity. It checks that the dialog's text carries two clickable
 * links and that the first link opens WebViewActivity with the expected title. Cancel and OK
 * clicks reach the registered listener in click order.
 */
package com.mall.ai.Login;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.ai.Web.WebViewActivity;
import com.mall.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The signed-out screen after an expired token, and the authorization dialog. */
@RunWith(RobolectricTestRunner.class)
public class SignedOutTest {

    @Test
    public void expiredTokenOpensTheSignedOutScreen() throws Exception {
        // Called only for its effect, before the token is stored; the returned object is dropped.
        TestServer.get();
        // The token is stored before MainActivity is built, so the activity's first setup already
        // runs with it.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "qbb_token", "expired");
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> started = new ArrayList<>();
        // The list lives outside the condition because getNextStartedActivity consumes each
        // intent. If only the latest intent were checked on each pass, a NoLoginActivity start
        // followed by another start would be missed.
        TestServer.waitUntil(() -> {
            Intent next;
            while ((next = shadowOf(home).getNextStartedActivity()) != null) {
                started.add(next.getComponent().getClassName());
            }
            return started.contains(NoLoginActivity.class.getName());
        });
        // Built without the captured intent, so it receives no extras from MainActivity; only its
        // static text is checked.
        NoLoginActivity signedOut = Robolectric.buildActivity(NoLoginActivity.class).setup().get();
        assertTrue(TestServer.shows(signedOut.getWindow().getDecorView(), "登录已失效"));
    }

    @Test
    public void authorizationDialogLinksTheAgreementAndReportsTheChoice() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AuthorizationDialog dialog = new AuthorizationDialog(login);
        List<Integer> choices = new ArrayList<>();
        // The listener is registered before show, so the later clicks are recorded in the choices
        // list.
        dialog.OnAuthClickListener(choices::add);
        dialog.show(login.getFragmentManager(), "auth");
        // show only commits a fragment transaction, so the dialog exists only after that
        // transaction runs.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        android.app.Dialog shown = ShadowDialog.getLatestDialog();

        TextView text = shown.findViewById(R.id.text_content);
        // The cast requires the content text to be a Spanned; getSpans then collects every
        // ClickableSpan over the whole text length.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        // Clicking the span starts the web screen from the hosting activity, so the intent is read
        // from the LoginActivity shadow.
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("用户协议", page.getStringExtra("load_url_title"));

        TestServer.click(shown.findViewById(R.id.text_click_cancle));
        TestServer.click(shown.findViewById(R.id.text_click_ok));
        // Cancel was clicked before OK, so cancel reports 1 and OK reports 0.
        assertEquals(java.util.Arrays.asList(1, 0), choices);
    }
}
