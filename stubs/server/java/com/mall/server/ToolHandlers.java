// Stand-in for the app's server: the quick-order price tool (customize_tool*, customize_product/fabric_list)
// on the styles and models in MallData.tool and the products of MallData.mall.goods: prices computed
// from the request's sizes and the stored unit prices, saved quotes, their stock check, and submitted
// quotes turned into tool orders (MallData.toolOrders, which ToolOrderHandlers serves) to an address of MallData.mine.
package com.mall.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

class ToolHandlers {

    private static final Gson GSON = new Gson();

    static void register(Map<String, Handler> routes) {
        routes.put("customize_tool/installation_list", ToolHandlers::installationList);
        routes.put("customize_tool/style_list", ToolHandlers::styleList);
        routes.put("customize_tool/mode_list", ToolHandlers::modeList);
        routes.put("customize_tool/model_list", ToolHandlers::modelList);
        routes.put("customize_tool/product_detail", ToolHandlers::productDetail);
        routes.put("customize_tool/get_price", ToolHandlers::getPrice);
        routes.put("customize_tool/get_price_list", ToolHandlers::getPriceList);
        routes.put("customize_tool_shop/commit", ToolHandlers::commit);
        routes.put("customize_tool_shop/commit_list", ToolHandlers::commitList);
        routes.put("customize_tool_shop/detail", ToolHandlers::shopDetail);
        routes.put("customize_tool_shop/list", ToolHandlers::shopList);
        routes.put("customize_tool_shop/del", ToolHandlers::shopDelete);
        routes.put("customize_tool_shop/inventory", ToolHandlers::inventory);
        routes.put("customize_tool_shop/inventory_page", ToolHandlers::inventoryPage);
        routes.put("customize_tool_order/add", ToolHandlers::orderAdd);
        routes.put("customize_product/fabric_list", ToolHandlers::fabricList);
    }

    /** A price request as the app sends it (ToolObtainPriceEntity): sizes as text, ids as numbers. */
    static class PriceRequest {
        int type = -1;
        int shop_id;
        int product_id;
        int style_id;
        int mode_id;
        int open_mode;
        int rope;
        String installation_position;
        String width;
        String height;
        String fold_multiple;
        String width_corner_left;
        String width_corner_right;
        String remarks;
        List<MallData.ToolPick> position_list = new ArrayList<>();
    }

    /** The priced lines of one request and their sum. */
    static class Priced {
        final List<MallData.ToolPriceLine> lines = new ArrayList<>();
        /** The model of each line (null for the processing line). */
        final List<MallData.ToolModel> models = new ArrayList<>();
        double total;
    }

    // ---- catalogue ----

    /** The installation positions (ToolInstallationPositionListEntity). */
    static Reply installationList(Call call) {
        List<Object> list = new ArrayList<>();
        for (String title : call.data().tool.installations) {
            list.add(Reply.obj("installation_title", title));
        }
        return Reply.ok("查询成功", list);
    }

    /** Every style with its positions, no model picked yet (ToolStyleListEntity). */
    static Reply styleList(Call call) {
        MallData.Tool tool = call.data().tool;
        List<Object> list = new ArrayList<>();
        for (MallData.ToolStyle style : tool.styles) {
            list.add(Reply.obj("style_id", style.style_id, "style_title", style.style_title,
                    "position_list", positions(call, style, new ArrayList<>())));
        }
        return Reply.ok("查询成功", list);
    }

    /** The processing (fixing) methods of style_id (ToolModeListEntity). */
    static Reply modeList(Call call) throws Exception {
        int styleId = call.intParam("style_id", 0);
        List<Object> list = new ArrayList<>();
        for (MallData.ToolMode mode : call.data().tool.modes) {
            if (mode.style_id == styleId) {
                list.add(Reply.obj("mode_id", mode.mode_id, "mode_title", mode.mode_title));
            }
        }
        return Reply.ok("查询成功", list);
    }

    /** The models of position_id (all when absent) whose title holds keyword, paged (ToolModelListEntity). */
    static Reply modelList(Call call) throws Exception {
        int positionId = call.intParam("position_id", 0);
        String keyword = keyword(call);
        List<MallData.ToolModel> found = new ArrayList<>();
        for (MallData.ToolModel model : call.data().tool.models) {
            if ((positionId == 0 || model.position_id == positionId) && model.model_title.contains(keyword)) {
                found.add(model);
            }
        }
        List<Object> list = new ArrayList<>();
        for (MallData.ToolModel model : call.page().slice(found)) {
            list.add(modelJson(call, model));
        }
        return Reply.ok("查询成功", Reply.obj("total", found.size(), "list", list));
    }

