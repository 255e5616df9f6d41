package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer and Answers): the calls of
 * the shop area (goods, cart, addresses, shop orders, reviews); seed rows in shop-data.json beside it.
 */
final class ShopAnswers extends Answers {

    ShopAnswers(StandInServer server) {
        super(server, "shop-data.json");
    }
}
