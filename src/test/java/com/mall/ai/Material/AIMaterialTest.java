/*
 * Tests the material library screen, opened from the home screen's material button with a
 * signed-in server and a library restored from seed data. Helpers read the expected category
 * titles from the server's library for identity 1001, ordered by sort. They select a tab and wait
 * for its grid, and fill in the category name dialog. The tests check that an edited picture is
 * cropped, has its border removed, is uploaded and shown again. They also cover saving a crop
 * unchanged, adding, renaming, reordering and deleting categories, deleting checked materials, and
 * keeping tab contents and open dialogs when the activity is recreated.
 */
package com.mall.ai.Material;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.ContentViews;
import com.mall.ai.Dialogs;
import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.ai.SeededLibrary;
import com.mall.ai.TestServer;
import com.mall.model.AiMaterialCategoryListEntity;
import com.mall.model.AiMaterialListEntity;
import com.mall.server.MallData;
import com.yalantis.ucrop.UCrop;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The material library (home button "素材"): categories, editing a material's picture, deleting materials. */
@RunWith(RobolectricTestRunner.class)
public class AIMaterialTest {
    /**
     * The server's library object; the tests read it directly to check what each screen action
     * stored.
     */
    private MallData.Library library;
    private AIMaterialActivity activity;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        // Every test starts from the same seeded categories and materials.
        library = SeededLibrary.restore();
        // Android creates the manifest's providers when the app starts (utilcode's one starts
        // utilcode); Robolectric only does so on first use. Each test has its own app folders, so
        // the folders that FileProvider keeps from an earlier test are dropped first.
        Field folders = FileProvider.class.getDeclaredField("sCache");
        // The cache field is private, so reflection must open it before clearing.
        folders.setAccessible(true);
        ((Map<?, ?>) folders.get(null)).clear();
        // Created by hand, because otherwise the provider would only start on first use.
        Robolectric.buildContentProvider(com.blankj.utilcode.util.UtilsFileProvider.class).create();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.click(home.findViewById(R.id.button_click_material));
        // The home button starts the library for a result, so the activity is built from that
        // captured intent.
        activity = Robolectric.buildActivity(AIMaterialActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tl_tab);
        // Waits until the tab count matches the server's categories for identity 1001, so every
        // test starts with all tabs in place.
        TestServer.waitUntil(() -> tabs.getTabCount() == categories(1001).size());
    }

    /** The identity's category titles in the order the server keeps them. */
    private List<String> categories(long disinfoid) {
        // Keeps only the given identity's categories, then orders them by ascending sort value, as
        // the tab strip is expected to.
        List<MallData.MaterialCategory> mine = new ArrayList<>();
        for (MallData.MaterialCategory category : library.categories) {
            if (category.disinfoid == disinfoid) {
                mine.add(category);
            }
        }
        mine.sort((a, b) -> a.sort - b.sort);
        List<String> titles = new ArrayList<>();
        mine.forEach(category -> titles.add(category.category_title));
        return titles;
    }

    private List<String> tabTitles() {
        TabLayout tabs = activity.findViewById(R.id.tl_tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        return titles;
    }

    /** Shows the tab at index and waits for its grid to hold count materials. */
    private RecyclerView showTab(int index, int count) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tl_tab)).getTabAt(index).select();
        ViewPager pager = activity.findViewById(R.id.vp_content);
        // Asks the pager's adapter for the page fragment at that index, so its view can be
        // inspected even when the pager has not laid it out.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        // The grid may show its previous contents first, so the wait is on the page's view
        // existing and the adapter holding exactly count items.
        TestServer.waitUntil(() -> page.getView() != null
                && adapter(page.getView().findViewById(R.id.recycle_goods)).getData().size() == count);
        RecyclerView grid = page.getView().findViewById(R.id.recycle_goods);
        // A fixed measure and layout makes the grid create its row views, so callers can use
        // getChildAt on them.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1600);
        return grid;
    }

    @SuppressWarnings("unchecked")
    private static BaseQuickAdapter<Object, ?> adapter(RecyclerView list) {
        // An unchecked cast: rows are read as Object and cast to the bean type at each use.
        return (BaseQuickAdapter<Object, ?>) list.getAdapter();
    }

    private static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Types a name into the category name dialog and saves it (it answers after 200 ms). */
    private static void enterCategoryName(String name) {
        // Finds the shown dialog that contains the name field.
        Dialog nameDialog = Dialogs.shownWith(R.id.edit_scheme_title);
        ((EditText) nameDialog.findViewById(R.id.edit_scheme_title)).setText(name);
        TestServer.click(nameDialog.findViewById(R.id.button_save_title));
        // Advances the main looper by 300 ms, which is past the 200 ms the dialog takes to answer,
        // so the result is visible on return.
        idleFor(300);
    }

    private static Bitmap png(File file) {
        // Decodes a file on disk into a bitmap.
        return BitmapFactory.decodeFile(file.getPath());
    }

    @Test
    public void editedMaterialIsCroppedFreedOfItsBackgroundAndShownInItsCategory() throws Exception {
        assertEquals(categories(1001), tabTitles());
        // The second tab holds two seeded materials; the second one is edited.
        RecyclerView grid = showTab(1, 2);
        // The bean is kept so the test can later check that the activity updated this same
        // object's URL.
        AiMaterialListEntity.DataBean.ListBean second = (AiMaterialListEntity.DataBean.ListBean) adapter(grid).getData().get(1);
        TestServer.click(grid.getChildAt(1).findViewById(R.id.image_update));

        // uCrop opens on the downloaded picture; the test crops by writing uCrop's output file:
        // a red square on a white border.
        TestServer.waitUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.yalantis.ucrop.UCropActivity", crop.intent.getComponent().getClassName());
        // The test writes the crop to the output URI that the screen passed to uCrop, as uCrop
        // would.
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A 20×20 white bitmap with red pixels from 5 to 14 on both axes. So (0,0) lies on the
        // white border and (10,10) on the red square.
        Bitmap cropped = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.WHITE);
        for (int x = 5; x < 15; x++) {
            for (int y = 5; y < 15; y++) {
                cropped.setPixel(x, y, Color.RED);
            }
        }
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the crop result, which makes the library start the background removal screen
        // for a result.
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        BackRemoveActivity remove = Robolectric.buildActivity(BackRemoveActivity.class, edit.intent).setup().get();
        MallData data = TestServer.get().data();
        // The upload count is taken first, so the wait can tell when the removal's upload has
        // arrived.
        int uploads = data.uploads.size();
        TestServer.click(remove.findViewById(R.id.text_click_remove));
        // the answer is taken when its loading dialog closes
        TestServer.waitUntil(() -> data.uploads.size() > uploads && !ShadowDialog.getLatestDialog().isShowing());
        TestServer.click(remove.findViewById(R.id.text_click_save));
        assertTrue(remove.isFinishing());
        // The save finishes the removal screen and leaves the uploaded URL in its result.
        String url = shadowOf(remove).getResultIntent().getStringExtra("img_url");

        // Hands the removal result back to the library, which updates the kept bean and saves the
        // material.
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(remove).getResultIntent());
        assertEquals(url, second.getImg_url());
        TestServer.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Finds the stored material by image id; get throws if the save did not keep it.
        MallData.Material stored = library.materials.stream().filter(m -> m.img_id == second.getImg_id()).findFirst().get();
        assertTrue(url.endsWith(stored.img_url));
        // Uploads are keyed by the stored path without its leading "files/" segment.
        byte[] picture = data.uploads.get(stored.img_url.substring("files/".length()));
        Bitmap freed = BitmapFactory.decodeByteArray(picture, 0, picture.length);
        // The white border became transparent while the red centre was kept, so the picture was
        // cropped and freed of its background.
        assertEquals(Color.TRANSPARENT, freed.getPixel(0, 0));
        assertEquals(Color.RED, freed.getPixel(10, 10));

        // Opened again, the category shows the new picture.
        activity = Robolectric.buildActivity(AIMaterialActivity.class).setup().get();
        TestServer.waitUntil(() -> ((TabLayout) activity.findViewById(R.id.tl_tab)).getTabCount() > 1);
        RecyclerView again = showTab(1, 2);
        assertEquals(url, ((AiMaterialListEntity.DataBean.ListBean) adapter(again).getData().get(1)).getImg_url());
    }

    @Test
    public void savingWithoutRemovalUploadsTheCroppedPicture() throws Exception {
        File cropped = new File(activity.getCacheDir(), "cropped.png");
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The removal screen is given a file URI string in "img_uri", bypassing the crop step.
        Intent intent = new Intent(activity, BackRemoveActivity.class).putExtra("img_uri", Uri.fromFile(cropped).toString());
        BackRemoveActivity remove = Robolectric.buildActivity(BackRemoveActivity.class, intent).setup().get();
        TestServer.click(remove.findViewById(R.id.text_click_save));
        TestServer.waitUntil(remove::isFinishing);
        String url = shadowOf(remove).getResultIntent().getStringExtra("img_url");
        // The upload key is the last path segment of the returned URL.
        byte[] uploaded = TestServer.get().data().uploads.get(url.substring(url.lastIndexOf('/') + 1));
        // The 8×8 blue picture is checked at its centre pixel (4,4), so the saved image is the
        // crop itself.
        assertEquals(Color.BLUE, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getPixel(4, 4));
    }

    @Test
    public void categoriesAreAddedRenamedReorderedAndDeleted() throws Exception {
        TestServer.click(activity.findViewById(R.id.text_category));
        Dialog manager = Dialogs.shownWith(R.id.recycle_category);
        RecyclerView list = manager.findViewById(R.id.recycle_category);

        TestServer.click(manager.findViewById(R.id.button_add));
        // A name of only spaces is rejected with a toast, and nothing is added.
        enterCategoryName("  ");
        assertEquals("请输入分类名称", ShadowToast.getTextOfLatestToast());
        enterCategoryName("纱帘");
        // The new category is added after the three seeded ones, at index 3 in the server order.
        TestServer.waitUntil(() -> adapter(list).getData().size() == 4);
        assertEquals("纱帘", categories(1001).get(3));

        // Laid out so the dialog list has row views to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1200);
        TestServer.click(list.getChildAt(1).findViewById(R.id.image_update));
        enterCategoryName("布艺窗帘");
        // Waits for both the server and the dialog's rows to show the rename.
        TestServer.waitUntil(() -> categories(1001).get(1).equals("布艺窗帘") && "布艺窗帘".equals(
                ((AiMaterialCategoryListEntity.DataBean) adapter(list).getData().get(1)).getCategory_title()));

        // A drag as the item touch helper reports it: row 3 ("纱帘") dropped at row 1.
        list.layout(0, 0, 600, 1200);
        BaseItemDraggableAdapter<?, ?> rows = (BaseItemDraggableAdapter<?, ?>) list.getAdapter();
        RecyclerView.ViewHolder from = list.findViewHolderForAdapterPosition(3);
        // The start, move and end calls reproduce what the touch helper reports for a drag. The
        // server sees the new order only after the end call.
        rows.onItemDragStart(from);
        rows.onItemDragMoving(from, list.findViewHolderForAdapterPosition(1));
        rows.onItemDragEnd(from);
        TestServer.waitUntil(() -> categories(1001).get(1).equals("纱帘"));

        // After the drag the rows are: default, the moved category, the renamed one, then the last
        // seeded one. So row 2 is the renamed category, and that is the one deleted.
        list.layout(0, 0, 600, 1200);
        TestServer.click(list.getChildAt(2).findViewById(R.id.image_del));
        TestServer.waitUntil(() -> adapter(list).getData().size() == 3);
        assertEquals(3, categories(1001).size());
        assertFalse(categories(1001).contains("布艺窗帘"));
        // The deleted category's materials go to the default one.
        assertEquals(3, library.materials.stream().filter(m -> m.disinfoid == 1001 && m.category_id == 0).count());

        TestServer.click(manager.findViewById(R.id.image_close));
        // Closing the manager makes the tabs reload, until they match the server order.
        TestServer.waitUntil(() -> tabTitles().equals(categories(1001)));
        assertEquals("默认分类", tabTitles().get(0));
        // The first tab now shows the three materials moved into the default category.
        showTab(0, 3);
    }

    @Test
    public void checkedMaterialsAreDeleted() throws Exception {
        RecyclerView grid = showTab(1, 2);
        // The toolbar's right button enters selection mode, where delete acts on checked
        // materials.
        TestServer.click(activity.findViewById(R.id.text_toolbor_right));
        TestServer.click(activity.findViewById(R.id.text_collect_delete));
        assertEquals("请选择要删除的素材", ShadowToast.getTextOfLatestToast());
        // With nothing checked, delete only shows a toast and opens no dialog.
        assertNull(Dialogs.shownWith(R.id.recycle_category));

        AiMaterialListEntity.DataBean.ListBean first = (AiMaterialListEntity.DataBean.ListBean) adapter(grid).getData().get(0);
        // Clicking a row in selection mode checks it, and the bottom bar reports the count.
        TestServer.click(grid.getChildAt(0));
        assertTrue(TestServer.shows(activity.findViewById(R.id.linear_bottom), "已选择1个素材"));
        TestServer.click(activity.findViewById(R.id.text_collect_delete));
        // Accepts the confirmation dialog, so the delete request is sent.
        Dialogs.confirm();
        TestServer.waitUntil(() -> adapter(grid).getData().size() == 1);
        // The deleted material is gone from the server library, not just from the grid.
        assertFalse(library.materials.stream().anyMatch(m -> m.img_id == first.getImg_id()));
    }

    /** Turning the phone keeps each tab's materials, and the open category dialogs show again. */
    @Test
    public void aTurnedScreenKeepsEachTabsMaterialsAndShowsTheCategoryDialogsAgain() throws Exception {
        // Kept as a controller so the same activity can be recreated later, as a screen rotation
        // would.
        ActivityController<AIMaterialActivity> turned = Robolectric.buildActivity(AIMaterialActivity.class, activity.getIntent()).setup();
        activity = turned.get();
        TestServer.waitUntil(() -> ((TabLayout) activity.findViewById(R.id.tl_tab)).getTabCount() > 1);
        // A text snapshot of the second tab's rows, compared after recreation.
        String shown = ContentViews.rows(showTab(1, 2));
        TestServer.click(turned.get().findViewById(R.id.text_category));
        TestServer.click(Dialogs.shownWith(R.id.recycle_category).findViewById(R.id.button_add));
        // Both the category manager and its name dialog are open at this point.
        turned.recreate();
        assertNotNull(Dialogs.shownWith(R.id.recycle_category));
        assertNotNull(Dialogs.shownWith(R.id.edit_scheme_title));
        // recreate replaces the instance, so the field is read again from the controller.
        activity = turned.get();
        TestServer.waitUntil(() -> ((TabLayout) activity.findViewById(R.id.tl_tab)).getTabCount() > 1);
        assertEquals(shown, ContentViews.rows(showTab(1, 2)));
    }

}
