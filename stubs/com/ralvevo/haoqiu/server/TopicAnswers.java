package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the home feed and the topic area (topics, comments, praises, collections); seed rows in topic-data.json beside it.
 */
final class TopicAnswers extends Answers {

    TopicAnswers(StandInServer server) {
        super(server, "topic-data.json");
    }
}
