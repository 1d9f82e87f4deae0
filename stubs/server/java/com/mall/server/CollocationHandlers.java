// Stand-in for the app's server: the collocation editor's paths (搭配制作): category trees, curtain models
// and their positions, finished curtains, flower patterns, scenes, the 2D blend renderer, file uploads
// and the scheme saves, on the stored collocation lists.
package com.mall.server;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class CollocationHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("scene_2D/selectCategory", CollocationHandlers::selectCategory);
        routes.put("qbb_2D/selectCategory", CollocationHandlers::selectCategory);
        routes.put("brCtr/selectAllCategory", CollocationHandlers::selectAllCategory);
        routes.put("scene_2D/selectScene2DByCategory", CollocationHandlers::models);
        routes.put("qbb_2D/selectScene2DByCategory", CollocationHandlers::models);
        routes.put("scene_2D/selectMaterial2DByScene", CollocationHandlers::positions);
        routes.put("qbb_2D/selectMaterial2DByScene", CollocationHandlers::positions);
        routes.put("brCtr/selectOneTouchPictureCJ", CollocationHandlers::curtains);
        routes.put("brCtr/selectOneTouchPictureSCDetail", CollocationHandlers::curtainVariants);
        routes.put("brCtr/selectFPicture", CollocationHandlers::flowers);
        routes.put("brCtr/selectBrAllGoodsflowerpositionBig", CollocationHandlers::flowerBig);
        routes.put("render/2d_blend", CollocationHandlers::blend);
        routes.put("collocation_make/list", CollocationHandlers::scenes);
        routes.put("collocation_make/save_scheme", CollocationHandlers::saveCollocationScheme);
        routes.put("ai/scheme_save", CollocationHandlers::saveScheme);
        routes.put("qpCtr/postfile", FileHandlers::upload);
        routes.put("file/upload_one", FileHandlers::upload);
        // Pictures the app names on its own asset hosts: a new layer's placeholder and the blank cover.
        routes.put("index_picture/KBZUum3ZVz.png", call -> asset("BDC3C7_300x400"));
        routes.put("collocation_make/9a3a25631bf949c1862a392f19b81d42.png", call -> asset("FFFFFF00_800x800"));
    }

    /** The category trees of the request's status (Image2DPopEntity). */
    static Reply selectCategory(Call call) throws IOException {
        call.identity();
        return Reply.ok("查询成功", categories(call, call.intParam("status", 0), null));
    }

    /**
     * status 6: finished curtain and material trees (Image2DPopEntity); status 4: the flower
     * categories suiting the position position_name (Br2DCategoryEntity).
     */
    static Reply selectAllCategory(Call call) throws IOException {
        call.identity();
        return Reply.ok("查询成功", categories(call, call.intParam("status", 0), call.param("position_name")));
    }

    private static List<Object> categories(Call call, int status, String positionName) {
        List<Object> list = new ArrayList<>();
        for (MallData.CollocationCategory category : call.data().collocation.categories) {
            if (category.status != status || positionName != null && !category.position_names.contains(positionName)) {
                continue;
            }
            List<Object> children = new ArrayList<>();
            for (MallData.CollocationCategory child : category.children) {
                children.add(Reply.obj("categoryId", String.valueOf(child.categoryId),
                        "categoryName", child.categoryName,
                        "qbbCategoryQrs", new ArrayList<>()));
            }
            list.add(Reply.obj("categoryId", category.categoryId,
                    "categoryName", category.categoryName,
                    "qbbCategoryQrs", children));
        }
        return list;
    }

    /** Curtain models of the request's categories, paged (Image2DSceneEntity). */
    static Reply models(Call call) throws IOException {
        call.identity();
        List<MallData.CollocationPicture> found = inCategories(call, call.data().collocation.models);
        List<Object> rows = new ArrayList<>();
        for (MallData.CollocationPicture model : call.page().slice(found)) {
            rows.add(Reply.obj("pictureid", model.pictureid,
                    "picturename", model.picturename,
                    "pictureUrl", call.url(model.url)));
        }
        return Reply.ok("查询成功", Reply.obj("pageinfo", Reply.obj("total", found.size(), "rows", rows)));
    }

    /** The positions of the model pictureid, with light and size at their middle value 5 (Image2DSourceEntity). */
    static Reply positions(Call call) throws IOException {
        call.identity();
        String modelId = call.param("pictureid");
        List<Object> list = new ArrayList<>();
        for (MallData.CollocationPosition position : call.data().collocation.positions) {
            if (String.valueOf(position.modelId).equals(modelId)) {
                list.add(Reply.obj("pictureId", position.pictureId,
                        "pictureName", position.pictureName,
                        "pictureUrl", call.url(position.url),
                        "type", position.type,
                        "light", 5,
                        "size", 5));
            }
        }
        return Reply.ok("查询成功", list);
    }

    /** Finished curtains and materials of the request's categories, paged (ImageYjhzPictureLeftEntity). */
    static Reply curtains(Call call) throws IOException {
        call.identity();
        return Reply.ok("查询成功", pictures(call, call.page().slice(inCategories(call, call.data().collocation.curtains))));
    }

    /** The variants of the finished curtain pictureid (ImageYjhzPictureLeftEntity). */
    static Reply curtainVariants(Call call) throws IOException {
        call.identity();
        String id = call.param("pictureid");
        for (MallData.CollocationPicture curtain : call.data().collocation.curtains) {
            if (String.valueOf(curtain.pictureid).equals(id)) {
                return Reply.ok("查询成功", pictures(call, curtain.variants));
            }
        }
        return Reply.error("1", "商品不存在");
    }

    /**
     * Flower patterns of the request's categories that suit the position showname and whose name
     * holds the search text name, paged (ImageYjhzPictureLeftEntity).
     */
    static Reply flowers(Call call) throws IOException {
        call.identity();
        String position = call.param("showname");
        String name = call.param("name") == null ? "" : call.param("name");
        List<MallData.CollocationPicture> found = new ArrayList<>();
        for (MallData.CollocationPicture flower : inCategories(call, call.data().collocation.flowers)) {
            if ((position == null || flower.position_names.contains(position)) && flower.picturename.contains(name)) {
                found.add(flower);
            }
        }
        return Reply.ok("查询成功", pictures(call, call.page().slice(found)));
    }

    /** The big picture of the flower pattern pictureid (Image2DShowEntity). */
    static Reply flowerBig(Call call) throws IOException {
        call.identity();
        String id = call.param("pictureid");
        for (MallData.CollocationPicture flower : call.data().collocation.flowers) {
            if (String.valueOf(flower.pictureid).equals(id)) {
                return Reply.ok("查询成功", call.url(flower.big_url));
            }
        }
        return Reply.error("1", "花型不存在");
    }

    /**
     * The renderer: the model picture scene_url with each chosen flower tiled over its position
     * (tile size from size, 5 = half the position's shorter side; brightness from light, 5 =
     * unchanged), stored as a new file (Image2DRenderResultEntity).
     */
    @SuppressWarnings("unchecked")
    static Reply blend(Call call) throws IOException {
        call.identity();
        MallData data = call.data();
        BufferedImage scene = FileHandlers.imageAt(call, call.param("scene_url"));
        if (scene == null) {
            return Reply.error("1", "场景图片不存在");
        }
        BufferedImage out = new BufferedImage(scene.getWidth(), scene.getHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.drawImage(scene, 0, 0, null);
        List<Map<String, Object>> beans = (List<Map<String, Object>>) call.body().get("listBeans");
        for (Map<String, Object> bean : beans == null ? new ArrayList<Map<String, Object>>() : beans) {
            BufferedImage flower = FileHandlers.imageAt(call, (String) bean.get("flower_url"));
            if (flower == null) {
                return Reply.error("1", "花型图片不存在");
            }
            double[] part = {0, 0, 1, 1};
            for (MallData.CollocationPosition position : data.collocation.positions) {
                if (String.valueOf(bean.get("material_url")).endsWith("/" + position.url)) {
                    part = new double[]{position.x, position.y, position.w, position.h};
                }
            }
            int x = (int) (part[0] * out.getWidth());
            int y = (int) (part[1] * out.getHeight());
            int w = (int) (part[2] * out.getWidth());
            int h = (int) (part[3] * out.getHeight());
            int tile = Math.max(4, (int) (Math.min(w, h) * number(bean.get("size"), 5) / 10));
            float light = (float) number(bean.get("light"), 5) / 5f;
            BufferedImage lit = new BufferedImage(flower.getWidth(), flower.getHeight(), BufferedImage.TYPE_INT_ARGB);
            lit.getGraphics().drawImage(flower, 0, 0, null);
            lit = new RescaleOp(new float[]{light, light, light, 1f}, new float[4], null).filter(lit, null);
            Image scaled = lit.getScaledInstance(tile, tile, Image.SCALE_SMOOTH);
            g.setClip(x, y, w, h);
            for (int ty = y; ty < y + h; ty += tile) {
                for (int tx = x; tx < x + w; tx += tile) {
                    g.drawImage(scaled, tx, ty, null);
                }
            }
            g.setClip(null);
        }
        g.dispose();
        String name = "render-" + UUID.randomUUID().toString().replace("-", "") + ".png";
        data.uploads.put(name, FileHandlers.png(out));
        return Reply.ok("渲染成功", Reply.obj("result_img", call.url("files/" + name)));
    }

    /** The scenes of the category category_id or of its children, paged (ImageMakeListEntity). */
    static Reply scenes(Call call) throws IOException {
        call.identity();
        String id = call.param("category_id");
        List<MallData.CollocationScene> found = new ArrayList<>();
        for (MallData.CollocationScene scene : call.data().collocation.scenes) {
            if (String.valueOf(scene.category_id).equals(id) || String.valueOf(parentOf(call, scene.category_id)).equals(id)) {
                found.add(scene);
            }
        }
        List<Object> list = new ArrayList<>();
        for (MallData.CollocationScene scene : call.page().slice(found)) {
            list.add(Reply.obj("id", scene.id,
                    "title", scene.title,
                    "img_background", call.url(scene.img_background),
                    "img_cover", call.url(scene.img_cover)));
        }
        return Reply.ok("查询成功", Reply.obj("total", found.size(), "list", list));
    }

    /** ai/scheme_save: img_url and img_title -> a new scheme of the kind module_type (RequestEntity). */
    static Reply saveScheme(Call call) throws IOException {
        return save(call, call.intParam("module_type", 0), call.param("img_url"), call.param("img_title"));
    }

    /** collocation_make/save_scheme: pictureurl and picturename -> a new collocation scheme, kind 5 (RequestEntity). */
    static Reply saveCollocationScheme(Call call) throws IOException {
        return save(call, 5, call.param("pictureurl"), call.param("picturename"));
    }

    /** Adds the scheme to the identity's library, its picture kept as a path on this server (files/NAME). */
    private static Reply save(Call call, int kind, String imgUrl, String title) {
        long disinfoid = call.identity().disinfoid;
        if (imgUrl == null || imgUrl.isEmpty()) {
            return Reply.error("1", "请先上传方案图片");
        }
        if (title == null || title.trim().isEmpty()) {
            return Reply.error("1", "请输入方案名称");
        }
        int files = imgUrl.lastIndexOf("/files/");
        String path = files < 0 ? imgUrl : imgUrl.substring(files + 1);
        call.data().library.addScheme(disinfoid, kind, title.trim(), Collections.singletonList(path));
        return Reply.ok("保存成功", null);
    }

    /**
     * The pictures whose category is in every categoryIdAnd group's categoryIdOr list of the
     * request (Image2DSceneRequestEntity).
     */
    @SuppressWarnings("unchecked")
    private static List<MallData.CollocationPicture> inCategories(Call call, List<MallData.CollocationPicture> all) throws IOException {
        List<Map<String, Object>> groups = (List<Map<String, Object>>) call.body().get("categoryIdAnd");
        List<MallData.CollocationPicture> found = new ArrayList<>();
        for (MallData.CollocationPicture picture : all) {
            boolean in = true;
            for (Map<String, Object> group : groups == null ? new ArrayList<Map<String, Object>>() : groups) {
                List<Object> ids = (List<Object>) group.get("categoryIdOr");
                in &= ids != null && ids.contains(String.valueOf(picture.categoryId));
            }
            if (in) {
                found.add(picture);
            }
        }
        return found;
    }

    private static List<Object> pictures(Call call, List<MallData.CollocationPicture> pictures) {
        List<Object> list = new ArrayList<>();
        for (MallData.CollocationPicture picture : pictures) {
            list.add(Reply.obj("pictureid", picture.pictureid,
                    "picturename", picture.picturename,
                    "pictureurl", call.url(picture.url)));
        }
        return list;
    }

    private static Integer parentOf(Call call, int categoryId) {
        for (MallData.CollocationCategory category : call.data().collocation.categories) {
            for (MallData.CollocationCategory child : category.children) {
                if (child.categoryId == categoryId) {
                    return category.categoryId;
                }
            }
        }
        return null;
    }

    private static double number(Object value, double otherwise) {
        return value instanceof Number ? ((Number) value).doubleValue() : otherwise;
    }

    private static Reply asset(String colour) throws IOException {
        return Reply.bytes("image/png", FileHandlers.png(FileHandlers.solid(colour)));
    }
}
