/*
 * Runs a four-callback task: execute posts doBefore to the main thread, runs doBackground on a
 * shared cached pool, then posts doAfter and onPostExecute(null) back to the main thread. If
 * doBackground throws, doCancel and onPostExecute(null) are posted instead. All instances share
 * one main-thread handler, so each instance posts with itself as the token, and cancel removes
 * only its own callbacks. A generation counter makes sure that only the latest execute of an
 * instance delivers its completion.
 */
package com.ralvevo.haoqiu.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class TaskExecutor {

    private static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    /**
     * Static, so all instances post through it; without the per-instance token, a cancel would
     * clear other instances' callbacks.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean isCancelled = false;
    /**
     * Bumped by each execute; a run delivers only while its captured runId still equals it.
     */
    private volatile int generation = 0;
    private Future<?> currentTask;

    private void postToMain(Runnable runnable) {
        // postAtTime with the current uptime runs as soon as possible, like post, but tags the
        // callback with this instance for removeCallbacksAndMessages.
        mainHandler.postAtTime(runnable, this, SystemClock.uptimeMillis());
    }



    // 在主线程运行，在 doBackground 之前调用
    public abstract void doBefore();

    // 在后台线程 运行的方法
    public abstract void doBackground();

    // 通知取消的方法
    public abstract void doCancel();

    // 在主线程通知 结束的方法
    public abstract void doAfter();

    /**
     * Receives null in every call made here, after doAfter on success and after doCancel on
     * failure.
     */
    protected void onPostExecute( Object obj) {
        // 子类可重写
    }

    public void execute() {
        // Cleared so that a previously cancelled instance can run again.
        isCancelled = false;
        final int runId = ++generation;
        postToMain(new Runnable() {
            @Override
            public void run() {
                if (isCancelled) return;

                doBefore();
                currentTask = backgroundExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Re-checked on the pool thread because cancel may arrive after
                            // doBefore but before the work starts.
                            if (isCancelled) return;

                            doBackground();
                            postToMain(new Runnable() {
                                @Override
                                public void run() {
                                    // Checked on the main thread at delivery, so a cancel or a
                                    // newer execute made during doBackground suppresses doAfter.
                                    if (!isCancelled && runId == generation) {
                                        try {
                                            doAfter();
                                            onPostExecute(null);
                                        }catch (Exception e){
                                            // An exception from doAfter or onPostExecute is logged
                                            // and does not propagate into the main looper.
                                            Log.e("TaskExecutor", "doAfter error", e);
                                        }
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Log.e("TaskExecutor", "doBackground error", e);
                            // This check runs on the pool thread and is not repeated when the
                            // posted callback runs.
                            if (!isCancelled && runId == generation) {
                                postToMain(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failure is reported through doCancel, the same
                                        // callback cancel uses, so doCancel cannot tell a failure
                                        // from a user cancel.
                                        doCancel();
                                        onPostExecute(null);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }

    // 取消任务
    public boolean cancel(boolean mayInterruptIfRunning) {
        isCancelled = true;
        // Clears the pending callbacks posted by this instance on the shared main handler.
        mainHandler.removeCallbacksAndMessages(this);
        Future<?> task = currentTask;
        if (task != null && mayInterruptIfRunning) {
            task.cancel(true);
        }
        // doCancel runs on the calling thread, and runs even when no task was ever started; the
        // method always returns true.
        doCancel();
        return true;
    }

    // 取消任务快捷方法
    public void cancel() {
        cancel(true);
    }

    // 检查任务是否取消
    public boolean isCancelled() {
        return isCancelled;
    }

    // 在主线程中运行的快捷方法
    public static void runOnMainThread(Runnable runnable) {
        // Uses the same shared handler; a cancel on an instance does not drop runnables posted
        // here.
        mainHandler.post(runnable);
    }

    // 在后台线程中运行的快捷方法
    public static void runOnBackgroundThread(Runnable runnable) {
        // Runs on the same shared pool but is not stored in currentTask, so no instance's cancel
        // can interrupt it.
        backgroundExecutor.execute(runnable);
    }
}
