/*
 * Calls TeetimeService.getClubList through the app's client against a StandInServer that checks
 * signatures with client-test-key. The first call shows the answer parsed into Club objects. The
 * second sends a keyword full of characters that are special in URLs and form bodies. The server
 * records each call's params, so the test compares the keyword it received and recomputes the sign
 * over every received param with ParameterUtils.sign. The finally block stops the server and
 * restores the property even when an assertion fails.
 */
package com.ralvevo.haoqiu.data;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.server.StandInServer;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.ParameterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** A signed JSON mode request through DefaultClient (as the club search screens send it) and its parsed answer. */
@RunWith(RobolectricTestRunner.class)
public class DefaultClientTest {

    @Test
    public void signedRequestIsAcceptedAndParsed() throws Exception {
        String saved = System.getProperty("haoqiu.sign.key");
        // The client signs with this property, so it must equal the key handed to the server just
        // below.
        System.setProperty("haoqiu.sign.key", "client-test-key");
        StandInServer server = StandInServer.start(0, StandInServer.loadData(), "client-test-key");
        try {
            Constants.useServer(server.getBaseUrl());
            List<Club> clubs = TeetimeService.getClubList(0, "121.47", "31.23", 1, 20, "湖畔");
            assertEquals(1, clubs.size());
            assertEquals("湖畔高尔夫俱乐部", clubs.get(0).getClub_name());

            String keyword = "湖畔 a+b&c=d";
            TeetimeService.getClubList(0, "121.47", "31.23", 1, 20, keyword);
            // Index 1 is the second club_list call, the one with the special keyword.
            JsonObject sent = server.getCalls("club_list").get(1).params;
            assertEquals(keyword, sent.get("keyword").getAsString());
            Map<String, String> values = new TreeMap<>();
            sent.entrySet().forEach(e -> values.put(e.getKey(), e.getValue().getAsString()));
            // The expected sign is recomputed from the values as the server decoded them, so the
            // space, +, & and = of the keyword must arrive unaltered for both assertions to hold.
            assertEquals(ParameterUtils.sign(values, "client-test-key", "UTF-8"), values.get("sign"));
        } finally {
            server.stop();
            if (saved == null) {
                System.clearProperty("haoqiu.sign.key");
            } else {
                System.setProperty("haoqiu.sign.key", saved);
            }
        }
    }
}
