/*
 * Shows a full-screen, swipeable gallery of the image URLs passed in the intent, opening at a
 * given index with a "position / total" counter. Tapping an image closes the screen, and a long
 * press opens a dialog whose save button downloads the image on a new thread. That thread reports
 * back through MyHandler, which is created in onCreate on the main thread and shows the saved file
 * path or a failure toast. The page-change listener added in loadImageMessages keeps the counter
 * current and is removed in onDestroy.
 */
package com.ralvevo.haoqiu.activity.friends;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.util.AsyncImageFile;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.widget.view.CommonDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ImageGalleryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate, so these fields stay null until then.
     */
    @Bind(R.id.imageGalleryViewPager)
    ViewPager imageGalleryViewPager;
    @Bind(R.id.imageGalleryTitleLeft)
    ImageView imageGalleryTitleLeft;
    @Bind(R.id.imageGalleryTextView)
    TextView imageGalleryTextView;

    private FullScreenImageGalleryAdapter mFullScreenImageGalleryAdapter;
    private List<String> imageList = new ArrayList<>();
    /**
     * Index of the page opened first, taken from the showIndex extra, or 0 when the extra is
     * absent.
     */
    private int showIndex;

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallery);
        ButterKnife.bind(this);

        // Must exist before any save thread can post to it; it is created here on the main thread,
        // so handleMessage runs there.
        handler = new MyHandler(this);

        // Called after bind because it uses the bound pager and text view.
        loadImageMessages();

        imageGalleryTitleLeft.setOnClickListener(this);
    }


    private void loadImageMessages() {
        Intent intent = getIntent();
        // The adapter keeps this same list, so getCount and the counter both read it.
        imageList = intent.getStringArrayListExtra("imageList");
        showIndex = intent.getIntExtra("showIndex", 0);
        mFullScreenImageGalleryAdapter = new FullScreenImageGalleryAdapter(imageList);
        imageGalleryViewPager.setAdapter(mFullScreenImageGalleryAdapter);
        imageGalleryViewPager.addOnPageChangeListener(mViewPagerOnPageChangeListener);
        // The opening page and the counter are set together; with showIndex 2 and 5 images, the
        // third image shows with "3 / 5".
        imageGalleryViewPager.setCurrentItem(showIndex);
        setTitleText(showIndex);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageGalleryTitleLeft:
                finish();
                break;
            default:
                break;
        }
    }

    private void setTitleText(int position) {
        // With a single image the counter is never written and keeps what the layout shows;
        // otherwise position is 0-based and is shown plus one.
        if (imageGalleryViewPager != null && imageList.size() > 1) {
            int totalPages = imageGalleryViewPager.getAdapter().getCount();
            imageGalleryTextView.setText(String.format("%d / %d", (position + 1), totalPages));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        imageGalleryViewPager.removeOnPageChangeListener(mViewPagerOnPageChangeListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Runs on each swipe and updates the counter for the newly selected page.
            if (imageGalleryViewPager != null) {
                imageGalleryViewPager.setCurrentItem(position);
                setTitleText(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public class FullScreenImageGalleryAdapter extends PagerAdapter {
        private List<String> mImages;

        public FullScreenImageGalleryAdapter(List<String> images) {
            mImages = images;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.fullscreen_image, null);
            ImageView mImageView = (ImageView) view.findViewById(R.id.iv);

            // Declared final so that the save thread started from the long-press dialog can use
            // this page's URL.
            final String image = mImages.get(position);
            // An empty or null URL gets the default placeholder image instead of a download.
            if (!TextUtils.isEmpty(image)) {

                MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_temp_image_yungao).display(mImageView, image);
            } else {
                mImageView.setImageResource(R.mipmap.ic_default_temp_image_yungao);
            }
            mImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ImageGalleryActivity.this.finish();
                }
            });

            mImageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Reuses the delete-message dialog layout, relabelling its button as
                    // save-to-album and showing a hint line.
                    CommonDialog.Builder builder = new CommonDialog.Builder(ImageGalleryActivity.this);
                    View view = View.inflate(ImageGalleryActivity.this, R.layout.dialog_message_delete, null);
                    builder.setContentView(view);
                    final CommonDialog myDialog = builder.create();
                    TextView tv_display_name = (TextView) view.findViewById(R.id.tv_display_name);
                    tv_display_name.setVisibility(View.VISIBLE);
                    tv_display_name.setText(getResources().getString(R.string.text_tint));
                    /** 取消 */
                    TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                    tv_cancel.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            myDialog.dismiss();
                        }
                    });
                    TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
                    tv_delete.setText(getResources().getString(R.string.text_save_to_album));
                    tv_delete.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // 下载图片并存入本地相册
                            showLoadingDialog();
                            // The download runs off the main thread, and results come back only as
                            // messages to handler.
                            new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        String file = AsyncImageFile.getImageFile(ImageGalleryActivity.this, image);
                                        // A null file sends no message, so neither toast appears
                                        // in that case.
                                        if (file != null) {
                                            Message msg = new Message();
                                            msg.what = 1;
                                            msg.getData().putString("file", file);
                                            handler.sendMessage(msg);
                                        }

                                    } catch (Exception e) {
                                        Message msg = new Message();
                                        msg.what = 2;
                                        handler.sendMessage(msg);
                                        e.printStackTrace();
                                    }

                                }

                            }.start();
                            // The dialog closes at once while the download continues in the
                            // background.
                            myDialog.dismiss();
                        }
                    });
                    myDialog.show();
                    return true;
                }
            });

            // The page view is added to the container and also returned as the key that
            // isViewFromObject and destroyItem use.
            container.addView(view, 0);
            return view;
        }

        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    static class MyHandler extends Handler {
        /**
         * Held weakly, so a message still queued does not keep a closed activity from being
         * collected.
         */
        WeakReference<ImageGalleryActivity> mActivity;

        MyHandler(ImageGalleryActivity activity) {
            mActivity = new WeakReference<ImageGalleryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ImageGalleryActivity theActivity = mActivity.get();
            switch (msg.what) {
                // what 1 carries the saved file path, which is shown as a long toast; what 2 means
                // the download threw.
                case 1:
                    String file = msg.getData().getString("file");
                    Toast.makeText(theActivity, file, Toast.LENGTH_LONG).show();
                    break;

                case 2:
                    Toast.makeText(theActivity, theActivity.getResources().getString(R.string.text_save_fail), Toast.LENGTH_LONG).show();
                    break;

                default:
                    break;
            }
        }
    }
}
