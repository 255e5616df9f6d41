// Stand-in for the NetEase NIM (Yunxin) IM SDK: AudioRecorder, records a voice message with Android's
// MediaRecorder into the app's cache folder, up to a maximum length in seconds.
package com.netease.nimlib.sdk.media.record;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;

/**
 * Records from the microphone while recorder is non-null: startRecord sets up a MediaRecorder and
 * posts a main-thread timeout of maxSeconds. Either completeRecord or that timeout runs finish,
 * which clears recorder first so later calls return early, then keeps or deletes the file and
 * reports the elapsed milliseconds.
 */
public class AudioRecorder {
    private final Context context;
    private final RecordType recordType;
    private final int maxSeconds;
    private final IAudioRecordCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private File file;
    private long startedAt;

    private final Runnable maxTimeReached = new Runnable() {
        @Override
        public void run() {
            if (recorder != null) {
                finish(false);
                callback.onRecordReachedMaxTime(maxSeconds);
            }
        }
    };

    public AudioRecorder(Context context, RecordType recordType, int maxSeconds, IAudioRecordCallback callback) {
        this.context = context;
        this.recordType = recordType;
        this.maxSeconds = maxSeconds;
        this.callback = callback;
    }

    public void startRecord() {
        if (recorder != null) {
            return;
        }
        callback.onRecordReady();
        file = new File(context.getCacheDir(), "audio_" + System.currentTimeMillis() + recordType.getFileSuffix());
        MediaRecorder mr = new MediaRecorder();
        try {
            mr.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (recordType == RecordType.AAC) {
                mr.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                mr.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            } else {
                mr.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                mr.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            }
            mr.setOutputFile(file.getAbsolutePath());
            mr.prepare();
            mr.start();
        } catch (Exception e) {
            mr.release();
            callback.onRecordFail();
            return;
        }
        recorder = mr;
        startedAt = SystemClock.elapsedRealtime();
        callback.onRecordStart(file, recordType);
        handler.postDelayed(maxTimeReached, maxSeconds * 1000L);
    }

    /** ends the recording: cancel drops the file, otherwise it is handed to onRecordSuccess */
    public void completeRecord(boolean cancel) {
        if (recorder == null) {
            return;
        }
        finish(cancel);
    }

    private void finish(boolean cancel) {
        handler.removeCallbacks(maxTimeReached);
        MediaRecorder mr = recorder;
        recorder = null;
        long length = SystemClock.elapsedRealtime() - startedAt;
        try {
            mr.stop();
        } catch (RuntimeException e) {
            // stopped before any audio was captured
            cancel = true;
        }
        mr.release();
        if (cancel) {
            file.delete();
            callback.onRecordCancel();
        } else {
            callback.onRecordSuccess(file, length, recordType);
        }
    }

    public int getCurrentRecordMaxAmplitude() {
        return recorder == null ? 0 : recorder.getMaxAmplitude();
    }
}
