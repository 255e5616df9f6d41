// Stand-in for the NetEase NIM (Yunxin) IM SDK: Observer, told of events by the *Observe services.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
