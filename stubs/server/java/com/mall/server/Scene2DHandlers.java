// Stand-in for the app's server: 2D dressing's own paths (its patterns, its renderer) and the 2D
// scheme save, on the catalogue's scenes, places and flowers.
package com.mall.server;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Scene2DHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("d2/selectAllGoodsflowerposition", Scene2DHandlers::patterns);
        routes.put("d2/addUserScene_2D", Scene2DHandlers::renderScene);
        routes.put("d2/insertPicture_2D", Scene2DHandlers::insertPicture);
        routes.put("qbb_2D/insertPicture_2D", Scene2DHandlers::insertPicture);
    }

    /** Flowers as products (patterns) whose name holds goodsname, paged (Image2DHWEntity). */
    static Reply patterns(Call call) throws IOException {
        call.identity();
        String goodsname = call.param("goodsname");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (MallData.CataloguePicture flower : call.data().catalogue.pictures) {
            if (flower.status == 11 && (goodsname == null || flower.picturename.contains(goodsname))) {
                rows.add(Reply.obj("goodsId", flower.goodsId, "goodsName", flower.picturename,
                        "pictureUrl", call.url(flower.pictureurl), "pictureid", flower.pictureid));
            }
        }
        return Reply.ok("查询成功", Reply.obj("rows", call.page().slice(rows), "total", rows.size()));
    }

    /**
     * 2D dressing: renders sceneUrl with the pattern goodsitemPId of each materialQcList entry laid
     * on the place materialId (Image2DgetImageEntity: the picture's URL).
     */
    @SuppressWarnings("unchecked")
    static Reply renderScene(Call call) throws IOException {
        call.identity();
        MallData data = call.data();
        BufferedImage scene = FileHandlers.imageAt(call, call.param("sceneUrl"));
        if (scene == null) {
            return Reply.error("1", "请先选择场景");
        }
        BufferedImage out = CatalogueHandlers.canvas(scene);
        List<Map<String, Object>> materials = (List<Map<String, Object>>) call.body().get("materialQcList");
        for (Map<String, Object> material : materials == null ? new ArrayList<Map<String, Object>>() : materials) {
            MallData.Position position = null;
            for (MallData.Position p : data.catalogue.positions) {
                if (p.pictureId == CatalogueHandlers.number(material.get("materialId"))) {
                    position = p;
                }
            }
            if (position == null) {
                return Reply.error("1", "场景中没有这个位置：" + material.get("materialId"));
            }
            MallData.CataloguePicture flower = CatalogueHandlers.picture(data, CatalogueHandlers.number(material.get("goodsitemPId")));
            CatalogueHandlers.lay(out, CatalogueHandlers.place(position), FileHandlers.imageAt(call, call.url(flower.pictureurl)),
                    CatalogueHandlers.number(material.get("light")), CatalogueHandlers.number(material.get("size")));
        }
        return Reply.ok("渲染成功", CatalogueHandlers.store(call, out));
    }

    /**
     * Saves picture pictureurl as the user's 2D scheme picturename; with a pictureid (素材中心's
     * rename), names that own material picturename instead.
     */
    static Reply insertPicture(Call call) throws IOException {
        String pictureid = call.param("pictureid");
        if (pictureid == null) {
            return CatalogueHandlers.save(call, 3, call.param("picturename"), call.param("pictureurl"));
        }
        long disinfoid = call.identity().disinfoid;
        for (MallData.CataloguePicture material : call.data().catalogue.materials) {
            if (material.disinfoid == disinfoid && pictureid.equals(String.valueOf(material.pictureid))) {
                material.picturename = call.param("picturename");
                return Reply.ok("修改成功", null);
            }
        }
        return Reply.error("1", "素材不存在");
    }
}
