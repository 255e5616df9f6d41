/*
 * Static null-or-empty check kept in this package; it delegates, so both classes always give the
 * same answer.
 */
package com.media.ffmpeg;

import java.util.Collection;

/**
 * 判空工具 (the same check as com.common.util.EmptyUtils).
 */
public class EmptyUtils {

    private EmptyUtils() {
    }

    /** A null collection counts as empty. */
    public static boolean isEmpty(Collection<?> collection) {
        return com.common.util.EmptyUtils.isEmpty(collection);
    }
}
