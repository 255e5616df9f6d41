package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the travel area (packages, travel orders, custom trips); seed rows in travel-data.json beside it.
 */
final class TravelAnswers extends Answers {

    TravelAnswers(StandInServer server) {
        super(server, "travel-data.json");
    }
}
