// Stand-in for the app's server: its data, held in memory, seeded from mall-server-data.json.
package com.mall.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One list per kind of row, named as in the data file. Rows have public fields so tests can read
 * and change them. Tokens handed out at sign-in live only here, never in the file.
 */
public class MallData {

    public List<User> users = new ArrayList<>();
    public List<Identity> identities = new ArrayList<>();
    public Version version;
    /** Files served under files/: name -> colour (RRGGBB) of the generated PNG. */
    public Map<String, String> files = new ConcurrentHashMap<>();
    /** 商城（首页、分类、搜索、商品详情、优惠券、转售、“我的”页）：见 {@link Mall}。 */
    public Mall mall = new Mall();

    /**
     * The mall's rows. Image fields are file names, served under files/ as a colour derived from
     * the name. Lists that screens change (keywords, myCoupons, resales, footprints) are guarded
     * by the Mall object itself.
     */
    public static class Mall {
        public List<MallBanner> banners = new ArrayList<>();
        /** The home advertisement picture (file name); null hides the advertisement. */
        public String advertisement;
        /** The classify tab's top tabs (product/category_top_list). */
        public List<MallCategory> tabs = new ArrayList<>();
        /** Category trees, flat: super_id 0 is a group; type picks the tree (0 mall filter, 1 quick order). */
        public List<MallCategory> categories = new ArrayList<>();
        public List<MallGoods> goods = new ArrayList<>();
        /** Searched keywords and how often; the most searched are the suggested ones. */
        public List<MallKeyword> keywords = new ArrayList<>();
        /** Coupons on offer (the coupon popup of a product). */
        public List<MallCoupon> coupons = new ArrayList<>();
        /** 我的优惠券: coupons taken by identities (status 0 unused, 1 used, 2 expired); the "my coupons" list reads these. */
        public List<MyCoupon> myCoupons = new ArrayList<>();
        /** Resale orders committed from a product's resale popup (shop_id is theirs). */
        public List<MallResale> resales = new ArrayList<>();
        /** Products an identity opened, newest last. */
        public List<MallFootprint> footprints = new ArrayList<>();
        /** The "my" page's figures of each identity. */
        public List<MallProfile> profiles = new ArrayList<>();
        /** Balance records: content with 充值 adds, the rest spends. */
        public List<MallWalletRecord> walletRecords = new ArrayList<>();
        public List<MallCommission> commissions = new ArrayList<>();
        public List<MallCustomerService> customerService = new ArrayList<>();
    }

    /** jump_type 1 product (jump_id), 7 goods tab with category jump_id, 20 web page (jump_url), 31 article. */
    public static class MallBanner {
        public String show_img;
        public int jump_type;
        public String jump_url;
        public int jump_id;
    }

    public static class MallCategory {
        public int category_id;
        public int super_id;
        public int type;
        public String category_name;
    }

    /** A product; type 1 curtain fabric, 2 yarn, 3 track (picks the quick-order screen). */
    public static class MallGoods {
        public int product_id;
        public int type;
        public String product_title;
        public String product_show_img;
        public double price_old;
        public double product_price;
        /** The tab and filter categories it belongs to. */
        public List<Integer> category_ids = new ArrayList<>();
        public List<String> banner_list = new ArrayList<>();
        public String product_detail_img;
        public String product_detail_video;
        public String marks;
        public List<MallFabric> fabrics = new ArrayList<>();
    }

    /** A fabric (spec) of a product with its unit price and stock. */
    public static class MallFabric {
        public int fabric_id;
        public String fabric_title;
        public String fabric_show_img;
        public double fabric_price;
        public double fabric_inventory;
    }

    public static class MallKeyword {
        public String content;
        public int count;
    }

    /** type 1: linkrule yuan off above beyond yuan; type 2: discount (折) up to limit yuan. goodsid "0" = all goods. */
    public static class MallCoupon {
        public int discountcouponid;
        public String name;
        public int type;
        public String linkrule;
        public String beyond;
        public String discount;
        public String limit;
        public String goodsid;
        public String starttime;
        public String endtime;
        /** How many one identity may take. */
        public int userper;
    }

    public static class MyCoupon {
        public int coupon_id;
        public long disinfoid;
        public int discountcouponid;
        public String coupon_title;
        public String coupon_condition;
        public String coupon_time;
        public String rule_content;
        public double minus_price;
        public int status;
    }

    public static class MallResale {
        public int shop_id;
        public long disinfoid;
        public int product_id;
        public int fabric_id;
        public double number;
        public String remarks;
        public double total_price;
    }

