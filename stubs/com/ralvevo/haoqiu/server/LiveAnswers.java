package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the live area (shows, replays, rooms, gifts and coins, link-mic, VIP); seed rows in live-data.json beside it.
 */
final class LiveAnswers extends Answers {

    LiveAnswers(StandInServer server) {
        super(server, "live-data.json");
    }
}
