/*
 * Answers the app's coaching requests from in-memory lists, through two entry points: json() picks
 * a case by the request's mode, and thrift() picks one by the method name of TeachingIServices
 * calls, handing every other call back as PASS. Both run settle() first, so any booked lesson
 * whose hour has passed is in status 5 before anything reads it. Orders, reservations, comments,
 * closed and opened hours and seat orders are JSON rows in the lists that seed() returns, and they
 * change in place; new orders, reservations and comments all take their ids from the one counter
 * the server shares. An order starts UNPAID, paying from the balance makes it TEACHING with
 * class_hour hours left and books its first lesson when a time was chosen, and it becomes FINISHED
 * once the coach's confirmations bring its remaining hours to zero. A reservation moves from 1 to
 * 5 once its hour is over, then to 3 or 6 when the coach confirms it, and a 6 becomes FINISHED
 * when the student comments on the class.
 */
package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the coaching area (coaches, products, timetables, academies, lessons); seed rows in coach-data.json beside it.
 * The coaches are standin-data.json's; orders, reservations, timetables and comments are kept from what the app sends.
 */

import cn.com.valralia.tf.teaching.ClassPeriodReservationStatus;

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

    private final AtomicInteger ids = server.orderIds;

    CoachAnswers(StandInServer server) {
        super(server, "coach-data.json");
        for (String list : new String[]{"orders", "reservations"}) {
            for (JsonElement e : seed(list)) {   // seed rows dated from today
                if (e.getAsJsonObject().has("days_ahead")) {
                    e.getAsJsonObject().addProperty("teaching_date", day(num(e.getAsJsonObject(), "days_ahead")));
                }
                if (e.getAsJsonObject().has("days_ago")) {   // bought that many days ago
                    e.getAsJsonObject().addProperty("order_time", day(-num(e.getAsJsonObject(), "days_ago")) + " 10:00:00");
                }
            }
        }
    }

    /** A lesson whose hour is over waits for the coach to confirm it taught (5). */
    private void settle() {
        for (JsonElement e : seed("reservations")) {
            JsonObject r = e.getAsJsonObject();
            if (num(r, "reservation_status") == 1 && millis(str(r, "teaching_date"), str(r, "teaching_time")) + 3600000L <= System.currentTimeMillis()) {
                r.addProperty("reservation_status", 5);
            }
        }
    }

    @Override
    JsonObject json(String mode, Map<String, String> params, JsonObject user) throws Exception {
        settle();
        switch (mode) {
            case "activity_list":
                // the coach home's banners (put_area 2); other areas' banners are TopicAnswers'
                return "2".equals(params.get("put_area")) ? success(seed("banners")) : null;
            case "teaching_coach_info":
            case "search_coach":
                return success(coachList(params));
            case "teaching_coach_detail":
                return coachDetail(num(params, "coach_id"), user);
            case "coach_detail": {
                JsonObject c = coach(num(params, "coach_id"));
                if (c == null) {
                    return error("300002", "教练不存在");
                }
                c.add("album", new JsonArray());
                c.add("commodity_list", new JsonArray());
                c.addProperty("photo_image", "");
                return success(c);
            }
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
            case "teaching_member_class_detail": {   // a class order as its detail screen reads it, with its booked periods
                JsonObject o = order(num(params, "class_id"), user);
                if (o == null) {
                    return error("300004", "订单不存在");
                }
                JsonObject v = orderView(o);
                v.addProperty("expire_date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(expiry(o))));
                v.addProperty("remain_hour", num(classInfo(o), "remainHour"));   // hours left to book, as its class page counts them
                for (JsonElement e : server.users()) {   // the coach's phone, for 联系教练
                    if (num(o, "coach_id") == num(e.getAsJsonObject(), "coach_id")) {
                        v.addProperty("mobile_phone", str(e.getAsJsonObject(), "phone_num"));
                    }
                }
                JsonArray booked = new JsonArray();
                for (JsonElement e : seed("reservations")) {
                    if (num(e.getAsJsonObject(), "class_id") == num(o, "order_id")) {
                        booked.add(reservationView(e.getAsJsonObject()));
                    }
                }
                v.add("reservation_list", booked);
                return success(v);
            }
            case "teaching_order_cancel": {   // the student cancels his own unpaid order
                JsonObject o = order(num(params, "order_id"), user);
                if (o == null || num(o, "member_id") != memberId(user) || num(o, "order_state") != UNPAID) {
                    return error("300006", "订单已支付或已取消");
                }
                o.addProperty("order_state", CANCELED);
                return success(orderView(o));
            }
            case "teaching_member_class_list":
                return success(memberClasses(user, num(params, "coach_id")));
            case "teaching_member_reservation_add":
                return reserve(params, user);
            case "teaching_member_reservation_cancel": {
                JsonObject r = reservation(num(params, "reservation_id"), user);
                if (r == null || num(r, "reservation_status") != 1) {
                    return error("300012", "该预约不能取消");
                }
                r.addProperty("reservation_status", CANCELED);
                JsonObject d = new JsonObject();
                d.addProperty("success", "true");
                return success(d);
            }
            case "teaching_member_reservation_complete": {
                JsonObject r = reservation(num(params, "reservation_id"), user);
                if (r == null || num(r, "reservation_status") != 5) {
                    return error("300013", "该课时不能确认");
                }
                r.addProperty("reservation_status", num(params, "operation") == 2 ? 3 : 6);   // taught: waiting for the student's comment
                JsonObject o = byId(seed("orders"), "order_id", num(r, "class_id"));
                o.addProperty("remain_hour", Math.max(0, num(o, "remain_hour") - 1));
                if (num(o, "remain_hour") == 0) {
                    o.addProperty("order_state", FINISHED);
                }
                return success(reservationView(r));
            }
            case "teaching_member_reservation_list":
                return reservations(params, user);
            case "teaching_member_reservation_detail": {
                JsonObject r = reservation(num(params, "reservation_id"), user);
                return r == null ? error("300012", "预约不存在") : success(reservationView(r));
            }
            case "teaching_coach_timetable":
                return success(coachTimetable(coachOf(num(params, "coach_id"))));
            case "teaching_coach_update_timetable":
                return updateTimetable(params, user);
            case "teaching_order_list": {
                int coach = coachOf(num(params, "coach_id"));
                JsonArray list = new JsonArray();
                Map<Integer, Integer> counts = new java.util.TreeMap<>();
                for (JsonElement e : seed("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    boolean mine = coach > 0 ? num(o, "coach_id") == coach && num(user, "coach_id") == coach
                            : user != null && num(o, "member_id") == memberId(user);
                    if (mine) {
                        counts.merge(num(o, "order_state"), 1, Integer::sum);
                    }
                    if (mine && (num(params, "order_state") <= 0 || num(o, "order_state") == num(params, "order_state"))) {
                        list.add(orderView(o));
                    }
                }
                JsonArray totals = new JsonArray();
                for (Map.Entry<Integer, Integer> c : counts.entrySet()) {
                    JsonObject t = new JsonObject();
                    t.addProperty("order_state", c.getKey());
                    t.addProperty("order_count", c.getValue());
                    totals.add(t);
                }
                JsonObject d = new JsonObject();
                d.add("data_list", list);
                d.add("total_list", totals);
                return success(d);
            }
            case "teaching_coach_update_timeset": {
                int coachId = coachOf(num(params, "coach_id"));
                if (user == null || num(user, "coach_id") != coachId) {
                    return error("300011", "只能设置自己的时间");
                }
                JsonObject kept = byId(seed("time_sets"), "coach_id", coachId);
                if (kept == null) {
                    kept = new JsonObject();
                    kept.addProperty("coach_id", coachId);
                    seed("time_sets").add(kept);
                }
                JsonArray hours = new JsonArray();
                for (String h : params.getOrDefault("time_set", "").split(",")) {
                    hours.add(h.trim().isEmpty() ? 0 : Integer.parseInt(h.trim()));
                }
                kept.add("time_set", hours);
                JsonObject d = new JsonObject();
                d.addProperty("success", "true");
                return success(d);
            }
            case "teaching_comment_list": {
                JsonArray out = new JsonArray();
                for (JsonElement e : seed("comments")) {
                    if (num(e.getAsJsonObject(), "coach_id") == coachOf(num(params, "coach_id"))) {
                        out.add(e);
                    }
                }
                return success(page(out, num(params, "page_no"), num(params, "page_size")));
            }
            case "teaching_coach_member_list":
                return success(students(coachOf(num(params, "coach_id")), user));
            case "virtual_course_order_pay":
                return seatPay(params, user);
            case "teaching_academy_info": {
                JsonArray out = new JsonArray();
                for (JsonElement e : seed("academies")) {
                    int city = num(params, "city_id");
                    String keyword = params.getOrDefault("keyword", "");
                    if ((city <= 0 || num(e.getAsJsonObject(), "city_id") == city) && str(e.getAsJsonObject(), "academy_name").contains(keyword)) {
                        out.add(academy(e.getAsJsonObject()));
                    }
                }
                return success(out);
            }
            case "teaching_academy_detail":
            case "academy_detail": {
                JsonObject a = byId(seed("academies"), "academy_id", num(params, "academy_id"));
                return a == null ? error("300010", "学院不存在") : success(academy(a));
            }
            case "dict_academy":
            case "search_academy": {
                JsonArray out = new JsonArray();
                for (JsonElement e : seed("academies")) {
                    out.add(academy(e.getAsJsonObject()));
                }
                return success(out);
            }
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
                publicClasses.add(publicClass(e.getAsJsonObject()));
            }
        }
        c.add("public_class_list", publicClasses);
        return success(c);
    }

    /**
     * The coaching fields of deposit_info (DepositInfo) for a user, computed from the orders and
     * reservations kept here: for CommonAnswers, which answers deposit_info, to add.
     */
    JsonObject depositFields(JsonObject user) {
        settle();
        JsonObject d = new JsonObject();
        int coachId = num(user, "coach_id");
        JsonObject c = coachId > 0 ? coach(coachId) : null;
        int today = todayPeriods(user).getAsJsonArray("classPeriodList").size(), waiting = 0, remain = 0;
        for (JsonElement e : seed("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (coachId > 0 && num(o, "coach_id") == coachId && num(o, "order_state") == TEACHING) {
                waiting++;
            }
            if (num(o, "member_id") == memberId(user) && num(o, "order_state") == TEACHING) {
                remain += num(o, "remain_hour");
            }
        }
        d.addProperty("coach_level", c == null ? 0 : num(c, "coach_level"));
        d.addProperty("star_level", c == null || !c.has("star_level") ? 0 : c.get("star_level").getAsDouble());
        d.addProperty("comment_count", c == null ? 0 : num(c, "comment_count"));
        d.addProperty("today_order_count", today);
        d.addProperty("wait_teach_count", waiting);
        int confirm = 0;
        for (JsonElement e : seed("reservations")) {
            confirm += coachId > 0 && num(e.getAsJsonObject(), "coach_id") == coachId && num(e.getAsJsonObject(), "reservation_status") == 5 ? 1 : 0;
        }
        d.addProperty("wait_confirm_count", confirm);
        d.addProperty("remain_class_count", remain);
        JsonObject timeSet = byId(seed("time_sets"), "coach_id", coachId);
        d.add("time_set", timeSet == null || coachId <= 0 ? new JsonArray() : timeSet.get("time_set"));
        return d;
    }

    // ---- a student's classes, periods and reservations ----

    /** A paid order as TeachingMemberClassInfoBean (a class of class_hour periods). */
    private JsonObject classInfo(JsonObject o) {
        JsonObject c = coach(num(o, "coach_id"));
        JsonObject u = server.userById(num(o, "member_id"));
        JsonObject i = new JsonObject();
        i.addProperty("classId", num(o, "order_id"));
        i.addProperty("classType", num(o, "class_type") == 4 || num(o, "class_type") == 5 ? 2 : 1);
        i.addProperty("classStatus", num(o, "order_state") == FINISHED ? 2 : 1);
        i.addProperty("productId", num(o, "product_id"));
        i.addProperty("productName", str(o, "product_name"));
        i.addProperty("productImage", "");
        i.addProperty("productDetailUrl", "");
        i.addProperty("shareUrl", "");
        i.addProperty("classHour", Math.max(1, num(o, "class_hour")));
        int booked = hours(o, status -> status == 1 || status == 5);   // hours booked and not yet taught: the next to book comes after them
        i.addProperty("remainHour", o.has("public_class_id") ? 0 : num(o, "remain_hour") - booked);   // a public class's one hour is its day's, taken when joined
        i.addProperty("expireDate", expiry(o));
        JsonObject cb = new JsonObject();
        cb.addProperty("coachId", num(o, "coach_id"));
        cb.addProperty("coachName", c == null ? "" : str(c, "nick_name"));
        cb.addProperty("headImage", c == null ? "" : str(c, "head_image"));
        i.add("coach", cb);
        i.addProperty("memberId", num(o, "member_id"));
        i.addProperty("memberNickName", u == null ? "" : str(u, "nick_name"));
        i.addProperty("memberHeadImage", u == null || str(u, "head_image") == null ? "" : str(u, "head_image"));
        i.addProperty("teachingSite", c == null ? "" : str(c, "teaching_site"));
        i.addProperty("academyName", c == null ? "" : str(c, "academy_name"));
        return i;
    }

    /** How many of a class's reservations are in a state that status accepts. */
    private int hours(JsonObject o, java.util.function.IntPredicate status) {
        int n = 0;
        for (JsonElement e : seed("reservations")) {
            n += num(e.getAsJsonObject(), "class_id") == num(o, "order_id") && status.test(num(e.getAsJsonObject(), "reservation_status")) ? 1 : 0;
        }
        return n;
    }

    /** The periods of a class: each reserved (with its reservation's state) or waiting for a reservation. */
    private JsonArray periods(JsonObject o) {
        JsonArray out = new JsonArray();
        int hours = Math.max(1, num(o, "class_hour"));
        JsonObject[] held = new JsonObject[hours + 1];   // a reservation holds the period it was made for, else the first one free
        for (JsonElement e : seed("reservations")) {
            if (num(e.getAsJsonObject(), "class_id") == num(o, "order_id") && num(e.getAsJsonObject(), "reservation_status") != CANCELED) {
                int n = num(e.getAsJsonObject(), "period_id") - num(o, "order_id") * 100;
                for (n = n >= 1 && n <= hours && held[n] == null ? n : 1; n <= hours && held[n] != null; n++) {
                }
                if (n <= hours) {
                    held[n] = e.getAsJsonObject();
                }
            }
        }
        for (int n = 1; n <= hours; n++) {
            JsonObject pb = new JsonObject();
            pb.addProperty("periodId", num(o, "order_id") * 100 + n);
            pb.addProperty("periodNo", n);
            JsonObject named = byId(seed("period_names"), "period_id", num(o, "order_id") * 100 + n);
            pb.addProperty("periodTitle", named == null ? "" : str(named, "special_name"));
            pb.addProperty("memberId", num(o, "member_id"));
            pb.add("classInfo", classInfo(o));
            JsonObject r = held[n];
            if (r == null) {
                pb.addProperty("classPeriodStatus", 1);
            } else {
                int status = num(r, "reservation_status");
                pb.addProperty("classPeriodStatus", status == 1 || status == 5 ? 2 : 3);
                pb.addProperty("reservationId", num(r, "reservation_id"));
                pb.addProperty("reservationStatus", status);
                pb.addProperty("startTime", millis(str(r, "teaching_date"), str(r, "teaching_time")));
                pb.addProperty("endTime", millis(str(r, "teaching_date"), str(r, "teaching_time")) + 3600000L);
            }
            out.add(pb);
        }
        return out;
    }

    /** The period a reservation holds, or null. */
    private JsonObject periodOf(JsonObject r) {
        JsonObject o = byId(seed("orders"), "order_id", num(r, "class_id"));
        for (JsonElement pe : o == null ? new JsonArray() : periods(o)) {
            if (num(pe.getAsJsonObject(), "reservationId") == num(r, "reservation_id")) {
                return pe.getAsJsonObject();
            }
        }
        return null;
    }

    /** The specials of a class's product (none without the class). */
    private JsonArray specials(JsonObject order) {
        JsonArray specials = new JsonArray();
        for (JsonElement e : seed("specials")) {
            if (order != null && num(e.getAsJsonObject(), "product_id") == num(order, "product_id")) {
                specials.add(e);
            }
        }
        return specials;
    }

    /** The coach's periods of today, as the workbench lists and counts them. */
    private JsonObject todayPeriods(JsonObject user) {
        return coachPeriods(user, r -> day(0).equals(str(r, "teaching_date")) && num(r, "reservation_status") != CANCELED, 0, 0);
    }

    /** The coach's periods of reservations (newest first) that the filter keeps, after lastId (a period id), count of them. */
    private JsonObject coachPeriods(JsonObject user, java.util.function.Predicate<JsonObject> keep, int lastId, int count) {
        JsonArray rows = new JsonArray();
        JsonArray kept = seed("reservations");
        boolean after = lastId <= 0;
        for (int i = kept.size() - 1; i >= 0; i--) {
            JsonObject r = kept.get(i).getAsJsonObject();
            JsonObject period = user != null && num(user, "coach_id") > 0 && num(r, "coach_id") == num(user, "coach_id") && keep.test(r) ? periodOf(r) : null;
            if (period != null && after && (count <= 0 || rows.size() < count)) {
                rows.add(period);
            }
            after |= period != null && num(period, "periodId") == lastId;
        }
        JsonObject d = new JsonObject();
        d.add("classPeriodList", rows);
        d.addProperty("hasMore", count > 0 && rows.size() == count ? 1 : 2);
        d.addProperty("lastId", rows.size() == 0 ? 0 : num(rows.get(rows.size() - 1).getAsJsonObject(), "periodId"));
        return d;
    }

    /** When a class expires: its product's valid_days after it was bought (paid, else ordered); a public class on its teaching day. */
    private long expiry(JsonObject o) {
        String bought = o.has("pay_time") ? str(o, "pay_time") : str(o, "order_time");
        return o.has("public_class_id") ? millis(str(o, "teaching_date"), str(o, "teaching_time")) : millis(bought.substring(0, 10), bought.substring(11)) + num(byId(seed("products"), "product_id", num(o, "product_id")), "valid_days") * 86400000L;
    }

    private static long millis(String date, String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd H:mm", Locale.CHINA).parse(date + " " + time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    private JsonObject reservation(int id, JsonObject user) {
        JsonObject r = byId(seed("reservations"), "reservation_id", id);
        return r != null && user != null && (num(r, "member_id") == memberId(user) || num(r, "coach_id") == num(user, "coach_id")) ? r : null;
    }

    private JsonObject reservationView(JsonObject r) {
        JsonObject v = r.deepCopy();
        JsonObject c = coach(num(r, "coach_id"));
        for (String k : new String[]{"nick_name", "head_image", "teaching_site", "address", "distance", "longitude", "latitude"}) {
            v.addProperty(k, c == null ? "" : String.valueOf(str(c, k)));
        }
        v.addProperty("reservation_date", str(r, "teaching_date"));
        v.addProperty("reservation_time", str(r, "teaching_time"));
        v.addProperty("reservation_weekname", "");
        JsonObject period = periodOf(r);
        v.addProperty("period_id", period == null ? num(r, "period_id") : num(period, "periodId"));
        return v;
    }

    /**
     * The coach's reservations (coach_id, else the session's coach), else the session user's own, newest first:
     * of one state (reservation_status, 0 all), of one student (member_id) or whose student's name holds keyword.
     */
    private JsonObject reservations(Map<String, String> params, JsonObject user) {
        int coach = num(params, "coach_id") > 0 ? coachOf(num(params, "coach_id")) : num(user, "coach_id");
        String keyword = params.getOrDefault("keyword", "");
        JsonArray rows = new JsonArray();
        JsonArray kept = seed("reservations");
        for (int i = kept.size() - 1; i >= 0; i--) {   // newest first
            JsonObject r = kept.get(i).getAsJsonObject();
            JsonObject u = server.userById(num(r, "member_id"));
            boolean mine = coach > 0 ? num(r, "coach_id") == coach : user != null && num(r, "member_id") == memberId(user);
            if (mine && (num(params, "reservation_status") <= 0 || num(r, "reservation_status") == num(params, "reservation_status"))
                    && (num(params, "member_id") <= 0 || num(r, "member_id") == num(params, "member_id"))
                    && (keyword.isEmpty() || String.valueOf(str(u, "nick_name")).contains(keyword))) {
                JsonObject v = reservationView(r);
                if (coach > 0) {   // the coach sees the student
                    v.addProperty("nick_name", str(u, "nick_name"));
                    v.addProperty("head_image", str(u, "head_image"));
                    v.addProperty("mobile_phone", str(u, "phone_num"));
                }
                rows.add(v);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("data_list", page(rows, num(params, "page_no"), num(params, "page_size") > 0 ? num(params, "page_size") : 20));
        return success(answer);
    }

    /** A student (or the class's coach, for him) reserves an hour of a paid class with hours left; a taken hour is refused. */
    private JsonObject reserve(Map<String, String> params, JsonObject user) {
        JsonObject o = order(num(params, "class_id"), user);
        if (o == null || num(o, "order_state") != TEACHING) {
            return error("300014", "课程不存在或已结束");
        }
        int held = 0;
        for (JsonElement e : seed("reservations")) {
            int status = num(e.getAsJsonObject(), "reservation_status");
            held += num(e.getAsJsonObject(), "class_id") == num(o, "order_id") && status != CANCELED && status != 6 && status != FINISHED ? 1 : 0;
        }
        if (held >= num(o, "remain_hour")) {
            return error("300015", "剩余课时不足");
        }
        String date = params.getOrDefault("date", "");
        String time = params.getOrDefault("time", "");
        if (slot(time) < 0 || date.isEmpty()) {
            return error("300005", "请选择上课时间");
        }
        if (taken(num(o, "coach_id"), date, time)) {
            return error("300003", "该时间已被预约，请选择其他时间");
        }
        JsonObject r = new JsonObject();
        r.addProperty("reservation_id", ids.incrementAndGet());
        r.addProperty("class_id", num(o, "order_id"));
        r.addProperty("coach_id", num(o, "coach_id"));
        r.addProperty("member_id", num(o, "member_id"));
        r.addProperty("period_id", num(params, "period_id"));
        r.addProperty("teaching_date", date);
        r.addProperty("teaching_time", time);
        r.addProperty("reservation_status", 1);
        seed("reservations").add(r);
        r.addProperty("period_id", num(periodOf(r), "periodId"));   // the period it took (the one asked, else the first free), kept when others are canceled
        return success(reservationView(r));
    }

    // ---- the coach's workbench ----

    /** A coach id from what the coach screens send: the coach's own id, or the member id of a user who is a coach. */
    int coachOf(int id) {
        JsonObject u = server.userById(id);
        return u != null && num(u, "coach_id") > 0 ? num(u, "coach_id") : id;
    }

    /** A week of the coach's hours: -3 past, 0 free, -1 closed (or outside his time set), else the lessons booked (with who booked). */
    private JsonArray coachTimetable(int coachId) {
        JsonArray days = new JsonArray();
        for (int d = 0; d < 7; d++) {
            JsonArray times = new JsonArray();
            int classes = 0;
            for (int h = 7; h <= 22; h++) {
                JsonObject t = new JsonObject();
                t.addProperty("time", h + ":00");
                t.addProperty("class_type", 1);
                JsonArray booked = new JsonArray();
                for (String list : new String[]{"reservations", "orders"}) {
                    for (JsonElement e : seed(list)) {
                        JsonObject o = e.getAsJsonObject();
                        if (num(o, "coach_id") == coachId && day(d).equals(str(o, "teaching_date")) && slot(String.valueOf(str(o, "teaching_time"))) == h - 7
                                && num(o, "reservation_status") != CANCELED && (list.equals("reservations") || o.has("public_class_id") && num(o, "order_state") != CANCELED)) {
                            JsonObject u = server.userById(num(o, "member_id"));
                            JsonObject r = reservationView(o);
                            r.addProperty("nick_name", u == null ? "" : str(u, "nick_name"));
                            r.addProperty("head_image", u == null ? "" : str(u, "head_image"));
                            r.addProperty("reservation_status", o.has("public_class_id") ? 1 : num(o, "reservation_status"));
                            booked.add(r);
                            JsonObject order = byId(seed("orders"), "order_id", num(o, "class_id"));
                            t.addProperty("class_type", o.has("public_class_id") ? 3 : num(order, "class_type"));
                        }
                    }
                }
                boolean past = d == 0 && h <= Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                int count = booked.size() > 0 ? booked.size() : past ? -3 : outsideTimeSet(coachId, day(d), h) || taken(coachId, day(d), h + ":00") ? -1 : 0;
                t.addProperty("person_count", count);
                t.add("reservation_list", booked);
                times.add(t);
                classes += booked.size() > 0 ? 1 : 0;
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", day(d));
            day.addProperty("class_count", classes);
            day.add("time_list", times);
            days.add(day);
        }
        return days;
    }

    /** The coach closes (operation -2) or opens (0) an hour, or a whole day when no time is given. */
    private JsonObject updateTimetable(Map<String, String> params, JsonObject user) {
        int coachId = coachOf(num(params, "coach_id"));
        if (user == null || num(user, "coach_id") != coachId) {
            return error("300011", "只能设置自己的时间");
        }
        String date = params.getOrDefault("date", "");
        String time = params.getOrDefault("time", "");
        boolean close = num(params, "operation") == -2;
        for (int h = 7; h <= 22; h++) {
            if (!time.isEmpty() && slot(time) != h - 7) {
                continue;
            }
            for (String list : new String[]{"closed", "opened"}) {
                JsonArray kept = seed(list);
                for (int i = kept.size() - 1; i >= 0; i--) {
                    JsonObject c = kept.get(i).getAsJsonObject();
                    if (num(c, "coach_id") == coachId && date.equals(str(c, "teaching_date")) && slot(str(c, "teaching_time")) == h - 7) {
                        kept.remove(i);
                    }
                }
            }
            JsonObject c = new JsonObject();   // closed, or opened even outside his time set
            c.addProperty("coach_id", coachId);
            c.addProperty("teaching_date", date);
            c.addProperty("teaching_time", h + ":00");
            seed(close ? "closed" : "opened").add(c);
        }
        JsonObject d = new JsonObject();
        d.addProperty("success", "true");
        return success(d);
    }

    /** The coach's students: each member with lessons, their hours done and left. */
    private JsonArray students(int coachId, JsonObject user) {
        JsonArray out = new JsonArray();
        if (user == null || num(user, "coach_id") != coachId) {
            return out;
        }
        java.util.Map<Integer, JsonObject> byMember = new java.util.LinkedHashMap<>();
        for (JsonElement e : seed("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "coach_id") != coachId || num(o, "order_state") == CANCELED || num(o, "order_state") == UNPAID) {
                continue;
            }
            JsonObject m = byMember.computeIfAbsent(num(o, "member_id"), id -> {
                JsonObject u = server.userById(id);
                JsonObject n = new JsonObject();
                n.addProperty("member_id", id);
                n.addProperty("nick_name", u == null ? "" : str(u, "nick_name"));
                n.addProperty("head_image", u == null ? "" : str(u, "head_image"));
                n.addProperty("mobile_phone", u == null ? "" : str(u, "phone_num"));
                return n;
            });
            m.addProperty("remain_hour", num(m, "remain_hour") + num(classInfo(o), "remainHour"));   // hours left to book, as his class page counts them
            m.addProperty("complete_hour", num(m, "complete_hour") + hours(o, status -> status == 6 || status == FINISHED));   // taught
            m.addProperty("wait_hour", num(m, "wait_hour") + hours(o, status -> status == 1 || status == 5));   // booked, not yet taught
        }
        for (JsonObject m : byMember.values()) {
            out.add(m);
        }
        return out;
    }

    // ---- academies and simulator seats ----

    private JsonObject academy(JsonObject a) {
        JsonObject v = a.deepCopy();
        JsonArray album = new JsonArray();
        JsonArray classes = new JsonArray();
        for (JsonElement e : seed("coach_more")) {
            if (num(e.getAsJsonObject(), "academy_id") == num(a, "academy_id")) {
                JsonObject c = coach(num(e.getAsJsonObject(), "coach_id"));
                album.add(c == null ? "" : String.valueOf(str(c, "head_image")));
                for (JsonElement pc : seed("public_classes")) {
                    if (num(pc.getAsJsonObject(), "coach_id") == num(e.getAsJsonObject(), "coach_id")) {
                        classes.add(publicClass(pc.getAsJsonObject()));
                    }
                }
            }
        }
        v.addProperty("coach_count", album.size());
        v.add("album", album);
        v.add("public_class_list", classes);
        v.addProperty("photo_image", "");
        v.addProperty("signature", "");
        v.addProperty("introduction", str(a, "address"));
        v.addProperty("link_phone", "");
        v.addProperty("teaching_site", str(a, "academy_name"));
        return v;
    }

    @Override
    Object thrift(String name, java.lang.reflect.Method method, Object[] args, JsonObject p, JsonObject user) throws Exception {
        if (!name.startsWith("TeachingIServices.")) {
            return PASS;
        }
        settle();
        JsonElement answer;
        switch (method.getName()) {
            case "getTeachingMemberClassList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (user != null && num(o, "member_id") == memberId(user) && (num(o, "order_state") == TEACHING || num(o, "order_state") == FINISHED)
                            && !o.has("public_class_id")) {
                        list.add(classInfo(o));
                    }
                }
                JsonObject d = new JsonObject();
                d.add("classList", list);
                answer = d;
                break;
            }
            case "getTeachingMemberClassPeriodList":
                if (num(p, "classId") == 0) {   // the archive: the periods of every class of the member, booked, done or expired
                    JsonArray rows = new JsonArray();
                    boolean after = num(p, "lastId") <= 0;
                    for (JsonElement e : seed("orders")) {
                        JsonObject o = e.getAsJsonObject();
                        boolean mine = user != null && num(o, "member_id") == memberId(user) && !o.has("public_class_id")
                                && (num(o, "order_state") == TEACHING || num(o, "order_state") == FINISHED);
                        for (JsonElement pe : mine ? periods(o) : new JsonArray()) {
                            if (after && rows.size() < Math.max(1, num(p, "count")) && num(pe.getAsJsonObject(), "classPeriodStatus") != 1) {
                                rows.add(pe);
                            }
                            after |= num(pe.getAsJsonObject(), "periodId") == num(p, "lastId");
                        }
                    }
                    JsonObject d = new JsonObject();
                    d.add("classPeriodList", rows);
                    d.addProperty("hasMore", rows.size() == Math.max(1, num(p, "count")) ? 1 : 2);
                    answer = d;
                    break;
                }
                // fall through: one class's periods
            case "getTeachingMemberClassInfoDetail": {
                JsonObject o = order(num(p, "classId"), user);   // the student's class, or the class its coach teaches
                JsonObject d = new JsonObject();
                if (o == null) {
                    d.add("err", thriftError("课程不存在"));
                } else {
                    d.add("classInfo", classInfo(o));
                    d.add("classPeriodList", periods(o));
                    d.addProperty("hasMore", 2);
                    JsonObject comment = byId(seed("comments"), "class_id", num(o, "order_id"));
                    if (comment != null) {
                        d.addProperty("commentId", num(comment, "comment_id"));
                        d.addProperty("coachCommentStarLevel", num(comment, "star_level"));
                        d.addProperty("coachCommentContent", str(comment, "comment_content"));
                    }
                }
                answer = d;
                break;
            }
            case "getTeachingMemberClassPeriodDetail": {
                JsonObject d = new JsonObject();
                JsonObject found = null;
                for (JsonElement e : seed("orders")) {
                    for (JsonElement pe : periods(e.getAsJsonObject())) {
                        if (num(pe.getAsJsonObject(), "periodId") == num(p, "periodId")) {
                            found = pe.getAsJsonObject();
                        }
                    }
                }
                if (found == null) {
                    d.add("err", thriftError("课时不存在"));
                } else {
                    d.add("classPeriod", found);
                    d.addProperty("distance", "0");
                }
                answer = d;
                break;
            }
            case "teachingMemberCommentClassCoach": {
                JsonObject o = byId(seed("orders"), "order_id", num(p, "classId"));
                JsonObject ack = new JsonObject();
                if (o == null || user == null || num(o, "member_id") != memberId(user)) {
                    ack.add("err", thriftError("课程不存在"));
                } else {
                    JsonObject c = new JsonObject();
                    c.addProperty("comment_id", ids.incrementAndGet());
                    c.addProperty("coach_id", num(o, "coach_id"));
                    c.addProperty("class_id", num(o, "order_id"));
                    c.addProperty("member_id", memberId(user));
                    c.addProperty("display_name", str(user, "nick_name"));
                    c.addProperty("head_image", str(user, "head_image"));
                    c.addProperty("star_level", num(p, "commentLevel"));
                    c.addProperty("comment_content", str(p, "commentContent"));
                    c.addProperty("comment_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
                    seed("comments").add(c);
                    for (JsonElement e : seed("reservations")) {
                        if (num(e.getAsJsonObject(), "class_id") == num(o, "order_id") && num(e.getAsJsonObject(), "reservation_status") == 6) {
                            e.getAsJsonObject().addProperty("reservation_status", FINISHED);
                        }
                    }
                    JsonObject ok = new JsonObject();
                    ok.addProperty("msg", "评价成功");
                    ack.add("success", ok);
                }
                answer = ack;
                break;
            }
            case "coachGetMemberDetail": {   // 学员详情: a student of the session's coach, his hours as 我的学员 counts them, his lessons newest first
                JsonObject coach = server.userOf(p.getAsJsonObject("headBean"));   // the session's, not the memberId asked
                JsonObject m = byId(students(num(coach, "coach_id"), coach), "member_id", num(p, "memberId"));
                JsonObject d = m == null ? new JsonObject()
                        : coachPeriods(coach, r -> num(r, "member_id") == num(m, "member_id"), num(p, "lastId"), num(p, "count"));
                if (m == null) {
                    d.add("err", thriftError("学员不存在"));
                } else {
                    JsonObject u = server.userById(num(m, "member_id"));
                    d.add("periodList", d.remove("classPeriodList"));
                    d.addProperty("memberId", num(m, "member_id"));
                    d.addProperty("nickName", str(m, "nick_name"));
                    d.addProperty("headImage", str(m, "head_image"));
                    d.addProperty("mobilePhone", str(m, "mobile_phone"));
                    d.addProperty("imAccount", str(u, "im_account"));
                    for (String k : new String[]{"complete_hour", "remain_hour", "wait_hour"}) {
                        d.add(k, m.get(k));
                    }
                }
                answer = d;
                break;
            }
            case "getTeachingCoachTodayPeriodList":
                answer = todayPeriods(user);
                break;
            case "coachReservationPeriodListByStatus": {
                String s = str(p, "status");
                int status = s == null ? 0 : s.matches("\\d+") ? Integer.parseInt(s) : ClassPeriodReservationStatus.valueOf(s).getValue();
                String keyword = p.has("keyword") && str(p, "keyword") != null ? str(p, "keyword") : "";
                answer = coachPeriods(user, r -> (status == 0 || num(r, "reservation_status") == status)
                        && String.valueOf(str(server.userById(num(r, "member_id")), "nick_name")).contains(keyword), num(p, "lastId"), num(p, "count"));
                break;
            }
            case "getClassSpecialList": {
                JsonObject d = new JsonObject();
                d.add("specialList", specials(byId(seed("orders"), "order_id", num(p, "classId"))));
                answer = d;
                break;
            }
            case "editClassPeriodName": {   // a special class's period takes the name of one of its product's specials
                JsonObject special = byId(specials(order(num(p, "classId"), user)), "specialId", num(p, "specialId"));
                JsonObject ack = new JsonObject();
                if (special == null) {
                    ack.add("err", thriftError("课时不存在"));
                } else {
                    JsonObject named = byId(seed("period_names"), "period_id", num(p, "periodId"));
                    if (named == null) {
                        named = new JsonObject();
                        named.addProperty("period_id", num(p, "periodId"));
                        seed("period_names").add(named);
                    }
                    named.addProperty("special_name", str(special, "specialName"));
                    JsonObject ok = new JsonObject();
                    ok.addProperty("msg", "修改成功");
                    ack.add("success", ok);
                }
                answer = ack;
                break;
            }
            case "getSeatSpecList":
                answer = seatSpecs(num(p, "courseId"), p.get("bookingDate") != null && p.get("bookingDate").isJsonObject() ? p.getAsJsonObject("bookingDate") : null);
                break;
            case "confirmVirtualCourseOrder":
            case "submitVirtualCourseOrder":
                answer = seatOrder(method.getName().startsWith("submit"), p, user);
                break;
            case "getVirtualCourseOrderDetail":
            case "cancelVirtualCourseOrder":
            case "virtualCourseOrderReturnMoney": {
                JsonObject o = seatOrderOf(num(p, "orderId"), user);
                JsonObject d = new JsonObject();
                if (o == null) {
                    d.add("err", thriftError("订单不存在"));
                } else if (!method.getName().startsWith("get") && !cancelSeats(o, user)) {
                    d.add("err", thriftError("订单当前状态不能取消"));
                } else {
                    d.add("order", o);
                }
                answer = d;
                break;
            }
            case "delVirtualCourseOrder": {
                JsonObject o = seatOrderOf(num(p, "orderId"), user);
                JsonObject ack = new JsonObject();
                if (o == null || num(o, "orderStatus") == 1 || num(o, "orderStatus") == 2) {
                    ack.add("err", thriftError("订单当前状态不能删除"));
                } else {
                    seed("seat_orders").remove(o);
                    JsonObject ok = new JsonObject();
                    ok.addProperty("msg", "删除成功");
                    ack.add("success", ok);
                }
                answer = ack;
                break;
            }
            case "virtualCourseOrderList": {
                JsonArray list = new JsonArray();
                int waiting = 0;
                for (JsonElement e : seed("seat_orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (user != null && num(o, "memberId") == memberId(user)) {
                        list.add(o);
                        waiting += num(o, "orderStatus") == 1 ? 1 : 0;
                    }
                }
                JsonObject d = new JsonObject();
                d.add("orderList", list);
                d.addProperty("waitPayCount", waiting);
                answer = d;
                break;
            }
            default:
                return PASS;
        }
        return toThrift(answer, method);
    }

    private static JsonObject thriftError(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", 1);
        e.addProperty("errorMsg", message);
        return e;
    }

    /** A seat's hour as a spec id, the same for every call (seat and hour since the epoch). */
    static int specId(int seatId, long start) {
        return (int) ((start / 3600000L) % 1000000L) * 100 + seatId % 100;
    }

    /** Whether a seat's hour is in an order not closed or returned. */
    private boolean seatTaken(int specId) {
        for (JsonElement e : seed("seat_orders")) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "orderStatus") <= 3) {
                for (JsonElement s : o.getAsJsonArray("seatSpecList")) {
                    if (num(s.getAsJsonObject(), "id") == specId) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** The academy's seats, a week of dates, and each seat's hours (9:00 to 21:00) on the chosen date, taken or past ones invalid. */
    private JsonObject seatSpecs(int academyId, JsonObject bookingDate) {
        JsonObject a = byId(seed("academies"), "academy_id", academyId);
        JsonObject out = new JsonObject();
        if (a == null) {
            out.add("err", thriftError("该学院暂无模拟器"));
            return out;
        }
        JsonArray dates = new JsonArray();
        int chosen = 0;
        for (int d = 0; d < 7; d++) {
            JsonObject date = new JsonObject();
            date.addProperty("dateId", d + 1);
            date.addProperty("date", day(d));
            date.addProperty("day", new String[]{"日", "一", "二", "三", "四", "五", "六"}[dayOfWeek(d)]);
            dates.add(date);
            if (bookingDate != null && (num(bookingDate, "dateId") == d + 1 || day(d).equals(str(bookingDate, "date")))) {
                chosen = d;
            }
        }
        JsonArray seats = new JsonArray();
        for (int k = 1; k <= num(a, "seats"); k++) {
            JsonObject seat = new JsonObject();
            seat.addProperty("id", academyId * 10 + k);
            seat.addProperty("name", "模拟器" + k);
            seats.add(seat);
        }
        JsonArray timeLine = new JsonArray();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, chosen);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        for (int h = 9; h < 21; h++) {
            cal.set(Calendar.HOUR_OF_DAY, h);
            long start = cal.getTimeInMillis();
            JsonObject slot = new JsonObject();
            slot.addProperty("startTime", start);
            slot.addProperty("endTime", start + 3600000L);
            JsonArray specs = new JsonArray();
            for (JsonElement se : seats) {
                int seatId = num(se.getAsJsonObject(), "id");
                JsonObject spec = new JsonObject();
                spec.addProperty("id", specId(seatId, start));
                spec.addProperty("seatId", seatId);
                spec.addProperty("seatName", str(se.getAsJsonObject(), "name"));
                spec.addProperty("startTime", start);
                spec.addProperty("endTime", start + 3600000L);
                spec.addProperty("price", num(a, "seat_price"));
                spec.addProperty("status", start < System.currentTimeMillis() || seatTaken(specId(seatId, start)) ? 2 : 1);
                specs.add(spec);
            }
            slot.add("seatSpecList", specs);
            timeLine.add(slot);
        }
        out.add("dateList", dates);
        out.add("seatList", seats);
        out.add("timeLine", timeLine);
        return out;
    }

    private static int dayOfWeek(int offset) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DAY_OF_MONTH, offset);
        return cal.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /** Confirms (prices) or submits (keeps, unpaid) an order of seat hours; any hour taken meanwhile refuses it. */
    private JsonObject seatOrder(boolean submit, JsonObject p, JsonObject user) {
        JsonObject out = new JsonObject();
        JsonObject asked = submit && p.get("order").isJsonObject() ? p.getAsJsonObject("order") : null;
        JsonElement list = submit ? (asked == null ? null : asked.get("seatSpecList")) : p.get("seatSpecList");
        JsonArray specs = list != null && list.isJsonArray() ? list.getAsJsonArray() : null;
        int academyId = submit ? (asked == null ? 0 : num(asked, "courseId")) : num(p, "courseId");
        JsonObject a = byId(seed("academies"), "academy_id", academyId);
        if (user == null) {
            out.add("err", thriftError("请先登录"));
            return out;
        }
        if (a == null || specs == null || specs.size() == 0) {
            out.add("err", thriftError("请选择打位"));
            return out;
        }
        int price = 0;
        for (JsonElement e : specs) {
            if (seatTaken(num(e.getAsJsonObject(), "id")) || num(e.getAsJsonObject(), "startTime") == 0) {
                out.add("err", thriftError("所选时段已被预订，请重新选择"));
                return out;
            }
            price += num(a, "seat_price");
        }
        JsonObject o = new JsonObject();
        o.addProperty("courseId", academyId);
        o.addProperty("courseTitle", str(a, "academy_name"));
        o.addProperty("courseAddress", str(a, "address"));
        o.addProperty("courseIcon", "");
        o.addProperty("price", price);
        o.addProperty("linkMan", asked != null && str(asked, "linkMan") != null ? str(asked, "linkMan") : str(user, "member_name"));
        o.addProperty("linkPhone", asked != null && str(asked, "linkPhone") != null ? str(asked, "linkPhone") : str(user, "phone_num"));
        o.add("seatSpecList", specs);
        if (submit) {
            int id = ids.incrementAndGet();
            o.addProperty("orderId", id);
            o.addProperty("order_id", id);
            o.addProperty("orderNo", "VC" + id);
            o.addProperty("orderTime", System.currentTimeMillis());
            o.addProperty("orderStatus", 1);
            o.addProperty("order_state", 1);
            o.addProperty("memberId", memberId(user));
            o.addProperty("member_id", memberId(user));
            o.addProperty("area", "virtual_course");
            seed("seat_orders").add(o);
            server.addOrder(o);
        }
        out.add("order", o);
        return out;
    }

    private JsonObject seatOrderOf(int orderId, JsonObject user) {
        JsonObject o = byId(seed("seat_orders"), "orderId", orderId);
        return o != null && user != null && num(o, "memberId") == memberId(user) ? o : null;
    }

    /** Cancels an unpaid order, or returns a paid one to the balance. */
    private boolean cancelSeats(JsonObject o, JsonObject user) {
        int status = num(o, "orderStatus");
        if (status == 1) {
            o.addProperty("orderStatus", 4);
        } else if (status == 2) {
            server.charge(user, -num(o, "price") / 100.0, "模拟器订单退款 " + num(o, "orderId"));
            o.addProperty("orderStatus", 5);
        } else {
            return false;
        }
        o.addProperty("order_state", num(o, "orderStatus"));
        return true;
    }

    /** Pays a seat order from the balance (paid: waiting to play), or hands a channel its order text (unpaid). */
    private JsonObject seatPay(Map<String, String> params, JsonObject user) {
        JsonObject o = seatOrderOf(num(params, "order_id"), user);
        if (o == null || num(o, "orderStatus") != 1) {
            return error("300004", "订单不存在或已支付");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("tran_id", num(o, "orderId"));
        int account = num(params, "use_account");
        if (account == 1 || account == 3) {
            if (!server.charge(user, num(o, "price") / 100.0, "模拟器订单 " + num(o, "orderId"))) {
                return error("300007", "余额不足");
            }
            o.addProperty("orderStatus", 2);
            o.addProperty("order_state", 2);
        } else {
            answer.addProperty("pay_xml", "channel=" + params.getOrDefault("pay_channel", "") + "&order_id=" + num(o, "orderId")
                    + "&total_fee=" + num(o, "price"));
        }
        return success(answer);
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
        v.addProperty("class_status", joined(pc).size() >= num(pc, "person_limit") ? 2 : 0);   // 0 open to join, 2 full
        JsonObject c = coach(num(pc, "coach_id"));
        v.addProperty("distance", c == null ? 0 : c.get("distance").getAsDouble());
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

    /** Whether the clock hour of a date lies outside the coach's time set (its flags run from 7:00; no set leaves every hour in, and so does his opening the hour that day). */
    private boolean outsideTimeSet(int coachId, String date, int hour) {
        JsonObject timeSet = byId(seed("time_sets"), "coach_id", coachId);
        JsonArray set = timeSet == null ? null : timeSet.getAsJsonArray("time_set");
        for (JsonElement e : seed("opened")) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "coach_id") == coachId && date.equals(str(o, "teaching_date")) && slot(str(o, "teaching_time")) == hour - 7) {
                return false;
            }
        }
        return set != null && hour - 7 < set.size() && set.get(hour - 7).getAsInt() == 0;
    }

    /** The next two weeks by date: 16 hours from 7:00, 0 open, 1 taken or outside the coach's time set. */
    private JsonObject timetable(int coachId) {
        JsonObject days = new JsonObject();
        for (int d = 0; d < 14; d++) {
            JsonArray hours = new JsonArray();
            for (int h = 0; h < 16; h++) {
                hours.add(outsideTimeSet(coachId, day(d), h + 7) || taken(coachId, day(d), (h + 7) + ":00") ? 1 : 0);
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
            if (!String.valueOf(str(o, "teaching_date")).isEmpty() && !o.has("public_class_id")) {
                // a lesson booked at a time holds its first period at that time
                JsonObject r = new JsonObject();
                r.addProperty("reservation_id", ids.incrementAndGet());
                r.addProperty("class_id", num(o, "order_id"));
                r.addProperty("coach_id", num(o, "coach_id"));
                r.addProperty("member_id", num(o, "member_id"));
                r.addProperty("teaching_date", str(o, "teaching_date"));
                r.addProperty("teaching_time", str(o, "teaching_time"));
                r.addProperty("reservation_status", 1);
                seed("reservations").add(r);
            }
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
            if (user != null && num(o, "member_id") == memberId(user) && num(o, "order_state") == TEACHING && !o.has("public_class_id")
                    && (coachId <= 0 || num(o, "coach_id") == coachId)) {
                out.add(orderView(o));
            }
        }
        return out;
    }
}
