/*
 * Chat "more" panel entry for capturing media: onClick checks that camera and audio recording
 * permissions are granted, then starts CameraVidoActivity with request code TAKE_PICTURE, or else
 * asks the MessageFragemnt host to request them. onActivityResult dispatches on the result code,
 * sending a captured photo, a single recorded video, or a list of video paths through
 * MessageFragemnt.
 */
package com.ralvevo.haoqiu.activity.imyunxin.model;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ralvevo.haoqiu.activity.imyunxin.CameraVidoActivity;
import com.ralvevo.haoqiu.activity.imyunxin.MessageFragemnt;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.File;
import java.util.ArrayList;

/**
 * 更多：拍摄
 */
public class PicImageMoreAction extends MoreAction {
    /**
     * Set to true once both permissions are seen granted and never reset, so once true, later
     * clicks go straight to the camera whatever the check returns.
     */
    private boolean isHasPermission=false;
    private final int TAKE_PICTURE = 3;
    private ArrayList<String> videoPathList=new ArrayList<String>();
    public PicImageMoreAction(Fragment fragment, int drawable_id, String moreName) {
        super(fragment, drawable_id, moreName);
    }

    @Override
    public void onClick() {
        //  启动相机程序
        PackageManager pm = fragment.getActivity().getPackageManager();
        // Both CAMERA and RECORD_AUDIO must be granted; either one missing leaves the flag as it
        // was.
        if(pm.checkPermission("android.permission.CAMERA", fragment.getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED
                && pm.checkPermission("android.permission.RECORD_AUDIO", fragment.getActivity().getPackageName()) == PackageManager.PERMISSION_GRANTED){
            isHasPermission=true;
        }
        if(!isHasPermission) {
            if (fragment != null) {
                // Only a MessageFragemnt host can request the permissions; with any other fragment
                // the click does nothing.
                if(fragment instanceof MessageFragemnt) {

                      ((MessageFragemnt) fragment).setCamareVoicePermissions();
                }
            }
        }else {
                    setIntentActivity();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK carries one photo File under "file_name"; it is sent with true as the second
        // argument, unlike the album and video paths, which pass false.
        if(requestCode==TAKE_PICTURE&&resultCode==Activity.RESULT_OK){
            try{
                File file=(File)data.getSerializableExtra("file_name");

                if(fragment instanceof MessageFragemnt) {
                    ((MessageFragemnt)fragment).sendPicMessage(file,true);
                }

                GLog.d("isSend="+"发送图片");
            }catch (Exception e){
                e.printStackTrace();
            }
        }else if(requestCode==TAKE_PICTURE&&resultCode==2){
            // 拍摄的视频
            File file=(File)data.getSerializableExtra("file_name");
            // Result code 2 carries one recorded video File under "file_name", which is sent as a
            // video.
            if(fragment instanceof MessageFragemnt) {
                ((MessageFragemnt)fragment).sendPicVideo(file,false);
            }

        }else if (requestCode == TAKE_PICTURE && resultCode == 3) {
            // 多选的视频
            videoPathList.clear();
            // Result code 3 carries a list of paths under "path"; each is posted to the main
            // looper as a separate video send, in list order, reading videoPathList when the task
            // runs.
            try {
                if (data != null && data.getStringArrayListExtra("path") != null) {
                    ArrayList<String> path = data.getStringArrayListExtra("path");
                    videoPathList.addAll(path);
                    if (videoPathList.size() > 0) {
                        for (int i = 0; i < videoPathList.size(); i++) {
                            int finalI = i;
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    if(fragment instanceof MessageFragemnt) {
                                        ((MessageFragemnt) fragment).sendPicVideo(new File(videoPathList.get(finalI)), false);
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    // 设置启动打开的Activity
    public  void setIntentActivity(){
        // Uses TAKE_PICTURE as the request code, which every branch of onActivityResult requires.
        CameraVidoActivity.lanuchForPhoto(fragment, TAKE_PICTURE);
    }
}
