/*
 * Records a short clip from the camera while the record button is held, or copies a picked local
 * video into the app's private video folder, then returns the file path as the "path" extra. The
 * preview surface's callbacks open and release the camera. A touch-down starts MediaRecorder on
 * the unlocked camera, and a main-thread task polls the elapsed time every 100 ms to drive the
 * progress bar and stop at the cap. Kept clips switch the screen to preview mode, where a looping
 * MediaPlayer plays videoFile until the user deletes or confirms it. The recording flag and
 * videoFile are the shared state every step checks.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍一段小视频（按住拍，最长 10 秒，上滑松手取消），或从本地选一段视频。
 * 确定后把视频文件路径作为结果 "path" 返回。
 */
public class VideoRecordActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * This is also the progress bar's max, so the progress value reads directly as elapsed ms.
     */
    private static final int MAX_RECORD_MS = 10 * 1000;
    /**
     * When the finger lifts, a shorter take is discarded with a toast, for example a 700 ms hold.
     */
    private static final int MIN_RECORD_MS = 1000;
    private static final int REQUEST_LOCAL_VIDEO = 1;

    TextView titleLeft;
    ImageView titleText;
    LinearLayout llMediaRecorderTitle;
    SurfaceView recordPreview;
    SurfaceView svPreview;
    RelativeLayout rlMediaRecorderSv;
    ProgressBar recordProgress;
    TextView tvVideoGraphCancel;
    TextView tvVideoGraphLooseCancel;
    ImageView buttonDeleteGraph;
    ImageView buttonOkGraph;
    LinearLayout llBottomPreview;
    ImageView buttonLocalFile;
    LinearLayout recordImport;
    TextView buttonStartGraph;
    LinearLayout llBottomGraph;
    LinearLayout llMediaRecorderBottom;

    private Camera camera;
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private MediaRecorder recorder;
    private MediaPlayer player;
    private File videoDir;
    private File videoFile;
    private boolean recording;
    private boolean cancelRecord;
    private long recordStart;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The task reschedules itself while recording. For example, at 10040 ms elapsed it sets
     * progress to 10000 and stops with keep true, so the later finger-up finds recording false and
     * does nothing.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // stopRecord clears the flag and removes callbacks, so a run that is already queued
            // exits here.
            if (!recording) {
                return;
            }
            int elapsed = (int) (System.currentTimeMillis() - recordStart);
            recordProgress.setProgress(Math.min(elapsed, MAX_RECORD_MS));
            if (elapsed >= MAX_RECORD_MS) {
                stopRecord(true);
            } else {
                handler.postDelayed(this, 100);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        ButterKnife.bind(this);
        // Recorded and imported clips both land in this internal-storage folder as VID_<ms>.mp4.
        videoDir = new File(getFilesDir(), "video");
        if (!videoDir.exists()) {
            videoDir.mkdirs();
        }
        recordProgress.setMax(MAX_RECORD_MS);
        // Opening the camera waits for the surface, because surfaceCreated is what calls
        // openCamera.
        recordPreview.getHolder().addCallback(this);
        buttonStartGraph.setOnTouchListener(this::onRecordTouch);
        showRecordMode();
    }

    private boolean onRecordTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // Returning true claims the gesture, so MOVE and UP events keep arriving at this
            // button.
            case MotionEvent.ACTION_DOWN:
                cancelRecord = false;
                startRecord();
                return true;
            case MotionEvent.ACTION_MOVE:
                // 手指移出按钮上方时松手即取消
                cancelRecord = event.getY() < 0;
                // Y is relative to the button, so a negative value means the finger is above its
                // top edge. Both hints stay hidden when no recording runs.
                tvVideoGraphLooseCancel.setVisibility(recording && cancelRecord ? View.VISIBLE : View.GONE);
                tvVideoGraphCancel.setVisibility(recording && !cancelRecord ? View.VISIBLE : View.GONE);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An UP with no running recording is ignored, for example when start failed or the
                // cap already stopped it.
                if (recording) {
                    stopRecord(!cancelRecord);
                }
                return true;
            default:
                return false;
        }
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_left) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.title_text) {
            switchCamera();
        } else if (id == R.id.button_delete_graph) {
            deleteVideo();
            showRecordMode();
        } else if (id == R.id.button_ok_graph) {
            // Confirm returns the clip only while its file still exists.
            if (videoFile != null && videoFile.exists()) {
                returnVideo(videoFile.getAbsolutePath());
            }
        } else if (id == R.id.record_import) {
            // The reply from the system picker comes back to onActivityResult under
            // REQUEST_LOCAL_VIDEO.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("video/*");
            startActivityForResult(intent, REQUEST_LOCAL_VIDEO);
        }
    }

    /**
     * Recorded and imported clips both leave through here, so callers always get an absolute file
     * path.
     */
    private void returnVideo(String path) {
        Intent data = new Intent();
        data.putExtra("path", path);
        setResult(RESULT_OK, data);
        finish();
    }

    // ---------------------------------------------------------------- camera

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void openCamera() {
        // Releasing first lets this method serve both the first open and camera switching without
        // holding two cameras.
        releaseCamera();
        try {
            camera = Camera.open(cameraId);
            // The recorder's orientation hint matches these 90 degrees, so the saved file is
            // upright like the preview.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(recordPreview.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            // If opening fails, camera stays null, which makes startRecord return at once.
            camera = null;
            ToastUtil.show(this, getString(R.string.tips_fail_open_camera));
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            try {
                // stopPreview may throw, and release still has to run after it.
                camera.stopPreview();
            } catch (Exception ignored) {
            }
            camera.release();
            camera = null;
        }
    }

    private void switchCamera() {
        // Switching is refused during a recording, and a device with a single camera keeps it.
        if (recording || Camera.getNumberOfCameras() < 2) {
            return;
        }
        cameraId = cameraId == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        openCamera();
    }

    // ---------------------------------------------------------------- record

    private void startRecord() {
        if (recording || camera == null) {
            return;
        }
        // Each take gets a fresh timestamped name, so a discarded file never collides with a kept
        // one.
        videoFile = new File(videoDir, "VID_" + System.currentTimeMillis() + ".mp4");
        try {
            // The camera must be unlocked before MediaRecorder can use it. stopRecord locks it
            // again afterwards.
            camera.unlock();
            recorder = new MediaRecorder();
            recorder.setCamera(camera);
            // The sources are set before the profile or output format, as MediaRecorder requires.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // The 480p profile sets format, encoders, size and bit rates together. Without it,
            // only the container and codecs are chosen, and the rest keeps its defaults.
            if (CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P)) {
                recorder.setProfile(CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P));
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            }
            recorder.setOrientationHint(cameraId == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            recorder.setPreviewDisplay(recordPreview.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            releaseRecorder();
            videoFile = null;
            ToastUtil.show(this, getString(R.string.tips_fail_open_camera));
            return;
        }
        // The state is set only after start succeeded, so the progress task and stopRecord always
        // see a live recorder.
        recording = true;
        recordStart = System.currentTimeMillis();
        recordProgress.setProgress(0);
        recordProgress.setVisibility(View.VISIBLE);
        tvVideoGraphCancel.setVisibility(View.VISIBLE);
        handler.post(progressTask);
    }

    /**
     * @param keep false 时丢掉这一段（取消或离开页面）
     */
    private void stopRecord(boolean keep) {
        // This guard stops a second call, for example the cap firing and then the finger lifting.
        if (!recording) {
            return;
        }
        recording = false;
        handler.removeCallbacks(progressTask);
        tvVideoGraphCancel.setVisibility(View.GONE);
        tvVideoGraphLooseCancel.setVisibility(View.GONE);
        // The length is measured before the stop call, so it reflects how long the button was
        // held.
        long length = System.currentTimeMillis() - recordStart;
        boolean stopped = true;
        try {
            // If stop throws, the take counts as unusable and is discarded below.
            recorder.stop();
        } catch (RuntimeException e) {
            stopped = false;
        }
        // The recorder is freed before lock, so the camera returns to this activity for preview.
        releaseRecorder();
        if (camera != null) {
            try {
                camera.lock();
            } catch (RuntimeException ignored) {
            }
        }
        // A cancelled take, a failed stop or one under 1000 ms deletes the file and returns to
        // record mode. The too-short toast shows only when keep was true, for example 600 ms with
        // keep true.
        if (!keep || !stopped || length < MIN_RECORD_MS) {
            if (keep && length < MIN_RECORD_MS) {
                ToastUtil.show(this, "录制时间太短");
            }
            deleteVideo();
            showRecordMode();
            return;
        }
        showPreviewMode();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.reset();
            recorder.release();
            recorder = null;
        }
    }

    private void deleteVideo() {
        // Playback stops first, so the player no longer holds the file being removed.
        stopPlay();
        if (videoFile != null && videoFile.exists()) {
            videoFile.delete();
        }
        videoFile = null;
    }

    // ---------------------------------------------------------------- modes

    private void showRecordMode() {
        recordProgress.setProgress(0);
        recordProgress.setVisibility(View.INVISIBLE);
        tvVideoGraphCancel.setVisibility(View.GONE);
        tvVideoGraphLooseCancel.setVisibility(View.GONE);
        svPreview.setVisibility(View.GONE);
        recordPreview.setVisibility(View.VISIBLE);
        llBottomPreview.setVisibility(View.GONE);
        llBottomGraph.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
    }

    private void showPreviewMode() {
        // The camera-switch button is hidden here, and showRecordMode shows it again.
        llBottomGraph.setVisibility(View.GONE);
        llBottomPreview.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        svPreview.setVisibility(View.VISIBLE);
        startPlay();
    }

    private void startPlay() {
        if (videoFile == null) {
            return;
        }
        // Any earlier player is released first, so only one player draws on the surface.
        stopPlay();
        try {
            player = new MediaPlayer();
            player.setDataSource(videoFile.getAbsolutePath());
            player.setDisplay(svPreview.getHolder());
            player.setLooping(true);
            // prepareAsync keeps the UI thread free, and playback starts from the prepared
            // callback.
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } catch (Exception e) {
            // A file that can't be opened just leaves the playback surface empty.
            stopPlay();
        }
    }

    private void stopPlay() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
            player = null;
        }
    }

    // ---------------------------------------------------------------- lifecycle

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries a Uri is handled. Cancelling the picker leaves the
        // screen as it is.
        if (requestCode == REQUEST_LOCAL_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            File copy = copyToVideoDir(data.getData());
            if (copy != null) {
                returnVideo(copy.getAbsolutePath());
            } else {
                ToastUtil.show(this, "无法读取该视频");
            }
        }
    }

    private File copyToVideoDir(Uri uri) {
        File dest = new File(videoDir, "VID_" + System.currentTimeMillis() + ".mp4");
        // Both streams close automatically. A null stream from the resolver returns null.
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(dest)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the 8 KB copy loop.
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return dest;
        } catch (IOException | SecurityException e) {
            // On an I/O or permission failure, the partial copy is deleted.
            dest.delete();
            return null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (recording) {
            // Leaving the screen mid-recording discards the take instead of keeping a clip cut
            // short.
            stopRecord(false);
        }
        stopPlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback that onPause stopped restarts only while preview mode is showing.
        if (videoFile != null && llBottomPreview.getVisibility() == View.VISIBLE) {
            startPlay();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the queued progress task keeps it from touching views after destruction.
        handler.removeCallbacksAndMessages(null);
        releaseRecorder();
        releaseCamera();
        stopPlay();
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
