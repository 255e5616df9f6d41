package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the tee-time area (clubs, price slots, bookings, comments, flash sales); seed rows in teetime-data.json beside it.
 * Clubs and courses are the shared data file's; slot prices follow a club's min_price by date and time;
 * bookings, their states and payments, comments and flash-sale sales are kept for the run. Prices in fen.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

final class TeetimeAnswers extends Answers {

    /** Order states as the app reads them (HQUtil.getOrderStatus). */
    static final int BOOKED = 1, CANCELLED = 4, AWAITING_PAYMENT = 6;
    /** Full online payment, no confirmation, booked through an agent (TeeTimeBookType). */
    static final int PAY_ALL_NO_CONFIRM_ADVANCE = 11;
    private static final String[] LEVELS = {"grass_level", "service_level", "difficulty_level", "scenery_level"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final AtomicInteger nextOrderId = server.orderIds;
    private final LocalDateTime started = LocalDateTime.now();
    /** The bookings of this area (the same objects are in the server's list of all orders). */
    final List<JsonObject> orders = new ArrayList<>();

    TeetimeAnswers(StandInServer server) {
        super(server, "teetime-data.json");
    }

    @Override
    synchronized JsonObject json(String mode, Map<String, String> params, JsonObject user) {
        switch (mode) {
            case "dict_city":
                return dictCity(params);
            case "dict_province":
                return dictProvince();
            case "search_club":
                return success(clubs(params, num(params, "city_id"), params.get("club_name")));
            case "club_list":
                return success(clubs(params, 0, params.get("keyword")));
            case "club_info":
                return clubInfo(num(params, "club_id"), params);
            case "club_index_map":
                return clubMap(params);
            case "club_index":
                return success(courtIndex(params));
            case "club_index_course_list":
                return success(recommendList(params));
            case "search_teetime2":
                return searchTeetime(num(params, "club_id"), params.get("date"), params.get("time"));
            case "club_price_timetable":
                return priceTimetable(num(params, "club_id"), params.get("date"));
            case "club_price_calendar":
                return priceCalendar(num(params, "club_id"), num(params, "days"));
            case "club_comment_list":
                return commentList(num(params, "club_id"));
            case "club_comment_add":
                return commentAdd(params, user);
            case "club_spree_list":
                return success(sprees(params, num(params, "spree_type"), num(params, "spree_id")));
            case "order_submit_unionpay":
                return submit(params, user);
            case "order_submit_spree":
                return submitSpree(params, user);
            case "order_detail":
            case "cancel_order":
            case "order_delete":
            case "order_pay_unionpay":
                return orderCall(mode, params, user);
            default:
                return null;
        }
    }

    // ---- clubs and prices ----

    private JsonObject dictCity(Map<String, String> params) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed("cities")) {
            if (!"1".equals(params.get("hot_city")) || num(e.getAsJsonObject(), "is_hot_city") == 1) {
                list.add(e.deepCopy());
            }
        }
        JsonObject citys = new JsonObject();
        citys.add("city_list", list);
        citys.addProperty("version", String.valueOf(seed("cities").size()));
        return success(citys);
    }

    private JsonObject dictProvince() {
        JsonObject provinces = new JsonObject();
        provinces.add("province_list", seed("provinces").deepCopy());
        provinces.addProperty("version", String.valueOf(seed("provinces").size()));
        return success(provinces);
    }

    private JsonArray sharedList(String key) {
        JsonElement list = server.data().get(key);
        return list != null && list.isJsonArray() ? list.getAsJsonArray() : new JsonArray();
    }

    JsonObject club(int clubId) {
        return byId(sharedList("clubs"), "club_id", clubId);
    }

    private List<JsonObject> courses(int clubId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : sharedList("courses")) {
            if (num(e.getAsJsonObject(), "club_id") == clubId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Clubs of a city (0: all), of the asked province (by their city's) and of the asked club_id (if any), whose name holds the keyword, nearest first. */
    private JsonArray clubs(Map<String, String> params, int cityId, String keyword) {
        String date = day(params.get("date"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : sharedList("clubs")) {
            JsonObject c = e.getAsJsonObject();
            if ((cityId > 0 && num(c, "city_id") != cityId)
                    || (num(params, "province_id") > 0 && num(byId(seed("cities"), "city_id", num(c, "city_id")), "province_id") != num(params, "province_id"))
                    || (keyword != null && !keyword.isEmpty() && !str(c, "club_name").contains(keyword))
                    || (num(params, "club_id") > 0 && num(c, "club_id") != num(params, "club_id"))) {
                continue;
            }
            JsonObject club = c.deepCopy();
            club.addProperty("remote", distance(params, c));
            club.addProperty("min_price", price(c, date, "07:00"));
            club.addProperty("tee_date", date);
            club.addProperty("pay_mode", str(c, "pay_type"));
            club.addProperty("stockTeeTime", -1);
            club.addProperty("club_image", "");
            found.add(club);
        }
        found.sort((a, b) -> Double.compare(Double.parseDouble(str(a, "remote")), Double.parseDouble(str(b, "remote"))));
        JsonArray list = new JsonArray();
        found.forEach(list::add);
        return list;
    }

    /** The booking home's modules: the clubs nearest first (type 5, a list), the flash sales on now (a panic-buy module). */
    private JsonObject courtIndex(Map<String, String> params) {
        JsonArray clubs = clubs(params, 0, null);
        for (JsonElement e : clubs) {
            e.getAsJsonObject().add("recommend_reason", e.getAsJsonObject().get("introduction"));
        }
        JsonObject clubList = new JsonObject();
        clubList.addProperty("title", "球场推荐");
        clubList.add("data_list", clubs);
        JsonArray modules = new JsonArray();
        modules.add(module(5, "course_info", clubList));
        JsonObject sprees = new JsonObject();
        sprees.addProperty("title", "限时抢购");
        sprees.add("data_list", sprees(params, 1, 0));
        if (sprees.getAsJsonArray("data_list").size() > 0) {
            modules.add(module(3, "course_spree", sprees));
        }
        JsonObject index = new JsonObject();
        index.add("moduleArray", modules);
        return index;
    }

    /** 球场推荐's 更多: the module's clubs, nearest first, a page of page_size by page_no. */
    private JsonObject recommendList(Map<String, String> params) {
        JsonObject theme = new JsonObject();
        theme.addProperty("title", "球场推荐");
        theme.add("course_list", page(clubs(params, 0, null), num(params, "page_no"), num(params, "page_size")));
        return theme;
    }

    private static JsonObject module(int type, String key, JsonObject payload) {
        JsonObject m = new JsonObject();
        m.addProperty("module_type", type);
        m.add(key, payload);
        return m;
    }

    /** The booking map: the courses around the asked position (with range, in km: those within it). */
    private JsonObject clubMap(Map<String, String> params) {
        JsonArray courses = new JsonArray();
        for (JsonElement e : clubs(params, 0, null)) {
            JsonObject c = e.getAsJsonObject();
            if (num(params, "range") <= 0 || Double.parseDouble(str(c, "remote")) <= num(params, "range")) {
                c.addProperty("pay_type", num(c, "pay_type"));
                c.remove("pay_mode");
                courses.add(c);
            }
        }
        JsonObject map = new JsonObject();
        map.add("course_array", courses);
        map.add("circle_activity_array", new JsonArray());
        map.add("invite_ball_array", new JsonArray());
        map.add("banner_array", new JsonArray());
        return success(map);
    }

    /** Kilometres from the asked position to the club (0 with no position). */
    private static String distance(Map<String, String> params, JsonObject club) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(params.get("latitude")));
            double la2 = Math.toRadians(Double.parseDouble(str(club, "latitude")));
            double dLng = Math.toRadians(Double.parseDouble(str(club, "longitude")) - Double.parseDouble(params.get("longitude")));
            double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
            return String.format(Locale.ROOT, "%.1f", 12742 * Math.asin(Math.sqrt(a)));
        } catch (RuntimeException e) {
            return "0";
        }
    }

    private static String day(String date) {
        return date == null || date.isEmpty() ? LocalDate.now().plusDays(1).format(DAY) : date;
    }

    /** A slot's price: the club's min_price, a fifth more at weekends, 10000 more from 10:00. */
    static int price(JsonObject club, String date, String time) {
        int price = num(club, "min_price");
        DayOfWeek dow = LocalDate.parse(date, DAY).getDayOfWeek();
        if (dow == DayOfWeek.SATURDAY || dow == DayOfWeek.SUNDAY) {
            price += price / 5;
        }
        return time != null && time.compareTo("10:00") >= 0 ? price + 10000 : price;
    }

    private JsonObject clubInfo(int clubId, Map<String, String> params) {
        JsonObject c = club(clubId);
        if (c == null) {
            return error("200001", "球场不存在");
        }
        JsonObject info = c.deepCopy();
        JsonObject city = byId(seed("cities"), "city_id", num(c, "city_id"));
        info.addProperty("club_id", String.valueOf(clubId));
        info.addProperty("phone", str(c, "link_phone"));
        info.addProperty("city_name", city == null ? "" : str(city, "city_name"));
        info.addProperty("min_price", String.valueOf(num(c, "min_price")));
        info.addProperty("remote", distance(params, c));
        info.addProperty("country_code", "86");
        info.add("topic_list", new JsonArray());
        for (Map.Entry<String, JsonElement> e : levels(clubId).entrySet()) {
            info.add(e.getKey(), e.getValue());
        }
        return success(info);
    }

    /** Players already booked on a course at a date and time (bookings not cancelled). */
    private int booked(int courseId, String date, String time) {
        int n = 0;
        for (JsonObject o : orders) {
            if (num(o, "course_id") == courseId && date.equals(str(o, "teetime_date"))
                    && time.equals(str(o, "teetime_time")) && num(o, "order_state") != CANCELLED) {
                n += num(o, "member_num");
            }
        }
        return n;
    }

    private JsonObject slot(JsonObject club, JsonObject course, String date, String time) {
        int clubId = num(club, "club_id");
        int left = num(data, "players_per_slot") - booked(num(course, "course_id"), date, time);
        JsonObject t = new JsonObject();
        t.addProperty("teetime", time);
        t.addProperty("teeDate", date);
        t.addProperty("course_id", num(course, "course_id"));
        t.addProperty("course_name", str(course, "course_name"));
        t.addProperty("agent_id", clubId * 10 + 1);
        t.addProperty("agent_name", str(club, "short_name") + "球会");
        t.addProperty("price", price(club, date, time));
        t.addProperty("prepay_amount", price(club, date, time));
        t.addProperty("vipPrice", price(club, date, time));   // one price: no VIP price below it
        t.addProperty("pay_type", 3);
        t.addProperty("mans", Math.max(left, 0));
        t.addProperty("can_book", left > 0 ? 1 : 0);
        t.addProperty("min_buy_quantity", 1);
        t.addProperty("price_content", num(course, "hole_count") + "洞果岭/球童/球车");
        t.addProperty("description", "");
        t.addProperty("book_note", "");
        t.addProperty("cancel_note", "开球前24小时可免费取消");
        t.addProperty("priceId", clubId + "-" + num(course, "course_id") + "-" + time);
        return t;
    }

    private JsonObject searchTeetime(int clubId, String date, String time) {
        JsonObject c = club(clubId);
        if (c == null) {
            return error("200001", "球场不存在");
        }
        date = day(date);
        JsonArray slots = new JsonArray();
        for (JsonObject course : courses(clubId)) {
            for (JsonElement t : seed("slot_times")) {
                slots.add(slot(c, course, date, t.getAsString()));
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("teetime", time);
        s.addProperty("error_info", slots.size() == 0 ? "该日期暂无可预订的时间" : "");
        s.add("data_list", slots);
        s.addProperty("club_phone", str(c, "link_phone"));
        return success(s);
    }

    private JsonObject priceTimetable(int clubId, String date) {
        JsonObject c = club(clubId);
        JsonArray list = new JsonArray();
        for (JsonElement t : seed("slot_times")) {
            if (c != null) {
                JsonObject row = new JsonObject();
                row.addProperty("time", t.getAsString());
                row.addProperty("min_price", String.valueOf(price(c, day(date), t.getAsString())));
                row.addProperty("special_offer", "");
                list.add(row);
            }
        }
        return success(list);
    }

    private JsonObject priceCalendar(int clubId, int days) {
        JsonObject c = club(clubId);
        JsonArray list = new JsonArray();
        for (int i = 0; c != null && i < Math.max(days, 1); i++) {
            LocalDate d = LocalDate.now().plusDays(i);
            JsonObject row = new JsonObject();
            row.addProperty("month", d.getMonthValue());
            row.addProperty("day", d.getDayOfMonth());
            row.addProperty("min_price", String.valueOf(price(c, d.format(DAY), "07:00")));
            row.addProperty("holiday_name", "");
            list.add(row);
        }
        return success(list);
    }

    // ---- comments ----

    private List<JsonObject> comments(int clubId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed("comments")) {
            if (num(e.getAsJsonObject(), "club_id") == clubId) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The club's comment count and average levels. */
    private JsonObject levels(int clubId) {
        List<JsonObject> list = comments(clubId);
        JsonObject o = new JsonObject();
        o.addProperty("comment_count", list.size());
        double total = 0;
        for (String key : LEVELS) {
            double sum = 0;
            for (JsonObject c : list) {
                sum += num(c, key);
            }
            double avg = list.isEmpty() ? 0 : sum / list.size();
            total += avg / LEVELS.length;
            o.addProperty(key, String.format(Locale.ROOT, "%.1f", avg));
        }
        o.addProperty("total_level", String.format(Locale.ROOT, "%.1f", total));
        return o;
    }

    private JsonObject commentList(int clubId) {
        JsonObject comment = levels(clubId);
        JsonArray rows = new JsonArray();
        for (JsonObject c : comments(clubId)) {
            JsonObject row = c.deepCopy();
            if (row.has("days_ago")) {
                row.addProperty("comment_date", LocalDate.now().minusDays(num(c, "days_ago")).format(DAY));
            }
            int total = 0;
            for (String key : LEVELS) {
                total += num(c, key);
            }
            row.addProperty("total_level", String.valueOf(total / LEVELS.length));
            rows.add(row);
        }
        comment.add("data_list", rows);
        return success(comment);
    }

    private JsonObject commentAdd(Map<String, String> params, JsonObject user) {
        if (user == null) {
            return error("100001", "请先登录");
        }
        String content = params.get("comment_content");
        if (club(num(params, "club_id")) == null || content == null || content.trim().isEmpty()) {
            return error("200002", "请填写点评内容");
        }
        JsonObject c = new JsonObject();
        c.addProperty("club_id", num(params, "club_id"));
        c.addProperty("order_id", num(params, "order_id"));
        c.addProperty("member_id", memberId(user));
        c.addProperty("display_name", str(user, "nick_name"));
        c.addProperty("mobile_phone", str(user, "phone_num"));
        c.addProperty("head_image", str(user, "head_image"));
        c.addProperty("comment_content", content);
        c.addProperty("comment_date", LocalDate.now().format(DAY));
        for (String key : LEVELS) {
            c.addProperty(key, String.valueOf(Math.max(0, Math.min(5, num(params, key)))));
        }
        seed("comments").add(c);
        return success(flag());
    }

    private static JsonObject flag() {
        JsonObject f = new JsonObject();
        f.addProperty("flag", "true");
        return f;
    }

    // ---- flash sales ----

    private JsonObject spreeRow(JsonObject s, Map<String, String> params) {
        JsonObject club = club(num(s, "club_id"));
        JsonObject row = s.deepCopy();
        LocalDateTime start = started.plusHours(num(s, "hours_from_now"));
        row.addProperty("spree_time", start.format(TIME));
        row.addProperty("tee_date", start.toLocalDate().plusDays(num(s, "days_ahead")).format(DAY));
        int sold = 0;
        for (JsonObject o : orders) {
            if (num(o, "spree_id") == num(s, "spree_id") && num(o, "order_state") != CANCELLED) {
                sold += num(o, "member_num");
            }
        }
        row.addProperty("sold_quantity", sold);
        row.addProperty("agent_id", num(s, "club_id") * 10 + 1);
        row.addProperty("agent_name", club == null ? "" : str(club, "short_name") + "球会");
        row.addProperty("pay_type", 3);
        row.addProperty("prepay_amount", num(s, "current_price"));
        row.addProperty("vipPrice", num(s, "current_price"));   // a sale has one price: VIPs see the one they are charged
        row.addProperty("ygVipPrice", num(s, "current_price"));
        row.addProperty("club_photo", "");
        row.addProperty("remote", distance(params, club));
        row.addProperty("cancel_note", "");
        return row;
    }

    /** Type 1: sales on now; type 2: sales to come; or the one asked by id. */
    private JsonArray sprees(Map<String, String> params, int type, int spreeId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed("sprees")) {
            JsonObject s = e.getAsJsonObject();
            boolean on = num(s, "hours_from_now") <= 0;
            if (spreeId > 0 ? num(s, "spree_id") == spreeId : on == (type != 2)) {
                list.add(spreeRow(s, params));
            }
        }
        return list;
    }

    // ---- bookings ----

    private JsonObject newOrder(JsonObject user, JsonObject club, Map<String, String> params, int members) {
        JsonObject o = new JsonObject();
        int id = nextOrderId.incrementAndGet();
        o.addProperty("member_id", memberId(user));
        o.addProperty("area", "teetime");
        o.addProperty("order_id", id);
        o.addProperty("order_num", "TT" + id);
        o.addProperty("order_state", AWAITING_PAYMENT);
        o.addProperty("order_type", 1);
        for (String key : new String[]{"club_id", "club_name", "address", "longitude", "latitude"}) {
            o.add(key, club.get(key));
        }
        o.addProperty("agent_id", num(club, "club_id") * 10 + 1);
        o.addProperty("agent_name", str(club, "short_name") + "球会");
        o.addProperty("member_num", members);
        for (String key : new String[]{"member_name", "mobile_phone", "user_memo"}) {
            o.addProperty(key, params.get(key));
        }
        o.addProperty("teeTimeBookType", PAY_ALL_NO_CONFIRM_ADVANCE);
        o.addProperty("pay_type", "3");
        o.addProperty("payType", 3);
        o.addProperty("is_allow_cancel", "1");
        o.addProperty("order_create_time", LocalDateTime.now().format(TIME));
        return o;
    }

    private JsonObject keep(JsonObject o, String courseName, int each) {
        int total = each * num(o, "member_num");
        o.addProperty("price", each);   // one player's price: the order lists show it times member_num
        o.addProperty("order_price", each);
        o.addProperty("order_total", total);
        o.addProperty("orderTotal", String.valueOf(total / 100));
        JsonObject x = new JsonObject();
        for (String key : new String[]{"club_id", "club_name", "teetime_date", "teetime_time", "member_num"}) {
            x.add(key, o.get(key));
        }
        x.addProperty("course_name", courseName);
        x.addProperty("orderx_price", each);
        x.addProperty("orderx_money", total);
        x.addProperty("linkPhone", str(club(num(o, "club_id")), "link_phone"));
        JsonArray xs = new JsonArray();
        xs.add(x);
        o.add("order_x", xs);
        orders.add(o);
        server.addOrder(o);
        return success(o);
    }

    /** Why a booking is refused (no player name, a wrong phone, too many players), or null. */
    private static String refusal(Map<String, String> params, int members, int left) {
        String name = params.get("member_name"), phone = params.get("mobile_phone");
        if (name == null || name.trim().isEmpty()) {
            return "请填写打球人姓名";
        }
        if (phone == null || !phone.matches("1\\d{10}")) {
            return "请填写正确的手机号";
        }
        return members <= 0 || members > left ? "该时段剩余" + Math.max(left, 0) + "位，请调整人数" : null;
    }

    private JsonObject submit(Map<String, String> params, JsonObject user) {
        if (user == null) {
            return error("100001", "请先登录");
        }
        int courseId = num(params, "course_id");
        JsonObject course = byId(sharedList("courses"), "course_id", courseId);
        JsonObject club = course == null ? null : club(num(course, "club_id"));
        String date = params.get("teetime_date"), time = params.get("teetime_time");
        if (club == null || date == null || time == null || !seed("slot_times").contains(new com.google.gson.JsonPrimitive(time))) {
            return error("200003", "该时段不可预订");
        }
        int members = num(params, "member_num");
        String refused = refusal(params, members, num(data, "players_per_slot") - booked(courseId, date, time));
        if (refused != null) {
            return error("200004", refused);
        }
        JsonObject o = newOrder(user, club, params, members);
        o.addProperty("course_id", courseId);
        o.addProperty("teetime_date", date);
        o.addProperty("teetime_time", time);
        return keep(o, str(course, "course_name"), price(club, date, time));
    }

    private JsonObject submitSpree(Map<String, String> params, JsonObject user) {
        if (user == null) {
            return error("100001", "请先登录");
        }
        JsonArray found = sprees(params, 0, num(params, "spree_id"));
        if (found.size() == 0 || num(found.get(0).getAsJsonObject(), "hours_from_now") > 0) {
            return error("200005", "抢购未开始或已结束");
        }
        JsonObject s = found.get(0).getAsJsonObject();
        int members = num(params, "member_num");
        String refused = refusal(params, members, num(s, "stock_quantity") - num(s, "sold_quantity"));
        if (refused == null && members < num(s, "min_buy_quantity")) {
            refused = "至少购买" + num(s, "min_buy_quantity") + "位";
        }
        if (refused != null) {
            return error("200004", refused);
        }
        JsonObject o = newOrder(user, club(num(s, "club_id")), params, members);
        o.addProperty("spree_id", num(s, "spree_id"));
        o.addProperty("teetime_date", str(s, "tee_date"));
        o.addProperty("teetime_time", params.get("teetime"));
        return keep(o, str(s, "spree_name"), num(s, "current_price"));
    }

    private JsonObject orderCall(String mode, Map<String, String> params, JsonObject user) {
        JsonObject o = null;
        for (JsonObject row : orders) {
            if (num(row, "order_id") == num(params, "order_id") && num(row, "member_id") == memberId(user) && !row.has("deleted")) {
                o = row;
            }
        }
        if (o == null) {
            return null; // not a booking of this user: another area's order, or none
        }
        int state = num(o, "order_state");
        switch (mode) {
            case "cancel_order":
                if (state != AWAITING_PAYMENT && state != BOOKED) {
                    return error("200006", "该订单不能取消");
                }
                if (state == BOOKED) {
                    // what was paid in coins goes back to the coins (a spending undone), the rest to the balance
                    server.charge(user, -(num(o, "order_total") - num(o, "coins_paid")) / 100.0, "球场订单退款 " + num(o, "order_id"));
                    server.area(LiveAnswers.class).spend(memberId(user), 0, -num(o, "coins_paid"), "teetime refund " + num(o, "order_id"), 0);
                }
                o.addProperty("order_state", CANCELLED);
                return success(flag());
            case "order_delete":
                if (state == BOOKED || state == 5 || state == 7) {
                    return error("200007", "该订单不能删除");
                }
                o.addProperty("deleted", true);
                o.addProperty("order_state", state == AWAITING_PAYMENT ? CANCELLED : state);   // an unpaid booking deleted holds its players no more
                return success(flag());
            case "order_pay_unionpay":
                return pay(o, params, user);
            default:
                return success(o);
        }
    }

    /**
     * Pays a booking awaiting payment: the coins first (use_account 2 or 3; whole yuan of them, up to the
     * total), the rest from the balance (use_account 1 or 3) when it covers it, the order then booked and
     * the coins spent; else a pay channel gets the rest to pay (pay_xml) and the order stays unpaid.
     */
    private JsonObject pay(JsonObject o, Map<String, String> params, JsonObject user) {
        if (num(o, "order_state") != AWAITING_PAYMENT) {
            return error("200008", "该订单无需支付");
        }
        String useAccount = params.get("use_account");
        LiveAnswers live = server.area(LiveAnswers.class);
        int coins = "2".equals(useAccount) || "3".equals(useAccount) ? live.coinsFor(memberId(user), num(o, "order_total")) : 0;
        int rest = num(o, "order_total") - coins;
        if (rest == 0 || (("1".equals(useAccount) || "3".equals(useAccount))
                && server.charge(user, rest / 100.0, "球场订单 " + num(o, "order_id")))) {
            live.spend(memberId(user), 0, coins, "teetime " + num(o, "order_id"), 0); // the coins LiveAnswers keeps
            o.addProperty("order_state", BOOKED);
            o.addProperty("coins_paid", coins);
            o.addProperty("pay_time", LocalDateTime.now().format(TIME));
            return success(o);
        }
        String channel = params.get("pay_channel");
        if (channel == null || channel.isEmpty()) {
            return error("200009", "余额不足，请选择其他支付方式");
        }
        JsonObject toPay = o.deepCopy();
        toPay.addProperty("tran_id", num(o, "order_id"));
        toPay.addProperty("pay_xml", "channel=" + channel + "&order_id=" + num(o, "order_id") + "&amount=" + rest);
        return success(toPay);
    }
}
