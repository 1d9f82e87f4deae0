// Stand-in for the app's AI chat service: a served Java-WebSocket server on 127.0.0.1 (free port). The app
// connects to ws://HOST:PORT/webSocket/DISINFOID and sends {"chat_template","chat_text"}; the answer is a
// plain text made from the template and the text (no language model), streamed in several pieces between
// the markers {qbb_ai_chat_start} and {qbb_ai_chat_end}, and each finished chat is stored as a record.
package com.mall.server;

import com.google.gson.Gson;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class AiChatSocketServer extends WebSocketServer {

    private static final String START = "{qbb_ai_chat_start}";
    private static final String END = "{qbb_ai_chat_end}";
    /** Characters per streamed piece. */
    private static final int PIECE = 8;
    private static final String PATH = "/webSocket/";

    private final MallData data;
    private final CountDownLatch started = new CountDownLatch(1);

    private AiChatSocketServer(MallData data) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.data = data;
        setDaemon(true);
    }

    /** Starts listening and waits until the port is bound. */
    static AiChatSocketServer start(MallData data) {
        AiChatSocketServer server = new AiChatSocketServer(data);
        server.start();
        try {
            if (!server.started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("AI chat WebSocket server did not start");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        return server;
    }

    /** The address that ai_personal_center/statistic hands out (the app appends "webSocket/" and its id). */
    String address() {
        return "ws://127.0.0.1:" + getPort() + "/";
    }

    void close() {
        try {
            stop();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /** Only an existing identity may chat; it is kept with the connection to own the records. */
    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String path = handshake.getResourceDescriptor();
        MallData.Identity identity = path.startsWith(PATH) ? data.identity(path.substring(PATH.length())) : null;
        if (identity == null) {
            conn.close(1008, "用户不存在");
            return;
        }
        conn.setAttachment(identity);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        MallData.Identity identity = conn.getAttachment();
        Request request = new Gson().fromJson(message, Request.class);
        conn.send(START);
        if (request.chat_text == null || request.chat_text.trim().isEmpty()) {
            conn.send("请输入您想生成的内容");
            conn.send(END);
            return;
        }
        String answer = answer(request.chat_template, request.chat_text);
        for (int i = 0; i < answer.length(); i += PIECE) {
            conn.send(answer.substring(i, Math.min(answer.length(), i + PIECE)));
        }
        store(identity, request, answer);
        conn.send(END);
    }

    /** The stand-in's answer: the text set in the chosen template. */
    static String answer(String template, String text) {
        return "「" + template + "」\n" + text + "\n——按「" + template + "」模板为“" + text + "”写成的文案。";
    }

    private void store(MallData.Identity identity, Request request, String answer) {
        List<MallData.AiChatRecord> records = data.ai_chat.records;
        synchronized (records) {
            MallData.AiChatRecord record = new MallData.AiChatRecord();
            for (MallData.AiChatRecord other : records) {
                record.list_id = Math.max(record.list_id, other.list_id);
            }
            record.list_id++;
            record.disinfoid = identity.disinfoid;
            record.template = request.chat_template;
            record.question = request.chat_text;
            record.answer = answer;
            record.created_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            records.add(record);
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    /** What the app sends (AiChatRequestEntity). */
    private static class Request {
        String chat_template;
        String chat_text;
    }
}
