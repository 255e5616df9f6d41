package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the circle area (circles, members, check-ins, activities, notices, albums); seed rows in circle-data.json beside it.
 */
final class CircleAnswers extends Answers {

    CircleAnswers(StandInServer server) {
        super(server, "circle-data.json");
    }
}
