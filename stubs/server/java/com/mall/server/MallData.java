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
    /** 快速下单工具（customize_tool*、product/*）：目录、已存的报价单和收货地址；seeded from "tool". */
    public Tool tool = new Tool();
    /**
     * Tool orders made from submitted quotes (customize_tool_order/add), oldest first; the tool-order
     * screens read and change them (guarded by the list itself).
     */
    public List<ToolOrder> toolOrders = new ArrayList<>();

    /** The quick-order tool's catalogue and the saved quotes; lists are guarded by this object. */
    public static class Tool {
        /** Installation positions offered by customize_tool/installation_list. */
        public List<String> installations = new ArrayList<>();
        public List<ToolStyle> styles = new ArrayList<>();
        public List<ToolPosition> positions = new ArrayList<>();
        public List<ToolMode> modes = new ArrayList<>();
        public List<ToolModel> models = new ArrayList<>();
        public List<ToolCategory> categories = new ArrayList<>();
        public List<ToolProduct> products = new ArrayList<>();
        /** Saved quotes of all identities. */
        public List<ToolShop> shops = new ArrayList<>();
        public List<ReceiptAddress> addresses = new ArrayList<>();
        /** The settlement list of the last stock check, served as a page. */
        public transient String inventoryPage;
    }

    /** A style (1011 curtain, 1008 sheer, 1009 valance, 1010 track) and the positions it is made of. */
    public static class ToolStyle {
        public int style_id;
        public String style_title;
        /** The quote type a saved quote of this style gets: 1 curtain body, 2 sheer, 3 valance, 4 track. */
        public int type;
        public List<Integer> position_ids = new ArrayList<>();
    }

    /**
     * A part of a style. kind says how its quantity follows from the sizes: "fabric" width x fold x
     * height (m2), "trim" width x fold (m), "valance" (width + both corners) x height (m2), "track" width (m).
     */
    public static class ToolPosition {
        public int position_id;
        public String position_title;
        public String kind;
    }

    /** A processing (or, for the valance, fixing) method of a style, priced per metre of width. */
    public static class ToolMode {
        public int mode_id;
        public int style_id;
        public String mode_title;
        public double unit_price;
    }

    /** A model (fabric, trim, valance, track) for one position: unit price, stock, series, image colour. */
    public static class ToolModel {
        public int model_id;
        public int position_id;
        public String model_title;
        public double unit_price;
        public double stock;
        /** Fabrics of one series go together (customize_product/fabric_list). */
        public String series;
        /** RRGGBB of its generated picture. */
        public String colour;
    }

    /** A filter group (type 1: quick order) with its children. */
    public static class ToolCategory {
        public int type;
        public int category_id;
        public String category_name;
        public List<ToolCategory> childs = new ArrayList<>();
    }

    /** A product: type 1 curtain, 2 sheer, 3 track; its style, preset models and default valance. */
    public static class ToolProduct {
        public int product_id;
        public int type;
        public String product_title;
        public double product_price;
        public String product_direction;
        public int style_id;
        public List<Integer> model_ids = new ArrayList<>();
        public int valance_model_id;
        public List<Integer> category_ids = new ArrayList<>();
        public String colour;
    }

    /**
     * A saved quote: the price request as sent, grouped by group_id (the shop_id of the group's first
     * quote; one group per installation position).
     */
    public static class ToolShop {
        public int shop_id;
        public int group_id;
        public long disinfoid;
        public int type;
        public int product_id;
        public int style_id;
        public String installation_position;
        public double width;
        public double height;
        public double width_corner_left;
        public double width_corner_right;
        public double fold_multiple;
        public int open_mode;
        public int rope;
        public int mode_id;
        public String remarks;
        public List<ToolPick> position_list = new ArrayList<>();
    }

    /** The model picked for a position. */
    public static class ToolPick {
        public int position_id;
        public int model_id;
    }

    /** One line of a price: position it belongs to, title, unit price x quantity = total_unit_price. */
    public static class ToolPriceLine {
        public int position;
        public String title;
        public double unit_price;
        public double quantity;
        public double total_unit_price;
    }

    /** A receipt address of an identity; mark 1 is the default one. */
    public static class ReceiptAddress {
        public int addid;
        public long disinfoid;
        public String name;
        public String phone;
        public String address;
        public String addressdetail;
        public int mark;
    }

    /** An order made from saved quotes. status: 1 待付款, 2 待发货, 3 已发货, 4 已完成, 5 退款. */
    public static class ToolOrder {
        public int order_id;
        public String order_code;
        public long disinfoid;
        public int status;
        public double total_price;
        public String created_time;
        public ReceiptAddress address;
        public List<ToolOrderItem> items = new ArrayList<>();
    }

    /** A quote as it was when submitted, with its priced lines. */
    public static class ToolOrderItem {
        public int shop_id;
        public int type;
        public String installation_position;
        public String title;
        public String detail;
        /** Full URL of its picture on this server. */
        public String show_img;
        public String remarks;
        public double total_price;
        public List<ToolPriceLine> detail_list = new ArrayList<>();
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
