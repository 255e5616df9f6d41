package com.ralvevo.haoqiu.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of the given items that can grow (unlike java.util.Arrays.asList).
 */
public class Arrays {

    @SafeVarargs
    public static <T> List<T> asList(T... array) {
        List<T> list = new ArrayList<>();
        if (array != null) {
            Collections.addAll(list, array);
        }
        return list;
    }
}
