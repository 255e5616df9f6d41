/*
 * Launches the video recorder, and a trim screen, for a result, then reads output paths and
 * durations back from the returned intents. It also measures a video's length in milliseconds.
 * getDurationFromPath tries three sources in turn (MediaMetadataRetriever, then MediaPlayer, then
 * FFprobe) and moves to the next only while the result is still 0.
 */
package com.ralvevo.haoqiu.util;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;

import com.aliyun.svideo.snap.record.AliyunVideoRecorder;
import com.aliyun.svideosdk.common.struct.common.AliyunSnapVideoParam;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.common.VideoQuality;
import com.aliyun.svideosdk.common.struct.encoder.VideoCodecs;
import com.aliyun.svideosdk.common.struct.recorder.CameraType;
import com.aliyun.svideosdk.common.struct.recorder.FlashType;
import com.arthenica.ffmpegkit.FFprobeKit;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AliyunSdk {
    private static final Logger log = LoggerFactory.getLogger(AliyunSdk.class);
    /**
     * 启动sdk录制
     * @param activity
     * @param maxDuration 最大时长（秒）
     */
    public static void startAliyunSDKRecoder(Activity activity,int requestCode,int minDuration,int maxDuration) {
        // maxDuration arrives in seconds and is converted to milliseconds, so 15 becomes 15000.
        // The other recorder settings are the same for every recording.
        AliyunVideoRecorder.startRecordForResult(activity, requestCode, new AliyunSnapVideoParam.Builder()
                        .setResulutionMode(2)
                        .setRatioMode(2)
                        .setRecordMode(2)//视频录制模式
                        .setBeautyLevel(80)//美颜等级
                        .setBeautyStatus(true)//美颜开关
                        .setCameraType(CameraType.BACK)//前后置摄像头
                        .setFlashType(FlashType.OFF)//闪光灯模式
                        .setNeedClip(true)//设置是否需要支持编辑
                        .setMaxDuration(maxDuration * 1000)//设置视频最大时长。单位：毫秒
                        .setMinDuration(0)//设置视频最小时长。单位：毫秒
                        .setVideoQuality(VideoQuality.HD)//设置视频质量
                        .setGop(100)//视频关键帧间隔。单位：帧
                        .setVideoCodec(VideoCodecs.H264_HARDWARE)//视频编码方式
                        .setFrameRate(25)//视频帧率
                        .setCropMode(VideoDisplayMode.FILL)
                        .setSortMode(0)//音乐排序方式
                        .build());
    }

    public static void startAliyunCropForResult(Activity activity, int requestCode, String videoPath) {
        // The timestamp in the file name gives each call its own output file in the app's external
        // cache directory.
        String outputPath = activity.getExternalCacheDir() + "/trimmed_" + System.currentTimeMillis() + ".mp4";
        // The trim screen receives the source and destination paths as extras named inputPath and
        // outputPath.
        Intent intent = new Intent(activity, VideoTrimActivity.class);
        intent.putExtra("inputPath", videoPath); // 传入原视频
        intent.putExtra("outputPath", outputPath); // 裁剪后视频
        activity.startActivityForResult(intent, requestCode);
    }
    public static String getPathFromActivityResultData(Intent data) {
        // A null intent returns null, while an unknown or missing result_type returns an empty
        // string, so callers must handle both.
        if (data == null) {
            GLog.e("AliyunSdk","getPathFromActivityResultData.Intent = null");
            return null;
        }
        int resultType = data.getIntExtra("result_type", 0);
        // 4001 裁剪结果，4002 编辑结果
        if (resultType == 4001){
            return data.getStringExtra("crop_path");
        }else if(resultType == 4002){
            return data.getStringExtra("output_path");
        }else {
            return  "";
        }
    }

    //裁剪后路径
    public static String getPathFromCrop(Intent data) {
        if (data==null){
            ToastUtil.show("剪辑地址为null");
            return "";
        }
        // trim_result is returned when non-empty. Otherwise crop_path is returned, which may
        // itself be null if that extra is absent.
        String path = data.getStringExtra("trim_result");
        if(!StringUtils.isEmpty(path)){
            return path;
        }else{
           return data.getStringExtra("crop_path");
        }
    }
    //拍摄时长
    public static long getTimeFromCrop(Intent data) {
        if (data==null){
            return 0;
        }
        // A missing duration extra and a null intent both give 0.
        long videoDuration = data.getLongExtra("duration",0);
        if (videoDuration>0){
            return videoDuration;
        }else{
            return data.getLongExtra("duration",0);
        }

    }

    /**
     * 获取视频时长（毫秒）
     *
     * @param videoPath 视频文件路径
     * @return 时长（毫秒），如果获取失败返回 0
     */
    public static int getDurationFromPath(String videoPath) {
        // A null or empty path returns 0 without touching any media API.
        if (videoPath == null || videoPath.isEmpty()) {
            return 0;
        }

        // 先使用 MediaMetadataRetriever 获取时长
        String duration = null;
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        try {
            // 设置请求 User-Agent
            HashMap<String, String> videoHeader = new HashMap<String, String>();
            videoHeader.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
            
            metadataRetriever.setDataSource(videoPath, videoHeader);
            duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        } catch (Exception ex) {
            // 记录失败，后面改用其他方法
            GLog.e("AliyunSdk", "MediaMetadataRetriever 获取时长失败，尝试使用 FFmpeg: " +ex.getMessage());
        } finally {

            try {
                // The retriever is released whether or not extraction succeeded; a failure to
                // release is only logged.
                metadataRetriever.release();
            } catch (IOException ex) {
                log.error(ex.getMessage(), ex);
            }
        }

        // 尝试解析 MediaMetadataRetriever 的结果
        int iDuration = 0;
        try {
            // requireNonNull turns a missing metadata value into an exception, which is caught
            // along with parse errors, so iDuration stays 0 and the fallbacks run. A real duration
            // of 0 also triggers them.
            iDuration = Integer.parseInt(Objects.requireNonNull(duration));
        } catch (Exception e) {
            // 解析失败，继续使用备用方法
        }

        // 如果 MediaMetadataRetriever 获取失败，使用 MediaPlayer
        if (iDuration == 0) {
            // MediaPlayer is tried only when the retriever gave nothing usable.
            iDuration = getTime(videoPath);
        }

        // 如果仍然失败，使用 FFmpeg 获取
        if (iDuration == 0) {
            // FFprobe is the last source tried; its 0 on failure becomes this method's result.
            iDuration = getDurationByFFmpeg(videoPath);
        }

        return iDuration;
    }

    /**
     * 使用 FFmpeg 获取视频时长（作为备用方案）
     *
     * @param videoPath 视频文件路径
     * @return 时长（毫秒），如果获取失败返回 0
     */
    private static int getDurationByFFmpeg(String videoPath) {
        GLog.d("AliyunSdk", "开始使用 FFprobe 获取视频时长: " + videoPath);
        
        try {
            // 使用 FFmpeg 的 ffprobe 获取视频信息
            // 命令格式: -v error -show_entries format=duration -of default=noprint_wrappers=1:nokey=1 input_file
            String cmd = String.format("-v error -show_entries format=duration -of default=noprint_wrappers=1:nokey=1 \"%s\"", videoPath);
            
            com.arthenica.ffmpegkit.FFprobeSession session = FFprobeKit.execute(cmd);
            String output = session.getOutput();
            
            GLog.d("AliyunSdk", "FFprobe 输出: " + output);
            
            if (output != null && !output.isEmpty()) {
                // 解析输出的时长（单位：秒）
                double durationInSeconds = Double.parseDouble(output.trim());
                int duration = (int) (durationInSeconds * 1000); // 转换为毫秒
                
                GLog.d("AliyunSdk", "FFprobe 获取成功，时长: " + duration + "ms (" + durationInSeconds + "s)");
                return duration;
            }
        } catch (Exception e) {
            GLog.e("AliyunSdk", "FFprobe 获取时长失败: " + e.getMessage());
            log.error(e.getMessage(), e);
        }

        return 0;
    }

    /**
     * @param videoPath 视屏文件路径
     * @return 视屏总时长
     */
    private static int getTime(String videoPath) {
        GLog.d("AliyunSdk","getTime");
        MediaPlayer mediaPlayer = new MediaPlayer();
        int duration = 0;
        try {
            mediaPlayer.setDataSource(videoPath);
            // prepare blocks until the source is ready, and getDuration then reports milliseconds.
            // The player is released in every case.
            mediaPlayer.prepare();
            duration = mediaPlayer.getDuration();
        } catch (IOException ex) {
            log.error(ex.getMessage(), ex);
        } finally {
            mediaPlayer.release();
        }
        return duration;
    }
}
