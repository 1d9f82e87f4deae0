/*
 * Tests for the screen from tile fragment_click_04. The first runs two generations on one screen:
 * a prompt, a 16:9 scale and a count, then a reference picture and an algorithm. It checks each
 * newest record's image count and pixel size, and that the list shows both rows, newest first. The
 * second checks that an empty prompt gives a toast and a field error and adds no record. The third
 * tops the shared records up to twelve for user 1 and module 4, then checks that the list loads
 * ten and loads more after scrolling to the end.
 */
package com.mall.ai.AI;

import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.mall.ai.R;
import com.mall.ai.Screens;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Tile 04: the settings chosen accumulate and go whole with each generate; the records list shows past results. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h768dp-land")
public class LibertyCreateTest {

    @Test
    public void settingsAccumulateAcrossGenerations() throws Exception {
        LibertyCreateActivity screen = AiScreens.openFromHome(R.id.fragment_click_04, LibertyCreateActivity.class);
        ((EditText) screen.findViewById(R.id.edit_prompt_text)).setText("北欧客厅");
        // The scale is set before the first generate, and the seek bar progress of 2 that follows
        // gives three images.
        choose(screen, R.id.text_scale, "16:9");
        ((SeekBar) screen.findViewById(R.id.seekbar_img_number)).setProgress(2);
        TestServer.click(screen.findViewById(R.id.button_generate));
        RecyclerView records = screen.findViewById(R.id.recycle_img_list);
        TestServer.waitUntil(() -> rowShows(records, 0, "北欧客厅", 3));
        // 16:9 at a width of 512 gives a height of 512 / 16 × 9 = 288.
        assertImages(3, 512, 288);

        // With a reference the scale gives way to similarity and algorithm; the count chosen stays.
        TestServer.click(screen.findViewById(R.id.image_reference));
        AiScreens.pick(screen, 40, 30, Color.rgb(90, 120, 150));
        // Once a reference is picked, the scale row is hidden.
        assertFalse(screen.findViewById(R.id.linear_scale).isShown());
        choose(screen, R.id.text_algorithm, "深度");
        ((EditText) screen.findViewById(R.id.edit_prompt_text)).setText("北欧卧室");
        TestServer.click(screen.findViewById(R.id.button_generate));
        // The new record takes row 0 and pushes the earlier one to row 1. The count of three
        // carries over from the seek bar.
        TestServer.waitUntil(() -> rowShows(records, 0, "北欧卧室", 3) && rowShows(records, 1, "北欧客厅", 3));
        Screens.save(screen, "ai-liberty-create");
        // With a reference, the images take the reference's 40x30 size instead of the scale.
        assertImages(3, 40, 30);
    }

    @Test
    public void refusesAnEmptyPrompt() throws Exception {
        LibertyCreateActivity screen = AiScreens.openFromHome(R.id.fragment_click_04, LibertyCreateActivity.class);
        // The count is taken first so the test can show the refusal added nothing.
        int records = TestServer.get().data().ai.records.size();
        TestServer.click(screen.findViewById(R.id.button_generate));
        assertEquals("请输入提示词", ShadowToast.getTextOfLatestToast());
        // getError is non-null only when the screen set an error on the field.
        assertEquals("请输入提示词", ((EditText) screen.findViewById(R.id.edit_prompt_text)).getError().toString());
        assertEquals(records, TestServer.get().data().ai.records.size());
    }

    @Test
    public void recordsArePagedByTen() throws Exception {
        List<MallData.Record> all = TestServer.get().data().ai.records;
        // Counts the records that already exist for this user and module, so that only the
        // shortfall to twelve is added.
        long mine = all.stream().filter(r -> r.userid == 1 && r.module_type == 4).count();
        // If there are already twelve or more, the loop adds none.
        for (long i = mine; i < 12; i++) {
            MallData.Record record = new MallData.Record();
            record.userid = 1;
            record.module_type = 4;
            record.request_title = "往期 " + i;
            record.created_time = "2026-01-01 10:00:00";
            record.img_list.add("files/head.png");
            all.add(record);
        }
        // For example, 3 existing records means 9 are added, giving a total of 12.
        int total = (int) Math.max(mine, 12);
        LibertyCreateActivity screen = AiScreens.openFromHome(R.id.fragment_click_04, LibertyCreateActivity.class);
        RecyclerView list = screen.findViewById(R.id.recycle_img_list);
        // Waits until the first page has arrived in the adapter.
        TestServer.waitUntil(() -> list.getAdapter().getItemCount() > 1);
        // The first page holds ten records.
        assertEquals(10, ((com.mall.Adapter.AiRecordGenerateListAdapter) list.getAdapter()).getData().size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Scrolling to the last row loads the next page. The expected size is capped at two pages,
        // so 12 records give 12 and 25 give 20.
        TestServer.waitUntil(() -> ((com.mall.Adapter.AiRecordGenerateListAdapter) list.getAdapter()).getData().size() == Math.min(total, 20));
    }

    /** Whether the records list's row at position shows the title and that many loaded images. */
    private static boolean rowShows(RecyclerView records, int position, String title, int images) {
        // A row that is not currently laid out has no view holder, and that counts as not shown.
        RecyclerView.ViewHolder row = records.findViewHolderForAdapterPosition(position);
        return row != null && TestServer.shows(row.itemView, title)
                && AiScreens.loadedImages(row.itemView, R.id.image_show) == images;
    }

    /** Opens the choice dialog behind the text and picks the item. */
    private static void choose(LibertyCreateActivity screen, int textId, String item) throws Exception {
        // The text is clicked again on each poll until the latest dialog is showing.
        TestServer.waitUntil(() -> {
            TestServer.click(screen.findViewById(textId));
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getCount(); i++) {
            // Items are compared as strings with equals, and every match is clicked.
            if (item.equals(items.getItemAtPosition(i))) {
                items.performItemClick(items.getChildAt(i), i, i);
            }
        }
        // Waits until the chosen item appears on the text that opened the dialog.
        TestServer.waitUntil(() -> TestServer.shows(screen.findViewById(textId), item));
    }

    /** The newest record holds count images of the given size. */
    private static void assertImages(int count, int width, int height) throws Exception {
        // Index 0 is taken as the newest record.
        MallData.Record record = TestServer.get().data().ai.records.get(0);
        assertEquals(4, record.module_type);
        assertEquals(count, record.img_list.size());
        for (String path : record.img_list) {
            // The "files/" prefix is stripped to get the key into the stored upload bytes.
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(
                    TestServer.get().data().uploads.get(path.substring("files/".length()))));
            assertEquals(width, image.getWidth());
            assertEquals(height, image.getHeight());
        }
    }
}
