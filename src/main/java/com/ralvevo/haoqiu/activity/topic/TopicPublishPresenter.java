/*
 * Presenter for the topic publish screen, driving one draft from an incoming PublishBean to a
 * background publish service. init must run first: it sets the context, view and model, reads the
 * bean from the intent, and sets the question, footprint and card modes plus circle and share
 * data. Photos arrive through AlbumBack and a video through ViedoBack or videoBack. A video may be
 * compressed, or wait for a storage permission and resume through retryVideoCompression.
 * setPublicData validates the draft, compresses images on an io thread, builds a TopicAddParam in
 * setParams, hands it to the matching service and finishes the activity.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import cn.com.valralia.tf.FromShareBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.circle.CircleSimpleBean;
import cn.com.valralia.tf.tools.ShareBean;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.footprint.FootprintDetailModifyActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.bean.PublishCardBean;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.event.PublishProgressEvent;
import com.ralvevo.haoqiu.util.AliyunSdk;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.SaveUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.VideoTrimUtil;
import com.ralvevo.haoqiu.util.VideoUtil;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.base.mvp.PublishBean;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds all draft state for one publish screen; init, the album and video callbacks and the
 * setters fill its fields, and setParams reads them when the user publishes.
 */
public class TopicPublishPresenter {
    private static final Logger log = LoggerFactory.getLogger(TopicPublishPresenter.class);
    Context mContext;
    TopicPublishModel mPublishModel;
    private CircleSimpleBean mCircleSimpleBean;
    TopicPublishView mPublishView;
    /**
     * The mode flags are set in init from the PublishBean. setParams tests isFootPoint first, then
     * isCard, then isQuestion, so footprint mode wins when several are true.
     */
    boolean isFootPoint = false;
    boolean isCard = false;
    boolean isQuestion = false;
    /**
     * Forced to false when a share circle is attached in init; its value becomes the
     * isSyncToDynamic short (1 or 0) in the publish bundle.
     */
    boolean ispublic = false;
    /**
     * Created empty and never reassigned in this class; it is copied into the param for both
     * footprint and card publishes.
     */
    private final Location footPointLocation = new Location();
    private Club club;
    private String tee_date;
    private int footprint_id;
    /**
     * Set only through setCard_id; setGross() needs both this and footprint_id above zero to open
     * the footprint edit page instead of the score picker.
     */
    int card_id;
    PublishCardBean mCardBean;
    /**
     * Stays 0 when the PublishBean has no share type; setParams turns it into a ShareType with
     * findByValue.
     */
    int sharetype;
    /**
     * Always created in init but filled only when share content exists, so an empty bean is still
     * passed to the param otherwise.
     */
    private FromShareBean myFromSharebean;

    public boolean isQuestion() {
        return isQuestion;
    }

    public void setQuestion(boolean isQuestion) {
        this.isQuestion = isQuestion;
    }


    PublishBean mPublishBean;

    /**
     * 球场id
     */
    private int club_id;
    /**
     * 球场名
     */
    private String club_name;
    /**
     * 标签名
     */
    private String tag_name;
    /**
     * A value of 1 marks a publish into a circle; setPublicData then records buried point 7014
     * with the circle id.
     */
    private int from_where;
    /**
     * Defaults to -1 in the constructor; init overwrites it from the bean and again from an
     * attached share circle.
     */
    private int circleId;
    /**
     * May hold the placeholder entry "add_photo_position", which setPublicData removes before
     * compressing.
     */
    private List<String> file_list;
    /**
     * Null means no video is attached; back() and setParams both test this, and clearVideo resets
     * it to null.
     */
    private String video_data;
    /**
     * Seconds; videoBack and handleCompressionSuccess never store less than 1.
     */
    int duration; // 视频时长(秒)
    private String location;

    /**
     * Only stored and returned in this class.
     */
    private String needDeleteFile;
    /**
     * A value of -1 makes setParams skip setting a share source.
     */
    private int msharefrom;    //从哪里分享来的参数
    private ShareBean msharebean;
    
    // 视频压缩相关
    private String original_video_path; // 原始视频路径
    /**
     * isCompressing is true from doVideoCompression until the success, failure or
     * permission-denied handler resets it; compressionCompleted turns true only on success.
     */
    private boolean isCompressing = false; // 是否正在压缩
    private boolean compressionCompleted = false; // 压缩是否完成


    /**
     * Defaults used when init does not override them: today's date as tee date, empty club and tag
     * names, and -1 as the "no circle" id.
     */
    public TopicPublishPresenter() {
        this.tee_date = DateUtil.getCurrentDate();
        this.club_name = "";
        this.tag_name = "";
        this.from_where = 0;
        this.circleId = -1;
        this.file_list = new ArrayList<>();
    }


