// Stand-in for the app's server: AI copywriting (ai_chat) paths, the template names and the signed-in
// identity's finished chats; the chats themselves go over AiChatSocketServer.
package com.mall.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class AiChatHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("ai_chat/type_list", AiChatHandlers::typeList);
        routes.put("ai_chat/record_list", AiChatHandlers::recordList);
        routes.put("ai_chat/record_detail", AiChatHandlers::recordDetail);
    }

    /** The template names (AiChatTypeListEntity). */
    static Reply typeList(Call call) {
        call.identity();
        return Reply.ok("查询成功", call.data().ai_chat.templates);
    }

    /** The identity's chats, newest first, paged by page/limit (AiChatRecordListEntity). */
    static Reply recordList(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        List<MallData.AiChatRecord> mine = new ArrayList<>();
        List<MallData.AiChatRecord> records = call.data().ai_chat.records;
        synchronized (records) {
            for (MallData.AiChatRecord record : records) {
                if (record.disinfoid == disinfoid) {
                    mine.add(0, record);
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (MallData.AiChatRecord record : call.page().slice(mine)) {
            list.add(Reply.obj("list_id", record.list_id,
                    "template", record.template,
                    "created_time", record.created_time,
                    "question", record.question,
                    "answer", record.answer));
        }
        return Reply.ok("查询成功", Reply.obj("total", mine.size(), "list", list));
    }

    /** One of the identity's chats by list_id (AiChatRecordDetailEntity). */
    static Reply recordDetail(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        int listId = call.intParam("list_id", 0);
        List<MallData.AiChatRecord> records = call.data().ai_chat.records;
        synchronized (records) {
            for (MallData.AiChatRecord record : records) {
                if (record.list_id == listId && record.disinfoid == disinfoid) {
                    return Reply.ok("查询成功", Reply.obj("template", record.template,
                            "question", record.question,
                            "answer", record.answer));
                }
            }
        }
        return Reply.error("1", "记录不存在");
    }
}
