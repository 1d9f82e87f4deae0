/*
 * Drives the colour-test screens under Robolectric against TestServer, signing in before each test
 * and checking views, started intents and the server data in MallData. The shared LIKED and
 * DISLIKED name lists are tapped through the two picking screens in one test, which checks that
 * they travel on as the "like" and "no_like" extras. openResult feeds the same lists straight into
 * the result screen, and the result tests build on that. They check the style shown and the more
 * links, then saving with a title and paging through the saved results. A last test pages the
 * goods list for one style name.
 */
package com.mall.ai.Color;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.mall.Adapter.ColorAdapter;
import com.mall.ai.ContentViews;
import com.mall.ai.Dialogs;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The colour test: picking liked and disliked colours, the result, saving it, my results, colour goods. */
@RunWith(RobolectricTestRunner.class)
public class ColorTest {
    /**
     * Ten names, the count the liked screen expects before it moves on. They are compared with
     * each palette cell's getName, so they must match the adapter's data exactly.
     */
    private static final ArrayList<String> LIKED = new ArrayList<>(Arrays.asList("1", "2", "3", "4", "5", "6", "9", "13", "17", "21"));
    /**
     * Five names picked on the second screen, whose palette holds 20 cells where the first held
     * 30.
     */
    private static final ArrayList<String> DISLIKED = new ArrayList<>(Arrays.asList("24", "25", "26", "28", "29"));
    /**
     * Server-side store, read after each action to see what the app actually sent.
     */
    private MallData data;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        data = TestServer.get().data();
    }

    /** Taps the palette cells whose colour names are given. */
    private static void tapColours(RecyclerView palette, ArrayList<String> names) {
        // For each name the whole adapter data is scanned, so any cell with that name is tapped
        // and a name with no cell is skipped silently. Taps follow the order of names, not of the
        // palette.
        ColorAdapter adapter = (ColorAdapter) palette.getAdapter();
        for (String name : names) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (adapter.getData().get(i).getName().equals(name)) {
                    ContentViews.tapRow(palette, i);
                }
            }
        }
    }

    @Test
    public void pickTenLikedAndFiveDislikedColours() throws Exception {
        // setup() takes the activity through create, start and resume, so the palette is filled
        // before it is counted.
        ChooseLikeColorActivity like = Robolectric.buildActivity(ChooseLikeColorActivity.class).setup().get();
        RecyclerView palette = like.findViewById(R.id.recycle_color);
        assertEquals(30, ContentViews.count(palette));
        // subList(0, 9) is the first nine names, one short of ten, so tapping next must show the
        // toast instead of starting the next screen.
        tapColours(palette, new ArrayList<>(LIKED.subList(0, 9)));
        TestServer.click(like.findViewById(R.id.button_next));
        assertEquals("请选择喜欢的10中颜色", ShadowToast.getTextOfLatestToast());
        // subList(9, 10) is only "21"; the nine earlier taps stay selected, which makes ten.
        tapColours(palette, new ArrayList<>(LIKED.subList(9, 10)));
        TestServer.click(like.findViewById(R.id.button_next));
        Intent next = shadowOf(like).getNextStartedActivity();
        // The whole list must arrive in tap order as the "like" extra, since the lists are
        // compared element by element.
        assertEquals(LIKED, next.getStringArrayListExtra("like"));

        // The started intent is handed on so that the second screen receives the liked list.
        ChooseNoLikeColorActivity noLike = Robolectric.buildActivity(ChooseNoLikeColorActivity.class, next).setup().get();
        RecyclerView rest = noLike.findViewById(R.id.recycle_color);
        assertEquals(20, ContentViews.count(rest));
        tapColours(rest, DISLIKED);
        TestServer.click(noLike.findViewById(R.id.button_next));
        Intent result = shadowOf(noLike).getNextStartedActivity();
        assertEquals(ColorResultActivity.class.getName(), result.getComponent().getClassName());
        // The disliked names must reach the result screen in tap order as "no_like".
        assertEquals(DISLIKED, result.getStringArrayListExtra("no_like"));
    }

    /**
     * Builds the result intent by hand rather than walking the pickers. It idles the main looper,
     * then waits for picture lists 02, 03 and 04 to hold 6, 3 and 3 items, so every caller starts
     * from a fully loaded result.
     */
    private ColorResultActivity openResult() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorResultActivity.class)
                .putStringArrayListExtra("like", LIKED).putStringArrayListExtra("no_like", DISLIKED);
        ColorResultActivity result = Robolectric.buildActivity(ColorResultActivity.class, intent).setup().get();
        // idleFor advances the paused main looper's clock by one second, running posts that fall
        // due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestServer.waitUntil(() -> ContentViews.count(result.findViewById(R.id.recycle_img_02)) == 6
                && ContentViews.count(result.findViewById(R.id.recycle_img_03)) == 3
                && ContentViews.count(result.findViewById(R.id.recycle_img_04)) == 3);
        return result;
    }

    @Test
    public void resultShowsSwatchesMostFrequentStyleAndItsPictures() throws Exception {
        ColorResultActivity result = openResult();
        // The same style name, 绚烂, is expected as the "result" extra when the more link is
        // followed below.
        assertTrue(TestServer.shows(result.findViewById(R.id.text_result), "绚烂"));
        // Each chosen name gets one swatch: 10 liked and 5 disliked.
        assertEquals(10, ((GridView) result.findViewById(R.id.gridview_like)).getAdapter().getCount());
        assertEquals(5, ((GridView) result.findViewById(R.id.gridview_no_like)).getAdapter().getCount());
        // List 02, with 6 pictures, shows its more link, while list 03, with 3, hides it.
        assertEquals(View.VISIBLE, result.findViewById(R.id.text_img02_more).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.text_img03_more).getVisibility());

        TestServer.click(result.findViewById(R.id.text_img02_more));
        Intent more = shadowOf(result).getNextStartedActivity();
        assertEquals("绚烂", more.getStringExtra("result"));
        // The full picture screen first loads 5 pictures. Scrolling to the last row asks for the
        // next page, which brings the total to 8.
        ColorResultShowImgActivity all = Robolectric.buildActivity(ColorResultShowImgActivity.class, more).setup().get();
        RecyclerView pictures = all.findViewById(R.id.recycle_img);
        TestServer.waitUntil(() -> ContentViews.count(pictures) == 5);
        pictures.scrollToPosition(pictures.getAdapter().getItemCount() - 1);
        TestServer.waitUntil(() -> ContentViews.count(pictures) == 8);
    }

    @Test
    public void savedResultIsListedInMyResultsWithPaging() throws Exception {
        // Granted first because the save puts a picture into data.uploads, and Robolectric reports
        // runtime permissions as denied until they are granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ColorResultActivity result = openResult();
        TestServer.click(result.findViewById(R.id.text_save_line));
        // The loading dialog of the upload may show too: take the one with the title field.
        TestServer.waitUntil(() -> Dialogs.shownWith(R.id.button_save_title) != null);
        Dialog save = Dialogs.shownWith(R.id.button_save_title);
        TestServer.click(save.findViewById(R.id.button_save_title));
        // An empty title is refused with a toast, and nothing is stored.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) save.findViewById(R.id.edit_scheme_title)).setText("我的色彩");
        TestServer.click(save.findViewById(R.id.button_save_title));
        // Exactly one result is stored after the titled save.
        TestServer.waitUntil(() -> data.colour.results.size() == 1);
        MallData.ColourResult saved = data.colour.results.get(0);
        assertEquals("绚烂", saved.result);
        // img holds the upload key behind a "files/" prefix. Stripping it must give a key in
        // data.uploads, so the saved result points at the uploaded picture.
        assertTrue(data.uploads.containsKey(saved.img.substring("files/".length())));

        // Eleven older results go in at index 0, making twelve in all with the saved one last in
        // the data. Row 0 must still show its title, the first page holds 10, and scrolling loads
        // the remaining 2.
        for (int i = 1; i <= 11; i++) {
            MallData.ColourResult older = new MallData.ColourResult();
            // Copies share the saved result's disinfoid, so they belong to the same owner and
            // appear in the same list.
            older.disinfoid = saved.disinfoid;
            older.title = "旧结果" + i;
            older.result = "浪漫";
            older.img = saved.img;
            older.created_time = "2026-01-01 10:00:00";
            data.colour.results.add(0, older);
        }
        ColorMyResultListActivity mine = Robolectric.buildActivity(ColorMyResultListActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.recycle_list);
        TestServer.waitUntil(() -> ContentViews.count(list) == 10);
        assertTrue(TestServer.shows(ContentViews.row(list, 0), "我的色彩"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.waitUntil(() -> ContentViews.count(list) == 12);
    }

    @Test
    public void colourGoodsPage() throws Exception {
        // The "color_name" extra picks which style's goods are loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorGoodsActivity.class).putExtra("color_name", "绚烂");
        ColorGoodsActivity goods = Robolectric.buildActivity(ColorGoodsActivity.class, intent).setup().get();
        RecyclerView list = goods.findViewById(R.id.recycle_goods);
        // The first page holds 10 goods; scrolling to the end loads a second page, giving 12.
        TestServer.waitUntil(() -> ContentViews.count(list) == 10);
        assertTrue(TestServer.shows(ContentViews.row(list, 0), "绚烂色窗帘01"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestServer.waitUntil(() -> ContentViews.count(list) == 12);
    }
}
