/*
 * Shows the image messages of one chat session in a full-screen swipe pager, showing each page's
 * thumbnail or downloaded original, downloading originals on request and saving an image to the
 * album on long press. start puts a message into the Intent. onCreate reads it and asks MsgService
 * for up to 100 image messages of the same session, reverses them, finds the opening page by uuid
 * and builds the adapter. Each page is tagged with its index, so later lookups go from uuid to
 * index to tagged view. The fields imageView, tvDownLoad and position are shared and are rebound
 * by page creation, page lookups and event handlers. Save results come back through MyHandler on
 * the main looper.
 */
package com.ralvevo.haoqiu.activity.imyunxin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.imyunxinservice.event.ProgressMsgEvent;
import com.ralvevo.haoqiu.imyunxinservice.event.StatusMsgEvent;
import com.ralvevo.haoqiu.util.AsyncImageFile;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.image.PhotoView;
import com.ralvevo.haoqiu.widget.image.PhotoViewAttacher;
import com.ralvevo.haoqiu.widget.image.ScrollViewPager;
import com.ralvevo.haoqiu.widget.view.CommonDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片查看器
 */
public class ImageYunXinActivity extends BaseActivity {
    private ScrollViewPager mViewPager;
    private RelativeLayout rlBottom;
    private TextView tvNum;
    private TextView tvDownLoad;
    private FullScreenImageGalleryAdapter mAdapter;
    /**
     * Index of the page treated as current; page selection and the download handlers overwrite it.
     */
    private int position; // 记录当前浏览图片的游标
    /**
     * Index of the page opened first, found by matching the passed message's uuid.
     */
    private int showIndex;
    /**
     * Backs the adapter through getCount, so it must be filled before setViewPagerAdapter runs.
     */
    private List<IMMessage> imageMsgList = new ArrayList<>();
    /**
     * Rebound to whichever page was last created or looked up, which is not always the page on
     * screen.
     */
    ImageView imageView;//用来当前显示哪个图片
    private IMMessage message;
    private int message_count;
    /**
     * Last started original download, kept so onDestroy can abort it.
     */
    private AbortableFuture<Void> downloadFuture;
    private Handler handler;
    private static final String TAG = ImageYunXinActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yunxin_detail_photo);
        mViewPager = (ScrollViewPager) findViewById(R.id.imageGalleryViewPager);
        rlBottom = (RelativeLayout) findViewById(R.id.rl_bottom);
        tvNum = (TextView) findViewById(R.id.tv_num);
        Window window = getWindow();
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        handler = new MyHandler(ImageYunXinActivity.this);
        // Must run before queryImageMessages, which returns at once while message is still null.
        loadImageMessages();
        queryImageMessages();
    }

    /**
     * **********************基本**********************
     */
    private static final String INTENT_EXTRA_IMAGES = "im_message_data";

    public static void start(Context context, IMMessage message) {
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_IMAGES, message);
        intent.setClass(context, ImageYunXinActivity.class);
        context.startActivity(intent);
    }

    /**
     * 读取传入的消息
     */
    private void loadImageMessages() {
        // Null when the extra is absent, and then no query is made and the pager stays empty.
        message = (IMMessage) getIntent().getSerializableExtra(INTENT_EXTRA_IMAGES);
        message_count = getIntent().getIntExtra(INTENT_EXTRA_IMAGES + "_size", 0);
    }

    /**
     * 查询会话中的图片消息
     */
    private void queryImageMessages() {
        if (message == null) {
            return;
        }
        // An empty message of the same session and type serves as the anchor for the type query.
        IMMessage anchor = MessageBuilder.createEmptyMessage(message.getSessionId(), message.getSessionType(), 0);
        NIMClient.getService(MsgService.class).queryMessageListByType(MsgTypeEnum.image, anchor, 100)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    @Override
                    public void onSuccess(List<IMMessage> messages) {
                        // The outer bottom bar is shown only when the session has two or more
                        // images.
                        rlBottom.setVisibility(messages != null && messages.size() > 1 ? View.VISIBLE : View.GONE);
                        imageMsgList.addAll(messages);
                        // Reverses the list in place, so the pager shows images in the opposite
                        // order to the query result.
                        Collections.reverse(imageMsgList);
                        // Must come before setViewPagerAdapter, which reads showIndex for
                        // setCurrentItem.
                        setDisplayIndex(message);//设置默认显示哪张
                        setViewPagerAdapter();
                    }

                    @Override
                    public void onFailed(int code) {
                        GLog.i(TAG, "query msg by type failed, code:" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /**
     * Linear scan by uuid. On a match it sets showIndex and position. With no match both fields
     * stay as they were and the old showIndex is returned, which is 0 at start. Example: with
     * uuids [a, b, c], message b gives 1.
     */
    private int setDisplayIndex(IMMessage msg) {
        for (int i = 0; i < imageMsgList.size(); i++) {
            if (compareObjects(msg, imageMsgList.get(i))) {
                showIndex = i;
                position = showIndex;
                break;
            }
        }
        return showIndex;
    }

    /**
     * Same scan by uuid but changes no fields, and returns 0 when nothing matches.
     */
    private int setDisplayIndex(String uuid) {
        for (int i = 0; i < imageMsgList.size(); i++) {
            if (imageMsgList.get(i).getUuid().equals(uuid)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Messages count as equal when their uuids are equal, and no other field is compared.
     */
    protected boolean compareObjects(IMMessage msg1, IMMessage msg2) {
        return msg1.getUuid().equals(msg2.getUuid());
    }

    /***************************************************************Image ViewPager**********************************************************************/
    private void setViewPagerAdapter() {
        mAdapter = new FullScreenImageGalleryAdapter();
        mViewPager.setAdapter(mAdapter);
        // Keeps two pages on each side alive, so findViewWithTag can still reach nearby pages.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(showIndex);
        mViewPager.addOnPageChangeListener(mViewPagerOnPageChangeListener);
        // Comes after mAdapter is assigned, because setTitleText does nothing while it is null.
        setTitleText(showIndex);
    }

    public class FullScreenImageGalleryAdapter extends PagerAdapter {
        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is a fresh inflation of the loading layout, filled to match the container
            // with a black background.
            ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.loading_progress_photo, container, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            view.setBackgroundColor(Color.BLACK);
            // The index tag is the key that updateCurrentImageView, getVPTextView and
            // getVPImageView search for.
            view.setTag(position);
            container.addView(view);
            // Binding happens when a page is created, not when it is selected, so neighbours built
            // ahead of time also rebind the shared imageView and tvDownLoad.
            onViewPagerSelected(position);
            return view;
        }

        @Override
        public int getCount() {
            return imageMsgList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager recreate every page whenever notifyDataSetChanged is
            // called.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private ViewPager.OnPageChangeListener mViewPagerOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Stored on the activity because the parameter shadows the field.
            ImageYunXinActivity.this.position = position;
            setTitleText(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    private void setTitleText(int position) {
        if (mAdapter == null) {
            return;
        }
        // With one image the counter text is left as the layout set it. Otherwise index 2 of 10
        // shows "3 / 10".
        if (imageMsgList.size() > 1) {
            int count = mViewPager.getAdapter().getCount();
            tvNum.setText(String.format("%d / %d", position + 1, count));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The order matters: the image view is bound first so that the click handlers and the image
     * load act on this page.
     */
    private void onViewPagerSelected(int position) {
        IMMessage msg = imageMsgList.get(position);
        updateCurrentImageView(position, msg);
        onImageClick(imageView, msg);
        requestOriImage(msg);
    }

    /**
     * 绑定当前页的图片控件并设置其尺寸
     */
    protected void updateCurrentImageView(final int position, final IMMessage msg) {
        View v = mViewPager.findViewWithTag(position);
        // When the tagged page is not found yet, the same call is retried on the next animation
        // frame.
        if (v == null) {
            ViewCompat.postOnAnimation(mViewPager, new Runnable() {
                @Override
                public void run() {
                    updateCurrentImageView(position, msg);
                }
            });
            return;
        }
        imageView = (ImageView) v.findViewById(R.id.iv);
        tvDownLoad = (TextView) v.findViewById(R.id.tv_download);
        RelativeLayout rlBottom = (RelativeLayout) v.findViewById(R.id.rl_bottom);
        // The page's own bottom bar is shown when there are several images, or when the only image
        // still lacks its original, so the download label can be reached.
        rlBottom.setVisibility(imageMsgList != null && imageMsgList.size() > 1 ? View.VISIBLE : View.GONE);
        if (imageMsgList != null && imageMsgList.size() == 1 && !isOriginImageHasDownloaded(msg)) {
            rlBottom.setVisibility(View.VISIBLE);
        }
        // The image is sized to the full screen width and height.
        RelativeLayout.LayoutParams RLParams = new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
        imageView.setLayoutParams(RLParams);
    }

    /**
     * 加载原图或缩略图
     */
    private void requestOriImage(final IMMessage msg) {
        // Loads the local original path once it is downloaded, and the thumbnail path otherwise.
        GlideImageUtil.Load((Activity) context, imageView, isOriginImageHasDownloaded(msg) ? ((ImageAttachment) msg.getAttachment()).getPath() : ((ImageAttachment) msg.getAttachment()).getThumbPath(), 0, true);
        // INVISIBLE rather than GONE keeps the label's layout space after the original arrives.
        tvDownLoad.setVisibility(isOriginImageHasDownloaded(msg) ? View.INVISIBLE : View.VISIBLE);
        // The label offers the original and shows the attachment's byte size formatted by
        // getDataSize.
        tvDownLoad.setText("显示原图:" + StringUtils.getDataSize(((ImageAttachment) msg.getAttachment()).getSize()));
        tvDownLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //设置开始下载
                downloadFuture = NIMClient.getService(MsgService.class).downloadAttachment(msg, false);
            }
        });
    }

    /**
     * 下载成功
     */
    private void onDownloadSuccess(final IMMessage msg) {
        // Posted to the main-looper handler, so the page lookup and load run after the current
        // event finishes.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The page is found again by uuid, because the user may have swiped away since the
                // download started.
                position = setDisplayIndex(msg);
                imageView = getVPImageView(position);
                // Null means the page is not laid out, and then the label is left unchanged.
                if (getVPTextView(position) != null) {
                    getVPTextView(position).setVisibility(View.INVISIBLE);
                }
                GlideImageUtil.Load((Activity) context, imageView, ((ImageAttachment) msg.getAttachment()).getPath(), 0, true);
            }
        });
    }

    /**
     * 下载失败
     */
    private void onDownloadFailed(IMMessage msg) {
        // Puts the size label back and falls back to the thumbnail before showing the failure
        // toast.
        position = setDisplayIndex(msg);
        imageView = getVPImageView(position);
        getVPTextView(position).setText("显示原图:" + StringUtils.getDataSize(((ImageAttachment) msg.getAttachment()).getSize()));
        GlideImageUtil.Load((Activity) context, imageView, ((ImageAttachment) msg.getAttachment()).getThumbPath(), 0, true);
        ToastUtil.show("图片下载失败");
    }

    /**
     * 单击退出查看器，长按保存到相册
     */
    private void onImageClick(ImageView imageView, final IMMessage message) {
        // A plain click and a PhotoView tap both close the viewer.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GLog.e("setOnClickListener", "setOnClickListener");
                finish();
            }
        });
        ((PhotoView) imageView).setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float v, float v1) {
                finish();
            }
        });
        // The long-press dialog reuses the delete-message layout and relabels its delete button as
        // save to album.
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                final CommonDialog.Builder builder = new CommonDialog.Builder(ImageYunXinActivity.this);
                View layout = View.inflate(ImageYunXinActivity.this, R.layout.dialog_message_delete, null);
                builder.setContentView(layout);
                final CommonDialog dialog = builder.create();
                TextView tvDisplayName = (TextView) layout.findViewById(R.id.tv_display_name);
                tvDisplayName.setVisibility(View.VISIBLE);
                tvDisplayName.setText(getResources().getString(R.string.text_tint));
                TextView tvCancel = (TextView) layout.findViewById(R.id.tv_cancel);
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                TextView tvDelete = (TextView) layout.findViewById(R.id.tv_delete);
                tvDelete.setText(getResources().getString(R.string.text_save_to_album));
                tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showLoadingDialog();
                        // The download runs on a worker thread. Message 1 carries the file path, 0
                        // means no file was returned and 2 means an exception. Every outcome
                        // reaches the handler, which closes the loading dialog.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                try {
                                    // Fetches from the attachment's remote URL, not the local
                                    // original path.
                                    String file = AsyncImageFile.getImageFileYX(context, ((ImageAttachment) message.getAttachment()).getUrl(), ".jpg");
                                    if (file != null) {
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.getData().putString("file", file);
                                        handler.sendMessage(msg);
                                    } else {
                                        handler.sendEmptyMessage(0);
                                    }
                                } catch (Exception e) {
                                    Message msg = new Message();
                                    msg.what = 2;
                                    handler.sendMessage(msg);
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Returning true consumes the long press, so the click listener does not also call
                // finish.
                return true;
            }
        });
    }

    // 状态变化通知
    public void onEventMainThread(StatusMsgEvent msgEvent) {
        try {
            IMMessage msg = msgEvent.getMessage();
            if (isOriginImageHasDownloaded(msg) == true) {
                //下载成功
                onDownloadSuccess(msg);
            } else {
                if (msg.getAttachStatus() == AttachStatusEnum.fail) {
                    //下载失败
                    onDownloadFailed(msg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 进度通知
    public void onEventMainThread(ProgressMsgEvent msgEvent) {
        AttachmentProgress progress = msgEvent.getAttachmentProgress();
        if (progress != null) {
            // Fraction transferred, for example 512 / 2048 = 0.25. A zero total gives NaN or
            // Infinity rather than an exception.
            float value = (float) progress.getTransferred() / (float) progress.getTotal();
            try {
                // An unknown uuid maps to page 0. A page that is not found gives a null label,
                // which makes setText throw, and the catch below absorbs it.
                tvDownLoad = getVPTextView(setDisplayIndex(progress.getUuid()));
                tvDownLoad.setText("进度:" + StringUtils.getPercentString(value));
            } catch (Exception e) {
                e.printStackTrace();
            }
            GLog.e("tvDownLoadProgress", progress.getUuid() + ":" + value);
        }
    }

    /**
     * 判断原图是否下载
     */
    private boolean isOriginImageHasDownloaded(IMMessage message) {
        // Both checks are needed: a transferred status with an empty path still counts as not
        // downloaded.
        return message.getAttachStatus() == AttachStatusEnum.transferred && !TextUtils.isEmpty(((ImageAttachment) message.getAttachment()).getPath());
    }

    /**
     * Rebinds the shared tvDownLoad as a side effect. When the page is missing it returns null now
     * and only schedules a repeat lookup for a later frame, so callers must check for null.
     */
    private TextView getVPTextView(final int position) {
        View v = mViewPager.findViewWithTag(position);
        if (v == null) {
            ViewCompat.postOnAnimation(mViewPager, new Runnable() {
                @Override
                public void run() {
                    getVPTextView(position);
                }
            });
            return null;
        }
        tvDownLoad = (TextView) v.findViewById(R.id.tv_download);
        return tvDownLoad;
    }

    /**
     * Works like getVPTextView but rebinds the shared imageView. It returns null when the tagged
     * page is not present.
     */
    private ImageView getVPImageView(final int position) {
        View v = mViewPager.findViewWithTag(position);
        if (v == null) {
            ViewCompat.postOnAnimation(mViewPager, new Runnable() {
                @Override
                public void run() {
                    getVPImageView(position);
                }
            });
            return null;
        }
        imageView = (ImageView) v.findViewById(R.id.iv);
        return imageView;
    }

    @Override
    protected void onDestroy() {
        // Removes the listener, aborts any pending download and unregisters from EventBus before
        // the base class tears down.
        mViewPager.removeOnPageChangeListener(mViewPagerOnPageChangeListener);
        if (downloadFuture != null) {
            downloadFuture.abort();
            downloadFuture = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Bound to the main looper, so handleMessage can touch views even though the save thread sends
     * its messages from a worker thread.
     */
    class MyHandler extends Handler {
        /**
         * A weak reference, so queued messages do not hold the activity alive.
         */
        WeakReference<ImageYunXinActivity> mActivity;

        MyHandler(ImageYunXinActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<ImageYunXinActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ImageYunXinActivity theActivity = mActivity.get();
            // The loading dialog is dismissed for every outcome. Code 0 matches no case and so
            // shows no toast.
            dismissLoadingDialog();
            switch (msg.what) {
                case 1:
                    // On success the toast shows the saved file's path.
                    ToastUtil.show(msg.getData().getString("file"));
                    break;
                case 2:
                    ToastUtil.show(theActivity.getResources().getString(R.string.text_save_fail));
                    break;
            }
        }
    }
}
