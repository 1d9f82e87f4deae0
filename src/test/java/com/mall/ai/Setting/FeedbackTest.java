/*
 * Checks the feedback form and the common problems list against the test server. Sending needs
 * text; pictures come from a picker result holding several addresses, and nine of them fill the
 * grid. Feedback is stored on the server asynchronously, so the test waits for the stored list to
 * change. The problems list loads ten entries, and a load-more request brings the remaining two.
 */
package com.mall.ai.Setting;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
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

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Feedback with text and pictures (at most nine), and the common problems list. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        // Granted up front, so the picture and camera paths proceed without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /**
     * Writes a 4 by 4 PNG into the cache directory and returns its file address, giving the picker
     * result a real image to read.
     */
    private static Uri picture(Activity activity, int i) throws Exception {
        File file = new File(activity.getCacheDir(), "feedback-" + i + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void textWithNinePicturesIsStoredAndEmptyTextRefused() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Sending without text is refused with a toast.
        TestServer.click(feedback.findViewById(R.id.button_commit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        RecyclerView grid = feedback.findViewById(R.id.recycle_yjfk);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // The footer's first child is the add-picture button, which starts the picker.
        TestServer.click(adapter.getFooterLayout().getChildAt(0));
        Intent picker = shadowOf(feedback).getNextStartedActivity();
        // Several selected pictures arrive as ClipData items; here there are nine.
        ClipData clip = ClipData.newRawUri("pictures", picture(feedback, 0));
        for (int i = 1; i < 9; i++) {
            clip.addItem(new ClipData.Item(picture(feedback, i)));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(feedback).receiveResult(picker, Activity.RESULT_OK, picked);
        assertEquals(9, adapter.getData().size());
        // With nine pictures the footer is gone or empty, so no more can be added.
        assertEquals(0, adapter.getFooterLayout() == null ? 0 : adapter.getFooterLayout().getChildCount());

        ((EditText) feedback.findViewById(R.id.edit_message)).setText("希望增加更多布样");
        TestServer.click(feedback.findViewById(R.id.button_commit));
        List<MallData.Feedback> stored = TestServer.get().data().service.feedback;
        // Feedback is stored asynchronously, so the test waits until the stored list is non-empty.
        TestServer.waitUntil(() -> !stored.isEmpty());
        MallData.Feedback last = stored.get(stored.size() - 1);
        assertEquals("希望增加更多布样", last.content);
        // All nine pictures are kept with the text.
        assertEquals(9, last.images.size());
    }

    @Test
    public void commonProblemsArePaged() throws Exception {
        CommonproblemActivity problems = Robolectric.buildActivity(CommonproblemActivity.class).setup().get();
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) problems.findViewById(R.id.recyclerView)).getAdapter();
        TestServer.waitUntil(() -> adapter.getData().size() == 10);
        assertEquals(true, TestServer.shows(problems.getWindow().getDecorView(), "如何读取NFC布样？"));
        // Asks for the next page directly, as scrolling to the end would; the second page brings
        // the total to twelve.
        problems.onLoadMoreRequested();
        TestServer.waitUntil(() -> adapter.getData().size() == 12);
    }
}
