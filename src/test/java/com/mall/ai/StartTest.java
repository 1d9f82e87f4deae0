package com.mall.ai;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;


import com.mall.ai.Login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher opens the sign-in screen, signing in with the sample account opens the
 * home screen. Run alone (README) it is the app's start command; each screen is saved under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherSignsInAndOpensHome() throws Exception {
        TestServer.get();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        LoginActivity login = (LoginActivity) Robolectric.buildActivity(
                LoginActivity.class, launch).setup().get();
        Screens.save(login, "01-login");

        ((EditText) login.findViewById(R.id.edit_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.edit_password)).setText("123456");
        TestServer.click(login.findViewById(R.id.button_login));

        Intent[] next = new Intent[1];
        TestServer.waitUntil(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        Activity home = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        Screens.save(home, "02-home");
    }
}
