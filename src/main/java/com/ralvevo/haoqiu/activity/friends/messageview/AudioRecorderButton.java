/*
 * Drives a push-to-talk recording from touch events. A down event calls start, which records an
 * AMR file in the cache directory and shows the dialog. Moves toggle the cancel hint, and up or
 * cancel calls finish. While recording, a main-thread runnable polls the amplitude every 100 ms
 * and ends the recording at the time limit. The recorder field is the only sign that a recording
 * is active; start and finish both check it, so repeated downs or ups do nothing.
 */
package com.ralvevo.haoqiu.activity.friends.messageview;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatButton;

import com.ralvevo.haoqiu.R;

import java.io.File;

/**
 * 私信的 "按住说话" 按钮: 按下开始录音, 上滑到按钮外松开取消, 松开结束并交出录音(秒数和文件路径)。
 * 不足 1 秒的录音不发送, 最长 60 秒。
 */
public class AudioRecorderButton extends AppCompatButton {

    public interface AudioFinishRecorderListener {
        void onFinish(int seconds, String filePath);
    }

    private static final int MAX_SECONDS = 60;
    private static final int CANCEL_DISTANCE = 50;

    private final VoiceDialogManager dialogManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AudioFinishRecorderListener listener;
    private MediaRecorder recorder;
    private File file;
    private long startedAt;
    private boolean wantToCancel;

    private final Runnable updateLevel = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
                // getMaxAmplitude is at most 32767, so 7 * amp / 32768 + 1 stays in 1..7; for
                // example, 16384 gives 4.
                dialogManager.updateVoiceLevel(7 * recorder.getMaxAmplitude() / 32768 + 1);
                if (SystemClock.elapsedRealtime() - startedAt >= MAX_SECONDS * 1000L) {
                    // Reaching the time limit sends the recording as if the finger had been
                    // released.
                    finish(false);
                } else {
                    handler.postDelayed(this, 100);
                }
            }
        }
    };

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        dialogManager = new VoiceDialogManager(context);
        setText(R.string.str_recorder_normal);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled button falls back to the default touch handling and never records.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_MOVE:
                if (recorder != null) {
                    // Sideways the bounds are exact; vertically there is a 50 pixel margin above
                    // and below before the gesture counts as cancelling.
                    boolean out = event.getX() < 0 || event.getX() > getWidth() || event.getY() < -CANCEL_DISTANCE
                            || event.getY() > getHeight() + CANCEL_DISTANCE;
                    // The dialog and text change only when the state flips, not on every move.
                    if (out != wantToCancel) {
                        wantToCancel = out;
                        if (out) {
                            dialogManager.wantToCancel();
                            setText(R.string.str_recorder_want_cancel);
                        } else {
                            dialogManager.recording();
                            setText(R.string.str_recorder_recording);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A system cancel always discards the recording.
                finish(wantToCancel || event.getAction() == MotionEvent.ACTION_CANCEL);
                break;
            default:
                break;
        }
        return true;
    }

    private void start() {
        if (recorder != null) {
            return;
        }
        file = new File(getContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".amr");
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mr.setOutputFile(file.getAbsolutePath());
            mr.prepare();
            mr.start();
        } catch (Exception e) {
            mr.release();
            return;
        }
        // Assigned only after a successful start, so a failed start leaves recorder null.
        recorder = mr;
        startedAt = SystemClock.elapsedRealtime();
        wantToCancel = false;
        setText(R.string.str_recorder_recording);
        dialogManager.showRecordingDialog();
        handler.post(updateLevel);
    }

    private void finish(boolean cancel) {
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(updateLevel);
        MediaRecorder mr = recorder;
        // Cleared before stopping, so a second finish from the timer or another touch event
        // returns early.
        recorder = null;
        // Rounded to the nearest second: 1499 ms gives 1, while 499 ms gives 0 and is discarded
        // below.
        int seconds = (int) ((SystemClock.elapsedRealtime() - startedAt + 500) / 1000);
        try {
            mr.stop();
        } catch (RuntimeException e) {
            // stop throws when no audio was captured, for example after a very short press; the
            // file is then discarded.
            cancel = true;
        }
        mr.release();
        setText(R.string.str_recorder_normal);
        dialogManager.dimissDialog();
        if (cancel || seconds < 1) {
            file.delete();
            return;
        }
        if (listener != null) {
            listener.onFinish(seconds, file.getAbsolutePath());
        }
    }
}
