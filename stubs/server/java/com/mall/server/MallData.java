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
     * What goes with the tool orders (ToolOrderHandlers; the orders themselves are toolOrders):
     * wallets, supplements (补拍), the dealers' level figures and the customizable products.
     * Handlers that change it hold the lock of tool.
     */
    public ToolStore tool_store = new ToolStore();

    public static class ToolStore {
        /** Seeded pictures served under files/: name -> colour (RRGGBB). */
        public Map<String, String> files = new ConcurrentHashMap<>();
        public List<ToolWallet> wallets = new ArrayList<>();
        public List<ToolSupplement> supplements = new ArrayList<>();
        /** Dealer centre figures of an identity (customize_tool_level/money_detail). */
        public List<ToolLevel> levels = new ArrayList<>();
        public List<ContentCategory> product_categories = new ArrayList<>();
        public List<CustomizeProduct> products = new ArrayList<>();
    }

    public static class ToolWallet {
        public long disinfoid;
        public double balance;
    }

    /** A supplement (补拍) order for a tool order; paid ones become a 补拍 item of that order. */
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

    /** A customizable product: its positions each take a fabric (a model, 主布 first). style_id 1011 curtain, 1009 valance. */
    public static class CustomizeProduct {
        public int customize_id;
        public int category_id;
        public int style_id;
        public String customize_title;
        public String customize_img;
        public List<String> customize_position = new ArrayList<>();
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
    /** Files uploaded or made while running (e.g. rendered images), served under files/: name -> bytes, in memory only. */
    public transient Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /**
     * The picture catalogue that the 2D, 3D, camera, collocation and material screens share: one set
     * of category trees, pictures, scene positions, own materials, collocation backgrounds and renders.
     */
    public Catalogue catalogue = new Catalogue();

    /** Pictures are paths under files/; renders are guarded by their list. */
    public static class Catalogue {
        /** Seeded and rendered pictures served under files/: name -> "RRGGBB" or "RRGGBBAA_WxH". */
        public Map<String, String> files = new ConcurrentHashMap<>();
        /**
         * Category trees; the first level carries the status the app asks with: 2 2D scenes and
         * curtain models, 3 3D scenes, 4 flowers, 5 one-key backgrounds, 6 models, 8 space scenes,
         * 9 collocation backgrounds.
         */
        public List<Category> categories = new ArrayList<>();
        /**
         * Pictures by status: 2 2D scenes and curtain models, 11 flowers, 26 one-key backgrounds,
         * 30 models (a picture with parentid is a variant of that model), 39 space scenes.
         */
        public List<CataloguePicture> pictures = new ArrayList<>();
        /** The places on 2D scene pictures. */
        public List<Position> positions = new ArrayList<>();
        /** The users' own materials (素材中心 "我的素材"), owned through disinfoid. */
        public List<CataloguePicture> materials = new ArrayList<>();
        /** The collocation editor's backgrounds, filed under the status-9 tree. */
        public List<Background> backgrounds = new ArrayList<>();
        /** Every render made, oldest first. */
        public List<Render> renders = new ArrayList<>();

        /** The first-level categories of one status. */
        public List<Category> tree(int status) {
            List<Category> tree = new ArrayList<>();
            for (Category category : categories) {
                if (category.status == status) {
                    tree.add(category);
                }
            }
            return tree;
        }
    }

    /** A category and the ones below it; status on the first level only. */
    public static class Category {
        public int status;
        public int categoryId;
        public String categoryName;
        public List<Category> qbbCategoryQrs = new ArrayList<>();
    }

    /**
     * A picture filed under categoryIds. Flowers: positions (names of the places they suit; none:
     * every place), code and goodsId of their product, show and big pictures (none: the picture).
     */
    public static class CataloguePicture {
        public int pictureid;
        public int status;
        public List<Integer> categoryIds = new ArrayList<>();
        public int parentid;
        public long disinfoid;
        public String picturename;
        public String pictureurl;
        public String show;
        public String big;
        public List<String> positions = new ArrayList<>();
        public String code;
        public int goodsId;
    }

    /**
     * A place on a 2D scene picture (sceneId) that takes a picture: its rectangle as fractions of the
     * scene (x, y, w, h). type 50 is the scene's mask (for AI generation), not a place; stretching 1
     * means the picture is stretched by hand.
     */
    public static class Position {
        public int pictureId;
        public int sceneId;
        public String pictureName;
        public String pictureUrl;
        public int type;
        public int stretching;
        public double x;
        public double y;
        public double w;
        public double h;
    }

    /** A background of the collocation editor and the cover laid over the picture saved on it. */
    public static class Background {
        public int id;
        public int category_id;
        public String title;
        public String img_background;
        public String img_cover;
    }

    /** One render: who, which path, the request as sent and the images made (paths). */
    public static class Render {
        public int id;
        public long disinfoid;
        public String route;
        public String request;
        public List<String> images = new ArrayList<>();
    }

    /** VR showrooms with their scenes and goods, VR links and voice rooms (ShowroomHandlers). */
    public Showrooms showrooms = new Showrooms();

    public static class Showrooms {
        public List<Showroom> list = new ArrayList<>();
        public List<VrScene> scenes = new ArrayList<>();
        public List<VrGoods> goods = new ArrayList<>();
        public List<ContentCategoryGroup> href_categories = new ArrayList<>();
        public List<VrHref> hrefs = new ArrayList<>();
        /** Voice rooms opened by audio/created_room or audio/online_customer and not yet closed. */
        public List<VoiceRoom> rooms = new ArrayList<>();
        public String customer_name;
        public Map<String, String> files = new ConcurrentHashMap<>();
    }

    public static class Showroom {
        public int id;
        public String scene_name;
        public String scene_img;
        public String first_scene_id;
    }

    public static class VrScene {
        public String scene_id;
        public int showroom_id;
        public String scene_target;
        public String scene_name;
        public String scene_img;
        public boolean flag_customer;
    }

    public static class VrGoods {
        public int goodsId;
        public String scene_id;
        public String goodsname;
        public String pictureurl;
        public double price;
        public String position_x;
        public String position_y;
        public String position_z;
    }

    public static class VrHref {
        public String vr_title;
        public String vr_img;
        public String vr_href;
        public int category_id;
    }

    public static class VoiceRoom {
        public int room_id;
        public long userid;
    }

    /** Community posts with their pictures, comments, likes and linked goods (CommunityHandlers). */
    public Community community = new Community();

    public static class Community {
        public List<ContentCategoryGroup> categories = new ArrayList<>();
        public List<Post> posts = new ArrayList<>();
        public Map<String, String> files = new ConcurrentHashMap<>();
    }

    /** disableflag 1: the author may still edit it. */
    public static class Post {
        public int communityid;
        public long disinfoid;
        public int disableflag;
        public int category_id;
        public String title;
        public String content;
        public String createtime;
        public List<PostPicture> pictures = new ArrayList<>();
        /** The linked products (product_id of MallData.mall.goods). */
        public List<Integer> goodid = new ArrayList<>();
        /** Identities (disinfoid) that like it. */
        public List<Long> likes = new ArrayList<>();
        public List<PostComment> comments = new ArrayList<>();
    }

    /** A picture as a path on this server (files/x.png) or a full URL, with its size in pixels. */
    public static class PostPicture {
        public String pictureurl;
        public int wide;
        public int height;
    }

    public static class PostComment {
        public String user_name;
        public String user_head;
        public String comment_content;
        public String created_time;
    }

    /** The colour test: pictures per style, saved results and goods per colour style (ColorHandlers). */
    public Colour colour = new Colour();

    public static class Colour {
        public List<ColourImage> images = new ArrayList<>();
        public List<ColourResult> results = new ArrayList<>();
        public List<ColourGoods> goods = new ArrayList<>();
        public Map<String, String> files = new ConcurrentHashMap<>();
    }

    /** type 1 lifestyle, 2 materials, 3 style pictures of one colour style. */
    public static class ColourImage {
        public String style;
        public int type;
        public String img_url;
        public int width;
        public int height;
    }

    public static class ColourResult {
        public long disinfoid;
        public String title;
        public String result;
        public String img;
        public String created_time;
    }

    public static class ColourGoods {
        public String style;
        public String goodsname;
        public String pictureurl;
    }

    /** The points mall: balances, goods by category with specs, exchanges and points records (PointsHandlers). */
    public Points points = new Points();

    public static class Points {
        /** Each identity's points (disinfoid -> points). */
        public Map<String, Integer> balances = new ConcurrentHashMap<>();
        public List<ContentCategory> categories = new ArrayList<>();
        public List<PointsGoods> goods = new ArrayList<>();
        /** Delivery addresses that exchanges are sent to; default_flag marks the one offered first. */
        public List<PointsAddress> addresses = new ArrayList<>();
        public List<PointsExchange> exchanges = new ArrayList<>();
        public List<PointsRecord> records = new ArrayList<>();
        public Map<String, String> files = new ConcurrentHashMap<>();
    }

    public static class PointsGoods {
        public int goods_id;
        public int category_id;
        public String goods_title;
        public String goods_img;
        public String goods_detail_img;
        public List<String> banners = new ArrayList<>();
        public List<PointsSpec> specs = new ArrayList<>();
    }

    /** A spec's price: spec_fraction points plus spec_price yuan (paid through WeChat when above 0). */
    public static class PointsSpec {
        public int spec_id;
        public String spec_title;
        public int stock;
        public int spec_fraction;
        public double spec_price;
    }

    public static class PointsAddress {
        public int address_id;
        public long disinfoid;
        public String user_name;
        public String user_phone;
        public String address;
        public String address_detail;
        public boolean default_flag;
    }

    public static class PointsExchange {
        public long disinfoid;
        public int spec_id;
        public int address_id;
        public String goods_title;
        public String goods_img;
        public int goods_fraction;
        public double goods_price;
        public String record_time;
    }

    /** record_fraction: points gained (positive) or spent (negative). */
    public static class PointsRecord {
        public long disinfoid;
        public String record_title;
        public int record_fraction;
        public String record_time;
    }
    /** The "my" pages (MineHandlers): orders, addresses, coupons, messages, favourites, designers, demands, wallet records. */
    public Mine mine = new Mine();

    /** Rows belong to an identity through disinfoid; pictures are paths on this server (e.g. files/x.png). */
    public static class Mine {
        /** This area's seeded images served under files/: name -> colour (RRGGBB) of the generated PNG. */
        public Map<String, String> files = new ConcurrentHashMap<>();
        public List<Order> orders = new ArrayList<>();
        public List<Address> addresses = new ArrayList<>();
        public List<Coupon> coupons = new ArrayList<>();
        public List<Message> messages = new ArrayList<>();
        public List<Favourite> favourites = new ArrayList<>();
        public List<Designer> designers = new ArrayList<>();
        public List<Demand> demands = new ArrayList<>();
        public List<WalletRecord> wallet_records = new ArrayList<>();
    }

    /**
     * One goods item of an order; the items of one purchase share mallorderidwx. orderstatus: -1 not yet
     * confirmed, 8 to pay, 7 to ship, 3 to receive, 0 done. presentorderammount: after the coupon.
     */
    public static class Order {
        public long mallorderid;
        public String mallorderidwx;
        public long disinfoid;
        public String goodsname;
        public String goodsitemname;
        public String pictureurl;
        public String mallItemcontent;
        public double orderammount;
        public double presentorderammount;
        public int orderstatus;
        public int addid;
        public int coupon_id;
    }

    /** A receipt address; mark 1 is the default one. */
    public static class Address {
        public int addid;
        public long disinfoid;
        public String name;
        public String phone;
        public String address;
        public String addressdetail;
        public int mark;
    }

    /**
     * A coupon of an identity, for orders of at least full_price. status: 0 unused, 1 used, 2 expired.
     * discountcouponid: the mall coupon it was taken of (0 when it was not taken from a product).
     */
    public static class Coupon {
        public int coupon_id;
        public long disinfoid;
        public int discountcouponid;
        public String coupon_title;
        public String coupon_condition;
        public double full_price;
        public String coupon_time;
        public String rule_content;
        public double minus_price;
        public int status;
    }

    /** A message to an identity. messagekind: 0 system, 4 logistics. */
    public static class Message {
        public long disinfoid;
        public int messagekind;
        public String messagetitle;
        public String messagecontent;
        public String createtime;
        public int readstatus;
    }

    /** A goods item an identity keeps as favourite. */
    public static class Favourite {
        public long disinfoid;
        public int goodsId;
        public String goodsname;
        public String pictureurl;
        public double price;
    }

    /** A designer that takes demands, with the fee of one demand. */
    public static class Designer {
        public int id;
        public String name;
        public String head;
        public String explain;
        public String price;
    }

    /** A demand given to a designer; scene images are paths on this server. */
    public static class Demand {
        public int id;
        public long disinfoid;
        public int designer_id;
        public String title;
        public String people;
        public String age;
        public String occupation;
        public String character;
        public String style;
        public String hobby;
        public String color_name;
        public String color_img;
        /** As DesignerDemandAdapter reads it: 1 waiting for the designer (设 计 中), 0 answered (reply_img). */
        public int status;
        public String reply_img;
        public String created_time;
        public List<DemandScene> scene_list = new ArrayList<>();
    }

    public static class DemandScene {
        public String scene_img;
        public String scene_describe;
    }

    /** A change of an identity's creative-money balance (positive in, negative out). */
    public static class WalletRecord {
        public long disinfoid;
        public String designer_name;
        public double money;
        public String created_time;
    }
    /** The layer editors' and camera tools' own rows (positions saved on space scenes, discern goods). */
    public CameraData camera;

    /** Image references are paths on this server (files/NAME). */
    public static class CameraData {
        public List<DevisePosition> positions = new ArrayList<>();
        public List<DiscernGoods> goods = new ArrayList<>();
        /** The goods' pictures served under files/: name -> colour (RRGGBB) of the generated PNG. */
        public Map<String, String> files = new ConcurrentHashMap<>();
    }

    /** One saved position on a space scene picture: four x,y corners as fractions of the picture. */
    public static class DevisePosition {
        public int id;
        public int pictureid;
        public String name;
        public float[] address;
    }

    /** Goods that the discern path finds by the colour of their picture. */
    public static class DiscernGoods {
        public int product_id;
        public String product_title;
        public String product_show_img;
        public double product_price;
    }
    /** 快速下单工具（customize_tool*）：款式、位置、型号与已存的报价单；商品在 mall.goods；seeded from "tool". */
    public Tool tool = new Tool();
    /**
     * Tool orders made from submitted quotes (customize_tool_order/add), oldest first; the tool-order
     * screens (ToolOrderHandlers) read and change them. Guarded by the lock of tool.
     */
    public List<ToolOrder> toolOrders = new ArrayList<>();

    /** The quick-order tool's styles, models and the saved quotes; lists are guarded by this object. */
    public static class Tool {
        /** Installation positions offered by customize_tool/installation_list. */
        public List<String> installations = new ArrayList<>();
        public List<ToolStyle> styles = new ArrayList<>();
        public List<ToolPosition> positions = new ArrayList<>();
        public List<ToolMode> modes = new ArrayList<>();
        public List<ToolModel> models = new ArrayList<>();
        /** Saved quotes of all identities. */
        public List<ToolShop> shops = new ArrayList<>();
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

    /**
     * An order made from saved quotes. status: 1 待付款, 2 待发货, 3 已发货, 4 已完成, 5 退款.
     * total_price: its items' sum; coupon_price: what a coupon took off when it was paid.
     * dealer_disinfoid: the dealer who invited its buyer (0: none), who sees it among the level orders.
     */
    public static class ToolOrder {
        public int order_id;
        public String order_code;
        public long disinfoid;
        public long dealer_disinfoid;
        public int status;
        public double total_price;
        public double coupon_price;
        public String created_time;
        public Address address;
        public List<ToolOrderItem> items = new ArrayList<>();
    }

    /** A quote as it was when submitted (or a paid 补拍), with its priced lines; shop_id is unique among quotes and items. */
    public static class ToolOrderItem {
        public int shop_id;
        public int type;
        public String installation_position;
        public String title;
        public String detail;
        /** Its picture on this server: a full URL, or a path (files/x.png) for seeded items. */
        public String show_img;
        public String remarks;
        public double total_price;
        public List<ToolPriceLine> detail_list = new ArrayList<>();
        /** The refund reason once a refund was asked for. */
        public String refund_content;
    }
    /** NFC tags and their goods, customer chat, feedback, common problems (NFC, chat and settings screens). */
    public Service service = new Service();

    public static class Service {
        public List<NfcTag> nfc_tags = new ArrayList<>();
        /** Every code written to a tag and reported by the app (nfc/writecode), in order. */
        public List<Integer> written_codes = new ArrayList<>();
        public List<ChatMessage> chat = new ArrayList<>();
        public List<Feedback> feedback = new ArrayList<>();
        public List<Problem> problems = new ArrayList<>();
    }

    /** An NFC tag: its numeric code and/or chip id, the header of its page and its goods. */
    public static class NfcTag {
        public int code;
        public String nfc_id;
        public String remark;
        public String title;
        public List<String> banner = new ArrayList<>();
        public List<NfcGoods> goods = new ArrayList<>();
    }

    public static class NfcGoods {
        public int goodsId;
        public String goodsname;
        public String pictureurl;
        public double price;
    }

    /** One chat line of an identity: the user's own (item type 10 text, 11 image) or the reply (20 text). */
    public static class ChatMessage {
        public long disinfoid;
        public int chat_item_type;
        public String chat_content = "";
        public String chat_img_url = "";
    }

    /** Feedback text and the names of its pictures, stored under files/NAME. */
    public static class Feedback {
        public long disinfoid;
        public String content;
        public List<String> images = new ArrayList<>();
    }

    public static class Problem {
        public String faqasked;
    }
    /** 3D 场景换装（Scene3DHandlers）：3D 场景与 3D 方案；分类、花位与素材在 {@link #catalogue}。 */
    public Scene3DData scene3d = new Scene3DData();

    /** Image references are paths on this server (files/NAME); schemes are guarded by their list. */
    public static class Scene3DData {
        public List<SceneRow3D> scenes = new ArrayList<>();
        /** 3D schemes saved by dmklCtr/insertPicture_3D, oldest first. */
        public List<Scheme3D> schemes = new ArrayList<>();
    }

    /** A 3D scene: its six faces, the (leaf) categories it is filed under and each face's dressable positions. */
    public static class SceneRow3D {
        public int pictureid;
        public int qbbpicture3did;
        public List<Integer> categoryIds = new ArrayList<>();
        public String front;
        public String behind;
        public String left;
        public String right;
        public String top;
        public String bottom;
        public List<Position3D> frontm = new ArrayList<>();
        public List<Position3D> behindm = new ArrayList<>();
        public List<Position3D> leftm = new ArrayList<>();
        public List<Position3D> rightm = new ArrayList<>();
        public List<Position3D> topm = new ArrayList<>();
        public List<Position3D> bottomm = new ArrayList<>();
    }

    /** A dressable position of a face (e.g. 窗帘) and its material picture. */
    public static class Position3D {
        public int id;
        public String name;
        public String url;
    }

    /** A saved 3D scheme: name, scene, its six faces as URLs and the flowers put on positions. */
    public static class Scheme3D {
        public int id;
        public long disinfoid;
        public String name;
        public int pictureid;
        public String front;
        public String behind;
        public String left;
        public String right;
        public String top;
        public String bottom;
        public List<Map<String, Object>> dmklpicture3dprocess = new ArrayList<>();
    }

    /** 商城（首页、分类、搜索、商品详情、优惠券、转售、“我的”页）：见 {@link Mall}。 */
    public Mall mall = new Mall();

    /**
     * The mall's rows. Image fields are file names, served under files/ as a colour derived from
     * the name. Lists that screens change (keywords, resales, footprints) are guarded
     * by the Mall object itself.
     */
    public static class Mall {
        public List<MallBanner> banners = new ArrayList<>();
        /** The home advertisement picture (file name); null hides the advertisement. */
        public String advertisement;
        /** The classify tab's top tabs (product/category_top_list). */
        public List<MallCategory> tabs = new ArrayList<>();
        /**
         * Categories, flat: super_id 0 is a group, shown in the trees its types name (0 the mall's
         * filter, 1 the quick-order product list); the others are its children.
         */
        public List<MallCategory> categories = new ArrayList<>();
        /** The one product catalogue: the mall's goods, the quick-order products, the goods posts link. */
        public List<MallGoods> goods = new ArrayList<>();
        /** Searched keywords and how often; the most searched are the suggested ones. */
        public List<MallKeyword> keywords = new ArrayList<>();
        /** Coupons on offer (the coupon popup of a product); a taken one becomes a row of mine.coupons. */
        public List<MallCoupon> coupons = new ArrayList<>();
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
        public List<Integer> types = new ArrayList<>();
        public String category_name;
    }

    /**
     * A product of the one catalogue (mall, quick-order tool, community links): type 1 curtain,
     * 2 yarn, 3 track (picks the quick-order screen); style_id, model_ids (one preset model per
     * position) and valance_model_id are its quick-order style in MallData.tool.
     */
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
        public String product_direction;
        public int style_id;
        public List<Integer> model_ids = new ArrayList<>();
        public int valance_model_id;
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
