/*
 * Shows a bottom-anchored dialog that switches a NetEase IM team between muted and full message
 * notifications. getInstance stores the team id in the arguments. onCreateView reads it back,
 * wires the two option icons, asks TeamService for the team's current notify type to tick the
 * right icon, and slides the panel up. Picking an option ticks it at once and calls muteTeam. On
 * every outcome a toast is shown and the panel slides down, dismissing the dialog when the
 * animation ends. A successful change also updates the application's mute map and posts a
 * CircleMsgHintEvent.
 */
package com.ralvevo.haoqiu.activity.circle.layout;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.circle.event.CircleMsgHintEvent;
import com.ralvevo.haoqiu.widget.LOGDialogFragment;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * 创建消息设置弹窗
 */

public class DialogFragmentMsgsetting extends LOGDialogFragment implements View.OnClickListener {



    private View dialogView;
    private ImageView miv_opent_msg,miv_close_msg;
    private String teamId;

    /**
     * The team id travels through the fragment arguments under "im_account", so it survives the
     * fragment being recreated.
     */
    public static DialogFragmentMsgsetting getInstance(String teamId) {
        DialogFragmentMsgsetting buyVipDialogFragment = new DialogFragmentMsgsetting();
        Bundle args = new Bundle();
        args.putString("im_account", teamId);
        buyVipDialogFragment.setArguments(args);
        return buyVipDialogFragment;
    }



    @Override
    public void onStart() {
        super.onStart();
        // Runs after the dialog window exists. It pins the window to the bottom at full width and
        // gives it a transparent background, so only the inflated layout is drawn.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        int color = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        ColorDrawable colorDrawable = new ColorDrawable(color);
        window.setBackgroundDrawable(colorDrawable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar has to be removed before the content view is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        teamId=getArguments().getString("im_account");
        dialogView =inflater.inflate(R.layout.show_pop_msg_setting, container, false);
        miv_opent_msg = (ImageView) dialogView.findViewById(R.id.iv_opent_msg);
        miv_close_msg = (ImageView) dialogView.findViewById(R.id.iv_close_msg);
        miv_opent_msg.setOnClickListener(this);
        miv_close_msg.setOnClickListener(this);
        // The lookup runs asynchronously, so the icons show their layout defaults until
        // TeamFutureListener receives the team.
        NIMClient.getService(TeamService.class).searchTeam(teamId).setCallback(TeamFutureListener);
        startUpAnimation(dialogView);
        return dialogView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_opent_msg:
                miv_opent_msg.setImageResource(R.drawable.icon_select_tick);
                miv_close_msg.setImageResource(R.drawable.icon_unselect);
                // The open option sends mute=false, which maps to TeamMessageNotifyTypeEnum.All in
                // MsgSettingRequest. The close option below sends true, which maps to Mute.
                MsgSettingRequest(teamId,false);
                break;
            case R.id.iv_close_msg:
                miv_close_msg.setImageResource(R.drawable.icon_select_tick);
                miv_opent_msg.setImageResource(R.drawable.icon_unselect);
                MsgSettingRequest(teamId,true);
                break;
        }
    }


    /**
     * Reflects the team's current setting: Mute ticks the close icon, and any other notify type
     * ticks the open icon. On failure or exception the icons are left untouched.
     */
    public RequestCallback TeamFutureListener = new RequestCallback<Team>() {


        @Override
        public void onSuccess(Team team) {
            TeamMessageNotifyTypeEnum tEnum=team.getMessageNotifyType();
            if(tEnum== TeamMessageNotifyTypeEnum.Mute){
                miv_close_msg.setImageResource(R.drawable.icon_select_tick);
                miv_opent_msg.setImageResource(R.drawable.icon_unselect);
            }else{
                miv_opent_msg.setImageResource(R.drawable.icon_select_tick);
                miv_close_msg.setImageResource(R.drawable.icon_unselect);
            }
        }

        @Override
        public void onFailed(int code) {
        }

        @Override
        public void onException(Throwable exception) {
            exception.printStackTrace();
        }
    };


    private void startUpAnimation(View dialogView) {
        // Slides the view from one full height of itself below its place up to its final spot over
        // 400 ms. fillAfter keeps the end position.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        dialogView.startAnimation(animation);
    }

    private void startDownAnimation(View dialogView) {
        // The reverse slide, from the resting place down by one own height.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF,
                0f, Animation.RELATIVE_TO_SELF,  0f,Animation.RELATIVE_TO_SELF,  1f);
        animation.setDuration(400);
        animation.setFillAfter(true);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Dismissing only when the slide-out ends keeps the panel visible until it has
                // moved off screen.
                dismiss();
            }
        });

        dialogView.startAnimation(animation);
    }


    private  String  ISOPENKEY="isopen";
    private  String  ISCLOSEKEY="isclose";

    private void MsgSettingRequest(final String teamId, final boolean mute) {
        NIMClient.getService(TeamService.class).muteTeam(teamId, mute ? TeamMessageNotifyTypeEnum.Mute : TeamMessageNotifyTypeEnum.All)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ToastUtil.show("设置成功");
                        // Shared application state: a muted team id is stored with value 0, and
                        // unmuting removes the key.
                        HashMap<String,Integer> isMuteMap= HaoQiuApplication.app.getIsMuteMap();
                        if(mute){
                            isMuteMap.put(teamId,0);
                        }else{
                            isMuteMap.remove(teamId);
                        }
                        // Posted only on success, after the map is updated, so subscribers read
                        // the new mute state.
                        EventBus.getDefault().post(new CircleMsgHintEvent("开启",teamId));
                        startDownAnimation(dialogView);
                    }

                    @Override
                    public void onFailed(int code) {
                        // Failure leaves the icon ticked by the tap even though the server setting
                        // did not change.
                        ToastUtil.show("设置失败");
                        startDownAnimation(dialogView);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtil.show("设置失败");
                        startDownAnimation(dialogView);
                        GLog.d(exception.toString());
                    }
                });
    }

}
