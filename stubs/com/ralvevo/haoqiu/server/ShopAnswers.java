package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the shop area (goods, cart, addresses, shop orders, reviews); seed rows in shop-data.json beside it.
 * It keeps the goods with their stock, each member's cart and delivery addresses, the shop orders
 * with their states (6 unpaid, 5 paid, 3 shipped, 1 received, 2 reviewed, 4 closed, 7 refund asked,
 * 8 refunded) and the reviews; prices are in fen, as the app reads them. An order takes the coupon it
 * uses (the user's, kept on the user as the account area keeps them) and, once paid, gives the coupon its goods return.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShopAnswers extends Answers {

    private final Map<Integer, List<JsonObject>> carts = new ConcurrentHashMap<>();
    private final Map<Integer, List<JsonObject>> addresses = new ConcurrentHashMap<>();
    private final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    private final AtomicInteger ids = server.orderIds;
    /** The calls that act for the logged-in member. */
    private static final List<String> USER_MODES = Arrays.asList("shopping_cart_list", "shopping_cart_maintain",
            "delivery_address_list", "delivery_address_maintain", "commodity_order_merge", "commodity_order_pay",
            "end_transaction_unionpay", "consume_award", "commodity_order_list", "commodity_order_detail",
            "commodity_order_maintain", "commodity_order_delete", "commodity_comment_add", "commodity_order_comment_list");

    ShopAnswers(StandInServer server) {
        super(server, "shop-data.json");
    }

    @Override
    JsonObject json(String mode, Map<String, String> params, JsonObject user) throws Exception {
        if (mode.endsWith("club/shop/appIndex.do")) {
            return success(index());
        }
        switch (mode) {
            case "commodity_category":
                return success(seed("categories"));
            case "commodity_brand":
            case "commodity_hot_brand":
                return success(seed("brands"));
            case "commodity_brand_category":
                return success(brandCategories(num(params, "brand_id")));
            case "commodity_info":
                return success(page(search(params), params));
            case "commodity_theme":
                return success(themes());
            case "commodity_theme_commodity":
                return success(page(theme(num(params, "theme_id")), params));
            case "commodity_detail":
                return detail(num(params, "commodity_id"));
            case "commodity_flash_sale_list":
                return success(page(flashSales(), params));
            case "commodity_flash_sale_status":
                return success(flashStatus());
            case "commodity_comment_list":
                return success(commentList(num(params, "commodity_id"), num(params, "comment_level"), params));
            default:
                break;
        }
        if (!USER_MODES.contains(mode)) {
            return null;
        }
        if (user == null) {
            return error("100005", "请先登录");
        }
        int member = memberId(user);
        switch (mode) {
            case "shopping_cart_list":
                return success(cartList(member));
            case "shopping_cart_maintain":
                return cartMaintain(member, params);
            case "delivery_address_list":
                return success(copy(addresses(member)));
            case "delivery_address_maintain":
                return addressMaintain(member, params);
            case "commodity_order_merge":
                return merge(user, params);
            case "commodity_order_pay":
                return pay(user, params);
            case "end_transaction_unionpay":
                JsonObject flag = new JsonObject();
                flag.addProperty("flag", "true");
                return success(flag);
            case "consume_award":
                return success(award(user, num(params, "order_id"), params.getOrDefault("order_type", "")));
            case "commodity_order_list":
                return success(orderList(member, num(params, "order_state"), params));
            case "commodity_order_detail":
                JsonObject order = order(member, num(params, "order_id"));
                return order == null ? error("300001", "订单不存在") : success(orderDetail(order));
            case "commodity_order_maintain":
                return maintain(member, params);
            case "commodity_order_delete":
                JsonObject gone = order(member, num(params, "order_id"));
                if (gone == null || !(has(gone, 1, 2, 4, 8))) {
                    return error("300002", "该订单不能删除");
                }
                gone.addProperty("deleted", true);
                return success(null);
            case "commodity_comment_add":
                return commentAdd(user, params);
            case "commodity_order_comment_list":
                JsonObject reviewed = order(member, num(params, "order_id"));
                return reviewed == null ? error("300001", "订单不存在") : success(evaluateList(reviewed));
            default:
                return null;
        }
    }

    @Override
    Object thrift(String name, Method method, Object[] args, JsonObject params, JsonObject user) throws Exception {
        if ("IServices.themeCommodityList".equals(name)) {
            JsonArray list = new JsonArray();
            for (JsonElement e : seed("themes")) {
                JsonObject t = e.getAsJsonObject();
                JsonObject bean = new JsonObject();
                bean.add("themeName", t.get("theme_name"));
                bean.add("subTitle", t.get("subtitle"));
                bean.add("photoImage", t.get("photo_image"));
                bean.add("themeId", t.get("theme_id"));
                bean.add("commodityId", t.getAsJsonArray("commodity_ids").get(0));
                list.add(bean);
            }
            JsonObject out = new JsonObject();
            out.add("themeCommodityList", list);
            return toThrift(out, method);
        }
        if ("ManageAddressService.searchAddressList".equals(name)) {
            if (user == null) {
                return toThrift(thriftError("请先登录"), method);
            }
            String golfName = params.has("golfName") && !params.get("golfName").isJsonNull() ? params.get("golfName").getAsString() : "";
            JsonArray list = new JsonArray();
            for (JsonObject a : addresses(memberId(user))) {
                if (golfName.isEmpty() || String.valueOf(str(a, "course_name")).contains(golfName)
                        || String.valueOf(str(a, "link_man")).contains(golfName)) {
                    list.add(a.deepCopy());
                }
            }
            JsonObject pageBean = new JsonObject();
            pageBean.addProperty("hasMore", false);
            pageBean.addProperty("lastFlagInt", 0);
            pageBean.addProperty("rowNumber", list.size());
            JsonObject out = new JsonObject();
            out.add("addressList", list);
            out.add("pageBean", pageBean);
            return toThrift(out, method);
        }
        if ("ManageAddressService.getAddressByCourseId".equals(name)) {
            return toThrift(courseAddress(params.get("mClubId").getAsInt()), method);
        }
        return PASS;
    }

    // ---- goods ----

    JsonObject goods(int id) {
        for (JsonElement e : seed("goods")) {
            if (num(e.getAsJsonObject(), "commodity_id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonArray search(Map<String, String> params) {
        String keyword = params.getOrDefault("keyword", "");
        String ids = "," + params.getOrDefault("commodity_ids", "") + ",";
        JsonArray out = new JsonArray();
        for (JsonElement e : seed("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (matches(params.get("category_id"), g, "category_id") && matches(params.get("brand_id"), g, "brand_id")
                    && (num(params, "sub_category_id") <= 0 || num(params, "sub_category_id") == num(g, "sub_category_id"))
                    && (keyword.isEmpty() || str(g, "commodity_name").contains(keyword))
                    && (ids.length() <= 2 || ids.contains("," + num(g, "commodity_id") + ","))) {
                out.add(g.deepCopy());
            }
        }
        return out;
    }

    /** An id filter: empty, 0 or below matches all. */
    private static boolean matches(String wanted, JsonObject g, String key) {
        int id;
        try {
            id = wanted == null || wanted.isEmpty() ? 0 : Integer.parseInt(wanted);
        } catch (NumberFormatException e) {
            return true;
        }
        return id <= 0 || id == num(g, key);
    }

    private JsonArray page(JsonArray all, Map<String, String> params) {
        return page(all, num(params, "page_no"), num(params, "page_size") > 0 ? num(params, "page_size") : 20);
    }

    private JsonArray brandCategories(int brandId) {
        JsonArray out = new JsonArray();
        for (JsonElement c : seed("categories")) {
            for (JsonElement g : seed("goods")) {
                if (num(g.getAsJsonObject(), "brand_id") == brandId
                        && num(g.getAsJsonObject(), "category_id") == num(c.getAsJsonObject(), "category_id")) {
                    out.add(c.deepCopy());
                    break;
                }
            }
        }
        return out;
    }

    private JsonArray themes() {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed("themes")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            t.add("commodity_id", t.getAsJsonArray("commodity_ids").get(0));
            t.remove("commodity_ids");
            out.add(t);
        }
        return out;
    }

    /** The goods of a theme; theme 0 (the recommendations) is every good. */
    private JsonArray theme(int themeId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed("themes")) {
            if (themeId == 0 || num(e.getAsJsonObject(), "theme_id") == themeId) {
                for (JsonElement id : e.getAsJsonObject().getAsJsonArray("commodity_ids")) {
                    JsonObject g = goods(id.getAsInt());
                    if (g != null && !contains(out, g)) {
                        out.add(g.deepCopy());
                    }
                }
            }
        }
        return out;
    }

    private static boolean contains(JsonArray list, JsonObject g) {
        for (JsonElement e : list) {
            if (num(e.getAsJsonObject(), "commodity_id") == num(g, "commodity_id")) {
                return true;
            }
        }
        return false;
    }

    private JsonObject detail(int id) {
        JsonObject g = goods(id);
        if (g == null) {
            return error("200001", "商品不存在");
        }
        JsonObject info = g.deepCopy();
        info.addProperty("selling_status", 1);
        info.addProperty("comment_count", comments(id).size());
        JsonObject flash = openFlashOf(id);
        if (flash != null) {
            info.add("flash_sale", flash);
        }
        return success(info);
    }

    private JsonArray comments(int commodityId) {
        JsonArray out = new JsonArray();
        for (JsonObject o : orders) {
            for (JsonElement e : o.getAsJsonArray("comments")) {
                if (num(e.getAsJsonObject(), "commodity_id") == commodityId) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    /** The reviews of a good, a level of 0 for all; with the count of each level. */
    private JsonObject commentList(int commodityId, int level, Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement e : comments(commodityId)) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.add("comment_date", c.get("comment_time"));
            c.add("user", server.area(TopicAnswers.class).userHead(num(c, "member_id")));
            if (level == 0 || level == num(c, "comment_level")) {
                list.add(c);
            }
        }
        JsonArray totals = new JsonArray();
        for (int l = 1; l <= 3; l++) {
            int count = 0;
            for (JsonElement e : comments(commodityId)) {
                count += num(e.getAsJsonObject(), "comment_level") == l ? 1 : 0;
            }
            JsonObject total = new JsonObject();
            total.addProperty("comment_level", l);
            total.addProperty("comment_count", count);
            totals.add(total);
        }
        JsonObject data = new JsonObject();
        data.add("total_list", totals);
        data.add("data_list", page(list, params));
        return data;
    }

    private JsonObject flashOf(int commodityId) {
        for (JsonElement e : seed("flash_sales")) {
            JsonObject f = e.getAsJsonObject();
            if (num(f, "commodity_id") == commodityId) {
                JsonObject flash = new JsonObject();
                long now = System.currentTimeMillis();
                flash.add("flash_id", f.get("flash_id"));
                flash.add("flash_price", f.get("flash_price"));
                flash.addProperty("quantity", num(f, "quantity") - flashSold(f));
                flash.addProperty("selling_price", num(goods(commodityId), "selling_price"));
                flash.addProperty("flash_status", 1);
                flash.addProperty("flash_text", "抢购中");
                flash.addProperty("flash_time", now - 3600 * 1000L);
                flash.addProperty("end_time", now + num(f, "hours") * 3600 * 1000L);
                flash.addProperty("server_time", now);
                return flash;
            }
        }
        return null;
    }

    /** The sale while it has pieces left: sold out, the goods are sold at their own price. */
    private JsonObject openFlashOf(int commodityId) {
        JsonObject flash = flashOf(commodityId);
        return flash == null || num(flash, "quantity") > 0 ? flash : null;
    }

    /** The pieces sold at the sale: the order lines charged its price (merge keeps it on the line), but a cancelled order's (a cancel gives its pieces back). */
    private int flashSold(JsonObject f) {
        int sold = 0;
        for (JsonObject o : orders) {
            for (JsonElement e : o.getAsJsonArray("commodity")) {
                JsonObject line = e.getAsJsonObject();
                if (!has(o, 4) && num(line, "commodity_id") == num(f, "commodity_id") && num(line, "price") == num(f, "flash_price")) {
                    sold += num(line, "quantity");
                }
            }
        }
        return sold;
    }

    private JsonArray flashSales() {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed("flash_sales")) {
            JsonObject f = e.getAsJsonObject();
            JsonObject g = goods(num(f, "commodity_id"));
            JsonObject a = new JsonObject();
            a.add("auction_id", f.get("flash_id"));
            a.addProperty("auction_status", 1);
            a.add("commodity_id", g.get("commodity_id"));
            a.add("commodity_name", g.get("commodity_name"));
            a.add("photo_image", g.get("photo_image"));
            a.add("original_price", g.get("original_price"));
            a.add("selling_price", g.get("selling_price"));
            a.addProperty("selling_status", 1);
            a.add("flash_sale", flashOf(num(f, "commodity_id")));
            out.add(a);
        }
        return out;
    }

    private JsonObject flashStatus() {
        long now = System.currentTimeMillis();
        JsonObject t = new JsonObject();
        t.addProperty("server_time", now);
        t.addProperty("next_flash_time", now + 24 * 3600 * 1000L);
        t.addProperty("refresh_time", now + 24 * 3600 * 1000L);
        t.addProperty("text", seed("flash_sales").size() > 0 ? "抢购中" : "");
        return t;
    }

    /** The shop home floors of the data file, the goods list floor filled from the goods. */
    private JsonObject index() {
        JsonArray floors = new JsonArray();
        for (JsonElement e : seed("floors")) {
            JsonObject floor = e.getAsJsonObject().deepCopy();
            if (floor.has("theme_id")) {
                JsonArray items = new JsonArray();
                for (JsonElement g : theme(num(floor, "theme_id"))) {
                    JsonObject item = new JsonObject();
                    item.add("itemName", g.getAsJsonObject().get("commodity_name"));
                    item.add("itemPic", g.getAsJsonObject().get("photo_image"));
                    item.add("sellingPrice", g.getAsJsonObject().get("selling_price"));
                    item.add("originalPrice", g.getAsJsonObject().get("original_price"));
                    item.addProperty("itemJumpUrl", "golfapi://link?data_type=commodity&sub_type=1&data_id="
                            + num(g.getAsJsonObject(), "commodity_id"));
                    items.add(item);
                }
                floor.add("itemList", items);
            }
            floors.add(floor);
        }
        JsonObject data = new JsonObject();
        data.add("indexData", floors);
        data.addProperty("hasMore", false);
        data.addProperty("lastSort", floors.size());
        return data;
    }

    // ---- cart ----

    private List<JsonObject> cart(int member) {
        return carts.computeIfAbsent(member, k -> new CopyOnWriteArrayList<>());
    }

    /** One cart row as the app's CommodityCartBean, from the good and the line. */
    private JsonObject cartBean(JsonObject g, int skuId, int quantity) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"commodity_id", "commodity_name", "photo_image", "original_price", "selling_price",
                "stock_quantity", "sold_quantity", "freight", "buy_limit", "commodity_type", "agentId", "agentName"}) {
            if (g.has(key)) {
                bean.add(key, g.get(key));
            }
        }
        bean.add("common_vip_price", g.get("selling_price"));
        bean.add("vip_price", g.get("selling_price"));
        bean.add("price", g.get("selling_price"));
        bean.addProperty("sku_id", skuId);
        bean.addProperty("quantity", quantity);
        bean.addProperty("selling_status", 1);
        bean.add("flashSale", openFlashOf(num(g, "commodity_id")));
        return bean;
    }

    private JsonArray cartList(int member) {
        JsonArray out = new JsonArray();
        for (JsonObject line : cart(member)) {
            JsonObject g = goods(num(line, "commodity_id"));
            if (g == null) {
                continue;
            }
            JsonObject bean = cartBean(g, num(line, "sku_id"), num(line, "quantity"));
            bean.add("join_time", line.get("join_time"));
            JsonObject group = null;
            for (JsonElement e : out) {
                if (num(e.getAsJsonObject(), "agentId") == num(g, "agentId")) {
                    group = e.getAsJsonObject();
                }
            }
            if (group == null) {
                group = new JsonObject();
                group.add("agentId", g.get("agentId"));
                group.add("agentName", g.get("agentName"));
                group.add("commodity", new JsonArray());
                out.add(group);
            }
            group.getAsJsonArray("commodity").add(bean);
        }
        return out;
    }

    /** Operation 1 adds the quantities to the lines, 2 takes them off (a line at 0 is gone). */
    private JsonObject cartMaintain(int member, Map<String, String> params) {
        String[] ids = params.getOrDefault("commodity_ids", "").split(",");
        String[] specs = params.getOrDefault("spec_ids", "").split(",");
        String[] counts = params.getOrDefault("quantitys", "").split(",");
        int sign = num(params, "operation") == 2 ? -1 : 1;
        JsonArray out = new JsonArray();
        for (int i = 0; i < ids.length; i++) {
            JsonObject g = goods(toInt(ids[i]));
            if (g == null) {
                return error("200001", "商品不存在");
            }
            int sku = i < specs.length ? toInt(specs[i]) : 0;
            int count = i < counts.length ? toInt(counts[i]) : 1;
            JsonObject line = null;
            for (JsonObject l : cart(member)) {
                if (num(l, "commodity_id") == num(g, "commodity_id") && num(l, "sku_id") == sku) {
                    line = l;
                }
            }
            int now = (line == null ? 0 : num(line, "quantity")) + sign * count;
            if (sign > 0 && now > num(g, "stock_quantity") - num(g, "sold_quantity")) {
                return error("200002", "库存不足");
            }
            if (line == null && now > 0) {
                line = new JsonObject();
                line.add("commodity_id", g.get("commodity_id"));
                line.addProperty("sku_id", sku);
                line.addProperty("join_time", System.currentTimeMillis());
                cart(member).add(line);
            }
            if (line != null) {
                line.addProperty("quantity", Math.max(0, now));
                if (now <= 0) {
                    cart(member).remove(line);
                }
            }
            JsonObject row = new JsonObject();
            row.add("commodity_id", g.get("commodity_id"));
            row.addProperty("spec_id", sku);
            row.addProperty("quantity", Math.max(0, now));
            out.add(row);
        }
        return success(out);
    }

    private static int toInt(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- addresses ----

    private List<JsonObject> addresses(int member) {
        return addresses.computeIfAbsent(member, k -> new CopyOnWriteArrayList<>());
    }

    private static JsonArray copy(List<JsonObject> list) {
        JsonArray out = new JsonArray();
        for (JsonObject o : list) {
            out.add(o.deepCopy());
        }
        return out;
    }

    /** Operation 1 adds, 2 edits, 3 makes default, 4 deletes; answers the address. */
    private JsonObject addressMaintain(int member, Map<String, String> params) {
        int operation = num(params, "operation");
        List<JsonObject> list = addresses(member);
        JsonObject address = null;
        for (JsonObject a : list) {
            if (num(a, "address_id") == num(params, "address_id")) {
                address = a;
            }
        }
        if (operation == 1) {
            address = new JsonObject();
            address.addProperty("address_id", ids.incrementAndGet());
            list.add(0, address);
        } else if (address == null) {
            return error("300003", "地址不存在");
        }
        if (operation == 1 || operation == 2) {
            String man = params.getOrDefault("link_man", "");
            String phone = params.getOrDefault("link_phone", "");
            if (man.trim().isEmpty() || phone.trim().isEmpty()) {
                list.remove(operation == 1 ? address : null);
                return error("300004", "请填写收件人和电话");
            }
            for (String key : new String[]{"link_man", "link_phone", "post_code", "province_name", "city_name",
                    "district_name", "address"}) {
                address.addProperty(key, params.getOrDefault(key, ""));
            }
            address.addProperty("courseId", num(params, "courseId"));
            address.addProperty("addressType", num(params, "courseId") > 0 ? "COURSE_ADDRESS" : "NORMAL_ADDRESS");
            address.addProperty("is_default", num(params, "set_default") == 1 || list.size() == 1 ? 1 : 0);
        } else if (operation == 3) {
            address.addProperty("is_default", 1);
        } else if (operation == 4) {
            list.remove(address);
            return success(address.deepCopy());
        }
        if (num(address, "is_default") == 1) {
            for (JsonObject a : list) {
                a.addProperty("is_default", a == address ? 1 : 0);
            }
            list.remove(address);
            list.add(0, address);
        }
        return success(address.deepCopy());
    }

    // ---- orders ----

    private JsonObject order(int member, int orderId) {
        for (JsonObject o : orders) {
            if (num(o, "order_id") == orderId && num(o, "member_id") == member && !o.has("deleted")) {
                return o;
            }
        }
        return null;
    }

    /** The app's order JSON: [{commodity: [{commodityId, skuId, quantity}], user_memo}]. */
    private JsonObject merge(JsonObject user, Map<String, String> params) {
        int member = memberId(user);
        JsonArray groups;
        try {
            groups = JsonParser.parseString(params.getOrDefault("order", "[]")).getAsJsonArray();
        } catch (RuntimeException e) {
            return error("300005", "订单内容有误");
        }
        String phone = params.getOrDefault("link_phone", "");
        if (phone.isEmpty()) {
            return error("300004", "请填写收件人和电话");
        }
        JsonArray items = new JsonArray();
        int total = 0;
        int freight = 0;
        String memo = "";
        JsonObject first = null;
        for (JsonElement group : groups) {
            memo = str(group.getAsJsonObject(), "user_memo") == null ? memo : str(group.getAsJsonObject(), "user_memo");
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("commodity")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject g = goods(num(c, "commodityId"));
                int quantity = num(c, "quantity");
                if (g == null || quantity <= 0) {
                    return error("200001", "商品不存在");
                }
                JsonObject flash = openFlashOf(num(g, "commodity_id"));
                if (quantity > num(g, "stock_quantity") - num(g, "sold_quantity") || flash != null && quantity > num(flash, "quantity")) {
                    return error("200002", str(g, "commodity_name") + "库存不足");
                }
                first = first == null ? g : first;
                JsonObject line = cartBean(g, num(c, "skuId"), quantity);
                int price = flash == null ? num(g, "selling_price") : num(flash, "flash_price");
                for (String key : new String[]{"price", "selling_price", "vip_price", "common_vip_price"}) {
                    line.addProperty(key, price); // the line carries the price the order charged
                }
                items.add(line);
                total += price * quantity;
                freight = Math.max(freight, num(g, "freight"));
            }
        }
        if (items.size() == 0) {
            return error("300005", "没有商品");
        }
        JsonObject coupon = coupon(user, num(params, "couponId"));
        int discount = coupon == null ? 0 : Math.min(total, num(coupon, "coupon_amount"));
        int give = 0;
        for (JsonElement e : items) {
            JsonObject g = goods(num(e.getAsJsonObject(), "commodity_id"));
            g.addProperty("sold_quantity", num(g, "sold_quantity") + num(e.getAsJsonObject(), "quantity"));
            give += num(g, "giveCoupon") * num(e.getAsJsonObject(), "quantity");
            for (JsonObject line : cart(member)) {
                if (num(line, "commodity_id") == num(g, "commodity_id") && num(line, "sku_id") == num(e.getAsJsonObject(), "sku_id")) {
                    cart(member).remove(line);
                }
            }
        }
        int id = ids.incrementAndGet();
        JsonObject o = new JsonObject();
        o.addProperty("member_id", member);
        o.addProperty("area", "shop");
        o.addProperty("order_id", id);
        o.addProperty("parentOrderId", String.valueOf(id));
        o.addProperty("order_state", 6);
        o.addProperty("order_total", total + freight);
        o.addProperty("price", (total + freight - discount) / 100.0);
        o.addProperty("freight", freight);
        o.addProperty("coupon_id", coupon == null ? 0 : num(coupon, "coupon_id"));
        o.addProperty("couponPayAmount", discount);
        o.addProperty("giveCoupon", give);
        if (coupon != null) {
            coupon.addProperty("coupon_status", 2);
        }
        o.add("agentId", first.get("agentId"));
        o.add("agentName", first.get("agentName"));
        o.add("commodity", items);
        o.addProperty("link_man", params.getOrDefault("link_man", ""));
        o.addProperty("link_phone", phone);
        o.addProperty("address", params.getOrDefault("address", ""));
        o.addProperty("user_memo", memo);
        o.addProperty("order_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        o.addProperty("opera_status", 1);
        o.add("comments", new JsonArray());
        orders.add(o);
        server.addOrder(o);
        return success(forApp(o));
    }

    /** The user's coupons (kept on the user as "coupons", as the account area keeps them). */
    private static JsonArray coupons(JsonObject user) {
        if (!user.has("coupons") || !user.get("coupons").isJsonArray()) {
            user.add("coupons", new JsonArray());
        }
        return user.getAsJsonArray("coupons");
    }

    /** A coupon the user holds unused (status 1), else null. */
    private static JsonObject coupon(JsonObject user, int couponId) {
        JsonObject c = couponId <= 0 ? null : byId(coupons(user), "coupon_id", couponId);
        return c != null && num(c, "coupon_status") == 1 ? c : null;
    }

    /** What the user pays for the order (fen): its total less the coupon. */
    private static int toPay(JsonObject o) {
        return num(o, "order_total") - num(o, "couponPayAmount");
    }

    /** The order as the app's CommodityOrder (price in fen): its order_total is what is to pay, as the order screen hands it to the pay screen. */
    private static JsonObject forApp(JsonObject o) {
        JsonObject out = o.deepCopy();
        out.remove("comments");
        out.remove("member_id");
        out.addProperty("order_total", toPay(o));
        out.addProperty("price", toPay(o));
        return out;
    }

    /** The coupons the user was given for the order (an order's award); no red packet. */
    private static JsonObject award(JsonObject user, int orderId, String orderType) {
        JsonArray list = new JsonArray();
        for (JsonElement e : coupons(user)) {
            if (num(e.getAsJsonObject(), "order_id") == orderId && orderType.equals(str(e.getAsJsonObject(), "order_type"))) {
                list.add(e.deepCopy());
            }
        }
        JsonObject award = new JsonObject();
        award.add("coupon_list", list);
        return award;
    }

    /**
     * use_account 2 or 3: the coins pay first (whole yuan of them, up to what is to pay); use_account 1 or 3:
     * the balance pays the rest; paid, the coins are spent (state 5); else a pay channel answers
     * unpaid (a pay_xml for the channel, the order stays 6), as the stand-in channels never pay.
     */
    private JsonObject pay(JsonObject user, Map<String, String> params) {
        JsonObject o = order(memberId(user), num(params, "order_id"));
        if (o == null) {
            return error("300001", "订单不存在");
        }
        if (num(o, "order_state") != 6) {
            return error("300006", "订单不是待支付状态");
        }
        int useAccount = num(params, "use_account");
        String channel = params.getOrDefault("pay_channel", "0");
        LiveAnswers live = server.area(LiveAnswers.class);
        int coins = useAccount == 2 || useAccount == 3 ? live.coinsFor(memberId(user), toPay(o)) : 0;
        int rest = toPay(o) - coins;
        boolean balance = useAccount == 1 || useAccount == 3;
        JsonObject answer;
        if (rest == 0 || balance && server.charge(user, rest / 100.0, "商城订单 " + num(o, "order_id"))) {
            live.spend(memberId(user), 0, coins, "commodity " + num(o, "order_id"), 0); // the coins LiveAnswers keeps
            o.addProperty("order_state", 5);
            o.addProperty("pay_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            giveCoupon(user, o);
            answer = forApp(o);
        } else if (!channel.isEmpty() && !"0".equals(channel)) {
            int tran = ids.incrementAndGet();
            o.addProperty("tran_id", tran);
            answer = forApp(o);
            answer.addProperty("pay_xml", channel + ":" + tran);
        } else {
            return error("300007", "余额不足");
        }
        return success(answer);
    }

    /** A paid order's goods give their coupon back (giveCoupon, fen): one coupon to the user, kept with the order's id. */
    private void giveCoupon(JsonObject user, JsonObject o) {
        if (num(o, "giveCoupon") <= 0) {
            return;
        }
        long now = System.currentTimeMillis();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        JsonObject c = new JsonObject();
        c.addProperty("coupon_id", ids.incrementAndGet());
        c.addProperty("coupon_name", "购物返券");
        c.add("coupon_amount", o.get("giveCoupon"));
        c.addProperty("limit_amount", 0);
        c.addProperty("limit_ids", "");
        c.addProperty("coupon_type", 1);
        c.addProperty("coupon_status", 1);
        c.addProperty("tran_time", day.format(new Date(now)));
        c.addProperty("expire_time", day.format(new Date(now + 30 * 86400000L)));
        c.add("order_id", o.get("order_id"));
        c.addProperty("order_type", "commodity");
        coupons(user).add(c);
    }

    /** A club's delivery address: its name, street and phone from the shared clubs, its region from the seed rows. */
    private JsonObject courseAddress(int clubId) {
        JsonObject club = server.area(TeetimeAnswers.class).club(clubId);
        if (club == null) {
            return thriftError("该球场没有地址");
        }
        JsonObject region = byId(seed("course_regions"), "club_id", clubId);
        JsonObject a = region == null ? new JsonObject() : region.deepCopy();
        a.remove("club_id");
        a.addProperty("courseId", clubId);
        a.add("course_name", club.get("club_name"));
        a.add("address", club.get("address"));
        a.add("course_phone", club.get("link_phone"));
        a.addProperty("addressType", "COURSE_ADDRESS");
        return a;
    }

    /** A filter of 0 is all; 2 (finished) is received or reviewed. */
    private JsonObject orderList(int member, int state, Map<String, String> params) {
        JsonArray list = new JsonArray();
        int[] tabs = {6, 5, 3, 2};
        int[] counts = new int[tabs.length];
        for (int i = orders.size() - 1; i >= 0; i--) {
            JsonObject o = orders.get(i);
            if (num(o, "member_id") != member || o.has("deleted")) {
                continue;
            }
            int s = num(o, "order_state") == 1 ? 2 : num(o, "order_state");
            for (int t = 0; t < tabs.length; t++) {
                counts[t] += s == tabs[t] ? 1 : 0;
            }
            if (state == 0 || state == s) {
                list.add(forApp(o));
            }
        }
        JsonArray totals = new JsonArray();
        for (int t = 0; t < tabs.length; t++) {
            JsonObject total = new JsonObject();
            total.addProperty("order_state", tabs[t]);
            total.addProperty("order_count", counts[t]);
            totals.add(total);
        }
        JsonObject data = new JsonObject();
        data.add("total_list", totals);
        data.add("data_list", page(list, params));
        return data;
    }

    private static JsonObject orderDetail(JsonObject o) {
        JsonObject d = forApp(o);
        d.add("order_total", o.get("order_total"));
        JsonObject part = new JsonObject();
        part.add("order_id", o.get("order_id"));
        part.add("order_state", o.get("order_state"));
        part.add("agentName", o.get("agentName"));
        part.add("freight", o.get("freight"));
        part.add("user_memo", o.get("user_memo"));
        part.add("commodity", o.get("commodity").deepCopy());
        JsonArray parts = new JsonArray();
        parts.add(part);
        d.add("order", parts);
        d.add("agent_name", o.get("agentName"));
        return d;
    }

    private static boolean has(JsonObject o, int... states) {
        for (int s : states) {
            if (num(o, "order_state") == s) {
                return true;
            }
        }
        return false;
    }

    /** 1 cancel an unpaid order, 2 and 4 ask a refund, 3 confirm receipt, 5 withdraw the refund. */
    private JsonObject maintain(int member, Map<String, String> params) {
        JsonObject o = order(member, num(params, "order_id"));
        if (o == null) {
            return error("300001", "订单不存在");
        }
        int operation = num(params, "operation");
        if (operation == 1 && has(o, 6)) {
            o.addProperty("order_state", 4);
            for (JsonElement e : o.getAsJsonArray("commodity")) {
                JsonObject g = goods(num(e.getAsJsonObject(), "commodity_id"));
                g.addProperty("sold_quantity", num(g, "sold_quantity") - num(e.getAsJsonObject(), "quantity"));
            }
        } else if ((operation == 2 || operation == 4) && has(o, 5, 3)) {
            o.addProperty("state_before_refund", num(o, "order_state"));
            o.addProperty("order_state", 7);
            o.addProperty("return_memo", params.getOrDefault("description", ""));
        } else if (operation == 3 && has(o, 3)) {
            o.addProperty("order_state", 1);
        } else if (operation == 5 && has(o, 7)) {
            o.addProperty("order_state", num(o, "state_before_refund"));
        } else {
            return error("300008", "当前订单状态不能进行该操作");
        }
        return success(forApp(o));
    }

    /** A member's delivery addresses as kept, default first. */
    public JsonArray addressesOf(int member) {
        return copy(addresses(member));
    }

    /** A member's cart lines as kept (commodity_id, sku_id, quantity). */
    public JsonArray cartOf(int member) {
        return copy(cart(member));
    }

    /** The shop sends a paid order (what the merchant does; for tests): it can then be received. */
    public boolean ship(int orderId) {
        for (JsonObject o : orders) {
            if (num(o, "order_id") == orderId && has(o, 5)) {
                o.addProperty("order_state", 3);
                return true;
            }
        }
        return false;
    }

    /** The shop's copy of an order (what it keeps), or null. */
    public JsonObject shopOrder(int orderId) {
        for (JsonObject o : orders) {
            if (num(o, "order_id") == orderId) {
                return o;
            }
        }
        return null;
    }

    private JsonObject commentAdd(JsonObject user, Map<String, String> params) {
        JsonObject o = order(memberId(user), num(params, "order_id"));
        int commodityId = num(params, "commodity_id");
        if (o == null || !has(o, 1)) {
            return error("300009", "该订单不能评价");
        }
        boolean inOrder = false;
        for (JsonElement e : o.getAsJsonArray("commodity")) {
            inOrder |= num(e.getAsJsonObject(), "commodity_id") == commodityId;
        }
        if (!inOrder || reviewed(o, commodityId)) {
            return error("300010", inOrder ? "已经评价过了" : "商品不在订单中");
        }
        String content = params.getOrDefault("comment_content", "");
        if (content.trim().isEmpty()) {
            return error("300011", "请填写评价内容");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commodity_id", commodityId);
        comment.addProperty("member_id", memberId(user));
        comment.add("display_name", user.get("nick_name"));
        comment.addProperty("comment_level", num(params, "comment_level"));
        comment.addProperty("comment_content", content);
        comment.addProperty("comment_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        o.getAsJsonArray("comments").add(comment);
        boolean all = true;
        for (JsonElement e : o.getAsJsonArray("commodity")) {
            all &= reviewed(o, num(e.getAsJsonObject(), "commodity_id"));
        }
        if (all) {
            o.addProperty("order_state", 2);
        }
        return success(null);
    }

    private static boolean reviewed(JsonObject o, int commodityId) {
        for (JsonElement e : o.getAsJsonArray("comments")) {
            if (num(e.getAsJsonObject(), "commodity_id") == commodityId) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray evaluateList(JsonObject o) {
        JsonArray out = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("commodity")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("commodity_id", num(c, "commodity_id"));
            row.add("commodity_name", c.get("commodity_name"));
            row.add("photo_image", c.get("photo_image"));
            row.addProperty("comment_status", reviewed(o, num(c, "commodity_id")) ? 1 : 0);
            out.add(row);
        }
        return out;
    }

    private static JsonObject thriftError(String message) {
        JsonObject err = new JsonObject();
        err.addProperty("errorMsg", message);
        JsonObject out = new JsonObject();
        out.add("err", err);
        return out;
    }
}
