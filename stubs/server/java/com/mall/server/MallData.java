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
    /**
     * The tool box's orders and what goes with them (ToolOrderHandlers): tool orders made from
     * quotes, coupons, wallets, supplements (补拍), the dealers' level figures and the customizable
     * products with their fabrics. Handlers that change it hold its lock.
     */
    public ToolStore tool_store = new ToolStore();

    public static class ToolStore {
        /** Seeded pictures served under files/: name -> colour (RRGGBB). */
        public Map<String, String> files = new ConcurrentHashMap<>();
        public List<ToolOrder> orders = new ArrayList<>();
        public List<ToolCoupon> coupons = new ArrayList<>();
        public List<ToolWallet> wallets = new ArrayList<>();
        public List<ToolSupplement> supplements = new ArrayList<>();
        /** Dealer centre figures of an identity (customize_tool_level/money_detail). */
        public List<ToolLevel> levels = new ArrayList<>();
        public List<ContentCategory> product_categories = new ArrayList<>();
        public List<CustomizeProduct> products = new ArrayList<>();
        public List<ToolFabric> fabrics = new ArrayList<>();

        /** An id not yet used by any order, order line or supplement. */
        public synchronized int newId() {
            int max = 0;
            for (ToolOrder order : orders) {
                max = Math.max(max, order.order_id);
                for (ToolOrderLine line : order.lines) {
                    max = Math.max(max, line.order_id);
                }
            }
            for (ToolSupplement supplement : supplements) {
                max = Math.max(max, supplement.supplement_id);
            }
            return max + 1;
        }
    }

    /**
     * A tool order of an identity, made of quotes (lines). status: 1 待付款, 2 待发货, 3 已发货,
     * 4 已完成, 5 退款. dealer_disinfoid: the dealer who invited its buyer (0: none), who sees it
     * among the level orders. coupon_price: what a coupon took off when it was paid.
     */
    public static class ToolOrder {
        public int order_id;
        public long disinfoid;
        public long dealer_disinfoid;
        public String user_name;
        public String order_code;
        public String created_time;
        public int status;
        public String other_info;
        public double coupon_price;
        public List<ToolOrderLine> lines = new ArrayList<>();
    }

    /** A quote in an order: its price is the sum of its price details. order_show_img: path on the server. */
    public static class ToolOrderLine {
        public int order_id;
        public String installation_position;
        public String order_title;
        public String order_detail;
        public String order_show_img;
        public String remarks;
        public List<ToolPriceItem> detail_list = new ArrayList<>();
        /** The refund reason once a refund was asked for. */
        public String refund_content;
    }

    public static class ToolPriceItem {
        public String title;
        public double unit_price;
        public double quantity;
    }

    /** A coupon of an identity: minus_price off orders of at least full_price. status: 0 unused, 1 used, 2 expired. */
    public static class ToolCoupon {
        public int coupon_id;
        public long disinfoid;
        public String coupon_title;
        public String coupon_time;
        public String rule_content;
        public double full_price;
        public double minus_price;
        public int status;
    }

    public static class ToolWallet {
        public long disinfoid;
        public double balance;
    }

    /** A supplement (补拍) order for an order; paid ones become a 补拍 line of that order. */
    public static class ToolSupplement {
        public int supplement_id;
        public int order_id;
        public String content;
        public double price;
        public boolean paid;
    }

    /** Dealer centre of an identity: background picture, invited people and commission rate of its level orders. */
    public static class ToolLevel {
        public long disinfoid;
        public String background_img;
        public int total_number;
        public double commission_rate;
    }

    /** A customizable product: its positions each take a fabric (主布 first). style_id 1011 curtain, 1009 valance. */
    public static class CustomizeProduct {
        public int customize_id;
        public int category_id;
        public int style_id;
        public String customize_title;
        public String customize_img;
        public List<String> customize_position = new ArrayList<>();
    }

    /** A fabric: main_fabric_ids empty for a main fabric (主布), else the main fabrics it goes with. */
    public static class ToolFabric {
        public int fabric_id;
        public String fabric_title;
        public String fabric_img;
        public List<Integer> main_fabric_ids = new ArrayList<>();
    }
    /**
     * Each identity's own library: material categories and materials (素材库), saved schemes of every
     * kind (方案中心) and 3D scenes. Handlers that change it hold its lock.
     */
    public Library library = new Library();

    public static class Library {
        /** Material categories; an identity's category 0 is its default one, made when first listed. */
        public List<MaterialCategory> categories = new ArrayList<>();
        public List<Material> materials = new ArrayList<>();
        /**
         * Saved schemes of every kind, listed by ai/scheme_list per kind (the app's module_type):
         * 1 blank house, 2 decoration (mask), 3 2D scene, 4 free creation, 5 collocation.
         * Jobs that save a scheme add it with {@link #addScheme}.
         */
        public List<Scheme> schemes = new ArrayList<>();
        public List<Scene3D> scenes3d = new ArrayList<>();
        /** Colours (RRGGBB) of the seeded pictures named here, served as solid PNGs under files/NAME. */
        public Map<String, String> files = new ConcurrentHashMap<>();

        /** A new scheme of an identity with one image per path (e.g. files/x.png), newest last. */
        public synchronized Scheme addScheme(long disinfoid, int kind, String title, List<String> imgPaths) {
            Scheme scheme = new Scheme();
            scheme.scheme_id = newId();
            scheme.disinfoid = disinfoid;
            scheme.kind = kind;
            scheme.title = title;
            schemes.add(scheme);
            for (String path : imgPaths) {
                SchemeImage image = new SchemeImage();
                image.img_id = newId();
                image.img_url = path;
                scheme.images.add(image);
            }
            return scheme;
        }

        /** An id not yet used by any row of the library. */
        public synchronized int newId() {
            int max = 0;
            for (MaterialCategory category : categories) {
                max = Math.max(max, category.category_id);
            }
            for (Material material : materials) {
                max = Math.max(max, material.img_id);
            }
            for (Scheme scheme : schemes) {
                max = Math.max(max, scheme.scheme_id);
                for (SchemeImage image : scheme.images) {
                    max = Math.max(max, image.img_id);
                }
            }
            for (Scene3D scene : scenes3d) {
                max = Math.max(max, scene.pictureid);
            }
            return max + 1;
        }
    }

    /** A material category of an identity, listed in the order of sort. */
    public static class MaterialCategory {
        public int category_id;
        public long disinfoid;
        public String category_title;
        public int sort;
    }

    /** A picture in an identity's material library. img_url: path on the server, e.g. files/x.png. */
    public static class Material {
        public int img_id;
        public long disinfoid;
        public int category_id;
        public String img_url;
    }

    /** A saved scheme: a title and its pictures; kind is the app's module_type. */
    public static class Scheme {
        public int scheme_id;
        public long disinfoid;
        public int kind;
        public String title;
        public List<SchemeImage> images = new ArrayList<>();
    }

    /** img_url: path on the server, e.g. files/x.png. */
    public static class SchemeImage {
        public int img_id;
        public String img_url;
    }

    /** A 3D scene of an identity: front picture and 3D page (paths on the server). */
    public static class Scene3D {
        public int pictureid;
        public long disinfoid;
        public String picturename;
        public String front;
        public String d3url;
    }
    /** The content screens (ContentHandlers): articles, cases, college, videos, dress, brand activities, samples, declarations. */
    public Content content = new Content();

    /** Image and video references are paths on this server (e.g. files/article-1.png). */
    public static class Content {
        /** This area's seeded images served under files/: name -> colour (RRGGBB) of the generated PNG. */
        public Map<String, String> files = new ConcurrentHashMap<>();
        public List<ContentCategory> article_categories = new ArrayList<>();
        public List<Article> articles = new ArrayList<>();
        /** The case filter: groups of categories, one of each group may be chosen. */
        public List<ContentCategoryGroup> case_categories = new ArrayList<>();
        public List<CaseStudy> cases = new ArrayList<>();
        public College college = new College();
        /** Banners of the applets (applet/banner_list), by type (1: video screen). */
        public List<Banner> banners = new ArrayList<>();
        public List<ContentCategory> video_categories = new ArrayList<>();
        public List<Video> videos = new ArrayList<>();
        public List<Dress> dresses = new ArrayList<>();
        public List<BrandActivity> activities = new ArrayList<>();
        /** Sign-ups to brand activities, made while running. */
        public List<ActivitySignUp> sign_ups = new ArrayList<>();
        public List<Sample> samples = new ArrayList<>();
        /** Declarations committed through the declaration form pages, made while running. */
        public List<Declaration> declarations = new ArrayList<>();
        /** The identities (disinfoid) signed in to the declaration pages. */
        public List<Long> declaration_logins = new ArrayList<>();
    }

    public static class ContentCategory {
        public int category_id;
        public String category_name;
    }

    public static class ContentCategoryGroup {
        public String category_name;
        public List<ContentCategory> childs = new ArrayList<>();
    }

    /** flag_look: whether users may open it. */
    public static class Article {
        public int article_id;
        public int category_id;
        public String article_title;
        public String article_img;
        public String article_content;
        public boolean flag_look;
    }

    /** A case: its categories (ids of case_categories' childs), HTML body and linked goods. */
    public static class CaseStudy {
        public int case_id;
        public String case_title;
        public String case_img;
        public List<Integer> category_ids = new ArrayList<>();
        public String case_content;
        public List<CaseGoods> list_goods = new ArrayList<>();
    }

    public static class CaseGoods {
        public int goods_id;
        public String goods_img;
        public String goods_name;
    }

    /** The business school: its home images, brand advantage page, selective classes and courses. */
    public static class College {
        public List<String> banner_list = new ArrayList<>();
        public String advertisement_img;
        public String advantage_html;
        public List<String> selective_banner_list = new ArrayList<>();
        public List<SelectiveClass> selective_classes = new ArrayList<>();
        public List<Course> courses = new ArrayList<>();
    }

    public static class SelectiveClass {
        public String selective_id;
        public String selective_title;
    }

    /** section: teacher, selective (with selective_id), senior (daily picks) or practice. A price of 0 is free to watch. */
    public static class Course {
        public String course_id;
        public String section;
        public String selective_id;
        public String course_title;
        public String course_img;
        public String course_video;
        public double course_price;
        public String course_text;
        public String teacher_name;
        public String teacher_describle;
    }

    public static class Banner {
        public int type;
        public String img;
    }

    /** likers: the identities (disinfoid) that like it. */
    public static class Video {
        public int video_id;
        public int category_id;
        public String video_title;
        public String video_img;
        public String video_url;
        public String video_describe;
        public String video_time;
        public boolean flag_look;
        public List<Long> likers = new ArrayList<>();
    }

    /** The five-element dress advice of one date (date_time yyyy-MM-dd). */
    public static class Dress {
        public String date_time;
        public String date_time_title;
        public String day;
        public String year_month;
        public String week;
        public String calendar;
        public String animals;
        public String year_title;
        public String month_title;
        public String day_title;
        public List<DressColour> list = new ArrayList<>();
    }

    public static class DressColour {
        public String title;
        public String color;
        public String description;
    }

    /** A brand activity; sign-up closes at deadline_time (yyyy-MM-dd HH:mm:ss). A price of 0 is free. */
    public static class BrandActivity {
        public int activity_id;
        public String activity_title;
        public String activity_img;
        public double activity_price;
        public String deadline_time;
        public String activity_detail;
    }

    /** One identity's sign-up; a paid activity's sign-up stays unpaid until the WeChat payment is confirmed. */
    public static class ActivitySignUp {
        public int activity_id;
        public long disinfoid;
        public String user_name;
        public String user_phone;
        public boolean paid;
        public String prepay_id;
        public String created_time;
    }

    /** A sample album, opened with its access code (password). */
    public static class Sample {
        public int sample_id;
        public String sample_title;
        public String sample_time;
        public String password;
        public String sample_html;
    }

    /** A declaration committed by an identity: the form's fields as the page sent them. */
    public static class Declaration {
        public long disinfoid;
        public Map<String, Object> form;
        public String created_time;
    }
    /** AI image generation (AiHandlers): the choices offered and every generation made. */
    public Ai ai = new Ai();

    public static class Ai {
        public List<KeywordGroup> keywords = new ArrayList<>();
        public List<String> algorithms = new ArrayList<>();
        public List<String> scales = new ArrayList<>();
        /** Newest first. */
        public List<Record> records = new ArrayList<>();
    }

    /** A group of prompt keywords of one module (1 blank house, 3 2D scene); required_check: one of them must stay chosen. */
    public static class KeywordGroup {
        public int module_type;
        public String title;
        public boolean required_check;
        public List<String> list = new ArrayList<>();
    }

    /** One generation: module (1 blank house, 2 mask, 4 free creation), prompt, time and the images' paths (files/...). */
    public static class Record {
        public long userid;
        public int module_type;
        public String request_title;
        public String created_time;
        public List<String> img_list = new ArrayList<>();
    }
    /** Files uploaded or made while running (e.g. rendered images), served under files/: name -> bytes, in memory only. */
    public transient Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** The electronic photo album's rows and the picture sources its page picker lists. */
    public PhotoData photo;

    /** Image references are paths on this server (e.g. files/cover-1.png); userid is the owner. */
    public static class PhotoData {
        public List<Album> albums = new ArrayList<>();
        /** System covers (type 1) and back covers (type 2) offered by photo/cover_list. */
        public List<Cover> covers = new ArrayList<>();
        /** This area's seeded images served under files/: name -> colour (RRGGBB) of the generated PNG. */
        public Map<String, String> files = new ConcurrentHashMap<>();
        /** The system 2D pictures (qbb_2D/selectPicture_2D), the same for everyone. */
        public List<Picture> pictures2D = new ArrayList<>();
    }

    /** An electronic album: cover, back cover and its pages in order. */
    public static class Album {
        public long album_id;
        public long userid;
        public String album_title;
        public String album_cover;
        public String album_back_cover;
        public String created_time;
        public List<String> list_page = new ArrayList<>();
    }

    public static class Cover {
        public int type;
        public String path;
    }

    public static class Picture {
        public int pictureid;
        public long userid;
        public String pictureurl;
        public String picturename;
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
