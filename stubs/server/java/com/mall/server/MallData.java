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
    /** 2D scene design: scene categories and scenes, their positions, flower categories and flowers. */
    public Scene2D scene2d = new Scene2D();
    /** Saved schemes ("my schemes"), every kind: made at run time, not seeded. */
    public List<Scheme> schemes = new ArrayList<>();
    /** Files made at run time (renders): name -> PNG bytes, served under files/ like the seeded ones. */
    public transient Map<String, byte[]> fileBytes = new ConcurrentHashMap<>();

    /** A saved scheme. kind is the app's module_type (3 = 2D scene, 5 = collocation, ...). */
    public static class Scheme {
        public long id;
        public long disinfoid;
        public int kind;
        public String title;
        public String img_url;
        /** yyyy-MM-dd HH:mm:ss */
        public String created_time;
    }

    /**
     * files: name -> colour (RRGGBB) of the pictures below, served under files/. Paths in the rows
     * are such names under files/.
     */
    public static class Scene2D {
        public Map<String, String> files = new ConcurrentHashMap<>();
        public List<SceneCategory> categories = new ArrayList<>();
        public List<Scene> scenes = new ArrayList<>();
        public List<Position> positions = new ArrayList<>();
        public List<FlowerCategory> flowerCategories = new ArrayList<>();
        public List<Flower> flowers = new ArrayList<>();
    }

    /** A top scene category and its sub-categories (whose ids are text, as the app reads them). */
    public static class SceneCategory {
        public int categoryId;
        public String categoryName;
        public List<SubCategory> qbbCategoryQrs = new ArrayList<>();
    }

    public static class SubCategory {
        public String categoryId;
        public String categoryName;
    }

    /**
     * A scene picture in one or more sub-categories. picturename "方案中心" marks scenes whose
     * results the app saves as schemes, "素材中心" those it saves as materials.
     */
    public static class Scene {
        public int pictureid;
        public String picturename;
        public String pictureUrl;
        public List<String> categoryIds = new ArrayList<>();
    }

    /**
     * A place in a scene that takes a picture: its rectangle as fractions of the scene (x, y,
     * w, h). type 50 is the scene's mask (for AI generation), not a place; stretching 1 means the
     * picture is stretched by hand.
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

    /** A flower (fabric picture) category, offered at the positions of the given names. */
    public static class FlowerCategory {
        public int categoryId;
        public String categoryName;
        public List<String> positionNames = new ArrayList<>();
    }

    /** A fabric picture of one category; goodsId/code: the product it shows. */
    public static class Flower {
        public int pictureid;
        public String picturename;
        public String pictureurl;
        public int categoryId;
        public int goodsId;
        public String code;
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
