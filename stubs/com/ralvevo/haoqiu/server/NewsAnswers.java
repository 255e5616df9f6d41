package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the news area (articles, albums, comments, likes, share data, collections); seed rows in news-data.json beside it.
 * It keeps the comments on articles and their praises, the articles and albums each member likes
 * and the shares, and answers the lists, search and headlines from the seed articles and albums.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class NewsAnswers extends Answers {

    NewsAnswers(StandInServer server) {
        super(server, "news-data.json");
    }

    /** The articles, newest first. */
    List<JsonObject> articles() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : seed("articles")) {
            out.add(0, e.getAsJsonObject());
        }
        return out;
    }

    JsonObject article(int id) {
        for (JsonObject a : articles()) {
            if (num(a, "id") == id) {
                return a;
            }
        }
        return null;
    }

    private JsonObject album(int id) {
        for (JsonElement e : seed("albums")) {
            if (num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A collected article (ARTICLE, 1) or album (SpecialTopic, 6) as my collections' row shows it: title, source, picture, link. */
    void describe(JsonObject c) {
        int type = num(c, "collectionType");
        int id = num(c, "collectObjId");
        JsonObject a = type == 1 ? article(id) : type == 6 ? album(id) : null;
        if (a != null) {
            c.add("content", a.get(type == 1 ? "title" : "name"));
            c.add("sourceInfo", a.get(type == 1 ? "author" : "des"));
            c.addProperty("picUrl", type == 1 ? server.getBaseUrl() + "yuedu/pic/" + id + ".jpg" : "");
            c.addProperty("collectionObjLink", "golfapi://?data_type=yuedu&sub_type=" + (type == 1 ? 1 : 2) + "&data_id=" + id);
        }
    }

    private TopicAnswers topics() {
        return server.area(TopicAnswers.class);
    }

    @Override
    synchronized JsonObject json(String mode, Map<String, String> params, JsonObject user) {
        int me = memberId(user);
        JsonArray comments = seed("comments");
        if (mode.endsWith("article/indexArticle.do")) {
            return success(indexArticles(num(params, "page_no"), num(params, "page_size")));
        }
        switch (mode) {
            case "yuedu_comment_list":
                return success(topics().commentList(comments, "article_id", params, me));
            case "yuedu_comment_add":
                return topics().addComment(comments, "article_id", article(num(params, "article_id")), params, user);
            case "yuedu_comment_delete":
                return TopicAnswers.deleteComment(comments, params, me, null);
            case "yuedu_comment_praise_add":
                return TopicAnswers.toggle(TopicAnswers.comment(comments, num(params, "comment_id")), user);
            case "yuedu_praise_add":
            case "article_praise": {
                JsonObject a = article(num(params, "article_id"));
                return a == null ? error("1", "文章不存在") : TopicAnswers.toggle(a, user);
            }
            case "share_recording": {
                JsonObject row = new JsonObject();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (!"sign".equals(e.getKey())) {
                        row.addProperty(e.getKey(), e.getValue());
                    }
                }
                seed("shares").add(row);
                return success(null);
            }
            default:
                return null;
        }
    }

    @Override
    synchronized Object thrift(String name, Method method, Object[] args, JsonObject params, JsonObject user) throws Exception {
        int me = memberId(user);
        switch (name) {
            case "IServices.headLineTopList":
            case "IServices.headLineList":
                return toThrift(headLines(name.endsWith("TopList") ? 1 : 10), method);
            case "GolfToolsService.getShareList": {
                String from = str(params, "shareFrom");
                if ("SHARE_ALBUM".equals(from)) {
                    return toThrift(shareList(album(num(params, "relateId")), "name", "des", "yuedu/album/"), method);
                }
                if (!"SHARE_ARTICLE".equals(from) && !"SHARE_ARTICLE_VIDEO".equals(from)) {
                    return PASS;
                }
                return toThrift(shareList(article(num(params, "relateId")), "title", "text", "yuedu/article/"), method);
            }
            case "YueduIServices.getArticleList":
                return toThrift(articleList(params, me), method);
            case "YueduIServices.relationArticleList":
                return toThrift(related(params, me), method);
            case "YueduIServices.getAlbumList":
                return toThrift(albumList(params, me, false), method);
            case "YueduIServices.getLikeAlbumList":
                return toThrift(albumList(params, me, true), method);
            case "YueduIServices.getAlbumDetail": {
                JsonObject a = album(num(params, "albumId"));
                JsonObject out = new JsonObject();
                if (a == null) {
                    out.add("err", TopicAnswers.err(1, "专辑不存在"));
                } else {
                    out.add("albumBean", albumBean(a, me));
                }
                return toThrift(out, method);
            }
            case "YueduIServices.likeArticle":
            case "YueduIServices.dislikeArticle":
                return toThrift(like(article(num(params, "articleId")), me, name.endsWith("likeArticle") && !name.contains("dislike")), method);
            case "YueduIServices.likeAlbum":
            case "YueduIServices.dislikeAlbum":
                return toThrift(like(album(num(params, "albumId")), me, !name.contains("dislike")), method);
            case "YueduIServices.getLikeArticleList":
                return toThrift(likedArticles(params, me), method);
            case "YueduIServices.search":
                return toThrift(search(params, me), method);
            case "IServices.searchAll": {
                // the news search screen's (search type 5); other areas' searches pass
                JsonObject bean = params.getAsJsonObject("searchBean");
                if (num(bean, "searchType") != 5) {
                    return PASS;
                }
                String word = str(bean, "keyword") == null ? "" : str(bean, "keyword").trim();
                JsonArray list = new JsonArray();
                for (JsonObject a : articles()) {
                    if (num(bean, "currentPage") <= 1 && !word.isEmpty() && (str(a, "title") + str(a, "text")).contains(word)) {
                        JsonObject h = new JsonObject();
                        h.add("id", a.get("id"));
                        h.addProperty("type", num(a, "type") == 3 ? 1 : num(a, "type") == 2 ? 2 : 0);
                        h.add("linkTitle", a.get("title"));
                        h.add("accountName", a.get("author"));
                        h.add("categoryName", a.get("category"));
                        h.add("createdAt", a.get("time"));
                        h.addProperty("picUrl", "");
                        list.add(h);
                    }
                }
                JsonObject out = new JsonObject();
                out.add("headLineList", list);
                return toThrift(out, method);
            }
            case "YueduIServices.getHotTopics": {
                JsonArray list = new JsonArray();
                for (JsonElement w : seed("hot_words")) {
                    JsonObject b = new JsonObject();
                    b.add("name", w);
                    list.add(b);
                }
                JsonObject out = new JsonObject();
                out.add("hotTopics", list);
                return toThrift(out, method);
            }
            default:
                return PASS;
        }
    }

    /** The booking home's articles, newest first, one page of them and whether more follow. */
    private JsonObject indexArticles(int pageNo, int pageSize) {
        JsonArray all = new JsonArray();
        for (JsonObject a : articles()) {
            JsonObject row = new JsonObject();
            row.add("articleId", a.get("id"));
            row.add("articleTitle", a.get("title"));
            row.add("subArticleTitle", a.get("text"));
            row.add("displayName", a.get("author"));
            row.addProperty("imageUrl", server.getBaseUrl() + "images/article/" + num(a, "id") + ".png");
            row.addProperty("headImage", "");
            all.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("indexData", page(all, pageNo, pageSize));
        out.addProperty("hasMore", pageSize > 0 && Math.max(1, pageNo) * pageSize < all.size());
        return out;
    }

    private JsonObject headLines(int count) {
        JsonArray list = new JsonArray();
        for (JsonObject a : articles()) {
            if (list.size() < count) {
                JsonObject h = new JsonObject();
                h.add("id", a.get("id"));
                h.add("linkTitle", a.get("title"));
                h.add("accountName", a.get("author"));
                h.add("categoryName", a.get("category"));
                h.add("createdAt", a.get("time"));
                h.addProperty("picUrl", "");
                h.add("type", a.get("type"));
                list.add(h);
            }
        }
        JsonObject out = new JsonObject();
        out.add("articleList", list);
        return out;
    }

    /** The article's or album's page (on this server) as its share data, which its screen shows. */
    private JsonObject shareList(JsonObject a, String title, String content, String page) {
        JsonArray list = new JsonArray();
        for (String type : a == null ? new String[0] : SHARE_WAYS) {
            JsonObject b = new JsonObject();
            b.add("title", a.get(title));
            b.add("content", a.get(content));
            b.addProperty("link", server.getBaseUrl() + page + num(a, "id"));
            b.addProperty("shareObjId", num(a, "id"));
            b.addProperty("shareType", type);
            list.add(b);
        }
        JsonObject out = new JsonObject();
        out.add("shareList", list);
        return out;
    }

    /** An article as YueduArticleBean. */
    private JsonObject articleBean(JsonObject a, int me) {
        JsonObject b = new JsonObject();
        b.add("id", a.get("id"));
        b.add("name", a.get("title"));
        b.add("type", a.get("type"));
        b.add("source", a.get("author"));
        b.addProperty("link", server.getBaseUrl() + "yuedu/article/" + num(a, "id"));
        try {
            b.addProperty("createdAt", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(str(a, "time")).getTime());
        } catch (Exception e) {
            b.addProperty("createdAt", 0);
        }
        JsonObject category = new JsonObject();
        category.add("id", a.get("category_id"));
        category.add("name", a.get("category"));
        b.add("category", category);
        JsonObject album = album(num(a, "album_id"));
        if (album != null) {
            b.add("album", albumBean(album, me));
        }
        JsonObject picture = new JsonObject();
        picture.addProperty("name", server.getBaseUrl() + "yuedu/pic/" + num(a, "id") + ".jpg");
        JsonArray pictures = new JsonArray();
        pictures.add(picture);
        b.add("pictures", pictures);
        return b;
    }

    private JsonObject albumBean(JsonObject a, int me) {
        JsonObject b = new JsonObject();
        b.add("id", a.get("id"));
        b.add("name", a.get("name"));
        b.add("des", a.get("des"));
        JsonObject cover = new JsonObject();
        cover.addProperty("name", "");
        b.add("cover", cover);
        int count = 0;
        for (JsonObject x : articles()) {
            count += num(x, "album_id") == num(a, "id") ? 1 : 0;
        }
        b.addProperty("articleCount", count);
        b.addProperty("likeFlag", TopicAnswers.ids(a, "likers").contains(me) ? 1 : 0);
        return b;
    }

    /** Articles, newest first, after lastId (an id), at most count. */
    private JsonObject articles(List<JsonObject> from, JsonObject params, int me) {
        int lastId = num(params, "lastId");
        int count = num(params, "count") > 0 ? num(params, "count") : 20;
        JsonArray list = new JsonArray();
        boolean after = lastId <= 0;
        for (JsonObject a : from) {
            if (after && list.size() < count) {
                list.add(articleBean(a, me));
            }
            after |= num(a, "id") == lastId;
        }
        JsonObject out = new JsonObject();
        out.add("articleList", list);
        return out;
    }

    /** getArticleList by album, else by category, else by column (0: all). */
    private JsonObject articleList(JsonObject params, int me) {
        int column = num(params, "columnId");
        int category = num(params, "categoryId");
        int albumId = num(params, "albumId");
        List<JsonObject> from = new ArrayList<>();
        for (JsonObject a : articles()) {
            if (albumId > 0 ? num(a, "album_id") == albumId
                    : category > 0 ? num(a, "category_id") == category
                    : column <= 1 || num(a, "column_id") == column) {
                from.add(a);
            }
        }
        return articles(from, params, me);
    }

    /** The articles of the same album or category as the given one. */
    private JsonObject related(JsonObject params, int me) {
        JsonObject of = article(num(params, "articleId"));
        List<JsonObject> from = new ArrayList<>();
        for (JsonObject a : articles()) {
            if (of != null && a != of && (num(a, "album_id") == num(of, "album_id") && num(a, "album_id") > 0
                    || num(a, "category_id") == num(of, "category_id"))) {
                from.add(a);
            }
        }
        return articles(from, params, me);
    }

    private JsonObject likedArticles(JsonObject params, int me) {
        List<JsonObject> from = new ArrayList<>();
        for (JsonObject a : articles()) {
            if (TopicAnswers.ids(a, "likers").contains(me)) {
                from.add(a);
            }
        }
        return articles(from, params, me);
    }

    private JsonObject albumList(JsonObject params, int me, boolean liked) {
        int category = num(params, "categoryId");
        int lastId = num(params, "lastId");
        JsonArray list = new JsonArray();
        boolean after = lastId <= 0;
        for (JsonElement e : seed("albums")) {
            JsonObject a = e.getAsJsonObject();
            if (after && (!liked || TopicAnswers.ids(a, "likers").contains(me)) && (category <= 0 || num(a, "category_id") == category)) {
                list.add(albumBean(a, me));
            }
            after |= num(a, "id") == lastId;
        }
        JsonObject out = new JsonObject();
        out.add("albumList", list);
        return out;
    }

    /** search: type 1 articles, 2 albums, else both, by words in their titles and descriptions. */
    private JsonObject search(JsonObject params, int me) {
        String word = str(params, "keyword") == null ? "" : str(params, "keyword").trim();
        int type = num(params, "type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : articles()) {
            if (!word.isEmpty() && (str(a, "title") + str(a, "text")).contains(word)) {
                found.add(a);
            }
        }
        JsonObject out = type == 2 ? new JsonObject() : articles(found, params, me);
        JsonArray albums = new JsonArray();
        for (JsonElement e : seed("albums")) {
            JsonObject a = e.getAsJsonObject();
            if (type != 1 && !word.isEmpty() && (str(a, "name") + str(a, "des")).contains(word)) {
                albums.add(albumBean(a, me));
            }
        }
        out.add("albumList", albums);
        return out;
    }

    private static JsonObject like(JsonObject row, int me, boolean like) {
        JsonObject ack = new JsonObject();
        if (me == 0 || row == null) {
            ack.add("err", TopicAnswers.err(me == 0 ? 100005 : 1, me == 0 ? "请先登录" : "内容不存在"));
            return ack;
        }
        if (like) {
            TopicAnswers.addId(row, "likers", me);
        } else {
            TopicAnswers.removeId(row, "likers", me);
        }
        ack.add("success", new JsonObject());
        return ack;
    }
}
