/*
 * A photo-picking grid adapter: each cell shows an image path loaded through BitmapUtils with a
 * checkbox, and an empty path at position 0 becomes a camera tile. Selection is tracked twice:
 * mSelectArray maps position to checked state and redraws the checkboxes, while selected_list
 * keeps positions in the order they were checked and is sent to AlbumImageViewActivity. In limit
 * mode, checking is capped at selectNum, and the title and preview TextViews, which must be set
 * first, are refreshed on each change. Camera and preview launches report back to the host
 * Activity with request codes 2 and 3, and the camera permission result comes through the methods
 * annotated for request code 200.
 */
package com.ralvevo.haoqiu.activity.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapCommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlbumAdapter extends BaseAdapter {

    /**
     * Maps position to checked state; a missing key reads as false. Unchecking stores false rather
     * than deleting the key, so size() counts every position ever touched, not only the checked
     * ones.
     */
    private SparseBooleanArray mSelectArray = new SparseBooleanArray();
    private BitmapUtils bitmapUtils;

    private List<String> image_list;
    private Activity context;
    /**
     * Maximum number of selections in limit mode, and the denominator of the "(n/selectNum)"
     * title; it is zero until setSelectNum is called.
     */
    private int selectNum;
    private boolean limit = false;
    private TextView tv_title;
    private TextView tv_preview;
    /**
     * Positions in the order they were checked; setSelected_list can replace it or set it to null.
     */
    private List<Integer> selected_list = new ArrayList<>();
    /**
     * Output file handed to the camera; it is only reassigned when external storage is mounted.
     */
    private File micro_file;
    /**
     * Both cell sides are a third of the screen width, so cells are square and three fit in a row.
     */
    private final int width;
    private final int height;

    public AlbumAdapter(Activity context) {
        if (bitmapUtils == null) {
            bitmapUtils = new BitmapUtils(context);
        }
        // Caps decoded bitmaps at the screen size scaled down by a factor of 10, which keeps grid
        // thumbnails small in memory.
        bitmapUtils.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(context).scaleDown(10));
        this.context = context;
        this.image_list = new ArrayList<>();
        this.width = context.getResources().getDisplayMetrics().widthPixels / 3;
        this.height = context.getResources().getDisplayMetrics().widthPixels / 3;
    }

    public void setTv_preview(TextView tv_preview) {
        this.tv_preview = tv_preview;
    }

    public boolean isLimit() {
        return limit;
    }

    public void setLimit(boolean limit) {
        this.limit = limit;
    }

    public File getMicro_file() {
        return micro_file;
    }


    public List<Integer> getSelected_list() {
        return selected_list;
    }

    /**
     * Marks each given position as checked without clearing existing entries, so earlier checks
     * stay. The list is kept by reference, so later checks change the caller's list too.
     */
    public void setSelected_list(List<Integer> selected_list) {
        this.selected_list = selected_list;
        if (selected_list != null) {
            for (int i = 0; i < selected_list.size(); i++) {
                mSelectArray.put(selected_list.get(i), true);
            }
        }
    }

    public List<String> getImage_list() {
        return image_list;
    }

    public void setTv_title(TextView tv_title) {
        this.tv_title = tv_title;
    }

    public void setSelectNum(int num) {
        this.selectNum = num;
    }

    /**
     * Only swaps the list reference; the caller must notify the adapter. Selection state is keyed
     * by position and is left as is.
     */
    public void setData(List<String> data) {
        this.image_list = data;
    }

    @Override
    public int getCount() {
        return image_list.size();
    }

    @Override
    public Object getItem(int position) {
        return image_list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Opens and releases the camera to confirm it is available. Any exception ends the method
     * silently, without launching the capture intent.
     */
    private void openCamera() {
        try {
            // Probe whether the camera can be opened before launching the capture intent
            android.hardware.Camera camera = android.hardware.Camera.open();
            camera.lock();
            camera.release();
        } catch (Exception e) {
            return;
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Without mounted storage no EXTRA_OUTPUT is set, and the capture activity returns its own
        // result instead of writing to micro_file.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//存在SD卡

            micro_file = FileUtil.getMicroFile();
            // The authority is the package name plus ".fileprovider" and must match a provider
            // declared for this app.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", micro_file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        context.startActivityForResult(intent, 2);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        final ViewHolder holder;
        if (convertView == null) {// convertView 可以理解历史的View，主要用来提升listview效率的
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.album_item, null);
            holder.iv_image = (ImageView) view.findViewById(R.id.iv_image);
            holder.child_checkbox = (CheckBox) view.findViewById(R.id.child_checkbox);
            holder.fl_view = (FrameLayout) view.findViewById(R.id.fl_view);
            view.setTag(holder);
            // Square cell layout params are applied only when a view is inflated; recycled views
            // keep them.
            view.setLayoutParams(new AbsListView.LayoutParams(width, height));

        } else {
            view = convertView;
            holder = (ViewHolder) convertView.getTag();
        }

        final String path = image_list.get(position);

        // A cell becomes the camera tile only when its path is empty at position 0; an empty path
        // at any other position is drawn as a normal cell.
        if (StringUtils.isEmpty(path) && position == 0) {
            holder.child_checkbox.setVisibility(View.GONE);
            holder.fl_view.setVisibility(View.GONE);
            holder.iv_image.setImageResource(R.mipmap.ic_default_add_photo);
            holder.iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // openCamera also runs right away here; openCameraSucess calls it again when
                    // the permission callback for code 200 reports success.
                    PermissionGen.needPermission(context, 200, Manifest.permission.CAMERA);
                    openCamera();
                }
            });
        } else {
            holder.child_checkbox.setVisibility(View.VISIBLE);
            holder.child_checkbox.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {

                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isLimit()) {
                        if (isChecked) {
                            holder.fl_view.setVisibility(View.VISIBLE);
                        } else {
                            holder.fl_view.setVisibility(View.GONE);
                        }

                        // size counts positions checked before this change. Example with selectNum
                        // 3 and three checked: checking a fourth gives size 3, which is not below
                        // 3, so the third branch toasts, unchecks the box and forces isChecked to
                        // false.
                        int size = getSelectItems().size();
                        if (!mSelectArray.get(position, false) && size < selectNum) {
                            mSelectArray.put(position, isChecked);
                            String title = "(" + getSelectItems().size() + "/" + selectNum + ")";
                            tv_title.setText(context.getResources().getString(R.string.text_commplete) + title);
                        } else if (mSelectArray.get(position, false)) {
                            mSelectArray.put(position, isChecked);
                        } else if (size >= selectNum) {
                            ToastUtil.show(context, context.getResources().getString(R.string.text_add_photo_limited));
                            // setChecked(false) re-enters this listener for the same position
                            // before the code below runs.
                            holder.child_checkbox.setChecked(false);
                            holder.fl_view.setVisibility(View.GONE);
                            mSelectArray.put(position, false);
                            isChecked = false;
                        }
                        String title = "";
                        if (isChecked) {
                            if (selected_list != null) {
                                selected_list.add(position);
                            } else {
                                selected_list = new ArrayList<>();
                                selected_list.add(position);
                            }
                            // Adding may leave position in the list twice; this pass removes the
                            // second occurrence, so the list holds each position at most once.
                            int num = 0;
                            for (int i = 0; i < selected_list.size(); i++) {
                                if (selected_list.get(i) == position) {
                                    num++;
                                    if (num > 1) {
                                        selected_list.remove(i);
                                    }
                                }

                            }
                        } else {
                            for (int i = 0; i < selected_list.size(); i++) {
                                if (selected_list.get(i) == position) {
                                    selected_list.remove(i);
                                }
                            }
                        }
                        // Preview is enabled only while at least one position is checked in
                        // mSelectArray.
                        int selected_num = getSelectedItems().size();
                        if (selected_num > 0) {
                            tv_preview.setEnabled(true);
                        } else {
                            tv_preview.setEnabled(false);
                        }
                        title = "(" + selected_num + "/" + selectNum + ")";
                        // This overwrites the "completed" title set in the first branch, so the
                        // "selected" text is what stays on screen.
                        tv_title.setText(context.getResources().getString(R.string.text_selected) + title);

                        if (getSelectItems().size() > 0) {
                            tv_title.setEnabled(true);
                        } else {
                            tv_title.setEnabled(false);
                            tv_title.setText(context.getResources().getString(R.string.text_selected) + title);
                        }
                    } else {
                        // Without limit mode there is no cap and no title or preview update; only
                        // the list and mSelectArray are kept in step.
                        if (isChecked) {
                            if (selected_list != null) {
                                selected_list.add(position);
                            } else {
                                selected_list = new ArrayList<>();
                                selected_list.add(position);
                            }
                            int num = 0;
                            for (int i = 0; i < selected_list.size(); i++) {
                                if (selected_list.get(i) == position) {
                                    num++;
                                    if (num > 1) {
                                        selected_list.remove(i);
                                    }
                                }
                            }
                        } else {
                            for (int i = 0; i < selected_list.size(); i++) {
                                if (selected_list.get(i) == position) {
                                    selected_list.remove(i);
                                }

                            }
                        }
                        mSelectArray.put(position, isChecked);
                    }

                }
            });
            // Restores the checkbox and overlay from mSelectArray, because a recycled view still
            // shows the previous position's state.
            holder.child_checkbox.setChecked(mSelectArray.get(position, false));
            if (mSelectArray.get(position) == true) {
                holder.fl_view.setVisibility(View.VISIBLE);
            } else {
                holder.fl_view.setVisibility(View.GONE);
            }
            bitmapUtils.display(holder.iv_image, path);
            holder.iv_image.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Copies the paths so that dropping the camera tile below leaves image_list
                    // untouched.
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < image_list.size(); i++) {
                        list.add(image_list.get(i));
                    }
                    ArrayList<String> selected_key = new ArrayList<>();
                    Intent intent = new Intent(context, AlbumImageViewActivity.class);

                    // With a camera tile at index 0, the list sent to the preview lacks it, so the
                    // opened position and the selected positions shift down by one. For example,
                    // grid position 4 opens preview index 3.
                    if (StringUtils.isEmpty(image_list.get(0))) {
                        list.remove(0);
                        intent.putExtra("pos", position - 1);
                        for (int i = 0; i < selected_list.size(); i++) {
                            selected_key.add(selected_list.get(i) - 1 + "");
                        }
                    } else {
                        intent.putExtra("pos", position);
                        for (int i = 0; i < selected_list.size(); i++) {
                            selected_key.add(selected_list.get(i) + "");
                        }
                    }

                    // The cap, the limit flag and the selected indexes, as strings, go to the
                    // preview, which returns with request code 3.
                    intent.putExtra("total", selectNum);
                    intent.putExtra("preview", 2);
                    intent.putExtra("limit", isLimit());
                    intent.putStringArrayListExtra("image_select_list", selected_key);
                    intent.putStringArrayListExtra("image_list", list);
                    context.startActivityForResult(intent, 3);
                }
            });
        }
        return view;
    }

    public static class ViewHolder {
        private ImageView iv_image;
        private CheckBox child_checkbox;
        private FrameLayout fl_view;
    }

    /**
     * Returns the keys whose value is true, in ascending position order rather than the order they
     * were checked; getSelectedItems computes the same thing.
     */
    public List<Integer> getSelectItems() {
        List<Integer> selects = new ArrayList<Integer>();
        for (int i = 0; i < mSelectArray.size(); i++) {
            if (mSelectArray.valueAt(i)) {
                selects.add(mSelectArray.keyAt(i));
            }
        }
        return selects;
    }

    /**
     * Sets every entry to false but keeps the keys, and clears selected_list only when
     * mSelectArray is non-empty. The adapter is not notified.
     */
    public void clearChecked() {
        if (null != mSelectArray && mSelectArray.size() > 0) {
            for (int i = 0; i < mSelectArray.size(); i++) {
                mSelectArray.put(mSelectArray.keyAt(i), false);
            }
            selected_list.clear();
        }
    }

    public ArrayList<Integer> getSelectedItems() {
        ArrayList<Integer> selecteds = new ArrayList<>();
        for (int i = 0; i < mSelectArray.size(); i++) {
            if (mSelectArray.valueAt(i)) {
                selecteds.add(mSelectArray.keyAt(i));  //这里解释下代码意思，如果mSelectArray.valueAt(i)的值为true 那么mSelectArray.keyAt(i)就是我们要记录的position
            }
        }
        return selecteds;
    }

    /**
     * Returns the same check-order list as getSelected_list.
     */
    public List<Integer> getSelectItem() {
        return selected_list;
    }

    /**
     * Runs when the camera permission for request code 200 is granted.
     */
    @PermissionSuccess(requestCode = 200)
    public void openCameraSucess() {
        openCamera();
    }

    /**
     * Runs when the camera permission is refused, and shows a dialog explaining that the camera
     * could not be opened.
     */
    @PermissionFail(requestCode = 200)
    public void openCameraSucessFile() {
        AndroidUtils.showMissingPermissionDialog(context, R.string.tips_fail_open_camera);
    }
}
