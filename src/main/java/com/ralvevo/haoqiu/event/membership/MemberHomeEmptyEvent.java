/*
 * Holds nothing; construction only logs the simple class name of msg, which must be non-null.
 */
package com.ralvevo.haoqiu.event.membership;

import com.quaroto.golfbaselibrary.utils.log.GLog;

public class MemberHomeEmptyEvent {
    public MemberHomeEmptyEvent(Object msg) {
        GLog.d("MemberHomeEmptyEvent", "MemberHomeEmptyEvent: " + msg.getClass().getSimpleName());
    }
}
