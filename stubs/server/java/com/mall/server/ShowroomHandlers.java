// Stand-in for the app's server: VR showrooms (list, scenes with their goods, viewer page), VR links
// by category, and the voice rooms that the showroom viewer opens and closes.
package com.mall.server;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ShowroomHandlers {

    /** The voice service's application id handed out with each room. */
    private static final int APP_ID = 1400000001;

    static void register(Map<String, Handler> routes) {
        routes.put("vr_exhibition/list", ShowroomHandlers::showroomList);
        routes.put("vr_exhibition/detail", ShowroomHandlers::showroomDetail);
        routes.put("vr_exhibition/page", ShowroomHandlers::showroomPage);
        routes.put("vr_href/category_list", ShowroomHandlers::hrefCategories);
        routes.put("vr_href/list", ShowroomHandlers::hrefList);
        routes.put("audio/created_room", ShowroomHandlers::openRoom);
        routes.put("audio/online_customer", ShowroomHandlers::openRoom);
        routes.put("audio/usr_info", ShowroomHandlers::userInfo);
        routes.put("audio/close_room", ShowroomHandlers::closeRoom);
    }

    /** Showrooms whose name holds "name", paged by page/limit (VRListEntity). */
    static Reply showroomList(Call call) throws IOException {
        String name = call.param("name") == null ? "" : call.param("name");
        List<Object> rows = new ArrayList<>();
        for (MallData.Showroom room : call.data().showrooms.list) {
            if (room.scene_name.contains(name)) {
                rows.add(Reply.obj("scene_name", room.scene_name, "scene_img", call.url(room.scene_img),
                        "vr_url", call.url("app_ai/vr_exhibition/page?scene=" + room.first_scene_id),
                        "first_scene_id", room.first_scene_id));
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", rows.size(), "list", call.page().slice(rows)));
    }

    /** The scenes of the showroom that holds scene_id, and that scene's goods (VRDetailEntity). */
    static Reply showroomDetail(Call call) throws IOException {
        MallData.VrScene scene = scene(call, call.param("scene_id"));
        if (scene == null) {
            return Reply.error("1", "场景不存在");
        }
        List<Object> scenes = new ArrayList<>();
        for (MallData.VrScene s : call.data().showrooms.scenes) {
            if (s.showroom_id == scene.showroom_id) {
                scenes.add(Reply.obj("scene_id", s.scene_id, "scene_target", s.scene_target,
                        "scene_name", s.scene_name, "scene_img", call.url(s.scene_img)));
            }
        }
        List<Object> goods = new ArrayList<>();
        for (MallData.VrGoods g : call.data().showrooms.goods) {
            if (g.scene_id.equals(scene.scene_id)) {
                goods.add(Reply.obj("goodsId", g.goodsId, "goodsname", g.goodsname, "pictureurl", call.url(g.pictureurl),
                        "price", g.price, "position_x", g.position_x, "position_y", g.position_y, "position_z", g.position_z));
            }
        }
        return Reply.ok("查询成功", Reply.obj("flag_customer", scene.flag_customer, "sceneList", scenes, "goodsList", goods));
    }

    /** The viewer page of a scene: its picture and name. */
    static Reply showroomPage(Call call) throws IOException {
        MallData.VrScene scene = scene(call, call.query("scene"));
        if (scene == null) {
            return Reply.notFound("scene");
        }
        String html = "<html><body><h3>" + scene.scene_name + "</h3><img src=\"" + call.url(scene.scene_img)
                + "\" width=\"100%\"></body></html>";
        return Reply.bytes("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static MallData.VrScene scene(Call call, String sceneId) {
        for (MallData.VrScene s : call.data().showrooms.scenes) {
            if (s.scene_id.equals(sceneId)) {
                return s;
            }
        }
        return null;
    }

    /** The VR link categories, grouped (CategoryListEntity). */
    static Reply hrefCategories(Call call) {
        return Reply.ok("查询成功", call.data().showrooms.href_categories);
    }

    /** VR links whose title holds the keyword, in the ticked categories (all when none), paged (VRHrefListEntity). */
    static Reply hrefList(Call call) throws IOException {
        String keyword = call.param("keyword") == null ? "" : call.param("keyword");
        List<?> ids = (List<?>) call.body().get("list_id");
        List<Object> rows = new ArrayList<>();
        for (MallData.VrHref href : call.data().showrooms.hrefs) {
            if (href.vr_title.contains(keyword) && (ids == null || ids.isEmpty() || ids.contains((double) href.category_id))) {
                rows.add(Reply.obj("vr_title", href.vr_title, "vr_img", call.url(href.vr_img),
                        "vr_href", call.url("app_ai/vr_exhibition/page?scene=" + href.vr_href),
                        "category_name", categoryName(call, href.category_id)));
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", rows.size(), "list", call.page().slice(rows)));
    }

    private static String categoryName(Call call, int categoryId) {
        for (MallData.ContentCategoryGroup group : call.data().showrooms.href_categories) {
            for (MallData.ContentCategory c : group.childs) {
                if (c.category_id == categoryId) {
                    return c.category_name;
                }
            }
        }
        return "";
    }

    /** Opens a voice room for the signed-in user with the showroom's agent (AudioSignatureEntity). */
    static Reply openRoom(Call call) {
        MallData.Identity identity = call.identity();
        MallData.Showrooms showrooms = call.data().showrooms;
        MallData.VoiceRoom room = new MallData.VoiceRoom();
        synchronized (showrooms) {
            int max = 1000;
            for (MallData.VoiceRoom r : showrooms.rooms) {
                max = Math.max(max, r.room_id);
            }
            room.room_id = max + 1;
            room.userid = identity.userid;
            showrooms.rooms.add(room);
        }
        return Reply.ok("查询成功", Reply.obj("app_id", APP_ID, "room_id", room.room_id, "user_id", identity.userid,
                "user_sig", Integer.toHexString(("" + room.room_id + identity.userid).hashCode()),
                "customer_name", showrooms.customer_name));
    }

    /** Name and head of a user who joined a room (AudioUserInfoEntity). */
    static Reply userInfo(Call call) throws IOException {
        String userId = call.param("user_id");
        MallData.User user = userId == null || userId.isEmpty() ? null : call.data().user(Long.parseLong(userId));
        if (user == null) {
            return Reply.error("1", "用户不存在");
        }
        return Reply.ok("查询成功", Reply.obj("user_name", user.phone, "head_url", call.url(user.user_head)));
    }

    /** Closes the signed-in user's voice rooms. */
    static Reply closeRoom(Call call) {
        long userid = call.identity().userid;
        MallData.Showrooms showrooms = call.data().showrooms;
        synchronized (showrooms) {
            showrooms.rooms.removeIf(r -> r.userid == userid);
        }
        return Reply.ok("已关闭", null);
    }
}
