/*
 * Lets the user pick images from the device's media store, grouped by folder, and returns the
 * chosen file paths to the caller in a "path" string list. onCreate reads the selection limit and
 * starts a background scan. When the scan finishes, MyHandler calls setImageData on the main
 * thread, which builds the folder list and fills the grid adapter. The category dialog switches
 * the current folder through current_pos. The confirm button, the preview screen (request code 3)
 * and camera capture (request code 2) all finish with a result. The "all images" group keeps an
 * empty-string placeholder at index 0, so selection indices from the preview screen are shifted by
 * one whenever that group is shown.
 */
package com.ralvevo.haoqiu.activity.common;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.coach.ImageBean;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.view.XBottomDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

/**
 * 相册
 */
public class AlbumActivity extends Activity implements OnClickListener {
    /**
     * Shows the images of the currently chosen folder through AlbumAdapter.
     */
    private GridView gd_view;

    private AlbumAdapter adapter;
    private RelativeLayout rl_album_category;
    private ImageView back;
    private TextView title;
    /**
     * Confirm button whose label shows the selection count; it starts disabled while a limit
     * applies.
     */
    private TextView right_btn;

    /**
     * Opens the preview screen; it starts disabled.
     */
    private TextView tv_preview;

    /**
     * Filled on the scan thread. After the scan, subGroupOfImage also adds the "all images" label
     * as a key mapping to total_image.
     */
    private HashMap<String, List<String>> mGruopMap = new HashMap<>(); // <相册文件夹名,下面的所有图片路径>
    /**
     * Folder summaries shown in the category dialog. Index 0 is always the "all images" entry once
     * setImageData has run.
     */
    private List<ImageBean> list = new ArrayList<ImageBean>();
    private static final int SCAN_OK = 1;
    /**
     * Maximum number of images the caller allows, read from the "select_num" extra.
     */
    private int select_num = 0;

    /**
     * Every scanned path, newest first. subGroupOfImage later inserts an empty placeholder at
     * index 0.
     */
    private List<String> total_image = new ArrayList<String>();

    /**
     * Index into list of the folder currently shown; used to look up that folder's path list in
     * mGruopMap.
     */
    private int current_pos;

    private XBottomDialog myDialog;

