// Stand-in for the app's server: 3D scene dressing paths (scene categories and scenes, flower
// categories and flowers, one-key change models, uploads, saved 3D schemes) and the render paths.
// The renderer is a plain stand-in: each image it makes is a solid colour composed from the request
// (the scene's or face's colour mixed with the chosen flowers' colours by size, shaded by light).
package com.mall.server;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

class Scene3DHandlers {

    private static final String[] FACES = {"front", "behind", "left", "right", "top", "bottom"};

    static void register(Map<String, Handler> routes) {
        routes.put("qbb_2D/selectCategory", Scene3DHandlers::categories);
        routes.put("brCtr/selectAllCategory", Scene3DHandlers::categories);
        routes.put("dmklCtr/selectDMKL_3D", Scene3DHandlers::scenes);
        routes.put("model_3D/get_scene", Scene3DHandlers::scenesOfCategory);
        routes.put("brCtr/selectFPicture", Scene3DHandlers::flowers);
        routes.put("brCtr/selectFPicture_3D", Scene3DHandlers::flowers3D);
        routes.put("brCtr/selectShowpicture", Scene3DHandlers::flowerShow);
        routes.put("brCtr/selectBrAllGoodsflowerpositionBig", Scene3DHandlers::flowerBig);
        routes.put("brCtr/selectOneTouchPictureCJ", Scene3DHandlers::models);
        routes.put("brCtr/selectOneTouchPictureSCDetail", Scene3DHandlers::modelDetails);
        routes.put("qbb_2D/selectPicture_2DToML", Scene3DHandlers::myPictures);
        routes.put("render/2d_blend", Scene3DHandlers::blend2D);
        routes.put("dmklCtr/addUserScene_2D", Scene3DHandlers::faceScene2D);
        routes.put("render/3d_all", Scene3DHandlers::renderAll3D);
        routes.put("dmklCtr/insertPicture_3D", Scene3DHandlers::insertScheme);
    }

    // ------------------------------------------------------------------ lists

    /**
     * The category tree of the request's status (3 scenes, 4 flowers, 6 one-key models). Flower
     * categories are narrowed to those holding a flower that fits position_name and has the goods
     * code, when these are sent.
     */
    static Reply categories(Call call) throws IOException {
        MallData.Scene3DData d3 = call.data().scene3d;
        List<MallData.Category3D> tree = d3.categories.get(String.valueOf(call.param("status")));
        if (tree == null) {
            return Reply.ok("查询成功", Collections.emptyList());
        }
        String position = call.param("position_name");
        String code = call.param("code");
        if (position == null && code == null) {
            return Reply.ok("查询成功", tree);
        }
        List<MallData.Category3D> list = new ArrayList<>();
        for (MallData.Category3D category : tree) {
            Set<Integer> ids = ids(tree, category.categoryId);
            for (MallData.Flower3D flower : d3.flowers) {
                if (ids.contains(flower.categoryId) && fits(flower, position)
                        && (code == null || code.equals(flower.code))) {
                    list.add(category);
                    break;
                }
            }
        }
        return Reply.ok("查询成功", list);
    }

    /** 3D scenes in every categoryIdAnd and categoryIdAndtwo group (Image3DHZSceneEntity), paged. */
    static Reply scenes(Call call) throws IOException {
        MallData.Scene3DData d3 = call.data().scene3d;
        List<MallData.Category3D> tree = tree(d3, "3");
        List<List<Integer>> groups = groups(call, "categoryIdAnd");
        groups.addAll(groups(call, "categoryIdAndtwo"));
        List<MallData.SceneRow3D> found = new ArrayList<>();
        for (MallData.SceneRow3D scene : d3.scenes) {
            if (inGroups(tree, scene.categoryIds, groups)) {
                found.add(scene);
            }
        }
        return sceneRows(call, call.page().slice(found), found.size());
    }