    /**
     * Must be called before any other method, since it sets mContext, mPublishModel and
     * mPublishView, which every other method uses.
     */
    public void init(Context mContext, Intent intent, TopicPublishView mPublishView) {
        this.mContext = mContext;
        this.mPublishModel = new TopicPublishModel();

        this.mPublishView = mPublishView;

        // Throws NullPointerException when the intent carries no "mPublishBean" extra, so the
        // screen cannot open without one.
        mPublishBean = (PublishBean) Objects.requireNonNull(intent.getSerializableExtra("mPublishBean"));

        club = mPublishBean.getClub();
        if (mPublishBean.isQuestion()) {
            mPublishView.showQuestion();
            isQuestion = true;
        }
        // Footprint mode replaces the constructor's current date with the bean's tee date.
        if (mPublishBean.isFOOTPOINT()) {
            mPublishView.showFoot(club);
            isFootPoint = true;
            tee_date = mPublishBean.getTee_date();
            footprint_id = mPublishBean.getFootprint_id();
        }

        if (mPublishBean.isPUBLISHCARD()) {
            isCard = true;
            mCardBean = mPublishBean.getCardBean();
            mPublishView.showCard(mCardBean);
        }

        // A club id of 0 is stored as -1, e.g. 0 becomes -1 while 25 stays 25, so setParams never
        // sends 0.
        club_id = mPublishBean.getClub_id() == 0 ? -1 : mPublishBean.getClub_id();
        club_name = mPublishBean.getClub_name();
        tag_name = mPublishBean.getTag_name();
        // These two values can be overwritten below when a share circle is attached.
        circleId = mPublishBean.getCircleId();
        from_where = mPublishBean.getFrom_where();
        
        // 初始化分享相关参数
        this.msharefrom = mPublishBean.getShare_from();
        this.myFromSharebean = new FromShareBean();
        this.msharebean = mPublishBean.getShare_content();
        this.mCircleSimpleBean = mPublishBean.getShare_circle();
        
        // 处理分享类型
        if (mPublishBean.getShare_type() != null) {
            this.sharetype = mPublishBean.getShare_type().getValue();
        }
        // The from-share type values 9, 10 and 3 make the view call setViedoBtn; no other values
        // do.
        if (mPublishBean.getFrom_share_type() != null && 
            (mPublishBean.getFrom_share_type().getValue() == 9 || 
             mPublishBean.getFrom_share_type().getValue() == 10 ||
             mPublishBean.getFrom_share_type().getValue() == 3)) {
            mPublishView.setViedoBtn();
        }
        // When share content exists, the from-share type must be non-null too, or the
        // requireNonNull below throws.
        if (msharebean != null) {
            myFromSharebean.setShareFromType(mPublishBean.getFrom_share_type());
            myFromSharebean.setShareFromId(msharebean.getShareObjId());
            if (Objects.requireNonNull(mPublishBean.getFrom_share_type()).getValue() == TopicShareFromType.FROMSHARECOURSETOPIC.getValue() && HaoQiuApplication.app.getCourtsValue() != 0) {
                // The left description is the courts value followed by the text_yuan string, e.g.
                // 120 gives "120" plus that string; a value of 0 leaves it unset.
                myFromSharebean.setShareLeftDescription(HaoQiuApplication.app.getCourtsValue() + mContext.getString(R.string.text_yuan));
            }
            if (msharebean.getToolDetail() != null) {
                myFromSharebean.setShareObjTitle(msharebean.getTitle());
                myFromSharebean.setShareContent(msharebean.getToolDetail().getContent());
                myFromSharebean.setSharePiclist(msharebean.getToolDetail().getPic());
                myFromSharebean.setShareAppLink(msharebean.getToolDetail().getLink());
            }
            mPublishView.setShareContent();
        }
        // An attached circle forces circle publishing: from_where becomes 1 and the circle id and
        // public flag replace what the bean supplied above.
        if (mCircleSimpleBean != null) {
            mPublishView.setCircle(mCircleSimpleBean.getCircleName());
            from_where = 1;
            circleId = mCircleSimpleBean.getCircleId();
            ispublic = false;
        }
        if (mPublishBean.isFromCircleMianPage()) {
            mPublishView.setCircleEnable();            
        }
        // Runs last so card and footprint drafts always end up on the see-only-myself setting
        // after the rest of the view setup.
        if (isCard || isFootPoint) {
            mPublishView.seeOnlyMyself();
        }
        
    }


    /**
     * Delegates to the model created in init, so it is only valid after init.
     */
    public SpannableStringBuilder getSpannableString(String str, int from_where) {
        return this.mPublishModel.getSpannableString(str, from_where);
    }


