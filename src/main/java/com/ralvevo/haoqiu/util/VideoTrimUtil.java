/*
 * Trims and compresses video files on Android with FFmpegKit and deletes files from a
 * "video_compress" cache folder. The trim entry points get the frame size (from metadata with a
 * rotation swap, then ffprobe as a fallback) or take it from the caller. When the longest side is
 * over 1920 they re-encode at about 1280 on the long side; otherwise they run the fast command
 * from FFmpegConfig. Compression always re-encodes with a 1280 bound on the wider display side.
 * Work runs on a new thread or through FFmpegKit's async execution, and most listener callbacks
 * are posted to the main looper. Both cleanup methods pick the cache folder the same way, so they
 * act on the same files.
 */
package com.ralvevo.haoqiu.util;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.FFprobeKit;
import com.arthenica.ffmpegkit.FFprobeSession;
import com.arthenica.ffmpegkit.StatisticsCallback;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 视频裁剪工具类
 */
public class VideoTrimUtil {

    /**
     * Used only for stack traces in catch blocks; the Log.d calls write to logcat under the tag
     * "VideoTrimUtil".
     */
    private static final Logger log = LoggerFactory.getLogger(VideoTrimUtil.class);
    
    /**
     * 清理视频压缩缓存
     * 清理所有历史压缩文件
     * 
     * @param context Android Context
     */
    public static void clearCompressCache(Context context) {
        // Every exception, including a null context, is caught and logged here, so the caller
        // never learns that cleanup failed.
        try {
            Log.d("VideoTrimUtil", "========== 开始清理视频压缩缓存 ==========");
            
            // 优先使用外部缓存目录
            File baseDir = context.getExternalCacheDir();
            // getExternalCacheDir returns null when shared storage is not available, so the
            // internal cache is used instead; clearOldCompressFiles makes the same choice.
            if (baseDir == null) {
                baseDir = context.getCacheDir();
            }
            
            Log.d("VideoTrimUtil", "缓存目录: " + baseDir.getAbsolutePath());
            
            // Only the direct entries of this folder are handled; delete() on a subfolder that is
            // not empty fails and is counted as a failure.
            File compressDir = new File(baseDir, "video_compress");
            Log.d("VideoTrimUtil", "视频压缩目录: " + compressDir.getAbsolutePath());
            Log.d("VideoTrimUtil", "目录存在: " + compressDir.exists());
            
            if (compressDir.exists() && compressDir.isDirectory()) {
                // listFiles returns null on an I/O error, and that case is treated like an empty
                // folder.
                File[] files = compressDir.listFiles();
                Log.d("VideoTrimUtil", "目录中的文件数量: " + (files != null ? files.length : 0));
                
                if (files != null && files.length > 0) {
                    int deleteSuccess = 0;
                    int deleteFail = 0;
                    
                    for (File file : files) {
                        long fileSize = file.length();
                        // Megabytes come from integer division, so a 900 KB file is logged as
                        // "0MB"; only a file of exactly zero bytes is logged as "0字节".
                        String sizeStr = fileSize == 0 ? "0字节" : (fileSize / 1024 / 1024 + "MB");
                        
                        Log.d("VideoTrimUtil", "检查文件: " + file.getName() + ", 大小: " + sizeStr);
                        
                        boolean deleted = false;
                        
                        // A zero-byte file gets up to 10 more attempts with 20 ms between them,
                        // about 200 ms at most. An interrupt stops the retries early.
                        if (fileSize == 0) {
                            Log.w("VideoTrimUtil", "检测到0字节文件: " + file.getName());
                            deleted = file.delete();
                            if (!deleted) {
                                for (int i = 0; i < 10 && !deleted; i++) {
                                    try {
                                        Thread.sleep(20);
                                    } catch (InterruptedException e) {
                                        break;
                                    }
                                    deleted = file.delete();
                                }
                            }
                        } else {
                            // A file with content gets up to eight attempts: a plain delete, a
                            // delete after setWritable, five more spaced 50 ms apart, then one
                            // after a GC request. The sleeps block whichever thread calls this
                            // method.
                            deleted = file.delete();
                            
                            if (!deleted) {
                                Log.w("VideoTrimUtil", "正常删除失败，尝试强制删除: " + file.getName());
                                file.setWritable(true);
                                deleted = file.delete();
                                if (!deleted) {
                                    for (int i = 0; i < 5 && !deleted; i++) {
                                        try {
                                            Thread.sleep(50);
                                        } catch (InterruptedException e) {
                                            break;
                                        }
                                        file.setWritable(true);
                                        deleted = file.delete();
                                    }
                                }
                                if (!deleted) {
                                    // Asks for a garbage collection, in case an unreachable stream
                                    // still holds the file, then waits 100 ms before the last
                                    // attempt.
                                    System.gc();
                                    try {
                                        Thread.sleep(100);
                                    } catch (InterruptedException e) {
                                        // ignore
                                    }
                                    deleted = file.delete();
                                }
                            }
                        }
                        
                        if (deleted) {
                            deleteSuccess++;
                            Log.d("VideoTrimUtil", "✓ 已删除: " + file.getName());
                        } else {
                            deleteFail++;
                            Log.e("VideoTrimUtil", "✗ 删除失败: " + file.getAbsolutePath());
                        }
                    }
                    
                    // deleteSuccess plus deleteFail always equals files.length, because each entry
                    // is counted exactly once.
                    Log.d("VideoTrimUtil", "清理视频压缩缓存: 成功 " + deleteSuccess + ", 失败 " + deleteFail + "/" + files.length + " 个文件");
                } else {
                    Log.d("VideoTrimUtil", "视频压缩目录为空");
                }
            } else {
                Log.d("VideoTrimUtil", "视频压缩目录不存在");
            }
            
            Log.d("VideoTrimUtil", "========================================");
        } catch (Exception e) {
            Log.e("VideoTrimUtil", "清理视频压缩缓存失败: " + e.getMessage());
            log.error(e.getMessage(), e);
        }
    }
    
