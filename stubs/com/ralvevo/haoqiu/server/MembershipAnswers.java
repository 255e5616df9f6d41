package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the membership-card area (listings, drafts, intentions, deal prices); seed rows in membership-data.json beside it.
 */
final class MembershipAnswers extends Answers {

    MembershipAnswers(StandInServer server) {
        super(server, "membership-data.json");
    }
}
