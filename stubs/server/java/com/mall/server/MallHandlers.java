// Stand-in for the app's server: mall paths (home banners, categories, goods, search keywords, product
// detail, coupons, resale orders) and the "my" tab's figures (profile, wallet, footprints, commission,
// customer service), answered from MallData.mall.
package com.mall.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class MallHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("main/index", MallHandlers::index);
        routes.put("product/category_top_list", MallHandlers::categoryTopList);
        routes.put("product/category_list", MallHandlers::categoryList);
        routes.put("product/list", MallHandlers::productList);
        routes.put("product/detail", MallHandlers::productDetail);
        routes.put("product/get_price_resale", MallHandlers::priceResale);
        routes.put("customize_tool_shop/commit_resale", MallHandlers::commitResale);
        routes.put("QbbHistoryqueryCtr/findHistoryquery", MallHandlers::keywords);
        routes.put("QbbDiscountCouponCtr/findQbbDiscountCoupon", MallHandlers::coupons);
        routes.put("QbbUserDiscountCouponCtr/commitUserQbbDiscountCoupon", MallHandlers::takeCoupon);
        routes.put("qdCtr/selectByUserId", MallHandlers::myInfo);
        routes.put("qmoCtr/YEfindOrder", MallHandlers::walletDetail);
        routes.put("qbbUserFootprintCtr/findQbbUserFootprint", MallHandlers::footprints);
        routes.put("qdCtr/selectcommissionDetail", MallHandlers::commissions);
        routes.put("QbbCustomerSerivceCenterCtr/findQbbQbbCustomerSerivceCenter", MallHandlers::customerService);
    }

    /** How many suggested keywords findHistoryquery answers. */
    private static final int KEYWORDS_SHOWN = 8;

    /**
     * A mall picture's URL on this server; the picture is a solid colour derived from its name,
     * served under files/ from the moment it is handed out.
     */
    static String image(Call call, String name) {
        if (name == null || name.isEmpty()) {
            return name;
        }
        call.data().files.putIfAbsent(name, String.format("%06X", (name.hashCode() * 2654435761L) & 0xFFFFFF));
        return call.url("files/" + name);
    }

    /** Home banners and advertisement (ShouyeMainIndexEntity). */
    static Reply index(Call call) {
        MallData.Mall mall = call.data().mall;
        List<Object> banners = new ArrayList<>();
        for (MallData.MallBanner banner : mall.banners) {
            banners.add(Reply.obj("show_img", image(call, banner.show_img),
                    "jump_type", banner.jump_type,
                    "jump_url", banner.jump_url,
                    "jump_id", banner.jump_id));
        }
        return Reply.ok("查询成功", Reply.obj("banner_list", banners,
                "advertisement", mall.advertisement == null ? null : Reply.obj("show_img", image(call, mall.advertisement))));
    }

    /** The classify tab's top tabs (ClassifyHeadEntity). */
    static Reply categoryTopList(Call call) {
        List<Object> list = new ArrayList<>();
        for (MallData.MallCategory tab : call.data().mall.tabs) {
            list.add(Reply.obj("category_id", tab.category_id, "category_name", tab.category_name));
        }
        return Reply.ok("查询成功", list);
    }

    /**
     * type -> the groups shown in that tree (0 the mall's filter, 1 the quick-order product list)
     * with their children (ClassifyEntity, CategoryListEntity).
     */
    static Reply categoryList(Call call) throws IOException {
        int type = call.intParam("type", 0);
        List<MallData.MallCategory> categories = call.data().mall.categories;
        List<Object> list = new ArrayList<>();
        for (MallData.MallCategory group : categories) {
            if (group.super_id != 0 || !group.types.contains(type)) {
                continue;
            }
            List<Object> childs = new ArrayList<>();
            for (MallData.MallCategory child : categories) {
                if (child.super_id == group.category_id) {
                    childs.add(Reply.obj("category_id", child.category_id,
                            "super_id", child.super_id,
                            "category_name", child.category_name));
                }
            }
            list.add(Reply.obj("category_id", group.category_id,
                    "category_name", group.category_name,
                    "childs", childs));
        }
        return Reply.ok("查询成功", list);
    }

    /**
     * The one catalogue's goods (mall classify and search, quick-order product list, a post's goods
     * picker) by list_id (category ids: a product must have, for each group of the ids — a tab is a
     * group of its own, filter children group by their parent — at least one of them) and keyword
     * (in the title), paged by page/limit (ToolProductListEntity). A keyword searched counts
     * towards the suggested keywords.
     */
    static Reply productList(Call call) throws IOException {
        MallData.Mall mall = call.data().mall;
        Map<Integer, List<Integer>> groups = new LinkedHashMap<>();
        Object ids = call.body().get("list_id");
        if (ids instanceof Collection) {
            for (Object id : (Collection<?>) ids) {
                int categoryId = ((Number) id).intValue();
                int group = categoryId;
                for (MallData.MallCategory category : mall.categories) {
                    if (category.category_id == categoryId && category.super_id != 0) {
                        group = category.super_id;
                    }
                }
                groups.computeIfAbsent(group, g -> new ArrayList<>()).add(categoryId);
            }
        }
        String keyword = call.param("keyword") == null ? "" : call.param("keyword").trim();
        List<MallData.MallGoods> found = new ArrayList<>();
        for (MallData.MallGoods goods : mall.goods) {
            boolean matches = goods.product_title.contains(keyword);
            for (List<Integer> group : groups.values()) {
                boolean any = false;
                for (Integer id : group) {
                    any |= goods.category_ids.contains(id);
                }
                matches &= any;
            }
            if (matches) {
                found.add(goods);
            }
        }
        if (!keyword.isEmpty() && call.intParam("page", 1) == 1) {
            countKeyword(mall, keyword);
        }
        List<Object> list = new ArrayList<>();
        for (MallData.MallGoods goods : call.page().slice(found)) {
            list.add(Reply.obj("product_id", goods.product_id,
                    "type", goods.type,
                    "product_title", goods.product_title,
                    "product_show_img", image(call, goods.product_show_img),
                    "product_price", goods.product_price));
        }
        return Reply.ok("查询成功", Reply.obj("total", found.size(), "list", list));
    }

    private static void countKeyword(MallData.Mall mall, String keyword) {
        synchronized (mall) {
            for (MallData.MallKeyword stored : mall.keywords) {
                if (stored.content.equals(keyword)) {
                    stored.count++;
                    return;
                }
            }
            MallData.MallKeyword added = new MallData.MallKeyword();
            added.content = keyword;
            added.count = 1;
            mall.keywords.add(added);
        }
    }

    /** The most searched keywords, most first (GoodsKeywordEntity). */
    static Reply keywords(Call call) {
        MallData.Mall mall = call.data().mall;
        List<MallData.MallKeyword> sorted;
        synchronized (mall) {
            sorted = new ArrayList<>(mall.keywords);
        }
        sorted.sort((a, b) -> b.count - a.count);
        List<Object> list = new ArrayList<>();
        for (MallData.MallKeyword keyword : sorted.subList(0, Math.min(KEYWORDS_SHOWN, sorted.size()))) {
            list.add(Reply.obj("historyquerycontent", keyword.content));
        }
        return Reply.ok("查询成功", list);
    }

    /** The product of the one catalogue, or null. */
    static MallData.MallGoods goods(MallData.Mall mall, int productId) {
        for (MallData.MallGoods goods : mall.goods) {
            if (goods.product_id == productId) {
                return goods;
            }
        }
        return null;
    }

    private static MallData.MallResale resale(MallData.Mall mall, int shopId, long disinfoid) {
        for (MallData.MallResale resale : mall.resales) {
            if (resale.shop_id == shopId && resale.disinfoid == disinfoid) {
                return resale;
            }
        }
        return null;
    }

    /**
     * product_id, or shop_id of one of the identity's resale orders (its product, count, remarks
     * and fabric) -> the product (ProductGoodsDetailEntity). Opening a product adds it to the
     * identity's footprints.
     */
    static Reply productDetail(Call call) throws IOException {
        MallData.Mall mall = call.data().mall;
        MallData.Identity identity = call.identity();
        int shopId = call.intParam("shop_id", 0);
        MallData.MallResale resale = null;
        int productId = call.intParam("product_id", 0);
        synchronized (mall) {
            if (shopId > 0) {
                resale = resale(mall, shopId, identity.disinfoid);
                if (resale == null) {
                    return Reply.error("1", "转售单不存在");
                }
                productId = resale.product_id;
            }
        }
        MallData.MallGoods goods = goods(mall, productId);
        if (goods == null) {
            return Reply.error("1", "商品不存在或已下架");
        }
        synchronized (mall) {
            mall.footprints.removeIf(f -> f.disinfoid == identity.disinfoid && f.product_id == goods.product_id);
            MallData.MallFootprint footprint = new MallData.MallFootprint();
            footprint.disinfoid = identity.disinfoid;
            footprint.product_id = goods.product_id;
            mall.footprints.add(footprint);
        }
        List<Object> fabrics = new ArrayList<>();
        for (MallData.MallFabric fabric : goods.fabrics) {
            fabrics.add(Reply.obj("fabric_id", fabric.fabric_id,
                    "fabric_title", fabric.fabric_title,
                    "fabric_show_img", image(call, fabric.fabric_show_img),
                    "fabric_price", fabric.fabric_price,
                    "fabric_inventory", fabric.fabric_inventory,
                    "selected", resale != null && resale.fabric_id == fabric.fabric_id));
        }
        List<Object> banners = new ArrayList<>();
        for (String banner : goods.banner_list) {
            banners.add(image(call, banner));
        }
        double firstPrice = goods.fabrics.isEmpty() ? goods.product_price : goods.fabrics.get(0).fabric_price;
        return Reply.ok("查询成功", Reply.obj("type", goods.type,
                "product_title", goods.product_title,
                "product_show_img", image(call, goods.product_show_img),
                "product_detail_img", image(call, goods.product_detail_img),
                "product_detail_video", goods.product_detail_video,
                "price_old", goods.price_old,
                "price_now", goods.product_price,
                "number", resale == null ? 1 : resale.number,
                "total_price", resale == null ? firstPrice : resale.total_price,
                "marks", resale == null ? goods.marks : resale.remarks,
                "banner_list", banners,
                "fabric_list", fabrics));
    }

    private static MallData.MallFabric fabric(MallData.Mall mall, int fabricId) {
        for (MallData.MallGoods goods : mall.goods) {
            for (MallData.MallFabric fabric : goods.fabrics) {
                if (fabric.fabric_id == fabricId) {
                    return fabric;
                }
            }
        }
        return null;
    }

    /** The fabric's unit price times number, refused above its stock. */
    private static double resalePrice(MallData.MallFabric fabric, double number) {
        if (number > fabric.fabric_inventory) {
            throw new Reply.Fail(Reply.error("1", "库存不足，当前库存" + fabric.fabric_inventory));
        }
        return Math.round(fabric.fabric_price * number * 100) / 100.0;
    }

    /** fabric_id + number -> total_price (ToolgetPriceResultEntity). */
    static Reply priceResale(Call call) throws IOException {
        MallData.MallFabric fabric = fabric(call.data().mall, call.intParam("fabric_id", 0));
        if (fabric == null) {
            return Reply.error("1", "请选择型号");
        }
        double number = Double.parseDouble(call.param("number") == null ? "0" : call.param("number"));
        double total = resalePrice(fabric, number);
        List<Object> details = new ArrayList<>();
        details.add(Reply.obj("title", fabric.fabric_title,
                "unit_price", fabric.fabric_price,
                "quantity", number,
                "total_unit_price", total));
        return Reply.ok("查询成功", Reply.obj("total_price", total, "detail_list", details));
    }

    /**
     * product_id, fabric_id, number, remarks -> a new resale order of the identity, or with
     * shop_id > 0 that order changed (RequestEntity).
     */
    static Reply commitResale(Call call) throws IOException {
        MallData.Mall mall = call.data().mall;
        long disinfoid = call.identity().disinfoid;
        MallData.MallFabric fabric = fabric(mall, call.intParam("fabric_id", 0));
        double number = Double.parseDouble(call.param("number") == null ? "0" : call.param("number"));
        if (fabric == null) {
            return Reply.error("1", "请选择型号");
        } else if (number <= 0) {
            return Reply.error("1", "请输入数量");
        }
        double total = resalePrice(fabric, number);
        int shopId = call.intParam("shop_id", 0);
        synchronized (mall) {
            MallData.MallResale resale;
            if (shopId > 0) {
                resale = resale(mall, shopId, disinfoid);
                if (resale == null) {
                    return Reply.error("1", "转售单不存在");
                }
            } else {
                if (goods(mall, call.intParam("product_id", 0)) == null) {
                    return Reply.error("1", "商品不存在或已下架");
                }
                resale = new MallData.MallResale();
                resale.shop_id = 1;
                for (MallData.MallResale other : mall.resales) {
                    resale.shop_id = Math.max(resale.shop_id, other.shop_id + 1);
                }
                resale.disinfoid = disinfoid;
                resale.product_id = call.intParam("product_id", 0);
                mall.resales.add(resale);
            }
            resale.fabric_id = fabric.fabric_id;
            resale.number = number;
            resale.remarks = call.param("remarks");
            resale.total_price = total;
        }
        return Reply.ok(shopId > 0 ? "转售单已修改" : "转售单已提交", null);
    }

    private static int taken(MallData.Mine mine, long disinfoid, int discountcouponid) {
        int count = 0;
        for (MallData.Coupon coupon : mine.coupons) {
            if (coupon.disinfoid == disinfoid && coupon.discountcouponid == discountcouponid) {
                count++;
            }
        }
        return count;
    }

    /**
     * Coupons for goodsid (those for all goods, goodsid "0", and those for that product) with how
     * many of each the identity took, paged by page/rows (CouponDetailEntity).
     */
    static Reply coupons(Call call) throws IOException {
        MallData.Mall mall = call.data().mall;
        long disinfoid = call.identity().disinfoid;
        String goodsid = call.param("goodsid");
        List<MallData.MallCoupon> found = new ArrayList<>();
        for (MallData.MallCoupon coupon : mall.coupons) {
            if ("0".equals(coupon.goodsid) || coupon.goodsid.equals(goodsid)) {
                found.add(coupon);
            }
        }
        List<Object> rows = new ArrayList<>();
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            for (MallData.MallCoupon coupon : call.page().slice(found)) {
                rows.add(Reply.obj("discountcouponid", coupon.discountcouponid,
                        "name", coupon.name,
                        "type", coupon.type,
                        "linkrule", coupon.linkrule,
                        "beyond", coupon.beyond,
                        "discount", coupon.discount,
                        "limit", coupon.limit,
                        "goodsid", coupon.goodsid,
                        "starttime", coupon.starttime,
                        "endtime", coupon.endtime,
                        "usercount", taken(mine, disinfoid, coupon.discountcouponid),
                        "userper", coupon.userper));
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", found.size(), "rows", rows));
    }

    /**
     * discountcouponid -> one more of it among the identity's coupons (mine.coupons, which my coupons
     * and the order's coupon choice read), up to its userper (RequestEntity).
     */
    static Reply takeCoupon(Call call) throws IOException {
        MallData.Mall mall = call.data().mall;
        long disinfoid = call.identity().disinfoid;
        int id = call.intParam("discountcouponid", 0);
        MallData.MallCoupon coupon = null;
        for (MallData.MallCoupon c : mall.coupons) {
            if (c.discountcouponid == id) {
                coupon = c;
            }
        }
        if (coupon == null) {
            return Reply.error("1", "优惠券不存在");
        }
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            if (taken(mine, disinfoid, id) >= coupon.userper) {
                return Reply.error("1", "已达到领取上限");
            }
            MallData.Coupon taken = new MallData.Coupon();
            taken.coupon_id = 1;
            for (MallData.Coupon other : mine.coupons) {
                taken.coupon_id = Math.max(taken.coupon_id, other.coupon_id + 1);
            }
            taken.disinfoid = disinfoid;
            taken.discountcouponid = id;
            taken.coupon_title = coupon.name;
            taken.coupon_time = coupon.starttime + "至" + coupon.endtime;
            taken.rule_content = "0".equals(coupon.goodsid) ? "全场通用" : "限指定商品使用";
            if (coupon.type == 1) {
                taken.coupon_condition = "满" + coupon.beyond + "元可用";
                taken.full_price = Double.parseDouble(coupon.beyond);
                taken.minus_price = Double.parseDouble(coupon.linkrule);
            } else {
                taken.coupon_condition = coupon.discount + "折，限" + coupon.limit + "元内可用";
                taken.minus_price = Double.parseDouble(coupon.limit) * (10 - Double.parseDouble(coupon.discount)) / 10;
            }
            taken.status = 0;
            mine.coupons.add(taken);
        }
        return Reply.ok("领取成功", null);
    }

    private static double balance(MallData.Mall mall, long disinfoid) {
        double balance = 0;
        for (MallData.MallWalletRecord record : mall.walletRecords) {
            if (record.disinfoid == disinfoid) {
                balance += record.ordercontent.contains("充值") ? record.orderammount : -record.orderammount;
            }
        }
        return Math.round(balance * 100) / 100.0;
    }

    private static List<MallData.MallCommission> commissionsOf(MallData.Mall mall, long disinfoid) {
        List<MallData.MallCommission> mine = new ArrayList<>();
        for (MallData.MallCommission commission : mall.commissions) {
            if (commission.disinfoid == disinfoid) {
                mine.add(commission);
            }
        }
        return mine;
    }

    /**
     * The signed-in identity's "my" figures (MyInfoEntity): the balance from its wallet records,
     * the commission summed from its commission records, its footprints and favourites counted.
     */
    static Reply myInfo(Call call) {
        MallData.Mall mall = call.data().mall;
        MallData.Identity identity = call.identity();
        MallData.User user = call.data().user(identity.userid);
        MallData.MallProfile profile = null;
        for (MallData.MallProfile p : mall.profiles) {
            if (p.disinfoid == identity.disinfoid) {
                profile = p;
            }
        }
        double allcommission = 0;
        int footprints = 0;
        double balance;
        synchronized (mall) {
            for (MallData.MallCommission commission : commissionsOf(mall, identity.disinfoid)) {
                allcommission += Double.parseDouble(commission.comission);
            }
            for (MallData.MallFootprint footprint : mall.footprints) {
                footprints += footprint.disinfoid == identity.disinfoid ? 1 : 0;
            }
            balance = balance(mall, identity.disinfoid);
        }
        int favourites = 0;
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            for (MallData.Favourite favourite : mine.favourites) {
                favourites += favourite.disinfoid == identity.disinfoid ? 1 : 0;
            }
        }
        return Reply.ok("查询成功", Reply.obj("companyid", identity.companyid,
                "disinfoid", identity.disinfoid,
                "name", profile == null ? user.phone : profile.name,
                "pictureurl", call.url(user.user_head),
                "level_name", profile == null ? "普通会员" : profile.level_name,
                "invitationcode", profile == null ? "" : profile.invitationcode,
                "collectionnumber", favourites,
                "footprintnumber", footprints,
                "balance", balance,
                "allcommission", Math.round(allcommission * 100) / 100.0));
    }

    /** The identity's wallet records grouped by day, newest first (walletDetailEntity). */
    static Reply walletDetail(Call call) {
        MallData.Mall mall = call.data().mall;
        long disinfoid = call.identity().disinfoid;
        Map<String, List<Object>> days = new LinkedHashMap<>();
        synchronized (mall) {
            List<MallData.MallWalletRecord> records = new ArrayList<>();
            for (MallData.MallWalletRecord record : mall.walletRecords) {
                if (record.disinfoid == disinfoid) {
                    records.add(record);
                }
            }
            records.sort((a, b) -> b.paytime.compareTo(a.paytime));
            for (MallData.MallWalletRecord record : records) {
                days.computeIfAbsent(record.paytime.substring(0, 10), d -> new ArrayList<>())
                        .add(Reply.obj("ordercontent", record.ordercontent,
                                "orderammount", record.orderammount,
                                "paytime", record.paytime));
            }
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Object>> day : days.entrySet()) {
            list.add(Reply.obj("paytime", day.getKey(), "qbbMallOrderWras", day.getValue()));
        }
        return Reply.ok("查询成功", list);
    }

    /** The products the identity opened, latest first, paged by page/rows (MyCollectEntity). */
    static Reply footprints(Call call) throws IOException {
        MallData.Mall mall = call.data().mall;
        long disinfoid = call.identity().disinfoid;
        List<MallData.MallGoods> opened = new ArrayList<>();
        synchronized (mall) {
            for (MallData.MallFootprint footprint : mall.footprints) {
                MallData.MallGoods goods = goods(mall, footprint.product_id);
                if (footprint.disinfoid == disinfoid && goods != null) {
                    opened.add(0, goods);
                }
            }
        }
        List<Object> rows = new ArrayList<>();
        for (MallData.MallGoods goods : call.page().slice(opened)) {
            rows.add(Reply.obj("goodsId", goods.product_id,
                    "goodsname", goods.product_title,
                    "pictureurl", image(call, goods.product_show_img),
                    "price", goods.product_price));
        }
        return Reply.ok("查询成功", Reply.obj("columns", "2",
                "pageinfo", Reply.obj("total", opened.size(), "rows", rows)));
    }

    /** The identity's commission records, paged by page/rows (CommissionListEntity). */
    static Reply commissions(Call call) throws IOException {
        MallData.Mall mall = call.data().mall;
        List<MallData.MallCommission> mine;
        synchronized (mall) {
            mine = commissionsOf(mall, call.identity().disinfoid);
        }
        List<Object> rows = new ArrayList<>();
        for (MallData.MallCommission commission : call.page().slice(mine)) {
            rows.add(Reply.obj("inviteesname", commission.inviteesname,
                    "mallorderid", commission.mallorderid,
                    "updatetime", commission.updatetime,
                    "comission", commission.comission));
        }
        return Reply.ok("查询成功", Reply.obj("total", mine.size(), "rows", rows));
    }

    /** The customer service names and phones (CustomerServiceEntity). */
    static Reply customerService(Call call) {
        call.identity();
        List<Object> list = new ArrayList<>();
        for (MallData.MallCustomerService service : call.data().mall.customerService) {
            list.add(Reply.obj("name", service.name, "phone", service.phone));
        }
        return Reply.ok("查询成功", list);
    }
}
