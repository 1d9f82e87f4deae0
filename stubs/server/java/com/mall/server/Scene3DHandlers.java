// Stand-in for the app's server: 3D scene dressing's own paths (3D scenes filed under the
// catalogue's status-3 tree, the flowers for a whole scene, saved 3D schemes) and the 3D render paths.
// The renderer is a plain stand-in: each image it makes is a solid colour composed from the request
// (the scene's or face's colour mixed with the chosen flowers' colours by size, shaded by light).
package com.mall.server;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class Scene3DHandlers {

    private static final String[] FACES = {"front", "behind", "left", "right", "top", "bottom"};

    static void register(Map<String, Handler> routes) {
        routes.put("dmklCtr/selectDMKL_3D", Scene3DHandlers::scenes);
        routes.put("model_3D/get_scene", Scene3DHandlers::scenesOfCategory);
        routes.put("brCtr/selectFPicture_3D", Scene3DHandlers::flowers3D);
        routes.put("brCtr/selectShowpicture", Scene3DHandlers::flowerShow);
        routes.put("dmklCtr/addUserScene_2D", Scene3DHandlers::faceScene2D);
        routes.put("render/3d_all", Scene3DHandlers::renderAll3D);
        routes.put("dmklCtr/insertPicture_3D", Scene3DHandlers::insertScheme);
    }

    // ------------------------------------------------------------------ lists

    /** 3D scenes in every categoryIdAnd and categoryIdAndtwo group (Image3DHZSceneEntity), paged. */
    static Reply scenes(Call call) throws IOException {
        List<List<Integer>> groups = CatalogueHandlers.groups(call, "categoryIdAnd");
        groups.addAll(CatalogueHandlers.groups(call, "categoryIdAndtwo"));
        List<MallData.SceneRow3D> found = new ArrayList<>();
        for (MallData.SceneRow3D scene : call.data().scene3d.scenes) {
            if (CatalogueHandlers.inGroups(call.data().catalogue, scene.categoryIds, groups)) {
                found.add(scene);
            }
        }
        return sceneRows(call, call.page().slice(found), found.size());
    }

    /** 3D scenes filed under category_id or below it; all scenes when it is null (Image3DHZSceneEntity). */
    static Reply scenesOfCategory(Call call) throws IOException {
        String categoryId = call.param("category_id");
        List<MallData.SceneRow3D> found = new ArrayList<>();
        for (MallData.SceneRow3D scene : call.data().scene3d.scenes) {
            if (categoryId == null || !Collections.disjoint(
                    CatalogueHandlers.below(call.data().catalogue, Integer.parseInt(categoryId)), scene.categoryIds)) {
                found.add(scene);
            }
        }
        return sceneRows(call, found, found.size());
    }

    /**
     * Flowers for a whole 3D scene, by categories and name. The 3D screens send the picked
     * category's name as showname; a whole-scene flower is not tied to a position, so it is not a
     * filter here.
     */
    static Reply flowers3D(Call call) throws IOException {
        return Reply.ok("查询成功", CatalogueHandlers.rows(call,
                call.page().slice(CatalogueHandlers.pictures(call, 11, null))));
    }

    /** The detail picture of a flower by pictureid (Image2DShowEntity). */
    static Reply flowerShow(Call call) throws IOException {
        MallData.CataloguePicture flower = CatalogueHandlers.picture(call.data(), call.intParam("pictureid", 0));
        return Reply.ok("查询成功", call.url(flower.show == null ? flower.pictureurl : flower.show));
    }

    // ------------------------------------------------------------------ renders

    /**
     * One face of a 3D scene dressed with flowers on its positions (goodsitemPId = flower id),
     * each by its size and light (Image2DgetImageEntity: the picture's URL).
     */
    static Reply faceScene2D(Call call) throws IOException {
        FaceScene request = as(call, FaceScene.class);
        if (request.dmlkPicture3ds == null || request.dmlkPicture3ds.isEmpty()) {
            return Reply.error("1", "请选择花位");
        }
        int colour = colourOf(call, request.sceneUrl);
        for (FaceScene.Material material : request.dmlkPicture3ds) {
            MallData.CataloguePicture flower = CatalogueHandlers.picture(call.data(), material.goodsitemPId);
            String big = flower.big == null ? flower.pictureurl : flower.big;
            colour = shade(mix(colour, colourOf(call, call.url(big)), material.size), material.light);
        }
        return Reply.ok("生成成功", call.url(image(call, colour)));
    }

    /**
     * The whole 3D scene d3_id dressed with one flower: every face's colour mixed with the flower's
     * by size and shaded by light; the answer is the scene with its six new faces
     * (Image3DAllRenderResultEntity).
     */
    static Reply renderAll3D(Call call) throws IOException {
        MallData.SceneRow3D scene = null;
        for (MallData.SceneRow3D row : call.data().scene3d.scenes) {
            if (String.valueOf(row.qbbpicture3did).equals(call.param("d3_id"))) {
                scene = row;
            }
        }
        if (scene == null) {
            return Reply.error("1", "场景不存在");
        }
        String flowerUrl = call.param("flower_url");
        if (flowerUrl == null || flowerUrl.isEmpty()) {
            return Reply.error("1", "请选择花位");
        }
        int flower = colourOf(call, flowerUrl);
        int size = call.intParam("size", 5);
        int light = call.intParam("light", 5);
        int[] colours = new int[FACES.length];
        String[] paths = faces(scene);
        for (int i = 0; i < FACES.length; i++) {
            colours[i] = shade(mix(colourOf(call, call.url(paths[i])), flower, size), light);
        }
        String[] made = images(call, colours);
        return Reply.ok("渲染成功", sceneJson(call, scene, made));
    }

    /** Saves a 3D scheme: a name, the scene and its (dressed) faces (RequestEntity). */
    static Reply insertScheme(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        MallData.Scheme3D scheme = as(call, MallData.Scheme3D.class);
        if (scheme.name == null || scheme.name.trim().isEmpty()) {
            return Reply.error("1", "请输入方案名称");
        }
        boolean known = false;
        for (MallData.SceneRow3D scene : call.data().scene3d.scenes) {
            known |= scene.pictureid == scheme.pictureid;
        }
        if (!known) {
            return Reply.error("1", "场景不存在");
        }
        scheme.disinfoid = disinfoid;
        List<MallData.Scheme3D> schemes = call.data().scene3d.schemes;
        synchronized (schemes) {
            scheme.id = schemes.size() + 1;
            schemes.add(scheme);
        }
        return Reply.ok("保存成功", null);
    }

    static class FaceScene {
        String sceneUrl;
        List<Material> dmlkPicture3ds;

        static class Material {
            int goodsitemPId;
            int light = 5;
            int size = 5;
        }
    }

    // ------------------------------------------------------------------ helpers

    private static <T> T as(Call call, Class<T> type) throws IOException {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(call.body()), type);
    }

    private static String[] faces(MallData.SceneRow3D scene) {
        return new String[]{scene.front, scene.behind, scene.left, scene.right, scene.top, scene.bottom};
    }

    private static Reply sceneRows(Call call, List<MallData.SceneRow3D> scenes, int total) {
        List<Object> rows = new ArrayList<>();
        for (MallData.SceneRow3D scene : scenes) {
            rows.add(sceneJson(call, scene, faces(scene)));
        }
        return Reply.ok("查询成功", Reply.obj("total", total, "rows", rows));
    }

    /** A scene as Image3DHZSceneEntity's row, with the given face pictures (paths). */
    private static Map<String, Object> sceneJson(Call call, MallData.SceneRow3D scene, String[] faces) {
        List<List<MallData.Position3D>> positions = Arrays.asList(
                scene.frontm, scene.behindm, scene.leftm, scene.rightm, scene.topm, scene.bottomm);
        Map<String, Object> row = Reply.obj("pictureid", scene.pictureid, "qbbpicture3did", scene.qbbpicture3did);
        for (int i = 0; i < FACES.length; i++) {
            row.put(FACES[i], call.url(faces[i]));
        }
        for (int i = 0; i < FACES.length; i++) {
            List<Object> list = new ArrayList<>();
            for (MallData.Position3D position : positions.get(i)) {
                list.add(Reply.obj("id", position.id, "name", position.name, "url", call.url(position.url)));
            }
            row.put(FACES[i] + "m", list);
        }
        return row;
    }

    /** Makes one image per colour (served under files/), keeps the render in the history and gives the paths. */
    private static String[] images(Call call, int[] colours) throws IOException {
        List<String> paths = new ArrayList<>();
        for (int colour : colours) {
            String name = "render-" + UUID.randomUUID().toString().replace("-", "") + ".png";
            call.data().catalogue.files.put(name, String.format("%06X", colour & 0xFFFFFF));
            paths.add("files/" + name);
        }
        return CatalogueHandlers.record(call, paths).images.toArray(new String[0]);
    }

    private static String image(Call call, int colour) throws IOException {
        return images(call, new int[]{colour})[0];
    }

    /**
     * The colour of a picture this server handed out: its seeded or rendered colour, the mean colour
     * of an uploaded picture; any other address gets a colour made from its text.
     */
    static int colourOf(Call call, String url) throws IOException {
        String name = url == null || !url.contains("/files/") ? null : url.substring(url.indexOf("/files/") + 7);
        if (name != null) {
            String colour = FileHandlers.colour(call.data(), name);
            if (colour != null) {
                return Integer.parseInt(colour.substring(0, 6), 16);
            }
            byte[] bytes = call.data().uploads.get(name);
            BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            if (image != null) {
                long r = 0, g = 0, b = 0;
                for (int y = 0; y < image.getHeight(); y++) {
                    for (int x = 0; x < image.getWidth(); x++) {
                        int rgb = image.getRGB(x, y);
                        r += rgb >> 16 & 0xFF;
                        g += rgb >> 8 & 0xFF;
                        b += rgb & 0xFF;
                    }
                }
                long n = (long) image.getWidth() * image.getHeight();
                return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
            }
        }
        return String.valueOf(url).hashCode() & 0xFFFFFF;
    }

    /** base mixed with over by size/10 (size 0..10). */
    static int mix(int base, int over, int size) {
        double w = Math.max(0, Math.min(10, size)) / 10.0;
        int r = (int) Math.round((base >> 16 & 0xFF) * (1 - w) + (over >> 16 & 0xFF) * w);
        int g = (int) Math.round((base >> 8 & 0xFF) * (1 - w) + (over >> 8 & 0xFF) * w);
        int b = (int) Math.round((base & 0xFF) * (1 - w) + (over & 0xFF) * w);
        return r << 16 | g << 8 | b;
    }

    /** colour shaded by light/5 (5 leaves it as it is, 0 is black, 10 twice as bright). */
    static int shade(int colour, int light) {
        double f = Math.max(0, light) / 5.0;
        int r = (int) Math.min(255, Math.round((colour >> 16 & 0xFF) * f));
        int g = (int) Math.min(255, Math.round((colour >> 8 & 0xFF) * f));
        int b = (int) Math.min(255, Math.round((colour & 0xFF) * f));
        return r << 16 | g << 8 | b;
    }
}
