/*
 * Builds FFmpeg command lines from fixed encoder constants and runs video compression through
 * FFmpegKit. compress reads the source size, corrected for rotation, and the duration on a new
 * thread. It then picks the target size and bitrate, either from the CompressConfig or, when those
 * are unset, from the source capped by MAX_RESOLUTION through calculateScaledSize. Next it builds
 * a hardware or software command and runs it asynchronously. onStart runs on the caller's thread
 * and progress percentages are posted to the main thread, while onSuccess and onFail are called
 * straight from the completion callback. The other builders are standalone helpers for trimming
 * and compressing.
 */
package com.ralvevo.haoqiu.util;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKit;

import java.io.IOException;
import java.util.Locale;

/**
 * FFmpeg 配置类，包含所有音视频处理相关的常量配置。
 * 包括视频编码、音频编码、压缩质量等配置
 */
public class FFmpegConfig {

    // ==================== 编码器配置 ====================

    /** 视频编码器 - libx264 软件编码 */
    public static final String VIDEO_CODEC_SOFT = "libx264";
    /** 视频编码器 - h264_mediacodec 硬件编码 */
    public static final String VIDEO_CODEC_HARD = "h264_mediacodec";
    /** 音频编码器 - AAC */
    public static final String AUDIO_CODEC = "aac";

    // ==================== 视频编码参数 ====================

    /** 编码预设：ultrafast */
    public static final String PRESET = "ultrafast";
    /** H.264 Profile：main */
    public static final String PROFILE = "main";
    /** H.264 Level */
    public static final String LEVEL = "4.0";
    /** 像素格式：yuv420p */
    public static final String PIXEL_FORMAT_YUV = "yuv420p";
    /** 像素格式：nv12（硬件编码使用）*/
    public static final String PIXEL_FORMAT_NV12 = "nv12";

    // ==================== 音频编码参数 ====================

    /** 音频采样率 (Hz) */
    public static final int AUDIO_SAMPLE_RATE = 44100;
    /** 音频声道数：2 立体声 / 1 单声道 */
    public static final int AUDIO_CHANNELS = 2;

    // ==================== 压缩默认参数 ====================

    /** 默认视频码率 (kbps) */
    public static final int DEFAULT_VIDEO_BITRATE = 4000;
    /** 默认音频码率 (kbps) */
    public static final int DEFAULT_AUDIO_BITRATE = 128;
    /** 帧率 */
    public static final int FRAME_RATE = 30;
    /** GOP 大小（关键帧间隔）*/
    public static final int GOP_SIZE = 60;
    /** 对齐值（分辨率需要是此值的倍数）*/
    public static final int ALIGNMENT = 16;
    /** 最大分辨率限制 */
    public static final int MAX_RESOLUTION = 1080;

    // ==================== 容器格式参数 ====================

    /** MP4 快速启动 */
    public static final String MOVFLAGS = "+faststart";

    // ==================== 分辨率计算 ====================

    /**
     * 计算缩放后的分辨率
     * 等比缩放，最后一步压缩到16的倍数
     */
    public static int[] calculateScaledSize(int width, int height, int maxSize) {
        // When the longer side is already within maxSize, the size is returned as is and is not
        // aligned to 16.
        int maxDimension = Math.max(width, height);
        if (maxDimension <= maxSize) {
            return new int[]{width, height};
        }

        // Example: 1920x1080 with maxSize 1080 gives scale 0.5625. Width 1080 becomes 67*16 =
        // 1072, and height 607.5 truncates to 607 and becomes 37*16 = 592, so the result is
        // 1072x592.
        double scale = (double) maxSize / maxDimension;

        // 先通过比例缩小，然后把结果尺寸压缩到 16 的倍数
        int newWidth = ((int) (width * scale) / ALIGNMENT) * ALIGNMENT;
        int newHeight = ((int) (height * scale) / ALIGNMENT) * ALIGNMENT;

        // 最小值为16
        newWidth = Math.max(ALIGNMENT, newWidth);
        newHeight = Math.max(ALIGNMENT, newHeight);

        Log.d("FFmpegConfig", String.format(
                "缩放分辨率: %dx%d -> %dx%d (比例: %.3f)",
                width, height, newWidth, newHeight, scale));

        return new int[]{newWidth, newHeight};
    }

