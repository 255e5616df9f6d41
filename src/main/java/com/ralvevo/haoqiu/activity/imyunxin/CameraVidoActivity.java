/*
 * Opens a chooser that offers photo capture, with video capture as an extra option. Both capture
 * intents write into files in a camera cache folder exposed through a FileProvider. The activity
 * then turns the camera's answer into its own result. The two target files are created in
 * onCreate, saved across recreation and checked in onActivityResult, where a non-empty photo file
 * wins over the video file.
 */
package com.ralvevo.haoqiu.activity.imyunxin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import java.io.File;

/**
 * 聊天里的 "拍照": 让相机应用拍一张照片或录一段视频。
 * 照片: 结果 RESULT_OK, "file_name" 为照片文件; 视频: 结果 2, "file_name" 为视频文件; 取消: RESULT_CANCELED。
 */
public class CameraVidoActivity extends Activity {

    public static final int RESULT_VIDEO = 2;
    private static final int REQUEST_CAPTURE = 1;
    private static final String STATE_PHOTO = "photo";
    private static final String STATE_VIDEO = "video";

    private File photoFile;
    private File videoFile;

    public static void lanuchForPhoto(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getActivity(), CameraVidoActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the chooser is already open, so only the file paths are restored and no
        // second chooser starts.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable(STATE_PHOTO);
            videoFile = (File) savedInstanceState.getSerializable(STATE_VIDEO);
            return;
        }
        // The external cache is preferred, with the internal cache as fallback; both file names
        // share one timestamp.
        File dir = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "camera");
        dir.mkdirs();
        long now = System.currentTimeMillis();
        photoFile = new File(dir, "IMG_" + now + ".jpg");
        videoFile = new File(dir, "VID_" + now + ".mp4");
        try {
            Intent photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uriOf(photoFile));
            Intent video = new Intent(MediaStore.ACTION_VIDEO_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uriOf(videoFile));
            // The write grant lets the camera app write to the content URIs.
            photo.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            video.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Intent chooser = Intent.createChooser(photo, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{video});
            startActivityForResult(chooser, REQUEST_CAPTURE);
        } catch (RuntimeException e) {
            // no file provider or no camera app
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private Uri uriOf(File file) {
        // The authority must match a provider declared for this package; otherwise getUriForFile
        // throws and the catch in onCreate cancels.
        return FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(STATE_PHOTO, photoFile);
        outState.putSerializable(STATE_VIDEO, videoFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE) {
            return;
        }
        // The result does not say which option was used, so it is decided by which file has data.
        // An empty photo file with a non-empty video file gives RESULT_VIDEO.
        if (resultCode == RESULT_OK && photoFile != null && photoFile.length() > 0) {
            setResult(RESULT_OK, new Intent().putExtra("file_name", photoFile));
        } else if (resultCode == RESULT_OK && videoFile != null && videoFile.length() > 0) {
            setResult(RESULT_VIDEO, new Intent().putExtra("file_name", videoFile));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
