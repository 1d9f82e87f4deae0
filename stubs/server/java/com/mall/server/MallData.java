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
    /** 搭配制作 (collocation editor): the category, curtain, position, flower and scene lists. */
    public Collocation collocation = new Collocation();

    /** The collocation editor's stored lists; pictures are paths under files/. */
    public static class Collocation {
        /**
         * This area's seeded pictures served under files/: name -> "RRGGBB" or "RRGGBBAA_WxH"
         * (colour, opacity and size) of the generated PNG.
         */
        public Map<String, String> files = new ConcurrentHashMap<>();
        /** Category trees by status: 2 curtain models, 6 finished curtains and materials, 4 flower patterns, 9 scenes. */
        public List<CollocationCategory> categories = new ArrayList<>();
        /** Curtain models (the scene_2D / qbb_2D pictures), each with positions where flowers go. */
        public List<CollocationPicture> models = new ArrayList<>();
        /** Finished curtains and materials, each with its variants (its detail list). */
        public List<CollocationPicture> curtains = new ArrayList<>();
        /** Flower patterns, with their big picture and the positions they suit. */
        public List<CollocationPicture> flowers = new ArrayList<>();
        public List<CollocationPosition> positions = new ArrayList<>();
        /** Scenes (backgrounds) of the portrait editor. */
        public List<CollocationScene> scenes = new ArrayList<>();
    }

    /** A category and its children; position_names (status 4 only): the positions its flowers suit. */
    public static class CollocationCategory {
        public int categoryId;
        public String categoryName;
        public int status;
        public List<String> position_names = new ArrayList<>();
        public List<CollocationCategory> children = new ArrayList<>();
    }

    /** A picture of a category; big_url and position_names for flowers, variants for finished curtains. */
    public static class CollocationPicture {
        public int pictureid;
        public String picturename;
        public String url;
        public int categoryId;
        public String big_url;
        public List<String> position_names = new ArrayList<>();
        public List<CollocationPicture> variants = new ArrayList<>();
    }

    /**
     * A place on a curtain model where a flower goes; x, y, w, h: its part of the model picture
     * (fractions). type 50 marks a place the editor leaves out.
     */
    public static class CollocationPosition {
        public int pictureId;
        public int modelId;
        public String pictureName;
        public String url;
        public int type;
        public double x;
        public double y;
        public double w;
        public double h;
    }

    /** A scene: the picture shown and the cover laid over the composed picture when it is saved. */
    public static class CollocationScene {
        public int id;
        public int category_id;
        public String title;
        public String img_background;
        public String img_cover;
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
