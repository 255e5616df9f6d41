package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the news area (articles, albums, comments, likes, collections); seed rows in news-data.json beside it.
 */
final class NewsAnswers extends Answers {

    NewsAnswers(StandInServer server) {
        super(server, "news-data.json");
    }
}
