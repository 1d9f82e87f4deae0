// Stand-in for the app's server: files/NAME, PNGs made at run time (fileBytes) or solid-colour PNGs made
// in memory from the data's files lists.
package com.mall.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

class FileHandlers {

    private static final int SIZE = 64;

    static Reply file(Call call) throws IOException {
        String name = call.route.substring("files/".length());
        byte[] made = call.data().fileBytes.get(name);
        if (made != null) {
            return Reply.bytes("image/png", made);
        }
        String colour = call.data().files.getOrDefault(name, call.data().scene2d.files.get(name));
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
