/*
 * Runs four membership requests on a BaseConnectionTask and hands each successful response to an
 * OnRequestResultListener. Each public request method first stores its arguments in fields, then
 * calls run with a request id. doDataConnection reads those fields to choose the service call, and
 * doProcessData checks the typed response. afterProcess or doProcessError then closes the loading
 * dialog that run opened. Error responses are shown as a toast and empty list responses are
 * dropped, so the listener only sees non-null results without an error.
 */
package com.ralvevo.haoqiu.activity.membership.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import cn.com.valralia.tf.ChangeOldMembershipService.ChangeOldMembershipInfoService;
import cn.com.valralia.tf.ChangeOldMembershipService.PublishMembershipCardResultBean;
import cn.com.valralia.tf.CommonOldMembershipService.BigMembershipInfoBeanList;
import cn.com.valralia.tf.CommonOldMembershipService.CommonOldMembershipService;
import cn.com.valralia.tf.CommonOldMembershipService.GetMembershipTypeByClubIdAndAll;
import cn.com.valralia.tf.CommonOldMembershipService.InterestSizeOfMembershipIdBean;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardOfOperateType;
import cn.com.valralia.tf.CommonOldMembershipService.MembershipCardTpye;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 发布会籍相关接口请求操作
 */
public class MembershipRequestUtils implements IDataConnectListener {

    /**
     * Holds the instance last built by getInstance; nothing else in the class reads it.
     */
    private static MembershipRequestUtils membershipRequestUtils;
    // 俱乐部id
    private int clubId;
    // 会籍卡类型
    private MembershipCardTpye cardTpye;
    // 草稿id
    private int draftId;

    // 会籍id
    private int membershipInfoId;
    // 操作类型
    private MembershipCardOfOperateType operateType;

    private Context context;

    private OnRequestResultListener onRequestResultListener;

    //创建连接任务
    protected BaseConnectionTask mConnectionTask;

protected Dialog loadingDialog;
    /**
     * The context must be an Activity: it is cast for the connection task and would throw
     * ClassCastException otherwise. It is also used for toasts, header beans and the loading
     * dialog.
     */
    public MembershipRequestUtils(Context context, OnRequestResultListener onRequestResultListener) {
        this.context = context;
        this.onRequestResultListener = onRequestResultListener;
        //初始化连接任务
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext((Activity) context);
    }

    /**
     * Builds a fresh instance on every call and replaces the static reference, so each caller gets
     * its own task, dialog and listener.
     */
    public static MembershipRequestUtils getInstance(Context context,OnRequestResultListener onRequestResultListener) {

        membershipRequestUtils =  new MembershipRequestUtils(context,onRequestResultListener);
        return membershipRequestUtils;
    }

    /**
     * 按俱乐部请求会籍卡类型列表
     * @param clubId
     * @param cardTpye
     */
    public void requestCardList(int clubId, MembershipCardTpye cardTpye) {

        this.clubId = clubId;
        this.cardTpye = cardTpye;
        // clubId and cardTpye are read back in doDataConnection, so they must be stored before
        // run.
        run(13025);
    }

    /**
     * 草稿发布
     * @param draftId
     */
    public void requestDraftIssue(int draftId) {
        this.draftId = draftId;
        // draftId is read back when request 13030 runs.
        run(13030);
    }

    /**
     * 按会籍id获取人数
     * @param membershipInfoId
     * @param operateType
     */
    public void requesChatMessage(int membershipInfoId, MembershipCardOfOperateType operateType) {
        this.membershipInfoId = membershipInfoId;
        this.operateType = operateType;
        // Both fields are read back when request 13031 runs.
        run(13031);
    }
    /**
     * 请求会籍列表
     */
    public void requestCardListByType() {
        // Needs no stored state, because the request always asks for
        // MembershipCardTpye.ALL_AND_DEFAULT.
        run(13027);
    }

    @Override
    public Object doDataConnection(int requestId, Object... params) throws Exception {
        Object requestData = null;
        // Each id selects one remote call, made with a header bean built from the context; an id
        // outside the four returns null.
        switch (requestId) {
            case 13025:{
                // The shared client is cast to the service interface that owns the call: 13030
                // uses the membership instance, and the others use the common one.
                requestData = ((CommonOldMembershipService.Iface) (ShowUtil.getCommonInstance().client())).getMembershipTypeByClubIdAndAll(clubId,
                        cardTpye, ShowUtil.getHeadBean(context, null));
                break;
            }

            case 13027:{
                requestData = ((CommonOldMembershipService.Iface) (ShowUtil.getCommonInstance().client())).getBigMembershipInfoBeanList(ShowUtil.getHeadBean(context, null),MembershipCardTpye.ALL_AND_DEFAULT);
                break;
            }
            case 13030:{
                requestData = ((ChangeOldMembershipInfoService.Iface) (ShowUtil.getMembershipInstance().client())).publishMembershipinfoByDraftId(ShowUtil.getHeadBean(context, null), draftId);
                break;
            }

            case 13031:{
                requestData = ((CommonOldMembershipService.Iface) (ShowUtil.getCommonInstance().client())).getPeopleSizeByMembershipId(ShowUtil.getHeadBean(context, null), membershipInfoId, operateType);
                break;
            }


        }

        return requestData;
    }