    // ==================== 命令生成 ====================

    /**
     * 构建压缩和缩放的 FFmpeg 命令（软件编码）
     */
    public static String buildCompressCommand(String inputPath, String outputPath, int width, int height, int bitrateKbps) {
        // Both sizes positive scales exactly. Only one gives -2 for the other, so FFmpeg keeps the
        // aspect ratio with an even size. Neither adds no filter.
        String resizeFilter = "";
        if (width > 0 && height > 0) {
            resizeFilter = String.format(" -vf scale=%d:%d", width, height);
        } else if (width > 0) {
            resizeFilter = String.format(" -vf scale=%d:-2", width);
        } else if (height > 0) {
            resizeFilter = String.format(" -vf scale=-2:%d", height);
        }

        // maxrate is 4/3 of the bitrate and bufsize twice that, in integer maths: 4000 gives 5333k
        // and 10666k. Audio is always stereo AAC at 44100 Hz and 128k.
        return String.format(
                "-y -i \"%s\" -c:v %s -preset %s -profile:v %s -level %s -threads auto -tune fastdecode %s -r %d -g %d -b:v %dk -maxrate %dk -bufsize %dk -c:a %s -ac %d -ar %d -b:a %dk -movflags %s -pix_fmt %s \"%s\"",
                inputPath,
                VIDEO_CODEC_SOFT,
                PRESET,
                PROFILE,
                LEVEL,
                resizeFilter,
                FRAME_RATE,
                GOP_SIZE,
                bitrateKbps,
                bitrateKbps * 4 / 3,
                bitrateKbps * 4 / 3 * 2,
                AUDIO_CODEC,
                AUDIO_CHANNELS,
                AUDIO_SAMPLE_RATE,
                DEFAULT_AUDIO_BITRATE,
                MOVFLAGS,
                PIXEL_FORMAT_YUV,
                outputPath
        );
    }

    /**
     * 构建压缩、缩放和裁剪的 FFmpeg 命令（软件编码）
     */
    public static String buildTrimAndCompressCommand(String inputPath, String outputPath, double startSeconds, double endSeconds, int width, int height, int bitrateKbps) {
        // Unlike buildCompressCommand, the scale filter is always added with width and height
        // exactly as given.
        String resizeFilter = String.format(" -vf scale=%d:%d", width, height);
        // Locale.US keeps a dot in the seek times, for example 12.5 becomes "12.500". Here maxrate
        // is 2x and bufsize 4x the bitrate, so 2000 gives 4000k and 8000k.
        return String.format(Locale.US,
                "-y -ss %.3f -to %.3f -i \"%s\" -c:v %s -preset %s -profile:v %s -level %s %s -b:v %dk -maxrate %dk -bufsize %dk -c:a %s -b:a %dk -movflags %s -pix_fmt %s \"%s\"",
                startSeconds,
                endSeconds,
                inputPath,
                VIDEO_CODEC_SOFT,
                PRESET,
                PROFILE,
                LEVEL,
                resizeFilter,
                bitrateKbps,
                bitrateKbps * 2,
                bitrateKbps * 4,
                AUDIO_CODEC,
                DEFAULT_AUDIO_BITRATE,
                MOVFLAGS,
                PIXEL_FORMAT_YUV,
                outputPath
        );
    }

    /**
     * 构建硬件编码压缩命令
     */
    public static String buildHardCompressCommand(String inputPath, String outputPath, String resizeFilter, int bitrateKbps, int audioBitrateKbps) {
        // resizeFilter is inserted verbatim and may be empty; nv12 pixel format is always
        // appended, with no preset or profile.
        return String.format(
                "-y -i \"%s\" -c:v %s -b:v %dk -c:a %s -b:a %dk %s %s -movflags %s \"%s\"",
                inputPath,
                VIDEO_CODEC_HARD,
                bitrateKbps,
                AUDIO_CODEC,
                audioBitrateKbps,
                resizeFilter,
                " -pix_fmt " + PIXEL_FORMAT_NV12,
                MOVFLAGS,
                outputPath
        );
    }

