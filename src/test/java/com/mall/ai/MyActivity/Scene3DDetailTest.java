/*
 * Hosts SystemSceme3DFragment in a bare FragmentActivity over the restored seed library and waits
 * for its two scenes. openFirst taps the first scene and opens Scene3DDetailActivity from the
 * intent that the tap started. The first test renames the scene through the title dialog and
 * deletes it through a confirm, checking both the title view and the library's scenes3d list. The
 * second test checks that a blank name is refused, and that a detail screen started with only an
 * id and a name toasts and finishes.
 */
package com.mall.ai.MyActivity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.Dialogs;
import com.mall.ai.R;
import com.mall.ai.SeededLibrary;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A 3D scene of the 3D scheme list opens in Scene3DDetailActivity, where it is renamed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class Scene3DDetailTest {
    private MallData.Library library;
    private RecyclerView list;
    private FragmentActivity host;

    @Before
    public void openTheList() throws Exception {
        TestServer.signIn();
        library = SeededLibrary.restore();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SystemSceme3DFragment scenes = new SystemSceme3DFragment();
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scenes).commitNow();
        list = scenes.getView().findViewById(R.id.recycle_goods);
        TestServer.waitUntil(() -> list.getAdapter() != null && ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        // Laid out at 1080×1600 so the first row is a child that can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
    }

    private Scene3DDetailActivity openFirst() {
        TestServer.click(list.getChildAt(0));
        Intent page = shadowOf(host).getNextStartedActivity();
        // The first scene's id is passed as a string extra.
        assertEquals("31", page.getStringExtra("pictureid"));
        return Robolectric.buildActivity(Scene3DDetailActivity.class, page).setup().get();
    }

    private static void rename(String name) {
        // Takes the latest dialog to be the rename dialog; tapping save submits the name.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_scheme_title)).setText(name);
        TestServer.click(dialog.findViewById(R.id.button_save_title));
    }

    @Test
    public void sceneIsRenamedAndDeleted() throws Exception {
        Scene3DDetailActivity scene = openFirst();
        TextView title = scene.findViewById(R.id.scheme_title);
        assertEquals("北欧客厅", title.getText().toString());

        TestServer.click(title);
        rename("北欧风客厅");
        TestServer.waitUntil(() -> "北欧风客厅".equals(title.getText().toString()));
        // Stored row 0 is the scene that was opened, so its name must change too.
        assertEquals("北欧风客厅", library.scenes3d.get(0).picturename);

        TestServer.click(scene.findViewById(R.id.image_del));
        Dialogs.confirm();
        // A confirmed delete finishes the screen; once it does, the toast and the library are
        // checked.
        TestServer.waitUntil(scene::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, library.scenes3d.size());
        assertFalse(library.scenes3d.stream().anyMatch(row -> row.pictureid == 31));
    }

    @Test
    public void anEmptyNameIsRefusedAndAPageWithoutAddressCloses() throws Exception {
        Scene3DDetailActivity scene = openFirst();
        TestServer.click(scene.findViewById(R.id.scheme_title));
        // A single space counts as empty: the toast shows and the stored name is unchanged.
        rename(" ");
        assertEquals("请输入方案名称", ShadowToast.getTextOfLatestToast());
        assertEquals("北欧客厅", library.scenes3d.get(0).picturename);

        // Only the id and name extras are set, unlike the intent started from the list.
        Intent noAddress = new Intent(host, Scene3DDetailActivity.class)
                .putExtra("pictureid", "32").putExtra("picturename", "简约卧室");
        Scene3DDetailActivity empty = Robolectric.buildActivity(Scene3DDetailActivity.class, noAddress).setup().get();
        assertEquals("打开失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());
    }
}
