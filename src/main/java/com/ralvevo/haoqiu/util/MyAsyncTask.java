/*
 * Routes TaskExecutor's doBackground to the subclass's doBackGround implementation.
 */
package com.ralvevo.haoqiu.util;

public abstract class MyAsyncTask extends TaskExecutor {
    @Override
    public void doBackground() {
        doBackGround();
    }

    public abstract void doBackGround();


}
