/*
 * Reads local video files through Android's MediaMetadataRetriever and MediaPlayer to get frame
 * bitmaps, durations, size and bitrate, and also turns an image file into a 70x70 thumbnail. Most
 * methods open a retriever, read one value and release it. They differ in how failure shows up:
 * null, 0, a fallback icon, or an exception passed to the caller. getVideoResolution builds the
 * nested VideoResolution from the rotation-corrected size, and needsCompression reduces that
 * result to one flag. Calls share no state beyond the logger.
 */
package com.ralvevo.haoqiu.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;

import com.ralvevo.haoqiu.R;
import com.aliyun.common.utils.FileUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoUtil {
    /**
     * SLF4J logger used only in getVideoResolution, where it records the full stack trace next to
     * the GLog message.
     */
    private static final Logger log = LoggerFactory.getLogger(VideoUtil.class);

    /**
     * 获取视频文件的第一帧作为缩略图
     * 
     * @param filePath 视频文件路径
     * @param width    缩略图宽度
     * @param height   缩略图高度
     * @return 缩略图Bitmap，如果获取失败则返回null
     */
    public static Bitmap getVideoThumbnail(String filePath, int width, int height) {
        // Exceptions are logged and swallowed, so the result is null whenever setDataSource or
        // getFrameAtTime fails.
        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // 设置视频文件路径
            retriever.setDataSource(filePath);
            // 获取视频的第一帧作为缩略图
            bitmap = retriever.getFrameAtTime();
            // getFrameAtTime gets no time argument, so the retriever picks the frame. A null frame
            // skips scaling and is returned as null. extractThumbnail scales and center-crops to
            // exactly width x height, and OPTIONS_RECYCLE_INPUT recycles the full-size frame, so
            // only the thumbnail stays usable.
            if (bitmap != null) {
                // 按指定宽高缩放图片
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
            // 释放资源
            retriever.release();
        } catch (Exception e) {
            GLog.e("VideoUtil", "获取视频缩略图失败: " + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Does the same as the three-argument getVideoThumbnail but returns the frame at its native
     * size, with no scaling or cropping.
     */
    public static Bitmap getVideoThumbnailR(String filePath) {
        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // 设置视频文件路径
            retriever.setDataSource(filePath);
            // 获取视频的第一帧作为缩略图
            bitmap = retriever.getFrameAtTime();
            // 释放资源
            retriever.release();
        } catch (Exception e) {
            GLog.e("VideoUtil", "获取视频缩略图失败: " + e.getMessage());
        }
        return bitmap;
    }

    /**
     * 获取视频第一帧作为缩略图
     * 
     * @param videoPath 视频文件路径
     * @return 视频帧Bitmap，如果失败则返回null
     */
    public static Bitmap getVideoThumbnail(String videoPath) {
        // No catch block: any failure from setDataSource or getFrameAtTime reaches the caller
        // instead of returning null.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // 根据本地视频文件路径获取第一帧
            mmr.setDataSource(videoPath);
            // The frame is a standalone Bitmap, so releasing mmr in the finally block does not
            // invalidate the value being returned.
            return mmr.getFrameAtTime();
        } finally {
            try {
                // A failure during release is logged rather than thrown, so it cannot replace the
                // returned frame or an exception already in flight.
                mmr.release();
            } catch (Exception e) {
                GLog.e("VideoUtil", "释放MediaMetadataRetriever失败: " + e.getMessage());
            }
        }
    }

    /**
     * 获得视频播放时间 返回毫秒
     */
    public static int getPlayTime(String path) {
        // Only IOException yields 0; other exceptions from prepare reach the caller, and the
        // player is released on every path.
        int playTime = 0;
        // prepare() blocks until the source is ready, which is why getDuration can be read
        // directly after it.
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            playTime = mediaPlayer.getDuration();
        } catch (IOException e) {
            // 无法读取时返回0
        } finally {
            mediaPlayer.release();
        }
        return playTime;
    }

    /**
     * 获取视频文件的第一帧作为70*70的缩略图
     * 
     * @param filePath 视频文件路径
     * @return 70*70缩略图Bitmap，如果获取失败则返回null
     */
    public static Bitmap creatSize70Bitmap(String filePath) {
        return createSizeBitmap(filePath, 70, 70);
    }

    /**
     * 获取视频文件的第一帧作为指定宽高的缩略图
     * 
     * @param filePath 视频文件路径
     * @param width    缩略图宽度
     * @param height   缩略图高度
     * @return 指定宽高缩略图Bitmap，如果获取失败则返回null
     */
    public static Bitmap createSizeBitmap(String filePath, int width, int height) {
        GLog.d("VideoUtil", "createSizeBitmap.width = " + width + " " + "  height = " + height);
        Bitmap bitmap = null;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // 设置视频文件路径
            retriever.setDataSource(filePath);
            // 获取视频的第一帧作为缩略图
            bitmap = retriever.getFrameAtTime();
            // Apart from the debug log above, this follows the same steps as the three-argument
            // getVideoThumbnail: a null frame skips scaling, and any exception is logged and
            // becomes a null result.
            if (bitmap != null) {
                // 按指定宽高缩放图片
                bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                        ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            }
            // 释放资源
            retriever.release();
        } catch (Exception e) {
            GLog.e("VideoUtil", "获取视频缩略图失败: " + e.getMessage());
        }
        return bitmap;
    }



    /**
     * 从图片文件创建70*70缩略图，出现异常时使用默认图标
     * 
     * @param filePath 图片文件路径
     * @param resources 资源对象，用于获取默认图标
     * @return 70*70缩略图Bitmap
     */
    public static Bitmap creatSizeListFirstBitmap(String filePath, Resources resources){
        Bitmap bitmap;
        // decodeFile reports a missing or undecodable file by returning null rather than throwing,
        // so the default icon is used only when one of these calls throws.
        try {
            // 加载图片文件
            bitmap = BitmapFactory.decodeFile(filePath);
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, 70, 70,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

        } catch (Exception e) {
            // 如果出现异常，使用默认图标
            bitmap = BitmapFactory.decodeResource(resources, R.mipmap.golf_icon);
        }
        return bitmap;
    }

    /**
     * 获取视频文件时长（毫秒）
     * 
     * @param filePath 视频文件路径
     * @return 视频时长（毫秒），如果失败则返回0
     */
    public static int getDuration(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();//实例化retriever
        try {
            try {
                //设置路径
                retriever.setDataSource(filePath);
            } catch (IllegalArgumentException e) {
                // Returning inside the outer try still runs the finally block, so the retriever is
                // released on this path too.
                return 0;
            }
            int duration = 0;
            // The data source was already set before this check, so a missing file only skips parsing;
            // a file without duration metadata returns 0.
            if (FileUtils.isFileExists(filePath)) {
                //获取时长（毫秒）
                String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (durationStr != null) {
                    // A non-numeric duration string makes parseInt throw a NumberFormatException.
                    // Nothing here catches it, so it reaches the caller after release.
                    duration = Integer.parseInt(durationStr);
                }
            }
            return duration;
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                GLog.e("VideoUtil", "释放MediaMetadataRetriever失败: " + e.getMessage());
            }
        }
    }

    /**
     * 获取视频的分辨率信息和码率信息
     * 
     * @param videoPath 视频文件路径
     * @return VideoResolution对象，包含视频宽度、高度和码率信息，如果获取失败则返回null
     */
    public static VideoResolution getVideoResolution(String videoPath) {
        // Returns null when width or height metadata is missing or when any step throws, including
        // a non-numeric width or height. The finally block releases the retriever on every path.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            
            // 获取视频宽度和高度（原始值，未考虑旋转）
            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // 获取视频旋转角度
            String rotationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            
            if (widthStr != null && heightStr != null) {
                int width = Integer.parseInt(widthStr);
                int height = Integer.parseInt(heightStr);
                int rotation = 0;
                
                // 解析旋转角度
                if (rotationStr != null) {
                    try {
                        rotation = Integer.parseInt(rotationStr);
                    } catch (NumberFormatException e) {
                        // An unparsable rotation is logged and treated as 0, so the stored size is
                        // kept.
                        GLog.w("VideoUtil", "无法解析旋转角度: " + rotationStr);
                    }
                }
                
                // 根据旋转角度调整宽高
                // 如果旋转角度为90度或270度，宽高需要交换
                if (rotation == 90 || rotation == 270) {
                    // Example: a clip stored as 1920x1080 with rotation 90 becomes 1080x1920. A
                    // rotation of 180 or any other value leaves the size as stored. The swap never
                    // changes the 720P or 1080P flags, because both depend only on the long side
                    // and the pixel count.
                    GLog.d("VideoUtil", "视频旋转角度: " + rotation + "，交换宽高: " + width + "x" + height + " -> " + height + "x" + width);
                    int temp = width;
                    width = height;
                    height = temp;
                }
                
                VideoResolution resolution = new VideoResolution(width, height);
                
                // 尝试获取码率信息（以比特每秒为单位）
                try {
                    String bitRateStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                    if (bitRateStr != null) {
                        // bitrateMbps divides by 1024 twice. 10,000,000 bps gives about 9.54, and
                        // 8,388,608 bps gives exactly 8.0, which isBitrateOver8Mbps does not count
                        // as over.
                        resolution.bitrate = Integer.parseInt(bitRateStr);
                        // 转换为Mbps格式并保存
                        resolution.bitrateMbps = resolution.bitrate / 1024f / 1024f;
                    }
                } catch (Exception e) {
                    // A bitrate failure leaves both bitrate fields at 0, and the size is still
                    // returned.
                    GLog.w("VideoUtil", "无法获取视频码率: " + e.getMessage());
                }
                
                GLog.d("VideoUtil", "获取视频分辨率成功: " + width + "x" + height + 
                       ", 旋转角度: " + rotation + 
                       ", 码率: " + resolution.bitrateMbps + "Mbps");
                return resolution;
            }
        } catch (Exception e) {
            GLog.e("VideoUtil", "获取视频分辨率失败: " + e.getMessage());
            log.error(e.getMessage(), e);
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                GLog.e("VideoUtil", "释放MediaMetadataRetriever失败: " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 判断视频是否需要压缩（基于分辨率）
     * 
     * @param videoPath 视频文件路径
     * @return true表示需要压缩（超过720P），false表示不需要压缩或无法获取分辨率
     */
    public static boolean needsCompression(String videoPath) {
        // Only the 720P flag decides the result; bitrate plays no part.
        VideoResolution resolution = getVideoResolution(videoPath);
        if (resolution != null) {
            return resolution.isOver720P;
        }
        return false;
    }

    /**
     * 视频分辨率信息类
     */
    public static class VideoResolution {
        /**
         * When built by getVideoResolution, width and height are the size after the rotation swap.
         */
        public int width;   // 视频宽度
        public int height;  // 视频高度
        public boolean isOver720P;      // 是否超过720P（长边>1280或像素>921600）
        public boolean isOver1080P;     // 是否超过1080P（长边>1920或像素>2073600）
        /**
         * Stays 0 when no bitrate was read, and toString then leaves the bitrate out.
         */
        public int bitrate;             // 码率（比特每秒）
        public float bitrateMbps;       // 码率（Mbps）

        public VideoResolution(int width, int height) {
            this.width = width;
            this.height = height;
            
            // 计算长边和总像素数
            int longSide = Math.max(width, height);
            // Either test can set a flag. 1280x720 has a long side of 1280 and 921,600 pixels, so
            // it is not over 720P. 1080x1080 has a shorter long side but 1,166,400 pixels, so it
            // is. 1440x1440 has exactly 2,073,600 pixels and is not over 1080P.
            int pixels = width * height;
            
            // 判断是否超过720P：长边超过1280像素或总像素超过921600
            this.isOver720P = (longSide > 1280) || (pixels > 1280 * 720);
            
            // 判断是否超过1080P：长边超过1920像素或总像素超过2073600
            this.isOver1080P = (longSide > 1920) || (pixels > 1920 * 1080);
            
            // 码率相关字段将在获取时设置
            this.bitrate = 0;
            this.bitrateMbps = 0;
        }

        /**
         * 获取长边尺寸
         */
        public int getLongerSide() {
            return Math.max(width, height);
        }

        /**
         * 获取短边尺寸
         */
        public int getShorterSide() {
            return Math.min(width, height);
        }
        
        /**
         * 判断码率是否超过8Mbps
         * @return true表示码率超过8Mbps，false表示不超过
         */
        public boolean isBitrateOver8Mbps() {
            return bitrateMbps > 8f;
        }

        @Override
        public String toString() {
            String resolutionInfo = width + "x" + height;
            // 1080P is checked first because every size over 1080P is also over 720P, so the
            // middle label covers only sizes between the two limits.
            if (isOver1080P) {
                resolutionInfo += " (超过1080P)";
            } else if (isOver720P) {
                resolutionInfo += " (720P-1080P)";
            } else {
                resolutionInfo += " (720P或以下)";
            }
            
            // 添加码率信息
            if (bitrateMbps > 0) {
                // String.format uses the default locale, so the decimal separator may be a comma;
                // 9.54 prints as 9.5.
                resolutionInfo += ", 码率: " + String.format("%.1f", bitrateMbps) + "Mbps";
            }
            
            return resolutionInfo;
        }
    }
}
