package com.ralvevo.haoqiu.common;

/**
 * Counters and indexes shared between screens while the app runs.
 */
public class NumConstants {

    /** The page the topic screen shows (0, 1 or 2). */
    public static int pager_index = 0;

    /** Unread golf-date messages. */
    public static int new_golf_date_msg = 0;
}
