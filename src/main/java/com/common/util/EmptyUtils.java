/*
 * Static null-or-empty check for collections; the private constructor keeps the class from being
 * instantiated.
 */
package com.common.util;

import java.util.Collection;

/**
 * @desc 判空工具
 */
public class EmptyUtils {

    private EmptyUtils() {
    }

    /**
     * A null collection counts as empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
