package com.ralvevo.haoqiu.push.jpush;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义 JCommonService
 */
public class MyJPushServer extends JCommonService {
}
