// Stand-in for the app's server: the picture catalogue that the 2D, 3D, camera, collocation and
// material screens share (category trees by status, pictures and their variants, the places on 2D
// scenes, the users' own materials), the 2D renderer and the scheme save.
package com.mall.server;

import com.google.gson.Gson;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The renderer is a plain stand-in: it draws the scene picture (at least 480 pixels on its longer
 * side) and lays each chosen flower picture, tiled by its size (a tile is 1..10 tenths of the place)
 * and lit by its brightness (5 = as is), on its place's rectangle; every other tile is a little
 * darker so that the tiling shows. The result is stored under files/ and kept in the render history.
 */
class CatalogueHandlers {

    /** The longer side of a rendered picture, at least. */
    private static final int RENDER_SIZE = 480;

    static void register(Map<String, Handler> routes) {
        routes.put("qbb_2D/selectCategory", CatalogueHandlers::categories);
        routes.put("scene_2D/selectCategory", CatalogueHandlers::categories);
        routes.put("d2/selectCategory", CatalogueHandlers::categories);
        routes.put("brCtr/selectAllCategory", CatalogueHandlers::categories);
        routes.put("brCtr/selectOneTouchPictureCJ", CatalogueHandlers::pictures);
        routes.put("brCtr/selectFPicture", CatalogueHandlers::pictures);
        routes.put("brCtr/selectOneTouchPictureSCDetail", CatalogueHandlers::variants);
        routes.put("brCtr/selectBrAllGoodsflowerpositionBig", CatalogueHandlers::flowerBig);
        routes.put("scene_2D/selectScene2DByCategory", CatalogueHandlers::scenes);
        routes.put("qbb_2D/selectScene2DByCategory", CatalogueHandlers::scenes);
        routes.put("scene_2D/selectMaterial2DByScene", CatalogueHandlers::positions);
        routes.put("qbb_2D/selectMaterial2DByScene", CatalogueHandlers::positions);
        routes.put("d2/selectMaterial2DByScene", CatalogueHandlers::positions);
        routes.put("qbb_2D/selectPicture_2DToML", CatalogueHandlers::materials);
        routes.put("scene_2D/selectPicture_2DToML", CatalogueHandlers::materials);
        routes.put("qbb_2D/insertPicture_2DToML", CatalogueHandlers::materialAdd);
        routes.put("d2/insertPicture_2DToML", CatalogueHandlers::materialAdd);
        routes.put("qpCtr/findMaterial", CatalogueHandlers::materialPictures);
        routes.put("render/2d_blend", CatalogueHandlers::blend);
        routes.put("ai/scheme_save", CatalogueHandlers::schemeSave);
    }

    /**
     * The category tree of the request's status (2 when none is sent), each category with its
     * sub-categories under qbbCategoryQrs (Image2DPopEntity, Br2DCategoryEntity,
     * ImageYjhzClassifyEntity). Flower categories (status 4) are narrowed to those holding a flower
     * that suits the place position_name and has the product code, when these are sent.
     */
    static Reply categories(Call call) throws IOException {
        call.identity();
        MallData.Catalogue catalogue = call.data().catalogue;
        int status = call.intParam("status", 2);
        String position = call.param("position_name");
        String code = call.param("code");
        List<MallData.Category> tree = catalogue.tree(status);
        if (status != 4 || empty(position) && empty(code)) {
            return Reply.ok("查询成功", tree);
        }
        List<MallData.Category> list = new ArrayList<>();
        for (MallData.Category category : tree) {
            Set<Integer> ids = below(catalogue, category.categoryId);
            for (MallData.CataloguePicture flower : catalogue.pictures) {
                if (flower.status == 11 && !Collections.disjoint(ids, flower.categoryIds) && suits(flower, position)
                        && (empty(code) || code.equals(flower.code))) {
                    list.add(category);
                    break;
                }
            }
        }
        return Reply.ok("查询成功", list);
    }

    /**
     * Pictures of the request's status (models, not their variants) in every categoryIdAnd group,
     * whose name holds name or keyword and which suit the place showname, paged
     * (ImageYjhzPictureLeftEntity, ImageDeviseSceneListEntity). Without a status (the material
     * centre's system patterns): the flowers, paged with their total (YJMLEntity).
     */
    static Reply pictures(Call call) throws IOException {
        call.identity();
        if (call.param("status") == null) {
            List<MallData.CataloguePicture> flowers = pictures(call, 11, null);
            return Reply.ok("查询成功", Reply.obj("total", flowers.size(), "rows", rows(call, call.page().slice(flowers))));
        }
        return Reply.ok("查询成功", rows(call, call.page().slice(pictures(call, call.intParam("status", 0), call.param("showname")))));
    }

