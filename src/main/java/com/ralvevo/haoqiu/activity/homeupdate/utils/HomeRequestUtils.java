/*
 * Runs two background server requests for the home screen and shares a topic to WeChat. One
 * request checks whether the user's identity is verified and, if so, leads to starting a live
 * broadcast. The other submits collection info for an item. Each public request method first
 * stores its listener and request data in fields. It then calls run, which hands a request code to
 * the BaseConnectionTask. The task reports back through the IDataConnectListener methods, which
 * read those same fields, so the fields must be set before run is called.
 */
package com.ralvevo.haoqiu.activity.homeupdate.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.IndexInfoService.CollectCellBean;
import cn.com.valralia.tf.IndexInfoService.IndexInfoService;
import cn.com.valralia.tf.MediaBean;
import cn.com.valralia.tf.live.certify.CheckVerifyResultBean;
import cn.com.valralia.tf.live.certify.IdentityService;
import cn.com.valralia.tf.live.certify.IsVerify;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.circle.utils.ContactsUtils;
import com.ralvevo.haoqiu.activity.live.activity.main.LiveLaunchActivity;
import com.ralvevo.haoqiu.bean.CollectionBean;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.util.DialogUtils;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.VideoUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

public class HomeRequestUtils  implements IDataConnectListener{

    /**
     * getInstance replaces this when it is passed a different Context, or with a dialog, a
     * different dialog. It is cleared when its request ends, so it keeps no finished screen.
     */
    private static HomeRequestUtils instance;
    /**
     * Must be an Activity: both constructors cast it for the connection task. The camera and
     * dialog paths further cast it to BaseActivity.
     */
    private Context mContext;
    private MediaBean mediaBean;
    /**
     * Created once per instance; run does nothing while it is null.
     */
    protected BaseConnectionTask mConnectionTask;
    private onResultListener mOnResultListener;
    private CollectCellBean collectCellBean;
    /**
     * Collection result callback used with the CollcetDialogListener overload; it may be set at
     * the same time as mListener on a shared instance.
     */
    public CollcetDialogListener mCollcetDialogListener;
    private CollectFlagListener mListener;
    private DialogFragment dialogFragment;



    public HomeRequestUtils(Context mContext, DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
        this.mContext = mContext;
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        // A Context that is not an Activity fails here with a ClassCastException.
        mConnectionTask.setContext((Activity) mContext);

    }

    public HomeRequestUtils(Context mContext) {
        this.mContext = mContext;
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setContext((Activity) mContext);

    }

    /**
     * A new instance is created when the Context or dialogFragment differs from the current one.
     */
    public static HomeRequestUtils getInstance(Context mContext,DialogFragment dialogFragment) {
        // Contexts and dialogs are compared by identity, so any other Activity or dialog object
        // gets a fresh instance with its own connection task.
        if(instance == null || instance.mContext != mContext || instance.dialogFragment != dialogFragment) {
            instance = new HomeRequestUtils(mContext,dialogFragment);
        }
        return instance;
    }

    public static HomeRequestUtils getInstance(Context mContext) {
        if(instance == null || instance.mContext != mContext) {
            instance = new HomeRequestUtils(mContext);
        }
        return instance;
    }

    /**
     * Request code 2068 selects the verification check in doDataConnection and doProcessData.
     */
    public void initiateLiveRequest(onResultListener mOnResultListener) {
        this.mOnResultListener = mOnResultListener;
        run(2068);
    }

    public void collectionRequest(CollectCellBean collectCellBean, CollcetDialogListener mCollcetDialogListener){
        this.collectCellBean = collectCellBean;
        this.mCollcetDialogListener = mCollcetDialogListener;
        // Request code 3099 sends collectCellBean to the server; it must be set before run,
        // because doDataConnection reads it from the field.
        run(3099);
    }

    public void collectionRequest(CollectCellBean collectCellBean, CollectFlagListener mCollcetDialogListener){
        this.collectCellBean = collectCellBean;
        this.mListener = mCollcetDialogListener;
        run(3099);
    }

