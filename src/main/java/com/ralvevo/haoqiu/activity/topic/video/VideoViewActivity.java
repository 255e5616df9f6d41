/*
 * Plays a local video in a loop with ExoPlayer and lets the user play or pause it, leave, delete
 * it or send it to a crop screen. It reports the outcome to the launching activity. start opens it
 * for a result with the file path, and onCreate reads that path, builds the player and starts
 * playback. Delete returns RESULT_OK with a delete_video flag, a successful crop forwards the crop
 * screen's result, and a cancelled crop replays the original file. Clicks, listeners and lifecycle
 * callbacks share the player field, which onDestroy releases and nulls.
 */
package com.ralvevo.haoqiu.activity.topic.video;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.AliyunSdk;
import com.ralvevo.haoqiu.util.VideoUtil;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.util.Objects;

public class VideoViewActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the crop screen, matched in onActivityResult.
     */
    private static final int TAG_CUT_VIDEO = 123;
    private PlayerView playerView;
    private ExoPlayer player;
    private static final int CUT_VIDEO = 1;
    private ZLoadingDialog zLoadingDialog;
    private String mPlayPath;
    private ImageView button_play;
    private TextView iv_cut;


    /**
     * The caller gets the result under requestCode. The path travels in the "path" extra that
     * onCreate reads.
     */
    public static void start(Activity activity , int requestCode, String path){
        Intent intent = new Intent(activity,VideoViewActivity.class);
        intent.putExtra("path", path);
        intent.putExtra("aliyunCut", true);
        activity.startActivityForResult(intent,requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);

        // Keeps the screen awake while the video is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must run before the duration check and initExoPlayer, which use iv_cut and playerView.
        initUI();

        zLoadingDialog = new ZLoadingDialog(this);
        // Throws NullPointerException if the activity starts with no extras; start always supplies
        // them.
        mPlayPath = Objects.requireNonNull(getIntent().getExtras()).getString("path");

        if(VideoUtil.getDuration(mPlayPath) <= 1000){//小于1000ms 隐藏裁剪 防止裁剪出错
            iv_cut.setVisibility(View.GONE);
        }else {
            iv_cut.setVisibility(View.VISIBLE);
        }

        // The player must exist before startPlay gives it a media item.
        initExoPlayer();
        startPlay(mPlayPath);
    }

    private void initUI() {
        playerView = findViewById(R.id.player_view);
        FrameLayout frameLayout = findViewById(R.id.frame_surface);
        TextView button_cancel = findViewById(R.id.button_cancel);
        TextView button_delete = findViewById(R.id.button_delete);
        button_play = findViewById(R.id.button_play);
        iv_cut = findViewById(R.id.iv_cut);

        frameLayout.setOnClickListener(this);
        button_cancel.setOnClickListener(this);
        button_delete.setOnClickListener(this);
        button_play.setOnClickListener(this);
        iv_cut.setOnClickListener(this);
    }

    private void initExoPlayer() {
        // 配置渲染器工厂，启用硬件渲染失败时回退到软件渲染
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this)
                .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                .setEnableDecoderFallback(true); // 启用解码器降级
        
        player = new ExoPlayer.Builder(this)
                .setRenderersFactory(renderersFactory)
                .build();
        playerView.setPlayer(player);
        
        GLog.d("VideoViewActivity", "ExoPlayer 初始化完成，已启用解码器降级");
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                // Keeps the play button icon in step with the player, whatever started or paused
                // it.
                if(isPlaying){
                    button_play.setImageResource(R.mipmap.ic_media_pause);
                } else{
                    button_play.setImageResource(R.mipmap.ic_media_play);
                }
            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Rewinds and resumes at the end, so the video loops until something stops it.
                if (playbackState == Player.STATE_ENDED) {
                    player.seekTo(0);
                    player.play();
                }
            }
            
            @Override
            public void onPlayerError(PlaybackException error) {
                GLog.e("VideoViewActivity", "播放错误: " + error.getMessage());
                GLog.e("VideoViewActivity", "错误代码: " + error.errorCode);
                com.quaroto.golfbaselibrary.utils.ToastUtil.show("视频播放失败");
                // Any playback error closes the screen without setting a result.
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // The frame_surface click falls to default and does nothing.
        switch (view.getId()){
            case R.id.button_cancel:
                if(player != null){
                    player.stop();
                }
                finish();
                break;
            case R.id.button_delete:
                deleteVideo();
                break;
            case R.id.button_play:
                // isPlaying is false while buffering, so a tap at that moment calls play.
                if(player.isPlaying()){
                    player.pause();
                } else{
                    player.play();
                }
                break;
            case R.id.iv_cut:
                if(player != null){
                    // stop leaves the player idle. If the crop is cancelled, onActivityResult
                    // reloads the video through startPlay.
                    player.stop();
                }
                AliyunSdk.startAliyunCropForResult(this, TAG_CUT_VIDEO, mPlayPath);
                break;
            default:
                break;
        }
    }

    private void deleteVideo() {
        if (player != null) {
            // Pauses behind the confirm dialog; onCancel resumes playback.
            player.pause();
        }
        DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
            @Override
            public void onSure() {
                if (player != null) {
                    player.stop();
                }
                Intent intent = new Intent();
                // The caller reads delete_video to learn that the video should be removed.
                intent.putExtra("delete_video", true);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onCancel() {
                if (player != null) {
                    player.play();
                }
            }
        }, R.string.text_delete_video, R.string.text_confirm, R.string.text_cancel);
    }

    /**
     * Handler on the main looper. A CUT_VIDEO message returns mPlayPath as the result, closes the
     * loading dialog and finishes.
     */
    private class MyHandler extends Handler {
        MyHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CUT_VIDEO:

                    Intent cutIntent = new Intent();
                    cutIntent.putExtra("path", mPlayPath);
                    setResult(RESULT_OK, cutIntent);

                    zLoadingDialog.dismiss();

                    finish();

                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    private void startPlay(String videoPath) {
        GLog.d("VideoViewActivity", "开始播放视频: " + videoPath);
        
        try {
            // An empty path or a missing file only logs and shows a toast; the activity stays open
            // with nothing to play.
            if (TextUtils.isEmpty(videoPath)) {
                GLog.e("VideoViewActivity", "视频路径为空");
                com.quaroto.golfbaselibrary.utils.ToastUtil.show("视频路径无效");
                return;
            }
            
            File videoFile = new File(videoPath);
            if (!videoFile.exists()) {
                GLog.e("VideoViewActivity", "视频文件不存在: " + videoPath);
                com.quaroto.golfbaselibrary.utils.ToastUtil.show("视频文件不存在");
                return;
            }
            
            Uri videoUri = Uri.fromFile(videoFile);
            MediaItem mediaItem = MediaItem.fromUri(videoUri);
            player.setMediaItem(mediaItem);
            // Set before prepare so playback starts as soon as the media is ready.
            player.setPlayWhenReady(true);
            player.prepare();
            
            GLog.d("VideoViewActivity", "MediaItem 设置完成: " + videoUri);
        } catch (Exception e) {
            // Unlike onPlayerError, a failure here keeps the activity open.
            GLog.e("VideoViewActivity", "播放视频异常: " + e.getMessage(), e);
            com.quaroto.golfbaselibrary.utils.ToastUtil.show("视频播放失败: " + e.getMessage());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (player != null) {
            // Resumes whenever the activity comes back, even if the user had paused before
            // leaving.
            player.play();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
            // Nulled after release so the null checks elsewhere skip it.
            player = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAG_CUT_VIDEO) {
            if (resultCode == RESULT_OK) {
                // 剪切成功，返回剪切后的视频
                setResult(RESULT_OK, data);
                finish();
            } else {
                // 剪切取消，重新加载视频
                GLog.d("VideoViewActivity", "裁剪取消，重新加载视频");
                // Sets the media item and prepares again, because the player was stopped before
                // cropping.
                startPlay(mPlayPath);
            }
        }
    }

}
