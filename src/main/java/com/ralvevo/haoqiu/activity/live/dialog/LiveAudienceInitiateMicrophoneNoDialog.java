/*
 * Runs a viewer's paid request to join a live host by voice, including the 60-second wait for the
 * host to answer. getInstance stores the live id, member id, coin balance and price in the
 * arguments. onCreateView binds the views, and initData reads the arguments back into fields and
 * texts. A tap on the connect button calls run with 2016; doDataConnection maps that code to the
 * wait request, and doProcessData passes the VoiceApplyBean on to disposeData. On success
 * disposeData starts CountdownTask, on failure it toasts, and on a low balance it offers a top-up.
 * While the wait runs, a second tap sends code 2022 to leave; onDismiss and onDestroyView both
 * stop the countdown.
 */
package com.ralvevo.haoqiu.activity.live.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.VoiceApplyBean;
import cn.com.valralia.tf.live.compereandaudience.VoiceExitBean;
import cn.com.valralia.tf.live.compereandaudience.VoiceHandleStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseDialogFragment;
import com.ralvevo.haoqiu.activity.live.activity.account.PersonalYunbiActivity;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.Objects;

/**
 * 准备连麦的数据
 */
public class LiveAudienceInitiateMicrophoneNoDialog extends BaseDialogFragment implements View.OnClickListener {


    private View dialogView;

    LinearLayout llAll;
    TextView mtvTitle;//标题
    TextView mMicrophoneHint;//提示
    TextView mBillingHint;//提示
    TextView mTime;//时间
    Button mMicrophoneBtn;//连麦按钮
    TextView mUserBalance;//余额
    LinearLayout mLlUserBalance;//余额view
    /**
     * Countdown length in seconds; residueTime starts here and CountdownTask.stop resets it to
     * this value.
     */
    private final int TIME_CODE = 60;                   //请求时间
    private Handler mHandler;
    private CountdownTask mCountdownTask;
    /**
     * Seconds left on the host's reply timer; onClick treats exactly 60 as no request pending and
     * any other value as a request to cancel.
     */
    private int residueTime = TIME_CODE;
    private int memberId;//用户id
    private int liveId;//直播id

    /**
     * initData shows yunbi and mikePrice divided by 100.
     */
    public static LiveAudienceInitiateMicrophoneNoDialog getInstance(int liveId, int userId, int yunbi, int mikePrice) {
        LiveAudienceInitiateMicrophoneNoDialog liveAudienceInitiateDialog = new LiveAudienceInitiateMicrophoneNoDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("live_id", liveId);
        bundle.putInt("member_id", userId);
        bundle.putInt("yunbi", yunbi);
        bundle.putInt("mikePrice", mikePrice);
        liveAudienceInitiateDialog.setArguments(bundle);
        return liveAudienceInitiateDialog;
    }

    @Override
    public void onStart() {
        // Same 74%-of-screen-width, centred, transparent sizing as
        // LiveAudienceInitiateMicrophoneDialog, but applied after super.onStart here.
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = Objects.requireNonNull(dialogWindow).getAttributes();
        lp.gravity = Gravity.CENTER;
        Point outSize = new Point();
        Display display = Objects.requireNonNull(getActivity()).getWindowManager().getDefaultDisplay();
        display.getRealSize(outSize);
        lp.width = (int) (outSize.x * 0.74);
        lp.windowAnimations = R.style.AnimationPreview1;
        dialogWindow.setAttributes(lp);

        int transparentColor = ContextCompat.getColor(getActivity(), android.R.color.transparent);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(transparentColor));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogView = inflater.inflate(R.layout.dialog_audience_noinitiate_microphone, container, false);
        initView();
        // initView must run first, because initData writes into mBillingHint and mUserBalance,
        // which initView looks up.
        initData();

