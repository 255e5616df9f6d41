/*
 * Implements a press-and-hold voice recording button on top of the NIM AudioRecorder. A long click
 * starts recording, vibrates, opens the VoiceDialogManager dialog, starts a 61-second
 * CountDownTimer and starts a 50 ms loop that feeds the dialog a volume level. Touch events drive
 * the button's state: dragging outside the cancel zone switches to STATE_WANT_TO_CANCEL. Lifting
 * the finger then either completes or cancels the recording according to that state. The recorder
 * reports back through the IAudioRecordCallback methods, and isSend lets a finished file reach
 * AudioFinishRecorderYXListener at most once per start.
 */
package com.ralvevo.haoqiu.activity.imyunxin.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.friends.messageview.VoiceDialogManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.media.record.AudioRecorder;
import com.netease.nimlib.sdk.media.record.IAudioRecordCallback;
import com.netease.nimlib.sdk.media.record.RecordType;

import java.io.File;

public class TvLongTalkView extends TextView implements IAudioRecordCallback {

    protected AudioRecorder audioMessageHelper;
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    private static final int DISTANCE_Y_CANCEL = 50;
    private Context context;
    /**
     * Controls the button's background and text through changeState. It is tracked apart from
     * isRecording, which is only true between a long click and an end, cancel or reset.
     */
    private int mCurrentState = STATE_NORMAL;
    private boolean isRecording = false;    //是否正在录音
    /**
     * Only the long click sets this. ACTION_UP uses it to tell a short tap, where nothing was
     * recorded, from a finished hold.
     */
    private boolean mReady;
    private int voiceLevel;         //声音大小级别
    private int maxlevel = 7;        //声音大小级别最大值
    private boolean isSend = true;   //是否发送录音

    private VoiceDialogManager mVoiceDialogManager;  //音频弹起框
    private AudioFinishRecorderYXListener audioFinishRecorderYXListener;
    private Handler handler = new Handler(Looper.getMainLooper());
    Vibrator vibrator;

    public void setAudioFinishRecorderYXListener(AudioFinishRecorderYXListener listener) {
        this.audioFinishRecorderYXListener = listener;
    }

    public TvLongTalkView(Context context) {
        super(context);
    }

