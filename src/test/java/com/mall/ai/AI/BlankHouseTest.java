/*
 * Robolectric tests for the screen opened from home tile fragment_click_01, run against the shared
 * TestServer. One test picks keywords, a reference picture and an image count, then generates. It
 * checks the new record, the images shown in its row, and the drop in the user's render quota. The
 * other test checks the toasts that stop generation when there is no keyword, no picture, or too
 * few renders left; it changes the shared user's quota and restores it afterwards.
 */
package com.mall.ai.AI;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;

import com.mall.ai.R;
import com.mall.ai.Screens;
import com.mall.ai.TestServer;
import com.mall.model.AiKeywordSectionEntity;
import com.mall.server.MallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Tile 01: a room picture, keywords and a count go to generation; the result joins the records. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h768dp-land")
public class BlankHouseTest {

    @Test
    public void generatesFromPictureAndKeywordsAndListsTheRecord() throws Exception {
        BlankHouseActivity screen = AiScreens.openFromHome(R.id.fragment_click_01, BlankHouseActivity.class);
        RecyclerView keywords = screen.findViewById(R.id.recycle_keyword);
        // The keyword list fills asynchronously, so the test waits for a known word before
        // clicking any.
        TestServer.waitUntil(() -> TestServer.shows(keywords, "现代简约"));
        // One choice per group: 北欧 gives way to 现代简约; an optional choice can be taken back.
        for (String word : new String[]{"北欧", "现代简约", "客厅", "纱帘", "纱帘"}) {
            clickKeyword(keywords, word);
        }
        TestServer.click(screen.findViewById(R.id.image_reference));
        AiScreens.pick(screen, 40, 30, Color.rgb(200, 180, 160));
        ((SeekBar) screen.findViewById(R.id.seekbar_img_number)).setProgress(2);
        // The quota is read before generating so that the cost can be measured afterwards.
        MallData.User user = TestServer.get().data().user(1);
        int renders = user.surplus_render_quantity;

        TestServer.click(screen.findViewById(R.id.button_generate));
        RecyclerView records = screen.findViewById(R.id.recycle_img_list);
        // The row title is the chosen keywords joined with ", ". 纱帘 was clicked twice, so it is
        // off again, which leaves 现代简约 and 客厅.
        TestServer.waitUntil(() -> TestServer.shows(records, "现代简约, 客厅"));
        // Seek bar progress 2 is expected to yield three images, the same three the record and
        // quota checks below rely on.
        TestServer.waitUntil(() -> AiScreens.loadedImages(records, R.id.image_show) == 3);
        Screens.save(screen, "ai-blank-house");
        // Index 0 is read as the record just created.
        MallData.Record record = TestServer.get().data().ai.records.get(0);
        assertEquals(1, record.module_type);
        assertEquals(3, record.img_list.size());
        // Each generated image costs one render, so three images take three.
        assertEquals(renders - 3, user.surplus_render_quantity);
    }

    @Test
    public void refusesWithoutKeywordOrPictureOrRendersLeft() throws Exception {
        BlankHouseActivity screen = AiScreens.openFromHome(R.id.fragment_click_01, BlankHouseActivity.class);
        RecyclerView keywords = screen.findViewById(R.id.recycle_keyword);
        // Waiting for the list first makes the refusal come from having no selection, not from an
        // unloaded list.
        TestServer.waitUntil(() -> TestServer.shows(keywords, "客厅"));
        TestServer.click(screen.findViewById(R.id.button_generate));
        assertEquals("请先选择标签！", ShadowToast.getTextOfLatestToast());

        // A picture picked and then deleted counts as none.
        clickKeyword(keywords, "客厅");
        TestServer.click(screen.findViewById(R.id.image_reference));
        AiScreens.pick(screen, 40, 30, Color.GRAY);
        TestServer.click(screen.findViewById(R.id.image_del));
        TestServer.click(screen.findViewById(R.id.button_generate));
        assertEquals("请上传效果图！", ShadowToast.getTextOfLatestToast());

        TestServer.click(screen.findViewById(R.id.image_reference));
        AiScreens.pick(screen, 40, 30, Color.GRAY);
        MallData.User user = TestServer.get().data().user(1);
        int renders = user.surplus_render_quantity;
        // A quota of 1 forces the refusal. The finally block puts back the shared user's real
        // count so later tests see it unchanged.
        user.surplus_render_quantity = 1;
        try {
            int records = TestServer.get().data().ai.records.size();
            TestServer.click(screen.findViewById(R.id.button_generate));
            // The refusal toast comes after the server replies, so the test waits for it and
            // matches only the leading text.
            TestServer.waitUntil(() -> ShadowToast.getTextOfLatestToast().startsWith("渲染剩余次数不足"));
            // A refused request must add no record and charge no render.
            assertEquals(records, TestServer.get().data().ai.records.size());
            assertEquals(1, user.surplus_render_quantity);
        } finally {
            user.surplus_render_quantity = renders;
        }
    }

    /**
     * Walks the adapter data, skips section headers, and takes the first item whose title matches.
     * It scrolls to that position and waits until a view holder is bound there, because a row only
     * exists after a layout pass. Then it clicks the row's item view.
     */
    private static void clickKeyword(RecyclerView keywords, String word) throws Exception {
        List<AiKeywordSectionEntity> data = ((com.mall.Adapter.AiBlankHouseKeywordListAdapter) keywords.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (!data.get(i).isHeader && data.get(i).t.getTitle().equals(word)) {
                int position = i;
                keywords.scrollToPosition(position);
                TestServer.waitUntil(() -> keywords.findViewHolderForAdapterPosition(position) != null);
                TestServer.click(keywords.findViewHolderForAdapterPosition(position).itemView);
                return;
            }
        }
        // If no item matches, the test fails with the missing word in the message.
        assertTrue("no keyword " + word, false);
    }
}
