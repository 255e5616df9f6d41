// Stand-in for the JPush (Jiguang) Android SDK: JCommonService, the service an app subclasses so JPush can
// run in its process. There is no JPush here; the service accepts no binding.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
