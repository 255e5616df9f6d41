package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the answers several areas read at start or on open (system parameters, the balance and order counts, help); seed rows in common-data.json beside it.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class CommonAnswers extends Answers {

    CommonAnswers(StandInServer server) {
        super(server, "common-data.json");
    }

    @Override
    JsonObject json(String mode, Map<String, String> params, JsonObject user) {
        switch (mode) {
            case "system_param": {
                JsonObject param = data.getAsJsonObject("system_param").deepCopy();
                // the VIP page is one of the server's own pages
                param.addProperty("vipIntroducePage", server.getBaseUrl() + "share/vip_introduce.html");
                return success(param);
            }
            case "deposit_info":
                return user == null ? error("100005", "请先登录") : success(depositInfo(user));
            case "help_subject":
                JsonArray subjects = new JsonArray();
                for (JsonElement e : seed("help")) {
                    JsonObject subject = new JsonObject();
                    subject.add("help_id", e.getAsJsonObject().get("help_id"));
                    subject.add("help_subject", e.getAsJsonObject().get("help_subject"));
                    subjects.add(subject);
                }
                return success(subjects);
            case "help_info":
                for (JsonElement e : seed("help")) {
                    if (e.getAsJsonObject().get("help_id").getAsString().equals(params.get("help_id"))) {
                        return success(e.getAsJsonObject().getAsJsonArray("info").deepCopy());
                    }
                }
                return error("100002", "帮助说明不存在");
            default:
                return null;
        }
    }

    /** The user's balance (in fen, as the app divides by 100) and the counts of the user's unpaid orders by area. */
    private JsonObject depositInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("deposit_balance", Math.round(server.balance(user) * 100));
        info.addProperty("no_deposit", user.has("no_deposit") && user.get("no_deposit").getAsBoolean());
        info.addProperty("member_rank", num(user, "member_rank"));
        info.addProperty("member_vip", user.has("member_vip") && user.get("member_vip").getAsBoolean());
        info.addProperty("service_phone", str(data.getAsJsonObject("system_param"), "service_phone"));
        int teetime = 0, shop = 0, coach = 0, golfbag = 0, other = 0;
        for (JsonObject order : server.orders()) {
            if (num(order, "member_id") != memberId(user) || num(order, "order_state") != 6) {
                continue;
            }
            String area = String.valueOf(str(order, "area"));
            if (area.equals("teetime")) {
                teetime++;
            } else if (area.equals("shop") || area.equals("commodity")) {
                shop++;
            } else if (area.equals("coach")) {
                coach++;
            } else if (area.equals("golfbag")) {
                golfbag++;
            } else {
                other++;
            }
        }
        info.addProperty("wait_pay_count", teetime);
        info.addProperty("wait_pay_count2", shop);
        info.addProperty("wait_pay_count3", coach);
        info.addProperty("wait_pay_count4", other);
        info.addProperty("waitPayCount_golfbag_order", golfbag);
        info.addProperty("yunbi_balance", server.area(LiveAnswers.class).coins(memberId(user)));
        // a coach's level and lessons, from what the coaching area keeps
        for (java.util.Map.Entry<String, com.google.gson.JsonElement> e : server.area(CoachAnswers.class).depositFields(user).entrySet()) {
            info.add(e.getKey(), e.getValue());
        }
        return info;
    }
}
