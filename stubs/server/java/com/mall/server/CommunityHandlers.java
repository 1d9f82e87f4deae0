// Stand-in for the app's server: the community (晒样社区) — posts by category and keyword, a post's
// detail with pictures, linked goods and comments, likes, writing, editing and deleting posts, the
// multi-picture upload they use and the goods a post may link.
package com.mall.server;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

class CommunityHandlers {

    /** Size given to a picture whose pixels this server does not hold. */
    private static final int DEFAULT_SIDE = 64;

    static void register(Map<String, Handler> routes) {
        routes.put("community/category_list", CommunityHandlers::categories);
        routes.put("community/list", CommunityHandlers::list);
        routes.put("community/detail", CommunityHandlers::detail);
        routes.put("community/like", CommunityHandlers::like);
        routes.put("community/del", CommunityHandlers::delete);
        routes.put("community/add", CommunityHandlers::save);
        routes.put("community/update", CommunityHandlers::save);
        routes.put("file/upload", FileHandlers::uploadAll);
        routes.put("product/list", CommunityHandlers::goodsList);
    }

    static Reply categories(Call call) {
        return Reply.ok("查询成功", call.data().community.categories);
    }

    /**
     * Newest first, paged by page and limit/rows (CommunityEntity). status 1: the signed-in
     * identity's own posts; otherwise everyone's, filtered by keyword (title or content) and the
     * ticked categories (list_id, all when empty).
     */
    static Reply list(Call call) throws IOException {
        MallData.Community community = call.data().community;
        boolean mine = call.intParam("status", 0) == 1;
        long me = mine ? call.identity().disinfoid : viewer(call);
        String keyword = call.param("keyword") == null ? "" : call.param("keyword");
        Object ids = call.body().get("list_id");
        List<Object> rows = new ArrayList<>();
        synchronized (community) {
            for (int i = community.posts.size() - 1; i >= 0; i--) {
                MallData.Post post = community.posts.get(i);
                if (mine ? post.disinfoid != me
                        : !(post.title.contains(keyword) || post.content.contains(keyword)) || !inCategories(ids, post.category_id)) {
                    continue;
                }
                MallData.PostPicture first = post.pictures.isEmpty() ? null : post.pictures.get(0);
                MallData.User author = author(call, post);
                rows.add(Reply.obj("communityid", post.communityid, "head", call.url(author.user_head),
                        "name", author.phone, "title", post.title, "createtime", post.createtime,
                        "pictureurl", first == null ? "" : image(call, first.pictureurl),
                        "wide", first == null ? 0 : first.wide, "height", first == null ? 0 : first.height,
                        "likes", post.likes.size(), "islikes", post.likes.contains(me)));
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", rows.size(), "list", call.page().slice(rows)));
    }

    private static boolean inCategories(Object ids, int categoryId) {
        if (!(ids instanceof Collection) || ((Collection<?>) ids).isEmpty()) {
            return true;
        }
        for (Object id : (Collection<?>) ids) {
            if (((Number) id).intValue() == categoryId) {
                return true;
            }
        }
        return false;
    }

    /** The signed-in identity, or 0 when the list is seen signed out. */
    private static long viewer(Call call) {
        MallData.Identity identity = call.data().identityByToken(call.token());
        return identity == null ? 0 : identity.disinfoid;
    }

    /** One post with pictures, goods names, comments and likes (CommunityDetailEntity). */
    static Reply detail(Call call) throws IOException {
        MallData.Post post = post(call);
        long me = viewer(call);
        MallData.User author = author(call, post);
        List<Object> pictures = new ArrayList<>();
        for (MallData.PostPicture picture : post.pictures) {
            pictures.add(Reply.obj("pictureurl", image(call, picture.pictureurl), "wide", picture.wide, "height", picture.height));
        }
        List<Object> goods = new ArrayList<>();
        for (Integer id : post.goodid) {
            MallData.PostGoods g = goods(call, id);
            goods.add(Reply.obj("goodsid", id, "goodsname", g == null ? "" : g.product_title));
        }
        List<Object> comments = new ArrayList<>();
        for (MallData.PostComment c : post.comments) {
            comments.add(Reply.obj("user_head", call.url(c.user_head), "user_name", c.user_name,
                    "comment_content", c.comment_content, "created_time", c.created_time));
        }
        return Reply.ok("查询成功", Reply.obj("communityid", post.communityid, "disinfoid", post.disinfoid,
                "disableflag", post.disableflag, "head", call.url(author.user_head), "name", author.phone,
                "title", post.title, "content", post.content, "createtime", post.createtime,
                "likes", post.likes.size(), "islikes", post.likes.contains(me),
                "qbbPictures", pictures, "goodid", goods, "commentList", comments));
    }

    /** Likes the post, or takes the like back when the identity already likes it. */
    static Reply like(Call call) throws IOException {
        long me = call.identity().disinfoid;
        MallData.Post post = post(call);
        synchronized (call.data().community) {
            if (post.likes.remove(me)) {
                return Reply.ok("取消点赞", null);
            }
            post.likes.add(me);
        }
        return Reply.ok("点赞成功", null);
    }

    /** Deletes one of the identity's own posts. */
    static Reply delete(Call call) throws IOException {
        MallData.Post post = own(call, post(call));
        synchronized (call.data().community) {
            call.data().community.posts.remove(post);
        }
        return Reply.ok("删除成功", null);
    }

    /**
     * community/add (communityid "") or community/update of an own, still editable post: title,
     * content and at least one picture are required; goodid are the linked goods.
     */
    static Reply save(Call call) throws IOException {
        MallData.Identity identity = call.identity();
        String title = call.param("title") == null ? "" : call.param("title").trim();
        String content = call.param("content") == null ? "" : call.param("content").trim();
        List<?> pictures = (List<?>) call.body().get("pictures");
        List<?> goodIds = (List<?>) call.body().get("goodid");
        if (title.isEmpty() || content.isEmpty()) {
            return Reply.error("1", "请输入标题和内容");
        }
        if (pictures == null || pictures.isEmpty()) {
            return Reply.error("1", "请选择图片");
        }
        MallData.Community community = call.data().community;
        MallData.Post post;
        boolean adding = call.route.endsWith("/add");
        if (adding) {
            post = new MallData.Post();
            post.disinfoid = identity.disinfoid;
            post.disableflag = 1;
            post.createtime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
        } else {
            post = own(call, post(call));
            if (post.disableflag != 1) {
                return Reply.error("1", "该内容已不能修改");
            }
        }
        List<MallData.PostPicture> saved = new ArrayList<>();
        for (Object url : pictures) {
            saved.add(picture(call, String.valueOf(url)));
        }
        List<Integer> goods = new ArrayList<>();
        for (Object id : goodIds == null ? new ArrayList<>() : goodIds) {
            goods.add(((Number) id).intValue());
        }
        synchronized (community) {
            post.title = title;
            post.content = content;
            post.pictures = saved;
            post.goodid = goods;
            if (adding) {
                int max = 0;
                for (MallData.Post p : community.posts) {
                    max = Math.max(max, p.communityid);
                }
                post.communityid = max + 1;
                community.posts.add(post);
            }
        }
        return Reply.ok(adding ? "发布成功" : "修改成功", null);
    }

    /** A picture sent back as a URL on this server, stored as its path with its pixel size. */
    private static MallData.PostPicture picture(Call call, String url) throws IOException {
        MallData.PostPicture picture = new MallData.PostPicture();
        String prefix = call.url("");
        picture.pictureurl = url.startsWith(prefix) ? url.substring(prefix.length()) : url;
        picture.wide = DEFAULT_SIDE;
        picture.height = DEFAULT_SIDE;
        if (picture.pictureurl.startsWith("files/")) {
            byte[] bytes = call.data().uploads.get(picture.pictureurl.substring("files/".length()));
            BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            if (image != null) {
                picture.wide = image.getWidth();
                picture.height = image.getHeight();
            }
        }
        return picture;
    }

    /** Goods whose title holds the keyword, paged by page/limit (ToolProductListEntity). */
    static Reply goodsList(Call call) throws IOException {
        String keyword = call.param("keyword") == null ? "" : call.param("keyword").trim();
        List<Object> rows = new ArrayList<>();
        for (MallData.PostGoods g : call.data().community.goods) {
            if (g.product_title.contains(keyword)) {
                rows.add(Reply.obj("product_id", g.product_id, "type", g.type, "product_title", g.product_title,
                        "product_show_img", image(call, g.product_show_img), "product_price", g.product_price));
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", rows.size(), "list", call.page().slice(rows)));
    }

    private static MallData.PostGoods goods(Call call, int id) {
        for (MallData.PostGoods g : call.data().community.goods) {
            if (g.product_id == id) {
                return g;
            }
        }
        return null;
    }

    private static String image(Call call, String path) {
        return path.startsWith("http") ? path : call.url(path);
    }

    private static MallData.User author(Call call, MallData.Post post) {
        return call.data().user(call.data().identity(String.valueOf(post.disinfoid)).userid);
    }

    /** The post named by communityid; answers an error when there is none. */
    private static MallData.Post post(Call call) throws IOException {
        String id = call.param("communityid");
        for (MallData.Post post : call.data().community.posts) {
            if (String.valueOf(post.communityid).equals(id)) {
                return post;
            }
        }
        throw new Reply.Fail(Reply.error("1", "内容不存在或已删除"));
    }

    /** The post, when it is the signed-in identity's own; answers an error otherwise. */
    private static MallData.Post own(Call call, MallData.Post post) {
        if (post.disinfoid != call.identity().disinfoid) {
            throw new Reply.Fail(Reply.error("1", "只能修改自己的内容"));
        }
        return post;
    }
}
