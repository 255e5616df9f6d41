/*
 * Shows a user's avatar full screen and, when it is the user's own profile, lets them replace it
 * from the album or the camera. A picked image reaches onActivityResult, is Base64-encoded into
 * the shared UserInfoParam up, and is sent with run(USER_EDIT_INFO). doDataConnection calls
 * UserService.editUserInfo, doProcessData shows the returned head image, and afterProcess stores
 * it, posts a UserInfoHeadEvent and closes the screen. Request code 11 serves both the album
 * permission and the album result, 200 the camera permission, and 12 the capture result.
 */
package com.ralvevo.haoqiu.activity.user;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.common.ClipAlbumActivity;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserInfoHeadEvent;
import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.domain.user.UserInfoParam;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.TouchImageView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Objects;

/**
 * 编辑用户头像
 *
 */
public class EditAvatarActivity extends BaseActivity implements View.OnClickListener {
    private TouchImageView edit_avatar_image;
    /**
     * Request object built once in onCreate and reused by every upload; it carries the session id
     * when logged in and the image flag that doProcessData reads back.
     */
    private UserInfoParam up;
    /**
     * Code passed to run() and matched in doDataConnection, doProcessData and afterProcess.
     */
    private static final int USER_EDIT_INFO = 6;
    /**
     * Set only after a successful upload; afterProcess treats a non-empty value as the signal to
     * persist and broadcast the new avatar.
     */
    private String newHeadImage;

