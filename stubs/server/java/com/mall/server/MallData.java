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
    /** Uploaded files served under files/: name -> bytes, in memory only (never in the data file). */
    public transient Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    /** 3D 场景换装（Scene3DHandlers）：分类、3D 场景、花位、一键换装素材、渲染历史与 3D 方案。 */
    public Scene3D scene3d = new Scene3D();

    /** Image references are paths on this server (files/NAME); renders and schemes are guarded by their lists. */
    public static class Scene3D {
        /** This area's images served under files/: name -> colour (RRGGBB); renders add theirs here. */
        public ConcurrentHashMap<String, String> files = new ConcurrentHashMap<>();
        /** Category trees by the status the app asks with: "3" 3D scenes, "4" flowers, "6" one-key models. */
        public Map<String, List<Category3D>> categories = new ConcurrentHashMap<>();
        public List<SceneRow3D> scenes = new ArrayList<>();
        public List<Flower3D> flowers = new ArrayList<>();
        public List<Model3D> models = new ArrayList<>();
        /** Every render made, oldest first. */
        public List<Render3D> renders = new ArrayList<>();
        /** 3D schemes saved by dmklCtr/insertPicture_3D, oldest first. */
        public List<Scheme3D> schemes = new ArrayList<>();
    }

    public static class Category3D {
        public int categoryId;
        public String categoryName;
        public List<Category3D> qbbCategoryQrs = new ArrayList<>();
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

    /** A flower (pattern): thumbnail, detail and large picture; positions it fits (empty: all); its goods code. */
    public static class Flower3D {
        public int pictureid;
        public String picturename;
        public String pictureurl;
        public String show;
        public String big;
        public int categoryId;
        public List<String> positions = new ArrayList<>();
        public String code;
    }

    /** A one-key change model (e.g. a curtain style) and its detail pictures. */
    public static class Model3D {
        public int pictureid;
        public String picturename;
        public String pictureurl;
        public int categoryId;
        public List<String> details = new ArrayList<>();
    }

    /** One render: who, which path, the request as sent and the images made (paths). */
    public static class Render3D {
        public int id;
        public long disinfoid;
        public String route;
        public String request;
        public List<String> images = new ArrayList<>();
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
