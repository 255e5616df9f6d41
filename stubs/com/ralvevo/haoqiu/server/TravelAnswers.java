package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the travel area (packages, travel orders, custom trips); seed rows in travel-data.json beside it.
 * Packages come from the data file; an order is priced from its package's prices for the date and the
 * travellers chosen, less the package discount and the coupon, and kept with the shared orders.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class TravelAnswers extends Answers {

    /** Order states as the shared order lists read them (order_state); the thrift order status is mapped from them. */
    private static final int WAIT_CONFIRM = 5, CANCELLED = 4;
    private final AtomicInteger ids = server.orderIds;

    TravelAnswers(StandInServer server) {
        super(server, "travel-data.json");
    }

    /** order_detail, cancel_order and order_delete of a travel order of the user (TeetimeAnswers passes these on). */
    @Override
    JsonObject json(String mode, Map<String, String> params, JsonObject user) {
        if (!mode.equals("order_detail") && !mode.equals("cancel_order") && !mode.equals("order_delete")) {
            return null;
        }
        JsonObject o = byId(seed("orders"), "orderId", num(params, "order_id"));
        if (o == null || num(o, "member_id") != memberId(user) || o.has("deleted")) {
            return null;
        }
        int state = num(o, "order_state");
        JsonObject flag = new JsonObject();
        flag.addProperty("flag", "true");
        switch (mode) {
            case "cancel_order":
                if (state != WAIT_CONFIRM) {
                    return error("200006", "该订单不能取消");
                }
                o.addProperty("order_state", CANCELLED);
                return success(flag);
            case "order_delete":
                if (state != CANCELLED) {
                    return error("200007", "该订单不能删除");
                }
                o.addProperty("deleted", true);
                return success(flag);
            default:
                JsonObject d = new JsonObject();
                for (String k : new String[]{"order_id", "order_state", "order_type", "price"}) {
                    d.add(k, o.get(k));
                }
                d.addProperty("order_total", num(o, "price"));
                d.addProperty("package_id", num(o, "packageId"));
                d.addProperty("package_name", str(o, "packageName"));
                d.addProperty("member_name", str(o, "linkMan"));
                d.addProperty("mobile_phone", str(o, "linkPhone"));
                d.addProperty("is_allow_cancel", state == WAIT_CONFIRM ? "1" : "0");
                return success(d);
        }
    }

    @Override
    Object thrift(String name, Method method, Object[] args, JsonObject params, JsonObject user) throws Exception {
        if (!name.startsWith("TravelPackageIServices.")) {
            return PASS;
        }
        switch (method.getName()) {
            case "getTravelPackageHomePage": {
                JsonObject o = new JsonObject();
                o.add("nearbyPackageList", list(p -> num(p, "area") == 1, null));
                o.add("domesticPackageList", list(p -> num(p, "area") == 2, null));
                o.add("abroadPackageList", list(p -> num(p, "area") == 3, null));
                return toThrift(o, method);
            }
            case "getIndexTravelPackageList":
                return toThrift(packages(list(p -> true, null)), method);
            case "getTravelPackageRecommend": {
                int area = area(str(params, "packageArea"));
                JsonObject o = new JsonObject();
                JsonArray cities = new JsonArray();
                for (JsonElement e : seed("packages")) {
                    JsonObject p = e.getAsJsonObject();
                    if (num(p, "area") == area) {
                        JsonObject c = new JsonObject();
                        c.addProperty("cityId", num(p, "cityId"));
                        c.addProperty("cityName", str(p, "cityName"));
                        cities.add(c);
                    }
                }
                o.add("recommendCityList", cities);
                o.add("hotPackageList", list(p -> num(p, "area") == area && num(p, "category") == 1, null));
                o.add("specialPackageList", list(p -> num(p, "area") == area && num(p, "category") == 2, null));
                return toThrift(o, method);
            }
            case "getAreaTravelPackageList": {
                int area = area(str(params, "packageArea"));
                int cat = "SPICEL_SORT".equals(str(params, "packageCategory")) || num(params, "packageCategory") == 2 ? 2 : 1;
                return toThrift(packages(list(p -> num(p, "area") == area && num(p, "category") == cat, null)), method);
            }
            case "getProvinceOrCityTravelPackageList": {
                // a city the recommendations name comes without its province (null); a province the city chooser
                // gives comes with no city (0, or -1 when searched)
                int province = params.get("province") instanceof JsonObject ? num(params.getAsJsonObject("province"), "provinceId") : 0;
                int city = params.get("city") instanceof JsonObject ? num(params.getAsJsonObject("city"), "cityId") : 0;
                return toThrift(packages(list(p -> (city > 0 && num(p, "cityId") == city)
                        || (city <= 0 && num(p, "provinceId") == province), str(params, "packageSort"))), method);
            }
            case "searchTravelPackageList": {
                String words = str(params, "keyWords") == null ? "" : str(params, "keyWords").trim();
                return toThrift(packages(list(p -> !words.isEmpty() && (str(p, "packageName").contains(words)
                        || str(p, "cityName").contains(words) || str(p, "provinceName").contains(words)), str(params, "packageSort"))), method);
            }
            case "getTravelPackageDetail": {
                JsonObject p = byId(seed("packages"), "packageId", num(params, "packageId"));
                JsonObject o = new JsonObject();
                if (p == null) {
                    return toThrift(err("套餐不存在"), method);
                }
                o.add("packageBean", bean(p));
                // the price level the detail and order screens price by, the one submitOrder charges
                o.getAsJsonObject("packageBean").addProperty("yungaoVipLevel", num(user, "yungaoVipLevel"));
                return toThrift(o, method);
            }
            case "submitOrder":
                return toThrift(user == null ? err("请先登录") : submit(user, params.getAsJsonObject("order")), method);
            case "getOrderDetail": {
                JsonObject order = byId(seed("orders"), "orderId", num(params, "orderId"));
                if (order == null || num(order, "member_id") != memberId(user)) {
                    return toThrift(err("订单不存在"), method);
                }
                return toThrift(detail(order), method);
            }
            case "submitCustomizedPackageNew": {
                // the phone comes with its area code in front, e.g. 8613800000001
                String phone = str(params, "phone");
                if (user == null || str(params, "destination") == null || str(params, "destination").trim().isEmpty()
                        || phone == null || !phone.matches("\\d{8,16}") || num(params, "personCount") <= 0) {
                    return toThrift(err(user == null ? "请先登录" : "请填写目的地、人数和手机号"), method);
                }
                JsonObject c = params.deepCopy();
                c.remove("headBean");
                c.addProperty("member_id", memberId(user));
                seed("customized").add(c);
                JsonObject s = new JsonObject();
                s.addProperty("code", 200);
                s.addProperty("msg", "提交成功");
                JsonObject o = new JsonObject();
                o.add("success", s);
                return toThrift(o, method);
            }
            default:
                return PASS;
        }
    }

    private JsonObject submit(JsonObject user, JsonObject order) {
        JsonObject p = byId(seed("packages"), "packageId", num(order, "packageId"));
        if (p == null) {
            return err("套餐不存在");
        }
        if (!contains(p.getAsJsonArray("dates"), str(order, "departureDate"))) {
            return err("请选择出发日期");
        }
        String man = str(order, "linkMan");
        String phone = str(order, "linkPhone");
        if (man == null || man.trim().isEmpty() || phone == null || !phone.matches("1\\d{10}")) {
            return err("请填写联系人和正确的手机号");
        }
        int persons = 0;
        int price = 0;
        JsonArray specs = new JsonArray();
        for (JsonElement e : order.has("specList") ? order.getAsJsonArray("specList") : new JsonArray()) {
            JsonObject chosen = e.getAsJsonObject();
            JsonObject spec = byId(p.getAsJsonArray("specs"), "specId", num(chosen, "specId"));
            if (spec == null || num(chosen, "count") < 0) {
                return err("出行人类型有误");
            }
            JsonObject s = spec.deepCopy();
            s.addProperty("count", num(chosen, "count"));
            specs.add(s);
            persons += num(chosen, "count");
            price += unitPrice(spec, user) * num(chosen, "count");
        }
        if (persons == 0) {
            return err("请选择出行人数");
        }
        JsonObject discount = p.getAsJsonObject("discount");
        if (discount != null && persons >= num(discount, "fullPersonCount")) {
            price -= num(discount, "reducePrice");
        }
        if (order.has("coupon")) {
            price = Math.max(0, price - num(order.getAsJsonObject("coupon"), "couponAmount"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderId", ids.incrementAndGet());
        o.addProperty("order_id", num(o, "orderId"));
        o.addProperty("member_id", memberId(user));
        o.addProperty("area", "travel");
        o.addProperty("order_state", WAIT_CONFIRM);
        o.addProperty("order_type", 3);
        o.addProperty("price", price);
        o.addProperty("serialNo", num(order, "serialNo"));
        o.addProperty("packageId", num(p, "packageId"));
        o.addProperty("packageName", str(p, "packageName"));
        o.addProperty("departureDate", str(order, "departureDate"));
        o.add("specList", specs);
        if (discount != null) {
            o.add("discountBean", discount);
        }
        if (order.has("coupon")) {
            o.add("coupon", order.get("coupon"));
        }
        o.addProperty("linkMan", man);
        o.addProperty("linkPhone", phone);
        o.addProperty("userMemo", str(order, "userMemo"));
        o.addProperty("orderTime", System.currentTimeMillis());
        seed("orders").add(o);
        server.addOrder(o);
        return detail(o);
    }

    /** A traveller type's price for the user: the VIP prices for VIP members. */
    private static int unitPrice(JsonObject spec, JsonObject user) {
        int level = num(user, "yungaoVipLevel");
        return level >= 2 ? num(spec, "vipPrice") : level == 1 ? num(spec, "commonVipPrice") : num(spec, "price");
    }

    private static JsonObject detail(JsonObject order) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"orderId", "serialNo", "packageId", "packageName", "departureDate", "specList",
                "discountBean", "coupon", "price", "linkMan", "linkPhone", "userMemo", "orderTime"}) {
            if (order.has(k) && !order.get(k).isJsonNull()) {
                o.add(k, order.get(k));
            }
        }
        // thrift TeeTimeBookOrderStatus: 1 cancelled, 2 completed, 3 to play, 4 to confirm, 5 to pay
        int[] status = {0, 3, 2, 8, 1, 4, 5, 6, 7};
        int state = num(order, "order_state");
        o.addProperty("orderStatus", state < status.length ? status[state] : 0);
        JsonObject d = new JsonObject();
        d.add("order", o);
        return d;
    }

    /** A package as the app reads it (TravelPackageBean), priced from its lowest date price. */
    private static JsonObject bean(JsonObject p) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"packageId", "packageName", "packageDesc", "packageLabel"}) {
            b.add(k, p.get(k));
        }
        b.add("pictures", new JsonArray());
        int min = Integer.MAX_VALUE;
        int minCommon = Integer.MAX_VALUE;
        int minVip = Integer.MAX_VALUE;
        for (JsonElement e : p.getAsJsonArray("specs")) {
            min = Math.min(min, num(e.getAsJsonObject(), "price"));
            minCommon = Math.min(minCommon, num(e.getAsJsonObject(), "commonVipPrice"));
            minVip = Math.min(minVip, num(e.getAsJsonObject(), "vipPrice"));
        }
        b.addProperty("price", min);
        b.addProperty("commonVipPrice", minCommon);
        b.addProperty("vipPrice", minVip);
        JsonArray dates = new JsonArray();
        for (JsonElement d : p.getAsJsonArray("dates")) {
            JsonObject date = new JsonObject();
            date.add("date", d);
            date.addProperty("minPrice", min);
            date.addProperty("minCommonVipPrice", minCommon);
            date.addProperty("minVipPrice", minVip);
            date.add("specList", p.getAsJsonArray("specs").deepCopy());
            dates.add(date);
        }
        b.add("departureDateList", dates);
        if (p.has("discount")) {
            b.add("discountBean", p.get("discount"));
        }
        return b;
    }

    private JsonArray list(java.util.function.Predicate<JsonObject> which, String sort) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed("packages")) {
            if (which.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        if ("PRICE_SORT".equals(sort) || "2".equals(sort)) {
            found.sort(Comparator.comparingInt(p -> num(bean(p), "price")));
        } else if ("TRAVEL_DAYS_SORT".equals(sort) || "3".equals(sort)) {
            found.sort(Comparator.comparingInt(p -> num(p, "days")));
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : found) {
            out.add(bean(p));
        }
        return out;
    }

    private static JsonObject packages(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("packageList", list);
        return o;
    }

    private static int area(String value) {
        if (value == null) {
            return 0;
        }
        switch (value) {
            case "NEARBY":
                return 1;
            case "DOMESTIC":
                return 2;
            case "ABROAD":
                return 3;
            default:
                try {
                    return Integer.parseInt(value);
                } catch (NumberFormatException e) {
                    return 0;
                }
        }
    }

    private static boolean contains(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject err(String msg) {
        JsonObject e = new JsonObject();
        e.addProperty("code", 1);
        e.addProperty("errorMsg", msg);
        JsonObject o = new JsonObject();
        o.add("err", e);
        return o;
    }
}