    public void shareWX(String topicsId, TopicAddParam topic) {
        GLog.e("HomeRequestUtils", "LINE");
        // The title is a resource prefix plus the stored display name, then a suffix chosen by
        // whether the topic has a question.
        String title = mContext.getResources().getString(R.string.text_come_form);
        String namePure = SharedPreferencesManager.getStringByKey(mContext,"display_name");
        String title1 = title+namePure;
        // Returns before sharing, but only after the resource and preference have been read.
        if (topic == null) {
            return;
        }

        if (topic.getQuestion() == null) {
            title1 += mContext.getResources().getString(R.string.text_come_from_topic);
        } else {
            title1 += mContext.getResources().getString(R.string.de_comment_question);
        }
        String content1 = topic.getContent();
        final String url1;
        // For example, topicsId "42" gives the share base URL followed by
        // "account/topic.jsp?topicId=42"; an empty or null id shares the base URL alone.
        if (!TextUtils.isEmpty(topicsId)) {
             url1 = Constants.getServerShareUrl() + "account/topic.jsp?topicId=" + topicsId;
        } else {
            url1 =Constants.getServerShareUrl();
        }
        final Bitmap bmp;
        // The thumbnail comes from the first attached file, else from the video, else from the app
        // icon.
        if (topic.getFile_list() != null && topic.getFile_list().size() > 0) {
            bmp = VideoUtil.creatSizeListFirstBitmap(topic.getFile_list().get(0),mContext.getResources());
        } else if (!StringUtils.isEmpty(topic.getVideo())) {
            bmp = VideoUtil.creatSize70Bitmap(topic.getVideo());
        } else {
            bmp = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.golf_icon);
        }
        GLog.e("HomeRequestUtils", "LINE");
        ShareUtils.shareWeixin(mContext, title1, content1, url1,bmp,true);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        IdentityService.Iface ifaceLive;
        AckBean ackBean =null;
        // Codes other than 2068 and 3099 fall through and return null.
        switch (requestCode){
            case 2068:
                ifaceLive = ShowUtil.getTFLiveIdCertifyServiceInstance().client();
                return ifaceLive.appCheckVerify(ShowUtil.getHeadBean(mContext,null));

            case 3099:
                IndexInfoService.Iface indexInterfaceLive = ShowUtil.getTFIndexInfoInstance().client();
                ackBean = indexInterfaceLive.submitCollectionInfo(ShowUtil.getHeadBean(mContext,null),collectCellBean
                );
        }
        return ackBean;
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        switch (requestCode){
            // onResult(true) is sent before the response is examined, so it means only that the
            // call returned, not that the user is verified.
            case 2068:
                if (null != mOnResultListener) {
                    mOnResultListener.onResult(true);
                }
                // The response is read from params[1] and cast to the type that doDataConnection
                // returns for this code.
                CheckVerifyResultBean checkVerifyResultBean = (CheckVerifyResultBean) params[1];
                if (checkVerifyResultBean == null) {
                    return;
                }

                if (checkVerifyResultBean.getErr() != null) {
                    ToastUtil.show(mContext,checkVerifyResultBean.getErr().getErrorMsg());
                    return;
                }
                // A verified user also sets the application-wide flag; opening the camera needs
                // both CAMERA and RECORD_AUDIO, otherwise permission is requested instead.
                if (checkVerifyResultBean.getIsVerify() == IsVerify.yes) {
                    HaoQiuApplication.isVertify = true;
                    if (PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) && PackageManager.PERMISSION_GRANTED == ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO)) {
                        openCameraSucess();
                    } else {
                        PermissionUtils.requestPermissionCamera(mContext);
                    }
                } else {

                    // For an unverified user, the authentication dialog is shown only if the
                    // Activity is alive and the dialog fragment is attached. The fragment is
                    // dismissed either way.
                    if(!((BaseActivity)mContext).isDestroyed()) {
                        if (null != dialogFragment && dialogFragment.isAdded()){
                            DialogUtils.showAuthenDialog(mContext);
                        }

                    }
                    if (dialogFragment != null) {
                        dialogFragment.dismiss();
                    }
                }
                break;

            case 3099:
                AckBean ackBean = (AckBean) params[1];
                if (ackBean == null) {
                    return;
                }
                if (ackBean.isSetSuccess() && ackBean.getSuccess() != null &&
                        ackBean.getSuccess().getExtraMap() != null) {//表示关注 | 取消 已经成功了
                    // The server's extra map supplies both the toast text and the new collected
                    // state. The state is posted on EventBus and then passed to whichever
                    // listeners are set.
                    ToastUtil.show(mContext,ackBean.getSuccess().getExtraMap().get("collectionedResult"));
                    EventBus.getDefault().post(new CollectionBean(ackBean.getSuccess().getExtraMap().get("collectedState")));
                    if (null != mCollcetDialogListener){
                        mCollcetDialogListener.collcetOpera(ackBean.getSuccess().getExtraMap().get("collectedState"));
                    }
                    if (null != mListener){
                        mListener.onItemCollect(ackBean.getSuccess().getExtraMap().get("collectedState"));
                    }
                }
                break;
        }
    }

    @Override
    public void doProcessError(int requestCode, String msg) {
        // Every error is shown as a toast; only the verification request also tells its listener,
        // with false.
        ToastUtil.show(mContext,msg);
        switch (requestCode) {
            case 2068:
                if (null != mOnResultListener) {
                    mOnResultListener.onResult(false);
                }
                break;
        }
    }

    @Override
    public void afterProcess(int requestCode, Object... params) {
        // Clears the shared instance only if it is still this one, so a newer instance created
        // meanwhile by getInstance is kept.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Synchronized, and ignored while the task reports a connection in progress, so only one
     * request runs per instance at a time.
     */
    synchronized public void run(int requestCode) {
        if (mConnectionTask == null) {
            return;
        }
        if (mConnectionTask.isConnection()) {
            return;
        }
        mConnectionTask.setConnectionType(requestCode,mContext);
        mConnectionTask.connection();
    }
    private void disConnection() {
        if (mConnectionTask != null) {
            mConnectionTask.setConnectionListener(null);
            mConnectionTask.disConnection();
            mConnectionTask = null;
        }
    }
    public interface onResultListener{
        /**
         * true when the verification call returned a response, false when it failed with an error.
         */
        void onResult(boolean isNetSucess);
    }

    @PermissionSuccess(requestCode = 200)
    public void openCameraSucess() {
        if (ContactsUtils.isCameraUseable()) {
            if (dialogFragment!=null ){
                LiveLaunchActivity.startActivity(dialogFragment.getActivity());
            }else {
                LiveLaunchActivity.startActivity(((BaseActivity) mContext));
            }
        } else {
            ToastUtil.show(mContext, mContext.getResources().getString(R.string.live_start_camera));
        }
        if (dialogFragment!=null){
            dialogFragment.dismiss();
        }
    }
}
