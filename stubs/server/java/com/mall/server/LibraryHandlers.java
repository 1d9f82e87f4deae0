// Stand-in for the app's server: the signed-in identity's own library — material categories and
// materials (ai_material_category/*, ai_material/*, with background removal as a renderer), saved
// schemes (ai/scheme_list, ai/scheme_del, collocation_make/scheme_list) and 3D scenes (qbb_3D/*).
package com.mall.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class LibraryHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("ai_material_category/list", LibraryHandlers::categoryList);
        routes.put("ai_material_category/add", LibraryHandlers::categoryAdd);
        routes.put("ai_material_category/update", LibraryHandlers::categoryUpdate);
        routes.put("ai_material_category/del", LibraryHandlers::categoryDel);
        routes.put("ai_material_category/sort", LibraryHandlers::categorySort);
        routes.put("ai_material/list", LibraryHandlers::materialList);
        routes.put("ai_material/add", LibraryHandlers::materialAdd);
        routes.put("ai_material/update", LibraryHandlers::materialUpdate);
        routes.put("ai_material/del", LibraryHandlers::materialDel);
        routes.put("ai_material/remove_background", LibraryHandlers::removeBackground);
        routes.put("ai/scheme_list", LibraryHandlers::schemeList);
        routes.put("ai/scheme_del", LibraryHandlers::schemeDel);
        routes.put("collocation_make/scheme_list", LibraryHandlers::makeSchemeList);
        routes.put("qbb_3D/selectPicture_3D", LibraryHandlers::scene3dList);
        routes.put("qbb_3D/updatePicture_3DName", LibraryHandlers::scene3dRename);
        routes.put("qbb_3D/deletePicture_3D", LibraryHandlers::scene3dDel);
    }

    // ---- material categories (AiMaterialCategoryListEntity: data is the whole list) ----

    static Reply categoryList(Call call) {
        MallData.Library library = call.data().library;
        synchronized (library) {
            return Reply.ok("查询成功", categories(library, call.identity().disinfoid));
        }
    }

    /** {title}: a new category after the others. */
    static Reply categoryAdd(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        String title = title(call, "title", "请输入分类名称");
        MallData.Library library = call.data().library;
        synchronized (library) {
            List<Object> shown = categories(library, disinfoid);
            MallData.MaterialCategory category = new MallData.MaterialCategory();
            category.category_id = library.newId();
            category.disinfoid = disinfoid;
            category.category_title = title;
            category.sort = shown.size();
            library.categories.add(category);
            return Reply.ok("添加成功", categories(library, disinfoid));
        }
    }

    /** {category_id, title}: renames one of the identity's categories. */
    static Reply categoryUpdate(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        String title = title(call, "title", "请输入分类名称");
        MallData.Library library = call.data().library;
        synchronized (library) {
            category(library, disinfoid, call.intParam("category_id", -1)).category_title = title;
            return Reply.ok("修改成功", categories(library, disinfoid));
        }
    }

    /** {category_id}: deletes a category; its materials go to the default category 0. */
    static Reply categoryDel(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        int id = call.intParam("category_id", -1);
        if (id == 0) {
            return Reply.error("1", "默认分类不能删除");
        }
        MallData.Library library = call.data().library;
        synchronized (library) {
            library.categories.remove(category(library, disinfoid, id));
            for (MallData.Material material : library.materials) {
                if (material.disinfoid == disinfoid && material.category_id == id) {
                    material.category_id = 0;
                }
            }
            return Reply.ok("删除成功", categories(library, disinfoid));
        }
    }

    /** [category_id, ...]: the identity's categories in this order. */
    static Reply categorySort(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        List<Object> ids = call.list();
        MallData.Library library = call.data().library;
        synchronized (library) {
            for (int i = 0; i < ids.size(); i++) {
                category(library, disinfoid, ((Number) ids.get(i)).intValue()).sort = i;
            }
            return Reply.ok("排序成功", categories(library, disinfoid));
        }
    }

    /** The identity's categories by sort, the default category 0 made on first use. */
    private static List<Object> categories(MallData.Library library, long disinfoid) {
        List<MallData.MaterialCategory> mine = new ArrayList<>();
        for (MallData.MaterialCategory category : library.categories) {
            if (category.disinfoid == disinfoid) {
                mine.add(category);
            }
        }
        if (mine.stream().noneMatch(category -> category.category_id == 0)) {
            MallData.MaterialCategory fallback = new MallData.MaterialCategory();
            fallback.disinfoid = disinfoid;
            fallback.category_title = "默认分类";
            fallback.sort = -1;
            library.categories.add(fallback);
            mine.add(fallback);
        }
        mine.sort(Comparator.comparingInt(category -> category.sort));
        List<Object> list = new ArrayList<>();
        for (MallData.MaterialCategory category : mine) {
            list.add(Reply.obj("category_id", category.category_id, "category_title", category.category_title));
        }
        return list;
    }

    private static MallData.MaterialCategory category(MallData.Library library, long disinfoid, int id) {
        for (MallData.MaterialCategory category : library.categories) {
            if (category.disinfoid == disinfoid && category.category_id == id) {
                return category;
            }
        }
        throw new Reply.Fail(Reply.error("1", "分类不存在"));
    }

    // ---- materials ----

    /** {page, limit, category_id}: the category's materials, newest first (AiMaterialListEntity). */
    static Reply materialList(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        int categoryId = call.intParam("category_id", 0);
        MallData.Library library = call.data().library;
        List<MallData.Material> mine = new ArrayList<>();
        synchronized (library) {
            for (MallData.Material material : library.materials) {
                if (material.disinfoid == disinfoid && material.category_id == categoryId) {
                    mine.add(0, material);
                }
            }
        }
        List<Object> list = new ArrayList<>();
        for (MallData.Material material : call.page().slice(mine)) {
            list.add(Reply.obj("img_id", material.img_id, "img_url", url(call, material.img_url)));
        }
        return Reply.ok("查询成功", Reply.obj("total", mine.size(), "list", list));
    }

    /** {img_url}: a new material with this picture, in the default category 0. */
    static Reply materialAdd(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        String imgUrl = title(call, "img_url", "请先生成图片");
        MallData.Library library = call.data().library;
        synchronized (library) {
            MallData.Material material = new MallData.Material();
            material.img_id = library.newId();
            material.disinfoid = disinfoid;
            material.img_url = path(call, imgUrl);
            library.materials.add(material);
        }
        return Reply.ok("保存成功", null);
    }

    /** {img_id, img_url}: the material's new picture. */
    static Reply materialUpdate(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        String imgUrl = title(call, "img_url", "请上传图片");
        int id = call.intParam("img_id", -1);
        MallData.Library library = call.data().library;
        synchronized (library) {
            for (MallData.Material material : library.materials) {
                if (material.disinfoid == disinfoid && material.img_id == id) {
                    material.img_url = path(call, imgUrl);
                    return Reply.ok("保存成功", null);
                }
            }
        }
        return Reply.error("1", "素材不存在");
    }

    /** [img_id, ...]: deletes these materials of the identity. */
    static Reply materialDel(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        List<Integer> ids = ids(call.list());
        MallData.Library library = call.data().library;
        synchronized (library) {
            library.materials.removeIf(material -> material.disinfoid == disinfoid && ids.contains(material.img_id));
        }
        return Reply.ok("删除成功", null);
    }

    /**
     * {img_base64, img_url}: the renderer's background removal — the picture (base64 PNG, or an
     * uploaded file by its URL) with every pixel of its border colour (the top-left pixel's) made
     * transparent; data is the new picture's URL (UploadImage).
     */
    static Reply removeBackground(Call call) throws IOException {
        call.identity();
        String base64 = call.param("img_base64");
        String imgUrl = call.param("img_url");
        byte[] picture = base64 != null && !base64.isEmpty() ? Base64.getDecoder().decode(base64)
                : imgUrl == null ? null : call.data().uploads.get(path(call, imgUrl).replaceFirst("^files/", ""));
        BufferedImage image = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
        if (image == null) {
            return Reply.error("1", "图片解析失败");
        }
        int border = image.getRGB(0, 0) & 0xFFFFFF;
        BufferedImage cut = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                cut.setRGB(x, y, (rgb & 0xFFFFFF) == border ? 0 : rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(cut, "png", png);
        String name = "nobg-" + UUID.randomUUID().toString().replace("-", "") + ".png";
        call.data().uploads.put(name, png.toByteArray());
        return Reply.ok("抠图成功", call.url("files/" + name));
    }

    // ---- saved schemes ----

    /**
     * {page, limit, module_type}: the identity's schemes of that kind, newest first, each with its
     * pictures (AiSceneListEntity); total counts the schemes.
     */
    static Reply schemeList(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        int kind = call.intParam("module_type", 0);
        List<MallData.Scheme> mine = schemes(call, disinfoid, kind);
        List<Object> list = new ArrayList<>();
        for (MallData.Scheme scheme : call.page().slice(mine)) {
            List<Object> images = new ArrayList<>();
            for (MallData.SchemeImage image : scheme.images) {
                images.add(Reply.obj("img_id", image.img_id, "img_url", url(call, image.img_url)));
            }
            list.add(Reply.obj("scene_title", scheme.title, "img_list", images));
        }
        return Reply.ok("查询成功", Reply.obj("total", mine.size(), "list", list));
    }

    /** [img_id, ...]: deletes these pictures of the identity's schemes; a scheme left empty goes too. */
    static Reply schemeDel(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        List<Integer> ids = ids(call.list());
        MallData.Library library = call.data().library;
        synchronized (library) {
            for (Iterator<MallData.Scheme> it = library.schemes.iterator(); it.hasNext(); ) {
                MallData.Scheme scheme = it.next();
                if (scheme.disinfoid == disinfoid) {
                    scheme.images.removeIf(image -> ids.contains(image.img_id));
                    if (scheme.images.isEmpty()) {
                        it.remove();
                    }
                }
            }
        }
        return Reply.ok("删除成功", null);
    }

    /** {page, limit}: the pictures of the identity's collocation schemes (kind 5), newest first (ScemeMakeEntity). */
    static Reply makeSchemeList(Call call) throws IOException {
        List<Object> all = new ArrayList<>();
        for (MallData.Scheme scheme : schemes(call, call.identity().disinfoid, 5)) {
            for (MallData.SchemeImage image : scheme.images) {
                all.add(Reply.obj("pictureid", image.img_id, "picturename", scheme.title,
                        "pictureurl", url(call, image.img_url)));
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", all.size(), "list", call.page().slice(all)));
    }

    private static List<MallData.Scheme> schemes(Call call, long disinfoid, int kind) {
        MallData.Library library = call.data().library;
        List<MallData.Scheme> mine = new ArrayList<>();
        synchronized (library) {
            for (MallData.Scheme scheme : library.schemes) {
                if (scheme.disinfoid == disinfoid && scheme.kind == kind) {
                    mine.add(0, scheme);
                }
            }
        }
        return mine;
    }

    // ---- 3D scenes ----

    /** {page, rows}: the identity's 3D scenes (Sceme3DEntity). */
    static Reply scene3dList(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        MallData.Library library = call.data().library;
        List<MallData.Scene3D> mine = new ArrayList<>();
        synchronized (library) {
            for (MallData.Scene3D scene : library.scenes3d) {
                if (scene.disinfoid == disinfoid) {
                    mine.add(scene);
                }
            }
        }
        List<Object> rows = new ArrayList<>();
        for (MallData.Scene3D scene : call.page().slice(mine)) {
            rows.add(Reply.obj("pictureid", scene.pictureid, "picturename", scene.picturename,
                    "front", url(call, scene.front), "d3url", url(call, scene.d3url)));
        }
        return Reply.ok("查询成功", Reply.obj("total", mine.size(), "rows", rows));
    }

    /** {pictureid, picturename}: renames a 3D scene. */
    static Reply scene3dRename(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        String name = title(call, "picturename", "请输入方案名称");
        MallData.Library library = call.data().library;
        synchronized (library) {
            scene3d(library, disinfoid, call.intParam("pictureid", -1)).picturename = name;
        }
        return Reply.ok("修改成功", null);
    }

    /** [{pictureid}, ...]: deletes these 3D scenes. */
    static Reply scene3dDel(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        List<Integer> ids = new ArrayList<>();
        for (Object row : call.list()) {
            ids.add(Integer.parseInt(String.valueOf(((Map<?, ?>) row).get("pictureid")).replaceAll("\\.0$", "")));
        }
        MallData.Library library = call.data().library;
        synchronized (library) {
            for (int id : ids) {
                library.scenes3d.remove(scene3d(library, disinfoid, id));
            }
        }
        return Reply.ok("删除成功", null);
    }

    private static MallData.Scene3D scene3d(MallData.Library library, long disinfoid, int id) {
        for (MallData.Scene3D scene : library.scenes3d) {
            if (scene.disinfoid == disinfoid && scene.pictureid == id) {
                return scene;
            }
        }
        throw new Reply.Fail(Reply.error("1", "方案不存在"));
    }

    // ---- helpers ----

    /** A required text field, trimmed; answers msg when it is empty. */
    private static String title(Call call, String name, String msg) throws IOException {
        String value = call.param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new Reply.Fail(Reply.error("1", msg));
        }
        return value.trim();
    }

    /** A JSON list of numbers as ints. */
    private static List<Integer> ids(List<Object> list) {
        List<Integer> ids = new ArrayList<>();
        for (Object id : list) {
            ids.add(((Number) id).intValue());
        }
        return ids;
    }

    /** A URL on this server as its stored path (files/x.png); other URLs are kept whole. */
    private static String path(Call call, String url) {
        String base = call.server().base() + "/";
        return url.startsWith(base) ? url.substring(base.length()) : url;
    }

    /** A stored path as a URL on this server. */
    private static String url(Call call, String path) {
        return path.startsWith("http") ? path : call.url(path);
    }
}
