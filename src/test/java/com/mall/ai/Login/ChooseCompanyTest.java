/*
 * Robolectric tests for choosing an identity from the "company_list" extra, a JSON string in the
 * shape of the phone sign-in answer. With several identities the screen lists them by company
 * name. Tapping a usable one (disableflag 0) signs in, stores the company id, user id and a token
 * the test server recognises, and opens home. Tapping one in review (disableflag 1) shows a dialog
 * and opens nothing. A single identity signs in without a tap, and an empty list shows the empty
 * view.
 */
package com.mall.ai.Login;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.mall.ai.MainActivity;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing an identity from the list handed over in company_list (the phone sign-in answer). */
@RunWith(RobolectricTestRunner.class)
public class ChooseCompanyTest {
    /** An answer of qdCtr/loginone listing two identities: one in review, one usable. */
    private static final String TWO = "{\"code\":\"0\",\"msg\":\"验证成功\",\"data\":["
            + "{\"disinfoid\":\"2001\",\"disableflag\":1,\"companyname\":\"待审核布行\"},"
            + "{\"disinfoid\":\"1001\",\"disableflag\":0,\"companyname\":\"样例布行\"}]}";

    @Before
    public void server() throws Exception {
        // Starts the test server; the empty token makes sure no earlier sign-in carries over.
        TestServer.get();
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "qbb_token", "");
    }

    /**
     * The screen reads its identities only from this extra; nothing is fetched to list them.
     */
    private ChooseCompanyActivity open(String companyList) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCompanyActivity.class)
                .putExtra("company_list", companyList);
        return Robolectric.buildActivity(ChooseCompanyActivity.class, intent).setup().get();
    }

    private static void tapRow(ChooseCompanyActivity choose, int position) {
        RecyclerView list = choose.findViewById(R.id.recycle_list);
        // Without a measure and layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TestServer.click(list.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void listsTheIdentitiesAndSignsInWithTheChosenOne() throws Exception {
        ChooseCompanyActivity choose = open(TWO);
        assertTrue(TestServer.shows(choose.getWindow().getDecorView(), "待审核布行"));
        assertTrue(TestServer.shows(choose.getWindow().getDecorView(), "样例布行"));

        // Row 1 is the usable identity "1001"; the server answers with company 101 and a new
        // token.
        tapRow(choose, 1);
        TestServer.waitUntil(() -> shadowOf(choose).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        assertEquals("101", PreferencesUtils.getString(choose, "qbb_companyid"));
        assertEquals("1001", PreferencesUtils.getString(choose, "qbb_userid"));
        // The stored token must be one the server has issued for an identity, not just any
        // non-empty string.
        assertTrue(TestServer.get().data().identityByToken(PreferencesUtils.getString(choose, "qbb_token")) != null);
    }

    @Test
    public void identityInReviewIsRefusedWithItsDialog() throws Exception {
        ChooseCompanyActivity choose = open(TWO);
        // Row 0 has disableflag 1, so the screen refuses it locally with the review dialog and
        // starts nothing.
        tapRow(choose, 0);
        assertTrue(TestServer.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "此账号尚未审核通过"));
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    @Test
    public void singleIdentitySignsInWithoutATapAndNoneShowsTheEmptyView() throws Exception {
        // With one identity the screen signs in at once, with no row to tap.
        ChooseCompanyActivity one = open("{\"code\":\"0\",\"data\":[{\"disinfoid\":\"1001\",\"disableflag\":0,\"companyname\":\"样例布行\"}]}");
        TestServer.waitUntil(() -> shadowOf(one).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(one).getNextStartedActivity().getComponent().getClassName());

        // An empty data array shows the screen's empty-view text.
        ChooseCompanyActivity none = open("{\"code\":\"0\",\"data\":[]}");
        assertTrue(TestServer.shows(none.getWindow().getDecorView(), "没有找到您的身份信息~"));
    }
}
