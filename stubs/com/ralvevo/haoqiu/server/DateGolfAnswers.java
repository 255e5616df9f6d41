package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the golf-date area (dates, joins, invites and their ratings); seed rows in dategolf-data.json beside it.
 */
final class DateGolfAnswers extends Answers {

    DateGolfAnswers(StandInServer server) {
        super(server, "dategolf-data.json");
    }
}
