// Stand-in for the app's server: 2D scene design paths (scene categories and scenes, a scene's
// positions, flower categories and flowers, the 2D renderer) and the scheme save.
package com.mall.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * The renderer is a plain stand-in: it draws the scene picture and lays each chosen flower
 * picture, tiled by its size (a tile is 1..10 tenths of the position) and lit by its brightness
 * (5 = as is), on its position's rectangle. The result is stored under files/ and its URL answered.
 */
class Scene2DHandlers {

    /** Size of a rendered picture. */
    private static final int WIDTH = 480;
    private static final int HEIGHT = 360;

    static void register(Map<String, Handler> routes) {
        routes.put("scene_2D/selectCategory", Scene2DHandlers::categories);
        routes.put("qbb_2D/selectCategory", Scene2DHandlers::categories);
        routes.put("d2/selectCategory", Scene2DHandlers::categories);
        routes.put("scene_2D/selectScene2DByCategory", Scene2DHandlers::scenes);
        routes.put("scene_2D/selectMaterial2DByScene", call -> positions(call, true));
        routes.put("qbb_2D/selectMaterial2DByScene", call -> positions(call, false));
        routes.put("d2/selectMaterial2DByScene", call -> positions(call, false));
        routes.put("brCtr/selectAllCategory", Scene2DHandlers::flowerCategories);
        routes.put("brCtr/selectFPicture", Scene2DHandlers::flowers);
        routes.put("brCtr/selectBrAllGoodsflowerpositionBig", Scene2DHandlers::flowerBig);
        routes.put("d2/selectAllGoodsflowerposition", Scene2DHandlers::patterns);
        routes.put("render/2d_blend", Scene2DHandlers::blend);
        routes.put("d2/addUserScene_2D", Scene2DHandlers::renderScene);
        routes.put("ai/scheme_save", Scene2DHandlers::schemeSave);
        routes.put("d2/insertPicture_2D", Scene2DHandlers::insertPicture);
        routes.put("qbb_2D/insertPicture_2D", Scene2DHandlers::insertPicture);
    }

    /** The scene categories, each with its sub-categories (Image2DPopEntity). */
    static Reply categories(Call call) throws IOException {
        // status 2 asks for the 2D scene tree; other areas' trees are asked with other statuses.
        String status = call.param("status");
        return Reply.ok("查询成功", status == null || status.equals("2")
                ? call.data().scene2d.categories : Collections.emptyList());
    }

    /**
     * Scenes whose sub-categories meet every group of categoryIdAnd and categoryIdAndtwo (a scene
     * is in one of the group's ids; blank ids are no choice), paged (Image2DSceneEntity).
     */
    static Reply scenes(Call call) throws IOException {
        List<List<String>> groups = idGroups(call, "categoryIdAnd");
        groups.addAll(idGroups(call, "categoryIdAndtwo"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MallData.Scene scene : call.data().scene2d.scenes) {
            boolean in = true;
            for (List<String> ids : groups) {
                in &= ids.isEmpty() || anyIn(scene.categoryIds, ids);
            }
            if (in) {
                rows.add(Reply.obj("pictureid", scene.pictureid, "picturename", scene.picturename,
                        "pictureUrl", call.url(scene.pictureUrl)));
            }
        }
        return Reply.ok("查询成功", Reply.obj("pageinfo",
                Reply.obj("rows", call.page().slice(rows), "total", rows.size())));
    }

    /**
     * The positions of scene pictureid, each with its starting brightness 5 and size (10 when it
     * is stretched, else 5) (Image2DSourceEntity). The landscape screen also gets the scene's mask
     * (type 50); the portrait ones and 2D dressing list every row as a position, so they get
     * positions only.
     */
    static Reply positions(Call call, boolean withMask) throws IOException {
        int sceneId = call.intParam("pictureid", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MallData.Position position : call.data().scene2d.positions) {
            if (position.sceneId == sceneId && (withMask || position.type != 50)) {
                rows.add(Reply.obj("pictureId", position.pictureId, "pictureName", position.pictureName,
                        "pictureUrl", call.url(position.pictureUrl), "type", position.type,
                        "stretching", position.stretching, "light", 5, "size", position.stretching == 1 ? 10 : 5));
            }
        }
        return Reply.ok("查询成功", rows);
    }

    /**
     * The flower categories offered at position position_name; with a product code, only those
     * holding a flower of that code (Br2DCategoryEntity).
     */
    static Reply flowerCategories(Call call) throws IOException {
        String positionName = call.param("position_name");
        String code = call.param("code");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MallData.FlowerCategory category : call.data().scene2d.flowerCategories) {
            if (category.positionNames.contains(positionName) && (code == null || hasCode(call.data(), category, code))) {
                rows.add(Reply.obj("categoryId", category.categoryId, "categoryName", category.categoryName));
            }
        }
        return Reply.ok("查询成功", rows);
    }

