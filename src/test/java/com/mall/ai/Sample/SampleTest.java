/*
 * Checks the sample album list: a tapped row asks for an access code, and the result is either a
 * web page opened with the album's HTML or the server's error message. The server's sample list is
 * copied before each test and put back after it, because one test removes an entry. With a single
 * album the list asks for the code without a tap and then closes.
 */
package com.mall.ai.Sample;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mall.ai.ContentViews;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.ai.Web.WebViewForHtmlActivity;
import com.mall.server.MallData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sample albums: pick one, enter its code, see its page or the server's message. */
@RunWith(RobolectricTestRunner.class)
public class SampleTest {
    /**
     * The server's own list; changes to it change what the screen loads.
     */
    private List<MallData.Sample> samples;
    private List<MallData.Sample> seeded;

    @Before
    public void keepSamples() throws Exception {
        TestServer.signIn();
        samples = TestServer.get().data().content.samples;
        seeded = new ArrayList<>(samples);
    }

    @After
    public void restoreSamples() {
        // Refills the same list object rather than replacing it, so the server keeps the list it
        // already holds.
        samples.clear();
        samples.addAll(seeded);
    }

    private SampleListActivity openList(int albums) throws Exception {
        SampleListActivity screen = Robolectric.buildActivity(SampleListActivity.class).setup().get();
        // Returns only once the list shows the expected number of rows.
        TestServer.waitUntil(() -> ContentViews.count(screen.findViewById(R.id.recycle)) == albums);
        return screen;
    }

    /** Types the code into the code dialog that is showing. */
    private static Dialog enterCode(String code) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.pay_code)).getChildAt(1)).setText(code);
        TestServer.waitUntil(() -> !dialog.isShowing());
        return dialog;
    }

    @Test
    public void theRightCodeOpensTheAlbumPage() throws Exception {
        SampleListActivity screen = openList(2);
        RecyclerView list = screen.findViewById(R.id.recycle);
        // Row 1 is the 高端定制样册 album.
        assertTrue(TestServer.shows(ContentViews.row(list, 1), "高端定制样册"));
        ContentViews.tapRow(list, 1);
        // The right code for row 1; the next test shows that the same code on row 0 is refused, so
        // codes belong to one album.
        enterCode("240415");
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewForHtmlActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("样册清单", intent.getStringExtra("load_web_title"));
        assertTrue(intent.getStringExtra("load_web_html").contains("真丝、提花系列"));
        assertEquals("验证成功", ContentViews.latestToast());
        // With two albums the list stays open after opening the page.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        SampleListActivity screen = openList(2);
        ContentViews.tapRow(screen.findViewById(R.id.recycle), 0);
        enterCode("240415");
        assertEquals("访问码错误，请重新输入", ContentViews.latestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aSingleAlbumAsksForItsCodeAtOnceAndTheListCloses() throws Exception {
        // Leaves one album, so the list asks for its code at once without a tap.
        samples.remove(1);
        SampleListActivity screen = openList(1);
        enterCode("240301");
        assertTrue(shadowOf(screen).getNextStartedActivity().getStringExtra("load_web_html").contains("2024春季样册"));
        // After a single album is opened, the list closes itself.
        assertTrue(screen.isFinishing());
    }
}
