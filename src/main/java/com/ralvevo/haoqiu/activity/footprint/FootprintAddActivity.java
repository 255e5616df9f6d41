/*
 * Composes and publishes a golf footprint record: a course, a play date, a gross score, text with
 * #tag# highlighting, up to nine images, and flags for visibility, syncing to the dynamic feed and
 * sharing to WeChat Moments. The caller launches it through startIntentActivityForResult with a
 * Club, a date and a footprint id. onCreate binds the views and sets text watchers that, together
 * with setBitmap, decide when the publish button is enabled. The pickers for images, score,
 * course, date and tags write into shared fields (image_data, gross, club, tee_date, public_mode,
 * publish_topic, share_to_wx). Publishing calls run(FOOTPRINT_ADD), which doDataConnection answers
 * by building a MediaBean through dealRequestData; doProcessData then finishes with RESULT_OK or
 * reports the error.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.FootDetailBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.MediaBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.common.AlbumActivity1;
import com.ralvevo.haoqiu.activity.topic.ImageViewActivity;
import com.ralvevo.haoqiu.activity.topic.SelectTagActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.util.AsyncTaskExecutor;
import com.ralvevo.haoqiu.util.DataTools;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TagLocation;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.BottomDateDialog;
import com.ralvevo.haoqiu.widget.view.NumSelectDialog;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 发表足迹
 */
