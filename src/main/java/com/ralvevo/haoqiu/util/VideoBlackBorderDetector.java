/*
 * Estimates how many near-black pixels sit at each edge of a video file's picture, and what
 * content size remains once they are cropped. It opens the file with MediaMetadataRetriever, reads
 * duration, size and rotation, then decodes frames at 25%, 50% and 75% of the duration. Each frame
 * is scanned inward from all four sides over at most 15% of its size, and the largest crop per
 * side across frames is kept. The result records the crops, the remaining size and whether any
 * side exceeds 10 pixels. Any early exit or exception yields a result whose fields are all zero or
 * false, or only partly filled.
 */
package com.ralvevo.haoqiu.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.File;

/**
 * 视频黑边检测工具类
 * 
 * <p>检测视频文件中的黑边区域（上下左右）
 * <p>通过分析视频帧来检测黑边
 * 
 */
public class VideoBlackBorderDetector {
    private static final String TAG = "VideoBlackBorderDetector";
    
    // 黑色阈值（RGB 值小于此值认为是黑色）
    private static final int BLACK_THRESHOLD = 30;
    
    // 黑边最小宽度（像素）
    private static final int MIN_BLACK_BORDER_WIDTH = 10;
    
    // 检测边缘的比例
    private static final double EDGE_CHECK_RATIO = 0.15; // 检测边缘 15%
    
    /**
     * 黑边检测结果
     */
    public static class DetectionResult {
        public int cropLeft = 0;      // 左侧需要裁剪的像素
        public int cropTop = 0;       // 上方需要裁剪的像素
        public int cropRight = 0;     // 右侧需要裁剪的像素
        public int cropBottom = 0;    // 下方需要裁剪的像素
        /**
         * Both stay 0 on an early return. After the portrait check near the end they may hold the
         * swapped pair, so effectiveWidth is not always the horizontal extent.
         */
        public int effectiveWidth;    // 有效内容宽度
        public int effectiveHeight;    // 有效内容高度
        /**
         * Set only when a side is strictly more than MIN_BLACK_BORDER_WIDTH, so crops of up to 10
         * pixels can be nonzero while this stays false.
         */
        public boolean hasBlackBorder = false; // 是否有黑边
        
        @Override
        public String toString() {
            return "DetectionResult{" +
                    "cropLeft=" + cropLeft +
                    ", cropTop=" + cropTop +
                    ", cropRight=" + cropRight +
                    ", cropBottom=" + cropBottom +
                    ", effectiveWidth=" + effectiveWidth +
                    ", effectiveHeight=" + effectiveHeight +
                    ", hasBlackBorder=" + hasBlackBorder +
                    '}';
        }
    }
    
