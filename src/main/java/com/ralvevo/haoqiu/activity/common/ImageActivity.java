/*
 * A full-screen pager over a list of image paths or URLs passed in the "image_list" extra, with an
 * "n/total" counter. Each page view is inflated up front and kept in views, parallel to imageList.
 * A page's image is loaded only when that page is selected, by the display utility for type 0 or
 * as a decoded bitmap for type 1. In edit mode a delete button removes the current page from both
 * lists and rebuilds the pager adapter. Tapping a page closes the screen and, in edit mode,
 * returns the remaining list. A long press offers to save the image on a worker thread, and
 * MyHandler reports the outcome as a toast.
 */
package com.ralvevo.haoqiu.activity.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.CommonBaseActivity;
import com.ralvevo.haoqiu.util.AsyncImageFile;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ImageActivity extends CommonBaseActivity implements View.OnClickListener {

    private static final Logger log = LoggerFactory.getLogger(ImageActivity.class);

    /**
     * ViewPager 的进度显示
     */
    private TextView tv_num;
    /**
     * ViewPager 的滑动
     */
    private ViewPager pager;

    /**
     * One inflated page per imageList entry at the same index, so both lists must always be
     * changed together.
     */
    private final ArrayList<View> views = new ArrayList<View>();
    private ArrayList<String> imageList = new ArrayList<String>();
    /**
     * 图片位置
     */
    private int pos;
    /**
     * 显示的图片来源type
     */
    private int type;
    private Handler handler;

    private boolean edit=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        handler = new MyHandler(ImageActivity.this);
        // requireNonNull fails fast with a NullPointerException when the screen is started with no
        // extras.
        imageList = Objects.requireNonNull(getIntent().getExtras()).getStringArrayList("image_list");
        pos = getIntent().getExtras().getInt("pos");
        type = getIntent().getExtras().getInt("type");
        edit=getIntent().getExtras().getBoolean("edit");
        pager = (ViewPager) findViewById(R.id.pager);
        tv_num = (TextView) findViewById(R.id.tv_num);
        TextView tv_edit=(TextView)findViewById(R.id.tv_edit);
        tv_edit.setOnClickListener(this);
        if (edit) {
            tv_edit.setVisibility(View.VISIBLE);
        }else {
            tv_edit.setVisibility(View.GONE);
        }
        // 首先要处理数据
        for (int i = 0; i < imageList.size(); i++) {
            View layout = View.inflate(ImageActivity.this,R.layout.activity_image_item, null);
            views.add(layout);
            // In edit mode, closing returns the current imageList, after any deletions, as
            // "image_list".
            layout.setOnClickListener(v -> {
                if (edit) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("image_list",imageList);
                    setResult(RESULT_OK, intent);
                }
                finish();
            });
        }
        pager.setAdapter(new MyPageAdapter());
        pager.addOnPageChangeListener(new MyOnPageChangeListener());
        // For page 0 the image and counter are set directly. For any other page, setCurrentItem
        // triggers onPageSelected, which loads the image and sets the counter.
        if (pos == 0) {
            getImage(pos);
            tv_num.setText(1 + "/" + imageList.size());
        } else {
            pager.setCurrentItem(pos);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_edit) {
            // Handles three cases. For a page before the last, it is removed and pos stays, now
            // showing the next image. For the last of several, pos moves back one. For the only
            // image, the list is emptied and the screen closes.
            if (pos < imageList.size() - 1) {
                views.remove(pos);
                imageList.remove(pos);
                // A new adapter makes the pager rebuild its pages from the shortened views list.
                pager.setAdapter(new MyPageAdapter());
                if (pos == 0) {
                    getImage(pos);
                    tv_num.setText(1 + "/" + imageList.size());
                } else {
                    pager.setCurrentItem(pos);
                }
            } else if (pos == imageList.size() - 1) {
                if (pos == 0) {
                    // Only imageList is trimmed in this case, because the screen is about to close
                    // and the views are no longer needed.
                    imageList.remove(pos);
                    if (edit) {
                        Intent intent = new Intent();
                        intent.putStringArrayListExtra("image_list",imageList);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                } else {
                    views.remove(pos);
                    imageList.remove(pos);
                    pos = pos - 1;
                    pager.setAdapter(new MyPageAdapter());
                    if (pos == 0) {
                        getImage(pos);
                        tv_num.setText(1 + "/" + imageList.size());
                    } else {
                        pager.setCurrentItem(pos);
                    }
                }
            }
        }
    }

    /**
     * 让Viewpager有滑动的效果
     */
    private class MyPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The bounds check is needed because, after a delete, the pager can ask to destroy a
            // position that no longer exists in views.
            if (views.size() > position) {
                if (views.get(position) != null) {
                    container.removeView(views.get(position));
                }
            }

        }

        @Override
        public int getItemPosition(Object object) {

            // Keeps PagerAdapter's default answer, POSITION_UNCHANGED.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the key, which isViewFromObject matches by
            // identity.
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

    /**
     * Shows save results on the main looper: what 1 shows the saved file path and what 2 shows the
     * failure text.
     */
    static class MyHandler extends Handler {
        WeakReference<ImageActivity> mActivity;

        MyHandler(ImageActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            final ImageActivity theActivity = mActivity.get();
            switch (msg.what) {
                case 1:
                    String path = msg.getData().getString("file");
                    ToastUtil.show(path);
                    break;
                case 2:
                    if (theActivity == null) {
                        break;
                    }
                    ToastUtil.show(theActivity.getResources().getString(R.string.text_save_fail));
                    break;
                default:
                    break;
            }

        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeping pos in step with the visible page tells the delete button which entry to
            // remove.
            pos = position;
            getImage(position);
            tv_num.setText((position + 1) + "/" + imageList.size());
        }

    }

    /**
     * Hides the page's progress bar and loads the image by type; any other type leaves the view
     * unchanged. An empty URL skips loading but still gets the save listener.
     */
    private void getImage(int position) {
        final ImageView imageView = (ImageView) views.get(position).findViewById(R.id.iv_image);
        ProgressBar load = (ProgressBar) views.get(position).findViewById(R.id.load);
        load.setVisibility(View.GONE);
        final String url = imageList.get(position);
        if (!StringUtils.isEmpty(url)) {
            if (type ==0) {
                MyBitmapUtils.getBitmapUtils(getApplicationContext(), true).display(imageView, url);
            }else if(type ==1){
                // The bitmap is requested at the view's current width and height.
                Bitmap bitmap= MyBitmapUtils.getBitmap(url, imageView.getWidth(), imageView.getHeight());
                imageView.setImageBitmap(bitmap);
            }
        }
        // The listener is set again each time the page is selected. Returning false leaves the
        // long click unconsumed.
        imageView.setOnLongClickListener(v -> {
            save(ImageActivity.this,url);
            return false;
        });

    }

    /**
     * Opens a confirm dialog that reuses the delete layout, with its action button relabelled as
     * save to album.
     */
    private void save(Context ctx,String url){
        CommonDialog.Builder builder = new CommonDialog.Builder(this);
        View background = View.inflate(ImageActivity.this, R.layout.dialog_message_delete, null);
        builder.setContentView(background);
        final CommonDialog myDialog = builder.create();
        TextView tv_display_name=(TextView)background.findViewById(R.id.tv_display_name);
        tv_display_name.setVisibility(View.VISIBLE);
        tv_display_name.setText(getResources().getString(R.string.text_tint));
        TextView tv_cancel = (TextView)background.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> myDialog.dismiss());
        TextView tv_delete = (TextView)background.findViewById(R.id.tv_delete);
        tv_delete.setText(getResources().getString(R.string.text_save_to_album));
        tv_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The file is fetched off the main thread. A null result sends no message, and an
                // exception sends what 2 and is logged.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        try {
                            String imagePath = AsyncImageFile.getImageFile(ctx, url);
                            if (imagePath != null) {
                                Message msg = new Message();
                                msg.what = 1;
                                msg.getData().putString("file", imagePath);
                                handler.sendMessage(msg);
                            }
                        }catch (Exception e){
                            Message msg = new Message();
                            msg.what = 2;
                            handler.sendMessage(msg);
                            log.error(e.getMessage(),e);
                        }
                    }
                }.start();
                // The dialog closes at once, without waiting for the save to finish.
                myDialog.dismiss();
            }
        });

        myDialog.show();
    }
}