    /** The variants of the model pictureid; a model without variants is its own one (ImageYjhzPictureLeftEntity). */
    static Reply variants(Call call) throws IOException {
        call.identity();
        MallData.CataloguePicture model = picture(call.data(), call.intParam("pictureid", 0));
        List<MallData.CataloguePicture> found = new ArrayList<>();
        for (MallData.CataloguePicture picture : call.data().catalogue.pictures) {
            if (picture.parentid == model.pictureid) {
                found.add(picture);
            }
        }
        return Reply.ok("查询成功", rows(call, found.isEmpty() ? Collections.singletonList(model) : found));
    }

    /** The big picture of the flower pictureid, the one renders use (Image2DShowEntity). */
    static Reply flowerBig(Call call) throws IOException {
        call.identity();
        MallData.CataloguePicture flower = picture(call.data(), call.intParam("pictureid", 0));
        return Reply.ok("查询成功", call.url(flower.big == null ? flower.pictureurl : flower.big));
    }

    /** Scenes and curtain models (status 2 unless sent) in every category group, paged (Image2DSceneEntity). */
    static Reply scenes(Call call) throws IOException {
        call.identity();
        int status = call.intParam("status", 0);
        List<MallData.CataloguePicture> found = pictures(call, status == 0 ? 2 : status, null);
        List<Object> rows = new ArrayList<>();
        for (MallData.CataloguePicture scene : call.page().slice(found)) {
            rows.add(Reply.obj("pictureid", scene.pictureid, "picturename", scene.picturename,
                    "pictureUrl", call.url(scene.pictureurl)));
        }
        return Reply.ok("查询成功", Reply.obj("pageinfo", Reply.obj("total", found.size(), "rows", rows)));
    }

    /**
     * The places of scene pictureid, each with its starting brightness 5 and size (10 when it is
     * stretched, else 5) (Image2DSourceEntity). The 2D scene screens (scene_2D, qbb_2D) also get the
     * scene's mask (type 50) and 2D dressing (d2) its cover (type 27, laid over a material placed by
     * hand) instead.
     */
    static Reply positions(Call call) throws IOException {
        call.identity();
        int sceneId = call.intParam("pictureid", 0);
        boolean dressing = call.route.startsWith("d2/");
        List<Object> rows = new ArrayList<>();
        for (MallData.Position position : call.data().catalogue.positions) {
            if (position.sceneId == sceneId && position.type != (dressing ? 50 : 27)) {
                rows.add(Reply.obj("pictureId", position.pictureId, "pictureName", position.pictureName,
                        "pictureUrl", call.url(position.pictureUrl), "type", position.type,
                        "stretching", position.stretching, "light", 5, "size", position.stretching == 1 ? 10 : 5));
            }
        }
        return Reply.ok("查询成功", rows);
    }

    /** The signed-in identity's own materials, paged with their total (Sceme2DEntity). */
    static Reply materials(Call call) throws IOException {
        List<MallData.CataloguePicture> mine = mine(call);
        return Reply.ok("查询成功", Reply.obj("total", mine.size(), "rows", rows(call, call.page().slice(mine))));
    }

    /** The identity's own materials as pictures to lay on a scene by hand (Image2DMaterialEntity). */
    static Reply materialPictures(Call call) throws IOException {
        List<Object> list = new ArrayList<>();
        for (MallData.CataloguePicture material : mine(call)) {
            list.add(Reply.obj("pictureurl", call.url(material.pictureurl)));
        }
        return Reply.ok("查询成功", list);
    }

    /** Adds picture pictureurl to the identity's own materials, named after its new id. */
    static Reply materialAdd(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        String url = call.param("pictureurl");
        if (empty(url)) {
            return Reply.error("1", "请先上传素材图片");
        }
        List<MallData.CataloguePicture> materials = call.data().catalogue.materials;
        synchronized (materials) {
            MallData.CataloguePicture material = new MallData.CataloguePicture();
            for (MallData.CataloguePicture other : materials) {
                material.pictureid = Math.max(material.pictureid, other.pictureid);
            }
            material.pictureid++;
            material.disinfoid = disinfoid;
            material.picturename = "素材" + material.pictureid;
            material.pictureurl = path(url);
            materials.add(material);
        }
        return Reply.ok("保存成功", null);
    }

