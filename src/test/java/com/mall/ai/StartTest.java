package com.mall.ai;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.ImageView;


import com.mall.ai.Login.LoginActivity;
import com.mall.fragment.Mainfragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher opens the sign-in screen, signing in with the sample account opens the
 * home screen; the second launcher entry opens the mall. Run alone (README) it is the app's start command; each screen is saved under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherSignsInAndOpensHomeAndTheMall() throws Exception {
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

        // the second launcher entry opens the mall on its home tab, its entry pictures loaded
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(main, 0);
        assertEquals(2, entries.size());
        assertEquals(LoginActivity.class.getName(), entries.get(0).activityInfo.name);
        assertEquals(Mainfragment.class.getName(), entries.get(1).activityInfo.name);
        Mainfragment mall = Robolectric.buildActivity(Mainfragment.class,
                new Intent(main).setClassName(app, entries.get(1).activityInfo.name)).setup().get();
        ImageView entry = mall.findViewById(R.id.image_click_scfx);
        TestServer.waitUntil(() -> entry.isShown() && entry.getDrawable() != null);
        Screens.save(mall, "03-mall");
    }
}