    /** A product's style with its preset models, direction and default valance (ToolProductDetailEntity). */
    static Reply productDetail(Call call) throws Exception {
        MallData.Tool tool = call.data().tool;
        MallData.MallGoods product = MallHandlers.goods(call.data().mall, call.intParam("product_id", 0));
        if (product == null) {
            return Reply.error("1", "商品不存在");
        }
        List<MallData.ToolPick> picks = new ArrayList<>();
        for (int modelId : product.model_ids) {
            MallData.ToolPick pick = new MallData.ToolPick();
            pick.model_id = modelId;
            pick.position_id = model(tool, modelId).position_id;
            picks.add(pick);
        }
        MallData.ToolStyle style = style(tool, product.style_id);
        MallData.ToolModel valance = model(tool, product.valance_model_id);
        return Reply.ok("查询成功", Reply.obj(
                "style_info", Reply.obj("style_id", style.style_id, "style_title", style.style_title,
                        "position_list", positions(call, style, picks)),
                "product_direction", product.product_direction,
                "valance_info", valance == null ? null : modelJson(call, valance)));
    }

    /**
     * Models for a customised product's part (ToolFabricListEntity): without fabric_id the main
     * fabrics, with it the fabrics and trims of the same series as that one; keyword on the title.
     */
    static Reply fabricList(Call call) throws Exception {
        MallData.Tool tool = call.data().tool;
        MallData.ToolModel main = model(tool, call.intParam("fabric_id", 0));
        String keyword = keyword(call);
        List<MallData.ToolModel> found = new ArrayList<>();
        for (MallData.ToolModel model : tool.models) {
            String kind = position(tool, model.position_id).kind;
            boolean fits = main == null
                    ? model.position_id == 1
                    : model != main && model.series.equals(main.series) && ("fabric".equals(kind) || "trim".equals(kind));
            if (fits && model.model_title.contains(keyword)) {
                found.add(model);
            }
        }
        List<Object> list = new ArrayList<>();
        for (MallData.ToolModel model : call.page().slice(found)) {
            list.add(Reply.obj("fabric_id", model.model_id, "fabric_title", model.model_title,
                    "fabric_img", modelImg(call, model)));
        }
        return Reply.ok("查询成功", Reply.obj("total", found.size(), "list", list));
    }

    // ---- prices ----

    /** The price of one request (ToolgetPriceResultEntity). */
    static Reply getPrice(Call call) throws Exception {
        Priced priced = price(call.data().tool, GSON.fromJson(call.text(), PriceRequest.class));
        return Reply.ok("计算成功", pricedJson(priced, false));
    }

    /** The prices of several requests, one per part (ToolgetPriceResultListEntity). */
    static Reply getPriceList(Call call) throws Exception {
        List<Object> list = new ArrayList<>();
        for (PriceRequest request : requests(call)) {
            list.add(pricedJson(price(call.data().tool, request), true));
        }
        return Reply.ok("计算成功", list);
    }

    /**
     * Saves one priced request: shop_id 0 starts a new group; with shop_id and a type of 1 to 4 it
     * joins that quote's group; with shop_id and type 0 or -1 it replaces that quote.
     */
    static Reply commit(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        PriceRequest request = GSON.fromJson(call.text(), PriceRequest.class);
        MallData.Tool tool = call.data().tool;
        synchronized (tool) {
            Priced priced = price(tool, request);
            MallData.ToolShop row = new MallData.ToolShop();
            if (request.shop_id == 0) {
                row.shop_id = nextShopId(call.data());
                row.group_id = row.shop_id;
            } else {
                MallData.ToolShop old = request.type > 0
                        ? groupRow(tool, disinfoid, request.shop_id) : shop(tool, disinfoid, request.shop_id);
                if (old == null) {
                    return Reply.error("1", "报价单不存在");
                }
                if (request.type > 0) {
                    row.shop_id = nextShopId(call.data());
                    row.group_id = old.group_id;
                    refuseSameType(tool, old.group_id, style(tool, request.style_id));
                } else {
                    row.shop_id = old.shop_id;
                    row.group_id = old.group_id;
                    tool.shops.remove(old);
                }
            }
            fill(tool, row, disinfoid, request);
            tool.shops.add(row);
            return Reply.ok("已加入报价单", pricedJson(priced, false));
        }
    }

