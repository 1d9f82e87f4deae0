/*
 * Drives the designer flow against the test server's in-memory data. The designer screen loads a
 * balance and a designer list, and tapping a designer opens the demand form. The form is filled,
 * given two uploaded pictures with one described, and submitted. The stored demand is then read
 * back from MallData, and a fresh designer screen must show the lowered balance and list the
 * demand. Each test first signs in and grants storage and camera permissions on the application
 * before any screen is built.
 */
package com.mall.ai.MyActivity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The designer page, a demand with a scene picture paid from the wallet, the demand list and the wallet records. */
@RunWith(RobolectricTestRunner.class)
public class DesignerTest {

    /**
     * The seven demand fields. fill gives each one the shared prefix plus its own id so none is
     * empty, then overwrites the title with the value the submit test checks.
     */
    private static final int[] FIELDS = {R.id.edit_title, R.id.edit_people, R.id.edit_age, R.id.edit_occupation,
            R.id.edit_character, R.id.edit_style, R.id.edit_hobby};

    /**
     * Shared server data, read directly to count uploads and stored demands before and after an
     * action.
     */
    private MallData data;

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        data = TestServer.get().data();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Toolbar right text: the balance label, followed by the amount once it has loaded.
     */
    private static String balance(DesignerActivity designer) {
        return ((TextView) designer.findViewById(R.id.text_toolbor_right)).getText().toString();
    }

    private static void fill(DemandActivity demand) {
        for (int id : FIELDS) {
            ((EditText) demand.findViewById(id)).setText("需求" + id);
        }
        ((EditText) demand.findViewById(R.id.edit_title)).setText("客厅窗帘搭配");
    }

