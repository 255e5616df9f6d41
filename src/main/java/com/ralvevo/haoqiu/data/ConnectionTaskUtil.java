/*
 * Wraps a BaseConnectionTask in a fluent builder: callers set a fetch callback, a data handler, an
 * error handler and an after hook, then call start. This object acts as the task's listener, so
 * getUploadData runs on the background thread and the other callbacks run on the main thread.
 */
package com.ralvevo.haoqiu.data;

import android.content.Context;

import com.quaroto.golfbaselibrary.utils.log.GLog;

public class ConnectionTaskUtil implements IDataConnectListener {
    private BaseConnectionTask mConnectionTask;
    private OnGetData mOnGetData;
    private OnDealData mOnDealData;
    private OnErrorDealData mOnErrorDealData;
    private OnAfter mOnAfter;

    /**
     * Each call makes a new wrapper and task, so one instance serves one request at a time.
     */
    public static ConnectionTaskUtil instance(Context context) {
        return new ConnectionTaskUtil(context);
    }

    private ConnectionTaskUtil(Context context) {
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext(context);
    }

    public ConnectionTaskUtil sendToNet(OnGetData onGetData) {
        mOnGetData = onGetData;
        return this;
    }

    public ConnectionTaskUtil setDealData(OnDealData onDealData) {
        mOnDealData = onDealData;
        return this;
    }

    public ConnectionTaskUtil setErrorDealData(OnErrorDealData onErrorDealData) {
        mOnErrorDealData = onErrorDealData;
        return this;
    }

    public ConnectionTaskUtil setAfterConnect(OnAfter onAfter) {
        mOnAfter = onAfter;
        return this;
    }

    public void start() {
        mConnectionTask.connection();
    }

    @Override
    public Object doDataConnection(int type, Object... params) throws Exception {
        if (mOnGetData == null) {
            GLog.d("ConnectionTaskUtil", "doDataConnection: mOnGetData = null");
            return null;
        }
        return mOnGetData.getUploadData();
    }

    @Override
    public void doProcessData(int type, Object... values) {
        GLog.json("ConnectionTaskUtil.doProcessData", values);
        if (mOnDealData == null) return;
        // values[0] is the state code and values[1] the payload; the raw OnDealData accepts the
        // payload unchecked.
        if (values != null && values.length > 1) {
            try {
                mOnDealData.dealData(values[1]);
            } catch (Exception e) {
                // An exception thrown by dealData goes to the error handler with its message,
                // which may be null.
                if (mOnErrorDealData != null) {
                    mOnErrorDealData.dealError(e.getMessage());
                } else {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void afterProcess(int type, Object... values) {
        // BaseConnectionTask calls afterProcess with only the type, so after receives an empty
        // array.
        if (mOnAfter != null)
            mOnAfter.after(values);
    }

    @Override
    public void doProcessError(int type, String msg) {
        if (mOnErrorDealData != null) {
            mOnErrorDealData.dealError(msg);
        }
    }

    public interface OnGetData {
        Object getUploadData() throws Exception;
    }

    public interface OnDealData<T> {
        void dealData(T data);
    }

    public interface OnErrorDealData {
        void dealError(String msg);
    }

    public interface OnAfter {
        void after(Object[] values);
    }
}
