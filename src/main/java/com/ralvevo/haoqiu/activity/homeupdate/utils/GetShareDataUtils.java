/*
 * Fetches the share list for a ShareFrom and a related id through the old TF GolfToolsService
 * client and hands it to an onResultListener. getShareData stores its arguments in fields, then
 * starts task 3101 on a BaseConnectionTask that reports back to this object. doDataConnection
 * reads those fields, and doProcessData or doProcessError report the result, which is null on
 * failure. Two static helpers map the VIP ShareFrom values to their matching enum constants.
 */
package com.ralvevo.haoqiu.activity.homeupdate.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;

import cn.com.valralia.tf.IndexInfoService.CollectCellBean;
import cn.com.valralia.tf.MediaBean;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.GolfToolsService;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class GetShareDataUtils implements IDataConnectListener {

    private Context mContext;

    protected BaseConnectionTask mConnectionTask;

    private ShareFrom shareFrom;

    private String relateId;

    private onResultListener mOnResultListener;
    private DialogFragment dialogFragment;
    private CollectCellBean collectCellBean;
    private ShareTypeMsgEnum mShareTypeMsgEnum;
    private TopicShareFromType mTopicShareFromType;
    private MediaBean mediaBean;
    /**
     * Holds the latest object from getInstance; each call creates a new one and replaces it.
     */
    private static GetShareDataUtils instance;

    public interface onResultListener {
        void onShareResult(ShareListResult shareListResult);
    }

    public GetShareDataUtils(Context mContext) {
        this.mContext = mContext;
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        // The context must be an Activity; any other Context fails this cast.
        mConnectionTask.setContext((Activity) mContext);
    }

    public static GetShareDataUtils getInstance(Context mContext) {
        instance = new GetShareDataUtils(mContext);
        return instance;
    }

    /**
     * Only SHARE_VIP_INTRODUCE and SHARE_VIP_OPEN map to a value; null and every other ShareFrom
     * give null.
     */
    public static TopicShareFromType getTopicShareFromType(ShareFrom shareFrom) {
        TopicShareFromType topicShareFromType = null;
        if (shareFrom != null && shareFrom == ShareFrom.SHARE_VIP_INTRODUCE) {
            topicShareFromType = TopicShareFromType.FROMVIPINTRODUCE;

        } else if (shareFrom != null && shareFrom == ShareFrom.SHARE_VIP_OPEN) {
            topicShareFromType = TopicShareFromType.FROMVIPOPEN;
        }

        return topicShareFromType;
    }

    /**
     * Same mapping as getTopicShareFromType, but onto ShareTypeMsgEnum.
     */
    public static ShareTypeMsgEnum getShareTypeMsgEnum(ShareFrom shareFrom) {
        ShareTypeMsgEnum shareTypeMsgEnum = null;
        if (shareFrom != null && shareFrom == ShareFrom.SHARE_VIP_INTRODUCE) {
            shareTypeMsgEnum = ShareTypeMsgEnum.FROMVIPINTRODUCE;
        } else if (shareFrom != null && shareFrom == ShareFrom.SHARE_VIP_OPEN) {
            shareTypeMsgEnum = ShareTypeMsgEnum.FROMVIPOPEN;
        }

        return shareTypeMsgEnum;
    }

    public void getShareData(ShareFrom shareFrom, String relateId, onResultListener mOnResultListener) {
        this.mOnResultListener = mOnResultListener;
        this.shareFrom = shareFrom;
        this.relateId = relateId;
        // A null or empty relateId is sent as "0".
        if (TextUtils.isEmpty(relateId)) {
            this.relateId = "0";
        }
        // The fields above are set before run. A call made while a request is in flight therefore
        // replaces the listener that gets the running request's result, but starts no new request.
        run(3101);
    }


    @Override
    public Object doDataConnection(int actionId, Object... params) throws Exception {
        Object result = null;
        switch (actionId) {
            case 3101:
                GolfToolsService.Iface client = ShowUtil.getOldTFGolfToolsInstance().client();
                result = client.getShareList(ShowUtil.getHeadBean(mContext, null), shareFrom, relateId);
                break;
        }
        return result;
    }


    @Override
    public void doProcessData(int actionId, Object... result) {
        switch (actionId) {
            case 3101:
                // The reply is read from the second result slot.
                ShareListResult shareListResult = (ShareListResult) result[1];
                if (mOnResultListener != null)
                    mOnResultListener.onShareResult(shareListResult);
                break;
        }
    }

    @Override
    public void doProcessError(int actionId, String errorMsg) {
        ToastUtil.show(errorMsg);
        switch (actionId) {
            case 3101:
                // The listener gets null on failure, after the error is toasted, so it must handle
                // a null result.
                if (mOnResultListener != null)
                    mOnResultListener.onShareResult(null);
                break;
        }
    }

    @Override
    public void afterProcess(int connectionId, Object... objects) {

    }

    public synchronized void run(int taskId) {
        if (mConnectionTask != null) {
            // Drops the call while a connection is running; synchronized stops two callers from
            // both passing this check.
            if (mConnectionTask.isConnection())
                return;

            mConnectionTask.setConnectionType(taskId, mContext);
            mConnectionTask.connection();
        }
    }

}
