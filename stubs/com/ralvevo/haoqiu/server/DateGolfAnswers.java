package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the golf-date area (dates, joins, invites and their ratings); seed rows in dategolf-data.json beside it.
 * It keeps where each user looks for a game (yaoWant), the dates published (yaoBall) with who joined
 * them, and answers the lists, details and counts from those; distances are computed from positions.
 * Invites (BallInviteService): club members (seed "vips") are invited to play; the invite, its answer
 * (confirmed, refused, cancelled) and the ratings given after its tee time are kept here.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class DateGolfAnswers extends Answers {

    /** How far (km) a date or a player counts as near. */
    private static final double NEAR_KM = 50;
    /** How long (s) a published date stays open. */
    private static final int OPEN_SECONDS = 2 * 3600;
    /** How long an invitee has to answer an invite, and the inviter to pay it once agreed. */
    private static final long CONFIRM_MILLIS = 24 * 3600 * 1000L;

    private final AtomicInteger ids = new AtomicInteger(7000);

    DateGolfAnswers(StandInServer server) {
        super(server, "dategolf-data.json");
    }

    @Override
    Object thrift(String name, Method method, Object[] args, JsonObject params, JsonObject user) throws Exception {
        if (name.startsWith("BallInviteService.") || name.equals("HomeService.getHomeData0750")) {
            return toThrift(invite(method.getName(), params, memberId(user)), method);
        }
        if (!name.startsWith("IServices.yao") && !name.equals("IServices.selectYaoJoin")
                && !name.equals("IServices.getYaoDetail") && !name.equals("IServices.getNearUserList")) {
            return PASS;
        }
        int me = memberId(user);
        if (me == 0) {
            return toThrift(err(1, "请先登录"), method);
        }
        JsonObject want = byId(seed("wants"), "member_id", me);
        switch (method.getName()) {
            case "yaoCurrent":
                return toThrift(current(me, want), method);
            case "yaoExist": {
                JsonObject s = ack(200);
                s.getAsJsonObject("success").addProperty("status", want == null ? 0 : 1);
                if (want != null) {
                    JsonArray nodes = new JsonArray();
                    nodes.add(node("lon", str(want, "longitude")));
                    nodes.add(node("lat", str(want, "latitude")));
                    nodes.add(node("location", str(want, "location")));
                    s.getAsJsonObject("success").add("extraNode", nodes);
                }
                return toThrift(s, method);
            }
            case "yaoWant": {
                JsonObject loc = params.getAsJsonObject("location");
                if (want == null) {
                    want = new JsonObject();
                    want.addProperty("member_id", me);
                    seed("wants").add(want);
                }
                for (String k : new String[]{"latitude", "longitude", "location"}) {
                    want.addProperty(k, str(loc, k));
                }
                return toThrift(nearList(me, loc, null), method);
            }
            case "yaoType":
            case "yaoNotify": {
                JsonObject setting = want == null ? new JsonObject() : want;
                setting.addProperty(method.getName(), num(params, method.getName().equals("yaoType") ? "courtType" : "isNotify"));
                return toThrift(ack(200), method);
            }
            case "yaoBallList":
                return toThrift(nearList(me, params.getAsJsonObject("location"), params.getAsJsonObject("pageBean")), method);
            case "yaoImage": {
                JsonArray imgs = new JsonArray();
                for (JsonObject u : nearUsers(me, want)) {
                    imgs.add(str(u, "headUrl"));
                }
                JsonObject o = new JsonObject();
                o.add("imglist", imgs);
                return toThrift(o, method);
            }
            case "getNearUserList": {
                JsonArray list = new JsonArray();
                for (JsonObject u : nearUsers(me, params.getAsJsonObject("location"))) {
                    JsonObject n = new JsonObject();
                    n.add("user", u);
                    n.addProperty("distinct", str(u, "distance"));
                    list.add(n);
                }
                JsonObject o = new JsonObject();
                o.add("nearUsers", list);
                return toThrift(o, method);
            }
            case "yaoBall":
                return toThrift(publish(user, params.getAsJsonObject("location"), params.getAsJsonObject("yaoBallContent")), method);
            case "yaoClose": {
                int id = num(params, "yao_id");
                if (id == 0) {
                    // leaving the date area: no more looking for a game, and the open date closes
                    seed("wants").remove(want);
                    JsonObject open = openDate(me);
                    if (open != null) {
                        open.addProperty("status", 1);
                    }
                    return toThrift(ack(200), method);
                }
                JsonObject date = byId(seed("dates"), "yaoid", id);
                if (date == null || num(date, "memberid") != me) {
                    return toThrift(err(1, "约球不存在"), method);
                }
                date.addProperty("status", 1);
                return toThrift(ack(200), method);
            }
            case "selectYaoJoin": {
                JsonObject date = byId(seed("dates"), "yaoid", num(params, "yaoid"));
                JsonObject s = ack(200);
                s.getAsJsonObject("success").addProperty("status", date == null ? 0 : date.getAsJsonArray("joins").size());
                return toThrift(s, method);
            }
            case "yaoJoin": {
                JsonObject date = byId(seed("dates"), "yaoid", num(params, "yaoId"));
                if (date == null || state(date) != 0) {
                    return toThrift(err(1, "约球已结束"), method);
                }
                if (num(date, "memberid") == me) {
                    return toThrift(err(1, "不能加入自己发起的约球"), method);
                }
                JsonArray joins = date.getAsJsonArray("joins");
                if (!has(joins, me)) {
                    if (joins.size() >= num(date, "joinLimit")) {
                        return toThrift(err(1, "人数已满"), method);
                    }
                    JsonObject j = new JsonObject();
                    j.addProperty("member_id", me);
                    j.addProperty("jointime", System.currentTimeMillis());
                    joins.add(j);
                }
                return toThrift(ack(200), method);
            }
            case "getYaoDetail": {
                JsonObject date = byId(seed("dates"), "yaoid", num(params, "yao_id"));
                return toThrift(date == null ? err(1, "约球不存在") : detail(date, params.getAsJsonObject("location"), me), method);
            }
            case "yaoPub": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed("dates")) {
                    JsonObject d = e.getAsJsonObject();
                    int only = num(params, "yaoPubId");
                    if (num(d, "memberid") == me && !d.has("deleted") && (only == 0 || only == num(d, "yaoid"))) {
                        list.add(pubBean(d));
                    }
                }
                JsonObject o = new JsonObject();
                o.add("publist", page(list, params.getAsJsonObject("pageBean")));
                return toThrift(o, method);
            }
            case "yaoRecv": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed("dates")) {
                    JsonObject d = e.getAsJsonObject();
                    if (has(d.getAsJsonArray("joins"), me) && !has(d.getAsJsonArray("hiddenFor"), me)) {
                        list.add(recvBean(d, want, me));
                    }
                }
                JsonObject o = new JsonObject();
                o.add("recvlist", page(list, params.getAsJsonObject("pageBean")));
                return toThrift(o, method);
            }
            case "yaoDelete": {
                JsonObject date = byId(seed("dates"), "yaoid", num(params, "yaoid"));
                if (date == null) {
                    return toThrift(err(1, "约球不存在"), method);
                }
                // 1: a date I published, 2: one I joined (hidden from my list only)
                if (num(params, "operation") == 1 && num(date, "memberid") == me) {
                    date.addProperty("deleted", true);
                } else {
                    JsonObject h = new JsonObject();
                    h.addProperty("member_id", me);
                    date.getAsJsonArray("hiddenFor").add(h);
                }
                return toThrift(ack(200), method);
            }
            default:
                return PASS;
        }
    }

    /** The invites kept, oldest first (for tests). */
    public JsonArray books() {
        return seed("books");
    }

    private JsonObject book(int bookId) {
        return byId(seed("books"), "bookId", bookId);
    }

    /** The ratings kept, each with its book, author and the member rated. */
    public JsonArray comments() {
        return seed("comments");
    }

    private JsonObject invite(String call, JsonObject params, int me) {
        if (me == 0 && !call.equals("getAllVipList") && !call.equals("getCommentList") && !call.equals("getCommentTotal")) {
            return err(1, "请先登录");
        }
        JsonObject loc = params.get("location") instanceof JsonObject ? params.getAsJsonObject("location") : null;
        JsonObject book = book(num(params, "bookId"));
        JsonObject o = new JsonObject();
        switch (call) {
            case "getCourseInviteBean":
            case "getCourseYaoList": {
                JsonArray vips = vipsOf(num(params, "courseId"));
                JsonArray dates = new JsonArray();
                for (JsonElement e : seed("dates")) {
                    JsonObject d = e.getAsJsonObject();
                    if (num(d, "courseId") == num(params, "courseId") && state(d) == 0) {
                        dates.add(ballBean(d, loc, me));
                    }
                }
                if (call.equals("getCourseYaoList")) {
                    // the course's open dates, a page (from 0) at a time
                    o.add("yaoList", page(dates, num(params, "page") + 1, 10));
                    return o;
                }
                o.addProperty("isVip", courses(me).containsKey(num(params, "courseId")));
                o.addProperty("vipCount", vips.size());
                o.add("vipUserList", page(vips, null));
                o.addProperty("yaoCount", dates.size());
                o.add("yaoList", dates);
                return o;
            }
            case "getAllVipList": {
                JsonObject page = new JsonObject();
                page.addProperty("pageNumber", num(params, "page"));
                o.add("vipUserList", page(vipsOf(num(params, "courseId")), page));
                JsonObject club = byId(server.data().getAsJsonArray("clubs"), "club_id", num(params, "courseId"));
                o.addProperty("courseVerifyVipLink", club == null ? "" : server.getBaseUrl() + "vip_verify?club_id=" + num(club, "club_id"));
                return o;
            }
            case "getUserVipDetail": {
                java.util.Map<Integer, String> courses = courses(num(params, "memberId"));
                if (courses.isEmpty()) {
                    return err(1, "对方不是球场会员");
                }
                o.add("user", vipUser(num(params, "memberId")));
                JsonObject map = new JsonObject();
                courses.forEach((id, n) -> map.addProperty(String.valueOf(id), n));
                o.add("courseMap", map);
                return o;
            }
            case "setInviteSetting":
                for (JsonElement e : seed("vips")) {
                    if (num(e.getAsJsonObject(), "member_id") == me) {
                        e.getAsJsonObject().addProperty("open_invite", params.get("openInvite").getAsBoolean());
                        e.getAsJsonObject().addProperty("invite_remark", str(params, "inviteRemark"));
                    }
                }
                return ack(200);
            case "inviteVip":
                return inviteVip(params.getAsJsonObject("inviteBookBean"), me);
            case "getInviteMeBookList":
            case "getMyInviteBookList": {
                JsonArray list = new JsonArray();
                String key = call.equals("getMyInviteBookList") ? "memberId" : "vipMemberId";
                for (int i = seed("books").size() - 1; i >= 0; i--) {
                    JsonObject b = seed("books").get(i).getAsJsonObject();
                    if (num(b, key) == me) {
                        list.add(bookDetail(b, loc, me));
                    }
                }
                o.add("bookList", page(list, params.getAsJsonObject("pageBean")));
                return o;
            }
            case "getBookDetail":
                if (book == null || (num(book, "memberId") != me && num(book, "vipMemberId") != me)) {
                    return err(1, "约球不存在");
                }
                o.add("bookDetail", bookDetail(book, loc, me));
                return o;
            case "confirmBook":
            case "rejectInvite":
            case "cancelInvite": {
                boolean cancel = call.equals("cancelInvite");
                if (book == null || num(book, cancel ? "memberId" : "vipMemberId") != me) {
                    return err(1, "约球不存在");
                }
                int status = status(book);
                if (status != 1 && !(cancel && status == 2)) {
                    return err(1, status == 7 ? "对方已取消约球" : status == 5 ? "邀请已超时关闭" : "该约球已处理");
                }
                if (call.equals("confirmBook")) {
                    if (num(params, "payAmount") <= 0) {
                        return err(1, "请输入价格");
                    }
                    book.addProperty("teeTime", params.get("teeTime").getAsLong());
                    book.addProperty("personCount", num(params, "personCount"));
                    book.addProperty("payAmount", num(params, "payAmount"));
                    book.addProperty("confirmTime", System.currentTimeMillis());
                    book.addProperty("lastPayTime", System.currentTimeMillis() + CONFIRM_MILLIS);
                }
                book.addProperty("status", call.equals("confirmBook") ? 2 : cancel ? 7 : 6);
                book.addProperty("reason", str(params, "reason"));
                return ack(200);
            }
            case "modPrice":
            case "modPersonCount": {
                // the invitee changes the price (and time) of a game agreed; the inviter the number of players
                boolean price = call.equals("modPrice");
                if (book == null || num(book, price ? "vipMemberId" : "memberId") != me || !(status(book) == 2 || !price && status(book) == 1)) {
                    return err(1, "该约球不能修改");
                }
                if (price) {
                    book.addProperty("payAmount", num(params, "payAmount"));
                    book.addProperty("teeTime", params.get("teeTime").getAsLong());
                } else {
                    book.addProperty("personCount", Math.max(1, num(params, "personCount")));
                }
                return ack(200);
            }
            case "submitComment":
                return comment(params.getAsJsonObject("submitCommentBean"), me);
            case "cancelComment":
                if (book != null) {
                    book.getAsJsonArray("rated").add(me);
                }
                return ack(200);
            case "getCommentList":
            case "getCommentTotal": {
                JsonArray list = new JsonArray();
                double stars = 0;
                int count = 0;
                int last = num(params, "lastCommentId");
                for (int i = comments().size() - 1; i >= 0; i--) {
                    JsonObject c = comments().get(i).getAsJsonObject();
                    if (num(c, "about") == num(params, "memberId")) {
                        stars += num(c, "star");
                        count++;
                        if (list.size() < 10 && (last == 0 || num(c, "commentId") < last)) {
                            list.add(commentBean(c, loc));
                        }
                    }
                }
                if (call.equals("getCommentList")) {
                    o.add("commentList", list);
                } else {
                    o.addProperty("star", count == 0 ? 0 : stars / count);
                    o.addProperty("commentCount", count);
                }
                return o;
            }
            case "getHomeData0750":
                for (JsonElement e : seed("books")) {
                    JsonObject b = e.getAsJsonObject();
                    if (rateable(b, me)) {
                        JsonObject w = new JsonObject();
                        w.add("user", vipUser(other(b, me)));
                        w.addProperty("bookId", num(b, "bookId"));
                        JsonObject course = new JsonObject();
                        course.addProperty("courseId", num(b, "courseId"));
                        course.addProperty("courseName", str(b, "courseName"));
                        course.addProperty("courseData", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(b.get("teeTime").getAsLong())));
                        w.add("course", course);
                        o.add("waitCommentBookBean", w);
                        break;
                    }
                }
                return o;
            default:
                return o;
        }
    }

    private JsonObject inviteVip(JsonObject bean, int me) {
        int vip = num(bean, "memberId");
        java.util.Map<Integer, String> courses = courses(vip);
        if (vip == me) {
            return err(1, "不能邀请自己");
        }
        JsonObject target = vipUser(vip);
        if (courses.isEmpty() || !target.get("openInvite").getAsBoolean()) {
            return err(1, "对方暂未开通邀约");
        }
        if (!courses.containsKey(num(bean, "courseId"))) {
            return err(1, "请选择对方所在的球场");
        }
        long now = System.currentTimeMillis();
        JsonObject b = new JsonObject();
        b.addProperty("bookId", ids.incrementAndGet());
        b.addProperty("memberId", me);
        b.addProperty("vipMemberId", vip);
        b.addProperty("courseId", num(bean, "courseId"));
        b.addProperty("courseName", courses.get(num(bean, "courseId")));
        b.addProperty("personCount", Math.max(1, num(bean, "personCount")));
        b.addProperty("payType", num(bean, "payType") == 2 ? 2 : 1);
        b.addProperty("remark", str(bean, "remark"));
        b.addProperty("memberIntro", str(bean, "memberIntro"));
        b.addProperty("teeTime", bean.has("teeTime") ? bean.get("teeTime").getAsLong() : now);
        b.addProperty("inviteTime", now);
        b.addProperty("lastConfirmTime", now + CONFIRM_MILLIS);
        b.addProperty("status", 1);
        b.add("rated", new JsonArray());
        seed("books").add(b);
        return ack(200);
    }

    private JsonObject comment(JsonObject bean, int me) {
        JsonObject b = book(num(bean, "bookId"));
        if (b == null || (num(b, "memberId") != me && num(b, "vipMemberId") != me)) {
            return err(1, "约球不存在");
        }
        if (!rateable(b, me)) {
            return err(1, has(b.getAsJsonArray("rated"), me) ? "您已评价过" : "约球结束后才能评价");
        }
        if (num(bean, "star") < 1 || num(bean, "star") > 5) {
            return err(1, "请选择评分");
        }
        JsonObject c = new JsonObject();
        c.addProperty("commentId", ids.incrementAndGet());
        c.addProperty("bookId", num(b, "bookId"));
        c.addProperty("author", me);
        c.addProperty("about", other(b, me));
        c.addProperty("star", num(bean, "star"));
        c.addProperty("comment", str(bean, "comment"));
        c.addProperty("commentTime", System.currentTimeMillis());
        comments().add(c);
        b.getAsJsonArray("rated").add(me);
        return ack(200);
    }

    /** A party may rate a game the invitee agreed to once its tee time has passed, once. */
    private boolean rateable(JsonObject b, int me) {
        int status = status(b);
        return (num(b, "memberId") == me || num(b, "vipMemberId") == me) && (status == 2 || status == 3 || status == 8)
                && b.get("teeTime").getAsLong() <= System.currentTimeMillis() && !has(b.getAsJsonArray("rated"), me);
    }

    /** An invite's BookStatus: kept, or 5 once the invitee let the time to answer run out. */
    private static int status(JsonObject b) {
        int s = num(b, "status");
        return s == 1 && System.currentTimeMillis() > b.get("lastConfirmTime").getAsLong() ? 5 : s;
    }

    private static int other(JsonObject b, int me) {
        return num(b, "memberId") == me ? num(b, "vipMemberId") : num(b, "memberId");
    }

    private JsonObject bookDetail(JsonObject b, JsonObject loc, int me) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"bookId", "memberId", "vipMemberId", "courseId", "courseName", "personCount", "payType",
                "remark", "memberIntro", "teeTime", "inviteTime", "lastConfirmTime", "lastPayTime", "payAmount"}) {
            if (b.has(k)) {
                d.add(k, b.get(k));
            }
        }
        int status = status(b);
        d.add("targetUser", vipUser(other(b, me)));
        d.addProperty("bookStatus", status);
        d.addProperty("canModPrice", status == 2 && num(b, "vipMemberId") == me);
        d.addProperty("showLastConfirmTime", new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(b.get("lastConfirmTime").getAsLong())));
        d.addProperty("showRemark", str(b, status == 6 || status == 7 ? "reason" : "remark"));
        d.addProperty("remote", distance(num(b, "courseId"), loc));
        return d;
    }

    private JsonObject commentBean(JsonObject c, JsonObject loc) {
        JsonObject b = book(num(c, "bookId"));
        JsonObject o = new JsonObject();
        for (String k : new String[]{"commentId", "star", "comment", "commentTime"}) {
            o.add(k, c.get(k));
        }
        o.add("user", vipUser(num(c, "author")));
        o.addProperty("courseId", num(b, "courseId"));
        o.addProperty("courseName", str(b, "courseName"));
        o.addProperty("remote", distance(num(b, "courseId"), loc));
        o.add("pictures", new JsonArray());
        return o;
    }

    private String distance(int clubId, JsonObject loc) {
        JsonObject club = byId(server.data().getAsJsonArray("clubs"), "club_id", clubId);
        double km = club == null || loc == null ? Double.MAX_VALUE : km(club, loc);
        return km == Double.MAX_VALUE ? "" : String.format(Locale.US, "%.1fkm", km);
    }

    /** The courses (id to name) where a member is a club member. */
    private java.util.Map<Integer, String> courses(int member) {
        java.util.Map<Integer, String> out = new java.util.LinkedHashMap<>();
        for (JsonElement e : seed("vips")) {
            JsonObject v = e.getAsJsonObject();
            JsonObject club = byId(server.data().getAsJsonArray("clubs"), "club_id", num(v, "club_id"));
            if (num(v, "member_id") == member && club != null) {
                out.put(num(club, "club_id"), str(club, "club_name"));
            }
        }
        return out;
    }

    private JsonArray vipsOf(int clubId) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed("vips")) {
            if (num(e.getAsJsonObject(), "club_id") == clubId) {
                list.add(vipUser(num(e.getAsJsonObject(), "member_id")));
            }
        }
        return list;
    }

    /** A member as the thrift User, with the club memberships and invite setting. */
    private JsonObject vipUser(int member) {
        JsonObject u = user(member);
        java.util.Map<Integer, String> courses = courses(member);
        boolean open = false;
        String remark = "";
        for (JsonElement e : seed("vips")) {
            if (num(e.getAsJsonObject(), "member_id") == member) {
                open |= e.getAsJsonObject().get("open_invite").getAsBoolean();
                remark = str(e.getAsJsonObject(), "invite_remark");
            }
        }
        u.addProperty("isVip", !courses.isEmpty());
        u.addProperty("courseVips", String.join("/", courses.values()));
        u.addProperty("openInvite", open);
        u.addProperty("inviteRemark", remark);
        return u;
    }

    private JsonObject current(int me, JsonObject want) {
        JsonObject open = openDate(me);
        int today = 0;
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        for (JsonElement e : seed("dates")) {
            JsonObject d = e.getAsJsonObject();
            today += num(d, "memberid") == me && str(d, "createtime").startsWith(day) ? 1 : 0;
        }
        int limit = data.has("publimit") ? data.get("publimit").getAsInt() : 3;
        JsonObject o = new JsonObject();
        o.addProperty("yaoid", open == null ? 0 : num(open, "yaoid"));
        o.addProperty("yaostatus", want == null ? 0 : 1);
        o.addProperty("publimit", limit);
        o.addProperty("remaincount", Math.max(0, limit - today));
        o.addProperty("notifyStatus", want == null ? 1 : num(want, "yaoNotify"));
        o.addProperty("yaoType", want == null ? 0 : num(want, "yaoType"));
        if (open != null) {
            o.addProperty("pushcount", num(open, "pushcount"));
            o.addProperty("joincount", open.getAsJsonArray("joins").size());
            o.addProperty("showtime", String.valueOf(remaining(open)));
        }
        return o;
    }

    private JsonObject publish(JsonObject user, JsonObject loc, JsonObject content) {
        int me = memberId(user);
        if (openDate(me) != null) {
            return err(1, "您有一个约球正在进行中");
        }
        if (num(current(me, null), "remaincount") <= 0) {
            return err(1, "今日发起约球次数已用完");
        }
        JsonObject club = num(content, "courseId") == 0 ? null : byId(server.data().getAsJsonArray("clubs"), "club_id", num(content, "courseId"));
        String course = club != null ? str(club, "club_name") : str(content, "privateCourse");
        if (course == null || course.trim().isEmpty()) {
            return err(1, "请选择球场");
        }
        JsonObject d = new JsonObject();
        d.addProperty("yaoid", ids.incrementAndGet());
        d.addProperty("memberid", me);
        d.addProperty("courseId", club == null ? 0 : num(club, "club_id"));
        d.addProperty("courseName", course);
        d.addProperty("content", str(content, "content"));
        d.addProperty("yaoType", num(content, "yaoType"));
        d.addProperty("payType", "AA".equals(str(content, "payType")) || num(content, "payType") == 1 ? 1 : 2);
        d.addProperty("teeTime", str(content, "teeTime"));
        d.addProperty("wholeDay", "true".equals(str(content, "wholeDay")));
        d.addProperty("latitude", str(loc, "latitude"));
        d.addProperty("longitude", str(loc, "longitude"));
        d.addProperty("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date()));
        d.addProperty("created", System.currentTimeMillis());
        d.addProperty("status", 0);
        d.addProperty("joinLimit", 3);
        d.add("joins", new JsonArray());
        d.add("hiddenFor", new JsonArray());
        d.addProperty("pushcount", nearUsers(me, loc).size());
        seed("dates").add(d);
        return ack(200);
    }

    /** The user's open date (published, not closed, not run out), or null. */
    private JsonObject openDate(int me) {
        for (JsonElement e : seed("dates")) {
            JsonObject d = e.getAsJsonObject();
            if (num(d, "memberid") == me && state(d) == 0) {
                return d;
            }
        }
        return null;
    }

    /** A date's state as the app reads it: 0 open, 1 closed by its publisher, 2 timed out, 3 full. */
    static int state(JsonObject d) {
        if (num(d, "status") == 1) {
            return 1;
        }
        return remaining(d) <= 0 ? 2 : d.getAsJsonArray("joins").size() >= num(d, "joinLimit") ? 3 : 0;
    }

    /** Seconds a date stays open. */
    private static int remaining(JsonObject d) {
        return (int) Math.max(0, OPEN_SECONDS - (System.currentTimeMillis() - d.get("created").getAsLong()) / 1000);
    }

    private JsonObject nearList(int me, JsonObject loc, JsonObject pageBean) {
        List<JsonObject> dates = new ArrayList<>();
        for (JsonElement e : seed("dates")) {
            JsonObject d = e.getAsJsonObject();
            double km = km(d, loc);
            if (num(d, "memberid") != me && state(d) == 0 && km <= NEAR_KM) {
                dates.add(d);
            }
        }
        dates.sort(Comparator.comparingDouble(d -> km(d, loc)));
        JsonArray beans = new JsonArray();
        for (JsonObject d : dates) {
            beans.add(ballBean(d, loc, me));
        }
        List<JsonObject> near = nearUsers(me, loc);
        JsonArray users = new JsonArray();
        near.forEach(users::add);
        int success = 0;
        for (JsonElement e : seed("dates")) {
            JsonObject d = e.getAsJsonObject();
            if (d.getAsJsonArray("joins").size() > 0 && num(d, "status") == 0
                    && (num(d, "memberid") == me || has(d.getAsJsonArray("joins"), me))) {
                success = num(d, "yaoid");
            }
        }
        JsonObject o = new JsonObject();
        o.add("yaoballbeans", page(beans, pageBean));
        o.add("nearUsers", users);
        o.addProperty("wantballcount", near.size());
        o.addProperty("successYaoId", success);
        o.addProperty("yaounreadcount", 0);
        o.add("backgroundImgs", new JsonArray());
        return o;
    }

    /** Other users looking for a game near a position, nearest first, with their distance. */
    private List<JsonObject> nearUsers(int me, JsonObject loc) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed("wants")) {
            JsonObject w = e.getAsJsonObject();
            double km = km(w, loc);
            if (num(w, "member_id") != me && km <= NEAR_KM) {
                JsonObject u = user(num(w, "member_id"));
                u.addProperty("distance", String.format(Locale.US, "%.1fkm", km));
                u.addProperty("km", km);
                out.add(u);
            }
        }
        out.sort(Comparator.comparingDouble(u -> u.get("km").getAsDouble()));
        out.forEach(u -> u.remove("km"));
        return out;
    }

    private JsonObject ballBean(JsonObject d, JsonObject loc, int me) {
        JsonObject owner = user(num(d, "memberid"));
        JsonObject b = new JsonObject();
        b.addProperty("yaoid", num(d, "yaoid"));
        b.addProperty("memberid", num(d, "memberid"));
        b.addProperty("headimg", str(owner, "headUrl"));
        b.addProperty("nickname", str(owner, "nick"));
        b.addProperty("handicap", num(owner, "handicap"));
        b.addProperty("gender", num(owner, "gender"));
        b.addProperty("imAccount", str(owner, "imAccount"));
        b.add("user", owner);
        for (String k : new String[]{"content", "createtime", "courseId", "courseName", "payType", "joinLimit"}) {
            b.add(k, d.get(k));
        }
        b.addProperty("status", state(d));
        b.addProperty("joinType", has(d.getAsJsonArray("joins"), me) ? 1 : 0);
        b.addProperty("distance", String.format(Locale.US, "%.1fkm", km(d, loc)));
        b.addProperty("showTime", showTime(d));
        b.add("joinUserList", joinUsers(d));
        return b;
    }

    private JsonObject pubBean(JsonObject d) {
        JsonObject b = new JsonObject();
        for (String k : new String[]{"yaoid", "content", "createtime", "yaoType", "courseName", "payType", "joinLimit"}) {
            b.add(k, d.get(k));
        }
        b.addProperty("status", state(d));
        b.addProperty("showtime", showTime(d));
        JsonArray joins = new JsonArray();
        for (JsonElement j : d.getAsJsonArray("joins")) {
            JsonObject y = new JsonObject();
            y.add("user", user(num(j.getAsJsonObject(), "member_id")));
            y.addProperty("jointime", j.getAsJsonObject().get("jointime").getAsLong());
            joins.add(y);
        }
        b.add("joinUsers", joins);
        return b;
    }

    private JsonObject recvBean(JsonObject d, JsonObject want, int me) {
        JsonObject b = ballBean(d, want, me);
        b.remove("showTime");
        b.addProperty("showtime", showTime(d));
        b.addProperty("recvId", num(d, "yaoid"));
        b.addProperty("yaoType", num(d, "yaoType"));
        b.addProperty("joinUserCount", d.getAsJsonArray("joins").size());
        return b;
    }

    private JsonObject detail(JsonObject d, JsonObject loc, int me) {
        JsonObject o = new JsonObject();
        o.add("user", user(num(d, "memberid")));
        o.add("joinUsers", joinUsers(d));
        o.addProperty("joinUserCount", d.getAsJsonArray("joins").size());
        for (String k : new String[]{"joinLimit", "createtime", "courseName", "content", "payType"}) {
            o.add(k.equals("createtime") ? "createTime" : k, d.get(k));
        }
        o.addProperty("status", state(d));
        o.addProperty("joinType", has(d.getAsJsonArray("joins"), me) ? 1 : 0);
        o.addProperty("showTime", showTime(d));
        o.addProperty("distance", String.format(Locale.US, "%.1fkm", km(d, loc)));
        return o;
    }

    private JsonArray joinUsers(JsonObject d) {
        JsonArray list = new JsonArray();
        for (JsonElement j : d.getAsJsonArray("joins")) {
            list.add(user(num(j.getAsJsonObject(), "member_id")));
        }
        return list;
    }

    /** When the game is: the tee time the publisher chose. */
    private static String showTime(JsonObject d) {
        String t = str(d, "teeTime");
        if (t == null || t.isEmpty() || "0".equals(t)) {
            return "";
        }
        return new SimpleDateFormat(d.get("wholeDay").getAsBoolean() ? "MM-dd" : "MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(t)));
    }

    /** A member as the thrift User. */
    private JsonObject user(int member) {
        JsonObject u = server.userById(member);
        JsonObject o = new JsonObject();
        o.addProperty("memberId", member);
        o.addProperty("nick", str(u, "nick_name"));
        o.addProperty("headUrl", str(u, "head_image"));
        o.addProperty("gender", num(u, "gender"));
        o.addProperty("handicap", num(u, "handicap"));
        o.addProperty("memberRank", num(u, "member_rank"));
        o.addProperty("imAccount", str(u, "im_account"));
        o.addProperty("endorsement", num(u, "endorsement"));
        return o;
    }

    /** Kilometres between two positions (objects with latitude and longitude); far without one. */
    private static double km(JsonObject a, JsonObject b) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(str(a, "latitude")));
            double la2 = Math.toRadians(Double.parseDouble(str(b, "latitude")));
            double dLng = Math.toRadians(Double.parseDouble(str(a, "longitude")) - Double.parseDouble(str(b, "longitude")));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
            return 6371 * 2 * Math.asin(Math.sqrt(h));
        } catch (Exception e) {
            return Double.MAX_VALUE;
        }
    }

    private static JsonArray page(JsonArray all, JsonObject pageBean) {
        return page(all, num(pageBean, "pageNumber"), num(pageBean, "rowNumber") > 0 ? num(pageBean, "rowNumber") : 10);
    }

    private static boolean has(JsonArray list, int member) {
        for (JsonElement e : list) {
            if ((e.isJsonPrimitive() ? e.getAsInt() : num(e.getAsJsonObject(), "member_id")) == member) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject node(String key, String value) {
        JsonObject n = new JsonObject();
        n.addProperty("key", key);
        n.addProperty("value", value);
        return n;
    }

    private static JsonObject ack(int code) {
        JsonObject s = new JsonObject();
        s.addProperty("code", code);
        s.addProperty("msg", "ok");
        JsonObject o = new JsonObject();
        o.add("success", s);
        return o;
    }

    private static JsonObject err(int code, String msg) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("errorMsg", msg);
        JsonObject o = new JsonObject();
        o.add("err", e);
        return o;
    }
}
