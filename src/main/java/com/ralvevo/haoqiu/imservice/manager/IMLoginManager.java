/*
 * Keeps one shared login manager that owns the LoginThread used to connect to the IM server, and
 * passes message loading and deletion to that thread's client. A login starts in one of two ways:
 * from the member id and the stored password, or, when no password is stored, from an auth value
 * fetched from the server in an AsyncTask, whose MD5 sum becomes the password. isLoginThreadNULL
 * picks the path and skips login when the current thread reports itself valid. reset drops the
 * thread and closes the database.
 */
package com.ralvevo.haoqiu.imservice.manager;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IServices;
import cn.com.valralia.tf.Success;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.db.DBInterface;
import com.ralvevo.haoqiu.imservice.LoginThread;
import com.ralvevo.haoqiu.imservice.event.LoginEvent;
import com.ralvevo.haoqiu.util.Md5Util;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.UserUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.lanlevio.exception.TimException;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：主要负责Login 相关的业务逻辑
 */
public class IMLoginManager extends IMManager {
    /**
     * Created lazily by getInstance on its first call; later calls return the same object.
     */
    private  static  IMLoginManager imLoginManager = null;
    // 登录状态
    private LoginEvent loginStatus = LoginEvent.NONE;
    private int loginFLag;
    private int memberId;
    private String passwd;
    // loginThread负责连接！
    private LoginThread loginThread;

    private DBInterface dbInterface = DBInterface.getInstance();
    public static IMLoginManager getInstance() {
        if (imLoginManager == null) {
            imLoginManager = new IMLoginManager();
        }
        return imLoginManager;
    }

    /**
     * 初始化登录线程
     * @param userName
     * @param passwd
     */
    public void initLoginThread(int userName, String passwd){
        // Any earlier thread is replaced, not stopped. The new one is not started here, so callers
        // must call start() on loginThread afterwards, as both login methods do.
        loginThread = null;
        loginThread = new LoginThread(userName, passwd);
        GLog.e("userName = " + userName);
    }

    /**
     * 开启线程登录服务器
     */
    public void isLoginThreadNULL(){
        // With no thread yet, a non-empty stored password leads to password login. An empty one
        // leads to WeChat login, but only when UserUtil reports the user as logged in.
        if(loginThread == null){
            GLog.e("loginThread is null");
            if (!TextUtils.isEmpty(UserUtil.getPwd(HaoQiuApplication.getContext()))){
                GLog.e("通过用户名和密码登陆");
                loginServerBypw();
            }else if (TextUtils.isEmpty(UserUtil.getPwd(HaoQiuApplication.getContext()))){
                GLog.e("通过微信登陆");
                if (UserUtil.isLogin(HaoQiuApplication.getContext())) {
                    loginServerByWeChat();
                }
            }
        }else{
            GLog.e("loginThread is  not null");
            // An existing thread that is still valid is kept. Otherwise it is dropped and a new
            // login begins, and on this branch the WeChat path runs without the isLogin check.
            if(isValid()){
                GLog.e("已登录。不需要重新登陆");
            }else{
                loginThread = null;
                if (!TextUtils.isEmpty(UserUtil.getPwd(HaoQiuApplication.getContext()))){
                    GLog.e("通过用户名和密码登陆");
                    loginServerBypw();
                }else if (TextUtils.isEmpty(UserUtil.getPwd(HaoQiuApplication.getContext()))){
                    GLog.e("通过微信登陆");
                    loginServerByWeChat();
                }
            }
        }
    }

    /**
     * 通过用户名和密码登录
     */
    public void loginServerBypw(){
        // Member id and password are read from UserUtil at call time, so a changed stored password
        // is used on the next login.
        initLoginThread(UserUtil.getMemberId(ctx), UserUtil.getPwd(ctx));
        loginThread.start();
    }

    /**
     * 通过微信登录
     */
    public void loginServerByWeChat(){
        new AsyncTask<Object, Object, AckBean>() {
            @Override
            protected AckBean doInBackground(Object... params) {
                IServices.Iface client;
                AckBean bean = null;
                // Runs off the main thread. Any failure in the remote call is printed and leaves
                // the result null, and then onPostExecute does nothing.
                try {
                    client = ShowUtil.getTFInstance().client();
                    bean = client.timSignAuth(ShowUtil.getHeadBean(ctx, null));
                    GLog.e(bean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bean;
            }

            @Override
            protected void onPostExecute(AckBean o) {
                if (o != null) {
                    try {
                        Success success = o.getSuccess();
                        if (success != null) {
                            // The server's "auth" extra, trimmed and MD5-hashed, is used as the
                            // password for LoginThread. Any exception here, including a missing
                            // value, is printed and no login thread is started.
                            String auth = success.getExtraMap().get("auth");
                            initLoginThread(UserUtil.getMemberId(ctx), Md5Util.makeMd5Sum(auth.trim().getBytes()));
                            loginThread.start();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }.execute();

    }




    /**
     * 退出登录
     */
    public void logoutServer(){
           // Does nothing when no login has been started. The thread field is kept, so a later
           // isLoginThreadNULL call asks that thread isValid().
           if(loginThread != null){
               loginThread.logoutServer();
           }
    }

    /**
     * 判断是否登录服务器
     * @return
     */
    public boolean isValid(){
       return  loginThread.isValid();
    }

    @Override
    public void doOnStart() {

    }

    @Override
    public void reset() {
        // Clears the login state and closes the database obtained through
        // DBInterface.getInstance(), the same call the other managers use to fill their own
        // dbInterface field.
        memberId = 0;
        passwd = null;
        loginStatus = LoginEvent.NONE;
        loginThread = null;
        DBInterface.getInstance().close();
    }

    public int getLoginFLag() {
        return loginFLag;
    }

    public void setLoginFLag(int loginFLag) {
        this.loginFLag = loginFLag;
    }

    public LoginThread getLoginThread() {
        return loginThread;
    }

    public void setLoginThread(LoginThread loginThread) {
        this.loginThread = loginThread;
    }
    public void getMessageFromServer(int amount,int type, long startTime){
        try {
            List<String> subjects = new ArrayList<String>();
            // The amount is sent as the only entry of the subjects list and the start time as a
            // decimal string. For example, amount 20 and startTime 1500 give subjects ["20"] and
            // "1500". A TimException is only printed.
            subjects.add(""+amount);
            loginThread.getClient().loadMessage(subjects, null, "" + startTime, type);
        } catch (TimException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除某条信息
     * @param subject
     * @param messageNodeId
     */
    public void delectMessageByMsgId(String subject , String messageNodeId){
        try {

           // Deletes one message node of a subject through the login thread's client. Any
           // exception is printed and swallowed, as in the whole-session delete below.
           loginThread.getClient().delMessage(subject,messageNodeId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除某个会话，所有信息
     * @param subject
     */
    public void delectAllMessageByMsgId(String subject ){
        try {

           loginThread.getClient().delAllMessage(subject);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