    /**
     * Finishes at once when the draft is empty, else asks whether to give up. In question mode the
     * question text is checked instead of the body text; photos and video count in both modes.
     */
    public void back() {
        //判断内容是否发生变化，如果变化了，返回提示“是否放弃动态创作”
        if (!isQuestion() && StringUtils.isEmpty(mPublishView.getContent().getText().toString()) && file_list.isEmpty() && video_data == null) {
            ((Activity) mContext).finish();
        } else if (isQuestion() && StringUtils.isEmpty(mPublishView.getQuestion()) && file_list.isEmpty() && video_data == null) {
            ((Activity) mContext).finish();
        } else {
            // The positive button is text_continue, so onSure keeps editing and moves the cursor
            // to the end of the trimmed text, while onCancel discards by finishing the activity.
            DialogManager.systemDialogShow(mContext, new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {
                    mPublishView.getContent().setSelection(mPublishView.getContent().getText().toString().trim().length());
                }

                @Override
                public void onCancel() {
                    ((Activity) mContext).finish();
                }
            }, R.string.text_quit_public_topic, R.string.text_continue, R.string.text_give_up);
        }

    }

    /**
     * Picks the media permissions for API 33 and up, or the storage permissions below that. Both
     * branches end in a PermissionGen request with code 200; when a permission is missing, a
     * dialog appears first and its confirm also clears the "first_install" flag.
     */
    public void addViedo() {
        String[] permissions;
        // Android 13 (TIRAMISU) 及以上版本使用细化的媒体权限
        if (Build.VERSION.SDK_INT >= 33) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
        } else {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        
        if (checkPermission(mContext, permissions)) {
            PermissionGen.needPermission((Activity) mContext, 200, permissions);
        } else {
            String[] permissionArray = permissions;
            DialogManager.systemDialogShow(mContext, new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {
                    SharedPreferencesManager.saveBooleanByKey(mContext, "first_install", false);
                    PermissionGen.needPermission((Activity) mContext, 200, permissionArray);
                }
            }, "我们需要申请访问照片与媒体文件权限，以方便您使用相册功能，请允许！", R.string.text_confirm);
        }
    }

    /**
     * 检查是否已授予权限集合
     */
    public static boolean checkPermission(Context context, String... permissions) {
        if (permissions == null) return true;

        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks run in order, and each failure shows a toast and returns before anything is disabled:
     * question text, footprint date, footprint score, then the network.
     */
    public void setPublicData(boolean isFromMainDialog) {
        if (isQuestion && StringUtils.isEmpty(mPublishView.getQuestion())) {
            ToastUtil.show(mContext.getResources().getString(R.string.questtion_title_set_hint));
            return;
        }
        if (isFootPoint && StringUtils.isEmpty(mPublishView.getTeeDate())) {
            ToastUtil.show(mContext.getResources().getString(R.string.text_set_footprint_date));
            return;
        }

        // A gross of 0 means no score was chosen; setGross() puts in 90 as soon as the picker
        // opens.
        if (isFootPoint && gross == 0) {
            ToastUtil.show(mContext.getResources().getString(R.string.text_set_footprint_gross));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable(mContext.getApplicationContext())) {
            ToastUtil.show(mContext.getResources().getString(R.string.network_connection_msg));
            return;
        }
        if (from_where == 1) {
            BuriedPointApi.setPoint(7014, "" + circleId);
        }

        // Publishing is disabled before the async work starts; onError is the path here that
        // enables it again.
        mPublishView.pubicEnable(false);
        KeyboardUtil.hideKeyboard(mPublishView.getContent());
        mPublishView.showuploadDialog();
        final Intent intent_add = new Intent();
        final TopicAddParam addParam = new TopicAddParam();
        // The body text is read on the main thread now, before the work moves to the io thread.
        addParam.setContent(mPublishView.getContent().getText().toString().trim());
        final List<String> list = new ArrayList<>();
        Observable.create((ObservableOnSubscribe<List<String>>) emitter -> {
            // 压缩图片
            if (file_list != null && !file_list.isEmpty()) {
                // Keeps only the first 9 entries, e.g. 11 picked paths become 9. subList gives a
                // view backed by the old list, not a new list.
                if (file_list.size() > 9) {
                    file_list = file_list.subList(0, 9);
                }
                // List.remove(Object) drops only the first placeholder. It runs after truncation,
                // so a placeholder among the first 9 leaves 8 images.
                file_list.remove("add_photo_position");
                
                // The total is taken after the placeholder is removed, so progress events read
                // 1/3, 2/3, 3/3 for three images.
                int totalImages = file_list.size();
                for (int i = 0; i < file_list.size(); i++) {
                    // 发送压缩进度
                    EventBus.getDefault().post(new PublishProgressEvent(PublishProgressEvent.Stage.COMPRESSING, i + 1, totalImages));
                    // 压缩图片
                    String news = MyBitmapUtils.getDiskBitmapNew(mContext, file_list.get(i));
                    // An image whose compressed path comes back empty is dropped, so the uploaded
                    // list can be shorter than file_list.
                    if (!StringUtils.isEmpty(news)) {
                        list.add(news);
                    }
                }
            }
            // Emits the list once and never calls onComplete; an exception thrown in this block
            // reaches onError instead.
            emitter.onNext(list);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<String> uploadList) {
                        // 发送上传阶段事件
                        EventBus.getDefault().post(new PublishProgressEvent(PublishProgressEvent.Stage.UPLOADING));
                        
                        // setParams runs on the main thread, and null comes back only when the
                        // chosen video file is missing.
                        addParam.setFile_list(uploadList);
                        Intent intent = setParams(addParam);
                        if (intent == null) {
                            GLog.e("TopicPublishPresenter", "发布参数设置失败，取消发布");
                            mPublishView.dismssUploadDialog();
                            return;
                        }
                        // The same bundle goes into both the service intent and intent_add, which
                        // returns to the caller as the activity result.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("topicAddParam", addParam);
                        bundle.putShort("isSyncToDynamic", (short) (ispublic ? 1 : 0));
                        intent_add.putExtras(bundle);
                        intent.putExtras(bundle);
                        
                        //启动服务
                        if (Objects.requireNonNull(intent.getComponent()).getClassName().equals(PublishIntentService.class.getName())) {
                            PublishIntentService.enqueueWork(mContext, intent);
                        } else if (intent.getComponent().getClassName().equals(PublishQuestionIntentService.class.getName())) {
                            PublishQuestionIntentService.enqueueWork(mContext, intent);
                        } else {
                            mContext.startService(intent);
                        }
                        
                        ((Activity) mContext).setResult(Activity.RESULT_OK, intent_add);
                        ((Activity) mContext).finish();
                        GLog.e("TopicPublishPresenter", "LINE isFromMainDialog = " + isFromMainDialog);
                    }

                    // Errors from the compression step close the upload dialog and enable
                    // publishing again so the user can retry.
                    @Override
                    public void onError(Throwable e) {
                        GLog.e("TopicPublishPresenter", "图片处理失败: " + e.getMessage());
                        mPublishView.dismssUploadDialog();
                        mPublishView.pubicEnable(true);
                        ToastUtil.show("图片处理失败，请重试");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fills the fields shared by every mode, checks that any chosen video file exists, then adds
     * the mode fields and picks the service class. Returns null only when video_data is set but
     * its file is missing.
     */
    private Intent setParams(TopicAddParam addParam) {
        addParam.setLocation(location);
        addParam.setVideo(video_data);
        addParam.setWX(mPublishView.getSyncWx());
        addParam.setClub_id(club_id);
        addParam.setShareBean(myFromSharebean);
        addParam.setViedioLength(duration);
        
        // 验证视频文件存在性
        if (!TextUtils.isEmpty(video_data)) {
            GLog.d("TopicPublishPresenter", "========== 检查视频文件 ==========");
            GLog.d("TopicPublishPresenter", "video_data: " + video_data);
            
            File videoFile = new File(video_data);
            GLog.d("TopicPublishPresenter", "文件存在: " + videoFile.exists());
            if (videoFile.exists()) {
                GLog.d("TopicPublishPresenter", "文件大小: " + videoFile.length() + " bytes");
                GLog.d("TopicPublishPresenter", "文件可读: " + videoFile.canRead());
                GLog.d("TopicPublishPresenter", "文件父目录: " + videoFile.getParent());
                File parentDir = videoFile.getParentFile();
                if (parentDir != null) {
                    GLog.d("TopicPublishPresenter", "父目录存在: " + parentDir.exists());
                }
            }
            
            if (!videoFile.exists()) {
                GLog.e("TopicPublishPresenter", "❌ 视频文件不存在，无法发布: " + video_data);
                ToastUtil.show("视频文件不存在，请重新选择");
                return null;
            }
            // Size in MB to one decimal, e.g. 5,242,880 bytes logs "5.0".
            GLog.d("TopicPublishPresenter", "✅ 视频文件检查通过: " + video_data + ", 大小: " + String.format("%.1f", videoFile.length() / 1024f / 1024f) + "MB");
        } else {
            GLog.d("TopicPublishPresenter", "video_data 为空");
        }
        
        addParam.setCircleId(circleId);
        // Both flags are inverted view values: public is the opposite of only-self, and syncDymaic
        // the opposite of getSyncCircle.
        addParam.setPublic(!mPublishView.isOnlySelf());
        addParam.setSocialDymaic(mPublishView.getDynamic());
        addParam.setSyncDymaic(!mPublishView.getSyncCircle());
        addParam.setShareType(ShareType.findByValue(sharetype));
        
        // 设置分享来源
        if (msharefrom != -1) {
            addParam.setShareFrom(ShareFrom.findByValue(msharefrom));
        }
        
        Intent intent;
        // Footprint and card drafts both use the footprint service. Only footprint adds the club,
        // and only card adds the card bean, while gross, date and id go in for both.
        if (isFootPoint) {
            addParam.setFootPointLocation(footPointLocation);
            addParam.setFootprint_id(footprint_id);
            addParam.setClub(club);
            addParam.setDate(tee_date);
            addParam.setGross(gross);
            addParam.setCard(isCard);
            intent = new Intent(mContext, PublishFootPointIntentService.class);
        } else if (isCard) {
            addParam.setFootPointLocation(footPointLocation);
            addParam.setFootprint_id(footprint_id);
            addParam.setCard(isCard);
            addParam.setGross(gross);
            addParam.setDate(tee_date);
            addParam.setCardBean(mCardBean);
            intent = new Intent(mContext, PublishFootPointIntentService.class);
        } else if (isQuestion) {
            addParam.setQuestion(mPublishView.getQuestion());
            intent = new Intent(mContext, PublishQuestionIntentService.class);
        } else {
            intent = new Intent(mContext, PublishIntentService.class);
        }
        return intent;
    }

    /**
     * Appends the returned paths, so repeated picks pile up and duplicates are kept; a null intent
     * or an empty or missing list changes nothing.
     */
    public void AlbumBack(Intent data) {
        if (data == null) return;

        ArrayList<String> files = data.getStringArrayListExtra("path");
        if (files != null && !files.isEmpty()) {
            file_list.addAll(files);
            mPublishView.setPhotoView(file_list);
        }

    }

    /**
     * 录像页返回（结果里的 "path" 是视频文件）
     */
    public void ViedoBack(Intent data) {
        if (data == null) return;
        String videoPath = data.getStringExtra("path");
        videoBack(videoPath, AliyunSdk.getDurationFromPath(videoPath));
    }

    /**
     * Empty paths are ignored. Otherwise the original path is kept for the fallbacks, and the
     * duration becomes whole seconds with a floor of 1, e.g. 2500 ms gives 2 and 400 ms gives 1.
     */
    public void videoBack(String videoPath, long duration) {
        if (!TextUtils.isEmpty(videoPath)) {
            original_video_path = videoPath;
            
            setDuration(Math.max((int) (duration / 1000), 1));
            
            // 获取视频分辨率信息
            VideoUtil.VideoResolution resolution = VideoUtil.getVideoResolution(videoPath);
            
            // 获取原始视频文件大小
            File originalFile = new File(videoPath);
            // A missing file counts as 0 MB, so the 50 MB size rule below cannot trigger for it.
            float originalSizeMB = originalFile.exists() ? (originalFile.length() / 1024f / 1024f) : 0;
            
            // 打印视频信息日志（使用统一的GLog）
            GLog.d("TopicPublishPresenter", "========== 视频信息 ==========");
            GLog.d("TopicPublishPresenter", "路径: " + videoPath);
            GLog.d("TopicPublishPresenter", "文件大小: " + String.format("%.2f", originalSizeMB) + " MB");
            if (resolution != null) {
                GLog.d("TopicPublishPresenter", "分辨率: " + resolution.width + "x" + resolution.height);
                GLog.d("TopicPublishPresenter", "是否超过1080P: " + resolution.isOver1080P);
                GLog.d("TopicPublishPresenter", "原始码率: " + resolution.bitrate + " bps (" + String.format("%.2f", resolution.bitrateMbps) + " Mbps)");
                GLog.d("TopicPublishPresenter", "码率是否超过8Mbps: " + resolution.isBitrateOver8Mbps());
            } else {
                GLog.e("TopicPublishPresenter", "无法获取视频分辨率信息！");
            }
            GLog.d("TopicPublishPresenter", "==============================");
            
            // Debug模式下显示Toast提示
            if (AndroidUtils.isDebug(mContext)) {
                String debugInfo = "视频信息: " + (resolution != null ? resolution.toString() : "未知") + "\n大小: " + String.format("%.1f", originalSizeMB) + "MB";
                ToastUtil.show(debugInfo);
            }
            
            // 检查是否需要压缩
            GLog.d("TopicPublishPresenter", "========== 检查是否需要压缩 ==========");
            GLog.d("TopicPublishPresenter", "视频路径: " + videoPath);
            if (resolution != null) {
                GLog.d("TopicPublishPresenter", "分辨率: " + resolution.width + "x" + resolution.height);
                GLog.d("TopicPublishPresenter", "最大边: " + Math.max(resolution.width, resolution.height));
                GLog.d("TopicPublishPresenter", "码率: " + resolution.bitrateMbps + "Mbps");
            } else {
                GLog.d("TopicPublishPresenter", "分辨率信息为 null");
            }
            
            // 先判断是否已经符合压缩标准（最大边 <= 1920）
            boolean alreadyOptimized = isVideoAlreadyCompressedByParameters(resolution, originalSizeMB);

            if (alreadyOptimized) {
                GLog.d("TopicPublishPresenter", "✓✓✓ 视频已符合压缩标准，跳过压缩 ✓✓✓");
                setVideo_data(videoPath);
                mPublishView.setVideoView();
                return;
            }

            GLog.d("TopicPublishPresenter", "✗✗✗ 视频不符合压缩标准，需要压缩 ✗✗✗");
            
            boolean needCompress = false;
            String compressReason = "";
            // Mode codes: 0 means no compression, 1 the 720P path and 2 the keep-resolution path;
            // doVideoCompression treats every value other than 1 as mode 2.
            int compressType = 0; // 0=不压缩, 1=需要缩放到720P, 2=只需要降低码率
            
            // 判断是否需要压缩
            // 需要压缩的情况：分辨率 > 1080P(最大边>1920) 或 码率 > 8Mbps
            if (resolution != null && resolution.isOver1080P) {
                // 分辨率 > 1080P(最大边>1920)
                needCompress = true;
                compressType = 1; // 需要缩放到720P且码率≤8Mbps
                compressReason = "分辨率超过1080P，压缩到720P @ 8Mbps";
                GLog.d("TopicPublishPresenter", "🔥 需要压缩: 分辨率 " + resolution.width + "x" + resolution.height + " 超过1080P");
            } else if (resolution != null && resolution.isBitrateOver8Mbps()) {
                // 或码率 > 8Mbps
                needCompress = true;
                compressType = 2; // 只需要降低码率到8Mbps，保持分辨率
                compressReason = "码率超过8Mbps，保持分辨率 @ 8Mbps";
                GLog.d("TopicPublishPresenter", "🔥 需要压缩: 码率 " + String.format("%.2f", resolution.bitrateMbps) + "Mbps 超过8Mbps");
            } else if (originalSizeMB > 50) {
                // 文件过大（超过50MB），需要压缩
                needCompress = true;
                compressType = 1;
                compressReason = "文件较大(" + String.format("%.1f", originalSizeMB) + "MB)，压缩到720P @ 8Mbps";
                GLog.d("TopicPublishPresenter", "🔥 需要压缩: 文件过大 (" + String.format("%.1f", originalSizeMB) + "MB)");
            }
            
            if (needCompress) {
                GLog.d("TopicPublishPresenter", "✅ 开始压缩: " + compressReason);
                ToastUtil.show("视频较大，正在优化...");
                startVideoCompression(videoPath, resolution, originalSizeMB, compressType);
            } else {
                GLog.d("TopicPublishPresenter", "✓ 无需压缩，直接使用原视频");
                // 不需要压缩，直接使用原视频
                setVideo_data(videoPath);
                mPublishView.setVideoView();
            }
        }
    }
    
    /**
     * 待执行的压缩操作
     */
    private String pendingVideoPath;
    private VideoUtil.VideoResolution pendingResolution;
    private float pendingSizeMB;
    private int pendingCompressMode;

    /**
     * 开始视频压缩
     */
    private void startVideoCompression(String videoPath, VideoUtil.VideoResolution resolution, 
                                       float originalSizeMB, int compressType) {
        // 保存待执行的压缩操作
        this.pendingVideoPath = videoPath;
        this.pendingResolution = resolution;
        this.pendingSizeMB = originalSizeMB;
        this.pendingCompressMode = compressType;

        // 在Android 10以下需要检查存储权限
        String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        };
        
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !checkPermission(mContext, permissions)) {
            // 需要请求存储权限
            GLog.w("TopicPublishPresenter", "缺少存储权限，请求权限");
            PermissionGen.needPermission((Activity) mContext, 400, permissions);
            return;
        }
        
        // 权限已获取，直接开始压缩
        doVideoCompression(videoPath, resolution, originalSizeMB, compressType);
    }
    
    /**
     * 执行视频压缩
     */
    private void doVideoCompression(String videoPath, VideoUtil.VideoResolution resolution, 
                                   float originalSizeMB, int compressType) {
        isCompressing = true;
        compressionCompleted = false;
        mPublishView.showuploadDialog();
        mPublishView.updateCompressProgress("正在优化视频大小...", 0);
        
        GLog.d("TopicPublishPresenter", "开始压缩视频: " + videoPath + 
              ", 分辨率: " + (resolution != null ? resolution.toString() : "未知") + 
              ", 大小: " + String.format("%.1f", originalSizeMB) + "MB, 模式: " + compressType);
        
        // 创建目标文件路径
        final String compressedPath = getCompressedVideoPath(videoPath);
        
        // 确保压缩目录存在
        File compressedFile = new File(compressedPath);
        File parentDir = compressedFile.getParentFile();
        if (parentDir != null && !parentDir.exists()) {
            boolean dirCreated = parentDir.mkdirs();
            GLog.d("TopicPublishPresenter", "创建压缩目录: " + parentDir.getAbsolutePath() + 
                  ", " + (dirCreated ? "成功" : "失败"));
        }
        
        // 删除已存在的压缩文件（如果存在）
        if (compressedFile.exists()) {
            boolean deleted = compressedFile.delete();
            GLog.d("TopicPublishPresenter", "删除已存在的压缩文件: " + compressedPath + ", " + (deleted ? "成功" : "失败"));
        }
        
        // 检查父目录是否可写
        if (parentDir != null && !parentDir.canWrite()) {
            GLog.e("TopicPublishPresenter", "压缩目录不可写: " + parentDir.getAbsolutePath());
            handleCompressionFailed(videoPath, "存储目录不可写");
            return;
        }
        
        if (compressType == 1) {
            // 模式1：缩放到720P + 8Mbps
            compressVideoTo720P8Mbps(videoPath, compressedPath);
        } else {
            // 模式2：保持分辨率，降低码率到8Mbps
            compressVideoKeepResolution8Mbps(videoPath, compressedPath);
        }
    }
    
    /**
     * 权限授予后重试视频压缩
     */
    public void retryVideoCompression() {
        if (pendingVideoPath != null) {
            GLog.d("TopicPublishPresenter", "权限已获取，继续压缩视频");
            doVideoCompression(pendingVideoPath, pendingResolution, pendingSizeMB, pendingCompressMode);
        } else {
            GLog.w("TopicPublishPresenter", "没有待压缩的视频");
        }
    }
    
    /**
     * 权限被拒绝后，使用原始视频
     */
    public void useOriginalVideoAfterPermissionDenied() {
        if (original_video_path != null) {
            GLog.d("TopicPublishPresenter", "权限被拒绝，使用原始视频");
            setVideo_data(original_video_path);
            mPublishView.setVideoView();
            mPublishView.dismssUploadDialog();
        }
        isCompressing = false;
        compressionCompleted = false;
    }
    
    /**
     * 压缩视频到720P，8Mbps
     */
    private void compressVideoTo720P8Mbps(String inputPath, String outputPath) {
        VideoTrimUtil.compressSimple(inputPath, outputPath, new VideoTrimUtil.CompressListener() {
            @Override
            public void onStart() {
                GLog.d("TopicPublishPresenter", "视频压缩开始(FFmpeg 720P)");
                EventBus.getDefault().post(new PublishProgressEvent(PublishProgressEvent.Stage.COMPRESSING_VIDEO, 0, 100));
            }
            
            @Override
            public void onSuccess(String outputPath) {
                GLog.d("TopicPublishPresenter", "视频压缩成功(FFmpeg): " + outputPath);
                handleCompressionSuccess(outputPath);
            }
            
            @Override
            public void onFail(String message) {
                GLog.e("TopicPublishPresenter", "视频压缩失败(FFmpeg): " + message);
                // 压缩失败时，不使用原视频，提示用户失败
                handleCompressionFailed(inputPath, "压缩失败: " + message);
            }
            
            @Override
            public void onProgress(int progress) {
                EventBus.getDefault().post(new PublishProgressEvent(PublishProgressEvent.Stage.COMPRESSING_VIDEO, progress, 100));
                mPublishView.updateCompressProgress("正在优化视频...", progress);
            }
        });
    }
    
    /**
     * 压缩视频：保持分辨率，降低码率到8Mbps（如果码率>8Mbps）
     * 使用FFmpeg压缩
     */
    private void compressVideoKeepResolution8Mbps(String inputPath, String outputPath) {
        VideoTrimUtil.compressSimple(inputPath, outputPath, new VideoTrimUtil.CompressListener() {
            @Override
            public void onStart() {
                GLog.d("TopicPublishPresenter", "视频压缩开始(FFmpeg, 保持分辨率)");
                EventBus.getDefault().post(new PublishProgressEvent(PublishProgressEvent.Stage.COMPRESSING_VIDEO, 0, 100));
            }
            
            @Override
            public void onSuccess(String outputPath) {
                GLog.d("TopicPublishPresenter", "视频压缩成功(FFmpeg): " + outputPath);
                handleCompressionSuccess(outputPath);
            }
            
            @Override
            public void onFail(String message) {
                GLog.e("TopicPublishPresenter", "视频压缩失败(FFmpeg): " + message);
                // 压缩失败时，不使用原视频，提示用户失败
                handleCompressionFailed(inputPath, "压缩失败: " + message);
            }
            
            @Override
            public void onProgress(int progress) {
                EventBus.getDefault().post(new PublishProgressEvent(PublishProgressEvent.Stage.COMPRESSING_VIDEO, progress, 100));
                mPublishView.updateCompressProgress("正在优化视频...", progress);
            }
        });
    }
    
    /**
     * 处理压缩成功
     */
    private void handleCompressionSuccess(String compressedPath) {
        isCompressing = false;
        // compressionCompleted turns true before validation; the failure paths below set it back
        // to false.
        compressionCompleted = true;
        
        // 获取压缩后的文件信息
        File compressedFile = new File(compressedPath);
        if (!compressedFile.exists()) {
            GLog.e("TopicPublishPresenter", "❌ 压缩文件不存在，路径: " + compressedPath);
            // 尝试检查父目录
            File parentDir = compressedFile.getParentFile();
            if (parentDir != null) {
                GLog.e("TopicPublishPresenter", "父目录: " + parentDir.getAbsolutePath() + ", 存在: " + parentDir.exists());
                // Lists the output folder only as a log aid when the expected file is missing.
                File[] files = parentDir.listFiles();
                if (files != null) {
                    GLog.e("TopicPublishPresenter", "父目录下的文件: ");
                    for (File file : files) {
                        GLog.e("TopicPublishPresenter", "  - " + file.getName() + " (" + (file.length() / 1024 / 1024) + "MB)");
                    }
                }
            }
            // 压缩失败，提示用户
            handleCompressionFailed(original_video_path, "压缩文件不存在");
            return;
        }
        
        float compressedSizeMB = compressedFile.length() / 1024f / 1024f;
        
        // 验证压缩后的视频
        GLog.d("TopicPublishPresenter", "========== 视频压缩成功 ==========");
        GLog.d("TopicPublishPresenter", "原始路径: " + original_video_path);
        GLog.d("TopicPublishPresenter", "压缩后路径: " + compressedPath);
        GLog.d("TopicPublishPresenter", "压缩后大小: " + String.format("%.1f", compressedSizeMB) + "MB");
        
        // 验证压缩后的视频时长和大小
        long compressedDuration = AliyunSdk.getDurationFromPath(compressedPath);
        GLog.d("TopicPublishPresenter", "压缩后时长: " + (compressedDuration / 1000) + "秒");
        
        // Rejects output shorter than 1 s or smaller than 0.1 MB, e.g. 800 ms or 0.05 MB.
        if (compressedDuration < 1000 || compressedSizeMB < 0.1f) {
            GLog.e("TopicPublishPresenter", "❌ 压缩后的视频无效！时长: " + compressedDuration + "ms, 大小: " + String.format("%.1f", compressedSizeMB) + "MB");
            // 压缩后的视频无效，提示用户
            handleCompressionFailed(original_video_path, "压缩后的视频无效（时长或大小异常）");
            return;
        }
        
        // 记录原始视频文件路径（用于日志和清理）
        File originalFile = new File(original_video_path);
        
        // 打印文件路径信息用于调试
        GLog.d("TopicPublishPresenter", "压缩文件: " + compressedFile.getAbsolutePath());
        GLog.d("TopicPublishPresenter", "原视频文件: " + originalFile.getAbsolutePath());
        GLog.d("TopicPublishPresenter", "压缩文件父目录: " + compressedFile.getParentFile());
        GLog.d("TopicPublishPresenter", "原视频父目录: " + originalFile.getParentFile());
        
        // 如果视频在同一目录且文件名不同，尝试重命名替换
        if (compressedFile.getParentFile() != null && 
            compressedFile.getParentFile().equals(originalFile.getParentFile()) &&
            !compressedFile.getName().equals(originalFile.getName())) {
            GLog.d("TopicPublishPresenter", "视频在同一目录，尝试重命名替换");
            try {
                // 使用相同的文件名，但保留扩展名
                String newPath = originalFile.getParentFile().getAbsolutePath() + 
                                File.separator + originalFile.getName();
                File newFile = new File(newPath);
                
                // 如果目标文件存在，先备份
                File backupFile = null;
                // The original is renamed to ".bak" first, so it can be restored if the rename
                // below fails.
                if (newFile.exists()) {
                    backupFile = new File(newFile.getAbsolutePath() + ".bak");
                    if (newFile.renameTo(backupFile)) {
                        GLog.d("TopicPublishPresenter", "已备份原视频: " + backupFile.getAbsolutePath());
                    } else {
                        GLog.w("TopicPublishPresenter", "无法备份原视频，跳过替换");
                    }
                }
                
                // 重命名压缩文件
                if (backupFile == null && newFile.exists()) {
                    // 无法备份，不替换
                } else {
                    boolean renameSuccess = compressedFile.renameTo(newFile);
                    GLog.d("TopicPublishPresenter", "重命名结果: " + renameSuccess);
                    if (renameSuccess) {
                        GLog.d("TopicPublishPresenter", "✅ 压缩视频已替换原视频: " + newPath);
                        // 设置最终使用的视频路径
                        compressedPath = newPath;
                        // 删除备份文件
                        if (backupFile != null && backupFile.exists()) {
                            if (backupFile.delete()) {
                                GLog.d("TopicPublishPresenter", "已删除备份文件: " + backupFile.getAbsolutePath());
                            } else {
                                GLog.w("TopicPublishPresenter", "无法删除备份文件: " + backupFile.getAbsolutePath());
                            }
                        }
                    } else {
                        GLog.w("TopicPublishPresenter", "无法重命名压缩视频，使用压缩后的路径: " + compressedPath);
                        // 如果备份了，恢复原视频
                        if (backupFile != null && backupFile.exists()) {
                            if (backupFile.renameTo(newFile)) {
                                GLog.d("TopicPublishPresenter", "已恢复原视频: " + newFile.getAbsolutePath());
                            }
                        }
                    }
                }
            } catch (Exception e) {
                GLog.e("TopicPublishPresenter", "替换原视频失败: " + e.getMessage());
                log.error(e.getMessage(), e);
                // 替换失败，使用压缩后的路径
            }
        }
        
        GLog.d("TopicPublishPresenter", "最终视频路径: " + compressedPath);
        
        // 给压缩后的视频设置时长
        setDuration(Math.max((int) (compressedDuration / 1000), 1));
        
        // 保存到系统相册（确保后续上传时可以从指定路径找到文件）
        GLog.d("TopicPublishPresenter", "开始保存视频到相册: " + compressedPath);
        // A null return means the album save failed, and the path here is used instead.
        String savedPath = SaveUtils.saveVideoToAlbum(mContext, compressedPath);
        
        // 更新 video_data 为相册路径（如果保存成功）或压缩后路径（如果保存失败）
        String finalVideoPath;
        if (savedPath != null) {
            finalVideoPath = savedPath;
            GLog.d("TopicPublishPresenter", "✅ 视频已保存到相册: " + savedPath);
        } else {
            finalVideoPath = compressedPath;
            GLog.w("TopicPublishPresenter", "⚠️ 保存到相册失败，使用缓存路径: " + compressedPath);
        }
        
        GLog.d("TopicPublishPresenter", "设置 video_data 为: " + finalVideoPath);
        setVideo_data(finalVideoPath);
        
        // 验证设置是否成功
        String verifyPath = getVideo_data();
        GLog.d("TopicPublishPresenter", "验证 getVideo_data(): " + verifyPath);
        
        // 验证最终选中的视频文件是否存在
        File finalFile = new File(finalVideoPath);
        GLog.d("TopicPublishPresenter", "最终文件存在: " + finalFile.exists() + ", 大小: " + finalFile.length());
        
        // 压缩完成，隐藏进度条
        mPublishView.dismssUploadDialog();
        mPublishView.setVideoView();
        ToastUtil.show("视频已优化，可以快速上传");

        // 清理旧的压缩缓存
        VideoTrimUtil.clearOldCompressFiles(mContext, compressedPath);

        // 确保最终文件未被清理
        GLog.d("TopicPublishPresenter", "清理后最终文件存在: " + finalFile.exists() + ", 路径: " + finalFile.getAbsolutePath());
        
        GLog.d("TopicPublishPresenter", "====================================");
    }
    
    /**
     * 处理压缩失败
     */
    private void handleCompressionFailed(String originalPath, String reason) {
        isCompressing = false;
        compressionCompleted = false;
        GLog.e("TopicPublishPresenter", "视频压缩失败: " + reason);
        mPublishView.dismssUploadDialog();
        // 清除视频选择，不使用原视频
        clearVideo();
        // 提示用户
        String errorMsg = "视频优化失败，无法上传。\n错误原因：" + reason + "\n\n请尝试：\n1. 选择较小的视频文件\n2. 使用其他设备录制视频\n3. 联系技术支持";
        ToastUtil.show(errorMsg);
        GLog.e("TopicPublishPresenter", "视频压缩失败，已清空视频选择: " + errorMsg);
    }
    
    /**
     * 获取压缩后的视频文件路径
     * 存储到应用缓存目录
     */
    private String getCompressedVideoPath(String originalPath) {
        File originalFile = new File(originalPath);
        
        // 优先使用外部缓存目录
        File cacheDir = mContext.getExternalCacheDir();
        if (cacheDir == null) {
            // 如果外部缓存目录不可用，使用内部缓存目录
            cacheDir = mContext.getCacheDir();
        }
        
        // 创建压缩视频目录
        File compressDir = new File(cacheDir, "video_compress");
        if (!compressDir.exists()) {
            boolean created = compressDir.mkdirs();
            GLog.d("TopicPublishPresenter", "创建压缩目录: " + compressDir.getAbsolutePath() + 
                  ", " + (created ? "成功" : "失败"));
        }
        
        // 生成唯一的文件名：原文件名_compressed_时间戳.扩展名（无扩展名时用.mp4）
        String originalName = originalFile.getName();
        int lastDotIndex = originalName.lastIndexOf('.');
        String nameWithoutExt = lastDotIndex > 0 ? originalName.substring(0, lastDotIndex) : originalName;
        String extension = lastDotIndex > 0 ? originalName.substring(lastDotIndex) : ".mp4";
        String compressedName = nameWithoutExt + "_compressed_" + System.currentTimeMillis() + extension;
        
        String compressedPath = compressDir.getAbsolutePath() + File.separator + compressedName;
        GLog.d("TopicPublishPresenter", "压缩文件路径: " + compressedPath);
        return compressedPath;
    }
    
    /**
     * 根据分辨率判断是否已符合压缩标准
     * @param resolution 视频分辨率信息
     * @param fileSizeMB 文件大小（MB）
     * @return 是否已符合压缩标准
     */
    private boolean isVideoAlreadyCompressedByParameters(VideoUtil.VideoResolution resolution, float fileSizeMB) {
        if (resolution == null) {
            GLog.d("TopicPublishPresenter", "无法获取分辨率信息，需要压缩");
            return false;
        }

        int width = resolution.width;
        int height = resolution.height;
        int maxSide = Math.max(width, height);
        
        // 判断条件：最大边 <= 1920（即分辨率 <= 1080P）
        // 如果分辨率已经是 <= 1920，认为已经压缩过，不需要再压缩
        boolean alreadyCompressed = maxSide <= 1920;

        GLog.d("TopicPublishPresenter", "压缩标准检查: " + width + "x" + height + ", 码率=" + 
              String.format("%.2f", resolution.bitrateMbps) + "Mbps, 大小=" + 
              String.format("%.1f", fileSizeMB) + "MB");

        if (alreadyCompressed) {
            GLog.d("TopicPublishPresenter", "✓✓✓ 视频已符合压缩标准（分辨率: " + width + "x" + height + "），跳过压缩");
        } else {
            GLog.d("TopicPublishPresenter", "✗✗✗ 视频不符合压缩标准，需要压缩（最大边: " + maxSide + " > 1920）");
        }
        
        return alreadyCompressed;
    }
    
    /**
     * Resets video_data to null and clears the preview; duration and original_video_path keep
     * their old values.
     */
    private void clearVideo() {
        setVideo_data(null);
        mPublishView.clearVideoView();
    }
    
    /**
     * 检查视频是否正在压缩
     */
    public boolean isCompressing() {
        return isCompressing;
    }
    
    /**
     * 检查视频压缩是否已完成
     */
    public boolean isCompressionCompleted() {
        return compressionCompleted;
    }

    /**
     * 成绩
     */
    private int gross = 0;

    /**
     * Opens the score picker, or the footprint edit page for a card that has both ids. An unset
     * score becomes 90 first.
     */
    public void setGross() {
        if (isCard && card_id > 0 && footprint_id > 0) {//修改高尔夫卡片成绩，如果有卡片id跳转卡片id编辑页面
            FootprintDetailModifyActivity.toFootprintDetailModifyActivity((Activity) mContext, PublishTopicActivity.class.getName(), footprint_id, card_id);
            return;
        }
        if (gross == 0) {
            gross = 90;
        }
        // The picker offers "30" to "150": 121 entries where entry i is i + 30.
        String[] arr = new String[121];
        for (int i = 0; i <= 120; i++) {
            arr[i] = "" + (i + 30);
        }
        // The scan finds index = gross - 30, e.g. 90 gives 60. A score outside 30-150 matches
        // nothing and leaves index 0, the "30" entry.
        int index = 0;
        for (int i = 0; i < arr.length; i++) {
            if (("" + gross).equals(arr[i])) {
                index = i;
            }
        }
        mPublishView.showNumSelectDialog(arr, 4, index);

    }

    /**
     * Only stored and returned in this class.
     */
    private boolean isGrossEdit = false;

    public boolean isGrossEdit() {
        return isGrossEdit;
    }

    public void setGrossEdit(boolean grossEdit) {
        isGrossEdit = grossEdit;
    }

    public Club getClub() {
        return club;
    }

    public void setClub(Club club) {
        this.club = club;
    }

    public int getGross() {
        return gross;
    }

    public void setGross(int gross) {
        this.gross = gross;
    }

    public int getFootprint_id() {
        return footprint_id;
    }

    public void setFootprint_id(int footprint_id) {
        this.footprint_id = footprint_id;
    }

    public String getTee_date() {
        return tee_date;
    }

    public void setTee_date(String tee_date) {
        this.tee_date = tee_date;
    }

    public boolean isCard() {
        return isCard;
    }

    public void setCard(boolean card) {
        isCard = card;
    }

    public int getCard_id() {
        return card_id;
    }

    public void setCard_id(int card_id) {
        this.card_id = card_id;
    }

    public boolean ispublic() {
        return ispublic;
    }

    /**
     * true also calls setSeeOnlyMyself on the view; false only stores the flag.
     */
    public void setIspublic(boolean ispublic) {
        this.ispublic = ispublic;
        if (ispublic) {
            mPublishView.setSeeOnlyMyself();
        }
    }

    public int getClub_id() {
        return club_id;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getTag_name() {
        return tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public int getFrom_where() {
        return from_where;
    }

    public void setFrom_where(int from_where) {
        this.from_where = from_where;
    }

    public int getCircleId() {
        return circleId;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public ShareBean getMsharebean() {
        return msharebean;
    }

    public void setMsharebean(ShareBean msharebean) {
        this.msharebean = msharebean;
    }

    public CircleSimpleBean getCircleSimpleBean() {
        return mCircleSimpleBean;
    }

    public void setCircleSimpleBean(CircleSimpleBean mCircleSimpleBean) {
        this.mCircleSimpleBean = mCircleSimpleBean;
    }

    /**
     * Returns the same list the presenter holds, not a copy, so changes made by the caller affect
     * the draft.
     */
    public ArrayList<String> getFile_list() {
        return (ArrayList<String>) file_list;
    }

    /**
     * Replaces the list reference; AlbumBack and setPublicData then work on the list passed in.
     */
    public void setFile_list(List<String> file_list) {
        this.file_list = file_list;
    }

    public String getVideo_data() {
        return video_data;
    }

    /**
     * null marks the draft as having no video for back() and setParams.
     */
    public void setVideo_data(String video_data) {
        this.video_data = video_data;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Seconds; sent to setParams as the video length.
     */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getSharetype() {
        return sharetype;
    }

    public void setSharetype(int sharetype) {
        this.sharetype = sharetype;
    }

    public boolean isFootPoint() {
        return isFootPoint;
    }

    public String getNeedDeleteFile() {
        return needDeleteFile;
    }

    public void setNeedDeleteFile(String needDeleteFile) {
        this.needDeleteFile = needDeleteFile;
    }

    public static final String TAG_PUP_SUCCESS = "TAG_PUP_SUCCESS";
    
}
