// Stand-in for the app's server: the "my" pages (orders, receipt addresses, coupons, messages,
// favourites, designers and demands, the designer wallet), answered from MallData.mine.
package com.mall.server;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

class MineHandlers {

    /** The time a committed order may stay unpaid. */
    private static final long PAY_MINUTES = 30;

    static void register(Map<String, Handler> routes) {
        routes.put("qmoCtr/findAllOrder", MineHandlers::confirmOrder);
        routes.put("qmoCtr/countOrderByDc", MineHandlers::countOrderByCoupon);
        routes.put("qmoCtr/commitOrder", MineHandlers::commitOrder);
        routes.put("qmoCtr/selectOrderDetailByStatus", MineHandlers::orderList);
        routes.put("qmoCtr/updateOrderAddress", MineHandlers::updateOrderAddress);
        routes.put("QbbUserDiscountCouponCtr/findUserDiscountCoupon", MineHandlers::usableCoupons);
        routes.put("coupon/list", MineHandlers::couponList);
        routes.put("receiptaddressCtr/findReceiptaddress", MineHandlers::addressList);
        routes.put("qbbReceiptaddressCtr/findQbbReceiptaddress", MineHandlers::addressList);
        routes.put("receiptaddressCtr/commitReceiptaddress", MineHandlers::addAddress);
        routes.put("receiptaddressCtr/updateReceiptaddress", MineHandlers::updateAddress);
        routes.put("receiptaddressCtr/deleteReceiptaddress", MineHandlers::deleteAddress);
        routes.put("receiptaddressCtr/updateReceiptaddressFocus", MineHandlers::defaultAddress);
        routes.put("qbbMessageCtr/findQbbmessageService", MineHandlers::messageList);
        routes.put("qbbUserCollectionCtr/findQbbUserCollection", MineHandlers::favouriteList);
        routes.put("qbbUserCollectionCtr/deleteQbbUserCollection", MineHandlers::deleteFavourites);
        routes.put("designer/list", MineHandlers::designerList);
        routes.put("designer/wallet", MineHandlers::wallet);
        routes.put("designer/wallet_record_list", MineHandlers::walletRecords);
        routes.put("designer/payment", MineHandlers::payDesigner);
        routes.put("designer/result", MineHandlers::addDemand);
        routes.put("designer/result_list", MineHandlers::demandList);
    }

    // ---- orders ----

