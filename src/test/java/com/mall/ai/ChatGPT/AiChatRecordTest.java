/*
 * Tests the AI copywriting records screen, reached from the home tile through the chat screen's
 * toolbar button. Expected content comes from the server's live record list, filtered to identity
 * 1001 and reversed so the newest is first. The first test checks the first page size, the detail
 * HTML shown for the first record, and that tapping the second row shows that record's HTML. The
 * second test adds eleven records so the list has more than one page, scrolls to the end, and
 * removes the records again afterwards.
 */
package com.mall.ai.ChatGPT;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** AI copywriting records: the signed-in identity's past chats, paged, and one chat's detail as HTML. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AiChatRecordTest {
    /**
     * This is the server's live list, so records added here are served to the app and have to be
     * removed again.
     */
    private List<MallData.AiChatRecord> records;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        records = TestServer.get().data().ai_chat.records;
    }

    /** Home tile 00, then the chat screen's "生成记录", as the app opens it; waits for the first page. */
    private AiChatRecordActivity openRecords() throws Exception {
        AiChatActivity chat = AiChatTest.openChat();
        TestServer.click(chat.findViewById(R.id.text_toolbor_right));
        Intent intent = shadowOf(chat).getNextStartedActivity();
        AiChatRecordActivity screen = Robolectric.buildActivity(AiChatRecordActivity.class, intent).setup().get();
        // The first page has arrived once the adapter holds any rows.
        TestServer.waitUntil(() -> !shown(screen).isEmpty());
        return screen;
    }

    private static RecyclerView rows(AiChatRecordActivity screen) {
        return screen.findViewById(R.id.rexycle_record);
    }

    private static List<?> shown(AiChatRecordActivity screen) {
        return ((BaseQuickAdapter<?, ?>) rows(screen).getAdapter()).getData();
    }

    /** The identity's records, newest first, as the server holds them. */
    private List<MallData.AiChatRecord> mine() {
        List<MallData.AiChatRecord> mine = new ArrayList<>();
        for (MallData.AiChatRecord record : records) {
            // 1001 is the disinfoid that AiChatTest finds on the records this identity creates.
            if (record.disinfoid == 1001) {
                // Adding at index 0 reverses the server order, which puts the last-appended record
                // first.
                mine.add(0, record);
            }
        }
        return mine;
    }

    private static String html(AiChatRecordActivity screen) {
        View web = ((com.tencent.smtt.sdk.WebView) screen.findViewById(R.id.text_ai_result)).getView();
        android.webkit.WebView system = (android.webkit.WebView) web;
        // This returns an empty string until any HTML has been loaded, so the polled contains
        // checks do not fail on null.
        return shadowOf(system).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(system).getLastLoadDataWithBaseURL().data;
    }

    private static void layout(View view) {
        // An exact 800×1200 measure and layout make the RecyclerView bind its visible rows, so
        // view holders and their text can be found.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1200);
    }

    @Test
    public void listShowsPastChatsAndTheChosenOnesDetail() throws Exception {
        AiChatRecordActivity screen = openRecords();
        List<MallData.AiChatRecord> mine = mine();
        // At most ten records come on the first page: with 3 records 3 are shown, and with 15
        // records 10 are shown.
        assertEquals(Math.min(10, mine.size()), shown(screen).size());
        // With no tap, the detail shows the newest record, including its question and template.
        TestServer.waitUntil(() -> html(screen).contains(mine.get(0).question));
        assertTrue(html(screen).contains(mine.get(0).template));

        layout(rows(screen));
        assertTrue(TestServer.shows(rows(screen), mine.get(1).question));
        // Adapter position 1 is the second-newest record.
        TestServer.click(rows(screen).findViewHolderForAdapterPosition(1).itemView);
        TestServer.waitUntil(() -> html(screen).contains(mine.get(1).question));
        com.mall.ai.Screens.save(screen, "ai-chat-records");
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        List<MallData.AiChatRecord> added = new ArrayList<>();
        // Eleven extra records push the count for identity 1001 above ten, so a second page must
        // exist.
        for (int i = 0; i < 11; i++) {
            MallData.AiChatRecord record = new MallData.AiChatRecord();
            record.list_id = 1000 + i;
            record.disinfoid = 1001;
            record.template = "产品介绍";
            record.question = "第" + i + "条";
            record.answer = "文案" + i;
            record.created_time = "2024-06-01 10:00:00";
            added.add(record);
        }
        records.addAll(added);
        try {
            AiChatRecordActivity screen = openRecords();
            assertEquals(10, shown(screen).size());
            RecyclerView list = rows(screen);
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layout(list);
            // Done only when every record for the identity is shown.
            TestServer.waitUntil(() -> shown(screen).size() == mine().size());
        } finally {
            // Removing the records in finally restores the shared server data for later tests,
            // even if an assertion fails.
            records.removeAll(added);
        }
    }
}
