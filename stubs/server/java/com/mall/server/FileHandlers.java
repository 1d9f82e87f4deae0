// Stand-in for the app's server: files/NAME, uploaded files (kept in memory) or solid-colour PNGs
// made in memory from the data's files lists.
package com.mall.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLConnection;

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
            colour = call.data().scene3d.files.get(name);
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
}
