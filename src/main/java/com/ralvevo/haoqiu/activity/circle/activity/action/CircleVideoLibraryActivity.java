/*
 * Shows the member's video library as a grid and queues local videos for upload. Index 0 of the
 * grid is an empty bean that opens the local video picker. The other cells are server media or
 * pending local entries. The request with service id 3162 is built in doDataConnection, and its
 * result rebuilds the list in doProcessData. Picked videos are inserted as pending entries, and
 * their source paths, destination paths and upload names are pushed onto the shared lists in
 * UploadingDataEntity before UploadingVideoService is started. A sticky EventBus registration,
 * held from onCreate to onDestroy, lets upload progress events refresh, replace or interrupt the
 * grid.
 */
package com.ralvevo.haoqiu.activity.circle.activity.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.base.ArticleMediaBean;
import cn.com.valralia.tf.base.MediaType;
import cn.com.valralia.tf.yueduarticle.MemberArticleBean;
import cn.com.valralia.tf.yueduarticle.MemberArticleListBean;
import cn.com.valralia.tf.yueduarticle.YueduArticleService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.questions.MyVideoLibraryAdapter;
import com.ralvevo.haoqiu.activity.common.LocalVideoActivity;
import com.ralvevo.haoqiu.activity.imyunxin.utils.AlbumBaseBean;
import com.ralvevo.haoqiu.activity.questions.dialog.VideoSelectMenuDialog;
import com.ralvevo.haoqiu.activity.questions.event.AliyunExceptionEvent;
import com.ralvevo.haoqiu.activity.questions.event.ChangeListVideoEvent;
import com.ralvevo.haoqiu.activity.questions.event.RefreshViedoListEvent;
import com.ralvevo.haoqiu.activity.questions.event.UploadStopEvent;
import com.ralvevo.haoqiu.activity.questions.service.UploadingDataEntity;
import com.ralvevo.haoqiu.activity.questions.service.UploadingVideoService;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

