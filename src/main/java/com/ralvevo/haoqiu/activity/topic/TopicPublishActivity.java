/*
 * Collects a new topic post and returns it to the caller as a TopicAddParam in the result Intent.
 * The post holds text with #tag# highlighting, up to nine photos or a recorded video, a club or
 * city location, a WeChat-share flag and a sync flag. onCreate reads the launch extras, builds the
 * views and fills defaults, then requests the tag list, whose entries become tappable chips that
 * append text to the editor. The photo, video, tag-search, location and permission flows each
 * leave through startActivityForResult or a permission request. They come back through
 * onActivityResult or the annotated permission callbacks, which update the shared fields
 * file_list, video_data, club_id and location. The publish button's enabled state is recomputed
 * from the text, photo list and video in the text watcher and in the photo and video view setters.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.OnLocationCompleteListener;
import com.ralvevo.haoqiu.activity.adapter.topic.SelectPhotoAdapter;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.activity.footprint.ClubNearbyActivity;
import com.ralvevo.haoqiu.activity.topic.video.VideoViewActivity;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.topic.TopicAddParam;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.service.TopicService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionGen;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.ralvevo.haoqiu.widget.view.FlowLayout;
import com.ralvevo.haoqiu.widget.view.MyGrideView;
import com.baidu.location.BDLocation;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 发布话题
 */
public class TopicPublishActivity extends BaseActivity implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {
    /** * @param from_where 发话题来源  0：话题界面；1：圈子界面*/
    public static final int FROM_CIRCLE = 1;
    /**
     * Values for the from_where extra. FROM_CIRCLE shows the circle hint and makes publishing log
     * a statistic with circleId, and any value other than FROM_TOPIC shows the sync toggle.
     */
    public static final int FROM_TOPIC = 0;


    /**
     * Request codes for startActivityForResult. Each must stay distinct, because onActivityResult
     * picks its branch by this value alone.
     */
    private static final int TO_CHOOSE_ADDRESS = 55;
    private static final int TO_FLOW_TAG_SEARCH = 50;
    private static final int TO_VIDEO = 52;
    private static final int TO_AGAIN_VIDEO = 53;
    public static final int TO_AlBUM = 51;
    public static final int TO_AGAIN_AlBUM = 54;