    /**
     * 清理旧的压缩文件
     * 删除除当前压缩文件外的所有历史文件
     * 
     * @param context Android Context
     * @param currentPath 当前正在使用的压缩文件路径（不删除）
     */
    public static void clearOldCompressFiles(Context context, String currentPath) {
        try {
            Log.d("VideoTrimUtil", "========== 开始清理旧压缩文件 ==========");
            Log.d("VideoTrimUtil", "保留文件路径: " + currentPath);
            
            // 优先使用外部缓存目录
            File baseDir = context.getExternalCacheDir();
            if (baseDir == null) {
                baseDir = context.getCacheDir();
            }
            
            File compressDir = new File(baseDir, "video_compress");
            
            Log.d("VideoTrimUtil", "清理目录: " + compressDir.getAbsolutePath());
            
            // 获取当前保留文件的规范路径
            File currentFile = new File(currentPath);
            String currentCanonicalPath;
            try {
                // Canonical paths resolve "..", "." and symbolic links, so the kept file still
                // matches when it is given by another spelling. If that fails, the absolute path
                // is used instead.
                currentCanonicalPath = currentFile.getCanonicalPath();
                Log.d("VideoTrimUtil", "保留文件规范路径: " + currentCanonicalPath);
            } catch (IOException e) {
                Log.e("VideoTrimUtil", "获取规范路径失败: " + e.getMessage());
                currentCanonicalPath = currentFile.getAbsolutePath();
            }
            
            if (compressDir.exists() && compressDir.isDirectory()) {
                File[] files = compressDir.listFiles();
                
                if (files != null && files.length > 0) {
                    Log.d("VideoTrimUtil", "目录中的文件数量: " + files.length);
                    
                    int deletedCount = 0;
                    
                    for (File file : files) {
                        String fileCanonicalPath;
                        try {
                            fileCanonicalPath = file.getCanonicalPath();
                        } catch (IOException e) {
                            fileCanonicalPath = file.getAbsolutePath();
                        }
                        
                        Log.d("VideoTrimUtil", "检查文件: " + fileCanonicalPath + ", 大小: " + file.length());
                        
                        // 通过规范路径比对
                        if (fileCanonicalPath.equals(currentCanonicalPath)) {
                            Log.d("VideoTrimUtil", "✓ 跳过当前文件: " + file.getName());
                        } else {
                            Log.d("VideoTrimUtil", "✗ 准备删除文件: " + file.getName());
                            // Only one delete attempt is made per file here, with none of the
                            // retries used by clearCompressCache.
                            if (file.delete()) {
                                deletedCount++;
                                Log.d("VideoTrimUtil", "✓ 已删除: " + file.getName());
                            } else {
                                Log.w("VideoTrimUtil", "✗ 删除旧文件失败: " + file.getAbsolutePath());
                            }
                        }
                    }
                    
                    if (deletedCount > 0) {
                        Log.d("VideoTrimUtil", "清理旧压缩文件: 删除了 " + deletedCount + " 个文件");
                    }
                }
            }
            
            Log.d("VideoTrimUtil", "========================================");
        } catch (Exception e) {
            Log.e("VideoTrimUtil", "清理旧压缩文件失败: " + e.getMessage());
            log.error(e.getMessage(), e);
        }
    }
    
