/*
 * Tracks repeated text messages sent by non-VIP users and asks the server whether the user may
 * send or has been flagged. saveSendMessageOpera keeps three preference entries: the last text, a
 * count, and a JSON list of session ids. getCanSendMessageContent reports whether that count has
 * reached 5. getUserMessageEnable and checkSendMessageOpera each run a server request through
 * NetworkUtils and show a dialog on a nonzero violation flag; the first also clears the stored
 * entries, and the second reports its verdict to a listener.
 */
package com.ralvevo.haoqiu.activity.imyunxin.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.teetime.InformActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.user.UserViolation;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SaveALikeMessageUtils {

    private static final Logger log = LoggerFactory.getLogger(SaveALikeMessageUtils.class);

    //会话的畅聊卡内容
    public static final String CUSTOM_MESSAGE_CONTENT = "custom_message_content";
    //存 放畅聊卡要发送的人
    public static final String CUSTOM_MESSAGE_RECV_ID_LIST = "custom_message_recevie_id_list";
    //发送畅聊卡的个数
    public static final String CUSTOM_MESSAGE_COUNT = "custom_message_count";

    /**
     * Serializes the whole list to a JSON array string and overwrites the stored value, which
     * getALikeMessageRecevieList reads back.
     */
    public static void saveALikeMessageRecevieList(Context context,List<String> recevieIdList){
        Gson gson = new Gson();
        String dataString = gson.toJson(recevieIdList);
        SharedPreferencesManager.saveStringByKey(context,CUSTOM_MESSAGE_RECV_ID_LIST,dataString);
    }

    public static void saveALikeMessageContent(Context context,String content){
        SharedPreferencesManager.saveStringByKey(context,CUSTOM_MESSAGE_CONTENT,content);
    }

    public static void saveALikeMessageCount(Context context,int count){
        SharedPreferencesManager.saveIntByKey(context,CUSTOM_MESSAGE_COUNT,count);
    }

    /**
     * Returns an empty list when nothing or an empty string is stored, as after
     * clearALikeMessageData; if parsing throws, the error is logged and the empty list is returned
     * instead.
     */
    public static List<String> getALikeMessageRecevieList(Context context){
        List<String> maps = new ArrayList<String>();
        try
        {
            String dataString = SharedPreferencesManager.getStringByKey(context,CUSTOM_MESSAGE_RECV_ID_LIST);
            if(TextUtils.isEmpty(dataString))
                return maps;
            Gson gson = new Gson();
            maps = gson.fromJson(dataString,new TypeToken<List<String>>() {}.getType());
        }catch (Exception e){
            log.error(e.getMessage(),e);
        }
        return maps;
    }

    public static Integer getALikeMessageCount(Context context){
       return SharedPreferencesManager.getIntByKey(context,CUSTOM_MESSAGE_COUNT);
    }

    public static String getALikeMessageContent(Context context){
        return SharedPreferencesManager.getStringByKey(context,CUSTOM_MESSAGE_CONTENT);
    }

    /**
     * Resets by writing empty values rather than removing the keys; the empty list string is what
     * getALikeMessageRecevieList treats as no recipients.
     */
    public static void clearALikeMessageData(Context context){
        SharedPreferencesManager.saveStringByKey(context,CUSTOM_MESSAGE_RECV_ID_LIST,"");
        SharedPreferencesManager.saveIntByKey(context,CUSTOM_MESSAGE_COUNT,0);
        SharedPreferencesManager.saveStringByKey(context,CUSTOM_MESSAGE_CONTENT,"");
    }

    /**
     * 普通会员发送相同消息限制
     * @param context
     * @param imMessage
     */
    public static void saveSendMessageOpera(Context context, IMMessage imMessage){

        if(context == null || imMessage == null) return;

        //校验内容
        if(UserManager.getVipLevel() <= 0
                && imMessage.getMsgType() == MsgTypeEnum.text
                    && imMessage.getSessionType() == SessionTypeEnum.P2P){

            String content = getALikeMessageContent(context);

            String session_id = imMessage.getSessionId();

            // A different text starts a fresh run: the list is emptied, the count set to 1 and the
            // new text stored. Example with recipients A, B, C all sent "hi": A gives count 1 and
            // an empty list, B matches the text and is not listed so count 2 and list [B], C gives
            // count 3 and list [B, C].
            if(!content.equals(imMessage.getContent())){
                clearALikeMessageData(context);
                saveALikeMessageCount(context,1);
                saveALikeMessageContent(context,imMessage.getContent());
            }else{

                List<String> recevieIdList = getALikeMessageRecevieList(context);

                // Resending the same text to a session already in the list leaves the count
                // unchanged, so only new recipients are counted.
                if(!recevieIdList.contains(session_id)) {

                    saveALikeMessageCount(context,getALikeMessageCount(context) + 1);

                    // The list is read again from storage before the session id is appended and
                    // the full list is written back.
                    recevieIdList = getALikeMessageRecevieList(context);
                    recevieIdList.add(session_id);
                    saveALikeMessageRecevieList(context,recevieIdList);
                }
            }
        }
    }

    /**
     * 判断相同消息是否已达到发送上限（参数为空时也返回 true）
     * @param context
     * @param imMessage
     * @return
     */
    public static boolean getCanSendMessageContent(Context context, IMMessage imMessage){
        // Returns true for null arguments and when the stored count is 5 or more, false otherwise;
        // the count is the one kept by saveSendMessageOpera.
        if(context == null || imMessage == null)return true;

            if (getALikeMessageCount(context)>=5){
                return true;
            }else{
                return false;
            }
    }

    /**
     * 记录用户消息，违规时清除数据并提示后关闭页面
     * @param context
     */
    public static void getUserMessageEnable(Activity context){
        if(context==null){
            return;
        }

        // The request step calls UserService.recordUserMessage; on an exception it logs, shows the
        // message as a toast and returns null, and onSuccess ignores a null result.
        NetworkUtils.toRequest(new BaseRequsetListener<UserViolation>() {
            @Override
            public UserViolation doRequst() {
                try {
                    return UserService.recordUserMessage();
                } catch (Exception e) {
                    log.error(e.getMessage(),e);
                    ToastUtil.show(e.getMessage());
                    return null;
                }
            }

            @Override
            public void onSuccess(UserViolation personalResult) {
                if(personalResult != null ){
                    // Any nonzero violation flag clears the repeat-message entries and shows a
                    // one-button dialog whose action finishes the activity.
                    if (personalResult.getVioFlag() != 0){
                        clearALikeMessageData(context);
                        DialogManager.showOneBtnDialog(context,context::finish,personalResult.getRemindMsg());
                    }
                }
            }

            @Override
            public void OnFaild(Throwable t) {
                super.OnFaild(t);
            }
        });

    }

    /** 校验结果: 能否发消息 */
    public interface OnSendYunServiceCallback {
        void sendServiceResult(boolean canSendMessage);
    }

    /**
     * Adapts the callback into a CheckMessageEnableListener by method reference; the cast selects
     * the other overload so the call does not resolve back to this one.
     */
    public static void checkSendMessageOpera(Activity context, int member_id, int msg_type, OnSendYunServiceCallback callback) {
        checkSendMessageOpera(context, member_id, msg_type, (CheckMessageEnableListener) callback::sendServiceResult);
    }

    /**
     * 校验用户是否可以发送消息
     * @param context
     */
    public static void checkSendMessageOpera(Activity context, int member_id, int msg_type, CheckMessageEnableListener listener){

        // The request asks UserService.getUserMessageEnable about this member and message type; an
        // exception is logged and toasted, and the null result then falls to the else branch
        // below, which reports that sending is allowed.
        NetworkUtils.toRequest(new BaseRequsetListener<UserViolation>() {
            @Override
            public UserViolation doRequst() {
                try {
                    return UserService.getUserMessageEnable(member_id,msg_type);
                } catch (Exception e) {
                    log.error(e.getMessage(),e);
                    ToastUtil.show(e.getMessage());
                    return null;
                }
            }

            @Override
            public void onSuccess(UserViolation personalResult) {

                // A nonzero flag always reports false first, then picks the dialog: 1 finishes the
                // activity on confirm, 2 offers verification, 3 offers the VIP introduction, and
                // any other nonzero value shows nothing.
                if(personalResult != null && personalResult.getVioFlag() != 0){
                    if (listener!=null)listener.canSendMessage(false);
                    if (personalResult.getVioFlag() == 1){
                            DialogManager.showOneBtnDialog(context, () -> {
                                if (context!=null){context.finish();}
                            }, personalResult.getRemindMsg());
                    }else if (personalResult.getVioFlag() == 2){
                        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                            @Override
                            public void onSureClick() {
                                if (context!=null){
                                    // The verification link comes from the application's system
                                    // parameters when they are loaded, otherwise from the value
                                    // cached in preferences under verify_vip_link.
                                    InformActivity.startIntentActivity(context,HaoQiuApplication.app.getSystemParam()!=null?HaoQiuApplication.app.getSystemParam().getVerify_vip_link(): SharedPreferencesManager.getSystemParamStringByKey(context,"verify_vip_link"));
                                }
                            }
                        }, personalResult.getRemindMsg(), "","取消","立即认证");
                    }else if (personalResult.getVioFlag() == 3){
                        DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                            @Override
                            public void onRightClick() {
                                VipManager.toVipIntroduce(context);
                            }
                        }, personalResult.getRemindMsg(), 0, 0, R.string.text_see_vip);
                    }
                }else{
                    if (listener!=null)listener.canSendMessage(true);
                }
            }

            @Override
            public void OnFaild(Throwable t) {
                super.OnFaild(t);
            }
        });

    }
}
