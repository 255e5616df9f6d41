/*
 * Serves the topic, comment, praise, topic-message, collection and home-feed calls: JSON-mode
 * requests through json, and Thrift requests through thrift, which returns PASS for names it does
 * not handle. All state lives in the seed arrays of topic-data.json and is edited in place under
 * the object's lock. Deletes only flag rows as deleted, reports and maskings add the member to a
 * topic's hidden_for, praises toggle the member in praisers, and read or deleted topic messages
 * are ids in a per-member message_state row. Topic messages are rebuilt on every request from the
 * comments and praises on the member's own topics. The home feed interleaves the visible topics
 * with NewsAnswers' articles, the first two shared clubs, the first coach and one goods cell, then
 * cuts out one page of rowNumber cells.
 */
package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the home feed and the topic area (topics, comments, praises, collections); seed rows in topic-data.json beside it.
 * It keeps the topics the app posts with their pictures, comments, praises, shares, reports and
 * maskings, the read topic messages and the collections, and builds the home feed from the topics,
 * the news area's articles and the shared clubs, coaches and goods.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.IndexInfoService.IndexCellBean;
import cn.com.valralia.tf.IndexInfoService.IndexInfoResultBean;
import cn.com.valralia.tf.IndexInfoService.PersonCollectlistBean;
import cn.com.valralia.tf.YungaoVipLevel;