    /** Saves several priced requests as one new group (the curtain list screen). */
    static Reply commitList(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        List<PriceRequest> requests = requests(call);
        MallData.Tool tool = call.data().tool;
        synchronized (tool) {
            Priced all = new Priced();
            for (PriceRequest request : requests) {
                Priced priced = price(tool, request);
                all.lines.addAll(priced.lines);
                all.total = round(all.total + priced.total);
            }
            int group = 0;
            for (PriceRequest request : requests) {
                MallData.ToolShop row = new MallData.ToolShop();
                row.shop_id = nextShopId(call.data());
                row.group_id = group == 0 ? row.shop_id : group;
                group = row.group_id;
                fill(tool, row, disinfoid, request);
                tool.shops.add(row);
            }
            return Reply.ok("已加入报价单", pricedJson(all, false));
        }
    }

    /**
     * A saved quote to edit (type absent) or, with a type, a fresh part of that type for the quote's
     * group: its installation position and sizes, the style's positions without models
     * (ToolShopDetailEntity).
     */
    static Reply shopDetail(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        int type = call.intParam("type", 0);
        MallData.Tool tool = call.data().tool;
        synchronized (tool) {
            int shopId = call.intParam("shop_id", 0);
            MallData.ToolShop row = type > 0 ? groupRow(tool, disinfoid, shopId) : shop(tool, disinfoid, shopId);
            if (row == null) {
                return Reply.error("1", "报价单不存在");
            }
            MallData.ToolStyle style = style(tool, row.style_id);
            List<MallData.ToolPick> picks = row.position_list;
            Map<String, Object> data;
            if (type > 0) {
                style = styleOfType(tool, type);
                refuseSameType(tool, row.group_id, style);
                picks = new ArrayList<>();
                double height = 0;
                for (MallData.ToolShop other : tool.shops) {
                    if (other.group_id == row.group_id) {
                        height = Math.max(height, other.height);
                    }
                }
                data = Reply.obj("shop_id", shopId, "installation_position", row.installation_position,
                        "width", row.width, "height", height, "width_corner_left", 0, "width_corner_right", 0,
                        "fold_multiple", 2.0, "open_mode", 1, "rope", 1, "mode_id", 0, "mode_title", "", "remarks", "");
            } else {
                MallData.ToolMode mode = mode(tool, row.mode_id);
                data = Reply.obj("shop_id", row.shop_id, "installation_position", row.installation_position,
                        "width", row.width, "height", row.height,
                        "width_corner_left", row.width_corner_left, "width_corner_right", row.width_corner_right,
                        "fold_multiple", row.fold_multiple, "open_mode", row.open_mode, "rope", row.rope,
                        "mode_id", row.mode_id, "mode_title", mode == null ? "" : mode.mode_title, "remarks", row.remarks);
            }
            MallData.MallGoods product = MallHandlers.goods(call.data().mall, row.product_id);
            data.put("product_direction", product == null ? "" : product.product_direction);
            data.put("style_info", Reply.obj("style_id", style.style_id, "style_title", style.style_title,
                    "position_list", positions(call, style, picks)));
            return Reply.ok("查询成功", data);
        }
    }

    /** The identity's quote groups, newest first, paged; each quote priced now (ToolShopListEntity). */
    static Reply shopList(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        MallData.Tool tool = call.data().tool;
        synchronized (tool) {
            Map<Integer, List<MallData.ToolShop>> groups = new LinkedHashMap<>();
            for (int i = tool.shops.size() - 1; i >= 0; i--) {
                MallData.ToolShop row = tool.shops.get(i);
                if (row.disinfoid == disinfoid) {
                    groups.computeIfAbsent(row.group_id, k -> new ArrayList<>()).add(0, row);
                }
            }
            List<Object> list = new ArrayList<>();
            for (List<MallData.ToolShop> rows : call.page().slice(new ArrayList<>(groups.values()))) {
                rows.sort((a, b) -> Integer.compare(a.type, b.type));
                List<Object> items = new ArrayList<>();
                for (MallData.ToolShop row : rows) {
                    MallData.ToolOrderItem item = item(call, tool, row);
                    items.add(Reply.obj("shop_id", row.shop_id, "type", row.type, "shop_title", item.title,
                            "shop_show_img", item.show_img, "shop_detail", item.detail,
                            "remarks", row.remarks, "total_price", item.total_price));
                }
                list.add(Reply.obj("shop_id", rows.get(0).group_id,
                        "installation_position", rows.get(0).installation_position, "list", items));
            }
            return Reply.ok("查询成功", Reply.obj("total", groups.size(), "list", list));
        }
    }