    /**
     * 构建软件编码压缩命令
     */
    public static String buildSoftCompressCommand(String inputPath, String outputPath, String resizeFilter, int bitrateKbps, int audioBitrateKbps) {
        // Same layout as the hardware command, but using libx264 with the ultrafast preset and no
        // pixel format option.
        return String.format(
                "-y -i \"%s\" -c:v %s -preset %s -b:v %dk -c:a %s -b:a %dk %s -movflags %s \"%s\"",
                inputPath,
                VIDEO_CODEC_SOFT,
                PRESET,
                bitrateKbps,
                AUDIO_CODEC,
                audioBitrateKbps,
                resizeFilter,
                MOVFLAGS,
                outputPath
        );
    }

    /**
     * 构建裁剪命令（-c copy 直接复制，不重新编码）
     */
    public static String buildFastTrimCommand(String inputPath, String outputPath, long startMs, long endMs) {
        // Milliseconds become float seconds printed by String.valueOf, so 1500 gives "1.5" and 0
        // gives "0.0". With -c copy the streams are copied without re-encoding.
        float startSec = startMs / 1000f;
        float endSec = endMs / 1000f;
        return String.join(" ",
                "-y",
                "-ss", String.valueOf(startSec),
                "-to", String.valueOf(endSec),
                "-i", "\"" + inputPath + "\"",
                "-c", "copy",
                "\"" + outputPath + "\""
        );
    }

    // ==================== 压缩模块 ====================
    /**
     * 视频压缩配置类，用于存储压缩参数和回调
     */
    public static class CompressConfig {
        /** 输入视频路径 */
        public String inputPath;
        /** 输出视频路径 */
        public String outputPath;
        /**
         * A non-positive width or height makes compress choose both sides itself; only when both
         * are positive are they used as given.
         */
        public int targetWidth = -1;
        public int targetHeight = -1;
        /**
         * A non-positive value falls back to DEFAULT_VIDEO_BITRATE.
         */
        public int targetBitrate = -1;
        /**
         * Selects buildHardCompressCommand when true and buildCompressCommand otherwise.
         */
        public boolean useHardCodec = false;
        public CompressListener listener;

        /**
         * 压缩进度和结果回调接口
         */
        public interface CompressListener {
            void onStart();
            void onProgress(int percent);
            void onSuccess(String outputPath);
            void onFail(String error);
        }
    }

