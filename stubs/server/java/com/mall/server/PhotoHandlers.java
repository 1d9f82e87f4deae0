// Stand-in for the app's server: the electronic photo album (photo/*), the upload paths its screens
// use, its album page (photo/ppt, shown in the app's web view) and the picture sources that its
// page picker lists (the system 2D pictures; the user's schemes are LibraryHandlers').
package com.mall.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class PhotoHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("photo/list", PhotoHandlers::list);
        routes.put("photo/add", PhotoHandlers::add);
        routes.put("photo/update", PhotoHandlers::update);
        routes.put("photo/del", PhotoHandlers::del);
        routes.put("photo/detail", PhotoHandlers::detail);
        routes.put("photo/build_page", PhotoHandlers::buildPage);
        routes.put("photo/cover_list", PhotoHandlers::coverList);
        routes.put("photo/ppt", PhotoHandlers::ppt);
        routes.put("file/upload_one", FileHandlers::upload);
        routes.put("qpCtr/postfile", FileHandlers::upload);
        routes.put("qbb_2D/selectPicture_2D", PhotoHandlers::pictures2D);
    }

    /** The user's albums, newest first, paged by page/limit (PhotoListEntity). */
    static Reply list(Call call) throws Exception {
        long userid = call.user().userid;
        List<MallData.Album> mine = new ArrayList<>();
        for (MallData.Album album : call.data().photo.albums) {
            if (album.userid == userid) {
                mine.add(0, album);
            }
        }
        List<Object> list = new ArrayList<>();
        for (MallData.Album album : call.page().slice(mine)) {
            list.add(Reply.obj("album_id", album.album_id,
                    "album_title", album.album_title,
                    "album_cover", url(call, album.album_cover),
                    "album_back_cover", url(call, album.album_back_cover),
                    "ppt_url", call.server().base() + MallServer.APP_PREFIX + "photo/ppt?album_id=" + album.album_id,
                    "created_time", album.created_time));
        }
        return Reply.ok("查询成功", Reply.obj("total", mine.size(), "list", list));
    }

    /** A new album from title, cover and back cover (PhotoCreatedCoverEntity). */
    static Reply add(Call call) throws Exception {
        long userid = call.user().userid;
        MallData.Album album = new MallData.Album();
        fill(call, album);
        long id = 0;
        for (MallData.Album other : call.data().photo.albums) {
            id = Math.max(id, other.album_id);
        }
        album.album_id = id + 1;
        album.userid = userid;
        album.created_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        call.data().photo.albums.add(album);
        return Reply.ok("新建成功", Reply.obj("album_id", album.album_id));
    }

    /** New title, cover and back cover for one of the user's albums (PhotoCreatedCoverEntity). */
    static Reply update(Call call) throws Exception {
        MallData.Album album = album(call);
        fill(call, album);
        return Reply.ok("修改成功", Reply.obj("album_id", album.album_id));
    }

    /** Deletes the user's albums whose ids are in "list" (RequestEntity). */
    static Reply del(Call call) throws Exception {
        long userid = call.user().userid;
        List<?> ids = (List<?>) call.body().get("list");
        if (ids == null || ids.isEmpty()) {
            return Reply.error("1", "请选择要删除的方案");
        }
        List<String> wanted = new ArrayList<>();
        for (Object id : ids) {
            wanted.add(String.valueOf(((Number) id).longValue()));
        }
        call.data().photo.albums.removeIf(album -> album.userid == userid && wanted.contains(String.valueOf(album.album_id)));
        return Reply.ok("删除成功", null);
    }

    /** The album's pages in their saved order (PhotoPageListEntity). */
    static Reply detail(Call call) throws Exception {
        MallData.Album album = album(call);
        List<String> pages = new ArrayList<>();
        for (String page : album.list_page) {
            pages.add(url(call, page));
        }
        return Reply.ok("查询成功", Reply.obj("list_page", pages));
    }

    /** Replaces the album's pages with "list_page" in the order sent (PhotoCreatedPageEntity). */
    static Reply buildPage(Call call) throws Exception {
        MallData.Album album = album(call);
        List<?> pages = (List<?>) call.body().get("list_page");
        if (pages == null || pages.isEmpty()) {
            return Reply.error("1", "请添加相册内容!");
        }
        List<String> paths = new ArrayList<>();
        for (Object page : pages) {
            paths.add(path(call, String.valueOf(page)));
        }
        album.list_page = paths;
        return Reply.ok("保存成功", Reply.obj("album_msg", "相册保存成功"));
    }

    /** System covers (type 1) or back covers (any other type), paged by page/limit (PhotoCoverListEntity). */
    static Reply coverList(Call call) throws Exception {
        call.identity();
        int type = call.intParam("type", 1) == 1 ? 1 : 2;
        List<String> all = new ArrayList<>();
        for (MallData.Cover cover : call.data().photo.covers) {
            if (cover.type == type) {
                all.add(url(call, cover.path));
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", all.size(), "list", call.page().slice(all)));
    }

    /** The album as a web page: cover, pages in order, back cover (opened by PhotoDetailActivity). */
    static Reply ppt(Call call) throws Exception {
        String id = call.query("album_id");
        MallData.Album album = null;
        for (MallData.Album candidate : call.data().photo.albums) {
            if (String.valueOf(candidate.album_id).equals(id)) {
                album = candidate;
            }
        }
        if (album == null) {
            return Reply.notFound("相册 " + id);
        }
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(escape(album.album_title)).append("</title></head><body style=\"margin:0;text-align:center\">\n");
        html.append("<img class=\"cover\" style=\"width:100%\" src=\"").append(escape(url(call, album.album_cover))).append("\">\n");
        for (String page : album.list_page) {
            html.append("<img class=\"page\" style=\"width:100%\" src=\"").append(escape(url(call, page))).append("\">\n");
        }
        html.append("<img class=\"back\" style=\"width:100%\" src=\"").append(escape(url(call, album.album_back_cover))).append("\">\n");
        html.append("</body></html>\n");
        return Reply.bytes("text/html;charset=utf-8", html.toString().getBytes("UTF-8"));
    }

    /** The system 2D pictures, paged by page/rows (Sceme2DEntity). */
    static Reply pictures2D(Call call) throws Exception {
        call.identity();
        List<MallData.Picture> all = call.data().photo.pictures2D;
        return Reply.ok("查询成功", Reply.obj("total", all.size(), "rows", pictures(call, call.page().slice(all))));
    }

    private static List<Object> pictures(Call call, List<MallData.Picture> pictures) {
        List<Object> list = new ArrayList<>();
        for (MallData.Picture picture : pictures) {
            list.add(Reply.obj("pictureid", picture.pictureid,
                    "pictureurl", url(call, picture.pictureurl),
                    "picturename", picture.picturename));
        }
        return list;
    }

    /** The signed-in user's album named by "album_id"; answers an error when there is none. */
    private static MallData.Album album(Call call) throws Exception {
        long userid = call.user().userid;
        String id = call.param("album_id");
        for (MallData.Album album : call.data().photo.albums) {
            if (album.userid == userid && String.valueOf(album.album_id).equals(id)) {
                return album;
            }
        }
        throw new Reply.Fail(Reply.error("1", "相册不存在"));
    }

    /** Title, cover and back cover from the request, each required as PhotoCoverActivity requires them. */
    private static void fill(Call call, MallData.Album album) throws Exception {
        String title = call.param("album_title");
        String cover = call.param("album_cover");
        String backCover = call.param("album_back_cover");
        if (title == null || title.trim().isEmpty()) {
            throw new Reply.Fail(Reply.error("1", "请输入相册标题"));
        } else if (cover == null || cover.isEmpty()) {
            throw new Reply.Fail(Reply.error("1", "请上传封面"));
        } else if (backCover == null || backCover.isEmpty()) {
            throw new Reply.Fail(Reply.error("1", "请上传封底"));
        }
        album.album_title = title;
        album.album_cover = path(call, cover);
        album.album_back_cover = path(call, backCover);
    }

    /** A URL on this server as the stored path (files/NAME); any other value as sent. */
    private static String path(Call call, String url) {
        String own = call.server().base() + "/";
        return url.startsWith(own) ? url.substring(own.length()) : url;
    }

    /** A stored path as the URL handed out (pointing at this server). */
    private static String url(Call call, String path) {
        return path.startsWith("http") ? path : call.url(path);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