public class FootprintAddActivity extends BaseActivity implements View.OnClickListener, OnSelectNumListener,
        EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Used only by shareWX, to log a failure while building the share thumbnail.
     */
    private static final Logger log = LoggerFactory.getLogger(FootprintAddActivity.class);

    /**
     * Action code that run, doDataConnection, doProcessData and afterProcess pass around;
     * afterProcess tests the same value as the literal 1. It is a separate number space from the
     * request code 1 used for course selection in onActivityResult.
     */
    private static final int FOOTPRINT_ADD = 1;
    /**
     * Request code for SelectTagActivity; onActivityResult appends the returned tag name to the
     * text.
     */
    private final int GET_MORE_TAGS = 8;

    /**
     * Gross score in strokes, where 0 means not chosen. onSelectNum sets it in the range 30..150,
     * request code 2 sets it from the returned "gross" extra, and dealRequestData puts it back to
     * 0 when the score label is blank.
     */
    private int gross = 0;
    /**
     * Switching to 0 in onClick also forces publish_topic and share_to_wx off and disables their
     * icons.
     */
    private int public_mode = 1;//0:仅自己可见  1：所有人可见
    /**
     * The initial value is replaced in onCreate by the saved "public_topic" preference, and
     * dealRequestData sends 0 whenever no image is attached.
     */
    private int publish_topic = 1; //0:不同步至动态圈  1：同步至动态圈
    /**
     * Read only after a successful publish, in doProcessData, to decide whether shareWX runs.
     */
    private boolean share_to_wx = false;

    /**
     * Rebuilt by dealRequestData on each publish from the stored latitude and longitude strings.
     */
    private Location location;
    private ImageView iv_lock, iv_topic, iv_wx;
    private TextView tv_lock;
    private ImageButton btn_fold_face;
    private ImageButton btn_face;
    private EditText et_content;
    private View ll_default;//发表图片区域
    private LinearLayout ll_images, ll_loading;
    private TextView public_btn;
    /**
     * Local image paths in display order. The album picker is asked for at most 9 - size more,
     * request 3 appends to the list, and request 5 replaces the whole list with the preview
     * screen's edited copy.
     */
    private ArrayList<String> image_data = new ArrayList<>();
    /**
     * Receives compressed image paths from the background step of the publish click and keeps them
     * across clicks; dealRequestData builds its own local list of the same name.
     */
    List<String> img_zip_data = new ArrayList<>();

    private Club club;
    /**
     * Sent as the relation id. It is read from the intent only when a non-empty tee_date extra is
     * present, and otherwise stays 0.
     */
    private int footprint_id;
    /**
     * Defaults to today and is replaced by the intent extra or the date dialog; it is sent as the
     * tee date.
     */
    private String tee_date = DateUtil.getCurrentDate();
    private TextView tv_club_name, tv_date, tv_gross;
    private TextView tv_tag_play, tv_tag_talke;
    /**
     * Captured from the editor in dealRequestData so that shareWX can reuse it as the share title
     * after publishing.
     */
    private String topic_content;
    /**
     * Rebuilt from scratch on every publish in dealRequestData.
     */
    private MediaBean mediaBean;
    private ProgressBar running;
    private Button refresh;
    /**
     * Set when the album is opened from the default photo area or when sync is switched on.
     * setBitmap reads it to decide whether sync is switched on once images arrive.
     */
    private boolean isToSelectBitmap = false;
    private InputMethodManager inputMethodManager;
    /**
     * Root panel that both KeyboardUtil and KPSwitchConflictUtil attach to; hidePanelAndKeyboard
     * also acts on it.
     */
    private KPSwitchPanelRelativeLayout rl_root;

    /**
     * The context is cast to Activity, so it must be one. club must be non-null, because onCreate
     * dereferences it at once. tee_date and footprint_id are read back only when tee_date is
     * non-empty.
     */
    public static void startIntentActivityForResult(Context context, int requestCode,
                                                    Club club, String tee_date, int footprint_id) {
        Intent intent = new Intent(context, FootprintAddActivity.class);
        intent.putExtra("club", club);
        intent.putExtra("tee_date", tee_date);
        intent.putExtra("footprint_id", footprint_id);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }


    /**
     * 实现emoji组合输入
     */

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Hands the chosen emoji to the library helper, which writes it into et_content; the text
        // watcher below then runs as it would for typed input.
        EmojiconsFragment.input(et_content, emojicon);
    }


    /**
     * 实现emoji组合输入
     */
    @Override
    public void onEmojiconBackspaceClicked(View view) {
        // The library helper removes the previous character, or emoji, from et_content.
        EmojiconsFragment.backspace(et_content);
    }

    /**
     * Binds the views, reads the launch extras, restores the saved sync preference, and installs
     * the watchers and the keyboard/emoji panel switching that the rest of the screen relies on.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_footprint_add);
        btn_face = (ImageButton) findViewById(R.id.lwb_insert_emotion);
        btn_fold_face = (ImageButton) findViewById(R.id.btn_fold_face);
        Button cancel_btn = (Button) findViewById(R.id.cancel_btn);
        et_content = (EditText) findViewById(R.id.et_cotent);
        ImageView iv_topic_photo = (ImageView) findViewById(R.id.iv_default);
        iv_lock = (ImageView) findViewById(R.id.iv_lock);
        iv_topic = (ImageView) findViewById(R.id.iv_topic);
        iv_wx = (ImageView) findViewById(R.id.iv_wx);
        ll_default = findViewById(R.id.ll_default);
        ll_images = (LinearLayout) findViewById(R.id.ll_images);
        ll_loading = (LinearLayout) findViewById(R.id.ll_loading);
        TextView tv_progress = (TextView) findViewById(R.id.mm_progress_dialog_msg);
        public_btn = (TextView) findViewById(R.id.public_btn);
        refresh = (Button) findViewById(R.id.refresh);
        rl_root = (KPSwitchPanelRelativeLayout) findViewById(R.id.rl_root);
        running = (ProgressBar) findViewById(R.id.running);
        TextView center_text = (TextView) findViewById(R.id.center_text);
        tv_club_name = (TextView) findViewById(R.id.tv_club_name);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_gross = (TextView) findViewById(R.id.tv_gross);
        tv_lock = (TextView) findViewById(R.id.tv_lock);
        TextView tv_tag_more = (TextView) findViewById(R.id.tv_tag_more);
        TextView tv_tag_new = (TextView) findViewById(R.id.tv_tag_new);
        tv_tag_play = (TextView) findViewById(R.id.tv_tag_play);
        tv_tag_talke = (TextView) findViewById(R.id.tv_tag_talke);
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        tv_progress.setText(getResources().getString(R.string.text_public_loading_tint));
        // The label row in this layout is hidden on this screen.
        findViewById(R.id.rl_footprint_add_label).setVisibility(View.GONE);
        // The launch extras must exist; requireNonNull throws NullPointerException when the
        // activity is started without them.
        club = (Club) Objects.requireNonNull(getIntent().getExtras()).getSerializable("club");
        // When no date is passed, tee_date keeps today's date, tv_date keeps its layout text and
        // footprint_id stays 0.
        if (getIntent().getExtras().getString("tee_date") != null &&
                !StringUtils.isEmpty(getIntent().getExtras().getString("tee_date"))) {
            tee_date = getIntent().getExtras().getString("tee_date");
            footprint_id = getIntent().getExtras().getInt("footprint_id");
            tv_date.setText(tee_date);
        }

        //获取默认是否同步至动态框
        publish_topic = SharedPreferencesManager.getIntByKey(this, "public_topic");
        // A negative stored value is treated as not set and falls back to 1, so sync is on.
        if (publish_topic < 0) {
            publish_topic = 1;
        }
        // The sync icon is shown but stays disabled until setBitmap finds at least one image.
        iv_topic.setVisibility(View.VISIBLE);
        iv_topic.setEnabled(false);

        tv_club_name.setText(club.getClub_name());
        tv_club_name.setOnClickListener(this);
        center_text.setText(getResources().getString(R.string.text_add_footerprint));
        public_btn.setText(getResources().getString(R.string.text_public));
        // Publishing starts disabled; the watchers and setBitmap enable it once there is content
        // and a score.
        public_btn.setEnabled(false);
        cancel_btn.setEnabled(true);


        cancel_btn.setOnClickListener(this);
        public_btn.setOnClickListener(this);
        tv_gross.setOnClickListener(this);
        tv_date.setOnClickListener(this);
        tv_lock.setOnClickListener(this);
        iv_wx.setOnClickListener(this);
        iv_lock.setOnClickListener(this);
        iv_topic.setOnClickListener(this);
        iv_topic_photo.setOnClickListener(this);
        tv_tag_new.setOnClickListener(this);
        tv_tag_play.setOnClickListener(this);
        tv_tag_talke.setOnClickListener(this);
        tv_tag_more.setOnClickListener(this);
        btn_fold_face.setOnClickListener(this);

        // The score label shows the text_grade placeholder until a score is picked, and publishing
        // is blocked while it does.
        tv_gross.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equals(getResources().getString(R.string.text_grade))) {
                    public_btn.setEnabled(false);
                } else {
                    // Once a score is shown, either an image or non-empty text is enough to
                    // publish.
                    public_btn.setEnabled(!image_data.isEmpty() || !et_content.getText().toString().isEmpty());
                }
            }
        });
        et_content.addTextChangedListener(new TextWatcher() {
            // Trimmed length before each edit, compared in onTextChanged to skip edits that change
            // only surrounding whitespace.
            private int length;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                length = et_content.getText().toString().trim().length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The setText below fires this watcher again, but the rebuilt text is the same
                // trimmed string, so its trimmed length is unchanged and the reformatting does not
                // loop.
                if (et_content.getText().toString().trim().length() != length) {
                    String trimmedText = et_content.getText().toString().trim();
                    // A tag is # followed by 2 to 20 characters that are neither # nor whitespace,
                    // then another #. "#golf#" matches; "#a#" and "#my tag#" do not.
                    Pattern p = Pattern.compile("#[^#\\s]{2,20}#");
                    Matcher m = p.matcher(trimmedText);
                    if (m.find()) {
                        int color = Color.parseColor("#249df3");
                        SpannableStringBuilder spannableString = getSpannableString(trimmedText, color);
                        // Replacing the text resets the cursor. start + count puts it back just after
                        // the characters that were inserted, kept within the new text length.
                        et_content.setText(spannableString);
                        et_content.setSelection(Math.min(start + count, et_content.length()));
                    }
                    // The toast fires only when the length is exactly 1400, not when an edit jumps
                    // past it.
                    if (et_content.length() == 1400) {
                        ToastUtil.show("字数不能超过1400字");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When images are attached this watcher leaves the button alone, since an image is
                // enough content there.
                if (image_data.isEmpty()) {
                    if (!StringUtils.isEmpty(editable.toString())) {
                        // Needs a real score label. The last two characters are dropped and the
                        // rest is parsed, so the label must be a number followed by a
                        // two-character suffix, as onSelectNum writes it. The placeholder test
                        // comes first, so the placeholder is never parsed.
                        public_btn.setEnabled(!tv_gross.getText().toString().isEmpty() &&
                                !getResources().getString(R.string.text_grade).equals(tv_gross.getText().toString()) &&
                                Integer.parseInt(tv_gross.getText().toString().substring
                                        (0, tv_gross.getText().toString().length() - 2)) > 0);
                    } else {
                        public_btn.setEnabled(false);
                    }
                }
            }
        });

        // Attaches keyboard tracking to the panel root; this screen needs no extra action when the
        // keyboard shows or hides.
        KeyboardUtil.attach(this, rl_root, (isShowing) -> {

        });
        // btn_face toggles between the soft keyboard and the emoji panel. While the panel is
        // shown, the button shows a keyboard icon and the fold button appears so both can be
        // closed.
        KPSwitchConflictUtil.attach(rl_root, btn_face, et_content,
                (boolean switchToPanel) -> {
                    if (switchToPanel) {
                        btn_face.setImageResource(R.mipmap.icon_keyboard);
                        btn_fold_face.setVisibility(View.VISIBLE);
                    } else {
                        btn_face.setImageResource(R.drawable.btn_insert_face);
                        btn_fold_face.setVisibility(View.GONE);
                    }
                }
        );

    }

    /**
     * Builds styled text by walking the tag matches in order. Plain text between matches is copied
     * as it is, and each matched tag is wrapped in a colour span and a clickable span whose click
     * runs back(). For "hi #golf#", "hi " is copied plain and "#golf#" gets both spans. The
     * characters are unchanged, so the result has the same length as the input.
     */
    public SpannableStringBuilder getSpannableString(String mValue, int color) {

        //分离关键字与普通文字部分
        Pattern p = Pattern.compile("#[^#\\s]{2,20}#");
        SpannableStringBuilder splitspanSpanStr = new SpannableStringBuilder();
        Matcher m = p.matcher(mValue);
        TagLocation tagLocation = null;
        int begin = 0;
        while (m.find()) {
            splitspanSpanStr.append(mValue.substring(begin, m.start()));
            SpannableString spannableString = new SpannableString(m.group(0));
            spannableString.setSpan(new ForegroundColorSpan(color),
                    0, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ClickableSpan clickSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {   //在这个方法里定义文字显示的样式
                    super.updateDrawState(ds);
                    // The clickable span draws tag text in blue_55c0ea with no underline.
                    ds.setColor(ContextCompat.getColor(FootprintAddActivity.this, R.color.blue_55c0ea));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    back();
                }
            };
            spannableString.setSpan(clickSpan, 0, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //逐次将处理过的文字内容添加到原文字串里
            splitspanSpanStr.append(spannableString);
            tagLocation = new TagLocation();
            tagLocation.setStartIndex(begin);
            tagLocation.setEndIndex(begin + spannableString.length() - 1);
            // The next plain segment starts right after this tag.
            begin = m.end();
        }
        if (!m.find()) {
            splitspanSpanStr.append(mValue.substring(begin));
        }
        return splitspanSpanStr;
    }

    /**
     * For FOOTPRINT_ADD, fills mediaBean and location from the screen and sends them with the
     * request header to footprintAdd. The returned FootDetailBean is what doProcessData reads as
     * params[1]; any other action returns null.
     */
    @Override
    public Object doDataConnection(int whichAction, Object... params) throws Exception {
        FootDetailBean result = null;

        switch (whichAction) {
            case FOOTPRINT_ADD: //发表足迹
                dealRequestData();
                result = ShowUtil.getTFInstance().client()
                        .footprintAdd(ShowUtil.getHeadBean(this, null), mediaBean, location);
                break;

            default:
                break;
        }
        return result;
    }

    /**
     * Turns the current screen state into the request. Sync is sent as 0 when no image is
     * attached. Each image is compressed to a disk path and read into a ByteBuffer, and paths that
     * come back empty are skipped. The temporary files are then removed. dtype is set to 1 only
     * when images were attached.
     */
    private void dealRequestData() {
        topic_content = et_content.getText().toString();
        // Copied so that the no-image override does not change the user's saved choice in
        // publish_topic.
        int is_sync_to_dynamic = publish_topic;


        if (image_data.size() == 0) {
            is_sync_to_dynamic = 0;
        }
        if (StringUtils.isEmpty(tv_gross.getText().toString().trim())) {
            gross = 0;
        }
        mediaBean = new MediaBean();
        mediaBean.setText(topic_content);
        if (image_data != null && !image_data.isEmpty()) {
            //图片处理
            List<String> img_zip_data = new ArrayList<>();
            for (int i = 0; i < image_data.size(); i++) {
                String path = MyBitmapUtils.getDiskBitmapNew(this, image_data.get(i));
                if (!StringUtils.isEmpty(path)) {
                    img_zip_data.add(path);
                }
            }
            List<ByteBuffer> mediaList = new ArrayList<>();
            for(int i = 0;i<img_zip_data.size();i++){
                mediaList.add(ShowUtil.image2byte(img_zip_data.get(i)));
            }
            mediaBean.setMediaList(mediaList);
            //清除所有临时文件
            MyBitmapUtils.cleanTempPic(this);
            mediaBean.setDtype((short) 1);
        }
        mediaBean.setTeeDate(tee_date);
        mediaBean.setCourseId(club.getClub_id());
        mediaBean.setCourseName(club.getClub_name());
        mediaBean.setCourseType(club.getCourse_type_new());
        mediaBean.setGross(gross);
        mediaBean.setMediatype(1);
        mediaBean.setMemberid(UserManager.getMemberId(this));
        mediaBean.setRelationid(footprint_id);
        if (is_sync_to_dynamic == 1) {
            mediaBean.setIsSyncToDynamic((short) 1);
        } else {
            mediaBean.setIsSyncToDynamic((short) 0);
        }
        if (public_mode == 0) {
            mediaBean.setPublicMode((short) 0);
        } else {
            mediaBean.setPublicMode((short) 1);
        }

        // Both coordinates come from preferences as strings, as last stored under those keys.
        location = new Location();
        location.setLatitude(SharedPreferencesManager.getStringByKey(this, "latest_latitude"));
        location.setLongitude(SharedPreferencesManager.getStringByKey(this, "latest_longitude"));
    }

    /**
     * Hides the loading views, then handles the publish result. On success it optionally shares to
     * WeChat, returns RESULT_OK and closes. On an error it hands the error to ShowUtil.handleError
     * and stays open. The publish button is re-enabled in both cases.
     */
    @Override
    public void doProcessData(int whichAction, Object... params) {
        running.setVisibility(View.GONE);
        ll_loading.setVisibility(View.GONE);
        switch (whichAction) {
            case FOOTPRINT_ADD:
                FootDetailBean result = (FootDetailBean) params[1];
                // Reports point 22 with the new footprint id before the result is checked.
                BuriedPointApi.setPoint(22, (String.valueOf(result.getFootprintId())));
                if (!result.isSetErr()) {
                    if (share_to_wx) {
                        shareWX(result.getFootprintId());
                    }
                    setResult(RESULT_OK);
                    finish();

                } else {
                    ShowUtil.handleError(this, this, mConnectionTask, result.getErr());
                }
                public_btn.setEnabled(true);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the failure message and undoes the loading state set by the publish click, so the user
     * can retry.
     */
    @Override
    public void doProcessError(int whichAction, String message) {
        super.doProcessError(whichAction, message);
        ToastUtil.show(message);
        running.setVisibility(View.GONE);
        ll_loading.setVisibility(View.GONE);
        public_btn.setEnabled(true);
    }

    /**
     * Removes temporary images after the publish action again, so they are cleared even when
     * dealRequestData did not reach its own cleanup.
     */
    @Override
    public void afterProcess(int whichAction, Object... params) {
        super.afterProcess(whichAction, params);
        //图片处理
        if (whichAction == 1) {
            MyBitmapUtils.cleanTempPic(this);
        }

    }

    /**
     * 分享到微信朋友圈
     */
    private void shareWX(int topicId) {
        String apptitle =
                !image_data.isEmpty() ?
                        this.getResources().getString(R.string.text_find_new_pic, SharedPreferencesManager.getStringByKey(this, "nick_name"))
                        : topic_content;
        String title = topic_content;
        String description = Constants.getServerShareUrl() + "topic/topic.html?topicId=" + topicId;
        Bitmap bitmap = null;
        if (image_data != null && !image_data.isEmpty()) {
            try {
                Bitmap bm = FileUtil.getBitmap(this, image_data.get(0));
                bitmap = Bitmap.createScaledBitmap(bm, 70, 70, true);
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }

        } else {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.golf_icon);
        }

        ShareUtils.shareWeixin(this, apptitle, title, description, bitmap, true);

    }

    /**
     * Closes at once when there are no images and the text is empty; score, date and course
     * changes alone do not trigger the prompt. Otherwise it asks for confirmation and finishes
     * only on onSure.
     */
    private void back() {
        if (image_data.isEmpty() && StringUtils.isEmpty(et_content.getText().toString())) {
            finish();
        } else {
            DialogManager.systemDialogShow(FootprintAddActivity.this, new DialogManager.OnDialogListener() {
                        @Override
                        public void onSure() {
                            finish();
                        }
                    }, R.string.text_give_up_footerprint, R.string.text_confirm,
                    R.string.text_cancel, R.string.text_confirm);
        }
    }

    /**
     * Sends the system back key through the same discard check as the cancel button.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    /**
     * One handler for every clickable view; each case updates the shared fields and the matching
     * icons.
     */
    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        switch (v.getId()) {
            case R.id.btn_fold_face:
                KPSwitchConflictUtil.hidePanelAndKeyboard(rl_root);
                btn_fold_face.setVisibility(View.GONE);
                break;
            case R.id.cancel_btn://取消
                onBackPressed();
                break;
            case R.id.iv_default://选择图片
                isToSelectBitmap = true;
                // The request asks for only as many images as remain under the limit of nine, and
                // the result comes back as request code 3.
                AlbumActivity1.startAlbumActivity1(this, 9 - image_data.size(), 3);
                break;
            case R.id.tv_lock:
            case R.id.iv_lock://是否仅自己可见
                // Going private clears sync and WeChat sharing and disables both toggles. Going
                // public again re-enables WeChat and enables sync only when images exist, but it
                // leaves publish_topic at 0 with the default icon.
                if (public_mode == 0) {
                    public_mode = 1;
                    tv_lock.setText(getResources().getString(R.string.text_look_see_by_all));
                    iv_lock.setImageResource(R.mipmap.ic_lock_default_icon);
                    if (!image_data.isEmpty()) {
                        iv_topic.setEnabled(true);
                    } else {
                        iv_topic.setEnabled(false);
                        iv_topic.setImageResource(R.mipmap.ic_topic_default_icon);
                    }
                    iv_wx.setEnabled(true);
                } else {
                    public_mode = 0;
                    tv_lock.setText(getResources().getString(R.string.text_look_see_only_bymself));
                    iv_lock.setImageResource(R.mipmap.ic_lock_selected_icon);
                    publish_topic = 0;
                    iv_topic.setImageResource(R.mipmap.ic_topic_default_icon);
                    iv_topic.setEnabled(false);
                    share_to_wx = false;
                    iv_wx.setImageResource(R.mipmap.ic_share_to_wx_default);
                    iv_wx.setEnabled(false);
                }
                break;
            case R.id.iv_topic://是否同步到动态圈
                // The choice is also saved under "public_topic", which onCreate reads as the
                // default for the next footprint. isToSelectBitmap follows it, so images added
                // later keep the same setting.
                if (publish_topic == 1) {
                    isToSelectBitmap = false;
                    publish_topic = 0;
                    iv_topic.setImageResource(R.mipmap.ic_topic_default_icon);
                } else {
                    publish_topic = 1;
                    isToSelectBitmap = true;
                    iv_topic.setImageResource(R.mipmap.ic_topic_selected_icon);
                }
                SharedPreferencesManager.saveIntByKey(this, "public_topic", publish_topic);
                break;
            case R.id.iv_wx://是否同步到微信朋友圈
                if (!share_to_wx) {
                    share_to_wx = true;
                    iv_wx.setImageResource(R.mipmap.ic_share_to_wx_selected);
                } else {
                    share_to_wx = false;
                    iv_wx.setImageResource(R.mipmap.ic_share_to_wx_default);
                }
                break;
            case R.id.public_btn://发布

                // Hides the keyboard, then requires the date label to be non-empty.
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                if (StringUtils.isEmpty(tv_date.getText().toString())) {
                    ToastUtil.show(getResources().getString(R.string.text_set_footprint_date));
                    return;
                }

                // Disabling the button blocks repeat taps while the request is running;
                // doProcessData and doProcessError enable it again.
                public_btn.setEnabled(false);
                running.setVisibility(View.GONE);
                ll_loading.setVisibility(View.VISIBLE);
                // Compresses the images in the first lambda, then requests FOOTPRINT_ADD through
                // run in the second.
                AsyncTaskExecutor.execute(() -> {
                    //图片处理
                    if (image_data != null && !image_data.isEmpty()) {
                        for (int i = 0; i < image_data.size(); i++) {
                            String path = MyBitmapUtils.getDiskBitmapNew(this, image_data.get(i));
                            if (!StringUtils.isEmpty(path)) {
                                img_zip_data.add(path);
                            }
                        }
                    }
                }, () -> {
                    run(FOOTPRINT_ADD);
                });
                break;
            case R.id.refresh:
                refresh.setVisibility(View.GONE);
                running.setVisibility(View.GONE);
                ll_loading.setVisibility(View.VISIBLE);
                // Re-issues the base activity's current connection task and shows the loading view
                // again.
                mConnectionTask.connection();
                break;
            case R.id.tv_club_name:
                Intent intent = new Intent(this, SelectCourseActivity.class);
                intent.putExtra("from", FootprintAddActivity.class.getName());
                // Request code 1 is handled in onActivityResult, which replaces club and its
                // label.
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_date:
                // The dialog opens on the current tee_date, and a picked date updates both the
                // field and the label.
                BottomDateDialog.Builder dialog = new BottomDateDialog.Builder(this, tee_date);
                dialog.create().show();
                dialog.setOnDialogClick(data -> {
                    tee_date = data;
                    tv_date.setText(data);
                });
                break;
            case R.id.tv_gross:
                // With no score yet, the picker opens at 90.
                if (gross == 0) {
                    gross = 90;
                }
                // Options are the strings "30" to "150", so index = score - 30. For gross 90 the
                // loop finds "90" at index 60, and onSelectNum adds the 30 back.
                String[] str = new String[121];
                for (int i = 0; i <= 120; i++) {
                    str[i] = "" + (i + 30);
                }
                int select = 0;
                for (int i = 0; i < 121; i++) {
                    if (("" + gross).equals(str[i])) {
                        select = i;
                    }
                }
                showNumSelectDialog(str, select);
                break;
            case R.id.tv_tag_more://更多标签
                startActivityForResult(new Intent(this, SelectTagActivity.class), GET_MORE_TAGS);
                break;
            case R.id.tv_tag_new://新标签
                // "##" with hasSelect set places the cursor between the two # signs so the tag
                // name can be typed in.
                setEditTextContent("##", true);
                break;
            case R.id.tv_tag_play://标签1
                setEditTextContent(tv_tag_play.getText().toString().trim(), false);
                break;
            case R.id.tv_tag_talke://标签2
                setEditTextContent(tv_tag_talke.getText().toString().trim(), false);
                break;
        }
    }


    /**
     * Appends content to the trimmed text unless that exact text is already there, in which case
     * back() runs instead. With hasSelect it selects the inside of content: for text "abc" and
     * "##" the selection is (4, 4), between the # signs. Otherwise the cursor goes to the end, 3 +
     * length. setSelection comes after setText, so it replaces any cursor placement made by the
     * text watcher.
     */
    private void setEditTextContent(String content, boolean hasSelect) {

        String activityString = et_content.getText().toString().trim();
        int lesson_length = activityString.length();
        int hashtag_length = content.length();
        if (activityString.contains(content) && !hasSelect) {
            back();
        } else {//无标签
            et_content.requestFocus();
            inputMethodManager.showSoftInput(et_content, InputMethodManager.SHOW_IMPLICIT);
            et_content.setText(activityString + content);
            if (hasSelect) {
                et_content.setSelection(lesson_length + 1, lesson_length + hashtag_length - 1);
            } else {
                et_content.setSelection(lesson_length + hashtag_length);
            }
        }
    }


    /**
     * Reached for touches that no child view handles; it hides the keyboard for the currently
     * focused view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(Objects.requireNonNull(getCurrentFocus()).getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        return super.onTouchEvent(event);
    }

    /**
     * Action 4 is the value onSelectNum checks, and it links this dialog to the score handling.
     */
    private void showNumSelectDialog(String[] str, int select) {
        NumSelectDialog dialog = new NumSelectDialog(this);
        dialog.setNums(str);
        dialog.setCurrentItem(select);
        dialog.setOnSelectNumListener(4, this);
        dialog.show();
    }

    /**
     * nums[0] is the picked index, so the score is index + 30; index 60 gives 90. The label is the
     * score plus the text_gross suffix, which is the two characters the text watcher strips before
     * parsing.
     */
    @Override
    public void onSelectNum(int dialogAction, int[] nums) {
        if (dialogAction == 4) {
            gross = nums[0] + 30;
            tv_gross.setText(gross + getResources().getString(R.string.text_gross));
        }
    }

    /**
     * Handles results from the course picker (1), score card (2), album (3), image preview (5) and
     * tag list (GET_MORE_TAGS), updating the matching field and label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://选择球场
                if (resultCode == RESULT_OK && data != null) {
                    club = (Club) Objects.requireNonNull(data.getExtras()).getSerializable("club");
                    tv_club_name.setText(Objects.requireNonNull(club).getClub_name());
                }
                break;
            case 2://计分卡
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> paths = Objects.requireNonNull(data.getExtras()).getStringArrayList("file_list");
                    gross = data.getExtras().getInt("gross");
                    String gross_content = gross + getResources().getString(R.string.text_gross);
                    String content = "";
                    if (paths != null && !paths.isEmpty()) {
                        // The score label also shows how many score card photos came back, using
                        // the text_alubm_num format.
                        content = gross_content + getResources().getString(R.string.text_alubm_num, paths.size());
                    } else {
                        content = gross_content;
                    }
                    tv_gross.setText(content);
                }
                break;
            case 3:
                // Album results are appended whenever data is present; the result code is not
                // checked here.
                if (data != null) {
                    ArrayList<String> paths = data.getStringArrayListExtra("path");
                    if (paths != null && !paths.isEmpty()) {
                        image_data.addAll(paths);
                        setBitmap();
                    }
                }
                break;
            case 5:
                if (resultCode == RESULT_OK && data != null) {
                    // The preview screen returns the full edited list, so deletions made there
                    // replace image_data instead of being appended.
                    image_data = data.getStringArrayListExtra("image_list");
                    setBitmap();
                }
                break;
            case GET_MORE_TAGS:
                if (resultCode == RESULT_OK && data != null) {
                    String mes = data.getStringExtra("name");
                    if (mes != null) {
                        setEditTextContent(mes, false);
                    }
                }
                break;
        }
    }

    /**
     * Syncs the sync toggle and publish button with image_data, then rebuilds the thumbnail grid.
     * The grid has four cells per row and one extra "add" cell when fewer than nine images exist.
     * With 5 images there are 6 cells: one full row and a second row of 2.
     */
    private void setBitmap() {
        if (!image_data.isEmpty()) {
            // Images make the sync toggle usable only for public posts, and it is switched on or
            // off according to isToSelectBitmap.
            if (public_mode == 1) {
                if (isToSelectBitmap) {
                    publish_topic = 1;
                    iv_topic.setImageResource(R.mipmap.ic_topic_selected_icon);
                } else {
                    publish_topic = 0;
                    iv_topic.setImageResource(R.mipmap.ic_topic_default_icon);
                }
                iv_topic.setEnabled(true);
            } else {
                iv_topic.setEnabled(false);
            }
        } else {
            iv_topic.setImageResource(R.mipmap.ic_topic_default_icon);
            iv_topic.setEnabled(false);
        }
        // The button is recomputed here only when the text is empty; otherwise the text watchers
        // decide. With empty text, both a picked score and at least one image are needed.
        if (StringUtils.isEmpty(et_content.getText().toString())) {

            if (tv_gross.getText().toString().isEmpty() ||
                    tv_gross.getText().toString().equals(getResources().getString(R.string.text_grade))) {
                public_btn.setEnabled(false);
            } else {
                if (!image_data.isEmpty()) {
                    public_btn.setEnabled(true);
                } else if (StringUtils.isEmpty(et_content.getText().toString().trim()) && image_data.isEmpty()) {
                    public_btn.setEnabled(false);
                }
            }
        }
        ll_images.removeAllViews();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int width = screenWidth - DataTools.dip2px(this, 30);
        // The grid replaces the default photo area even with no images, and then shows a single
        // "add" cell.
        ll_default.setVisibility(View.GONE);
        ll_images.setVisibility(View.VISIBLE);
        int image_size = 0;
        // At nine images the limit is reached, so no "add" cell is counted.
        if (image_data.size() == 9) {
            image_size = 9;
        } else {
            image_size = image_data.size() + 1;
        }
        // Rows = cells / 4, rounded up; the last row holds the remainder. With 9 cells there are 3
        // rows, and the last row has 1 cell.
        int layout_count = image_size / 4;
        int image_yu = image_size % 4;
        if (image_yu > 0) {
            layout_count = layout_count + 1;
        }
        for (int i = 0; i < layout_count; i++) {
            LinearLayout linearLayout = new LinearLayout(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i > 0) {
                layoutParams.setMargins(0, DataTools.dip2px(this, 10), 0, 0);
            }
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);

            int image_count = 4;
            if (image_yu > 0 && i == layout_count - 1) {
                image_count = image_yu;

            }
            LinearLayout.LayoutParams image_LayoutParams = null;
            // Each cell is a quarter of the screen width minus 30dp, less 10dp, and square. Edge
            // cells get a 5dp margin only on their inner side.
            int imageWidth = width / 4 - DataTools.dip2px(this, 10);
            for (int j = 0; j < image_count; j++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                image_LayoutParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
                if (j == 0) {
                    image_LayoutParams.setMargins(0, 0, DataTools.dip2px(this, 5), 0);
                } else if (j == 3) {
                    image_LayoutParams.setMargins(DataTools.dip2px(this, 5), 0, 0, 0);
                } else {
                    image_LayoutParams.setMargins(DataTools.dip2px(this, 5), 0, DataTools.dip2px(this, 5), 0);
                }
                imageView.setLayoutParams(image_LayoutParams);
                // Index into image_data for this cell; the one index equal to image_data.size() is
                // the "add" cell.
                int position = i * 4 + j;
                if (image_data.size() == 9) {
                    MyBitmapUtils.getBitmapUtils(this, true, R.mipmap.ic_default_temp_image)
                            .display(imageView, image_data.get(position));
                    // Opens the editable preview at this image; the edited list returns through
                    // request code 5.
                    imageView.setOnClickListener(v -> {
                        Intent intent = new Intent(FootprintAddActivity.this, ImageViewActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("edit", true);
                        intent.putExtra("pos", position);
                        intent.putStringArrayListExtra("image_list", image_data);
                        startActivityForResult(intent, 5);
                    });
                } else if (position >= image_data.size()) {
                    imageView.setImageResource(R.mipmap.ic_add_topic_photo_btn);
                    imageView.setBackgroundResource(R.color.line_white_color);
                    // Opens the album for the remaining slots out of nine, returning through
                    // request code 3.
                    imageView.setOnClickListener(v -> AlbumActivity1.startAlbumActivity1(FootprintAddActivity.this, 9 - image_data.size(), 3));
                } else {
                    MyBitmapUtils.getBitmapUtils(this, true, R.mipmap.ic_default_temp_image)
                            .display(imageView, image_data.get(position));
                    imageView.setOnClickListener(v -> {
                        Intent intent = new Intent(FootprintAddActivity.this, ImageViewActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("edit", true);
                        intent.putExtra("pos", position);
                        intent.putStringArrayListExtra("image_list", image_data);
                        startActivityForResult(intent, 5);
                    });
                }
                linearLayout.addView(imageView);
            }
            ll_images.addView(linearLayout);
        }
    }
}