    /** 3D scenes filed under category_id or below it; all scenes when it is null (Image3DHZSceneEntity). */
    static Reply scenesOfCategory(Call call) throws IOException {
        MallData.Scene3DData d3 = call.data().scene3d;
        String categoryId = call.param("category_id");
        List<MallData.SceneRow3D> found = new ArrayList<>();
        for (MallData.SceneRow3D scene : d3.scenes) {
            if (categoryId == null || !Collections.disjoint(ids(tree(d3, "3"), Integer.parseInt(categoryId)), scene.categoryIds)) {
                found.add(scene);
            }
        }
        return sceneRows(call, found, found.size());
    }

    /** Flowers for a position (showname), by categories and name (ImageYjhzPictureLeftEntity). */
    static Reply flowers(Call call) throws IOException {
        return flowerList(call, call.param("showname"));
    }

    /**
     * Flowers for a whole 3D scene, by categories and name. The 3D screens send the picked
     * category's name as showname; a whole-scene flower is not tied to a position, so it is not a
     * filter here.
     */
    static Reply flowers3D(Call call) throws IOException {
        return flowerList(call, null);
    }

    /** The detail picture of a flower by pictureid (Image2DShowEntity). */
    static Reply flowerShow(Call call) throws IOException {
        MallData.Flower3D flower = flower(call.data(), call.intParam("pictureid", 0));
        return flower == null ? Reply.error("1", "花位不存在") : Reply.ok("查询成功", call.url(flower.show));
    }

    /** The large picture of a flower by pictureid (Image2DShowEntity), the one renders use. */
    static Reply flowerBig(Call call) throws IOException {
        MallData.Flower3D flower = flower(call.data(), call.intParam("pictureid", 0));
        return flower == null ? Reply.error("1", "花位不存在") : Reply.ok("查询成功", call.url(flower.big));
    }

    /**
     * One-key change pictures by categories and name (ImageYjhzPictureLeftEntity): with status 11
     * the flowers (the 3D side dressing screen lists them here), otherwise the one-key models.
     */
    static Reply models(Call call) throws IOException {
        if ("11".equals(call.param("status"))) {
            return flowerList(call, null);
        }
        MallData.Scene3DData d3 = call.data().scene3d;
        List<List<Integer>> groups = groups(call, "categoryIdAnd");
        String name = call.param("name");
        List<Object> list = new ArrayList<>();
        for (MallData.Model3D model : d3.models) {
            if (inGroups(tree(d3, "6"), Collections.singletonList(model.categoryId), groups)
                    && (name == null || model.picturename.contains(name))) {
                list.add(picture(call, model.pictureid, model.picturename, model.pictureurl));
            }
        }
        return Reply.ok("查询成功", call.page().slice(list));
    }

