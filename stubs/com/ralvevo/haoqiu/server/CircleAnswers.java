package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the circle area (circles, members, check-ins, activities, notices, albums); seed rows in circle-data.json beside it.
 * A circle is kept as its CircleSimpleBean fields plus its "members" (memberId, memberType, joinTime),
 * "applies" (join requests) and "checkIns" (member id -> days checked in, as epoch millis).
 * An activity is kept in "activities" as its ActivitySimpleBean fields plus "creatorId", "linkManList",
 * "optionList" and "applies" (memberId, applyStatus, options); seat groups in "groups", each with its "seats"
 * (seatId, teamId, position, memberId, memberName). Each circle's groupChatId is a team of the IM stand-in
 * (LocalNim) holding its members' IM accounts.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nimlib.local.LocalNim;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CircleAnswers extends Answers {

    CircleAnswers(StandInServer server) {
        super(server, "circle-data.json");
        for (JsonElement e : seed("circles")) {
            team(e.getAsJsonObject());
        }
    }

    /** A circle's group chat (groupChatId) as the IM server keeps it: a team of its members' IM accounts. */
    private void team(JsonObject circle) {
        List<String> accounts = new ArrayList<>();
        for (JsonElement m : circle.getAsJsonArray("members")) {
            String account = str(server.userById(num(m.getAsJsonObject(), "memberId")), "im_account");
            if (account != null) {
                accounts.add(account);
            }
        }
        LocalNim.get().saveTeam(str(circle, "groupChatId"), str(circle, "circleName"), str(circle, "circleImage"),
                "{\"circle_id\":" + num(circle, "circleId") + ",\"is_official\":" + num(circle, "isOfficial") + "}", accounts);
    }

    /** topic_list_in_circle: the topics shared into a circle (circle_id), or into any of the user's circles. */
    @Override
    JsonObject json(String mode, Map<String, String> params, JsonObject user) throws Exception {
        if (!"topic_list_in_circle".equals(mode)) {
            return null;
        }
        int circleId = num(params, "circle_id");
        JsonArray topics = new JsonArray();
        for (JsonElement e : seed("circles")) {
            JsonObject c = e.getAsJsonObject();
            boolean asked = circleId > 0 ? num(c, "circleId") == circleId : !"outMember".equals(typeOf(c, user));
            if (asked && c.has("topics")) {
                topics.addAll(c.getAsJsonArray("topics"));
            }
        }
        JsonObject data = new JsonObject();
        data.add("topic_list", topics);
        data.add("tag_list", new JsonArray());
        data.addProperty("topic_list_last_id", 0);
        return success(data);
    }

    @Override
    Object thrift(String name, Method method, Object[] args, JsonObject params, JsonObject user) throws Exception {
        // the caller is the one of the head bean (a memberId argument names the member acted on)
        if (params.has("headBean") && params.get("headBean").isJsonObject() && server.userOf(params.getAsJsonObject("headBean")) != null) {
            user = server.userOf(params.getAsJsonObject("headBean"));
        }
        JsonObject answer;
        switch (name) {
            case "CircleService.getAllCategoryBean":
                answer = new JsonObject();
                answer.add("categoryList", seed("categories"));
                break;
            case "CircleService.searchCircleInit":
                answer = new JsonObject();
                answer.add("categoryList", seed("categories"));
                answer.add("tags", allTags());
                break;
            case "CircleService.findCircleBean":
                answer = findCircles(user);
                break;
            case "CircleService.searchCircleList":
                answer = search(num(params, "categoryId"), str(params, "searchContent"));
                break;
            case "CircleService.getMyCircleList":
                answer = new JsonObject();
                answer.add("circleBeans", myCircles(user));
                break;
            case "CircleService.getCircleDetail":
                answer = detail(circle(num(params, "circleId")), user);
                break;
            case "CircleService.handleInitCreateCircleData":
                answer = new JsonObject();
                answer.add("categorys", seed("categories"));
                answer.add("tags", seed("tags"));
                answer.addProperty("followedCount", user == null ? 0 : server.area(MessageAnswers.class).count("follow", memberId(user), false));
                answer.addProperty("canCreate", user != null);
                answer.addProperty("judgeContent", user != null ? "" : "请先登录");
                break;
            case "CircleService.verifyCircleName":
                answer = verifyName(str(params, "circleName"));
                break;
            case "CircleService.createBean":
                answer = create(params.getAsJsonObject("createCircleDataBean"), user);
                break;
            case "CircleMemberService.joinCircle":
                answer = join(circle(num(params, "circleId")), user, str(params, "applyDescription"));
                break;
            case "CircleMemberService.exitCircle":
                answer = exit(circle(num(params, "circleId")), user);
                break;
            case "CircleMemberService.getCircleMemberList":
                answer = memberList(circle(num(params, "circleId")), user);
                break;
            case "CircleMemberService.acceptJoin":
            case "CircleMemberService.rejectJoin":
                answer = decide(circle(num(params, "circleId")), user, num(params, "memberId"), name.endsWith("acceptJoin"));
                break;
            case "CircleMemberService.removeMember":
                answer = remove(circle(num(params, "circleId")), user, num(params, "memberId"));
                break;
            case "CircleMemberService.setCircleAdmin":
                answer = setAdmin(circle(num(params, "circleId")), user, num(params, "memberId"), "true".equals(str(params, "isAdmin")));
                break;
            case "CircleMessageService.getCircleMessageList":
                answer = messages(circle(num(params, "circleId")), user);
                break;
            case "CircleCheckInService.checkIn":
                answer = checkIn(circle(num(params, "circleId")), user);
                break;
            case "CircleCheckInService.getCheckInDays":
                answer = checkInDays(circle(num(params, "circleId")), user, params.get("time").getAsLong());
                break;
            case "CircleService.circleCreateAlbum":
                answer = createAlbum(params.getAsJsonObject("createCircleAlbumBean"), user);
                break;
            case "CircleService.getCircleAlbumListBean":
                answer = albums(circle(num(params, "circleId")), user);
                break;
            case "CircleService.uploadCircleAlbumImage":
                answer = upload(album(num(params, "albumId")), user, params.getAsJsonArray("mediaList"));
                break;
            case "CircleService.getCircleAlbumDetail":
                answer = albumDetail(album(num(params, "albumId")), user);
                break;
            case "CcToolsService.getActivityList":
                answer = activityList(num(params, "circleId"), user);
                break;
            case "CcToolsService.activityCreate":
                answer = createActivity(params.getAsJsonObject("createActivityDataBean"), user);
                break;
            case "CcToolsService.getActivityBean":
                answer = activityDetail(activity(num(params, "activityId")), user);
                break;
            case "CcToolsService.applyActivityWithInfomation":
                JsonObject apply = params.getAsJsonObject("applyActivityInfomationBean");
                answer = apply(activity(num(apply, "activityId")), user, num(apply, "activityMemberApplyStatus"), apply.get("optionResultList"));
                break;
            case "CcToolsService.applyActivity":
                answer = apply(activity(num(params, "activityId")), user, num(params, "applyStatus"), null);
                break;
            case "CcToolsService.closeActivity":
                answer = closeActivity(activity(num(params, "activityId")), user);
                break;
            case "CcToolsService.getGroupList":
                answer = groupList(num(params, "circleId"), str(params, "groupType"), user);
                break;
            case "CcToolsService.displayGroupCreate":
                answer = createGroup(params.getAsJsonObject("groupInfoCreateBean"), user);
                break;
            case "CcToolsService.getActivityMemberListByStatus":
                answer = activityMembers(activity(num(params, "activityId")), str(params, "status"), params.get("pageBean"));
                break;
            case "CcToolsService.getCircleGroupMember":
                answer = groupMembers(activity(num(params, "activityId")));
                break;
            case "CcToolsService.getDisplayGroupDetail":
                answer = group(num(params, "groupId")) == null ? fail(404, "分组不存在") : groupDetail(group(num(params, "groupId")), user);
                break;
            case "CcToolsService.shareGroup":
                answer = group(num(params, "groupId")) == null ? fail(404, "分组不存在") : shareGroup(group(num(params, "groupId")), user);
                break;
            case "CcToolsService.updateDisplayGroup":
                answer = updateGroup(group(num(params, "groupId")), params.getAsJsonObject("groupInfoCreateBean"), user);
                break;
            case "CcToolsService.getMemberGroupBean":
                answer = seats(group(num(params, "groupId")), user);
                break;
            case "CcToolsService.memberSeatChange":
                answer = changeSeats(params.getAsJsonObject("memberGroupChangeBean"), user);
                break;
            default:
                return PASS;
        }
        return toThrift(answer, method);
    }

    // ---- circles ----

    private JsonObject circle(int id) {
        for (JsonElement e : seed("circles")) {
            if (num(e.getAsJsonObject(), "circleId") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A circle as the app's CircleSimpleBean (member count computed). */
    private static JsonObject simple(JsonObject circle) {
        JsonObject bean = circle.deepCopy();
        bean.remove("members");
        bean.remove("applies");
        bean.remove("checkIns");
        bean.addProperty("memberCount", circle.getAsJsonArray("members").size());
        return bean;
    }

    private static JsonObject member(JsonObject circle, int memberId) {
        for (JsonElement e : circle.getAsJsonArray("members")) {
            if (num(e.getAsJsonObject(), "memberId") == memberId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** creator, admin, member or outMember. */
    private static String typeOf(JsonObject circle, JsonObject user) {
        JsonObject m = user == null ? null : member(circle, memberId(user));
        return m == null ? "outMember" : str(m, "memberType");
    }

    private static boolean manages(JsonObject circle, JsonObject user) {
        String type = typeOf(circle, user);
        return "creator".equals(type) || "admin".equals(type);
    }

    private JsonArray allTags() {
        JsonArray tags = new JsonArray();
        for (JsonElement group : seed("tags")) {
            for (String key : group.getAsJsonObject().keySet()) {
                tags.addAll(group.getAsJsonObject().getAsJsonArray(key));
            }
        }
        return tags;
    }

    /** Circles the user is not in: near (same city as none known: all), similar (a shared tag), hot (most members). */
    private JsonObject findCircles(JsonObject user) {
        List<JsonObject> others = new ArrayList<>();
        List<String> myTags = new ArrayList<>();
        for (JsonElement e : seed("circles")) {
            JsonObject c = e.getAsJsonObject();
            if ("outMember".equals(typeOf(c, user))) {
                others.add(c);
            } else {
                for (JsonElement t : c.getAsJsonArray("tags")) {
                    myTags.add(t.getAsString());
                }
            }
        }
        JsonArray near = new JsonArray();
        JsonArray similar = new JsonArray();
        JsonArray hot = new JsonArray();
        others.sort((a, b) -> b.getAsJsonArray("members").size() - a.getAsJsonArray("members").size());
        for (JsonObject c : others) {
            near.add(simple(c));
            hot.add(simple(c));
            for (JsonElement t : c.getAsJsonArray("tags")) {
                if (myTags.contains(t.getAsString())) {
                    similar.add(simple(c));
                    break;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("nearCircleList", near);
        answer.add("similarCircleList", similar);
        answer.add("hotCircleList", hot);
        return answer;
    }

    /** Circles of a category (0: any) whose name, introduction or tags hold the text. */
    private JsonObject search(int categoryId, String text) {
        JsonArray found = new JsonArray();
        for (JsonElement e : seed("circles")) {
            JsonObject c = e.getAsJsonObject();
            boolean inCategory = categoryId <= 0 || num(c.getAsJsonObject("circleCategory"), "categoryId") == categoryId;
            // a category chip sends its title as the text too
            boolean matches = text == null || text.isEmpty() || categoryId > 0 || str(c, "circleName").contains(text)
                    || str(c, "introduce").contains(text) || c.getAsJsonArray("tags").toString().contains(text);
            if (inCategory && matches) {
                found.add(simple(c));
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("hasMore", false);
        page.addProperty("rowNumber", found.size());
        JsonObject answer = new JsonObject();
        answer.add("circleBeans", found);
        answer.add("pageBean", page);
        return answer;
    }

    private JsonArray myCircles(JsonObject user) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : seed("circles")) {
            if (!"outMember".equals(typeOf(e.getAsJsonObject(), user))) {
                mine.add(simple(e.getAsJsonObject()));
            }
        }
        return mine;
    }

    private JsonObject detail(JsonObject circle, JsonObject user) {
        if (circle == null) {
            return fail(404, "圈子不存在");
        }
        JsonObject answer = new JsonObject();
        answer.add("circle", simple(circle));
        String type = typeOf(circle, user);
        answer.addProperty("circleMemberType", type);
        answer.addProperty("isMember", !"outMember".equals(type));
        answer.addProperty("hasCheckIn", user != null && checkedInToday(circle, user));
        answer.add("groupChatId", circle.get("groupChatId"));
        JsonArray users = new JsonArray();
        for (JsonElement m : circle.getAsJsonArray("members")) {
            users.add(tfUser(num(m.getAsJsonObject(), "memberId")));
        }
        answer.add("memberList", users);
        JsonArray similar = new JsonArray();
        for (JsonElement e : seed("circles")) {
            JsonObject c = e.getAsJsonObject();
            if (c != circle && c.getAsJsonObject("circleCategory").equals(circle.getAsJsonObject("circleCategory"))) {
                similar.add(simple(c));
            }
        }
        answer.add("similarCircleList", similar);
        return answer;
    }

    private boolean checkedInToday(JsonObject circle, JsonObject user) {
        JsonObject checkIns = circle.getAsJsonObject("checkIns");
        JsonArray days = checkIns == null ? null : checkIns.getAsJsonArray(String.valueOf(memberId(user)));
        String today = day(System.currentTimeMillis());
        if (days != null) {
            for (JsonElement d : days) {
                if (day(d.getAsLong()).equals(today)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A user as the thrift User struct. */
    JsonObject tfUser(int memberId) {
        JsonObject u = server.userById(memberId);
        JsonObject bean = new JsonObject();
        bean.addProperty("memberId", memberId);
        if (u != null) {
            bean.add("nick", u.get("nick_name"));
            bean.add("headUrl", u.get("head_image"));
            bean.add("gender", u.get("gender"));
            bean.add("handicap", u.get("handicap"));
            bean.add("memberRank", u.get("member_rank"));
            bean.add("imAccount", u.get("im_account"));
        }
        return bean;
    }

    /** A name is refused when another circle has it, or it holds a word circles may not be named by. */
    private JsonObject verifyName(String name) {
        if (name == null || name.trim().length() < 2) {
            return fail(1, "名称不能小于2个字");
        }
        for (JsonElement e : seed("circles")) {
            if (name.trim().equals(str(e.getAsJsonObject(), "circleName"))) {
                return fail(2, "圈子名称已存在");
            }
        }
        for (JsonElement word : seed("refusedWords")) {
            if (name.contains(word.getAsString())) {
                return fail(3, "圈子名称含有敏感词");
            }
        }
        return ok("名称可用");
    }

    private JsonObject create(JsonObject bean, JsonObject user) {
        if (user == null) {
            return fail(401, "请先登录");
        }
        JsonObject refused = verifyName(str(bean, "circleName"));
        if (refused.has("err")) {
            return refused;
        }
        int id = 501;
        for (JsonElement e : seed("circles")) {
            id = Math.max(id, num(e.getAsJsonObject(), "circleId") + 1);
        }
        JsonObject circle = new JsonObject();
        circle.addProperty("circleId", id);
        circle.addProperty("circleName", str(bean, "circleName").trim());
        circle.addProperty("circleImage", server.getBaseUrl() + "images/circle/" + id + ".jpg");
        circle.addProperty("introduce", str(bean, "content"));
        circle.addProperty("createMemberId", memberId(user));
        circle.addProperty("groupChatId", String.valueOf(7000000 + id));
        circle.addProperty("isOfficial", 0);
        circle.addProperty("createTime", System.currentTimeMillis());
        circle.addProperty("joinType", "open");
        circle.addProperty("privacyType", "open");
        circle.add("location", bean.has("location") ? bean.get("location") : new JsonObject());
        circle.add("tags", bean.has("tags") ? bean.get("tags") : new JsonArray());
        JsonObject category = new JsonObject();
        for (JsonElement c : seed("categories")) {
            if (num(c.getAsJsonObject(), "categoryId") == num(bean, "categoryId")) {
                category = c.getAsJsonObject().deepCopy();
            }
        }
        circle.add("circleCategory", category);
        circle.add("members", new JsonArray());
        addMember(circle, memberId(user), "creator");
        seed("circles").add(circle);
        team(circle);
        JsonObject answer = new JsonObject();
        answer.addProperty("circleId", id);
        answer.addProperty("groupChatId", String.valueOf(7000000 + id));
        answer.addProperty("shareTitle", str(circle, "circleName"));
        answer.addProperty("shareContent", str(circle, "introduce"));
        answer.addProperty("sharePic", str(circle, "circleImage"));
        answer.addProperty("shareLinkApp", server.getBaseUrl() + "share/circle.html?circleId=" + id);
        answer.addProperty("shareLinkOut", server.getBaseUrl() + "share/circle.html?circleId=" + id);
        return answer;
    }

    private static void addMember(JsonObject circle, int memberId, String type) {
        JsonObject m = new JsonObject();
        m.addProperty("memberId", memberId);
        m.addProperty("memberType", type);
        m.addProperty("joinTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        circle.getAsJsonArray("members").add(m);
    }

    // ---- members ----

    /** Open circles take the user in; verify circles keep a request for the creator or an admin; closed ones refuse. */
    private JsonObject join(JsonObject circle, JsonObject user, String description) {
        if (circle == null || user == null) {
            return fail(401, circle == null ? "圈子不存在" : "请先登录");
        }
        if (member(circle, memberId(user)) != null) {
            return fail(3, "你已在圈子中");
        }
        String joinType = str(circle, "joinType");
        if ("close".equals(joinType)) {
            return fail(4, "该圈圈主不允许任何人加入");
        }
        if ("verify".equals(joinType)) {
            if (!circle.has("applies")) {
                circle.add("applies", new JsonArray());
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("memberId", memberId(user));
            apply.addProperty("description", description == null ? "" : description);
            apply.addProperty("status", "wait_verify");
            apply.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            circle.getAsJsonArray("applies").add(apply);
            return ok("申请已提交，请等待圈主审核");
        }
        addMember(circle, memberId(user), "member");
        team(circle);
        return ok("加入成功");
    }

    private JsonObject exit(JsonObject circle, JsonObject user) {
        JsonObject m = circle == null || user == null ? null : member(circle, memberId(user));
        if (m == null) {
            return fail(5, "你不在该圈子中");
        }
        if ("creator".equals(str(m, "memberType"))) {
            return fail(6, "圈主不能退出圈子");
        }
        circle.getAsJsonArray("members").remove(m);
        team(circle);
        return ok("已退出圈子");
    }

    private JsonObject memberList(JsonObject circle, JsonObject user) {
        if (circle == null) {
            return fail(404, "圈子不存在");
        }
        JsonArray profiles = new JsonArray();
        for (JsonElement e : circle.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            p.add("user", tfUser(num(m, "memberId")));
            p.add("memberType", m.get("memberType"));
            p.add("joinTime", m.get("joinTime"));
            profiles.add(p);
        }
        JsonObject page = new JsonObject();
        page.addProperty("hasMore", false);
        JsonObject answer = new JsonObject();
        answer.add("circleMemberProfileList", profiles);
        answer.addProperty("circleMemberType", typeOf(circle, user));
        answer.add("pageBean", page);
        return answer;
    }

    private JsonObject decide(JsonObject circle, JsonObject user, int memberId, boolean accept) {
        if (circle == null || !manages(circle, user)) {
            return fail(7, "只有圈主或管理员可以审核");
        }
        JsonArray applies = circle.getAsJsonArray("applies");
        for (int i = 0; applies != null && i < applies.size(); i++) {
            JsonObject apply = applies.get(i).getAsJsonObject();
            if (num(apply, "memberId") == memberId && "wait_verify".equals(str(apply, "status"))) {
                apply.addProperty("status", accept ? "accept" : "reject");
                if (accept && member(circle, memberId) == null) {
                    addMember(circle, memberId, "member");
                    team(circle);
                }
                return ok(accept ? "已同意" : "已拒绝");
            }
        }
        return fail(8, "没有待审核的申请");
    }

    private JsonObject remove(JsonObject circle, JsonObject user, int memberId) {
        JsonObject m = circle == null ? null : member(circle, memberId);
        if (m == null || !manages(circle, user) || "creator".equals(str(m, "memberType"))) {
            return fail(9, "不能移除该成员");
        }
        circle.getAsJsonArray("members").remove(m);
        team(circle);
        return ok("已移除");
    }

    private JsonObject setAdmin(JsonObject circle, JsonObject user, int memberId, boolean admin) {
        JsonObject m = circle == null ? null : member(circle, memberId);
        if (m == null || !"creator".equals(typeOf(circle, user)) || "creator".equals(str(m, "memberType"))) {
            return fail(10, "只有圈主可以设置管理员");
        }
        m.addProperty("memberType", admin ? "admin" : "member");
        return ok("设置成功");
    }

    /** The join requests of a circle, for its creator and admins. */
    private JsonObject messages(JsonObject circle, JsonObject user) {
        JsonArray list = new JsonArray();
        if (circle != null && manages(circle, user) && circle.has("applies")) {
            for (JsonElement e : circle.getAsJsonArray("applies")) {
                JsonObject apply = e.getAsJsonObject();
                JsonObject msg = new JsonObject();
                msg.addProperty("msgType", "join_circle");
                msg.add("user", tfUser(num(apply, "memberId")));
                msg.add("joinMemberId", apply.get("memberId"));
                msg.addProperty("joinTitle", "申请加入" + str(circle, "circleName"));
                msg.add("joinDescription", apply.get("description"));
                msg.add("joinStatus", apply.get("status"));
                msg.add("showTime", apply.get("time"));
                list.add(msg);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("messageList", list);
        return answer;
    }

    // ---- check-ins ----

    private JsonObject checkIn(JsonObject circle, JsonObject user) {
        if (circle == null || user == null || member(circle, memberId(user)) == null) {
            return fail(11, "加入圈子后才能签到");
        }
        if (checkedInToday(circle, user)) {
            return fail(12, "今天已经签到过了");
        }
        if (!circle.has("checkIns")) {
            circle.add("checkIns", new JsonObject());
        }
        JsonObject checkIns = circle.getAsJsonObject("checkIns");
        String key = String.valueOf(memberId(user));
        if (!checkIns.has(key)) {
            checkIns.add(key, new JsonArray());
        }
        checkIns.getAsJsonArray(key).add(System.currentTimeMillis());
        return ok("签到成功");
    }

    /** The days of the asked month the user checked in, the total, the run of days up to today and today's place. */
    private JsonObject checkInDays(JsonObject circle, JsonObject user, long time) {
        if (circle == null || user == null) {
            return fail(404, "圈子不存在");
        }
        JsonObject checkIns = circle.has("checkIns") ? circle.getAsJsonObject("checkIns") : new JsonObject();
        JsonArray mine = checkIns.has(String.valueOf(memberId(user))) ? checkIns.getAsJsonArray(String.valueOf(memberId(user))) : new JsonArray();
        String month = day(time).substring(0, 7);
        JsonArray inMonth = new JsonArray();
        List<String> days = new ArrayList<>();
        for (JsonElement d : mine) {
            days.add(day(d.getAsLong()));
            if (day(d.getAsLong()).startsWith(month)) {
                inMonth.add(d.getAsLong());
            }
        }
        int run = 0;
        for (long t = System.currentTimeMillis(); days.contains(day(t)); t -= 86400000L) {
            run++;
        }
        int index = 0;
        String today = day(System.currentTimeMillis());
        for (Map.Entry<String, JsonElement> e : checkIns.entrySet()) {
            for (JsonElement d : e.getValue().getAsJsonArray()) {
                if (day(d.getAsLong()).equals(today)) {
                    index++;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("checkInDateList", inMonth);
        answer.addProperty("circleCreateTime", circle.has("createTime") ? circle.get("createTime").getAsLong() : 0L);
        answer.addProperty("checkInIndex", index);
        answer.addProperty("totalDays", inMonth.size());
        answer.addProperty("seqCheckDays", run);
        return answer;
    }

    // ---- albums ----

    private JsonObject album(int albumId) {
        for (JsonElement e : seed("albums")) {
            if (num(e.getAsJsonObject(), "circleAlbumId") == albumId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject createAlbum(JsonObject bean, JsonObject user) {
        JsonObject circle = bean == null ? null : circle(num(bean, "circleId"));
        if (circle == null || user == null || member(circle, memberId(user)) == null) {
            return fail(13, "加入圈子后才能创建相册");
        }
        String name = str(bean, "albumName");
        if (name == null || name.trim().isEmpty()) {
            return fail(14, "请输入相册名称");
        }
        JsonObject album = new JsonObject();
        album.addProperty("circleAlbumId", 800 + seed("albums").size() + 1);
        album.addProperty("circleId", num(circle, "circleId"));
        album.addProperty("creatorId", memberId(user));
        album.addProperty("albumName", name.trim());
        album.addProperty("albumCover", "");
        album.add("privateStatus", bean.get("privateStatus"));
        album.add("images", new JsonArray());
        seed("albums").add(album);
        JsonObject answer = new JsonObject();
        answer.add("circleAlbumBean", albumBean(album));
        return answer;
    }

    private JsonObject albumBean(JsonObject album) {
        JsonObject bean = album.deepCopy();
        bean.remove("images");
        bean.addProperty("imageCount", album.getAsJsonArray("images").size());
        bean.add("user", tfUser(num(album, "creatorId")));
        return bean;
    }

    private JsonObject albums(JsonObject circle, JsonObject user) {
        if (circle == null) {
            return fail(404, "圈子不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : seed("albums")) {
            if (num(e.getAsJsonObject(), "circleId") == num(circle, "circleId")) {
                list.add(albumBean(e.getAsJsonObject()));
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("hasMore", false);
        JsonObject answer = new JsonObject();
        answer.add("circleAlbumBeans", list);
        answer.addProperty("circleMemberType", typeOf(circle, user));
        answer.add("pageBean", page);
        return answer;
    }

    /** Keeps each uploaded picture as an address of the stand-in; the first becomes the cover. */
    private JsonObject upload(JsonObject album, JsonObject user, JsonArray media) {
        if (album == null || user == null || member(circle(num(album, "circleId")), memberId(user)) == null) {
            return fail(15, "无法上传到该相册");
        }
        JsonArray added = new JsonArray();
        for (int i = 0; media != null && i < media.size(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("albumImageId", 9000 + seed("imageIds").size() + 1);
            seed("imageIds").add(image.get("albumImageId"));
            JsonObject m = new JsonObject();
            m.addProperty("mediaType", "image");
            m.addProperty("picLink", server.getBaseUrl() + "images/album/" + num(album, "circleAlbumId") + "_" + image.get("albumImageId") + ".jpg");
            image.add("circleMediaBean", m);
            image.addProperty("memberId", memberId(user));
            image.addProperty("uploadDate", day(System.currentTimeMillis()));
            album.getAsJsonArray("images").add(image);
            added.add(image);
            if (str(album, "albumCover").isEmpty()) {
                album.addProperty("albumCover", str(m, "picLink"));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("user", tfUser(memberId(user)));
        answer.addProperty("uploadDate", day(System.currentTimeMillis()));
        answer.add("imageOrVideoList", added);
        return answer;
    }

    private JsonObject albumDetail(JsonObject album, JsonObject user) {
        if (album == null) {
            return fail(404, "相册不存在");
        }
        JsonArray groups = new JsonArray();
        for (JsonElement e : album.getAsJsonArray("images")) {
            JsonObject group = new JsonObject();
            group.add("user", tfUser(num(e.getAsJsonObject(), "memberId")));
            group.add("uploadDate", e.getAsJsonObject().get("uploadDate"));
            JsonArray one = new JsonArray();
            one.add(e);
            group.add("imageOrVideoList", one);
            groups.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.add("circleAlbumBean", albumBean(album));
        answer.add("imageList", groups);
        answer.addProperty("circleMemberType", typeOf(circle(num(album, "circleId")), user));
        return answer;
    }

    // ---- activities and seat groups ----

    private JsonObject activity(int id) {
        for (JsonElement e : seed("activities")) {
            if (num(e.getAsJsonObject(), "activityId") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject applyOf(JsonObject activity, int memberId) {
        for (JsonElement e : activity.getAsJsonArray("applies")) {
            if (num(e.getAsJsonObject(), "memberId") == memberId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Sign-ups that hold a place: signed up, waiting for review or to pay. */
    private static int joined(JsonObject activity) {
        int n = 0;
        for (JsonElement e : activity.getAsJsonArray("applies")) {
            int status = num(e.getAsJsonObject(), "applyStatus");
            n += status == 0 || status == 1 || status == 4 ? 1 : 0;
        }
        return n;
    }

    /** An activity as ActivitySimpleBean for the user (its status, the user's role and sign-up). */
    private JsonObject activityBean(JsonObject activity, JsonObject user) {
        JsonObject bean = activity.deepCopy();
        for (String key : new String[]{"creatorId", "linkManList", "optionList", "applies"}) {
            bean.remove(key);
        }
        JsonObject circle = circle(num(activity, "circleId"));
        String type = circle == null ? "outMember" : typeOf(circle, user);
        bean.addProperty("activityMemberType", user != null && memberId(user) == num(activity, "creatorId") ? "creator" : type);
        JsonObject mine = user == null ? null : applyOf(activity, memberId(user));
        bean.addProperty("activityMemberApplyStatus", mine == null ? -1 : num(mine, "applyStatus"));
        return bean;
    }

    private JsonObject activityList(int circleId, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed("activities")) {
            if (num(e.getAsJsonObject(), "circleId") == circleId) {
                list.add(activityBean(e.getAsJsonObject(), user));
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("hasMore", false);
        page.addProperty("lastFlagStr", "");
        JsonObject answer = new JsonObject();
        answer.add("circleBeans", list);
        answer.add("pageBean", page);
        return answer;
    }

    /** A circle's creator or admin publishes an activity; it gets its seat group, and the publisher is signed up. */
    private JsonObject createActivity(JsonObject bean, JsonObject user) {
        JsonObject circle = bean == null ? null : circle(num(bean, "circleId"));
        if (circle == null || !manages(circle, user)) {
            return fail(20, "只有圈主或管理员可以发布活动");
        }
        if (str(bean, "activityTitle") == null || str(bean, "activityTitle").trim().length() < 4) {
            return fail(21, "活动主题最少四个字");
        }
        int id = 601 + seed("activities").size();
        JsonObject a = new JsonObject();
        a.addProperty("activityId", id);
        a.addProperty("circleId", num(circle, "circleId"));
        a.addProperty("groupId", 701 + seed("groups").size());
        a.addProperty("activityTitle", str(bean, "activityTitle").trim());
        a.add("activityIntroduction", bean.get("activityIntroduction"));
        a.addProperty("activityPicture", server.getBaseUrl() + "images/activity/" + id + ".jpg");
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        a.addProperty("startTime", time.format(new Date(bean.get("startTime").getAsLong())));
        a.addProperty("endTime", bean.has("endTime") ? time.format(new Date(bean.get("endTime").getAsLong())) : "");
        a.addProperty("showTime", time.format(new Date()));
        a.add("location", bean.get("location"));
        a.addProperty("memberCount", num(bean, "memberCount"));
        a.addProperty("unitPrice", num(bean, "unitPrice"));
        a.add("costDescription", bean.get("costDescription"));
        a.addProperty("paymentType", num(bean, "paymentType"));
        a.addProperty("activityPrivacyType", num(bean, "activityPrivacyType"));
        a.addProperty("signUpVipType", num(bean, "signUpVipType"));
        a.addProperty("activityStatus", 0);
        a.addProperty("needReview", bean.has("needReview") ? num(bean, "needReview") : 0);
        a.addProperty("creatorId", memberId(user));
        a.add("linkManList", bean.has("linkManList") ? bean.get("linkManList") : new JsonArray());
        JsonArray options = bean.has("optionList") ? bean.getAsJsonArray("optionList") : new JsonArray();
        for (int i = 0; i < options.size(); i++) {
            options.get(i).getAsJsonObject().addProperty("optionId", i + 1);
        }
        a.add("optionList", options);
        JsonArray applies = new JsonArray();
        JsonObject own = new JsonObject();
        own.addProperty("memberId", memberId(user));
        own.addProperty("applyStatus", 0);
        applies.add(own);
        a.add("applies", applies);
        seed("activities").add(a);
        JsonObject group = new JsonObject();
        group.addProperty("groupId", num(a, "groupId"));
        group.addProperty("circleId", num(circle, "circleId"));
        group.addProperty("activityId", id);
        group.add("groupTitle", a.get("activityTitle"));
        group.add("activityPicture", a.get("activityPicture"));
        group.add("startTime", a.get("startTime"));
        group.add("createTime", a.get("showTime"));
        group.add("location", a.get("location"));
        // an activity's group is laid out by its sign-ups (no person count), each seated as he signs up
        group.addProperty("personNum", 0);
        group.addProperty("everTeamPersonNum", 4);
        group.addProperty("creatorId", memberId(user));
        seed("groups").add(group);
        seat(group, memberId(user));
        JsonObject answer = new JsonObject();
        answer.addProperty("activityId", id);
        answer.addProperty("shareLink", server.getBaseUrl() + "share/activity/" + id);
        answer.add("shareTitle", a.get("activityTitle"));
        return answer;
    }

    private JsonObject activityDetail(JsonObject activity, JsonObject user) {
        if (activity == null) {
            return fail(404, "活动不存在");
        }
        JsonObject bean = activityBean(activity, user);
        JsonObject circle = circle(num(activity, "circleId"));
        JsonArray members = new JsonArray();
        for (JsonElement e : activity.getAsJsonArray("applies")) {
            JsonObject apply = e.getAsJsonObject();
            if (num(apply, "applyStatus") == 0 || num(apply, "applyStatus") == 1) {
                JsonObject m = new JsonObject();
                m.add("user", tfUser(num(apply, "memberId")));
                m.addProperty("activityMemberType", num(apply, "memberId") == num(activity, "creatorId") ? "creator" : typeOf(circle, server.userById(num(apply, "memberId"))));
                m.add("applyStatus", apply.get("applyStatus"));
                members.add(m);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("activitySimpleBean", bean);
        answer.add("circleSimpleBean", simple(circle));
        answer.add("creator", tfUser(num(activity, "creatorId")));
        answer.add("activityMemberType", bean.get("activityMemberType"));
        answer.add("activityMemberApplyStatus", bean.get("activityMemberApplyStatus"));
        answer.addProperty("loginCircleMemberType", typeOf(circle, user));
        answer.addProperty("joinMemberNum", joined(activity));
        answer.add("activityMemberList", members);
        answer.add("linkManList", activity.get("linkManList"));
        answer.add("optionList", activity.get("optionList"));
        return answer;
    }

    /** Signs up (free: at once, or waiting for review) with the answers to its options, or cancels (status 3). */
    private JsonObject apply(JsonObject activity, JsonObject user, int status, JsonElement options) {
        if (activity == null || user == null) {
            return fail(404, "活动不存在");
        }
        JsonObject mine = applyOf(activity, memberId(user));
        if (status == 3) {
            if (mine == null || num(mine, "applyStatus") == 3) {
                return fail(22, "你还没有报名");
            }
            mine.addProperty("applyStatus", 3);
            JsonObject group = group(num(activity, "groupId"));
            JsonObject seat = group == null || !group.has("seats") ? null : byId(group.getAsJsonArray("seats"), "memberId", memberId(user));
            if (seat != null) {
                group.getAsJsonArray("seats").remove(seat);
            }
            return ok("已取消报名");
        }
        if (num(activity, "activityStatus") != 0) {
            return fail(23, "活动已截止报名");
        }
        if (mine != null && num(mine, "applyStatus") != 3) {
            return fail(24, "你已经报过名了");
        }
        if (num(activity, "activityPrivacyType") == 1 && "outMember".equals(typeOf(circle(num(activity, "circleId")), user))) {
            return fail(25, "仅限圈内成员报名");
        }
        if (num(activity, "memberCount") > 0 && joined(activity) >= num(activity, "memberCount")) {
            return fail(26, "报名人数已满");
        }
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("memberId", memberId(user));
            activity.getAsJsonArray("applies").add(mine);
        }
        mine.addProperty("applyStatus", num(activity, "needReview") == 1 ? 1 : 0);
        mine.add("options", options);
        if (num(mine, "applyStatus") == 0 && group(num(activity, "groupId")) != null) {
            seat(group(num(activity, "groupId")), memberId(user));
        }
        return ok("报名成功");
    }

    private JsonObject closeActivity(JsonObject activity, JsonObject user) {
        if (activity == null || !manages(circle(num(activity, "circleId")), user) && memberId(user) != num(activity, "creatorId")) {
            return fail(27, "只有发布者或圈子管理员可以关闭活动");
        }
        activity.addProperty("activityStatus", 3);
        return ok("活动已关闭");
    }

    private JsonObject groupDetail(JsonObject group, JsonObject user) {
        JsonObject info = group.deepCopy();
        info.remove("creatorId");
        JsonObject a = num(group, "activityId") > 0 ? activity(num(group, "activityId")) : null;
        JsonObject detail = new JsonObject();
        detail.add("groupInfoSimpleBean", info);
        detail.add("creator", tfUser(num(group, "creatorId")));
        detail.addProperty("groupMemberType", user != null && memberId(user) == num(group, "creatorId") ? "creator" : typeOf(circle(num(group, "circleId")), user));
        detail.addProperty("activityMemberType", user != null && memberId(user) == num(group, "creatorId") ? "creator" : typeOf(circle(num(group, "circleId")), user));
        detail.addProperty("activityStatus", a == null ? 0 : num(a, "activityStatus"));
        detail.addProperty("applyMemberCount", a == null ? 0 : joined(a));
        // the seats taken
        detail.addProperty("nowMemberCount", group.has("seats") ? group.getAsJsonArray("seats").size() : 0);
        return detail;
    }

    /**
     * A group's share: its detail, title, time and picture, and its WeChat card (the picture; for
     * moments its code and head pictures, and its time and place, each pair joined by "&").
     */
    private JsonObject shareGroup(JsonObject group, JsonObject user) {
        String link = server.getBaseUrl() + "share/group/" + num(group, "groupId");
        String pic = server.getBaseUrl() + "images/group/" + num(group, "groupId") + ".jpg";
        JsonObject answer = new JsonObject();
        answer.add("groupInfoDetailBean", groupDetail(group, user));
        answer.addProperty("shareLinkApp", link);
        answer.add("shareTitle", group.get("groupTitle"));
        answer.addProperty("sharePic", pic);
        answer.add("shareContent", group.get("startTime"));
        JsonObject card = new JsonObject();
        card.addProperty("webpageUrl", link);
        card.add("title", group.get("groupTitle"));
        card.addProperty("hdImageData", pic);
        card.addProperty("wxMinDescriptionImage", server.getBaseUrl() + "images/group/" + num(group, "groupId") + "_code.jpg&" + pic);
        String place = group.get("location") != null && group.get("location").isJsonObject() ? str(group.getAsJsonObject("location"), "location") : null;
        card.addProperty("wxMinDescription", "时间: " + str(group, "startTime") + "&地点: " + (place == null ? "" : place));
        answer.add("wxMiniMessage", card);
        return answer;
    }

    /** Seats a member at the first free place of the group's teams (everTeamPersonNum places each). */
    private void seat(JsonObject group, int memberId) {
        if (!group.has("seats")) {
            group.add("seats", new JsonArray());
        }
        JsonArray seats = group.getAsJsonArray("seats");
        int per = Math.max(1, num(group, "everTeamPersonNum"));
        for (int place = 0; ; place++) {
            int team = place / per + 1;
            int position = place % per + 1;
            boolean taken = false;
            for (JsonElement e : seats) {
                taken |= num(e.getAsJsonObject(), "teamId") == team && num(e.getAsJsonObject(), "position") == position;
            }
            if (!taken) {
                JsonObject seat = new JsonObject();
                seat.addProperty("seatId", 9500 + seed("seatIds").size() + 1);
                seed("seatIds").add(seat.get("seatId"));
                seat.addProperty("groupId", num(group, "groupId"));
                seat.addProperty("teamId", team);
                seat.addProperty("position", position);
                seat.addProperty("memberId", memberId);
                seat.addProperty("memberName", str(server.userById(memberId), "nick_name"));
                seats.add(seat);
                return;
            }
        }
    }

    private JsonObject group(int id) {
        return byId(seed("groups"), "groupId", id);
    }

    /** An activity's sign-ups of a status (all: -1): as members, as the answers they gave, and the count of each status. */
    private JsonObject activityMembers(JsonObject activity, String status, JsonElement pageBean) {
        if (activity == null) {
            return fail(404, "活动不存在");
        }
        JsonObject circle = circle(num(activity, "circleId"));
        JsonArray members = new JsonArray();
        JsonArray infos = new JsonArray();
        JsonObject counts = new JsonObject();
        for (JsonElement e : activity.getAsJsonArray("applies")) {
            JsonObject apply = e.getAsJsonObject();
            int applyStatus = num(apply, "applyStatus");
            String key = String.valueOf(applyStatus);
            counts.addProperty(key, num(counts, key) + 1);
            if (status != null && !"all".equals(status) && !"-1".equals(status) && !status.equals(applyStatusName(applyStatus)) && !status.equals(key)) {
                continue;
            }
            JsonObject u = server.userById(num(apply, "memberId"));
            JsonObject m = new JsonObject();
            m.add("user", tfUser(num(apply, "memberId")));
            m.addProperty("activityMemberType", num(apply, "memberId") == num(activity, "creatorId") ? "creator" : typeOf(circle, u));
            m.addProperty("applyStatus", applyStatus);
            members.add(m);
            JsonObject info = new JsonObject();
            info.addProperty("name", str(u, "nick_name"));
            info.addProperty("mobile", str(u, "phone_num"));
            info.addProperty("applyStatus", applyStatus);
            info.addProperty("activityMemberId", num(apply, "memberId"));
            JsonArray answers = new JsonArray();
            for (JsonElement r : apply.get("options") instanceof JsonArray ? apply.getAsJsonArray("options") : new JsonArray()) {
                JsonObject option = byId(activity.getAsJsonArray("optionList"), "optionId", num(r.getAsJsonObject(), "optionId"));
                JsonObject answer = new JsonObject();
                answer.addProperty("optionName", str(option, "title"));
                List<String> values = new ArrayList<>();
                r.getAsJsonObject().getAsJsonArray("content").forEach(v -> values.add(v.getAsString()));
                answer.addProperty("optionValue", String.join(",", values));
                answers.add(answer);
            }
            info.add("optionResultList", answers);
            infos.add(info);
        }
        // all of them: the first page, and no more
        JsonObject page = pageBean instanceof JsonObject ? pageBean.getAsJsonObject().deepCopy() : new JsonObject();
        page.addProperty("pageNumber", 1);
        page.addProperty("hasMore", false);
        JsonObject answer = new JsonObject();
        answer.add("memberList", members);
        answer.add("memberInformationList", infos);
        answer.add("statusCount", counts);
        answer.add("pageBean", page);
        return answer;
    }

    private static String applyStatusName(int status) {
        String[] names = {"hadApply", "waitVerify", "refuse", "cancelApply", "waitpay", "refunding", "refunded"};
        return status >= 0 && status < names.length ? names[status] : "";
    }

    /** The members signed up for an activity, each with whether its group seats them. */
    private JsonObject groupMembers(JsonObject activity) {
        if (activity == null) {
            return fail(404, "活动不存在");
        }
        JsonObject group = group(num(activity, "groupId"));
        JsonArray list = new JsonArray();
        for (JsonElement e : activity.getAsJsonArray("applies")) {
            int member = num(e.getAsJsonObject(), "memberId");
            if (num(e.getAsJsonObject(), "applyStatus") == 0) {
                JsonObject p = new JsonObject();
                p.add("user", tfUser(member));
                p.addProperty("hasGroup", group != null && group.has("seats") && byId(group.getAsJsonArray("seats"), "memberId", member) != null);
                list.add(p);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("activityGroupMemberProfileList", list);
        return answer;
    }

    /** A group's creator or the circle's managers change its title, time, place, size or remarks. */
    private JsonObject updateGroup(JsonObject group, JsonObject bean, JsonObject user) {
        if (group == null || bean == null || memberId(user) != num(group, "creatorId") && !manages(circle(num(group, "circleId")), user)) {
            return fail(30, "只有分组的创建者或圈子管理员可以修改分组");
        }
        for (String k : new String[]{"groupTitle", "location", "personNum", "everTeamPersonNum", "remarks"}) {
            if (bean.has(k) && !bean.get(k).isJsonNull()) {
                group.add(k, bean.get(k));
            }
        }
        if (bean.has("startTime") && bean.get("startTime").getAsLong() > 0) {
            group.addProperty("startTime", new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date(bean.get("startTime").getAsLong())));
        }
        return groupDetail(group, user);
    }

    /** A group with its seats, by team and position. */
    private JsonObject seats(JsonObject group, JsonObject user) {
        if (group == null) {
            return fail(404, "分组不存在");
        }
        List<JsonObject> seats = new ArrayList<>();
        for (JsonElement e : group.has("seats") ? group.getAsJsonArray("seats") : new JsonArray()) {
            JsonObject seat = e.getAsJsonObject().deepCopy();
            if (num(seat, "memberId") > 0) {
                seat.add("user", tfUser(num(seat, "memberId")));
            }
            seats.add(seat);
        }
        seats.sort((a, b) -> num(a, "teamId") != num(b, "teamId") ? num(a, "teamId") - num(b, "teamId") : num(a, "position") - num(b, "position"));
        JsonArray list = new JsonArray();
        seats.forEach(list::add);
        JsonObject answer = new JsonObject();
        answer.add("groupInfoBean", groupDetail(group, user));
        answer.add("memberSeatBeanList", list);
        return answer;
    }

    /** Seats taken, given up and changed: by the group's creator or the circle's managers; a member takes or leaves his own seat. */
    private JsonObject changeSeats(JsonObject change, JsonObject user) {
        JsonObject group = change == null ? null : group(num(change, "groupId"));
        if (group == null || user == null) {
            return fail(404, "分组不存在");
        }
        if (!group.has("seats")) {
            group.add("seats", new JsonArray());
        }
        JsonArray seats = group.getAsJsonArray("seats");
        boolean manager = memberId(user) == num(group, "creatorId") || manages(circle(num(group, "circleId")), user);
        for (JsonElement id : change.has("deleteMemberSeatIds") ? change.getAsJsonArray("deleteMemberSeatIds") : new JsonArray()) {
            JsonObject seat = byId(seats, "seatId", id.getAsInt());
            if (seat != null && (manager || num(seat, "memberId") == memberId(user))) {
                seats.remove(seat);
            }
        }
        for (String k : new String[]{"addMemberSeatBeanList", "updateMemberSeatBeanList"}) {
            for (JsonElement e : change.has(k) ? change.getAsJsonArray(k) : new JsonArray()) {
                JsonObject sent = e.getAsJsonObject();
                if (!manager && num(sent, "memberId") != memberId(user)) {
                    return fail(31, "只有分组的管理者可以安排他人的位置");
                }
                JsonObject seat = k.startsWith("update") ? byId(seats, "seatId", num(sent, "seatId")) : null;
                if (seat == null) {
                    seat = new JsonObject();
                    seat.addProperty("seatId", 9500 + seed("seatIds").size() + 1);
                    seed("seatIds").add(seat.get("seatId"));
                    seats.add(seat);
                }
                seat.addProperty("groupId", num(group, "groupId"));
                for (String f : new String[]{"teamId", "position", "memberId", "memberName"}) {
                    seat.add(f, sent.get(f));
                }
            }
        }
        return ok("操作成功");
    }

    /** A circle's seat groups: those of its activities (activityGroup) or made by hand (customGroup). */
    private JsonObject groupList(int circleId, String type, JsonObject user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (num(g, "circleId") == circleId && (num(g, "activityId") > 0) == !"customGroup".equals(type)) {
                list.add(groupDetail(g, user));
            }
        }
        JsonObject page = new JsonObject();
        page.addProperty("hasMore", false);
        JsonObject answer = new JsonObject();
        answer.add("groupInfoDetailBeanList", list);
        answer.add("pageBean", page);
        return answer;
    }

    private JsonObject createGroup(JsonObject bean, JsonObject user) {
        JsonObject circle = bean == null ? null : circle(num(bean, "circleId"));
        if (circle == null || user == null || member(circle, memberId(user)) == null) {
            return fail(28, "加入圈子后才能创建分组");
        }
        if (str(bean, "groupTitle") == null || str(bean, "groupTitle").trim().isEmpty()) {
            return fail(29, "请输入分组名称");
        }
        JsonObject group = new JsonObject();
        group.addProperty("groupId", 701 + seed("groups").size());
        group.addProperty("circleId", num(circle, "circleId"));
        group.addProperty("activityId", 0);
        group.addProperty("groupTitle", str(bean, "groupTitle").trim());
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        group.addProperty("startTime", bean.has("startTime") ? new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.CHINA).format(new Date(bean.get("startTime").getAsLong())) : "");
        group.addProperty("createTime", time.format(new Date()));
        group.add("location", bean.get("location"));
        group.addProperty("personNum", num(bean, "personNum"));
        group.addProperty("everTeamPersonNum", num(bean, "everTeamPersonNum"));
        group.add("remarks", bean.get("remarks"));
        group.addProperty("creatorId", memberId(user));
        seed("groups").add(group);
        return groupDetail(group, user);
    }

    // ---- helpers ----

    static JsonObject ok(String message) {
        JsonObject success = new JsonObject();
        success.addProperty("code", 0);
        success.addProperty("msg", message);
        JsonObject answer = new JsonObject();
        answer.add("success", success);
        return answer;
    }

    static JsonObject fail(int code, String message) {
        JsonObject err = new JsonObject();
        err.addProperty("code", code);
        err.addProperty("errorMsg", message);
        JsonObject answer = new JsonObject();
        answer.add("err", err);
        return answer;
    }

    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
