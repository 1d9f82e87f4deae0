// Stand-in for the app's server: files/NAME, uploaded files kept in memory, or solid-colour PNGs made in
// memory from the data's files lists; file/upload_one stores an uploaded file.
package com.mall.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class FileHandlers {

    private static final int SIZE = 64;

    static Reply file(Call call) throws IOException {
        String name = call.route.substring("files/".length());
        byte[] upload = call.data().uploads.get(name);
        if (upload != null) {
            String type = URLConnection.guessContentTypeFromName(name);
            return Reply.bytes(type == null ? "application/octet-stream" : type, upload);
        }
        String colour = call.data().files.containsKey(name) ? call.data().files.get(name) : call.data().library.files.get(name);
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
     * file/upload_one: the multipart part "file" is kept under a new name with the uploaded
     * file's extension; data is its URL (UploadImage).
     */
    static Reply uploadOne(Call call) throws IOException {
        call.identity();
        Map<String, byte[]> parts = call.parts();
        byte[] file = parts.get("file");
        if (file == null || file.length == 0) {
            return Reply.error("1", "请选择要上传的文件");
        }
        byte[] filename = parts.get("file.filename");
        String original = filename == null ? "" : new String(filename, java.nio.charset.StandardCharsets.UTF_8);
        String extension = original.contains(".") ? original.substring(original.lastIndexOf('.')) : "";
        String name = "upload-" + UUID.randomUUID().toString().replace("-", "") + extension;
        call.data().uploads.put(name, file);
        return Reply.ok("上传成功", call.url("files/" + name));
    }
}
