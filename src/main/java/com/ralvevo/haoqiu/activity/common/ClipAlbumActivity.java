/*
 * Shows the device's JPEG and PNG images in a grid, grouped by the folder that holds them, and
 * lets the user switch folders through a bottom dialog. getImages queries MediaStore on a worker
 * thread, fills mGruopMap, folderNameSet and total_image, then posts SCAN_OK to MyHandler on the
 * main looper. The handler calls setImageData, which turns the map into the ImageBean list with an
 * "all images" entry at index 0. It then restores the last chosen folder index from shared
 * preferences. current_pos indexes that list and is shared by the grid, the completion button and
 * AlbunCategoryAdapter, which updates and saves it when a folder is picked.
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
import com.ralvevo.haoqiu.activity.CommonBaseActivity;
import com.ralvevo.haoqiu.domain.coach.ImageBean;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.widget.view.XBottomDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Handles its own clicks for the back arrow, the completion button and the folder switch row,
 * branching on the view id.
 */
public class ClipAlbumActivity extends CommonBaseActivity implements View.OnClickListener {

        /**
         * Message code the scan thread sends once every cursor row has been grouped; MyHandler
         * reacts to it by calling setImageData.
         */
        private static final int SCAN_OK = 1;

        private TextView title;

        private ImageView back;

        private GridView gd_view;

        // 用HashMap保存文件夹名和对应的图片路径
        private HashMap<String, List<String>> mGruopMap = new HashMap<String, List<String>>();

        // 结果List
        private List<ImageBean> list = new ArrayList<ImageBean>();

        /**
         * Grid adapter for the current folder; its selected items are positions into that folder's
         * path list in mGruopMap.
         */
        private ClipImageAdapter adapter;

        /**
         * Every scanned path in cursor order, newest modified first; subGroupOfImage also stores
         * this same list in mGruopMap under the "all images" name.
         */
        private List<String> total_image = new ArrayList<String>();// 用来添加全部图片集合
        private Handler handler;
        /**
         * Index into list, where 0 is the "all images" entry; it is saved under the "album_item"
         * key so the next opening shows the same folder.
         */
        private int current_pos;// 目录当前选中item

        private RelativeLayout rl_album_category;// 相册分类
        private TextView tv_image_folder_name;// 相册名

        /**
         * Mirrors the folder keys added to mGruopMap during the scan and decides whether a path
         * starts a new group or joins an existing one.
         */
        private Set<String> folderNameSet = new HashSet<String>();

        /**
         * Replaced each time setAlbumCategory runs; the category adapter dismisses it after a
         * folder is picked.
         */
        private XBottomDialog myDialog;
        private RelativeLayout rl_album_category_in;// 相册分类
        private TextView tv_image_folder_name_in;// 相册名
        private TextView right_btn;

