/*
 * Runs one request at a time on a background thread and sends its outcome to an
 * IDataConnectListener. connection starts a DataTask on a newly built executor. doInBackground
 * checks the network, calls the listener's doDataConnection, and publishes a success or an error
 * state through publishProgress. onProgressUpdate, on the main thread, hands data to
 * doProcessData, turns session error codes into a re-login or a logout, or passes other messages
 * to doProcessError. onPostExecute clears the busy state and calls afterProcess; disConnection
 * cancels a pending request.
 */
package com.ralvevo.haoqiu.data;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.user.PublicLogin;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.HQUtil;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.IOException;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 每次请求使用自己的线程池执行
 * 在不需要时候请务必调用 disConnection 以取消请求
 */
public class BaseConnectionTask {
    private static final Logger log = LoggerFactory.getLogger(BaseConnectionTask.class);
    /**
     * Progress codes put in values[0] by publishProgress; onProgressUpdate switches on them.
     */
    private final int STATE_ERROR = 1;
    private final int STATE_NORMAL = 2;
    private Context context;
    private Application app;
    private IDataConnectListener mListener;
    private int mConnectionType;
    private DataTask mTask;
    /**
     * Busy flag, set in connection and cleared in disConnection and onPostExecute; together with
     * mTask it decides whether a new connection call is skipped.
     */
    private boolean mIsConnection = false;
    /**
     * When empty, log lines name the request by its type instead, e.g. "type=7".
     */
    private String mApiName = "";  // API 接口名称，用于日志区分

    /**
     * 调用网络请求，该方法是使用默认参数
     */
    public void connection() {
        // Passes 0 as the only upload value, so doDataConnection receives params = {0}.
        connection(0);
    }

    /**
     * 调用网络请求，该方法是使用带的参数
     */
    public void connection(Object... _uploadData) {
        // A call made while a request is pending is dropped, not queued; the else branch only logs
        // it.
        if (!isConnection()) {
            mIsConnection = true;
            mTask = new DataTask();
            //不使用 AsyncTask 默认的线程池，而是使用自己的线程池
            //线程池执行完成一个任务后，然后在120秒之内还可以执行下一个任务则复用原来的线程，如果120秒之内没有任务，就会结束所有线程
            ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 120L, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
            
            // 打印请求开始日志（显示来源和接口名称）
            String sourceName = context != null ? context.getClass().getSimpleName() : (app != null ? "App" : "Unknown");
            String apiDesc = mApiName.isEmpty() ? "type=" + mConnectionType : mApiName;
            GLog.d("【🔥网络请求】开始 | 来源: " + sourceName + " | 接口: " + apiDesc);
            
            // The SynchronousQueue holds no tasks and there are zero core threads, so the pool
            // starts a thread for this task at once.
            mTask.executeOnExecutor(threadPoolExecutor, _uploadData);
        } else {
            GLog.d("connection is using.................the new conn was bypass::" + mConnectionType);
        }
    }


    public void setContext(Context mContext) {
        this.context = mContext;
    }

    public void setApp(Application mApp) {
        this.app = mApp;
    }

    public boolean isConnection() {
        // Either flag counts as busy; both are cleared when a request finishes or is cancelled,
        // which frees this object for the next call.
        return mIsConnection || mTask != null;
    }

    public void disConnection() {
        if (mTask != null) {
            // cancel(true) interrupts the background thread, and a cancelled AsyncTask skips
            // onPostExecute and stops delivering progress, so neither the result callbacks nor
            // afterProcess run.
            mTask.cancel(true);
            mTask = null;
        }
        mIsConnection = false;
    }

    /**
     * 设置请求类型
     */
    public void setConnectionType(int type, Context from) {
        this.mConnectionType = type;
        // from is dereferenced for the log, so this overload needs a non-null Context.
        GLog.i("BaseConnectionTask", "WebUtil.thrift.from -> " + from.getClass().getSimpleName() + "  Parameter.type -> " + type);
    }

    public void setConnectionType(int type) {
        this.mConnectionType = type;
    }

