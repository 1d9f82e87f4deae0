// Stand-in for the app's server: the colour test — the pictures of a colour style (lifestyle,
// materials, style), saving a result with its captured picture, the user's saved results and the
// goods of a colour style.
package com.mall.server;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class ColorHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("color/result_img", ColorHandlers::resultImages);
        routes.put("color/result", ColorHandlers::saveResult);
        routes.put("color/result_list", ColorHandlers::resultList);
        routes.put("color/goods", ColorHandlers::goods);
    }

    /** Pictures of the style "name" and kind "type", paged by page/limit (ColorResultImgEntity). */
    static Reply resultImages(Call call) throws IOException {
        String style = call.param("name");
        int type = call.intParam("type", 1);
        List<Object> rows = new ArrayList<>();
        for (MallData.ColourImage image : call.data().colour.images) {
            if (image.style.equals(style) && image.type == type) {
                rows.add(Reply.obj("img_url", call.url(image.img_url), "width", image.width, "height", image.height));
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", rows.size(), "list", call.page().slice(rows)));
    }

    /** Saves the signed-in identity's result: title, style (result) and the uploaded picture (img). */
    static Reply saveResult(Call call) throws IOException {
        MallData.Identity identity = call.identity();
        String title = call.param("title") == null ? "" : call.param("title").trim();
        String result = call.param("result") == null ? "" : call.param("result");
        String img = call.param("img") == null ? "" : call.param("img");
        if (title.isEmpty()) {
            return Reply.error("1", "请输入标题");
        }
        if (result.isEmpty() || img.isEmpty()) {
            return Reply.error("1", "分析结果有误，保存失败");
        }
        MallData.ColourResult saved = new MallData.ColourResult();
        saved.disinfoid = identity.disinfoid;
        saved.title = title;
        saved.result = result;
        String prefix = call.url("");
        saved.img = img.startsWith(prefix) ? img.substring(prefix.length()) : img;
        saved.created_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        synchronized (call.data().colour) {
            call.data().colour.results.add(saved);
        }
        return Reply.ok("保存成功", null);
    }

    /** The signed-in identity's saved results, newest first, paged by page/limit (ColorMyResultEntity). */
    static Reply resultList(Call call) throws IOException {
        long me = call.identity().disinfoid;
        List<Object> rows = new ArrayList<>();
        List<MallData.ColourResult> results = call.data().colour.results;
        synchronized (call.data().colour) {
            for (int i = results.size() - 1; i >= 0; i--) {
                MallData.ColourResult r = results.get(i);
                if (r.disinfoid == me) {
                    rows.add(Reply.obj("title", r.title, "result", r.result,
                            "img", r.img.startsWith("http") ? r.img : call.url(r.img), "created_time", r.created_time));
                }
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", rows.size(), "list", call.page().slice(rows)));
    }

    /** Goods of the colour style "name", paged by page/limit (ColorGoodsEntity). */
    static Reply goods(Call call) throws IOException {
        String style = call.param("name");
        List<Object> rows = new ArrayList<>();
        for (MallData.ColourGoods g : call.data().colour.goods) {
            if (g.style.equals(style)) {
                rows.add(Reply.obj("goodsname", g.goodsname, "pictureurl", call.url(g.pictureurl)));
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", rows.size(), "list", call.page().slice(rows)));
    }
}
