/*
 * Lets the user pick local JPEG and PNG images up to a limit, grouped by folder, or take a new
 * photo, and returns the chosen paths to the caller. A static starter puts the limit and options
 * in the intent. onCreate binds views and reads them, and once storage permission is granted a
 * worker thread scans the media store and hands batches to addImages on the main thread, which
 * fills the album map, the folder list and the grid's list. Grid taps open the preview screen or
 * the camera, and check toggles edit selectedList. The confirm button and the camera result end
 * the screen with a "path" list, while the preview result only replaces the selection.
 */
package com.ralvevo.haoqiu.activity.common;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.user.usermain.event.RefreshStoreEvent;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.XBottomDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 相册
 */
public class AlbumActivity1 extends BaseActivity implements View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(AlbumActivity1.class);
    /**
     * Request code for the preview screen. It shares the value 1 with HANDLER_NOTIFY_ADAPTER, but
     * the two are compared in separate switches: request codes in onActivityResult and message
     * codes in the handler.
     */
    private final int TO_ALBUM_IMAGE_PREVIEW = 1;
    private final int TO_CAMERA = 2;
    private final int HANDLER_NOTIFY_ADAPTER = 1;
    /**
     * Built in initData and holding the same imageList and selectedList objects, so setListener
     * must run after initData.
     */
    private AlbumAdapter1 albumAdapter;
    /**
     * Paths the grid shows for the current album. In the all album with the camera cell it starts
     * with the placeholder resource name, so grid position equals list index.
     */
    private ArrayList<String> imageList;
    TextView albumImageRightBtn;
    ImageView back;
    TextView centerText;
    GridView gdView;
    RelativeLayout rlAlbumCategory;
    RelativeLayout top;
    TextView tvImageFolderName;
    TextView tvPreview;
    /**
     * True unless the "no_camera" extra is passed as false; it decides whether the all album
     * begins with the add-photo cell.
     */
    private boolean isShowCamera = true;
    /**
     * Every scanned path in scan order, preceded by the placeholder when the camera cell is shown;
     * map stores this same list object under "全部".
     */
    private final List<String> allImageList = new ArrayList<>();
    /**
     * Album names in order of first appearance, with "全部" at index 0; the category rows and
     * current_pos index into it.
     */
    private final List<String> pakageNameList = new ArrayList<>();
    /**
     * Holds the same names as pakageNameList and is used for the membership check while grouping.
     */
    private final Set<String> pakageNameSet = new HashSet<>();
    /**
     * Maps an album name to its paths, newest first because the query is sorted that way.
     */
    private final Map<String, List<String>> map = new HashMap<>();
    /**
     * Index into pakageNameList of the album on screen; 0 is the all album.
     */
    private int current_pos = 0;
    /**
     * Overwritten in initData from the "select_num" extra.
     */
    private int select_num = 9;
    private ArrayList<String> selectedList;
    /**
     * Camera output file. It is set before the camera starts, restored in onCreate after
     * recreation, and read in the camera result.
     */
    private File micro_file;
    private XBottomDialog myDialog;
    /**
     * Created each time the category sheet opens; addImages refreshes it when not null, so counts
     * update while the scan runs.
     */
    private AlbunCategoryAdapter albunCategoryAdapter;
    private String type;

    public static void startAlbumActivity1(Activity activity, ArrayList<String> selectedList, int requestCode) {
        Intent intent = new Intent(activity, AlbumActivity1.class);
        Bundle bundle = new Bundle();
        // The placeholder entry is removed from the caller's own list object before it goes into
        // the bundle, so the caller sees that removal too; the limit here is fixed at 9.
        selectedList.remove("add_photo_position");
        bundle.putInt("select_num", 9);
        bundle.putStringArrayList("select_list", selectedList);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startAlbumActivity1(Activity activity, int select_num, int requestCode) {
        Intent intent = new Intent(activity, AlbumActivity1.class);
        Bundle bundle = new Bundle();
        bundle.putInt("select_num", select_num);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startAlbumActivity1(Activity activity, int select_num, int requestCode, String type) {
        Intent intent = new Intent(activity, AlbumActivity1.class);
        Bundle bundle = new Bundle();
        bundle.putInt("select_num", select_num);
        // Carried back in the confirm result; the value "2" also triggers a RefreshStoreEvent.
        bundle.putString("type", type);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startAlbumActivity1(Fragment activity, int select_num, int requestCode, boolean isShowCamera) {
        Intent intent = new Intent(activity.getActivity(), AlbumActivity1.class);
        Bundle bundle = new Bundle();
        bundle.putInt("select_num", select_num);
        intent.putExtras(bundle);
        // This starter sets "no_camera" to false, so the screen opens without the camera cell.
        intent.putExtra("no_camera", false);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target saved in onSaveInstanceState, so the camera result can still
        // find the photo if the activity was recreated while the camera was open.
        if (savedInstanceState != null) {
            String microPath = savedInstanceState.getString("micro_file");
            if (microPath != null) {
                micro_file = new File(microPath);
            }
        }
        setContentView(R.layout.album_image);
        albumImageRightBtn = findViewById(R.id.album_image_right_btn);
        back = findViewById(R.id.back);
        centerText = findViewById(R.id.center_text);
        gdView = findViewById(R.id.gd_view);
        rlAlbumCategory = findViewById(R.id.rl_album_category);
        top = findViewById(R.id.top);
        tvImageFolderName = findViewById(R.id.tv_image_folder_name);
        tvPreview = findViewById(R.id.tv_preview);

        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // Order matters: getIntentData sets isShowCamera before initData builds the lists and
        // adapter from it, and setListener needs the adapter that initData creates.
        getIntentData();
        initData();
        setListener();
    }


    private void getIntentData() {
        // An absent extra yields true, so the camera cell is shown by default.
        isShowCamera = getIntent().getBooleanExtra("no_camera", true);
        type = getIntent().getStringExtra("type");
    }

    /**
     * 检查权限
     */
    public static boolean checkPermission(Context context, String... permissions) {
        // A null array counts as granted, and so does an empty one; otherwise the first denied
        // permission returns false.
        if (permissions == null) {
            return true;
        }
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * @Description: 设置监听
     */
    private void setListener() {
        rlAlbumCategory.setOnClickListener(this);
        back.setOnClickListener(this);
        albumImageRightBtn.setOnClickListener(this);
        tvPreview.setOnClickListener(this);
        // In the all album with the camera cell, position 0 is the add-photo cell. Every other tap
        // opens the preview with the album's paths and the tapped index.
        gdView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            try {
                if (isShowCamera) { // 显示相机
                    if (current_pos == 0) { // 全部相册
                        if (position == 0) { // 添加照片
                            String[] permissions;
                            // On API 33 and later only CAMERA is checked; earlier versions also
                            // check both external storage permissions.
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                permissions = new String[]{Manifest.permission.CAMERA};
                            } else {
                                permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            }
                            if (checkPermission(AlbumActivity1.this, permissions)) {
                                openCamera();
                            } else {
                                // Missing permissions are requested with code 200, and
                                // openContactSucess then opens the camera.
                                PermissionGen.needPermission(this, 200, permissions);
                            }
                        } else { // 图片预览
                            intent.setClass(AlbumActivity1.this, AlbumImageViewActivity1.class);
                            bundle.putStringArrayList("selectedList", selectedList);
                            // The all album list is allImageList itself, so it is copied before
                            // the placeholder is removed; removing from it directly would drop the
                            // add-photo cell from the data.
                            List<String> imageList0 = new ArrayList<>(Objects.requireNonNull(map.get(pakageNameList.get(current_pos))));
                            imageList0.remove(0); // 因为全部相册中的第一张是占位图片,所以要减去
                            // The preview is capped at a window of 1000 paths, newest first, that
                            // holds the tapped image, so the bundle passed to the preview screen
                            // stays bounded on large galleries.
                            int selectPos = position - 1;
                            if (imageList0.size() > 1000) {
                                // Worked example: with 2500 images and selectPos 2300,
                                // 2300/1000*1000 is 2000, capped at 2500-1000 = 1500, so paths
                                // 1500 to 2499 are sent and selectPos becomes 800. With selectPos
                                // 1200 the window is 1000 to 1999 and selectPos becomes 200.
                                int start = Math.min(selectPos / 1000 * 1000, imageList0.size() - 1000);
                                imageList0 = imageList0.subList(start, start + 1000);
                                selectPos -= start;
                            }
                            // subList returns a view, not an ArrayList, so it is copied to fit
                            // putStringArrayList.
                            bundle.putStringArrayList("imageList", new ArrayList<>(imageList0));
                            bundle.putInt("selectPos", selectPos);
                            intent.putExtras(bundle);
                            GLog.d("------bundle:"+bundle);
                            startActivityForResult(intent, TO_ALBUM_IMAGE_PREVIEW);
                        }
                    } else { // 其他子目录相册
                        intent.setClass(AlbumActivity1.this, AlbumImageViewActivity1.class);
                        bundle.putStringArrayList("selectedList", selectedList);
                        // Other albums have no placeholder, so the grid position is the list index
                        // and the whole album is sent with no window.
                        bundle.putStringArrayList("imageList", new ArrayList<>(Objects.requireNonNull(map.get(pakageNameList.get(current_pos)))));
                        bundle.putInt("selectPos", position);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, TO_ALBUM_IMAGE_PREVIEW);
                    }
                } else { // 不显示相机
                    intent.setClass(AlbumActivity1.this, AlbumImageViewActivity1.class);
                    bundle.putStringArrayList("selectedList", selectedList);
                    bundle.putStringArrayList("imageList", new ArrayList<>(Objects.requireNonNull(map.get(pakageNameList.get(current_pos)))));
                    bundle.putInt("selectPos", position);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, TO_ALBUM_IMAGE_PREVIEW);
                }
            } catch (Exception e) {
                // Any exception, such as a null map entry hitting requireNonNull, is logged and
                // the tap does nothing else.
                log.error(e.getMessage(),e);
            }
        });
        albumAdapter.setOnCheckChangListener(current -> {
            // Toggles the path at the tapped grid index in or out of the selection.
            if (selectedList.contains(imageList.get(current))) {
                selectedList.remove(imageList.get(current));
            } else {
                selectedList.add(imageList.get(current));
            }
            if (selectedList.size() > select_num) { // 限制图片数量
                ToastUtil.show("最多只能选取" + select_num + "张");
                // The int argument removes by index. With a limit of 9 and 9 already chosen, the
                // tenth path lands at index 9 and remove(9) takes it out again; the return then
                // skips the button and grid refresh.
                selectedList.remove(select_num);
                return;
            }
            albumImageRightBtn.setText(getResources().getString(R.string.text_selected) + "(" + selectedList.size() + "/" + select_num + ")");
            albumImageRightBtn.setEnabled(!selectedList.isEmpty());
            albumAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // The camera is refused once select_num images are selected.
        if (selectedList != null && selectedList.size() >= select_num) {
            ToastUtil.show(getString(R.string.text_add_photo_limited));
            Log.d("照片限制", "超出数量");
            return;
        }
        PackageManager pm = this.getPackageManager();
        // Without any camera, a dialog is shown instead of launching the capture intent.
        if (!pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) { // 没有照相机的情况下,用户还是强制进入
            DialogManager.systemDialogShow(this, null, getResources().getString(R.string.dialog_msg_record_permission) + getResources().getString(R.string.dialog_msg_record_permission_hint), R.string.text_confirm);
        } else { // 有照相机的情况下
            Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The output file and EXTRA_OUTPUT are only set when external storage is mounted; the
            // camera result checks the same state before reading micro_file.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                micro_file = FileUtil.getMicroFile();
                // The authority is the package name plus ".fileprovider"; getUriForFile throws if
                // no FileProvider is declared with that authority.
                intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", micro_file));
            }
            startActivityForResult(intentCamera, TO_CAMERA);
        }
    }

    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when the key is missing, but each starter here puts "select_num".
            select_num = bundle.getInt("select_num");
        }
        // Putting "全部" at index 0 makes current_pos 0 the all album.
        pakageNameList.add("全部");
        imageList = new ArrayList<>();
        if (isShowCamera) {
            // The placeholder's resource name takes index 0 in both lists, matching the grid
            // position 0 that the tap handler treats as the add-photo cell.
            allImageList.add(getResources().getResourceName(R.mipmap.ic_default_add_photo));
            imageList.add(getResources().getResourceName(R.mipmap.ic_default_add_photo));
        }
        // Only the preselected-list starter puts "select_list"; other launches start with an empty
        // selection.
        selectedList = getIntent().getStringArrayListExtra("select_list");
        if (null == selectedList) {
            selectedList = new ArrayList<>();
        }
        // The adapter gets the same list objects, so later edits to imageList and selectedList
        // show after notifyDataSetChanged.
        albumAdapter = new AlbumAdapter1(this, imageList, selectedList, current_pos, isShowCamera);
        gdView.setAdapter(albumAdapter);
        albumImageRightBtn.setText(getResources().getString(R.string.text_selected) + "(" + selectedList.size() + "/" + select_num + ")");
        albumImageRightBtn.setEnabled(!selectedList.isEmpty());
        // The outcome arrives at the methods annotated with request code 100: success starts the
        // scan and failure closes the screen.
        PermissionUtils.requestPermissionExternalStorage(this, null, "当前", 100);
    }

    @PermissionSuccess(requestCode = 100)
    public void openExternalStorageSuccess() {
        getImages();
    }

    @PermissionFail(requestCode = 100)
    public void openExternalStorageSuccessFailed() {
        ToastUtil.show("需要相册权限才能选择图片");
        finish();
    }

    private void getImages() {
        // Without mounted storage nothing is scanned, and the grid keeps only the placeholder, if
        // any.
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.show(getResources().getString(R.string.text_no_sd_card));
            return;
        }
        // Only the query runs on this thread; all list and map edits happen in addImages on the UI
        // thread, so the worker touches none of the shared lists.
        new Thread(() -> {
            try {
                // The query reads the file path column sorted by DATE_MODIFIED, newest first, so
                // every album and the all list come out newest first.
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = getContentResolver();
                // 只查询jpeg和png的图片
                Cursor mCursor = mContentResolver.query(mImageUri, new String[]{MediaStore.Images.Media.DATA, MediaStore.MediaColumns.DATE_MODIFIED}, MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"}, MediaStore.MediaColumns.DATE_MODIFIED + " desc");
                int i = 0;
                List<String> batch = new ArrayList<>();
                // A null cursor throws here and ends in the catch below with a toast.
                while (Objects.requireNonNull(mCursor).moveToNext()) {
                    String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    batch.add(path);
                    i++;
                    // The scanned paths are handed to the main thread after every 100 images
                    // rather than after every row, and once more after the cursor is exhausted.
                    if (i % 100 == 0) {
                        // A fresh list replaces batch after each handoff, so the worker never
                        // changes a list the UI thread is reading.
                        final List<String> paths = batch;
                        batch = new ArrayList<>();
                        runOnUiThread(() -> addImages(paths));
                    }
                }
                // Sends the remainder of 0 to 99 paths; with 250 images the UI gets batches of
                // 100, 100 and 50.
                final List<String> paths = batch;
                runOnUiThread(() -> addImages(paths));
                mCursor.close();
            } catch (Exception e) {
                log.error(e.getMessage(),e);
                runOnUiThread(() -> ToastUtil.show("试试打开存储权限"));
            } catch (Error error) {
                // Errors are only logged, without the toast.
                log.error(error.getMessage(),error);
            }
        }).start();
    }

    private void addImages(List<String> paths) {
        for (String path : paths) {
                    // Example: for "/storage/emulated/0/DCIM/Camera/a.jpg", index is the slash
                    // before a.jpg and pakageIndex is the slash before Camera, so the album is
                    // "Camera". For "/x/a.jpg" the earlier slash is at index 0, so the name stays
                    // "未知".
                    int index = path.lastIndexOf('/');
                    String pakageName = "未知";
                    if (index > 0) {
                        final int pakageIndex = path.lastIndexOf('/', index - 1);
                        if (pakageIndex > 0) {
                            pakageName = path.substring(pakageIndex + 1, index);
                        }
                    }
                    // The first path of a new album creates its list and appends its name, so
                    // albums are ordered by their newest image.
                    if (!pakageNameSet.contains(pakageName)) {
                        List<String> arrayList = new ArrayList<>();
                        arrayList.add(path);
                        map.put(pakageName, arrayList);
                        pakageNameSet.add(pakageName);
                        pakageNameList.add(pakageName);
                    } else {
                        Objects.requireNonNull(map.get(pakageName)).add(path);
                    }
                    // imageList is the list the adapter shows, so the grid fills while the scan
                    // runs while the all-photos album is shown.
                    if (current_pos == 0) {
                        imageList.add(path);
                    }
                    // allImageList grows for every path, whichever album is shown.
                    allImageList.add(path);
        }
        // 保存全部相册
        map.put("全部", allImageList);
        // Refreshes the category rows if the sheet has been opened, so counts and covers follow
        // the scan.
        if (albunCategoryAdapter != null) {
            albunCategoryAdapter.notifyDataSetChanged();
        }
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the main looper; only HANDLER_NOTIFY_ADAPTER refreshes the grid, and other codes are
     * ignored.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_NOTIFY_ADAPTER:
                    if (albumAdapter != null) {
                        albumAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * <li>Title: onClick</li>
     * <li>Description: 点击事件</li>
     *
     * @param v 被点击的控件
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.album_image_right_btn:
                // Returns the type and the selection as "path". The event is posted after finish
                // has been requested, which does not end this method.
                bundle.putString("type", type);
                bundle.putStringArrayList("path", selectedList);
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
                if (String.valueOf(2).equals(type)) {
                    RefreshStoreEvent event = new RefreshStoreEvent(true, selectedList, 2);
                    EventBus.getDefault().post(event);
                }
                break;
            case R.id.back:
                // Finishing without setResult gives the caller RESULT_CANCELED.
                finish();// 回退
                break;
            case R.id.rl_album_category: // 相册类别
                setAlbumCategory();
                break;
            case R.id.tv_preview: // 预览
                // Previews only the chosen images, sending the selection as both lists; nothing
                // happens when it is empty.
                if (selectedList.isEmpty()) {
                    return;
                }
                intent.setClass(AlbumActivity1.this, AlbumImageViewActivity1.class);
                bundle.putStringArrayList("selectedList", selectedList);
                bundle.putStringArrayList("imageList", selectedList);
                intent.putExtras(bundle);
                startActivityForResult(intent, TO_ALBUM_IMAGE_PREVIEW);
                break;
            default:
                break;
        }
    }

    /**
     * @Description: 相册类别
     */
    private void setAlbumCategory() {
        XBottomDialog.Builder builder = new XBottomDialog.Builder(this);
        View view = View.inflate(this, R.layout.album_category, null);
        // The sheet is two thirds of the screen height and full width, and it gets a fresh
        // category adapter each time it opens.
        builder.setHeight(ScreenUtils.getScreenHeight(this) * 2 / 3);
        builder.setContentView(view);
        myDialog = builder.create();
        Window window = myDialog.getWindow();
        final WindowManager.LayoutParams attributes = Objects.requireNonNull(myDialog.getWindow()).getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(this);
        myDialog.getWindow().setAttributes(attributes);
        myDialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
        myDialog.show();
        Objects.requireNonNull(window).setGravity(Gravity.BOTTOM);
        ListView lvCategory = view.findViewById(R.id.lv_category);
        // Stored in the field so addImages can refresh this list while the scan goes on.
        albunCategoryAdapter = new AlbunCategoryAdapter();
        lvCategory.setAdapter(albunCategoryAdapter);
        albunCategoryAdapter.notifyDataSetChanged();
        RelativeLayout rl_album_category_in = view.findViewById(R.id.rl_album_category_in);
        TextView tv_image_folder_name_in = view.findViewById(R.id.tv_image_folder_name_in);
        // The header shows the album on screen, and tapping it closes the sheet.
        tv_image_folder_name_in.setText(pakageNameList.get(current_pos));
        rl_album_category_in.setOnClickListener(v -> {
            myDialog.dismiss();
        });
        // Past the third row, the list scrolls so the row before the current album is at the top;
        // for example, current_pos 5 selects row 4.
        if (current_pos > 2) lvCategory.setSelection(current_pos - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Canceled results of either request are dropped here, and super is not called for them.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case TO_ALBUM_IMAGE_PREVIEW: // 相册回调
                // The selection is replaced in place, not reassigned, because the adapter holds
                // this same list object.
                selectedList.clear();
                selectedList.addAll(Objects.requireNonNull(Objects.requireNonNull(data.getExtras()).getStringArrayList("selectedList")));
                albumImageRightBtn.setText(getResources().getString(R.string.text_selected) + "(" + selectedList.size() + "/" + select_num + ")");
                albumImageRightBtn.setEnabled(!selectedList.isEmpty());
                albumAdapter.notifyDataSetChanged();
                break;
            case TO_CAMERA: // 相机回调
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                    // isFile is false when the camera wrote nothing, and the screen then stays
                    // open.
                    if (micro_file.isFile()) {
                        ArrayList<String> list = new ArrayList<>();
                        String path = micro_file.getAbsolutePath();
                        // Below API 29 the new photo is announced to the media scanner with a
                        // broadcast.
                        if (Build.VERSION.SDK_INT < 29) {
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE).setData(Uri.fromFile(new File(path))));
                        }
                        list.add(path);
                        Intent intent = new Intent();
                        // openCamera refuses once the limit is reached, so appending the one new
                        // path keeps the selection at most select_num.
                        selectedList.addAll(list);
                        // This result carries only "path", without "type", and posts no event.
                        intent.putStringArrayListExtra("path", selectedList);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 相机权限申请成功
     */
    @PermissionSuccess(requestCode = 200)
    public void openContactSucess() {
        // Goes back through openCamera, so the selection limit and camera-feature checks still
        // apply after the grant.
        openCamera();
    }

    /**
     * 相机权限申请失败
     */
    @PermissionFail(requestCode = 200)
    public void openContactFile() {
        // Denial of request 200 shows the missing-permission dialog and leaves the grid open.
        AndroidUtils.showMissingPermissionDialog(AlbumActivity1.this, R.string.dialog_msg_record_permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards every permission result so PermissionGen can call the method annotated with the
        // matching request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * One row per name in pakageNameList. Each refresh reads map and allImageList again, so rows
     * show the scan's latest counts.
     */
    public class AlbunCategoryAdapter extends BaseAdapter implements View.OnClickListener {
        @Override
        public int getCount() {
            return pakageNameList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not a folder name.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                View view = View.inflate(AlbumActivity1.this, R.layout.album_category_item, null);
                holder = new ViewHolder();
                holder.rl_item = view.findViewById(R.id.rl_item);
                holder.iv_alubm = view.findViewById(R.id.iv_alubm);
                holder.tv_file_name = view.findViewById(R.id.tv_file_name);
                holder.tv_num = view.findViewById(R.id.tv_num);
                holder.iv_select = view.findViewById(R.id.iv_select);
                view.setTag(holder);
                convertView = view;
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The row's position rides on the tag, so the shared onClick knows which album was
            // chosen.
            holder.rl_item.setTag(position);
            holder.rl_item.setOnClickListener(this);
            if (position == 0) {
                // The all album skips index 0 of allImageList, which holds the placeholder when
                // the camera cell is shown, and passes an empty path when nothing else is there.
                MyBitmapUtils.getBitmapUtils(AlbumActivity1.this, false).display(holder.iv_alubm, allImageList.size() > 1 ? allImageList.get(1) : "");// 标题图片
            } else {
                // Other albums show their first, newest path; each folder list is created holding
                // its first path, so get(0) has an entry.
                MyBitmapUtils.getBitmapUtils(AlbumActivity1.this, false).display(holder.iv_alubm, Objects.requireNonNull(map.get(pakageNameList.get(position))).get(0));// 标题图片
            }
            holder.tv_file_name.setText(pakageNameList.get(position));// 标题文件夹名称
            // For the all album the count is the allImageList size minus one, again leaving out
            // the first entry; a placeholder plus 120 photos reads 120.
            holder.tv_num.setText(getResources().getString(R.string.text_image_num, position == 0 ? (allImageList.size() - 1) : Objects.requireNonNull(map.get(pakageNameList.get(position))).size()));// 标题图片数量

            // Only the row of the album on screen shows the check mark.
            if (current_pos == position) { // 显示选中状态
                holder.iv_select.setVisibility(View.VISIBLE);
            } else {
                holder.iv_select.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_item:
                    int position0 = (int) v.getTag();
                    // The grid list is only rebuilt when the album changes. It receives a copy of
                    // the map entry, so clearing it on a later switch never empties the stored
                    // album.
                    if (current_pos != position0) {
                        imageList.clear();
                        imageList.addAll(Objects.requireNonNull(map.get(pakageNameList.get(position0))));
                    }
                    current_pos = position0;
                    // The grid adapter gets the new position along with the refreshed list.
                    albumAdapter.setCurrent_pos(current_pos);
                    albumAdapter.notifyDataSetChanged();
                    tvImageFolderName.setText(pakageNameList.get(position0));
                    // Saves the chosen index under "album_item" in shared preferences.
                    SharedPreferencesManager.saveIntByKey(AlbumActivity1.this, "album_item", current_pos);
                    myDialog.dismiss();
                    break;
                default:
                    break;
            }
        }

        /**
         * Caches the row's views on the row's tag.
         */
        private static class ViewHolder {
            private RelativeLayout rl_item;
            private ImageView iv_alubm;
            private TextView tv_file_name;
            private TextView tv_num;
            private ImageView iv_select;
        }
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera target path so it survives recreation while the camera app is in front.
        if (micro_file != null) {
            outState.putString("micro_file", micro_file.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so this activity stops receiving events once
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
