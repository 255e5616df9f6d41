/*
 * Shows a camera preview on this SurfaceView through the surface callbacks. surfaceCreated opens
 * the camera facing the way mFrontCamera says and starts the preview, and surfaceDestroyed stops
 * the preview and releases the camera. switchCamera flips the facing and reopens at once if the
 * surface is valid; otherwise the new facing is used the next time the surface is created. Any
 * failure while opening releases whatever was opened and leaves the view blank.
 */
package com.ralvevo.haoqiu.activity.live.view;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 开播页的相机预览: surface 建好后打开前置摄像头预览, switchCamera 在前后摄像头之间切换,
 * surface 销毁时释放相机。没有相机或打开失败时只是一块空白预览。
 */
public class LiveLaunchSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;
    private boolean mFrontCamera = true;

    public LiveLaunchSurfaceView(Context context) {
        this(context, null);
    }

    public LiveLaunchSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
        // setPreviewDisplay needs a valid surface, so the camera is reopened only then. Releasing
        // first frees the current camera so that the other one can be opened.
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            releaseCamera();
            openCamera();
        }
    }

    private void openCamera() {
        int facing = mFrontCamera ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            // Opens the first camera with the wanted facing. If no camera matches, mCamera stays
            // null and no preview starts.
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == facing) {
                    mCamera = Camera.open(i);
                    break;
                }
            }
            if (mCamera != null) {
                // Rotates the preview by 90 degrees for portrait display.
                mCamera.setDisplayOrientation(90);
                mCamera.setPreviewDisplay(getHolder());
                mCamera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
            releaseCamera();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                mCamera.stopPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // release runs even if stopPreview throws, and the field is cleared so later calls see
            // no camera.
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }
}
