/*
 * Runs work on one shared thread pool and delivers completions to the main thread through a single
 * Handler on the main looper. Exceptions thrown by a task are printed and swallowed.
 */
package com.ralvevo.haoqiu.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AsyncTaskExecutor {
    /**
     * Idle threads are reused and new ones are created as needed, with no upper bound.
     */
    private static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 无返回值任务
    public static void execute(Runnable task) {
        backgroundExecutor.execute(() -> {
            try {
                task.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    // 任务结束后执行 onFinish
    public static void execute(Runnable task, Runnable onFinish) {
        backgroundExecutor.execute(() -> {
            try {
                task.run();
                if (onFinish != null) {
                    // onFinish is posted only if the task returns normally; a thrown exception
                    // skips it.
                    mainHandler.post(onFinish);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    // 带返回值任务
    public static <T> void execute(Callable<T> callable, Callback<T> callback) {
        backgroundExecutor.execute(() -> {
            try {
                T result = callable.call();
                if (callback != null) {
                    // The callback runs on the main thread and, like onFinish, is skipped if call
                    // throws.
                    mainHandler.post(() -> callback.onResult(result));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public static void executeDelayed(Runnable task, long delayMillis) {
        // The delayed task runs on the main thread, not on the pool.
        mainHandler.postDelayed(task, delayMillis);
    }

    public static void runOnUiThread(Runnable task) {
        mainHandler.post(task);
    }

    public interface Callable<T> {
        T call() throws Exception;
    }

    public interface Callback<T> {
        void onResult(T result);
    }
}
