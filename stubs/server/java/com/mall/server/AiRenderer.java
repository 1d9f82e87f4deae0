// Stand-in for the app's AI image service (generation, inpainting, enlarging): a plain renderer that
// makes images from the request itself. A colour derived from the prompt tints the uploaded picture
// (inside the painted mask only, when a mask is sent), or fills a picture of the asked proportions
// when nothing was uploaded; enlarging scales the picture up.
package com.mall.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;

class AiRenderer {

    /** Long side of a picture made from the prompt alone. */
    private static final int SIDE = 512;

    /**
     * The index-th picture for a prompt.
     *
     * @param reference the uploaded picture, or null
     * @param mask      black and white, white where the picture is to be redrawn; or null (all of it)
     * @param strength  how much of the prompt colour goes into the redrawn part, 0..1
     * @param scale     proportions "W:H" of a picture made from the prompt alone ("1:1" when null)
     */
    static BufferedImage render(String prompt, int index, BufferedImage reference, BufferedImage mask,
                                float strength, String scale) {
        Color colour = colourOf(prompt, index);
        if (reference == null) {
            int[] size = sizeOf(scale);
            BufferedImage image = new BufferedImage(size[0], size[1], BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(colour);
            g.fillRect(0, 0, size[0], size[1]);
            g.dispose();
            return image;
        }
        int w = reference.getWidth();
        int h = reference.getHeight();
        BufferedImage fitted = mask == null ? null : scaled(mask, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float a = strength;
                if (fitted != null) {
                    a *= (fitted.getRGB(x, y) & 0xFF) / 255f;
                }
                image.setRGB(x, y, blend(reference.getRGB(x, y), colour.getRGB(), a));
            }
        }
        return image;
    }

    /** The picture enlarged twice in each direction. */
    static BufferedImage zoom(BufferedImage image) {
        return scaled(image, image.getWidth() * 2, image.getHeight() * 2);
    }

    /** A base64 picture (any line breaks allowed), or null when the text is empty. */
    static BufferedImage decode(String base64) throws IOException {
        if (base64 == null || base64.trim().isEmpty()) {
            return null;
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        if (image == null) {
            throw new Reply.Fail(Reply.error("1", "图片无法识别"));
        }
        return image;
    }

    /** "png" or "jpg" bytes. */
    static byte[] encode(BufferedImage image, String format) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, format, out);
        return out.toByteArray();
    }

    /** A clear colour from the prompt; each index of the same prompt gets its own hue. */
    static Color colourOf(String prompt, int index) {
        int hash = (prompt == null ? "" : prompt).hashCode();
        float hue = ((hash & 0x7FFFFFFF) % 360 + index * 67) % 360 / 360f;
        return Color.getHSBColor(hue, 0.55f, 0.85f);
    }

    private static int[] sizeOf(String scale) {
        int w = 1;
        int h = 1;
        if (scale != null && scale.matches("\\d+:\\d+")) {
            String[] parts = scale.split(":");
            w = Math.max(1, Integer.parseInt(parts[0]));
            h = Math.max(1, Integer.parseInt(parts[1]));
        }
        return w >= h ? new int[]{SIDE, Math.max(1, SIDE * h / w)} : new int[]{Math.max(1, SIDE * w / h), SIDE};
    }

    private static BufferedImage scaled(BufferedImage image, int w, int h) {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, w, h, null);
        g.dispose();
        return out;
    }

    private static int blend(int from, int to, float a) {
        int r = Math.round(((from >> 16) & 0xFF) * (1 - a) + ((to >> 16) & 0xFF) * a);
        int g = Math.round(((from >> 8) & 0xFF) * (1 - a) + ((to >> 8) & 0xFF) * a);
        int b = Math.round((from & 0xFF) * (1 - a) + (to & 0xFF) * a);
        return (r << 16) | (g << 8) | b;
    }
}
