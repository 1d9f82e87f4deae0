/*
 * Opens the material screen, signed in, before each test and checks its two pager pages through
 * page. page selects a page, lays it out and waits until its grid adapter holds the expected
 * count. The first page holds the user's own materials and the second the system patterns. The
 * toolbar edit toggle and the bottom delete bar are shared, and moving to the second page ends
 * edit mode. The rename test writes into the shared catalogue data, so it writes the old name back
 * in a finally block.
 */
package com.mall.ai.MyActivity;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.model.Sceme2DEntity;
import com.mall.model.YJMLEntity;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

/** The material centre: my materials, the system patterns, and the shared edit mode. */
@RunWith(RobolectricTestRunner.class)
public class MaterialTest {

    private MaterialActivity activity;

    @Before
    public void open() throws Exception {
        TestServer.signIn();
        activity = Robolectric.buildActivity(MaterialActivity.class).setup().get();
    }

    /**
     * Shows page index and waits until its grid holds the pictures (laid out, so that the grid's end
     * asks for the next page); returns the grid's adapter.
     */
    private BaseQuickAdapter<?, ?> page(int index, int pictures) throws Exception {
        ViewPager pager = activity.findViewById(R.id.vp_content);
        pager.setCurrentItem(index);
        MinePagesTest.laidOut(pager);
        // The fragment at the same index as the pager page is used, which assumes the fragments
        // were added in page order.
        View page = activity.getSupportFragmentManager().getFragments().get(index).getView();
        RecyclerView grid = page.findViewById(R.id.recycle_goods);
        // Layout is repeated on each poll, so a page that loads after the first check still gets
        // its grid laid out.
        TestServer.waitUntil(() -> MinePagesTest.laidOut(page) != null && grid.getAdapter() instanceof BaseQuickAdapter
                && ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == pictures);
        return (BaseQuickAdapter<?, ?>) grid.getAdapter();
    }

    /**
     * Toolbar right text, which flips between the edit label and the done label.
     */
    private String right() {
        return ((TextView) activity.findViewById(R.id.text_toolbor_right)).getText().toString();
    }

    @Test
    public void myMaterialsAndSystemPatterns() throws Exception {
        // Second own material; its URL must be the server base joined with its stored file path.
        Sceme2DEntity.DataBean.RowsBean own = (Sceme2DEntity.DataBean.RowsBean) page(0, 2).getData().get(1);
        assertEquals("我的花型02", own.getPicturename());
        assertEquals(TestServer.get().base() + "/files/camera-9102.png", own.getPictureurl());
        // the system patterns are the catalogue's flowers, in two pages of ten
        YJMLEntity.DataBean.RowsBean pattern = (YJMLEntity.DataBean.RowsBean) page(1, 14).getData().get(0);
        assertEquals("米白棉麻", pattern.getPicturename());
    }

    @Test
    public void editModeRefusesAnEmptyDeleteAndEndsOnTheOtherPage() throws Exception {
        page(0, 2);
        assertEquals("编辑", right());
        TestServer.click(activity.findViewById(R.id.text_toolbor_right));
        assertEquals("完成", right());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_bottom).getVisibility());
        // Delete with nothing selected is refused with a toast.
        TestServer.click(activity.findViewById(R.id.text_collect_delete));
        assertEquals("请选择要删除的方案", ShadowToast.getTextOfLatestToast());

        // Switching to the patterns page must restore the edit label and hide the bottom bar.
        page(1, 14);
        assertEquals("编辑", right());
        assertEquals(View.GONE, activity.findViewById(R.id.linear_bottom).getVisibility());
    }

    @Test
    public void aMaterialIsRenamedFromItsTitle() throws Exception {
        Sceme2DEntity.DataBean.RowsBean own = (Sceme2DEntity.DataBean.RowsBean) page(0, 2).getData().get(0);
        // The server record with the same picture id, so the rename can be checked both on the
        // adapter row and in the stored data.
        MallData.CataloguePicture stored = TestServer.get().data().catalogue.materials.stream()
                .filter(m -> m.pictureid == own.getPictureid()).findFirst().get();
        String name = stored.picturename;
        // The name is written back in finally so later tests see the seeded name even if this one
        // fails.
        try {
            RecyclerView grid = activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recycle_goods);
            TestServer.click(grid.getChildAt(0).findViewById(R.id.scheme_title));
            // The rename dialog opens asynchronously, so the test waits until one is showing.
            TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.edit_scheme_title)).setText("窗边花型");
            TestServer.click(dialog.findViewById(R.id.button_save_title));
            // The adapter's row object is polled rather than the view text, since the row object
            // itself must receive the new name.
            TestServer.waitUntil(() -> "窗边花型".equals(own.getPicturename()));
            assertEquals("窗边花型", stored.picturename);
        } finally {
            stored.picturename = name;
        }
    }
}