    /**
     * 视频裁剪监听器
     */
    public interface OnTrimListener {
        /**
         * 裁剪进度
         * @param progress 进度 0-100
         */
        void onProgress(int progress);
        
        /**
         * 裁剪成功
         * @param path 输出文件路径
         */
        void onSuccess(String path);
        
        /**
         * 裁剪失败
         * @param error 错误信息
         */
        void onFail(String error);
    }


/**
 * Reads the frame size on the calling thread (metadata, and possibly a blocking ffprobe run), then
 * branches. For example, 3840x2160 has a long side of 3840 and is re-encoded. 1920x1080 and
 * 1080x1920 are not over 1920, so they take the fast path. If both size lookups fail, maxSide is 0
 * and the fast path is used.
 */
public static void trim(
        Context context,
        String input,
        String output,
        long startMs,
        long endMs,
        OnTrimListener listener
) {
    Log.d("VideoTrimUtil", "========== 开始裁剪 ==========");
    
    // 获取视频分辨率
    int[] videoSize = getVideoSize(input);
    int width = videoSize[0];
    int height = videoSize[1];
    int maxSide = Math.max(width, height);
    
    Log.d("VideoTrimUtil", "原始分辨率: " + width + "x" + height + ", 最大边: " + maxSide);
    
    if (maxSide > 1920) {
        // 大于 1080p，使用 FFmpeg 处理
        Log.d("VideoTrimUtil", "检测到超过1080p，使用 FFmpeg 裁剪");
        // This overload passes a duration of 0, so trimWithFFmpeg reads the duration from the file
        // itself.
        trimWithFFmpeg(input, output, startMs, endMs, width, height, listener);
    } else {
        // 普通视频，使用快速裁剪（copy）
        Log.d("VideoTrimUtil", "普通视频，使用快速裁剪（copy）");
        trimFast(input, output, startMs, endMs, listener);
    }
}

/**
 * 直接使用已缓存的分辨率和时长裁剪视频
 * 跳过分辨率检测和时长获取
 * 
 * @param context Android Context
 * @param input 输入视频路径
 * @param output 输出视频路径
 * @param startMs 开始时间（毫秒）
 * @param endMs 结束时间（毫秒）
 * @param width 视频宽度
 * @param height 视频高度
 * @param durationMs 视频总时长（毫秒）
 * @param listener 裁剪进度回调
 */
public static void trimWithCachedSizeAndDuration(
        Context context,
        String input,
        String output,
        long startMs,
        long endMs,
        int width,
        int height,
        long durationMs,
        OnTrimListener listener
) {
    Log.d("VideoTrimUtil", "========== trimWithCachedSizeAndDuration 开始 ==========");
    Log.d("VideoTrimUtil", "inputPath=" + input);
    Log.d("VideoTrimUtil", "outputPath=" + output);
    Log.d("VideoTrimUtil", "startMs=" + startMs + ", endMs=" + endMs);
    Log.d("VideoTrimUtil", "width=" + width + ", height=" + height);
    Log.d("VideoTrimUtil", "durationMs=" + durationMs);
    
    // Only this entry point rejects a zero dimension. Its onFail runs at once on the caller's
    // thread, while every other outcome is posted to the main looper.
    if(width == 0 || height == 0){
        Log.e("VideoTrimUtil", "错误：缓存的分辨率为 0");
        if(listener != null) listener.onFail("视频分辨率无效");
        return;
    }
    
    int maxSide = Math.max(width, height);
    Log.d("VideoTrimUtil", "缓存分辨率: " + width + "x" + height + ", 最大边: " + maxSide);
    
    // A durationMs of 0 becomes 0.0 seconds, which trimWithFFmpeg treats as unknown, so it reads
    // the duration from the file again.
    double durationSec = durationMs / 1000.0;
    Log.d("VideoTrimUtil", "durationSec=" + durationSec);
    
    if (maxSide > 1920) {
        Log.d("VideoTrimUtil", "检测到超过1080p，调用 trimWithFFmpeg");
        trimWithFFmpeg(input, output, startMs, endMs, width, height, durationSec, listener);
    } else {
        Log.d("VideoTrimUtil", "分辨率符合要求，调用 trimFast");
        trimFast(input, output, startMs, endMs, listener);
    }
}

/**
 * 直接使用已缓存的分辨率裁剪视频
 * 
 * @param context Android Context
 * @param input 输入视频路径
 * @param output 输出视频路径
 * @param startMs 开始时间（毫秒）
 * @param endMs 结束时间（毫秒）
 * @param width 视频宽度
 * @param height 视频高度
 * @param listener 裁剪进度回调
 */
public static void trimWithCachedSize(
        Context context,
        String input,
        String output,
        long startMs,
        long endMs,
        int width,
        int height,
        OnTrimListener listener
) {
    Log.d("VideoTrimUtil", "========== trimWithCachedSize 开始 ==========");
    Log.d("VideoTrimUtil", "inputPath=" + input);
    Log.d("VideoTrimUtil", "outputPath=" + output);
    Log.d("VideoTrimUtil", "startMs=" + startMs + ", endMs=" + endMs);
    Log.d("VideoTrimUtil", "width=" + width + ", height=" + height);
    
    // No size lookup and no zero check are done here, so a cached size of 0x0 goes to trimFast.
    int maxSide = Math.max(width, height);
    Log.d("VideoTrimUtil", "缓存分辨率: " + width + "x" + height + ", 最大边: " + maxSide);
    
    if (maxSide > 1920) {
        Log.d("VideoTrimUtil", "检测到超过1080p，调用 trimWithFFmpeg");
        trimWithFFmpeg(input, output, startMs, endMs, width, height, listener);
    } else {
        Log.d("VideoTrimUtil", "分辨率符合要求，使用快速裁剪（copy）");
        trimFast(input, output, startMs, endMs, listener);
    }
}

private static void trimFast(
        String input,
        String output,
        long startMs,
        long endMs,
        OnTrimListener listener
) {
    // The command is built on the caller's thread; only running it moves to the new thread.
    String cmd = FFmpegConfig.buildFastTrimCommand(input, output, startMs, endMs);
    
    Log.d("VideoTrimUtil", "========== trimFast ==========");
    Log.d("VideoTrimUtil", "FFmpeg 命令: " + cmd);

    // Starts one thread per call, and FFmpegKit.execute blocks that thread until ffmpeg exits.
    new Thread(() -> {
        try {
            int returnCode = FFmpegKit.execute(cmd).getReturnCode().getValue();
            Log.d("VideoTrimUtil", "FFmpeg 返回码: " + returnCode);
            // A return code of 0 is success. No statistics callback is set, so progress is
            // reported only once, as 100, just before onSuccess in the same posted task.
            if (returnCode == 0) {
                Log.d("VideoTrimUtil", "快速裁剪成功");
                if (listener != null) {
                    new Handler(Looper.getMainLooper())
                            .post(() -> {
                                listener.onProgress(100);
                                listener.onSuccess(output);
                            });
                }
            } else {
                Log.e("VideoTrimUtil", "快速裁剪失败，FFmpeg 返回码: " + returnCode);
                if (listener != null) {
                    new Handler(Looper.getMainLooper())
                            .post(() -> listener.onFail("FFmpeg code: " + returnCode));
                }
            }
        }catch (Exception e){
            Log.e("VideoTrimUtil", "快速裁剪异常: " + e.getMessage(), e);
            if(listener != null){
                new Handler(Looper.getMainLooper())
                        .post(() -> listener.onFail("FFmpeg 异常: " + e.getMessage()));
            }
        }
    }).start();
}

private static void trimWithFFmpeg(
        String input,
        String output,
        long startMs,
        long endMs,
        int width,
        int height,
        OnTrimListener listener
) {
    // A totalDuration of 0 means the duration is unknown and must be read from the file.
    trimWithFFmpeg(input, output, startMs, endMs, width, height, 0, listener);
}

private static void trimWithFFmpeg(
        String input,
        String output,
        long startMs,
        long endMs,
        int width,
        int height,
        double totalDuration,
        OnTrimListener listener
) {
    Log.d("VideoTrimUtil", "========== trimWithFFmpeg 开始 ==========");
    Log.d("VideoTrimUtil", "原始分辨率: " + width + "x" + height);
    
    // 长边缩放到 1280
    double scale = 1280d / Math.max(width, height);
    int targetWidth = (int) (width * scale);
    int targetHeight = (int) (height * scale);
    
    // ✅ 宽高向下对齐到 16 的倍数
    targetWidth = (targetWidth / 16) * 16;
    // Flooring each side to a multiple of 16 on its own can shift the aspect ratio slightly, as in
    // 540 becoming 528.
    targetHeight = (targetHeight / 16) * 16;
    
    // ✅ 确保不小于最小值
    targetWidth = Math.max(16, targetWidth);
    // Keeps very thin frames valid. For example, 3840x20 scales to 1280x6, which rounds down to 0
    // and is then raised to 16.
    targetHeight = Math.max(16, targetHeight);
    
    Log.d("VideoTrimUtil", "目标分辨率: " + targetWidth + "x" + targetHeight);
    
    // ✅ 如果未传入 totalDuration，才查询
    if (totalDuration == 0) {
        // If getDurationMs fails, it also returns 0, so duration stays 0 and no progress callbacks
        // are sent.
        totalDuration = getDurationMs(input) / 1000.0;
    }
    Log.d("VideoTrimUtil", "视频时长: " + totalDuration + "秒");
    
    // Copied into a final local because the statistics lambda cannot capture totalDuration, which
    // is reassigned above.
    final double duration = totalDuration;

    // Locale.US keeps the decimal point in %.3f; for example, startMs 1500 becomes "1.500".
    // Because -ss and -to come before -i, they are input options, so -to is a position in the
    // source, not a length.
    String cmd = String.format(Locale.US,
            // -y 覆盖输出  -ss 开始剪切时间  -to 结束时间  -i 输入文件
            "-y -ss %.3f -to %.3f -i \"%s\" " +
            // -c:v libx264 使用H.264编码器  -preset medium 编码速度参数  -profile:v main H.264 配置文件  -level 4.0 H.264 级别
            "-c:v libx264 -preset medium -profile:v main -level 4.0 " +
            // -threads auto 自动多线程  -tune film 针对电影内容优化  -vf scale 输出分辨率  -r 30 帧率
            "-threads auto -tune film -vf scale=%d:%d -r 30 " +
            // -g 60 关键帧间隔  -crf 23 视频质量  -maxrate 最大码率  -bufsize 缓冲区大小
            "-g 60 -crf 23 -maxrate 5M -bufsize 8M " +
            // 音频编码器  声道数 2  音频采样率 44100  音频码率 128k
            "-c:a aac -ac 2 -ar 44100 -b:a 128k " +
            // 开启 faststart  metadata 移到文件开头 支持边下边播
            "-movflags +faststart " +
            // 像素格式   兼容 播放器 / 网页端
            "-pix_fmt yuv420p " +
            // 输出文件路径
            "\"%s\"",
            startMs / 1000.0, endMs / 1000.0, input, targetWidth, targetHeight, output
    );

    Log.d("VideoTrimUtil", "FFmpeg 命令: " + cmd);
    
    // ✅ 使用 executeAsync 实时监控
    FFmpegKit.executeAsync(cmd, 
        session -> {
            Log.d("VideoTrimUtil", "========== 裁剪完成 ==========");
            Log.d("VideoTrimUtil", "返回码: " + session.getReturnCode());
            new Handler(Looper.getMainLooper()).post(() -> {
                // Success here depends only on the return code; unlike compressSimple, the output
                // file is not checked, and no final onProgress(100) is sent.
                if (session.getReturnCode().isValueSuccess()) {
                    if (listener != null) listener.onSuccess(output);
                } else {
                    if (listener != null) {
                        listener.onFail("FFmpeg code: " + session.getReturnCode());
                    }
                }
            });
        },
        log -> {
            // 日志回调
            Log.d("VideoTrimUtil", "FFmpeg: " + log.getMessage());
        },
        statistics -> {
            // ✅ 进度回调
            if (listener != null && duration > 0) {
                // getTime() is in milliseconds and is cut to whole seconds, then divided by the
                // source's total duration. For example, 12500 ms gives 12, and 12*100/48.0 gives
                // 25; the result is held within 0 to 100.
                int current = (int)(statistics.getTime() / 1000.0);
                int progress = Math.max(0, Math.min(100, (int) (current * 100 / duration)));
                Log.d("VideoTrimUtil", "裁剪进度: " + progress + "% (" + current + "/" + duration + "s)");
                new Handler(Looper.getMainLooper())
                    .post(() -> listener.onProgress(progress));
            }
        }
    );
}

/**
 * 获取视频时长（毫秒）
 */
public static long getDurationMs(String path) {
    // Returns 0 whenever the path cannot be opened, the key is missing or the value does not
    // parse, because the catch swallows every error; callers treat 0 as unknown.
    long duration = 0;

    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
        retriever.setDataSource(path);
        String duration_ = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        if (!TextUtils.isEmpty(duration_)) {
            duration = Long.parseLong(duration_);
        }
    }catch (Exception e){

    }finally {
        try {
            // Runs in finally, so the retriever is released on every path, including after a
            // failure.
            retriever.release();
        }catch (IOException e){
            log.error(e.getMessage(), e);
        }
    }
    return duration;
}