    /** Picks a picture of that colour for the slot through the picker and waits for its upload. */
    private void picture(DemandActivity demand, RecyclerView slots, int slot, int colour) throws Exception {
        // Tapping the slot's chooser starts the picker for a result; that started intent is kept
        // so the result can be delivered against it.
        TestServer.click(slots.getChildAt(slot).findViewById(R.id.image_choose));
        ShadowActivity.IntentForResult picker = shadowOf(demand).getNextStartedActivityForResult();
        // A real 8×8 PNG is written to the cache directory, one file per slot, so the returned URI
        // points at a readable image.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "scene" + slot + ".png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Upload count taken before the result is delivered, so the wait can tell that this
        // picture's upload has arrived.
        int uploads = data.uploads.size();
        shadowOf(demand).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // the app takes the answer when its loading dialog closes
        TestServer.waitUntil(() -> data.uploads.size() > uploads
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // Laid out again so the slot views are current before the next slot or its text is tapped.
        MinePagesTest.laidOut(slots);
    }

    @Test
    public void demandWithPicturesIsPaidAndListed() throws Exception {
        DesignerActivity designer = Robolectric.buildActivity(DesignerActivity.class).setup().get();
        // The label appears before the amount, so the wait also requires text after the colon;
        // whatever follows the prefix is parsed as the starting balance.
        TestServer.waitUntil(() -> balance(designer).startsWith("创意金余额：") && !balance(designer).endsWith("："));
        double before = Double.parseDouble(balance(designer).substring("创意金余额：".length()));
        RecyclerView designers = designer.findViewById(R.id.recycle_list);
        // Both designers must be loaded before layout, since an empty adapter leaves no child to
        // tap.
        TestServer.waitUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) designers.getAdapter()).getData().size() == 2);
        MinePagesTest.laidOut(designers);
        assertTrue(TestServer.shows(designers, "李设计"));
        assertTrue(TestServer.shows(designers, "￥199"));
        TestServer.click(designers.getChildAt(0));
        DemandActivity demand = Robolectric.buildActivity(DemandActivity.class, shadowOf(designer).getNextStartedActivity()).setup().get();

        // A scene picture for each of the two slots through the picker, and the first one described.
        fill(demand);
        RecyclerView slots = MinePagesTest.laidOut((RecyclerView) demand.findViewById(R.id.recycle_image));
        // Two different colours give the slots distinct files, and each call waits for its own
        // upload before the next starts.
        picture(demand, slots, 0, 0xFF3366CC);
        picture(demand, slots, 1, 0xFFCC6633);
        TestServer.click(slots.getChildAt(0).findViewById(R.id.text_content));
        // the describe dialog, not an upload's loading dialog
        TestServer.waitUntil(() -> Dialogs.shownWith(R.id.edit_scheme_title) != null);
        // Found by the edit field it contains rather than as the latest dialog, so a loading
        // dialog cannot be taken for it.
        Dialog describe = Dialogs.shownWith(R.id.edit_scheme_title);
        ((EditText) describe.findViewById(R.id.edit_scheme_title)).setText("朝南客厅");
        TestServer.click(describe.findViewById(R.id.button_save_title));

        // Count before submitting; once it grows, the new demand is taken as the last entry.
        int demands = data.mine.demands.size();
        TestServer.click(demand.findViewById(R.id.button_commit));
        TestServer.waitUntil(() -> data.mine.demands.size() > demands);
        MallData.Demand stored = data.mine.demands.get(data.mine.demands.size() - 1);
        assertEquals("客厅窗帘搭配", stored.title);
        assertEquals(2, stored.scene_list.size());
        assertEquals("朝南客厅", stored.scene_list.get(0).scene_describe);
        for (MallData.DemandScene scene : stored.scene_list) {
            // Each stored path has the files/ prefix stripped to match an upload key, e.g.
            // files/x.png is looked up as x.png.
            assertTrue(data.uploads.containsKey(scene.scene_img.substring("files/".length())));
        }

        // Back on the designer page: the fee is gone from the balance and the demand is listed.
        DesignerActivity again = Robolectric.buildActivity(DesignerActivity.class).setup().get();
        // The expected text is the start minus the 99 fee rounded to a whole number, e.g. a start
        // of 300.0 must read as the prefix followed by 201.
        TestServer.waitUntil(() -> balance(again).equals("创意金余额：" + Math.round(before - 99)));
        // The second tab swaps the fragment frame to the demand list, which is laid out again on
        // each poll until the title appears.
        TestServer.click(again.findViewById(R.id.rb_designer_check_2));
        View page = again.findViewById(R.id.fl_designer_fragment);
        TestServer.waitUntil(() -> TestServer.shows(MinePagesTest.laidOut(page), "客厅窗帘搭配"));
        // a demand just submitted is in progress
        assertTrue(TestServer.shows(page, "设 计 中"));
        assertFalse(TestServer.shows(page, "设计完成"));
    }

    @Test
    public void demandNeedsEveryFieldAndAPicture() throws Exception {
        // Opened directly with a designer id, because only the form's checks are tested here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DemandActivity.class).putExtra("designer_id", "1");
        DemandActivity demand = Robolectric.buildActivity(DemandActivity.class, intent).setup().get();
        int demands = data.mine.demands.size();
        TestServer.click(demand.findViewById(R.id.button_commit));
        // With nothing filled, the title is checked first, so its message is the one shown.
        assertEquals("请输入需求标题", ShadowToast.getTextOfLatestToast());
        fill(demand);
        ((EditText) demand.findViewById(R.id.edit_hobby)).setText("");
        TestServer.click(demand.findViewById(R.id.button_commit));
        assertEquals("请输入居住者的兴趣爱好", ShadowToast.getTextOfLatestToast());
        ((EditText) demand.findViewById(R.id.edit_hobby)).setText("阅读");
        TestServer.click(demand.findViewById(R.id.button_commit));
        assertEquals("请添加现场图片", ShadowToast.getTextOfLatestToast());
        // None of the three refused submits stored a demand.
        assertEquals(demands, data.mine.demands.size());
    }

    @Test
    public void walletRecordsFromTheDesignerPage() throws Exception {
        DesignerActivity designer = Robolectric.buildActivity(DesignerActivity.class).setup().get();
        // The balance text is also the entry to the wallet records.
        TestServer.click(designer.findViewById(R.id.text_toolbor_right));
        WalletRecordActivity records = Robolectric.buildActivity(WalletRecordActivity.class,
                shadowOf(designer).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.recycle_record);
        TestServer.waitUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() >= 2);
        MinePagesTest.laidOut(list);
        assertTrue(TestServer.shows(list, "充值"));
        assertTrue(TestServer.withText(list, "+500") != null);
        // The -99 record matches the fee that the submit test expects to leave the balance.
        assertTrue(TestServer.shows(list, "-99"));
    }
}
