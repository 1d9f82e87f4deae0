// Stand-in for the app's server: the tool orders that submitted quotes become (MallData.toolOrders,
// made by ToolHandlers' customize_tool_order/add): list by state, a quote's price details, the price
// with a coupon (the "my" coupons), refunds and supplements; the wallet and WeChat pay orders that
// pay them; the dealers' level orders; the customizable products and their render.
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
        routes.put("customize_tool_order/get_price", ToolOrderHandlers::itemPrice);
        routes.put("customize_tool_order/get_coupon_price", ToolOrderHandlers::couponPrice);
        routes.put("customize_tool_order/refund", ToolOrderHandlers::refund);
        routes.put("customize_tool_order/supplement", ToolOrderHandlers::supplement);
        routes.put("user_wallet/detail", ToolOrderHandlers::walletDetail);
        routes.put("user_wallet/pay", ToolOrderHandlers::walletPay);
        routes.put("app_wx/pay", ToolOrderHandlers::wechatPay);
        routes.put("customize_tool_level/money_detail", ToolOrderHandlers::levelDetail);
        routes.put("customize_tool_level/list", ToolOrderHandlers::levelList);
        routes.put("customize_tool_level/list_detail", ToolOrderHandlers::levelOrderDetail);
        routes.put("customize_product/category_list", ToolOrderHandlers::productCategories);
        routes.put("customize_product/list", ToolOrderHandlers::productList);
        routes.put("customize_product/render", ToolOrderHandlers::render);
    }

    /** The signed-in identity's orders, newest first; type 0 all, else one status (ToolOrderListEntity). */
    static Reply orderList(Call call) throws IOException {
        long me = call.identity().disinfoid;
        int type = call.intParam("type", 0);
        MallData data = call.data();
        synchronized (data.tool) {
            List<MallData.ToolOrder> mine = new ArrayList<>();
            for (int i = data.toolOrders.size() - 1; i >= 0; i--) {
                MallData.ToolOrder order = data.toolOrders.get(i);
                if (order.disinfoid == me && (type == 0 || order.status == type)) {
                    mine.add(order);
                }
            }
            List<Object> rows = new ArrayList<>();
            for (MallData.ToolOrder order : call.page().slice(mine)) {
                rows.add(Reply.obj("order_id", order.order_id, "order_code", order.order_code,
                        "status", order.status, "status_name", STATUS_NAMES[order.status],
                        "total_price", paid(order), "coupon_price", order.coupon_price,
                        "other_info", otherInfo(order), "list", items(call, order)));
            }
            return Reply.ok("查询成功", Reply.obj("total", mine.size(), "list", rows));
        }
    }

    /** A quote of an order (by its id) with its priced lines, for its buyer or the buyer's dealer (ToolgetPriceResultEntity). */
    static Reply itemPrice(Call call) throws IOException {
        long me = call.identity().disinfoid;
        int id = call.intParam("order_id", 0);
        MallData data = call.data();
        synchronized (data.tool) {
            for (MallData.ToolOrder order : data.toolOrders) {
                for (MallData.ToolOrderItem item : order.items) {
                    if (item.shop_id == id && (order.disinfoid == me || order.dealer_disinfoid == me)) {
                        List<Object> lines = new ArrayList<>();
                        for (MallData.ToolPriceLine line : item.detail_list) {
                            lines.add(Reply.obj("title", line.title, "unit_price", line.unit_price,
                                    "quantity", line.quantity, "total_unit_price", line.total_unit_price));
                        }
                        return Reply.ok("查询成功", Reply.obj("total_price", item.total_price, "detail_list", lines));
                    }
                }
            }
            return Reply.error("1", "报价不存在");
        }
    }

    /** What an unpaid order costs with one of the identity's coupons (ToolOrderCouponPriceEntity). */
    static Reply couponPrice(Call call) throws IOException {
        long me = call.identity().disinfoid;
        MallData data = call.data();
        synchronized (data.tool) {
            MallData.ToolOrder order = unpaidOrder(data, me, call.intParam("order_id", 0));
            double off = discount(data, me, order, call.param("coupon_id")).minus_price;
            return Reply.ok("查询成功", Reply.obj("total_price", round(order.total_price - off)));
        }
    }

    /** Asks a refund for a quote of a paid, not yet sent order: the order turns 退款. */
    static Reply refund(Call call) throws IOException {
        long me = call.identity().disinfoid;
        String content = call.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.error("1", "请选择退款原因");
        }
        int id = call.intParam("order_id", 0);
        MallData data = call.data();
        synchronized (data.tool) {
            for (MallData.ToolOrder order : data.toolOrders) {
                for (MallData.ToolOrderItem item : order.items) {
                    if (item.shop_id == id && order.disinfoid == me) {
                        if (order.status != 2) {
                            return Reply.error("1", "该订单不能退款");
                        }
                        item.refund_content = content.trim();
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
        MallData data = call.data();
        synchronized (data.tool) {
            MallData.ToolOrder order = order(data, me, call.intParam("order_id", 0));
            if (order.status != 2) {
                return Reply.error("1", "该订单不能补拍");
            }
            MallData.ToolSupplement supplement = new MallData.ToolSupplement();
            for (MallData.ToolSupplement other : data.tool_store.supplements) {
                supplement.supplement_id = Math.max(supplement.supplement_id, other.supplement_id);
            }
            supplement.supplement_id++;
            supplement.order_id = order.order_id;
            supplement.content = call.param("content");
            supplement.price = round(price);
            data.tool_store.supplements.add(supplement);
            return Reply.ok("提交成功", Reply.obj("total_price", supplement.price, "supplement_id", supplement.supplement_id));
        }
    }

    /** The identity's wallet balance (MyInfoEntity). */
    static Reply walletDetail(Call call) {
        MallData.Identity identity = call.identity();
        MallData data = call.data();
        synchronized (data.tool) {
            return Reply.ok("查询成功", Reply.obj("companyid", identity.companyid, "disinfoid", identity.disinfoid,
                    "balance", wallet(data, identity.disinfoid).balance));
        }
    }

    /** Pays an order (with an optional coupon, then used up) or a supplement from the balance. */
    static Reply walletPay(Call call) throws IOException {
        long me = call.identity().disinfoid;
        int type = call.intParam("type", 0);
        int id = call.intParam("order_id", 0);
        MallData data = call.data();
        synchronized (data.tool) {
            MallData.ToolWallet wallet = wallet(data, me);
            if (type == ORDER_BY_BALANCE) {
                MallData.ToolOrder order = unpaidOrder(data, me, id);
                MallData.Coupon coupon = discount(data, me, order, call.param("coupon_id"));
                double amount = round(order.total_price - coupon.minus_price);
                if (wallet.balance < amount) {
                    return Reply.error("1", "余额不足");
                }
                wallet.balance = round(wallet.balance - amount);
                order.coupon_price = coupon.minus_price;
                order.status = 2;
                synchronized (data.mine) {
                    coupon.status = 1;
                }
                return Reply.ok("支付成功", null);
            }
            if (type == SUPPLEMENT_BY_BALANCE) {
                MallData.ToolSupplement supplement = unpaidSupplement(data, me, id);
                if (wallet.balance < supplement.price) {
                    return Reply.error("1", "余额不足");
                }
                wallet.balance = round(wallet.balance - supplement.price);
                supplement.paid = true;
                MallData.ToolOrderItem item = new MallData.ToolOrderItem();
                item.shop_id = ToolHandlers.nextShopId(data);
                item.installation_position = "补拍";
                item.title = supplement.content;
                item.total_price = supplement.price;
                MallData.ToolPriceLine line = new MallData.ToolPriceLine();
                line.title = "补拍";
                line.unit_price = supplement.price;
                line.quantity = 1;
                line.total_unit_price = supplement.price;
                item.detail_list.add(line);
                MallData.ToolOrder order = order(data, me, supplement.order_id);
                order.items.add(item);
                order.total_price = round(order.total_price + supplement.price);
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
        MallData data = call.data();
        synchronized (data.tool) {
            double amount;
            if (call.intParam("type", 0) == SUPPLEMENT_BY_WECHAT) {
                amount = unpaidSupplement(data, me, id).price;
            } else {
                MallData.ToolOrder order = unpaidOrder(data, me, id);
                amount = round(order.total_price - discount(data, me, order, call.param("coupon_id")).minus_price);
            }
            String nonce = UUID.randomUUID().toString().replace("-", "");
            // The pay parameters are fixed or made up rather than issued by WeChat Pay: appId and
            // partnerId are constant strings, prepayId is "wx" plus a random nonce instead of an
            // id returned by WeChat Pay's order API, and sign is only the hex hashCode of the
            // order id joined to the nonce, whereas WeChat Pay checks a signature computed over
            // the fields with the merchant's key, so WeChat would not accept this payment request.
            return Reply.ok("请在微信中支付" + money(amount) + "元", Reply.obj("appId", "WX_APP_ID_PLACEHOLDER",
                    "partnerId", "1900000000", "prepayId", "wx" + nonce, "packageValue", "Sign=WXPay",
                    "nonceStr", nonce, "timeStamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "sign", Integer.toHexString((id + nonce).hashCode())));
        }
    }

    /** The dealer centre's head: background, invited people and commission of the paid level orders (ToolLevelDetailEntity). */
    static Reply levelDetail(Call call) {
        long me = call.identity().disinfoid;
        MallData data = call.data();
        synchronized (data.tool) {
            MallData.ToolLevel level = null;
            for (MallData.ToolLevel row : data.tool_store.levels) {
                if (row.disinfoid == me) {
                    level = row;
                }
            }
            if (level == null) {
                return Reply.ok("查询成功", Reply.obj("background_img", null, "total_number", 0, "total_price", 0));
            }
            double commission = 0;
            for (MallData.ToolOrder order : levelOrders(data, me)) {
                if (order.status >= 2 && order.status <= 4) {
                    commission += paid(order) * level.commission_rate;
                }
            }
            return Reply.ok("查询成功", Reply.obj("background_img", call.url(level.background_img),
                    "total_number", level.total_number, "total_price", round(commission)));
        }
    }

    /** The orders of the people the dealer invited, newest first (ToolLevelOrderListEntity). */
    static Reply levelList(Call call) throws IOException {
        long me = call.identity().disinfoid;
        MallData data = call.data();
        synchronized (data.tool) {
            List<MallData.ToolOrder> all = levelOrders(data, me);
            List<Object> rows = new ArrayList<>();
            for (MallData.ToolOrder order : call.page().slice(all)) {
                rows.add(Reply.obj("order_id", order.order_id, "user_name", order.address == null ? "" : order.address.name,
                        "total_price", paid(order), "created_time", order.created_time));
            }
            return Reply.ok("查询成功", Reply.obj("total", all.size(), "list", rows));
        }
    }

    /** One level order with its quotes (ToolLevelOrderDetailEntity). */
    static Reply levelOrderDetail(Call call) throws IOException {
        long me = call.identity().disinfoid;
        int id = call.intParam("order_id", 0);
        MallData data = call.data();
        synchronized (data.tool) {
            for (MallData.ToolOrder order : levelOrders(data, me)) {
                if (order.order_id == id) {
                    return Reply.ok("查询成功", Reply.obj("order_code", order.order_code,
                            "status_name", STATUS_NAMES[order.status], "total_price", paid(order),
                            "other_info", otherInfo(order), "list", items(call, order)));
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
     * The renderer's picture of a product in the chosen fabrics (models of the quick-order
     * catalogue): one band per position in its model's colour, stored and served back
     * (Image2DRenderResultEntity).
     */
    @SuppressWarnings("unchecked")
    static Reply render(Call call) throws IOException {
        call.identity();
        MallData data = call.data();
        MallData.CustomizeProduct product = null;
        for (MallData.CustomizeProduct row : data.tool_store.products) {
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
            MallData.ToolModel fabric = null;
            for (Map<String, Object> position : positions) {
                if (title.equals(position.get("position_title")) && position.get("fabric_id") instanceof Double) {
                    fabric = model(data, ((Double) position.get("fabric_id")).intValue());
                }
            }
            if (fabric == null) {
                return Reply.error("1", "请为" + title + "选择面料");
            }
            colours.add(new Color(Integer.parseInt(fabric.colour, 16)));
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
        data.uploads.put(name, AiRenderer.encode(image, "png"));
        return Reply.ok("渲染成功", Reply.obj("result_img", call.url("files/" + name)));
    }

    /** An order's quotes as the order screens list them; each quote goes by its shop_id. */
    private static List<Object> items(Call call, MallData.ToolOrder order) {
        List<Object> rows = new ArrayList<>();
        for (MallData.ToolOrderItem item : order.items) {
            String img = item.show_img == null || item.show_img.startsWith("http") ? item.show_img : call.url(item.show_img);
            rows.add(Reply.obj("order_id", item.shop_id, "installation_position", item.installation_position,
                    "order_title", item.title, "order_detail", item.detail, "order_show_img", img,
                    "remarks", item.remarks, "total_price", item.total_price));
        }
        return rows;
    }

    /** The receiver and address of an order. */
    private static String otherInfo(MallData.ToolOrder order) {
        MallData.Address a = order.address;
        return a == null ? "" : "收货人：" + a.name + " " + a.phone + "\n地址：" + a.address + " " + a.addressdetail;
    }

    /** What the order costs after its coupon. */
    private static double paid(MallData.ToolOrder order) {
        return round(order.total_price - order.coupon_price);
    }

    private static List<MallData.ToolOrder> levelOrders(MallData data, long dealer) {
        List<MallData.ToolOrder> list = new ArrayList<>();
        for (int i = data.toolOrders.size() - 1; i >= 0; i--) {
            if (data.toolOrders.get(i).dealer_disinfoid == dealer) {
                list.add(data.toolOrders.get(i));
            }
        }
        return list;
    }

    private static MallData.ToolOrder order(MallData data, long me, int id) {
        for (MallData.ToolOrder order : data.toolOrders) {
            if (order.order_id == id && order.disinfoid == me) {
                return order;
            }
        }
        throw new Reply.Fail(Reply.error("1", "订单不存在"));
    }

    private static MallData.ToolOrder unpaidOrder(MallData data, long me, int id) {
        MallData.ToolOrder order = order(data, me, id);
        if (order.status != 1) {
            throw new Reply.Fail(Reply.error("1", "该订单不是待付款订单"));
        }
        return order;
    }

    private static MallData.ToolSupplement unpaidSupplement(MallData data, long me, int id) {
        for (MallData.ToolSupplement supplement : data.tool_store.supplements) {
            if (supplement.supplement_id == id && !supplement.paid) {
                order(data, me, supplement.order_id);
                return supplement;
            }
        }
        throw new Reply.Fail(Reply.error("1", "补拍订单不存在或已支付"));
    }

    /**
     * The identity's unused coupon that the order may take (a coupon of nothing off without a
     * coupon id); an unusable coupon answers an error.
     */
    private static MallData.Coupon discount(MallData data, long me, MallData.ToolOrder order, String couponId) {
        if (couponId == null || couponId.isEmpty()) {
            return new MallData.Coupon();
        }
        synchronized (data.mine) {
            for (MallData.Coupon coupon : data.mine.coupons) {
                if (String.valueOf(coupon.coupon_id).equals(couponId) && coupon.disinfoid == me && coupon.status == 0) {
                    if (order.total_price < coupon.full_price) {
                        throw new Reply.Fail(Reply.error("1", "订单未满" + money(coupon.full_price) + "元，不能使用该优惠券"));
                    }
                    return coupon;
                }
            }
        }
        throw new Reply.Fail(Reply.error("1", "优惠券不可用"));
    }

    private static MallData.ToolWallet wallet(MallData data, long me) {
        for (MallData.ToolWallet wallet : data.tool_store.wallets) {
            if (wallet.disinfoid == me) {
                return wallet;
            }
        }
        MallData.ToolWallet wallet = new MallData.ToolWallet();
        wallet.disinfoid = me;
        data.tool_store.wallets.add(wallet);
        return wallet;
    }

    private static MallData.ToolModel model(MallData data, int id) {
        for (MallData.ToolModel model : data.tool.models) {
            if (model.model_id == id) {
                return model;
            }
        }
        return null;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String money(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }
}
