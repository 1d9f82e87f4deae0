/*
 * Tests the AI copywriting chat: a chosen template and typed text go to the server over a
 * WebSocket, and the answer streams back into a text view. openChat starts from the home screen,
 * waits until it holds the test server's WebSocket address, taps the tile and waits until the tags
 * have loaded and the socket has logged onOpen. openChat is package-visible so the records test
 * can reuse it. The tests check a full exchange, an empty prompt and the case with no templates,
 * and each one compares the size of the server's live record list before and after.
 */
package com.mall.ai.ChatGPT;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AI copywriting: the chosen template and the typed text go over the WebSocket, the answer streams back. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AiChatTest {
    /**
     * This is the server's live list, where each stored exchange is appended.
     */
    private List<MallData.AiChatRecord> records;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        records = TestServer.get().data().ai_chat.records;
    }

    /** Opens the chat from the home tile, as the app does, once the socket is open and the tags have loaded. */
    static AiChatActivity openChat() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        String ws = TestServer.get().wsAddress() + "webSocket/";
        // The home screen must first set BaseIp_ws to the test server's WebSocket address plus
        // "webSocket/", or the chat would connect elsewhere.
        TestServer.waitUntil(() -> MainActivity.BaseIp_ws.equals(ws));
        TestServer.click(home.findViewById(R.id.fragment_click_00));
        Intent intent = shadowOf(home).getNextStartedActivity();
        AiChatActivity chat = Robolectric.buildActivity(AiChatActivity.class, intent).setup().get();
        // Sending before both the tag adapter and the socket are ready could lose the request, so
        // the wait requires both.
        TestServer.waitUntil(() -> chat.mFlowLayout.getAdapter() != null && ShadowLog.getLogsForTag("webSocket")
                .stream().anyMatch(log -> log.msg.startsWith("onOpen")));
        return chat;
    }

    private void send(AiChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.edit_ai_text)).setText(text);
        TestServer.click(chat.findViewById(R.id.button_click_send));
    }

    private String result(AiChatActivity chat) {
        return ((TextView) chat.findViewById(R.id.text_ai_result)).getText().toString();
    }

    @Test
    public void chosenTemplateAndTextStreamBackAndAreStored() throws Exception {
        AiChatActivity chat = openChat();
        assertEquals(4, chat.mFlowLayout.getChildCount());
        // Four tags load, and index 1 turns out to be the template "产品介绍", as the stored record
        // shows.
        TestServer.click(chat.mFlowLayout.getChildAt(1));
        int before = records.size();
        send(chat, "卧室遮光窗帘");
        // A finished exchange both stores a new record and resets the send button's label to
        // "立即生成".
        TestServer.waitUntil(() -> records.size() == before + 1
                && "立即生成".equals(((Button) chat.findViewById(R.id.button_click_send)).getText().toString()));
        // The new record sits at the old size, which is the first index added.
        MallData.AiChatRecord record = records.get(before);
        assertEquals("产品介绍", record.template);
        assertEquals("卧室遮光窗帘", record.question);
        assertEquals(1001, record.disinfoid);
        TestServer.waitUntil(() -> result(chat).equals(record.answer));
        // The result shows the template in corner brackets, then a newline, then the question.
        assertTrue(result(chat).contains("「产品介绍」\n卧室遮光窗帘"));
        com.mall.ai.Screens.save(chat, "ai-chat");
    }

    @Test
    public void emptyTextIsRefusedAndNotStored() throws Exception {
        AiChatActivity chat = openChat();
        int before = records.size();
        send(chat, "");
        // The refusal appears in the result view rather than as a toast.
        TestServer.waitUntil(() -> result(chat).equals("请输入您想生成的内容"));
        assertEquals(before, records.size());
    }

    @Test
    public void withoutTemplatesNothingIsSent() throws Exception {
        List<String> templates = TestServer.get().data().ai_chat.templates;
        // An empty template list leaves no tags to choose, so sending should stop before reaching
        // the server.
        TestServer.get().data().ai_chat.templates = new ArrayList<>();
        try {
            AiChatActivity chat = openChat();
            int before = records.size();
            send(chat, "卧室遮光窗帘");
            // The toast is checked straight after the tap, with no waiting.
            assertEquals("请选择类别", ShadowToast.getTextOfLatestToast());
            // The sleep and the always-true wait give any stray request time to finish, so the
            // empty checks below mean something.
            Thread.sleep(300);
            TestServer.waitUntil(() -> true);
            assertEquals("", result(chat));
            assertEquals(before, records.size());
        } finally {
            // The templates list is put back in finally, since the server data is shared by later
            // tests.
            TestServer.get().data().ai_chat.templates = templates;
        }
    }
}
