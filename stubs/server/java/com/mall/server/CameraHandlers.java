// Stand-in for the app's server: the layer editors and camera tools (com/mall/ai/Camera): the
// positions saved on space scenes (pictures of the catalogue) and the discern path, which finds goods
// by the main colour of the uploaded picture.
package com.mall.server;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

class CameraHandlers {

    /** How many goods the discern path lists, nearest colour first. */
    private static final int DISCERN_GOODS = 3;

    static void register(Map<String, Handler> routes) {
        routes.put("brCtr/kjhzPD", CameraHandlers::positions);
        routes.put("brCtr/kjhz", CameraHandlers::addPosition);
        routes.put("brCtr/deletekjhzP", CameraHandlers::deletePosition);
        routes.put("product/comparison", CameraHandlers::comparison);
    }

    /** The positions saved on the space scene picture "pictureid" (ImageDeviseSceneDetailEntity). */
    static Reply positions(Call call) throws Exception {
        call.identity();
        int pictureid = call.intParam("pictureid", 0);
        List<Object> list = new ArrayList<>();
        synchronized (call.data().camera.positions) {
            for (MallData.DevisePosition position : call.data().camera.positions) {
                if (position.pictureid == pictureid) {
                    list.add(Reply.obj("id", position.id, "name", position.name, "address", position.address));
                }
            }
        }
        return Reply.ok("查询成功", Reply.obj("pictureid", pictureid, "addresslist", list));
    }

    /**
     * Saves a position on a space scene: "address" is the JSON text of eight fractions (four x,y
     * corners); the answer's data is the new position's id (ImageDeviseSceneAddEntity).
     */
    static Reply addPosition(Call call) throws Exception {
        call.identity();
        int pictureid = call.intParam("pictureid", 0);
        boolean scene = false;
        for (MallData.CataloguePicture picture : call.data().catalogue.pictures) {
            scene |= picture.pictureid == pictureid && picture.status == 39;
        }
        if (!scene) {
            return Reply.error("1", "该场景不可上传!");
        }
        float[] address = null;
        try {
            address = new Gson().fromJson(call.param("address"), float[].class);
        } catch (RuntimeException e) {
            // not a JSON array of numbers: refused below
        }
        if (address == null || address.length != 8) {
            return Reply.error("1", "坐标有误");
        }
        MallData.DevisePosition position = new MallData.DevisePosition();
        position.pictureid = pictureid;
        position.name = call.param("name");
        position.address = address;
        List<MallData.DevisePosition> positions = call.data().camera.positions;
        synchronized (positions) {
            for (MallData.DevisePosition other : positions) {
                position.id = Math.max(position.id, other.id);
            }
            position.id++;
            positions.add(position);
        }
        return Reply.ok("上传成功", position.id);
    }

    /** Deletes the saved position "id". */
    static Reply deletePosition(Call call) throws Exception {
        call.identity();
        int id = call.intParam("id", 0);
        List<MallData.DevisePosition> positions = call.data().camera.positions;
        boolean removed;
        synchronized (positions) {
            removed = positions.removeIf(position -> position.id == id);
        }
        return removed ? Reply.ok("删除成功", null) : Reply.error("1", "位置不存在");
    }

    /**
     * Recognition: the uploaded picture "img_url" (a file on this server) is reduced to its main
     * colour, and the goods whose pictures are nearest that colour come back, nearest first
     * (ToolProductPixelListEntity).
     */
    static Reply comparison(Call call) throws Exception {
        call.identity();
        String url = call.param("img_url");
        String own = call.server().base() + "/files/";
        byte[] bytes = url != null && url.startsWith(own) ? call.data().uploads.get(url.substring(own.length())) : null;
        BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) {
            return Reply.error("1", "识别失败，请重新拍照");
        }
        int main = mainColour(image);
        List<MallData.DiscernGoods> goods = new ArrayList<>(call.data().camera.goods);
        Map<MallData.DiscernGoods, Integer> distance = new HashMap<>();
        for (MallData.DiscernGoods item : goods) {
            String file = item.product_show_img.substring("files/".length());
            distance.put(item, distance(main, Integer.parseInt(call.data().camera.files.get(file), 16)));
        }
        goods.sort(Comparator.comparing(distance::get));
        List<Object> list = new ArrayList<>();
        for (MallData.DiscernGoods item : goods.subList(0, Math.min(DISCERN_GOODS, goods.size()))) {
            list.add(Reply.obj("product_id", item.product_id,
                    "product_title", item.product_title,
                    "product_show_img", call.url(item.product_show_img),
                    "product_price", item.product_price));
        }
        return Reply.ok("识别成功", list);
    }

    /** The most frequent colour (counted in steps of 16 per channel), as the mean of its pixels. */
    private static int mainColour(BufferedImage image) {
        Map<Integer, long[]> buckets = new HashMap<>();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                long[] sum = buckets.computeIfAbsent(rgb >> 4 & 0x0F0F0F, key -> new long[4]);
                sum[0] += rgb >> 16 & 0xFF;
                sum[1] += rgb >> 8 & 0xFF;
                sum[2] += rgb & 0xFF;
                sum[3]++;
            }
        }
        long[] most = null;
        for (long[] sum : buckets.values()) {
            if (most == null || sum[3] > most[3]) {
                most = sum;
            }
        }
        return (int) (most[0] / most[3]) << 16 | (int) (most[1] / most[3]) << 8 | (int) (most[2] / most[3]);
    }

    private static int distance(int a, int b) {
        int r = (a >> 16 & 0xFF) - (b >> 16 & 0xFF);
        int g = (a >> 8 & 0xFF) - (b >> 8 & 0xFF);
        int bl = (a & 0xFF) - (b & 0xFF);
        return r * r + g * g + bl * bl;
    }
}
