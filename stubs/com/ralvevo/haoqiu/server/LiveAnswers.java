/*
 * Answers the live-service thrift calls and the VIP-step json calls from seed arrays kept in
 * memory, with most state reads and writes under the object's lock. thrift keeps only
 * LiveIndexService and LiveCompereAndAudienceService names, takes the caller from the headBean
 * session when it resolves and from the given user otherwise, lets answer build a JSON reply by
 * method name, and hands that reply to toThrift, or PASS when answer returns null. Every balance
 * is recomputed from the seed coins plus the spent ledger, which spend appends to for tickets,
 * gifts, danmaku and link-mic minutes. A link-mic request moves from waiting to agreed, talking
 * and ended, or to cancelled, and each of ask, exitVoice, agreeVoice and end pushes a voice notice
 * to the show's chat room through LocalNim, ignoring a LinkageError or RuntimeException from it.
 */
package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the live area (shows, replays, rooms, gifts and coins, link-mic, VIP); seed rows in live-data.json beside it.
 * It keeps the shows and replays (those the app creates too), who is in each room, the gifts given with the
 * coins ("yunbi", in hundredths) they move from viewer to host, likes and link-mic requests (who asked in which
 * show, agreed, ended, what the call cost; whether a show takes link-mic, its notice), the replays a host deletes
 * and the shows and replays members share as topics, and answers the lists, ranks and rooms from that. What the real
 * server tells a live room (link-mic notices) it sends through the IM stand-in's chat room. Also the VIP
 * information the steps send (work experience, education) and the courtesy VIP it earns (the member becomes a VIP).
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nimlib.local.LocalNim;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LiveAnswers extends Answers {

    private static final int LIVING = 1, PLAYBACK = 2;
    /** member ids in each room, by show id */
    private final Map<Integer, Set<Integer>> rooms = new HashMap<>();

    LiveAnswers(StandInServer server) {
        super(server, "live-data.json");
    }

    /** A member's coins (hundredths of a yunbi): the seed amount plus gifts received, less gifts given and replays bought. */
    public synchronized int coins(int memberId) {
        int coins = 0;
        for (JsonElement e : seed("coins")) {
            if (num(e.getAsJsonObject(), "member_id") == memberId) {
                coins += num(e.getAsJsonObject(), "yunbi");
            }
        }
        for (JsonElement e : seed("spent")) {
            JsonObject row = e.getAsJsonObject();
            if (num(row, "from") == memberId) {
                coins -= num(row, "price");
            }
            if (num(row, "to") == memberId) {
                coins += num(row, "price");
            }
        }
        return coins;
    }

    /** The coins a member can pay an amount (fen) with: whole yuan of them, up to the amount. */
    synchronized int coinsFor(int memberId, int amount) {
        return Math.min(Math.max(coins(memberId), 0) / 100 * 100, amount);
    }

    synchronized JsonObject spend(int from, int to, int price, String what, int showId) {
        JsonObject row = new JsonObject();
        row.addProperty("from", from);
        row.addProperty("to", to);
        row.addProperty("price", price);
        row.addProperty("what", what);
        row.addProperty("show", showId);
        seed("spent").add(row);
        return row;
    }

    private synchronized int received(int showId, int memberId) {
        int sum = 0;
        for (JsonElement e : seed("spent")) {
            JsonObject row = e.getAsJsonObject();
            if (num(row, "show") == showId && (memberId == 0 || num(row, "to") == memberId)) {
                sum += num(row, "price");
            }
        }
        return sum;
    }

    /** A member as tf.User, seen by me. */
    private JsonObject user(int memberId, int me) {
        JsonObject row = server.userById(memberId);
        JsonObject u = new JsonObject();
        u.addProperty("memberId", memberId);
        if (row == null) {
            return u;
        }
        u.addProperty("nick", str(row, "nick_name"));
        u.addProperty("headUrl", str(row, "head_image"));
        u.addProperty("imAccount", str(row, "im_account"));
        u.addProperty("gender", num(row, "gender"));
        u.addProperty("handicap", num(row, "handicap"));
        u.addProperty("memberRank", num(row, "member_rank"));
        u.addProperty("isVip", row.has("member_vip") && row.get("member_vip").getAsBoolean());
        u.addProperty("endorsement", num(row, "endorsement"));
        if (memberId == me) {
            u.addProperty("yunbiBalance", coins(me));
        }
        return u;
    }

    private int followStatus(int me, int other) {
        MessageAnswers m = server.area(MessageAnswers.class);
        int state = m == null ? 0 : m.state(me, other);
        return state == 0 ? 2 : state;
    }

    private synchronized JsonObject show(int id) {
        for (JsonElement e : seed("shows")) {
            if (num(e.getAsJsonObject(), "videoId") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized JsonObject replay(int id) {
        for (JsonElement e : seed("replays")) {
            if (num(e.getAsJsonObject(), "videoId") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized Set<Integer> room(int id) {
        Set<Integer> room = rooms.get(id);
        if (room == null) {
            room = new LinkedHashSet<>();
            rooms.put(id, room);
        }
        return room;
    }

    /** A show as LiveVideoSimpleBean. */
    private JsonObject simple(JsonObject show, int me) {
        int host = num(show, "host");
        JsonObject b = new JsonObject();
        b.addProperty("videoId", num(show, "videoId"));
        b.addProperty("title", str(show, "title"));
        b.addProperty("imageUrl", str(show, "imageUrl"));
        b.addProperty("videoUrl", str(show, "videoUrl"));
        b.add("user", user(host, me));
        b.addProperty("liveVideoStatus", num(show, "status"));
        b.addProperty("followStatus", followStatus(me, host));
        b.addProperty("price", num(show, "price"));
        b.addProperty("voiceUntiPrice", num(show, "voiceUntiPrice"));
        b.addProperty("watchNumber", String.valueOf(num(show, "watched") + room(num(show, "videoId")).size()));
        b.addProperty("groupId", num(show, "groupId"));
        return b;
    }

    private JsonObject replaySimple(JsonObject replay, int me) {
        JsonObject b = new JsonObject();
        b.addProperty("videoId", num(replay, "videoId"));
        b.addProperty("playBackTitle", str(replay, "title"));
        b.addProperty("imageUrl", str(replay, "imageUrl"));
        b.addProperty("playBackPrice", num(replay, "price"));
        b.addProperty("watchNumber", String.valueOf(num(replay, "watched")));
        b.add("user", user(num(replay, "host"), me));
        return b;
    }

    private static JsonObject page(int size, boolean more) {
        JsonObject p = new JsonObject();
        p.addProperty("rowNumber", size);
        p.addProperty("hasMore", more);
        p.addProperty("pageNumber", 1);
        return p;
    }

    private static JsonObject err(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("code", 1);
        e.addProperty("errorMsg", message);
        return e;
    }

    private static JsonObject ack(String error) {
        JsonObject a = new JsonObject();
        if (error != null) {
            a.add("err", err(error));
        } else {
            a.add("success", new JsonObject());   // the Success struct
        }
        return a;
    }

    /** The VIP information steps: work experience and education kept per member; the courtesy VIP once, after the work experience. */
    @Override
    synchronized JsonObject json(String mode, Map<String, String> params, JsonObject user) {
        boolean work = mode.equals("member_work_experience_edit");
        if (!work && !mode.equals("member_education_edit") && !mode.equals("yungaovip_open")) {
            return null;
        }
        if (user == null) {
            return error("100003", "请先登录");
        }
        JsonObject info = vipRow(memberId(user));
        if (mode.equals("yungaovip_open")) {
            if (info.getAsJsonArray("memberWorkExperience").size() == 0) {
                return error("100010", "请先完善工作经历");
            }
            if (info.has("courtesy")) {
                return error("100011", "已领取过VIP赠送时长");
            }
            info.addProperty("courtesy", System.currentTimeMillis());
            user.addProperty("member_vip", true);   // a VIP from now on, as login and user_detail tell it
            user.addProperty("yungaoVipLevel", Math.max(1, num(user, "yungaoVipLevel")));
            if (!user.has("vipMemberNo")) {
                user.addProperty("vipMemberNo", "VIP" + memberId(user));   // the number his page's VIP badge shows
            }
            return success(null);
        }
        String key = work ? "memberWorkExperience" : "memberEducation";
        JsonElement sent;
        try {
            sent = JsonParser.parseString(params.containsKey(key) ? params.get(key) : "");
        } catch (RuntimeException e) {
            sent = null;
        }
        if (sent == null || !sent.isJsonArray()) {
            return error("100012", "资料格式有误");
        }
        info.add(key, sent);
        return success(null);
    }

    private JsonObject vipRow(int memberId) {
        for (JsonElement e : seed("vip_info")) {
            if (num(e.getAsJsonObject(), "member_id") == memberId) {
                return e.getAsJsonObject();
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("member_id", memberId);
        row.add("memberWorkExperience", new JsonArray());
        row.add("memberEducation", new JsonArray());
        seed("vip_info").add(row);
        return row;
    }

    /** Whether a member has replays of his own (his page's replays tab). */
    public synchronized boolean hasReplays(int memberId) {
        return byId(seed("replays"), "host", memberId) != null;
    }

    /** A member's VIP information as kept (memberWorkExperience, memberEducation as the app's user detail reads them; courtesy: when granted). */
    public synchronized JsonObject vipInfo(int memberId) {
        return vipRow(memberId).deepCopy();
    }

    @Override
    Object thrift(String name, Method method, Object[] args, JsonObject params, JsonObject user) throws Exception {
        if (!name.startsWith("LiveIndexService.") && !name.startsWith("LiveCompereAndAudienceService.")) {
            return PASS;
        }
        // the caller is the session's member (a "memberId" argument names another member)
        JsonObject caller = params.has("headBean") && params.get("headBean").isJsonObject() ? server.userOf(params.getAsJsonObject("headBean")) : null;
        JsonElement answer = answer(name.substring(name.indexOf('.') + 1), params, memberId(caller != null ? caller : user));
        return answer == null ? PASS : toThrift(answer, method);
    }

    private synchronized JsonElement answer(String method, JsonObject p, int me) {
        int liveId = num(p, p.has("liveVideoId") ? "liveVideoId" : "liveId");
        JsonObject out = new JsonObject();
        switch (method) {
            case "getLiveVideoList":
            case "getRecommendLiveVideoList": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed("shows")) {
                    if (num(e.getAsJsonObject(), "status") == LIVING) {
                        list.add(simple(e.getAsJsonObject(), me));
                    }
                }
                out.add("liveVideoBeans", list);
                out.add("pageBean", page(list.size(), false));
                return out;
            }
            case "getIndexThreeSuperStarInfo": {
                JsonArray users = new JsonArray();
                for (int id : ranked(3)) {
                    if (users.size() < 3) {
                        users.add(user(id, me));
                    }
                }
                out.add("users", users);
                return out;
            }
            case "getLiveIndexMenuLocationOneInitData":
                out.add("liveMenus", seed("menus").deepCopy());
                return out;
            case "getLiveIndexMenuLocationTwoInitData":
            case "getLiveIndexMenuLocationThreeInitData": {
                JsonArray rows = new JsonArray();
                for (JsonElement m : seed("menus")) {
                    JsonObject row = new JsonObject();
                    row.add("menu", m.deepCopy());
                    row.add("playBackListBean", replays(num(m.getAsJsonObject(), "menuId"), me));
                    rows.add(row);
                }
                out.add("showLocationTwoBean", rows);
                out.add("pageBean", page(rows.size(), false));
                return out;
            }
            case "getPlayBackList":
                out.add("playBackListBean", replays(num(p, "menuId"), me));
                out.add("pageBean", page(out.getAsJsonArray("playBackListBean").size(), false));
                return out;
            case "getMemberInfoSortList": {
                JsonArray rank = new JsonArray();
                for (int id : ranked(num(p, "rankList"))) {
                    JsonObject r = new JsonObject();
                    r.add("user", user(id, me));
                    r.addProperty("gaoQiuCount", received(0, id));
                    r.addProperty("yunBiCount", spentBy(id));
                    r.addProperty("isFollow", followStatus(me, id));
                    r.addProperty("liveSate", living(id) ? LIVING : 3);
                    rank.add(r);
                }
                out.add("rankBean", rank);
                out.add("pageBean", page(rank.size(), false));
                return out;
            }
            case "getVoicePriceResult": {
                JsonArray prices = new JsonArray();
                for (int price : new int[]{0, 100, 500}) {
                    JsonObject v = new JsonObject();
                    v.addProperty("voicePrice", price);
                    prices.add(v);
                }
                out.add("voicePriceBean", prices);
                out.addProperty("inputTips", "观看价格不超过100云币");
                out.addProperty("maxLivePrice", 10000);
                return out;
            }
            case "createLive": {
                JsonObject data = p.getAsJsonObject("createLiveDataBean");
                if (me == 0) {
                    out.add("err", err("请先登录"));
                    return out;
                }
                JsonObject show = new JsonObject();
                int id = 500 + seed("shows").size() + 1;
                show.addProperty("videoId", id);
                show.addProperty("title", data == null ? "" : str(data, "liveTitle"));
                show.addProperty("host", me);
                show.addProperty("status", LIVING);
                show.addProperty("price", data == null ? 0 : num(data, "liveVideoPrice"));
                show.addProperty("voiceUntiPrice", data == null ? 0 : num(data, "voiceUntiPrice"));
                show.addProperty("playBackMark", data == null ? 0 : num(data, "playBackMark"));
                show.addProperty("groupId", 7000 + id);
                show.addProperty("videoUrl", "rtmp://127.0.0.1/live/" + id);
                show.addProperty("started", System.currentTimeMillis());
                seed("shows").add(show);
                out.addProperty("liveVideoId", id);
                JsonObject share = new JsonObject();   // the show as share data (to a topic, a friend, WeChat)
                share.addProperty("title", str(show, "title"));
                share.addProperty("content", str(show, "title"));
                share.addProperty("pic", "");
                share.addProperty("link", server.getBaseUrl() + "live/" + id);
                share.addProperty("shareObjId", id);
                out.add("shareBean", share);
                return out;
            }
            case "closeLiveBean": {
                JsonObject show = show(liveId);
                if (show == null || num(show, "host") != me) {
                    out.add("err", err("直播不存在"));
                    return out;
                }
                show.addProperty("status", num(show, "playBackMark") == 1 ? PLAYBACK : 3);
                long started = show.has("started") ? show.get("started").getAsLong() : System.currentTimeMillis();
                int watched = num(show, "watched") + room(liveId).size();
                if (num(show, "playBackMark") == 1) {   // recorded: the show is kept as one of the host's replays
                    JsonObject replay = new JsonObject();
                    replay.addProperty("videoId", 1000 + liveId);
                    replay.addProperty("title", str(show, "title"));
                    replay.addProperty("host", me);
                    replay.addProperty("price", num(show, "price"));
                    replay.addProperty("watched", watched);
                    replay.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(started)));
                    replay.addProperty("liveVideoId", liveId);
                    replay.addProperty("imageUrl", str(show, "imageUrl"));
                    replay.addProperty("videoUrl", "http://127.0.0.1/replay/" + (1000 + liveId) + ".mp4");
                    seed("replays").add(replay);
                }
                long minutes = (System.currentTimeMillis() - started) / 60000;
                out.addProperty("liveExpenditureTime", minutes + "分钟");
                out.addProperty("watchNumber", watched);
                out.addProperty("gaoqiuBalance", received(liveId, me));
                room(liveId).clear();
                return out;
            }
            case "getInitLiveRoomData": {
                JsonObject show = show(liveId);
                if (show == null) {
                    out.add("err", err("直播不存在"));
                    return out;
                }
                hostInRoom(show);
                // a viewer loading a free show's room is in it (a paid one enters with enterLiveRoom)
                if (num(show, "status") == LIVING && num(show, "price") == 0 && num(show, "host") != me && me != 0) {
                    room(liveId).add(me);
                }
                JsonArray viewers = new JsonArray();
                for (int id : room(liveId)) {
                    viewers.add(user(id, me));
                }
                out.add("viewers", viewers);
                out.addProperty("onLineCount", room(liveId).size());
                out.addProperty("gaoQiuCount", received(liveId, num(show, "host")));
                out.addProperty("yunBiCount", coins(me));
                out.add("liveVideoSimpleBean", simple(show, me));
                out.addProperty("roomNotice", str(show, "notice") == null ? "" : str(show, "notice"));
                out.addProperty("roomSystemNotice", "文明观看，理性打赏");
                out.addProperty("isVoiceFlag", show.has("voiceFlag") ? num(show, "voiceFlag") : num(show, "voiceUntiPrice") >= 0 ? 1 : 0);
                out.addProperty("needRMBMoney", Math.max(0, num(show, "price") - coins(me)));
                out.addProperty("whetherCanWatcherVideo", coins(me) >= num(show, "price") ? 1 : 2);
                out.addProperty("whetherBuy", num(show, "price") == 0 || num(show, "host") == me ? 1 : 0);
                return out;
            }
            case "createLiveWithSuccess":
                return ack(show(liveId) == null ? "直播不存在" : null);
            case "enterLiveRoom": {
                JsonObject show = show(liveId);
                if (show == null || num(show, "status") != LIVING) {
                    return ack("直播已结束");
                }
                if (num(show, "host") != me && num(show, "price") > 0 && !paid(me, liveId)) {
                    if (coins(me) < num(show, "price")) {
                        return ack("云币余额不足");
                    }
                    spend(me, num(show, "host"), num(show, "price"), "ticket", liveId);
                }
                if (num(show, "host") != me) {
                    room(liveId).add(me);
                }
                return ack(null);
            }
            case "leaveLiveRoom":
                room(liveId).remove(me);
                return ack(null);
            case "getLiveOnLineMemberInfoListBean": {
                JsonArray list = new JsonArray();
                for (int id : room(liveId)) {
                    JsonObject row = new JsonObject();
                    row.add("user", user(id, me));
                    row.addProperty("distance", "");
                    row.addProperty("isFollow", followStatus(me, id));
                    list.add(row);
                }
                out.add("listInfoBean", list);
                out.add("pageBean", page(list.size(), false));
                return out;
            }
            case "getMemberInfo": {
                JsonObject row = new JsonObject();
                for (JsonElement e : server.data().getAsJsonArray("users")) {
                    if (str(p, "imAccountId") != null && str(p, "imAccountId").equals(str(e.getAsJsonObject(), "im_account"))) {
                        int id = num(e.getAsJsonObject(), "member_id");
                        row.add("user", user(id, me));
                        row.addProperty("isFollow", followStatus(me, id));
                    }
                }
                out.add("infoBean", row);
                return out;
            }
            case "getGiftListBean":
                out.add("gift", seed("gifts").deepCopy());
                return out;
            case "giveGift": {
                JsonObject show = show(liveId);
                JsonObject gift = null;
                for (JsonElement e : seed("gifts")) {
                    if (num(e.getAsJsonObject(), "giftId") == num(p, "giftIndex")) {
                        gift = e.getAsJsonObject();
                    }
                }
                if (show == null || gift == null) {
                    out.add("err", err("礼物不存在"));
                    return out;
                }
                if (coins(me) < num(gift, "price")) {
                    out.addProperty("whetherCanWatcherVideo", 2);
                } else {
                    spend(me, num(show, "host"), num(gift, "price"), "gift " + str(gift, "name"), liveId);
                    out.addProperty("whetherCanWatcherVideo", 1);
                }
                out.add("userInfo", user(me, me));
                return out;
            }
            case "SendColoursMassage": {
                JsonObject show = show(liveId);
                int price = 10;
                if (show == null) {
                    out.add("err", err("直播不存在"));
                } else if (coins(me) < price) {
                    out.addProperty("whetherCanWatcherVideo", 2);
                } else {
                    spend(me, num(show, "host"), price, "danmaku", liveId);
                    out.addProperty("whetherCanWatcherVideo", 1);
                }
                out.add("userInfo", user(me, me));
                return out;
            }
            case "likeVideo": {
                JsonObject row = new JsonObject();
                row.addProperty("member_id", me);
                row.addProperty("id", num(p, "id"));
                seed("likes").add(row);
                return ack(null);
            }
            case "enterPlayBack":
            case "getLookPlayBackResult":
            case "getLookVideoResult":
                return lookReplay(num(p, "playbackId"), me, method.equals("enterPlayBack"), method.equals("getLookVideoResult"));
            case "checkLookVideo": {
                JsonObject replay = replay(num(p, "playbackId"));
                out.addProperty("lookVideoStatus", replay == null ? 0 : 1);
                if (replay == null) {
                    out.addProperty("playFailType", 1);
                }
                return out;
            }
            case "applyVoice": {
                // a viewer asks whether he may apply (the coins for a minute); the host invites a viewer in the room
                JsonObject show = show(liveId);
                int to = num(p, "toMemberId");
                if (show == null || num(show, "status") != LIVING) {
                    out.addProperty("voiceHandleStatus", 2);
                } else if (num(show, "host") == me) {
                    out.addProperty("voiceHandleStatus", room(liveId).contains(to) && ask(show, to, 1) != null ? 1 : 2);
                } else {
                    out.addProperty("voiceHandleStatus", coins(me) < num(show, "voiceUntiPrice") ? 3 : 1);
                }
                out.add("user", user(me, me));
                return out;
            }
            case "makeSureVoiceWait": {
                // the viewer applies: the host is told in the room
                JsonObject show = show(liveId);
                if (show == null || num(show, "status") != LIVING || num(show, "host") == me) {
                    out.addProperty("voiceHandleStatus", 2);
                } else if (coins(me) < num(show, "voiceUntiPrice")) {
                    out.addProperty("voiceHandleStatus", 3);
                } else {
                    out.addProperty("voiceHandleStatus", ask(show, me, 2) != null ? 1 : 2);
                }
                out.add("user", user(me, me));
                return out;
            }
            case "exitVoice": {
                // a waiting request withdrawn (the viewer's application, or an invitation refused or taken back)
                JsonObject show = show(liveId);
                JsonObject v = show == null ? null : voice(liveId, num(show, "host") == me ? num(p, "toMemberId") : me, "waiting");
                if (v != null) {
                    v.addProperty("state", "cancelled");
                    notice(show, v, 2, num(show, "host") == me ? 1 : 2);
                }
                out.addProperty("voiceHandleStatus", v == null ? 2 : 1);
                return out;
            }
            case "agreeVoice": {
                // the host agrees to an application, or the viewer to the host's invitation
                JsonObject show = show(liveId);
                boolean host = show != null && num(show, "host") == me;
                JsonObject v = show == null ? null : voice(liveId, host ? num(p, "toMemberId") : me, "waiting");
                boolean ok = v != null && num(v, "isMain") == (host ? 2 : 1);
                if (ok) {
                    v.addProperty("state", "agreed");
                    v.addProperty("started", System.currentTimeMillis());
                    notice(show, v, 3, num(v, "isMain"));
                }
                out.addProperty("voiceHandleStatus", ok ? 1 : 2);
                return out;
            }
            case "getLiveUrlOfMain":
            case "getLiveUrlOfVoice":
            case "liveVoiceWithSuccess": {
                JsonObject show = show(liveId);
                JsonObject v = byId(seed("voices"), "voiceId", num(p, "liveVoiceId"));
                boolean ok = show != null && v != null && num(v, "show") == liveId && (num(v, "host") == me || num(v, "viewer") == me)
                        && !"ended".equals(str(v, "state")) && !"waiting".equals(str(v, "state")) && !"cancelled".equals(str(v, "state"));
                out.addProperty("voiceHandleStatus", ok ? 1 : 2);
                if (ok) {
                    if (method.equals("liveVoiceWithSuccess")) {
                        v.addProperty("state", "talking");
                    }
                    boolean host = num(v, "host") == me;
                    out.addProperty("livePushUrl", host ? str(show, "videoUrl") : voiceUrl(v));
                    out.addProperty("livePlayUrl", host ? voiceUrl(v) : str(show, "videoUrl"));
                    out.addProperty("voiceMaxOfMinute", timeLeft(show, v));
                }
                return out;
            }
            case "endVoice": {
                // by hand: the call ends and its minutes are paid; automatic: the time the viewer's coins still buy
                JsonObject show = show(liveId);
                JsonObject v = show == null ? null : talk(liveId, me);
                if (v == null) {
                    out.addProperty("voiceHandleStatus", 2);
                } else if ("operator_auto".equals(str(p, "mode")) && timeLeft(show, v) > 0) {
                    out.addProperty("voiceHandleStatus", 1);
                    out.addProperty("voiceTimeOfMins", timeLeft(show, v));
                } else {
                    end(show, v, me);
                    out.addProperty("voiceHandleStatus", 4);
                    out.addProperty("voiceTimeOfMins", 0L);
                }
                return out;
            }
            case "voiceExitOfNotice": {
                // what the call (going on, or the member's last one) has come to so far
                JsonObject v = talk(liveId, me);
                if (v == null) {
                    v = lastVoice(liveId, me);
                }
                JsonObject show = show(liveId);
                long time = v == null ? 0 : duration(v);
                int cost = v == null || show == null ? 0 : cost(show, v);
                out.addProperty("voiceTotalTimeOfMills", time);
                out.addProperty("voiceTotalCostOfGaoqiu", cost);
                out.addProperty("voiceTotalCostOfYunbi", cost);
                return out;
            }
            case "getPersonalPlaybackByMemberId": {
                JsonArray list = new JsonArray();
                for (JsonElement e : seed("replays")) {
                    JsonObject r = e.getAsJsonObject();
                    if (num(r, "host") == num(p, "memberId")) {
                        JsonObject row = new JsonObject();
                        row.addProperty("playBackId", num(r, "videoId"));
                        row.addProperty("content", str(r, "title"));
                        row.addProperty("playbackPicture", str(r, "imageUrl"));
                        row.addProperty("playbaclLink", str(r, "videoUrl"));
                        row.addProperty("priceWatcherNumberTimeStr", num(r, "price") / 100 + "云币 · " + num(r, "watched") + "人看过");
                        list.add(row);
                    }
                }
                out.add("personalPlaybackSimpleBeanList", list);
                out.add("pageBean", page(list.size(), false));
                if (list.size() == 0) {   // none: error 616, which his page shows as its empty state
                    out.add("err", err("暂无回放"));
                    out.getAsJsonObject("err").addProperty("code", 616);
                }
                return out;
            }
            case "sendNotice": {
                for (JsonElement e : seed("shows")) {
                    if (num(e.getAsJsonObject(), "host") == me && num(e.getAsJsonObject(), "status") == LIVING) {
                        e.getAsJsonObject().addProperty("notice", str(p, "noticeContent"));
                    }
                }
                return ack(null);
            }
            case "enableAndDisableVoice": {
                // the host opens or closes link-mic in his show (the room reads it back as isVoiceFlag)
                JsonObject show = show(liveId);
                if (show == null || num(show, "host") != me) {
                    return ack("直播不存在");
                }
                show.addProperty("voiceFlag", "enabelVoice".equals(str(p, "isVoiceFlag")) ? 1 : 0);   // the enum argument by its name
                return ack(null);
            }
            case "noticeVoiceLoseInfo": {
                // the call with that member could not be made: it ends unpaid, and either may ask again
                JsonObject v = talk(liveId, me);
                if (v == null) {
                    v = voice(liveId, num(p, "toMemberId"), "waiting");
                }
                if (v == null || (num(v, "host") != me && num(v, "viewer") != me)) {
                    return ack("连麦不存在");
                }
                v.addProperty("state", "cancelled");
                return ack(null);
            }
            case "deleteLiveNotice": {
                boolean had = false;
                for (JsonElement e : seed("shows")) {
                    if (num(e.getAsJsonObject(), "host") == me && num(e.getAsJsonObject(), "status") == LIVING) {
                        had |= e.getAsJsonObject().remove("notice") != null;
                    }
                }
                return ack(had ? null : "没有公告");
            }
            case "shareVideoAndPlaybackTopic": {
                // a topic of the member that tells of his show or replay
                JsonObject bean = p.getAsJsonObject("shareBean");
                JsonObject shared = bean == null ? null : num(bean, "liveVideoStatus") == PLAYBACK ? replay(num(bean, "shareId")) : show(num(bean, "shareId"));
                if (me == 0 || shared == null) {
                    return ack(me == 0 ? "请先登录" : "直播不存在");
                }
                TopicAnswers topics = server.area(TopicAnswers.class);
                synchronized (topics) {
                    topics.addTopic(me, str(bean, "shareContent"), "", 0).add("link_title", shared.get("title"));
                }
                return ack(null);
            }
            case "deleteVideoAndPlaybackTopic": {
                JsonObject replay = replay(num(p, "id"));
                if (replay == null || num(replay, "host") != me) {
                    return ack("回放不存在");
                }
                seed("replays").remove(replay);
                return ack(null);
            }
            default:
                return null;
        }
    }

    /** A new waiting link-mic request in the show (isMain 2: the viewer applies, 1: the host invites), told to the room. */
    private JsonObject ask(JsonObject show, int viewer, int isMain) {
        int liveId = num(show, "videoId");
        if (voice(liveId, viewer, "waiting") != null || voice(liveId, viewer, "agreed") != null || voice(liveId, viewer, "talking") != null) {
            return null;
        }
        JsonObject v = new JsonObject();
        v.addProperty("voiceId", 900 + seed("voices").size() + 1);
        v.addProperty("show", liveId);
        v.addProperty("host", num(show, "host"));
        v.addProperty("viewer", viewer);
        v.addProperty("isMain", isMain);
        v.addProperty("state", "waiting");
        v.addProperty("asked", System.currentTimeMillis());
        seed("voices").add(v);
        notice(show, v, 1, isMain);
        return v;
    }

    /** The member's latest link-mic request in the show in that state (viewer's id), else null. */
    private JsonObject voice(int liveId, int viewer, String state) {
        JsonObject found = null;
        for (JsonElement e : seed("voices")) {
            JsonObject v = e.getAsJsonObject();
            if (num(v, "show") == liveId && num(v, "viewer") == viewer && (state == null || state.equals(str(v, "state")))) {
                found = v;
            }
        }
        return found;
    }

    /** The call going on in the show that the member takes part in (host or viewer), else null. */
    private JsonObject talk(int liveId, int me) {
        for (JsonElement e : seed("voices")) {
            JsonObject v = e.getAsJsonObject();
            String state = str(v, "state");
            if (num(v, "show") == liveId && (num(v, "host") == me || num(v, "viewer") == me) && ("agreed".equals(state) || "talking".equals(state))) {
                return v;
            }
        }
        return null;
    }

    private JsonObject lastVoice(int liveId, int me) {
        JsonObject found = null;
        for (JsonElement e : seed("voices")) {
            JsonObject v = e.getAsJsonObject();
            if (num(v, "show") == liveId && (num(v, "host") == me || num(v, "viewer") == me)) {
                found = v;
            }
        }
        return found;
    }

    /** A member's latest link-mic request in a show, as kept (voiceId, host, viewer, isMain, state, cost), else null. */
    public synchronized JsonObject voiceOf(int liveId, int viewer) {
        JsonObject v = voice(liveId, viewer, null);
        return v == null ? null : v.deepCopy();
    }

    private static long duration(JsonObject v) {
        return v.has("started") ? (v.has("ended") ? v.get("ended").getAsLong() : System.currentTimeMillis()) - v.get("started").getAsLong() : 0;
    }

    /** The call's price so far: each minute begun at the show's price a minute. */
    private int cost(JsonObject show, JsonObject v) {
        long minutes = (duration(v) + 59999) / 60000;
        return (int) Math.max(v.has("started") ? 1 : 0, minutes) * num(show, "voiceUntiPrice");
    }

    /** Milliseconds the viewer's coins still pay for (an hour when the call is free). */
    private long timeLeft(JsonObject show, JsonObject v) {
        int price = num(show, "voiceUntiPrice");
        if (price <= 0) {
            return 3600000L;
        }
        return Math.max(0, (long) (coins(num(v, "viewer")) - cost(show, v)) / price * 60000L);
    }

    private static String voiceUrl(JsonObject v) {
        return "rtmp://127.0.0.1/voice/" + num(v, "show") + "/" + num(v, "viewer");
    }

    /** The call ends: the viewer pays its minutes to the host, the room is told who ended it. */
    private void end(JsonObject show, JsonObject v, int me) {
        v.addProperty("ended", System.currentTimeMillis());
        int cost = Math.min(cost(show, v), Math.max(0, coins(num(v, "viewer"))));
        if (cost > 0) {
            spend(num(v, "viewer"), num(v, "host"), cost, "voice", num(show, "videoId"));
        }
        v.addProperty("cost", cost);
        v.addProperty("state", "ended");
        notice(show, v, 5, num(show, "host") == me ? 1 : 2);
    }

    /** A link-mic notice ("voice" message, otherMsgTypeKey: 1 asked, 2 withdrawn, 3 agreed, 5 ended) to the show's chat room. */
    private void notice(JsonObject show, JsonObject v, int key, int isMain) {
        JsonObject viewer = server.userById(num(v, "viewer"));
        JsonObject d = new JsonObject();
        d.addProperty("otherMsgTypeKey", key);
        d.addProperty("isMain", isMain);
        d.addProperty("mainMemberId", num(v, "host"));
        d.addProperty("voiceMemberId", num(v, "viewer"));
        d.addProperty("voiceNickName", viewer == null ? "" : str(viewer, "nick_name"));
        d.addProperty("voiceHeadUrl", viewer == null ? "" : str(viewer, "head_image"));
        d.addProperty("applyVoiceTime", num(v, "asked"));
        d.addProperty("liveVoiceId", num(v, "voiceId"));
        d.addProperty("voiceLivePlayUrl", voiceUrl(v));
        d.addProperty("voiceSuccOfMins", duration(v));
        d.addProperty("voiceTotalCostOfYunbi", num(v, "cost"));
        d.addProperty("voiceTotalCostOfGaoqiu", num(v, "cost"));
        d.addProperty("totalCostOfGaoqiu", received(num(show, "videoId"), num(show, "host")));
        JsonObject m = new JsonObject();
        m.addProperty("msgType", "voice");
        m.add("data", d);
        toRoom(show, m);
    }

    /** A message of the server to the show's chat room, sent as its host (the IM stand-in carries it). */
    private void toRoom(JsonObject show, JsonObject message) {
        JsonObject host = server.userById(num(show, "host"));
        try {
            LocalNim.get().sendToRoom(String.valueOf(num(show, "groupId")), host == null ? null : str(host, "im_account"), message.toString());
        } catch (LinkageError | RuntimeException e) {
            // the server alone, without the app's IM
        }
    }

    /** The host of a show going on is in its chat room (from his own device). */
    private void hostInRoom(JsonObject show) {
        JsonObject host = server.userById(num(show, "host"));
        if (num(show, "status") == LIVING && host != null && str(host, "im_account") != null) {
            try {
                LocalNim.get().inRoomElsewhere(String.valueOf(num(show, "groupId")), str(host, "im_account"));
            } catch (LinkageError | RuntimeException e) {
                // the server alone, without the app's IM
            }
        }
    }

    private synchronized boolean paid(int me, int showId) {
        for (JsonElement e : seed("spent")) {
            JsonObject row = e.getAsJsonObject();
            if (num(row, "from") == me && num(row, "show") == showId && "ticket".equals(str(row, "what"))) {
                return true;
            }
        }
        return false;
    }

    private boolean living(int memberId) {
        for (JsonElement e : seed("shows")) {
            if (num(e.getAsJsonObject(), "host") == memberId && num(e.getAsJsonObject(), "status") == LIVING) {
                return true;
            }
        }
        return false;
    }

    private synchronized int spentBy(int memberId) {
        int sum = 0;
        for (JsonElement e : seed("spent")) {
            if (num(e.getAsJsonObject(), "from") == memberId) {
                sum += num(e.getAsJsonObject(), "price");
            }
        }
        return sum;
    }

    /** Members by rank: 3 super stars (coins received), 4 big spenders (coins given), else hosts by shows. */
    private List<Integer> ranked(int rank) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : server.data().getAsJsonArray("users")) {
            int id = num(e.getAsJsonObject(), "member_id");
            if (rank == 4 ? spentBy(id) > 0 : received(0, id) > 0 || living(id)) {
                ids.add(id);
            }
        }
        ids.sort(Comparator.comparingInt((Integer id) -> rank == 4 ? spentBy(id) : received(0, id)).reversed());
        return ids;
    }

    private JsonArray replays(int menuId, int me) {
        JsonArray list = new JsonArray();
        for (JsonElement e : seed("replays")) {
            if (menuId <= 0 || num(e.getAsJsonObject(), "menuId") == menuId) {
                list.add(replaySimple(e.getAsJsonObject(), me));
            }
        }
        return list;
    }

    /** A replay: free ones play; a paid one plays once bought (enterPlayBack buys it when the coins suffice), or as a VIP video to a VIP. */
    private JsonObject lookReplay(int id, int me, boolean buy, boolean vipVideo) {
        JsonObject replay = replay(id);
        JsonObject out = new JsonObject();
        if (replay == null) {
            out.add("err", err("回放不存在"));
            return out;
        }
        int price = num(replay, "price");
        int host = num(replay, "host");
        boolean bought = price == 0 || host == me || paid(me, 100000 + id) || vipVideo && num(server.userById(me), "yungaoVipLevel") > 0;
        if (!bought && buy && coins(me) >= price) {
            spend(me, host, price, "ticket", 100000 + id);
            bought = true;
        }
        out.addProperty("playbackId", id);
        out.addProperty("playBackTitle", str(replay, "title"));
        out.addProperty("titleBriefIntroduction", str(replay, "title"));
        out.add("user", user(host, me));
        out.addProperty("followStatus", followStatus(me, host));
        out.addProperty("playBackVideoUrl", bought ? str(replay, "videoUrl") : "");
        out.addProperty("playbackPicture", str(replay, "imageUrl"));
        out.addProperty("playbackPrice", price);
        out.addProperty("playBackCommonVipPrice", price);
        out.addProperty("playBackVipPrice", price / 2);
        out.addProperty("whetherFreeOfCharge", price == 0 ? 1 : 0);
        out.addProperty("whetherBuy", bought ? 1 : 0);
        out.addProperty("whetherCanWatcherVideo", bought || coins(me) >= price ? 1 : 2);
        out.addProperty("userYunBalance", coins(me));
        out.addProperty("needRmbMoney", Math.max(0, price - coins(me)));
        out.addProperty("watcherNumber", num(replay, "watched"));
        out.addProperty("playbackTime", str(replay, "time"));
        out.addProperty("isHasIntroduction", replay.has("intro") ? num(replay, "intro") : 1);
        out.addProperty("liveVideoId", num(replay, "liveVideoId"));
        out.addProperty("hasLike", liked(me, id));
        out.addProperty("gaoQiuBi", received(100000 + id, host));
        return out;
    }

    private synchronized boolean liked(int me, int id) {
        for (JsonElement e : seed("likes")) {
            if (num(e.getAsJsonObject(), "member_id") == me && num(e.getAsJsonObject(), "id") == id) {
                return true;
            }
        }
        return false;
    }
}