        /**
         * Opens this screen for a result; the completion button replies with RESULT_OK and a
         * "path" string list.
         */
        public static void startActivityForResilt(Activity ctx,int requestCode) {
                Intent intent = new Intent(ctx,ClipAlbumActivity.class);
                ctx.startActivityForResult(intent,requestCode);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.album_image);
                // The handler must exist before getImages starts, because the scan thread posts
                // SCAN_OK to it.
                handler = new MyHandler(ClipAlbumActivity.this);
                initUI();
                // Runs after initUI because setImageData, reached through the handler, writes to
                // tv_image_folder_name and the grid adapter.
                getImages();
        }

        private void initUI() {
                title = (TextView) findViewById(R.id.center_text);
                back = (ImageView) findViewById(R.id.back);
                gd_view = (GridView) findViewById(R.id.gd_view);
                back.setOnClickListener(this);
                back.setVisibility(View.VISIBLE);
                title.setText(getResources().getString(R.string.text_album));
                this.adapter = new ClipImageAdapter(ClipAlbumActivity.this);
                this.gd_view.setAdapter(adapter);
                right_btn = (TextView) findViewById(R.id.album_image_right_btn);
                right_btn.setOnClickListener(this);
                right_btn.setVisibility(View.VISIBLE);
                right_btn.setEnabled(true);
                right_btn.setText(getResources().getString(R.string.text_commplete));

                // The completion button is set up with its listener and text but ends up hidden
                // here.
                right_btn.setVisibility(View.GONE);
                rl_album_category=(RelativeLayout) findViewById(R.id.rl_album_category);
                tv_image_folder_name=(TextView) findViewById(R.id.tv_image_folder_name);
                rl_album_category.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.album_image_right_btn) {// 完成
                        ArrayList<String> path = new ArrayList<String>();
                        for (int i = 0; i < adapter.getSelectItems().size(); i++) {
                                // Each selected item is used as a position in the current folder's
                                // path list. For example, with current_pos 0 and selections 0 and
                                // 3, the result holds the newest and the fourth newest images
                                // overall.
                                path.add(mGruopMap.get(list.get(current_pos).getFolderName()).get(adapter.getSelectItems().get(i)));
                        }
                        Intent intent = new Intent(ClipAlbumActivity.this, AlbumActivity.class);
                        intent.putStringArrayListExtra("path", path);
                        setResult(RESULT_OK, intent);
                        finish();
                } else if (id == R.id.back) {
                        finish();

                } else if (id == R.id.rl_album_category) {//相册切换
                        setAlbumCategory();
                }
        }

        /**
         * 使用ContentProvider读取SD卡最近图片。
         */
        private void getImages() {
                // Without mounted external storage, the screen shows a toast and returns before
                // any scan, so no SCAN_OK is sent and the grid stays empty.
                if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        ToastUtil.show(getResources().getString(R.string.text_no_sd_card));
                        return;
                }
        // The query runs off the main thread. The shared collections are written here, and SCAN_OK
        // is what tells the main thread they are complete.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    ContentResolver mContentResolver = getContentResolver();
                    //只查询jpeg和png的图片
                    Cursor mCursor = mContentResolver.query(mImageUri, new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED}, "mime_type=? or mime_type=?",
                            new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                    // Rows arrive sorted by DATE_MODIFIED descending, so the first path added to
                    // each folder list is that folder's newest image, which later becomes its
                    // cover.
                    while (mCursor.moveToNext()) {
                        // 获取图片的路径
                        String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        // 获取该图片的父路径名
                        int lastIndexOfSlash = path.lastIndexOf('/');
                        // Fallback group name for paths whose parent folder cannot be cut out.
                        String folderName = "未知";
                        // For "/storage/emulated/0/DCIM/Camera/a.jpg", the last slash sits before
                        // "a.jpg" and the one before it sits before "Camera", so the name is
                        // "Camera". For "/a.jpg" the last slash is at index 0, so the fallback
                        // stays.
                        if (lastIndexOfSlash > 0) {
                            int parentSlash = path.lastIndexOf('/', lastIndexOfSlash - 1);
                            if (parentSlash > 0) {
                                // Only the last directory name is kept, so same-named folders
                                // under different parents share one group.
                                folderName = path.substring(parentSlash + 1, lastIndexOfSlash);
                            }
                        }
                        //根据父路径名将图片放入到mGruopMap中
                        if (!folderNameSet.contains(folderName)) {
                            List<String> chileList = new ArrayList<String>();
                            chileList.add(path);
                            mGruopMap.put(folderName, chileList);
                            folderNameSet.add(folderName);
                        } else {
                            mGruopMap.get(folderName).add(path);
                        }
                        // Every path is also collected here, whatever its folder, to back the "all
                        // images" entry.
                        total_image.add(path);// 用来从所有相册文件夹中拿取全部图片地址
                    }
                    mCursor.close();
                    // 通知Handler扫描图片完成
                    handler.sendEmptyMessage(SCAN_OK);

                } catch (Exception e) {
                    e.printStackTrace();
                    // A failing query, or a null cursor that makes moveToNext throw, lands here.
                    // The toast is posted to the UI thread because this code runs on the worker
                    // thread.
                    ClipAlbumActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("试试打开存储权限");
                        }
                    });
                } catch (Error e) {
                    // Errors such as running out of memory are only printed; no SCAN_OK is sent,
                    // so the grid stays empty.
                    e.printStackTrace();
                }
            }
        }).start();
    }

        /**
         * 利用ContentProvider扫描手机中的图片
         */
        private class MyAsyncTask extends com.ralvevo.haoqiu.util.MyAsyncTask {

                /**
                 * Repeats the storage check and the MediaStore query on its own thread, keyed by
                 * the parent directory name from File.
                 */
                @Override
                public void doBackGround() {
                        if (!Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED)) {
                                ToastUtil.show(getString(R.string.text_no_sd_card));
                                return;
                        }
                        new Thread(new Runnable() {
                                @Override
                                public void run() {
                                        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

                                        ContentResolver mContentResolver = getContentResolver();

                                        // 只查询jpeg和png的图片
                                        Cursor mCursor = mContentResolver.query(mImageUri,
                                                        null, MediaStore.Images.Media.MIME_TYPE + "=? or "
                                                                        + MediaStore.Images.Media.MIME_TYPE + "=?",
                                                        new String[] { "image/jpeg", "image/png" },
                                                        MediaStore.Images.Media.DATE_MODIFIED + " desc");

                                        // A null cursor skips the loop, so no SCAN_OK is sent.
                                        if (mCursor != null) {
                                                while (mCursor.moveToNext()) {
                                                        // 获取图片的路径
                                                        String path = mCursor.getString(mCursor
                                                                .getColumnIndex(MediaStore.Images.Media.DATA));
                                                        // 获取该图片的父路径名
                                                        String parentName = new File(path).getParentFile()
                                                                        .getName();
                                                        // 根据父路径名将图片放入到mGruopMap中
                                                        List<String> image = new ArrayList<String>();
                                                        image.add(path);
                                                        mGruopMap.put(parentName, image);
                                                        total_image.add(path);//用来从所有相册文件夹中拿取全部图片地址
                                                }
                                                mCursor.close();
                                                handler.sendEmptyMessage(SCAN_OK);
                                        }
                                }
                        }).start();
                }

                @Override
                public void doBefore() {

                }

                @Override
                public void doAfter() {

                }

                @Override
                public void doCancel() {
                }

        }

        /**
         * 组装分组界面的数据源，因为我们扫描手机的时候将图片信息放在HashMap中 所以需要遍历HashMap将数据组装成List
         */
        private List<ImageBean> subGroupOfImage(HashMap<String, List<String>> mGruopMap) {
                // An empty scan returns early and leaves the list field as it was. setImageData
                // ignores the return value and reads the field directly.
                if (mGruopMap.size() == 0) {
                        return null;
                }
                // The field is replaced with a new list instead of being cleared, so earlier
                // holders of the old list keep the old contents.
                list = new ArrayList<ImageBean>();

                // Folder entries after index 0 follow HashMap iteration order and are not sorted.
                Iterator<Map.Entry<String, List<String>>> it = mGruopMap.entrySet().iterator();
                while (it.hasNext()) {
                        Map.Entry<String, List<String>> entry = it.next();
                        ImageBean mImageBean = new ImageBean();
                        String key = entry.getKey();
                        List<String> value = entry.getValue();
                        mImageBean.setFolderName(key);
                        mImageBean.setImageCounts(value.size());
                        // Element 0 is the folder's newest image because the lists were filled in
                        // descending date order.
                        mImageBean.setTopImagePath(value.get(0));
                        list.add(mImageBean);
                }

                ImageBean mImageBean = new ImageBean();
                mImageBean.setFolderName(getResources().getString(R.string.text_all_image));
                mImageBean.setImageCounts(total_image.size());
                // total_image cannot be empty here, because the map is non-empty only after at
                // least one path was added to both.
                mImageBean.setTopImagePath(total_image.get(0));
                list.add(0, mImageBean);
                // Registering the full list under the entry's name lets every list position, index
                // 0 included, be resolved through mGruopMap by folder name.
                mGruopMap.put(mImageBean.getFolderName(), total_image);

                return list;
        }

        /**
         * Runs on the main thread from MyHandler after the scan finishes.
         */
        private void setImageData() {
                try {
                        subGroupOfImage(mGruopMap);
                        // Restores the folder chosen in an earlier session, which
                        // AlbunCategoryAdapter saved under the same key.
                        current_pos=SharedPreferencesManager.getIntByKey(ClipAlbumActivity.this,
                                        "album_item");
                        if (current_pos<0) {
                                current_pos=0;
                        }
                        // 保存的位置超出范围时回到全部图片
                        if (current_pos>=mGruopMap.size()) {
                                current_pos=0;
                        }
                        tv_image_folder_name.setText(list.get(current_pos).getFolderName());
                        // The grid receives the path list stored in mGruopMap for the chosen
                        // entry's name.
                        adapter.setData(mGruopMap.get(list.get(current_pos).getFolderName()));
                        //刷新后界面保持不变
                        adapter.notifyDataSetChanged();
                        tv_image_folder_name.setText(list.get(current_pos).getFolderName());
                } catch (Exception e) {
                        // With no images, list is still empty, so list.get(0) throws
                        // IndexOutOfBoundsException; it is caught here and the grid stays empty.
                        e.printStackTrace();
                }
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
                super.onActivityResult(requestCode, resultCode, data);
                // A result for request code 1 that carries data is passed straight back to this
                // screen's caller, and this screen closes.
                if(requestCode ==1){
                        if(data != null) {
                                try {
                                        setResult(RESULT_OK,data);
                                        finish();
                                } catch (Exception e) {
                                        e.printStackTrace();
                                }
                        }
                }
        }

        /**
         * Builds a new bottom dialog on every call, two thirds of the screen high and full screen
         * width, and fills it with the folder list.
         */
        private void setAlbumCategory() {
                //初始化自定义底部对话框
                XBottomDialog.Builder builder = new XBottomDialog.Builder(context);
                View background = View.inflate(context, R.layout.album_category, null);
                builder.setHeight(ScreenUtils.getScreenHeight(context) * 2 / 3);
                builder.setContentView(background);
                myDialog = builder.create();
                Window window = myDialog.getWindow();
                WindowManager.LayoutParams params = myDialog.getWindow().getAttributes();
                params.width = ScreenUtils.getScreenWidth(context);
                myDialog.getWindow().setAttributes(params);
                //动画
                myDialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
                myDialog.show();
                window.setGravity(Gravity.BOTTOM);
                ListView lv_category=(ListView) background.findViewById(R.id.lv_category);
                AlbunCategoryAdapter albumCategoryAdapter=new AlbunCategoryAdapter(context);
                lv_category.setAdapter(albumCategoryAdapter);
                // The adapter holds the same list instance that setImageData and the grid lookups
                // use, with no copy.
                albumCategoryAdapter.setData(list);
                albumCategoryAdapter.notifyDataSetChanged();
                rl_album_category_in=(RelativeLayout)background.findViewById(R.id.rl_album_category_in);
                tv_image_folder_name_in=(TextView) background.findViewById(R.id.tv_image_folder_name_in);
                // The guard shows an empty name when current_pos is past the list, for example
                // when the scan has not finished and list is still empty.
                tv_image_folder_name_in.setText(list.size()>current_pos&&list.get(current_pos)!=null?list.get(current_pos).getFolderName():"");
                // Tapping the header row inside the dialog only closes it, with no change of
                // folder.
                rl_album_category_in.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                myDialog.dismiss();
                        }
                });
                // For a selection past index 2, the list scrolls so the entry just above the
                // selection is on top. For example, current_pos 5 puts row 4 first.
                if(current_pos>2){
                        lv_category.setSelection(current_pos-1);
                }
        }

        /**
         * Delivers scan messages on the main looper. It holds the activity only through a
         * WeakReference, so a pending message does not keep the activity reachable.
         */
        static class MyHandler extends Handler {
                WeakReference<ClipAlbumActivity> mActivity;

                MyHandler(ClipAlbumActivity activity) {
                        super(Looper.getMainLooper());
                        mActivity = new WeakReference<>(activity);

                }

                @Override
                public void handleMessage(Message msg) {
                        final ClipAlbumActivity theActivity = mActivity.get();
                        super.handleMessage(msg);

                        switch (msg.what) {
                                case SCAN_OK:
                                        theActivity.setImageData();
                                        break;
                                default :break;

                        }
                }
        }
        /**
         * An inner, non-static class, so its click handler reads and writes the activity's
         * current_pos, list, mGruopMap, grid adapter and dialog directly.
         */
        public class AlbunCategoryAdapter extends BaseAdapter implements View.OnClickListener {


                private Context context;

                private List<ImageBean> ImageBeanData;

                public AlbunCategoryAdapter(Context context) {
                        this.context = context;
                        this.ImageBeanData = new ArrayList<>();
                }

                /**
                 * Stores the given reference without copying it; the caller must call
                 * notifyDataSetChanged afterwards.
                 */
                public void setData(List<ImageBean> data) {
                        this.ImageBeanData = data;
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
                        // Rows are recycled: a new view is inflated and its holder attached only
                        // when convertView is null, otherwise the holder is read back from the
                        // tag.
                        ViewHolder holder = null;
                        if (convertView == null) {
                                holder = new ViewHolder();
                                convertView = View.inflate(context, R.layout.album_category_item,null);
                                holder.rl_item=(RelativeLayout) convertView.findViewById(R.id.rl_item);
                                holder.iv_alubm=(ImageView) convertView.findViewById(R.id.iv_alubm);
                                holder.tv_file_name=(TextView) convertView.findViewById(R.id.tv_file_name);
                                holder.tv_num=(TextView) convertView.findViewById(R.id.tv_num);
                                holder.iv_select=(ImageView) convertView.findViewById(R.id.iv_select);

                                convertView.setTag(holder);
                        } else {
                                holder = (ViewHolder) convertView.getTag();
                        }

                        ImageBean mImageBean = ImageBeanData.get(position);
                        // The row's position is stored in its tag so the single shared onClick can
                        // tell which entry was tapped.
                        holder.rl_item.setTag(position);
                        holder.rl_item.setOnClickListener(this);
                        MyBitmapUtils.getBitmapUtils(context, false).display(
                                        holder.iv_alubm, mImageBean.getTopImagePath());
                        holder.tv_file_name.setText(mImageBean.getFolderName());
                        holder.tv_num.setText(context.getResources().getString(R.string.text_image_num,mImageBean.getImageCounts()));
                        // The check mark shows only on the row that matches current_pos.
                        if(current_pos ==position){
                                holder.iv_select.setVisibility(View.VISIBLE);
                        }else{
                                holder.iv_select.setVisibility(View.GONE);
                        }
                        return convertView;
                }

                @Override
                public void onClick(View v) {
                        int id = v.getId();
                        if (id == R.id.rl_item) {
                                // The pick is saved under "album_item", the key setImageData
                                // reads, so the folder survives a restart. The grid, both name
                                // labels and the dialog are then updated.
                                current_pos=(Integer) v.getTag();
                                SharedPreferencesManager.saveIntByKey(context, "album_item",current_pos);
                                tv_image_folder_name.setText(list.get(current_pos).getFolderName());
                                adapter.setData(mGruopMap.get(list.get(current_pos).getFolderName()));
                                tv_image_folder_name_in.setText(list.get(current_pos).getFolderName());
                                //刷新后界面保持不变
                                adapter.notifyDataSetChanged();
                                myDialog.dismiss();
                        }
                }

                private class ViewHolder {
                        private RelativeLayout rl_item;
                        private  ImageView iv_alubm;
                        private  TextView tv_file_name;
                        private  TextView tv_num;
                        private ImageView iv_select;
                }

        }
        @Override
        public void onBackPressed() {
                super.onBackPressed();
                setResult(RESULT_OK);
                finish();
        }
}
