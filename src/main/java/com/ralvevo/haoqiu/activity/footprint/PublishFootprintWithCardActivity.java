/*
 * Lets the user publish a footprint post with text and up to nine photos for a round whose course,
 * date, stroke count and ids arrive as Intent extras. Tapping the publish button shows a modal
 * dialog, fills the shared mediaBean on a worker thread, then posts message 2 to a main-Looper
 * handler that runs action FOOTPRINT_EDIT; doDataConnection sends the bean with the last stored
 * coordinates, and the FOOTPRINT_EDIT callbacks share, close screens or report failure. The topic,
 * share and lock toggles are plain flags read when the bean is filled and after success.
 * image_data, the list of chosen photo paths, drives the photo grid, the publish button state and
 * the confirmation on leaving.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.MediaBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.activity.topic.ImageViewActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;

/**
 * 发布足迹
 */
public class PublishFootprintWithCardActivity extends BaseActivity implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /**
     * RESULT_CHOOSE_IMAGE and RESULT_FROM_IMAGE_VIEW are request codes matched in
     * onActivityResult, while FOOTPRINT_EDIT is the action id passed to run and switched on in the
     * data callbacks; the three values differ, so a request code never matches the action cases.
     */
    private final int RESULT_CHOOSE_IMAGE = 1;
    private final int RESULT_FROM_IMAGE_VIEW = 2;
    private final int FOOTPRINT_EDIT = 3;

    private TextView tvLeftBtn,tvCenter,tvRightBtn;
    private TextView tvCourseName;//球场名
    private TextView tvPlayedTime;//打球日期
    private RelativeLayout llPlayedPole;//杆数 (点击可修改成绩)
    private TextView tvPlayedPole;//杆数
    private LinearLayout llGroundName;//地点

    private EditText etContent;//说点什么...
    private String strContent;//说点什么...内容
    private LinearLayout llDefault;
    private LinearLayout llImages;//显示加入的图片

    private RelativeLayout rlLabel;

    private ImageView ivTopic;
    private ImageView ivWx;
    private ImageView ivLock;
    private TextView tvLock;

    private RelativeLayout rlPublishToOther;

    /**
     * Read from the Intent with default 0; it becomes the bean's relation id, the topic id in the
     * share link, and, together with card_id, gates opening the stroke-count editor.
     */
    private int footprint_id;
    /**
     * Only read in setBitmap, where a null or empty list plus no photos turns topic sync off.
     */
    private ArrayList<String> card_urls;
    //记分卡
    private int card_id;

    private EmojiconsFragment emojiconsFragment;
    private boolean biaoqin;

    private ImageButton btn_face;
    private ImageButton btn_fold_face;
    private com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout rl_root;

    /**
     * One bean per screen: the worker thread writes its fields before sending message 2, and
     * doDataConnection then sends it.
     */
    MediaBean mediaBean = new MediaBean();
    // 要发布的照片地址
    private ArrayList<String> image_data = new ArrayList<>();
    /**
     * True maps to IsSyncToDynamic 1 and false to 0; it starts true, and locking, or an empty grid
     * with no card urls, clears it.
     */
    private boolean publish_to_topic = true;
    private boolean publish_to_wx;
    /**
     * Locked maps to PublicMode 0 and unlocked to 1; while locked the topic toggle refuses to
     * change.
     */
    private boolean is_locked;

    private String comeFrom;
    //发布对话框
    private Dialog publishDialog;

    /**
     * The emoji fragment is added only on a fresh start; after recreation the fragment manager
     * already holds it, so it is found by the same tag instead of being added twice. initUI must
     * run before initData and initEvents, which use the views it looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_add_pic);
        if (savedInstanceState == null) {
            emojiconsFragment = EmojiconsFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.faceChoseRelativeLayout, emojiconsFragment, "EmotionFragemnt")
                    .commit();
        } else {
            emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragemnt");
        }
        initUI();
        initData();
        initEvents();
    }

    private void initUI() {
        tvLeftBtn = (TextView) findViewById(R.id.titlebar_left_btn);
        tvCenter = (TextView) findViewById(R.id.center_text);
        tvRightBtn = (TextView) findViewById(R.id.titlebar_right_btn_enabled);

        tvCourseName = (TextView) findViewById(R.id.tv_course_name);
        tvPlayedTime = (TextView) findViewById(R.id.tv_footprint_add_played_time);
        llPlayedPole = (RelativeLayout) findViewById(R.id.ll_footprint_add_pole_num);
        tvPlayedPole = (TextView) findViewById(R.id.tv_footprint_add_pole_num);
        llGroundName = (LinearLayout) findViewById(R.id.ll_footprint_add_ground_name);
        // The ground-name and label rows are hidden on this screen; the topic icon starts selected
        // to match publish_to_topic, and the share icon starts unselected to match publish_to_wx
        // being false.
        llGroundName.setVisibility(View.GONE);

        etContent = (EditText) findViewById(R.id.et_cotent);
        llDefault = (LinearLayout) findViewById(R.id.ll_default);
        llImages = (LinearLayout) findViewById(R.id.ll_images);

        rlLabel = (RelativeLayout) findViewById(R.id.rl_footprint_add_label);
        rlLabel.setVisibility(View.GONE);
        ivTopic = (ImageView) findViewById(R.id.iv_topic);
        ivTopic.setVisibility(View.VISIBLE);
        publish_to_topic = true;
        ivTopic.setImageResource(R.mipmap.ic_topic_selected_icon);

        ivWx = (ImageView) findViewById(R.id.iv_wx);
        ivWx.setVisibility(View.VISIBLE);
        ivWx.setImageResource(R.mipmap.ic_share_to_wx_default);

        ivLock = (ImageView) findViewById(R.id.iv_lock);
        tvLock = (TextView) findViewById(R.id.tv_lock);

        rlPublishToOther = (RelativeLayout) findViewById(R.id.rl_publish_to_other);

        btn_face = (ImageButton) findViewById(R.id.lwb_insert_emotion);
        btn_fold_face = (ImageButton) findViewById(R.id.btn_fold_face);
        rl_root = (com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout) findViewById(R.id.rl_root);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        tvLeftBtn.setVisibility(View.VISIBLE);
        tvLeftBtn.setText(getString(R.string.cancel));
        tvCenter.setText(getString(R.string.text_add_footerprint));
        tvCenter.setVisibility(View.VISIBLE);
        tvRightBtn.setVisibility(View.VISIBLE);
        tvRightBtn.setText(getString(R.string.text_public));

        Intent intent = getIntent();
        // Missing int extras read as 0, so the stroke count then shows 0 and the stroke-count row
        // does nothing when tapped; an empty course name or date leaves the layout's own text.
        footprint_id = intent.getIntExtra("footprint_id", 0);
        String course_name = intent.getStringExtra("course_name");
        String played_date = intent.getStringExtra("played_date");
        int pole_num = intent.getIntExtra("pole_num", 0);
        card_id = intent.getIntExtra("card_id", 0);
        // May be null when the extra is absent; setBitmap checks for null before using it.
        card_urls = (ArrayList<String>) intent.getSerializableExtra("card_urls");

        if (!StringUtils.isEmpty(course_name)) {
            tvCourseName.setText(course_name);
        }

        if (!StringUtils.isEmpty(played_date)) {
            tvPlayedTime.setText(played_date);
        }

        tvPlayedPole.setText(getString(R.string.footprint_rank_pole, pole_num));
    }

    /**
     * 初始化事件监听
     */
    private void initEvents() {
        tvLeftBtn.setOnClickListener(this);
        tvRightBtn.setOnClickListener(this);
        llDefault.setOnClickListener(this);
        ivTopic.setOnClickListener(this);
        ivWx.setOnClickListener(this);
        ivLock.setOnClickListener(this);
        llPlayedPole.setOnClickListener(this);
        btn_fold_face.setOnClickListener(this);
        // Keeps the publish button enabled whenever there is text or at least one photo; with
        // empty text and no photos it is disabled.
        etContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // strContent is the copy of the text that the publish worker and shareWX read, so
                // it must be kept in step here on every edit.
                strContent = etContent.getText().toString();
                if (StringUtils.isEmpty(strContent)) {
                    if (image_data == null || image_data.size() == 0) {
                        tvRightBtn.setEnabled(false);
                    } else {
                        tvRightBtn.setEnabled(true);
                    }
                } else {
                    tvRightBtn.setEnabled(true);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil.attach(this, rl_root,
                new com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil.OnKeyboardShowingListener() {
                    // The keyboard visibility callback does nothing; only the attachment to
                    // rl_root is used.
                    @Override
                    public void onKeyboardShowing(boolean isShowing) {
                    }
                });

        // btn_face switches between the emoji panel and the keyboard; showing the panel swaps its
        // icon to a keyboard and reveals the fold button, and going back to the keyboard refocuses
        // the text field and hides the fold button.
        com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil.attach(rl_root, btn_face,
                etContent, new com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil.SwitchClickListener() {

                    @Override
                    public void onClickSwitch(boolean switchToPanel) {
                        if (switchToPanel) {
                            btn_face.setImageResource(R.mipmap.icon_keyboard);
                            btn_fold_face.setVisibility(View.VISIBLE);

                        } else {
                            etContent.requestFocus();
                            btn_face.setImageResource(R.drawable.btn_insert_face);
                            btn_fold_face.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public Object doDataConnection(int action, Object... obj) throws Exception {
        switch (action) {
            // FOOTPRINT_EDIT is the only request this screen makes. Exceptions are logged and rethrown,
            // so a failed call takes the error path.
            case FOOTPRINT_EDIT:
                try {
                    // The coordinates are the strings last saved under "latest_latitude" and
                    // "latest_longitude", passed on without checks; the method always returns
                    // null, and doProcessData does not use a result.
                    Location location = new Location();
                    location.setLatitude(SharedPreferencesManager.getStringByKey(this, "latest_latitude"));
                    location.setLongitude(SharedPreferencesManager.getStringByKey(this, "latest_longitude"));
                    ShowUtil.getTFInstance().client()
                            .modifyFootDetail(ShowUtil.getHeadBean(this, null), mediaBean, location);
                } catch (Exception e) {
                    e.printStackTrace();
                    throw e;
                }
                break;
        }
        return null;
    }

    @Override
    public void doProcessData(int actionid, Object... obj) {
        super.doProcessData(actionid, obj);
        switch (actionid) {
            case FOOTPRINT_EDIT:
                // Sharing runs before any screen is closed, while footprint_id, strContent and
                // image_data are still set.
                if (publish_to_wx) {
                    shareWX();
                }

                // On success AppManager is asked to finish activities, including the modify, gross
                // preview, score card and start-play screens of the flow, so the user does not
                // land back on them; the dialog itself is dismissed in afterProcess.
                AppManager appManager = AppManager.getAppManager();
                appManager.finishActivity();
                appManager.finishActivity(FootprintDetailModifyActivity.class);
                appManager.finishActivity(GrossPreviewActivity.class);
                appManager.finishActivity(ScoreCardActivity.class);
                appManager.finishActivity(StartPlayActivity.class);

                break;
            default:
                break;
        }
    }

    @Override
    public void doProcessError(int action, String message) {
        super.doProcessError(action, message);
        // Any failed action shows the error message and hides the publish dialog.
        ToastUtil.show(PublishFootprintWithCardActivity.this, message);
        // hide dialog
        dismissPublishDialog();
        switch (action) {
            case FOOTPRINT_EDIT:
                // FOOTPRINT_EDIT failures are recorded as a tracking point, which is not done on
                // success.
                BuriedPointApi.setPoint(22, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void afterProcess(int action, Object... obj) {
        super.afterProcess(action, obj);
        switch (action) {
            case FOOTPRINT_EDIT:

                // Calling dismissPublishDialog here as well as in doProcessError is harmless
                // because it checks that the dialog exists and is showing.
                dismissPublishDialog();

                break;
            default:
                break;
        }
    }

    /**
     * 隐藏发布对话框
     */
    private void dismissPublishDialog() {
        // The null check covers being called before any publish has built the dialog.
        if (null != publishDialog && publishDialog.isShowing()) {
            publishDialog.dismiss();
        }
    }

    /**
     * 显示发布对话框
     */
    private Dialog showUploadDialog() {
        // Built once and reused on later publishes. Touches outside do not cancel it, and
        // requestWindowFeature is called before content is added, which Android requires; the
        // content uses a copy of this window's layout attributes. Callers here ignore the returned
        // dialog.
        if (null == publishDialog) {
            publishDialog = new Dialog(PublishFootprintWithCardActivity.this, R.style.add_dialog);
            publishDialog.setCanceledOnTouchOutside(false);
            publishDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(PublishFootprintWithCardActivity.this, R.layout.publish_load, null);
            WindowManager.LayoutParams mWindowAttributes = getWindow().getAttributes();
            publishDialog.addContentView(view, mWindowAttributes);
        }

        if (!publishDialog.isShowing()) {
            publishDialog.show();
        }
        return publishDialog;
    }

    @Override
    public void onClick(View v) {
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.btn_fold_face:
                com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil.hidePanelAndKeyboard(rl_root);
                btn_fold_face.setVisibility(View.GONE);
                break;
            case R.id.titlebar_left_btn:
                back();
                break;
            case R.id.titlebar_right_btn_enabled://提交
                // The dialog is shown on the main thread before the worker starts, because the
                // worker must not touch views.
                showUploadDialog();
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        // Bean filling runs off the main thread; control comes back to the main
                        // Looper only through the handler message sent at the end.
                        mediaBean.setText(strContent);
                        // The chosen photo paths are handed to MyBitmapUtils, which sets the
                        // bean's image data from them.
                        MyBitmapUtils.setMediaBeanOfImg(PublishFootprintWithCardActivity.this, mediaBean, image_data, true);
                        mediaBean.setDtype((short) 1);
                        mediaBean.setMediatype(1);
                        // The member id comes from the stored user, and the relation id ties the
                        // post to the footprint from the Intent.
                        mediaBean.setMemberid(UserManager.getMemberId(PublishFootprintWithCardActivity.this));
                        mediaBean.setRelationid(footprint_id);

                        if (publish_to_topic) {
                            mediaBean.setIsSyncToDynamic((short) 1);
                        } else {
                            mediaBean.setIsSyncToDynamic((short) 0);
                        }

                        if (is_locked) {
                            mediaBean.setPublicMode((short) 0);
                        } else {
                            mediaBean.setPublicMode((short) 1);
                        }

                        // Message 2 is turned into run(FOOTPRINT_EDIT) on the main Looper, and that is the
                        // modifyFootDetail call in doDataConnection.
                        handler.sendEmptyMessage(2);
                    }
                }).start();
                break;
            case R.id.ll_default:
                // The album is limited to the remaining slots, e.g. with 3 photos already chosen
                // it may return at most 6 more.
                AlbumActivity1.startAlbumActivity1(PublishFootprintWithCardActivity.this, 9 - image_data.size(), RESULT_CHOOSE_IMAGE);
                break;
            case R.id.iv_topic:
                // While locked the topic flag cannot be changed, so a private post can't be synced
                // to the topic feed.
                if (is_locked) {
                    ToastUtil.show(PublishFootprintWithCardActivity.this, getString(R.string.text_please_unlock));
                    return;
                }
                if (!is_locked) {
                    if (publish_to_topic) {
                        publish_to_topic = false;
                    } else {
                        publish_to_topic = true;
                    }
                    setTopicAndWxBtn();
                }
                break;
            case R.id.iv_wx:
                // Only the flag and the icons change here; the share itself happens in
                // doProcessData after a successful publish.
                if (publish_to_wx) {
                    publish_to_wx = false;
                } else {
                    publish_to_wx = true;
                }
                setTopicAndWxBtn();
                break;
            case R.id.iv_lock:
                // Unlocking does not turn topic sync back on; the user must re-enable it by hand.
                if (is_locked) {
                    is_locked = false;
                    ivLock.setImageResource(R.mipmap.ic_lock_default_icon);
                    tvLock.setText(getResources().getString(R.string.text_look_see_by_all));
                } else {
                    // Locking forces topic sync off and redraws the icons, so PublicMode 0 is
                    // never sent with IsSyncToDynamic 1.
                    is_locked = true;
                    ivLock.setImageResource(R.mipmap.ic_lock_selected_icon);
                    tvLock.setText(getResources().getString(R.string.text_look_see_only_bymself));
                    publish_to_topic = false;
                    setTopicAndWxBtn();
                }
                break;
            case R.id.ll_footprint_add_pole_num:

                // The editor opens only when both the card and the footprint ids are positive;
                // this class's name is passed as the caller.
                if (card_id > 0 && footprint_id > 0) {
                    FootprintDetailModifyActivity.toFootprintDetailModifyActivity(PublishFootprintWithCardActivity.this,
                            PublishFootprintWithCardActivity.class.getName(), footprint_id, card_id);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> temp;
        switch (requestCode) {
            // Photos from the album are appended to the current list; an empty or missing result
            // leaves the grid as it is.
            case RESULT_CHOOSE_IMAGE:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    temp = data.getStringArrayListExtra("path");
                    if (null != temp && temp.size() > 0) {
                        image_data.addAll(temp);
                        setBitmap();
                    }
                }
                break;
            case RESULT_FROM_IMAGE_VIEW:
                if (resultCode == Activity.RESULT_OK && null != data) {
                    // The viewer returns the whole edited list, which may have fewer photos, so it
                    // replaces image_data instead of being merged.
                    image_data = data.getStringArrayListExtra("image_list");
                    setBitmap();
                }
                break;
        }
    }

    /**
     * Redraws both icons from publish_to_topic and publish_to_wx; it is called after every change
     * to either flag.
     */
    private void setTopicAndWxBtn() {
        if (publish_to_topic) {
            ivTopic.setImageResource(R.mipmap.ic_topic_selected_icon);
        } else {
            ivTopic.setImageResource(R.mipmap.ic_topic_default_icon);
        }

        if (publish_to_wx) {
            ivWx.setImageResource(R.mipmap.ic_share_to_wx_selected);
        } else {
            ivWx.setImageResource(R.mipmap.ic_share_to_wx_default);
        }
    }

    // 设置九张图片显示
    private void setBitmap() {

        // With no photos and no scorecard urls, topic sync is turned off.
        if (image_data.size() == 0) {
            if (null == card_urls || card_urls.size() == 0) {
                publish_to_topic = false;
                setTopicAndWxBtn();
            }
        }
        // 如果没有输入文字,又没有添加一张图片则发布按钮禁用
        if (StringUtils.isEmpty(etContent.getText().toString())) {
            if (image_data.size() > 0) {
                tvRightBtn.setEnabled(true);
            } else if (StringUtils.isEmpty(etContent.getText().toString().trim()) && image_data.size() == 0) {
                //禁用
                tvRightBtn.setEnabled(false);
            }
        }

        // The grid is rebuilt from scratch on every call, so old rows and listeners are dropped.
        llImages.removeAllViews();
        // Usable width is the screen width less 30 dp of padding.
        int width = ScreenUtils.getScreenWidth(this) - DataTools.dip2px(this, 30);
        llDefault.setVisibility(View.GONE);
        llImages.setVisibility(View.VISIBLE);
        // Cells are the photos plus one add cell, capped at nine: 4 photos give 5 cells, 8 photos
        // give 9 cells with the last one for adding, and 9 photos give 9 photo cells.
        int count = image_data.size() == 9 ? 9 : image_data.size() + 1;
        // Four cells per row with a partial last row: 5 cells give count/4 = 1 and remainder 1, so
        // 2 rows with one cell in the second; 8 cells give 2 full rows.
        int row = count / 4;
        int col = count % 4;
        if (col > 0) {
            row++;
        }
        for (int i = 0; i < row; i++) {
            LinearLayout llItem = new LinearLayout(PublishFootprintWithCardActivity.this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                lp.setMargins(0, DataTools.dip2px(this, 10), 0, 0);
            }
            llItem.setLayoutParams(lp);
            llItem.setOrientation(LinearLayout.HORIZONTAL);

            int lines = 4;
            if (col > 0 && i == row - 1) {
                lines = col;
            }
            // Each cell is square, a quarter of the usable width less 10 dp; e.g. with 1000 px
            // usable and 10 dp as 30 px, cells are 220 px.
            int ivWidht = width / 4 - DataTools.dip2px(this, 10);
            for (int j = 0; j < lines; j++) {
                final ImageView iv = new ImageView(PublishFootprintWithCardActivity.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams iv_lp = new LinearLayout.LayoutParams(ivWidht, ivWidht);
                // The first cell has a 5 dp right margin, the fourth a 5 dp left margin, and the
                // middle ones 5 dp on both sides.
                if (j == 0) {
                    iv_lp.setMargins(0, 0, DataTools.dip2px(this, 5), 0);
                } else if (j == 3) {
                    iv_lp.setMargins(DataTools.dip2px(this, 5), 0, 0, 0);
                } else {
                    iv_lp.setMargins(DataTools.dip2px(this, 5), 0, DataTools.dip2px(this, 5), 0);
                }
                iv.setLayoutParams(iv_lp);
                // Cell index in the list is row times four plus column, e.g. the first cell of the
                // second row is index 4; it is final so the click listeners can capture it.
                final int item = i * 4 + j;
                // When the list holds nine photos every cell shows a photo; otherwise the cell
                // whose index equals the list size is the single add cell.
                if (image_data.size() == 9) {

                    MyBitmapUtils.getBitmapUtils(PublishFootprintWithCardActivity.this, true, R.mipmap.ic_default_temp_image).display(iv, image_data.get(item));

                    iv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(PublishFootprintWithCardActivity.this, ImageViewActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("edit", true);
                            intent.putExtra("pos", item);
                            // The viewer gets the whole list and the tapped position and returns
                            // the edited list under the same key.
                            intent.putStringArrayListExtra("image_list", image_data);
                            startActivityForResult(intent, RESULT_FROM_IMAGE_VIEW);
                        }
                    });
                } else {
                    if (item < image_data.size()) {
                        MyBitmapUtils.getBitmapUtils(PublishFootprintWithCardActivity.this, true, R.mipmap.ic_default_temp_image).display(iv, image_data.get(item));
                        iv.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(PublishFootprintWithCardActivity.this, ImageViewActivity.class);
                                intent.putExtra("type", 1);
                                intent.putExtra("edit", true);
                                intent.putExtra("pos", item);
                                intent.putStringArrayListExtra("image_list", image_data);
                                startActivityForResult(intent, RESULT_FROM_IMAGE_VIEW);
                            }
                        });
                    } else {
                        iv.setImageResource(R.mipmap.ic_add_topic_photo_btn);
                        iv.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // The add cell opens the album with the remaining capacity, as the
                                // empty-state area does.
                                AlbumActivity1.startAlbumActivity1(PublishFootprintWithCardActivity.this, 9 - image_data.size(), RESULT_CHOOSE_IMAGE);
                            }
                        });
                    }
                }

                llItem.addView(iv);
            }
            llImages.addView(llItem);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumed hide the soft keyboard; any failure, such as no focused
        // view, is caught and logged before default handling.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Service.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    this.getCurrentFocus().getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onTouchEvent(event);
    }

    private class MyHandler extends Handler {

        /**
         * Bound to the main Looper so the message sent from the worker thread is handled on the UI
         * thread.
         */
        public MyHandler() {
            // 使用主线程的Looper
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only message 2, sent once the bean is filled, starts the publish action.
                case 2:
                    run(FOOTPRINT_EDIT);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created when the activity is constructed, so it exists before any worker thread can send to
     * it.
     */
    private Handler handler = new MyHandler();

    private void shareWX() {
        String shareTitle = "";
        // With photos the title is a formatted string with the stored nickname; without photos the
        // post text is the title.
        if (image_data.size() > 0) {
            shareTitle = getResources().getString(R.string.text_find_new_pic, SharedPreferencesManager.getStringByKey(this, "nick_name"));
        } else {
            shareTitle = strContent;
        }
        String shareContent = strContent;
        // The link opens the shared topic page for this footprint id on the configured share
        // server.
        String shareUrl = Constants.getServerShareUrl() + "topic/topic.html?topicId=" + footprint_id;
        Bitmap shareBitmap = null;
        if (image_data != null && image_data.size() > 0) {
            // The thumbnail is the first photo scaled with 70 by 70 passed to MyBitmapUtils; a
            // failure leaves no thumbnail, and without photos the app icon resource is used.
            try {
                shareBitmap = MyBitmapUtils.getBitmap(image_data.get(0), 70, 70);
            } catch (Exception e) {
                e.printStackTrace();
                shareBitmap = null;
            }
        } else {
            shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.golf_icon);
        }
        ShareUtils.shareWeixin(PublishFootprintWithCardActivity.this, shareTitle, shareContent, shareUrl, shareBitmap, true);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Emoji deletion and insertion are both applied to etContent.
        EmojiconsFragment.backspace(etContent);
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(etContent, emojicon);
    }

    /**
     * 用户按下Back键调用
     */
    private void back() {
        // A confirmation is asked only when there are photos or any text, whitespace included;
        // confirming finishes the screen and cancelling keeps the draft.
        if ((null != image_data && image_data.size() > 0) || !StringUtils.isEmpty(etContent.getText().toString())) {
            DialogManager.systemDialogShow(this, new DialogManager.OnDialogListener() {

                @Override
                public void onSure() {
                    PublishFootprintWithCardActivity.this.finish();
                }
            }, R.string.text_give_up_footerprint, R.string.text_confirm, R.string.text_cancel);
        } else {

            finish();
        }
    }

    // 用户按下返回键调用
    @Override
    public void onBackPressed() {
        // While rl_root is visible, Back first closes the panel and keyboard; only otherwise does
        // it run the leave-screen check.
        if (rl_root.getVisibility() == View.VISIBLE) {
            closeInput();
            return;
        }
        back();
    }

    /**
     * 关闭键盘
     */
    private void closeInput() {
        // Hides both the panel and the keyboard and resets the face button to its insert icon.
        com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil.hidePanelAndKeyboard(rl_root);
        btn_face.setImageResource(R.drawable.btn_insert_face);
    }

    @Override
    protected void onResume() {
        // Adds nothing beyond the base class.
        super.onResume();
    }
}
