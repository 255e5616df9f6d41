/*
 * onStartIMManager stores the context before calling doOnStart, so a subclass can already read ctx
 * inside doOnStart. Every later start replaces the stored context.
 */
package com.ralvevo.haoqiu.imservice.manager;

import android.content.Context;

/**
 * IM 各管理类的基类: IMService 启动时把应用的 Context 交给每个管理类, 再让它开始工作。
 */
public abstract class IMManager {
    protected Context ctx;

    public void onStartIMManager(Context ctx) {
        this.ctx = ctx;
        doOnStart();
    }

    public Context getCtx() {
        return ctx;
    }

    /** 服务启动(每次 onStartCommand)时调用 */
    public abstract void doOnStart();

    /** 退出登录时清空状态 */
    public abstract void reset();
}
