// Stand-in for the app's server: files/NAME, uploaded files (kept in memory) or solid-colour PNGs
// made in memory from the data's files lists; the pictures the app names at fixed addresses; and the
// upload paths that store them.
package com.mall.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class FileHandlers {

    private static final int SIZE = 64;

    /**
     * Pictures the app names at fixed addresses on its asset hosts (the path kept, the host replaced):
     * plain placeholders of one colour each.
     */
    private static final String[][] ASSETS = {
            {"index_picture/KBZUum3ZVz.png", "BDC3C7_300x400"},     // a new collocation layer
            {"collocation_make/9a3a25631bf949c1862a392f19b81d42.png", "FFFFFF00_800x800"}, // the blank cover
            // the mall home's entries (Fragment01)
            {"index_picture/BQ98SxBRZg.png", "C0392B_240x160"},
            {"index_picture/I60YfwA5yi.png", "D35400_240x160"},
            {"index_picture/mTtF72qjeQ.png", "F39C12_240x160"},
            {"index_picture/104KZ1NFUP.png", "27AE60_240x160"},
            {"index_picture/CUekbQN0px.png", "16A085_240x160"},
            {"index_picture/DtA6i1dpsY.png", "2980B9_240x160"},
            {"index_picture/OWXLR2AZbu.png", "8E44AD_240x160"},
            {"index_picture/zIYDtveG5h.png", "2C3E50_240x160"},
            {"index_picture/8f0iWr6IXB.png", "E74C3C_240x160"},
            {"index_picture/yhWk0SFcu3.png", "1ABC9C_240x160"},
            {"index_picture/NUBjga9Hqj.png", "3498DB_240x160"},
            {"index_picture/MOyLGBbSrY.png", "9B59B6_240x160"},
            {"index_picture/TLDWR8oKBE.png", "E67E22_240x160"},
            // Main4Activity's samples
            {"material/beauty/back.png", "D5A6BD_200x100"},
            {"material/shade.png", "7F8C8D_200x100"},
            {"user/sample.png", "F5CBA7_160x160"},
    };

    static void register(Map<String, Handler> routes) {
        for (String[] asset : ASSETS) {
            routes.put(asset[0], call -> Reply.bytes("image/png", png(solid(asset[1]))));
        }
        routes.put("banner/sNJgvZNecZ.jpg", call -> Reply.bytes("image/png", png(banner())));
    }

    /** ChangeCilorActivity's banner: a grey band (in the range its tap repaints white) above a red one. */
    private static BufferedImage banner() {
        BufferedImage image = solid("C0392B_400x200");
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0x8C96A0));
        g.fillRect(0, 0, 400, 100);
        g.dispose();
        return image;
    }

    static Reply file(Call call) throws IOException {
        String name = call.route.substring("files/".length());
        byte[] uploaded = call.data().uploads.get(name);
        if (uploaded != null) {
            String type = URLConnection.guessContentTypeFromName(name);
            return Reply.bytes(type == null ? "application/octet-stream" : type, uploaded);
        }
        String colour = colour(call.data(), name);
        if (colour == null) {
            return Reply.notFound(name);
        }
        return Reply.bytes("image/png", png(solid(colour)));
    }

    /** The colour of a seeded (or rendered) picture served under files/, from any area's list; or null. */
    static String colour(MallData data, String name) {
        List<Map<String, String>> lists = Arrays.asList(data.files, data.catalogue.files, data.photo.files,
                data.content.files, data.library.files, data.tool_store.files, data.camera.files, data.mine.files, data.showrooms.files,
                data.community.files, data.colour.files, data.points.files);
        for (Map<String, String> files : lists) {
            if (files.containsKey(name)) {
                return files.get(name);
            }
        }
        return null;
    }

    /**
     * A solid picture: "RRGGBB" (64 x 64), or "RRGGBBAA_WxH" with its opacity (AA) and size, both
     * parts optional.
     */
    static BufferedImage solid(String colour) {
        int argb = (int) Long.parseLong(colour.substring(0, 6), 16);
        argb |= (colour.length() >= 8 && colour.charAt(6) != '_' ? Integer.parseInt(colour.substring(6, 8), 16) : 0xFF) << 24;
        int width = SIZE;
        int height = SIZE;
        int size = colour.indexOf('_');
        if (size > 0) {
            String[] wh = colour.substring(size + 1).split("x");
            width = Integer.parseInt(wh[0]);
            height = Integer.parseInt(wh[1]);
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(argb, true));
        g.fillRect(0, 0, width, height);
        g.dispose();
        return image;
    }

    /** The picture at one of this server's file URLs (.../files/NAME), uploaded or seeded; or null. */
    static BufferedImage imageAt(Call call, String url) throws IOException {
        if (url == null || !url.contains("/files/")) {
            return null;
        }
        String name = url.substring(url.lastIndexOf("/files/") + "/files/".length());
        byte[] uploaded = call.data().uploads.get(name);
        if (uploaded != null) {
            return ImageIO.read(new ByteArrayInputStream(uploaded));
        }
        String colour = colour(call.data(), name);
        return colour == null ? null : solid(colour);
    }

    static byte[] png(BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /**
     * A multipart upload from a signed-in user (file/upload_one, qpCtr/postfile): the part that
     * carries a file name is stored under a new name keeping its extension, and its URL on this
     * server is the answer's data (UploadImage).
     */
    static Reply upload(Call call) throws IOException {
        List<String> urls = store(call);
        return urls.isEmpty() ? Reply.error("1", "请选择要上传的文件") : Reply.ok("上传成功", urls.get(0));
    }

    /**
     * A multipart upload of several pictures from a signed-in user (file/upload): every part that
     * carries a file name is stored, and the answer's data is the list of their URLs
     * (CommunityUploadEntity).
     */
    static Reply uploadAll(Call call) throws IOException {
        List<String> urls = store(call);
        return urls.isEmpty() ? Reply.error("1", "请选择要上传的文件") : Reply.ok("上传成功", urls);
    }

    /** Stores each file part of the signed-in user's multipart body; their URLs, in order. */
    private static List<String> store(Call call) throws IOException {
        call.identity();
        List<String> urls = new ArrayList<>();
        String contentType = call.header("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return urls;
        }
        byte[] body = call.rawBody();
        byte[] delimiter = ("--" + contentType.substring(at + "boundary=".length())).getBytes(StandardCharsets.UTF_8);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int next = indexOf(body, delimiter, headStart);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), headStart);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            int fileNameAt = head.indexOf("filename=\"");
            if (fileNameAt >= 0) {
                String fileName = head.substring(fileNameAt + 10, head.indexOf('"', fileNameAt + 10));
                int dot = fileName.lastIndexOf('.');
                String name = "upload-" + UUID.randomUUID().toString().replace("-", "")
                        + (dot < 0 ? "" : fileName.substring(dot));
                byte[] content = new byte[next - 2 - (headEnd + 4)];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                call.data().uploads.put(name, content);
                urls.add(call.url("files/" + name));
            }
            start = next;
        }
        return urls;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }
}
