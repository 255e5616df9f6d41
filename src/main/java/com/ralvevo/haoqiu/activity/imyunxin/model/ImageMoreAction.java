/*
 * Chat "more" panel entry for sending media from the local album: onClick opens the album picker,
 * and onActivityResult takes the returned path list and hands each file to MessageFragemnt, as a
 * picture when MediaFileUtils classes it as an image and as a video otherwise. Paths are copied
 * into picPathList, which the posted send tasks read when they run.
 */
package com.ralvevo.haoqiu.activity.imyunxin.model;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.activity.imyunxin.MessageFragemnt;
import com.ralvevo.haoqiu.activity.imyunxin.utils.MediaFileUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.File;
import java.util.ArrayList;

/**
 * 更多：图片
 */
public class ImageMoreAction extends MoreAction {
    /**
     * Request code matched in onActivityResult; only results carrying this code are handled here.
     */
    private final int SELECT_PICTURE = 2;
    private ArrayList<String> picPathList=new ArrayList<String>();



    public ImageMoreAction(Fragment fragment, int drawable_id, String moreName) {
        super(fragment, drawable_id, moreName);
    }

    @Override
    public void onClick() {
        // 打开本地相册
        AlbumActivity1.startAlbumActivity1(fragment,9,2,false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so a result with no "path" extra simply sends nothing.
        if (requestCode == SELECT_PICTURE) {
            // Cleared on every result so files from an earlier pick are not sent again.
            picPathList.clear();
            try {
                if (data != null && data.getStringArrayListExtra("path") != null) {
                    ArrayList<String> path = data.getStringArrayListExtra("path");
                    picPathList.addAll(path);
                    if (picPathList.size() > 0) {
                        for (int i = 0; i < picPathList.size(); i++) {
                            int finalI = i;
                            // Each file is posted as its own task on the main looper, so the sends
                            // run after this method returns, in list order; finalI is copied
                            // because the anonymous class can only capture an effectively final
                            // value.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    GLog.d("ImagePath=" + picPathList.get(finalI));
                                    if (MediaFileUtils.isImageFileType(picPathList.get(finalI))) {
                                        if(fragment instanceof MessageFragemnt) {
                                            ((MessageFragemnt) fragment).sendPicMessage(new File(picPathList.get(finalI)),false);
                                        }
                                    } else {
                                        if(fragment instanceof MessageFragemnt) {
                                            ((MessageFragemnt) fragment).sendPicVideo(new File(picPathList.get(finalI)), false);
                                        }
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
}
