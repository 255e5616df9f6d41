/*
 * Android started service that works through a queue of local videos one at a time, last entry
 * first. onStartCommand loads the article list and three index-aligned lists from the intent.
 * Unless the shared busy flag is set, it compresses the last video (or skips compression) and
 * hands the file to OssService for upload. A sticky UploadViedoEven then brings back the media
 * bean. The service encodes a frame of the video as a PNG cover, uploads it (connection 3161),
 * stores the returned URL and creates the member media (3150). When 3150 finishes, it pops the
 * last entry and repeats, or clears everything and announces completion.
 */
package com.ralvevo.haoqiu.activity.questions.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.IBinder;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.base.ArticleMediaBean;
import cn.com.valralia.tf.yueduarticle.MemberArticleBean;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.questions.Albaba.OssService;
import com.ralvevo.haoqiu.activity.questions.event.ChangeListVideoEvent;
import com.ralvevo.haoqiu.activity.questions.event.RefreshViedoListEvent;
import com.ralvevo.haoqiu.activity.questions.event.UploadStopEvent;
import com.ralvevo.haoqiu.activity.questions.event.UploadViedoEven;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.data.BaseConnectionTask;
import com.ralvevo.haoqiu.data.IDataConnectListener;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.vincent.videocompressor.VideoCompress;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * A Service subclass.
 */
public class UploadingVideoService extends Service implements IDataConnectListener {

    private BaseConnectionTask mConnectionTask;
    /**
     * Articles whose media bean image field holds the local video path; each item is matched
     * against strPath entries by that field and changed in place to show progress.
     */
    private List<MemberArticleBean> list = new LinkedList<>();
    /**
     * sbfList, strPath and destPathList are index-aligned and used as stacks: the last element of
     * each describes the video being processed.
     */
    private List<String> sbfList = new LinkedList<>();
    private List<String> strPath = new LinkedList<>();
    private List<String> destPathList = new LinkedList<>();
    private PageBean pageBean;
    /**
     * PNG bytes of the current video's frame, filled by the UploadViedoEven handler and sent by
     * connection 3161.
     */
    private ByteBuffer byteBuffer;
    private OSSClient oss;
    private OssService ossService;
    private static HaoQiuApplication app;
    private AckBean ackbean;
    /**
     * Media bean from the latest UploadViedoEven; connection 3161 replaces its image with the
     * uploaded cover URL before 3150 sends it.
     */
    private ArticleMediaBean mediaBean;
    /**
     * When false, the source file is uploaded as-is; justUpload sets this back to true, so later
     * videos in the chain are compressed unless a new intent says otherwise.
     */
    private boolean needCompress = true;

