/*
 * Shows a circle's photo albums in a two-column grid and, when opened with a media path, lets the
 * user pick one album and upload that image or video to it. Request code 1853 loads album pages
 * and 1868 uploads the built media list. doDataConnection makes both calls, and doProcessData
 * handles their results. The fields mCircleUploadMediaBeanList and mAlbumId must be filled before
 * run(1868) is called. EventBus handlers keep the on-screen list in step with album and image
 * changes made on other screens.
 */
package com.ralvevo.haoqiu.activity.circle.activity.album;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.circle.CircleAlbumBean;
import cn.com.valralia.tf.circle.CircleAlbumImageSimpleBean;
import cn.com.valralia.tf.circle.CircleAlbumListBean;
import cn.com.valralia.tf.circle.CircleMediaType;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleUploadMediaBean;
import cn.com.valralia.tf.circle.PrivateStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.CircleAlbumHolder;
import com.ralvevo.haoqiu.activity.circle.event.CreateAlbumEvent;
import com.ralvevo.haoqiu.activity.circle.event.DeleteAlbumEvent;
import com.ralvevo.haoqiu.activity.circle.event.DeleteImageEvent;
import com.ralvevo.haoqiu.activity.circle.event.ShowStrokeViewEvent;
import com.ralvevo.haoqiu.activity.circle.event.UpdateAlbumEvent;
import com.ralvevo.haoqiu.activity.circle.event.UploadAlbumEvent;
import com.ralvevo.haoqiu.activity.circle.event.UploadImageEvent;
import com.ralvevo.haoqiu.activity.circle.utils.CommonGridItemDecoration;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.AsyncImageFile;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SimpleAsyncTask;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CircleAlbumActivity extends BaseActivity implements View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(CircleAlbumActivity.class);
    /**
     * Holds the media for the next 1868 upload. Each upload path clears it first, so only one item
     * is ever sent.
     */
    List<CircleUploadMediaBean> mCircleUploadMediaBeanList = new ArrayList<>();
    ImageView mBack;
    TextView mCenterText;
    LinearLayout mLlNoneData;
    RecyclerMoreView mRecyclerView;
    SwipeRefreshLayout mSwipeRefresh;
    TextView mTitlebarRightBtn;
    TextView mTvNoneDate;
    TextView mTvUploadPhoto;
    private BaseRecylerViewItemAdapter mBaseAdapter;
    private PageBean pageBean = new PageBean();
    /**
     * Last album-list response. initMemberView reads its member type, so it must be set before
     * that call.
     */
    private CircleAlbumListBean mCircleAlbumListBean; //全部相册的封装类
    private List<CircleAlbumBean> mAllList;
    private int mCircleId;
    /**
     * Holds the "from_where" extra. When it is non-null it is a local path or an http URL of the
     * media to upload, and it switches the screen into pick-and-upload mode.
     */
    private String mFilePath;
    private int mAlbumId;
    /**
     * True when a media path was passed in. It disables pull-to-refresh, pre-selects the first
     * album and shows the upload button.
     */
    private boolean mIsCheck;

    /**
     * The fromWhere value is stored under "from_where", which onCreate reads as the media path.
     * Any non-null value therefore opens the screen in upload mode.
     */
    public static void start(Context context, int circleId, String fromWhere) {
        Intent intent = new Intent(context, CircleAlbumActivity.class);
        intent.putExtra("circleId", circleId);
        intent.putExtra("from_where", fromWhere);
        context.startActivity(intent);
    }

    /**
     * Fetches the chat image to a local .jpg on a new thread and then reopens through the String
     * overload with that file path. If no file comes back or any step throws, the error is only
     * logged and nothing opens.
     */
    public static void start(final Context context, final int circleId, final IMMessage message) {
        GLog.e("CircleAlbumActivity.LINE", "125");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Throws ClassCastException, caught below, when the message attachment is not
                    // an image.
                    ImageAttachment attachment = (ImageAttachment) message.getAttachment();
                    String url = attachment.getUrl();
                    String newFile = AsyncImageFile.getImageFileYX(context, url, ".jpg");
                    if (newFile != null) {
                        GLog.e("CircleAlbumActivity.LINE", "135 = " + newFile);
                        CircleAlbumActivity.start(context, circleId, newFile);
                    }
                } catch (Exception e) {
                    GLog.e("CircleAlbumActivity.LINE", "137 = " + e.getMessage());
                }
            }
        }.start();
    }

    /**
     * Opens the plain browsing mode: with no "from_where" extra, mFilePath stays null and mIsCheck
     * is false.
     */
    public static void start(Context context, int circleId) {
        Intent intent = new Intent(context, CircleAlbumActivity.class);
        intent.putExtra("circleId", circleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_album);
        // The views must be bound before the intent is read and initView runs, because both use
        // the view fields.
        initComponent();
        GLog.e("CircleAlbumActivity.LINE", "140");
        // Registers for the onEventMainThread handlers below. It is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            // Defaults to circle 0 when the extra is missing.
            mCircleId = getIntent().getIntExtra("circleId", 0);
            mFilePath = getIntent().getStringExtra("from_where");
        }
        mIsCheck = mFilePath != null;
        mSwipeRefresh.setEnabled(!mIsCheck);
        initView();
        AndroidUtils.showRoundLoadingDialog(this);
        // With no network, no request is made. The no-data panel is shown instead, and tapping it
        // calls initData.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            AndroidUtils.dismissRoundLoadingDialog();
            mLlNoneData.setVisibility(View.VISIBLE);
            mTvNoneDate.setText("网络抽风，点击重新加载");
        } else {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initComponent() {
        mBack = (ImageView) findViewById(R.id.back);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mLlNoneData = (LinearLayout) findViewById(R.id.ll_none_data);
        mRecyclerView = findViewById(R.id.recyclerView);
        mSwipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        mTvNoneDate = (TextView) findViewById(R.id.tv_none_date);
        mTvUploadPhoto = (TextView) findViewById(R.id.tv_upload_photo);
        mBack.setOnClickListener(this);
        mTitlebarRightBtn.setOnClickListener(this);
        mLlNoneData.setOnClickListener(this);
        mTvUploadPhoto.setOnClickListener(this);
    }

    private void initView() {
        mBack.setVisibility(View.VISIBLE);
        mCenterText.setVisibility(View.VISIBLE);
        mCenterText.setText("相册");

        // Two columns. The span lookup below lets the footer row span both columns, while every
        // album cell takes one.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (mBaseAdapter.getItemViewType(position) == BaseRecyclerViewHeadFootAdapter.FOOT_TYPE) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new CommonGridItemDecoration(context,
                R.dimen.margin_val_i6_18px, 2, true));
        mBaseAdapter = new BaseRecylerViewItemAdapter(this,
                CircleAlbumHolder.class, R.layout.item_album);
        mRecyclerView.setAdapter(mBaseAdapter);
        ((SimpleItemAnimator) Objects.requireNonNull(mRecyclerView.getItemAnimator())).setSupportsChangeAnimations(false);
        mRecyclerView.setItemAnimator(null);

        mSwipeRefresh.setColorSchemeResources(R.color.blue_font_color);
        // Pull-to-refresh resets paging to the first page of 10 rows. lastFlagInt 0 is what
        // doProcessData treats as "replace the list".
        mSwipeRefresh.setOnRefreshListener(() -> {
            pageBean.setRowNumber(10);
            pageBean.setLastFlagInt(0);
            run(1853);
        });

        // Loads the next page only while the last response reported more rows. lastFlagInt is left
        // as the server returned it, so the result is appended.
        mRecyclerView.setOnScrollListener(() -> {
            if (pageBean.hasMore) {
                pageBean.setRowNumber(10);
                run(1853);
            }
        });
        // mAllList is taken from the adapter's data. The upload click and the event handlers read
        // or change it and then notify the adapter.
        mAllList = mBaseAdapter.getData();
    }

    /**
     * Same first-page request as pull-to-refresh. It is used on start and when the no-data panel
     * is tapped.
     */
    private void initData() {
        pageBean.setRowNumber(10);
        pageBean.setLastFlagInt(0);
        run(1853);
    }

    @Override
    public Object doDataConnection(int pWhat, Object... params) throws Exception {
        Object result = null;
        switch (pWhat) {
            case 1853:
                result = ShowUtil.getTFCircleInstance().client()
                        .getCircleAlbumListBean(ShowUtil.getHeadBean(this, null), mCircleId, pageBean);
                break;
            case 1868:
                // Sends mCircleUploadMediaBeanList to the album in mAlbumId. Both are set in
                // onClick and the upload helpers just before run(1868).
                result = ShowUtil.getTFCircleInstance().client()
                        .uploadCircleAlbumImage(ShowUtil.getHeadBean(context, null), mCircleUploadMediaBeanList,
                                mAlbumId);
                break;
        }
        return result;
    }

    @Override
    public void afterProcess(int pWhat, Object... params) {
        super.afterProcess(pWhat, params);
        // Turns the upload button back on after every 1868 request. onClick disabled it to block
        // double uploads.
        if (pWhat == 1868) {
            mTvUploadPhoto.setEnabled(true);
        }
    }

    @Override
    public void doProcessData(int pWhat, Object... params) {
        // Stops every spinner first, so the early returns below still leave the screen idle.
        mSwipeRefresh.setRefreshing(false);
        dismissLoadingDialog();
        AndroidUtils.dismissRoundLoadingDialog();
        switch (pWhat) {
            case 1853:
                // The response is read from params[1].
                mCircleAlbumListBean = (CircleAlbumListBean) params[1];
                if (mCircleAlbumListBean == null) {
                    return;
                }
                // A server error shows its message and leaves the current list unchanged.
                if (mCircleAlbumListBean.getErr() != null) {
                    ToastUtil.show(mCircleAlbumListBean.getErr().getErrorMsg());
                    return;
                }

                List<CircleAlbumBean> circleAlbumBeans = mCircleAlbumListBean.getCircleAlbumBeans();
                // A missing album list, as opposed to an empty one, shows the retry panel.
                if (circleAlbumBeans == null) {
                    mLlNoneData.setVisibility(View.VISIBLE);
                    mTvNoneDate.setText("网络加载失误...请点击重试");
                    return;
                }
                if (mCircleAlbumListBean.getCircleMemberType() != null) {
                    // Passes the member type value and the upload mode to the adapter as its tag.
                    mBaseAdapter.setTag(new UploadAlbumEvent(mCircleAlbumListBean.getCircleMemberType().getValue(), mIsCheck));
                    initMemberView();
                }
                // This must be read before pageBean is overwritten below. Zero means this response
                // is the first page. For example, a refresh sets 0, so the data is replaced; a
                // scroll sends the server's last flag, so the data is appended.
                if (pageBean.getLastFlagInt() == 0) {
                    // In upload mode the first album starts selected, so the upload button has a
                    // target without a tap.
                    if (mIsCheck && !circleAlbumBeans.isEmpty()) {
                        circleAlbumBeans.get(0).setIsChecked(true);
                    }
                    mBaseAdapter.refreshData(circleAlbumBeans);
                } else {
                    mBaseAdapter.addData(circleAlbumBeans);
                }
                mLlNoneData.setVisibility(mBaseAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                mTvNoneDate.setText("上传照片，记录精彩瞬间");
                mRecyclerView.setVisibility(mBaseAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                if (mCircleAlbumListBean.getPageBean() != null) {
                    // Adopts the server's paging state. Its hasMore and lastFlagInt drive the next
                    // scroll load and the footer.
                    pageBean = mCircleAlbumListBean.getPageBean();
                    mRecyclerView.setFootViewStatus(pageBean.hasMore, mAllList.size());
                }
                break;
            case 1868:
                CircleAlbumImageSimpleBean circleAlbumImageSimpleBean = (CircleAlbumImageSimpleBean) params[1];
                if (circleAlbumImageSimpleBean == null) {
                    return;
                }
                if (circleAlbumImageSimpleBean.getErr() != null) {
                    ToastUtil.show(circleAlbumImageSimpleBean.getErr().getErrorMsg());
                    return;
                }
                // On success, AlbumUploadSuccessActivity opens with request code 0.
                // onActivityResult closes this screen when it returns 1234.
                dismissLoadingDialog();
                startActivityForResult(new Intent(this, AlbumUploadSuccessActivity.class), 0);
                break;
        }
    }


    @Override
    public void doProcessError(int pWhat, String errorMsg) {
        super.doProcessError(pWhat, errorMsg);
        mSwipeRefresh.setRefreshing(false);
        dismissLoadingDialog();
        ToastUtil.show(errorMsg);
    }

    /**
     * 初始化布局：根据身份显示相应的布局
     */
    private void initMemberView() {
        // Member type value 3 hides both the create and upload buttons. Any other value shows
        // "新建", and shows upload only in upload mode.
        if (mCircleAlbumListBean.getCircleMemberType().getValue() == 3) {
            mTitlebarRightBtn.setVisibility(View.GONE);
            mTvUploadPhoto.setVisibility(View.GONE);
        } else {
            mTitlebarRightBtn.setVisibility(View.VISIBLE);
            mTitlebarRightBtn.setText("新建");
            if (mIsCheck) {
                mTvUploadPhoto.setVisibility(View.VISIBLE);
            } else {
                mTvUploadPhoto.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn://新建相册
                // Passes the upload mode on, so the new album can come back already checked
                // through CreateAlbumEvent.
                CircleCreateAlbumActivity.startIntentActivity(this, mCircleId, mIsCheck);
                break;
            case R.id.ll_none_data:
                // Retries the first page.
                showLoadingDialog();
                initData();
                break;
            case R.id.tv_upload_photo://上传照片到相册
                // Uploads to the first checked album only; if none is checked, nothing is sent.
                for (int i = 0; i < mAllList.size(); i++) {
                    CircleAlbumBean bean = mAllList.get(i);
                    if (bean != null && bean.isIsChecked()) {
                        showLoadingDialog();
                        mTvUploadPhoto.setEnabled(false);
                        mAlbumId = bean.getCircleAlbumId();
                        if (!mFilePath.startsWith("http") && !mFilePath.endsWith("mp4")) {
                            uploadImage(mFilePath);
                        } else {
                            uploadVideo();
                        }
                        // Stops at the first checked album.
                        break;
                    }
                }
                break;
            default:
                break;
        }
    }

    //上传视频到相册
    private void uploadVideo() {
        // Opens the path as a local file only to check its size. For an http URL the open throws,
        // the error is logged, and the download below still runs.
        try (FileInputStream fis = new FileInputStream(mFilePath)) {
            // Integer megabytes, rounded down. For example, 20.9 MB gives 20 and passes, while 21
            // MB is rejected.
            int size = fis.available() / 1024 / 1024;
            // Returning here dismisses the loading dialog and re-enables the upload button.
            if (size > 20) {
                ToastUtil.show("视频大小不能超过20M");
                dismissLoadingDialog();
                mTvUploadPhoto.setEnabled(true);
                return;
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        // Remote videos are downloaded to a local file first. VideoAsyncTask then passes that file
        // to uploadVideoFromDisk.
        if (mFilePath.startsWith("http")) {
            new VideoAsyncTask().execute(mFilePath);
        } else {
            uploadVideoFromDisk(mFilePath);
        }
    }

    /**
     * Builds a single video media item and starts the 1868 upload. requireNonNull throws
     * NullPointerException if no thumbnail can be made from the file.
     */
    public void uploadVideoFromDisk(String filePath) {
        ByteBuffer bb = MyBitmapUtils.image2byte(filePath);
        Bitmap bitmap = ShowUtil.createVideoThumbnail(filePath);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The thumbnail is encoded as PNG at quality 100, then the bitmap is recycled because only
        // its encoded bytes are kept.
        Objects.requireNonNull(bitmap).compress(Bitmap.CompressFormat.PNG, 100, baos);
        bitmap.recycle();
        ByteBuffer thumbnailBb = ByteBuffer.wrap(baos.toByteArray());
        mCircleUploadMediaBeanList.clear();
        // Media type value 1 is used for video. The thumbnail goes in the first slot and the full
        // file bytes in the third.
        CircleUploadMediaBean mediaBean = new CircleUploadMediaBean(thumbnailBb, CircleMediaType.findByValue(1), bb, null, null);
        mCircleUploadMediaBeanList.add(mediaBean);
        try {
            baos.close();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        // Starts the upload only after the list holds the new item.
        run(1868);
    }

    //上传相册
    private void uploadImage(final String filePath) {
        // Reads and encodes the image off the main thread. onPostExecute then builds the upload
        // list and calls run(1868) back on the main thread.
        new SimpleAsyncTask<Void, Void, Void>() {
            private ByteBuffer byteBuffer;

            @Override
            protected Void doInBackground(Void... voids) {
                GLog.e("CircleAlbumActivity", "doInBackground: path = " + filePath);
                // Returns a path string, not a bitmap; image2byte turns that path into the bytes
                // to send.
                String bitmap = MyBitmapUtils.getDiskBitmapNew(CircleAlbumActivity.this, filePath);
                byteBuffer = ShowUtil.image2byte(bitmap);
                return null;
            }

            @Override
            protected void onPostExecute(Void unused) {
                mCircleUploadMediaBeanList.clear();
                // Media type value 0 is used for an image, with only the first slot filled.
                CircleUploadMediaBean bean = new CircleUploadMediaBean(byteBuffer, CircleMediaType.findByValue(0), null, null, null);
                mCircleUploadMediaBeanList.add(bean);
                run(1868);
            }
        }.execute();
    }

    //删除相册
    public void onEventMainThread(DeleteAlbumEvent event) {
        try {
            int position = event.getPosition();
            mAllList.remove(position);
            mBaseAdapter.notifyDataSetChanged();
            if (mAllList.isEmpty()) {
                mLlNoneData.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    //创建相册
    public void onEventMainThread(CreateAlbumEvent event) {
        // Puts the new album at the top and unchecks all others, so at most that one is checked.
        // Its checked state comes from the event.
        try {
            CircleAlbumBean albumBean = event.getAlbumBean();
            albumBean.setIsChecked(event.ischeck());
            for (int i = 0; i < mAllList.size(); i++) {
                mAllList.get(i).setIsChecked(false);
            }
            mAllList.add(0, albumBean);
            mLlNoneData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mBaseAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    //更新相册
    public void onEventMainThread(UpdateAlbumEvent event) {
        // Updates name and privacy at the event's position. The range notify refreshes every row
        // from there to the end.
        try {
            String name = event.getName();
            int permission = event.getPermission();
            int position = event.getPosition();
            mAllList.get(position).setAlbumName(name);
            mAllList.get(position).setPrivateStatus(PrivateStatus.findByValue(permission));
            mBaseAdapter.notifyItemChanged(position);
            mBaseAdapter.notifyItemRangeChanged(position, mAllList.size() - position);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    //更新相册（上传成功）
    public void onEventMainThread(UploadImageEvent event) {
        // Adds the uploaded image count to the album's count and sets the new cover. For example,
        // 5 images plus an upload of 2 gives 7.
        try {
            int imageCount = event.getImageCount();
            int position = event.getPosition();
            String picLink = event.getPicLink();
            int count = mAllList.get(position).getImageCount();
            mAllList.get(position).setAlbumCover(picLink);
            mAllList.get(position).setImageCount(count + imageCount);
            mBaseAdapter.notifyItemChanged(position);
            mBaseAdapter.notifyItemRangeChanged(position, mAllList.size() - position);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    //删除图片
    public void onEventMainThread(DeleteImageEvent event) {
        // Subtracts the deleted count and sets the cover from the event. For example, 7 images
        // minus 3 deleted gives 4.
        try {
            int imageCount = event.getImageCount();
            int position = event.getPosition();
            String piclink = event.getPiclink();
            int count = mAllList.get(position).getImageCount();
            mAllList.get(position).setImageCount(count - imageCount);
            mAllList.get(position).setAlbumCover(piclink);
            mBaseAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    //隐藏布局
    public void onEventMainThread(ShowStrokeViewEvent event) {
        // Clears every album's checked flag and redraws the grid.
        try {
            for (int i = 0; i < mAllList.size(); i++) {
                if (mAllList.get(i).isIsChecked()) {
                    mAllList.get(i).setIsChecked(false);
                }
            }
            mBaseAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 matches the upload-success screen opened in doProcessData. Result 1234
        // closes this screen as well.
        if (requestCode == 0 && resultCode == 1234) {
            GLog.e("CircleAlbumActivity.LINE", "572");
            finish();
        }
    }

    /**
     * Downloads a remote video into a new file from createFile. Any exception makes doInBackground
     * return null.
     */
    class VideoAsyncTask extends SimpleAsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... strings) {
            try {
                URL url = new URL(strings[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // Six-second limit on connecting only; reading has no timeout set here.
                connection.setConnectTimeout(6000);
                InputStream inputStream = connection.getInputStream();
                File tempFile = createFile(context);
                FileOutputStream fos = new FileOutputStream(tempFile);
                byte[] buffer = new byte[1024];
                int i;
                // Copies in 1 KB chunks until read returns -1 at the end of the stream.
                while ((i = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, i);
                }
                inputStream.close();
                fos.close();
                return tempFile;
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(File file) {
            // A downloaded file goes to the normal local upload. On failure, a toast is shown, the
            // dialog is dismissed and the button is turned back on, since no 1868 request is made.
            if (file != null) {
                uploadVideoFromDisk(file.getPath());
            } else {
                ToastUtil.show("网络加载失败...点击重新加载");
                dismissLoadingDialog();
                mTvUploadPhoto.setEnabled(true);
            }
        }
    }

    /**
     * Only names the file; it is created when FileOutputStream opens it. The name is the current
     * time in milliseconds plus ".mp4", so two calls in the same millisecond give the same file.
     */
    public static File createFile(Context context) {
        File mVideoFile;
        // Uses the external storage root when it is mounted, and the app's cache directory
        // otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String mFileName = String.valueOf(new Date().getTime());
            mVideoFile = new File(Environment.getExternalStorageDirectory() + File.separator + mFileName + ".mp4");
        } else {
            File dir = context.getCacheDir();
            String mFileName = String.valueOf(new Date().getTime());
            mVideoFile = new File(dir, mFileName + ".mp4");
        }
        return mVideoFile;
    }
}
