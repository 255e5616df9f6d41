/*
 * Builds FFmpeg argument lists for thumbnails, trimming, format conversion, rotation and frame
 * extraction, naming each output after the source file and the request parameters under a base
 * directory derived from the app's files directory. One shared instance keeps that directory and
 * the context. The three-argument cutVideo passes its command to FFmpegBridge, then recompresses
 * the trimmed file with LocalMediaCompress and returns the compressed path. Both getVideoImage
 * overloads run their command and, on a zero result, decode the numbered frames into a bitmap
 * list.
 */
package com.media.ffmpeg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.ralvevo.haoqiu.activity.topic.video.FileUtils;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.mabeijianxi.smallvideorecord2.JianXiCamera;
import com.mabeijianxi.smallvideorecord2.LocalMediaCompress;
import com.mabeijianxi.smallvideorecord2.jniinterface.FFmpegBridge;
import com.mabeijianxi.smallvideorecord2.model.AutoVBRMode;
import com.mabeijianxi.smallvideorecord2.model.LocalMediaConfig;
import com.mabeijianxi.smallvideorecord2.model.OnlyCompressOverBean;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class FFmpegHelper {

    /**
     * The string-command getVideoImage compares FFmpegBridge's return value against this.
     */
    public final static int RET_SUCCESS = 0;
    public final static int RET_INIT_FAILED = -1;// 初始化失败

    /**
     * Created lazily by getInstance and held in a static field for the life of the process.
     */
    private static FFmpegHelper mIntance = null;

    /**
     * Set once in the constructor to the files directory plus "video"; output names are
     * concatenated directly onto this string.
     */
    private String mBaseDir = "";

    private Context context;

    private FFmpegHelper(Context context) {
        String fileDir = context.getFilesDir().toString();
        mBaseDir = new File(fileDir, "video").toString();
        this.context=context;
    }

    /**
     * Creates the instance on the first call with that call's context; later calls return it and
     * ignore their argument.
     */
    public static FFmpegHelper getInstance(Context context) {
        if(mIntance == null) {
            mIntance = new FFmpegHelper(context);
        }
        return mIntance;
    }

    /**
     *  删除基准目录
     */
    public boolean clearCache() {
        return FFileUtils.deleteDir(mBaseDir);
    }

    /**
     * @return 获取基准目录，在有需要的时候，上层调用清理目录
     */
    public String getBaseDir() {
        return mBaseDir;
    }

    /**
     * 获取视频文件真实时长，单位毫秒
     * @param videoPath
     */
    public int getDuration(String videoPath) {
        // A missing file yields 0 instead of a duration.
        if (!FFileUtils.isFileExist(videoPath)) {
            return 0;
        }
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);
        // The retriever reports milliseconds as text; if it has no duration value, Integer.valueOf
        // throws NumberFormatException.
        return Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
    }

    /**
     * 获取视频任意时间的缩略图
     * @param videoPath
     * @param mSec 毫秒单位
     * @return
     */
    public Bitmap getThumbnailToBitmap(String videoPath, int mSec, int width, int height) {
        if(StringUtils.isEmpty(videoPath)) return null;
        // Renders a frame to a JPG through getThumbnailToJPG and decodes that file; BitmapFactory
        // returns null when the file is absent or can't be decoded.
        String picPath = getThumbnailToJPG(videoPath, mSec, width, height);
        Bitmap bitmap = BitmapFactory.decodeFile(picPath);
        return bitmap;
    }

    public Bitmap getThumbnailToBitmap(OnlyCompressOverBean overBean){
        // Decodes the picture at the bean's picture path, then deletes a JPG under mBaseDir named
        // after that picture's base name; the bitmap is already in memory by then.
        String videoPath = overBean.getPicPath();
        Bitmap bitmap = BitmapFactory.decodeFile(videoPath);
        String picPath = mBaseDir + FFileUtils.getFileNameWithoutExtension(videoPath) + ".jpg";
        FileUtils.deleteFile(picPath);
        return bitmap;
    }

    /**
     * 获取指定视频的指定时间截图，
     * @param videoPath
     * @param mSec 毫秒单位
     * @return
     */
    public String getThumbnailToJPG(String videoPath, int mSec, int width, int height) {
        if(StringUtils.isEmpty(videoPath)) return null;
        try {
            String wAndh;
            // Both sizes must be positive to scale. The larger requested side is fixed and the
            // other follows the source aspect ratio: width 640 and height 360 on a 1920x1080
            // source give w=640, h=640*1080/1920=360.
            if(width > 0 && height > 0) {
                if(width > height) {
                    wAndh = "scale=w="+ width +":h="+ width + "*ih/iw";
                } else {
                    wAndh = "scale=w="+ height + "*iw/ih:h=" + height;
                }
            } else {
                wAndh = "scale=w=iw:h=ih";//这个为原始文件分辨率，不需要放缩
            }
            // transpose=1 turns the frame 90 degrees clockwise before the scale filter runs, so
            // scaling sees the rotated dimensions; isRotateVideo decides which paths get it.
            if (isRotateVideo(videoPath)) {
                wAndh = "transpose=1," + wAndh;
            }
            // Seek time is whole seconds by integer division, so 2500 ms becomes "2".
            String time = mSec/1000 + "";
            // The name encodes width, height and milliseconds: clip.mp4 at 320, 240, 5000 gives
            // clip3202405000.jpg appended to mBaseDir. An earlier file of that name is deleted
            // first.
            String picPath = mBaseDir + FFileUtils.getFileNameWithoutExtension(videoPath) + width + height + mSec +".jpg";
            FileUtils.deleteFile(picPath);
            // -ss before -i seeks the input, -y allows overwriting, and -vframes 1 with image2
            // writes a single picture.
            String[] cmd = {"ffmpeg", "-ss",time ,"-y", "-i", new String(videoPath.getBytes("UTF-8")), "-vf", wAndh, "-f", "image2", "-vframes", "1", picPath};
            return picPath;
        } catch (IOException e) {
            // getBytes("UTF-8") declares UnsupportedEncodingException, an IOException, which is
            // what this catch handles; the method then returns null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 裁剪视频/音频
     * @param videoPath
     *@param startTime
     * @param cutTime
     * @param width
     * @param height
     * @param scale
     * @return
     */
    public String cutVideo(String videoPath, int startTime, int cutTime, int width , int height, float scale) {
        if(StringUtils.isEmpty(videoPath)) return null;
        try {
            String startT = startTime + "";
            String cutT = cutTime + "";
            String wAndh = "";
            // The WxH text only becomes part of the output name when both sizes are positive; the
            // encode size comes from scale instead.
            if (width > 0 && height > 0) {
                wAndh = width+"x"+height;
            }

            //输出文件
            String cutPath = mBaseDir + FFileUtils.getFileNameWithoutExtension(videoPath) + "cutVideo" + startT + cutT + wAndh + ".mp4";
            FileUtils.deleteFile(cutPath);
            // Width 480, height 480*scale truncated: scale 0.5625 gives 480x270.
            String low = "480x" + String.valueOf((int) (480.0f*scale));
            // Re-encodes to H.264 at 15 fps and 1000k with stereo libfaac audio at 44.1 kHz; -t is
            // a duration in seconds from the -ss point, not an end time.
            String[] cmd = {
                        "ffmpeg",
                        "-ss", startT,
                        "-i", new String(videoPath.getBytes("UTF-8")),
                        "-async", "1",
                        "-vcodec", "libx264",
                        "-r", "15",//视频帧率
                        "-b:v", "1000k",
                        "-acodec", "libfaac",
                        "-ac", "2",
                        "-b:a", "128k",
                        "-ar", "44100",
                        "-s", low,//分辨率
                        "-t", cutT,
                    cutPath
            };
            return cutPath;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * Like the six-argument form, but wAndh goes straight to -s in ffmpeg's WxH form, and the
     * output name carries only start and duration.
     */
    public String cutVideo(String videoPath, int startTime, int cutTime, String wAndh) {
        if(StringUtils.isEmpty(videoPath)) return null;
            String startT = startTime + "";
            String cutT = cutTime + "";

            //输出文件
            String cutPath = mBaseDir + FFileUtils.getFileNameWithoutExtension(videoPath) + "cutVideo" + startT + cutT + ".mp4";
            FileUtils.deleteFile(cutPath);
            String[] cmd = {
                    "ffmpeg" ,
                    "-ss", startT,
                    "-y",
                    "-i", videoPath,
                    "-threads", "4",
                    "-r", "29.97",
                    "-vcodec" , "libx264",
                    "-s", wAndh,
                    "-crf", "28",
                    "-bt","256k",
                    "-refs","4" ,
                    "-g", "250",
                    "-keyint_min", "25",
                    "-level", "30",
                    "-sc_threshold","40",
                    "-i_qfactor","0.71",
                    "-acodec", "libfaac",
                    "-ab", "96k",
                    "-ar", "48000",
                    "-ac", "2",
                    "-t", cutT,
                    cutPath
            };
                return cutPath;
    }

    /**
     * startTime and stopTime are in seconds; the range is cut by stream copy, then that copy is
     * recompressed and the compressed file's path is returned.
     */
    public String cutVideo(String videoPath, int startTime,int stopTime) {
        if (StringUtils.isEmpty(videoPath)) return null;
        //剪切时长
        int cutTime = stopTime - startTime;
        String startTimeHorStr;
        String stopTimeHorStr;
        String startTimeMinStr;
        String stopTimeMinStr;
        String startTimeSecStr;
        String stopTimeSecStr;
        // Each field is zero-padded to two digits: start 75 and stop 200 give 00:01:15 and a
        // duration of 125 seconds, 00:02:05. Hours above 9 print as they are.
        if (startTime / 3600 > 9) {
            startTimeHorStr = startTime / 3600 + "";
        } else {
            startTimeHorStr = "0" + startTime / 3600;
        }
        if (cutTime / 3600 > 9) {
            stopTimeHorStr = cutTime / 3600 + "";
        } else {
            stopTimeHorStr = "0" + cutTime / 3600;
        }
        if ((startTime % 3600) / 60 > 9) {
            startTimeMinStr = (startTime % 3600) / 60 + "";
        } else {
            startTimeMinStr = "0" + (startTime % 3600) / 60;
        }
        if ((cutTime % 3600) / 60 > 9) {
            stopTimeMinStr = (cutTime % 3600) / 60 + "";
        } else {
            stopTimeMinStr = "0" + (cutTime % 3600) / 60;
        }
        if ((startTime % 3600) % 60 > 9) {
            startTimeSecStr = (startTime % 3600) % 60 + "";
        } else {
            startTimeSecStr = "0" + (startTime % 3600) % 60;
        }
        if ((cutTime % 3600) % 60 > 9) {
            stopTimeSecStr = (cutTime % 3600) % 60 + "";
        } else {
            stopTimeSecStr = "0" + (cutTime % 3600) % 60;
        }
        String startStr = startTimeHorStr + ":" + startTimeMinStr + ":" + startTimeSecStr;
        String stopStr = stopTimeHorStr + ":" + stopTimeMinStr + ":" + stopTimeSecStr;
        // One fixed name per source file, so each call replaces the previous cut of that source.
        String cutPath = mBaseDir + FFileUtils.getFileNameWithoutExtension(videoPath) + "cutVideo.mp4";
        FileUtils.deleteFile(cutPath);
        // -ss and -t sit before -i as input options, and both streams are copied without
        // re-encoding, so the cut can begin at a keyframe rather than the exact second.
        String[] cmd = {
                "ffmpeg",
                "-ss",
                startStr,
                "-t",
                stopStr,
                "-i",
                videoPath,
                "-acodec",
                "copy",
                "-vcodec",
                "copy",
                cutPath
        };
        // FFmpegBridge runs the cut here, before the compressor is configured to read cutPath.
        FFmpegBridge.jxCMDRun(cmd);
        Log.d("log","cutVideo: "+FileUtils.getFileSize(cutPath));
        // Compression settings: thumbnail taken at 1, AutoVBRMode(32) H.264, 15 fps, scale 1.0.
        LocalMediaConfig.Buidler buidler = new LocalMediaConfig.Buidler();
        final LocalMediaConfig config = buidler
                .setVideoPath(cutPath)//视频路径
                .captureThumbnailsTime(1)//截取哪一帧为主图
                .doH264Compress(new AutoVBRMode(32))//压缩比
                .setFramerate(15)//帧率
                .setScale(1.0f)//分辨率
                .build();
        // A path with a millisecond timestamp is set globally on JianXiCamera before
        // startCompress, giving each call its own cache location.
        String cachePath = FFmpegHelper.getInstance(context).getBaseDir()+"Cache/"+System.currentTimeMillis();
        Log.d("log","cachePath: "+cachePath);
        Log.d("log","cutVideo2: "+FileUtils.getFileSize(cachePath));
        JianXiCamera.setVideoCachePath(cachePath);
        OnlyCompressOverBean onlyCompressOverBean = new LocalMediaCompress(config).startCompress();
        // Callers receive the compressor's output path, not cutPath.
        String temPic = onlyCompressOverBean.getVideoPath();
        Log.d("log","cutVideo3: "+FileUtils.getFileSize(temPic));
        return temPic;
    }
    /**
     * 转换为MP4
     * @param videoPath
     * @return
     */
    public String convertToMP4(String videoPath) {
        // An empty path is returned as it is instead of null.
        if(StringUtils.isEmpty(videoPath)) return videoPath;
        try {
            // Output sits in the source's own directory as the base name plus convert.mp4; on an
            // encoding exception the original path is returned.
            String rotatePath = FFileUtils.getDirName(videoPath) + File.separator + FFileUtils.getFileNameWithoutExtension(videoPath) + "convert.mp4";
            // scale=w=iw/3:h=ih/3 shrinks each side to a third, so 1920x1080 becomes 640x360,
            // encoded as H.264 at 25 fps and 2 Mbit/s with the audio copied.
            String[] cmd = {
                    "ffmpeg",
                    "-i", new String(videoPath.getBytes("UTF-8")),
                    "-vcodec", "libx264",
                    "-r", "25",
                    "-b:v", "2000000",
                    "-acodec", "copy",
                    "-vf", "scale=w=iw/3:h=ih/3",
                    rotatePath
            };
            videoPath = rotatePath;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return videoPath;
    }

    /**
     * 旋转90度
     * @param videoPath
     * @return
     */
    public String rotate90toMP4(String videoPath,String wAndh) {
        if(StringUtils.isEmpty(videoPath)) return null;
        try {
            // The output name contains rotate90, which isRotateVideo recognises, so thumbnails
            // taken from this file get the transpose filter.
            String rotatePath = FileUtil.getDiskCacheDir(context.getApplicationContext(), "Video") + FFileUtils.getFileNameWithoutExtension(videoPath) + "rotate90.mp4";
            FileUtils.deleteFile(rotatePath);
            // wAndh is passed to -s; audio becomes mono libfaac at 48 kHz and 96k.
            String[] cmd = {
                    "ffmpeg",
                    "-i", videoPath,
                    "-threads","4",
                    "-b:v", "1.5M",
                    "-r", "29.97",
                    "-preset", "ultrafast",
                    "-vcodec", "libx264",
                    "-s",wAndh,//低分辨率
                    "-cmp","chroma",//图像算法
                    "-crf", "28",//画质
                    "-bt","256k",
                    "-refs","1" ,
                    "-coder","0",//编码格式
                    "-me_range","16" ,
                    "-subq","6" ,
                    "-partitions","parti4x4 + parti8x8 + partp8x8",//混合切片
                    "-g", "250",
                    "-keyint_min", "25",
                    "-level", "30",
                    "-trellis","2",
                    "-sc_threshold","40",
                    "-i_qfactor","0.71",
                    "-acodec", "libfaac",
                    "-ab", "96k",
                    "-ar", "48000",
                    "-ac", "1",
                    rotatePath
            };
            videoPath = rotatePath;
        } catch (Exception e) {
            // Any exception, including from the cache directory lookup, makes the method return
            // null.
            e.printStackTrace();
            videoPath = null;
        }
        return videoPath;
    }

    /**
     * 关于转换至图片
     * @param videoPath
     */
    @Deprecated
    public void videoToJpg(String videoPath) {
        if(StringUtils.isEmpty(videoPath)) return;
        try {
            // Frames go into an image folder next to the source, which createDir makes first.
            String jpgPath = FFileUtils.getDirName(videoPath) + File.separator + "image/image%4d.jpg";
            FileUtils.createDir(FFileUtils.getDirName(videoPath) + File.separator + "image/",true);
            String[] cmd = {"ffmpeg", "-i", new String(videoPath.getBytes( "UTF-8")), jpgPath};
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public void jpgToVideo() {
        try {
            // Reads the numbered frame sequence from the image folder under the base directory and
            // assembles it at 25 fps.
            String jpgPath = getBaseDir() + "image/image%4d.jpg";
            String videoPath = getBaseDir() + "imageToVideo.mp4";
            String[] cmd = {
                    "ffmpeg",
                    "-i", new String(jpgPath.getBytes( "UTF-8")) ,
                    "-r", "25",
                    videoPath
            };
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public List<Bitmap> getVideoImage(String videoPath,int startTime,int videoTime) {
        List<Bitmap> imageList = new ArrayList<>();

        // videoTime serves both as the -t duration, formatted HH:MM:SS the same way as in
        // cutVideo, and as the number of frames read back.
        int cutTime = videoTime;

        String stopTimeHorStr;
        String stopTimeMinStr;
        String stopTimeSecStr;
        if (cutTime / 3600 > 9) {
            stopTimeHorStr = cutTime / 3600 + "";
        } else {
            stopTimeHorStr = "0" + cutTime / 3600;
        }
        if ((cutTime % 3600) / 60 > 9) {
            stopTimeMinStr = (cutTime % 3600) / 60 + "";
        } else {
            stopTimeMinStr = "0" + (cutTime % 3600) / 60;
        }
        if ((cutTime % 3600) % 60 > 9) {
            stopTimeSecStr = (cutTime % 3600) % 60 + "";
        } else {
            stopTimeSecStr = "0" + (cutTime % 3600) % 60;
        }
        String stopStr = stopTimeHorStr + ":" + stopTimeMinStr + ":" + stopTimeSecStr;
        try {
            // %04d is used twice: ffmpeg expands it to image0001.jpeg onward, and String.format
            // below fills the same pattern with i to read those files back.
            String jpgPath = getBaseDir() + "image/image%04d.jpeg";//输出文件序列名
            FileUtils.createDir(getBaseDir() + "image/", true);
            // -r 1 with -ss after -i writes one frame per second of the range, starting at
            // startTime seconds.
            String[] ques = {
                    "ffmpeg",
                    "-y",
                    "-i",//输入文件
                    videoPath,
                    "-strict",
                    "experimental",
                    "-r",//帧速率
                    "1",
                    "-ss",//设定录制开始时间
                    startTime + "",
                    "-t",//设定录制持续时间
                    stopStr,
                    jpgPath
            };
            // Frames are read only when the bridge returns 0; an exception leaves the list empty
            // or partly filled.
            if (FFmpegBridge.jxCMDRun(ques) == 0) {
                Log.d("log","imageList: "+videoTime);
                // Numbering starts at 1 to match the files ffmpeg writes.
                for (int i = 1; i <= videoTime; i++) {
                    imageList.add(MyBitmapUtils.getBitmap(String.format(jpgPath, i), 300, 300));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageList;
    }

    /**
     * startTime and cutTime are ffmpeg time text inserted as they are.
     */
    public List<Bitmap> getVideoImage(String videoPath,String startTime,String cutTime,int videoTime) {
        List<Bitmap> imageList = new ArrayList<>();

        String startStr = "";
        // A null start omits -ss. Otherwise it follows -i, so ffmpeg decodes up to that point
        // before writing.
        if (startTime == null) {
            startStr = "";
        } else {
            startStr = " -ss " + startTime;
        }

        try {
            String jpgPath = getBaseDir() + "image/image%04d.jpg";
            FileUtils.createDir(getBaseDir() + "image/", true);
            // The whole command is one space-separated string for jxFFmpegCMDRun. -an drops audio,
            // and with no -r frames are written at the source rate, so videoTime only limits how
            // many are read back.
            String cmd = String.format("ffmpeg -d stdout -loglevel verbose -i %s %s -t %s -an -f image2 %s", videoPath, startStr, cutTime, jpgPath);
            if (FFmpegBridge.jxFFmpegCMDRun(cmd) == RET_SUCCESS) {
                for (int i = 1; i <= videoTime; i++) {
                    // decodeFile returns null for a missing frame, so the list can hold nulls when
                    // fewer frames exist.
                    imageList.add(BitmapFactory.decodeFile(String.format(jpgPath, i)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imageList;
    }

    /**
     * 准备截取第1秒画面的命令，目前始终返回 null
     * @param videoPath
     * @return
     */
    public Bitmap getOneVideoImage(String videoPath) {
        String jpgPath = getBaseDir() + "image/image%04d.jpg";
        FileUtils.createDir(getBaseDir() + "image/", true);
        String[] ques = {"ffmpeg",
                "-i", videoPath,
                "-f", "image2",
                "-ss", "00:00:01",
                "-vframes", "1",
                jpgPath, };

        return null;
    }

    /**
     * 判断是否旋转过的视频
     * @param videoPath
     * @return
     */
    private boolean isRotateVideo(String videoPath) {
        // The path text alone decides: rotate90 matches rotate90toMP4 outputs, and VID is matched
        // case-sensitively anywhere in the path.
        if (StringUtils.isEmpty(videoPath)) {
            return false;
        } else if (videoPath.indexOf("rotate90") != -1 || videoPath.indexOf("VID") != -1) {
            return true;
        } else {
            return false;
        }
    }
}
