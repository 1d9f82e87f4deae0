// Stand-in for the app's server: the content screens' paths — articles, cases, the business school,
// videos, five-element dress, brand activities (with sign-ups and their WeChat pay order), sample
// albums (each opened with its code), the declaration form pages with their login and commit, and the
// user agreement and privacy policy pages.
package com.mall.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class ContentHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("article/category_list", ContentHandlers::articleCategories);
        routes.put("article/list", ContentHandlers::articleList);
        routes.put("article/replace", ContentHandlers::articleReplace);
        routes.put("article/page", ContentHandlers::articlePage);
        routes.put("case/category_list", ContentHandlers::caseCategories);
        routes.put("case/list", ContentHandlers::caseList);
        routes.put("case/detail", ContentHandlers::caseDetail);
        routes.put("college/index", ContentHandlers::collegeIndex);
        routes.put("advantage/detail", ContentHandlers::advantage);
        routes.put("college/senior_list", call -> courseList(call, "senior"));
        routes.put("college/practice_list", call -> courseList(call, "practice"));
        routes.put("college/selective_classify_detail", ContentHandlers::selectiveClasses);
        routes.put("college/selective_list", ContentHandlers::selectiveList);
        routes.put("college/teacher_list", ContentHandlers::teacherList);
        routes.put("college/detail", ContentHandlers::courseDetail);
        routes.put("applet/banner_list", ContentHandlers::banners);
        routes.put("video/category_list", ContentHandlers::videoCategories);
        routes.put("video/list", ContentHandlers::videoList);
        routes.put("video/detail", ContentHandlers::videoDetail);
        routes.put("video/like", ContentHandlers::videoLike);
        routes.put("video/page", ContentHandlers::videoPage);
        routes.put("dress/head", ContentHandlers::dressHead);
        routes.put("dress/detail", ContentHandlers::dressDetail);
        routes.put("activity/list", ContentHandlers::activityList);
        routes.put("activity/detail", ContentHandlers::activityDetail);
        routes.put("activity/commit", ContentHandlers::activityCommit);
        routes.put("sample/list", ContentHandlers::sampleList);
        routes.put("sample/detail", ContentHandlers::sampleDetail);
        routes.put("declaration_login", ContentHandlers::declarationLoginPage);
        routes.put("declaration_form", ContentHandlers::declarationFormPage);
        routes.put("declaration_form/login", ContentHandlers::declarationLogin);
        routes.put("declaration_form/commit", ContentHandlers::declarationCommit);
        routes.put("aboutus/UserAgreement.html", call -> page("用户协议", "<h3>用户协议</h3>"));
        routes.put("aboutus/UserPrivacyPolicy.html", call -> page("隐私政策", "<h3>隐私政策</h3>"));
    }

    // ---------------------------------------------------------------- articles

    /** The article categories, one tab each (ArticleClassifyEntity). */
    static Reply articleCategories(Call call) {
        return Reply.ok("查询成功", call.data().content.article_categories);
    }

    /** A category's articles whose title holds the keyword, paged by page/limit (ArticleListEntity). */
    static Reply articleList(Call call) throws Exception {
        int categoryId = call.intParam("category_id", 0);
        String keyword = text(call.param("keyword"));
        List<MallData.Article> found = new ArrayList<>();
        for (MallData.Article article : call.data().content.articles) {
            if (article.category_id == categoryId && article.article_title.contains(keyword)) {
                found.add(article);
            }
        }
        List<Object> list = new ArrayList<>();
        for (MallData.Article article : call.page().slice(found)) {
            list.add(Reply.obj("article_id", article.article_id,
                    "article_title", article.article_title,
                    "article_page", articlePageUrl(call, article),
                    "article_img", url(call, article.article_img),
                    "flag_look", article.flag_look));
        }
        return Reply.ok("查询成功", Reply.obj("total", found.size(), "list", list));
    }

    /** "换一换": the next readable article of the same category, after the given one (ArticleReplaceEntity). */
    static Reply articleReplace(Call call) throws Exception {
        MallData.Article current = article(call, call.param("article_id"));
        if (current == null) {
            return Reply.error("1", "文章不存在");
        }
        List<MallData.Article> others = new ArrayList<>();
        for (MallData.Article article : call.data().content.articles) {
            if (article.category_id == current.category_id && article.flag_look && article != current) {
                others.add(article);
            }
        }
        if (others.isEmpty()) {
            return Reply.error("1", "暂无其他文章");
        }
        MallData.Article next = others.get(0);
        for (MallData.Article article : others) {
            if (article.article_id > current.article_id) {
                next = article;
                break;
            }
        }
        return Reply.ok("查询成功", Reply.obj("article_page", articlePageUrl(call, next)));
    }

    /** An article's page, shown in the app's web view. */
    static Reply articlePage(Call call) throws Exception {
        MallData.Article article = article(call, call.query("article_id"));
        if (article == null) {
            return Reply.notFound("文章 " + call.query("article_id"));
        }
        return page(article.article_title, "<img style=\"width:100%\" src=\"" + url(call, article.article_img) + "\">"
                + article.article_content);
    }

    private static MallData.Article article(Call call, String id) {
        for (MallData.Article article : call.data().content.articles) {
            if (String.valueOf(article.article_id).equals(id)) {
                return article;
            }
        }
        return null;
    }

    private static String articlePageUrl(Call call, MallData.Article article) {
        return call.server().base() + MallServer.APP_PREFIX + "article/page?article_id=" + article.article_id;
    }

    // ---------------------------------------------------------------- cases

    /** The case filter's groups, nothing chosen (CategoryListEntity). */
    static Reply caseCategories(Call call) {
        List<Object> groups = new ArrayList<>();
        for (MallData.ContentCategoryGroup group : call.data().content.case_categories) {
            List<Object> childs = new ArrayList<>();
            for (MallData.ContentCategory child : group.childs) {
                childs.add(Reply.obj("category_id", child.category_id, "category_name", child.category_name, "check", false));
            }
            groups.add(Reply.obj("category_name", group.category_name, "childs", childs));
        }
        return Reply.ok("查询成功", groups);
    }

    /** Cases in every chosen category (list_id) whose title holds the keyword, paged by page/limit (CaseListEntity). */
    static Reply caseList(Call call) throws Exception {
        String keyword = text(call.param("keyword"));
        List<Integer> chosen = new ArrayList<>();
        Object ids = call.body().get("list_id");
        if (ids instanceof List) {
            for (Object id : (List<?>) ids) {
                chosen.add(((Number) id).intValue());
            }
        }
        List<MallData.CaseStudy> found = new ArrayList<>();
        for (MallData.CaseStudy study : call.data().content.cases) {
            if (study.category_ids.containsAll(chosen) && study.case_title.contains(keyword)) {
                found.add(study);
            }
        }
        List<Object> list = new ArrayList<>();
        for (MallData.CaseStudy study : call.page().slice(found)) {
            list.add(Reply.obj("case_id", study.case_id, "case_img", url(call, study.case_img), "case_title", study.case_title));
        }
        return Reply.ok("查询成功", Reply.obj("total", found.size(), "list", list));
    }

    /** One case: its category names joined by commas, HTML body and linked goods (CaseDetailEntity). */
    static Reply caseDetail(Call call) throws Exception {
        String id = call.param("case_id");
        for (MallData.CaseStudy study : call.data().content.cases) {
            if (String.valueOf(study.case_id).equals(id)) {
                List<String> names = new ArrayList<>();
                for (MallData.ContentCategoryGroup group : call.data().content.case_categories) {
                    for (MallData.ContentCategory child : group.childs) {
                        if (study.category_ids.contains(child.category_id)) {
                            names.add(child.category_name);
                        }
                    }
                }
                List<Object> goods = new ArrayList<>();
                for (MallData.CaseGoods item : study.list_goods) {
                    goods.add(Reply.obj("goods_id", item.goods_id, "goods_img", url(call, item.goods_img), "goods_name", item.goods_name));
                }
                return Reply.ok("查询成功", Reply.obj("case_title", study.case_title,
                        "case_img", url(call, study.case_img),
                        "category_name", String.join(",", names),
                        "case_content", study.case_content.replace("src=\"files/", "src=\"" + call.url("files/")),
                        "list_goods", goods));
            }
        }
        return Reply.error("1", "案例不存在");
    }

    // ---------------------------------------------------------------- business school

    /** The school's home: banners, advertisement and the courses of each section (CollegeIndexEntity). */
    static Reply collegeIndex(Call call) {
        MallData.College college = call.data().content.college;
        return Reply.ok("查询成功", Reply.obj("banner_list", urls(call, college.banner_list),
                "advertisement_img", url(call, college.advertisement_img),
                "teacher_list", courses(call, "teacher", null),
                "selective_list", courses(call, "selective", null),
                "senior_list", courses(call, "senior", null),
                "practice_list", courses(call, "practice", null)));
    }

    /** The brand advantage page as HTML text (RequestEntity2). */
    static Reply advantage(Call call) {
        return Reply.ok("查询成功", call.data().content.college.advantage_html);
    }

    /** A section's courses, paged by page/limit (CollegeCourseListEntity). */
    static Reply courseList(Call call, String section) throws Exception {
        List<Object> all = courses(call, section, null);
        return Reply.ok("查询成功", Reply.obj("total", all.size(), "list", call.page().slice(all)));
    }

    /** The selective courses' banners and classes, one tab each (CollegeSelectiveClassifyEntity). */
    static Reply selectiveClasses(Call call) {
        MallData.College college = call.data().content.college;
        return Reply.ok("查询成功", Reply.obj("selective_banner_list", urls(call, college.selective_banner_list),
                "selective_classify_list", college.selective_classes));
    }

    /** A selective class's courses, paged by page (CollegeCourseListEntity). */
    static Reply selectiveList(Call call) throws Exception {
        List<Object> all = courses(call, "selective", call.param("selective_id"));
        return Reply.ok("查询成功", Reply.obj("total", all.size(), "list", call.page().slice(all)));
    }

    /** The teachers' courses whose teacher name holds "name", paged by page/limit (CollegeTeacherListEntity). */
    static Reply teacherList(Call call) throws Exception {
        String name = text(call.param("name"));
        List<Object> all = new ArrayList<>();
        for (MallData.Course course : call.data().content.college.courses) {
            if (course.section.equals("teacher") && course.teacher_name.contains(name)) {
                all.add(Reply.obj("course_id", course.course_id, "course_img", url(call, course.course_img),
                        "course_title", course.course_title, "teacher_name", course.teacher_name,
                        "teacher_describle", course.teacher_describle));
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", all.size(), "list", call.page().slice(all)));
    }

    /** One course; free ones (price 0) may be watched (CollegeDetailEntity). */
    static Reply courseDetail(Call call) throws Exception {
        String id = call.param("course_id");
        for (MallData.Course course : call.data().content.college.courses) {
            if (course.course_id.equals(id)) {
                return Reply.ok("查询成功", Reply.obj("flag_free", course.course_price == 0,
                        "course_title", course.course_title,
                        "course_video", url(call, course.course_video),
                        "course_img", url(call, course.course_img),
                        "course_price", course.course_price,
                        "course_text", course.course_text));
            }
        }
        return Reply.error("1", "课程不存在");
    }

    /** A section's courses (of one selective class when selectiveId is given) as list rows. */
    private static List<Object> courses(Call call, String section, String selectiveId) {
        List<Object> rows = new ArrayList<>();
        for (MallData.Course course : call.data().content.college.courses) {
            if (course.section.equals(section) && (selectiveId == null || selectiveId.equals(course.selective_id))) {
                rows.add(Reply.obj("course_id", course.course_id, "course_img", url(call, course.course_img),
                        "course_title", course.course_title));
            }
        }
        return rows;
    }

    // ---------------------------------------------------------------- videos

    /** The banners of one applet type (VideoBannerListEntity). */
    static Reply banners(Call call) throws Exception {
        int type = call.intParam("type", 0);
        List<Object> list = new ArrayList<>();
        for (MallData.Banner banner : call.data().content.banners) {
            if (banner.type == type) {
                list.add(Reply.obj("img", url(call, banner.img)));
            }
        }
        return Reply.ok("查询成功", list);
    }

    /** The video categories, one tab each (ArticleClassifyEntity). */
    static Reply videoCategories(Call call) {
        return Reply.ok("查询成功", call.data().content.video_categories);
    }

    /** A category's videos whose title holds the keyword, paged by page/limit (VideoListEntity). */
    static Reply videoList(Call call) throws Exception {
        int categoryId = call.intParam("category_id", 0);
        String keyword = text(call.param("keyword"));
        List<MallData.Video> found = new ArrayList<>();
        for (MallData.Video video : call.data().content.videos) {
            if (video.category_id == categoryId && video.video_title.contains(keyword)) {
                found.add(video);
            }
        }
        List<Object> list = new ArrayList<>();
        for (MallData.Video video : call.page().slice(found)) {
            list.add(Reply.obj("video_id", video.video_id, "video_title", video.video_title,
                    "video_img", url(call, video.video_img), "video_page", videoPageUrl(call, video),
                    "flag_look", video.flag_look));
        }
        return Reply.ok("查询成功", Reply.obj("total", found.size(), "list", list));
    }

    /** One video with its like count and whether the signed-in identity likes it (VideoDetailEntity). */
    static Reply videoDetail(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        MallData.Video video = video(call, call.param("video_id"));
        if (video == null) {
            return Reply.error("1", "视频不存在");
        }
        return Reply.ok("查询成功", Reply.obj("video_url", url(call, video.video_url),
                "video_img", url(call, video.video_img),
                "video_title", video.video_title,
                "video_describe", video.video_describe,
                "video_time", video.video_time,
                "video_page", videoPageUrl(call, video),
                "video_likes", video.likers.size(),
                "islikes", video.likers.contains(disinfoid)));
    }

    /** Likes the video, or takes the like back when the identity already likes it (RequestEntity). */
    static Reply videoLike(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        MallData.Video video = video(call, call.param("video_id"));
        if (video == null) {
            return Reply.error("1", "视频不存在");
        }
        if (video.likers.remove(disinfoid)) {
            return Reply.ok("已取消点赞", null);
        }
        video.likers.add(disinfoid);
        return Reply.ok("点赞成功", null);
    }

    /** A video's page (the shared link). */
    static Reply videoPage(Call call) throws Exception {
        MallData.Video video = video(call, call.query("video_id"));
        if (video == null) {
            return Reply.notFound("视频 " + call.query("video_id"));
        }
        return page(video.video_title, "<video style=\"width:100%\" controls poster=\"" + url(call, video.video_img)
                + "\" src=\"" + url(call, video.video_url) + "\"></video><p>" + video.video_describe + "</p>");
    }

    private static MallData.Video video(Call call, String id) {
        for (MallData.Video video : call.data().content.videos) {
            if (String.valueOf(video.video_id).equals(id)) {
                return video;
            }
        }
        return null;
    }

    private static String videoPageUrl(Call call, MallData.Video video) {
        return call.server().base() + MallServer.APP_PREFIX + "video/page?video_id=" + video.video_id;
    }

    // ---------------------------------------------------------------- five-element dress

    /** The dates with dress advice, one tab each (DressHeadEntity). */
    static Reply dressHead(Call call) {
        List<Object> list = new ArrayList<>();
        for (MallData.Dress dress : call.data().content.dresses) {
            list.add(Reply.obj("date_time", dress.date_time, "date_time_title", dress.date_time_title));
        }
        return Reply.ok("查询成功", list);
    }

    /** One date's advice and its colours (DressDetailEntity). */
    static Reply dressDetail(Call call) throws Exception {
        String date = call.param("date_time");
        for (MallData.Dress dress : call.data().content.dresses) {
            if (dress.date_time.equals(date)) {
                return Reply.ok("查询成功", dress);
            }
        }
        return Reply.error("1", "暂无" + date + "的穿衣指南");
    }

    // ---------------------------------------------------------------- brand activities

    /** type 0: the activities the identity signed up to; 1: the others; paged by page/limit (BrandActivityListEntity). */
    static Reply activityList(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        boolean signedUp = call.intParam("type", 0) == 0;
        List<MallData.BrandActivity> found = new ArrayList<>();
        for (MallData.BrandActivity activity : call.data().content.activities) {
            if ((signUp(call, activity, disinfoid) != null) == signedUp) {
                found.add(activity);
            }
        }
        List<Object> list = new ArrayList<>();
        for (MallData.BrandActivity activity : call.page().slice(found)) {
            Object[] status = status(call, activity, disinfoid);
            list.add(Reply.obj("activity_id", activity.activity_id,
                    "activity_img", url(call, activity.activity_img),
                    "activity_title", activity.activity_title,
                    "deadline_time", activity.deadline_time,
                    "surplus_time", surplus(activity),
                    "status", status[0],
                    "status_name", status[1]));
        }
        return Reply.ok("查询成功", Reply.obj("total", found.size(), "list", list));
    }

    /** One activity with the identity's status, the time left to sign up (ms) and its HTML body (BrandActivityDetailEntity). */
    static Reply activityDetail(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        MallData.BrandActivity activity = activity(call, call.param("activity_id"));
        if (activity == null) {
            return Reply.error("1", "活动不存在");
        }
        Object[] status = status(call, activity, disinfoid);
        return Reply.ok("查询成功", Reply.obj("activity_img", url(call, activity.activity_img),
                "activity_price", activity.activity_price,
                "activity_title", activity.activity_title,
                "deadline_time", activity.deadline_time,
                "surplus_time", surplus(activity),
                "status_name", status[1],
                "status", status[0],
                "activity_detail", activity.activity_detail));
    }

    /**
     * Signs the identity up with name and phone. A free activity is signed up at once (no data); a
     * paid one is signed up unpaid and answers the WeChat pay order to pay it with (WxPayEntity).
     */
    static Reply activityCommit(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        MallData.BrandActivity activity = activity(call, call.param("activity_id"));
        if (activity == null) {
            return Reply.error("1", "活动不存在");
        }
        Object[] status = status(call, activity, disinfoid);
        if ((int) status[0] != 0) {
            return Reply.error("1", "当前不能报名：" + status[1]);
        }
        String name = text(call.param("user_name")).trim();
        String phone = text(call.param("user_phone")).trim();
        if (name.isEmpty()) {
            return Reply.error("1", "请输入姓名");
        }
        if (!phone.matches("1\\d{10}")) {
            return Reply.error("1", "请输入正确的手机号");
        }
        MallData.ActivitySignUp signUp = new MallData.ActivitySignUp();
        signUp.activity_id = activity.activity_id;
        signUp.disinfoid = disinfoid;
        signUp.user_name = name;
        signUp.user_phone = phone;
        signUp.paid = activity.activity_price == 0;
        signUp.created_time = now();
        if (signUp.paid) {
            call.data().content.sign_ups.add(signUp);
            return Reply.ok("报名成功", null);
        }
        // The prepay id here is a random UUID that this stub makes up and stores with the sign-up;
        // with WeChat Pay, a prepay id is issued by WeChat's own order API for an order placed
        // with it, so this one is known only to this server.
        signUp.prepay_id = "wx" + UUID.randomUUID().toString().replace("-", "");
        call.data().content.sign_ups.add(signUp);
        String appId = "wx-mall-example";
        String partnerId = "1900000109";
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = md5("appid=" + appId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + partnerId
                + "&prepayid=" + signUp.prepay_id + "&timestamp=" + timeStamp);
        return Reply.ok("报名成功，请支付报名费", Reply.obj("appId", appId, "partnerId", partnerId,
                "prepayId", signUp.prepay_id, "packageValue", "Sign=WXPay", "nonceStr", nonce,
                "timeStamp", timeStamp, "sign", sign));
    }

    private static MallData.BrandActivity activity(Call call, String id) {
        for (MallData.BrandActivity activity : call.data().content.activities) {
            if (String.valueOf(activity.activity_id).equals(id)) {
                return activity;
            }
        }
        return null;
    }

    private static MallData.ActivitySignUp signUp(Call call, MallData.BrandActivity activity, long disinfoid) {
        for (MallData.ActivitySignUp signUp : call.data().content.sign_ups) {
            if (signUp.activity_id == activity.activity_id && signUp.disinfoid == disinfoid) {
                return signUp;
            }
        }
        return null;
    }

    /** {status, status_name}: 0 open, 1 signed up, 2 signed up but unpaid, 4 sign-up closed. */
    private static Object[] status(Call call, MallData.BrandActivity activity, long disinfoid) {
        MallData.ActivitySignUp signUp = signUp(call, activity, disinfoid);
        if (signUp != null) {
            return signUp.paid ? new Object[]{1, "已报名"} : new Object[]{2, "待支付"};
        }
        return surplus(activity) > 0 ? new Object[]{0, "立即报名"} : new Object[]{4, "报名已截止"};
    }

    /** Milliseconds left until the deadline (negative when past). */
    private static long surplus(MallData.BrandActivity activity) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(activity.deadline_time).getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            throw new IllegalStateException("bad deadline_time: " + activity.deadline_time, e);
        }
    }

    // ---------------------------------------------------------------- sample albums

    /** The sample albums (SampleListEntity). */
    static Reply sampleList(Call call) {
        List<Object> list = new ArrayList<>();
        for (MallData.Sample sample : call.data().content.samples) {
            list.add(Reply.obj("sample_id", sample.sample_id, "sample_title", sample.sample_title, "sample_time", sample.sample_time));
        }
        return Reply.ok("查询成功", list);
    }

    /** An album's HTML page when "password" is its code (SampleDetailEntity). */
    static Reply sampleDetail(Call call) throws Exception {
        String id = call.param("sample_id");
        for (MallData.Sample sample : call.data().content.samples) {
            if (String.valueOf(sample.sample_id).equals(id)) {
                if (!sample.password.equals(call.param("password"))) {
                    return Reply.error("1", "访问码错误，请重新输入");
                }
                return Reply.ok("验证成功", Reply.obj("sample_html", sample.sample_html));
            }
        }
        return Reply.error("1", "样册不存在");
    }

    // ---------------------------------------------------------------- declaration form

    /** The declaration sign-in page; its button hands phone and password to the app's "APP" bridge. */
    static Reply declarationLoginPage(Call call) {
        return page("报单登录", "<p>手机号 <input id=\"phone\"></p><p>密码 <input id=\"password\" type=\"password\"></p>"
                + "<button onclick=\"APP.form_login(JSON.stringify({phone: phone.value, password: password.value}))\">登录</button>");
    }

    /** The declaration form page; its button hands the form's fields to the app's "APP" bridge. */
    static Reply declarationFormPage(Call call) {
        return page("报单", "<p>客户姓名 <input id=\"customer_name\"></p><p>客户电话 <input id=\"customer_phone\"></p>"
                + "<p>商品 <input id=\"goods_name\"></p><p>数量 <input id=\"amount\"></p>"
                + "<button onclick=\"APP.form_commit(JSON.stringify({customer_name: customer_name.value,"
                + " customer_phone: customer_phone.value, goods_name: goods_name.value, amount: amount.value}))\">提交报单</button>");
    }

    /** Signs the identity in to the declaration pages with an account's phone and password (RequestEntity). */
    static Reply declarationLogin(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        MallData.User user = call.data().userByPhone(text(call.param("phone")));
        if (user == null || !user.password.equals(call.param("password"))) {
            return Reply.error("1", "账号或密码错误");
        }
        if (!call.data().content.declaration_logins.contains(disinfoid)) {
            call.data().content.declaration_logins.add(disinfoid);
        }
        return Reply.ok("登录成功", null);
    }

    /** Keeps a declaration of a signed-in identity; customer name and phone are required (RequestEntity). */
    static Reply declarationCommit(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        if (!call.data().content.declaration_logins.contains(disinfoid)) {
            return Reply.error("1", "请先登录报单系统");
        }
        if (text(call.param("customer_name")).trim().isEmpty() || text(call.param("customer_phone")).trim().isEmpty()) {
            return Reply.error("1", "请填写客户姓名和电话");
        }
        MallData.Declaration declaration = new MallData.Declaration();
        declaration.disinfoid = disinfoid;
        declaration.form = call.body();
        declaration.created_time = now();
        call.data().content.declarations.add(declaration);
        return Reply.ok("报单提交成功", null);
    }

    // ---------------------------------------------------------------- helpers

    /** A path on this server (files/...) as a full URL; anything else as it is. */
    private static String url(Call call, String path) {
        return path != null && path.startsWith("files/") ? call.url(path) : path;
    }

    private static List<String> urls(Call call, List<String> paths) {
        List<String> urls = new ArrayList<>();
        for (String path : paths) {
            urls.add(url(call, path));
        }
        return urls;
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body>" + body + "</body></html>\n";
        return Reply.bytes("text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
