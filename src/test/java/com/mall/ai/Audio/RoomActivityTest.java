/*
 * Checks that the room screen prints the device information as a JSON object. The test parses the
 * text and compares model and SDK level with android.os.Build.
 */
package com.mall.ai.Audio;

import android.os.Build;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mall.ai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** RoomActivity shows the device information that EquipmentInfoCollection gathers, as JSON. */
@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {

    @Test
    public void showsTheDeviceInformationAsJson() {
        RoomActivity room = Robolectric.buildActivity(RoomActivity.class).setup().get();
        String text = ((TextView) room.findViewById(R.id.text_device)).getText().toString();
        // JsonParser throws if the text is not valid JSON, which fails the test before any field
        // is checked.
        JsonObject json = JsonParser.parseString(text).getAsJsonObject();
        assertEquals(Build.MODEL, json.get("model").getAsString());
        assertEquals(Build.VERSION.SDK_INT, json.get("sdkVersion").getAsInt());
        // Only the sign of the screen width is checked, because the emulated display size is not
        // fixed here.
        assertTrue(json.get("screenWidth").getAsInt() > 0);
    }
}