    public UploadingVideoService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused, so the service works only when started.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start replaces all four lists with the ones in the intent; the lists must be
        // non-empty and aligned, because the last element of each is read below.
        list = (List<MemberArticleBean>) intent.getSerializableExtra("list");
        strPath = (List<String>) intent.getSerializableExtra("strPath");
        destPathList = (List<String>) intent.getSerializableExtra("destPathList");
        sbfList = (List<String>) intent.getSerializableExtra("sbfList");
        needCompress = intent.getBooleanExtra("needCompress", true);
        // If a chain is already running, the new lists are stored but no new compression starts;
        // the running chain's afterProcess then continues from these replaced lists.
        if (!UploadingDataEntity.getBeginUpload()) {
            videoCompress(strPath.get(strPath.size() - 1), destPathList.get(destPathList.size() - 1), sbfList.get(sbfList.size() - 1));
        }
        // With START_NOT_STICKY, the system does not recreate the service with a null intent after
        // killing the process.
        return START_NOT_STICKY;
    }

    @Override
    public void onCreate() {
        app = HaoQiuApplication.app;
        mConnectionTask = new BaseConnectionTask();
        mConnectionTask.setConnectionListener(this);
        mConnectionTask.setApp(HaoQiuApplication.app);
        // The credentials provider fetches temporary STS tokens from the auth URL with the user's
        // session id appended; the client uses 100 s connect and socket timeouts, at most 5
        // concurrent requests and 2 retries.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(Constants.getStsAuthUrl() + UserManager.getSessionId(UploadingVideoService.this));
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(100 * 1000);
        conf.setSocketTimeout(100 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), "http://oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf);
        OSSLog.enableLog();
        ossService = new OssService(oss, "member-video");
        ossService.setCallbackAddress(Constants.getCallbackAddRessUrl());
        // Sticky registration delivers at once the most recent sticky event of each subscribed
        // type, so an UploadViedoEven posted sticky before the service existed is still handled.
        EventBus.getDefault().registerSticky(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // Clearing the shared flag lets the next start begin a new chain; unregistering pairs with
        // the sticky registration in onCreate.
        UploadingDataEntity.setIsBeginUpload(false);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * If a request is already in flight, the new one is dropped rather than queued.
     */
    public synchronized void run(int connectionType) {
        if (mConnectionTask.isConnection()) {
            return;
        }
        mConnectionTask.setConnectionType(connectionType, this);
        mConnectionTask.connection();
    }


    @Override
    public Object doDataConnection(int connectionId, Object... objects) throws Exception {
        // Returns null for any id other than 3150 and 3161.
        Object result = null;
        switch (connectionId) {
            // create member media
            case 3150:
                result = ShowUtil.getTFArticleInstance().client().uploadMemberMedia(ShowUtil.getHeadBean(app, null), mediaBean);
                break;
            // upload cover image
            case 3161:
                result = ShowUtil.getTFArticleInstance().client().uploadImage(ShowUtil.getHeadBean(app, null), byteBuffer);
                break;
        }

        return result;
    }

    @Override
    public void doProcessData(int connectionId, Object... objects) {
        switch (connectionId) {
            // Both cases take the AckBean from objects[1]; for 3161 the cover URL comes from the
            // success extra map under imageUrl, and each level is null-checked, so a missing value
            // leaves mediaBean's image as the local path.
            case 3150:
                ackbean = (AckBean) objects[1];
                break;

            case 3161:
                ackbean = (AckBean) objects[1];
                if (ackbean != null && ackbean.getSuccess() != null && ackbean.getSuccess().getExtraMap() != null && ackbean.getSuccess().getExtraMap().get("imageUrl") != null) {
                    String url = ackbean.getSuccess().getExtraMap().get("imageUrl").toString();
                    mediaBean.setImage(url);
                }
                break;
        }
    }

    @Override
    public void afterProcess(int connectionId, Object... objects) {
        switch (connectionId) {
            case 3150:
                Object mediaId = null;
                if (objects != null && objects.length > 0) {
                    mediaId = objects[0];
                }
                // Example: with three queued videos the sizes go 3, 2, 1; this branch pops and
                // continues twice, and the third finish takes the else branch, so videos run in
                // index order 2, 1, 0.
                if (strPath != null && strPath.size() > 1) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getArticleMediaBean() != null) {
                            // Finds the article for the video just finished by comparing its media
                            // image field with the current last source path, writes imageHeight 0
                            // to it and posts the list.
                            if (list.get(i).getArticleMediaBean().getImage().equals(strPath.get(strPath.size() - 1).toString())) {
                                list.get(i).getArticleMediaBean().setImageHeight(0);
                                UploadingDataEntity.setList(list);
                                EventBus.getDefault().post(new ChangeListVideoEvent(list));
                            }
                        }
                    }

                    // Popping the last element of all three lists keeps them aligned; storing them
                    // in UploadingDataEntity shares these same list objects.
                    sbfList.remove(sbfList.size() - 1);
                    strPath.remove(strPath.size() - 1);
                    destPathList.remove(destPathList.size() - 1);
                    UploadingDataEntity.setSbfList(sbfList);
                    UploadingDataEntity.setStrPath(strPath);
                    UploadingDataEntity.setDestPathList(destPathList);
                    // The next video starts only if some article's image equals the new last
                    // source path; if none matches, no compression starts here.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getArticleMediaBean() != null) {
                            if (list.get(i).getArticleMediaBean().getImage().equals(strPath.get(strPath.size() - 1).toString())) {
                                videoCompress(strPath.get(strPath.size() - 1), destPathList.get(destPathList.size() - 1), sbfList.get(sbfList.size() - 1));
                            }
                        }
                    }
                } else {
                    // Last video done: empties the queues, clears the busy flag, posts
                    // RefreshViedoListEvent(true) and shows a completion toast.
                    sbfList.clear();
                    strPath.clear();
                    destPathList.clear();
                    UploadingDataEntity.setSbfList(sbfList);
                    UploadingDataEntity.setStrPath(strPath);
                    UploadingDataEntity.setDestPathList(destPathList);
                    UploadingDataEntity.setIsBeginUpload(false);
                    EventBus.getDefault().post(new RefreshViedoListEvent(true));
                    ToastUtil.show("视频上传完成");
                }
                break;

            case 3161:
                // The cover upload has finished; media creation runs only if a media bean has been
                // received.
                if (mediaBean != null) {
                    run(3150);
                }
                break;
        }
    }

    /**
     * Path taken when compression is skipped: sets the busy flag and passes the original file and
     * its sbf string to OssService, together with the list and the matching item's index.
     */
    private void justUpload(final String filePath, final String bf) {
        GLog.e("UploadingVideoService", "videoCompress.不压缩" + "filePath = " + filePath + "\n bf = " + bf);
        UploadingDataEntity.setIsBeginUpload(true);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getArticleMediaBean() != null && list.get(i).getArticleMediaBean().getImage().equals(filePath)) {
                ossService.asyncPutImage(bf.toString(), filePath, list, i);
            }
            // This runs on every iteration, so any non-empty list turns compression back on.
            needCompress = true;
        }
    }

    private void videoCompress(final String filePath, final String destPath, final String bf) {
        if (!needCompress) {
            justUpload(filePath, bf);
        } else {
            // Results come back through these callbacks, and each callback finds the article whose
            // image field equals the source path.
            VideoCompress.compressVideoMedium(filePath, destPath, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                    // Sets the busy flag, writes imageHeight 3 to the matching article and posts
                    // the list.
                    GLog.e("UploadingVideoService", "videoCompress.onStart");
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getArticleMediaBean() != null && list.get(i).getArticleMediaBean().getImage().equals(filePath)) {
                            UploadingDataEntity.setIsBeginUpload(true);
                            list.get(i).getArticleMediaBean().setImageHeight(3);
                            UploadingDataEntity.setList(list);
                            EventBus.getDefault().post(new ChangeListVideoEvent(list));
                        }
                    }
                }

                @Override
                public void onSuccess() {
                    GLog.e("UploadingVideoService", "videoCompress.压缩" + "filePath = " + filePath + "\n bf = " + bf + "\n压缩后生成路径:" + destPath);
                    // Uploads the compressed file at destPath, not the source, under the same sbf
                    // string.
                    UploadingDataEntity.setIsBeginUpload(true);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getArticleMediaBean() != null && list.get(i).getArticleMediaBean().getImage().equals(filePath)) {
                            ossService.asyncPutImage(bf.toString(), destPath, list, i);
                        }
                    }
                }

                @Override
                public void onFail() {
                    // Failure shows a toast and clears the busy flag.
                    ToastUtil.show("上传压缩失败");
                    // The queue lists keep their entries; only the flag changes.
                    UploadingDataEntity.setIsBeginUpload(false);
                }

                @Override
                public void onProgress(float percent) {
                    GLog.e("UploadingVideoService", "videoCompress.onProgress percent = " + percent);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getArticleMediaBean() != null && list.get(i).getArticleMediaBean().getImage().equals(filePath)) {
                            // The percent is truncated to an int and stored in imageWidth (for
                            // example, 42.7 becomes 42), and the whole list is posted on each
                            // callback.
                            list.get(i).getArticleMediaBean().setImageWidth((int) percent);
                            UploadingDataEntity.setList(list);
                            EventBus.getDefault().post(new ChangeListVideoEvent(list));
                        }
                    }
                }
            });
        }
    }


    @Override
    public void doProcessError(int connectionId, String errorMessage) {
        // Errors from either request are only shown as a toast; nothing here advances the chain.
        ToastUtil.show(UploadingVideoService.this, errorMessage);
    }

    /**
     * Runs on the main thread, so frame extraction and PNG encoding happen there before the 3161
     * request.
     */
    public void onEventMainThread(UploadViedoEven event) throws ExecutionException, InterruptedException {
        if (event != null) {
            if (event.getEntity() != null) {

                mediaBean = event.getEntity();
                String url = mediaBean.getImage();

                MediaMetadataRetriever media = new MediaMetadataRetriever();
                // At this point the image field still holds the local video path, so the retriever
                // reads the video; getFrameAtTime() with no argument returns a representative
                // frame, or null.
                media.setDataSource(mediaBean.getImage());
                Bitmap bitmap = media.getFrameAtTime();
                // Without a frame no cover can be sent, so the flag is cleared and this video goes
                // no further.
                if (bitmap == null) {
                    UploadingDataEntity.setIsBeginUpload(false);
                    return;
                }
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                byteBuffer = ByteBuffer.wrap(os.toByteArray());
                if (byteBuffer != null) {
                    run(3161);
                }
            }
        }
    }


    /**
     * A true stop empties the three queue lists and clears the busy flag; the article list is
     * kept, and nothing here cancels a compression or upload already started.
     */
    public void onEventMainThread(UploadStopEvent event) throws ExecutionException, InterruptedException {
        if (event != null) {
            if (event.isUploadStop()) {
                sbfList.clear();
                strPath.clear();
                destPathList.clear();
                UploadingDataEntity.setSbfList(sbfList);
                UploadingDataEntity.setStrPath(strPath);
                UploadingDataEntity.setDestPathList(destPathList);
                UploadingDataEntity.setIsBeginUpload(false);
                EventBus.getDefault().post(new RefreshViedoListEvent(true));
            }
        }
    }

}
