/*
 * Runs the screen where the user writes and publishes a topic post: text with highlighted #topic#
 * tags, photos or a single video, a location, a circle and several share toggles. The same screen
 * also handles footprint, score-card and question posts. The activity implements TopicPublishView
 * and passes itself to TopicPublishPresenter's init. The presenter keeps the post data, while the
 * selected state of the toggle images is the only record of the share choices. Results from the
 * picker, recorder, cropper and preview screens come back through onActivityResult and are passed
 * to the presenter, and a video longer than MAX_TIME seconds is sent to the cropper first. Drafts
 * are kept by TopicDraftManager: one is offered shortly after creation if its type matches, saved
 * on publish, and saved or cleared when the user leaves with unsaved content. EventBus delivers
 * the chosen circle, upload progress and publish completion.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.circle.CircleSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.adapter.topic.SelectPhotoAdapter;
import com.ralvevo.haoqiu.activity.adapter.topic.holder.DynamicFlagHolder;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.activity.common.LocalVideoActivity;
import com.ralvevo.haoqiu.activity.footprint.ClubNearbyActivity;
import com.ralvevo.haoqiu.activity.footprint.FootprintAddActivity;
import com.ralvevo.haoqiu.activity.footprint.SelectCourseActivity;
import com.ralvevo.haoqiu.activity.imyunxin.utils.AlbumBaseBean;
import com.ralvevo.haoqiu.activity.topic.video.VideoViewActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.bean.PublishCardBean;
import com.ralvevo.haoqiu.bean.TopicDraftBean;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.event.PublishEvent;
import com.ralvevo.haoqiu.event.PublishProgressEvent;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.AliyunSdk;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.SoftKeyBoardListener;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicDraftManager;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.BottomDateDialog;
import com.ralvevo.haoqiu.widget.view.MyGrideView;
import com.ralvevo.haoqiu.widget.view.NumSelectDialog;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.base.mvp.PublishBean;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PublishTopicActivity extends BaseActivity implements TopicPublishView, BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener, OnSelectNumListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(PublishTopicActivity.class);
    public static final String ADD_PHOTO_POSITION = "add_photo_position";
    public static final String SHARE_FROM = "share_from";
    public static final String SHARE_CONTENT = "share_content";
    public static final String FROM_SHARE_TYPE = "from_share_type";
    EmojiconEditText etCotent;
    LinearLayout flAddPhoto;
    MyGrideView gvPhoto;
    RecyclerView flowlTags;
    EmojiconsFragment emojiconsFragment;
    private TopicDraftManager draftManager;
    RelativeLayout mFootpointLayout;
    TextView footpoint;
    TopicPublishPresenter mPresenter;
    TextView tvClubName;
    RelativeLayout llClub;
    ImageView back;
    TextView centerText;
    TextView titlebarRightBtn;
    KPSwitchPanelRelativeLayout rlRoot;
    /**
     * Entries of the tag strip built by addChildToFlowLayout. Index 0 is a fixed entry that
     * inserts "##", the last index is a fixed entry that opens tag search, and tag names sit
     * between them. onConnectParameter resolves a tap by looking up its index in this list.
     */
    List<String> flaglist = new ArrayList<>();
    LinearLayout publish_emoji_layout;
    ImageButton btnFace;
    ImageButton btnFoldFace;
    SelectPhotoAdapter adapter;
    LinearLayout fl_share_layout;
    RelativeLayout fl_share_circle_layout;
    TextView mCircleSelectName;
    ImageView syncdynamicBtn;
    ImageView synccirclecBtn;
    ImageView syncweixinBtn;

    ImageView see_myself_btn;
    RelativeLayout seemyself_layout;
    TextView mSyncDynamicBtnText;
    ImageView myCircleShareImg;
    TextView myCircleShareTxt;
    LinearLayout llAddPhotoVideo;
    RelativeLayout rlVideo;
    ImageView ivVideo;
    TextView tv_date;

    TextView tv_gross;
    /**
     * Thumbnail of the attached video, made by setVideoView. setPhotoView and the text watchers
     * treat a non-null value as "a video is attached", so it is nulled when the video is cleared
     * or its thumbnail cannot be made, and it is recycled in onDestroy.
     */
    Bitmap video_bitmap;
    EditText question_title_text;
    LinearLayout question_layout;
    LinearLayout ll_footprint_add_ground_name;
    RelativeLayout tvSyncTopic;

    public static final int FROM_CIRCLE = 1;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult. TO_CROP_VIDEO is also
     * used to reopen the cropper when a cropped clip is still too long.
     */
    private static final int TO_FLOW_TAG_SEARCH = 50;
    public static final int TO_AlBUM = 51;
    private static final int TO_VIDEO = 52;
    private static final int TO_AGAIN_VIDEO = 53;
    public static final int TO_AGAIN_AlBUM = 54;
    private static final int TO_CHOOSE_ADDRESS = 55;
    public static final int TO_CHOOSE_CIRCLE = 56;
    public static final int TO_CHOOSE_COURTS = 57;
    public static final int TO_CHOOSE_VIDEO = 58;
    public static final int TO_CROP_VIDEO = 59;
    public static final int TO_CHOOSE_VIDEO2 = 60;  // 视频预览页

    private boolean isFromMainDialog = false;  // 是否从主页弹窗进入
    /**
     * Keeps the source clip's path across the pick, crop and preview steps, so the too-long dialog
     * can reopen the cropper on the original clip. It is reset to "" when the user gives up.
     */
    private String selectPath = "";  // 选择的视频路径
    /**
     * Flag used only by the question-title watcher, so it can skip the nested callback that its
     * own setText triggers.
     */
    private boolean isRun = false;

    // 添加草稿相关标记
    private boolean isDraftLoaded = false; // 避免重复恢复
    
    // 时长限制常量
    public static final int MAX_TIME = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before anything else because saveDraft and onSaveWhenDone both use this flag later.
        isFromMainDialog = getIntent().getBooleanExtra("PASS_DATA_FROM_THIS", false);
        
        // 埋点
        BuriedPointApi.setPoint(8);
        
        setContentView(R.layout.activity_publish_topic);

        // 初始化草稿管理器
        draftManager = TopicDraftManager.getInstance(this);

        // Views must be bound before initView, which sizes them and attaches listeners to them.
        back = (ImageView) findViewById(R.id.back);
        btnFace = (ImageButton) findViewById(R.id.btn_face);
        btnFoldFace = (ImageButton) findViewById(R.id.btn_fold_face);
        centerText = (TextView) findViewById(R.id.center_text);
        etCotent = (EmojiconEditText) findViewById(R.id.et_cotent);
        fl_share_circle_layout = (RelativeLayout) findViewById(R.id.fl_share_circle_layout);
        fl_share_layout = (LinearLayout) findViewById(R.id.fl_share_layout);
        flAddPhoto = (LinearLayout) findViewById(R.id.fl_add_photo);
        flowlTags = (RecyclerView) findViewById(R.id.flowl_tags);//标签栏
        footpoint = (TextView) findViewById(R.id.tv_club_name_footpoint);//足迹场馆
        gvPhoto = (MyGrideView) findViewById(R.id.gv_photo);//图片
        ivVideo = (ImageView) findViewById(R.id.iv_video);
        ll_footprint_add_ground_name = (LinearLayout) findViewById(R.id.ll_footprint_add_ground_name);
        llAddPhotoVideo = (LinearLayout) findViewById(R.id.fl_add_viedio);
        llClub = (RelativeLayout) findViewById(R.id.ll_club);//点位
        mCircleSelectName = (TextView) findViewById(R.id.fl_share_circle_num);//分享到同城名称
        mFootpointLayout = (RelativeLayout) findViewById(R.id.footpoint_layout);
        mSyncDynamicBtnText = (TextView) findViewById(R.id.sync_dynamic_btn_text);
        myCircleShareImg = (ImageView) findViewById(R.id.fl_share_image);//图片分享
        myCircleShareTxt = (TextView) findViewById(R.id.fl_share_text);
        publish_emoji_layout = (LinearLayout) findViewById(R.id.publish_emoji_layout);
        question_layout = (LinearLayout) findViewById(R.id.question_title_layout);
        question_title_text = (EditText) findViewById(R.id.question_title_text);
        rlRoot = (KPSwitchPanelRelativeLayout) findViewById(R.id.rl_root);
        rlVideo = (RelativeLayout) findViewById(R.id.rl_video);
        see_myself_btn = (ImageView) findViewById(R.id.see_myself_btn);
        seemyself_layout = (RelativeLayout) findViewById(R.id.seemyself_layout);
        synccirclecBtn = (ImageView) findViewById(R.id.sync_to_circle_btn);//开关
        syncdynamicBtn = (ImageView) findViewById(R.id.sync_dynamic_btn);
        syncweixinBtn = (ImageView) findViewById(R.id.sync_to_weixin_btn);
        titlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);//提交按钮
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_gross = (TextView) findViewById(R.id.tv_gross);
        tvClubName = (TextView) findViewById(R.id.tv_club_name);
        tvSyncTopic = (RelativeLayout) findViewById(R.id.tv_sync_topic);

        // The presenter is built before initView but initialised after it. So initView reads the
        // page bean from the intent itself, while the calls after init can rely on presenter
        // state.
        mPresenter = new TopicPublishPresenter();
        initView();
        mPresenter.init(this, getIntent(), this);
        // Appends the presenter's tag name, if it has one, to the content. setEditTextContent
        // ignores null.
        setEditTextContent(mPresenter.getTag_name(), false);
        // Registered here and unregistered in onDestroy. It delivers onEvent and the
        // onEventMainThread callbacks below.
        EventBus.getDefault().register(this);
        // Code 0 matches the tag-list case in doDataConnection and doProcessData.
        run(0);
        setFlag();
        // Circle sync starts selected unless the page was opened from the circle main page.
        // onActivityResult deselects it again if a picker is cancelled while no circle is chosen.
        synccirclecBtn.setSelected(!mPresenter.mPublishBean.isFromCircleMianPage());
        // Code 300 sends the outcome to openLocationSucess or openLocationSucessFile through
        // PermissionGen.
        PermissionUtils.requestPermissionLocation(this, "当前", 300);

        // 检查草稿
        etCotent.postDelayed(this::checkAndRestoreDraft, 500);
    }

    /**
     * Only reveals the private row. Its state is set by the see_myself_btn click or by
     * setSeeOnlyMyself.
     */
    @Override
    public void seeOnlyMyself() {
        seemyself_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public EmojiconEditText getContent() {
        return etCotent;
    }

    @Override
    public String getQuestion() {
        return question_title_text.getText().toString();
    }

    @Override
    public String getTeeDate() {
        return tv_date.getText().toString();
    }

    @Override
    public boolean isOnlySelf() {
        return see_myself_btn.isSelected();
    }

    /**
     * These getters read the selected state of the toggle images. onClick, setFlag,
     * setSeeOnlyMyself, setCircle and loadDraft are what change that state.
     */
    @Override
    public boolean getDynamic() {
        return syncdynamicBtn.isSelected();
    }

    @Override
    public boolean getSyncCircle() {
        return synccirclecBtn.isSelected();
    }

    @Override
    public boolean getSyncWx() {
        return syncweixinBtn.isSelected();
    }

    /**
     * Shows the shared card from the presenter's share bean and enables publish even when there is
     * no text. checkAndRestoreDraft skips draft restore whenever this share bean exists.
     */
    @Override
    public void setShareContent() {
        fl_share_layout.setVisibility(View.VISIBLE);
        GlideImageUtil.Load(this, myCircleShareImg, mPresenter.getMsharebean().getPic());
        myCircleShareTxt.setText(mPresenter.getMsharebean().getTitle());
        titlebarRightBtn.setEnabled(true);
    }

    @Override
    public void setViedoBtn() {
        llAddPhotoVideo.setVisibility(View.GONE);
    }

    /**
     * Shows a circle chosen by the presenter, reveals the sync-topic toggle and selects dynamic
     * sync. Unlike setCircle() with no arguments, it does not change the presenter's circle id.
     */
    @Override
    public void setCircle(String circleName) {
        mCircleSelectName.setText(circleName);
        mCircleSelectName.setTextColor(ContextCompat.getColor(this, R.color.black));
        tvSyncTopic.setVisibility(View.VISIBLE);
        syncdynamicBtn.setSelected(true);
    }

    /**
     * Upload dialog created on first use and reused for later publishes. showuploadDialog,
     * updateCompressProgress and the PublishProgressEvent handler write into the two text views.
     */
    Dialog progressDialog;
    private TextView progressMsg;
    private TextView progressPercent;

    @Override
    public void showuploadDialog() {
        // Built only once. Each call then resets the message and hides the percent, so a previous
        // run's figure is not shown before new progress arrives.
        if (progressDialog == null) {
            progressDialog = new Dialog(PublishTopicActivity.this,R.style.add_dialog);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(this,R.layout.publish_load,null);
            // The dialog content takes the activity window's attributes as its layout params.
            WindowManager.LayoutParams layout=getWindow().getAttributes();
            progressDialog.addContentView(view,layout);
            progressMsg = view.findViewById(R.id.mm_progress_dialog_msg);
            progressPercent = view.findViewById(R.id.mm_progress_dialog_percent);
        }
        if(!progressDialog.isShowing()){
            progressDialog.show();
        }
        if (progressMsg != null) {
            progressMsg.setText("正在发布...");
        }
        if (progressPercent != null) {
            progressPercent.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismssUploadDialog() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void addChildToFlowLayout(List<TopicTag> tags) {
        // A null list empties the strip and leaves flaglist as it is.
        if (tags == null) {
            flowlTags.removeAllViews();
            return;
        }

        // A new adapter is created on each call and replaces any earlier one on the strip.
        BaseRecylerViewItemAdapter adapter = new BaseRecylerViewItemAdapter(PublishTopicActivity.this, DynamicFlagHolder.class, R.layout.dynamic_flag_item);
        flowlTags.setAdapter(adapter);
        //设置布局管理器
        flowlTags.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // At most three fetched tags are shown. For example, with 5 tags the list gets 1 + 3 + 1 =
        // 5 entries: tags at indexes 1 to 3 and tag search at index 4.
        int maxCount = 3;

        // Entries are appended to the list, which is not cleared here.
        flaglist.add(getString(R.string.text_tag_public_1));
        for (int i = 0, size = Math.min(tags.size(), maxCount); i < size; i++) {
            String tag_name = tags.get(i).getTag_name();
            flaglist.add(tag_name);
        }

        flaglist.add(getString(R.string.text_tag_public_4));
        adapter.refreshData(flaglist);
        //添加点击事件
        adapter.setOnConnectionTaskListener(this);
    }

    @Override
    public void pubicEnable(boolean b) {
        // Besides enabling the button, it switches its colour and bold text, so the title button
        // looks active only when publishing is allowed.
        titlebarRightBtn.setEnabled(b);
        if (b) {
            titlebarRightBtn.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
            titlebarRightBtn.getPaint().setFakeBoldText(true);
        } else {
            titlebarRightBtn.setTextColor(ContextCompat.getColor(this, R.color.color_bbbbbb));
            titlebarRightBtn.getPaint().setFakeBoldText(false);
        }

    }


    @Override
    public void showNumSelectDialog(String[] nums, int type, int currentItem) {
        // A choice comes back through onSelectNum with the same type.
        NumSelectDialog dialog = new NumSelectDialog(this);
        dialog.setNums(nums);
        dialog.setCurrentItem(currentItem);
        dialog.setOnSelectNumListener(type, this);
        dialog.show();
        // Cancelling resets the score to 0 unless a score was already picked once, which the
        // gross-edit flag in the presenter records.
        dialog.setOnCancelListener(dialog1 -> {
            if (!mPresenter.isGrossEdit()) {
                mPresenter.setGross(0);
            }
        });
    }

    @Override
    public void setVideoView() {
        // An empty path means no video. In that case both add buttons come back, and publish stays
        // enabled only if there are photos or text.
        if(StringUtils.isEmpty(mPresenter.getVideo_data())){
            // 清除视频时，重置缩略图
            video_bitmap = null;
            flAddPhoto.setVisibility(View.VISIBLE);
            llAddPhotoVideo.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            pubicEnable(!(mPresenter.getFile_list()==null||mPresenter.getFile_list().isEmpty())||!StringUtils.isEmpty(etCotent.getText().toString()));
        }else{
            // With a video attached, photos cannot be added and publishing is allowed with no
            // text.
            llAddPhotoVideo.setVisibility(View.GONE);
            flAddPhoto.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            pubicEnable(true);
            // 生成新的缩略图
            try {
                // Thumbnail creation can fail by returning null, by throwing, or by running out of
                // memory. Each path falls back to the default icon and leaves video_bitmap null,
                // so the video then does not count as content in setPhotoView.
                video_bitmap = ShowUtil.createVideoThumbnail(mPresenter.getVideo_data());
                
                if (video_bitmap != null) {
                    // 设置缩略图显示
                    int s = ScreenUtils.getScreenWidth(this) - DataTools.dip2px(this, 30);
                    int image = s / 4 - DataTools.dip2px(this, 10);
                    rlVideo.getLayoutParams().height = image;
                    rlVideo.getLayoutParams().width = image;
                    ivVideo.setImageBitmap(video_bitmap);
                } else {
                    // 缩略图生成失败，使用默认图标
                    GLog.w("PublishTopicActivity", "视频缩略图生成失败，使用默认图标");
                    ivVideo.setImageResource(R.mipmap.golf_icon);
                }
            } catch (OutOfMemoryError e) {
                // 内存溢出，使用默认图标
                GLog.e("PublishTopicActivity", "生成视频缩略图时内存溢出，使用默认图标");
                video_bitmap = null;
                ivVideo.setImageResource(R.mipmap.golf_icon);
            } catch (Exception e) {
                // 其他异常
                GLog.e("PublishTopicActivity", "生成视频缩略图时出错: " + e.getMessage());
                video_bitmap = null;
                ivVideo.setImageResource(R.mipmap.golf_icon);
            }

            //预览
            ivVideo.setOnClickListener(v -> {
                // The preview returns through TO_CHOOSE_VIDEO2, where a delete flag or an empty
                // path clears the video. selectPath is set so a later crop can start from this
                // clip.
                VideoViewActivity.start(this, TO_CHOOSE_VIDEO2, mPresenter.getVideo_data());
                selectPath = mPresenter.getVideo_data();
            });
        }
    }

    @Override
    public void setPhotoView(List<String> data) {
        // Null hides the grid but leaves the add-photo button as it is. The empty-list branch
        // below shows it again.
        if (data == null) {
            gvPhoto.setVisibility(View.GONE);
            llAddPhotoVideo.setVisibility(View.VISIBLE);
            // Publish stays enabled if there is text or a video thumbnail. A video without a
            // thumbnail does not count here.
            pubicEnable(!(video_bitmap == null && StringUtils.isEmpty(etCotent.getText().toString())));
        } else {
            if (data.isEmpty()) {
                flAddPhoto.setVisibility(View.VISIBLE);
                gvPhoto.setVisibility(View.GONE);
                llAddPhotoVideo.setVisibility(View.VISIBLE);
                pubicEnable(!(video_bitmap == null && StringUtils.isEmpty(etCotent.getText().toString())));
            } else {
                pubicEnable(true);
                flAddPhoto.setVisibility(View.GONE);
                llAddPhotoVideo.setVisibility(View.GONE);
                gvPhoto.setVisibility(View.VISIBLE);
                // A non-empty list hides both add buttons and shows the grid, so photos and video
                // exclude each other in the layout.
                adapter.refreshData(data);
            }
        }
    }

    @Override
    public void onSelectNum(int type, int[] numbers) {
        // Only type 4, the stroke count, is handled. Other types are ignored.
        switch (type) {
            case 4://杆数
                mPresenter.setGrossEdit(true);
                // The dialog returns an index that starts at a score of 30. For example, index 42
                // gives a score of 72, shown as 72 followed by the gross suffix.
                int score = numbers[0] + 30;

                mPresenter.setGross(score);
                tv_gross.setText(mPresenter.getGross() + getResources().getString(R.string.text_gross));
                break;
        }
    }

    @Override
    public void onConnectParameter(BundleMap parameter, int resultCode) {
        // Code 0 is the tag strip. Its listener is set in addChildToFlowLayout.
        if (parameter == null) return;
        switch (resultCode) {
            case 0://标签
                // Unboxing assumes the parameter carries an Integer under "position".
                int position = (Integer) parameter.get("position");
                if (position == 0) {
                    setEditTextContent("##", true);
                } else if (position == flaglist.size() - 1) {
                    startActivityForResult(new Intent(PublishTopicActivity.this, SelectTagActivity.class), TO_FLOW_TAG_SEARCH);
                } else {
                    // Middle entries insert the tag name. Names are trimmed before insertion.
                    setEditTextContent(flaglist.get(position).trim(), false);
                }
                break;
        }
    }

    /**
     * Appends content to the trimmed current text, so trailing spaces the user typed are dropped.
     * Focus and the keyboard are requested even if the append is then refused.
     */
    private void setEditTextContent(String content, boolean isSelect) {
        if (content == null) return;
        String oldContent = etCotent.getText().toString().trim();
        int oldLength = oldContent.length();
        int currentLength = content.length();
        etCotent.requestFocus();
        KeyboardUtil.showKeyboard(etCotent);
        // The limit is checked against the untrimmed length plus the new length, so 990 characters
        // plus a 12-character tag is refused with a toast and nothing is inserted.
        if ((etCotent.getText().toString().length() + content.length()) <= 1000) {
            etCotent.setText(oldContent + content);
            // With isSelect the selection drops the outer characters. For example, appending "##"
            // to "abc" gives oldLength 3 and currentLength 2, so the cursor lands at 4, between
            // the two #s.
            if (isSelect)
                etCotent.setSelection(oldLength + 1, oldLength + currentLength - 1);
            else
                etCotent.setSelection(oldLength + currentLength);
        } else {
            ToastUtil.show(getResources().getString(R.string.text_input_content_length_long_tint));
        }

    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(etCotent, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(etCotent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs for every request. The cancel check below comes before the RESULT_OK filter, so it
        // applies to any cancelled picker.
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == RESULT_CANCELED) {
            // A cancelled picker with no circle chosen turns circle sync off again.
            if (mPresenter.getCircleSimpleBean() == null) {
                synccirclecBtn.setSelected(false);
            }
        }

        // Everything after this point handles successful results only. A cancelled preview
        // therefore keeps the current video.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case TO_FLOW_TAG_SEARCH://搜索话题
                if (data != null)
                    setEditTextContent(data.getStringExtra("name"), false);
                break;
            case TO_AlBUM://选择相册
                // The old list is cleared first, so the album result replaces the selection rather
                // than adding to it.
                mPresenter.getFile_list().clear();
                mPresenter.AlbumBack(data);
                break;
            case TO_AGAIN_VIDEO://再次裁剪视频
                mPresenter.videoBack(AliyunSdk.getPathFromCrop(data), AliyunSdk.getTimeFromCrop(data));
                break;
            case TO_AGAIN_AlBUM://再次选择相册
                if (data != null) {
                    // requireNonNull throws if the result carries no extras.
                    mPresenter.setFile_list(Objects.requireNonNull(data.getExtras()).getStringArrayList("image_list"));
                    setPhotoView(mPresenter.getFile_list());
                }
                break;
            case TO_CHOOSE_ADDRESS://选择地点
                setLoacion(data);
                break;
            case TO_CHOOSE_CIRCLE://选择同城
                // setCircle reads the circle bean held by the presenter, which onEvent stores when
                // a CircleSimpleBean is posted.
                setCircle();
                break;
            case TO_CHOOSE_COURTS://选择球场
                if (data != null) {
                    mPresenter.setClub((Club) Objects.requireNonNull(data.getExtras()).getSerializable("club"));
                    footpoint.setText(mPresenter.getClub().getClub_name());
                }
                break;
            case TO_VIDEO://视频
                if (data != null) {
                    // Recorder output. The path is handed to setNeedDeleteFile before videoBack,
                    // and an empty path is ignored.
                    String path = AliyunSdk.getPathFromActivityResultData(data);
                    if (!TextUtils.isEmpty(path)) {
                        mPresenter.setNeedDeleteFile(path);
                        mPresenter.videoBack(path, AliyunSdk.getDurationFromPath(path));
                    }
                }
                break;
            case TO_CHOOSE_VIDEO://选择视频
                if (data != null) {
                    // 从选择视频或录制视频返回
                    int actionType = Objects.requireNonNull(data.getExtras()).getInt("type");
                    String videoPath = null;
                    
                    if (actionType == 1) {
                        // 选择视频
                        videoPath = data.getStringExtra("TAG_SELECT_ONE");
                    } else if (actionType == 2) {
                        // 录制视频
                        @SuppressWarnings("unchecked")
                        List<AlbumBaseBean> selectAlbumList =
                                (List<AlbumBaseBean>) data.getSerializableExtra("list_bean");
                        if (selectAlbumList != null && !selectAlbumList.isEmpty()) {
                            videoPath = selectAlbumList.get(0).getUrl();
                        }
                    }

                    GLog.d("PublishTopicActivity", "========== 视频选择返回 ==========");
                    GLog.d("PublishTopicActivity", "类型: " + (actionType == 1 ? "选择视频" : "拍摄视频"));
                    GLog.d("PublishTopicActivity", "路径: " + videoPath);
                    // Kept so that the crop steps and the preview can reuse the source clip.
                    selectPath = videoPath;
                    
                    // 获取视频时长
                    long duration = AliyunSdk.getDurationFromPath(videoPath);
                    GLog.d("PublishTopicActivity", "时长: " + duration + "ms (" + (duration/1000) + "s)");
                    
                    // 获取文件大小（方便调试）
                    try {
                        // This block only logs the file size in MB. A failure is logged and does
                        // not affect the flow.
                        File videoFile = new File(selectPath);
                        float fileSizeMB = videoFile.length() / 1024f / 1024f;
                        GLog.d("PublishTopicActivity", "文件大小: " + String.format("%.2f", fileSizeMB) + " MB");
                    } catch (Exception e) {
                        GLog.e("PublishTopicActivity", "获取文件大小失败: " + e.getMessage());
                    }

                    // 判断是否超过时长限制
                    if (AliyunSdk.getDurationFromPath(selectPath) <= MAX_TIME * 1000) {
                        // Duration is measured again from selectPath. For example, a 25000 ms clip
                        // passes to videoBack directly, while a 45000 ms clip exceeds 30000 and
                        // goes to the cropper with TO_CROP_VIDEO.
                        GLog.d("PublishTopicActivity", "✓ 时长符合要求，调用 videoBack");
                        mPresenter.videoBack(videoPath, AliyunSdk.getDurationFromPath(selectPath));
                    } else {
                        GLog.d("PublishTopicActivity", "✗ 时长超限，需要裁剪");
                        // 进行裁切
                        AliyunSdk.startAliyunCropForResult(this, TO_CROP_VIDEO, videoPath);
                    }
                    GLog.d("PublishTopicActivity", "====================================");
                }
                break;
            case TO_CROP_VIDEO:
                // Cropper result.
                GLog.e("PublishTopicActivity", "624 selectPath = " + selectPath);
                // If the cropped clip is still over the limit, a dialog offers to crop again or
                // give up. Otherwise the cropped path goes to videoBack and replaces selectPath.
                if (data != null) {
                    // 从视频裁剪返回
                    if (AliyunSdk.getTimeFromCrop(data) > MAX_TIME * 1000) {
                        // 要求再次截取
                        DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {
                            @Override
                            public void onSure() {
                                // Re-crops from selectPath, which still holds the source clip
                                // chosen earlier. An empty path makes this a no-op.
                                if (!TextUtils.isEmpty(selectPath)) {
                                    // 再次进入裁剪界面
                                    AliyunSdk.startAliyunCropForResult(PublishTopicActivity.this, TO_CROP_VIDEO, selectPath);
                                }
                            }

                            @Override
                            public void onCancel() {

                                // 放弃重新上传
                                selectPath = "";
                                // Giving up drops the source path as well, so no later crop can
                                // reuse it.
                                clearVideo();
                            }
                        }, getString(R.string.text_top_after_select_remind, MAX_TIME), R.string.text_cut_again, R.string.text_give_up_upload, R.string.text_video_time_larger);

                    } else {

                        // 符合期望时长
                        mPresenter.videoBack(AliyunSdk.getPathFromCrop(data), AliyunSdk.getTimeFromCrop(data));
                        // selectPath now points at the cropped file, so a later preview or crop
                        // starts from it.
                        selectPath = AliyunSdk.getPathFromCrop(data);
                    }
                }
                break;
            case TO_CHOOSE_VIDEO2://回传
                Log.d("PublishTopicActivity", "========== 预览视频返回 ==========");
                // Only a successful preview reaches here. No data is treated as a removal.
                if (data == null) {
                    Log.d("PublishTopicActivity", "data为null，清除视频");
                    clearVideo();
                    return;
                }
                
                if (data.getBooleanExtra("delete_video", false)) {
                    Log.d("PublishTopicActivity", "用户删除了视频，清除视频");
                    clearVideo();
                } else {
                    // 保存视频路径
                    String videoPath = AliyunSdk.getPathFromCrop(data);
                    // A kept preview returns its output path through the crop extras. The duration
                    // is measured again from that file.
                    Log.d("PublishTopicActivity", "视频输出路径: " + videoPath);
                    
                    // 获取视频时长
                    long duration = AliyunSdk.getDurationFromPath(videoPath);
                    Log.d("PublishTopicActivity", "视频时长: " + duration + "ms");
                    
                    // An empty path cannot be published, so the video is cleared rather than left
                    // half set.
                    if (!TextUtils.isEmpty(videoPath)) {
                        mPresenter.videoBack(videoPath, duration);
                    } else {
                        Log.e("PublishTopicActivity", "视频路径为空，清除视频");
                        clearVideo();
                    }
                }
                break;
        }
    }

    private void clearVideo() {
        // Setting the path to "" is what makes setVideoView take its no-video branch, which
        // restores the add buttons and recomputes the publish state.
        mPresenter.setVideo_data("");
        setVideoView();
    }

    @Override
    public void updateCompressProgress(String message, int progress) {
        // 更新进度弹窗的显示
        if (progressDialog != null && progressDialog.isShowing()) {
            if (progressMsg != null) {
                progressMsg.setText(message);
            }
            if (progressPercent != null) {
                progressPercent.setVisibility(View.VISIBLE);
                progressPercent.setText(progress + "%");
            }
        }
    }

    @Override
    public void clearVideoView() {
        clearVideo();
    }

    public void setCircle() {
        // A named circle sets the presenter's id and turns off both circle sync and only-myself.
        // No name resets to the placeholder with id -1, which stands for no circle.
        if (mPresenter.getCircleSimpleBean().getCircleName() != null) {
            mCircleSelectName.setText(mPresenter.getCircleSimpleBean().getCircleName());
            mCircleSelectName.setTextColor(ContextCompat.getColor(this, R.color.black));
            mPresenter.setCircleId(mPresenter.getCircleSimpleBean().getCircleId());
            // Sync-topic is offered only for plain posts. Score-card and footprint posts hide it.
            if (mPresenter.isCard() || mPresenter.isFootPoint()) {
                tvSyncTopic.setVisibility(View.GONE);
            } else {
                tvSyncTopic.setVisibility(View.VISIBLE);
            }
            synccirclecBtn.setSelected(false);
            see_myself_btn.setSelected(false);
        } else {
            mCircleSelectName.setText(R.string.publish_circle_select);
            mCircleSelectName.setTextColor(ContextCompat.getColor(this, R.color.color_bbbbbb));
            mPresenter.setCircleId(-1);
            tvSyncTopic.setVisibility(View.GONE);
            synccirclecBtn.setSelected(false);
        }
    }

    public void setLoacion(Intent data) {
        if (data != null) {
            // The sign of the club id picks the case. A positive id is a real club and clears the
            // free-text location. Zero means no location and clears the label. A negative id is a
            // named place, whose name is stored as the club name.
            Club club = (Club) Objects.requireNonNull(data.getExtras()).getSerializable("club");
            if (Objects.requireNonNull(club).getClub_id() > 0) {
                mPresenter.setClub_id(club.getClub_id());
                tvClubName.setText(club.getClub_name());
                mPresenter.setLocation("");
            } else if (club.getClub_id() == 0) {
                mPresenter.setClub_id(0);
                tvClubName.setText("");
                mPresenter.setLocation("");
            } else {
                mPresenter.setClub_id(-1);
                tvClubName.setText(club.getClub_name());
                mPresenter.setClub_name(club.getClub_name());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves the same as the title back button, so the unsaved-content check in
        // handleBackPress covers both.
        handleBackPress();
    }

    @Override
    public void setSeeOnlyMyself() {
        // Private mode turns off every share toggle and the chosen circle.
        see_myself_btn.setSelected(true);//私有
        syncdynamicBtn.setSelected(false);//动态
        synccirclecBtn.setSelected(false);//同城
        syncweixinBtn.setSelected(false);//朋友圈
        mCircleSelectName.setText(R.string.publish_circle_select);
        mCircleSelectName.setTextColor(ContextCompat.getColor(this, R.color.color_bbbbbb));
        mPresenter.setCircleId(-1);
        mPresenter.setCircleSimpleBean(null);
        // The persisted WeChat choice is cleared too, so setFlag and initView do not preselect it
        // next time.
        SharedPreferencesManager.saveBooleanByKey(this, "share_to_wx", false);
    }

    @Override
    public void setCircleEnable() {
        // Circle choice is locked and dynamic sync forced on. Nothing here enables them again.
        mCircleSelectName.setEnabled(false);
        fl_share_circle_layout.setEnabled(false);
        syncdynamicBtn.setSelected(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                handleBackPress();
                break;
            case R.id.fl_add_photo://添加图片
                // The current file list is handed to the album. Its result is handled under
                // TO_AlBUM, which replaces the list.
                AlbumActivity1.startAlbumActivity1(this, mPresenter.getFile_list(), TO_AlBUM);
                break;
            case R.id.fl_add_viedio://添加视频
                mPresenter.addViedo();
                break;
            case R.id.ll_club_footpoint://点击选择的场馆
            case R.id.tv_club_name_footpoint://选择场馆
                // The "from" extra is set to FootprintAddActivity's class name for the course
                // picker. Its result comes back under TO_CHOOSE_COURTS.
                Intent intent1 = new Intent(this, SelectCourseActivity.class);
                intent1.putExtra("from",FootprintAddActivity.class.getName());
                startActivityForResult(intent1, TO_CHOOSE_COURTS);
                break;
            case R.id.tv_club_name://选择地理位置
                // The current club id is passed along. The result goes to setLoacion.
                ClubNearbyActivity.startIntentActivity(this, true, mPresenter.getClub_id(), TO_CHOOSE_ADDRESS);
                break;
            case R.id.fl_share_circle_num://选择可分享同城(到我的同城)
                // Passes the chosen circle's id, or 0 when none is chosen.
                if (mPresenter.getCircleSimpleBean() != null) {
                    CircleSelectActivity.startCircleSelectActivityForResult(this, mPresenter.getCircleSimpleBean().getCircleId());
                } else {
                    CircleSelectActivity.startCircleSelectActivityForResult(this, 0);
                }
                break;
            case R.id.fl_share_circle_layout://选择分享到我的同城
                // Passes the presenter's circle id, which is -1 when no circle is chosen.
                CircleSelectActivity.startCircleSelectActivityForResult(this, mPresenter.getCircleId());
                break;
            case R.id.titlebar_right_btn://确认发布
                onSaveWhenDone();
                break;
            case R.id.tv_date:
                // The click callback is attached after show. It stores the date in the presenter
                // and then displays the presenter's value.
                BottomDateDialog.Builder builder = new BottomDateDialog.Builder(this, mPresenter.getTee_date());
                BottomDateDialog date = builder.create();
                date.show();
                builder.setOnDialogClick((showDate) -> {
                    mPresenter.setTee_date(showDate);
                    tv_date.setText(mPresenter.getTee_date());
                });
                break;
            case R.id.tv_gross:
                // The presenter decides the options and may call showNumSelectDialog.
                mPresenter.setGross();
                break;
            case R.id.tv_sync_topic://同步话题(点位发布)
                // Selecting sync-topic clears private mode. Deselecting it changes nothing else.
                tvSyncTopic.setSelected(!tvSyncTopic.isSelected());
                if (tvSyncTopic.isSelected()) {

                    mPresenter.setIspublic(false);

                    see_myself_btn.setSelected(false);
                }
                break;
            case R.id.see_myself_btn://只看自己(私有)
                // Only selecting private mode changes the presenter's flag. Selecting it does not
                // clear the share toggles, which setSeeOnlyMyself does.
                see_myself_btn.setSelected(!see_myself_btn.isSelected());
                if (see_myself_btn.isSelected()) {

                    mPresenter.setIspublic(true);
                }
                break;
            case R.id.sync_dynamic_btn://分享动态
                // Selecting dynamic sync clears private mode, and the new state is stored under
                // SHARE_TO_DYNAMIC for the next visit.
                syncdynamicBtn.setSelected(!syncdynamicBtn.isSelected());
                if (syncdynamicBtn.isSelected()) {

                    mPresenter.setIspublic(false);
                    see_myself_btn.setSelected(false);

                }
                SharedPreferencesManager.saveBooleanByKey(this, "SHARE_TO_DYNAMIC", syncdynamicBtn.isSelected());
                break;
            case R.id.sync_to_circle_btn://分享到城区
                // Circle sync works the same as dynamic sync but its state is not persisted.
                synccirclecBtn.setSelected(!synccirclecBtn.isSelected());
                if (synccirclecBtn.isSelected()) {

                    mPresenter.setIspublic(false);
                    see_myself_btn.setSelected(false);

                }
                break;
            case R.id.sync_to_weixin_btn://分享到微信
                // The WeChat toggle clears the private selection but not the presenter's public
                // flag. Its state is persisted under share_to_wx.
                syncweixinBtn.setSelected(!syncweixinBtn.isSelected());
                if (syncweixinBtn.isSelected()) {

                    see_myself_btn.setSelected(false);
                }
                SharedPreferencesManager.saveBooleanByKey(this, "share_to_wx", syncweixinBtn.isSelected());
                break;
            case R.id.btn_fold_face:
                // Closes both the emoji panel and the keyboard, then hides the fold button.
                KPSwitchConflictUtil.hidePanelAndKeyboard(rlRoot);
                btnFoldFace.setVisibility(View.GONE);
                break;
        }
    }

    private void onSaveWhenDone() {
        // 发布时保存草稿作为自动保存
        saveDraft();
        
        mPresenter.setPublicData(isFromMainDialog);
    }


    // 发布透传接口
    public void onEvent(CircleSimpleBean circle) {
        // In this EventBus version, onEvent runs on the posting thread and onEventMainThread runs
        // on the main thread. Only the circle bean is stored here. The screen changes when
        // setCircle runs on return from the circle picker.
        mPresenter.setCircleSimpleBean(circle);
    }

    // 发布进度更新事件
    public void onEventMainThread(PublishProgressEvent event) {
        // The percent is shown only when the event reports a positive total. Otherwise only the
        // message changes.
        if (progressDialog != null && progressDialog.isShowing()) {
            if (progressMsg != null) {
                progressMsg.setText(event.getMessage());
                if (progressPercent != null && event.getTotal() > 0) {
                    // 显示具体进度
                    progressPercent.setVisibility(View.VISIBLE);
                    progressPercent.setText(event.getProgress() + "%");
                }
            }
        }
    }

    // 发布完成事件
    public void onEventMainThread(PublishEvent event) {
        // Publish completion closes the upload dialog and does nothing else here.
        dismssUploadDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 清理Bitmap资源，防止内存泄漏
        if (video_bitmap != null) {
            // The bitmap is recycled so its memory is released when the screen closes. It is
            // nulled so nothing draws the recycled bitmap.
            video_bitmap.recycle();
            video_bitmap = null;
        }
        
        // 草稿由弹窗处理，Activity销毁时不做处理

        EventBus.getDefault().unregister(this);
    }

    @Override
    public Object doDataConnection(int resultCode, Object... parameters) throws Exception {
        switch (resultCode) {
            case 0:
                // Fetches the tag list for code 0. doProcessData reads that list from
                // parameters[1].
                return TopicService.getTag_list("", 1, "", 0);//标签
        }
        return null;
    }

    @Override
    public void doProcessData(int resultCode, Object... parameters) {
        switch (resultCode) {
            case 0:
                // Unchecked cast. A null list empties the tag strip.
                addChildToFlowLayout((List<TopicTag>) parameters[1]);
                break;
        }
    }

    @Override
    public void doProcessError(int resultCode, String errMsg) {
        ToastUtil.show(errMsg);
        // The publish button is enabled again after any error so the user can retry.
        pubicEnable(true);
    }

    private void initView() {
        // The emoji grid fragment is placed in the panel container once. Its clicks and backspaces
        // arrive through onEmojiconClicked and onEmojiconBackspaceClicked.
        emojiconsFragment = EmojiconsFragment.newInstance(false);
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.faceChoseRelativeLayout, emojiconsFragment, "EmotionFragemnt")
                .commit();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px);
        int vSpacing = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_20px);
        // Four squares per row. The screen width minus two side margins and three gaps is split by
        // 4. For example, 1080 - 2 * 45 - 3 * 30 = 900, giving squares of 225 px.
        int itemMargin = screenWidth - leftMargin * 2 - vSpacing * 3;
        int width = itemMargin / 4;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flAddPhoto.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        flAddPhoto.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) llAddPhotoVideo.getLayoutParams();
        layoutParams2.width = width;
        layoutParams2.height = width;
        llAddPhotoVideo.setLayoutParams(layoutParams2);

        back.setOnClickListener(this);
        titlebarRightBtn.setOnClickListener(this);
        tvClubName.setOnClickListener(this);
        flAddPhoto.setOnClickListener(this);
        llAddPhotoVideo.setOnClickListener(this);
        btnFoldFace.setOnClickListener(this);
        fl_share_circle_layout.setOnClickListener(this);
        tvSyncTopic.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_gross.setOnClickListener(this);
        footpoint.setOnClickListener(this);
        ll_footprint_add_ground_name.setOnClickListener(this);
        syncdynamicBtn.setOnClickListener(this);
        synccirclecBtn.setOnClickListener(this);
        syncweixinBtn.setOnClickListener(this);
        see_myself_btn.setOnClickListener(this);
        mCircleSelectName.setOnClickListener(this);
        llClub.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.text_public_topic));
        titlebarRightBtn.setVisibility(View.VISIBLE);
        titlebarRightBtn.setText(getResources().getString(R.string.text_public));
        // Publish starts disabled. The text watchers, setPhotoView and setVideoView enable it once
        // there is content.
        titlebarRightBtn.setEnabled(false);
        adapter = new SelectPhotoAdapter(this);
        gvPhoto.setAdapter(adapter);
        // The presenter takes the page's bean only after initView, so the origin and a preset club
        // are read from the bean here, as the presenter's init reads them.
        PublishBean publishBean = (PublishBean) getIntent().getSerializableExtra("mPublishBean");
        // The page bean is required here. A missing "mPublishBean" extra leaves it null and this
        // call throws.
        if (publishBean.getFrom_where() == FROM_CIRCLE) {
            etCotent.setHint(getString(R.string.circle_publish_hint));
        }
        etCotent.addTextChangedListener(new TextWatcher() {
            // Length of the text before the change, recorded in beforeTextChanged.
            private int length;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String content = etCotent.getText().toString();
                // Comparing lengths stops the loop. The setText below fires this watcher again
                // with the same text, the recorded length then equals the new length, and the
                // second pass does nothing.
                if (content.length() != length) {
                    // A topic is 2 to 30 characters that are neither # nor whitespace, wrapped in
                    // #s. For example, "#golf#" matches, while "#a#" and "#my golf#" do not.
                    Pattern pattern = Pattern.compile("#[^#\\s]{2,30}#");
                    Matcher matcher = pattern.matcher(content);
                    if (matcher.find()) {
                        int color = Color.parseColor("#249df3");
                        SpannableStringBuilder builder2 = mPresenter.getSpannableString(content, color);
                        etCotent.setText(builder2);
                        // After the styled text replaces the content, the cursor goes back to the
                        // end of the edit that was just made.
                        etCotent.setSelection(start + count);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                length = etCotent.getText().toString().length();
            }

            @Override
            public void afterTextChanged(Editable e) {
                if (!StringUtils.isEmpty(e.toString())) {
                    // At 1000 characters or more, a toast warns the user, but the text is not cut.
                    if (e.toString().length() > 1000 || e.toString().length() == 1000) {
                        ToastUtil.show(getResources().getString(R.string.text_input_content_length_long_tint));
                    }
                    // Question posts manage the publish state in the question-title watcher, so
                    // this watcher leaves it alone.
                    if(!mPresenter.isQuestion()){
                        pubicEnable(true);
                    }
                } else {
                    if(!mPresenter.isQuestion()){
                        // With empty text, publish stays enabled only if there are photos or a
                        // video thumbnail.
                        pubicEnable(!(mPresenter.getFile_list().isEmpty() && video_bitmap == null));
                    }

                }
            }
        });

        //表情按钮操作事件
        btnFace.setOnClickListener(view -> {
            // Toggles between the keyboard and the emoji panel, and swaps the button icon to
            // match. It needs a focused view, because requireNonNull throws when nothing has
            // focus.
            if (rlRoot.getVisibility() == View.VISIBLE) {
                KeyboardUtil.showKeyboard(Objects.requireNonNull(getCurrentFocus()));
                rlRoot.setVisibility(View.INVISIBLE);
                btnFace.setImageResource(R.drawable.btn_insert_face);
            } else {
                KeyboardUtil.hideKeyboard(Objects.requireNonNull(getCurrentFocus()));
                rlRoot.setVisibility(View.VISIBLE);
                btnFace.setImageResource(R.mipmap.icon_keyboard);
            }
        });

        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // INVISIBLE keeps the panel's space while the keyboard is up, so the layout does
                // not jump when switching.
                publish_emoji_layout.setVisibility(View.VISIBLE);
                rlRoot.setVisibility(View.INVISIBLE);
                btnFace.setImageResource(R.drawable.btn_insert_face);
            }

            @Override
            public void keyBoardHide(int height) {
                // If the keyboard closes while the panel is not visible, both the toolbar and the
                // panel are collapsed. If the user switched to emoji, they stay.
                if (rlRoot.getVisibility() == View.INVISIBLE || rlRoot.getVisibility() == View.GONE) {
                    publish_emoji_layout.setVisibility(View.GONE);
                    rlRoot.setVisibility(View.GONE);
                }

            }
        });
        // Puts the presenter's tag name into the content when it has one.
        if (!StringUtils.isEmpty(mPresenter.getTag_name())) {
            etCotent.setText(mPresenter.getTag_name());
        }
        // A preset club with a non-zero id wins. Otherwise the app's city becomes a named
        // location (-1), or the location is left empty (0).
        if (!StringUtils.isEmpty(publishBean.getClub_name()) && publishBean.getClub_id() != 0) {
            tvClubName.setText(publishBean.getClub_name());
        }else{
            // The code below uses -1 for a named place and 0 for no location, matching setLoacion.
            if (!StringUtils.isEmpty(app.getCity())) {
                mPresenter.setClub_id(-1);
                tvClubName.setText(app.getCity().trim());
                mPresenter.setLocation(app.getCity().trim());
            } else if (StringUtils.isEmpty(app.getCity())) {
                mPresenter.setClub_id(0);
                tvClubName.setText("");
            }
        }
        // Restores the saved WeChat choice. setFlag in onCreate reads the same key again.
        boolean shareToWx = SharedPreferencesManager.getBooleanByKey(this, "share_to_wx");

        syncweixinBtn.setSelected(shareToWx);


    }

    @Override
    public void showFoot(Club club) {
        // Switches to footprint layout: the location row is swapped for the course row, and
        // dynamic sync is forced on.
        centerText.setText(getResources().getString(R.string.text_public_footerprint));
        llClub.setVisibility(View.GONE);
        ll_footprint_add_ground_name.setVisibility(View.VISIBLE);
        mFootpointLayout.setVisibility(View.VISIBLE);
        syncdynamicBtn.setSelected(true);
        footpoint.setText(club.getClub_name());
        tvClubName.setText(club.getClub_name());
        tv_gross.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // While the score label still shows the placeholder, publishing is blocked.
                if (s.toString().equals(getResources().getString(R.string.text_grade))) {
                    pubicEnable(false);
                } else {
                    // Once a score is set, publish is enabled if there are photos, text or a
                    // video. Here video counts by its path, not by its thumbnail.
                    pubicEnable(!(mPresenter.getFile_list().isEmpty() && etCotent.getText().toString().isEmpty()) || !StringUtils.isEmpty(mPresenter.getVideo_data()));
                }

            }
        });
    }

    @Override
    public void showCard(PublishCardBean bean) {
        // Score-card posts reuse the footprint layout and fill course, date and stroke count from
        // the card bean.
        centerText.setText(getResources().getString(R.string.text_public_footerprint));
        llClub.setVisibility(View.GONE);
        ll_footprint_add_ground_name.setVisibility(View.VISIBLE);
        mFootpointLayout.setVisibility(View.VISIBLE);
        footpoint.setText(bean.getCourse_name());
        tvClubName.setText(bean.getCourse_name());
        tv_date.setText(bean.getPlayed_time());
        tv_gross.setText(bean.getPole_num() + getResources().getString(R.string.text_gross));
    }

    @Override
    public void showQuestion() {
        // In question mode, this title watcher drives the publish state instead of the content
        // watcher.
        question_layout.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.publish_question));
        etCotent.setHint(getString(R.string.input_question_hint_text));
        question_title_text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 自动追加问号时会再次触发本回调，用isRun跳过这一次
                if (isRun) {
                    isRun = false;
                    return;
                }
                isRun = true;
                // A question mark is appended only for an insertion at offset 0 that removes
                // nothing. For example, typing "a" into an empty title gives "a?" with the cursor
                // after "a", and the nested callback is skipped through isRun.
                if (start == 0 && before <= start) {

                    question_title_text.setText(s + "?");
                    question_title_text.setSelection(s.length());

                } else if (s.length() > 0) {
                    // The last character is read but not used.
                    char lastChar = s.charAt(s.length() - 1);
                }

            }

            @Override
            public void afterTextChanged(Editable e) {
                if (!StringUtils.isEmpty(e.toString())) {
                    // At 40 characters or more, a toast warns the user, but the text is not cut.
                    if (e.toString().length() > 40 || e.toString().length() == 40) {
                        ToastUtil.show(getResources().getString(R.string.publish_question_length));
                    }
                    pubicEnable(true);
                } else {
                    pubicEnable(!(mPresenter.getFile_list().isEmpty() && video_bitmap == null));
                }
                // A title that is only "?" is emptied. That setText fires this watcher again with
                // empty text, and the publish state is set the same way.
                if (e.toString().equals("?")) {
                    question_title_text.setText("");
                    pubicEnable(!(mPresenter.getFile_list().isEmpty() && video_bitmap == null));
                }
            }
        });
    }

    private void setFlag() {
        // Restores the toggles persisted by onClick. A stored false leaves the current selection
        // as it is.
        if (SharedPreferencesManager.getBooleanByKey(context, "SHARE_TO_DYNAMIC"))
            syncdynamicBtn.setSelected(true);
        if (SharedPreferencesManager.getBooleanByKey(this, "share_to_wx"))
            syncweixinBtn.setSelected(true);
    }

    @PermissionSuccess(requestCode = 200)
    public void openCameraSucess() {
        // Code 200 success lets the user choose between the album and the camera.
        GLog.e("LocalVideoActivity.LINE", "22222 ");
        DialogManager.showAlbumChoiceDialog(this, click -> {
            if (click == DialogManager.CLICK.ALBUM) {
                // Album clips return under TO_CHOOSE_VIDEO, where their length is checked.
                LocalVideoActivity.startLocalVideoActivity(this, TO_CHOOSE_VIDEO, true, "PublishTopicActivity");
            } else if (click == DialogManager.CLICK.CAMERA) {
                // Recorded clips are capped at MAX_TIME and return under TO_VIDEO, which skips the
                // length check.
                AliyunSdk.startAliyunSDKRecoder(this, TO_VIDEO, 0,MAX_TIME);
            }
            return true;
        });
    }

    @PermissionFail(requestCode = 200)
    public void openCameraSucessFile() {
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_camera);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 交给PermissionGen分发到注解方法
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }


    @PermissionSuccess(requestCode = 300)
    public void openLocationSucess() {
        // Skips locating when the presenter already has a place name, for example one chosen from
        // the location picker.
        if (!TextUtils.isEmpty(mPresenter.getClub_name()))
            return;
        app.startLocation(location -> {
            try {
                if (!StringUtils.isEmpty(app.getCity())) {
                    mPresenter.setClub_id(-1);
                    tvClubName.setText(app.getCity().trim());
                    mPresenter.setLocation(app.getCity().trim());
                } else if (StringUtils.isEmpty(app.getCity())) {
                    // With no city, only the label gets the stored LOCAL_LOCATION text. The
                    // presenter's location is not set in this case.
                    mPresenter.setClub_id(-1);
                    tvClubName.setText(SharedPreferencesManager.getStringByKey(context, "LOCAL_LOCATION"));
                }
            } catch (Exception e) {
                // Errors thrown inside the location callback are logged, not rethrown.
                log.error(e.getMessage(), e);
            }
        });
    }

    @PermissionFail(requestCode = 300)
    public void openLocationSucessFile() {
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_location);
    }

    /**
     * 存储权限获取成功回调处理（视频压缩功能）
     */
    @PermissionSuccess(requestCode = 400)
    public void onStoragePermissionSuccess() {
        log.info("存储权限获取成功，继续视频压缩");
        ToastUtil.show("已获取存储权限，正在优化视频...");

        // 通知Presenter继续压缩
        if (mPresenter != null) {
            // Resumes the video compression that was waiting for storage permission (code 400).
            mPresenter.retryVideoCompression();
        }
    }

    /**
     * 存储权限获取失败回调处理（视频压缩功能）
     */
    @PermissionFail(requestCode = 400)
    public void onStoragePermissionFail() {
        log.error("存储权限获取失败，无法压缩视频");
        ToastUtil.show("需要存储权限才能优化视频，请使用原视频上传");

        // 通知Presenter降级处理（使用原视频上传）
        if (mPresenter != null) {
            // Without storage permission, the presenter is told to upload the uncompressed video.
            mPresenter.useOriginalVideoAfterPermissionDenied();
        }
    }

    private void handleBackPress() {
        // Content triggers the draft dialog. An empty page leaves through the presenter's back
        // handling.
        if (hasUnsavedContent()) {
            showSaveDraftDialog();
        } else {
            mPresenter.back();
        }
    }

    private boolean hasUnsavedContent() {
        // Text counts once trimmed, so whitespace alone is not content. Photos count only for a
        // non-null, non-empty list, and a video counts by its path.
        boolean hasText = !TextUtils.isEmpty(etCotent.getText().toString().trim());
        boolean hasPhotos = mPresenter.getFile_list() != null && !mPresenter.getFile_list().isEmpty();
        boolean hasVideo = !StringUtils.isEmpty(mPresenter.getVideo_data());
        
        // 在问答模式下，检查问题标题
        boolean hasQuestion = false;
        if (mPresenter.isQuestion()) {
            // A title that is only "?" does not count, because the title watcher appends "?" to
            // the first character typed.
            String questionTitle = question_title_text.getText().toString().trim();
            // 检查标题是否真的有意义的内容（不是默认的"?"）
            hasQuestion = !TextUtils.isEmpty(questionTitle) && !"?".equals(questionTitle);
        }
        
        return hasText || hasPhotos || hasVideo || hasQuestion;
    }

    private void showSaveDraftDialog() {
        new AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage("是否保存为草稿？")
                .setPositiveButton("保存", (dialog, which) -> {
                    // Both buttons finish the activity directly, skipping the presenter's back
                    // handling. "Save" shows the toast only if saving worked, "don't save" deletes
                    // any stored draft, and "cancel" just closes the dialog.
                    if (saveDraft()) {
                        ToastUtil.show("草稿已保存");
                    }
                    finish();
                })
                .setNegativeButton("不保存", (dialog, which) -> {
                    draftManager.clearDraft();
                    finish();
                })
                .setNeutralButton("取消", null)
                .setCancelable(true)
                .show();
    }

    private boolean saveDraft() {
        try {
            TopicDraftBean draft = new TopicDraftBean();

            // 基础内容
            draft.setContent(etCotent.getText().toString());
            // The photo list is copied, so later changes to the presenter's list do not change the
            // draft. This copy needs a non-null list.
            draft.setPhotoList(new ArrayList<>(mPresenter.getFile_list()));
            draft.setVideoPath(mPresenter.getVideo_data());
            draft.setLocation(mPresenter.getLocation());
            draft.setClubId(mPresenter.getClub_id());
            // The location's display text is taken from the label, so whatever it shows is what
            // gets restored.
            draft.setClubName(tvClubName.getText().toString());

            draft.setCircleInfo(mPresenter.getCircleSimpleBean());
            draft.setCircleId(mPresenter.getCircleId());
            if (mPresenter.getCircleSimpleBean() != null) {
                draft.setCircleName(mPresenter.getCircleSimpleBean().getCircleName());
            }

            // Share choices come from the toggle images' selected state, which is their only
            // record.
            draft.setSyncToDynamic(syncdynamicBtn.isSelected());
            draft.setSyncToCircle(synccirclecBtn.isSelected());
            draft.setSyncToWeixin(syncweixinBtn.isSelected());
            draft.setOnlyMyself(see_myself_btn.isSelected());
            draft.setSyncTopic(tvSyncTopic.isSelected());

            // 足迹相关
            if (mPresenter.isFootPoint()) {
                draft.setTeeDate(tv_date.getText().toString());
                draft.setGross(mPresenter.getGross());
                draft.setGrossEdit(mPresenter.isGrossEdit());
                draft.setClub(mPresenter.getClub());
            }

            // 问答相关
            if (mPresenter.isQuestion()) {
                draft.setQuestionTitle(question_title_text.getText().toString());
            }

            // 发布类型
            int publishType = mPresenter.getFrom_where() == FROM_CIRCLE ? 1 :
                    mPresenter.isFootPoint() ? 2 :
                            mPresenter.isQuestion() ? 3 :
                                    mPresenter.isCard() ? 4 : 0;
            // Publish type uses the first match: circle origin 1, footprint 2, question 3, card 4,
            // otherwise 0. For example, a footprint page opened from a circle is saved as 1.
            // checkAndRestoreDraft repeats this same chain, and the two must stay identical for
            // drafts to match.
            draft.setPublishType(publishType);

            // 来源标记
            Intent intent = getIntent();
            if (intent != null) {
                draft.setFromTag(intent.getStringExtra("from"));
            }
            draft.setFromMainDialog(isFromMainDialog);

            // Returns what the manager reports. Any exception while building the draft is logged
            // and returns false.
            return draftManager.saveDraft(draft);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            return false;
        }
    }

    private void checkAndRestoreDraft() {
        // Runs about 500 ms after onCreate, through the delayed post. The flag stops a second
        // prompt once the user has answered.
        if (isDraftLoaded) return;
        
        if (!draftManager.hasDraft()) {
            return;
        }

        // Share pages never offer a draft, so their shared card is not mixed with restored
        // content.
        if (mPresenter.getMsharebean() != null) {
            return;
        }

        TopicDraftBean draft = draftManager.loadDraft();
        if (draft == null) return;

        // 检查是否匹配当前发布类型
        int currentPublishType = mPresenter.getFrom_where() == FROM_CIRCLE ? 1 :
                mPresenter.isFootPoint() ? 2 :
                        mPresenter.isQuestion() ? 3 :
                                mPresenter.isCard() ? 4 : 0;
        
        String currentFromTag = getIntent() != null ? getIntent().getStringExtra("from") : null;

        // Offers a draft only when its publish type and "from" tag match this page, computed
        // exactly as in saveDraft.
        if (!draftManager.isDraftTypeMatch(draft, currentPublishType, currentFromTag)) {
            return;
        }

        showRestoreDraftDialog(draft);
    }

    private void showRestoreDraftDialog(TopicDraftBean draft) {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("检测到未完成的草稿，是否恢复？")
                .setPositiveButton("恢复", (dialog, which) -> {
                    loadDraft(draft);
                    // Every outcome, including back-cancel through the cancel listener, marks the
                    // draft as handled. Only "delete" removes it from storage.
                    isDraftLoaded = true;
                    ToastUtil.show("草稿已恢复");
                })
                .setNegativeButton("删除", (dialog, which) -> {
                    draftManager.clearDraft();
                    isDraftLoaded = true;
                })
                .setCancelable(true)
                .setOnCancelListener(dialog -> isDraftLoaded = true)
                .show();
    }

    private void loadDraft(TopicDraftBean draft) {
        if (draft == null) return;

        try {
            // 恢复基础内容
            if (!TextUtils.isEmpty(draft.getContent())) {
                // Restores the text first. setText runs the content watcher, which styles topics
                // and updates the publish state.
                etCotent.setText(draft.getContent());
                etCotent.setSelection(draft.getContent().length());
            }

            // 恢复图片
            if (draft.getPhotoList() != null && !draft.getPhotoList().isEmpty()) {
                // Restored photos go through setPhotoView, which hides the add buttons and enables
                // publishing.
                mPresenter.setFile_list(new ArrayList<>(draft.getPhotoList()));
                setPhotoView(mPresenter.getFile_list());
            }

            // 恢复视频
            if (!TextUtils.isEmpty(draft.getVideoPath())) {
                // A restored video path runs setVideoView, which makes a new thumbnail from the
                // file.
                mPresenter.setVideo_data(draft.getVideoPath());
                setVideoView();
            }
            // 恢复定位信息
            if (!TextUtils.isEmpty(draft.getClubName())) {
                // Location is restored only when the saved label is non-empty. The club id and
                // location are taken with it.
                tvClubName.setText(draft.getClubName());
                mPresenter.setClub_id(draft.getClubId());
                mPresenter.setLocation(draft.getLocation());
            }

            // 恢复圈子
            if (draft.getCircleInfo() != null) {
                // A stored circle bean goes back to the presenter, and setCircle redraws from it,
                // which turns circle sync and only-myself off. The toggle states below are
                // restored afterwards and set them back to the draft's values.
                mPresenter.setCircleSimpleBean(draft.getCircleInfo());
                mPresenter.setCircleId(draft.getCircleId());
                setCircle();
            } else if (draft.getCircleId() > 0 && !TextUtils.isEmpty(draft.getCircleName())) {
                mPresenter.setCircleId(draft.getCircleId());
                mCircleSelectName.setText(draft.getCircleName());
                mCircleSelectName.setTextColor(ContextCompat.getColor(this, R.color.black));
            }

            // 恢复同步选项
            syncdynamicBtn.setSelected(draft.isSyncToDynamic());
            // Toggles are always set from the draft, so an old draft can turn off sync choices
            // restored by setFlag.
            synccirclecBtn.setSelected(draft.isSyncToCircle());
            syncweixinBtn.setSelected(draft.isSyncToWeixin());
            see_myself_btn.setSelected(draft.isOnlyMyself());
            tvSyncTopic.setSelected(draft.isSyncTopic());

            // 恢复足迹信息
            if (mPresenter.isFootPoint()) {
                if (!TextUtils.isEmpty(draft.getTeeDate())) {
                    tv_date.setText(draft.getTeeDate());
                    mPresenter.setTee_date(draft.getTeeDate());
                }
                // A saved score of 0 means no score, and it leaves the placeholder label in place.
                if (draft.getGross() > 0) {
                    mPresenter.setGross(draft.getGross());
                    mPresenter.setGrossEdit(draft.isGrossEdit());
                    tv_gross.setText(draft.getGross() + getResources().getString(R.string.text_gross));
                }
                if (draft.getClub() != null) {
                    mPresenter.setClub(draft.getClub());
                }
            }

            // 恢复问答标题
            if (mPresenter.isQuestion() && !TextUtils.isEmpty(draft.getQuestionTitle())) {
                // The title is restored only on question pages. Setting it runs the title watcher,
                // which may add a "?".
                question_title_text.setText(draft.getQuestionTitle());
            }

            // 启用发布按钮
            pubicEnable(hasUnsavedContent());

        } catch (Exception e) {
            // If any restore step throws, the parts done before it stay, and a failure toast is
            // shown.
            log.error(e.getMessage(), e);
            ToastUtil.show("草稿恢复失败");
        }
    }

    /**
     * 在成功发布后清除草稿
     */
    public void clearDraftAfterPublish() {
        // Clears the draft that onSaveWhenDone saved before publishing.
        draftManager.clearDraft();
    }
    
}