    /**
     * 检测视频黑边
     * 
     * @param videoPath 视频文件路径
     * @return 检测结果
     */
    public static DetectionResult detectBlackBorders(String videoPath) {
        DetectionResult result = new DetectionResult();
        
        if (videoPath == null || !new File(videoPath).exists()) {
            Log.e(TAG, "视频文件不存在: " + videoPath);
            return result;
        }
        
        MediaMetadataRetriever retriever = null;
        try {
            retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            
            // 获取视频信息
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration is in milliseconds. When it is missing it becomes 0, so all three sample
            // times below are 0.
            long videoDuration = duration != null ? Long.parseLong(duration) : 0;
            
            String widthStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            
            int videoWidth = widthStr != null ? Integer.parseInt(widthStr) : 0;
            int videoHeight = heightStr != null ? Integer.parseInt(heightStr) : 0;
            
            // 解码帧已按旋转角度旋转，元数据尺寸需同步交换
            String rotationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            int rotation = rotationStr != null ? Integer.parseInt(rotationStr) : 0;
            // Example: 1920x1080 metadata with rotation 90 becomes 1080x1920, matching the
            // orientation of the decoded bitmaps.
            if (rotation == 90 || rotation == 270) {
                int swap = videoWidth;
                videoWidth = videoHeight;
                videoHeight = swap;
            }
            
            // A missing width or height is parsed as 0, so detection stops here and returns the
            // empty result.
            if (videoWidth == 0 || videoHeight == 0) {
                Log.e(TAG, "无法获取视频尺寸");
                return result;
            }
            
            Log.d(TAG, "视频尺寸: " + videoWidth + "x" + videoHeight);
            
            // 采样多个时间点进行检测
            long[] sampleTimes = {
                videoDuration / 4,      // 25%
                videoDuration / 2,      // 50%
                videoDuration * 3 / 4   // 75%
            };
            
            int totalCropTop = 0;
            int totalCropBottom = 0;
            int totalCropLeft = 0;
            int totalCropRight = 0;
            
            for (long sampleTime : sampleTimes) {
                // 提取视频帧
                Bitmap frame = retriever.getFrameAtTime(sampleTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                // Frames that fail to decode are skipped. If all three fail, every crop stays 0
                // and the effective size equals the full size.
                if (frame == null) continue;
                
                // 检测该帧的黑边
                FrameBorder frameBorder = detectFrameBorders(frame);
                Log.d(TAG, "时间点 " + sampleTime + "ms 的边框: " + frameBorder);
                
                // 取最大值（保守策略）
                totalCropTop = Math.max(totalCropTop, frameBorder.cropTop);
                totalCropBottom = Math.max(totalCropBottom, frameBorder.cropBottom);
                totalCropLeft = Math.max(totalCropLeft, frameBorder.cropLeft);
                totalCropRight = Math.max(totalCropRight, frameBorder.cropRight);
                
                frame.recycle();
            }
            
            result.cropTop = totalCropTop;
            result.cropBottom = totalCropBottom;
            result.cropLeft = totalCropLeft;
            result.cropRight = totalCropRight;
            // Example: 1920x1080 with top and bottom crops of 140 gives an effective size of
            // 1920x800.
            result.effectiveWidth = videoWidth - totalCropLeft - totalCropRight;
            result.effectiveHeight = videoHeight - totalCropTop - totalCropBottom;
            result.hasBlackBorder = totalCropTop > MIN_BLACK_BORDER_WIDTH 
                || totalCropBottom > MIN_BLACK_BORDER_WIDTH
                || totalCropLeft > MIN_BLACK_BORDER_WIDTH
                || totalCropRight > MIN_BLACK_BORDER_WIDTH;
            
            Log.i(TAG, "黑边检测结果: " + result);
            
            // 如果原始视频是竖屏，但裁剪后的有效区域宽高比大于 1.2（横屏内容），交换宽高
            if (videoHeight > videoWidth && (float) result.effectiveWidth / result.effectiveHeight > 1.2f) {
                Log.i(TAG, "检测到竖屏容器中的横屏内容，原始: " + videoWidth + "x" + videoHeight + 
                    ", 有效区域: " + result.effectiveWidth + "x" + result.effectiveHeight);
                // 交换有效宽高
                int temp = result.effectiveWidth;
                result.effectiveWidth = result.effectiveHeight;
                result.effectiveHeight = temp;
            }
            
        } catch (Exception e) {
            // Parse errors in metadata and setDataSource failures land here. They are logged, and
            // whatever fields were already set are returned.
            Log.e(TAG, "检测黑边时出错: " + e.getMessage(), e);
        } finally {
            // Running release in finally frees the retriever on every path, including the early
            // returns inside the try block.
            if (retriever != null) {
                try {
                    retriever.release();
                } catch (Exception e) {
                    Log.e(TAG, "释放 MediaMetadataRetriever 失败: " + e.getMessage());
                }
            }
        }
        
        return result;
    }
    
    /**
     * 单帧边框信息（辅助类）
     */
    private static class FrameBorder {
        int cropTop;
        int cropBottom;
        int cropLeft;
        int cropRight;
        
        @Override
        public String toString() {
            return "FrameBorder{" +
                    "top=" + cropTop +
                    ", bottom=" + cropBottom +
                    ", left=" + cropLeft +
                    ", right=" + cropRight +
                    '}';
        }
    }
    
    /**
     * 检测单帧的黑边
     * 
     * @param frame 视频帧
     * @return 边框信息
     */
    private static FrameBorder detectFrameBorders(Bitmap frame) {
        FrameBorder border = new FrameBorder();
        int frameWidth = frame.getWidth();
        int frameHeight = frame.getHeight();
        
        // 检测上方黑边（从顶部向下扫描，统计连续黑边的高度）
        int topEdgeRows = (int) (frameHeight * EDGE_CHECK_RATIO);
        border.cropTop = detectTopBorder(frame, frameWidth, topEdgeRows);
        
        // 检测下方黑边（从底部向上扫描，统计连续黑边的高度）
        int bottomEdgeRows = (int) (frameHeight * EDGE_CHECK_RATIO);
        border.cropBottom = detectBottomBorder(frame, frameWidth, frameHeight, bottomEdgeRows);
        
        // 检测左侧黑边
        int leftEdgeCols = (int) (frameWidth * EDGE_CHECK_RATIO);
        border.cropLeft = detectLeftBorder(frame, frameWidth, frameHeight, leftEdgeCols);
        
        // 检测右侧黑边
        int rightEdgeCols = (int) (frameWidth * EDGE_CHECK_RATIO);
        border.cropRight = detectRightBorder(frame, frameWidth, frameHeight, rightEdgeCols);
        
        return border;
    }
    
    /**
     * 检测上方黑边
     */
    private static int detectTopBorder(Bitmap frame, int frameWidth, int edgeRows) {
        // The index of the first row that is not mostly black equals the count of black rows above
        // it. The result is 0 when the first row already has content or edgeRows is 0.
        for (int y = 0; y < edgeRows; y++) {
            int blackPixelCount = 0;
            for (int x = 0; x < frameWidth; x++) {
                if (isBlack(frame.getPixel(x, y))) {
                    blackPixelCount++;
                }
            }
            // 如果该行 90% 以上的像素是黑色，认为是黑边
            if (blackPixelCount < frameWidth * 0.9) {
                return y;
            }
        }
        // Every scanned row was black, so the crop is capped at the scan depth instead of
        // measuring further.
        return edgeRows;
    }
    
    /**
     * 检测下方黑边
     */
    private static int detectBottomBorder(Bitmap frame, int frameWidth, int frameHeight, int edgeRows) {
        // The scan runs from the last row upward through edgeRows rows.
        for (int y = frameHeight - 1; y >= frameHeight - edgeRows; y--) {
            int blackPixelCount = 0;
            for (int x = 0; x < frameWidth; x++) {
                if (isBlack(frame.getPixel(x, y))) {
                    blackPixelCount++;
                }
            }
            if (blackPixelCount < frameWidth * 0.9) {
                // The expression converts the row index into the count of black rows beneath it.
                // Example: height 1080 with content first found at y=1000 gives 79.
                return frameHeight - 1 - y;
            }
        }
        return edgeRows;
    }
    
    /**
     * 检测左侧黑边
     */
    private static int detectLeftBorder(Bitmap frame, int frameWidth, int frameHeight, int edgeCols) {
        // Same approach as the top scan, but column by column. The 90% test is against frameHeight
        // because each column has that many pixels.
        for (int x = 0; x < edgeCols; x++) {
            int blackPixelCount = 0;
            for (int y = 0; y < frameHeight; y++) {
                if (isBlack(frame.getPixel(x, y))) {
                    blackPixelCount++;
                }
            }
            // The column index equals the number of black columns to its left.
            if (blackPixelCount < frameHeight * 0.9) {
                return x;
            }
        }
        return edgeCols;
    }
    
    /**
     * 检测右侧黑边
     */
    private static int detectRightBorder(Bitmap frame, int frameWidth, int frameHeight, int edgeCols) {
        // The scan runs leftward from the last column through edgeCols columns.
        for (int x = frameWidth - 1; x >= frameWidth - edgeCols; x--) {
            int blackPixelCount = 0;
            for (int y = 0; y < frameHeight; y++) {
                if (isBlack(frame.getPixel(x, y))) {
                    blackPixelCount++;
                }
            }
            if (blackPixelCount < frameHeight * 0.9) {
                // Example: width 1920 with content first found at x=1900 gives 19.
                return frameWidth - 1 - x;
            }
        }
        return edgeCols;
    }
    
    /**
     * 判断像素是否为黑色
     */
    private static boolean isBlack(int pixel) {
        // getPixel returns a packed ARGB int. Alpha is ignored and the red, green and blue bytes
        // are extracted.
        int r = (pixel >> 16) & 0xff;
        int g = (pixel >> 8) & 0xff;
        int b = pixel & 0xff;
        // All three channels must be below 30. Dark gray such as (40,40,40) is therefore not
        // black, and a row or column with 10% or more such pixels ends the scan.
        return r < BLACK_THRESHOLD && g < BLACK_THRESHOLD && b < BLACK_THRESHOLD;
    }
}