    /** Deletes the identity's quotes named in shop_list. */
    static Reply shopDelete(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        List<Integer> ids = ids(call.body().get("shop_list"));
        MallData.Tool tool = call.data().tool;
        synchronized (tool) {
            int removed = 0;
            for (Iterator<MallData.ToolShop> it = tool.shops.iterator(); it.hasNext(); ) {
                MallData.ToolShop row = it.next();
                if (row.disinfoid == disinfoid && ids.contains(row.shop_id)) {
                    it.remove();
                    removed++;
                }
            }
            if (removed == 0) {
                return Reply.error("1", "请选择要删除的报价单");
            }
            return Reply.ok("已删除" + removed + "个报价单", null);
        }
    }

    /**
     * Stock check of the quotes in shop_list: the quantity each needs of every model, summed, against
     * the model's stock; a shortage is refused, otherwise the settlement list is served as a page
     * (ToolShopInventoryEntity).
     */
    static Reply inventory(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        MallData.Tool tool = call.data().tool;
        synchronized (tool) {
            List<MallData.ToolShop> rows = rows(tool, disinfoid, ids(call.body().get("shop_list")));
            if (rows.isEmpty()) {
                return Reply.error("1", "请选择报价单");
            }
            Map<MallData.ToolModel, Double> needed = new LinkedHashMap<>();
            for (MallData.ToolShop row : rows) {
                Priced priced = price(tool, request(row));
                for (int i = 0; i < priced.lines.size(); i++) {
                    if (priced.models.get(i) != null) {
                        needed.merge(priced.models.get(i), priced.lines.get(i).quantity, Double::sum);
                    }
                }
            }
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>结算清单</title></head>"
                    + "<body><h3>结算清单</h3><table border=\"1\"><tr><th>型号</th><th>需要</th><th>库存</th></tr>");
            for (Map.Entry<MallData.ToolModel, Double> need : needed.entrySet()) {
                MallData.ToolModel model = need.getKey();
                double quantity = round(need.getValue());
                if (quantity > model.stock) {
                    return Reply.error("1", "库存不足：" + model.model_title + " 需要" + quantity + "，库存" + model.stock);
                }
                page.append("<tr><td>").append(model.model_title).append("</td><td>").append(quantity)
                        .append("</td><td>").append(model.stock).append("</td></tr>");
            }
            tool.inventoryPage = page.append("</table></body></html>").toString();
            return Reply.ok("库存充足", Reply.obj("web_url", call.url("app_ai/customize_tool_shop/inventory_page")));
        }
    }

    /** The page of the last stock check. */
    static Reply inventoryPage(Call call) {
        String page = call.data().tool.inventoryPage;
        if (page == null) {
            return Reply.notFound("结算清单");
        }
        return Reply.bytes("text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Turns the identity's quotes in shop_list into one unpaid tool order to address_id (kept in
     * MallData.toolOrders); the quotes leave the quote list.
     */
    static Reply orderAdd(Call call) throws Exception {
        long disinfoid = call.identity().disinfoid;
        int addressId = call.intParam("address_id", 0);
        MallData data = call.data();
        MallData.Tool tool = data.tool;
        synchronized (tool) {
            MallData.Address address = null;
            synchronized (data.mine) {
                for (MallData.Address a : data.mine.addresses) {
                    if (a.addid == addressId && a.disinfoid == disinfoid) {
                        address = a;
                    }
                }
            }
            if (address == null) {
                return Reply.error("1", "请选择收货地址");
            }
            List<MallData.ToolShop> rows = rows(tool, disinfoid, ids(call.body().get("shop_list")));
            if (rows.isEmpty()) {
                return Reply.error("1", "请选择需要结算的报价单");
            }
            MallData.ToolOrder order = new MallData.ToolOrder();
            order.disinfoid = disinfoid;
            order.status = 1;
            order.address = address;
            Date now = new Date();
            order.created_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(now);
            for (MallData.ToolShop row : rows) {
                MallData.ToolOrderItem item = item(call, tool, row);
                order.items.add(item);
                order.total_price = round(order.total_price + item.total_price);
            }
            synchronized (data.toolOrders) {
                for (MallData.ToolOrder o : data.toolOrders) {
                    order.order_id = Math.max(order.order_id, o.order_id);
                }
                order.order_id++;
                order.order_code = "T" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now)
                        + String.format("%04d", order.order_id);
                data.toolOrders.add(order);
            }
            tool.shops.removeAll(rows);
            return Reply.ok("下单成功", Reply.obj("order_id", order.order_id, "order_code", order.order_code,
                    "total_price", order.total_price));
        }
    }

    // ---- the price ----

    /**
     * Prices a request from the stored unit prices: each picked model by its position's kind
     * (fabric width x fold x height, trim width x fold, valance (width + corners) x height, track
     * width), plus the processing method per metre of width. A missing or impossible value is
     * refused with the message the app shows.
     */
    static Priced price(MallData.Tool tool, PriceRequest request) {
        MallData.ToolStyle style = style(tool, request.style_id);
        if (style == null) {
            throw fail("请选择款式");
        }
        if (request.installation_position == null || request.installation_position.trim().isEmpty()) {
            throw fail("请选择安装位置");
        }
        double width = number(request.width, "宽度");
        double height = number(request.height, "高度");
        double fold = number(request.fold_multiple, "褶皱倍数");
        double corners = number(request.width_corner_left, "左侧宽度") + number(request.width_corner_right, "右侧宽度");
        if (width <= 0) {
            throw fail("宽度必须大于0");
        }
        List<MallData.ToolMode> modes = new ArrayList<>();
        for (MallData.ToolMode mode : tool.modes) {
            if (mode.style_id == style.style_id) {
                modes.add(mode);
            }
        }
        MallData.ToolMode mode = mode(tool, request.mode_id);
        if (!modes.isEmpty() && (mode == null || mode.style_id != style.style_id)) {
            throw fail(style.type == 3 ? "请选择固定方式" : "请选择加工方式");
        }
        if (request.position_list == null || request.position_list.isEmpty()) {
            throw fail("请选择" + style.style_title + "型号");
        }
        Priced priced = new Priced();
        for (MallData.ToolPick pick : request.position_list) {
            MallData.ToolPosition position = position(tool, pick.position_id);
            MallData.ToolModel model = model(tool, pick.model_id);
            if (position == null || !style.position_ids.contains(pick.position_id)) {
                throw fail(style.style_title + "没有这个位置");
            }
            if (model == null) {
                throw fail("型号不存在");
            }
            double quantity;
            switch (position.kind) {
                case "fabric":
                    quantity = width * fold * height;
                    break;
                case "trim":
                    quantity = width * fold;
                    break;
                case "valance":
                    quantity = (width + corners) * height;
                    break;
                default:
                    quantity = width;
            }
            if (quantity <= 0) {
                throw fail(height <= 0 ? "高度必须大于0" : "褶皱倍数必须大于0");
            }
            add(priced, model, pick.position_id, position.position_title + "：" + model.model_title, model.unit_price, quantity);
        }
        if (mode != null && !modes.isEmpty()) {
            double metres = style.type == 3 ? width + corners : width;
            add(priced, null, request.position_list.get(0).position_id,
                    (style.type == 3 ? "固定方式：" : "加工方式：") + mode.mode_title, mode.unit_price, metres);
        }
        return priced;
    }

    private static void add(Priced priced, MallData.ToolModel model, int position, String title, double unitPrice, double quantity) {
        MallData.ToolPriceLine line = new MallData.ToolPriceLine();
        line.position = position;
        line.title = title;
        line.unit_price = unitPrice;
        line.quantity = round(quantity);
        line.total_unit_price = round(unitPrice * line.quantity);
        priced.lines.add(line);
        priced.models.add(model);
        priced.total = round(priced.total + line.total_unit_price);
    }

    /** A size field: empty means 0, text that is no number is refused. */
    private static double number(String text, String name) {
        if (text == null || text.trim().isEmpty() || "null".equals(text)) {
            return 0;
        }
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw fail(name + "格式不正确");
        }
    }

    private static Reply.Fail fail(String msg) {
        return new Reply.Fail(Reply.error("1", msg));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static Map<String, Object> pricedJson(Priced priced, boolean withPosition) {
        List<Object> lines = new ArrayList<>();
        for (MallData.ToolPriceLine line : priced.lines) {
            Map<String, Object> json = Reply.obj("title", line.title, "unit_price", line.unit_price,
                    "quantity", line.quantity, "total_unit_price", line.total_unit_price);
            if (withPosition) {
                json.put("position", line.position);
            }
            lines.add(json);
        }
        return Reply.obj("total_price", priced.total, "detail_list", lines);
    }

    private static List<PriceRequest> requests(Call call) throws Exception {
        List<PriceRequest> requests = GSON.fromJson(call.text(), new TypeToken<List<PriceRequest>>() { }.getType());
        if (requests == null || requests.isEmpty()) {
            throw fail("请填写报价内容");
        }
        return requests;
    }

    // ---- saved quotes ----

    private static void fill(MallData.Tool tool, MallData.ToolShop row, long disinfoid, PriceRequest request) {
        row.disinfoid = disinfoid;
        row.type = style(tool, request.style_id).type;
        row.product_id = request.product_id;
        row.style_id = request.style_id;
        row.installation_position = request.installation_position;
        row.width = number(request.width, "宽度");
        row.height = number(request.height, "高度");
        row.width_corner_left = number(request.width_corner_left, "左侧宽度");
        row.width_corner_right = number(request.width_corner_right, "右侧宽度");
        row.fold_multiple = number(request.fold_multiple, "褶皱倍数");
        row.open_mode = request.open_mode;
        row.rope = request.rope;
        row.mode_id = request.mode_id;
        row.remarks = request.remarks;
        row.position_list = new ArrayList<>(request.position_list);
    }

    /** The request a saved quote was made from. */
    private static PriceRequest request(MallData.ToolShop row) {
        PriceRequest request = new PriceRequest();
        request.style_id = row.style_id;
        request.mode_id = row.mode_id;
        request.installation_position = row.installation_position;
        request.width = String.valueOf(row.width);
        request.height = String.valueOf(row.height);
        request.fold_multiple = String.valueOf(row.fold_multiple);
        request.width_corner_left = String.valueOf(row.width_corner_left);
        request.width_corner_right = String.valueOf(row.width_corner_right);
        request.position_list = row.position_list;
        return request;
    }

    /** A saved quote priced now: its title, detail text, picture and lines. */
    private static MallData.ToolOrderItem item(Call call, MallData.Tool tool, MallData.ToolShop row) {
        MallData.ToolStyle style = style(tool, row.style_id);
        MallData.MallGoods product = MallHandlers.goods(call.data().mall, row.product_id);
        MallData.ToolModel first = model(tool, row.position_list.get(0).model_id);
        Priced priced = price(tool, request(row));
        MallData.ToolOrderItem item = new MallData.ToolOrderItem();
        item.shop_id = row.shop_id;
        item.type = row.type;
        item.installation_position = row.installation_position;
        String size = "宽" + row.width + "米";
        if (style.type == 3) {
            size += "（左" + row.width_corner_left + "米，右" + row.width_corner_right + "米）";
        }
        if (style.type != 4) {
            size += " × 高" + row.height + "米";
        }
        item.title = style.style_title + "：" + (product != null ? product.product_title : first.model_title) + "\n" + size;
        StringBuilder detail = new StringBuilder();
        for (MallData.ToolPriceLine line : priced.lines) {
            detail.append(line.title).append("  ").append(line.unit_price).append(" × ").append(line.quantity)
                    .append(" = ").append(line.total_unit_price).append("\n");
        }
        item.detail = detail.append("合计：").append(priced.total).toString();
        item.show_img = product != null ? MallHandlers.image(call, product.product_show_img) : modelImg(call, first);
        item.remarks = row.remarks;
        item.total_price = priced.total;
        item.detail_list = priced.lines;
        return item;
    }

    private static void refuseSameType(MallData.Tool tool, int group, MallData.ToolStyle style) {
        for (MallData.ToolShop row : tool.shops) {
            if (row.group_id == group && row.type == style.type) {
                throw fail("该安装位置已有" + style.style_title);
            }
        }
    }

    /** An id that no saved quote or tool order item has (items keep their quote's id). */
    static int nextShopId(MallData data) {
        int id = 0;
        for (MallData.ToolShop row : data.tool.shops) {
            id = Math.max(id, row.shop_id);
        }
        for (MallData.ToolOrder order : data.toolOrders) {
            for (MallData.ToolOrderItem item : order.items) {
                id = Math.max(id, item.shop_id);
            }
        }
        return id + 1;
    }

    private static MallData.ToolShop shop(MallData.Tool tool, long disinfoid, int shopId) {
        for (MallData.ToolShop row : tool.shops) {
            if (row.shop_id == shopId && row.disinfoid == disinfoid) {
                return row;
            }
        }
        return null;
    }

    /** The quote shop_id, or else the first quote of the group shop_id (a group keeps its first quote's id). */
    private static MallData.ToolShop groupRow(MallData.Tool tool, long disinfoid, int shopId) {
        MallData.ToolShop row = shop(tool, disinfoid, shopId);
        for (MallData.ToolShop other : tool.shops) {
            if (row == null && other.group_id == shopId && other.disinfoid == disinfoid) {
                row = other;
            }
        }
        return row;
    }

    private static List<MallData.ToolShop> rows(MallData.Tool tool, long disinfoid, List<Integer> ids) {
        List<MallData.ToolShop> rows = new ArrayList<>();
        for (MallData.ToolShop row : tool.shops) {
            if (row.disinfoid == disinfoid && ids.contains(row.shop_id)) {
                rows.add(row);
            }
        }
        return rows;
    }

    // ---- look-ups and JSON pieces ----

    /** The style's positions, each with the model picked for it (if any). */
    private static List<Object> positions(Call call, MallData.ToolStyle style, List<MallData.ToolPick> picks) {
        MallData.Tool tool = call.data().tool;
        List<Object> list = new ArrayList<>();
        for (int positionId : style.position_ids) {
            Map<String, Object> json = Reply.obj("position_id", positionId,
                    "position_title", position(tool, positionId).position_title);
            for (MallData.ToolPick pick : picks) {
                MallData.ToolModel model = model(tool, pick.model_id);
                if (pick.position_id == positionId && model != null) {
                    json.putAll(modelJson(call, model));
                }
            }
            list.add(json);
        }
        return list;
    }

    private static Map<String, Object> modelJson(Call call, MallData.ToolModel model) {
        return Reply.obj("model_id", model.model_id, "model_title", model.model_title, "model_img", modelImg(call, model));
    }

    private static String modelImg(Call call, MallData.ToolModel model) {
        return img(call, "tool_model_" + model.model_id + ".png", model.colour);
    }

    /** A picture of this server (a solid colour, see FileHandlers). */
    private static String img(Call call, String name, String colour) {
        call.data().files.putIfAbsent(name, colour);
        return call.url("files/" + name);
    }

    private static String keyword(Call call) throws Exception {
        String keyword = call.param("keyword");
        return keyword == null ? "" : keyword.trim();
    }

    /** A JSON array of numbers as ints (none when absent). */
    private static List<Integer> ids(Object value) {
        List<Integer> ids = new ArrayList<>();
        if (value instanceof List) {
            for (Object id : (List<?>) value) {
                ids.add(((Number) id).intValue());
            }
        }
        return ids;
    }

    private static MallData.ToolStyle style(MallData.Tool tool, int styleId) {
        for (MallData.ToolStyle style : tool.styles) {
            if (style.style_id == styleId) {
                return style;
            }
        }
        return null;
    }

    private static MallData.ToolStyle styleOfType(MallData.Tool tool, int type) {
        for (MallData.ToolStyle style : tool.styles) {
            if (style.type == type) {
                return style;
            }
        }
        throw fail("没有这个类型");
    }

    private static MallData.ToolPosition position(MallData.Tool tool, int positionId) {
        for (MallData.ToolPosition position : tool.positions) {
            if (position.position_id == positionId) {
                return position;
            }
        }
        return null;
    }

    private static MallData.ToolMode mode(MallData.Tool tool, int modeId) {
        for (MallData.ToolMode mode : tool.modes) {
            if (mode.mode_id == modeId) {
                return mode;
            }
        }
        return null;
    }

    private static MallData.ToolModel model(MallData.Tool tool, int modelId) {
        for (MallData.ToolModel model : tool.models) {
            if (model.model_id == modelId) {
                return model;
            }
        }
        return null;
    }
}
