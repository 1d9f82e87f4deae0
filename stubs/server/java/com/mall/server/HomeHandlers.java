// Stand-in for the app's server: home screen paths (personal centre figures, current version).
package com.mall.server;

import java.util.Map;

class HomeHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("ai_personal_center/statistic", HomeHandlers::statistic);
        routes.put("qdCtr/selectCurrentVersion", HomeHandlers::currentVersion);
    }

    /** The signed-in user's figures and the addresses of the image and WebSocket services (AiUserDataEntity). */
    static Reply statistic(Call call) {
        MallData.User user = call.user();
        return Reply.ok("查询成功", Reply.obj(
                "ws_request_address", call.server().wsAddress(),
                "img_request_address", call.server().base() + MallServer.APP_PREFIX,
                "user_head", call.url(user.user_head),
                "user_phone", user.phone,
                "surplus_render_quantity", user.surplus_render_quantity,
                "account_validity", user.account_validity));
    }

    /** The current app version (AppUpdate). */
    static Reply currentVersion(Call call) {
        MallData.Version version = call.data().version;
        return Reply.ok("查询成功", Reply.obj(
                "updatestatus", version.updatestatus,
                "appversioncode", version.appversioncode,
                "appversionname", version.appversionname,
                "downloadurl", call.url(version.downloadurl),
                "modifycontent", version.modifycontent,
                "title", version.title));
    }
}