    /**
     * Renders scene_url with each listBeans entry that has a flower_url laid on the place of its
     * material_url (a place that is not one of the 2D scenes': the whole picture)
     * (Image2DRenderResultEntity).
     */
    @SuppressWarnings("unchecked")
    static Reply blend(Call call) throws IOException {
        call.identity();
        String sceneUrl = call.param("scene_url");
        if (empty(sceneUrl)) {
            return Reply.error("1", "请先选择场景");
        }
        List<Map<String, Object>> beans = (List<Map<String, Object>>) call.body().get("listBeans");
        if (beans == null || beans.isEmpty()) {
            return Reply.error("1", "请选择花位");
        }
        BufferedImage scene = FileHandlers.imageAt(call, sceneUrl);
        if (scene == null) {
            return Reply.error("1", "场景图片不存在");
        }
        BufferedImage out = canvas(scene);
        for (Map<String, Object> bean : beans) {
            if (bean.get("flower_url") != null) {
                BufferedImage flower = FileHandlers.imageAt(call, (String) bean.get("flower_url"));
                if (flower == null) {
                    return Reply.error("1", "花型图片不存在");
                }
                lay(out, place(call.data(), String.valueOf(bean.get("material_url"))), flower,
                        number(bean.get("light")), number(bean.get("size")));
            }
        }
        return Reply.ok("渲染成功", Reply.obj("result_img", store(call, out)));
    }

    /** Saves picture img_url as the user's scheme img_title of kind module_type. */
    static Reply schemeSave(Call call) throws IOException {
        return save(call, call.intParam("module_type", 0), call.param("img_title"), call.param("img_url"));
    }

    // ------------------------------------------------------------------ shared with the areas

    /** Adds the scheme to the identity's library, its picture kept as a path on this server (files/NAME). */
    static Reply save(Call call, int kind, String title, String url) {
        long disinfoid = call.identity().disinfoid;
        if (title == null || title.trim().isEmpty()) {
            return Reply.error("1", "请输入方案名称");
        }
        if (empty(url)) {
            return Reply.error("1", "请先上传方案图片");
        }
        call.data().library.addScheme(disinfoid, kind, title.trim(), Collections.singletonList(path(url)));
        return Reply.ok("保存成功", null);
    }

    /**
     * Pictures of one status (not variants) in every categoryIdAnd and categoryIdAndtwo group,
     * whose name holds name or keyword and which suit the place position (none: any).
     */
    static List<MallData.CataloguePicture> pictures(Call call, int status, String position) throws IOException {
        MallData.Catalogue catalogue = call.data().catalogue;
        List<List<Integer>> groups = groups(call, "categoryIdAnd");
        groups.addAll(groups(call, "categoryIdAndtwo"));
        String name = empty(call.param("name")) ? call.param("keyword") : call.param("name");
        List<MallData.CataloguePicture> found = new ArrayList<>();
        for (MallData.CataloguePicture picture : catalogue.pictures) {
            if (picture.status == status && picture.parentid == 0 && inGroups(catalogue, picture.categoryIds, groups)
                    && suits(picture, position) && (empty(name) || picture.picturename.contains(name))) {
                found.add(picture);
            }
        }
        return found;
    }

    static MallData.CataloguePicture picture(MallData data, int pictureid) {
        for (MallData.CataloguePicture picture : data.catalogue.pictures) {
            if (picture.pictureid == pictureid) {
                return picture;
            }
        }
        throw new Reply.Fail(Reply.error("1", "图片不存在：" + pictureid));
    }

    /** id and the ids of every category below it. */
    static Set<Integer> below(MallData.Catalogue catalogue, int id) {
        Set<Integer> ids = new HashSet<>();
        ids.add(id);
        for (MallData.Category category : all(catalogue.categories)) {
            if (category.categoryId == id) {
                for (MallData.Category child : all(category.qbbCategoryQrs)) {
                    ids.add(child.categoryId);
                }
            }
        }
        return ids;
    }

    static List<Object> rows(Call call, List<MallData.CataloguePicture> pictures) {
        List<Object> rows = new ArrayList<>();
        for (MallData.CataloguePicture picture : pictures) {
            rows.add(Reply.obj("pictureid", picture.pictureid, "picturename", picture.picturename,
                    "pictureurl", call.url(picture.pictureurl)));
        }
        return rows;
    }

