// Stand-in for the app's server: tool orders (list, price details, coupons, refunds, supplements),
// the wallet and WeChat pay orders that pay them, the dealers' level orders and the customizable
// products with their fabrics and render.
package com.mall.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class ToolOrderHandlers {

    private static final String[] STATUS_NAMES = {"", "待付款", "待发货", "已发货", "已完成", "退款"};
    /** PayTypeEnum's pay_type: 1/2 an order by balance/WeChat, 3/4 a supplement by balance/WeChat. */
    private static final int ORDER_BY_BALANCE = 1;
    private static final int SUPPLEMENT_BY_BALANCE = 3;
    private static final int SUPPLEMENT_BY_WECHAT = 4;

    static void register(Map<String, Handler> routes) {
        routes.put("customize_tool_order/list", ToolOrderHandlers::orderList);
        routes.put("customize_tool_order/get_price", ToolOrderHandlers::linePrice);
        routes.put("customize_tool_order/get_coupon_price", ToolOrderHandlers::couponPrice);
        routes.put("customize_tool_order/refund", ToolOrderHandlers::refund);
        routes.put("customize_tool_order/supplement", ToolOrderHandlers::supplement);
        routes.put("coupon/list", ToolOrderHandlers::couponList);
        routes.put("user_wallet/detail", ToolOrderHandlers::walletDetail);
        routes.put("user_wallet/pay", ToolOrderHandlers::walletPay);
        routes.put("app_wx/pay", ToolOrderHandlers::wechatPay);
        routes.put("customize_tool_level/money_detail", ToolOrderHandlers::levelDetail);
        routes.put("customize_tool_level/list", ToolOrderHandlers::levelList);
        routes.put("customize_tool_level/list_detail", ToolOrderHandlers::levelOrderDetail);
        routes.put("customize_product/category_list", ToolOrderHandlers::productCategories);
        routes.put("customize_product/list", ToolOrderHandlers::productList);
        routes.put("customize_product/fabric_list", ToolOrderHandlers::fabricList);
        routes.put("customize_product/render", ToolOrderHandlers::render);
    }

    /** The signed-in identity's orders, newest first; type 0 all, else one status (ToolOrderListEntity). */
    static Reply orderList(Call call) throws IOException {
        long me = call.identity().disinfoid;
        int type = call.intParam("type", 0);
        MallData.ToolStore store = call.data().tool_store;
        synchronized (store) {
            List<MallData.ToolOrder> mine = new ArrayList<>();
            for (int i = store.orders.size() - 1; i >= 0; i--) {
                MallData.ToolOrder order = store.orders.get(i);
                if (order.disinfoid == me && (type == 0 || order.status == type)) {
                    mine.add(order);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (MallData.ToolOrder order : call.page().slice(mine)) {
                rows.add(Reply.obj("order_id", order.order_id, "order_code", order.order_code,
                        "status", order.status, "status_name", STATUS_NAMES[order.status],
                        "total_price", round(total(order) - order.coupon_price), "coupon_price", order.coupon_price,
                        "other_info", order.other_info, "list", lines(call, order)));
            }
            return Reply.ok("查询成功", Reply.obj("total", mine.size(), "list", rows));
        }
    }

    /** A quote's price and its details, for its buyer or the buyer's dealer (ToolgetPriceResultEntity). */
    static Reply linePrice(Call call) throws IOException {
        long me = call.identity().disinfoid;
        MallData.ToolStore store = call.data().tool_store;
        synchronized (store) {
            int lineId = call.intParam("order_id", 0);
            for (MallData.ToolOrder order : store.orders) {
                for (MallData.ToolOrderLine line : order.lines) {
                    if (line.order_id == lineId && (order.disinfoid == me || order.dealer_disinfoid == me)) {
                        List<Object> details = new ArrayList<>();
                        for (MallData.ToolPriceItem item : line.detail_list) {
                            details.add(Reply.obj("title", item.title, "unit_price", item.unit_price,
                                    "quantity", item.quantity, "total_unit_price", round(item.unit_price * item.quantity)));
                        }
                        return Reply.ok("查询成功", Reply.obj("total_price", total(line), "detail_list", details));
                    }
                }
            }
            return Reply.error("1", "报价不存在");
        }
    }

    /** What an unpaid order costs with one of the identity's coupons (ToolOrderCouponPriceEntity). */
    static Reply couponPrice(Call call) throws IOException {
        long me = call.identity().disinfoid;
        MallData.ToolStore store = call.data().tool_store;
        synchronized (store) {
            MallData.ToolOrder order = unpaidOrder(store, me, call.intParam("order_id", 0));
            return Reply.ok("查询成功", Reply.obj("total_price",
                    round(total(order) - discount(store, me, order, call.param("coupon_id")))));
        }
    }

    /** Asks a refund for a quote of a paid, not yet sent order: the order turns 退款. */
    static Reply refund(Call call) throws IOException {
        long me = call.identity().disinfoid;
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.error("1", "请选择退款原因");
        }
        MallData.ToolStore store = call.data().tool_store;
        synchronized (store) {
            int lineId = call.intParam("order_id", 0);
            for (MallData.ToolOrder order : store.orders) {
                for (MallData.ToolOrderLine line : order.lines) {
                    if (line.order_id == lineId && order.disinfoid == me) {
                        if (order.status != 2) {
                            return Reply.error("1", "该订单不能退款");
                        }
                        line.refund_content = content.trim();
                        order.status = 5;
                        return Reply.ok("退款申请已提交", null);
                    }
                }
            }
            return Reply.error("1", "订单不存在");
        }
    }

    /** A new supplement (补拍) order of a paid order, to be paid next (ToolCommitSupplementResultEntity). */
    static Reply supplement(Call call) throws IOException {
        long me = call.identity().disinfoid;
        double price;
        try {
            price = Double.parseDouble(call.param("price"));
        } catch (RuntimeException e) {
            return Reply.error("1", "请输入正确的金额");
        }
        if (price <= 0) {
            return Reply.error("1", "请输入正确的金额");
        }
        MallData.ToolStore store = call.data().tool_store;
        synchronized (store) {
            MallData.ToolOrder order = order(store, me, call.intParam("order_id", 0));
            if (order.status != 2) {
                return Reply.error("1", "该订单不能补拍");
            }
            MallData.ToolSupplement supplement = new MallData.ToolSupplement();
            supplement.supplement_id = store.newId();
            supplement.order_id = order.order_id;
            supplement.content = call.param("content");
            supplement.price = round(price);
            store.supplements.add(supplement);
            return Reply.ok("提交成功", Reply.obj("total_price", supplement.price, "supplement_id", supplement.supplement_id));
        }
    }

    /** The identity's coupons of one status (MyCouponEntity). */
    static Reply couponList(Call call) throws IOException {
        long me = call.identity().disinfoid;
        int status = call.intParam("status", 0);
        MallData.ToolStore store = call.data().tool_store;
        synchronized (store) {
            List<Object> rows = new ArrayList<>();
            for (MallData.ToolCoupon coupon : store.coupons) {
                if (coupon.disinfoid == me && coupon.status == status) {
                    rows.add(Reply.obj("coupon_id", coupon.coupon_id, "coupon_title", coupon.coupon_title,
                            "coupon_condition", "满" + money(coupon.full_price) + "可用",
                            "coupon_time", coupon.coupon_time, "rule_content", coupon.rule_content,
                            "minus_price", coupon.minus_price, "status", coupon.status));
                }
            }
            return Reply.ok("查询成功", Reply.obj("list", rows));
        }
    }

    /** The identity's wallet balance (MyInfoEntity). */
    static Reply walletDetail(Call call) {
        MallData.Identity identity = call.identity();
        MallData.ToolStore store = call.data().tool_store;
        synchronized (store) {
            return Reply.ok("查询成功", Reply.obj("companyid", identity.companyid, "disinfoid", identity.disinfoid,
                    "balance", wallet(store, identity.disinfoid).balance));
        }
    }

    /** Pays an order (with an optional coupon) or a supplement from the balance. */
    static Reply walletPay(Call call) throws IOException {
        long me = call.identity().disinfoid;
        int type = call.intParam("type", 0);
        int id = call.intParam("order_id", 0);
        MallData.ToolStore store = call.data().tool_store;
        synchronized (store) {
            MallData.ToolWallet wallet = wallet(store, me);
            if (type == ORDER_BY_BALANCE) {
                MallData.ToolOrder order = unpaidOrder(store, me, id);
                double off = discount(store, me, order, call.param("coupon_id"));
                double amount = round(total(order) - off);
                if (wallet.balance < amount) {
                    return Reply.error("1", "余额不足");
                }
                wallet.balance = round(wallet.balance - amount);
                order.coupon_price = off;
                order.status = 2;
                for (MallData.ToolCoupon coupon : store.coupons) {
                    if (off > 0 && String.valueOf(coupon.coupon_id).equals(call.param("coupon_id"))) {
                        coupon.status = 1;
                    }
                }
                return Reply.ok("支付成功", null);
            }
            if (type == SUPPLEMENT_BY_BALANCE) {
                MallData.ToolSupplement supplement = unpaidSupplement(store, me, id);
                if (wallet.balance < supplement.price) {
                    return Reply.error("1", "余额不足");
                }
                wallet.balance = round(wallet.balance - supplement.price);
                supplement.paid = true;
                MallData.ToolOrderLine line = new MallData.ToolOrderLine();
                line.order_id = store.newId();
                line.installation_position = "补拍";
                line.order_title = supplement.content;
                MallData.ToolPriceItem item = new MallData.ToolPriceItem();
                item.title = "补拍";
                item.unit_price = supplement.price;
                item.quantity = 1;
                line.detail_list.add(item);
                order(store, me, supplement.order_id).lines.add(line);
                return Reply.ok("支付成功", null);
            }
            return Reply.error("1", "不支持的支付方式");
        }
    }

    /**
     * A WeChat pay order for an unpaid order or supplement: the parameters the app hands to WeChat.
     * Nothing is paid here; WeChat would tell the server, and without it the order stays unpaid.
     */
    static Reply wechatPay(Call call) throws IOException {
        long me = call.identity().disinfoid;
        int id = call.intParam("order_id", 0);
        MallData.ToolStore store = call.data().tool_store;
        synchronized (store) {
            double amount;
            if (call.intParam("type", 0) == SUPPLEMENT_BY_WECHAT) {
                amount = unpaidSupplement(store, me, id).price;
            } else {
                MallData.ToolOrder order = unpaidOrder(store, me, id);
                amount = round(total(order) - discount(store, me, order, call.param("coupon_id")));
            }
            String nonce = UUID.randomUUID().toString().replace("-", "");
            return Reply.ok("请在微信中支付" + money(amount) + "元", Reply.obj("appId", "WX_APP_ID_PLACEHOLDER",
                    "partnerId", "1900000000", "prepayId", "wx" + nonce, "packageValue", "Sign=WXPay",
                    "nonceStr", nonce, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Integer.toHexString((id + nonce).hashCode())));
        }
    }

    /** The dealer centre's head: background, invited people and commission of the paid level orders (ToolLevelDetailEntity). */
    static Reply levelDetail(Call call) {
        long me = call.identity().disinfoid;
        MallData.ToolStore store = call.data().tool_store;
        synchronized (store) {
            MallData.ToolLevel level = null;
            for (MallData.ToolLevel row : store.levels) {
                if (row.disinfoid == me) {
                    level = row;
                }
            }
            if (level == null) {
                return Reply.ok("查询成功", Reply.obj("background_img", null, "total_number", 0, "total_price", 0));
            }
            double commission = 0;
            for (MallData.ToolOrder order : levelOrders(store, me)) {
                if (order.status >= 2 && order.status <= 4) {
                    commission += (total(order) - order.coupon_price) * level.commission_rate;
                }
            }
            return Reply.ok("查询成功", Reply.obj("background_img", call.url(level.background_img),
                    "total_number", level.total_number, "total_price", round(commission)));
        }
    }

    /** The orders of the people the dealer invited, newest first (ToolLevelOrderListEntity). */
    static Reply levelList(Call call) throws IOException {
        long me = call.identity().disinfoid;
        MallData.ToolStore store = call.data().tool_store;
        synchronized (store) {
            List<MallData.ToolOrder> all = levelOrders(store, me);
            List<Object> rows = new ArrayList<>();
            for (MallData.ToolOrder order : call.page().slice(all)) {
                rows.add(Reply.obj("order_id", order.order_id, "user_name", order.user_name,
                        "total_price", round(total(order) - order.coupon_price), "created_time", order.created_time));
            }
            return Reply.ok("查询成功", Reply.obj("total", all.size(), "list", rows));
        }
    }

    /** One level order with its quotes (ToolLevelOrderDetailEntity). */
    static Reply levelOrderDetail(Call call) throws IOException {
        long me = call.identity().disinfoid;
        int id = call.intParam("order_id", 0);
        MallData.ToolStore store = call.data().tool_store;
        synchronized (store) {
            for (MallData.ToolOrder order : levelOrders(store, me)) {
                if (order.order_id == id) {
                    return Reply.ok("查询成功", Reply.obj("order_code", order.order_code,
                            "status_name", STATUS_NAMES[order.status], "total_price", round(total(order) - order.coupon_price),
                            "other_info", order.other_info, "list", lines(call, order)));
                }
            }
            return Reply.error("1", "订单不存在");
        }
    }

    /** Categories of the customizable products (ClassifyHeadEntity). */
    static Reply productCategories(Call call) {
        call.identity();
        List<Object> rows = new ArrayList<>();
        for (MallData.ContentCategory category : call.data().tool_store.product_categories) {
            rows.add(Reply.obj("category_id", category.category_id, "category_name", category.category_name));
        }
        return Reply.ok("查询成功", rows);
    }

    /** The customizable products of one category (ToolCustomizeProductListEntity). */
    static Reply productList(Call call) throws IOException {
        call.identity();
        int categoryId = call.intParam("category_id", 0);
        List<MallData.CustomizeProduct> all = new ArrayList<>();
        for (MallData.CustomizeProduct product : call.data().tool_store.products) {
            if (product.category_id == categoryId) {
                all.add(product);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (MallData.CustomizeProduct product : call.page().slice(all)) {
            rows.add(Reply.obj("customize_id", product.customize_id, "style_id", product.style_id,
                    "customize_title", product.customize_title, "customize_img", call.url(product.customize_img),
                    "customize_position", product.customize_position));
        }
        return Reply.ok("查询成功", Reply.obj("total", all.size(), "list", rows));
    }

    /**
     * Fabrics by keyword: the main fabrics (主布) when no fabric_id is sent, else the fabrics that go
     * with that main fabric (ToolFabricListEntity).
     */
    static Reply fabricList(Call call) throws IOException {
        call.identity();
        int mainId = call.intParam("fabric_id", 0);
        String keyword = call.param("keyword") == null ? "" : call.param("keyword").trim();
        List<MallData.ToolFabric> all = new ArrayList<>();
        for (MallData.ToolFabric fabric : call.data().tool_store.fabrics) {
            boolean fits = mainId == 0 ? fabric.main_fabric_ids.isEmpty() : fabric.main_fabric_ids.contains(mainId);
            if (fits && fabric.fabric_title.contains(keyword)) {
                all.add(fabric);
            }
        }
        List<Object> rows = new ArrayList<>();
        for (MallData.ToolFabric fabric : call.page().slice(all)) {
            rows.add(Reply.obj("fabric_id", fabric.fabric_id, "fabric_title", fabric.fabric_title,
                    "fabric_img", call.url(fabric.fabric_img)));
        }
        return Reply.ok("查询成功", Reply.obj("total", all.size(), "list", rows));
    }

    /**
     * The renderer's picture of a product in the chosen fabrics: one band per position in its
     * fabric's colour, stored and served back (Image2DRenderResultEntity).
     */
    @SuppressWarnings("unchecked")
    static Reply render(Call call) throws IOException {
        call.identity();
        MallData.ToolStore store = call.data().tool_store;
        MallData.CustomizeProduct product = null;
        for (MallData.CustomizeProduct row : store.products) {
            if (row.customize_id == call.intParam("customize_id", 0)) {
                product = row;
            }
        }
        if (product == null) {
            return Reply.error("1", "产品不存在");
        }
        Object sent = call.body().get("list_position");
        List<Map<String, Object>> positions = sent instanceof List ? (List<Map<String, Object>>) sent : new ArrayList<>();
        List<Color> colours = new ArrayList<>();
        for (String title : product.customize_position) {
            MallData.ToolFabric fabric = null;
            for (Map<String, Object> position : positions) {
                if (title.equals(position.get("position_title")) && position.get("fabric_id") instanceof Double) {
                    fabric = fabric(store, ((Double) position.get("fabric_id")).intValue());
                }
            }
            if (fabric == null) {
                return Reply.error("1", "请为" + title + "选择面料");
            }
            colours.add(new Color(Integer.parseInt(store.files.get(fabric.fabric_img.substring("files/".length())), 16)));
        }
        BufferedImage image = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        int band = 256 / colours.size();
        for (int i = 0; i < colours.size(); i++) {
            g.setColor(colours.get(i));
            g.fillRect(0, i * band, 256, i == colours.size() - 1 ? 256 - i * band : band);
        }
        g.dispose();
        String name = "customize-" + UUID.randomUUID().toString().replace("-", "") + ".png";
        call.data().uploads.put(name, AiRenderer.encode(image, "png"));
        return Reply.ok("渲染成功", Reply.obj("result_img", call.url("files/" + name)));
    }

    private static List<Object> lines(Call call, MallData.ToolOrder order) {
        List<Object> rows = new ArrayList<>();
        for (MallData.ToolOrderLine line : order.lines) {
            rows.add(Reply.obj("order_id", line.order_id, "installation_position", line.installation_position,
                    "order_title", line.order_title, "order_detail", line.order_detail,
                    "order_show_img", line.order_show_img == null ? null : call.url(line.order_show_img),
                    "remarks", line.remarks, "total_price", total(line)));
        }
        return rows;
    }

    private static List<MallData.ToolOrder> levelOrders(MallData.ToolStore store, long dealer) {
        List<MallData.ToolOrder> list = new ArrayList<>();
        for (int i = store.orders.size() - 1; i >= 0; i--) {
            if (store.orders.get(i).dealer_disinfoid == dealer) {
                list.add(store.orders.get(i));
            }
        }
        return list;
    }

    private static MallData.ToolOrder order(MallData.ToolStore store, long me, int id) {
        for (MallData.ToolOrder order : store.orders) {
            if (order.order_id == id && order.disinfoid == me) {
                return order;
            }
        }
        throw new Reply.Fail(Reply.error("1", "订单不存在"));
    }

    private static MallData.ToolOrder unpaidOrder(MallData.ToolStore store, long me, int id) {
        MallData.ToolOrder order = order(store, me, id);
        if (order.status != 1) {
            throw new Reply.Fail(Reply.error("1", "该订单不是待付款订单"));
        }
        return order;
    }

    private static MallData.ToolSupplement unpaidSupplement(MallData.ToolStore store, long me, int id) {
        for (MallData.ToolSupplement supplement : store.supplements) {
            if (supplement.supplement_id == id && !supplement.paid) {
                order(store, me, supplement.order_id);
                return supplement;
            }
        }
        throw new Reply.Fail(Reply.error("1", "补拍订单不存在或已支付"));
    }

    /** What the coupon takes off the order (0 without a coupon); an unusable coupon answers an error. */
    private static double discount(MallData.ToolStore store, long me, MallData.ToolOrder order, String couponId) {
        if (couponId == null || couponId.isEmpty()) {
            return 0;
        }
        for (MallData.ToolCoupon coupon : store.coupons) {
            if (String.valueOf(coupon.coupon_id).equals(couponId) && coupon.disinfoid == me && coupon.status == 0) {
                if (total(order) < coupon.full_price) {
                    throw new Reply.Fail(Reply.error("1", "订单未满" + money(coupon.full_price) + "元，不能使用该优惠券"));
                }
                return coupon.minus_price;
            }
        }
        throw new Reply.Fail(Reply.error("1", "优惠券不可用"));
    }

    private static MallData.ToolWallet wallet(MallData.ToolStore store, long me) {
        for (MallData.ToolWallet wallet : store.wallets) {
            if (wallet.disinfoid == me) {
                return wallet;
            }
        }
        MallData.ToolWallet wallet = new MallData.ToolWallet();
        wallet.disinfoid = me;
        store.wallets.add(wallet);
        return wallet;
    }

    private static MallData.ToolFabric fabric(MallData.ToolStore store, int id) {
        for (MallData.ToolFabric fabric : store.fabrics) {
            if (fabric.fabric_id == id) {
                return fabric;
            }
        }
        return null;
    }

    private static double total(MallData.ToolOrder order) {
        double sum = 0;
        for (MallData.ToolOrderLine line : order.lines) {
            sum += total(line);
        }
        return round(sum);
    }

    private static double total(MallData.ToolOrderLine line) {
        double sum = 0;
        for (MallData.ToolPriceItem item : line.detail_list) {
            sum += item.unit_price * item.quantity;
        }
        return round(sum);
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
