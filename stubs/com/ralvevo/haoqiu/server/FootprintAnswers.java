package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the score-card area (cards, players, hole scores, footprints, ranks); seed rows in footprint-data.json beside it.
 */
final class FootprintAnswers extends Answers {

    FootprintAnswers(StandInServer server) {
        super(server, "footprint-data.json");
    }
}
