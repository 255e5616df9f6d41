/*
 * Sends one accept or reject decision for a member's request to join a circle, through
 * BaseConnectionTask with this object as its listener. sendAcceptRequest or sendRejrctRequest
 * picks connection type 1883 or 1884; doDataConnection makes the matching circle-member client
 * call, doProcessData toasts the server's error or success message and records isSuccess, and
 * afterProcess calls the result listener on success and then tears the task down. Each instance
 * therefore serves a single request; build a new one through the constructor or getInstance for
 * the next.
 */
package com.ralvevo.haoqiu.activity.imyunxin.utils;

import android.app.Activity;
import android.content.Context;

import cn.com.valralia.tf.AckBean;

import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

/**
 * 同意或者拒绝加入圈子
 *
 */
public class JoinCircleSystemRequstUtils implements IDataConnectListener {

    protected BaseConnectionTask mConnectionTask;
    private int member_id;
    private int circleId;
    private AckBean ackbean;
    private Context mContext;
    private boolean isSuccess;
    private onResultListener mOnResultListener=null;
    /**
     * Overwritten by every getInstance call and not read elsewhere in this class, so it does not
     * make the class a singleton.
     */
    private static  JoinCircleSystemRequstUtils instance;

    public  JoinCircleSystemRequstUtils(Context mContext,int member_id,int circleId,onResultListener mOnResultListener) {
        GLog.d("member_id="+member_id);
        GLog.d("circleId="+circleId);
        this.circleId=circleId;
        this.mOnResultListener=mOnResultListener;
        this.mContext = mContext;
        this.member_id = member_id;
        mConnectionTask=new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        // mContext must be an Activity, or this cast throws ClassCastException.
        this.mConnectionTask.setContext((Activity) mContext);
    }

    public static JoinCircleSystemRequstUtils getInstance(Context mContext,int member_id,int circleId,onResultListener mOnResultListener){
        instance=new JoinCircleSystemRequstUtils(mContext,member_id,circleId,mOnResultListener);
        return instance;
    }

    /**
     * 拒绝
     */
    public void sendRejrctRequest(){
        run(1884);
    }

    /**
     * 通过
     */
    public void sendAcceptRequest(){
        run(1883);
    }

    @Override
    public Object doDataConnection(int connectionType, Object... object) throws Exception {
        AckBean ackBean=null;
        switch (connectionType) {
            case 1883:
                //同意加入圈子
                ackBean = ShowUtil.getTFCircleMemberInstance().client().acceptJoin(ShowUtil.getHeadBean(mContext,null),circleId,member_id);
                break;
            case 1884:
                //拒绝加入圈子
                ackBean = ShowUtil.getTFCircleMemberInstance().client().rejectJoin(ShowUtil.getHeadBean(mContext,null),circleId,member_id);
                break;
        }
        return ackBean;

    }

    @Override
    public void doProcessData(int connectionType, Object... object) {
        switch (connectionType) {
            case 1883:
                //同意加入圈子
                ackbean = (AckBean) object[1];
                // An error message wins over a success message when both are present.
                if (ackbean.getErr() != null && ackbean.getErr().getErrorMsg() != null) {
                    ToastUtil.show(ackbean.getErr().getErrorMsg().toString()) ;
                    isSuccess=false;
                }else if (ackbean.getSuccess()!=null && ackbean.getSuccess().getMsg()!=null) {
                    isSuccess=true;
                    ToastUtil.show(ackbean.getSuccess().getMsg().toString()) ;
                }
                break;
            case 1884:
                //拒绝加入圈子
                ackbean = (AckBean) object[1];
                if (ackbean.getErr() != null && ackbean.getErr().getErrorMsg() != null) {
                    ToastUtil.show(ackbean.getErr().getErrorMsg().toString()) ;
                    isSuccess=false;
                }else if (ackbean.getSuccess()!=null && ackbean.getSuccess().getMsg()!=null) {
                    isSuccess=true;
                    ToastUtil.show(ackbean.getSuccess().getMsg().toString()) ;
                }
                break;
        }
    }

    @Override
    public void afterProcess(int connectionType, Object... object) {
        switch (connectionType) {
            case 1883:
                //同意加入圈子
                if(isSuccess){
                    if(mOnResultListener!=null) {
                        mOnResultListener.onResult(true);
                    }
                }
                // After this the task is null, so any further run call on this instance does
                // nothing.
                disConnection();
                break;
            case 1884:
                //拒绝加入圈子
                if(isSuccess){
                    if(mOnResultListener!=null) {
                        mOnResultListener.onResult(true);
                    }
                }
                disConnection();
                break;
        }
    }

    @Override
    public void doProcessError(int connectionType, String errorMessage) {
        ToastUtil.show(errorMessage);
    }

    public synchronized void run(int type) {
        if(mConnectionTask!=null){
            // A request already in progress is not restarted; the second call is dropped.
            if (mConnectionTask.isConnection()) {
                return;
            }
            mConnectionTask.setConnectionType(type,mContext);
            mConnectionTask.connection();
        }
    }

    private void disConnection(){
        if(mConnectionTask!=null){
            mConnectionTask.setConnectionListener(null);
            mConnectionTask.disConnection();
            mConnectionTask=null;
        }

    }

    public interface onResultListener{
        public void onResult(boolean isSuccess);
    }
}
