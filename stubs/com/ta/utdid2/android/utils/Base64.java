// Stand-in for the Base64 class of Alibaba's utdid library (com.ta.utdid2.android.utils), which
// no registry serves with this class; it codes as android.util.Base64 does with the same flags.
package com.ta.utdid2.android.utils;

public class Base64 {

    public static byte[] encode(byte[] input, int flags) {
        return android.util.Base64.encode(input, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return android.util.Base64.decode(input, flags);
    }
}
