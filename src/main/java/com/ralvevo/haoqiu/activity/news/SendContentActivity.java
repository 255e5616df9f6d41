/*
 * An Android screen for writing and sending a short post, with optional emoji, highlighted
 * hashtags and a place tag. onCreate binds the views, adds the emoji fragment, asks for location
 * permission and wires listeners through initData, initView and initEvents. The place is kept in
 * club_id and location: the GPS callback fills in coordinates and city, and a club picked in
 * ClubNearbyActivity overwrites the name. Sending calls run(3001), which needs a logged-in user,
 * and doProcessData handles the reply for id 3001, while onActivityResult resumes the send after
 * login or applies the chosen club.
 */
package com.ralvevo.haoqiu.activity.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.Location;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.footprint.ClubNearbyActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.util.permission.PermissionFail;
import com.ralvevo.haoqiu.util.permission.PermissionSuccess;
import com.baidu.location.BDLocation;
import com.quaroto.golfbaselibrary.emoji.EmojiconGridFragment;
import com.quaroto.golfbaselibrary.emoji.EmojiconsFragment;
import com.quaroto.golfbaselibrary.emoji.emoji.Emojicon;
import com.quaroto.golfbaselibrary.switchpanel.util.KPSwitchConflictUtil;
import com.quaroto.golfbaselibrary.switchpanel.util.KeyboardUtil;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as the click listener for its own views and as the emoji listener, so emoji picks and
 * backspaces are written into etContent.
 */
