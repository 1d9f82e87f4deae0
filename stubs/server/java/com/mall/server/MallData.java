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
    /** The layer editors' and camera tools' rows (space positions, one-key pictures, discern goods). */
    public CameraData camera;

    /**
     * Categories and pictures by status (8/39 space scenes, 5/26 one-key backgrounds, 6/30 models),
     * the positions saved on space scenes, the users' own materials and the goods the discern path
     * compares against. Image references are paths on this server (files/NAME).
     */
    public static class CameraData {
        public List<CameraCategory> categories = new ArrayList<>();
        public List<CameraPicture> pictures = new ArrayList<>();
        public List<DevisePosition> positions = new ArrayList<>();
        public List<CameraPicture> materials = new ArrayList<>();
        public List<DiscernGoods> goods = new ArrayList<>();
        /** This area's seeded images served under files/: name -> colour (RRGGBB) of the generated PNG. */
        public Map<String, String> files = new ConcurrentHashMap<>();
    }

    /** A first-level category of one status with its second-level ones (children have no status). */
    public static class CameraCategory {
        public int status;
        public int categoryId;
        public String categoryName;
        public List<CameraCategory> children = new ArrayList<>();
    }

    /**
     * A picture of one status and category; parentid > 0 makes it a variant of that model picture.
     * A material (own picture) belongs to the identity disinfoid.
     */
    public static class CameraPicture {
        public int pictureid;
        public int status;
        public int categoryId;
        public int parentid;
        public long disinfoid;
        public String picturename;
        public String pictureurl;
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
    /** Uploaded files served under files/: name -> bytes, in memory only (never in the data file). */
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
        /** The users' AI schemes (ai/scheme_list), by module_type 1..5. */
        public List<Scheme> schemes = new ArrayList<>();
        /** The users' collocation schemes (collocation_make/scheme_list). */
        public List<Picture> makes = new ArrayList<>();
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

    public static class Scheme {
        public long userid;
        public int module_type;
        public String scene_title;
        public List<SchemeImage> img_list = new ArrayList<>();
    }

    public static class SchemeImage {
        public int img_id;
        public String img_url;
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
