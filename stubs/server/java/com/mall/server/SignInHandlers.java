// Stand-in for the app's server: sign-in paths (phone + password, then choose an identity).
package com.mall.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SignInHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("qdCtr/loginone", SignInHandlers::loginOne);
        routes.put("qdCtr/login", SignInHandlers::login);
    }

    /** phone + password -> that phone's identities (CompanyListEntity). */
    static Reply loginOne(Call call) throws Exception {
        MallData.User user = call.data().userByPhone(call.param("phone"));
        if (user == null || !user.password.equals(call.param("password"))) {
            return Reply.error("1", "账号或密码错误");
        }
        List<Object> list = new ArrayList<>();
        for (MallData.Identity identity : call.data().identitiesOf(user.userid)) {
            list.add(Reply.obj("disinfoid", String.valueOf(identity.disinfoid),
                    "disableflag", identity.disableflag,
                    "companyname", identity.companyname));
        }
        return Reply.ok("验证成功", list);
    }

    /** qbbdisinfoid -> a fresh token for that identity (LoginEntity). */
    static Reply login(Call call) throws Exception {
        MallData.Identity identity = call.data().identity(call.param("qbbdisinfoid"));
        if (identity == null) {
            return Reply.error("1", "身份不存在");
        } else if (identity.disableflag == 1) {
            return Reply.error("1", "此账号尚未审核通过，请等待...");
        } else if (identity.disableflag == -1) {
            return Reply.error("1", "此账号已注销，如需恢复，请联系管理员。");
        }
        List<Object> tags = new ArrayList<>();
        for (String tag : identity.tags) {
            tags.add(Reply.obj("tagname", tag));
        }
        return Reply.ok("登录成功", Reply.obj(
                "token", call.data().newToken(identity),
                "qbbDisinfo", Reply.obj("companyid", identity.companyid, "disinfoid", identity.disinfoid),
                "qbbTags", tags));
    }
}
