/*
 * Builds one line of the live room's chat feed from a NetEase IM message. setViewData finds the
 * row's views and picks a sender label, message text and colour. The choice depends on the custom
 * attachment type (enterRoom, voice, gift, operation, danmu), or on the plain content for any
 * other message. The label and text are joined in a SpannableStringBuilder, where the label
 * becomes a clickable span that opens LiveUserDataDialog. The grade from the message extension
 * drives the badge number and background. The anchor's id comes from the LiveRoomDataBean
 * singleton.
 */
package com.ralvevo.haoqiu.activity.adapter.live.holder;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.live.index.LiveVideoStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.BaseCustomAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveDanMuAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveGiftAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveMikeDateAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.LiveOperateAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.utils.YunXinMsgUtil;
import com.ralvevo.haoqiu.activity.live.dialog.LiveUserDataDialog;
import com.ralvevo.haoqiu.activity.live.entity.LiveRoomDataBean;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveBackgroundManager;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public class LiveOperateMsgHolder {

    TextView tvUserName;
    TextView TvGradeNum;
    LinearLayout RLuser;

    IMMessage message;
    Context context;
    View convertView;
    TextView tvContent;

    /**
     * The constructor only stores its arguments. Views are looked up in setViewData, which works
     * on its own message parameter rather than the stored one.
     */
    public LiveOperateMsgHolder(Context context, View convertView, IMMessage message) {
        this.context = context;
        this.convertView = convertView;
        this.message = message;
    }

    public void setViewData(IMMessage message) {
        tvUserName = (TextView) convertView.findViewById(R.id.user_name);
        RLuser = (LinearLayout) convertView.findViewById(R.id.ll_grade);
        TvGradeNum = (TextView) convertView.findViewById(R.id.tv_grade);

        // remoteMap is the message's extension data. The branches below read im_nick_name from it,
        // and the click handler later reads im_account.
        Map remoteMap = YunXinMsgUtil.getExtensionLiveData(message);
        int userLevel = YunXinMsgUtil.getExtensionDataLevel(message);
        // With no room loaded the anchor id falls back to 0. The anchor checks below then match
        // only a member id of 0.
        int anchorMemberId = LiveRoomDataBean.getInstance().getLiveRoomDataBean() == null ? 0 : LiveRoomDataBean.getInstance().getLiveRoomDataBean().getLiveVideoSimpleBean().getUser().getMemberId();
        SpannableStringBuilder spanStr = new SpannableStringBuilder();
        String msgName = null;
        String msgInfo = null;
        ForegroundColorSpan userSpan = null;

        // Any attachment is cast to BaseCustomAttachment. A null attachment skips every typed
        // branch and falls to the plain-text case.
        BaseCustomAttachment attachment = (BaseCustomAttachment) message.getAttachment();
        // A room entry shows the nick followed by fixed text. Its colour is later applied to the
        // whole line, name included.
        if (attachment != null && attachment.getType().equals("enterRoom")) {
            msgName = (String) remoteMap.get("im_nick_name");
            msgInfo = "来捧场了！";
            userSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_50e3c2));
        } else if (attachment != null && attachment.getType().equals("voice")) {
            LiveMikeDateAttachment liveMikeAttachment = (LiveMikeDateAttachment) message.getAttachment();
            // For a mic link the nick comes from the attachment, not the extension. A trailing
            // space separates it from the success text.
            msgName = liveMikeAttachment.getVoiceNickName() + " ";
            msgInfo = liveMikeAttachment.getVoiceSucceedOfMsg();
            userSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_4BC8FF));
        } else if (attachment != null && attachment.getType().equals("gift")) {
            LiveGiftAttachment liveGiftAttachment = (LiveGiftAttachment) message.getAttachment();
            msgName = (String) remoteMap.get("im_nick_name");
            String giftmsg = liveGiftAttachment.getGiftmsg();
            // For a gift the separating space is put on the front of the gift text instead of
            // after the name.
            msgInfo = " " + giftmsg;
            userSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_4BC8FF));
        } else if (attachment != null && attachment.getType().equals("operation")) {
            LiveOperateAttachment liveOperateAttachment = (LiveOperateAttachment) message.getAttachment();
            msgName = (String) remoteMap.get("im_nick_name") + " ";
            String operationmsg = "";
            // The viewer's stored member_id is compared with the anchor id. The anchor sees the
            // anchor wording and everyone else sees the audience wording.
            if (SharedPreferencesManager.getIntByKey(HaoQiuApplication.app, "member_id") == anchorMemberId) {
                operationmsg = liveOperateAttachment.getAnchorMessage();
            } else {
                operationmsg = liveOperateAttachment.getOtherMessage();
            }
            msgInfo = operationmsg;
            userSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_4BC8FF));
        } else if (attachment != null && attachment.getType().equals("danmu")) {
            LiveDanMuAttachment liveDanMuAttachment = (LiveDanMuAttachment) message.getAttachment();
            // A danmu line is labelled "nick: " followed by the danmu text.
            msgName = (String) remoteMap.get("im_nick_name") + ": ";
            String DanMuMsg = liveDanMuAttachment.getDanmutmsg();
            msgInfo = DanMuMsg;
            userSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_4BC8FF));
        } else {
            int memberId = YunXinMsgUtil.getExtensionLiveDataMemberId(message);
            // Plain chat has three cases. If the viewer is the anchor and also the sender, the
            // label is the fixed self label. If the sender is the anchor, it is the nick in the
            // 4BC8FF colour. Every other sender gets the nick in 50e3c2. The text is always the
            // message's own content.
            if (UserManager.getMemberId(context) == anchorMemberId && UserManager.getMemberId(context) == memberId) {
                msgName = "我自己: ";
                userSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_4BC8FF));
            } else if (anchorMemberId == memberId) {
                msgName = (String) remoteMap.get("im_nick_name") + ": ";
                userSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_4BC8FF));
            } else {
                msgName = (String) remoteMap.get("im_nick_name") + ": ";
                userSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_50e3c2));
            }
            msgInfo = message.getContent();
        }

        // Example: msgName "Ann: " (5 chars) and msgInfo "hi" give "Ann: hi". The clickable span
        // covers [0,5) and the colour span covers [5,7).
        spanStr.append(msgName);
        spanStr.append(msgInfo);
        // Tapping the sender name opens the user data dialog
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Room data is read again at tap time, so the dialog uses the room state current
                // at the click, not at bind. Each value falls back to 0, an empty string or null
                // when no room is loaded.
                int anchorMemberId = LiveRoomDataBean.getInstance().getLiveRoomDataBean() == null ? 0 : LiveRoomDataBean.getInstance().getLiveRoomDataBean().getLiveVideoSimpleBean().getUser().getMemberId();
                String groupId = LiveRoomDataBean.getInstance().getLiveRoomDataBean() == null ? "" : String.valueOf(LiveRoomDataBean.getInstance().getLiveRoomDataBean().getLiveVideoSimpleBean().getGroupId());
                int videoId = LiveRoomDataBean.getInstance().getLiveRoomDataBean() == null ? 0 : LiveRoomDataBean.getInstance().getLiveRoomDataBean().getLiveVideoSimpleBean().getVideoId();
                LiveVideoStatus liveVideoStatus = LiveRoomDataBean.getInstance().getLiveRoomDataBean() == null ? null : LiveRoomDataBean.getInstance().getLiveRoomDataBean().getLiveVideoSimpleBean().getLiveVideoStatus();
                // A missing status is passed to the dialog as 0.
                int videoStatus = liveVideoStatus == null ? 0 : liveVideoStatus.getValue();

                // A viewer who is the anchor opens the dialog with role flag 1 and the anchor tag,
                // and everyone else gets 0 and the spectator tag. Both paths require context to be
                // a BaseActivity for the fragment-manager cast.
                if (SharedPreferencesManager.getIntByKey(context, "member_id") == anchorMemberId) {
                    LiveUserDataDialog.getInstance((String) remoteMap.get("im_account"), 1, groupId, videoId, false, videoStatus).showDialog(((BaseActivity) context).getSupportFragmentManager(), "live_detail_person_anchor");
                } else {
                    LiveUserDataDialog.getInstance((String) remoteMap.get("im_account"), 0, groupId, videoId, false, videoStatus).showDialog(((BaseActivity) context).getSupportFragmentManager(), "live_detail_person_spectator");
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The name is drawn white without the usual link underline.
                ds.setUnderlineText(false);
                ds.setColor(Color.WHITE);
            }
        }, 0, msgName.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Room-entry lines colour the whole text. Other types colour only the part after the
        // sender label.
        if (attachment != null && attachment.getType().equals("enterRoom")) {
            spanStr.setSpan(userSpan, 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spanStr.setSpan(userSpan, msgName.length(), spanStr.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        tvUserName.setText(spanStr);
        // LinkMovementMethod is what lets the ClickableSpan receive taps on the TextView.
        tvUserName.setMovementMethod(LinkMovementMethod.getInstance());
        TvGradeNum.setText("" + userLevel);
        // The badge uses the level from the message extension, not from any user bean.
        LiveBackgroundManager.initBackground(RLuser, userLevel);

    }


}
