package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the messages area (follows, black list, message permissions, IM); seed rows in message-data.json beside it.
 * It keeps who follows, blacks out and shields whom, and who may message each member (member_privilege_edit),
 * and answers the follow lists, searches and chat checks from that. The older private chat: the messages
 * sent (sendmsg, or ITim's timMessage on TimPeer, its chat server) are kept as "tim_messages" rows, handed to
 * the receiver's chat connection, and listed by roserSessions.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.lanlevio.packet.Tid;
import com.lanlevio.packet.TimMBean;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.RoserSessionBean;
import cn.com.valralia.tf.RoserSessionList;
import cn.com.valralia.tf.SendBean;
import cn.com.valralia.tf.Success;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.UUID;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

final class MessageAnswers extends Answers {

    /** The chat server of the older private chat. */
    final TimPeer tim;

    MessageAnswers(StandInServer server) throws IOException {
        super(server, "message-data.json");
        tim = new TimPeer(this);
        // every member gets an IM account and the token it logs in with
        for (JsonElement e : users()) {
            JsonObject user = e.getAsJsonObject();
            if (str(user, "im_account") == null || str(user, "im_account").isEmpty()) {
                user.addProperty("im_account", "yg" + num(user, "member_id"));
            }
            if (str(user, "im_pwd") == null || str(user, "im_pwd").isEmpty()) {
                user.addProperty("im_pwd", StandInServer.md5("im" + str(user, "im_account")).substring(0, 16));
            }
        }
    }

    private JsonArray users() {
        JsonArray users = server.data().getAsJsonArray("users");
        return users == null ? new JsonArray() : users;
    }

    /** The relation rows ("follow", "black", "shield") kept as {from, to}. */
    private synchronized boolean has(String kind, int from, int to) {
        for (JsonElement e : seed(kind)) {
            JsonObject row = e.getAsJsonObject();
            if (num(row, "from") == from && num(row, "to") == to) {
                return true;
            }
        }
        return false;
    }

    private synchronized String time(String kind, int from, int to) {
        for (JsonElement e : seed(kind)) {
            JsonObject row = e.getAsJsonObject();
            if (num(row, "from") == from && num(row, "to") == to) {
                return str(row, "time");
            }
        }
        return "";
    }

    private synchronized void set(String kind, int from, int to, boolean on) {
        JsonArray rows = seed(kind);
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (num(row, "from") == from && num(row, "to") == to) {
                rows.remove(i);
            }
        }
        if (on) {
            JsonObject row = new JsonObject();
            row.addProperty("from", from);
            row.addProperty("to", to);
            row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            rows.add(row);
        }
    }

    /** Whether one member follows another (for other areas, such as the live rooms). */
    boolean follows(int from, int to) {
        return has("follow", from, to);
    }

    /** The follow state the app reads: 0/2 not followed (2: they follow me), 1 followed, 4 both, 3 black, 5 shielded, 6 they black me. */
    int state(int me, int other) {
        if (has("black", me, other)) {
            return 3;
        }
        if (has("shield", me, other)) {
            return 5;
        }
        if (has("black", other, me)) {
            return 6;
        }
        boolean mine = has("follow", me, other);
        boolean theirs = has("follow", other, me);
        return mine && theirs ? 4 : mine ? 1 : theirs ? 2 : 0;
    }

    /** A member as the app's UserDetailBase reads it, seen by me. */
    JsonObject member(JsonObject user, int me) {
        int id = num(user, "member_id");
        JsonObject base = new JsonObject();
        base.addProperty("member_id", id);
        base.addProperty("display_name", str(user, "nick_name"));
        base.addProperty("nick_name", str(user, "nick_name"));
        base.addProperty("head_image", str(user, "head_image"));
        base.addProperty("member_rank", num(user, "member_rank"));
        base.addProperty("yungaoVipLevel", num(user, "yungaoVipLevel"));
        base.addProperty("endorsement", num(user, "endorsement"));
        base.addProperty("member_vip", user.has("member_vip") && user.get("member_vip").getAsBoolean());
        JsonObject row = base.deepCopy();
        row.add("user", base);
        row.addProperty("is_followed", state(me, id));
        row.addProperty("gender", num(user, "gender"));
        row.addProperty("handicap", num(user, "handicap"));
        row.addProperty("birthday", str(user, "birthday"));
        row.addProperty("im_account", str(user, "im_account"));
        row.addProperty("mobile_phone", str(user, "phone_num"));
        row.addProperty("location", "");
        row.addProperty("fansSum", count("follow", id, false));
        return row;
    }

    synchronized int count(String kind, int member, boolean from) {
        int n = 0;
        for (JsonElement e : seed(kind)) {
            if (num(e.getAsJsonObject(), from ? "from" : "to") == member) {
                n++;
            }
        }
        return n;
    }

    private JsonObject userByIm(String account) {
        for (JsonElement e : users()) {
            if (account != null && account.equals(str(e.getAsJsonObject(), "im_account"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Override
    JsonObject json(String mode, Map<String, String> params, JsonObject user) throws Exception {
        int me = memberId(user);
        switch (mode) {
            case "user_follow_add":
                return followAdd(params, user, me);
            case "user_follow_list":
                return followList(params, me);
            case "user_search":
            case "user_find_contacts":
                return search(mode.equals("user_search") ? params.get("keyword") : params.get("phone_num"), me, mode.equals("user_find_contacts"));
            case "user_possible_friend":
                return possible(me);
            case "user_head_image_list":
                return headImages(params.get("member_ids"), me);
            case "user_recommend":
                return success(null);
            case "yunxin_mode":
                return yunxinMode(params.get("member_ids"), num(params, "type"));
            case "check_message_is_enable":
                return messageEnable(user, num(params, "member_id"), num(params, "msg_type"));
            case "record_user_violation":
                return success(violation(0, ""));
            case "member_privilege_edit":
                if (user == null) {
                    return error("100005", "请先登录");
                }
                setPrivilege(me, num(params, "memberPrivilege"), num(params, "limitLevel"));
                return success(null);
            case "device_info":
                seed("devices").add(device(params));
                return success(null);
            default:
                return null;
        }
    }

    /** A member's limit (privilege 1: who may chat, 2: who may see; level 0 all, n: VIP n and up). */
    synchronized int privilege(int member, int privilege) {
        for (JsonElement e : seed("privileges")) {
            JsonObject row = e.getAsJsonObject();
            if (num(row, "member_id") == member && num(row, "privilege") == privilege) {
                return num(row, "level");
            }
        }
        return 0;
    }

    private synchronized void setPrivilege(int member, int privilege, int level) {
        JsonArray rows = seed("privileges");
        for (int i = rows.size() - 1; i >= 0; i--) {
            JsonObject row = rows.get(i).getAsJsonObject();
            if (num(row, "member_id") == member && num(row, "privilege") == privilege) {
                rows.remove(i);
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("member_id", member);
        row.addProperty("privilege", privilege);
        row.addProperty("level", level);
        rows.add(row);
    }

    private static JsonObject device(Map<String, String> params) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"imei_num", "device_token", "os_name", "pushChannel"}) {
            row.addProperty(key, params.get(key));
        }
        return row;
    }

    /** Operations: 1 follow, 2 unfollow, 4 black list, 5 shield, 6 unshield, 7 off the black list. */
    private JsonObject followAdd(Map<String, String> params, JsonObject user, int me) {
        if (user == null) {
            return error("100005", "请先登录");
        }
        int operation = num(params, "operation");
        String many = params.get("follow_member_ids");
        String targets = many != null && !many.isEmpty() ? many : params.get("to_member_id");
        int last = 0;
        for (String t : targets == null ? new String[0] : targets.split(",")) {
            int to;
            try {
                to = Integer.parseInt(t.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (to == me || server.userById(to) == null) {
                return error("100020", "用户不存在");
            }
            if (operation == 1 && has("black", to, me)) {
                return error("100021", "对方不允许关注");
            }
            switch (operation) {
                case 1:
                    set("shield", me, to, false);
                    set("follow", me, to, true);
                    break;
                case 2:
                    set("follow", me, to, false);
                    break;
                case 4:
                    set("black", me, to, true);
                    set("follow", me, to, false);
                    set("follow", to, me, false);
                    break;
                case 5:
                    set("shield", me, to, true);
                    break;
                case 6:
                    set("shield", me, to, false);
                    break;
                case 7:
                    set("black", me, to, false);
                    break;
                default:
                    return error("100022", "操作不支持");
            }
            // after an action "not followed" answers 2
            last = state(me, to) == 0 ? 2 : state(me, to);
        }
        JsonObject flag = new JsonObject();
        flag.addProperty("is_followed", last);
        return success(flag);
    }

    /** follow_type: 1 I follow, 2 my fans, 3 black list, 4 both ways, 5 new fans, 6 shielded, 7 all. */
    private JsonObject followList(Map<String, String> params, int me) {
        int type = num(params, "follow_type");
        String keyword = params.get("keyword");
        int size = Math.max(1, num(params, "page_size") == 0 ? 20 : num(params, "page_size"));
        int page = Math.max(1, num(params, "page_no"));
        JsonArray all = new JsonArray();
        for (JsonElement e : users()) {
            JsonObject other = e.getAsJsonObject();
            int id = num(other, "member_id");
            if (id == me) {
                continue;
            }
            boolean mine = has("follow", me, id);
            boolean theirs = has("follow", id, me);
            boolean in = type == 1 ? mine : type == 2 || type == 5 ? theirs : type == 3 ? has("black", me, id)
                    : type == 4 ? mine && theirs : type == 6 ? has("shield", me, id) : type == 7 && (mine || theirs);
            String nick = str(other, "nick_name");
            if (in && (keyword == null || keyword.isEmpty() || (nick != null && nick.contains(keyword)))) {
                JsonObject row = member(other, me);
                row.addProperty("follow_time", time(type == 3 ? "black" : type == 6 ? "shield" : "follow",
                        type == 2 || type == 5 ? id : me, type == 2 || type == 5 ? me : id));
                all.add(row);
            }
        }
        JsonObject follow = new JsonObject();
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            list.add(all.get(i));
        }
        follow.add("follow_list", list);
        follow.addProperty("followed_count", count("follow", me, false));
        follow.addProperty("following_count", count("follow", me, true));
        follow.addProperty("new_followed_count", type == 5 ? all.size() : 0);
        follow.addProperty("unfollowed_count", 0);
        return success(follow);
    }

    /** Members whose nick name, name or phone holds the keyword (contacts: one of the phones given). */
    private JsonObject search(String keyword, int me, boolean phones) {
        JsonArray found = new JsonArray();
        if (keyword == null || keyword.trim().isEmpty()) {
            return success(found);
        }
        for (JsonElement e : users()) {
            JsonObject other = e.getAsJsonObject();
            if (num(other, "member_id") == me || has("black", num(other, "member_id"), me)) {
                continue;
            }
            String phone = str(other, "phone_num");
            boolean hit = phones ? phone != null && keyword.contains(phone)
                    : contains(other, "nick_name", keyword) || contains(other, "member_name", keyword)
                    || (num(other, "canSearchByMobile") == 1 && keyword.equals(phone));
            if (hit) {
                found.add(member(other, me));
            }
        }
        return success(found);
    }

    private static boolean contains(JsonObject o, String key, String keyword) {
        String s = str(o, key);
        return s != null && s.contains(keyword.trim());
    }

    /** Members I don't follow yet, those who follow me first. */
    private JsonObject possible(int me) {
        JsonArray found = new JsonArray();
        for (JsonElement e : users()) {
            JsonObject other = e.getAsJsonObject();
            int id = num(other, "member_id");
            if (id != me && !has("follow", me, id) && !has("black", me, id) && !has("black", id, me)) {
                JsonObject row = member(other, me);
                row.addProperty("possible_type", has("follow", id, me) ? 1 : 2);
                row.addProperty("same_friend_num", 0);
                found.add(row);
            }
        }
        return success(found);
    }

    private JsonObject headImages(String ids, int me) {
        JsonArray list = new JsonArray();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            try {
                JsonObject other = server.userById(Integer.parseInt(id.trim()));
                if (other != null) {
                    JsonObject row = member(other, me);
                    row.addProperty("course_vip", 0);
                    row.addProperty("open_invite", false);
                    list.add(row);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return success(list);
    }

    /** type 0: the members of the ids; 1: of the IM accounts. */
    private JsonObject yunxinMode(String ids, int type) {
        JsonArray list = new JsonArray();
        for (String id : ids == null ? new String[0] : ids.split(",")) {
            JsonObject other = null;
            if (type == 1) {
                other = userByIm(id.trim());
            } else {
                try {
                    other = server.userById(Integer.parseInt(id.trim()));
                } catch (NumberFormatException ignored) {
                }
            }
            if (other != null) {
                JsonObject row = new JsonObject();
                row.addProperty("im_member_id", num(other, "member_id"));
                row.addProperty("im_account", str(other, "im_account"));
                row.addProperty("im_nick_name", str(other, "nick_name"));
                row.addProperty("im_head_pic", str(other, "head_image"));
                row.addProperty("im_yungaoVipLevel", num(other, "yungaoVipLevel"));
                row.addProperty("im_member_vip", other.has("member_vip") && other.get("member_vip").getAsBoolean());
                row.addProperty("im_enable_push", true);
                row.addProperty("endorsement", num(other, "endorsement"));
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return success(data);
    }

    /**
     * Whether I may message a member (msg_type 0) or a group (1): not when either blacks the other
     * out (vioFlag 1), nor when the member lets only VIPs of a higher level chat (vioFlag 3).
     */
    private JsonObject messageEnable(JsonObject user, int to, int msgType) {
        int me = memberId(user);
        if (user == null) {
            return error("100005", "请先登录");
        }
        JsonObject other = msgType == 0 ? server.userById(to) : null;
        if (other == null) {
            return success(violation(0, ""));
        }
        if (has("black", to, me)) {
            return success(violation(1, "对方拒收你的消息"));
        }
        if (has("black", me, to)) {
            return success(violation(1, "你已将对方加入黑名单"));
        }
        int level = privilege(to, 1);
        if (level > 0 && num(user, "yungaoVipLevel") < level) {
            return success(violation(3, "对方只接收VIP" + level + "及以上会员的消息"));
        }
        return success(violation(0, ""));
    }

    private static JsonObject violation(int flag, String message) {
        JsonObject v = new JsonObject();
        v.addProperty("vioFlag", flag);
        v.addProperty("sendMsgFlag", flag == 0 ? 1 : 0);
        v.addProperty("remindMsg", message);
        v.add("vioInfos", new JsonArray());
        return v;
    }

    @Override
    Object thrift(String name, Method method, Object[] args, JsonObject params, JsonObject user) throws Exception {
        int me = memberId(user);
        switch (name) {
            case "IServices.timSignAuth":
                if (user == null) {
                    return ack(100005, "请先登录", null);
                }
                // the chat login's password is the MD5 of this token
                user.addProperty("tim_auth", UUID.randomUUID().toString().replace("-", ""));
                return ack(0, null, map("auth", str(user, "tim_auth")));
            case "IServices.sendmsg":
                return sendmsg(user, (SendBean) args[1]);
            case "IServices.roserSessions":
                return sessions(me);
            case "IServices.deleteRoserSession":
                hide(me, parse((String) args[1]), null);
                return ack(0, null, null);
            default:
                return PASS;
        }
    }

    static int parse(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            m.put(pairs[i], pairs[i + 1]);
        }
        return m;
    }

    private static AckBean ack(int code, String message, Map<String, String> extra) {
        AckBean ack = new AckBean();
        if (code != 0) {
            ack.setErr(new cn.com.valralia.tf.Error().setCode(code).setErrorMsg(message));
        } else {
            ack.setSuccess(new Success().setCode(200).setExtraMap(extra == null ? new HashMap<>() : extra));
        }
        return ack;
    }

    /** Whether a chat login's password fits the member: the MD5 of the account's password or of its timSignAuth token. */
    boolean timPasswordOk(int member, String pwd) {
        JsonObject user = server.userById(member);
        if (user == null || pwd == null) {
            return false;
        }
        for (String secret : new String[]{str(user, "password"), str(user, "tim_auth")}) {
            if (secret != null && pwd.equalsIgnoreCase(StandInServer.md5(secret.trim()))) {
                return true;
            }
        }
        return false;
    }

    private AckBean sendmsg(JsonObject user, SendBean bean) {
        int me = memberId(user);
        int to = parse(bean == null ? null : bean.getToName());
        if (user == null) {
            return ack(100005, "请先登录", null);
        }
        if (to == me || server.userById(to) == null) {
            return ack(100020, "用户不存在", null);
        }
        if (has("black", me, to) || has("black", to, me)) {
            return ack(100023, "拉黑关系双方无法通信", null);
        }
        Map<String, String> extra = new HashMap<>();
        if (bean.getExtraMap() != null) {
            for (Map.Entry<String, ByteBuffer> e : bean.getExtraMap().entrySet()) {
                extra.put(e.getKey(), StandardCharsets.UTF_8.decode(e.getValue().duplicate()).toString());
            }
        }
        byte[] body = bean.getMsgByte();
        JsonObject row = send(me, to, bean.getMsgType(), bean.getMsgType() == 1 && body != null
                ? new String(body, StandardCharsets.UTF_8) : "", extra);
        return ack(0, null, map("mid", str(row, "mid"), "timestamp", str(row, "timestamp")));
    }

    /** Keeps a message and hands it to the receiver's chat connections. */
    synchronized JsonObject send(int from, int to, int msgType, String body, Map<String, String> extra) {
        JsonArray rows = seed("tim_messages");
        JsonObject row = new JsonObject();
        row.addProperty("mid", String.valueOf(rows.size() + 1));
        row.addProperty("from", from);
        row.addProperty("to", to);
        row.addProperty("msgType", msgType);
        row.addProperty("body", body == null ? "" : body);
        row.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        JsonObject extras = new JsonObject();
        if (extra != null) {
            for (Map.Entry<String, String> e : extra.entrySet()) {
                extras.addProperty(e.getKey(), e.getValue());
            }
        }
        row.add("extra", extras);
        row.add("hidden", new JsonArray());
        rows.add(row);
        tim.deliver(to, bean(row));
        return row;
    }

    private static TimMBean bean(JsonObject row) {
        TimMBean m = new TimMBean();
        m.setType("chat");
        m.setMid(str(row, "mid"));
        m.setTimestamp(str(row, "timestamp"));
        m.setBody(str(row, "body"));
        m.setMsgType((short) num(row, "msgType"));
        m.setFromTid(new Tid().setName(str(row, "from")));
        m.setToTid(new Tid().setName(str(row, "to")));
        Map<String, String> extra = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : row.getAsJsonObject("extra").entrySet()) {
            extra.put(e.getKey(), e.getValue().getAsString());
        }
        m.setExtraMap(extra);
        return m;
    }

    /** The messages between two members that the first still sees, oldest first (before a time, if given). */
    private synchronized List<JsonObject> between(int me, int other, long before) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : seed("tim_messages")) {
            JsonObject row = e.getAsJsonObject();
            boolean ours = num(row, "from") == me && num(row, "to") == other || num(row, "from") == other && num(row, "to") == me;
            if (ours && !row.getAsJsonArray("hidden").contains(new JsonPrimitive(me))
                    && (before <= 0 || Long.parseLong(str(row, "timestamp")) <= before)) {
                found.add(row);
            }
        }
        return found;
    }

    List<TimMBean> history(int me, int other, String before) {
        List<TimMBean> list = new ArrayList<>();
        for (JsonObject row : between(me, other, before == null || before.isEmpty() ? 0 : Long.parseLong(before))) {
            list.add(bean(row));
        }
        return list;
    }

    /** Deletes, for one member, a message of a conversation (its mid), or all of it. */
    synchronized void hide(int me, int other, String mid) {
        for (JsonObject row : between(me, other, 0)) {
            if (mid == null || mid.equals(str(row, "mid"))) {
                row.getAsJsonArray("hidden").add(me);
            }
        }
    }

    /** A member's conversations, the latest first: the other member and the last message. */
    private synchronized RoserSessionList sessions(int me) {
        Map<Integer, JsonObject> last = new LinkedHashMap<>();
        for (JsonElement e : seed("tim_messages")) {
            JsonObject row = e.getAsJsonObject();
            int other = num(row, "from") == me ? num(row, "to") : num(row, "to") == me ? num(row, "from") : 0;
            if (other != 0 && !row.getAsJsonArray("hidden").contains(new JsonPrimitive(me))) {
                last.remove(other);
                last.put(other, row);
            }
        }
        List<RoserSessionBean> list = new ArrayList<>();
        for (Map.Entry<Integer, JsonObject> e : last.entrySet()) {
            JsonObject other = server.userById(e.getKey());
            JsonObject row = e.getValue();
            list.add(0, new RoserSessionBean().setMemberId(e.getKey()).setNickName(str(other, "nick_name"))
                    .setHeadImage(str(other, "head_image")).setTimestamp(str(row, "timestamp"))
                    .setLastDialog(str(row, "body")).setType("chat").setMsgType(num(row, "msgType")));
        }
        return new RoserSessionList().setRoserSessionList(list);
    }
}
