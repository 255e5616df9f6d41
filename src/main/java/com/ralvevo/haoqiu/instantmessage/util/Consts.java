/*
 * Holds the key string used to pass or store conversation entries.
 */
package com.ralvevo.haoqiu.instantmessage.util;

public class Consts {

    public final static String KEY_CONVERSATION = "conversation";
}
