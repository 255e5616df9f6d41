/*
 * Runs one second-by-second countdown at a time on the main thread through a single shared
 * instance. startCountdownTask cancels any earlier task, stores the start value in residueTime and
 * starts a new CountdownTask. The task reports the value to its listener, reposts itself a second
 * later and decrements, and when the value reaches zero it stops and notifies the listener. The
 * manager and its inner task share residueTime and the static handler.
 */
package com.ralvevo.haoqiu.activity.live.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 直播倒计时时间管理
 *
 */
public class CountdownManager {

    private CountdownTask mCountdownTask;

    private onTaskStateListener mOnTaskStateListener;

    private final int TIME_CODE = 0;
    //剩余时间（秒），每秒减一
    private int residueTime = 0;

    private static CountdownManager sCountdownTask;

    private static Handler mHandler;

    private CountdownManager() {
    }

    public interface onTaskStateListener {
        void start(CountdownTask countdownTask);

        void stop();

        void run(int currentTime);
    }

    /**
     * Lazily creates the single instance with double-checked locking, using the CountdownTask
     * class object as the lock.
     */
    public static CountdownManager getInstance() {
        if (sCountdownTask == null) {
            synchronized (CountdownTask.class) {
                if (sCountdownTask == null) {
                    sCountdownTask = new CountdownManager();
                }
            }
        }
        return sCountdownTask;
    }

    /**
     * Every call replaces the handler and task and resets residueTime; an earlier task already
     * posted is removed first.
     */
    public void startCountdownTask(int time, onTaskStateListener listener) {
        if (mHandler != null && mCountdownTask != null) {
            mHandler.removeCallbacks(mCountdownTask);
        }
        residueTime = time;
        mHandler = new Handler(Looper.getMainLooper());
        mCountdownTask = null;
        mCountdownTask = new CountdownTask(listener);
        mCountdownTask.start();
    }

    public class CountdownTask implements Runnable {
        private onTaskStateListener mOnTaskStateListener;
        public CountdownTask(onTaskStateListener listener){
            mOnTaskStateListener = listener;
        }

        @Override
        public void run() {
            if (mOnTaskStateListener != null){
                mOnTaskStateListener.run(residueTime);
            }

            if (residueTime <= 0){
                stop();
                return ;
            }

            mHandler.postDelayed(this,1000);
            residueTime--;
        }

        public void stop(){
            mHandler.removeCallbacks(mCountdownTask);
            if (mOnTaskStateListener != null){
                mOnTaskStateListener.stop();
            }
        }

        public void start(){
            mHandler.post(this);
            if (mOnTaskStateListener != null){
                mOnTaskStateListener.start(mCountdownTask);
            }
        }
    }

}
