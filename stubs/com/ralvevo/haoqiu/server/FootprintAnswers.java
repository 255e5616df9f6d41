package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the score-card area (cards, players, hole scores, footprints, ranks); seed rows in footprint-data.json beside it.
 * A card keeps its nines' holes (par) and each player's strokes and putts by hole; a card started at a
 * course makes a footprint of the same id; gross, counts and ranks are computed from the owners' strokes.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

final class FootprintAnswers extends Answers {

    private final AtomicInteger ids = new AtomicInteger(5000);

    FootprintAnswers(StandInServer server) {
        super(server, "footprint-data.json");
    }

    @Override
    JsonObject json(String mode, Map<String, String> params, JsonObject user) {
        switch (mode) {
            case "footprint_list":
                return footprintList(params, user);
            case "footprint_delete": {
                JsonObject f = byId(seed("footprints"), "footprint_id", num(params, "footprint_id"));
                if (user == null || f == null || num(f, "member_id") != memberId(user)) {
                    return error("1", "足迹不存在");
                }
                seed("footprints").remove(f);
                JsonObject card = byId(seed("cards"), "cardId", num(f, "card_id"));
                if (card != null) {
                    seed("cards").remove(card);
                }
                return success(flag());
            }
            case "footprint_clear_unreadcount":
                return success(flag());
            case "server_time": {
                // the server's clock, as the monthly ranking reads it (no other area answers it)
                JsonObject t = new JsonObject();
                t.addProperty("server_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                return success(t);
            }
            case "user_played_club_list":
                return success(playedInfo(num(params, "member_id")));
            case "user_played_club_all":
                return success(provinces(clubs(), 0));
            case "user_played_club_edit":
            case "footprint_batch_edit":
                return user == null ? error("1", "请先登录") : success(editPlayed(user, params));
            case "footprint_batch_list": {
                // the ids of the clubs the user has played (the edit screen marks them)
                if (user == null) {
                    return error("1", "请先登录");
                }
                JsonArray ids = new JsonArray();
                playedClubs(memberId(user)).forEach(ids::add);
                JsonObject o = new JsonObject();
                o.add("club_list", ids);
                return success(o);
            }
            default:
                return null;
        }
    }

    @Override
    Object thrift(String name, Method method, Object[] args, JsonObject params, JsonObject user) throws Exception {
        if (!name.startsWith("IServices.")) {
            return PASS;
        }
        int me = memberId(user);
        switch (method.getName()) {
            case "nearByCourseInfo": {
                JsonObject loc = params.getAsJsonObject("location");
                JsonObject club = nearest(str(loc, "latitude"), str(loc, "longitude"));
                return toThrift(club == null ? err(1, "未能定位到球场") : courseBean(club), method);
            }
            case "courseInfo": {
                JsonObject club = club(num(params, "courseId"));
                return toThrift(club == null ? err(1, "球场不存在") : courseBean(club), method);
            }
            case "selectCourse":
                return toThrift(selectCourse(me, params.getAsJsonObject("location")), method);
            case "privateCourses": {
                JsonArray list = new JsonArray();
                for (JsonObject c : cardsOf(me)) {
                    if (num(c, "courseType") == 1 && !contains(list, "courseName", str(c, "courseName"))) {
                        JsonObject p = new JsonObject();
                        p.addProperty("courseName", str(c, "courseName"));
                        p.addProperty("courseId", 0);
                        list.add(p);
                    }
                }
                JsonObject o = new JsonObject();
                o.add("privateCourseBeanList", list);
                return toThrift(o, method);
            }
            case "parnerlist": {
                JsonArray list = new JsonArray();
                for (JsonObject c : cardsOf(me)) {
                    JsonArray players = c.getAsJsonArray("players");
                    for (int i = 1; i < players.size(); i++) {
                        JsonObject p = players.get(i).getAsJsonObject();
                        if (!contains(list, "nick", str(p, "nick"))) {
                            list.add(parner(p));
                        }
                    }
                }
                JsonObject o = new JsonObject();
                o.add("parners", list);
                return toThrift(o, method);
            }
            case "addCard":
                return toThrift(me == 0 ? err(1, "请先登录") : addCard(user, params.getAsJsonObject("card")), method);
            case "cardInfo": {
                JsonObject card = byId(seed("cards"), "cardId", num(params, "unFinishedScorecardID"));
                return toThrift(card == null ? err(1, "记分卡不存在") : cardInfo(card), method);
            }
            case "score": {
                JsonObject m = params.getAsJsonObject("modifyBean");
                JsonObject card = byId(seed("cards"), "cardId", num(m, "cardId"));
                if (card != null) {
                    JsonObject player = player(card, num(m, "parnerId"));
                    JsonObject hole = m.getAsJsonObject("hole");
                    int i = holeIndex(card, num(m, "totType"), num(hole, "hole"));
                    if (player != null && i >= 0) {
                        player.getAsJsonArray("strokes").set(i, hole.get("poleNumb"));
                        player.getAsJsonArray("putts").set(i, hole.get("pushNum"));
                    }
                }
                return null;
            }
            case "setPar": {
                JsonObject m = params.getAsJsonObject("modifyBean");
                JsonObject card = byId(seed("cards"), "cardId", num(m, "cardId"));
                JsonObject hole = m.getAsJsonObject("hole");
                int i = card == null ? -1 : holeIndex(card, num(m, "totType"), num(hole, "hole"));
                if (i < 0) {
                    return toThrift(err(1, "记分卡不存在"), method);
                }
                card.getAsJsonArray("pars").set(i, hole.get("par"));
                return toThrift(ack(), method);
            }
            case "allscore": {
                JsonObject info = params.getAsJsonObject("cardInfo");
                JsonObject card = byId(seed("cards"), "cardId", num(info, "cardId"));
                if (card == null || num(card, "member_id") != me) {
                    return toThrift(err(1, "记分卡不存在"), method);
                }
                saveScores(card, info);
                return toThrift(ack(), method);
            }
            case "saveCard": {
                JsonObject card = byId(seed("cards"), "cardId", num(params, "cardId"));
                if (card != null && num(card, "member_id") == me) {
                    card.addProperty("status", 1);
                }
                return null;
            }
            case "footprintDetail": {
                JsonObject f = byId(seed("footprints"), "footprint_id", num(params, "footprint_id"));
                return toThrift(f == null ? err(1, "足迹不存在") : footDetail(f), method);
            }
            case "footprintAdd": {
                JsonObject media = params.getAsJsonObject("mediaBean");
                JsonObject club = club(num(media, "courseId"));
                if (me == 0 || club == null) {
                    return toThrift(err(1, me == 0 ? "请先登录" : "请选择球场"), method);
                }
                JsonObject f = footprint(me, club, str(media, "teeDate"), 0);
                f.addProperty("topic_content", str(media, "text") == null ? "" : str(media, "text"));
                f.addProperty("public_mode", num(media, "publicMode"));
                return toThrift(footDetail(f), method);
            }
            case "modifyFootDetail": {   // void: a footprint that is not the user's (or is gone) is refused
                JsonObject media = params.getAsJsonObject("mediaBean");
                JsonObject f = byId(seed("footprints"), "footprint_id", num(media, "relationid"));
                if (f == null || num(f, "member_id") != me) {
                    throw new org.apache.thrift.TApplicationException("足迹不存在");
                }
                f.addProperty("topic_content", str(media, "text") == null ? "" : str(media, "text"));
                f.addProperty("public_mode", num(media, "publicMode"));
                return null;
            }
            case "footprintList":
                return toThrift(footprintYears(params.getAsJsonObject("footReq"), me), method);
            case "monthRank":
                return toThrift(monthRank(str(params, "month_str"), me), method);
            case "historyRank":
                return toThrift(historyRank(me), method);
            default:
                return PASS;
        }
    }

    // ---- cards ----

    private JsonObject addCard(JsonObject user, JsonObject card) {
        int courseType = num(card, "courseType");
        JsonObject club = club(num(card, "courseId"));
        if (courseType == 0 && club == null) {
            return err(1, "请选择球场");
        }
        List<JsonObject> nines = new ArrayList<>();
        for (int id : new int[]{num(card, "outNineId"), num(card, "inNineId")}) {
            if (id != 0) {
                JsonObject nine = courseType == 1 ? selfNine(id) : nine(club, id);
                if (nine == null) {
                    return err(1, "半场不存在");
                }
                nines.add(nine);
            }
        }
        if (nines.isEmpty()) {
            return err(1, "请选择半场");
        }
        int id = ids.incrementAndGet();
        JsonObject c = new JsonObject();
        c.addProperty("cardId", id);
        c.addProperty("member_id", memberId(user));
        c.addProperty("courseType", courseType);
        c.addProperty("courseId", club == null ? 0 : num(club, "club_id"));
        c.addProperty("courseName", club == null ? str(card, "courseName") : str(club, "club_name"));
        c.addProperty("playTime", str(card, "playTime"));
        c.addProperty("tee", num(card, "tee"));
        c.addProperty("status", 0);
        JsonArray nineList = new JsonArray();
        JsonArray pars = new JsonArray();
        for (JsonObject nine : nines) {
            JsonObject n = new JsonObject();
            n.addProperty("nineId", num(nine, "nineId"));
            n.addProperty("nineName", str(nine, "nineName"));
            n.addProperty("holes", nine.getAsJsonArray("pars").size());
            nineList.add(n);
            pars.addAll(nine.getAsJsonArray("pars").deepCopy());
        }
        c.add("nines", nineList);
        c.add("pars", pars);
        JsonArray players = new JsonArray();
        JsonObject owner = new JsonObject();
        owner.addProperty("parnerId", memberId(user));
        owner.addProperty("memberId", memberId(user));
        owner.addProperty("nick", str(user, "nick_name"));
        owner.addProperty("headurl", str(user, "head_image"));
        owner.addProperty("tee", num(card, "tee"));
        players.add(owner);
        if (card.has("parners")) {
            for (JsonElement e : card.getAsJsonArray("parners")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("parnerId", ids.incrementAndGet());
                players.add(p);
            }
        }
        for (JsonElement e : players) {
            JsonArray strokes = new JsonArray();
            JsonArray putts = new JsonArray();
            for (int i = 0; i < pars.size(); i++) {
                strokes.add(0);
                putts.add(-1);
            }
            e.getAsJsonObject().add("strokes", strokes);
            e.getAsJsonObject().add("putts", putts);
        }
        c.add("players", players);
        seed("cards").add(c);
        if (club != null) {
            footprint(memberId(user), club, str(card, "playTime"), id);
        }
        JsonObject score = userScore(c, owner);
        score.add("parners", new JsonArray());
        for (int i = 1; i < players.size(); i++) {
            score.getAsJsonArray("parners").add(parner(players.get(i).getAsJsonObject()));
        }
        return score;
    }

    /** A nine of a self-made course (A to D): holes of par 4 that the player may change. */
    private static JsonObject selfNine(int id) {
        if (id < 1 || id > 4) {
            return null;
        }
        JsonObject n = new JsonObject();
        n.addProperty("nineId", id);
        n.addProperty("nineName", "ABCD".charAt(id - 1) + "场");
        JsonArray pars = new JsonArray();
        for (int i = 0; i < 9; i++) {
            pars.add(4);
        }
        n.add("pars", pars);
        return n;
    }

    private JsonObject nine(JsonObject club, int nineId) {
        for (JsonElement e : seed("nines")) {
            JsonObject n = e.getAsJsonObject();
            if (num(n, "nineId") == nineId && num(n, "club_id") == num(club, "club_id")) {
                return n;
            }
        }
        return null;
    }

    /** The score of one player on a card: the out and in nines with their holes. */
    private static JsonObject userScore(JsonObject card, JsonObject player) {
        JsonObject s = new JsonObject();
        s.addProperty("cardId", num(card, "cardId"));
        s.addProperty("footprintId", num(card, "courseId") == 0 ? 0 : num(card, "cardId"));
        s.addProperty("id", num(player, "parnerId"));
        s.addProperty("nick", str(player, "nick"));
        s.addProperty("tee", num(player, "tee"));
        JsonArray nines = card.getAsJsonArray("nines");
        int from = 0;
        for (int n = 0; n < nines.size(); n++) {
            JsonObject nine = nines.get(n).getAsJsonObject();
            JsonObject tot = new JsonObject();
            tot.addProperty("ninetype", n + 1);
            tot.addProperty("cardId", num(card, "cardId"));
            JsonObject info = new JsonObject();
            info.addProperty("nineId", num(nine, "nineId"));
            info.addProperty("nineName", str(nine, "nineName"));
            tot.add("ninecourseinfo", info);
            tot.add("holeList", holes(card, player, from, num(nine, "holes"), n == 0 ? 1 : 10));
            from += num(nine, "holes");
            s.add(n == 0 ? "outBean" : "inBean", tot);
        }
        return s;
    }

    private static JsonArray holes(JsonObject card, JsonObject player, int from, int count, int first) {
        JsonArray list = new JsonArray();
        for (int i = from; i < from + count; i++) {
            JsonObject h = new JsonObject();
            h.addProperty("hole", first + i - from);
            h.add("par", card.getAsJsonArray("pars").get(i));
            h.add("poleNumb", player == null ? new com.google.gson.JsonPrimitive(0) : player.getAsJsonArray("strokes").get(i));
            h.add("pushNum", player == null ? new com.google.gson.JsonPrimitive(-1) : player.getAsJsonArray("putts").get(i));
            list.add(h);
        }
        return list;
    }

    private static JsonObject cardInfo(JsonObject card) {
        JsonObject o = new JsonObject();
        o.addProperty("cardId", num(card, "cardId"));
        o.addProperty("time", str(card, "playTime"));
        o.addProperty("status", num(card, "status"));
        o.addProperty("tee", num(card, "tee"));
        o.addProperty("scoreType", 1);
        o.addProperty("modifypar", num(card, "courseType"));
        JsonArray nines = card.getAsJsonArray("nines");
        int out = nines.get(0).getAsJsonObject().get("holes").getAsInt();
        if (out > 0) {
            o.add("outHoleList", holes(card, null, 0, out, 1));
        }
        if (nines.size() > 1 && out > 0) {
            o.add("inHoleList", holes(card, null, out, nines.get(1).getAsJsonObject().get("holes").getAsInt(), 10));
        }
        JsonArray scores = new JsonArray();
        for (JsonElement p : card.getAsJsonArray("players")) {
            JsonObject s = userScore(card, p.getAsJsonObject());
            s.addProperty("nick", str(p.getAsJsonObject(), "nick"));
            scores.add(s);
        }
        o.add("userScoreList", scores);
        JsonObject creator = new JsonObject();
        creator.addProperty("memberId", num(card, "member_id"));
        creator.addProperty("nick", str(card.getAsJsonArray("players").get(0).getAsJsonObject(), "nick"));
        o.add("createUser", creator);
        return o;
    }

    /** A card's row of a player: the owner by member id, the others by partner id or member id. */
    private static JsonObject player(JsonObject card, int id) {
        for (JsonElement e : card.getAsJsonArray("players")) {
            JsonObject p = e.getAsJsonObject();
            if (id != 0 && (num(p, "parnerId") == id || num(p, "memberId") == id)) {
                return p;
            }
        }
        return id == 0 ? card.getAsJsonArray("players").get(0).getAsJsonObject() : null;
    }

    /** The index in the card's holes of hole n (1-9 of a nine, or 10-18 of the in nine) of nine 1 or 2. */
    private static int holeIndex(JsonObject card, int totType, int hole) {
        JsonArray nines = card.getAsJsonArray("nines");
        int out = nines.get(0).getAsJsonObject().get("holes").getAsInt();
        int i = totType == 2 ? out + (hole > 9 ? hole - 10 : hole - 1) : hole - 1;
        return i >= 0 && i < card.getAsJsonArray("pars").size() && (totType != 2 || nines.size() > 1) ? i : -1;
    }

    private static void saveScores(JsonObject card, JsonObject info) {
        JsonArray players = card.getAsJsonArray("players");
        JsonArray scores = info.has("userScoreList") ? info.getAsJsonArray("userScoreList") : new JsonArray();
        for (int n = 0; n < scores.size() && n < players.size(); n++) {
            JsonObject s = scores.get(n).getAsJsonObject();
            JsonObject p = num(s, "id") != 0 && player(card, num(s, "id")) != null ? player(card, num(s, "id")) : players.get(n).getAsJsonObject();
            int i = 0;
            for (String half : new String[]{"outBean", "inBean"}) {
                JsonObject tot = s.getAsJsonObject(half);
                if (tot == null || !tot.has("holeList")) {
                    continue;
                }
                for (JsonElement h : tot.getAsJsonArray("holeList")) {
                    if (i < card.getAsJsonArray("pars").size()) {
                        p.getAsJsonArray("strokes").set(i, h.getAsJsonObject().get("poleNumb"));
                        p.getAsJsonArray("putts").set(i, h.getAsJsonObject().get("pushNum"));
                        if (num(h.getAsJsonObject(), "par") > 0) {
                            card.getAsJsonArray("pars").set(i, h.getAsJsonObject().get("par"));
                        }
                    }
                    i++;
                }
            }
        }
        // a card is finished once the owner has strokes on every hole
        card.addProperty("status", scored(card) == card.getAsJsonArray("pars").size() && scored(card) > 0 ? 1 : num(card, "status"));
    }

    /** Holes the owner has strokes on. */
    private static int scored(JsonObject card) {
        int n = 0;
        for (JsonElement e : card.getAsJsonArray("players").get(0).getAsJsonObject().getAsJsonArray("strokes")) {
            n += e.getAsInt() > 0 ? 1 : 0;
        }
        return n;
    }

    /** The owner's strokes on a card. */
    private static int gross(JsonObject card) {
        int sum = 0;
        for (JsonElement e : card.getAsJsonArray("players").get(0).getAsJsonObject().getAsJsonArray("strokes")) {
            sum += e.getAsInt();
        }
        return sum;
    }

    private List<JsonObject> cardsOf(int member) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed("cards")) {
            if (num(e.getAsJsonObject(), "member_id") == member) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    // ---- footprints ----

    private JsonObject footprint(int member, JsonObject club, String teeDate, int cardId) {
        JsonObject f = new JsonObject();
        f.addProperty("footprint_id", cardId != 0 ? cardId : ids.incrementAndGet());
        f.addProperty("member_id", member);
        f.addProperty("club_id", num(club, "club_id"));
        f.addProperty("club_name", str(club, "club_name"));
        f.addProperty("tee_date", teeDate == null || teeDate.isEmpty() ? today() : teeDate);
        f.addProperty("card_id", cardId);
        f.addProperty("public_mode", 1);
        f.addProperty("topic_content", "");
        f.addProperty("time", System.currentTimeMillis());
        seed("footprints").add(f);
        return f;
    }

    private static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
    }

