/*
 * Writes each analytics event to the log under the tag UmengLog, then reports it to Umeng
 * MobclickAgent using the application Context.
 */
package com.ralvevo.haoqiu.util;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * 数据统计
 */

public class GolfMobiclickAgent {

    public static void onEvent(String EventID){
        GLog.i("UmengLog",EventID);
        MobclickAgent.onEvent(HaoQiuApplication.getContext(), EventID);
    }

    public static void onEvent(String EventID,Map<String, String> map){
        // A null map throws here on toString(), before the event is reported.
        GLog.i("UmengLog",EventID+"参数"+map.toString());
        MobclickAgent.onEvent(HaoQiuApplication.getContext(), ""+EventID, map);
    }
}
