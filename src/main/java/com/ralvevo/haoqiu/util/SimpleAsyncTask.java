/*
 * Runs a task in three phases: execute posts to the main thread, which calls onPreExecute and
 * hands doInBackground to a thread pool, and the result is posted back to onPostExecute on the
 * main thread. Each call to execute or executeOnExecutor takes a new value from the generation
 * counter. A result is delivered only if the task is not cancelled and no newer run has started
 * since, so re-executing drops the older run's result. cancel sets the shared flag, removes this
 * instance's pending main-thread posts, optionally interrupts the running future and calls
 * onCancelled.
 */
package com.ralvevo.haoqiu.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 简单异步任务
 *
 * @param <Params>   输入参数
 * @param <Progress> 进度类型
 * @param <Result>   返回结果类型
 */
public abstract class SimpleAsyncTask<Params, Progress, Result> {

    /**
     * Static, so all instances share it; a cached pool reuses idle threads and creates new ones on
     * demand, so concurrent tasks do not wait behind each other.
     */
    private static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    /**
     * One handler per instance, bound to the main looper, so every posted callback runs on the UI
     * thread and cancel can remove all of this instance's posts with a null token.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the calling thread writes it while the main thread and pool threads read
     * it.
     */
    private volatile boolean isCancelled = false;
    /**
     * Each run captures its incremented value as runId; cancel never changes it, only a new
     * execute does.
     */
    private volatile int generation = 0;
    private Future<?> currentTask;

    public static final ExecutorService THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();

    /**
     * 在主线程执行，启动任务
     */
    protected void onPreExecute() {
        // 子类可重写，做UI准备工作
    }

    /**
     * 在后台执行，完成主要任务
     */
    protected abstract Result doInBackground(Params... params);

    /**
     * 进度更新回调，主线程执行
     */
    protected void onProgressUpdate(Progress... values) {
        // 子类可重写，更新进度UI
    }

    /**
     * 任务完成回调，主线程执行
     */
    protected void onPostExecute(Result result) {
        // 子类可重写，更新UI显示结果
    }

    /**
     * 任务取消回调
     */
    protected void onCancelled() {
        // 子类可重写，处理取消后的清理工作
    }

    /**
     * 执行任务
     */
    public void execute(final Params... params) {
        // Reset so that an instance cancelled earlier can be started again.
        isCancelled = false;
        final int runId = ++generation;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Skips the whole run, onPreExecute included, if cancel landed between execute and
                // this post running.
                if (isCancelled) return;

                onPreExecute();
                currentTask = backgroundExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Checked again on the pool thread because cancel can arrive after
                            // onPreExecute but before the pool starts the work.
                            if (isCancelled) return;

                            final Result result = doInBackground(params);

                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // Evaluated on the main thread at delivery time, so a cancel
                                    // or a newer execute made while doInBackground ran still drops
                                    // this result.
                                    if (!isCancelled && runId == generation) {
                                        onPostExecute(result);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            // A thrown exception also ends in onPostExecute(null), so null reaches
                            // it both for a null result and for a failure; here the checks run on
                            // the pool thread before posting and are not repeated at delivery.
                            Log.e("SimpleAsyncTask", "doInBackground error", e);
                            if (!isCancelled && runId == generation) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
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

    /**
     * 使用指定的线程池执行任务
     */
    public void executeOnExecutor(ExecutorService executor, final Params... params) {
        // Same flow as execute, but the work goes to the given executor; the flag and generation
        // counter are shared with execute, so mixing the two still keeps only the latest run.
        isCancelled = false;
        final int runId = ++generation;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (isCancelled) return;

                onPreExecute();
                currentTask = executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (isCancelled) return;

                            final Result result = doInBackground(params);

                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isCancelled && runId == generation) {
                                        onPostExecute(result);
                                    }
                                }
                            });
                        } catch (Exception e) {
                            Log.e("SimpleAsyncTask", "doInBackground error", e);
                            if (!isCancelled && runId == generation) {
                                mainHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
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

    /**
     * 在后台线程中发布进度
     */
    protected void publishProgress(final Progress... values) {
        // No cancel check: progress posted after cancel still reaches onProgressUpdate, while
        // updates still queued when cancel runs are removed with the other posts.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onProgressUpdate(values);
            }
        });
    }

    /**
     * 取消任务
     */
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Set first so that both the pool-side check and the delivery checks see the cancel.
        isCancelled = true;
        // 移除所有待处理的消息
        mainHandler.removeCallbacksAndMessages(null);
        // 尝试取消后台任务
        Future<?> task = currentTask;
        if (task != null && mayInterruptIfRunning) {
            // Interrupts the running thread; with mayInterruptIfRunning false the work runs to the
            // end and only its delivery is dropped by the flag.
            task.cancel(true);
        }
        // onCancelled runs on whichever thread calls cancel and runs even if nothing was started;
        // the method returns true in every case.
        onCancelled();
        return true;
    }

    /**
     * 取消任务的快捷方法
     */
    public void cancel() {
        cancel(true);
    }

    /**
     * 检查任务是否已取消
     */
    public boolean isCancelled() {
        return isCancelled;
    }
}
