/*
 * Plays a video in portrait with the screen kept on, looping it and showing a preview image until
 * playback is prepared. When type is "1" the path is played as a local file. Otherwise the path is
 * treated as an http(s) URL and cached by file name under video_cache in the external cache dir;
 * when the file is absent it is downloaded on a worker thread and played once MyHandler gets
 * message 0. A tap stops playback and closes the screen. A long press offers saving through
 * AsyncImageFile on another thread, and playback restarts when that dialog closes. Worker threads
 * report to MyHandler by message code, and video_cache_file carries the cached path between the
 * threads and the callbacks.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.AsyncImageFile;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoActivity extends BaseActivity implements MediaPlayer.OnErrorListener,MediaPlayer.OnCompletionListener{

    private static final Logger log = LoggerFactory.getLogger(VideoActivity.class);
    private VideoView mVideoView;
    private ImageView iv_video;
    private ProgressBar progressBar;
    /**
     * -1 means no saved position; onPause records one and onResume seeks to it and resets it.
     */
    private int mPositionWhenPaused = -1;
    private Activity context;
    private String path;
    private Handler handler;
    /**
     * Null until a download finishes, "" after a failed download or a playback error, otherwise
     * the cached file path.
     */
    private String video_cache_file;
    /**
     * "1" plays path directly as a local file; any other value, including the default "0", uses
     * the download cache.
     */
    private String type = "0";


    /**
     * The extras keys "url", "path" and "type" must match those read in onCreate.
     */
    public static void setStartVideoActivity(Context context,String url,String path,String type){
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("url",url);
        intent.putExtra("path",path);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_view);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        handler = new MyHandler(this);
        context = this;
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mVideoView = (VideoView) findViewById(R.id.video_view);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        iv_video = (ImageView) findViewById(R.id.iv_video);
        // Throws if the activity is started without extras; the two reads that follow rely on this
        // check.
        path = Objects.requireNonNull(getIntent().getExtras()).getString("path");
        String url = getIntent().getExtras().getString("url");
        type = getIntent().getExtras().getString("type");
        // Falling back to "0" keeps the later type.equals calls from receiving null.
        if(type == null){type = "0";}
        // With a preview url the image and spinner stay visible until the prepared listener hides
        // them.
        if(!StringUtils.isEmpty(url)){
            MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(iv_video,url);
            progressBar.setVisibility(View.VISIBLE);
        }
        if(type.equals("1")){
            startPlay(path);
        }else{
            // getVideo returns the cached path if the file exists; otherwise it starts a download
            // and returns null, and startPlay(null) does nothing until message 0 arrives.
            video_cache_file = getVideo(path);
            startPlay(video_cache_file);
        }
        mVideoView.setOnPreparedListener(mediaPlayer -> {
            iv_video.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        });
        // Restarts the same source on completion, so the video loops.
        mVideoView.setOnCompletionListener(mediaPlayer -> {
            if(type.equals("1")){
                startPlay(path);
            }else{
                startPlay(video_cache_file);
            }
        });
        // Deletes the cached file after a playback error so a later attempt downloads it again.
        // Returning true marks the error as handled, so VideoView shows no error dialog of its
        // own.
        mVideoView.setOnErrorListener((mediaPlayer, what, extra) -> {
            if(!StringUtils.isEmpty(video_cache_file)){
                File file = new File(video_cache_file);
                if(file.isFile()){ //clear the error cache file
                    file.delete();
                    video_cache_file = "";
                }
            }
            return true;
        });
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.frame_surface);
        frameLayout.setOnClickListener(view -> {
            mVideoView.stopPlayback();
            finish();
        });
        frameLayout.setOnLongClickListener(view -> {
            // Playback stops first because the save dialog restarts it when dismissed.
            if (path != null) {
                if (mVideoView.isPlaying()) {
                    mVideoView.stopPlayback();
                }
                if (!context.isFinishing()) {
                    save(context,path);
                }
            }
            // Returning true consumes the long press, so the click listener does not also fire.
            return true;
        });
    }

    /**
     * An empty or null path does nothing. An existing file hides the cover and plays, while any
     * other path closes the activity. Exceptions are only logged.
     */
    private void startPlay(String videoPath){
        try{
            if(!TextUtils.isEmpty(videoPath)){
                File file =  new File(videoPath);
                if(file.isFile()){
                    iv_video.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    mVideoView.setVideoPath(videoPath);
                    mVideoView.start();
                }else{
                    finish();
                }
            }
        }catch (Exception e){
            log.error(e.getMessage(), e);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        mVideoView.stopPlayback();
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onPause stopped playback, so the source is started again here; onResume, which runs
        // after onRestart, then seeks to the saved position, for example 12000 ms.
        if(type.equals("1")){
            startPlay(path);
        }else{
            startPlay(video_cache_file);
        }
    }

    @Override
    public void onPause() {
        // The position is read before stopPlayback releases the player.
        mPositionWhenPaused = mVideoView.getCurrentPosition();
        mVideoView.stopPlayback();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (mPositionWhenPaused >= 0) {
            mVideoView.seekTo(mPositionWhenPaused);
            mPositionWhenPaused = -1;
        }
        super.onResume();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        finish();
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        return false;
    }

    /**
     * Main-thread handler for worker results: 0 download finished, 1 saved with path, 2 save
     * failed, 3 no external storage, 4 download failed.
     */
    class MyHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding the activity alive.
         */
        WeakReference<VideoActivity> mActivity;

        MyHandler(VideoActivity activityWeakReference) {
            // The main looper lets handleMessage touch views for messages sent from worker
            // threads.
            super(Looper.getMainLooper());
            this.mActivity = new WeakReference<>(activityWeakReference);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoActivity activity = this.mActivity.get();
            super.handleMessage(msg);
            // Every message first closes the loading dialog and calls the no-argument startPlay,
            // which resumes playback if it is stopped.
            dismissLoadingDialog();
            startPlay();
            switch(msg.what){
                case 0:
                    activity.startPlay(activity.video_cache_file);
                    break;
                case 1:
                    String path = msg.getData().getString("file");
                    GLog.d(path);
                    // Shortens the shown path; for example "/storage/emulated/0/x.mp4" is shown as
                    // "/sdcard/x.mp4".
                    if (Objects.requireNonNull(path).indexOf("storage/emulated/0") >= 0) {
                        path = path.replace("storage/emulated/0", "sdcard");
                    }
                    ToastUtil.show(String.format(getResources().getString(R.string.text_save_to), path));
                    break;
                case 2: ToastUtil.show(activity.getResources().getString(R.string.text_save_fail)); break;
                case 3: ToastUtil.show(activity.getResources().getString(R.string.text_no_sdcard_hint)); break;
                case 4:
                    activity.progressBar.setVisibility(View.GONE);
                    ToastUtil.show(activity.getResources().getString(R.string.network_loading_failed));
                    break;
            }
        }
    }

    /**
     * 启动视频
     */
    private void startPlay() {
        // A non-null cached path, including "", goes to startPlay(String). Null means no download
        // has finished, so getVideo is called, and it starts a download if the file is absent.
        if (!mVideoView.isPlaying()) {
            if(video_cache_file!=null){
                startPlay(video_cache_file);
            }else{
                getVideo(path);
            }
        }
    }

    private String getVideo(String url){
        File tmpFile = getExternalCacheDir();
        File cacheFile = new File(tmpFile,"video_cache");
        if(!cacheFile.exists()){
            cacheFile.mkdir();
        }
        String filename = getFileNameFromURL(url);
        File targetFile = new File(cacheFile,filename);
        if (targetFile.exists()) {
            return targetFile.toString();
        }else{
            downLoad(targetFile,url);
        }
        return null;
    }

    /**
     * 文件下载
     */
    private void downLoad(File file,String url){
        // Copies the response body in 1024-byte chunks until read returns -1.
        new Thread(() -> {
            try{
                URL mURL = new URL(url);
                HttpURLConnection httpURLConnection = (HttpURLConnection) mURL.openConnection();
                httpURLConnection.connect();
                InputStream inputStream = httpURLConnection.getInputStream();
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] bytes = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(bytes)) != -1) {
                    fileOutputStream.write(bytes, 0, len);
                }
                // The cached path is set only after the whole body is written; a failed download
                // blanks it, so the handler's playback retry does not start the download again.
                video_cache_file = file.toString();
                handler.sendEmptyMessage(0);
                fileOutputStream.close();
                inputStream.close();
            }catch (Exception e){
               // Removes the partial file; message 4 hides the spinner and shows the network
               // failure text.
               file.delete();
               log.error(e.getMessage(),e);
               video_cache_file = "";
               handler.sendEmptyMessage(4);
            }

        }).start();
    }

    /**
     * Only http and https URLs give a name: the trimmed text after the last slash, with any query
     * string kept in it.
     */
    private String getFileNameFromURL(String url){
        if(url != null&&(url.startsWith("http://") || url.startsWith("https://"))){
            return url.substring(url.lastIndexOf("/") + 1).trim();
        }else {
            return "";
        }
    }


    // 菜单选择
    private void save(final Context ctx, final String url) {
        // Reuses the delete-message layout with its title and cancel hidden, which leaves a single
        // save-to-album action.
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        View layout = View.inflate(this, R.layout.dialog_message_delete, null);
        builder.setContentView(layout);
        final CommonDialog myDialog = builder.create();
        TextView titleTv = (TextView) layout.findViewById(R.id.tv_display_name);
        TextView cancelTv = (TextView) layout.findViewById(R.id.tv_cancel);
        cancelTv.setVisibility(View.GONE);
        titleTv.setVisibility(View.GONE);
        final TextView desTv = (TextView) layout.findViewById(R.id.tv_delete);
        desTv.setText(getResources().getString(R.string.text_save_to_album));
        desTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This loading dialog is closed by handleMessage when the worker reports back.
                showLoadingDialog();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // A non-null path sends message 1 with the path under "file", null
                            // sends 3, and an exception sends 2.
                            String path = AsyncImageFile.getImageFile(ctx, url);
                            if (path != null) {
                                Message msg = new Message();
                                msg.what = 1;
                                msg.getData().putString("file", path);
                                handler.sendMessage(msg);
                            } else {
                                handler.sendEmptyMessage(3);
                            }

                        } catch (Exception e) {
                            Message msg = new Message();
                            msg.what = 2;
                            handler.sendMessage(msg);
                            log.error(e.getMessage(),e);
                        }
                    }
                }.start();
                // The dialog closes at once while the save continues, and its dismiss listener
                // restarts playback.
                myDialog.dismiss();
            }
        });
        myDialog.show();
        myDialog.setOnDismissListener(dialogInterface -> {
            if(type.equals("1")){
                startPlay(path);
            }else{
                startPlay(video_cache_file);
            }
        });
    }
}
