// Stand-in for the app's server: NFC tag pages and codes, customer chat, feedback, common problems
// and account deletion (NFC, serial port, chat and settings screens).
package com.mall.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ServiceHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("nfc/detail", ServiceHandlers::nfcDetail);
        routes.put("nfc/goods", ServiceHandlers::nfcGoods);
        routes.put("nfc/getcode", ServiceHandlers::nfcGetCode);
        routes.put("nfc/writecode", ServiceHandlers::nfcWriteCode);
        routes.put("nfc/writeid", ServiceHandlers::nfcWriteId);
    }

    /** The tag named by the request's code (digits) or, when that is empty, its nfc_id. */
    private static MallData.NfcTag tag(Call call) throws IOException {
        String code = call.param("code");
        String nfcId = call.param("nfc_id");
        for (MallData.NfcTag tag : call.data().service.nfc_tags) {
            if (code != null && !code.isEmpty() ? code.equals(String.valueOf(tag.code))
                    : nfcId != null && !nfcId.isEmpty() && nfcId.equalsIgnoreCase(tag.nfc_id)) {
                return tag;
            }
        }
        throw new Reply.Fail(Reply.error("1", "没有找到该NFC信息"));
    }

    /** The header of a tag's page: title and banner pictures (NFCBannerEntity). */
    static Reply nfcDetail(Call call) throws IOException {
        call.identity();
        MallData.NfcTag tag = tag(call);
        List<String> banner = new ArrayList<>();
        for (String path : tag.banner) {
            banner.add(call.url(path));
        }
        return Reply.ok("查询成功", Reply.obj("title", tag.title, "banner", banner));
    }

    /** One page of a tag's goods and their total (NFCGoodsEntity). */
    static Reply nfcGoods(Call call) throws IOException {
        call.identity();
        MallData.NfcTag tag = tag(call);
        List<Object> list = new ArrayList<>();
        for (MallData.NfcGoods goods : call.page().slice(tag.goods)) {
            list.add(Reply.obj("goodsId", goods.goodsId, "goodsname", goods.goodsname,
                    "pictureurl", call.url(goods.pictureurl), "price", goods.price));
        }
        return Reply.ok("0", Reply.obj("total", tag.goods.size(), "list", list));
    }

    /** A code not yet used by any tag or written code: one above the highest (NFCCodeEntity). */
    static Reply nfcGetCode(Call call) {
        call.identity();
        MallData.Service service = call.data().service;
        synchronized (service) {
            int max = 1000;
            for (MallData.NfcTag tag : service.nfc_tags) {
                max = Math.max(max, tag.code);
            }
            for (int code : service.written_codes) {
                max = Math.max(max, code);
            }
            return Reply.ok("获取成功", Reply.obj("code", max + 1));
        }
    }

    /** A code that the app has written to a tag: kept, and given a tag row when new. */
    static Reply nfcWriteCode(Call call) throws IOException {
        call.identity();
        int code = call.intParam("code", 0);
        if (code <= 0) {
            return Reply.error("1", "NFC编号不正确");
        }
        MallData.Service service = call.data().service;
        synchronized (service) {
            service.written_codes.add(code);
            for (MallData.NfcTag tag : service.nfc_tags) {
                if (tag.code == code) {
                    return Reply.ok("NFC编号" + code + "写入成功", null);
                }
            }
            MallData.NfcTag tag = new MallData.NfcTag();
            tag.code = code;
            tag.title = "NFC " + code;
            service.nfc_tags.add(tag);
            return Reply.ok("NFC编号" + code + "写入成功", null);
        }
    }

    /** A chip id read by the YTJ writer, with its remark: bound to a new tag row or re-remarked. */
    static Reply nfcWriteId(Call call) throws IOException {
        call.identity();
        String nfcId = call.param("nfc_id");
        if (nfcId == null || nfcId.isEmpty()) {
            return Reply.error("1", "请获取NFC信息");
        }
        MallData.Service service = call.data().service;
        synchronized (service) {
            for (MallData.NfcTag tag : service.nfc_tags) {
                if (nfcId.equalsIgnoreCase(tag.nfc_id)) {
                    tag.remark = call.param("remark");
                    return Reply.ok("芯片ID已更新", null);
                }
            }
            MallData.NfcTag tag = new MallData.NfcTag();
            tag.nfc_id = nfcId;
            tag.remark = call.param("remark");
            tag.title = "芯片 " + nfcId;
            service.nfc_tags.add(tag);
            return Reply.ok("芯片ID写入成功", null);
        }
    }
}
