/*
 * Drives the NFC screens through Robolectric against the signed-in test server. The read screen
 * turns an NDEF text record into an intent for the index screen, and the index screen pages goods
 * from the server. Two write screens react to a discovered tag. Tags are built in-process by
 * tag(), whose proxy service appends each NDEF write to a caller's list, so a test can check what
 * a screen wrote and then the server's stored state. Every case depends on the setup method
 * turning NFC on first.
 */
package com.mall.ai.NFC;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.INfcTag;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.mall.Adapter.ShouyeGoodsAdapter;
import com.mall.ai.R;
import com.mall.ai.TestServer;
import com.mall.server.MallData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** NFC: reading a tag opens its goods page; writing a code to a tag reports it; the YTJ writer binds a chip id. */
@RunWith(RobolectricTestRunner.class)
public class NFCTest {

    /** A device with NFC, switched on: without it NfcUtils closes each NFC screen at once. */
    @Before
    public void signIn() throws Exception {
        TestServer.signIn();
        // Declares the NFC feature on the shadow package manager, so getDefaultAdapter on the next
        // line returns an adapter that can be switched on.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
    }

    /** A tag made here: an NDEF tag whose writes land in written (no NDEF when written is null). */
    private static Tag tag(byte[] id, List<NdefMessage> written) {
        // The proxy answers every INfcTag call. For ndefWrite it appends the message (its second
        // argument) to written. Methods returning boolean get true, methods returning int get 0,
        // and any other method gets null.
        INfcTag service = (INfcTag) Proxy.newProxyInstance(INfcTag.class.getClassLoader(), new Class<?>[]{INfcTag.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("ndefWrite")) {
                        written.add((NdefMessage) args[1]);
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) {
                        return true;
                    }
                    return type == int.class ? (Object) 0 : null;
                });
        // Technology 6 is the NDEF one the connect comment names. A null written list gives the
        // tag only technology 1, so it offers no NDEF and the write screen must report a failure.
        int[] techs = written == null ? new int[]{1} : new int[]{6};
        Tag tag = new Tag(id, techs, new Bundle[]{new Bundle()}, 1, 0L, service);
        if (written != null) {
            // Robolectric's connect() only flags the technology object, so the tag is marked as NDEF-connected here.
            tag.setConnectedTechnology(6);
        }
        return tag;
    }

    /**
     * Wraps the tag as ACTION_TAG_DISCOVERED, the form the write screens receive through
     * newIntent.
     */
    private static Intent discovered(Tag tag) {
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    @Test
    public void readTagOpensItsHeaderAndPagedGoods() throws Exception {
        // setup() runs create, start and resume, and the screen must still be open afterwards,
        // which needs the enabled adapter.
        ActivityController<NFCReadActivity> read = Robolectric.buildActivity(NFCReadActivity.class).setup();
        assertFalse(read.get().isFinishing());
        // Worked example: the record text "NO.1001" must reach the index screen as the code extra
        // "1001", with the "NO." prefix gone.
        NdefMessage text = new NdefMessage(new NdefRecord[]{NdefRecord.createTextRecord("en", "NO.1001")});
        read.newIntent(new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new NdefMessage[]{text}));
        // getNextStartedActivity pops the intent the read screen started, and that same intent
        // then builds the index screen.
        Intent opened = shadowOf(read.get()).getNextStartedActivity();
        assertEquals(NFCIndexActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1001", opened.getStringExtra("code"));

        NFCIndexActivity index = Robolectric.buildActivity(NFCIndexActivity.class, opened).setup().get();
        ShouyeGoodsAdapter goods = (ShouyeGoodsAdapter) ((RecyclerView) index.findViewById(R.id.recycle_nfc)).getAdapter();
        // The first page holds 10 goods. onLoadMoreRequested adds 2 more for 12 in all, and the
        // 12th row (index 11) is checked by name.
        TestServer.waitUntil(() -> goods.getData().size() == 10);
        assertTrue(TestServer.shows(index.getWindow().getDecorView(), "NFC 布样 1001"));
        index.onLoadMoreRequested();
        TestServer.waitUntil(() -> goods.getData().size() == 12);
        assertEquals("窗帘布 5012号", goods.getData().get(11).getGoodsname());
    }

    @Test
    public void unknownCodeIsToldAndShowsNoGoods() throws Exception {
        // Here the code is a String extra, as the read test found the read screen sends it; the
        // write tests pass an int.
        Intent intent = new Intent().putExtra("code", "999");
        NFCIndexActivity index = Robolectric.buildActivity(NFCIndexActivity.class, intent).setup().get();
        // An unknown code ends in a not-found toast, and the goods list stays empty.
        TestServer.waitUntil(() -> "没有找到该NFC信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ShouyeGoodsAdapter) ((RecyclerView) index.findViewById(R.id.recycle_nfc)).getAdapter()).getData().size());
    }

    @Test
    public void writtenCodeGoesOnTheTagAndToTheServer() throws Exception {
        Intent intent = new Intent().putExtra("code", 1003);
        ActivityController<NFCWriteActivity> controller = Robolectric.buildActivity(NFCWriteActivity.class, intent).setup();
        assertFalse(controller.get().isFinishing());
        List<NdefMessage> written = new ArrayList<>();
        // A tag with id {1, 2} and a list that collects its writes; exactly one NDEF message must
        // land in it.
        controller.newIntent(discovered(tag(new byte[]{1, 2}, written)));
        assertEquals(1, written.size());
        // The payload is decoded as UTF-8 and only its end is compared, so any bytes the record
        // puts before the code do not matter.
        assertTrue(new String(written.get(0).getRecords()[0].getPayload(), "UTF-8").endsWith("1003"));
        MallData.Service service = TestServer.get().data().service;
        // The server stores written codes as ints; waiting covers the asynchronous report.
        TestServer.waitUntil(() -> service.written_codes.contains(1003));
        assertTrue(TestServer.shows(controller.get().getWindow().getDecorView(), "1003 - 写入成功！"));
    }

    @Test
    public void tagThatCannotTakeNdefIsNotReported() throws Exception {
        Intent intent = new Intent().putExtra("code", 1004);
        ActivityController<NFCWriteActivity> controller = Robolectric.buildActivity(NFCWriteActivity.class, intent).setup();
        assertFalse(controller.get().isFinishing());
        // A null written list gives a tag without NDEF, so the failure text shows and 1004 never
        // reaches the server.
        controller.newIntent(discovered(tag(new byte[]{3}, null)));
        assertTrue(TestServer.shows(controller.get().getWindow().getDecorView(), "1004 - 写入失败！"));
        assertTrue(!TestServer.get().data().service.written_codes.contains(1004));
    }

    @Test
    public void ytjWriterBindsTheChipIdWithItsRemark() throws Exception {
        ActivityController<NFCWriteByYTJActivity> controller = Robolectric.buildActivity(NFCWriteByYTJActivity.class).setup();
        NFCWriteByYTJActivity ytj = controller.get();
        assertFalse(ytj.isFinishing());
        // Committing before any tag is discovered is refused with a toast.
        TestServer.click(ytj.findViewById(R.id.button_commit));
        assertEquals("请获取NFC信息", ShadowToast.getTextOfLatestToast());

        // Worked example: the id bytes 0x0A and 0xB1 must appear as the upper-case hex chip id
        // "0AB1", both in the success text and in the server's stored tag.
        controller.newIntent(discovered(tag(new byte[]{0x0A, (byte) 0xB1}, new ArrayList<>())));
        ((EditText) ytj.findViewById(R.id.edit_remark)).setText("二号展柜");
        TestServer.click(ytj.findViewById(R.id.button_commit));
        TestServer.waitUntil(() -> TestServer.shows(ytj.getWindow().getDecorView(), "0AB1 - 芯片ID写入成功"));
        // Scans every stored tag and keeps the last one whose nfc_id is "0AB1". Its remark must be
        // the text typed before commit.
        MallData.NfcTag bound = null;
        for (MallData.NfcTag tag : TestServer.get().data().service.nfc_tags) {
            if ("0AB1".equals(tag.nfc_id)) {
                bound = tag;
            }
        }
        assertEquals("二号展柜", bound.remark);
    }
}
