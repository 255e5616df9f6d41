package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer): the calls of one area of the app.
 * Each area's class answers its JSON modes and thrift Service.methods, keeps in memory what the app
 * sends for the run, and takes its seed rows from a data file of its own beside StandInServer
 * (<area>-data.json). StandInServer asks the areas in turn; the first that answers wins.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

abstract class Answers {

    /** What thrift() returns for a call that is not this area's. */
    static final Object PASS = new Object();

    /** The ways a page's share data offers (ShareType): in the app to a friend, a circle or a topic, and out. */
    static final String[] SHARE_WAYS = {"APP_FRIEND", "APP_CIRCLE", "APP_TOPIC", "WECHAT", "TIMELINE", "WEIBO", "LINK"};

    final StandInServer server;
    /** The area's own data file, or an empty object. */
    final JsonObject data;

    Answers(StandInServer server, String dataFile) {
        this.server = server;
        this.data = dataFile == null ? new JsonObject() : load(dataFile);
    }

    /** The answer to a JSON mode call (success(...) or error(...)), or null if it is not this area's. */
    JsonObject json(String mode, Map<String, String> params, JsonObject user) throws Exception {
        return null;
    }

    /**
     * The answer to a thrift call "Service.method" (of the method's return type; toThrift turns JSON
     * into it), or PASS if it is not this area's. params holds the arguments as JSON by their IDL names.
     */
    Object thrift(String name, Method method, Object[] args, JsonObject params, JsonObject user) throws Exception {
        return PASS;
    }

    /** A seed list of the area's data file (a live list: what is added stays for the run). */
    JsonArray seed(String key) {
        JsonElement list = data.get(key);
        if (list == null || !list.isJsonArray()) {
            list = new JsonArray();
            data.add(key, list);
        }
        return list.getAsJsonArray();
    }

    static JsonObject success(JsonElement data) {
        return StandInServer.success(data);
    }

    static JsonObject error(String code, String message) {
        return StandInServer.error(code, message);
    }

    /** JSON (by the struct's field names) as the value a thrift method returns. */
    static Object toThrift(JsonElement json, Method method) throws Exception {
        return ThriftJson.fromJson(json == null ? JsonNull.INSTANCE : json, method.getGenericReturnType());
    }

    /** A thrift struct or value as JSON by its field names. */
    static JsonElement toJson(Object value) {
        return ThriftJson.toJson(value);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        String s = str(o, key);
        try {
            return s == null || s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(Map<String, String> params, String key) {
        String s = params.get(key);
        try {
            return s == null || s.isEmpty() ? 0 : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int memberId(JsonObject user) {
        return user == null ? 0 : num(user, "member_id");
    }

    /** The first row of the list whose key holds the id, else null. */
    static JsonObject byId(JsonArray list, String key, int id) {
        for (JsonElement e : list) {
            if (e.isJsonObject() && num(e.getAsJsonObject(), key) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** One page (from 1) of a list; no page size: all of it. */
    static JsonArray page(JsonArray all, int pageNo, int pageSize) {
        if (pageSize <= 0) {
            return all;
        }
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, pageNo - 1) * pageSize; i < all.size() && out.size() < pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonObject load(String name) {
        File dir = new File(StandInServer.DATA_FILE).getParentFile();
        File file = new File(dir, name);
        if (!file.isFile()) {
            file = new File(new File(System.getProperty("user.dir", "."), dir.getPath()), name);
        }
        try {
            if (file.isFile()) {
                try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(reader).getAsJsonObject();
                }
            }
            InputStream in = Answers.class.getResourceAsStream(name);
            if (in != null) {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    return JsonParser.parseReader(reader).getAsJsonObject();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in data " + name, e);
        }
        return new JsonObject();
    }
}