    /** A canvas holding the scene, at least {@link #RENDER_SIZE} pixels on its longer side. */
    static BufferedImage canvas(BufferedImage scene) {
        double scale = Math.max(1, (double) RENDER_SIZE / Math.max(scene.getWidth(), scene.getHeight()));
        BufferedImage out = new BufferedImage((int) Math.round(scene.getWidth() * scale),
                (int) Math.round(scene.getHeight() * scale), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(scene, 0, 0, out.getWidth(), out.getHeight(), null);
        g.dispose();
        return out;
    }

    /**
     * Tiles the flower over the place (x, y, w, h as fractions of the picture), lit by light/5; a
     * tile is size/10 of the place, and every other tile is drawn a little darker.
     */
    static void lay(BufferedImage out, double[] place, BufferedImage flower, int light, int size) {
        BufferedImage rgb = new BufferedImage(flower.getWidth(), flower.getHeight(), BufferedImage.TYPE_INT_RGB);
        rgb.createGraphics().drawImage(flower, 0, 0, null);
        float factor = Math.max(0, light) / 5f;
        BufferedImage lit = new RescaleOp(factor, 0, null).filter(rgb, null);
        BufferedImage shaded = new RescaleOp(factor * 0.85f, 0, null).filter(rgb, null);
        int x = (int) (place[0] * out.getWidth());
        int y = (int) (place[1] * out.getHeight());
        int w = (int) (place[2] * out.getWidth());
        int h = (int) (place[3] * out.getHeight());
        int tileW = Math.max(1, w * Math.max(1, Math.min(10, size)) / 10);
        int tileH = Math.max(1, h * Math.max(1, Math.min(10, size)) / 10);
        Graphics2D g = out.createGraphics();
        g.clipRect(x, y, w, h);
        for (int row = 0; row * tileH < h; row++) {
            for (int col = 0; col * tileW < w; col++) {
                g.drawImage((row + col) % 2 == 0 ? lit : shaded, x + col * tileW, y + row * tileH, tileW, tileH, null);
            }
        }
        g.setColor(Color.DARK_GRAY);
        g.drawRect(x, y, w - 1, h - 1);
        g.dispose();
    }

    /** The rectangle of a 2D scene's place, as fractions of the scene. */
    static double[] place(MallData.Position position) {
        return new double[]{position.x, position.y, position.w, position.h};
    }

    /** Stores the rendered picture under files/, keeps it in the render history and answers its URL. */
    static String store(Call call, BufferedImage image) throws IOException {
        String name = "render-" + UUID.randomUUID().toString().replace("-", "") + ".png";
        call.data().uploads.put(name, FileHandlers.png(image));
        record(call, Collections.singletonList("files/" + name));
        return call.url("files/" + name);
    }

    /** Adds a render of the request's path by the signed-in identity, with the images made (paths). */
    static MallData.Render record(Call call, List<String> images) throws IOException {
        MallData.Render render = new MallData.Render();
        render.disinfoid = call.identity().disinfoid;
        render.route = call.route;
        render.request = new Gson().toJson(call.body());
        render.images.addAll(images);
        List<MallData.Render> renders = call.data().catalogue.renders;
        synchronized (renders) {
            render.id = renders.size() + 1;
            renders.add(render);
        }
        return render;
    }

    static int number(Object value) {
        return value == null ? 5 : ((Number) value).intValue();
    }

    // ------------------------------------------------------------------ helpers

    /** The identity's own materials. */
    private static List<MallData.CataloguePicture> mine(Call call) {
        long disinfoid = call.identity().disinfoid;
        List<MallData.CataloguePicture> mine = new ArrayList<>();
        synchronized (call.data().catalogue.materials) {
            for (MallData.CataloguePicture material : call.data().catalogue.materials) {
                if (material.disinfoid == disinfoid) {
                    mine.add(material);
                }
            }
        }
        return mine;
    }

    /** A picture on this server as its path (files/NAME); other URLs are kept whole. */
    private static String path(String url) {
        int files = url.lastIndexOf("/files/");
        return files < 0 ? url : url.substring(files + 1);
    }

    private static double[] place(MallData data, String materialUrl) {
        for (MallData.Position position : data.catalogue.positions) {
            if (materialUrl.endsWith("/" + position.pictureUrl)) {
                return place(position);
            }
        }
        return new double[]{0, 0, 1, 1};
    }

    private static boolean suits(MallData.CataloguePicture picture, String position) {
        return empty(position) || picture.positions.isEmpty() || picture.positions.contains(position);
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }

    private static List<MallData.Category> all(List<MallData.Category> tree) {
        List<MallData.Category> all = new ArrayList<>();
        for (MallData.Category category : tree) {
            all.add(category);
            all.addAll(all(category.qbbCategoryQrs));
        }
        return all;
    }

    /** The id lists of a group field ([{categoryIdOr: ["3", "7"]}, ...]); entries that are no number are left out. */
    @SuppressWarnings("unchecked")
    static List<List<Integer>> groups(Call call, String field) throws IOException {
        List<List<Integer>> groups = new ArrayList<>();
        Object value = call.body().get(field);
        if (value instanceof List) {
            for (Object group : (List<Object>) value) {
                List<Integer> ids = new ArrayList<>();
                Object or = group instanceof Map ? ((Map<String, Object>) group).get("categoryIdOr") : null;
                if (or instanceof List) {
                    for (Object id : (List<Object>) or) {
                        String text = String.valueOf(id).trim().replaceAll("\\.0$", "");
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
    static boolean inGroups(MallData.Catalogue catalogue, List<Integer> categoryIds, List<List<Integer>> groups) {
        for (List<Integer> group : groups) {
            boolean met = group.isEmpty();
            for (int id : group) {
                met |= !Collections.disjoint(below(catalogue, id), categoryIds);
            }
            if (!met) {
                return false;
            }
        }
        return true;
    }
}