    /**
     * Launch helper whose extras are the ones onCreate reads; isMine decides whether the change
     * button is offered.
     */
    public static void startIntentActivity(Context mContext, String headImage, boolean isMine) {
        Intent intent = new Intent(mContext, EditAvatarActivity.class);
        intent.putExtra("head_image", headImage);
        intent.putExtra("myself", isMine);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_avatar);
        // Forces the window to full width and height regardless of the size the theme gives it.
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        String headImage = getIntent().getStringExtra("head_image");
        boolean isMine = getIntent().getBooleanExtra("myself", false);
        edit_avatar_image = (TouchImageView) findViewById(R.id.edit_avatar_image);
        Button edit_avatar_setting = (Button) findViewById(R.id.edit_avatar_setting);
        edit_avatar_image.setOnClickListener(this);
        // Only the owner gets a visible, clickable change button; for others it is GONE and has no
        // listener, so getBitmap cannot be reached.
        if (isMine) {
            edit_avatar_setting.setVisibility(View.VISIBLE);
            edit_avatar_setting.setOnClickListener(this);
        } else {
            edit_avatar_setting.setVisibility(View.GONE);
        }
        // With no URL the image keeps what the layout sets; otherwise the large variant of the URL
        // is loaded, with R.mipmap.ic_abc_default_head given as the default image.
        if (!StringUtils.isEmpty(headImage)) {
            MyBitmapUtils.getBitmapUtils(getApplicationContext(), true, R.mipmap.ic_abc_default_head).display(edit_avatar_image, AndroidUtils.getLargeUrl(headImage));
        }
        up = new UserInfoParam();
        // Logged-out users get no session id on the request.
        if (UserManager.isLogin(this)) {
            up.setSession_id(UserManager.getSessionId(this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_avatar_image:
                finish();
                break;
            case R.id.edit_avatar_setting:
                getBitmap();
                break;
        }
    }

    private void getBitmap() {
        // Calls FileUtil.delete before each new choice, as openCameraSucess also does before a
        // capture.
        FileUtil.delete();
        DialogManager.showImageChoiceDialog(this, (click) -> {
            String[] permissions;
            if (click == DialogManager.CLICK.ALBUM) {
                // Android 13 and later split storage access into media permissions, so the album
                // asks for READ_MEDIA_IMAGES and READ_MEDIA_VIDEO there and for the legacy storage
                // pair below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
                } else {
                    permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                }
                // If already granted, the album opens at once; otherwise an explanation dialog
                // comes first, and only its confirm button sends the request, whose success
                // handler openAlbumSuccess opens the same screen.
                if (checkPermission(this, permissions)) {
                    startActivityForResult(new Intent(this, ClipAlbumActivity.class), 11);
                } else {
                    DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            PermissionGen.needPermission(EditAvatarActivity.this, 11, permissions);
                        }
                    }, "我们需要申请存储权限，以便能够访问相册设置头像，请允许！", R.string.text_confirm);
                }
            } else if (click == DialogManager.CLICK.CAMERA) {
                String permission = Manifest.permission.CAMERA;
                // Unlike the album branch, a granted camera permission still goes through
                // PermissionGen with code 200, so the handler annotated for 200, openCameraSucess,
                // is where the camera is launched.
                if (checkPermission(this, permission)) {
                    PermissionGen.needPermission(this, 200, permission);
                } else {
                    DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            PermissionGen.needPermission(EditAvatarActivity.this, 200, permission);
                        }
                    }, "我们需要申请相机权限，以便能够设置头像，请允许！", R.string.text_confirm);
                }
            }
            return true;
        });
    }

    /**
     * Returns false at the first denied permission; a null or empty list counts as granted.
     * Example: with CAMERA granted and READ_MEDIA_IMAGES denied, the loop stops at the denied
     * entry and returns false.
     */
    public static boolean checkPermission(Context context, String... permissions) {
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            int mPermission = ActivityCompat.checkSelfPermission(context, permission);
            if (mPermission == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker changes nothing, and no loading dialog is shown.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // ClipAlbumActivity returns the image as a byte array under "bitmap"; the same bytes
            // are shown locally and Base64-encoded for upload, and the photo data is cleared so
            // only the head image is sent.
            case 11:// 从相册中选择
                showLoadingDialog();
                if (data != null) {
                    // 根据返回的data，获取输出的流,然后用Bitmap取出文件
                    byte[] bytes = data.getByteArrayExtra("bitmap");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, Objects.requireNonNull(bytes).length);
                    edit_avatar_image.setImageBitmap(bitmap);
                    // Flag 0 is Base64.DEFAULT, which inserts line breaks every 76 characters.
                    String base64String = Base64.encodeToString(bytes, 0);
                    up.setHead_image_data(base64String);
                    // This flag tells doProcessData that the response belongs to an image upload.
                    up.setEdit_head_image_data(true);
                    up.setPhoto_image_data("");
                    showLoadingDialog();// 数据反馈层
                    run(USER_EDIT_INFO);
                }
                break;
            case 12:// 拍照
                showLoadingDialog();// 数据反馈层
                String sdStatus = Environment.getExternalStorageState();
                if (sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
                    // Same path that openCameraSucess passed as EXTRA_OUTPUT, where the camera app
                    // writes the photo; if it is not a file, nothing is uploaded.
                    File file = new File(Environment.getExternalStorageDirectory() + "/temp.jpg");
                    if (file.isFile()) {
                        uploadPhotoImageFromFile(file.getAbsolutePath());
                    }
                }
                break;
        }
    }

    /**
     * Compresses the image at the path to Base64 and uploads it; a null or empty path skips the
     * upload. In both cases FileUtil.delete runs afterwards.
     */
    private void uploadPhotoImageFromFile(String largePath) {
        if (largePath == null || largePath.isEmpty()) {
        } else {
            up.setHead_image_data(MyBitmapUtils.getCompressedBase64Image(largePath));
            up.setEdit_head_image_data(true);
            run(USER_EDIT_INFO);
        }
        FileUtil.delete();
    }

    @Override
    public Object doDataConnection(int what, Object... param) throws Exception {
        Object object = null;
        switch (what) {
            case USER_EDIT_INFO:
                object = UserService.editUserInfo(up);
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int what, Object... param) {
        super.doProcessData(what, param);
        switch (what) {
            case USER_EDIT_INFO:
                // The response is cast to Login; a null result or a member id of zero or below
                // counts as a failed upload.
                Login ln = (Login) param[1];
                boolean hasLogin = false;
                if (ln != null && ln.getMember_id() > 0) {
                    hasLogin = true;
                }
                // Resetting the flag here means only one response per upload is treated as
                // carrying a new image.
                if (up.isEdit_head_image_data()) {
                    up.setEdit_head_image_data(false);
                    if (hasLogin) {
                        // Both the shown image and newHeadImage use the large variant of the
                        // returned URL.
                        String headImage = AndroidUtils.getLargeUrl(ln.getHead_image());
                        newHeadImage = AndroidUtils.getLargeUrl(ln.getHead_image());
                        MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(
                                edit_avatar_image, headImage);
                    } else {
                        // On failure the pending image data is cleared and newHeadImage is left
                        // unchanged.
                        up.setHead_image_data("");// 上传图片数据失败
                    }
                    edit_avatar_image.setOnClickListener(this);
                }
                break;
        }
    }

    @Override
    public void afterProcess(int what, Object... param) {
        super.afterProcess(what, param);
        switch (what) {
            case USER_EDIT_INFO:
                dismissLoadingDialog();
                // The screen always closes after an upload; the saved preference and the event
                // happen only when newHeadImage was set.
                if (!StringUtils.isEmpty(newHeadImage)) {
                    SharedPreferencesManager.saveStringByKey(this, "head_image", newHeadImage);
                    EventBus.getDefault().post(new UserInfoHeadEvent(newHeadImage));
                }
                finish();
                break;
        }
    }

    @PermissionSuccess(requestCode = 11)
    public void openAlbumSuccess() {
        startActivityForResult(new Intent(this, ClipAlbumActivity.class), 11);
    }

    /**
     * Album and camera failures both show the same camera-failure string.
     */
    @PermissionFail(requestCode = 11)
    public void openAlbumFail() {
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_camera);
    }

    /**
     * Deletes earlier output, then asks the camera to write temp.jpg in external storage through
     * the FileProvider authority, package name plus ".fileprovider". Without mounted storage no
     * output is set, and the capture result finds no file.
     */
    @PermissionSuccess(requestCode = 200)
    public void openCameraSucess() {
        FileUtil.delete();// 如果之前打开过，首先删除掉之前的数据
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String sdStatus = Environment.getExternalStorageState();
        if (sdStatus.equals(Environment.MEDIA_MOUNTED)) { // 检测sd是否可用
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
        }
        startActivityForResult(intent, 12);
    }

    @PermissionFail(requestCode = 200)
    public void openCameraSucessFile() {
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_camera);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards system results to PermissionGen, which calls the methods annotated with the
        // matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
}
