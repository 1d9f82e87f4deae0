// Stand-in for the app's server: NFC tag pages and codes, customer chat, feedback, common problems
// and account deletion (NFC, serial port, chat and settings screens).
package com.mall.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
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
        routes.put("qdCtr/selectByUserId", ServiceHandlers::myInfo);
        routes.put("chat/userwords", ServiceHandlers::chatUserWords);
        routes.put("chat/record", ServiceHandlers::chatRecord);
        routes.put("chat/response", ServiceHandlers::chatResponse);
        routes.put("qbbMessageCtr/commitQbbMessage", ServiceHandlers::feedback);
        routes.put("FAQCtr/findFAQ", ServiceHandlers::problems);
        routes.put("qdCtr/delete", ServiceHandlers::deleteAccount);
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

    /** The signed-in user's own details; the chat shows its head picture (MyInfoEntity). */
    static Reply myInfo(Call call) {
        MallData.Identity identity = call.identity();
        MallData.User user = call.user();
        return Reply.ok("查询成功", Reply.obj("disinfoid", identity.disinfoid, "companyid", identity.companyid,
                "name", user.phone, "pictureurl", call.url(user.user_head)));
    }

    /** Dictation hot words: the names of the goods on the NFC tags (ChatUserKeywordsEntity). */
    static Reply chatUserWords(Call call) {
        call.identity();
        List<String> words = new ArrayList<>();
        for (MallData.NfcTag tag : call.data().service.nfc_tags) {
            for (MallData.NfcGoods goods : tag.goods) {
                words.add(goods.goodsname);
            }
        }
        List<Object> userword = new ArrayList<>();
        userword.add(Reply.obj("name", "goods", "words", words));
        return Reply.ok("查询成功", Reply.obj("userword", userword));
    }

    private static Object row(Call call, MallData.ChatMessage message) {
        String head = message.chat_item_type < 20 ? call.url(call.user().user_head) : call.url("files/goods-101.png");
        return Reply.obj("chat_item_type", message.chat_item_type, "chat_content", message.chat_content,
                "chat_img_url", message.chat_img_url, "user_head", head);
    }

    /** The signed-in identity's chat so far, oldest first (ChatRecordListEntity). */
    static Reply chatRecord(Call call) {
        MallData.Identity identity = call.identity();
        List<Object> rows = new ArrayList<>();
        synchronized (call.data().service) {
            for (MallData.ChatMessage message : call.data().service.chat) {
                if (message.disinfoid == identity.disinfoid) {
                    rows.add(row(call, message));
                }
            }
        }
        return Reply.ok("查询成功", rows);
    }

    /**
     * A question (text, or the URL of an uploaded picture): kept in the history with the reply,
     * which names the goods whose names the question mentions, or echoes the question.
     */
    static Reply chatResponse(Call call) throws IOException {
        MallData.Identity identity = call.identity();
        String question = call.param("chat_question");
        if (question == null || question.trim().isEmpty()) {
            return Reply.error("1", "请输入内容");
        }
        MallData.ChatMessage asked = new MallData.ChatMessage();
        asked.disinfoid = identity.disinfoid;
        MallData.ChatMessage answer = new MallData.ChatMessage();
        answer.disinfoid = identity.disinfoid;
        answer.chat_item_type = 20;
        if (question.startsWith(call.server().base() + "/files/")) {
            asked.chat_item_type = 11;
            asked.chat_img_url = question;
            answer.chat_content = "已收到您的图片，客服会尽快为您查看。";
        } else {
            asked.chat_item_type = 10;
            asked.chat_content = question;
            StringBuilder found = new StringBuilder();
            for (MallData.NfcTag tag : call.data().service.nfc_tags) {
                for (MallData.NfcGoods goods : tag.goods) {
                    if (question.contains(goods.goodsname)) {
                        found.append(found.length() == 0 ? "" : "、").append(goods.goodsname).append(" ¥").append(goods.price);
                    }
                }
            }
            answer.chat_content = found.length() > 0 ? "为您找到：" + found : "您说的是“" + question + "”，客服已收到，会尽快答复。";
        }
        synchronized (call.data().service) {
            call.data().service.chat.add(asked);
            call.data().service.chat.add(answer);
        }
        List<Object> rows = new ArrayList<>();
        rows.add(row(call, answer));
        return Reply.ok("回复成功", rows);
    }

    /** Feedback: the multipart messagecontent and every file part, stored and kept (RequestEntity). */
    static Reply feedback(Call call) throws IOException {
        MallData.Identity identity = call.identity();
        String contentType = call.header("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return Reply.error("1", "请输入反馈内容");
        }
        MallData.Feedback feedback = new MallData.Feedback();
        feedback.disinfoid = identity.disinfoid;
        String body = new String(call.rawBody(), StandardCharsets.ISO_8859_1);
        String delimiter = "--" + contentType.substring(at + "boundary=".length());
        for (String part : body.split(java.util.regex.Pattern.quote(delimiter))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !part.endsWith("\r\n")) {
                continue;
            }
            String head = part.substring(0, headEnd);
            byte[] content = part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            int fileNameAt = head.indexOf("filename=\"");
            if (fileNameAt >= 0) {
                String fileName = head.substring(fileNameAt + 10, head.indexOf('"', fileNameAt + 10));
                int dot = fileName.lastIndexOf('.');
                String name = "feedback-" + UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : fileName.substring(dot));
                call.data().uploads.put(name, content);
                feedback.images.add("files/" + name);
            } else if (head.contains("name=\"messagecontent\"")) {
                feedback.content = new String(content, StandardCharsets.UTF_8);
            }
        }
        if (feedback.content == null || feedback.content.trim().isEmpty()) {
            return Reply.error("1", "请输入反馈内容");
        }
        if (feedback.images.size() > 9) {
            return Reply.error("1", "最多上传9张图片");
        }
        synchronized (call.data().service) {
            call.data().service.feedback.add(feedback);
        }
        return Reply.ok("提交成功，感谢您的反馈！", null);
    }

    /** One page of the common problems (MyProblemEntity). */
    static Reply problems(Call call) throws IOException {
        call.identity();
        List<MallData.Problem> all = call.data().service.problems;
        List<Object> rows = new ArrayList<>();
        for (MallData.Problem problem : call.page().slice(all)) {
            rows.add(Reply.obj("faqasked", problem.faqasked));
        }
        return Reply.ok("查询成功", Reply.obj("total", all.size(), "rows", rows));
    }

    /** Deletes the signed-in user with all its identities: its tokens and sign-in stop working. */
    static Reply deleteAccount(Call call) {
        MallData.Identity identity = call.identity();
        MallData data = call.data();
        synchronized (data) {
            data.identities.removeAll(data.identitiesOf(identity.userid));
            data.users.remove(data.user(identity.userid));
        }
        return Reply.ok("账号已注销", null);
    }
}