    private List<JsonObject> footprintsOf(int member) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed("footprints")) {
            if (num(e.getAsJsonObject(), "member_id") == member) {
                out.add(0, e.getAsJsonObject());
            }
        }
        out.sort(Comparator.comparing((JsonObject f) -> str(f, "tee_date")).reversed());
        return out;
    }

    /** A footprint as the list shows it (FootprintInfo), with its card (ScoreCard). */
    private JsonObject footprintInfo(JsonObject f) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"footprint_id", "club_id", "club_name", "tee_date", "public_mode", "topic_content"}) {
            o.add(k, f.get(k));
        }
        o.addProperty("club_image", "");
        o.addProperty("month_and_day", str(f, "tee_date").substring(5));
        o.add("topic_pictures", new JsonArray());
        o.addProperty("topic_video", "");
        o.addProperty("play_flag", 1);
        JsonObject card = byId(seed("cards"), "cardId", num(f, "card_id"));
        o.addProperty("gross", card == null ? 0 : gross(card));
        if (card != null) {
            JsonObject sc = new JsonObject();
            sc.addProperty("cardid", num(card, "cardId"));
            sc.addProperty("cardstatus", num(card, "status"));
            sc.addProperty("totalhole", card.getAsJsonArray("pars").size());
            sc.addProperty("scorehole", scored(card));
            sc.addProperty("cardmemberid", num(card, "member_id"));
            sc.addProperty("cardmembernick", str(card.getAsJsonArray("players").get(0).getAsJsonObject(), "nick"));
            o.add("score_card", sc);
        }
        return o;
    }

    private JsonObject footprintList(Map<String, String> params, JsonObject user) {
        int member = num(params, "member_id") != 0 ? num(params, "member_id") : memberId(user);
        int state = params.containsKey("cardstatus") ? num(params, "cardstatus") : -1;
        int page = Math.max(1, num(params, "page_no"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject f : footprintsOf(member)) {
            JsonObject info = footprintInfo(f);
            if (state < 0 || !info.has("score_card") || num(info.getAsJsonObject("score_card"), "cardstatus") == state) {
                all.add(info);
            }
        }
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * 20; i < all.size() && i < page * 20; i++) {
            data.add(all.get(i));
        }
        JsonObject answer = success(data);
        answer.addProperty("listcount", all.size());
        answer.add("dateExtra", stats(member));
        return answer;
    }

    /** The footprint list's head: counts, best round, handicap and how the user compares with others. */
    private JsonObject stats(int member) {
        List<JsonObject> mine = footprintsOf(member);
        Integer best = null;
        String bestName = null;
        int bestCount = 0;
        int sum = 0;
        int rounds = 0;
        for (JsonObject c : cardsOf(member)) {
            if (num(c, "status") == 1 && c.getAsJsonArray("pars").size() == 18) {
                int g = gross(c);
                sum += g;
                rounds++;
                if (best == null || g < best) {
                    best = g;
                    bestName = str(c, "courseName");
                    bestCount = 1;
                } else if (g == best) {
                    bestCount++;
                }
            }
        }
        JsonObject x = new JsonObject();
        x.addProperty("footprintcount", mine.size());
        x.addProperty("play_course_count", String.valueOf(playedClubs(member).size()));
        x.addProperty("bestscore", best == null ? "-" : String.valueOf(best));
        x.addProperty("bestgrade_count", String.valueOf(bestCount));
        x.addProperty("bestgrade_name", bestName == null ? "" : bestName);
        x.addProperty("handicap", rounds == 0 ? "-200" : String.valueOf(Math.round(sum / (double) rounds) - 72));
        int fewerPrints = 0;
        int fewerClubs = 0;
        int others = 0;
        for (JsonElement u : server.data().getAsJsonArray("users")) {
            int id = num(u.getAsJsonObject(), "member_id");
            if (id != member) {
                others++;
                fewerPrints += footprintsOf(id).size() < mine.size() ? 1 : 0;
                fewerClubs += playedClubs(id).size() < playedClubs(member).size() ? 1 : 0;
            }
        }
        x.addProperty("footprint_over_rate", String.valueOf(others == 0 ? 0 : fewerPrints * 100 / others));
        x.addProperty("playcourse_over_rate", String.valueOf(others == 0 ? 0 : fewerClubs * 100 / others));
        return x;
    }

    private JsonObject footDetail(JsonObject f) {
        JsonObject o = new JsonObject();
        o.addProperty("footprintId", num(f, "footprint_id"));
        o.addProperty("courseId", num(f, "club_id"));
        o.addProperty("courseName", str(f, "club_name"));
        o.addProperty("publicmode", num(f, "public_mode"));
        JsonObject card = byId(seed("cards"), "cardId", num(f, "card_id"));
        o.addProperty("gross", card == null ? 0 : gross(card));
        o.addProperty("timestamp", String.valueOf(str(f, "time")));
        o.addProperty("time", str(f, "tee_date"));
        o.addProperty("text", str(f, "topic_content"));
        o.add("photoUrl", new JsonArray());
        return o;
    }

    /** FootprintListActivity: the user's rounds (of one course if asked) by year. */
    private JsonObject footprintYears(JsonObject req, int me) {
        int member = num(req, "memberId") != 0 ? num(req, "memberId") : me;
        Map<String, JsonArray> years = new TreeMap<>(Comparator.reverseOrder());
        for (JsonObject f : footprintsOf(member)) {
            if (num(req, "courseId") != 0 && num(req, "courseId") != num(f, "club_id")) {
                continue;
            }
            JsonObject b = new JsonObject();
            b.addProperty("courseId", num(f, "club_id"));
            b.addProperty("courseName", str(f, "club_name"));
            b.addProperty("day", str(f, "tee_date").substring(5));
            b.addProperty("footprintId", num(f, "footprint_id"));
            b.addProperty("cardId", num(f, "card_id"));
            JsonObject card = byId(seed("cards"), "cardId", num(f, "card_id"));
            b.addProperty("poleCount", card == null ? 0 : gross(card));
            years.computeIfAbsent(str(f, "tee_date").substring(0, 4), k -> new JsonArray()).add(b);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> e : years.entrySet()) {
            JsonObject y = new JsonObject();
            y.addProperty("year", e.getKey());
            y.addProperty("totalcount", e.getValue().size());
            y.add("footCourses", e.getValue());
            list.add(y);
        }
        JsonObject o = new JsonObject();
        o.add("footlist", list);
        return o;
    }

    // ---- ranks ----

    /** Each member's best finished 18-hole round of a month (yyyyMM), best first, ranked. */
    private JsonObject monthRank(String month, int me) {
        // the ranking among me and the members I follow
        MessageAnswers follows = server.area(MessageAnswers.class);
        Map<Integer, Integer> best = new LinkedHashMap<>();
        for (JsonElement e : seed("cards")) {
            JsonObject c = e.getAsJsonObject();
            if (num(c, "member_id") != me && !follows.follows(me, num(c, "member_id"))) {
                continue;
            }
            String day = str(c, "playTime") == null ? "" : str(c, "playTime").replace("-", "");
            if (num(c, "status") == 1 && c.getAsJsonArray("pars").size() == 18 && month != null && day.startsWith(month.replace("-", ""))) {
                best.merge(num(c, "member_id"), gross(c), Math::min);
            }
        }
        List<Map.Entry<Integer, Integer>> rows = new ArrayList<>(best.entrySet());
        rows.sort(Map.Entry.comparingByValue());
        if (me != 0 && !best.containsKey(me)) {
            rows.add(Map.entry(me, 0)); // the list always holds me (the app reads one row as only me): last, no round
        }
        JsonArray list = new JsonArray();
        JsonObject o = new JsonObject();
        o.addProperty("month", month);
        for (int i = 0; i < rows.size(); i++) {
            JsonObject b = rankBean(rows.get(i).getKey(), rows.get(i).getValue(), rows.get(i).getValue() == 0 ? 0 : i + 1);
            list.add(b);
            if (i == 0) {
                o.add("champion", b);
            }
            if (rows.get(i).getKey() == me) {
                o.add("selfBean", b);
            }
        }
        o.add("mbeanList", list);
        o.addProperty("isHistoryhRank", 0);
        return o;
    }

    private JsonObject rankBean(int member, int gross, int rank) {
        JsonObject u = server.userById(member);
        JsonObject user = new JsonObject();
        user.addProperty("memberId", member);
        user.addProperty("nick", str(u, "nick_name"));
        user.addProperty("headUrl", str(u, "head_image"));
        JsonObject b = new JsonObject();
        b.addProperty("memberId", member);
        b.addProperty("nick", str(u, "nick_name"));
        b.addProperty("headUrl", str(u, "head_image"));
        b.addProperty("poleNumb", gross);
        b.addProperty("rank", rank);
        b.add("user", user);
        return b;
    }

    /** The month ranks of every month with a finished round, by year. */
    private JsonObject historyRank(int me) {
        Map<String, List<String>> years = new TreeMap<>(Comparator.reverseOrder());
        for (JsonElement e : seed("cards")) {
            JsonObject c = e.getAsJsonObject();
            String day = str(c, "playTime") == null ? "" : str(c, "playTime").replace("-", "");
            if (num(c, "status") == 1 && day.length() >= 6) {
                List<String> months = years.computeIfAbsent(day.substring(0, 4), k -> new ArrayList<>());
                // a past month as the history screens read it: "YYYY-MM"
                String month = day.substring(0, 4) + "-" + day.substring(4, 6);
                if (!months.contains(month)) {
                    months.add(month);
                }
            }
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, List<String>> y : years.entrySet()) {
            JsonArray ranks = new JsonArray();
            y.getValue().sort(Comparator.reverseOrder());
            for (String m : y.getValue()) {
                ranks.add(monthRank(m, me));
            }
            JsonObject yr = new JsonObject();
            yr.addProperty("year", y.getKey());
            yr.add("mrankList", ranks);
            list.add(yr);
        }
        JsonObject o = new JsonObject();
        o.add("yrankList", list);
        return o;
    }

    // ---- courses and played clubs ----

    private JsonArray clubs() {
        return server.data().getAsJsonArray("clubs");
    }

    private JsonObject club(int id) {
        return id == 0 ? null : byId(clubs(), "club_id", id);
    }

    private JsonObject courseBean(JsonObject club) {
        JsonObject o = new JsonObject();
        o.addProperty("courseId", num(club, "club_id"));
        o.addProperty("courseName", str(club, "club_name"));
        o.addProperty("courseUrl", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : seed("nines")) {
            if (num(e.getAsJsonObject(), "club_id") == num(club, "club_id")) {
                JsonObject n = new JsonObject();
                n.addProperty("nineId", num(e.getAsJsonObject(), "nineId"));
                n.addProperty("nineName", str(e.getAsJsonObject(), "nineName"));
                list.add(n);
            }
        }
        o.add("ninelist", list);
        return o;
    }

    /** The club nearest a position (within 50 km), or null without a position. */
    private JsonObject nearest(String lat, String lng) {
        List<JsonObject> near = byDistance(lat, lng);
        return near.isEmpty() || distance(near.get(0), lat, lng) > 50 ? null : near.get(0);
    }

    private List<JsonObject> byDistance(String lat, String lng) {
        List<JsonObject> out = new ArrayList<>();
        try {
            Double.parseDouble(lat);
            Double.parseDouble(lng);
        } catch (Exception e) {
            return out;
        }
        for (JsonElement e : clubs()) {
            out.add(e.getAsJsonObject());
        }
        out.sort(Comparator.comparingDouble(c -> distance(c, lat, lng)));
        return out;
    }

    /** Kilometres from a club to a position. */
    private static double distance(JsonObject club, String lat, String lng) {
        double la1 = Math.toRadians(Double.parseDouble(str(club, "latitude")));
        double la2 = Math.toRadians(Double.parseDouble(lat));
        double dLng = Math.toRadians(Double.parseDouble(str(club, "longitude")) - Double.parseDouble(lng));
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private JsonObject selectCourse(int me, JsonObject loc) {
        JsonArray often = new JsonArray();
        for (JsonObject f : footprintsOf(me)) {
            if (!contains(often, "courseId", String.valueOf(num(f, "club_id")))) {
                often.add(course(club(num(f, "club_id"))));
            }
        }
        JsonArray near = new JsonArray();
        for (JsonObject c : byDistance(str(loc, "latitude"), str(loc, "longitude"))) {
            near.add(course(c));
        }
        JsonObject o = new JsonObject();
        o.add("oftenCourse", often);
        o.add("nearByCourse", near);
        return o;
    }

    private static JsonObject course(JsonObject club) {
        JsonObject c = new JsonObject();
        c.addProperty("courseId", num(club, "club_id"));
        c.addProperty("courseName", str(club, "club_name"));
        c.addProperty("courseUrl", "");
        c.addProperty("courseType", 0);
        return c;
    }

    /** The clubs a member played: those of the footprints and those marked, less those unmarked. */
    private List<Integer> playedClubs(int member) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject f : footprintsOf(member)) {
            if (!ids.contains(num(f, "club_id"))) {
                ids.add(num(f, "club_id"));
            }
        }
        for (JsonElement e : seed("played")) {
            JsonObject m = e.getAsJsonObject();
            if (num(m, "member_id") == member) {
                Integer id = num(m, "club_id");
                if (num(m, "played") == 1 && !ids.contains(id)) {
                    ids.add(id);
                } else if (num(m, "played") == 0) {
                    ids.remove(id);
                }
            }
        }
        return ids;
    }

    /** Clubs by province; with a member, only the clubs played, each with the member's rounds there. */
    private JsonArray provinces(JsonArray clubs, int member) {
        Map<String, JsonObject> byProvince = new LinkedHashMap<>();
        for (JsonElement e : clubs) {
            JsonObject club = e.getAsJsonObject();
            JsonObject prov = byId(seed("provinces"), "city_id", num(club, "city_id"));
            if (prov == null) {
                continue;
            }
            JsonObject p = byProvince.computeIfAbsent(str(prov, "province_name"), k -> {
                JsonObject o = new JsonObject();
                o.addProperty("province_id", num(prov, "province_id"));
                o.addProperty("province_name", str(prov, "province_name"));
                o.addProperty("latitude2", str(club, "latitude"));
                o.addProperty("longitude2", str(club, "longitude"));
                o.add("club_list", new JsonArray());
                return o;
            });
            JsonObject c = new JsonObject();
            c.addProperty("club_id", num(club, "club_id"));
            c.addProperty("club_name", str(club, "club_name"));
            c.addProperty("city_id", num(club, "city_id"));
            c.addProperty("city_name", str(prov, "city_name"));
            c.addProperty("longitude", str(club, "longitude"));
            c.addProperty("latitude", str(club, "latitude"));
            c.addProperty("club_image", "");
            c.addProperty("play_flag", 1);
            if (member != 0) {
                int rounds = 0;
                StringBuilder footids = new StringBuilder();
                for (JsonObject f : footprintsOf(member)) {
                    if (num(f, "club_id") == num(club, "club_id")) {
                        rounds++;
                        footids.append(footids.length() == 0 ? "" : ",").append(num(f, "footprint_id"));
                    }
                }
                c.addProperty("played_num", rounds);
                c.addProperty("footids", footids.toString());
                c.addProperty("selected", true);
            }
            p.getAsJsonArray("club_list").add(c);
        }
        JsonArray out = new JsonArray();
        for (JsonObject p : byProvince.values()) {
            p.addProperty("size", p.getAsJsonArray("club_list").size());
            out.add(p);
        }
        return out;
    }

    private JsonObject playedInfo(int member) {
        List<Integer> played = playedClubs(member);
        JsonArray clubs = new JsonArray();
        for (int id : played) {
            if (club(id) != null) {
                clubs.add(club(id));
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("play_count", played.size());
        o.addProperty("footprint_count", footprintsOf(member).size());
        o.addProperty("book_count", 0);
        o.addProperty("over_rate", Float.parseFloat(stats(member).get("playcourse_over_rate").getAsString()));
        o.addProperty("title", "去过 " + played.size() + " 个球场");
        o.add("play_list", provinces(clubs, member));
        return o;
    }

    private JsonObject editPlayed(JsonObject user, Map<String, String> params) {
        int n = 0;
        for (String[] change : new String[][]{{params.get("add_id"), "1"}, {params.get("remove_id"), "0"}}) {
            if (change[0] == null) {
                continue;
            }
            for (String id : change[0].split(",")) {
                if (!id.trim().isEmpty() && id.trim().matches("\\d+") && club(Integer.parseInt(id.trim())) != null) {
                    JsonObject m = new JsonObject();
                    m.addProperty("member_id", memberId(user));
                    m.addProperty("club_id", Integer.parseInt(id.trim()));
                    m.addProperty("played", Integer.parseInt(change[1]));
                    seed("played").add(m);
                    n++;
                }
            }
        }
        JsonObject info = playedInfo(memberId(user));
        JsonObject o = new JsonObject();
        o.addProperty("success_count", n);
        o.addProperty("play_count", num(info, "play_count"));
        o.addProperty("title", str(info, "title"));
        o.addProperty("ove_rate", str(info, "over_rate"));
        return o;
    }

    // ---- helpers ----

    private static boolean contains(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(str(e.getAsJsonObject(), key))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject parner(JsonObject p) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"parnerId", "nick", "mobilePhone", "headurl", "memberId", "tee"}) {
            if (p.has(k)) {
                o.add(k, p.get(k));
            }
        }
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

    private static JsonObject ack() {
        JsonObject s = new JsonObject();
        s.addProperty("code", 0);
        s.addProperty("msg", "ok");
        JsonObject o = new JsonObject();
        o.add("success", s);
        return o;
    }

    private static JsonObject flag() {
        JsonObject o = new JsonObject();
        o.addProperty("flag", "true");
        return o;
    }
}