import org.apache.thrift.TEnum;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class TopicAnswers extends Answers {

    private int nextId = 5000;
    private int commentIds = 9000;

    TopicAnswers(StandInServer server) {
        super(server, "topic-data.json");
        for (JsonElement e : seed("topics")) {
            nextId = Math.max(nextId, num(e.getAsJsonObject(), "topic_id"));
        }
    }

    @Override
    synchronized JsonObject json(String mode, Map<String, String> params, JsonObject user) {
        int me = memberId(user);
        switch (mode) {
            case "topic_list":
            case "club_index_topic":
                return success(topicList(params, me));
            case "topic_comment_list_new":
                return success(commentList(seed("comments"), "topic_id", params, me));
            case "topic_comment_add":
                return addComment(seed("comments"), "topic_id", topic(num(params, "topic_id")), params, user);
            case "topic_comment_delete": {
                JsonObject c = comment(seed("comments"), num(params, "comment_id"));
                return deleteComment(seed("comments"), params, me, c == null ? null : topic(num(c, "topic_id")));
            }
            case "comment_praise_add":
            case "topic_praise_add":
                return praise(mode, params, user);
            case "topic_praise_list":
                return success(praiseList(topic(num(params, "topic_id"))));
            case "topic_share_add":
                return share(params, user);
            case "topic_delete":
                return deleteTopic(params, me);
            case "user_report_add":
                return report(params, me);
            case "user_masking_topic":
                return masking(params, me);
            case "topic_message_list":
                return success(num(params, "page_no") > 1 ? new JsonArray() : messages(me, num(params, "msg_status") == 1));
            case "topic_message_delete":
                return deleteMessage(params, me);
            case "tag_list":
                return success(seed("tags"));
            case "activity_list": {
                // need_group 1 asks for the rows in groups (a list of lists, one group here)
                JsonArray groups = new JsonArray();
                groups.add(seed("informs"));
                return success(num(params, "need_group") == 1 ? groups : seed("informs"));
            }
            case "topic_add":
                return me == 0 ? error("100005", "请先登录") : success(topicAdded(addTopic(me, params.get("topic_content"), "", num(params, "image_count"))));
            case "upload_resource":
                return success(null);
            default:
                return null;
        }
    }

    @Override
    synchronized Object thrift(String name, Method method, Object[] args, JsonObject params, JsonObject user) throws Exception {
        int me = memberId(user);
        switch (name) {
            case "IndexInfoService.getIndexIconStrListOtherOne": {
                JsonObject out = new JsonObject();
                JsonArray icons = seed("icons").deepCopy();
                for (JsonElement icon : icons) {
                    // an icon without its own picture shows the stand-in's placeholder image
                    if (str(icon.getAsJsonObject(), "picStr").isEmpty()) {
                        icon.getAsJsonObject().addProperty("picStr", server.getBaseUrl() + "images/icon/" + num(icon.getAsJsonObject(), "buriedPointId") + ".png");
                    }
                }
                out.add("indexIconList", icons);
                out.add("indexTabList", seed("tabs"));
                return toThrift(out, method);
            }
            case "IndexInfoService.getIndexInfoList": {
                JsonObject feed = feed(params, me);
                IndexInfoResultBean result = (IndexInfoResultBean) toThrift(feed, method);
                // the User struct names its enum by name only, which toThrift leaves unset
                for (IndexCellBean cell : result.getIndexCellBeanList()) {
                    if (cell.getUserInfo() != null) {
                        cell.getUserInfo().setYungaoVipLevel(YungaoVipLevel.findByValue(num(server.userById(cell.getUserInfo().getMemberId()), "yungaoVipLevel")));
                    }
                }
                return result;
            }
            case "IServices.pubDynamic":
                return toThrift(publish(params.getAsJsonObject("mediaBean"), me), method);
            case "IndexInfoService.submitCollectionInfo":
                return toThrift(collect(params.getAsJsonObject("collectCellBean"), me), method);
            case "IndexInfoService.getPersonalCollectionInfo": {
                JsonObject list = collections(params, args[2], me);
                JsonArray rows = list.getAsJsonArray("collectionList");
                List<Integer> kinds = new ArrayList<>();
                for (JsonElement row : rows) {
                    kinds.add(num(row.getAsJsonObject(), "collectionType"));
                    row.getAsJsonObject().remove("collectionType");
                }
                PersonCollectlistBean result = (PersonCollectlistBean) toThrift(list, method);
                // the bean names its enum by name only, which toThrift leaves unset
                for (int i = 0; i < kinds.size(); i++) {
                    result.getCollectionList().get(i).setCollectionType(CollectionType.findByValue(kinds.get(i)));
                }
                return result;
            }
            case "IndexInfoService.cancelCollectionInfo":
                return toThrift(cancelCollections(params.getAsJsonArray("collentList"), me), method);
            case "IServices.hotCourseList":
                return toThrift(hotCourses(), method);
            case "IServices.teachActivityList":
                return toThrift(teachActivities(), method);
            case "IServices.cgitAd": {
                // no ad to show: an error with no message, which the app shows nothing for
                JsonObject out = new JsonObject();
                out.add("err", err(1, ""));
                return toThrift(out, method);
            }
            default:
                return PASS;
        }
    }

    // ---- topics ----

    JsonObject topic(int id) {
        for (JsonElement e : seed("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (num(t, "topic_id") == id && !t.has("deleted")) {
                return t;
            }
        }
        return null;
    }

    /** The live topics a member may see, newest first (not deleted, not reported or masked by them). */
    private List<JsonObject> visible(int me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed("topics")) {
            JsonObject t = e.getAsJsonObject();
            if (!t.has("deleted") && !ids(t, "hidden_for").contains(me)) {
                out.add(0, t);
            }
        }
        return out;
    }

    JsonObject addTopic(int me, String text, String question, int pictures) {
        JsonObject t = new JsonObject();
        t.addProperty("topic_id", ++nextId);
        t.addProperty("member_id", me);
        t.addProperty("topic_type", 1);
        t.addProperty("topic_content", text == null ? "" : text);
        t.addProperty("question", question == null ? "" : question);
        t.addProperty("topic_time", now());
        JsonArray pics = new JsonArray();
        for (int i = 1; i <= pictures; i++) {
            pics.add("topic/" + nextId + "/" + i + ".jpg");
        }
        t.add("topic_pictures", pics);
        seed("topics").add(t);
        return t;
    }

    private static JsonObject topicAdded(JsonObject t) {
        JsonObject out = new JsonObject();
        out.add("topic_id", t.get("topic_id"));
        out.add("res_id", t.get("topic_id"));
        out.add("topic_pictures", t.get("topic_pictures"));
        return out;
    }

    /** pubDynamic: a topic (media type 3) or a question (15) with its pictures. */
    private JsonObject publish(JsonObject media, int me) {
        JsonObject ack = new JsonObject();
        if (me == 0) {
            ack.add("err", err(100005, "请先登录"));
            return ack;
        }
        JsonArray list = media.getAsJsonArray("mediaList");
        String text = str(media, "text");
        String question = num(media, "mediatype") == 15 ? str(media, "question") : "";
        if ((text == null || text.isEmpty()) && (question == null || question.isEmpty()) && (list == null || list.size() == 0)) {
            ack.add("err", err(1, "内容不能为空"));
            return ack;
        }
        JsonObject t = addTopic(me, text, question, list == null ? 0 : list.size());
        if (num(media, "circleId") > 0) {
            t.addProperty("circle_id", num(media, "circleId"));
        }
        JsonObject card = media.getAsJsonObject("fromShareInfo");
        if (card != null && (str(card, "shareObjTitle") != null || str(card, "shareAppLink") != null)) {
            // a shared page's card (FromShareBean), kept as the topic's toolDetail of a share topic (type 14)
            JsonObject tool = new JsonObject();
            tool.add("title", card.get("shareObjTitle"));
            tool.add("content", card.get("shareContent"));
            tool.add("jumpUrl", card.get("shareAppLink"));
            tool.add("left_description", card.get("shareLeftDescription"));
            tool.add("right_description", card.get("shareRightDescription"));
            tool.add("share_title_limit", card.get("shareTitleLimit"));
            tool.add("videoUrl", card.get("videoUrl"));
            tool.add("pictures", new JsonArray());
            if (str(card, "sharePiclist") != null && !str(card, "sharePiclist").isEmpty()) {
                tool.getAsJsonArray("pictures").add(str(card, "sharePiclist"));
            }
            t.add("toolDetail", tool);
            t.add("fromShareInfo", card);   // as the home feed's cell shows it
            t.addProperty("topic_type", 14);
        }
        JsonObject success = new JsonObject();
        JsonObject extra = new JsonObject();
        extra.addProperty("topicid", str(t, "topic_id"));
        success.add("extraMap", extra);
        ack.add("success", success);
        return ack;
    }

    /** topic_list: one topic (topic_id), a member's, or by type: 0 latest, 1 hot (much praised, not selected), 4 selected, 3 friends', 5 questions. */
    private JsonObject topicList(Map<String, String> params, int me) {
        int id = num(params, "topic_id");
        int member = num(params, "member_id");
        int type = num(params, "topic_type");
        int club = num(params, "club_id");
        int size = num(params, "page_size") > 0 ? num(params, "page_size") : 20;
        int lastId = num(params, "topic_list_last_id");
        List<Integer> follows = follows(me);
        JsonArray list = new JsonArray();
        int last = 0;
        for (JsonObject t : visible(me)) {
            int tid = num(t, "topic_id");
            boolean question = str(t, "question") != null && !str(t, "question").isEmpty();
            boolean keep = id > 0 ? tid == id
                    : club > 0 ? num(t, "club_id") == club
                    : type == 5 ? question
                    : type == 4 ? t.has("selected")
                    : type == 1 ? !t.has("selected") && ids(t, "praisers").size() >= 2
                    : type == 3 ? follows.contains(num(t, "member_id"))
                    : member <= 0 || member == me || num(t, "member_id") == member;
            if (keep && (lastId <= 0 || id > 0 || tid < lastId) && list.size() < size) {
                list.add(topicInfo(t, me));
                last = tid;
            }
        }
        JsonObject out = new JsonObject();
        out.add("topic_list", list);
        out.add("tag_list", seed("tags"));
        out.addProperty("topic_list_last_id", last);
        return out;
    }

    /** A topic as the app's TopicInfo reads it, for the viewer. */
    private JsonObject topicInfo(JsonObject t, int me) {
        JsonObject out = t.deepCopy();
        out.remove("praisers");
        out.remove("hidden_for");
        JsonObject author = userHead(num(t, "member_id"));
        out.add("display_name", author.get("display_name"));
        out.add("head_image", author.get("head_image"));
        out.add("member_rank", author.get("member_rank"));
        out.add("user", author);
        out.addProperty("praised", ids(t, "praisers").contains(me) ? 1 : 0);
        out.addProperty("praise_count", ids(t, "praisers").size());
        out.add("praise_list", praiseList(t));
        out.addProperty("share_count", num(t, "share_count"));
        List<JsonObject> comments = comments(num(t, "topic_id"), 0);
        out.addProperty("comment_count", comments.size());
        JsonArray first = new JsonArray();
        for (int i = 0; i < comments.size() && i < 3; i++) {
            first.add(commentInfo(seed("comments"), "topic_id", comments.get(i), me));
        }
        out.add("comment_list", first);
        out.addProperty("is_followed", follows(me).contains(num(t, "member_id")) ? 1 : 0);
        out.addProperty("collectioned", collection(me, 5, num(t, "topic_id")) != null ? 1 : 0);
        return out;
    }

    private JsonArray praiseList(JsonObject t) {
        JsonArray out = new JsonArray();
        if (t != null) {
            for (int id : ids(t, "praisers")) {
                JsonObject p = userHead(id);
                p.add("user", userHead(id));
                p.addProperty("praised", 1);
                out.add(p);
            }
        }
        return out;
    }

    private JsonObject deleteTopic(Map<String, String> params, int me) {
        JsonObject t = topic(num(params, "topic_id"));
        if (t == null) {
            return error("1", "话题不存在");
        }
        if (num(t, "member_id") != me) {
            return error("1", "只能删除自己的话题");
        }
        t.addProperty("deleted", true);
        return success(null);
    }

    private JsonObject report(Map<String, String> params, int me) {
        JsonObject row = new JsonObject();
        row.addProperty("member_id", me);
        row.addProperty("target_type", params.get("target_type"));
        row.addProperty("target_id", num(params, "target_id"));
        row.addProperty("report_reason", params.get("report_reason"));
        row.addProperty("report_time", now());
        seed("reports").add(row);
        JsonObject t = num(params, "target_type") == 2 || num(params, "target_type") == 9 ? topic(num(params, "target_id")) : null;
        if (t != null) {
            addId(t, "hidden_for", me);   // a topic (2) or question (9) reported is hidden from the reporter
        }
        return success(null);
    }

    private JsonObject masking(Map<String, String> params, int me) {
        JsonObject t = topic(num(params, "topic_id"));
        if (t == null) {
            return error("1", "话题不存在");
        }
        addId(t, "hidden_for", me);
        return success(null);
    }

    private JsonObject share(Map<String, String> params, JsonObject user) {
        JsonObject t = topic(num(params, "topic_id"));
        if (t == null) {
            return error("1", "话题不存在");
        }
        t.addProperty("share_count", num(t, "share_count") + 1);
        JsonObject out = new JsonObject();
        out.addProperty("head_image", str(user, "head_image") == null ? "" : str(user, "head_image"));
        out.addProperty("share_count", num(t, "share_count"));
        out.addProperty("give_yunbi", 0);
        return success(out);
    }

    // ---- comments and praises ----

    private List<JsonObject> comments(int topicId, int parent) {
        return comments(seed("comments"), "topic_id", topicId, parent);
    }

    /** A topic's (an article's: key) live comments (parent 0) or a comment's replies, oldest first. */
    static List<JsonObject> comments(JsonArray store, String key, int id, int parent) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : store) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, key) == id && num(c, "pComment_id") == parent && !c.has("deleted")) {
                out.add(c);
            }
        }
        return out;
    }

    static JsonObject comment(JsonArray store, int id) {
        for (JsonElement e : store) {
            if (num(e.getAsJsonObject(), "comment_id") == id && !e.getAsJsonObject().has("deleted")) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject commentInfo(JsonArray store, String key, JsonObject c, int me) {
        JsonObject out = c.deepCopy();
        out.remove("praisers");
        out.addProperty("topic_id", num(c, key));
        JsonObject author = userHead(num(c, "member_id"));
        out.add("display_name", author.get("display_name"));
        out.add("head_image", author.get("head_image"));
        out.add("member_rank", author.get("member_rank"));
        out.add("user", author);
        if (num(c, "to_member_id") > 0) {
            out.add("to_display_name", userHead(num(c, "to_member_id")).get("display_name"));
        }
        out.addProperty("praised", ids(c, "praisers").contains(me) ? 1 : 0);
        out.addProperty("praise_count", ids(c, "praisers").size());
        List<JsonObject> replies = comments(store, key, num(c, key), num(c, "comment_id"));
        out.addProperty("secondCommentCount", replies.size());
        JsonArray second = new JsonArray();
        for (JsonObject r : replies) {
            JsonObject s = commentInfo(store, key, r, me);
            s.addProperty("toComment_id", str(r, "to_comment_id"));
            second.add(s);
        }
        out.add("secondCommentList", second);
        return out;
    }

    /** comment_type 1: a topic's comments; 2: the replies to comment_id. */
    JsonObject commentList(JsonArray store, String key, Map<String, String> params, int me) {
        int lastId = num(params, "last_id");
        int size = num(params, "page_size") > 0 ? num(params, "page_size") : 20;
        int parent = num(params, "comment_type") == 2 ? num(params, "comment_id") : 0;
        JsonArray list = new JsonArray();
        int last = 0;
        for (JsonObject c : comments(store, key, num(params, key), parent)) {
            if (num(c, "comment_id") > lastId && list.size() < size) {
                list.add(commentInfo(store, key, c, me));
                last = num(c, "comment_id");
            }
        }
        JsonObject out = new JsonObject();
        out.add("comment_list", list);
        out.addProperty("last_id", last);
        out.addProperty("secondCommentDisplaySize", 3);
        return out;
    }

    /** A comment on a topic, or with comment_id a reply to that comment (to its author or to_member_id). */
    JsonObject addComment(JsonArray store, String key, JsonObject t, Map<String, String> params, JsonObject user) {
        int me = memberId(user);
        String text = params.get("comment_content");
        if (me == 0) {
            return error("100005", "请先登录");
        }
        if (t == null) {
            return error("1", "内容不存在");
        }
        if (text == null || text.trim().isEmpty()) {
            return error("1", "评论内容不能为空");
        }
        JsonObject to = comment(store, num(params, "comment_id"));
        JsonObject c = new JsonObject();
        c.addProperty("comment_id", ++commentIds);
        c.addProperty(key, num(params, key));
        c.addProperty("member_id", me);
        c.addProperty("comment_content", text);
        c.addProperty("comment_time", now());
        c.addProperty("pComment_id", to == null ? 0 : num(to, "pComment_id") > 0 ? num(to, "pComment_id") : num(to, "comment_id"));
        c.addProperty("to_comment_id", to == null ? 0 : num(to, "comment_id"));
        c.addProperty("to_member_id", num(params, "to_member_id") > 0 ? num(params, "to_member_id") : to == null ? 0 : num(to, "member_id"));
        store.add(c);
        return success(commentInfo(store, key, c, me));
    }

    /** Deletes my comment, or one on my topic (owner: the member whose topic it is, or 0). */
    static JsonObject deleteComment(JsonArray store, Map<String, String> params, int me, JsonObject t) {
        JsonObject c = comment(store, num(params, "comment_id"));
        if (c == null) {
            return error("1", "评论不存在");
        }
        if (num(c, "member_id") != me && (t == null || num(t, "member_id") != me)) {
            return error("1", "只能删除自己的评论");
        }
        c.addProperty("deleted", true);
        return success(null);
    }

    /** Praise or take back the praise of a topic, or with comment_praise_add (or comment_id > 0) of a comment. */
    private JsonObject praise(String mode, Map<String, String> params, JsonObject user) {
        boolean ofComment = "comment_praise_add".equals(mode) || num(params, "comment_id") > 0;
        return toggle(ofComment ? comment(seed("comments"), num(params, "comment_id")) : topic(num(params, "topic_id")), user);
    }

    /** Praises a topic or comment, or takes the praise back. */
    static JsonObject toggle(JsonObject row, JsonObject user) {
        int me = memberId(user);
        if (me == 0) {
            return error("100005", "请先登录");
        }
        if (row == null) {
            return error("1", "内容不存在");
        }
        boolean praised = !ids(row, "praisers").contains(me);
        if (praised) {
            addId(row, "praisers", me);
        } else {
            removeId(row, "praisers", me);
        }
        JsonObject out = new JsonObject();
        out.addProperty("praised", praised ? 1 : 0);
        out.addProperty("praise_count", ids(row, "praisers").size());
        out.addProperty("head_image", str(user, "head_image") == null ? "" : str(user, "head_image"));
        out.addProperty("member_id", me);
        return success(out);
    }

    // ---- topic messages: who commented on or praised my topics ----

    /** The new messages (then counted as read), or the read ones (history). */
    private JsonArray messages(int me, boolean fresh) {
        JsonArray all = messages(me);
        JsonArray out = new JsonArray();
        JsonObject state = readState(me);
        for (JsonElement e : all) {
            int id = num(e.getAsJsonObject(), "msg_id");
            if (fresh != ids(state, "read").contains(id)) {
                e.getAsJsonObject().addProperty("msg_status", fresh ? 0 : 1);
                out.add(e);
            }
        }
        for (JsonElement e : out) {
            addId(state, "read", num(e.getAsJsonObject(), "msg_id"));
        }
        return out;
    }

    private JsonArray messages(int me) {
        JsonArray out = new JsonArray();
        List<Integer> read = ids(readState(me), "deleted");
        for (JsonObject t : visible(me)) {
            if (num(t, "member_id") != me) {
                continue;
            }
            int tid = num(t, "topic_id");
            for (JsonElement e : seed("comments")) {
                JsonObject c = e.getAsJsonObject();
                int id = num(c, "comment_id");
                if (num(c, "topic_id") == tid && num(c, "member_id") != me && !c.has("deleted") && !read.contains(id)) {
                    out.add(message(id, num(c, "member_id"), t, str(c, "comment_content"), str(c, "comment_time")));
                }
            }
            for (int who : ids(t, "praisers")) {
                int id = tid * 100000 + who;
                if (who != me && !read.contains(id)) {
                    out.add(message(id, who, t, "赞了你的话题", str(t, "topic_time")));
                }
            }
        }
        return out;
    }

    private JsonObject message(int id, int who, JsonObject t, String content, String time) {
        JsonObject m = userHead(who);
        m.add("user", userHead(who));
        m.addProperty("msg_id", id);
        m.addProperty("msg_content", content);
        m.addProperty("msg_time", time);
        m.addProperty("msg_status", 0);
        m.add("topic_id", t.get("topic_id"));
        m.add("topic_type", t.get("topic_type"));
        m.add("topic_summary", t.get("topic_content"));
        return m;
    }

    private JsonObject readState(int me) {
        for (JsonElement e : seed("message_state")) {
            if (num(e.getAsJsonObject(), "member_id") == me) {
                return e.getAsJsonObject();
            }
        }
        JsonObject s = new JsonObject();
        s.addProperty("member_id", me);
        seed("message_state").add(s);
        return s;
    }

    private JsonObject deleteMessage(Map<String, String> params, int me) {
        if (me == 0) {
            return error("100005", "请先登录");
        }
        if (num(params, "msg_id") == -1) {
            for (JsonElement e : messages(me)) {
                addId(readState(me), "deleted", num(e.getAsJsonObject(), "msg_id"));
            }
        }
        addId(readState(me), "deleted", num(params, "msg_id"));
        return success(null);
    }

    // ---- the home feed ----

    /** getIndexInfoList: tab 1 the topics of whom I follow, else topics, articles, clubs, coaches and goods. */
    private JsonObject feed(JsonObject params, int me) {
        JsonObject page = params.getAsJsonObject("pageBean");
        int pageNo = num(page, "pageNumber");
        int rows = num(page, "rowNumber") > 0 ? num(page, "rowNumber") : 10;
        int tab = num(params.getAsJsonObject("getIndexInfoParams"), "typeId");
        List<JsonObject> cells = new ArrayList<>();
        List<Integer> follows = follows(me);
        for (JsonObject t : visible(me)) {
            if (tab != 1 || follows.contains(num(t, "member_id"))) {
                cells.add(topicCell(t, me));
            }
        }
        if (tab != 1) {
            int at = Math.min(1, cells.size());
            for (JsonObject a : server.area(NewsAnswers.class).articles()) {
                cells.add(Math.min(at, cells.size()), articleCell(a));
                at += 2;
            }
            JsonArray clubs = server.data().getAsJsonArray("clubs");
            for (int i = 0; clubs != null && i < clubs.size() && i < 2; i++) {
                JsonObject c = clubs.get(i).getAsJsonObject();
                cells.add(Math.min(3 + i * 3, cells.size()), activityCell(num(c, "club_id"), str(c, "club_name"),
                        str(c, "introduction"), "¥" + num(c, "min_price") / 100 + " 起", "golfapi://?data_type=teetime&sub_type=1&data_id=" + num(c, "club_id")));
            }
            JsonArray coaches = server.data().getAsJsonArray("coaches");
            for (int i = 0; coaches != null && i < coaches.size() && i < 1; i++) {
                JsonObject c = coaches.get(i).getAsJsonObject();
                cells.add(Math.min(5, cells.size()), activityCell(num(c, "coach_id"), str(c, "coach_name"),
                        "教龄 " + num(c, "seniority") + " 年", "¥" + num(c, "class_fee") / 100 + "/课时", "golfapi://?data_type=teaching&sub_type=4"));
            }
            cells.add(Math.min(2, cells.size()), goodsCell());
        }
        JsonArray out = new JsonArray();
        for (int i = pageNo * rows; i < cells.size() && i < (pageNo + 1) * rows; i++) {
            out.add(cells.get(i));
        }
        JsonObject pageOut = new JsonObject();
        pageOut.addProperty("pageNumber", pageNo + 1);
        pageOut.addProperty("rowNumber", rows);
        pageOut.addProperty("hasMore", (pageNo + 1) * rows < cells.size());
        JsonObject result = new JsonObject();
        result.add("indexCellBeanList", out);
        result.add("pageBean", pageOut);
        result.add("stickCellBeanList", new JsonArray());
        return result;
    }

    private JsonObject topicCell(JsonObject t, int me) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"topic_id", "topic_type", "topic_content", "topic_pictures", "question", "topic_time", "fromShareInfo"}) {
            info.add(key, t.get(key));
        }
        info.addProperty("praise_count", ids(t, "praisers").size());
        info.addProperty("hasParised", ids(t, "praisers").contains(me));
        info.addProperty("comment_count", comments(num(t, "topic_id"), 0).size());
        info.addProperty("share_count", num(t, "share_count"));
        JsonArray pictures = new JsonArray();
        for (JsonElement p : t.getAsJsonArray("topic_pictures")) {
            JsonObject link = new JsonObject();
            link.add("pictureLinkUrl", p);
            pictures.add(link);
        }
        info.add("clickSkipPictures", pictures);
        JsonObject cell = cell(2, num(t, "topic_id"), str(t, "topic_time"), "golfapi://?data_type=topic&sub_type=1&data_id=" + num(t, "topic_id"));
        cell.add("userInfo", user(num(t, "member_id")));
        cell.addProperty("followStatus", follows(me).contains(num(t, "member_id")) ? 1 : 0);
        cell.add("topicInfo", info);
        return cell;
    }

    private JsonObject articleCell(JsonObject a) {
        JsonObject info = new JsonObject();
        info.add("articleId", a.get("id"));
        info.addProperty("articleType", num(a, "type"));
        info.add("title", a.get("title"));
        info.add("articleDesc", a.get("author"));
        JsonObject cell = cell(1, num(a, "id"), str(a, "time"), "golfapi://?data_type=yuedu&sub_type=1&data_id=" + num(a, "id"));
        cell.add("articleInfo", info);
        return cell;
    }

    private JsonObject activityCell(int id, String title, String content, String cost, String link) {
        JsonObject info = new JsonObject();
        info.addProperty("activityTitle", title);
        info.addProperty("contentSr", content);
        info.addProperty("costDescription", cost);
        info.addProperty("linkContent", "查看详情");
        JsonObject cell = cell(3, id, "", link);
        cell.add("activityInfoBean", info);
        return cell;
    }

    private JsonObject goodsCell() {
        JsonArray beans = new JsonArray();
        JsonArray goods = server.data().getAsJsonArray("goods");
        for (int i = 0; goods != null && i < goods.size(); i++) {
            JsonObject g = goods.get(i).getAsJsonObject();
            JsonObject b = new JsonObject();
            b.addProperty("recommendInfoId", num(g, "commodity_id"));
            b.add("recommendTitle", g.get("commodity_name"));
            b.add("picUrl", g.get("photo_image"));
            b.addProperty("yellowText", "¥" + num(g, "selling_price") / 100);
            b.addProperty("delText", "¥" + num(g, "original_price") / 100);
            b.addProperty("beanLink", "golfapi://?data_type=commodity&sub_type=1&data_id=" + num(g, "commodity_id"));
            beans.add(b);
        }
        JsonObject list = new JsonObject();
        list.addProperty("recommendTitle", "好物推荐");
        list.add("beanList", beans);
        JsonObject cell = cell(6, 0, "", "golfapi://?data_type=commodity&sub_type=4");
        cell.add("recommendListBean", list);
        return cell;
    }

    private static JsonObject cell(int type, int id, String time, String link) {
        JsonObject cell = new JsonObject();
        cell.addProperty("cellType", type);
        cell.addProperty("cellId", id);
        cell.addProperty("objTimeStr", time == null ? "" : time);
        cell.addProperty("cellApplink", link);
        return cell;
    }

    /** The shared clubs as hot courses, with their topic counts. */
    private JsonObject hotCourses() {
        JsonArray list = new JsonArray();
        JsonArray clubs = server.data().getAsJsonArray("clubs");
        for (int i = 0; clubs != null && i < clubs.size(); i++) {
            JsonObject c = clubs.get(i).getAsJsonObject();
            JsonObject b = new JsonObject();
            b.addProperty("courseId", num(c, "club_id"));
            b.add("courseName", c.get("club_name"));
            b.addProperty("cityId", num(c, "city_id"));
            b.addProperty("courseImg", "");
            b.addProperty("price", num(c, "min_price"));
            int count = 0;
            for (JsonElement t : seed("topics")) {
                count += num(t.getAsJsonObject(), "club_id") == num(c, "club_id") ? 1 : 0;
            }
            b.addProperty("topicNum", count);
            list.add(b);
        }
        JsonObject out = new JsonObject();
        out.add("hotCourseBeanList", list);
        return out;
    }

    /** The shared coaches as teaching activities. */
    private JsonObject teachActivities() {
        JsonArray list = new JsonArray();
        JsonArray coaches = server.data().getAsJsonArray("coaches");
        for (int i = 0; coaches != null && i < coaches.size(); i++) {
            JsonObject c = coaches.get(i).getAsJsonObject();
            JsonObject b = new JsonObject();
            b.addProperty("dataId", num(c, "coach_id"));
            b.addProperty("dataType", "teaching");
            b.addProperty("subType", 4);
            b.addProperty("activityName", str(c, "coach_name") + "体验课");
            b.addProperty("activityPicture", "");
            b.addProperty("activityPage", "");
            list.add(b);
        }
        JsonObject out = new JsonObject();
        out.add("teachActivityList", list);
        return out;
    }

    // ---- collections ----

    private JsonObject collection(int me, int type, int objId) {
        for (JsonElement e : seed("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "member_id") == me && num(c, "collectionType") == type && num(c, "collectObjId") == objId) {
                return c;
            }
        }
        return null;
    }

    /** submitCollectionInfo: collects an item (again: takes it back), as the feed's and the news' collect buttons do. */
    JsonObject collect(JsonObject bean, int me) {
        JsonObject ack = new JsonObject();
        if (me == 0) {
            ack.add("err", err(100005, "请先登录"));
            return ack;
        }
        int type = num(bean, "collectionType");
        int objId = num(bean, "collectObjId");
        JsonObject old = collection(me, type, objId);
        JsonObject success = new JsonObject();
        if (old != null) {
            seed("collections").remove(old);
            success.addProperty("status", 0);
        } else {
            JsonObject c = bean.deepCopy();
            c.addProperty("member_id", me);
            c.addProperty("collectId", seed("collections").size() + 7001 + nextId++);
            c.addProperty("collectionTime", now());
            if (type == 5 && topic(objId) != null) {
                JsonObject t = topic(objId);
                c.add("content", t.get("topic_content"));
                c.add("sourceInfo", userHead(num(t, "member_id")).get("display_name"));
                c.addProperty("collectionObjLink", "golfapi://?data_type=topic&sub_type=1&data_id=" + objId);
            }
            server.area(NewsAnswers.class).describe(c);
            seed("collections").add(c);
            success.addProperty("status", 1);
        }
        // the screens broadcast the new state from extraMap's collectedState
        JsonObject extra = new JsonObject();
        extra.addProperty("collectedState", str(success, "status"));
        success.add("extraMap", extra);
        ack.add("success", success);
        return ack;
    }

    private JsonObject collections(JsonObject params, Object kind, int me) {
        int type = kind instanceof TEnum ? ((TEnum) kind).getValue() : 0;
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : seed("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "member_id") == me && (type == 0 || num(c, "collectionType") == type)) {
                JsonObject row = c.deepCopy();
                row.remove("member_id");
                rows.add(0, row);
            }
        }
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        JsonObject page = new JsonObject();
        page.addProperty("hasMore", false);
        page.addProperty("pageNumber", num(params.getAsJsonObject("pageBean"), "pageNumber") + 1);
        JsonObject result = new JsonObject();
        result.add("collectionList", out);
        result.add("pageBean", page);
        return result;
    }

    private JsonObject cancelCollections(JsonArray ids, int me) {
        List<JsonElement> gone = new ArrayList<>();
        for (JsonElement e : seed("collections")) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement id : ids == null ? new JsonArray() : ids) {
                if (num(c, "member_id") == me && num(c, "collectId") == id.getAsInt()) {
                    gone.add(e);
                }
            }
        }
        for (JsonElement e : gone) {
            seed("collections").remove(e);
        }
        JsonObject ack = new JsonObject();
        ack.add("success", new JsonObject());
        ack.getAsJsonObject("success").addProperty("code", 200);   // the list reads 200 as removed
        return ack;
    }

    // ---- helpers ----

    /** Whom a member follows, as the messages area keeps the follows. */
    private List<Integer> follows(int me) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            if (server.area(MessageAnswers.class).follows(me, num(u.getAsJsonObject(), "member_id"))) {
                out.add(num(u.getAsJsonObject(), "member_id"));
            }
        }
        return out;
    }

    /** A member as the app's UserHeadData reads it. */
    JsonObject userHead(int id) {
        JsonObject u = server.userById(id);
        JsonObject out = new JsonObject();
        out.addProperty("member_id", id);
        out.addProperty("display_name", u == null ? "球友" + id : str(u, "nick_name"));
        out.addProperty("head_image", u == null || str(u, "head_image") == null ? "" : str(u, "head_image"));
        out.addProperty("member_rank", u == null ? 0 : num(u, "member_rank"));
        out.addProperty("yungaoVipLevel", u == null ? 0 : num(u, "yungaoVipLevel"));
        return out;
    }

    /** A member as the thrift User reads it. */
    private JsonObject user(int id) {
        JsonObject h = userHead(id);
        JsonObject out = new JsonObject();
        out.addProperty("memberId", id);
        out.add("nick", h.get("display_name"));
        out.add("headUrl", h.get("head_image"));
        out.add("memberRank", h.get("member_rank"));
        return out;
    }

    static JsonObject err(int code, String msg) {
        JsonObject e = new JsonObject();
        e.addProperty("code", code);
        e.addProperty("errorMsg", msg);
        return e;
    }

    static List<Integer> ids(JsonObject row, String key) {
        List<Integer> out = new ArrayList<>();
        if (row != null && row.has(key)) {
            for (JsonElement e : row.getAsJsonArray(key)) {
                out.add(e.getAsInt());
            }
        }
        return out;
    }

    static void addId(JsonObject row, String key, int id) {
        if (!row.has(key)) {
            row.add(key, new JsonArray());
        }
        if (!ids(row, key).contains(id)) {
            row.getAsJsonArray(key).add(id);
        }
    }

    static void removeId(JsonObject row, String key, int id) {
        if (row.has(key)) {
            row.getAsJsonArray(key).remove(new JsonPrimitive(id));
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
