/*
 * Builds each listed tile screen signed in, with native graphics, then saves a picture of it
 * through Screens.save. Each screen must have put at least one view into its content frame.
 */
package com.mall.ai;

import android.app.Activity;

import com.mall.ai.AI.BlankHouseActivity;
import com.mall.ai.AI.DrawMaskActivity;
import com.mall.ai.AI.LibertyCreateActivity;
import com.mall.ai.Camera.BRImage2DActivity;
import com.mall.ai.ChatGPT.AiChatActivity;
import com.mall.ai.ClothCalculator.ClothCalculatorActivity;
import com.mall.ai.CollocationMake.CollocationMakeLandscapeActivity;
import com.mall.ai.Material.AIMaterialActivity;
import com.mall.ai.MyActivity.ScemeActivity;
import com.mall.ai.Photo.PhotoListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertTrue;

/** Every home tile's screen opens, signed in, with its layout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TilesTest {

    @Test
    public void eachTileScreenOpens() throws Exception {
        TestServer.signIn();
        Class<?>[] screens = {AiChatActivity.class, BlankHouseActivity.class, DrawMaskActivity.class,
                BRImage2DActivity.class, LibertyCreateActivity.class,
                CollocationMakeLandscapeActivity.class, ClothCalculatorActivity.class,
                PhotoListActivity.class, ScemeActivity.class, AIMaterialActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            // A condition that is always true makes waitUntil idle the main looper once, so work
            // posted during setup runs before the picture is taken.
            TestServer.waitUntil(() -> true);
            Screens.save(activity, "tile-" + screen.getSimpleName());
            // The screen's simple name is the failure message, so a failing run names the screen.
            assertTrue(screen.getSimpleName(),
                    ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount() > 0);
        }
    }
}