//视频素材库
public class CircleVideoLibraryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bound in onCreate; back and the right title button route clicks to onClick.
     */
    ImageView back;
    TextView centerText;
    GridView gdView;
    TextView titlebarRightBtnEnabled;
    private MyVideoLibraryAdapter adapter;
    /**
     * Backs the grid adapter; setListener and doProcessData put an empty bean at index 0 that the
     * click handler treats as the add-video cell.
     */
    private final List<MemberArticleBean> list = new LinkedList<>();
    /**
     * Public Downloads directory; each queued video gets a destination file here named in
     * UploadVideoRequest.
     */
    private final String outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

    /**
     * Overwritten only when exactly one video is picked, so a multi-video batch keeps the previous
     * value, true at first.
     */
    private boolean needCompress = true;
    //是否是从图文发布过来的
    private boolean isFromImageArticle;
    private static final int REQUEST_CODE_SELECTED_VIDEO = 1234;

    //10分钟
    private static final int MAX_TIME = 1000 * 60 * 10;

    /**
     * 启动方法
     */
    public static void startActivity(Context context) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException;
        // editType 1 makes the right title button visible.
        Intent intent = new Intent(context, CircleVideoLibraryActivity.class);
        intent.putExtra("editType", 1);
        ((Activity) context).startActivityForResult(intent, 456);
    }

    /**
     * 启动方法
     *
     * @param activity
     */
    public static void startActivityForResult(Activity activity, int requestCode) {
        // editType 0 hides the right title button, and the flag is passed on to
        // VideoSelectMenuDialog.
        Intent intent = new Intent(activity, CircleVideoLibraryActivity.class);
        intent.putExtra("from_image_article", true);
        intent.putExtra("editType", 0);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video_library);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        gdView = (GridView) findViewById(R.id.gd_view);
        titlebarRightBtnEnabled = (TextView) findViewById(R.id.titlebar_right_btn_enabled);
        back.setOnClickListener(this);
        titlebarRightBtnEnabled.setOnClickListener(this);
        // Sticky registration delivers the last posted event of each handled type right away;
        // onDestroy unregisters.
        EventBus.getDefault().registerSticky(this);
        initView();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setText(R.string.article_video_library);
        titlebarRightBtnEnabled.setText(R.string.article_compile);
        titlebarRightBtnEnabled.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
        isFromImageArticle = getIntent().getBooleanExtra("from_image_article", false);
        int editType = getIntent().getIntExtra("editType", 0);
        // Only editType 1 shows the button; a missing extra defaults to 0 and hides it.
        titlebarRightBtnEnabled.setVisibility(editType == 1 ? View.VISIBLE : View.GONE);
        titlebarRightBtnEnabled.setEnabled(true);
        // Must run before the branch below, because it creates the adapter that the else branch
        // notifies.
        setListener();
        // With no upload in progress, the list is fetched from the server; otherwise it is
        // replaced by the list kept in UploadingDataEntity.
        if (!UploadingDataEntity.getBeginUpload()) {
            run(3162);
        } else {
            list.clear();
            list.addAll(UploadingDataEntity.getList());
            adapter.notifyDataSetChanged();
        }
    }

    private void setListener() {
        MemberArticleBean Bean = new MemberArticleBean();
        list.add(Bean);
        adapter = new MyVideoLibraryAdapter(this, list);
        gdView.setAdapter(adapter);
        gdView.setOnItemClickListener((parent, view, position, id) -> {
            // Position 0 is the placeholder cell, so it opens the picker instead of a media item.
            if (position == 0) {
                LocalVideoActivity.startLocalVideoActivity(this, REQUEST_CODE_SELECTED_VIDEO);
            } else {
                // Only items with image height 0 open the menu; pending entries made in
                // UploadVideoRequest have height 2, so taps on them do nothing.
                if (list.get(position).getArticleMediaBean().getImageHeight() == 0) {
                    VideoSelectMenuDialog.getInstance(list.get(position).mediaId, list.get(position).getArticleMediaBean(), isFromImageArticle, 1).show(getSupportFragmentManager(), "more");
                }
            }
        });
    }

    @Override
    public Object doDataConnection(int serviceId, Object... params) throws Exception {
        Object obj = null;
        switch (serviceId) {
            case 3162:
                PageBean page = new PageBean();
                // Only the first page of 20 is requested, starting from last flag 0.
                page.setRowNumber(20);//每页请求条数
                page.setLastFlagInt(0);//用来上拉加载的对比最后item的id

                obj = ShowUtil.getTFArticleInstance().client().getMemberMediaList(ShowUtil.getHeadBean(context, null), page);
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int serviceId, Object... params) {
        super.doProcessData(serviceId, params);
        switch (serviceId) {
            case 3162:
                // The response is read from params[1] and cast to MemberArticleListBean.
                MemberArticleListBean memberArticleListBean = (MemberArticleListBean) params[1];
                // On success the list is rebuilt as placeholder plus results; an error object
                // gives a toast; a null result changes nothing.
                if (memberArticleListBean != null && memberArticleListBean.getMemberArticleBeanList() != null) {
                    list.clear();
                    MemberArticleBean Bean = new MemberArticleBean();
                    list.add(Bean);
                    list.addAll(memberArticleListBean.getMemberArticleBeanList());
                    adapter.notifyDataSetChanged();
                } else if (memberArticleListBean != null && memberArticleListBean.getErr() != null) {
                    ToastUtil.show(memberArticleListBean.getErr().getErrorMsg());
                }
                break;
        }
    }

    @Override
    public void afterProcess(int serviceId, Object... params) {
        super.afterProcess(serviceId, params);
    }

    @Override
    public void doProcessError(int serviceId, String ex) {
        super.doProcessError(serviceId, ex);
        // The error string is shown to the user as is.
        ToastUtil.show(ex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_SELECTED_VIDEO:
                if (data != null) {
                    if (data.getSerializableExtra("list_bean") != null) {
                        @SuppressWarnings("all")
                        List<AlbumBaseBean> list = (List<AlbumBaseBean>) data.getSerializableExtra("list_bean");

                        // Only already queued paths are counted, so a whole batch is accepted
                        // while fewer than nine are queued; with 8 queued and 3 picked, all 3 are
                        // added.
                        if (UploadingDataEntity.getStrPath().size() < 9) {
                            UploadVideoRequest(list);
                        } else {
                            ToastUtil.show("已选择上传视频最大数");
                        }
                    }
                }
                break;
            case 456:
                // An OK result for request code 456 is passed back to this screen's caller, and
                // the screen closes.
                setResult(Activity.RESULT_OK);
                finish();
                break;
        }
    }

    private void UploadVideoRequest(List<AlbumBaseBean> list) {
        // Compression follows the picked item's own flag only for a single-video batch.
        if (list != null && list.size() == 1) {
            needCompress = list.get(0).isNeedCompress();
        }
        // A null list throws NullPointerException here.
        for (int i = 0; i < Objects.requireNonNull(list).size(); i++) {
            StringBuilder sbf = new StringBuilder();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            String videoTime = format.format(new Date());
            String sstr = list.get(i).getUrl();
            //截取
            int index = sstr.lastIndexOf("/");
            // Keeps the text after the last slash; "/dir/a.mp4" gives "a.mp4", and a path with no
            // slash is kept whole.
            String photo = sstr.substring(index + 1);
            //每个视频单独文件存储
            String uniquePhoto = UserManager.getMemberId(getApplication()) + "_" + videoTime + photo;
            sbf.append(uniquePhoto);
            //初始化对象
            MemberArticleBean Bean = new MemberArticleBean();
            ArticleMediaBean mediaBean = new ArticleMediaBean();
            mediaBean.setMediaType(MediaType.VIDEO);

            //封面用本地封面
            mediaBean.setImage(sstr);
            mediaBean.setVideoLink(sstr);
            // Length is clamped to 1000..600000 ms; 700000 formats as "10:00" and 300 as "00:01".
            long min_videoSize = Math.min(list.get(i).getVideosize(), MAX_TIME);
            long video_len = Math.max(min_videoSize, 1000);
            if (AndroidUtils.isDebug(this))
                ToastUtil.show("path = " + sstr + "  \ntime = " + video_len);

            mediaBean.setVideoLength(new SimpleDateFormat("mm:ss", Locale.CHINA).format(video_len));
            // Height 2 marks this as a pending local entry that the grid click ignores.
            mediaBean.setImageHeight(2);
            Bean.setArticleMediaBean(mediaBean);
            Bean.setMediaId(0);
            Bean.setCreateTime(System.currentTimeMillis());

            // Index 1 keeps the placeholder first; each later item in the loop lands before the
            // earlier ones, so the batch appears in reverse order.
            this.list.add(1, Bean);

            // The destination file is named from a timestamp to the second in the current system
            // locale, followed by the video's index in this batch.
            String videoPath = outputDir + File.separator + "VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale()).format(new Date()) + "_" + i + ".mp4";

            // All three shared lists insert at 0 in the same step, so they stay aligned index by
            // index, in the same reverse order as the grid entries.
            UploadingDataEntity.getStrPath().add(0, sstr);
            UploadingDataEntity.getDestPathList().add(0, videoPath);
            UploadingDataEntity.getSbfList().add(0, sbf.toString());
        }
        adapter.notifyDataSetChanged();
        Intent intent = new Intent(this, UploadingVideoService.class);
        // The whole grid list, placeholder included, goes to the service together with the three
        // shared lists.
        intent.putExtra("list", (Serializable) this.list);
        intent.putExtra("strPath", (Serializable) UploadingDataEntity.getStrPath());
        intent.putExtra("destPathList", (Serializable) UploadingDataEntity.getDestPathList());
        intent.putExtra("sbfList", (Serializable) UploadingDataEntity.getSbfList());
        intent.putExtra("needCompress", needCompress);
        startService(intent);
    }

    /**
     * Reads the deprecated single-locale field of the configuration.
     */
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    /**
     * Configuration.getLocales needs API 24; the first locale is the user's top choice.
     */
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    /**
     * 获取Locale
     */
    private Locale getLocale() {
        return getSystemLocale(getResources().getConfiguration());
    }

    public void onEventMainThread(RefreshViedoListEvent refreshViedoListEvent) {
        if (refreshViedoListEvent != null && refreshViedoListEvent.isRefresh()) {
            // Only a refresh flag of true triggers a reload of the first page.
            run(3162);
        }
    }

    public void onEventMainThread(ChangeListVideoEvent changeListVideoEvent) {
        // The list is replaced only while an upload has begun, so events after uploading ends are
        // ignored.
        if (changeListVideoEvent != null && changeListVideoEvent.getList() != null && UploadingDataEntity.getBeginUpload()) {
            list.clear();
            list.addAll(changeListVideoEvent.getList());
            adapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(AliyunExceptionEvent aliyunExceptionEvent) throws ExecutionException, InterruptedException {
        if (aliyunExceptionEvent != null && aliyunExceptionEvent.isHasException()) {
            // Tells listeners to stop uploading before the dialog is shown 500 ms later.
            EventBus.getDefault().post(new UploadStopEvent(true));

            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                try {
                    // A network that is available but not Wi-Fi gets the network message; every
                    // other case gets the Aliyun message.
                    if (NetworkUtils.isNetworkAvailable(HaoQiuApplication.app) && !NetworkUtils.isWifiAvailable(HaoQiuApplication.app)) {
                        DialogManager.showOneBtnDialog(CircleVideoLibraryActivity.this, this::clearUploadView, "上传异常", "网络异常，是否重新上传", "确定");

                    }else {
                        DialogManager.showOneBtnDialog(CircleVideoLibraryActivity.this, this::clearUploadView, "上传异常", "阿里云上传异常", "确定");
                    }
                }catch (Exception e){
                    // If showing the dialog throws, a toast and the same callback stand in for it.
                    ToastUtil.show("阿里云上传异常，请重新上传");
                    clearUploadView();
                }
            }, 500);
        }
    }

    /**
     * 阿里云上传发生异常时执行
     */
    private void clearUploadView() {
        // Runs as the dialog's button callback and after a dialog failure; it writes one log
        // entry.
        GLog.e("MyVideoLibraryActivity", "clearUploadView");
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event handler runs on a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.titlebar_right_btn_enabled:
                // Any open CircleVideoAndImageActivity is finished first, then a new one is
                // started with the video release URL.
                AppManager.getAppManager().finishActivity(CircleVideoAndImageActivity.class);
                CircleVideoAndImageActivity.startActivity(context,Constants.getArticleReleaseUrlVideo(),1,null);
                break;
        }
    }
}