    /**
     * 设置 API 名称，用于日志区分
     * @param apiName API 方法名
     */
    public void setApiName(String apiName) {
        // Null is stored as empty, so the isEmpty checks used for log labels never dereference
        // null.
        this.mApiName = apiName != null ? apiName : "";
    }

    public int getmConnectionType() {
        return mConnectionType;
    }

    public void setConnectionListener(IDataConnectListener listener) {
        mListener = listener;
    }

    /**
     * 判断是否为 Thrift 序列化或数据读取相关错误
     */
    private static boolean isThriftOrNoMoreData(Throwable e) {
        // Walks the whole cause chain, so a wrapped match counts; e.g. a RuntimeException whose
        // cause reads "No more data" returns true.
        Throwable t = e;
        while (t != null) {
            String msg = t.getMessage();
            if (msg != null && (msg.contains("No more data") || msg.contains("TTransport"))) {
                return true;
            }
            t = t.getCause();
        }
        return false;
    }

    class DataTask extends AsyncTask<Object, Object, Object> {

        @Override
        protected void onPreExecute() {
            //这里还是主线程，所以你可以再这里修改UI等操作
            super.onPreExecute();
        }

        /**
         * Always returns null; results go through publishProgress instead, so onProgressUpdate
         * sees them before onPostExecute runs.
         */
        @Override
        protected Object doInBackground(Object... params) {
            //在这里可以做一些你希望在独立线程中操作的事情
            //这里返回的参数会提交到onPostExecute
            //判断网络
            try {
                // Checks context first, then app; when neither is set the network check is skipped
                // and the request goes ahead.
                if (context != null) {
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        // 检查网络是否连接,若没有网络就直接返回
                        publishProgress(STATE_ERROR, context.getResources().getString(R.string.network_connection_msg));
                        GLog.w("connect", "No network");
                        return null;
                    }
                } else if (app != null) {
                    if (!NetworkUtils.isNetworkAvailable(app)) {
                        // 检查网络是否连接,若没有网络就直接返回
                        publishProgress(STATE_ERROR, app.getResources().getString(R.string.network_connection_msg));
                        GLog.w("connect", "No network");
                        return null;
                    }
                }
            } catch (Exception e) {
                // If the check itself throws, the error is only logged and the request still
                // proceeds.
                log.error(e.getMessage(), e);
            }

