/*
 * Prepares NFC foreground dispatch and reads or writes tags. The constructor stores the adapter, a
 * PendingIntent back to the same activity, three intent filters and the tech lists in public
 * static fields. Each construction therefore overwrites the values from any earlier activity. When
 * the device has no NFC, it finishes the activity and returns before setting the other three
 * fields. The static methods use only the tag intent delivered later, not those fields.
 */
package com.mall.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NdefFormatable;
import android.nfc.tech.NfcA;
import android.os.Parcelable;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

/**
 * NFC 读写工具：new NfcUtils(activity) 准备好前台分发所需的 adapter / PendingIntent / 过滤器 / 技术列表，
 * 页面在 onResume/onPause 中开关前台分发，在 onNewIntent 里用静态方法读写标签。
 * 设备没有 NFC 时提示并关闭页面，没有打开 NFC 时提示去系统设置打开。
 */
public class NfcUtils {

    public static NfcAdapter mNfcAdapter;
    public static PendingIntent mPendingIntent;
    public static IntentFilter[] mIntentFilter;
    public static String[][] mTechList;

    public NfcUtils(Activity activity) {
        mNfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (mNfcAdapter == null) {
            ToastUtil.showToast("设备不支持NFC！");
            activity.finish();
            return;
        }
        if (!mNfcAdapter.isEnabled()) {
            // A disabled adapter only triggers the prompt, and setup still continues.
            ToastUtil.showToast("请在系统设置中先启用NFC功能！");
        }
        // 标签靠近时把 intent 交回当前页面（singleTop，走 onNewIntent）
        Intent intent = new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // SINGLE_TOP lets an activity already on top receive the tag through onNewIntent, and
        // FLAG_MUTABLE lets the system add the tag extras when the intent fires.
        mPendingIntent = PendingIntent.getActivity(activity, 0, intent, PendingIntent.FLAG_MUTABLE);
        IntentFilter ndef = new IntentFilter(NfcAdapter.ACTION_NDEF_DISCOVERED);
        try {
            ndef.addDataType("*/*");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new IllegalStateException(e);
        }
        mIntentFilter = new IntentFilter[]{ndef,
                new IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED),
                new IntentFilter(NfcAdapter.ACTION_TAG_DISCOVERED)};
        // Each inner array is one alternative, so a tag matches if it supports Ndef,
        // NdefFormatable or NfcA.
        mTechList = new String[][]{{Ndef.class.getName()}, {NdefFormatable.class.getName()}, {NfcA.class.getName()}};
    }

    /**
     * 读取标签里第一条 NDEF 文本记录的内容；标签里没有 NDEF 文本记录时返回 null。
     */
    public static String readNFCFromTag(Intent intent) throws UnsupportedEncodingException {
        Parcelable[] rawArray = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (rawArray == null || rawArray.length == 0) {
            return null;
        }
        // Only the first NDEF message is examined, and the first text record in it is used.
        NdefRecord[] records = ((NdefMessage) rawArray[0]).getRecords();
        if (records.length == 0) {
            return null;
        }
        NdefRecord textRecord = null;
        for (NdefRecord record : records) {
            if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)) {
                textRecord = record;
                break;
            }
        }
        if (textRecord == null) {
            return null;
        }
        byte[] payload = textRecord.getPayload();
        if (payload.length == 0) {
            return "";
        }
        // 文本记录：首字节最高位是编码（0 = UTF-8，1 = UTF-16），低 6 位是语言代码长度，其后才是正文
        String encoding = (payload[0] & 0x80) == 0 ? "UTF-8" : "UTF-16";
        // Example: status byte 0x02 means UTF-8 with a two-byte language code, so the text starts
        // at index 3.
        int languageLength = payload[0] & 0x3F;
        return new String(payload, languageLength + 1, payload.length - languageLength - 1, encoding);
    }

    /**
     * 把文本以 NDEF 文本记录写入标签；空白标签先格式化为 NDEF 再写入。
     */
    public static void writeNFCToTag(String data, Intent intent) throws IOException, FormatException {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            throw new IOException("没有检测到NFC标签");
        }
        // createTextRecord stores the text UTF-8 encoded, with the language "en".
        NdefMessage message = new NdefMessage(new NdefRecord[]{NdefRecord.createTextRecord("en", data)});
        Ndef ndef = Ndef.get(tag);
        if (ndef != null) {
            ndef.connect();
            try {
                ndef.writeNdefMessage(message);
            } finally {
                // Closing in finally releases the tag connection even when the write throws.
                ndef.close();
            }
            return;
        }
        // Reached only for tags without Ndef support; format writes the message as the tag's first
        // content.
        NdefFormatable formatable = NdefFormatable.get(tag);
        if (formatable == null) {
            throw new FormatException("标签不支持NDEF格式");
        }
        formatable.connect();
        try {
            formatable.format(message);
        } finally {
            formatable.close();
        }
    }

    /**
     * 读取标签的 ID（十六进制大写字符串）。
     */
    public static String readNFCId(Intent intent) throws IOException {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            throw new IOException("没有检测到NFC标签");
        }
        return ByteArrayToHexString(tag.getId());
    }

    /**
     * 字节数组转十六进制大写字符串，如 {0x04, (byte) 0xA1} -> "04A1"。
     */
    public static String ByteArrayToHexString(byte[] bytes) {
        String hex = "0123456789ABCDEF";
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            // The mask removes sign extension: (byte) 0xA1 is −95, −95 >> 4 is −6, and −6 & 0x0F
            // is 10, which gives 'A'. An empty array yields "".
            out.append(hex.charAt((b >> 4) & 0x0F)).append(hex.charAt(b & 0x0F));
        }
        return out.toString();
    }
}