    @Override
    public void doProcessData(int requestId, Object... params) {
        // The response is taken from params[1] and cast to the type matching requestId, so a
        // mismatched type for an id would throw ClassCastException.
        switch (requestId) {
            case 13025:{
                GetMembershipTypeByClubIdAndAll all = (GetMembershipTypeByClubIdAndAll) params[1];
                // A null response stops silently. A response carrying an error has its message
                // toasted, and the listener is not called.
                if (all == null)return;
                if(all.getError() != null){
                    ToastUtil.show(context,all.getError().getErrorMsg());
                    return;
                }
                // A missing or empty card type list is also dropped, with no message.
                if (all.getBigAndSmallCardTpyeBeanList() ==  null ||all.getBigAndSmallCardTpyeBeanList().size() == 0)return;
                onRequestResultListener.onResult(all);
                break;
            }
            case 13027:{
                BigMembershipInfoBeanList list = (BigMembershipInfoBeanList) params[1];
                if (list == null)return;
                if(list.getError() != null){
                    ToastUtil.show(context,list.getError().getErrorMsg());
                    return;
                }
                if (list.getBigCardInfoBeanList() ==  null ||list.getBigCardInfoBeanList().size() == 0)return;
                onRequestResultListener.onResult(list);
                break;
            }

            case 13030:{
                PublishMembershipCardResultBean bean = (PublishMembershipCardResultBean) params[1];
                if (bean == null)return;
                if(bean.getError() != null){
                    ToastUtil.show(context,bean.getError().getErrorMsg());
                    return;
                }
                onRequestResultListener.onResult(bean);
                break;
            }

            case 13031:{
                InterestSizeOfMembershipIdBean bean = (InterestSizeOfMembershipIdBean) params[1];
                if (bean == null)return;
                if(bean.getError() != null){
                    ToastUtil.show(context,bean.getError().getErrorMsg());
                    return;
                }
                // As in 13030, there is no empty check: any non-error bean is passed on.
                onRequestResultListener.onResult(bean);
                break;
            }
        }
    }

    /**
     * Closes the loading dialog once processing is done; doProcessError does the same before
     * toasting the failure text.
     */
    @Override
    public void afterProcess(int requestId, Object... params) {
  dismissLoadingDialog();

    }

    @Override
    public void doProcessError(int requestId, String errorMsg) {

  dismissLoadingDialog();
        ToastUtil.show(context, errorMsg);

    }
    /**
     * 发起连接
     *
     * @param requestId
     */
    public synchronized void run(int requestId) {
        // The dialog is shown before the busy check. A request made while a connection is running
        // is ignored, not queued, and synchronized serializes run calls on this instance.
        showLoadingDialog();
        if (mConnectionTask != null) {
            if (mConnectionTask.isConnection()) {
                return;
            }
            mConnectionTask.setConnectionType(requestId, context);
            mConnectionTask.connection();
        }
    }
    /**
     * 发起连接
     *
     * @param requestId
     * @param params
     */
    public synchronized void run(int requestId, Object... params) {
        // Same as run(int), except that params are forwarded to connection.
        showLoadingDialog();
        if (mConnectionTask != null) {
            if (mConnectionTask.isConnection()) {
                return;
            }
            mConnectionTask.setConnectionType(requestId, context);
            mConnectionTask.connection(params);
        }
    }
    /**
     * The dialog is created once, with the progress layout and dimAmount 0 so the screen behind is
     * not darkened, and is reused after that. show is skipped when it is already visible.
     */
    public Dialog showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new Dialog(context, R.style.LodingDialog);
            loadingDialog.setContentView(R.layout.layout_progressbar);
            Window window = loadingDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.dimAmount = 0.0f;
            window.setAttributes(lp);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
    /**
     * Receives the raw response object, which the receiver must cast according to the request it
     * made, for example GetMembershipTypeByClubIdAndAll for requestCardList.
     */
    public interface OnRequestResultListener {
        void onResult(Object o);
    }
}