    /**
     * 当前相册类别
     */
    private RelativeLayout rl_album_category_in;
    private TextView tv_image_folder_name;
    private TextView tv_image_folder_name_in;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_image);

        handler = new MyHandler(this);
        initUI();

        // With no extras, select_num stays 0, which falls into the limited branch below and shows
        // "(0/0)".
        if (getIntent().getExtras() != null) {
            select_num = getIntent().getExtras().getInt("select_num");
        }
        adapter.setSelectNum(select_num);
        adapter.setTv_title(right_btn);
        adapter.setTv_preview(tv_preview);

        // Values below 10 enforce a limit and show a live "selected (n/limit)" counter. For
        // example, 3 shows "(0/3)". Values of 10 or more switch the limit off and keep the plain
        // labels.
        if (select_num < 10) {
            right_btn.setEnabled(false);
            adapter.setSelectNum(select_num);
            adapter.setTv_title(right_btn);
            right_btn.setText(getResources().getString(R.string.text_selected) + "(" + "0/" + select_num + ")");
            adapter.setLimit(true);
        } else {
            adapter.setLimit(false);
            title.setText(getResources().getString(R.string.text_album));
        }

        // Runs last so that the adapter and views exist before the scan result arrives.
        getImages();

    }

    private void initUI() {
        title = (TextView) findViewById(R.id.center_text);
        back = (ImageView) findViewById(R.id.back);
        gd_view = (GridView) findViewById(R.id.gd_view);
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        title.setText(getResources().getString(R.string.text_album));
        // The adapter starts with no data. setImageData supplies the first folder's paths after
        // the scan.
        adapter = new AlbumAdapter(this);
        gd_view.setAdapter(adapter);

        right_btn = (TextView) findViewById(R.id.album_image_right_btn);
        right_btn.setOnClickListener(this);
        right_btn.setVisibility(View.VISIBLE);
        right_btn.setEnabled(true);
        right_btn.setText(getResources().getString(R.string.text_commplete));

        rl_album_category = (RelativeLayout) findViewById(R.id.rl_album_category);

        tv_image_folder_name = (TextView) findViewById(R.id.tv_image_folder_name);

        rl_album_category.setOnClickListener(this);

        tv_preview = (TextView) findViewById(R.id.tv_preview);

        tv_preview.setOnClickListener(this);

        tv_preview.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.album_image_right_btn: {
                ArrayList<String> list1 = new ArrayList<String>();
                // Each selected item is used as a position in the current folder's path list. For
                // the all-images group, that list begins with the empty placeholder, so positions
                // already account for it.
                for (int i = 0; i < adapter.getSelectItem().size(); i++) {
                    list1.add(mGruopMap.get(list.get(current_pos).getFolderName()).get(adapter.getSelectItem().get(i)));
                }

                Intent intent = new Intent(AlbumActivity.this, AlbumActivity.class);
                intent.putStringArrayListExtra("path", list1);

                // The result carries the chosen paths as the "path" extra; the target class of the
                // intent is only a carrier.
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case R.id.rl_album_category: {
                if (!list.isEmpty()) {
                    setAlbumCategory();
                }
                break;
            }

            case R.id.tv_preview: {

                if (adapter.getSelected_list().size() == 0) {
                    break;
                }

                ArrayList<String> image_list = new ArrayList<String>();

                ArrayList<String> image_select_list = new ArrayList<String>();

                // An empty first entry means the all-images group with its placeholder is shown.
                // The placeholder is dropped and each selected position is decreased by 1, so that
                // positions match the trimmed list. For example, adapter positions 1 and 3 become
                // "0" and "2".
                if (StringUtils.isEmpty(adapter.getImage_list().get(0))) {
                    for (int i = 0; i < adapter.getImage_list().size(); i++) {
                        if (i != 0) {
                            image_list.add(adapter.getImage_list().get(i));
                        }
                    }


                    for (int i = 0; i < adapter.getSelected_list().size(); i++) {
                        image_select_list.add((adapter.getSelected_list().get(i) - 1) + "");
                    }
                } else {
                    for (int i = 0; i < adapter.getImage_list().size(); i++) {
                        image_list.add(adapter.getImage_list().get(i));
                    }

                    for (int i = 0; i < adapter.getSelected_list().size(); i++) {
                        image_select_list.add(adapter.getSelected_list().get(i) + "");
                    }
                }

                Intent intent = new Intent(this, AlbumImageViewActivity.class);
                // The limit, the starting position and the current selection are passed on. The
                // reply comes back in onActivityResult under request code 3.
                intent.putExtra("total", select_num);
                intent.putExtra("pos", 0);
                intent.putExtra("limit", adapter.isLimit());
                intent.putExtra("preview", 1);
                intent.putStringArrayListExtra("image_select_list", image_select_list);
                intent.putStringArrayListExtra("image_list", image_list);
                startActivityForResult(intent, 3);
                break;
            }
        }
    }

    private void getImages() {


        // 判断sd卡
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Without mounted external storage no scan runs, so the grid stays empty and list
            // stays empty.
            ToastUtil.show(getResources().getString(R.string.text_no_sd_card));
            return;
        }

        new Thread(new Runnable() {
            public void run() {

                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                ContentResolver mContentResolver = AlbumActivity.this.getContentResolver();

                // Only JPEG and PNG entries are queried, sorted by modification time in descending
                // order. The first path in each group is therefore that folder's newest image.
                Cursor cursor = mContentResolver.query(mImageUri, new String[]{
                                MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED},
                        MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                        new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");

                while (cursor.moveToNext()) {

                    String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));

                    // The group key is the name of the file's parent directory. For
                    // "/storage/emulated/0/DCIM/Camera/a.jpg" it is "Camera". For "/x/a.jpg" the
                    // second slash search returns 0, so the key falls back to "未知". Folders with
                    // the same name under different parents share one group.
                    int lastSeparator = path.lastIndexOf("/");
                    String dirPath = "未知";
                    if (lastSeparator > 0) {
                        int secondLastSeparator = path.lastIndexOf("/", lastSeparator - 1);
                        if (secondLastSeparator > 0) {
                            dirPath = path.substring(secondLastSeparator + 1, lastSeparator);
                        }
                    }

                    if (!mGruopMap.containsKey(dirPath)) {
                        List<String> chileList = new ArrayList<String>();
                        chileList.add(path);
                        mGruopMap.put(dirPath, chileList);
                    } else {
                        mGruopMap.get(dirPath).add(path);
                    }
                    total_image.add(path);
                }
                cursor.close();

                // Posted only after the map and total_image are fully built, so setImageData on
                // the main thread sees complete data.
                handler.sendEmptyMessage(SCAN_OK);

            }
        }).start();

    }

    /**
     * Builds one ImageBean per map entry, with its name, image count and first (newest) path as
     * the cover. HashMap order is unspecified, so folder order after index 0 can vary. The method
     * replaces the list field as well as returning it.
     */
    private List<ImageBean> subGroupOfImage(HashMap<String, List<String>> mGruopMap) {
        list = new ArrayList<ImageBean>();
        Iterator<Entry<String, List<String>>> it = mGruopMap.entrySet().iterator();
        while (it.hasNext()) {
            ImageBean mImageBean = new ImageBean();
            Entry<String, List<String>> entry = it.next();
            String key = entry.getKey();
            List<String> value = entry.getValue();

            mImageBean.setFolderName(key);
            mImageBean.setImageCounts(value.size());
            mImageBean.setTopImagePath(value.get(0));

            list.add(mImageBean);
        }
        // The empty placeholder makes the all-images count one higher than the number of images: 5
        // scanned images give a count of 6. It also gives that group an empty cover path.
        total_image.add(0, "");

        ImageBean total_image_bean = new ImageBean();

        total_image_bean.setFolderName(getResources().getString(R.string.text_all_image));
        total_image_bean.setImageCounts(total_image.size());
        total_image_bean.setTopImagePath(total_image.get(0));

        list.add(0, total_image_bean);

        // Registers the all-images list under its display label, so the same mGruopMap lookup by
        // folder name works for every entry in list.
        mGruopMap.put(total_image_bean.getFolderName(), total_image);

        return list;
    }

    private void setImageData() {

        /**
         * 组装分组界面GridView的数据源，因为我们扫描手机的时候将图片信息放在HashMap中 所以需要遍历HashMap将数据组装成List
         */
        subGroupOfImage(mGruopMap);
        // Always starts on entry 0, the all-images group.
        current_pos = 0;
        if (current_pos > mGruopMap.size()) {
            current_pos = 0;
        }
        tv_image_folder_name.setText(list.get(current_pos).getFolderName());
        // The adapter receives the map's own list for that folder, including the placeholder for
        // the all-images group.
        adapter.setData(mGruopMap.get(list.get(current_pos).getFolderName()));
        adapter.notifyDataSetChanged();
        tv_image_folder_name.setText(list.get(current_pos).getFolderName());
    }

    /**
     * Delivers the scan-finished message on the main looper. It holds the activity only weakly, so
     * a pending message does not keep a finished activity alive.
     */
    static class MyHandler extends Handler {
        WeakReference<AlbumActivity> mActivity;

        MyHandler(AlbumActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<AlbumActivity>(activity);
        }

        public void handleMessage(Message msg) {

            AlbumActivity theActivity = mActivity.get();
            super.handleMessage(msg);

            switch (msg.what) {
                case SCAN_OK:
                    theActivity.setImageData();
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        try {
            switch (requestCode) {
                // Request code 1 passes the returned intent straight back to this activity's
                // caller.
                case 1:// 数据回传
                    if (data != null) {
                        setResult(RESULT_OK, data);
                        finish();
                    }
                    break;

                // Request code 2 returns the file the adapter prepared for the camera as a
                // single-item "path" list, but only if that file now exists.
                case 2:// 启动摄像
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        if (adapter.getMicro_file().isFile()) {
                            String image_path = adapter.getMicro_file().getAbsolutePath();

                            ArrayList<String> list = new ArrayList<String>();
                            list.add(image_path);
                            Intent intent = new Intent(this, AlbumActivity.class);
                            intent.putStringArrayListExtra("path", list);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }

                    break;

                case 3:
                    if (resultCode != RESULT_OK) {
                        return;
                    }
                    if (data == null) {
                        return;
                    }

                    // A "type" of 1 means the user finished on the preview screen; any other value
                    // means the preview only changed the selection.
                    int type = data.getExtras().getInt("type");
                    ArrayList<String> image_list = data.getStringArrayListExtra("image_list");
                    ArrayList<String> image_list_path = data.getStringArrayListExtra("image_list_path");

                    // Here "image_list" holds positions as strings. When the current folder's list
                    // starts with the empty placeholder, each value is raised by 1 to map back to
                    // adapter positions. For example, "0" and "2" become "1" and "3".
                    if (image_list != null && image_list_path == null) {

                        if (StringUtils.isEmpty(mGruopMap.get(list.get(current_pos).getFolderName()).get(0))) {

                            for (int i = 0; i < image_list.size(); i++) {
                                image_list.set(i, (Integer.valueOf(image_list.get(i)) + 1) + "");
                            }

                        }

                        if (type == 1) {
                            ArrayList<String> image_select_list = new ArrayList<String>();
                            for (int i = 0; i < image_list.size(); i++) {
                                int index = Integer.valueOf(image_list.get(i));
                                // Positions are turned into paths from the current folder's list,
                                // the same way the confirm button does it.
                                image_select_list.add(mGruopMap.get(list.get(current_pos).getFolderName()).get(index));
                            }
                            Intent intent = new Intent(this, AlbumActivity.class);
                            intent.putStringArrayListExtra("path", image_select_list);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            List<Integer> image_select_list = new ArrayList<Integer>();
                            for (int i = 0; i < image_list.size(); i++) {
                                image_select_list.add(Integer.valueOf(image_list.get(i)));
                            }
                            adapter.clearChecked();
                            // Replaces the grid's selection with the positions returned by the
                            // preview screen.
                            adapter.setSelected_list(image_select_list);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // In this branch "image_list_path" is used either as paths (when finishing) or
                    // parsed as positions (when only updating the selection).
                    if (image_list_path != null && image_list == null) {

                        if (type == 1) {// 完成
                            Intent intent = new Intent(this, AlbumActivity.class);
                            intent.putStringArrayListExtra("path", image_list_path);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {// 预览

                            if (StringUtils.isEmpty(mGruopMap.get(list.get(current_pos).getFolderName()).get(0))) {
                                for (int i = 0; i < image_list_path.size(); i++) {
                                    image_list_path.set(i, (Integer.valueOf(image_list_path.get(i)) + 1) + "");
                                }
                            }
                            List<Integer> image_select_list = new ArrayList<Integer>();
                            for (int i = 0; i < image_list_path.size(); i++) {
                                image_select_list.add(Integer.valueOf(image_list_path.get(i)));
                            }
                            adapter.clearChecked();
                            adapter.setSelected_list(image_select_list);
                            adapter.notifyDataSetChanged();

                        }
                    }
                    break;

                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 点击相册分类
     */
    private void setAlbumCategory() {
        XBottomDialog.Builder mBuilder = new XBottomDialog.Builder(this);
        View view = View.inflate(this, R.layout.album_category, null);       //获取自定义布局
        int screenHeight = ScreenUtils.getScreenHeight(this);                         //获取屏幕的高
        // The dialog is two thirds of the screen height and, below, the full screen width,
        // anchored at the bottom.
        mBuilder.setHeight(screenHeight * 2 / 3);                           //设置Dialog高的高度
        mBuilder.setContentView(view);                //设置自定义View
        myDialog = mBuilder.create();
        Window window = myDialog.getWindow();
        WindowManager.LayoutParams layoutParams = myDialog.getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(this);
        myDialog.getWindow().setAttributes(layoutParams);
        myDialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
        myDialog.show();
        window.setGravity(Gravity.BOTTOM);

        ListView lv_category = (ListView) view.findViewById(R.id.lv_category);

        AlbunCategoryAdapter albumCategoryadapter = new AlbunCategoryAdapter(this);

        lv_category.setAdapter(albumCategoryadapter);

        albumCategoryadapter.setData(list);

        albumCategoryadapter.notifyDataSetChanged();


        rl_album_category_in = (RelativeLayout) view.findViewById(R.id.rl_album_category_in);
        tv_image_folder_name_in = (TextView) view.findViewById(R.id.tv_image_folder_name_in);
        // The dialog header repeats the current folder name; tapping it only closes the dialog.
        tv_image_folder_name_in.setText(list.get(current_pos).getFolderName());

        rl_album_category_in.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        // For a current entry beyond index 2, the list scrolls so that the entry before it is at
        // the top, keeping the checked folder visible.
        if (current_pos > 2) {
            lv_category.setSelection(current_pos - 1);
        }
    }

    /**
     * Lists folder summaries in the category dialog and marks the row at current_pos. A row tap
     * switches the grid to that folder.
     */
    public class AlbunCategoryAdapter extends BaseAdapter implements OnClickListener {
        private List<ImageBean> ImageBeanData;
        private Context context;

        public AlbunCategoryAdapter(Context mContext) {
            context = mContext;
            ImageBeanData = new ArrayList<ImageBean>();
        }

        /**
         * 设置数据
         *
         * @param ImageBeanData
         */
        public void setData(List<ImageBean> ImageBeanData) {
            this.ImageBeanData = ImageBeanData;
        }

        @Override
        public int getCount() {
            return ImageBeanData.size();
        }

        @Override
        public Object getItem(int position) {
            return ImageBeanData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder vh = null;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = View.inflate(context, R.layout.album_category_item, null);
                vh.rl_item = (RelativeLayout) convertView.findViewById(R.id.rl_item);
                vh.iv_alubm = (ImageView) convertView.findViewById(R.id.iv_alubm);
                vh.tv_file_name = (TextView) convertView.findViewById(R.id.tv_file_name);
                vh.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
                vh.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            ImageBean mImageBean = ImageBeanData.get(position);
            // The row stores its position as a tag, so the shared click listener can tell which
            // folder was chosen.
            vh.rl_item.setTag(position);

            vh.rl_item.setOnClickListener(this);

            // For the all-images row the cover path is the empty placeholder.
            MyBitmapUtils.getBitmapUtils(context, false).display(vh.iv_alubm, mImageBean.getTopImagePath());

            vh.tv_file_name.setText(mImageBean.getFolderName());
            vh.tv_num.setText(context.getResources().getString(R.string.text_image_num, mImageBean.getImageCounts()));
            // Only the row matching current_pos shows the check mark; rebuilt rows reset it, so
            // recycled views do not keep an old mark.
            if (current_pos == position) {
                vh.iv_select.setVisibility(View.VISIBLE);
            } else {
                vh.iv_select.setVisibility(View.GONE);
            }

            return convertView;
        }

        private class ViewHolder {
            private RelativeLayout rl_item;
            private ImageView iv_alubm;
            private ImageView iv_select;
            private TextView tv_file_name;
            private TextView tv_num;
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.rl_item) {
                int pos = (Integer) v.getTag();


                // Switching to a different folder clears the selection and resets the counter to
                // 0, because selections are positions within one folder's list. Tapping the
                // current folder keeps the selection.
                if (current_pos != pos) {
                    adapter.clearChecked();

                    right_btn.setEnabled(false);
                    right_btn.setText(context.getResources().getString(R.string.text_selected) + "(" + 0 + "/" + select_num + ")");
                }

                current_pos = pos;

                // The chosen index is stored under "album_item" in shared preferences.
                SharedPreferencesManager.saveIntByKey(context, "album_item", current_pos);
                tv_image_folder_name.setText(list.get(current_pos).getFolderName());

                // The grid is given the new folder's list before it is redrawn. Both folder name
                // labels are updated to match.
                adapter.setData(mGruopMap.get(list.get(current_pos).getFolderName()));

                tv_image_folder_name_in.setText(list.get(current_pos).getFolderName());

                adapter.notifyDataSetChanged();
                myDialog.dismiss();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No intent is attached here, so a caller gets no "path" list when the user backs out.
        setResult(RESULT_OK);
        finish();
    }

}
