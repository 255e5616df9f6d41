package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the messages area (follows, black list, message permissions, IM); seed rows in message-data.json beside it.
 */
final class MessageAnswers extends Answers {

    MessageAnswers(StandInServer server) {
        super(server, "message-data.json");
    }
}
