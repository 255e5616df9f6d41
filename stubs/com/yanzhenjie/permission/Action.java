// Stand-in for AndPermission 2.0.0-rc4's com.yanzhenjie.permission.Action (the served rc4 names
// android.support.v4.app.Fragment in its API, which does not compile beside AndroidX).
package com.yanzhenjie.permission;

import java.util.List;

public interface Action {
    void onAction(List<String> permissions);
}
