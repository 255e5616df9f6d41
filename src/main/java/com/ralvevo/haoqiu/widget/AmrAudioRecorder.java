/*
 * Records audio with MediaRecorder to filePath through prepare, start and stop in that order,
 * tracking progress in a volatile state. start launches a ticker thread that, while the state is
 * RECORDING, reports elapsed milliseconds and a volume in decibels to the callback every 100 ms,
 * so the callback runs on that thread and not the main one. stop fixes the final duration, ends
 * the ticker and releases the recorder; a failure at any step sets ERROR and releases it.
 */
package com.ralvevo.haoqiu.widget;

import android.media.MediaRecorder;

/**
 * 用 MediaRecorder 录 AMR 语音到 filePath。录音中每 100ms 回调一次已录时长（毫秒）和音量（分贝）。
 * 出错时 getState() 为 State.ERROR。
 */
public class AmrAudioRecorder {

    public enum State {
        INITIALIZING, READY, RECORDING, ERROR, STOPPED
    }

    public interface VoiceRecordingCallBack {
        void onRecord(long duration, double volume);
    }

    private static final long CALLBACK_INTERVAL = 100;

    private final int audioSource;
    private final int outputFormat;
    private final int audioEncoder;
    private final String filePath;
    private MediaRecorder recorder;
    /**
     * Volatile because the ticker thread reads it to decide when to leave its loop.
     */
    private volatile State state = State.INITIALIZING;
    private long startTime;
    private long duration;
    private VoiceRecordingCallBack voiceRecordingCallBack;
    private Thread ticker;

    /**
     * @param audioSource  MediaRecorder.AudioSource 常量
     * @param outputFormat MediaRecorder.OutputFormat 常量
     * @param audioEncoder MediaRecorder.AudioEncoder 常量
     * @param filePath     输出文件
     */
    public AmrAudioRecorder(int audioSource, int outputFormat, int audioEncoder, String filePath) {
        this.audioSource = audioSource;
        this.outputFormat = outputFormat;
        this.audioEncoder = audioEncoder;
        this.filePath = filePath;
    }

    public void setVoiceRecordingCallBack(VoiceRecordingCallBack voiceRecordingCallBack) {
        this.voiceRecordingCallBack = voiceRecordingCallBack;
    }

    public State getState() {
        return state;
    }

    /** 已录时长（毫秒）；停止后为最终时长。 */
    public long getDuration() {
        // Before any recording this returns 0; after stop it returns the duration fixed there.
        return state == State.RECORDING ? System.currentTimeMillis() - startTime : duration;
    }

    public void prepare() {
        try {
            recorder = new MediaRecorder();
            recorder.setAudioSource(audioSource);
            recorder.setOutputFormat(outputFormat);
            recorder.setAudioEncoder(audioEncoder);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            state = State.READY;
        } catch (Exception e) {
            state = State.ERROR;
            release();
        }
    }

    public void start() {
        // Calling start without a successful prepare, or a second time, sets ERROR instead of
        // throwing.
        if (state != State.READY) {
            state = State.ERROR;
            return;
        }
        try {
            recorder.start();
        } catch (Exception e) {
            state = State.ERROR;
            release();
            return;
        }
        startTime = System.currentTimeMillis();
        state = State.RECORDING;
        ticker = new Thread(() -> {
            while (state == State.RECORDING) {
                // The field can be set from another thread, so it is read once into a local before
                // the null check and the call.
                VoiceRecordingCallBack callBack = voiceRecordingCallBack;
                if (callBack != null) {
                    callBack.onRecord(getDuration(), volume());
                }
                try {
                    Thread.sleep(CALLBACK_INTERVAL);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "AmrAudioRecorder");
        ticker.start();
    }

    private double volume() {
        try {
            int amplitude = recorder == null ? 0 : recorder.getMaxAmplitude();
            // 20·log10 of the peak amplitude, so 1000 gives 60 dB; 0 or 1 reports 0, which also
            // keeps log10 away from 0. The catch also covers the recorder being released by stop
            // while the ticker is mid-call.
            return amplitude > 1 ? 20 * Math.log10(amplitude) : 0;
        } catch (Exception e) {
            return 0;
        }
    }

    public void stop() {
        if (state == State.RECORDING) {
            duration = System.currentTimeMillis() - startTime;
            // Leaving RECORDING before stopping the recorder ends the ticker loop, and the
            // duration is kept even if recorder.stop fails.
            state = State.STOPPED;
            try {
                recorder.stop();
            } catch (Exception e) {
                state = State.ERROR;
            }
        }
        if (ticker != null) {
            // Interrupting wakes a ticker that is sleeping, which then returns.
            ticker.interrupt();
            ticker = null;
        }
        // Runs on every stop call, even when not recording, so stop also frees a prepared recorder
        // that never started.
        release();
    }

    private void release() {
        if (recorder != null) {
            try {
                recorder.release();
            } catch (Exception ignored) {
                // 已释放
            }
            recorder = null;
        }
    }
}