/**
 * 获取视频旋转角度
 * 不同品牌手机/相机记录旋转方式不同，容易导致分辨率“感觉上”和数据里的不一样，重新编码前最好获取实际播放时的宽高：
 */
public static int getVideoRotation(String path) {
    // Returns 0 on any failure, which callers cannot tell apart from an unrotated video.
    int rotation = 0;

    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
    try {
        mmr.setDataSource(path);
        String rotationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
        if (!TextUtils.isEmpty(rotationStr)) {
            rotation = Integer.parseInt(rotationStr);
        }
    }catch (Exception e){

    }finally {
        try {
            mmr.release();
        }catch (IOException e){
            log.error(e.getMessage(), e);
        }
    }
    return rotation;
}

/**
 * 获取视频分辨率
 * 不同品牌手机/相机记录旋转方式不同，容易导致分辨率“感觉上”和数据里的不一样，重新编码前最好获取实际播放时的宽高：
 * @param path 视频路径
 */
public static int[] getVideoSize(String path) {

    // Returns the size as displayed: a frame stored as 1920x1080 with rotation 90 comes back as
    // 1080x1920. The result is never null and is {0, 0} when both lookups fail.
    int width = 0;
    int height = 0;

    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
    try {
        mmr.setDataSource(path);

        String w = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String h = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        String rotationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

        if (!TextUtils.isEmpty(w)) {
            // Each value is assigned as soon as it parses, so a failure on the height leaves the
            // width set and the height at 0, which triggers the ffprobe fallback below.
            width = Integer.parseInt(w);
        }
        if (!TextUtils.isEmpty(h)) {
            height = Integer.parseInt(h);
        }

        // 获取旋转角度
        int rotation = 0;
        if (!TextUtils.isEmpty(rotationStr)) {
            // If the rotation fails to parse after both sizes have been set, the catch skips the
            // swap, and the stored orientation is returned.
            rotation = Integer.parseInt(rotationStr);
        }
        
        // 如果旋转角度是 90 或 270，交换宽高
        if (rotation == 90 || rotation == 270) {
            int temp = width;
            width = height;
            height = temp;
        }
    } catch (Exception e) {
        // MMR 获取失败
    } finally {
        try {
            mmr.release();
        } catch (IOException e) {
            log.error(e.getMessage(), e);
        }
    }

    // 如果 MMR 获取失败，尝试使用 FFprobe fallback
    if (width == 0 || height == 0) {
        Log.d("VideoTrimUtil", "MMR 获取分辨率失败，尝试 FFprobe");
        // Runs ffprobe synchronously on the calling thread.
        int[] ffprobeSize = getVideoSizeFromFFprobe(path);
        if (ffprobeSize != null && ffprobeSize[0] > 0 && ffprobeSize[1] > 0) {
            width = ffprobeSize[0];
            height = ffprobeSize[1];
            Log.d("VideoTrimUtil", "FFprobe 获取分辨率成功: " + width + "x" + height);
        }
    }

    return new int[]{width, height};
}

