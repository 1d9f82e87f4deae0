// Stand-in for the app's server: files/NAME, uploaded files (kept in memory) or solid-colour PNGs
// made in memory from the data's files lists; and the upload paths that store them.
package com.mall.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.imageio.ImageIO;

class FileHandlers {

    private static final int SIZE = 64;

    static Reply file(Call call) throws IOException {
        String name = call.route.substring("files/".length());
        byte[] uploaded = call.data().uploads.get(name);
        if (uploaded != null) {
            String type = URLConnection.guessContentTypeFromName(name);
            return Reply.bytes(type == null ? "application/octet-stream" : type, uploaded);
        }
        String colour = call.data().files.get(name);
        if (colour == null) {
            colour = call.data().photo.files.get(name);
        }
        if (colour == null) {
            colour = call.data().content.files.get(name);
        }
        if (colour == null) {
            colour = call.data().library.files.get(name);
        }
        if (colour == null) {
            colour = call.data().tool_store.files.get(name);
        }
        if (colour == null) {
            return Reply.notFound(name);
        }
        BufferedImage image = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(Integer.parseInt(colour, 16)));
        g.fillRect(0, 0, SIZE, SIZE);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Reply.bytes("image/png", png.toByteArray());
    }

    /**
     * A multipart upload from a signed-in user (file/upload_one, qpCtr/postfile): the part that
     * carries a file name is stored under a new name keeping its extension, and its URL on this
     * server is the answer's data (UploadImage).
     */
    static Reply upload(Call call) throws IOException {
        call.identity();
        String contentType = call.header("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return Reply.error("1", "请选择要上传的文件");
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
                return Reply.ok("上传成功", call.url("files/" + name));
            }
            start = next;
        }
        return Reply.error("1", "请选择要上传的文件");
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