        return dialogView;
    }

    private void initData() {
        // A main-looper handler lets each countdown tick update the views directly.
        mHandler = new Handler(Looper.getMainLooper());
        mCountdownTask = new CountdownTask();

        liveId = Objects.requireNonNull(getArguments()).getInt("live_id");
        memberId = getArguments().getInt("member_id");
        int yunbi = getArguments().getInt("yunbi");
        int mikePrice = getArguments().getInt("mikePrice");
        // Integer division drops the remainder, so a mikePrice of 250 shows as 2 and a yunbi of
        // 1999 as 19.
        mBillingHint.setText(getResources().getString(R.string.live_mike_cost,  mikePrice/100+""));
        mUserBalance.setText( yunbi/100+"");
    }

    private void initView() {
        llAll = (LinearLayout) dialogView.findViewById(R.id.ll_all);
        mtvTitle = (TextView) dialogView.findViewById(R.id.tv_title);
        mMicrophoneHint = (TextView) dialogView.findViewById(R.id.microphone_hint);
        mBillingHint = (TextView) dialogView.findViewById(R.id.billing_hint);
        mTime = (TextView) dialogView.findViewById(R.id.time);
        mMicrophoneBtn = (Button) dialogView.findViewById(R.id.microphone_btn);
        mUserBalance = (TextView) dialogView.findViewById(R.id.user_balance);
        mLlUserBalance = (LinearLayout) dialogView.findViewById(R.id.ll_user_balance);
        mMicrophoneBtn.setOnClickListener(this);
        mLlUserBalance.setOnClickListener(this);
    }

    private void disposeData(VoiceApplyBean voiceApplyBean) {
        // The balance row is disabled whatever the status; only CountdownTask.stop and
        // doProcessError enable it again.
        mLlUserBalance.setEnabled(false);
        if (voiceApplyBean.getVoiceHandleStatus() == VoiceHandleStatus.succee) {//成功
            // On success it calls OnKeyListener, shows the timer, starts the 60-second countdown
            // and restyles the button as a grey cancel button.
            OnKeyListener();
            mTime.setVisibility(View.VISIBLE);
            mCountdownTask.start();
            mMicrophoneBtn.setText("取消连麦");
            mMicrophoneBtn.setTextColor(Color.parseColor("#FF666666"));
            mMicrophoneBtn.setBackgroundResource(R.drawable.bg_100radius_ff666666_stroke);
            mtvTitle.setText(getString(R.string.live_has_apply_mike_with_anchor));
        } else if (voiceApplyBean.getVoiceHandleStatus() == VoiceHandleStatus.fail) {//失败
            ToastUtil.show("连麦请求失败,请稍后重试");
        } else if (voiceApplyBean.getVoiceHandleStatus() == VoiceHandleStatus.less) {
            // On a low balance a two-button prompt opens; confirming opens PersonalYunbiActivity,
            // then closes this dialog through doDisMiss, which stops the countdown first.
            DialogManager.showTwoBtnDialog(getActivity(), new OnTwoBtnDialogListener() {
                @Override
                public void onSureClick() {
                    PersonalYunbiActivity.startIntentActivity(getActivity());
                    doDisMiss();
                }
            }, "余额不足", "当前云币余额不足,充值才可以继续连麦,是否去充值");
        }

    }


    @Override
    public Object doDataConnection(int connectionCode, Object... objects) throws Exception {
        // Only codes 2016 and 2022 send a request, both with the liveId and memberId set in
        // initData; any other code returns null.
        Object o = null;
        switch (connectionCode) {
            case 2016://观众 连麦
                o = ShowUtil.getTFLiveComperAndAudienceInstance().client().makeSureVoiceWait(ShowUtil.getHeadBean(getActivity(), null), liveId, memberId);
                break;
            case 2022://退出连麦
                o = ShowUtil.getTFLiveComperAndAudienceInstance().client().exitVoice(ShowUtil.getHeadBean(getActivity(), null), liveId, memberId);
                break;
            default:
        }
        return o;
    }

    @Override
    public void doProcessData(int connectionCode, Object... objects) {
        super.doProcessData(connectionCode, objects);

        switch (connectionCode) {
            case 2016://观众 连麦
                // The response is read from objects[1]; a null response or one carrying an error
                // ends with a toast and leaves the dialog open.
                VoiceApplyBean voiceApplyBean = (VoiceApplyBean) objects[1];
                if (voiceApplyBean == null) {
                    ToastUtil.show("连麦失败,请重试");
                    return;
                } else if (voiceApplyBean.getErr() != null) {
                    ToastUtil.show(voiceApplyBean.getErr().getErrorMsg());
                    return;
                }
                disposeData(voiceApplyBean);
                break;
            case 2022://退出连麦
                VoiceExitBean voiceExitBean = (VoiceExitBean) objects[1];
                // For the exit request, a null response and a non-success status both close the
                // dialog with a toast. An error response keeps it open with its message, and a
                // success status closes it silently.
                if (voiceExitBean == null) {
                    ToastUtil.show("连麦退出有误");
                    dismiss();
                } else if (voiceExitBean.getErr() != null) {
                    ToastUtil.show(voiceExitBean.getErr().getErrorMsg());
                    return;
                }else if (voiceExitBean.getVoiceHandleStatus() == VoiceHandleStatus.succee) {//成功
                    dismiss();
                } else {
                    ToastUtil.show("连麦已取消");
                    dismiss();
                }
                break;
            default:
        }


    }

    @Override
    public void doProcessError(int connectionCode, String errMsg) {
        super.doProcessError(connectionCode, errMsg);
        // A failed request shows its message and re-enables the balance row that disposeData
        // disabled.
        ToastUtil.show(errMsg);
        mLlUserBalance.setEnabled(true);
    }

    /**
     * stop only resets the counter and removes pending ticks, so onDismiss stopping the task again
     * changes nothing further.
     */
    public void doDisMiss() {
        if (mCountdownTask != null) {
            mCountdownTask.stop();
        }

        dismiss();
    }

    /**
     * 设置余额
     */
    public void setYunbiBalance(int yunbi) {
        // Does nothing before initView has bound the view; the value is written as given, without
        // the division by 100 used in initData.
        if (mUserBalance != null) {
            mUserBalance.setText(yunbi + "");
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (mCountdownTask != null) {
            mCountdownTask.stop();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.microphone_btn://连麦
                // With no network the dialog closes and a toast explains; no request is sent.
                if (!NetworkUtils.isNetworkAvailable(Objects.requireNonNull(getActivity()))) {
                    dismiss();
                    ToastUtil.show(R.string.network_connection_msg);
                } else if (residueTime == 60) {//还未申请,可以点击申请
                    run(2016);
                } else {//已经申请,点击取消
                    // The exit request is sent and the dialog closes at once, without waiting for
                    // doProcessData to handle the reply.
                    run(2022);
                    dismiss();
                }
                break;
            case R.id.ll_user_balance://去充值
                PersonalYunbiActivity.startIntentActivity(getActivity());
                break;
            default:
        }

    }

    @Override
    public void onDestroyView() {
        // Clearing the task after stopping it makes doDisMiss and onDismiss skip it once the view
        // is gone.
        super.onDestroyView();
        if (mCountdownTask != null) {
            mCountdownTask.stop();
            mCountdownTask = null;
        }
    }

    /**
     * Ticks once a second on mHandler; each run shows residueTime, then schedules the next run,
     * then counts down by one. A fresh start therefore shows 60s, 59s and so on down to 0s.
     */
    private class CountdownTask implements Runnable {
        @Override
        public void run() {
            mTime.setText(residueTime + "s");
            // The next tick is posted before the zero check, so stop must remove it for the timer
            // to end.
            mHandler.postDelayed(this, 1000);
            // At zero the timer is removed, the button is restored, the dialog closes and a notice
            // reports the host's timeout. residueTime is set back to 60, and the decrement below
            // then leaves it at 59.
            if (residueTime == 0) {
                stop();
                mTime.setVisibility(View.INVISIBLE);
                mMicrophoneBtn.setText("我要连麦");
                mMicrophoneBtn.setBackgroundResource(R.drawable.bg_100radius_gradual_00cbff_to_0064ff);
                dismiss();
                DialogManager.showOneBtnDialog(getActivity(), null, "提示", "主播超时未接受,系统已自动挂断,建议稍后再试");
                residueTime = TIME_CODE;
            }
            residueTime--;
        }

        private void start() {
            // Calling stop first clears any pending tick and resets residueTime to 60, so a
            // repeated start never runs two timers.
            stop();
            mLlUserBalance.setEnabled(false);
            mHandler.post(this);
        }

        private void stop() {
            // Besides resetting the counter and removing queued ticks, stop re-enables the balance
            // row that start and disposeData disable.
            residueTime = TIME_CODE;
            mLlUserBalance.setEnabled(true);
            mHandler.removeCallbacks(this);
        }
    }
}
