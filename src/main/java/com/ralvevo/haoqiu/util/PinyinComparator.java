/*
 * Orders contacts by their alpha string: "@" sorts before every other value, "#" after every other
 * value, and the rest follow String.compareTo; alpha must not be null.
 */
package com.ralvevo.haoqiu.util;

import com.ralvevo.haoqiu.domain.user.UserContact;

import java.util.Comparator;

/**
 * Orders contacts by the first letter of their name's pinyin ("@" first, "#" last).
 */
public class PinyinComparator implements Comparator<UserContact> {

    @Override
    public int compare(UserContact o1, UserContact o2) {
        if (o1.getAlpha().equals(o2.getAlpha())) {
            return 0;
        } else if (o1.getAlpha().equals("@") || o2.getAlpha().equals("#")) {
            return -1;
        } else if (o1.getAlpha().equals("#") || o2.getAlpha().equals("@")) {
            return 1;
        } else {
            return o1.getAlpha().compareTo(o2.getAlpha());
        }
    }
}
