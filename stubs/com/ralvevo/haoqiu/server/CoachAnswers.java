package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the coaching area (coaches, products, timetables, academies, lessons); seed rows in coach-data.json beside it.
 */
final class CoachAnswers extends Answers {

    CoachAnswers(StandInServer server) {
        super(server, "coach-data.json");
    }
}