    public TvLongTalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        mVoiceDialogManager = new VoiceDialogManager(this.context);
        initAudioRecord();
        setOnLongClickListener(new OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                mReady = true;
                onStartAudioRecord();
                vibrator = (Vibrator) context.getSystemService(context.VIBRATOR_SERVICE);
                vibrator.vibrate(700);
                mVoiceDialogManager.showRecordingDialog();
                timer.start();
                handler.post(recordingUpdateUI);
                // The finger-up after this hold arrives in onTouchEvent, which ends or cancels the
                // recording based on mCurrentState.
                return false;
            }
        });
    }

    //音频录制成功回调
    @Override
    public void onRecordSuccess(File audioFile, long audioLength, RecordType recordType) {
        // Delivers only while isSend is true and then clears it. One start therefore yields at
        // most one onFinish call, even if success is reported more than once.
        if (audioFinishRecorderYXListener != null && isSend) {
            audioFinishRecorderYXListener.onFinish(audioFile, audioLength, recordType);
            isSend = false;
        }
    }

    //开启音频录制准备回调
    @Override
    public void onRecordReady() {

    }

    //开启音频录制失败回调
    @Override
    public void onRecordFail() {
        // Failure and cancel go through the cancel path, which clears isSend so no
        // partial file is delivered.
        onCancelAudioRecord(false);
    }

    //开启音频录制取消回调
    @Override
    public void onRecordCancel() {
        onCancelAudioRecord(false);
    }

    @Override
    public void onRecordStart(File audioFile, RecordType recordType) {

    }

    @Override
    public void onRecordReachedMaxTime(int maxTime) {
        // Completes with cancel false after onEndAudioRecord has set isSend, so a following
        // success callback can still deliver the file.
        onEndAudioRecord(false);
        reset();
    }


    /**
     * 录音相关
     */
    private void initAudioRecord() {
        if (audioMessageHelper == null) {
            audioMessageHelper = new AudioRecorder(this.context, RecordType.AAC, 60, this);
        }
    }

    private void onStartAudioRecord() {
        // A recording that reaches the recorder's limit is handed to onRecordSuccess by the
        // recorder itself, so it is sendable from the start; the cancel path clears this.
        isSend = true;
        audioMessageHelper.startRecord();
        isRecording = true;
    }

    private void onEndAudioRecord(boolean cancel) {
        // isSend is set before completeRecord so that a success callback triggered by completing
        // is delivered. Removing the runnable and cancelling the timer stop the level loop and the
        // 61-second fallback.
        isSend = true;
        isRecording = false;
        handler.removeCallbacks(recordingUpdateUI);
        mVoiceDialogManager.dimissDialog();
        audioMessageHelper.completeRecord(cancel);
        timer.cancel();
    }

    private void onCancelAudioRecord(boolean cancel) {
        // Clearing isSend first makes any success callback that follows a cancel, a failure or a
        // drag-out ignore the file.
        isSend = false;
        isRecording = false;
        handler.removeCallbacks(recordingUpdateUI);
        mVoiceDialogManager.dimissDialog();
        audioMessageHelper.completeRecord(cancel);
    }

    private Runnable recordingUpdateUI = new Runnable() {
        @Override
        public void run() {
            if (audioMessageHelper != null) {
                // Maps the peak amplitude to a level with integer division. An amplitude of 0
                // gives 7*0/32768+1 = 1, 16384 gives 3+1 = 4, and 32767 gives 6+1 = 7, so 0..32767
                // lands in 1..7.
                voiceLevel = maxlevel * audioMessageHelper.getCurrentRecordMaxAmplitude() / 32768 + 1;
                mVoiceDialogManager.updateVoiceLevel(voiceLevel);
                // Reschedules itself every 50 ms until onEndAudioRecord or onCancelAudioRecord
                // removes it from the handler.
                handler.postDelayed(this, 50);
            }
        }
    };

    //长按说话计时器
    CountDownTimer timer = new CountDownTimer(61000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            GLog.e("millisUntilFinished", millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            // Fires 61 s after the long click if nothing stopped the timer first, and ends the
            // recording as a normal completion.
            mVoiceDialogManager.dimissDialog();
            onEndAudioRecord(false);
            reset();
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only changes the button's look. Recording starts on the long click, so
                // isRecording is still false here and the dialog is not switched.
                changeState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                // Drag tracking runs only after the long click has started recording.
                if (isRecording) {
                    if (wantToCancle(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:

                // A press released before the long-click timeout never set mReady, so nothing was
                // recorded and only the button is reset.
                if (!mReady) {
                    reset();
                    return super.onTouchEvent(event);
                }
                if (mCurrentState == STATE_RECORDING) {
                    mVoiceDialogManager.dimissDialog();//关闭录制框
                    onEndAudioRecord(false);

                } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                    mVoiceDialogManager.dimissDialog();
                    onCancelAudioRecord(false);
                }
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture discards the recording and also stops the 61-second timer.
                if (mReady) {
                    onCancelAudioRecord(false);
                    timer.cancel();
                }
                reset();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void changeState(int state) {
        // Unchanged states are skipped, so frequent ACTION_MOVE events don't re-set the
        // background, the text and the dialog on every move.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_NORMAL:
                    setBackgroundResource(R.drawable.btn_recorder_normal);
                    setText(R.string.str_recorder_normal);
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(R.drawable.btn_recorder_recording);
                    setText(R.string.str_recorder_recording);
                    // Guarded so that ACTION_DOWN, which comes before the long click, leaves the
                    // dialog alone. Moving back from the cancel zone during a recording does
                    // switch the dialog.
                    if (isRecording) {
                        mVoiceDialogManager.recording();
                    }
                    break;
                case STATE_WANT_TO_CANCEL:
                    setBackgroundResource(R.drawable.btn_recorder_recording);
                    setText(R.string.str_recorder_want_cancel);
                    mVoiceDialogManager.wantToCancel();
                    break;
                default:
                    break;
            }
        }
    }

    private void reset() {
        isRecording = false;
        mReady = false;
        changeState(STATE_NORMAL);
    }

    private boolean wantToCancle(int x, int y) {
        // Example with a 100 px tall view: y = 160 is past 100 + 50 and cancels, while y = -40 is
        // inside the 50 px band and does not. Horizontally there is no band, so any x outside
        // 0..width cancels.
        if (x < 0 || x > getWidth()) {
            return true;
        }
        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    public interface AudioFinishRecorderYXListener {
        void onFinish(File audioPath, long audioTime, RecordType recordType);
    }
}