    /**
     * Marker entry that setPhotoView keeps at the end of file_list while fewer than nine photos
     * are held. setPublicData removes it before converting paths.
     */
    public static final String ADD_PHOTO_POSITION = "add_photo_position";
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.center_text)
    TextView centerText;
    @Bind(R.id.titlebar_right_btn)
    TextView titlebarRightBtn;
    @Bind(R.id.iv_line)
    View ivLine;
    @Bind(R.id.gv_photo)
    MyGrideView gvPhoto;
    @Bind(R.id.fl_add_photo)
    FrameLayout flAddPhoto;
    @Bind(R.id.ll_add_photo_video)
    LinearLayout llAddPhotoVideo;
    @Bind(R.id.fl_add_video)
    FrameLayout flAddVideo;
    @Bind(R.id.iv_video)
    ImageView ivVideo;
    @Bind(R.id.rl_video)
    RelativeLayout rlVideo;
    @Bind(R.id.flowl_tags)
    FlowLayout flowlTags;
    @Bind(R.id.et_cotent)
    EmojiconEditText etCotent;
    @Bind(R.id.btn_face)
    ImageButton btnFace;
    @Bind(R.id.tv_sync_topic)
    TextView tvSyncTopic;
    @Bind(R.id.iv_wx)
    ImageView ivWx;
    @Bind(R.id.tv_club_name)
    TextView tvClubName;
    @Bind(R.id.ll_club)
    LinearLayout llClub;
    @Bind(R.id.rl_root)
    KPSwitchPanelRelativeLayout rlRoot;
    @Bind(R.id.btn_fold_face)
    ImageButton btnFoldFace;
    /**
     * Request type for the tag list fetch, shared by initData, doDataConnection and doProcessData.
     */
    private final int TAG_LIST = 1;
    @Bind(R.id.faceChoseRelativeLayout)
    RelativeLayout faceChoseRelativeLayout;

    public TopicPublishActivity() {
    }

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        EmojiconsFragment.input(etCotent, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        EmojiconsFragment.backspace(etCotent);
    }

    /**
     * 从非圈子页面发表话题
     *
     * @param context
     */
    public static void startIntentActivity(Context context) {
        // Started without extras, so getIntentData falls back to club_id 0, circleId -1 and
        // FROM_TOPIC. The RESULT_OK intent set on publish is not delivered, because this is a
        // plain startActivity.
        Intent intent = new Intent(context, TopicPublishActivity.class);
        context.startActivity(intent);
    }

    /**
     * 从话題列表直接发表话题
     *
     * @param context
     * @param club_id
     * @param club_name
     */
    public static void startIntentActivityForResult(TopicFragment1 context, int club_id, String club_name, String tag_name, int code) {
        // Started from the fragment so its onActivityResult receives the TopicAddParam. A non-zero
        // club_id with a non-empty name pre-selects that club, and tag_name pre-fills the editor.
        Intent intent = new Intent(context.getActivity(), TopicPublishActivity.class);
        intent.putExtra("club_id", club_id);
        intent.putExtra("club_name", club_name);
        intent.putExtra("tag_name", tag_name);
        context.startActivityForResult(intent, code);
    }

    /**
     * 从圈子内部发表或转发话题
     *
     * @param context
     * @param from_where 发话题来源  0：话题界面；1：圈子界面
     */
    public static void startIntentActivityForResult(FragmentActivity context, int from_where, int code, int circleId) {
        // from_where decides the hint, the sync toggle's visibility and the publish statistic, and
        // circleId is read only for that statistic.
        Intent intent = new Intent(context, TopicPublishActivity.class);
        intent.putExtra("from_where", from_where);
        intent.putExtra("circleId", circleId);
        context.startActivityForResult(intent, code);
    }

    private String club_name = "";
    private String tag_name = "";
    private int from_where = FROM_TOPIC;        //发表话题来源 from_where;
    /**
     * Stays -1 unless the launch intent supplies circleId.
     */
    private int circleId = -1;
    /**
     * Location state: above zero is a chosen club, 0 means no location, and -1 means the free-text
     * place held in location is sent instead of a club.
     */
    private int club_id;
    /**
     * Selected photo paths, which after setPhotoView may also hold the ADD_PHOTO_POSITION marker;
     * size checks elsewhere count every entry, the marker included.
     */
    private List<String> file_list = new ArrayList<>();
    /**
     * Thumbnail of the current video. Non-null is what the text watcher and setPhotoView treat as
     * having a video, and onDestroy recycles it.
     */
    Bitmap video_bitmap;
    SelectPhotoAdapter adapter;
    /**
     * Path of the recorded video: null until a recording returns, and set to "" when a video
     * screen returns RESULT_OK without data.
     */
    private String video_data;
    /**
     * Place text sent with the post: the city when club_id is -1, otherwise empty or null.
     */
    private String location;
    private EmojiconsFragment emojiconsFragment;
    /**
     * Created lazily by showuploadDialog and reused on later publishes.
     */
    Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidUtils.statistical(TopicPublishActivity.this, 8);
        setContentView(R.layout.activity_topic_publish);
        ButterKnife.bind(this);

        // After a configuration change the fragment manager restores the emoji fragment itself, so
        // it is looked up by tag instead of being added a second time.
        if (savedInstanceState == null) {
            emojiconsFragment = EmojiconsFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().add(R.id.faceChoseRelativeLayout, emojiconsFragment, "EmotionFragemnt").commit();
        } else {
            emojiconsFragment = (EmojiconsFragment) getSupportFragmentManager().findFragmentByTag("EmotionFragemnt");
        }
        // Request code 300 routes the outcome to openLocationSucess or openLocationSucessFile.
        PermissionGen.needPermission(this, 300, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        // Order matters here. initView reads from_where for the hint and attaches the text
        // watcher, so setViewData's pre-filled tag is already highlighted, and initData comes last
        // to fill the tag row.
        getIntentData();
        initView();
        setViewData();
        initData();
    }

    public void getIntentData() {
        // Missing extras give club_id 0 and circleId -1, while club_name and tag_name become null,
        // which setViewData passes to StringUtils.isEmpty.
        club_id = getIntent().getIntExtra("club_id", 0);
        club_name = getIntent().getStringExtra("club_name");
        tag_name = getIntent().getStringExtra("tag_name");
        circleId = getIntent().getIntExtra("circleId", -1);
        // With no "from_where" extra, the value is FROM_TOPIC, matching the field's starting
        // value. The caller without extras, startIntentActivity, therefore gets topic
        // behaviour.
        from_where = getIntent().getIntExtra("from_where", FROM_TOPIC);
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(getResources().getString(R.string.text_public_topic));

        titlebarRightBtn.setVisibility(View.VISIBLE);
        titlebarRightBtn.setText(getResources().getString(R.string.text_public));
        // Publish starts disabled. The text watcher, setPhotoView, setVideoView, doProcessError
        // and onBackPressed enable it later.
        titlebarRightBtn.setEnabled(false);

        adapter = new SelectPhotoAdapter(this);
        gvPhoto.setAdapter(adapter);
        if (from_where == FROM_CIRCLE)
            etCotent.setHint(getString(R.string.circle_publish_hint));
        // Re-renders the whole text with tag spans whenever its length changes and it contains a
        // #tag#. After every edit it also updates the publish button and the length warning.
        etCotent.addTextChangedListener(new TextWatcher() {
            SpannableStringBuilder spannableString;
            // Length captured in beforeTextChanged. Comparing against it lets the nested setText
            // below, which keeps the length unchanged, skip reformatting and so avoid endless
            // recursion.
            private int length;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = etCotent.getText().toString();
                if (trim.length() != length) {
                    // A tag is # followed by 2 to 20 characters that are neither # nor whitespace,
                    // then #: "#golf#" matches, while "#a#" and "#two words#" do not.
                    if (Pattern.compile("\\#[^#\\s]{2,20}\\#").matcher(trim).find()) {
                        int color = Color.parseColor("#249df3");
                        spannableString = getSpannableString(trim, color);
                        etCotent.setText(spannableString);
                        // setText moves the cursor, so it is put back after the inserted
                        // characters: typing one character at index 5 gives start 5, count 1,
                        // cursor 6.
                        etCotent.setSelection(start + count);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                length = etCotent.getText().toString().length();

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s.toString())) {
                    // With no text, publishing still needs either a photo-list entry or a video
                    // thumbnail.
                    titlebarRightBtn.setEnabled(file_list.size() > 0 || video_bitmap != null ? true : false);
                } else {
                    // At 1000 characters or more only a warning toast is shown; the text itself is
                    // not cut.
                    if (s.toString().length() > 1000 || s.toString().length() == 1000) {
                        ShowUtil.showToast(context, getResources().getString(R.string.text_input_content_length_long_tint));
                    }
                    titlebarRightBtn.setEnabled(true);
                }
            }
        });

        KeyboardUtil.attach(this, rlRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                Log.e("dsadsa","dsadsa");
            }
        });


        // Ties the face button to the emoji panel and keyboard inside rlRoot. The callback swaps
        // the button icon and shows the fold button only while the panel is in front.
        KPSwitchConflictUtil.attach(rlRoot, btnFace,
                etCotent, new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(boolean switchToPanel) {
                        if (switchToPanel) {
                            etCotent.clearFocus();
                            btnFace.setImageResource(R.mipmap.icon_keyboard);
                            btnFoldFace.setVisibility(View.VISIBLE);
                        } else {
                            etCotent.requestFocus();
                            btnFace.setImageResource(R.drawable.btn_insert_face);
                            btnFoldFace.setVisibility(View.GONE);
                        }
                    }
                });

    }

    /**
     * 显示上传动画
     */
    private Dialog showuploadDialog() {

        // Touches outside cannot cancel the dialog, and its content view takes the activity
        // window's layout attributes.
        if (progressDialog == null) {
            progressDialog = new Dialog(TopicPublishActivity.this, R.style.add_dialog);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View myView = View.inflate(this, R.layout.publish_load, null);

            WindowManager.LayoutParams params = getWindow().getAttributes();
            progressDialog.addContentView(myView, params);
        }

        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        return progressDialog;
    }

    /**
     * 隐藏上传动画
     */
    private void dismssUploadDialog() {

        // Does nothing when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    private void setViewData() {
        if (!StringUtils.isEmpty(tag_name)) {
            etCotent.setText(tag_name);
        }

        // Location precedence: a club from the intent comes first, then the app's cached city
        // (club_id -1, city as location), else the grey placeholder with club_id 0.
        if (!StringUtils.isEmpty(club_name) && club_id != 0) {
            tvClubName.setText(club_name);
            tvClubName.setTextColor(getResources().getColor(R.color.color_249df3));
        } else if (!StringUtils.isEmpty(app.getCity())) {
            club_id = -1;
            tvClubName.setText(app.getCity().trim());
            location = app.getCity().trim();
            tvClubName.setTextColor(getResources().getColor(R.color.color_249df3));
        } else if (StringUtils.isEmpty(app.getCity())) {
            club_id = 0;
            tvClubName.setText(getResources().getString(R.string.text_location));
            tvClubName.setTextColor(getResources().getColor(R.color.unclickable));
        }

        // The sync toggle is hidden for topic-source launches but its tag starts true in every
        // case; setPublicData reads this tag as the isSyncToDynamic flag.
        tvSyncTopic.setVisibility(from_where == FROM_TOPIC ? View.GONE : View.VISIBLE);
        tvSyncTopic.setTag(true);

        // The WeChat share choice persists under "share_to_wx", and the boolean tag on ivWx is the
        // value read when toggling and publishing.
        boolean share_to_wx = AndroidUtils.getBooleanByKey(TopicPublishActivity.this, "share_to_wx");
        ivWx.setImageResource(share_to_wx ? R.mipmap.ic_share_to_wx_selected : R.mipmap.ic_share_to_wx_default);
        ivWx.setTag(share_to_wx);


    }

    private void initData() {
        run(TAG_LIST);
    }

    @Override
    public Object doDataConnection(int type, Object... p) throws Exception {
        Object object = null;
        switch (type) {
            case TAG_LIST:        //发表话题获取标签
                object = TopicService.getTag_list("", 1, "", 0);
                break;

            default:
                break;
        }
        return object;
    }

    @Override
    public void doProcessData(int type, Object... values) {
        super.doProcessData(type, values);
        switch (type) {
            case TAG_LIST:
                // The tag list is read from values[1]; addChildToFlowLayout clears the row when
                // that list is null.
                List<TopicTag> list_tag = (List<TopicTag>) values[1];
                addChildToFlowLayout(list_tag);
                break;
            default:
                break;
        }

    }

    @Override
    public void doProcessError(int type, String errorMsg) {
        super.doProcessError(type, errorMsg);
        ShowUtil.showToast(context, errorMsg);
        // Any failed request re-enables the publish button.
        titlebarRightBtn.setEnabled(true);
    }

    @Override
    @OnClick({R.id.back,
            R.id.btn_fold_face,
            R.id.tv_club_name, R.id.iv_wx, R.id.fl_add_photo, R.id.fl_add_video, R.id.tv_sync_topic, R.id.titlebar_right_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                back();
                break;
            case R.id.btn_fold_face:
                KPSwitchConflictUtil.hidePanelAndKeyboard(rlRoot);
                btnFoldFace.setVisibility(View.GONE);
                break;
            case R.id.tv_club_name:
                //话题列表选择的球场
                ClubNearbyActivity.startIntentActivity(context, true, club_id, TO_CHOOSE_ADDRESS);
                break;
            case R.id.iv_wx:
                // Flips the boolean tag, redraws the icon from it and saves it under
                // "share_to_wx", so the next launch starts with the same choice.
                ivWx.setTag(!(boolean)ivWx.getTag());
                ivWx.setImageResource((boolean)ivWx.getTag()?R.mipmap.ic_share_to_wx_selected:R.mipmap.ic_share_to_wx_default);
                AndroidUtils.saveBooleanByKey(context,"share_to_wx",(boolean)ivWx.getTag());
                break;
            case R.id.fl_add_photo:
                // The album replies under TO_AlBUM, and its returned paths are appended to
                // file_list in onActivityResult.
                AlbumActivity1.startAlbumActivity1((Activity) context, 9, TO_AlBUM);
                break;
            case R.id.fl_add_video:
                addVideo();
                break;
            case R.id.tv_sync_topic:
                // Flipping the tag changes what setPublicData sends as isSyncToDynamic. The
                // drawable needs explicit bounds, because setCompoundDrawables, unlike the
                // WithIntrinsicBounds variant, draws nothing without them.
                tvSyncTopic.setTag(!((boolean) tvSyncTopic.getTag()));
                Drawable dr = getResources().getDrawable((boolean) tvSyncTopic.getTag() ? R.drawable.ic_dynamic_blue : R.drawable.ic_dynamic_gray);
                dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
                tvSyncTopic.setCompoundDrawables(dr, null, null, null);
                break;
            case R.id.titlebar_right_btn:
                setPublicData();
                break;
        }
    }

    /**
     * 点击返回键
     */
    private void back() {
        // Leaves straight away only when the text, photo list and video path are all empty.
        // Otherwise a dialog asks whether to keep editing or discard.
        if (StringUtils.isEmpty(etCotent.getText().toString()) && file_list.size() == 0 && video_data == null) {
            finish();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getResources().getString(R.string.text_quit_public_topic));
            builder.setPositiveButton(getResources().getString(R.string.text_continue), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Continue keeps the screen open and moves the cursor to the trimmed text's
                    // length.
                    etCotent.setSelection(etCotent.getText().toString().trim().length());
                    dialog.dismiss();
                }
            });

            builder.setNegativeButton(getResources().getString(R.string.text_give_up), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /**
     * 添加视频
     */
    private void addVideo() {


        // The "first_install" flag shows an explanation dialog once; confirming it clears the flag
        // and then asks for camera and microphone permission. Later calls ask directly, and
        // request code 200 leads to openCameraSucess or openCameraSucessFile.
        if (AndroidUtils.getBooleanByKey(getApplicationContext(), "first_install")) {
            new AlertDialog.Builder(context).setMessage(getResources().getString(R.string.dialog_msg_first_install_record) + getResources().getString(R.string.dialog_hint_first_install_record))
                    .setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AndroidUtils.saveBooleanByKey(getApplicationContext(), "first_install", false);
                            dialog.dismiss();
                            //跳转到相机页面
                            PermissionGen.needPermission((Activity) context, 200, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
                        }
                    }).show();
        } else {
            PermissionGen.needPermission(this, 200, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO});
        }

    }

    /**
     * 设置发表各种数据
     */
    private void setPublicData() {
        // Without a network only a toast is shown, and no field or view changes.
        if (AndroidUtils.isNetworkAvailable(getApplicationContext())) {
            if (from_where == FROM_CIRCLE)
                AndroidUtils.statistical(context, 7014, circleId + "");
            // Disabling publish first blocks a second tap while the background work runs. The
            // loading dialog stays up until the result is set.
            titlebarRightBtn.setEnabled(false);
            KeyboardUtil.hideKeyboard(etCotent);
            showuploadDialog();
            final Intent intent_add = new Intent();

            // Content is trimmed now; the remaining fields are filled on the main thread in
            // onPostExecute, once photo paths are ready.
            final TopicAddParam addParam = new TopicAddParam();
            addParam.setContent(etCotent.getText().toString().trim());
            final List<String> list = new ArrayList<>();
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {

                    // Runs off the main thread: keeps at most the first nine entries of file_list
                    // and drops the marker. It then converts each path with
                    // MyBitmapUtils.getDiskBitmapNew, keeping only non-empty results in list.
                    if (file_list != null && file_list.size() > 0) {
                        if (file_list.size() > 9) {
                            // subList returns a view of the old list, and file_list refers to that
                            // view from here on.
                            file_list = file_list.subList(0, 9);
                        }

                        if (file_list.contains(ADD_PHOTO_POSITION)) {
                            // remove(Object) drops only the first marker entry.
                            file_list.remove(ADD_PHOTO_POSITION);
                        }
                        for (int i = 0; i < file_list.size(); i++) {
                            String zip_file_path = MyBitmapUtils.getDiskBitmapNew(context, file_list.get(i));
                            if (!StringUtils.isEmpty(zip_file_path)) {
                                list.add(zip_file_path);
                            }
                        }

                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    super.onPostExecute(aVoid);
                    // Publishing ends here. The filled TopicAddParam goes back in the RESULT_OK
                    // intent, and the activity finishes.
                    addParam.setFile_list(list);
                    addParam.setLocation(location);
                    addParam.setVideo(video_data);
                    addParam.setWX((Boolean) ivWx.getTag());
                    addParam.setClub_id(club_id);


                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topicAddParam", addParam);
                    // isSyncToDynamic is 1 when the sync toggle's tag is true, else 0. It is 1 for
                    // topic-source launches too, since the hidden toggle starts on.
                    bundle.putShort("isSyncToDynamic", (short) ((boolean) tvSyncTopic.getTag() ? 1 : 0));
                    intent_add.putExtras(bundle);

                    setResult(RESULT_OK, intent_add);
                    TopicPublishActivity.this.finish();
                    dismssUploadDialog();
                }
            }.execute();

        } else {
            ShowUtil.showToast(this, getResources().getString(R.string.network_connection_msg));
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtil.hideKeyboard(etCotent);
    }

    @Override
    public void onBackPressed() {
        // Re-enabling publish before back() leaves the button usable if the user chooses to stay
        // in the dialog.
        titlebarRightBtn.setEnabled(true);
        back();
    }

    /**
     * Rebuilds the text as a SpannableStringBuilder. Text between matches is copied plain, and
     * each #tag# match gets a colour span plus a clickable span. For "a #golf# b", "a " is copied
     * and "#golf#" is spanned.
     */
    public SpannableStringBuilder getSpannableString(String v, final int color) {
        Pattern pattern = Pattern.compile("\\#[^#\\s]{2,20}\\#");
        SpannableStringBuilder ssBuilder = new SpannableStringBuilder();
        int lastStart = 0;
        Matcher matcher = pattern.matcher(v);
        while (matcher.find()) {
            ssBuilder.append(v.substring(lastStart, matcher.start()));
            SpannableString ss = new SpannableString(matcher.group(0));
            ss.setSpan(new ForegroundColorSpan(color), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(TopicPublishActivity.this.getResources().getColor(R.color.blue_55c0ea));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    // Tapping a highlighted tag runs the same exit flow as the back button.
                    back();
                }
            }, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssBuilder.append(ss);
            lastStart = matcher.end();
        }
        if (!matcher.find()) {
            ssBuilder.append(v.substring(lastStart));
        }

        return ssBuilder;
    }

    /**
     * Appends tagText to the trimmed content, after focusing the editor and showing the keyboard,
     * if the untrimmed length plus the tag stays within 1000. For the new tag "##" after "hi", the
     * text becomes "hi##" and selection (3, 3) puts the cursor between the hashes. An existing tag
     * leaves the cursor at the end.
     */
    private void setEditTextContent(String tagText, boolean isNewTag, View tv) {

        //将輸入框移动到可操作的状态
        final String cotent = etCotent.getText().toString().trim();
        final int textLength = cotent.length();
        final int tagLength = tagText.length();
        etCotent.requestFocus();
        KeyboardUtil.showKeyboard(etCotent);
        if (etCotent.getText().toString().length() + tagText.length() <= 1000) {
            etCotent.setText(cotent + tagText);
            if (isNewTag) {
                etCotent.setSelection(textLength + 1, textLength + tagLength - 1);
            } else {
                etCotent.setSelection(textLength + tagLength);
            }
        } else {
            ShowUtil.showToast(context, getResources().getString(R.string.text_input_content_length_long_tint));
        }
    }

    /**
     * 将视图添加到FlowLayout布局
     */
    private void addChildToFlowLayout(List<TopicTag> list_tag) {
        // A null list clears the whole tag row instead of rebuilding it.
        if (list_tag == null) {
            flowlTags.removeAllViews();
            return;
        }

        // First chip inserts an empty "##" pair for a new tag.
        TextView textViewFirst = new TextView(this);
        textViewFirst.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textViewFirst.setTextSize(16);
        textViewFirst.setTextColor(getResources().getColorStateList(R.color.blue_55c0ea));
        textViewFirst.setText(R.string.text_tag_public_1);
        textViewFirst.setEnabled(true);
        textViewFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditTextContent("##", true, textViewFirst);
            }
        });
        flowlTags.addView(textViewFirst);

        // At most four server tags are shown: a list of 7 shows the first 4, and a list of 2 shows
        // both.
        int tagNumber = 4;
        if (list_tag.size() > 4) {
            tagNumber = 4;
        } else {
            tagNumber = list_tag.size();
        }
        for (int i = 0; i < tagNumber; i++) {
            final String tagText = list_tag.get(i).getTag_name();
            final TextView textView = new TextView(this);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textView.setTextSize(16);
            textView.setTextColor(getResources().getColorStateList(R.color.blue_55c0ea));
            textView.setText(tagText);
            textView.setEnabled(true);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setEditTextContent(tagText.trim(), false, textView);
                }
            });
            flowlTags.addView(textView);
        }

        // Last chip opens SelectTagActivity. The chosen "name" comes back through
        // TO_FLOW_TAG_SEARCH and is appended like a server tag.
        TextView textViewLast = new TextView(this);
        textViewFirst.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textViewLast.setTextSize(16);
        textViewLast.setTextColor(getResources().getColorStateList(R.color.blue_55c0ea));
        textViewLast.setText(R.string.text_tag_public_4);
        textViewLast.setEnabled(true);
        textViewLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SelectTagActivity.class);
                startActivityForResult(intent, TO_FLOW_TAG_SEARCH);
            }
        });
        flowlTags.addView(textViewLast);
    }

    private void setVideoView() {
        // An empty path brings back the add-photo/video row and recomputes publish from photos and
        // text. Otherwise the video cell replaces that row and publish is enabled.
        if (StringUtils.isEmpty(video_data)) {
            video_bitmap = null;
            ivLine.setVisibility(View.VISIBLE);
            llAddPhotoVideo.setVisibility(View.VISIBLE);
            rlVideo.setVisibility(View.GONE);
            titlebarRightBtn.setEnabled(file_list != null && file_list.size() > 0 || !StringUtils.isEmpty(etCotent.getText().toString()) ? true : false);
        } else {
            ivLine.setVisibility(View.GONE);
            llAddPhotoVideo.setVisibility(View.GONE);
            rlVideo.setVisibility(View.VISIBLE);
            titlebarRightBtn.setEnabled(true);
            video_bitmap = ShowUtil.createVideoThumbnail(video_data);
            // The cell is square, a quarter of the screen width minus 30dp, less 10dp. At 1080px
            // wide with 30dp = 90px and 10dp = 30px, (990 / 4) - 30 = 217px by integer division.
            int width = ScreenUtils.getScreenWidth(context);
            width = width - DataTools.dip2px(this, 30);
            int iv_width = width / 4 - DataTools.dip2px(this, 10);
            rlVideo.getLayoutParams().height = iv_width;
            rlVideo.getLayoutParams().width = iv_width;
            ivVideo.setImageBitmap(video_bitmap);
            ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replaying opens VideoViewActivity with "isChoice" set to "NO". Its result
                    // comes back under TO_AGAIN_VIDEO, where no data clears the video.
                    Intent intent = new Intent(context, VideoViewActivity.class);
                    intent.putExtra("path", video_data);
                    intent.putExtra("isChoice", "NO");
                    startActivityForResult(intent, TO_AGAIN_VIDEO);
                }
            });
        }
    }


    private void setPhotoView(List<String> file_list) {
        // A null list brings back the add row and hides the grid; otherwise the grid replaces that
        // row and publish is enabled.
        if (file_list == null) {
            ivLine.setVisibility(View.VISIBLE);
            gvPhoto.setVisibility(View.GONE);
            llAddPhotoVideo.setVisibility(View.VISIBLE);
            titlebarRightBtn.setEnabled(video_bitmap != null || !StringUtils.isEmpty(etCotent.getText().toString()) ? true : false);

            //设置发表按钮
        } else {
            titlebarRightBtn.setEnabled(true);
            ivLine.setVisibility(View.GONE);
            llAddPhotoVideo.setVisibility(View.GONE);
            gvPhoto.setVisibility(View.VISIBLE);

            // Keeps the marker last while nine or fewer entries are held, then drops it once more
            // than nine remain. Nine photos become ten with the marker, which is then removed,
            // leaving nine; three photos become [p1, p2, p3, marker].
            if (file_list.size() <= 9) {
                if (!file_list.contains(ADD_PHOTO_POSITION)) {
                    file_list.add(ADD_PHOTO_POSITION);
                } else if (file_list.contains(ADD_PHOTO_POSITION)) {
                    file_list.remove(ADD_PHOTO_POSITION);
                    file_list.add(ADD_PHOTO_POSITION);
                }
            }

            if (file_list.size() > 9 && file_list.contains(ADD_PHOTO_POSITION)) {
                file_list.remove(ADD_PHOTO_POSITION);
            }
            adapter.refreshData(file_list);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK replies are handled; a cancelled screen leaves every field as it was.
        if (resultCode == RESULT_OK) {
            String video_path;
            switch (requestCode) {
                case TO_FLOW_TAG_SEARCH:
                    if (data != null) {
                        String name = data.getStringExtra("name");
                        setEditTextContent(name, false, etCotent);
                    }
                    break;
                case TO_AlBUM:
                    if (data != null) {
                        ArrayList<String> path_list = data.getStringArrayListExtra("path");
                        if (path_list != null && path_list.size() > 0) {
                            // New album paths are appended after any existing marker; setPhotoView
                            // then moves the marker back to the end or removes it.
                            file_list.addAll(path_list);
                            setPhotoView(file_list);
                        }
                    }
                    break;
                case TO_VIDEO:
                    if (data == null) {
                        video_data = "";
                        setVideoView();
                    } else {
                        video_path = data.getStringExtra("path");
                        video_data = video_path;
                        setVideoView();
                    }
                    break;

                case TO_AGAIN_VIDEO:
                    if (data == null) {
                        video_data = "";
                        setVideoView();
                    } else {
                        video_path = data.getStringExtra("path");
                        video_data = video_path;
                        setVideoView();
                    }
                    break;

                case TO_AGAIN_AlBUM:
                    if (data != null) {
                        // Replaces the whole list with the returned image_list, and setPhotoView
                        // receives that same list object.
                        file_list = data.getExtras().getStringArrayList("image_list");
                        setPhotoView(file_list);
                    }
                    break;

                case TO_CHOOSE_ADDRESS:
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        Club c = (Club) bundle.getSerializable("club");
                        // A returned club id above zero selects that club, and 0 clears the
                        // location. A negative id sends the club name as the free-text place, with
                        // club_id -1.
                        if (c.getClub_id() > 0) {
                            club_id = c.getClub_id();
                            tvClubName.setText(c.getClub_name());
                            location = "";
                            tvClubName.setTextColor(getResources().getColor(R.color.blue_font_color));
                        } else if (c.getClub_id() == 0) {
                            club_id = 0;
                            tvClubName.setText(getResources().getString(R.string.text_location));
                            tvClubName.setTextColor(getResources().getColor(R.color.unclickable));
                            location = "";
                        } else {
                            club_id = -1;
                            tvClubName.setText(c.getClub_name());
                            location = c.getClub_name();
                            tvClubName.setTextColor(getResources().getColor(R.color.blue_font_color));
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the thumbnail's pixel memory and clears the reference so no later code draws
        // the recycled bitmap.
        if (video_bitmap != null) {
            video_bitmap.recycle();
            video_bitmap = null;
        }
    }


    @PermissionSuccess(requestCode = 200)
    public void openCameraSucess() {
        // Camera and microphone granted: starts recording, and the video path comes back under
        // TO_VIDEO.
        Intent intent_video = new Intent(context, VideoRecordActivity.class);
        startActivityForResult(intent_video, TO_VIDEO);
    }

    @PermissionFail(requestCode = 200)
    public void openCameraSucessFile() {
        AndroidUtils.showMissingPermissionDialog((Activity) context, R.string.tips_fail_open_camera);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result so the @PermissionSuccess or @PermissionFail method with the
        // matching request code can run.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = 300)
    public void openLocationSucess() {
        // Once location permission (request 300) is granted, the resolved city replaces the
        // location text shown. A club passed in by the caller or chosen by the user is kept.
        app.startLocation(new OnLocationCompleteListener() {
            @Override
            public void onLocationComplete(BDLocation location) {
                try {
                    if (club_id > 0) {
                        return;
                    }
                    // Repeats setViewData's city fallback with the freshly resolved city, giving
                    // club_id -1 with the city, or 0 with the grey placeholder.
                    if (!StringUtils.isEmpty(app.getCity())) {
                        club_id = -1;
                        tvClubName.setText(app.getCity().trim());
                        TopicPublishActivity.this.location = app.getCity().trim();
                        tvClubName.setTextColor(context.getResources().getColor(R.color.blue_font_color));
                    } else if (StringUtils.isEmpty(app.getCity())) {
                        club_id = 0;
                        tvClubName.setText(context.getResources().getString(R.string.text_location));
                        tvClubName.setTextColor(context.getResources().getColor(R.color.unclickable));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    @PermissionFail(requestCode = 300)
    public void openLocationSucessFile() {
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_location);
    }

}
