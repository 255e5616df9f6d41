package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the account area (users, profiles, wallet, coupons, settings, search, share); seed rows in account-data.json beside it.
 */

import cn.com.valralia.tf.sendgolfbag.GolfBagOrderDetailListBean;
import cn.com.valralia.tf.sendgolfbag.GolfBagOrderType;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class AccountAnswers extends Answers {

    // Error codes 100002-100007 make the app log out or log in again (BaseConnectionTask); the
    // errors of this area that the app shows as they are use codes outside that range.

    AccountAnswers(StandInServer server) {
        super(server, "account-data.json");
    }

    @Override
    JsonObject json(String mode, Map<String, String> params, JsonObject user) throws Exception {
        // Any mode not listed falls to the default and returns null.
        switch (mode) {
            case "user_regist":
                return regist(params);
            case "password_modify":
                // The login check has to come first, because passwordOk reads the user object. The
                // new password is stored exactly as sent, so after a change the kept value is the
                // app's hash, and passwordOk then matches it through the plain equals branch.
                if (user == null) {
                    return error("100003", "请先登录");
                }
                if (!passwordOk(user, params.get("old_password"))) {
                    return error("100013", "原密码错误");
                }
                user.addProperty("password", params.get("new_password"));
                return success(flag(true));
            case "password_get_back": {
                // This call needs no session. The account is looked up before the code is checked,
                // so an unknown phone always gets 100002 whatever code was sent.
                JsonObject who = server.findUser(params.get("phone_num"));
                if (who == null) {
                    return error("100002", "账号不存在");
                }
                if (!server.takeCode(params.get("phone_num"), params.get("validate_code"))) {
                    return error("100011", "验证码错误");
                }
                who.addProperty("password", params.get("new_password"));
                return success(flag(true));
            }
            case "user_switch_info": {
                if (user == null) {
                    return error("100003", "请先登录");
                }
                // The copy keeps the two privilege fields out of the stored switches. Those fields
                // are read fresh from MessageAnswers on every call.
                JsonObject s = switches(user).deepCopy();   // who may see and who may message me, as member_privilege_edit keeps them
                s.addProperty("highInfoPrivilege", server.area(MessageAnswers.class).privilege(memberId(user), 2));
                s.addProperty("msgPrivilege", server.area(MessageAnswers.class).privilege(memberId(user), 1));
                return success(s);
            }
            case "user_edit_switch":
                if (user == null) {
                    return error("100003", "请先登录");
                }
                // Only keys that were sent with a non-empty value change; the rest keep their
                // stored values. switch_yaoball_notify is not among the defaults made by
                // switches(), so it is absent until the user sets it.
                for (String key : new String[]{"switch_no_disturbing", "switch_member_follow", "switch_member_message",
                        "switch_topic_praise", "switch_topic_comment", "switch_yaoball_notify"}) {
                    if (params.get(key) != null && !params.get(key).isEmpty()) {
                        switches(user).addProperty(key, num(params, key));
                    }
                }
                return success(null);
            case "user_detail":
                return userDetail(params, user);
            case "user_edit_info":
                return editInfo(params, user);
            case "user_edit_industry": {
                JsonObject list = new JsonObject();
                // The industries are wrapped under data_list here, while user_tag_all below
                // returns the tags seed bare.
                list.add("data_list", seed("industries"));
                return success(list);
            }
            case "user_tag_all":
                return success(seed("tags"));
            case "user_edit_album":
                return editAlbum(params, user);
            case "account_consume_list":
                return consumeList(params, user);
            case "user_transfer_account":
                return transfer(params, user);
            case "deposit_recharge_unionpay":
                return recharge(params, user);
            case "end_transaction_unionpay":
                // the pay channel never reports a payment here: the recharge stays unpaid
                return user == null ? error("100003", "请先登录") : success(flag(false));
            case "redpacket_list":
                return redpackets(user);
            case "redpacket_detail":
                return redpacket(user, params.get("redpacket_id"));
            case "coupon_list":
            // Both modes share one handler. Only coupon_list_status is expected to carry the price
            // parameter, which turns on the use_status mark.
            case "coupon_list_status":
                return coupons(params, user);
            case "coupon_add":
                return couponAdd(params, user);
            case "order_list":
                return orderList(params, user);
            case "person_order_manager":
                return newlyOrders(params, user);
            default:
                return null;
        }
    }

    @Override
    Object thrift(String name, java.lang.reflect.Method method, Object[] args, JsonObject params, JsonObject user) throws Exception {
        // name has the form "Service.method".
        if ("SendGolfBagService.getGolfBagOrderList".equals(name)) {
            return golfBagOrders(user, method);
        }
        // Share lists from any other source fall through to the search check and then get PASS.
        if ("GolfToolsService.getShareList".equals(name) && "SHARE_PERSON_CENTER".equals(str(params, "shareFrom"))) {
            return toThrift(personShare(server.userById(num(params, "relateId"))), method);
        }
        if (!"IServices.searchAll".equals(name)) {
            return PASS;
        }
        JsonObject bean = params.getAsJsonObject("searchBean");
        return toThrift(searchAll(str(bean, "keyword"), num(bean, "searchType")), method);
    }

    /**
     * Everything the areas keep whose name holds the keyword, by kind (searchType 0: all kinds,
     * a few of each; else that kind alone: 1 courses, 2 goods, 3 topics, 4 members, 5 news, 6 coaches,
     * 7 combos (travel packages), 8 circles, 9 questions, 10 membership cards).
     */
    private JsonObject searchAll(String keyword, int type) {
        // A null keyword becomes "", and every contains("") is true. So an empty search lists
        // every course, good, coach, circle, topic, article, combo and card. Members are the
        // exception: they require a non-empty key.
        String key = keyword == null ? "" : keyword.trim();
        // With searchType 0 each kind shows up to 3 rows; a single kind shows up to 50. If 5 goods
        // match with type 0, 3 are returned and isMoreMap "2" becomes 1.
        int most = type == 0 ? 3 : 50;
        JsonObject answer = new JsonObject();
        JsonObject more = new JsonObject();
        JsonArray courses = new JsonArray();
        JsonArray clubs = server.data().has("clubs") ? server.data().getAsJsonArray("clubs") : new JsonArray();
        for (JsonElement e : clubs) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "club_name").contains(key)) {
                JsonObject r = new JsonObject();
                r.add("courseId", c.get("club_id"));
                r.add("courseName", c.get("club_name"));
                r.add("courseShortName", c.get("short_name"));
                // num gives an int, so the division drops the fen. A min_price of 12850 shows as
                // "¥128".
                r.addProperty("priceContent", "¥" + num(c, "min_price") / 100);
                courses.add(r);
            }
        }
        JsonArray goods = new JsonArray();
        for (JsonElement e : server.area(ShopAnswers.class).seed("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (str(g, "commodity_name").contains(key)) {
                JsonObject r = new JsonObject();
                r.add("commodityId", g.get("commodity_id"));
                r.add("commodityName", g.get("commodity_name"));
                r.add("photoImage", g.get("photo_image"));
                r.addProperty("priceContent", "¥" + num(g, "selling_price") / 100);
                goods.add(r);
            }
        }
        JsonArray members = new JsonArray();
        CircleAnswers circles = server.area(CircleAnswers.class);
        for (JsonElement e : server.users()) {
            JsonObject u = e.getAsJsonObject();
            // A member matches when the nick name contains the key, or when the key equals the
            // whole phone number. Part of a phone number finds nobody.
            if (!key.isEmpty() && (String.valueOf(str(u, "nick_name")).contains(key) || key.equals(str(u, "phone_num")))) {
                JsonObject r = new JsonObject();
                r.add("memberId", u.get("member_id"));
                r.add("displayName", u.get("nick_name"));
                r.add("user", circles.tfUser(memberId(u)));
                members.add(r);
            }
        }
        JsonArray coaches = new JsonArray();
        for (JsonElement e : server.data().has("coaches") ? server.data().getAsJsonArray("coaches") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "coach_name").contains(key)) {
                JsonObject r = new JsonObject();
                r.add("coachId", c.get("coach_id"));
                r.add("nickName", c.get("coach_name"));
                r.add("academyName", c.get("academy_name"));
                coaches.add(r);
            }
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : circles.seed("circles")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "circleName").contains(key) || str(c, "introduce").contains(key)) {
                JsonObject r = new JsonObject();
                r.add("cicrleId", c.get("circleId"));
                r.add("cicrleName", c.get("circleName"));
                r.add("cicrlePic", c.get("circleImage"));
                r.add("cicrleDesc", c.get("introduce"));
                // The member count is sent as a string: the size of the circle's members array.
                r.addProperty("cicrlePersonNum", String.valueOf(c.getAsJsonArray("members").size()));
                found.add(r);
            }
        }
        JsonArray topics = new JsonArray();
        JsonArray questions = new JsonArray();
        TopicAnswers topicArea = server.area(TopicAnswers.class);
        for (JsonElement e : topicArea.seed("topics")) {
            JsonObject t = e.getAsJsonObject();
            // Rows marked deleted are skipped. A match whose question is empty goes to topicList,
            // and one that has a question goes to topicQuestionList.
            if (!t.has("deleted") && (str(t, "topic_content").contains(key) || str(t, "question").contains(key))) {
                JsonObject head = topicArea.userHead(num(t, "member_id"));
                JsonObject r = new JsonObject();
                r.add("topicId", t.get("topic_id"));
                r.add("topicType", t.get("topic_type"));
                r.add("topicContent", t.get("topic_content"));
                r.add("question", t.get("question"));
                r.add("topicTime", t.get("topic_time"));
                r.add("topicPictures", t.get("topic_pictures"));
                r.add("displayName", head.get("display_name"));
                r.add("headImage", head.get("head_image"));
                r.add("user", circles.tfUser(num(t, "member_id")));
                (str(t, "question").isEmpty() ? topics : questions).add(r);
            }
        }
        JsonArray news = new JsonArray();
        for (JsonObject a : server.area(NewsAnswers.class).articles()) {
            if (str(a, "title").contains(key)) {
                JsonObject r = new JsonObject();
                r.add("id", a.get("id"));
                // Article type 3 becomes 1 and type 2 stays 2. Every other type becomes 0.
                r.addProperty("type", num(a, "type") == 3 ? 1 : num(a, "type") == 2 ? 2 : 0);   // as the news search gives it
                r.add("linkTitle", a.get("title"));
                r.add("accountName", a.get("author"));
                r.add("createdAt", a.get("time"));
                r.add("categoryName", a.get("category"));
                news.add(r);
            }
        }
        JsonArray combos = new JsonArray();
        for (JsonElement e : server.area(TravelAnswers.class).seed("packages")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "packageName").contains(key) || str(c, "packageDesc").contains(key)) {
                JsonObject r = new JsonObject();
                r.add("comboId", c.get("packageId"));
                r.add("comboName", c.get("packageName"));
                r.add("comboDesc", c.get("packageDesc"));
                combos.add(r);
            }
        }
        JsonArray cards = new JsonArray();
        MembershipAnswers membership = server.area(MembershipAnswers.class);
        for (JsonElement e : membership.seed("listings")) {
            JsonObject card = membership.card(e.getAsJsonObject());
            // card() is built for every listing, but only rows whose state is PUBLISHED can match.
            if (num(e.getAsJsonObject(), "state") == MembershipAnswers.PUBLISHED && str(card, "clubNameWithMembership").contains(key)) {
                cards.add(card);
            }
        }
        // Each entry holds the searchType, the answer key and the rows. The order of the table
        // sets the order of the keys in the answer. isMoreMap is keyed by the searchType written
        // as a string.
        Object[][] kinds = {{1, "courseList", courses}, {2, "commodityList", goods}, {4, "memberList", members},
                {6, "coachList", coaches}, {8, "cicrleList", found}, {3, "topicList", topics}, {9, "topicQuestionList", questions},
                {5, "headLineList", news}, {7, "comboList", combos}, {10, "membershipCardList", cards}};
        for (Object[] kind : kinds) {
            JsonArray all = (JsonArray) kind[2];
            if (type == 0 || type == (int) kind[0]) {
                // Only the first page is sent. The more flag is 1 when more rows matched than were
                // shown.
                answer.add((String) kind[1], page(all, 1, most));
                more.addProperty(String.valueOf(kind[0]), all.size() > most ? 1 : 0);
            }
        }
        answer.add("isMoreMap", more);
        return answer;
    }

    // ---- wallet ----

    /** The user's balance history (what server.charge noted), newest first, in fen as the app reads it. */
    private JsonObject consumeList(Map<String, String> params, JsonObject user) {
        if (user == null) {
            return error("100003", "请先登录");
        }
        // Each balance row keeps amount and balance as yuan doubles. Walking backwards gives
        // newest first, and tran_id is the row's place plus 1, so an id stays fixed while rows are
        // only appended.
        JsonArray rows = list(user, "consume");
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("tran_id", i + 1);
            c.add("tran_time", row.get("time"));
            // Yuan become rounded fen: an amount of -12.5 gives -1250. tran_type is 1 for an
            // amount of zero or more and 2 for a negative one.
            c.addProperty("tran_amount", Math.round(row.get("amount").getAsDouble() * 100));
            c.addProperty("curr_balance", Math.round(row.get("balance").getAsDouble() * 100));
            c.addProperty("tran_type", row.get("amount").getAsDouble() >= 0 ? 1 : 2);
            c.add("tran_name", row.get("what"));
            c.add("description", row.get("what"));
            out.add(c);
        }
        return success(page(out, num(params, "page_no"), num(params, "page_size")));
    }

    /** Moves fen from the user's balance to a friend's (by member id or phone), checking the login password. */
    private JsonObject transfer(Map<String, String> params, JsonObject user) {
        if (user == null) {
            return error("100003", "请先登录");
        }
        // A positive dest_member_id wins, and phone_num is only used when it is missing or zero.
        JsonObject to = num(params, "dest_member_id") > 0 ? server.userById(num(params, "dest_member_id")) : server.findUser(params.get("phone_num"));
        // tran_amount arrives in fen: 1050 becomes 10.5 yuan.
        double yuan = num(params, "tran_amount") / 100.0;
        // This is a reference check, so sending to oneself is refused only because the lookup
        // returns the same stored user object.
        if (to == null || to == user) {
            return error("100014", "收款人不存在");
        }
        if (!passwordOk(user, params.get("password"))) {
            return error("100013", "密码错误");
        }
        // A zero or negative amount is refused before charge is called. If charge answers false,
        // nothing is credited. The receiver is charged only after the sender's debit succeeds, and
        // is charged the negated amount.
        if (yuan <= 0 || !server.charge(user, yuan, "转账给" + str(to, "nick_name"))) {
            return error("100015", "余额不足");
        }
        server.charge(to, -yuan, str(user, "nick_name") + "转账");
        return success(null);
    }

    /** A recharge through a pay channel: kept as unpaid until the channel reports it, which it never does here. */
    private JsonObject recharge(Map<String, String> params, JsonObject user) {
        if (user == null) {
            return error("100003", "请先登录");
        }
        JsonObject tran = new JsonObject();
        // The seed list of recharges is shared by all users and grows at the add below. So ids run
        // 900001, 900002 and so on across every user.
        tran.addProperty("tran_id", 900000 + seed("recharges").size() + 1);
        tran.addProperty("member_id", memberId(user));
        tran.addProperty("money", params.get("money"));
        tran.addProperty("pay_channel", params.get("pay_channel"));
        tran.addProperty("paid", false);
        seed("recharges").add(tran);
        JsonObject data = new JsonObject();
        data.add("tran_id", tran.get("tran_id"));
        // Both fields are sent empty or false because the payment is never completed here; flag is
        // the string "false".
        data.addProperty("pay_xml", "");
        data.addProperty("flag", "false");
        return success(data);
    }

    private JsonObject redpackets(JsonObject user) {
        if (user == null) {
            return error("100003", "请先登录");
        }
        // On the first call, copies of the seed rows for this member are stored on the user, dated
        // from today; later calls reuse those copies. A member with no seed rows gets no list, so
        // the seed is scanned again on each call.
        if (!user.has("redpackets")) {
            // the seed's red packets of this member, valid from today for their days
            for (JsonElement e : seed("redpackets")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                if (num(r, "member_id") == memberId(user)) {
                    long now = System.currentTimeMillis();
                    r.addProperty("begin_date", day(now));
                    // The L keeps the product a long. For 30 days, 30 × 86400000 = 2592000000,
                    // which is past the int range.
                    r.addProperty("expire_date", day(now + num(r, "days") * 86400000L));
                    r.addProperty("share_url", server.getBaseUrl() + "share/redpacket/" + str(r, "redpacket_id"));
                    r.add("used_list", new JsonArray());
                    r.remove("days");
                    list(user, "redpackets").add(r);
                }
            }
        }
        JsonArray list = new JsonArray();
        int used = 0;
        for (JsonElement e : list(user, "redpackets")) {
            // The row is copied so that removing used_list changes only the answer.
            // total_used_amount sums used_amount over all of the user's packets.
            JsonObject r = e.getAsJsonObject().deepCopy();
            used += num(r, "used_amount");
            r.addProperty("used_quantity", r.getAsJsonArray("used_list").size());
            r.remove("used_list");
            list.add(r);
        }
        JsonObject data = new JsonObject();
        data.addProperty("total_used_amount", used);
        data.add("redpacket_list", list);
        return success(data);
    }

    private JsonObject redpacket(JsonObject user, String id) {
        // A missing session is not an error here: a null user, or an id that is not among the
        // packets already stored by redpacket_list, gives 100016. Unlike the list, the detail
        // keeps used_list.
        for (JsonElement e : user == null ? new JsonArray() : list(user, "redpackets")) {
            if (e.getAsJsonObject().get("redpacket_id").getAsString().equals(id)) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                r.addProperty("used_quantity", r.getAsJsonArray("used_list").size());
                return success(r);
            }
        }
        return error("100016", "红包不存在");
    }

    /** The user's coupons of a status (1: usable, 2: used, 3: expired; 0 or none: all). */
    private JsonObject coupons(Map<String, String> params, JsonObject user) {
        if (user == null) {
            return error("100003", "请先登录");
        }
        int status = num(params, "coupon_status");
        JsonArray out = new JsonArray();
        for (JsonElement e : list(user, "coupons")) {
            if (status <= 0 || num(e.getAsJsonObject(), "coupon_status") == status) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                if (params.containsKey("price")) {   // an order's choice (coupon_list_status): usable when the order reaches its floor
                    // A price of 200 against a limit_amount of 300 gives use_status 0. Equal
                    // values give 1.
                    c.addProperty("use_status", num(params, "price") >= num(c, "limit_amount") ? 1 : 0);
                }
                out.add(c);
            }
        }
        return success(page(out, num(params, "page_no"), num(params, "page_size")));
    }

    /** Redeems a coupon code of the seed list once per user. */
    private JsonObject couponAdd(Map<String, String> params, JsonObject user) {
        if (user == null) {
            return error("100003", "请先登录");
        }
        String code = params.get("coupon_code");
        // Codes are compared ignoring case, so "ab12" counts as already redeemed after "AB12". A
        // null code never matches and ends at 100018.
        for (JsonElement e : list(user, "coupons")) {
            if (code != null && code.equalsIgnoreCase(str(e.getAsJsonObject(), "coupon_code"))) {
                return error("100017", "该兑换码已使用");
            }
        }
        for (JsonElement e : seed("coupon_codes")) {
            JsonObject seedRow = e.getAsJsonObject();
            if (code != null && code.equalsIgnoreCase(str(seedRow, "coupon_code"))) {
                // The seed row is copied so the code stays redeemable by other users. The shared
                // issued list makes coupon ids unique across all users, starting at 700001.
                JsonObject coupon = seedRow.deepCopy();
                long now = System.currentTimeMillis();
                coupon.addProperty("coupon_id", 700000 + seed("issued").size() + 1);
                seed("issued").add(coupon.get("coupon_id"));
                coupon.addProperty("tran_time", day(now));
                coupon.addProperty("expire_time", day(now + num(seedRow, "days") * 86400000L));
                coupon.addProperty("coupon_status", 1);
                coupon.remove("days");
                list(user, "coupons").add(coupon);
                return success(coupon);
            }
        }
        return error("100018", "兑换码无效");
    }

    // ---- orders ----

    /** The user's tee-time orders (order_state 0: all), newest first, with their counts by state. */
    private JsonObject orderList(Map<String, String> params, JsonObject user) {
        if (user == null) {
            return error("100003", "请先登录");
        }
        int state = num(params, "order_state");
        JsonArray mine = new JsonArray();
        java.util.TreeMap<Integer, Integer> counts = new java.util.TreeMap<>();
        // server.orders() holds the orders of every area, oldest first. The counts cover every
        // state of the user's teetime orders before the order_state filter, so total_list does not
        // depend on which state was asked for. TreeMap sends the states in ascending order.
        java.util.List<JsonObject> all = server.orders();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i);
            if (num(o, "member_id") != memberId(user) || o.has("deleted") || !"teetime".equals(str(o, "area"))) {
                continue;
            }
            counts.merge(num(o, "order_state"), 1, Integer::sum);
            if (state <= 0 || num(o, "order_state") == state) {
                mine.add(o);
            }
        }
        JsonArray totals = new JsonArray();
        for (Map.Entry<Integer, Integer> c : counts.entrySet()) {
            JsonObject t = new JsonObject();
            t.addProperty("order_state", c.getKey());
            t.addProperty("order_count", c.getValue());
            totals.add(t);
        }
        JsonObject data = new JsonObject();
        data.add("data_list", page(mine, num(params, "page_no"), num(params, "page_size")));
        data.add("total_list", totals);
        return success(data);
    }

    /** The kind of row the recent-orders list parses an area's order as (0: none it shows). */
    private static int rowType(String area) {
        switch (String.valueOf(area)) {
            case "shop":
                return 1;
            case "coach":
                return 2;
            case "teetime":
            case "travel":
                return 3;
            case "virtual_course":
                return 4;
            case "membership":
                return 8;
            default:
                return 0;
        }
    }

    /**
     * The user's recent orders of every area, newest first, each as {type, data}; max_order_id is
     * the cursor of the next page (the place in the list of all orders of the last one given).
     */
    private JsonObject newlyOrders(Map<String, String> params, JsonObject user) {
        if (user == null) {
            return error("100003", "请先登录");
        }
        // The page size defaults to 12 when pageSize is missing or not positive.
        int size = num(params, "pageSize") > 0 ? num(params, "pageSize") : 12;
        int from = num(params, "max_order_id");
        java.util.List<JsonObject> all = server.orders();
        JsonArray rows = new JsonArray();
        int cursor = 0;
        // max_order_id is the index plus 1 of the last order given, so the next page starts two
        // below it, at the order just before. With 20 orders and no cursor, the walk starts at
        // index 19; if the last order taken sits at index 7, the answer carries 8 and the next
        // call starts at 6. When nothing matches, the cursor comes back as 0, and a following call
        // treats that as a first page.
        for (int i = (from > 0 ? from : all.size() + 1) - 2; i >= 0 && rows.size() < size; i--) {
            JsonObject o = all.get(i);
            int type = rowType(str(o, "area"));
            if (num(o, "member_id") == memberId(user) && !o.has("deleted") && type > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("type", type);
                row.add("data", o);
                rows.add(row);
                cursor = i + 1;
            }
        }
        JsonObject data = new JsonObject();
        data.add("data_list", rows);
        data.addProperty("max_order_id", cursor);
        JsonObject answer = success(data);
        answer.addProperty("errorcode", 0); // the list reads it as a number
        return answer;
    }

    /** The user's golf bag orders among all orders (area "golfbag") and how many wait for payment. */
    private Object golfBagOrders(JsonObject user, java.lang.reflect.Method method) throws Exception {
        JsonArray list = new JsonArray();
        int waitPay = 0;
        for (JsonObject o : server.orders()) {
            // This walk runs oldest first, unlike the other order lists. Orders in state 6 are
            // counted as waiting for payment.
            if ("golfbag".equals(str(o, "area")) && num(o, "member_id") == memberId(user) && !o.has("deleted")) {
                list.add(o);
                waitPay += num(o, "order_state") == 6 ? 1 : 0;
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("golfBagOrderDetailBeanList", list);
        // The count map is keyed by GolfBagOrderType, so it is set on the built bean after
        // conversion instead of going through the JSON.
        GolfBagOrderDetailListBean bean = (GolfBagOrderDetailListBean) toThrift(answer, method);
        java.util.Map<GolfBagOrderType, Integer> counts = new java.util.HashMap<>();
        counts.put(GolfBagOrderType.ALL_ORDER, list.size());
        counts.put(GolfBagOrderType.WAIT_PAY, waitPay);
        bean.setOrderStatusCountMap(counts);
        return bean;
    }

    private static String day(long millis) {
        // A new formatter is made on each call and uses the device's default time zone.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(millis));
    }

    /** The user's notification and privacy switches (all on at first). */
    private static JsonObject switches(JsonObject user) {
        // The defaults are stored on the user at first read, so later edits through
        // user_edit_switch persist. No-disturbing starts off (0) and the four others start on (1).
        if (!user.has("switches")) {
            JsonObject s = new JsonObject();
            for (String key : new String[]{"switch_member_follow", "switch_member_message", "switch_topic_praise", "switch_topic_comment"}) {
                s.addProperty(key, 1);
            }
            s.addProperty("switch_no_disturbing", 0);
            user.add("switches", s);
        }
        return user.getAsJsonObject("switches");
    }

    /** The user asked for (member_id), else the session's, as the profile screens read it. */
    private JsonObject userDetail(Map<String, String> params, JsonObject user) {
        // A positive member_id selects that member; otherwise the session user is used. Without
        // either, the answer is 100002.
        JsonObject who = num(params, "member_id") > 0 ? server.userById(num(params, "member_id")) : user;
        if (who == null) {
            return error("100002", "用户不存在");
        }
        // The copy keeps the stored user's password and balance history while leaving both out of
        // the answer.
        JsonObject detail = who.deepCopy();
        detail.remove("password");
        detail.remove("consume");
        if (!detail.has("display_name")) {
            detail.add("display_name", who.get("nick_name"));
        }
        // The nested user is copied before yaoBall, ccActivity and the VIP rows are added, so it
        // lacks them.
        detail.add("user", detail.deepCopy());   // the head data (UserHeadData) the profile's header reads
        detail.add("yaoBall", yaoBall(num(who, "member_id")));
        detail.add("ccActivity", ccActivity(num(who, "member_id")));
        JsonObject vip = server.area(LiveAnswers.class).vipInfo(num(who, "member_id"));   // the VIP information steps' rows
        detail.add("memberWorkExperience", vip.get("memberWorkExperience"));
        detail.add("memberEducation", vip.get("memberEducation"));
        detail.addProperty("whether_have_playback", server.area(LiveAnswers.class).hasReplays(num(who, "member_id")));
        // Fields that were never set are sent as "". home_twon is filled by editInfo from
        // home_town.
        for (String key : new String[]{"personal_tag", "industry", "signature", "location", "home_twon", "photo_image"}) {
            if (!detail.has(key)) {
                detail.addProperty(key, "");
            }
        }
        if (!detail.has("image_list")) {
            detail.add("image_list", new JsonArray());
        }
        // is_followed comes from the viewer towards the member shown. The two counts come from the
        // follow relation seen in each direction.
        detail.addProperty("is_followed", server.area(MessageAnswers.class).state(memberId(user), memberId(who)));
        detail.addProperty("followed_count", server.area(MessageAnswers.class).count("follow", memberId(who), false));
        detail.addProperty("following_count", server.area(MessageAnswers.class).count("follow", memberId(who), true));
        return success(detail);
    }

    /** A member's page as its share data: to a friend, a circle or a topic in the app, to WeChat, Weibo, or its link. */
    private JsonObject personShare(JsonObject who) {
        JsonObject out = new JsonObject();
        JsonArray list = new JsonArray();
        JsonObject mini = new JsonObject();
        if (who != null) {
            String link = server.getBaseUrl() + "share/user/" + num(who, "member_id");
            // The share text is the signature, or the nick name when the signature is null or
            // empty.
            String text = str(who, "signature") == null || str(who, "signature").isEmpty() ? str(who, "nick_name") : str(who, "signature");
            for (String type : SHARE_WAYS) {
                JsonObject b = new JsonObject();
                b.addProperty("title", str(who, "nick_name") + "的个人主页");
                b.addProperty("content", text);
                b.addProperty("link", link);
                b.addProperty("pic", str(who, "head_image"));
                b.addProperty("shareType", type);
                b.add("shareObjId", who.get("member_id"));
                // Every APP_ way except APP_FRIEND also carries a toolDetail card.
                if (type.startsWith("APP_") && !type.equals("APP_FRIEND")) {
                    // a topic's card of the page
                    JsonObject card = new JsonObject();
                    card.addProperty("content", text);
                    card.addProperty("link", link);
                    card.addProperty("pic", str(who, "head_image"));
                    card.addProperty("mediaType", "PICTURE");
                    b.add("toolDetail", card);
                }
                list.add(b);
            }
            mini.addProperty("webpageUrl", link);
            mini.addProperty("title", str(who, "nick_name") + "的个人主页");
            // the pictures a WeChat share draws: the page's picture, and its code with the member's head ("code&head")
            String head = str(who, "head_image") == null ? "" : str(who, "head_image");
            mini.addProperty("hdImageData", head);
            mini.addProperty("wxMinDescriptionImage", server.getBaseUrl() + "images/code/" + num(who, "member_id") + ".png&" + head);
            mini.addProperty("path", "");
        }
        out.add("shareList", list);
        out.add("wxMiniShareInfo", mini);
        return out;
    }

    /** The user's latest date of the date area (UserYaoBallBean: content is its tee time and course); yaoId 0 for none. */
    private JsonObject yaoBall(int member) {
        JsonObject b = new JsonObject();
        b.addProperty("yaoId", 0);
        // Each match overwrites the previous one, so "latest" means the last matching row in seed
        // order. Rows marked deleted are skipped.
        for (JsonElement e : server.area(DateGolfAnswers.class).seed("dates")) {
            JsonObject d = e.getAsJsonObject();
            if (num(d, "memberid") == member && !d.has("deleted")) {
                b.addProperty("yaoId", num(d, "yaoid"));
                b.addProperty("title", str(d, "content"));
                b.addProperty("status", String.valueOf(DateGolfAnswers.state(d)));
                b.add("content", strings(str(d, "teeTime"), str(d, "courseName")));
            }
        }
        return b;
    }

    /** The latest circle activity the user started (UserCCActivityBean: content is its time, place and sign-ups); activityId 0 for none. */
    private JsonObject ccActivity(int member) {
        JsonObject b = new JsonObject();
        b.addProperty("activityId", 0);
        for (JsonElement e : server.area(CircleAnswers.class).seed("activities")) {
            JsonObject a = e.getAsJsonObject();
            // As with dates, the last matching activity in seed order wins.
            if (num(a, "creatorId") == member) {
                b.addProperty("activityId", num(a, "activityId"));
                b.addProperty("activityPic", str(a, "activityPicture"));
                b.addProperty("activityStatus", String.valueOf(num(a, "activityStatus")));
                b.addProperty("activityTitle", str(a, "activityTitle"));
                // The sign-up figure reads applies/memberCount: 3 applies out of 8 gives "3/8".
                b.add("content", strings(str(a, "startTime"), str(a, "location"), a.getAsJsonArray("applies").size() + "/" + num(a, "memberCount")));
            }
        }
        return b;
    }

    private static JsonArray strings(String... values) {
        JsonArray list = new JsonArray();
        for (String v : values) {
            list.add(v);
        }
        return list;
    }

    /** Keeps the profile fields the app sent; an image sent becomes an address of the stand-in. */
    private JsonObject editInfo(Map<String, String> params, JsonObject user) {
        if (user == null) {
            return error("100003", "请先登录");
        }
        // Any key that is present is stored, even an empty string; absent keys keep their old
        // values.
        for (String key : new String[]{"nick_name", "member_name", "industry", "personal_tag", "signature", "location",
                "birthday", "home_town", "golfPlayYear", "handicap", "gender", "introduction"}) {
            String value = params.get(key);
            if (value != null) {
                user.addProperty(key, value);
            }
        }
        // home_town is also copied to home_twon and nick_name to display_name, because userDetail
        // reads those two keys.
        if (params.containsKey("home_town")) {
            user.addProperty("home_twon", params.get("home_town"));
        }
        if (params.containsKey("nick_name")) {
            user.addProperty("display_name", params.get("nick_name"));
        }
        for (String key : new String[]{"head_image", "photo_image"}) {
            // The picture arrives under key plus "_data". Only an address is stored, never the
            // data itself.
            String image = params.get(key + "_data");
            if (image != null && !image.isEmpty()) {
                user.addProperty(key, image(user, key, image));
            }
        }
        // The edited user is sent back without its password and balance history; the stored object
        // keeps both.
        JsonObject login = user.deepCopy();
        login.remove("password");
        login.remove("consume");
        return success(login);
    }

    /** Adds (image_data) or deletes (image_delete, an address) a picture of the user's album. */
    private JsonObject editAlbum(Map<String, String> params, JsonObject user) {
        if (user == null) {
            return error("100003", "请先登录");
        }
        JsonArray album = list(user, "image_list");
        JsonObject answer = new JsonObject();
        String delete = params.get("image_delete");
        if (delete != null && !delete.isEmpty()) {
            // image_delete may hold several addresses in one string: any album address found
            // inside it is removed. The loop walks backwards so removals do not shift the indexes
            // still to be visited.
            for (int i = album.size() - 1; i >= 0; i--) {
                if (delete.contains(album.get(i).getAsString())) {
                    album.remove(i);
                }
            }
            answer.addProperty("image_delete", delete);
        }
        String data = params.get("image_data");
        if (data != null && !data.isEmpty()) {
            String url = image(user, "album", data);
            album.add(url);
            answer.addProperty("image_add", url);
        }
        // The cover is the first album picture, or "" when the album is empty.
        answer.addProperty("image_cover", album.size() > 0 ? album.get(0).getAsString() : "");
        return success(answer);
    }

    /** An address for a picture the app uploaded (named by its content). */
    private String image(JsonObject user, String kind, String data) {
        // The name uses the first 12 hex digits of the upload's MD5, so uploading the same data
        // again gives the same address.
        return server.getBaseUrl() + "images/" + memberId(user) + "/" + kind + "_" + StandInServer.md5(data).substring(0, 12) + ".jpg";
    }

    /** A list kept on a user (made on first use). */
    static JsonArray list(JsonObject owner, String key) {
        // A value under the key that is not an array is replaced by an empty array.
        if (!owner.has(key) || !owner.get(key).isJsonArray()) {
            owner.add(key, new JsonArray());
        }
        return owner.getAsJsonArray(key);
    }

    /** A new user by phone, password (its MD5, as the app sends it) and the code sent to that phone. */
    private JsonObject regist(Map<String, String> params) {
        String phone = params.get("phone_num");
        if (phone == null || phone.isEmpty()) {
            return error("100001", "请输入手机号");
        }
        if (server.findUser(phone) != null) {
            return error("100012", "该手机号已注册");
        }
        if (!server.takeCode(phone, params.get("validate_code"))) {
            return error("100011", "验证码错误");
        }
        JsonObject user = new JsonObject();
        // Ids follow the user count: with 5 users the new id is 100006.
        user.addProperty("member_id", 100000 + server.users().size() + 1);
        user.addProperty("phone_num", phone);
        user.addProperty("password", params.get("password"));
        // The nick name takes the last four digits: "13800001234" gives "球友1234", and a shorter
        // phone is used whole.
        user.addProperty("nick_name", "球友" + phone.substring(Math.max(0, phone.length() - 4)));
        user.addProperty("balance", 0);
        user.addProperty("im_account", "im" + user.get("member_id").getAsInt());
        user.addProperty("im_pwd", StandInServer.md5(phone).substring(0, 8));
        server.users().add(user);
        JsonObject data = new JsonObject();
        // Registering also opens a session, so the app is logged in straight away.
        data.addProperty("session_id", server.newSession(user));
        data.add("member_id", user.get("member_id"));
        data.add("member_name", user.get("nick_name"));
        data.add("nick_name", user.get("nick_name"));
        data.addProperty("no_deposit", true);
        data.add("im_account", user.get("im_account"));
        data.add("im_pwd", user.get("im_pwd"));
        return success(data);
    }

    /** The password as the app sends it (its MD5) against the kept one (plain in the data file, else as sent). */
    static boolean passwordOk(JsonObject user, String given) {
        String kept = str(user, "password");
        // The MD5 branch serves passwords kept plain in the data file and ignores hex case. The
        // equals branch serves passwords stored as sent by regist or password_modify. A null on
        // either side gives false.
        return kept != null && given != null && (given.equalsIgnoreCase(StandInServer.md5(kept)) || given.equals(kept));
    }

    static JsonObject flag(boolean value) {
        JsonObject flag = new JsonObject();
        // The flag is sent as the string "true" or "false", not as a JSON boolean.
        flag.addProperty("flag", String.valueOf(value));
        return flag;
    }
}
