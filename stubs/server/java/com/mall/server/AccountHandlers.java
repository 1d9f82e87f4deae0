// Stand-in for the app's server: account paths (SMS code, register, forgotten password) on the stored users.
package com.mall.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class AccountHandlers {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(Map<String, Handler> routes) {
        routes.put("qsCtr/sendSms", AccountHandlers::sendSms);
        routes.put("qdCtr/register", AccountHandlers::register);
        routes.put("qdCtr/forgetPassword", AccountHandlers::forgetPassword);
    }

    /**
     * phone + status ("1" register: the phone must be new; "0" forgotten password: it must be
     * registered) -> a fresh six-digit code kept for that phone and purpose (RequestEntity).
     */
    static Reply sendSms(Call call) throws Exception {
        String phone = call.param("phone");
        String status = call.param("status");
        boolean registered = call.data().userByPhone(phone) != null;
        if ("1".equals(status) && registered) {
            return Reply.error("1", "该手机号已注册");
        } else if ("0".equals(status) && !registered) {
            return Reply.error("1", "该手机号未注册");
        }
        takeCode(call.data(), phone, status, null);
        MallData.SmsCode sms = new MallData.SmsCode();
        sms.phone = phone;
        sms.status = status;
        sms.code = String.format("%06d", RANDOM.nextInt(1000000));
        call.data().smsCodes.add(sms);
        return Reply.ok("验证码已发送", null);
    }

    /**
     * The form -> a new user (phone + password) with an identity in the company of the invitation
     * code; answers that identity's push tags (RegisterEntity).
     */
    static Reply register(Call call) throws Exception {
        MallData data = call.data();
        String phone = call.param("phone");
        if (data.userByPhone(phone) != null) {
            return Reply.error("1", "该手机号已注册");
        }
        MallData.Company company = null;
        for (MallData.Company c : data.companies) {
            if (c.invitationcode.equalsIgnoreCase(call.param("invitationcode"))) {
                company = c;
            }
        }
        if (company == null) {
            return Reply.error("1", "邀请码不存在");
        }
        if (!takeCode(data, phone, "1", call.param("code"))) {
            return Reply.error("1", "验证码错误");
        }

        MallData.User user = new MallData.User();
        for (MallData.User u : data.users) {
            user.userid = Math.max(user.userid, u.userid);
        }
        user.userid++;
        user.phone = phone;
        user.password = call.param("password");
        user.user_head = "files/head" + user.userid + ".png";
        user.account_validity = "";
        data.files.put("head" + user.userid + ".png", String.format("%06X", phone.hashCode() & 0xFFFFFF));
        data.users.add(user);

        MallData.Identity identity = new MallData.Identity();
        for (MallData.Identity i : data.identities) {
            identity.disinfoid = Math.max(identity.disinfoid, i.disinfoid);
        }
        identity.disinfoid++;
        identity.userid = user.userid;
        identity.companyid = company.companyid;
        identity.companyname = company.companyname;
        identity.tags.addAll(company.tags);
        data.identities.add(identity);

        MallData.Registration registration = new MallData.Registration();
        registration.userid = user.userid;
        registration.name = call.param("name");
        registration.address = call.param("address");
        registration.addressdetail = call.param("addressdetail");
        registration.wx_code = call.param("wx_code");
        registration.invitationcode = call.param("invitationcode");
        data.registrations.add(registration);

        List<Object> tags = new ArrayList<>();
        for (String tag : identity.tags) {
            tags.add(Reply.obj("tagname", tag));
        }
        return Reply.ok("注册成功，欢迎加入" + company.companyname, tags);
    }

    /** phone + code (sent with status "0") + password -> the user's password is replaced (RequestEntity). */
    static Reply forgetPassword(Call call) throws Exception {
        MallData.User user = call.data().userByPhone(call.param("phone"));
        if (user == null) {
            return Reply.error("1", "该手机号未注册");
        }
        if (!takeCode(call.data(), user.phone, "0", call.param("code"))) {
            return Reply.error("1", "验证码错误");
        }
        user.password = call.param("password");
        return Reply.ok("密码修改成功，请使用新密码登录", null);
    }

    /**
     * Removes the kept code of that phone and purpose when it equals code (any code when code is
     * null); tells whether one was removed.
     */
    private static boolean takeCode(MallData data, String phone, String status, String code) {
        for (Iterator<MallData.SmsCode> it = data.smsCodes.iterator(); it.hasNext(); ) {
            MallData.SmsCode sms = it.next();
            if (sms.phone.equals(phone) && sms.status.equals(status) && (code == null || sms.code.equals(code))) {
                it.remove();
                return true;
            }
        }
        return false;
    }
}
