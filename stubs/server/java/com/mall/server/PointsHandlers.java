// Stand-in for the app's server: the points mall — the balance and categories, goods by category
// and keyword, a good's detail with specs and the delivery address, exchanging a spec (points taken
// from the balance, or a WeChat pay order when the spec also costs money) and the exchange and
// points records.
package com.mall.server;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class PointsHandlers {

    static void register(Map<String, Handler> routes) {
        routes.put("fraction_goods/category_list", PointsHandlers::head);
        routes.put("fraction_goods/list", PointsHandlers::goodsList);
        routes.put("fraction_goods/detail", PointsHandlers::detail);
        routes.put("fraction_goods/exchange", PointsHandlers::exchange);
        routes.put("fraction_goods/exchange_record_list", PointsHandlers::exchangeRecords);
        routes.put("fraction_goods/fraction_record_list", PointsHandlers::pointsRecords);
    }

    private static int balance(Call call, long disinfoid) {
        Integer points = call.data().points.balances.get(String.valueOf(disinfoid));
        return points == null ? 0 : points;
    }

    /** The signed-in identity's points and the categories (FractionGoodsHeadEntity). */
    static Reply head(Call call) {
        long me = call.identity().disinfoid;
        return Reply.ok("查询成功", Reply.obj("my_fraction", balance(call, me), "list_category", call.data().points.categories));
    }

    /** Goods of category_id whose title holds the keyword, paged by page (FractionGoodsListEntity). */
    static Reply goodsList(Call call) throws IOException {
        int category = call.intParam("category_id", 0);
        String keyword = call.param("keyword") == null ? "" : call.param("keyword");
        List<Object> rows = new ArrayList<>();
        for (MallData.PointsGoods g : call.data().points.goods) {
            if (g.category_id == category && g.goods_title.contains(keyword)) {
                MallData.PointsSpec cheapest = g.specs.get(0);
                rows.add(Reply.obj("goods_id", g.goods_id, "goods_img", call.url(g.goods_img), "goods_title", g.goods_title,
                        "goods_fraction", cheapest.spec_fraction, "goods_price", cheapest.spec_price));
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", rows.size(), "list", call.page().slice(rows)));
    }

    /** A good with its banners, specs (flag_check: in stock) and the identity's default address (FractionGoodsDetailEntity). */
    static Reply detail(Call call) throws IOException {
        long me = call.identity().disinfoid;
        MallData.PointsGoods goods = null;
        for (MallData.PointsGoods g : call.data().points.goods) {
            if (String.valueOf(g.goods_id).equals(call.param("goods_id"))) {
                goods = g;
            }
        }
        if (goods == null) {
            return Reply.error("1", "商品不存在");
        }
        List<Object> banners = new ArrayList<>();
        for (String banner : goods.banners) {
            banners.add(call.url(banner));
        }
        List<Object> specs = new ArrayList<>();
        for (MallData.PointsSpec spec : goods.specs) {
            specs.add(Reply.obj("spec_id", spec.spec_id, "spec_title", spec.spec_title, "spec_quantity", "库存" + spec.stock,
                    "spec_fraction", spec.spec_fraction, "spec_price", spec.spec_price, "flag_check", spec.stock > 0));
        }
        Object address = null;
        for (MallData.PointsAddress a : call.data().points.addresses) {
            if (a.disinfoid == me && a.default_flag) {
                address = a;
            }
        }
        MallData.PointsSpec first = goods.specs.get(0);
        return Reply.ok("查询成功", Reply.obj("list_banner", banners, "goods_title", goods.goods_title,
                "goods_fraction", first.spec_fraction, "goods_price", first.spec_price,
                "goods_detail_img", call.url(goods.goods_detail_img), "list_spec", specs, "address_info", address));
    }

    /**
     * Exchanges one of spec_id for delivery to address_id: refused when out of stock, when the
     * address is not the identity's or when the balance is below the spec's points. A spec that
     * also costs money answers a WeChat pay order (WxPayEntity) and is recorded once paid; a
     * points-only spec is exchanged at once.
     */
    static Reply exchange(Call call) throws IOException {
        long me = call.identity().disinfoid;
        MallData.Points points = call.data().points;
        int specId = call.intParam("spec_id", 0);
        int addressId = call.intParam("address_id", 0);
        synchronized (points) {
            MallData.PointsGoods goods = null;
            MallData.PointsSpec spec = null;
            for (MallData.PointsGoods g : points.goods) {
                for (MallData.PointsSpec s : g.specs) {
                    if (s.spec_id == specId) {
                        goods = g;
                        spec = s;
                    }
                }
            }
            if (spec == null) {
                return Reply.error("1", "请选择规格");
            }
            if (spec.stock <= 0) {
                return Reply.error("1", "当前规格暂无库存");
            }
            boolean ownAddress = false;
            for (MallData.PointsAddress a : points.addresses) {
                ownAddress |= a.address_id == addressId && a.disinfoid == me;
            }
            if (!ownAddress) {
                return Reply.error("1", "请选择地址");
            }
            int balance = balance(call, me);
            if (balance < spec.spec_fraction) {
                return Reply.error("1", "积分不足，当前积分" + balance);
            }
            if (spec.spec_price > 0) {
                // The pay order is made up on the spot: prepayId and nonceStr are random hex,
                // appId is a fixed text, and sign is the word unsigned. WeChat Pay's app payment
                // instead expects a prepay id issued by its own order API and a sign computed over
                // these fields with the merchant's key. Nothing is deducted or recorded on this
                // branch, so a paid spec's stock and balance stay as they were.
                return Reply.ok("请完成支付", Reply.obj("appId", "YOUR_WECHAT_APP_ID", "partnerId", "mall",
                        "prepayId", UUID.randomUUID().toString().replace("-", ""), "packageValue", "Sign=WXPay",
                        "nonceStr", UUID.randomUUID().toString().replace("-", ""),
                        "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "unsigned"));
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            spec.stock--;
            points.balances.put(String.valueOf(me), balance - spec.spec_fraction);
            MallData.PointsExchange exchange = new MallData.PointsExchange();
            exchange.disinfoid = me;
            exchange.spec_id = spec.spec_id;
            exchange.address_id = addressId;
            exchange.goods_title = goods.goods_title + " " + spec.spec_title;
            exchange.goods_img = goods.goods_img;
            exchange.goods_fraction = spec.spec_fraction;
            exchange.goods_price = spec.spec_price;
            exchange.record_time = now;
            points.exchanges.add(exchange);
            MallData.PointsRecord record = new MallData.PointsRecord();
            record.disinfoid = me;
            record.record_title = "兑换" + goods.goods_title;
            record.record_fraction = -spec.spec_fraction;
            record.record_time = now;
            points.records.add(record);
        }
        return Reply.ok("兑换成功", null);
    }

    /** The identity's exchanges, newest first, paged (FractionExchangeRecordListEntity). */
    static Reply exchangeRecords(Call call) throws IOException {
        long me = call.identity().disinfoid;
        List<Object> rows = new ArrayList<>();
        MallData.Points points = call.data().points;
        synchronized (points) {
            for (int i = points.exchanges.size() - 1; i >= 0; i--) {
                MallData.PointsExchange e = points.exchanges.get(i);
                if (e.disinfoid == me) {
                    rows.add(Reply.obj("goods_img", call.url(e.goods_img), "goods_title", e.goods_title,
                            "goods_fraction", e.goods_fraction, "goods_price", e.goods_price, "record_time", e.record_time));
                }
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", rows.size(), "list", call.page().slice(rows)));
    }

    /** The identity's points gained and spent, newest first, paged (FractionRecordListEntity). */
    static Reply pointsRecords(Call call) throws IOException {
        long me = call.identity().disinfoid;
        List<Object> rows = new ArrayList<>();
        MallData.Points points = call.data().points;
        synchronized (points) {
            for (int i = points.records.size() - 1; i >= 0; i--) {
                MallData.PointsRecord r = points.records.get(i);
                if (r.disinfoid == me) {
                    rows.add(Reply.obj("record_title", r.record_title, "record_fraction", r.record_fraction,
                            "record_time", r.record_time));
                }
            }
        }
        return Reply.ok("查询成功", Reply.obj("total", rows.size(), "list", call.page().slice(rows)));
    }
}