    /** The detail pictures of a one-key model by pictureid (ImageYjhzPictureLeftEntity). */
    static Reply modelDetails(Call call) throws IOException {
        int pictureid = call.intParam("pictureid", 0);
        for (MallData.Model3D model : call.data().scene3d.models) {
            if (model.pictureid == pictureid) {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < model.details.size(); i++) {
                    list.add(picture(call, model.pictureid * 100 + i + 1, model.picturename + (i + 1), model.details.get(i)));
                }
                return Reply.ok("查询成功", list);
            }
        }
        return Reply.error("1", "素材不存在");
    }

    /** The signed-in identity's 2D renders, newest first, paged (Sceme2DEntity). */
    static Reply myPictures(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        List<Object> mine = new ArrayList<>();
        List<MallData.Render3D> renders = call.data().scene3d.renders;
        synchronized (renders) {
            for (MallData.Render3D render : renders) {
                if (render.disinfoid == disinfoid && !render.route.equals("render/3d_all")) {
                    mine.add(0, picture(call, render.id, "效果图" + render.id, render.images.get(0)));
                }
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", mine.size(), "rows", call.page().slice(mine)));
    }

    /** A multipart upload (qpCtr/postfile): the file part is kept under a new name; its URL is the data (UploadImage). */
    static Reply postFile(Call call) throws IOException {
        call.identity();
        String contentType = call.header("Content-Type");
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return Reply.error("1", "请选择要上传的文件");
        }
        byte[] body = call.rawBody();
        byte[] delimiter = ("--" + contentType.substring(at + "boundary=".length())).getBytes(StandardCharsets.UTF_8);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);
        for (int start = indexOf(body, delimiter, 0); start >= 0; ) {
            int next = indexOf(body, delimiter, start + delimiter.length);
            int headStart = start + delimiter.length + 2;
            int contentStart = indexOf(body, headEnd, headStart) + headEnd.length;
            if (next < 0 || contentStart < headEnd.length || contentStart > next) {
                break;
            }
            String head = new String(body, headStart, contentStart - headStart, StandardCharsets.UTF_8);
            int fileName = head.indexOf("filename=\"");
            if (fileName >= 0) {
                String original = head.substring(fileName + 10, head.indexOf('"', fileName + 10));
                String name = "upload-" + UUID.randomUUID().toString().replace("-", "")
                        + original.substring(Math.max(0, original.lastIndexOf('.')));
                byte[] content = new byte[next - 2 - contentStart];
                System.arraycopy(body, contentStart, content, 0, content.length);
                call.data().uploads.put(name, content);
                return Reply.ok("上传成功", call.url("files/" + name));
            }
            start = next;
        }
        return Reply.error("1", "请选择要上传的文件");
    }

    // ------------------------------------------------------------------ renders

    /**
     * 2D blend of a scene picture: the scene's colour mixed with each position's flower by its
     * size and shaded by its light (Image2DRenderResultEntity).
     */
    static Reply blend2D(Call call) throws IOException {
        Blend2D request = as(call, Blend2D.class);
        if (request.listBeans == null || request.listBeans.isEmpty()) {
            return Reply.error("1", "请选择花位");
        }
        int colour = colourOf(call, request.scene_url);
        for (Blend2D.Bean bean : request.listBeans) {
            colour = shade(mix(colour, colourOf(call, bean.flower_url), bean.size), bean.light);
        }
        String path = image(call, "render/2d_blend", colour);
        return Reply.ok("渲染成功", Reply.obj("result_img", call.url(path)));
    }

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
            MallData.Flower3D flower = flower(call.data(), material.goodsitemPId);
            if (flower == null) {
                return Reply.error("1", "花位不存在");
            }
            colour = shade(mix(colour, colourOf(call, call.url(flower.big)), material.size), material.light);
        }
        return Reply.ok("生成成功", call.url(image(call, "dmklCtr/addUserScene_2D", colour)));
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
        String[] made = images(call, "render/3d_all", colours);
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

    /** Render requests as the app sends them. */
    static class Blend2D {
        String scene_url;
        List<Bean> listBeans;

        static class Bean {
            String flower_url;
            int light = 5;
            int size = 5;
        }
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

    private static List<MallData.Category3D> tree(MallData.Scene3DData d3, String status) {
        List<MallData.Category3D> tree = d3.categories.get(status);
        return tree == null ? Collections.emptyList() : tree;
    }

    /** id and the ids of every category below it in the tree. */
    private static Set<Integer> ids(List<MallData.Category3D> tree, int id) {
        Set<Integer> ids = new HashSet<>();
        ids.add(id);
        for (MallData.Category3D category : all(tree)) {
            if (category.categoryId == id) {
                for (MallData.Category3D below : all(category.qbbCategoryQrs)) {
                    ids.add(below.categoryId);
                }
            }
        }
        return ids;
    }

    private static List<MallData.Category3D> all(List<MallData.Category3D> tree) {
        List<MallData.Category3D> all = new ArrayList<>();
        for (MallData.Category3D category : tree) {
            all.add(category);
            all.addAll(all(category.qbbCategoryQrs));
        }
        return all;
    }

    /** The id lists of a group field ([{categoryIdOr: ["3", "7"]}, ...]); entries that are no number are left out. */
    @SuppressWarnings("unchecked")
    private static List<List<Integer>> groups(Call call, String field) throws IOException {
        List<List<Integer>> groups = new ArrayList<>();
        Object value = call.body().get(field);
        if (value instanceof List) {
            for (Object group : (List<Object>) value) {
                List<Integer> ids = new ArrayList<>();
                Object or = group instanceof Map ? ((Map<String, Object>) group).get("categoryIdOr") : null;
                if (or instanceof List) {
                    for (Object id : (List<Object>) or) {
                        String text = String.valueOf(id).trim();
                        if (text.matches("\\d+")) {
                            ids.add(Integer.parseInt(text));
                        }
                    }
                }
                groups.add(ids);
            }
        }
        return groups;
    }

    /** Whether the categories meet every group (one of its ids or a category below it); an empty group asks nothing. */
    private static boolean inGroups(List<MallData.Category3D> tree, List<Integer> categoryIds, List<List<Integer>> groups) {
        for (List<Integer> group : groups) {
            boolean met = group.isEmpty();
            for (int id : group) {
                met |= !Collections.disjoint(ids(tree, id), categoryIds);
            }
            if (!met) {
                return false;
            }
        }
        return true;
    }

    private static boolean fits(MallData.Flower3D flower, String position) {
        return position == null || position.isEmpty() || flower.positions.isEmpty() || flower.positions.contains(position);
    }

    private static Reply flowerList(Call call, String position) throws IOException {
        MallData.Scene3DData d3 = call.data().scene3d;
        List<List<Integer>> groups = groups(call, "categoryIdAnd");
        String name = call.param("name");
        List<Object> list = new ArrayList<>();
        for (MallData.Flower3D flower : d3.flowers) {
            if (inGroups(tree(d3, "4"), Collections.singletonList(flower.categoryId), groups) && fits(flower, position)
                    && (name == null || flower.picturename.contains(name))) {
                list.add(picture(call, flower.pictureid, flower.picturename, flower.pictureurl));
            }
        }
        return Reply.ok("查询成功", call.page().slice(list));
    }

    private static MallData.Flower3D flower(MallData data, int pictureid) {
        for (MallData.Flower3D flower : data.scene3d.flowers) {
            if (flower.pictureid == pictureid) {
                return flower;
            }
        }
        return null;
    }

    private static Map<String, Object> picture(Call call, int pictureid, String picturename, String path) {
        return Reply.obj("pictureid", pictureid, "picturename", picturename,
                "pictureurl", path.startsWith("http") ? path : call.url(path));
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
    private static String[] images(Call call, String route, int[] colours) throws IOException {
        MallData.Render3D render = new MallData.Render3D();
        render.disinfoid = call.identity().disinfoid;
        render.route = route;
        render.request = new Gson().toJson(call.body());
        List<MallData.Render3D> renders = call.data().scene3d.renders;
        synchronized (renders) {
            render.id = renders.size() + 1;
            for (int i = 0; i < colours.length; i++) {
                String name = "render-" + render.id + "-" + (i + 1) + ".png";
                call.data().scene3d.files.put(name, String.format("%06X", colours[i] & 0xFFFFFF));
                render.images.add("files/" + name);
            }
            renders.add(render);
        }
        return render.images.toArray(new String[0]);
    }

    private static String image(Call call, String route, int colour) throws IOException {
        return images(call, route, new int[]{colour})[0];
    }

    /**
     * The colour of a picture this server handed out: its seeded or rendered colour, the mean colour
     * of an uploaded picture; any other address gets a colour made from its text.
     */
    static int colourOf(Call call, String url) throws IOException {
        String name = url == null || !url.contains("/files/") ? null : url.substring(url.indexOf("/files/") + 7);
        if (name != null) {
            String colour = call.data().files.get(name);
            if (colour == null) {
                colour = call.data().scene3d.files.get(name);
            }
            if (colour != null) {
                return Integer.parseInt(colour, 16);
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
