package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the account area (users, profiles, wallet, coupons, settings, search, share); seed rows in account-data.json beside it.
 */
final class AccountAnswers extends Answers {

    AccountAnswers(StandInServer server) {
        super(server, "account-data.json");
    }
}