    public static class MallFootprint {
        public long disinfoid;
        public int product_id;
    }

    public static class MallProfile {
        public long disinfoid;
        public String name;
        public String level_name;
        public String invitationcode;
        public int collectionnumber;
    }

    public static class MallWalletRecord {
        public long disinfoid;
        public String ordercontent;
        public double orderammount;
        /** yyyy-MM-dd HH:mm:ss */
        public String paytime;
    }

    public static class MallCommission {
        public long disinfoid;
        public String inviteesname;
        public long mallorderid;
        public String updatetime;
        public String comission;
    }

    public static class MallCustomerService {
        public String name;
        public String phone;
    }
    /** Companies one can register into, found by their invitation code. */
    public List<Company> companies = new ArrayList<>();
    /** SMS codes sent and not yet used (one per phone and purpose). */
    public List<SmsCode> smsCodes = new ArrayList<>();
    /** The form details of accounts made through registration. */
    public List<Registration> registrations = new ArrayList<>();

    /** A company; a new account registered with its invitation code becomes one of its identities. */
    public static class Company {
        public long companyid;
        public String companyname;
        public String invitationcode;
        /** Push tags handed to its new identities. */
        public List<String> tags = new ArrayList<>();
    }

    /** A code "sent" to a phone. status: "1" register, "0" forgotten password. */
    public static class SmsCode {
        public String phone;
        public String status;
        public String code;
    }

    /** What the registration form gave besides phone and password. */
    public static class Registration {
        public long userid;
        public String name;
        public String address;
        public String addressdetail;
        public String wx_code;
        public String invitationcode;
    }

    /** AI 文案（ai_chat）：模板名称与已完成的对话记录。 */
    public AiChat ai_chat = new AiChat();

    /** templates: the names offered by ai_chat/type_list; records: finished exchanges (guarded by itself). */
    public static class AiChat {
        public List<String> templates = new ArrayList<>();
        public List<AiChatRecord> records = new ArrayList<>();
    }

    /** One finished chat of an identity (disinfoid): the template, the question and the streamed answer. */
    public static class AiChatRecord {
        public int list_id;
        public long disinfoid;
        public String template;
        public String question;
        public String answer;
        /** yyyy-MM-dd HH:mm:ss */
        public String created_time;
    }

    /** token -> disinfoid of the identity signed in with it. */
    private final transient Map<String, Long> tokens = new ConcurrentHashMap<>();

    static MallData load(String resource) {
        try (InputStream in = MallData.class.getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException("data file not on the class path: " + resource);
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new Gson().fromJson(reader, MallData.class);
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + resource, e);
        }
    }

    public User user(long userid) {
        for (User user : users) {
            if (user.userid == userid) {
                return user;
            }
        }
        return null;
    }

    public User userByPhone(String phone) {
        for (User user : users) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    public Identity identity(String disinfoid) {
        for (Identity identity : identities) {
            if (String.valueOf(identity.disinfoid).equals(disinfoid)) {
                return identity;
            }
        }
        return null;
    }

    public List<Identity> identitiesOf(long userid) {
        List<Identity> list = new ArrayList<>();
        for (Identity identity : identities) {
            if (identity.userid == userid) {
                list.add(identity);
            }
        }
        return list;
    }

    /** Signs the identity in: a fresh random token that {@link #identityByToken} resolves. */
    public String newToken(Identity identity) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, identity.disinfoid);
        return token;
    }

    public Identity identityByToken(String token) {
        Long disinfoid = tokens.get(token);
        return disinfoid == null ? null : identity(String.valueOf(disinfoid));
    }

    /** An account: signs in with phone and password. */
    public static class User {
        public long userid;
        public String phone;
        public String password;
        /** Path on the server, e.g. files/head.png. */
        public String user_head;
        public int surplus_render_quantity;
        public String account_validity;
    }

    /** One of a user's identities (a company it belongs to). disableflag: 0 ok, 1 pending review, -1 closed. */
    public static class Identity {
        public long disinfoid;
        public long userid;
        public long companyid;
        public String companyname;
        public int disableflag;
        /** Push tags handed out at sign-in. */
        public List<String> tags = new ArrayList<>();
    }

    /** The current app version. updatestatus: 0 no update, 2 forced, other optional. */
    public static class Version {
        public int updatestatus;
        public int appversioncode;
        public String appversionname;
        /** Path on the server, e.g. files/mall-ai.apk. */
        public String downloadurl;
        public String modifycontent;
        public String title;
    }
}
