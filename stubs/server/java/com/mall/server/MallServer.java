// Stand-in for the app's server: a small HTTP server on 127.0.0.1 (free port) that answers the
// app's paths from data held in memory, seeded from mall-server-data.json on the class path.
// Point the app at it with System.setProperty("mall.server", new MallServer().start()).
package com.mall.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;

/**
 * Routes on the part of the path after /app_ai/ (the app's base prefix), e.g. qdCtr/loginone;
 * paths starting with files/ (with or without the prefix) are files served by {@link FileHandlers}.
 * Each area registers its handlers in the constructor: {@code routes.put("area/path", XxxHandlers::method)}.
 * Every JSON answer goes out with HTTP 200 (the app only reads the body for 200), success and
 * failure being told apart by the JSON code.
 */
public class MallServer {

    /** The app's URLs carry this prefix before the route. */
    public static final String APP_PREFIX = "/app_ai/";

    private final Map<String, Handler> routes = new HashMap<>();

    private final MallData data;
    private HttpServer http;
    private String base;
    private AiChatSocketServer chat;

    public MallServer() {
        data = MallData.load("/mall-server-data.json");
        SignInHandlers.register(routes);
        HomeHandlers.register(routes);
        ToolOrderHandlers.register(routes);
        ContentHandlers.register(routes);
        LibraryHandlers.register(routes);
        MallHandlers.register(routes);
        ServiceHandlers.register(routes);
        CatalogueHandlers.register(routes);
        CameraHandlers.register(routes);
        Scene2DHandlers.register(routes);
        Scene3DHandlers.register(routes);
        ToolHandlers.register(routes);
        AccountHandlers.register(routes);
        AiChatHandlers.register(routes);
        PhotoHandlers.register(routes);
        AiHandlers.register(routes);
        MineHandlers.register(routes);
        ShowroomHandlers.register(routes);
        CommunityHandlers.register(routes);
        ColorHandlers.register(routes);
        PointsHandlers.register(routes);
        CollocationHandlers.register(routes);
        FileHandlers.register(routes);
    }

    /**
     * Starts listening on a free port of 127.0.0.1.
     *
     * @return the base URL, e.g. http://127.0.0.1:PORT
     */
    public String start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        chat = AiChatSocketServer.start(data);
        return base;
    }

    public void stop() {
        http.stop(0);
        chat.close();
    }

    /** The base URL returned by {@link #start()}. */
    public String base() {
        return base;
    }

    /** The server's data, to read or change from tests (e.g. {@code data().version.appversioncode = 2}). */
    public MallData data() {
        return data;
    }

    /**
     * The address the app opens its WebSocket on (it appends "webSocket/"): the AI chat
     * WebSocket server started with this one.
     */
    public String wsAddress() {
        return chat.address();
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String route = path.startsWith(APP_PREFIX) ? path.substring(APP_PREFIX.length()) : path.substring(1);
        Handler handler = route.startsWith("files/") ? FileHandlers::file : routes.get(route);
        Reply reply;
        try {
            reply = handler == null
                    ? Reply.error("404", "接口不存在：" + route)
                    : handler.handle(new Call(this, exchange, route));
        } catch (Reply.Fail fail) {
            reply = fail.reply;
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.serverError(route + "：" + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** Starts the server and prints its base URL; it runs until the process is stopped. */
    public static void main(String[] args) throws IOException {
        System.out.println(new MallServer().start());
    }
}
