/*
 * Lets the user pick videos from the device media store, or record one, and returns the choice to
 * the calling activity as a result. A static launcher sets the shared isUpload flag and starts the
 * activity. onCreate reads the extras, builds a LocalVideoAdapter over localeFile and asks for
 * storage permission; the grant callback fills localeFile from MediaStore and posts a refresh to
 * the handler. Taps on the adapter's check marks update the parallel selectedList and
 * selectListBean. The result is delivered from select, onClick or onActivityResult, and the last
 * one covers the crop and recording screens started from here.
 */
package com.ralvevo.haoqiu.activity.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.imyunxin.utils.AlbumBaseBean;
import com.ralvevo.haoqiu.util.AliyunSdk;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.exoplayer.ExoVideoActivity;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalVideoActivity extends BaseActivity implements View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(LocalVideoActivity.class);

    /**
     * Message.what value that the handler answers by refreshing the grid.
     */
    private final int HANDLER_NOTIFY_ADAPTER = 1;

    GridView gdView;
    /**
     * 是否显示照相机
     */
    private boolean isShowCamera = true;
    /**
     * 选中数量
     */
    private int select_num = 9;
    /**
     * 视频信息集合
     */
    private final List<AlbumBaseBean> localeFile = new ArrayList<>();// 视频信息集合
    /**
     * Beans of the chosen videos, kept index-aligned with selectedList: an entry is appended to
     * both lists together and removed from both at the same index.
     */
    private final List<AlbumBaseBean> selectListBean = new ArrayList<>();
    /**
     * URLs of the chosen videos. The adapter holds this same list to draw its check marks, so a
     * change here shows only after notifyDataSetChanged.
     */
    private ArrayList<String> selectedList;
    private LocalVideoAdapter videoAdapter;
    private boolean isSelectOne = false;
    /**
     * Longest accepted duration in milliseconds, compared with each bean's videosize and set in
     * getIntentData.
     */
    private long maxTime;
    ImageView back;
    TextView centerText;
    TextView albumImageRightBtn;
    RelativeLayout top;
    private static final String TAG_FROM = "from";
    private static final String TAG_IS_SELECT_ONE = "selectOne";
    public static final String TAG_SELECT_ONE = "TAG_SELECT_ONE";
    private static final String TAG_SAVE_DO_NOT_SHOW_AGAIN = "TAG_SAVE_DO_NOT_SHOW_AGAIN";
    /**
     * Request code for the crop screen, matched in onActivityResult.
     */
    private final static int TAG_ONLY_SELECT_ONE = 1347;
    /**
     * Request code for the recording screen, matched in onActivityResult.
     */
    private final static int TO_VIDEO = 0x34;
    /**
     * Static, so it keeps the value from the latest launcher call and every instance shares it. It
     * picks the duration limit, whether the reminder dialog shows, whether a non-video tile
     * records, and the shape of the result.
     */
    private static boolean isUpload = false;

    /**
     * 外部调用
     * @param activity
     * @param requestCode
     */
    public static void lanuchForLocalVideo(Activity activity, int requestCode) {
        // Non-upload mode: a 31 second limit, with the result returned as plain paths under
        // "path".
        isUpload = false;
        Intent intent = new Intent(activity, LocalVideoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startLocalVideoActivity(Activity activity, int requestCode) {
        isUpload = true;
        Intent intent = new Intent(activity, LocalVideoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startLocalVideoActivity(Activity activity, int requestCode, boolean isSelectOne) {
        isUpload = true;
        Intent intent = new Intent(activity, LocalVideoActivity.class);
        intent.putExtra(TAG_IS_SELECT_ONE, isSelectOne);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 启动本地视频选择
     * @param activity
     * @param requestCode
     * @param isSelectOne 是否只能选择一个视频
     * @param from 来自哪里
     */
    public static void startLocalVideoActivity(Activity activity, int requestCode, boolean isSelectOne, String from) {
        // The from value is compared in select with "PublishTopicActivity" to decide whether a
        // long video gets the 30 second warning.
        isUpload = true;
        Intent intent = new Intent(activity, LocalVideoActivity.class);
        intent.putExtra(TAG_IS_SELECT_ONE, isSelectOne);
        intent.putExtra(TAG_FROM, from);
        activity.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_video);
        albumImageRightBtn = (TextView) findViewById(R.id.album_image_right_btn);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        gdView = (GridView) findViewById(R.id.gd_view);
        top = (RelativeLayout) findViewById(R.id.top);
        // Read before initData, which hands isSelectOne to the adapter. In single mode the confirm
        // button is hidden because a tap on a tile returns at once.
        isSelectOne = getIntent().getBooleanExtra(TAG_IS_SELECT_ONE, false);
        if (isSelectOne) {
            albumImageRightBtn.setVisibility(View.GONE);
        }
        // The order matters: getIntentData sets maxTime before initData passes it to the adapter,
        // and setListener needs the videoAdapter that initData creates.
        getIntentData();
        initData();
        setListener();
        // The reminder shows only in multi-select upload mode, and only until the cancel callback
        // stores the flag that this check reads.
        boolean isOk = !SharedPreferencesManager.getBooleanByKey(this, TAG_SAVE_DO_NOT_SHOW_AGAIN);
        if (isOk && isUpload && !isSelectOne) {
            DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {

                }
                @Override
                public void onCancel() {
                    SharedPreferencesManager.saveBooleanByKey(LocalVideoActivity.this, TAG_SAVE_DO_NOT_SHOW_AGAIN, true);
                }
            }, R.string.text_select_cut_remind, R.string.sure, R.string.text_do_not_show_again);
        }
    }

    /**
     * 获取是否显示相机数据
     */
    private void getIntentData() {
        isShowCamera = getIntent().getBooleanExtra("no_camera", true);
        // 601 * 1000 = 601000 ms in upload mode, otherwise 31000 ms. The check is strictly "less
        // than", so a 600000 ms video passes and a 601000 ms one does not.
        maxTime = isUpload ? 601 * 1000 : 31000;
    }

    /**
     * 初始化数据
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing "select_num" keeps the default 9.
            select_num = bundle.getInt("select_num", select_num);
        }
        selectedList = new ArrayList<>();

        videoAdapter = new LocalVideoAdapter(this, selectedList, 0, isShowCamera, localeFile, isSelectOne);
        videoAdapter.setMaxTime(maxTime);
        gdView.setAdapter(videoAdapter);
        // With the default limit this reads "(0/9)". The button stays disabled until something is
        // chosen.
        albumImageRightBtn.setText(getResources().getString(R.string.text_selected) + "(0/" + select_num + ")");
        albumImageRightBtn.setEnabled(false);
        // Request code 100 ties the grant or denial to the two annotated methods below, through
        // PermissionGen in onRequestPermissionsResult.
        PermissionUtils.requestPermissionExternalStorage(this, null, "当前", 100);
    }

    @PermissionSuccess(requestCode = 100)
    public void openExternalStorageSuccess() {
        getVideo();
    }

    @PermissionFail(requestCode = 100)
    public void openExternalStorageSuccessFailed() {
        ToastUtil.show("需要相册权限才能选择视频");
        // Without the permission the picker closes without setting a result.
        finish();
    }
    /**
     * 检查权限拍摄
     */
    public void addViedo() {
        PermissionUtils.requestPermissionCamera(LocalVideoActivity.this);
    }

    /**
     * 事件监听
     */
    private void setListener() {
        back.setOnClickListener(this);
        albumImageRightBtn.setOnClickListener(this);

        gdView.setOnItemClickListener((parent, view, position, id) -> {
            // Video tiles open a player. Other tiles act as the record button, and only in upload
            // mode.
            if (localeFile.get(position).isvideo()) {
                // 打开播放视频的界面
                ExoVideoActivity.setStartVideoActivity(this, localeFile.get(position).getUrl(), localeFile.get(position).getUrl(), "1");

            } else {
                if (isUpload) {
                    // 启动摄像头拍摄视频
                    addViedo();
                }
            }
        });
        videoAdapter.setOnCheckChangListener(position -> {
            // Single-pick upload mode returns the tapped video at once through select. It skips
            // the maxTime check and the selection lists.
            if (isSelectOne && isUpload) {
                select(localeFile.get(position).getUrl());
            } else {
                // Example in upload mode: a 45000 ms clip is below 601000 and can be toggled,
                // while a 700000 ms clip only shows the too-long toast.
                if (localeFile.get(position).getVideosize() < maxTime) {
                    boolean flag = false;
                    // A linear search by URL. A match toggles the video off and removes it from
                    // both lists at index i, so the two lists stay aligned.
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (selectedList.get(i).equals(localeFile.get(position).getUrl())) {
                            selectedList.remove(i);
                            selectListBean.remove(i);
                            flag = true;
                            break;
                        }
                    }

                    if (!flag) {
                        // For example, with select_num 9 and nine already chosen, a tenth tap
                        // shows the limit toast and returns before the label and grid refresh.
                        if (selectedList.size() >= select_num) {
                            ToastUtil.show(R.string.text_add_photo_limited);
                            return;
                        } else {
                            selectedList.add(localeFile.get(position).getUrl());
                            selectListBean.add(localeFile.get(position));
                        }
                    }
                } else {
                    if (isUpload) {
                        ToastUtil.show("当前视频超过10分钟");
                    } else {
                        ToastUtil.show("当前视频超过30秒");
                    }
                }
                // Reached after a toggle or a rejection by duration. The button is enabled only
                // while at least one video is chosen.
                albumImageRightBtn.setText(getResources().getString(R.string.text_selected) + "(" + selectedList.size() + "/" + select_num + ")");
                albumImageRightBtn.setEnabled(!selectedList.isEmpty());
                videoAdapter.notifyDataSetChanged();
            }
        });
    }
    private void select(String path) {
        // The duration is compared against 30 * 1000, and the warning applies only when the caller
        // passed from as "PublishTopicActivity". Confirming still returns the uncut path with type
        // 1. Cancelling leaves the picker open.
        if (AliyunSdk.getDurationFromPath(path) > 30 * 1000 && "PublishTopicActivity".equals(getIntent().getStringExtra(TAG_FROM))) {
            DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {
                    Intent intent = new Intent();
                    // 用intent返所选视频地址
                    intent.putExtra(TAG_SELECT_ONE, path);
                    intent.putExtra("type", 1);
                    setResult(RESULT_OK, intent);
                    finish();
                }

                @Override
                public void onCancel() {

                }
            }, "动态视频最长可上传 30 秒，当前选择的视频时长过长，注意控制视频的裁剪时长", "剪裁", "取消");
            GLog.e("LocalVideoActivity.LINE", "306");
        } else {
            // Type 1 marks a video picked from storage; onActivityResult uses 2 for a recorded
            // one.
            Intent intent = new Intent();
            intent.putExtra("type", 1);// 用intent返回所选视频
            intent.putExtra(TAG_SELECT_ONE, path);// 用intent返回所选视频地址
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 查询本地视频列表
     */
    private void getVideo() {
        // With no mounted storage the list stays empty, but the refresh below is still posted.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.show(getResources().getString(R.string.text_no_sd_card));
        } else {
            ContentResolver mContentResolver = this.getApplicationContext().getContentResolver();
            // The try-with-resources closes the cursor. A null projection and null selection fetch
            // every column of every video row.
            try (Cursor mCursor = mContentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
                if (mCursor != null && mCursor.moveToFirst()) {
                    if (mCursor.getCount() > 0) {
                        do {
                            long duration = mCursor.getLong(mCursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                            String url = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                            // 获取视频的路径
                            AlbumBaseBean album = new AlbumBaseBean();
                            album.setIsvideo(true);
                            album.setUrl(url);
                            album.setVideosize(duration);
                            // Each row is inserted at index 0, so the grid shows rows in the
                            // reverse of cursor order.
                            localeFile.add(0, album);
                        } while (mCursor.moveToNext());
                    }
                }
            } catch (Exception ex) {
                // A failure is only logged. Any rows already added stay in the list.
                log.error(ex.getMessage(), ex);
            }
        }
        // The refresh goes through a handler on the main looper, so the adapter is notified on the
        // main thread.
        handler.sendEmptyMessage(HANDLER_NOTIFY_ADAPTER);
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_NOTIFY_ADAPTER:
                    // Guards against a message arriving before initData has created the adapter.
                    if (videoAdapter != null) {
                        videoAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.album_image_right_btn: {
                if (isUpload) {
                    if (selectedList != null) {
                        // In upload multi-select mode, exactly one chosen video goes to the crop
                        // editor instead of returning. Its output comes back under
                        // TAG_ONLY_SELECT_ONE, and the picker stays open until then.
                        if (selectedList.size() == 1 && !isSelectOne) {
                            String path = selectedList.get(0);
                            // 裁剪调用
                            GLog.e("LocalVideoActivity.LINE", " -> " + AliyunSdk.getDurationFromPath(path));
                            AliyunSdk.startAliyunCropForResult(this, TAG_ONLY_SELECT_ONE, path);
                            return;
                        }
                    }
                    // Any other count, including zero, returns the whole bean list under
                    // "list_bean".
                    bundle.putSerializable("list_bean", (Serializable) selectListBean);
                    data.putExtras(bundle);
                    setResult(RESULT_OK, data);
                } else {
                    // Non-upload callers receive only the URLs.
                    bundle.putStringArrayList("path", (ArrayList<String>) selectedList);
                    data.putExtras(bundle);
                    setResult(RESULT_OK, data);
                }
                finish();
                break;
            }
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent i) {
        super.onActivityResult(requestCode, resultCode, i);
        // A cancelled crop or recording leaves the picker open with its selection intact.
        if (resultCode == RESULT_OK) {
            if (requestCode == TAG_ONLY_SELECT_ONE) {
                // Cleared so the result holds only the cropped clip, which is marked as not
                // needing compression.
                selectListBean.clear();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String path = AliyunSdk.getPathFromCrop(i);
                int time = (int) AliyunSdk.getTimeFromCrop(i);
                AlbumBaseBean album = new AlbumBaseBean();
                album.setUrl(path);
                album.setVideosize(time);
                album.setNeedCompress(false);
                selectListBean.add(album);
                bundle.putSerializable("list_bean", (Serializable) selectListBean);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            } else if (requestCode == TO_VIDEO) {
                // For a recording, the duration is read back from the file, and type 2 tells the
                // caller that it was recorded here.
                selectListBean.clear();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                String path = AliyunSdk.getPathFromActivityResultData(i);
                int time = AliyunSdk.getDurationFromPath(path);
                AlbumBaseBean album = new AlbumBaseBean();
                album.setUrl(path);
                album.setVideosize(time);
                album.setNeedCompress(false);
                selectListBean.add(album);
                bundle.putSerializable("list_bean", (Serializable) selectListBean);
                intent.putExtras(bundle);
                intent.putExtra("type", 2);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * 拍摄视频
     */
    @PermissionSuccess(requestCode = 200)
    public void openCameraSucess() {
        // 调用阿里云sdk 启动摄像头
        AliyunSdk.startAliyunSDKRecoder(this, TO_VIDEO, 5, 60);
    }

    @PermissionFail(requestCode = 200)
    public void openCameraSucessFile() {
        // A camera denial shows a dialog but keeps the picker open.
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_camera);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen dispatches to the method annotated with the matching request code: 100 for
        // storage, 200 for the camera.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

}
