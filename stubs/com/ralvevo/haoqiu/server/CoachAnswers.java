package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the coaching area (coaches, products, timetables, academies, lessons); seed rows in coach-data.json beside it.
 * The coaches are standin-data.json's; orders, reservations, timetables and comments are kept from what the app sends.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class CoachAnswers extends Answers {

    /** Order states as the app reads them. */
    static final int TEACHING = 1, FINISHED = 2, CANCELED = 4, UNPAID = 6;

    private final AtomicInteger ids = new AtomicInteger(880000);

    CoachAnswers(StandInServer server) {
        super(server, "coach-data.json");
    }

    @Override
    JsonObject json(String mode, Map<String, String> params, JsonObject user) throws Exception {
        switch (mode) {
            case "activity_list":
                // the coach home's banners (put_area 2); other areas' banners are TopicAnswers'
                return "2".equals(params.get("put_area")) ? success(seed("banners")) : null;
            case "teaching_coach_info":
            case "search_coach":
                return success(coachList(params));
            case "teaching_coach_detail":
                return coachDetail(num(params, "coach_id"), user);
            case "teaching_product_detail": {
                JsonObject p = byId(seed("products"), "product_id", num(params, "product_id"));
                return p == null ? error("300001", "课程不存在") : success(p);
            }
            case "teaching_coach_product_timetable":
                return success(timetable(num(params, "coach_id")));
            case "teaching_order_submit":
                return submit(params, user);
            case "teaching_order_pay":
                return pay(params, user);
            case "teaching_order_detail": {
                JsonObject o = order(num(params, "order_id"), user);
                return o == null ? error("300004", "订单不存在") : success(orderView(o));
            }
            case "teaching_member_class_list":
                return success(memberClasses(user, num(params, "coach_id")));
            case "teaching_public_class_info": {
                JsonArray out = new JsonArray();
                for (JsonElement e : seed("public_classes")) {
                    int city = num(params, "city_id");
                    if (city <= 0 || num(e.getAsJsonObject(), "city_id") == city) {
                        out.add(publicClass(e.getAsJsonObject()));
                    }
                }
                return success(out);
            }
            case "teaching_public_class_detail": {
                JsonObject pc = byId(seed("public_classes"), "public_class_id", num(params, "public_class_id"));
                return pc == null ? error("300008", "公开课不存在") : success(publicClassDetail(pc));
            }
            case "teaching_public_class_join_list": {
                JsonObject pc = byId(seed("public_classes"), "public_class_id", num(params, "public_class_id"));
                return success(pc == null ? new JsonArray() : joined(pc));
            }
            default:
                return null;
        }
    }

    // ---- coaches ----

    /** A coach as the screens read it: standin-data.json's row with this area's fields. */
    JsonObject coach(int coachId) {
        JsonArray all = server.data().getAsJsonArray("coaches");
        JsonObject row = all == null ? null : byId(all, "coach_id", coachId);
        if (row == null) {
            return null;
        }
        JsonObject c = row.deepCopy();
        c.add("nick_name", row.get("coach_name"));
        JsonObject more = byId(seed("coach_more"), "coach_id", coachId);
        if (more != null) {
            for (Map.Entry<String, JsonElement> e : more.entrySet()) {
                c.add(e.getKey(), e.getValue());
            }
        }
        JsonObject academy = byId(seed("academies"), "academy_id", num(c, "academy_id"));
        c.addProperty("academy_name", academy == null ? "" : str(academy, "academy_name"));
        int comments = 0;
        for (JsonElement e : seed("comments")) {
            comments += num(e.getAsJsonObject(), "coach_id") == coachId ? 1 : 0;
        }
        c.addProperty("comment_count", comments);
        return c;
    }

    private JsonArray coachList(Map<String, String> params) {
        int city = num(params, "city_id");
        int academy = num(params, "academy_id");
        String keyword = params.getOrDefault("keyword", "");
        int size = Math.max(1, num(params, "page_size") > 0 ? num(params, "page_size") : 15);
        int skip = Math.max(0, num(params, "page_no") - 1) * size;
        JsonArray out = new JsonArray();
        JsonArray all = server.data().getAsJsonArray("coaches");
        for (JsonElement e : all == null ? new JsonArray() : all) {
            JsonObject c = coach(num(e.getAsJsonObject(), "coach_id"));
            if ((city > 0 && num(c, "city_id") != city) || (academy > 0 && num(c, "academy_id") != academy)
                    || !str(c, "nick_name").contains(keyword)) {
                continue;
            }
            if (skip-- <= 0 && out.size() < size) {
                out.add(c);
            }
        }
        return out;
    }

    private JsonObject coachDetail(int coachId, JsonObject user) {
        JsonObject c = coach(coachId);
        if (c == null) {
            return error("300002", "教练不存在");
        }
        JsonArray products = new JsonArray();
        for (JsonElement e : seed("products")) {
            if (num(e.getAsJsonObject(), "coach_id") == coachId) {
                products.add(e);
            }
        }
        c.add("product_list", products);
        JsonArray comments = new JsonArray();
        for (JsonElement e : seed("comments")) {
            if (num(e.getAsJsonObject(), "coach_id") == coachId) {
                comments.add(e);
            }
        }
        c.add("comment_list", comments);
        c.add("class_list", memberClasses(user, coachId));
        JsonArray publicClasses = new JsonArray();
        for (JsonElement e : seed("public_classes")) {
            if (num(e.getAsJsonObject(), "coach_id") == coachId) {
                publicClasses.add(e);
            }
        }
        c.add("public_class_list", publicClasses);
        return success(c);
    }

    // ---- public classes ----

    /** A public class as its list shows it: its date from today, the members joined so far. */
    private JsonObject publicClass(JsonObject pc) {
        JsonObject v = pc.deepCopy();
        v.addProperty("product_name", str(pc, "title"));
        v.addProperty("open_date", day(num(pc, "days_ahead")));
        v.addProperty("open_time", str(pc, "teaching_time"));
        v.addProperty("open_weekname", "");
        v.addProperty("person_join", joined(pc).size());
        v.addProperty("class_status", joined(pc).size() >= num(pc, "person_limit") ? 2 : 1);
        JsonObject c = coach(num(pc, "coach_id"));
        v.addProperty("distance", c == null ? 0 : num(c, "distance"));
        v.addProperty("short_address", c == null ? "" : str(c, "short_address"));
        return v;
    }

    private JsonObject publicClassDetail(JsonObject pc) {
        JsonObject v = publicClass(pc);
        JsonObject c = coach(num(pc, "coach_id"));
        for (String k : new String[]{"nick_name", "head_image", "coach_level", "star_level", "comment_count", "longitude", "latitude"}) {
            if (c != null && c.has(k)) {
                v.add(k, c.get(k));
            }
        }
        v.add("join_list", joined(pc));
        v.add("comment_list", new JsonArray());
        v.addProperty("product_intro", str(pc, "title"));
        v.addProperty("share_title", str(pc, "title"));
        v.addProperty("share_content", str(pc, "teaching_site"));
        v.addProperty("share_url", "");
        v.addProperty("share_image", "");
        return v;
    }

    /** The members who booked a public class (orders not canceled). */
    private JsonArray joined(JsonObject pc) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "public_class_id") == num(pc, "public_class_id") && num(o, "order_state") != CANCELED) {
                JsonObject u = server.userById(num(o, "member_id"));
                JsonObject m = new JsonObject();
                m.addProperty("member_id", num(o, "member_id"));
                m.addProperty("display_name", u == null ? "" : str(u, "nick_name"));
                m.addProperty("head_image", u == null ? "" : str(u, "head_image"));
                m.addProperty("join_time", str(o, "order_time"));
                out.add(m);
            }
        }
        return out;
    }

    // ---- timetable and orders ----

    static String day(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(cal.getTime());
    }

    /** The hour index (0 is 7:00 ... 15 is 22:00) of a time "H:mm", or -1. */
    static int slot(String time) {
        try {
            int h = Integer.parseInt(time.trim().split(":")[0]);
            return h >= 7 && h <= 22 ? h - 7 : -1;
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /** Whether the coach has a lesson (an order or reservation not canceled) or a closed hour at a date and time. */
    boolean taken(int coachId, String date, String time) {
        for (String list : new String[]{"orders", "reservations", "closed"}) {
            for (JsonElement e : seed(list)) {
                JsonObject o = e.getAsJsonObject();
                if (num(o, "coach_id") == coachId && date.equals(str(o, "teaching_date"))
                        && slot(time) == slot(String.valueOf(str(o, "teaching_time"))) && num(o, "order_state") != CANCELED
                        && num(o, "reservation_status") != CANCELED) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The next two weeks by date: 16 hours from 7:00, 0 open, 1 taken. */
    private JsonObject timetable(int coachId) {
        JsonObject days = new JsonObject();
        for (int d = 0; d < 14; d++) {
            JsonArray hours = new JsonArray();
            for (int h = 0; h < 16; h++) {
                hours.add(taken(coachId, day(d), (h + 7) + ":00") ? 1 : 0);
            }
            days.add(day(d), hours);
        }
        return days;
    }

    private JsonObject submit(Map<String, String> params, JsonObject user) {
        if (user == null) {
            return error("100005", "请先登录");
        }
        JsonObject product = byId(seed("products"), "product_id", num(params, "product_id"));
        JsonObject publicClass = byId(seed("public_classes"), "public_class_id", num(params, "public_class_id"));
        if (product == null && publicClass == null) {
            return error("300001", "课程不存在");
        }
        int coachId = product != null ? num(product, "coach_id") : num(publicClass, "coach_id");
        String date = params.getOrDefault("date", "");
        String time = params.getOrDefault("time", "");
        boolean lesson = product != null && num(product, "class_type") != 4 && num(product, "class_type") != 5;
        if (lesson && (slot(time) < 0 || date.isEmpty())) {
            return error("300005", "请选择上课时间");
        }
        if (publicClass != null && joined(publicClass).size() >= num(publicClass, "person_limit")) {
            return error("300009", "公开课已报满");
        }
        if (lesson && taken(coachId, date, time)) {
            return error("300003", "该时间已被预约，请选择其他时间");
        }
        JsonObject o = new JsonObject();
        o.addProperty("order_id", ids.incrementAndGet());
        o.addProperty("area", "coach");
        o.addProperty("member_id", memberId(user));
        o.addProperty("coach_id", coachId);
        JsonObject from = product != null ? product : publicClass;
        for (String k : new String[]{"product_id", "product_name", "class_type", "class_hour", "academy_id", "public_class_id"}) {
            if (from.has(k)) {
                o.add(k, from.get(k));
            }
        }
        if (publicClass != null) {
            o.addProperty("product_name", str(publicClass, "title"));
            o.addProperty("class_hour", 1);
            date = day(num(publicClass, "days_ahead"));
            time = str(publicClass, "teaching_time");
        }
        o.addProperty("order_total", num(from, "selling_price"));
        o.addProperty("price", num(from, "selling_price"));
        o.addProperty("order_state", UNPAID);
        o.addProperty("remain_hour", 0);
        o.addProperty("link_phone", params.getOrDefault("link_phone", ""));
        o.addProperty("teaching_date", lesson || publicClass != null ? date : "");
        o.addProperty("teaching_time", lesson || publicClass != null ? time : "");
        o.addProperty("order_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        seed("orders").add(o);
        server.addOrder(o);
        return success(orderView(o));
    }

    /** Balance (use_account 1 or 3) pays the order; a pay channel gets its order text and the order stays unpaid. */
    private JsonObject pay(Map<String, String> params, JsonObject user) {
        JsonObject o = order(num(params, "order_id"), user);
        if (o == null) {
            return error("300004", "订单不存在");
        }
        if (num(o, "order_state") != UNPAID) {
            return error("300006", "订单已支付或已取消");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("tran_id", num(o, "order_id"));
        int account = num(params, "use_account");
        if (account == 1 || account == 3) {
            if (!server.charge(user, num(o, "order_total") / 100.0, "教学订单 " + num(o, "order_id"))) {
                return error("300007", "余额不足");
            }
            o.addProperty("order_state", TEACHING);
            o.addProperty("remain_hour", num(o, "class_hour"));
            o.addProperty("pay_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        } else {
            answer.addProperty("pay_xml", "channel=" + params.getOrDefault("pay_channel", "") + "&order_id="
                    + num(o, "order_id") + "&total_fee=" + num(o, "order_total"));
        }
        JsonObject publicClass = byId(seed("public_classes"), "public_class_id", num(o, "public_class_id"));
        answer.addProperty("share_title", publicClass == null ? "" : str(publicClass, "title"));
        answer.addProperty("share_content", "");
        answer.addProperty("share_image", "");
        answer.addProperty("share_url", "");
        return success(answer);
    }

    /** An order of the user (or of a coach the user is), or null. */
    JsonObject order(int orderId, JsonObject user) {
        JsonObject o = byId(seed("orders"), "order_id", orderId);
        return o != null && user != null && (num(o, "member_id") == memberId(user) || num(o, "coach_id") == num(user, "coach_id")) ? o : null;
    }

    /** An order with the fields its screens read (coach, place, status under both names). */
    JsonObject orderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        v.addProperty("order_status", num(o, "order_state"));
        JsonObject c = coach(num(o, "coach_id"));
        if (c != null) {
            for (String k : new String[]{"nick_name", "head_image", "teaching_site", "address", "distance", "longitude", "latitude"}) {
                v.addProperty(k, str(c, k));
            }
            if (!v.has("academy_id")) {
                v.add("academy_id", c.get("academy_id"));
            }
        }
        v.addProperty("class_id", num(o, "order_id"));
        return v;
    }

    /** The user's paid class orders (of one coach if coachId > 0). */
    private JsonArray memberClasses(JsonObject user, int coachId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (user != null && num(o, "member_id") == memberId(user) && num(o, "order_state") == TEACHING
                    && (coachId <= 0 || num(o, "coach_id") == coachId)) {
                out.add(orderView(o));
            }
        }
        return out;
    }

    static JsonObject byId(JsonArray list, String key, int id) {
        for (JsonElement e : list) {
            if (e.isJsonObject() && num(e.getAsJsonObject(), key) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