    /**
     * 异步压缩视频到指定输出路径
     */
    public static void compress(CompressConfig config) {
        // onStart runs synchronously on the calling thread, before the worker thread starts.
        if (config.listener != null) {
            config.listener.onStart();
        }

        new Thread(() -> {
            Log.d("FFmpegConfig", "========== 开始压缩 ==========");
            Log.d("FFmpegConfig", "输入: " + config.inputPath);
            Log.d("FFmpegConfig", "输出: " + config.outputPath);

            // A read failure leaves the size at 0 and the duration at 0; a zero duration disables
            // progress reports in the statistics callback.
            int[] videoSize = getVideoSize(config.inputPath);
            int originalWidth = videoSize[0];
            int originalHeight = videoSize[1];
            long originalDurationMs = getDurationMs(config.inputPath);
            double duration = originalDurationMs / 1000.0;

            Log.d("FFmpegConfig", "原始分辨率: " + originalWidth + "x" + originalHeight);
            Log.d("FFmpegConfig", "时长: " + duration + "s");

            int targetWidth = config.targetWidth;
            int targetHeight = config.targetHeight;
            // Example: a 3840x2160 source with no target is larger than 1080 and becomes 1072x592;
            // a 1280x720 source keeps its size.
            if (targetWidth <= 0 || targetHeight <= 0) {
                int maxDim = Math.max(originalWidth, originalHeight);
                if (maxDim > MAX_RESOLUTION) {
                    int[] scaled = calculateScaledSize(originalWidth, originalHeight, MAX_RESOLUTION);
                    targetWidth = scaled[0];
                    targetHeight = scaled[1];
                } else {
                    targetWidth = originalWidth;
                    targetHeight = originalHeight;
                }
            }

            Log.d("FFmpegConfig", "目标分辨率: " + targetWidth + "x" + targetHeight);

            int bitrate = config.targetBitrate > 0 ? config.targetBitrate : DEFAULT_VIDEO_BITRATE;
            Log.d("FFmpegConfig", "目标码率: " + bitrate + " kbps");

            String cmd;
            if (config.useHardCodec) {
                String resizeFilter = "";
                // The filter is only added when the size changes. Ratios are printed with three
                // decimals and FFmpeg rounds down to multiples of 16 at run time: 1920x1080 to
                // 1072x592 gives factors 0.558 and 0.548, so the output is 1056x576.
                if (targetWidth != originalWidth || targetHeight != originalHeight) {
                    double scaleWidth = (double) targetWidth / originalWidth;
                    double scaleHeight = (double) targetHeight / originalHeight;
                    String s = String.format(Locale.US, "scale='trunc(iw*%.3f/16)*16':'trunc(ih*%.3f/16)*16'", scaleWidth, scaleHeight);
                    resizeFilter = String.format(" -vf \"%s\"", s);

                }
                cmd = buildHardCompressCommand(config.inputPath, config.outputPath, resizeFilter, bitrate, DEFAULT_AUDIO_BITRATE);
            } else {
                cmd = buildCompressCommand(config.inputPath, config.outputPath, targetWidth, targetHeight, bitrate);
            }

            Log.d("FFmpegConfig", "FFmpeg 命令: " + cmd);

            // executeAsync returns at once, and this worker thread then ends. The three lambdas
            // handle completion, log lines and statistics in that order.
            FFmpegKit.executeAsync(cmd,
                    session -> {
                        Log.d("FFmpegConfig", "========== 压缩完成 ==========");
                        Log.d("FFmpegConfig", "返回码: " + session.getReturnCode());
                        // Success and failure are reported directly from this callback, not posted
                        // to the main thread as progress is.
                        if (session.getReturnCode().isValueSuccess()) {
                            if (config.listener != null) {
                                config.listener.onSuccess(config.outputPath);
                            }
                        } else {
                            String error = "压缩失败，返回码: " + session.getReturnCode();
                            Log.e("FFmpegConfig", error);
                            if (config.listener != null) {
                                config.listener.onFail(error);
                            }
                        }
                    },
                    log -> {
                        Log.d("FFmpegConfig", "FFmpeg: " + log.getMessage());
                    },
                    statistics -> {
                        if (config.listener != null && duration > 0) {
                            // Statistics time is in milliseconds and is cut to whole seconds
                            // first: 45.7 s of a 120 s video gives 45 and then 37 percent, clamped
                            // to 0–100.
                            int currentTime = (int) (statistics.getTime() / 1000.0);
                            int percent = (int) (currentTime * 100 / duration);
                            percent = Math.max(0, Math.min(100, percent));

                            final int finalPercent = percent;
                            notifyOnMainThread(() -> {
                                config.listener.onProgress(finalPercent);
                            });
                        }
                    }
            );
        }).start();
    }

    /**
     * A new main-looper Handler is created for every post.
     */
    private static void notifyOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    // ==================== 通用工具方法 ====================

    /**
     * 获取视频时长（毫秒）
     */
    private static long getDurationMs(String path) {
        // Returns 0 when the duration is missing or any exception occurs; the retriever is
        // released in every case and an IOException from release is ignored.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String dur = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(dur) ? 0L : Long.parseLong(dur);
        } catch (Exception e) {
            return 0L;
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * 获取视频尺寸
     * @return [宽度, 高度]
     */
    private static int[] getVideoSize(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int width = 0;
        int height = 0;
        try {
            retriever.setDataSource(path);
            String w = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String h = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            String rot = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            width = TextUtils.isEmpty(w) ? 0 : Integer.parseInt(w);
            height = TextUtils.isEmpty(h) ? 0 : Integer.parseInt(h);
            int rotation = TextUtils.isEmpty(rot) ? 0 : Integer.parseInt(rot);
            // Rotation 90 or 270 swaps the sides so the size is as displayed: stored 1920x1080
            // with rotation 90 becomes 1080x1920.
            if (rotation == 90 || rotation == 270) {
                int temp = width;
                width = height;
                height = temp;
            }
            return new int[]{width, height};
        } catch (Exception e) {
            // 返回出错前已解析出的尺寸
            return new int[]{width, height};
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }
}