    /** The items of one purchase (mallorderidwx) with the default address, before the order is committed (ConfirmOrderDetailEntity). */
    static Reply confirmOrder(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (MallData.Order order : purchase(mine, disinfoid, call.param("mallorderidwx"))) {
                items.add(Reply.obj("mallorderid", order.mallorderid));
            }
            if (items.isEmpty()) {
                return Reply.error("1", "订单不存在");
            }
            MallData.Address address = null;
            for (MallData.Address a : mine.addresses) {
                if (a.disinfoid == disinfoid && (address == null || a.mark == 1 && address.mark != 1)) {
                    address = a;
                }
            }
            return Reply.ok("查询成功", Reply.obj("qbbReceiptaddressQg", address, "qbbGoodsItemQrrs", items));
        }
    }

    /** What an order item costs with a coupon (CouponAndOrderEntity); nothing is stored. */
    static Reply countOrderByCoupon(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            MallData.Order order = order(mine, disinfoid, call.param("mallorderid"));
            MallData.Coupon coupon = usableCoupon(mine, disinfoid, call.param("discountcouponid"));
            return Reply.ok("查询成功", Reply.obj("discount", money(coupon.minus_price),
                    "discountamount", Math.max(0, order.orderammount - coupon.minus_price)));
        }
    }

    /**
     * Commits the items of a purchase with their coupons to an address: they wait for payment
     * (status 8), each coupon is used up; the answer is the payment deadline (CommitOrderDataEntity).
     */
    @SuppressWarnings("unchecked")
    static Reply commitOrder(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            MallData.Address address = address(mine, disinfoid, call.param("addId"));
            Object items = call.body().get("qbbMallorderCommits");
            if (!(items instanceof List) || ((List<Object>) items).isEmpty()) {
                return Reply.error("1", "请选择要提交的商品");
            }
            List<MallData.Order> orders = new ArrayList<>();
            List<MallData.Coupon> coupons = new ArrayList<>();
            for (Object item : (List<Object>) items) {
                Map<String, Object> fields = (Map<String, Object>) item;
                MallData.Order order = order(mine, disinfoid, text(fields.get("mallorderid")));
                if (order.orderstatus != -1) {
                    return Reply.error("1", "订单已提交：" + order.goodsname);
                }
                String couponId = text(fields.get("coupon_id"));
                MallData.Coupon coupon = couponId == null || couponId.isEmpty() ? null : usableCoupon(mine, disinfoid, couponId);
                if (coupon != null && coupons.contains(coupon)) {
                    return Reply.error("1", "一张优惠券只能用于一件商品");
                }
                orders.add(order);
                coupons.add(coupon);
            }
            for (int i = 0; i < orders.size(); i++) {
                MallData.Order order = orders.get(i);
                MallData.Coupon coupon = coupons.get(i);
                order.addid = address.addid;
                order.orderstatus = 8;
                order.presentorderammount = order.orderammount;
                if (coupon != null) {
                    coupon.status = 1;
                    order.coupon_id = coupon.coupon_id;
                    order.presentorderammount = Math.max(0, order.orderammount - coupon.minus_price);
                }
            }
            return Reply.ok("提交成功", System.currentTimeMillis() + PAY_MINUTES * 60 * 1000);
        }
    }

    /** Committed orders, newest first, of one status (999 all) whose goods name holds "name", paged (OrderListEntity). */
    static Reply orderList(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        String status = call.param("status");
        String name = call.param("name");
        MallData.Mine mine = call.data().mine;
        List<Map<String, Object>> rows = new ArrayList<>();
        synchronized (mine) {
            for (int i = mine.orders.size() - 1; i >= 0; i--) {
                MallData.Order order = mine.orders.get(i);
                if (order.disinfoid != disinfoid || order.orderstatus == -1
                        || status != null && !"999".equals(status) && !status.equals(order.orderstatus + "")
                        || name != null && !order.goodsname.contains(name.trim())) {
                    continue;
                }
                rows.add(Reply.obj("mallorderid", order.mallorderid,
                        "goodsname", order.goodsname,
                        "goodsitemname", order.goodsitemname,
                        "pictureurl", call.url(order.pictureurl),
                        "mallItemcontent", order.mallItemcontent,
                        "presentorderammount", order.presentorderammount,
                        "orderstatus", order.orderstatus));
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", rows.size(), "rows", call.page().slice(rows)));
    }

    /** Sends the items of a purchase to another of the user's addresses. */
    static Reply updateOrderAddress(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            MallData.Address address = address(mine, disinfoid, call.param("addId"));
            List<MallData.Order> orders = purchase(mine, disinfoid, call.param("mallOrderIdWx"));
            if (orders.isEmpty()) {
                return Reply.error("1", "订单不存在");
            }
            for (MallData.Order order : orders) {
                if (order.orderstatus != 8 && order.orderstatus != 7) {
                    return Reply.error("1", "订单已发货，不能修改地址");
                }
            }
            for (MallData.Order order : orders) {
                order.addid = address.addid;
            }
            return Reply.ok("修改成功", null);
        }
    }

    // ---- coupons ----

    /** The unused coupons as the order page lists them (CouponEntity). */
    static Reply usableCoupons(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        int status = call.intParam("status", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            for (MallData.Coupon coupon : mine.coupons) {
                if (coupon.disinfoid == disinfoid && coupon.status == status) {
                    list.add(Reply.obj("id", coupon.coupon_id, "name", coupon.coupon_title + " 减" + money(coupon.minus_price)));
                }
            }
        }
        return Reply.ok("查询成功", list);
    }

    /** The coupons of one status: 0 unused, 1 used, 2 expired (MyCouponEntity). */
    static Reply couponList(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        int status = call.intParam("status", 0);
        List<MallData.Coupon> list = new ArrayList<>();
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            for (MallData.Coupon coupon : mine.coupons) {
                if (coupon.disinfoid == disinfoid && coupon.status == status) {
                    list.add(coupon);
                }
            }
        }
        return Reply.ok("查询成功", Reply.obj("list", list));
    }

    // ---- addresses ----

    /** The user's addresses, the default one first (AddressListEntity); the quote list sends its tool orders to one. */
    static Reply addressList(Call call) {
        long disinfoid = call.identity().disinfoid;
        List<MallData.Address> list = new ArrayList<>();
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            for (MallData.Address address : mine.addresses) {
                if (address.disinfoid == disinfoid) {
                    list.add(address.mark == 1 ? 0 : list.size(), address);
                }
            }
        }
        return Reply.ok("查询成功", list);
    }

    static Reply addAddress(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            MallData.Address address = new MallData.Address();
            int max = 0;
            for (MallData.Address a : mine.addresses) {
                max = Math.max(max, a.addid);
            }
            address.addid = max + 1;
            address.disinfoid = disinfoid;
            fill(call, mine, address);
            mine.addresses.add(address);
            return Reply.ok("添加成功", null);
        }
    }

    static Reply updateAddress(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            fill(call, mine, address(mine, disinfoid, call.param("addid")));
            return Reply.ok("修改成功", null);
        }
    }

    static Reply deleteAddress(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            mine.addresses.remove(address(mine, disinfoid, call.param("addid")));
            return Reply.ok("删除成功", null);
        }
    }

    /** Makes the picked address the user's default one. */
    static Reply defaultAddress(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            MallData.Address picked = address(mine, disinfoid, call.param("addid"));
            for (MallData.Address a : mine.addresses) {
                if (a.disinfoid == disinfoid) {
                    a.mark = a == picked ? 1 : 0;
                }
            }
            return Reply.ok("设置成功", null);
        }
    }

    /** Takes the address fields of the request; a default one (mark 1) ends the others' default. */
    private static void fill(Call call, MallData.Mine mine, MallData.Address address) throws IOException {
        String[] names = {"name", "phone", "address", "addressdetail"};
        String[] values = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            values[i] = call.param(names[i]);
            if (values[i] == null || values[i].trim().isEmpty()) {
                throw new Reply.Fail(Reply.error("1", "请填写完整的收货信息"));
            }
        }
        if (!values[1].matches("1[3-9]\\d{9}")) {
            throw new Reply.Fail(Reply.error("1", "手机号码格式不正确"));
        }
        address.name = values[0];
        address.phone = values[1];
        address.address = values[2];
        address.addressdetail = values[3];
        address.mark = call.intParam("mark", 0) == 1 ? 1 : 0;
        if (address.mark == 1) {
            for (MallData.Address a : mine.addresses) {
                if (a.disinfoid == address.disinfoid && a != address) {
                    a.mark = 0;
                }
            }
        }
    }

    // ---- messages ----

    /** The user's messages of one kind (0 system, 4 logistics), newest first, paged (MessageEntity). */
    static Reply messageList(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        int kind = call.intParam("kind", 0);
        List<MallData.Message> rows = new ArrayList<>();
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            for (int i = mine.messages.size() - 1; i >= 0; i--) {
                MallData.Message message = mine.messages.get(i);
                if (message.disinfoid == disinfoid && message.messagekind == kind) {
                    rows.add(message);
                }
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", rows.size(), "rows", call.page().slice(rows)));
    }

    // ---- favourites ----

    /** The user's favourite goods, paged (MyCollectEntity); columns: how many a row of the grid holds. */
    static Reply favouriteList(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        List<Map<String, Object>> rows = new ArrayList<>();
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            for (MallData.Favourite favourite : mine.favourites) {
                if (favourite.disinfoid == disinfoid) {
                    rows.add(Reply.obj("goodsId", favourite.goodsId, "goodsname", favourite.goodsname,
                            "pictureurl", call.url(favourite.pictureurl), "price", favourite.price));
                }
            }
        }
        return Reply.ok("查询成功", Reply.obj("columns", "2",
                "pageinfo", Reply.obj("total", rows.size(), "rows", call.page().slice(rows))));
    }

    /** Drops the favourites whose goods ids the body lists (a JSON array). */
    static Reply deleteFavourites(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        List<String> ids = new ArrayList<>();
        for (Object id : call.list()) {
            ids.add(text(id));
        }
        if (ids.isEmpty()) {
            return Reply.error("1", "请选择要删除的信息");
        }
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            mine.favourites.removeIf(f -> f.disinfoid == disinfoid && ids.contains(f.goodsId + ""));
        }
        return Reply.ok("删除成功", null);
    }

    // ---- designers, demands and the wallet ----

    /** The designers, paged by page/limit (DesignerEntity). */
    static Reply designerList(Call call) throws IOException {
        call.identity();
        MallData.Mine mine = call.data().mine;
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (mine) {
            for (MallData.Designer designer : mine.designers) {
                list.add(Reply.obj("id", designer.id, "head", call.url(designer.head), "name", designer.name,
                        "explain", designer.explain, "price", designer.price));
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", list.size(), "list", call.page().slice(list)));
    }

    /** The creative-money balance: the sum of the user's wallet records (DesignerWalletEntity). */
    static Reply wallet(Call call) {
        long disinfoid = call.identity().disinfoid;
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            return Reply.ok("查询成功", Reply.obj("balance", money(balance(mine, disinfoid))));
        }
    }

    /**
     * The user's wallet records, newest first, paged by page/limit (DesignerRecordEntity); the
     * amount carries a sign only when it is an outflow, as DesignerRecordAdapter adds the "+".
     */
    static Reply walletRecords(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        MallData.Mine mine = call.data().mine;
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (mine) {
            for (int i = mine.wallet_records.size() - 1; i >= 0; i--) {
                MallData.WalletRecord record = mine.wallet_records.get(i);
                if (record.disinfoid == disinfoid) {
                    list.add(Reply.obj("designer_name", record.designer_name,
                            "money", money(record.money), "created_time", record.created_time));
                }
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", list.size(), "list", call.page().slice(list)));
    }

    /** Pays a designer's fee from the balance, which must cover it; the payment becomes a wallet record. */
    static Reply payDesigner(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            MallData.Designer designer = designer(mine, call.param("designer_id"));
            double price = Double.parseDouble(designer.price);
            if (balance(mine, disinfoid) < price) {
                return Reply.error("1", "创意金余额不足");
            }
            MallData.WalletRecord record = new MallData.WalletRecord();
            record.disinfoid = disinfoid;
            record.designer_name = designer.name;
            record.money = -price;
            record.created_time = now();
            mine.wallet_records.add(record);
            return Reply.ok("支付成功", null);
        }
    }

    /** Stores a demand for a designer with its scene pictures (those with an image), in progress (status 1). */
    @SuppressWarnings("unchecked")
    static Reply addDemand(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        MallData.Mine mine = call.data().mine;
        synchronized (mine) {
            MallData.Demand demand = new MallData.Demand();
            demand.designer_id = designer(mine, call.param("designer_id")).id;
            demand.disinfoid = disinfoid;
            demand.title = call.param("title");
            demand.people = call.param("people");
            demand.age = call.param("age");
            demand.occupation = call.param("occupation");
            demand.character = call.param("character");
            demand.style = call.param("style");
            demand.hobby = call.param("hobby");
            demand.color_name = call.param("color_name");
            demand.color_img = call.param("color_img");
            Object scenes = call.body().get("scene_list");
            if (scenes instanceof List) {
                for (Object item : (List<Object>) scenes) {
                    Map<String, Object> fields = (Map<String, Object>) item;
                    String img = text(fields.get("scene_img"));
                    if (img != null && !img.isEmpty()) {
                        MallData.DemandScene scene = new MallData.DemandScene();
                        scene.scene_img = img.startsWith(call.server().base() + "/") ? img.substring(call.server().base().length() + 1) : img;
                        scene.scene_describe = text(fields.get("scene_describe"));
                        demand.scene_list.add(scene);
                    }
                }
            }
            if (demand.title == null || demand.title.isEmpty() || demand.scene_list.isEmpty()) {
                return Reply.error("1", "请填写需求并添加现场图片");
            }
            demand.id = mine.demands.size() + 1;
            demand.status = 1;
            demand.created_time = now();
            mine.demands.add(demand);
            return Reply.ok("提交成功", null);
        }
    }

    /** The user's demands, newest first, paged by page/limit (DesignerDemandEntity). */
    static Reply demandList(Call call) throws IOException {
        long disinfoid = call.identity().disinfoid;
        MallData.Mine mine = call.data().mine;
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (mine) {
            for (int i = mine.demands.size() - 1; i >= 0; i--) {
                MallData.Demand demand = mine.demands.get(i);
                if (demand.disinfoid != disinfoid) {
                    continue;
                }
                List<Map<String, Object>> scenes = new ArrayList<>();
                for (MallData.DemandScene scene : demand.scene_list) {
                    scenes.add(Reply.obj("scene_img", scene.scene_img.startsWith("files/") ? call.url(scene.scene_img) : scene.scene_img,
                            "scene_describe", scene.scene_describe));
                }
                list.add(Reply.obj("title", demand.title, "people", demand.people, "age", demand.age,
                        "occupation", demand.occupation, "character", demand.character, "style", demand.style,
                        "hobby", demand.hobby, "status", demand.status,
                        "reply_img", demand.reply_img == null ? null : call.url(demand.reply_img),
                        "created_time", demand.created_time, "scene_list", scenes));
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", list.size(), "list", call.page().slice(list)));
    }

    private static double balance(MallData.Mine mine, long disinfoid) {
        double balance = 0;
        for (MallData.WalletRecord record : mine.wallet_records) {
            if (record.disinfoid == disinfoid) {
                balance += record.money;
            }
        }
        return balance;
    }

    private static MallData.Designer designer(MallData.Mine mine, String id) {
        for (MallData.Designer designer : mine.designers) {
            if ((designer.id + "").equals(id)) {
                return designer;
            }
        }
        throw new Reply.Fail(Reply.error("1", "设计师不存在"));
    }

    // ---- lookups ----

    private static List<MallData.Order> purchase(MallData.Mine mine, long disinfoid, String mallorderidwx) {
        List<MallData.Order> orders = new ArrayList<>();
        for (MallData.Order order : mine.orders) {
            if (order.disinfoid == disinfoid && order.mallorderidwx.equals(mallorderidwx)) {
                orders.add(order);
            }
        }
        return orders;
    }

    private static MallData.Order order(MallData.Mine mine, long disinfoid, String mallorderid) {
        for (MallData.Order order : mine.orders) {
            if (order.disinfoid == disinfoid && (order.mallorderid + "").equals(mallorderid)) {
                return order;
            }
        }
        throw new Reply.Fail(Reply.error("1", "订单不存在"));
    }

    private static MallData.Address address(MallData.Mine mine, long disinfoid, String addid) {
        for (MallData.Address address : mine.addresses) {
            if (address.disinfoid == disinfoid && (address.addid + "").equals(addid)) {
                return address;
            }
        }
        throw new Reply.Fail(Reply.error("1", "请先选择收货地址"));
    }

    private static MallData.Coupon usableCoupon(MallData.Mine mine, long disinfoid, String couponId) {
        for (MallData.Coupon coupon : mine.coupons) {
            if (coupon.disinfoid == disinfoid && (coupon.coupon_id + "").equals(couponId)) {
                if (coupon.status != 0) {
                    throw new Reply.Fail(Reply.error("1", "优惠券已使用或已过期"));
                }
                return coupon;
            }
        }
        throw new Reply.Fail(Reply.error("1", "优惠券不存在"));
    }

    /** A JSON value as text (whole numbers without ".0"), or null. */
    private static String text(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return String.valueOf(((Double) value).longValue());
        }
        return value == null ? null : String.valueOf(value);
    }

    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
