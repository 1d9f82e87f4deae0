/*
 * Checks the serial port screen, which reads chip bytes from the file named by the system property
 * mall.serial.port. The file's contents are turned into a chip id, and NFCIndexActivity is opened
 * with it. Before each test the user is signed in; after each test the property is cleared, so a
 * test without a port sees none.
 */
package com.mall.ai.SerialPort;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.mall.Adapter.ShouyeGoodsAdapter;
import com.mall.ai.NFC.NFCIndexActivity;
import com.mall.ai.R;
import com.mall.ai.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Serial port: bytes read from the port (the file named by mall.serial.port) open that chip's goods. */
@RunWith(RobolectricTestRunner.class)
public class SerialPortTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
    }

    @After
    public void noPort() {
        // Without this, a later test would still read the previous test's temporary file.
        System.clearProperty("mall.serial.port");
    }

    private SerialPortActivity open() {
        SerialPortActivity screen = Robolectric.buildActivity(SerialPortActivity.class).setup().get();
        // Runs main-looper tasks posted up to 500 ms ahead, so the screen's start-up has run
        // before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return screen;
    }

    @Test
    public void chipBytesOpenTheGoodsOfTheirFirstThirtyHexDigits() throws Exception {
        File port = File.createTempFile("serial", ".bin");
        // Sixteen bytes are written to the port file.
        Files.write(port.toPath(), new byte[]{0x04, (byte) 0xA1, (byte) 0xB2, (byte) 0xC3, (byte) 0xD4, (byte) 0xE5,
                (byte) 0xF6, 0x07, 0x18, 0x29, 0x3A, 0x4B, 0x5C, 0x6D, 0x7E, (byte) 0x8F});
        System.setProperty("mall.serial.port", port.getPath());
        SerialPortActivity screen = open();
        // Waits until the screen has started the goods screen.
        TestServer.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(TestServer.shows(screen.getWindow().getDecorView(), "初始化成功！"));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(NFCIndexActivity.class.getName(), opened.getComponent().getClassName());
        // Thirty hex digits cover the first fifteen bytes in upper case; the sixteenth byte is
        // left out of nfc_id.
        assertEquals("04A1B2C3D4E5F60718293A4B5C6D7E", opened.getStringExtra("nfc_id"));

        NFCIndexActivity index = Robolectric.buildActivity(NFCIndexActivity.class, opened).setup().get();
        ShouyeGoodsAdapter goods = (ShouyeGoodsAdapter) ((RecyclerView) index.findViewById(R.id.recycle_nfc)).getAdapter();
        // The goods screen loads three goods for this chip.
        TestServer.waitUntil(() -> goods.getData().size() == 3);
        assertTrue(TestServer.shows(index.getWindow().getDecorView(), "芯片布样 04A1"));
    }

    @Test
    public void missingPortReportsFailedStart() throws Exception {
        // No port property is set here, so start-up fails and the screen reports it.
        SerialPortActivity screen = open();
        TestServer.waitUntil(() -> TestServer.shows(screen.getWindow().getDecorView(), "初始化失败！"));
    }
}
