/*
 * Answers the comment calls on membership-card listings (listing a thread, adding a comment, and
 * deleting one only by its author), and handles reflective calls whose name contains
 * "OldMembership" by method name, returning PASS for any other call. Listings, comments, orders,
 * deal prices and card types are rows in seed arrays that the handlers change in place, and new
 * comments, listings and orders draw their ids from the server's shared order counter. Opening one
 * of your own listings records it in the editing map. The next save, update or draft publish by
 * that member removes that entry and reuses the listing. Each reflective answer is built as JSON
 * and converted with toThrift. Pages are cut by paged, which counts pageNumber from 0, so callers
 * that count from 1 shift it first.
 */
package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the membership-card area (listings, drafts, intentions, deal prices); seed rows in membership-data.json beside it.
 * Clubs and courses are standin-data.json's; what the app publishes, saves as a draft or states as an intention is kept.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class MembershipAnswers extends Answers {

    /** Listing states (MembershipCardInfoState) and operate types (MembershipCardOfOperateType). */
    static final int SOLD_OUT = 5, DRAFT = 6, PUBLISHED = 2, SELL = 1, BUY = 2, DRAFT_TYPE = 3;

    private final AtomicInteger ids = server.orderIds;
    /** The listing each member last opened in the form (an update or a draft's publish names no id). */
    private final Map<Integer, Integer> editing = new ConcurrentHashMap<>();

    MembershipAnswers(StandInServer server) {
        super(server, "membership-data.json");
    }

    /** The comments left on listings: getLeaveCommentsList, and add / delete when they name a listing or a comment. */
    @Override
    JsonObject json(String mode, Map<String, String> params, JsonObject user) {
        switch (mode) {
            case "getLeaveCommentsList": {
                int parent = num(params, "leave_comment_id");
                JsonArray list = new JsonArray();
                for (JsonElement e : seed("comments")) {
                    JsonObject c = e.getAsJsonObject();
                    if (num(c, "old_membership_data_id") == num(params, "old_membership_data_id") && num(c, "pComment_id") == parent) {
                        list.add(commentView(c));
                    }
                }
                JsonObject d = new JsonObject();
                d.add("comment_list", list);
                d.addProperty("page_no", Math.max(1, num(params, "page_no")));
                d.addProperty("last_id", list.size() == 0 ? 0 : num(list.get(list.size() - 1).getAsJsonObject(), "comment_id"));
                return success(d);
            }
            case "add": {
                if (!params.containsKey("old_membership_data_id")) {
                    return null;
                }
                if (user == null) {
                    return error("100005", "请先登录");
                }
                if (listing(num(params, "old_membership_data_id")) == null || params.getOrDefault("comment_content", "").trim().isEmpty()) {
                    return error("400001", "留言内容不能为空");
                }
                JsonObject c = new JsonObject();
                c.addProperty("comment_id", ids.incrementAndGet());
                c.addProperty("old_membership_data_id", num(params, "old_membership_data_id"));
                c.addProperty("member_id", memberId(user));
                c.addProperty("to_member_id", num(params, "to_member_id"));
                c.addProperty("pComment_id", num(params, "leave_comment_id"));
                c.addProperty("to_comment_id", num(params, "leave_comment_id"));
                c.addProperty("comment_content", params.get("comment_content"));
                c.addProperty("comment_time", now());
                seed("comments").add(c);
                return success(commentView(c));
            }
            case "delete": {
                if (!params.containsKey("leave_comment_id")) {
                    return null;
                }
                JsonObject gone = byId(seed("comments"), "comment_id", num(params, "leave_comment_id"));
                if (gone == null || user == null || num(gone, "member_id") != memberId(user)) {
                    return error("400002", "只能删除自己的留言");
                }
                seed("comments").remove(gone);
                JsonObject d = new JsonObject();
                d.addProperty("success", true);
                return success(d);
            }
            default:
                return null;
        }
    }

    private JsonObject commentView(JsonObject c) {
        JsonObject v = c.deepCopy();
        JsonObject u = server.userById(num(c, "member_id"));
        JsonObject to = server.userById(num(c, "to_member_id"));
        JsonObject head = new JsonObject();
        head.addProperty("member_id", num(c, "member_id"));
        head.addProperty("display_name", u == null ? "" : str(u, "nick_name"));
        head.addProperty("head_image", u == null ? "" : str(u, "head_image"));
        head.addProperty("member_rank", u == null ? 0 : num(u, "member_rank"));
        v.add("user", head);
        v.add("display_name", head.get("display_name"));
        v.add("head_image", head.get("head_image"));
        v.addProperty("to_display_name", to == null ? "" : str(to, "nick_name"));
        JsonArray replies = new JsonArray();
        for (JsonElement e : seed("comments")) {
            if (num(e.getAsJsonObject(), "pComment_id") == num(c, "comment_id") && num(c, "comment_id") > 0) {
                JsonObject r = e.getAsJsonObject();
                JsonObject s = new JsonObject();
                for (String k : new String[]{"comment_id", "comment_content", "member_id", "pComment_id", "comment_time", "to_member_id"}) {
                    s.addProperty(k, String.valueOf(str(r, k)));
                }
                JsonObject ru = server.userById(num(r, "member_id"));
                s.addProperty("display_name", ru == null ? "" : str(ru, "nick_name"));
                s.addProperty("head_image", ru == null ? "" : String.valueOf(str(ru, "head_image")));
                s.addProperty("to_display_name", str(v, "display_name"));
                replies.add(s);
            }
        }
        v.add("secondCommentList", replies);
        v.addProperty("secondCommentCount", replies.size());
        return v;
    }

    @Override
    Object thrift(String name, Method method, Object[] args, JsonObject p, JsonObject user) throws Exception {
        if (!name.contains("OldMembership")) {
            return PASS;
        }
        // arguments the app sent as null are left out
        p = p.deepCopy();
        p.entrySet().removeIf(e -> e.getValue() == null || e.getValue().isJsonNull());
        JsonElement answer;
        switch (method.getName()) {
            case "getMainOldMembership": {
                JsonObject o = new JsonObject();
                o.addProperty("searchGuidanceContent", "搜索球会名称");
                o.add("recommendMembershipList", cards(find(SELL, city(p), 0, 0, ""), 0, 6));
                answer = o;
                break;
            }
            case "getCityAllMembershipInfoList": {
                List<JsonObject> rows = find(type(p.get("membershipCardOfOperateType")), city(p), num(p, "clubId"), 0, "");
                JsonObject o = paged(rows, p.getAsJsonObject("pageBean"), "cityMembershipInfoList");
                o.addProperty("cityHashMore", !rows.isEmpty());
                JsonArray clubs = new JsonArray();
                for (JsonObject c : clubsOf(find(type(p.get("membershipCardOfOperateType")), city(p), 0, 0, ""))) {
                    clubs.add(c);
                }
                o.add("clubShortNameBean", clubs);
                answer = o;
                break;
            }
            case "getMainMembershipBeanList": {
                // the search (its only caller) counts its pages from 1, and asks next for the page number it is given back
                JsonObject page = p.has("pageBean") ? p.getAsJsonObject("pageBean").deepCopy() : new JsonObject();
                page.addProperty("pageNumber", Math.max(0, num(page, "pageNumber") - 1));
                JsonObject o = paged(find(type(p.get("membershipCardOfOperateType")), num(p, "cityId"), 0, num(p, "bigCardId"),
                        str(p, "keyWord")), page, "recommendMembershipCardBean");
                o.getAsJsonObject("pageBean").addProperty("pageNumber", num(page, "pageNumber") + 2);
                answer = o;
                break;
            }
            case "getMoreCardInfoOfTransction":
                answer = paged(find(type(p.get("membershipCardOfOperateType")), 0, num(p, "clubId"), num(p, "bigCardId"), ""),
                        p.getAsJsonObject("pageBean"), "recommendMembershipCardBeanList");
                break;
            case "getBigMembershipInfoBeanList": {
                JsonObject o = new JsonObject();
                JsonArray list = new JsonArray();
                for (JsonElement e : seed("big_cards")) {
                    list.add(bigCard(e.getAsJsonObject()));
                }
                o.add("bigCardInfoBeanList", list);
                answer = o;
                break;
            }
            case "getMembershipTypeByClubIdAndAll": {
                JsonObject o = new JsonObject();
                JsonArray list = new JsonArray();
                for (JsonElement e : seed("big_cards")) {
                    JsonObject b = bigCard(e.getAsJsonObject());
                    b.add("smallCardInfoBeanList", e.getAsJsonObject().get("small"));
                    list.add(b);
                }
                o.add("bigAndSmallCardTpyeBeanList", list);
                answer = o;
                break;
            }
            case "searchClubByKeywordOrLocation": {
                String keyword = str(p, "keyword") == null ? "" : str(p, "keyword");
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : server.data().getAsJsonArray("clubs")) {
                    JsonObject c = club(num(e.getAsJsonObject(), "club_id"));
                    int cityId = p.has("location") && p.get("location").isJsonObject() ? num(p.getAsJsonObject("location"), "cityId") : 0;
                    if (str(c, "clubName").contains(keyword) && (cityId <= 0 || num(c, "clubCityId") == cityId)) {
                        rows.add(c);
                    }
                }
                answer = paged(rows, p.getAsJsonObject("pageBean"), "clubInfoList");
                break;
            }
            case "getPeopleSizeByMembershipId": {
                JsonObject l = listing(num(p, "membershipInfoId")), size = new JsonObject();
                size.addProperty("peopleSize", l == null ? 0 : people(l));
                answer = size;
                break;
            }
            case "getMembershipDetailInfoById":
                answer = detail(num(p, "memberShipId"), user);
                break;
            case "getPublisedMembershipInfoById": {
                JsonObject l = listing(num(p, "membershipInfoId"));
                answer = l == null || !mine(l, user) ? error("该信息不存在") : cardInfo(l);
                if (l != null && mine(l, user)) {
                    editing.put(memberId(user), num(l, "cardInfoId"));
                }
                break;
            }
            case "publishOldMembershipInfo":
            case "saveMembershipinfoTODraft":
            case "updateOldMembershipInfo":
                answer = save(method.getName(), p, user);
                break;
            case "publishMembershipinfoByDraftId": {
                JsonObject l = listing(num(p, "draftId"));
                if (l == null || !mine(l, user) || num(l, "state") != DRAFT) {
                    answer = error("草稿不存在");
                } else {
                    l.addProperty("state", PUBLISHED);
                    l.addProperty("publishTime", now());
                    answer = publishResult(l);
                }
                break;
            }
            case "getAllPublishedCardInfoList": {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement e : seed("listings")) {
                    if (mine(e.getAsJsonObject(), user) && num(e.getAsJsonObject(), "state") != SOLD_OUT) {
                        rows.add(published(e.getAsJsonObject()));
                    }
                }
                // my listings count their pages from 1
                JsonObject page = p.getAsJsonObject("pageBean");
                if (page != null) {
                    page.addProperty("pageNumber", Math.max(0, num(page, "pageNumber") - 1));
                }
                answer = paged(rows, page, "membershipInfoBeanList");
                break;
            }
            case "deleteOldMembershipInfoById": {
                JsonObject l = listing(num(p, "cardInfoId"));
                if (l == null || !mine(l, user)) {
                    answer = ack(null, "该信息不存在");
                } else {
                    seed("listings").remove(l);
                    answer = ack("删除成功", null);
                }
                break;
            }
            case "getTranscationPriceRangeOfMembershipCard":
                answer = prices(num(p, "clubId"), num(p, "bigCardId"), p.getAsJsonObject("pageBean"));
                break;
            case "saveOrderWithReturnInfo":
                answer = intention(p, user);
                break;
            case "getOrderDetailInfoByOrderId": {
                JsonObject o = byId(seed("orders"), "orderId", num(p, "orderId"));
                answer = o == null || user == null ? error("订单不存在") : orderDetail(o, user);
                break;
            }
            case "getAllOrderByMemberIdAndOrderType": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    JsonObject l = listing(num(o, "cardInfoId"));
                    if (user != null && (num(o, "member_id") == memberId(user) || (l != null && mine(l, user)))) {
                        JsonObject s = new JsonObject();
                        s.addProperty("orderId", num(o, "orderId"));
                        s.addProperty("orderState", num(o, "orderState"));
                        s.addProperty("totalPriceCost", str(o, "price"));
                        s.add("membershipInfo", l == null ? null : card(l));
                        list.add(s);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("orderList", list);
                answer = o;
                break;
            }
            case "getTransPriceInfoWithOrderBeanBySellId":
            case "getTransPriceInfoWithOrderBeanByBuyId": {
                JsonObject l = listing(num(p, "memberId"));
                answer = l == null ? error("该信息不存在") : transPrice(l);
                break;
            }
            default:
                return PASS;
        }
        return toThrift(answer, method);
    }

    // ---- listings ----

    JsonObject listing(int id) {
        return byId(seed("listings"), "cardInfoId", id);
    }

    private static boolean mine(JsonObject l, JsonObject user) {
        return user != null && num(l, "memberId") == memberId(user);
    }

    /** How many members, the owner aside, are in touch about a listing: those who stated an intention on it. */
    private int people(JsonObject l) {
        java.util.Set<Integer> who = new java.util.HashSet<>();
        for (JsonElement e : seed("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "cardInfoId") == num(l, "cardInfoId") && num(o, "member_id") != num(l, "memberId")) {
                who.add(num(o, "member_id"));
            }
        }
        return who.size();
    }

    /** Whether the user collected the listing (the collections TopicAnswers keeps; SELLGOODS 2, BUYGOODS 3). */
    private boolean collected(JsonObject l, JsonObject user) {
        TopicAnswers topics = server.area(TopicAnswers.class);
        synchronized (topics) {
            for (JsonElement e : topics.seed("collections")) {
                JsonObject c = e.getAsJsonObject();
                if (user != null && num(c, "member_id") == memberId(user) && num(c, "collectObjId") == num(l, "cardInfoId")
                        && num(c, "collectionType") == (num(l, "operateType") == BUY ? 3 : 2)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Published listings of a type (0: any) in a city, at a club, of a card type, whose club name holds the keyword. */
    private List<JsonObject> find(int type, int cityId, int clubId, int bigCardId, String keyword) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed("listings")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject c = club(num(l, "clubId"));
            if (num(l, "state") == PUBLISHED && (type <= 0 || num(l, "operateType") == type)
                    && (cityId <= 0 || num(c, "clubCityId") == cityId) && (clubId <= 0 || num(l, "clubId") == clubId)
                    && (bigCardId <= 0 || num(l, "bigCardId") == bigCardId)
                    && (keyword == null || str(c, "clubName").contains(keyword))) {
                out.add(card(l));
            }
        }
        return out;
    }

    private List<JsonObject> clubsOf(List<JsonObject> cards) {
        List<JsonObject> out = new ArrayList<>();
        List<Integer> seen = new ArrayList<>();
        for (JsonObject c : cards) {
            if (!seen.contains(num(c, "clubId"))) {
                seen.add(num(c, "clubId"));
                out.add(club(num(c, "clubId")));
            }
        }
        return out;
    }

    private int city(JsonObject p) {
        JsonElement loc = p.get("location");
        return loc != null && loc.isJsonObject() ? num(loc.getAsJsonObject(), "cityId") : 0;
    }

    /** An operate type argument (a name or a number) as its number. */
    private static int type(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        String s = e.getAsString();
        return s.startsWith("SELL") ? SELL : s.startsWith("BUY") ? BUY : s.startsWith("DRAFT") ? DRAFT_TYPE
                : s.startsWith("FIND") ? 0 : (int) Double.parseDouble(s);
    }

    /** A club as ClubDetailInfoBean (courses as CourseInfoBean). */
    JsonObject club(int clubId) {
        JsonObject c = new JsonObject();
        for (JsonElement e : server.data().getAsJsonArray("clubs")) {
            JsonObject row = e.getAsJsonObject();
            if (num(row, "club_id") == clubId) {
                c.addProperty("clubId", clubId);
                c.addProperty("clubName", str(row, "club_name"));
                c.addProperty("clubShortName", str(row, "short_name"));
                c.addProperty("clubAddress", str(row, "address"));
                c.addProperty("clubCityId", num(row, "city_id"));
                c.addProperty("clubPicUrl", "");
                c.addProperty("clubData", str(row, "course_kind"));
                c.addProperty("clubMode", "");
                c.addProperty("equipmentInfo", str(row, "introduction"));
                JsonArray courses = new JsonArray();
                for (JsonElement ce : server.data().getAsJsonArray("courses")) {
                    if (num(ce.getAsJsonObject(), "club_id") == clubId) {
                        courses.add(course(ce.getAsJsonObject(), false));
                    }
                }
                c.add("courseInfoBeanList", courses);
                c.addProperty("picNumOfCourse", 0);
            }
        }
        return c;
    }

    private static JsonObject course(JsonObject row, boolean selected) {
        JsonObject o = new JsonObject();
        o.addProperty("courseId", num(row, "course_id"));
        o.addProperty("courseName", str(row, "course_name"));
        o.addProperty("isSelectState", selected);
        return o;
    }

    private JsonObject bigCard(JsonObject row) {
        JsonObject b = new JsonObject();
        b.add("bigMembershipCardId", row.get("bigMembershipCardId"));
        b.add("bigMembershipCardName", row.get("bigMembershipCardName"));
        return b;
    }

    private String cardName(int bigCardId) {
        JsonObject b = byId(seed("big_cards"), "bigMembershipCardId", bigCardId);
        return b == null ? "" : str(b, "bigMembershipCardName");
    }

    private String smallName(JsonObject l) {
        JsonObject b = byId(seed("big_cards"), "bigMembershipCardId", num(l, "bigCardId"));
        JsonObject s = b == null ? null : byId(b.getAsJsonArray("small"), "smallMembershipCardId", num(l, "smallCardId"));
        return s == null ? "" : str(s, "smallMembershipCardName");
    }

    /** A listing as RecommendMembershipCardBean. */
    JsonObject card(JsonObject l) {
        JsonObject c = club(num(l, "clubId"));
        JsonObject o = new JsonObject();
        o.addProperty("cardInfoId", num(l, "cardInfoId"));
        o.addProperty("clubId", num(l, "clubId"));
        o.addProperty("clubNameWithMembership", str(c, "clubName"));
        o.addProperty("clubShortName", str(c, "clubShortName"));
        o.addProperty("clubPicUrl", "");
        o.addProperty("firstTypecardName", cardName(num(l, "bigCardId")));
        o.addProperty("secondTypeCardName", smallName(l));
        o.addProperty("cardPriceWithMembership", String.valueOf(num(l, "price")));
        o.addProperty("increasePriceWithMembershipCard", "");
        o.addProperty("membershipInfoType", num(l, "operateType"));
        o.addProperty("renameCostStr", "");
        o.addProperty("recommendBrightSpot", "");
        o.addProperty("recommendContent", str(l, "description"));
        return o;
    }

    /** A listing as PublishedMembershipInfoBean (my listings). */
    private JsonObject published(JsonObject l) {
        JsonObject o = card(l);
        JsonObject p = new JsonObject();
        p.addProperty("cardInfoId", num(l, "cardInfoId"));
        p.add("clubName", o.get("clubNameWithMembership"));
        p.addProperty("clubPicUrl", "");
        p.add("firstTypecardName", o.get("firstTypecardName"));
        p.add("secondTypeCardName", o.get("secondTypeCardName"));
        p.add("cardPriceWithMembership", o.get("cardPriceWithMembership"));
        p.addProperty("increasePriceWithMembershipCard", "");
        p.addProperty("cardInfoCommentSize", 0);
        p.addProperty("cardInfoViewSize", num(l, "views"));
        p.addProperty("publishTime", str(l, "publishTime"));
        p.addProperty("state", num(l, "state"));
        p.addProperty("operateType", num(l, "operateType"));
        p.addProperty("infoState", num(l, "state") == DRAFT ? "草稿" : "已发布");
        p.addProperty("publishContent", str(l, "description"));
        if (num(l, "state") == DRAFT && num(l, "operateType") == BUY) {
            p.addProperty("infoOnDraft", 1);   // BUY_ON_DRAFT; a sale draft has none
        }
        return p;
    }

    /** A listing as OldMembershipCardInfoBean (the form's data). */
    private JsonObject cardInfo(JsonObject l) {
        JsonObject c = club(num(l, "clubId"));
        JsonObject o = new JsonObject();
        o.addProperty("membershipPrice", num(l, "price"));
        o.addProperty("clubNameOfMembershipCard", str(c, "clubName"));
        o.addProperty("clubIdOfMembershipCard", num(l, "clubId"));
        o.addProperty("clubCityId", num(c, "clubCityId"));
        o.addProperty("clubLogo", "");
        JsonObject big = new JsonObject();
        big.addProperty("bigMembershipCardId", num(l, "bigCardId"));
        big.addProperty("bigMembershipCardName", cardName(num(l, "bigCardId")));
        o.add("bigCardBean", big);
        o.addProperty("membershipCardDescription", str(l, "description"));
        o.add("membershipCardPictureList", new JsonArray());
        JsonArray all = c.has("courseInfoBeanList") ? c.getAsJsonArray("courseInfoBeanList") : new JsonArray();
        JsonArray selected = new JsonArray();
        for (JsonElement e : all) {
            JsonObject course = e.getAsJsonObject();
            boolean on = l.getAsJsonArray("courses").contains(new JsonPrimitive(num(course, "courseId")));
            course.addProperty("isSelectState", on);
            if (on) {
                selected.add(course);
            }
        }
        o.add("courseInfoList", all);
        o.add("isSelectedCourseList", selected);
        return o;
    }

    /** Publish, save a draft, or update: the form's card (club, card type, price, courses, words) kept for the user. */
    private JsonObject save(String how, JsonObject p, JsonObject user) {
        JsonObject form = p.getAsJsonObject("oldMembershipCardInfoBean");
        boolean draft = how.startsWith("save");
        if (user == null) {
            return draft ? ack(null, "请先登录") : error("请先登录");
        }
        JsonObject big = form == null ? null : form.getAsJsonObject("bigCardBean");
        int clubId = form == null ? 0 : num(form, "clubIdOfMembershipCard");
        if (!draft && (clubId == 0 || big == null || num(form, "membershipPrice") <= 0)) {
            return error("请填写完整的会员卡信息");
        }
        int type = type(p.has("membershipCardOfOperateType") ? p.get("membershipCardOfOperateType") : p.get("operateType"));
        // an update, or a publish or save of a draft, is of the listing the member opened in the form
        Integer opened = editing.remove(memberId(user));
        JsonObject l = opened == null ? null : listing(opened);
        if (l != null && !how.startsWith("update") && type != DRAFT_TYPE && num(l, "state") != DRAFT) {
            l = null;
        }
        if (l == null) {
            l = new JsonObject();
            l.addProperty("cardInfoId", ids.incrementAndGet());
            l.addProperty("memberId", memberId(user));
            l.addProperty("views", 0);
            seed("listings").add(l);
        }
        l.addProperty("operateType", type == DRAFT_TYPE || type == 0 ? (l.has("operateType") ? num(l, "operateType") : SELL) : type);
        l.addProperty("state", draft ? DRAFT : PUBLISHED);
        l.addProperty("clubId", clubId);
        l.addProperty("bigCardId", big == null ? 0 : num(big, "bigMembershipCardId"));
        l.addProperty("smallCardId", 0);
        l.addProperty("price", form == null ? 0 : num(form, "membershipPrice"));
        l.addProperty("description", form == null ? "" : String.valueOf(str(form, "membershipCardDescription")).replace("null", ""));
        JsonArray courses = new JsonArray();
        if (form != null && form.has("isSelectedCourseList")) {
            for (JsonElement e : form.getAsJsonArray("isSelectedCourseList")) {
                courses.add(num(e.getAsJsonObject(), "courseId"));
            }
        }
        l.add("courses", courses);
        l.addProperty("publishTime", now());
        if (draft) {
            return ack("已保存到草稿箱", null);
        }
        if (how.startsWith("update")) {
            JsonObject o = new JsonObject();
            o.add("publishMembershipCardResultBean", publishResult(l));
            return o;
        }
        return publishResult(l);
    }

    private JsonObject publishResult(JsonObject l) {
        JsonObject o = new JsonObject();
        o.addProperty("cardInfoId", num(l, "cardInfoId"));
        o.addProperty("clubId", num(l, "clubId"));
        o.addProperty("firstTypecardId", num(l, "bigCardId"));
        JsonArray others = new JsonArray();
        for (JsonObject c : find(num(l, "operateType") == SELL ? BUY : SELL, 0, num(l, "clubId"), 0, "")) {
            others.add(c);
        }
        o.add("recommendCardList", others);
        o.addProperty("isSeeMore", others.size() > 3);
        o.addProperty("transactionPriceHasMore", false);
        return o;
    }

    /** MembershipDetailInfoBean of a listing, seen by the user. */
    private JsonObject detail(int id, JsonObject user) {
        JsonObject l = listing(id);
        if (l == null) {
            return error("该信息不存在");
        }
        l.addProperty("views", num(l, "views") + 1);
        JsonObject c = club(num(l, "clubId"));
        JsonObject o = new JsonObject();
        o.addProperty("membershipCardInfoId", id);
        o.addProperty("operateType", num(l, "operateType"));
        o.addProperty("membershipInfoState", num(l, "state"));
        o.addProperty("myselfOrOther", mine(l, user) ? 1 : 2);
        o.addProperty("collectionFlag", collected(l, user) ? 1 : 0);
        o.addProperty("hasChattingSizeWhitMembershipInfo", people(l));
        o.add("clubName", c.get("clubName"));
        o.addProperty("clubLogo", "");
        o.add("clubDetailInfoBean", c);
        JsonObject card = card(l);
        JsonArray deals = recentDeals(num(l, "clubId"), num(l, "bigCardId"));
        JsonObject side = new JsonObject();
        side.addProperty("firstTypecardName", str(card, "firstTypecardName"));
        side.addProperty("secondTypeCardName", str(card, "secondTypeCardName"));
        side.addProperty("membershipCardPrice", str(card, "cardPriceWithMembership"));
        side.addProperty("timeOfPublished", str(l, "publishTime"));
        side.addProperty("clubIdWithMembershipCard", num(l, "clubId"));
        side.addProperty("firstTypecardId", num(l, "bigCardId"));
        side.addProperty("secondTypeCardId", num(l, "smallCardId"));
        side.add("transactionPriceList", deals);
        if (num(l, "operateType") == SELL) {
            side.add("clubNameWithMembershipCard", c.get("clubName"));
            side.addProperty("sellerDescription", str(l, "description"));
            side.addProperty("membershipFixedPrice", "");
            side.addProperty("changePeopleCostOfCard", "");
            side.addProperty("serviceCostOfCard", "");
            side.add("cardPictureList", new JsonArray());
            side.add("haveFunctionWithCard", new JsonArray());
            o.add("sellCardResultBean", side);
        } else {
            side.add("clubNameWithmembershipCard", c.get("clubName"));
            side.addProperty("buierDescription", str(l, "description"));
            side.addProperty("reNameCostStr", "");
            o.add("buyCardResultBean", side);
        }
        JsonArray others = new JsonArray();
        for (JsonObject other : find(num(l, "operateType"), 0, num(l, "clubId"), 0, "")) {
            if (num(other, "cardInfoId") != id) {
                others.add(other);
            }
        }
        o.add("recommendCardList", others);
        o.add("userBean", userBean(server.userById(num(l, "memberId"))));
        return o;
    }

    private static JsonObject userBean(JsonObject u) {
        JsonObject b = new JsonObject();
        if (u != null) {
            b.addProperty("memberId", num(u, "member_id"));
            b.addProperty("nick", str(u, "nick_name"));
            b.addProperty("headUrl", str(u, "head_image"));
            b.addProperty("gender", num(u, "gender"));
            b.addProperty("imAccount", str(u, "im_account"));
        }
        return b;
    }

    // ---- deal prices ----

    private List<JsonObject> deals(int clubId, int bigCardId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed("deals")) {
            JsonObject d = e.getAsJsonObject();
            if ((clubId <= 0 || num(d, "clubId") == clubId) && (bigCardId <= 0 || num(d, "bigCardId") == bigCardId)) {
                out.add(d);
            }
        }
        out.sort((a, b) -> str(b, "time").compareTo(str(a, "time")));
        return out;
    }

    private JsonArray recentDeals(int clubId, int bigCardId) {
        JsonArray out = new JsonArray();
        for (JsonObject d : deals(clubId, bigCardId)) {
            JsonObject r = new JsonObject();
            r.addProperty("transactionPrice", String.valueOf(num(d, "price")));
            r.addProperty("transactionTime", str(d, "time"));
            out.add(r);
        }
        return out;
    }

    /** TranscationPriceInfoBean: the deals of a club's card type, their range and the average of each of the last five months. */
    private JsonObject prices(int clubId, int bigCardId, JsonObject page) {
        List<JsonObject> deals = deals(clubId, bigCardId);
        JsonObject o = new JsonObject();
        JsonObject c = club(clubId);
        o.addProperty("clubName", c.has("clubName") ? str(c, "clubName") : "");
        o.addProperty("clubPicUrl", "");
        o.addProperty("bigMembershipCardId", bigCardId);
        int min = Integer.MAX_VALUE, max = 0;
        for (JsonObject d : deals) {
            min = Math.min(min, num(d, "price"));
            max = Math.max(max, num(d, "price"));
        }
        o.addProperty("priceRange", deals.isEmpty() ? "" : min + "-" + max);
        o.addProperty("maxPrice", (double) max);
        JsonArray months = new JsonArray();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -4);
        String current = "";
        for (int i = 0; i < 5; i++) {
            String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(cal.getTime());
            double sum = 0;
            int n = 0;
            for (JsonObject d : deals) {
                if (str(d, "time").startsWith(month)) {
                    sum += num(d, "price");
                    n++;
                }
            }
            JsonObject m = new JsonObject();
            m.addProperty("month", month);
            m.addProperty("avgPrice", n == 0 ? 0 : sum / n);
            m.addProperty("newAvgPrice", n == 0 ? 0 : sum / n);
            months.add(m);
            current = n == 0 ? "" : String.valueOf((int) (sum / n));
            cal.add(Calendar.MONTH, 1);
        }
        o.addProperty("averagePriceOfCurrentMonth", current);
        o.add("transPricePerfiveMonthOfCardList", months);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : recentDeals(clubId, bigCardId)) {
            rows.add(e.getAsJsonObject());
        }
        JsonObject paged = paged(rows, page, "transPriceBean");
        o.add("transPriceBean", paged.get("transPriceBean"));
        o.add("pageBean", paged.get("pageBean"));
        o.addProperty("hashMore", paged.getAsJsonObject("pageBean").get("hasMore").getAsBoolean());
        return o;
    }

    // ---- intentions ----

    /** An intention to buy (or sell to) a listing: an order waiting for the contract; no payment in the app. */
    private JsonObject intention(JsonObject p, JsonObject user) {
        JsonObject card = p.getAsJsonObject("recommendMembershipCardBean");
        JsonObject l = card == null ? null : listing(num(card, "cardInfoId"));
        if (user == null) {
            return error("请先登录");
        }
        if (l == null || num(l, "state") != PUBLISHED) {
            return error("该信息已下架");
        }
        if (!String.valueOf(num(l, "price")).equals(str(card, "cardPriceWithMembership"))) {
            // the price changed since the buyer saw it: nothing is kept, the app reloads the card
            JsonObject changed = new JsonObject();
            changed.addProperty("transcationPriceState", 2);
            changed.addProperty("submtiState", 1);
            return changed;
        }
        for (JsonElement e : seed("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (num(o, "cardInfoId") == num(l, "cardInfoId") && num(o, "member_id") == memberId(user) && num(o, "orderState") == 1) {
                JsonObject again = orderDetail(o, user);
                again.addProperty("repeatSubmitState", 1);
                return again;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderId", ids.incrementAndGet());
        o.addProperty("order_id", num(o, "orderId"));
        o.addProperty("area", "membership");
        o.addProperty("member_id", memberId(user));
        o.addProperty("cardInfoId", num(l, "cardInfoId"));
        o.addProperty("orderState", 1);
        o.addProperty("order_state", 1);
        o.addProperty("price", num(l, "price"));
        o.addProperty("orderTime", now());
        o.add("buyer", p.get("buyMemberInfoBean"));
        seed("orders").add(o);
        server.addOrder(o);
        return orderDetail(o, user);
    }

    private JsonObject transPrice(JsonObject l) {
        JsonObject t = new JsonObject();
        t.add("membershipInfoBean", card(l));
        JsonObject part = new JsonObject();
        int price = num(l, "price");
        part.addProperty("frontMoney", String.valueOf(price / 10));
        part.addProperty("secondMoney", String.valueOf(price / 2));
        part.addProperty("lastMoney", String.valueOf(price - price / 10 - price / 2));
        part.addProperty("changeNameMoney", "0");
        part.addProperty("serviceMoney", "0");
        part.addProperty("totalMoney", String.valueOf(price));
        t.add("pricePartBean", part);
        return t;
    }

    private JsonObject orderDetail(JsonObject o, JsonObject user) {
        JsonObject l = listing(num(o, "cardInfoId"));
        JsonObject d = new JsonObject();
        d.addProperty("orderId", num(o, "orderId"));
        d.addProperty("orderTime", str(o, "orderTime"));
        d.addProperty("orderState", num(o, "orderState"));
        if (l != null) {
            d.add("membershipInfo", card(l));
            d.add("transPriceInfoWithOrderBean", transPrice(l));
            d.add("userBean", userBean(server.userById(num(l, "memberId"))));
        }
        d.add("buyerInfoBean", o.get("buyer"));
        JsonArray steps = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("transactionTime", str(o, "orderTime"));
        step.addProperty("processInfoStr", (l != null && num(l, "operateType") == BUY ? "已提交出售意向" : "已提交购买意向")
                + (l == null ? "" : "：" + str(club(num(l, "clubId")), "clubName") + " " + num(o, "price") + "元"));
        step.addProperty("isHasMore", false);
        steps.add(step);
        JsonObject next = new JsonObject(); // the step to come (no time yet): the contract
        next.addProperty("transactionTime", "");
        next.addProperty("processInfoStr", "客服将联系您签约");
        next.addProperty("isHasMore", false);
        steps.add(next);
        d.add("transcationProcessBar", steps);
        d.add("allTransactionProcess", steps);
        d.addProperty("transcationPriceState", 1);
        d.addProperty("submtiState", 1);
        return d;
    }

    // ---- helpers ----

    /** A page of rows under a name, with the PageBean the app reads (pageNumber counts from 0). */
    private static JsonObject paged(List<JsonObject> rows, JsonObject page, String key) {
        int size = page != null && num(page, "rowNumber") > 0 ? num(page, "rowNumber") : 10;
        int number = page == null ? 0 : num(page, "pageNumber");
        JsonArray list = new JsonArray();
        for (int i = number * size; i < rows.size() && i < (number + 1) * size; i++) {
            list.add(rows.get(i));
        }
        JsonObject pb = new JsonObject();
        pb.addProperty("rowNumber", size);
        pb.addProperty("pageNumber", number + 1);
        pb.addProperty("hasMore", (number + 1) * size < rows.size());
        JsonObject o = new JsonObject();
        o.add(key, list);
        o.add("pageBean", pb);
        return o;
    }

    private static JsonArray cards(List<JsonObject> rows, int from, int max) {
        JsonArray out = new JsonArray();
        for (int i = from; i < rows.size() && out.size() < max; i++) {
            out.add(rows.get(i));
        }
        return out;
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        JsonObject e = new JsonObject();
        e.addProperty("code", 1);
        e.addProperty("errorMsg", message);
        o.add("error", e);
        return o;
    }

    private static JsonObject ack(String ok, String err) {
        JsonObject o = new JsonObject();
        JsonObject e = new JsonObject();
        if (ok != null) {
            e.addProperty("code", 0);
            e.addProperty("msg", ok);
            o.add("success", e);
        } else {
            e.addProperty("code", 1);
            e.addProperty("errorMsg", err);
            o.add("err", e);
        }
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
