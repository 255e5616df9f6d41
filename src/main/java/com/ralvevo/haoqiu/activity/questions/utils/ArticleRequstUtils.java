/*
 * Sends a create-article request through a BaseConnectionTask and hands the resulting AckBean to a
 * caller-supplied listener. issueArticle stores the listener and the SendInfoEvent, then starts
 * request code 31655. The task has this object as its listener, and the matching switches in
 * doDataConnection and doProcessData build the request and deliver its result. Errors only produce
 * a toast.
 */
package com.ralvevo.haoqiu.activity.questions.utils;

import android.app.Activity;
import android.content.Context;

import cn.com.valralia.tf.AckBean;

import com.ralvevo.haoqiu.activity.questions.event.SendInfoEvent;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * The instance is cached until a call passes a different context, so its context and connection
 * task stay bound to the Activity of the latest caller that created it.
 */
public class ArticleRequstUtils implements IDataConnectListener {

    /**
     * Single slot: each issueArticle call overwrites this listener and sendInfoEvent.
     */
    private onResultListener mOnResultListener;
    private static ArticleRequstUtils instance;

    private Context mContext;

    protected BaseConnectionTask mConnectionTask;
    private SendInfoEvent sendInfoEvent;

    /**
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public ArticleRequstUtils(Context context) {
        this.mContext = context;
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext((Activity) mContext);
    }

    public static ArticleRequstUtils getInstance(Context context) {
        // A call with a different context builds a new instance bound to that context.
        if (instance == null || instance.mContext != context) {
            instance = new ArticleRequstUtils(context);
        }
        return instance;
    }

    /**
     * If a request is already running, run returns without starting another. The listener just
     * stored then receives that earlier request's result.
     */
    public void issueArticle(onResultListener listener, SendInfoEvent sendInfoEvent) {
        this.mOnResultListener = listener;
        this.sendInfoEvent = sendInfoEvent;
        run(31655);
    }

    @Override
    public void afterProcess(int methodsName, Object... result) {

    }

    @Override
    public Object doDataConnection(int methodsName, Object... params) throws Exception {
        switch (methodsName) {
            case 31655:
                // Reads the stored sendInfoEvent, so issueArticle must have set it to a non-null
                // value before code 31655 runs.
                return ShowUtil.getTFArticleInstance().client().createArticle
                        (ShowUtil.getHeadBean(mContext, null), sendInfoEvent.getCreateArticleBean(), sendInfoEvent.getDraftId());
            default:
                return null;
        }
    }

    @Override
    public void doProcessData(int methodsName, Object... result) {
        switch (methodsName) {
            case 31655:
                // The AckBean is taken from the second element, so the result must have at least
                // two entries.
                AckBean bean = (AckBean) result[1];
                if (mOnResultListener != null) {
                    mOnResultListener.onResult(bean);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int methodsName, String errorInfo) {
        // On failure the listener is never called, so callers waiting on onResult get no signal.
        ToastUtil.show(mContext, errorInfo);
    }

    /**
     * The isConnection guard drops a second call made while a connection is active instead of
     * queuing it. Once mConnectionTask is null, the method does nothing.
     */
    public synchronized void run(int methodsName) {
        if (mConnectionTask != null) {
            if (mConnectionTask.isConnection()) {
                return;
            }
            mConnectionTask.setConnectionType(methodsName, mContext);
            mConnectionTask.connection();
        }
    }

    /**
     * 取消连接
     */
    private void disConnection() {
        if (mConnectionTask != null) {
            // The listener is detached first, then the task is nulled, so any later run call
            // becomes a no-op.
            mConnectionTask.setConnectionListener(null);
            mConnectionTask.disConnection();
            mConnectionTask = null;
        }
    }


    public interface onResultListener {
        void onResult(Object obj);
    }
}
