package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the tee-time area (clubs, price slots, bookings, comments, flash sales); seed rows in teetime-data.json beside it.
 */
final class TeetimeAnswers extends Answers {

    TeetimeAnswers(StandInServer server) {
        super(server, "teetime-data.json");
    }
}