            try {
                GLog.json("JSON", params);
                // 获取 API 名称用于日志区分
                String apiDesc = mApiName.isEmpty() ? "type=" + mConnectionType : mApiName;
                GLog.d("【🔥网络请求】>>> 请求 | 接口: " + apiDesc);
                
                // Runs on the pool thread; if mListener is null this throws a
                // NullPointerException, which the catch below handles as a RuntimeException.
                Object result = mListener.doDataConnection(mConnectionType, params);
                GLog.json("DATA", result != null ? result : "");
                
                // 打印成功日志
                GLog.d("【🔥网络请求】<<< 响应成功 | 接口: " + apiDesc);
                
                // The result is placed in values[1]; onProgressUpdate passes the whole array to
                // doProcessData.
                publishProgress(STATE_NORMAL, result);
            } catch (Exception e) {
                // 对于 Thrift 序列化或数据读取错误，直接尝试一次重试
                if (isThriftOrNoMoreData(e)) {
                    // Exactly one retry with the same params; if it succeeds, the error path is
                    // skipped entirely.
                    try {
                        Object retry = mListener.doDataConnection(mConnectionType, params);
                        GLog.json("DATA", retry != null ? retry : "");
                        publishProgress(STATE_NORMAL, retry);
                        return null;
                    } catch (Exception retryException) {
                        // If the retry also fails, its exception is only logged, and the message
                        // reported below comes from the first exception e.
                        log.error(retryException.getMessage(), retryException);
                    }
                }

                log.error(e.getMessage(), e);
                
                // 打印失败日志
                String apiDesc = mApiName.isEmpty() ? "type=" + mConnectionType : mApiName;
                GLog.e("【🔥网络请求】!!! 请求失败 | 接口: " + apiDesc + " | 错误: " + e.getMessage());
                
                //处理数据获取失败指定的输入信息
                String errorMessage = e.getMessage();
                // Builds the message the user sees; an IOException always becomes the fixed retry
                // text.
                if (e instanceof IOException) {
                    errorMessage = "网络不稳定，请重新操作。";
                } else if (e instanceof RuntimeException) {
                    // Descends to the deepest cause; e.g. for Runtime wrapping X wrapping a
                    // TTransport error, the deepest message matches and the fixed text is used.
                    // Otherwise the outer message is kept unless it is empty.
                    Throwable cause = e.getCause();
                    while (cause != null && cause.getCause() != null) cause = cause.getCause();
                    String causeMessage = null;
                    if (cause != null) causeMessage = cause.getMessage();
                    if ((causeMessage != null && 
                         (causeMessage.contains("No more data") || 
                          causeMessage.contains("TTransport"))) || 
                        StringUtils.isEmpty(errorMessage))
                        errorMessage = "网络不稳定，请重新操作。";
                } else if (!StringUtils.isEmpty(errorMessage)) {
                    // For other exceptions only these three known messages are replaced, and debug
                    // builds append the original message. A null message stays null and is turned
                    // into the fixed text in onProgressUpdate.
                    if (errorMessage.equals("No content to map to Object due to end of input")) {
                        if (GLog.IS_DEBUG)
                            errorMessage = "网络不稳定，请重新操作。" + e.getMessage();
                        else
                            errorMessage = "网络不稳定，请重新操作。";
                    } else if (errorMessage.startsWith("No response body exists")) {
                        if (GLog.IS_DEBUG)
                            errorMessage = "网络不稳定，请重新操作。" + e.getMessage();
                        else
                            errorMessage = "网络不稳定，请重新操作。";
                    } else if (errorMessage.startsWith("no route")) {
                        if (GLog.IS_DEBUG)
                            errorMessage = "网络不稳定，请重新操作。" + e.getMessage();
                        else
                            errorMessage = "网络不稳定，请重新操作。";
                    }
                }
                // params is added as values[2] so that a re-login in onProgressUpdate can replay
                // the same request.
                publishProgress(STATE_ERROR, errorMessage, params);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            //这里可以根据不同的状态分别处理UI的显示类容,在主线程执行
            switch (Integer.parseInt(values[0].toString())) {
                case STATE_ERROR:
                    //这个时候就将这个异常消息通知到界面即可
                    Object status_msg = values[1];
                    String msg = null;
                    if(status_msg!=null) {
                         msg = status_msg.toString();
                        GLog.e("数据获取失败errorMsg:errorMsg:", status_msg.toString());
                    }
                    // Error handling runs only when there is a listener and a Context; a task set
                    // up with only app drops error states here.
                    if (mListener != null && context != null) {
                        // These three codes start a background re-login using stored credentials
                        // and location, then replay the request; the listener gets no error
                        // callback.
                        if (!StringUtils.isEmpty(msg) && (msg.equals("100003") || msg.equals("100005") || msg.equals("100006"))) {
                            // 重新登录后再次发起原请求
                            new AsyncTask<Object, Object, Object>() {
                                @Override
                                protected Object doInBackground(Object... params) {
                                    PublicLogin data = null;
                                    String groupData = SharedPreferencesManager.getStringByKey(context, Constants.GROUP_DATA);
                                    String deviceToken = SharedPreferencesManager.getStringByKey(context, "DeviceToken");
                                    try {
                                        data = UserService.publicLogin(
                                                StringUtils.judgeNull(UserManager.getPhoneNum(context))
                                                , AndroidUtils.getImeiId(context), android.os.Build.MODEL,
                                                "Android", Build.VERSION.RELEASE + "," + HQUtil.getVersion(context),
                                                UserManager.getPwd(context), SharedPreferencesManager.getStringByKey(context, "latest_longitude"),
                                                SharedPreferencesManager.getStringByKey(context, "latest_latitude"),
                                                deviceToken, groupData, "", "");
                                    } catch (Exception e) {
                                        log.error(e.getMessage(), e);
                                    }
                                    // If login throws or returns null, nothing is saved and the
                                    // request is not replayed.
                                    if (data != null) {
                                        SharedPreferencesManager.saveSessionUser(context, data);
                                        SharedPreferencesManager.saveBooleanByKey(context, "bave_bind_phone", !StringUtils.isEmpty(data.getLogin().getPhone_num()));
                                        // Without group data, the phone number from the login is
                                        // stored; otherwise the group data read earlier is written
                                        // back.
                                        if (StringUtils.isEmpty(groupData)) {
                                            UserManager.savePhoneNum(context, data.getLogin().getPhone_num());
                                            SharedPreferencesManager.saveStringByKey(context, "phoneNum", data.getLogin().getPhone_num());
                                        } else {
                                            SharedPreferencesManager.saveStringByKey(context, Constants.GROUP_DATA, groupData);
                                        }
                                        UserManager.setEndorsement(data.getLogin() != null ? data.getLogin().getEndorsement() : 0);
                                        SharedPreferencesManager.saveStringByKey(context, "session_user_token", data.getLogin().getSession_id());
                                        SharedPreferencesManager.saveBooleanByKey(context, Constants.NO_DEPOSIT, data.getLogin().isNo_deposit());
                                        SharedPreferencesManager.saveIntByKey(context,"member_id", data.getLogin().getMember_id());
                                        // values[2] exists only for errors raised in the catch
                                        // block; the no-network path passes two values, so this
                                        // cast would fail for it.
                                        // Runs on the re-login thread after onPostExecute has
                                        // cleared the busy flags, so a new request is started
                                        // rather than skipped.
                                        connection((Object[]) values[2]);
                                    }

                                    return null;
                                }
                            }.execute();
                        } else {
                            // These codes log the user out; 100009 does so only outside
                            // LoginActivity, and inside it falls through to doProcessError.
                            if (!StringUtils.isEmpty(msg) && (msg.equals("100002") || msg.equals("100004") || msg.equals("100007") || (msg.equals("100009")&&!(context instanceof LoginActivity)))) {
                                String errorMsg = "";
                                switch (msg){
                                    case "100002":
                                        errorMsg = "账号不存在";
                                        break;
                                    case "100004":
                                        errorMsg = "用户已经被禁用";
                                        break;
                                    case "100007":
                                        errorMsg = "用户名或密码错误";
                                        break;
                                    // 100009 maps to empty text, so the logout happens without a
                                    // toast.
                                    case "100009":
                                        errorMsg = "";
                                        break;
                                }
                                GLog.d("errorMsg:errorMsg:" + errorMsg);
                                UserManager.logOut(context, false);
                                if(!StringUtils.isEmpty(errorMsg) &&!errorMsg.contains("www.golfapp.example")&&!errorMsg.contains("No address")){
                                    // The toast uses the application context, not the requesting
                                    // screen.
                                    ToastUtil.show(HaoQiuApplication.getContext(), errorMsg);
                                }
                            } else {
                                // A null or empty message is replaced by the fixed retry text, so
                                // doProcessError always receives text.
                                if (msg != null && !StringUtils.isEmpty(msg)) {
                                    mListener.doProcessError(mConnectionType, msg);
                                } else {
                                    msg = "网络不稳定，请重新操作。";
                                    mListener.doProcessError(mConnectionType, msg);
                                }
                            }
                        }
                    }
                    break;
                case STATE_NORMAL:
                    String apiDesc = mApiName.isEmpty() ? "type=" + mConnectionType : mApiName;
                    GLog.d("【🔥网络请求】--- 处理数据 | 接口: " + apiDesc);
                    // values is passed whole, so values[0] is the state code and the payload sits
                    // at values[1].
                    if (mListener != null)
                        mListener.doProcessData(mConnectionType, values);
                    break;
            }

        }

        @Override
        protected void onPostExecute(Object result) {
            //这里的返回值来自doInBackground
            super.onPostExecute(result);
            if (mTask != null) {
                mTask.cancel(true);
                try {
                    mTask.finalize();
                } catch (Throwable e) {
                    log.error(e.getMessage(), e);
                }
            }
            // Both flags are cleared before afterProcess, so the listener can start a new
            // connection from inside that callback.
            mIsConnection = false;
            mTask = null;
            // Called after both success and error outcomes, but not after cancellation.
            if (mListener != null)
                mListener.afterProcess(mConnectionType);
        }
    }
}
