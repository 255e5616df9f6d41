package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the answers several areas read at start or on open (system parameters, the balance and order counts, help); seed rows in common-data.json beside it.
 */
final class CommonAnswers extends Answers {

    CommonAnswers(StandInServer server) {
        super(server, "common-data.json");
    }
}