/**
 * 使用 FFprobe 获取视频分辨率
 * 用于 MMR 无法读取某些 MP4 的情况
 * 
 * @param path 视频路径
 * @return int[]{width, height}，失败返回 null
 */
private static int[] getVideoSizeFromFFprobe(String path) {
    try {
        String cmd = String.format(
                "-v error -select_streams v:0 -show_entries stream=width,height -of csv=p=0 \"%s\"",
                path
        );
        
        // With "-v error" and csv=p=0, the expected output is a single "width,height" line for the
        // first video stream.
        FFprobeSession probe = FFprobeKit.execute(cmd);
        String output = probe.getOutput();
        
        Log.d("VideoTrimUtil", "FFprobe 输出: " + output);
        
        if (output != null && !output.isEmpty()) {
            // 输出格式: width,height (例如 "1920,1080")
            String[] parts = output.trim().split(",");
            if (parts.length >= 2) {
                int w = Integer.parseInt(parts[0].trim());
                int h = Integer.parseInt(parts[1].trim());
                Log.d("VideoTrimUtil", "FFprobe 解析分辨率: " + w + "x" + h);
                return new int[]{w, h};
            }
        }
    } catch (Exception e) {
        Log.e("VideoTrimUtil", "FFprobe 获取分辨率失败: " + e.getMessage());
    }
    // Returns null on empty output, on fewer than two fields, or on any exception, including
    // NumberFormatException from a bad number.
    return null;
}
    
    /**
     * 简单压缩视频
     * 
     * @param inputPath 输入视频路径
     * @param outputPath 输出视频路径
     * @param listener 压缩进度监听器
     */
    public static void compressSimple(
            String inputPath,
            String outputPath,
            CompressListener listener
    ) {
        // 通知开始
        if (listener != null) {
            // onStart is called directly on the caller's thread before the background thread
            // starts; all later callbacks are posted to the main looper.
            listener.onStart();
        }
        
        // 在后台线程执行压缩操作
        new Thread(() -> {
            Log.d("VideoTrimUtil", "========== 开始简单压缩 ==========");
            Log.d("VideoTrimUtil", "输入: " + inputPath);
            Log.d("VideoTrimUtil", "输出: " + outputPath);

            // 获取视频时长（用于计算进度百分比）
            long durationMs = getDurationMs(inputPath);
            // Whole seconds from long division; for example, 59900 ms gives 59. If the duration is
            // unknown, this is 0 and no progress is reported.
            long durationSec = durationMs / 1000;
            Log.d("VideoTrimUtil", "视频时长: " + durationSec + "秒");

            // 获取视频分辨率和旋转角度
            int[] videoSize = getVideoSize(inputPath);
            // Reads the rotation with a second retriever, only to recover the stored frame size
            // for the log lines below.
            int rotation = getVideoRotation(inputPath);
            int width = videoSize[0];
            int height = videoSize[1];

            // 计算实际显示的宽高（考虑旋转）
            int displayWidth = width;
            int displayHeight = height;
            // getVideoSize already swapped width and height for 90/270 rotation, so "display" is
            // its result and the stored frame size is recovered here for logging.
            if (rotation == 90 || rotation == 270) {
                width = displayHeight;
                height = displayWidth;
            }
            // maxSide is used only for logging; the scale choice below compares the display width
            // and height directly.
            int maxSide = Math.max(displayWidth, displayHeight);
            Log.d("VideoTrimUtil", "原始分辨率: " + width + "x" + height + ", 旋转: " + rotation + "°");
            Log.d("VideoTrimUtil", "显示分辨率: " + displayWidth + "x" + displayHeight + ", 长边: " + maxSide);

            // 确保输出目录存在
            File outputFile = new File(outputPath);
            File parentDir = outputFile.getParentFile();
            if (parentDir != null && !parentDir.exists()) {
                parentDir.mkdirs();
            }

            // 删除旧文件
            if (outputFile.exists()) {
                // Removes any earlier output before encoding; the -y flag would also overwrite it.
                outputFile.delete();
            }

            // 构建压缩命令 - 使用自适应缩放
            // 根据显示分辨率自动缩放
            String scaleFilter;
            // A square frame counts as landscape. ffmpeg auto-rotates decoded frames by default,
            // so the filter works on display orientation. For example, a 1920x1080 display becomes
            // 1280x720; -2 keeps the aspect ratio with an even size.
            if (displayWidth >= displayHeight) {
                // 横屏：限制最大宽度为 1280
                scaleFilter = "scale=1280:-2";
            } else {
                // 竖屏：限制最大高度为 1280
                scaleFilter = "scale=-2:1280";
            }
            Log.d("VideoTrimUtil", "使用缩放滤镜: " + scaleFilter);
            
            // 压缩命令 - 使用自适应缩放
            String cmd = String.format(
                    "-y -i \"%s\" " +
                    "-c:v libx264 -preset medium -profile:v main -level 4.0 " +
                    "-threads auto -tune film -vf %s -r 30 " +
                    "-g 60 -crf 23 -maxrate 5M -bufsize 8M " +
                    "-c:a aac -ac 2 -ar 44100 -b:a 128k " +
                    "-movflags +faststart " +
                    "-pix_fmt yuv420p " +
                    "\"%s\"",
                    inputPath, scaleFilter, outputPath
            );

            Log.d("VideoTrimUtil", "FFmpeg命令: " + cmd);

            // 定义 Statistics 回调
            StatisticsCallback statisticsCallback = statistics -> {
                Log.d("VideoTrimUtil", "========== Statistics 回调 ==========");
                Log.d("VideoTrimUtil", "durationSec: " + durationSec + "s");
                Log.d("VideoTrimUtil", "getTime: " + statistics.getTime() + "s");
                Log.d("VideoTrimUtil", "getVideoFps: " + statistics.getVideoFps());
                Log.d("VideoTrimUtil", "getVideoFrameNumber: " + statistics.getVideoFrameNumber());
                
                // 通过 Statistics 获取进度
                if (listener != null && durationSec > 0) {
                    int currentTime = (int) (statistics.getTime() / 1000.0);
                    // This is long integer math. For example, 30 seconds done of 59 gives 3000/59
                    // = 50; values are held within 0 to 100.
                    int progress = (int) (currentTime * 100 / durationSec);
                    progress = Math.min(progress, 100);
                    progress = Math.max(progress, 0);

                    Log.d("VideoTrimUtil", "压缩进度: " + progress + "% (" + currentTime + "/" + durationSec + "s)");

                    // 在主线程回调进度
                    final int finalProgress = progress;
                    new Handler(Looper.getMainLooper())
                            .post(() -> {
                                Log.d("VideoTrimUtil", "在主线程调用 onProgress: " + finalProgress + "%");
                                listener.onProgress(finalProgress);
                            });
                }
            };

            // 使用 executeAsync 实时监控进度
            try {
                Log.d("VideoTrimUtil", "开始执行 FFmpeg 命令...");

                // This is the same FFmpegKit class as the import. The call only submits the job,
                // so the background thread ends soon after.
                com.arthenica.ffmpegkit.FFmpegKit.executeAsync(
                        cmd,
                        // Session 回调 - 压缩完成
                        session -> {
                            Log.d("VideoTrimUtil", "========== 压缩完成 ==========");
                            Log.d("VideoTrimUtil", "返回码: " + session.getReturnCode());
                            Log.d("VideoTrimUtil", "输出路径: " + outputPath);
                            
                            File outFile = new File(outputPath);
                            Log.d("VideoTrimUtil", "输出文件存在: " + outFile.exists());
                            if (outFile.exists()) {
                                Log.d("VideoTrimUtil", "输出文件大小: " + outFile.length() + " bytes");
                            }

                            if (session.getReturnCode().isValueSuccess()) {
                                // Success needs a success return code and an output file larger
                                // than 1024 bytes.
                                checkAndNotifySuccess(outputPath, listener);
                            } else {
                                Log.e("VideoTrimUtil", "压缩失败，返回码: " + session.getReturnCode());
                                
                                // 删除失败的输出文件
                                File failedFile = new File(outputPath);
                                // A failed run's partial output is deleted so a later step does
                                // not pick it up.
                                if (failedFile.exists()) {
                                    boolean deleted = failedFile.delete();
                                    Log.d("VideoTrimUtil", "删除失败的输出文件: " + (deleted ? "成功" : "失败"));
                                }
                                
                                if (listener != null) {
                                    notifyOnMainThread(() -> listener.onFail("压缩失败"));
                                }
                            }
                        },
                        // Log 回调 - 日志
                        log -> {
                            // Here log is the lambda parameter, an FFmpegKit log entry, which
                            // hides the slf4j field only inside this lambda.
                            Log.d("VideoTrimUtil", "FFmpeg: " + log.getMessage());
                        },
                        // Statistics 回调 - 进度监控
                        statisticsCallback
                );

                Log.d("VideoTrimUtil", "FFmpeg 命令已提交");

            } catch (Exception e) {
                // This catch only covers errors raised while submitting the job; failures during
                // encoding arrive through the session callback.
                Log.e("VideoTrimUtil", "压缩异常: " + e.getMessage());
                log.error(e.getMessage(), e);
                if (listener != null) {
                    notifyOnMainThread(() -> listener.onFail("压缩失败: " + e.getMessage()));
                }
            }
        }).start();
    }
    
    /**
     * 压缩监听器
     */
    public interface CompressListener {
        /**
         * 压缩开始
         */
        void onStart();
        
        /**
         * 压缩成功
         * @param path 输出文件路径
         */
        void onSuccess(String path);
        
        /**
         * 压缩失败
         * @param error 错误信息
         */
        void onFail(String error);
        
        /**
         * 压缩进度
         * @param progress 进度 0-100
         */
        void onProgress(int progress);
    }
    
    /**
     * 检查文件并通知成功（在后台线程执行）
     */
    private static void checkAndNotifySuccess(String outputPath, CompressListener listener) {
        File outputFile = new File(outputPath);
        // Output of 1024 bytes or less is reported as a failure even when ffmpeg returned success.
        // The size is logged in whole megabytes using integer division.
        if (outputFile.exists() && outputFile.length() > 1024) {
            Log.d("VideoTrimUtil", "压缩成功！输出大小: " + (outputFile.length() / 1024 / 1024) + "MB");
            if (listener != null) {
                notifyOnMainThread(() -> listener.onSuccess(outputPath));
            }
        } else {
            Log.e("VideoTrimUtil", "输出文件无效: " + (outputFile.exists() ? outputFile.length() : "不存在"));
            if (listener != null) {
                notifyOnMainThread(() -> listener.onFail("输出文件无效"));
            }
        }
    }

    /**
     * 在主线程执行回调
     */
    private static void notifyOnMainThread(Runnable runnable) {
        // A new Handler is made on each call. Posts made from the same thread run on the main
        // thread in the order they were made.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