    /**
     * Flowers in one of the categories of categoryIdAnd, offered at position showname, whose name
     * holds the search text name, paged (ImageYjhzPictureLeftEntity).
     */
    static Reply flowers(Call call) throws IOException {
        List<List<String>> groups = idGroups(call, "categoryIdAnd");
        String showname = call.param("showname");
        String name = call.param("name");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MallData.Flower flower : call.data().scene2d.flowers) {
            boolean in = (name == null || flower.picturename.contains(name))
                    && (showname == null || showname.isEmpty()
                        || flowerCategory(call.data(), flower.categoryId).positionNames.contains(showname));
            for (List<String> ids : groups) {
                in &= ids.contains(String.valueOf(flower.categoryId));
            }
            if (in) {
                rows.add(Reply.obj("pictureid", flower.pictureid, "picturename", flower.picturename,
                        "pictureurl", call.url(flower.pictureurl)));
            }
        }
        return Reply.ok("查询成功", call.page().slice(rows));
    }

    /** The full picture of flower pictureid (Image2DShowEntity). */
    static Reply flowerBig(Call call) throws IOException {
        MallData.Flower flower = flower(call.data(), call.intParam("pictureid", 0));
        return Reply.ok("查询成功", call.url(flower.pictureurl));
    }

    /** Flowers as products (patterns) whose name holds goodsname, paged (Image2DHWEntity). */
    static Reply patterns(Call call) throws IOException {
        String goodsname = call.param("goodsname");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MallData.Flower flower : call.data().scene2d.flowers) {
            if (goodsname == null || flower.picturename.contains(goodsname)) {
                rows.add(Reply.obj("goodsId", flower.goodsId, "goodsName", flower.picturename,
                        "pictureUrl", call.url(flower.pictureurl), "pictureid", flower.pictureid));
            }
        }
        return Reply.ok("查询成功", Reply.obj("rows", call.page().slice(rows), "total", rows.size()));
    }

    /**
     * Renders scene_url with each listBeans entry that has a flower_url laid on the position of
     * its material_url (Image2DRenderResultEntity).
     */
    @SuppressWarnings("unchecked")
    static Reply blend(Call call) throws IOException {
        call.identity();
        MallData data = call.data();
        String sceneUrl = call.param("scene_url");
        if (sceneUrl == null || sceneUrl.isEmpty()) {
            return Reply.error("1", "请先选择场景");
        }
        BufferedImage out = canvas(picture(data, sceneUrl));
        List<Map<String, Object>> beans = (List<Map<String, Object>>) call.body().get("listBeans");
        for (Map<String, Object> bean : beans == null ? new ArrayList<Map<String, Object>>() : beans) {
            if (bean.get("flower_url") != null) {
                lay(out, positionByUrl(data, (String) bean.get("material_url")),
                        picture(data, (String) bean.get("flower_url")), number(bean.get("light")), number(bean.get("size")));
            }
        }
        return Reply.ok("渲染成功", Reply.obj("result_img", store(call, out)));
    }

    /**
     * 2D dressing: renders sceneUrl with the pattern goodsitemPId of each materialQcList entry laid
     * on the position materialId (Image2DgetImageEntity: the picture's URL).
     */
    @SuppressWarnings("unchecked")
    static Reply renderScene(Call call) throws IOException {
        call.identity();
        MallData data = call.data();
        String sceneUrl = call.param("sceneUrl");
        if (sceneUrl == null || sceneUrl.isEmpty()) {
            return Reply.error("1", "请先选择场景");
        }
        BufferedImage out = canvas(picture(data, sceneUrl));
        List<Map<String, Object>> materials = (List<Map<String, Object>>) call.body().get("materialQcList");
        for (Map<String, Object> material : materials == null ? new ArrayList<Map<String, Object>>() : materials) {
            MallData.Position position = null;
            for (MallData.Position p : data.scene2d.positions) {
                if (p.pictureId == number(material.get("materialId"))) {
                    position = p;
                }
            }
            if (position == null) {
                return Reply.error("1", "场景中没有这个位置：" + material.get("materialId"));
            }
            MallData.Flower flower = flower(data, number(material.get("goodsitemPId")));
            lay(out, position, picture(data, call.url(flower.pictureurl)), number(material.get("light")), number(material.get("size")));
        }
        return Reply.ok("渲染成功", store(call, out));
    }

    /** Saves picture img_url as the user's scheme img_title of kind module_type. */
    static Reply schemeSave(Call call) throws IOException {
        return saveScheme(call, call.intParam("module_type", 0), call.param("img_title"), call.param("img_url"));
    }

    /** Saves picture pictureurl as the user's 2D scheme picturename. */
    static Reply insertPicture(Call call) throws IOException {
        return saveScheme(call, 3, call.param("picturename"), call.param("pictureurl"));
    }

    private static Reply saveScheme(Call call, int kind, String title, String url) {
        MallData.Identity identity = call.identity();
        if (title == null || title.trim().isEmpty()) {
            return Reply.error("1", "方案名称不能为空");
        }
        if (url == null || url.isEmpty()) {
            return Reply.error("1", "没有可保存的图片");
        }
        String path = url.startsWith(call.url("")) ? url.substring(call.url("").length()) : url;
        call.data().library.addScheme(identity.disinfoid, kind, title.trim(), Collections.singletonList(path));
        return Reply.ok("保存成功", null);
    }

    /** The request's id groups, e.g. categoryIdAnd [{categoryIdOr [..]}], blank ids left out. */
    @SuppressWarnings("unchecked")
    private static List<List<String>> idGroups(Call call, String field) throws IOException {
        List<List<String>> groups = new ArrayList<>();
        List<Map<String, Object>> list = (List<Map<String, Object>>) call.body().get(field);
        for (Map<String, Object> group : list == null ? new ArrayList<Map<String, Object>>() : list) {
            List<String> ids = new ArrayList<>();
            for (Object id : (List<Object>) group.get("categoryIdOr")) {
                if (!String.valueOf(id).trim().isEmpty()) {
                    ids.add(String.valueOf(id).trim());
                }
            }
            groups.add(ids);
        }
        return groups;
    }

    private static boolean anyIn(List<String> values, List<String> ids) {
        for (String value : values) {
            if (ids.contains(value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasCode(MallData data, MallData.FlowerCategory category, String code) {
        for (MallData.Flower flower : data.scene2d.flowers) {
            if (flower.categoryId == category.categoryId && code.equals(flower.code)) {
                return true;
            }
        }
        return false;
    }

    private static MallData.FlowerCategory flowerCategory(MallData data, int categoryId) {
        for (MallData.FlowerCategory category : data.scene2d.flowerCategories) {
            if (category.categoryId == categoryId) {
                return category;
            }
        }
        throw new Reply.Fail(Reply.error("1", "花位分类不存在：" + categoryId));
    }

    private static MallData.Flower flower(MallData data, int pictureid) {
        for (MallData.Flower flower : data.scene2d.flowers) {
            if (flower.pictureid == pictureid) {
                return flower;
            }
        }
        throw new Reply.Fail(Reply.error("404", "花位不存在：" + pictureid));
    }

    private static MallData.Position positionByUrl(MallData data, String url) {
        String path = "files/" + fileName(url);
        for (MallData.Position position : data.scene2d.positions) {
            if (position.pictureUrl.equals(path)) {
                return position;
            }
        }
        throw new Reply.Fail(Reply.error("1", "场景中没有这个位置：" + url));
    }

    private static int number(Object value) {
        return value == null ? 5 : ((Number) value).intValue();
    }

    private static String fileName(String url) {
        int at = url == null ? -1 : url.indexOf("/files/");
        if (at < 0) {
            throw new Reply.Fail(Reply.error("1", "图片不在本服务器：" + url));
        }
        return url.substring(at + "/files/".length());
    }

    /** A picture served under files/ on this server, by its URL. */
    private static BufferedImage picture(MallData data, String url) throws IOException {
        String name = fileName(url);
        byte[] made = data.uploads.get(name);
        if (made != null) {
            return ImageIO.read(new ByteArrayInputStream(made));
        }
        String colour = data.files.getOrDefault(name, data.scene2d.files.get(name));
        if (colour == null) {
            throw new Reply.Fail(Reply.error("404", "图片不存在：" + url));
        }
        BufferedImage image = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, Integer.parseInt(colour, 16));
        return image;
    }

    private static BufferedImage canvas(BufferedImage scene) {
        BufferedImage out = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(scene, 0, 0, WIDTH, HEIGHT, null);
        g.dispose();
        return out;
    }

    /**
     * Tiles the flower over the position, lit by light/5; a tile is size/10 of the position, and
     * every other tile is drawn a little darker so that the tiling (the picture's scale) shows.
     */
    private static void lay(BufferedImage out, MallData.Position position, BufferedImage flower, int light, int size) {
        BufferedImage rgb = new BufferedImage(flower.getWidth(), flower.getHeight(), BufferedImage.TYPE_INT_RGB);
        rgb.createGraphics().drawImage(flower, 0, 0, null);
        float factor = Math.max(0, light) / 5f;
        BufferedImage lit = new RescaleOp(factor, 0, null).filter(rgb, null);
        BufferedImage shaded = new RescaleOp(factor * 0.85f, 0, null).filter(rgb, null);
        int x = (int) (position.x * WIDTH);
        int y = (int) (position.y * HEIGHT);
        int w = (int) (position.w * WIDTH);
        int h = (int) (position.h * HEIGHT);
        int tileW = Math.max(1, w * Math.max(1, Math.min(10, size)) / 10);
        int tileH = Math.max(1, h * Math.max(1, Math.min(10, size)) / 10);
        Graphics2D g = out.createGraphics();
        g.clipRect(x, y, w, h);
        for (int row = 0; y + row * tileH < y + h; row++) {
            for (int col = 0; x + col * tileW < x + w; col++) {
                g.drawImage((row + col) % 2 == 0 ? lit : shaded, x + col * tileW, y + row * tileH, tileW, tileH, null);
            }
        }
        g.setColor(Color.DARK_GRAY);
        g.drawRect(x, y, w - 1, h - 1);
        g.dispose();
    }

    /** Stores the picture under files/ and answers its URL. */
    private static String store(Call call, BufferedImage image) throws IOException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        String name = "render-" + UUID.randomUUID().toString().replace("-", "") + ".png";
        call.data().uploads.put(name, png.toByteArray());
        return call.url("files/" + name);
    }
}
