/*
 * Tests the customer chat screen against the test server. The setup signs in, grants the audio,
 * storage and camera permissions, builds the screen and waits for the history to load. Both tests
 * read the adapter's own row list. The first test sends typed text, dictated speech and a picked
 * picture and expects a reply to each. The second test checks that dictation with no speech and an
 * empty send get no reply. A system property supplies the dictated text, and it is cleared after
 * each test.
 */
package com.mall.ai.Chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer chat: history, typed text, dictated speech and a picked picture, each answered by the server. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    private ChatActivity chat;
    /**
     * This is the adapter's own data list, so checks made later see rows as the screen adds them.
     */
    private List<ChatRecordEntity> rows;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        chat = Robolectric.buildActivity(ChatActivity.class).setup().get();
        rows = ((ChatAdapter) ((RecyclerView) chat.findViewById(R.id.recyclerview)).getAdapter()).getData();
        TestServer.waitUntil(() -> !rows.isEmpty());
    }

    @After
    public void noSpeech() {
        // Clearing the property keeps dictated text from one test out of the next, which relies on
        // there being no speech.
        System.clearProperty("mall.speech.text");
    }

    private String last() {
        // This fails on an empty list, but the setup's wait has already made sure the list has
        // rows.
        return rows.get(rows.size() - 1).getChat_content();
    }

    @Test
    public void historyThenTextSpeechAndPictureAreAnswered() throws Exception {
        assertEquals("您好，我是客服小布，有什么可以帮您？", rows.get(0).getChat_content());
        int before = rows.size();
        ((EditText) chat.findViewById(R.id.et_input)).setText("窗帘布 5001号 多少钱");
        TestServer.click(chat.findViewById(R.id.bt_send));
        TestServer.waitUntil(() -> last().startsWith("为您找到：窗帘布 5001号"));

        // This is set before the audio tap, and the test then expects the same text to come back
        // in the reply.
        System.setProperty("mall.speech.text", "我想看看遮光布");
        TestServer.click(chat.findViewById(R.id.image_audio));
        // The reply must quote the spoken text, and the row before it must have item type 10.
        TestServer.waitUntil(() -> last().contains("我想看看遮光布") && rows.get(rows.size() - 2).getItemType() == 10);

        TestServer.click(chat.findViewById(R.id.image_photo));
        // The photo tap starts a picker, and that same intent is used to hand back the chosen
        // file.
        Intent picker = shadowOf(chat).getNextStartedActivity();
        File picture = new File(chat.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // An 8×8 PNG written to the cache directory stands in for the picked image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        TestServer.waitUntil(() -> last().startsWith("已收到您的图片"));
        // The picture row, just before the reply, holds the URL of the uploaded image on the
        // server.
        assertTrue(rows.get(rows.size() - 2).getChat_img_url().contains("/files/"));
        // Three exchanges of two rows each, a question and a reply, give 6 new rows.
        assertEquals(before + 6, rows.size());

        ChatActivity again = Robolectric.buildActivity(ChatActivity.class).setup().get();
        List<ChatRecordEntity> history = ((ChatAdapter) ((RecyclerView) again.findViewById(R.id.recyclerview)).getAdapter()).getData();
        // A new screen reloads the stored history, so it must reach at least as many rows as the
        // first screen shows.
        TestServer.waitUntil(() -> history.size() >= rows.size());
        assertTrue(history.get(history.size() - 1).getChat_content().startsWith("已收到您的图片"));
    }

    @Test
    public void dictationWithoutSpeechAndEmptyTextGetNoReply() throws Exception {
        int before = rows.size();
        TestServer.click(chat.findViewById(R.id.image_audio));
        TestServer.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Dictation with no text shows a toast and adds no row.
        assertEquals(before, rows.size());

        TestServer.click(chat.findViewById(R.id.bt_send));
        TestServer.waitUntil(() -> "请输入内容".equals(ShadowToast.getTextOfLatestToast()));
        // An empty send shows the toast, and the row count still rises by exactly one.
        assertEquals(before + 1, rows.size());
    }
}