public class SendContentActivity extends BaseActivity implements View.OnClickListener, EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    ImageButton btn_face;
    ImageButton btn_fold_face;

    EditText etContent;
    ImageView ivBack;
    ImageView ivLink;
    LinearLayout llContent;
    LinearLayout llLink;
    KPSwitchPanelRelativeLayout rl_root;
    TextView tvClubName;
    TextView tvLink;
    TextView tvSend;
    TextView tvTitle;

    /**
     * 0 by default, -1 for a place that is a city or other non-club location, or a positive id for
     * a chosen club; it is passed to ClubNearbyActivity.
     */
    private int club_id;
    /**
     * Set in onCreate and read later by the hashtag span's updateDrawState to resolve a colour.
     */
    private Context context;

    @Override
    public void doProcessData(int id, Object... params) {

        // Only id 3001 is handled, and its params[1] must be an AckBean; other ids are ignored. A
        // null err means success, so a toast is shown and the screen closes; otherwise the
        // server's error message is shown.
        switch (id) {
            case 3001:
                AckBean ack = (AckBean) params[1];
                if (ack.err == null) {
                    ToastUtil.show("分享成功");
                    onBackPressed();
                } else {
                    ToastUtil.show(ack.err.getErrorMsg());
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the field is set before anything else in the activity
        // runs.
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_content);
        btn_face = (ImageButton) findViewById(R.id.btn_face);
        btn_fold_face = (ImageButton) findViewById(R.id.btn_fold_face);
        etContent = (EditText) findViewById(R.id.et_content);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivLink = (ImageView) findViewById(R.id.iv_link);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        llLink = (LinearLayout) findViewById(R.id.ll_link);
        rl_root = (KPSwitchPanelRelativeLayout) findViewById(R.id.rl_root);
        tvClubName = (TextView) findViewById(R.id.tv_club_name);
        tvLink = (TextView) findViewById(R.id.tv_link);
        tvSend = (TextView) findViewById(R.id.tv_send);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // The emoji fragment is added only on a fresh start; after recreation the fragment manager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            {
                EmojiconsFragment emotionFragment = EmojiconsFragment.newInstance(false);
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.faceChoseRelativeLayout, emotionFragment, "EmotionFragemnt")
                        .commit();
            }

        }
        app = (HaoQiuApplication) getApplication();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tvClubName.getWindowToken(), 0); //强制隐藏键盘
        // Request code 300 must match the PermissionSuccess and PermissionFail annotations on the
        // two location methods below.
        PermissionUtils.requestPermissionLocation(this, "当前", 300);
        // Created after the permission request, which is why the location callback checks location
        // for null.
        location = new Location();
        initData();
        initView();
        initEvents();
    }

    private void initEvents() {
        btn_fold_face.setOnClickListener(this);
        // When the soft keyboard appears, the face button goes back to its "insert emoji" icon.
        KeyboardUtil.attach(this, rl_root, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if (isShowing) {
                    btn_face.setImageResource(R.drawable.btn_insert_face);
                }
            }
        });
        // Switches between the keyboard and the emoji panel. Opening the panel clears focus from
        // the text box, shows the keyboard icon and reveals the fold button; going back to text
        // does the reverse.
        KPSwitchConflictUtil.attach(rl_root, btn_face, etContent, new KPSwitchConflictUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                if (switchToPanel) {
                    etContent.clearFocus();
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

    private void initView() {
        // A known city means the default place is a non-club location, so club_id starts at -1,
        // the same value onActivityResult uses for such places.
        if (!StringUtils.isEmpty(app.getCity())) {
            club_id = -1;
        }
        etContent.clearFocus();
        ivBack.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        tvClubName.setOnClickListener(this);

        etContent.addTextChangedListener(new TextWatcher() {
            // The text length at the last call. It is set before setText so that the nested
            // onTextChanged fired by setText sees the same length and skips rescanning, which
            // would otherwise recurse.
            private int length;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = etContent.getText().toString();
                if (str.length() != length) {
                    // A hashtag is "#", then 2 to 20 characters that are neither "#" nor
                    // whitespace, then "#". "#golf#" matches, but "#a#" and "#my tag#" do not.
                    String reg = "#[^#\\s]{2,20}#";
                    Pattern pattern = Pattern.compile(reg);
                    Matcher matcher = pattern.matcher(str);
                    if (matcher.find()) {
                        int icolor = Color.parseColor("#249df3");
                        SpannableStringBuilder builder = getSpannableString(str, icolor);
                        length = str.length();
                        etContent.setText(builder);
                        // Puts the cursor back at the end of the just-inserted text, because
                        // setText would otherwise move it.
                        etContent.setSelection(start + count);
                    }
                }
                // Refreshed on every call, so an edit that leaves the length unchanged, such as
                // replacing one character, is not rescanned.
                length = etContent.getText().toString().length();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the EditText still handle the touch itself, for example to
                // place the cursor or open the keyboard.
                return false;
            }
        });

    }

    private void initData() {

    }

    @Override
    public void onClick(View v) {

        if (v == tvSend) {
            // A guest is sent to login with request 4002; onActivityResult sends the post if login
            // returns RESULT_OK.
            if (!UserManager.isLogin(this)) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivityForResult(intent, 4002);
            } else {
                run(3001);
            }

        } else if (v == ivBack) {
            onBackPressed();
        } else if (v == tvClubName) {
            Intent intent = new Intent(this, ClubNearbyActivity.class);
            intent.putExtra("from_topic", true);
            intent.putExtra("club_id", club_id);
            // Request 3 comes back in onActivityResult with the chosen Club.
            startActivityForResult(intent, 3);
        } else if (v == btn_fold_face) {
            // Closes both the emoji panel and the keyboard, then hides the fold button, which is
            // only useful while the panel is open.
            KPSwitchConflictUtil.hidePanelAndKeyboard(rl_root);
            btn_fold_face.setVisibility(View.GONE);
        }

    }

    /**
     * 选取球场或登录返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3:
                //选取球场返回
                if (resultCode == RESULT_OK && data != null) {
                    // Throws NullPointerException if the result has no extras or no "club" entry.
                    Club club = (Club) Objects.requireNonNull(data.getExtras()).getSerializable("club");
                    // A positive id is a real club, so its name becomes the place and is shown in
                    // blue.
                    if (Objects.requireNonNull(club).getClub_id() > 0) {
                        club_id = club.getClub_id();
                        tvClubName.setText(club.getClub_name());
                        tvClubName.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
                        location.setLocation(club.getClub_name());
                    } else if (club.getClub_id() == 0) {
                        // Id 0 clears the place: location text is emptied and the placeholder is
                        // shown in the unclickable colour.
                        club_id = 0;
                        location.setLocation("");
                        tvClubName.setText(getResources().getString(R.string.text_location));
                        tvClubName.setTextColor(ContextCompat.getColor(this, R.color.unclickable));
                    } else {
                        // A negative id is a place that is not a club, so its name is kept and
                        // club_id becomes -1.
                        club_id = -1;
                        tvClubName.setText(club.getClub_name());
                        tvClubName.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
                        location.setLocation(club.getClub_name());
                    }
                }
                break;
            case 4002:
                if (resultCode == RESULT_OK) {
                    run(3001);
                }
                break;
        }
    }

    /**
     * Rebuilds str with each hashtag wrapped in a colour span and a clickable span, and the text
     * between matches copied plain. For "hi #golf# ok": j=0, the match spans 3..9, so "hi " is
     * appended, then the styled "#golf#", and j becomes 9; after the loop " ok" is appended.
     */
    public SpannableStringBuilder getSpannableString(String str, int color) {
        String reg = "#[^#\\s]{2,20}#";
        Pattern patternsss = Pattern.compile(reg);
        SpannableStringBuilder spb = new SpannableStringBuilder();
        Matcher matchers = patternsss.matcher(str);
        int j = 0;
        while (matchers.find()) {
            spb.append(str.substring(j, matchers.start()));
            SpannableString spanStr = new SpannableString(matchers.group(0));
            //设置不同的文本颜色
            spanStr.setSpan(new ForegroundColorSpan(color), 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanStr.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    // Sets the paint colour from a resource rather than the color argument, and
                    // turns off the underline that ClickableSpan draws by default.
                    ds.setColor(ContextCompat.getColor(context, R.color.blue_55c0ea));
                    ds.setUnderlineText(false);
                }
            }, 0, spanStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spb.append(spanStr);
            j = matchers.end();

        }
        if (!matchers.find()) {
            spb.append(str.substring(j));
        }
        return spb;
    }

    /**
     * 开启定位
     */
    @PermissionSuccess(requestCode = 300)
    public void openLocationSucess() {
        // On each fix, the coordinates are stored as strings, the city becomes the place name, and
        // that city is shown in the place field.
        app.startLocation(new HaoQiuApplication.OnLocationResult() {
            @Override
            public void result(BDLocation bdLocation) {
                if (location != null) {
                    location.setLatitude(bdLocation.getLatitude() + "");
                    location.setLongitude(bdLocation.getLongitude() + "");
                    location.setLocation(bdLocation.getCity());
                    tvClubName.setText(bdLocation.getCity());
                }
            }
        });
    }


    /**
     * 定位权限被拒绝
     */
    @PermissionFail(requestCode = 300)
    public void openLocationSucessFile() {
        // Runs when location permission is denied for request 300, and explains why the permission
        // is needed.
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_location);
    }

    /**
     * Set in onCreate; it supplies the city and starts location updates.
     */
    private HaoQiuApplication app;
    /**
     * Holds the place data for the post, filled by the GPS callback and by the club choice.
     */
    private Location location;

    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the chosen emoji into etContent.
        EmojiconsFragment.input(etContent, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Deletes the character before the cursor in etContent.
        EmojiconsFragment.backspace(etContent);
    }
}
