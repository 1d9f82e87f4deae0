// Stand-in for the app's server: the collocation editor's own paths (搭配制作): its backgrounds, filed
// under the catalogue's status-9 tree, and its scheme save.
package com.mall.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class CollocationHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("collocation_make/list", CollocationHandlers::backgrounds);
        routes.put("collocation_make/save_scheme", CollocationHandlers::saveScheme);
    }

    /** The backgrounds of the category category_id or below it, paged (ImageMakeListEntity). */
    static Reply backgrounds(Call call) throws IOException {
        call.identity();
        MallData.Catalogue catalogue = call.data().catalogue;
        Set<Integer> ids = CatalogueHandlers.below(catalogue, call.intParam("category_id", 0));
        List<MallData.Background> found = new ArrayList<>();
        for (MallData.Background background : catalogue.backgrounds) {
            if (ids.contains(background.category_id)) {
                found.add(background);
            }
        }
        List<Object> list = new ArrayList<>();
        for (MallData.Background background : call.page().slice(found)) {
            list.add(Reply.obj("id", background.id,
                    "title", background.title,
                    "img_background", call.url(background.img_background),
                    "img_cover", call.url(background.img_cover)));
        }
        return Reply.ok("查询成功", Reply.obj("total", found.size(), "list", list));
    }

    /** pictureurl and picturename -> a new collocation scheme, kind 5 (RequestEntity). */
    static Reply saveScheme(Call call) throws IOException {
        return CatalogueHandlers.save(call, 5, call.param("picturename"), call.param("pictureurl"));
    }
}
