/*
 * A screen where the user writes a short post that shares a live video or its playback.
 * startIntentActivity packs the preview image, description, share id and status code into extras,
 * and onCreate reads them back and shows the preview. onCreate also sets up switching between the
 * emoji panel and the keyboard, highlights #topic# text as it is typed and asks for location
 * permission. The shared Location is filled by the location fix and rewritten by a club chosen in
 * ClubNearbyActivity. The publish button builds a ShareVideoOrPlaybackBean and calls run(2001);
 * action 2001 is sent in doDataConnection and its reply is handled in doProcessData.
 */
package com.ralvevo.haoqiu.activity.live.activity.playback;

import android.content.Context;
import android.content.Intent;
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
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.ShareVideoOrPlaybackBean;
import cn.com.valralia.tf.live.index.LiveVideoStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.footprint.ClubNearbyActivity;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.PermissionUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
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
 * 分享回放 话题
 */

public class LiveTopicActivity extends BaseActivity implements EmojiconGridFragment.OnEmojiconClickedListener, EmojiconsFragment.OnEmojiconBackspaceClickedListener, View.OnClickListener {
    /**
     * Request code for the club/place picker; startActivityForResult and onActivityResult must use
     * the same value.
     */
    private final int CHOOSE_LOCATION = 3;

    private HaoQiuApplication app;

    ImageView mBack;
    ImageButton mBtnFace;
    ImageButton mBtnFoldFace;
    TextView mCenterText;
    EditText mEtLiveShareContent;
    RelativeLayout mFaceChoseRelativeLayout;
    ImageView mIvLiveShareImg;
    KPSwitchPanelRelativeLayout mRlRoot;
    TextView mTitlebarRightBtn;
    TextView mTvClubName;
    TextView mTvLiveShareDes;
    /**
     * Shared by the permission callback (coordinates and city), the picker result (place text) and
     * publish, which sends this same instance in the bean.
     */
    private Location location;
    /**
     * -1 means a free-form place (or a cached city at start-up), 0 means the location is hidden,
     * and any positive value is a chosen club's id; the int default is 0.
     */
    private int club_id;


    private int shareId;
    private String livePlaybackImg;
    private String livePlaybackDes;
    /**
     * Raw status code from the intent, -1 when missing; onClick maps it to a LiveVideoStatus and
     * refuses to publish if nothing matches.
     */
    private int liveVideoStatusType;
    /**
     * Rebuilt on every publish tap and read by doDataConnection, so it must be set before
     * run(2001).
     */
    private ShareVideoOrPlaybackBean mShareVideoOrPlaybackBean;

    /**
     * @param livePlaybackImg 回放图片
     * @param livePlaybackDes 回放文字
     * @param shareId         回放id
     * @param type            回放状态
     */
    public static void startIntentActivity(Context context, String livePlaybackImg, String livePlaybackDes, int shareId, int type) {
        // The extra keys must match the ones read in getIntentData.
        Intent intent = new Intent(context, LiveTopicActivity.class);
        intent.putExtra("livePlaybackImg", livePlaybackImg);
        intent.putExtra("livePlaybackDes", livePlaybackDes);
        intent.putExtra("shareId", shareId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_playback_share_topic);
        mBack = (ImageView) findViewById(R.id.back);
        mBtnFace = (ImageButton) findViewById(R.id.btn_face);
        mBtnFoldFace = (ImageButton) findViewById(R.id.btn_fold_face);
        mCenterText = (TextView) findViewById(R.id.center_text);
        mEtLiveShareContent = (EditText) findViewById(R.id.et_live_share_content);
        mFaceChoseRelativeLayout = (RelativeLayout) findViewById(R.id.faceChoseRelativeLayout);
        mIvLiveShareImg = (ImageView) findViewById(R.id.iv_live_share_img);
        mRlRoot = (KPSwitchPanelRelativeLayout) findViewById(R.id.rl_root);
        mTitlebarRightBtn = (TextView) findViewById(R.id.titlebar_right_btn);
        mTvClubName = (TextView) findViewById(R.id.tv_club_name);
        mTvLiveShareDes = (TextView) findViewById(R.id.tv_live_share_des);

        // On recreation the fragment manager restores the emoji fragment it already has, so adding
        // it only on a fresh start avoids a second copy.
        if (null == savedInstanceState) {
            EmojiconsFragment emotionFragment = EmojiconsFragment.newInstance(false);
            getSupportFragmentManager().beginTransaction().add(R.id.faceChoseRelativeLayout, emotionFragment, "EmotionFragemnt").commit();
        }
        app = (HaoQiuApplication) getApplication();

        InputMethodManager manager = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(mTvClubName.getWindowToken(), 0);
        // Code 300 ties this request to the @PermissionSuccess and @PermissionFail handlers below.
        PermissionUtils.requestPermissionLocation(this, "当前", 300);
        // The location callback only writes into this object when it is non-null, so it must exist
        // before any fix arrives.
        location = new Location();
        // Must run before initView, which displays the image and description read here.
        getIntentData();
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.tv_club_name).setOnClickListener(this);
        findViewById(R.id.btn_face).setOnClickListener(this);
        findViewById(R.id.btn_fold_face).setOnClickListener(this);
        findViewById(R.id.titlebar_right_btn).setOnClickListener(this);
        initView();
        initEvents();
    }

    private void initEvents() {
        // When the keyboard appears, the face button returns to its emoji icon.
        KeyboardUtil.attach(this, mRlRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                if (isShowing) {
                    mBtnFace.setImageResource(R.drawable.btn_insert_face);
                }
            }
        });
        // mBtnFace toggles between the emoji panel and the keyboard; the callback moves focus and
        // icons to match, and the fold button is shown only while the panel is open.
        KPSwitchConflictUtil.attach(mRlRoot, mBtnFace, mEtLiveShareContent,
                new KPSwitchConflictUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(boolean switchToPanel) {
                        if (switchToPanel) {
                            mEtLiveShareContent.clearFocus();
                            mBtnFace.setImageResource(R.mipmap.icon_keyboard);
                            mBtnFoldFace.setVisibility(View.VISIBLE);
                        } else {
                            mEtLiveShareContent.requestFocus();
                            mBtnFace.setImageResource(R.drawable.btn_insert_face);
                            mBtnFoldFace.setVisibility(View.GONE);
                        }
                    }
                });
        mEtLiveShareContent.addTextChangedListener(new TextWatcher() {
            // Text length after the previous pass; setText below re-enters this watcher with the
            // same length, and this check stops it from restyling forever.
            private int length;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String giveMoodContent = LiveTopicActivity.this.mEtLiveShareContent.getText().toString();
                if (giveMoodContent.length() != length) {
                    // A topic is # followed by 2 to 20 characters that are neither # nor
                    // whitespace, then #: "#golf#" matches, "#a#" and "#a b#" do not.
                    Pattern pattern = Pattern.compile("#[^#\\s]{2,20}#");
                    if (pattern.matcher(giveMoodContent).find()) {
                        int careColor = Color.parseColor("#249df3");
                        SpannableStringBuilder spannableString = getSpannableString(giveMoodContent, careColor);
                        // Saved before setText, so the re-entrant call sees an equal length and
                        // skips.
                        length = giveMoodContent.length();
                        LiveTopicActivity.this.mEtLiveShareContent.setText(spannableString);
                        // Puts the cursor at the end of the inserted text; typing the closing # of
                        // "#ab#" gives start 3, count 1, so the cursor lands at 4.
                        LiveTopicActivity.this.mEtLiveShareContent.setSelection(start + count);
                    }
                }
                // Updated on every change, including when no topic was found.
                length = LiveTopicActivity.this.mEtLiveShareContent.getText().length();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 获取回放信息
     */
    private void getIntentData() {
        // Missing extras leave the strings null and the ints at -1.
        livePlaybackImg = getIntent().getStringExtra("livePlaybackImg");
        livePlaybackDes = getIntent().getStringExtra("livePlaybackDes");
        shareId = getIntent().getIntExtra("shareId", -1);
        liveVideoStatusType = getIntent().getIntExtra("type", -1);
    }

    private void initView() {

        AndroidUtils.initToolBar(mBack, mCenterText, "发布动态", mTitlebarRightBtn, "发布");
        GlideImageUtil.Load(this, mIvLiveShareImg, livePlaybackImg);
        mTvLiveShareDes.setText(livePlaybackDes);

        // A cached city gives club_id -1, the same value as a free-form place; otherwise it stays
        // 0.
        if (!StringUtils.isEmpty(app.getCity())) {
            club_id = -1;
        }
    }


    /**
     * 数据请求
     */
    @Override
    public Object doDataConnection(int action, Object... params) throws Exception {
        // Action 2001 sends the header bean and the share bean built in onClick; any other action
        // returns null.
        switch (action) {
            case 2001:
                return ShowUtil.getTFLiveComperAndAudienceInstance().client().
                        shareVideoAndPlaybackTopic(ShowUtil.getHeadBean(LiveTopicActivity.this, null), mShareVideoOrPlaybackBean);
        }

        return null;
    }


    /**
     * 数据请求返回后处理业务逻辑或者ui显示
     */
    @Override
    public void doProcessData(int action, Object... params) {
        super.doProcessData(action, params);
        switch (action) {
            case 2001:
                // The reply is read from params[1]; a null reply is ignored silently, an error
                // shows its message, and success shows a toast and closes the screen.
                AckBean ackBean = (AckBean) params[1];
                if (ackBean == null){
                    return;
                }
                if (ackBean.getErr() != null) {
                    ToastUtil.show(ackBean.getErr().getErrorMsg());
                } else {
                    ToastUtil.show("分享成功");
                    finish();
                }
                break;
        }
    }

    @Override
    public void doProcessError(int what, String errorMessage) {
        super.doProcessError(what, errorMessage);
        // Every failed request is shown to the user as a toast after the base handling.
        ToastUtil.show(errorMessage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_fold_face:
                // Closes both the emoji panel and the keyboard, so the fold button is no longer
                // needed.
                KPSwitchConflictUtil.hidePanelAndKeyboard(mRlRoot);
                mBtnFoldFace.setVisibility(View.GONE);
                break;
            case R.id.titlebar_right_btn:
                // Without a network the tap only shows a message; no bean is built.
                if (!NetworkUtils.isNetworkAvailable(this)) {
                    ToastUtil.show(R.string.network_connection_msg);
                    return;
                }
                mShareVideoOrPlaybackBean = new ShareVideoOrPlaybackBean();
                mShareVideoOrPlaybackBean.setShareId(shareId);
                // The description is only a fallback: the typed text replaces it whenever the
                // field and its text are non-null, so an empty field sends an empty string.
                mShareVideoOrPlaybackBean.setShareContent(livePlaybackDes);

                mShareVideoOrPlaybackBean.setLocation(location);
                if (mEtLiveShareContent != null && mEtLiveShareContent.getText() != null) {
                    mShareVideoOrPlaybackBean.setShareContent(mEtLiveShareContent.getText().toString());
                }

                // Maps the raw code to an enum value; an unknown code, including the -1 default,
                // shows an error and sends nothing.
                if (liveVideoStatusType == LiveVideoStatus.living.getValue()) {
                    mShareVideoOrPlaybackBean.setLiveVideoStatus(LiveVideoStatus.living);
                } else if (liveVideoStatusType == LiveVideoStatus.playBack.getValue()) {
                    mShareVideoOrPlaybackBean.setLiveVideoStatus(LiveVideoStatus.playBack);
                } else if (liveVideoStatusType == LiveVideoStatus.offLine.getValue()) {
                    mShareVideoOrPlaybackBean.setLiveVideoStatus(LiveVideoStatus.offLine);
                }else {
                    ToastUtil.show("数据有误,请稍后重试");
                    return;
                }
                // Hides the soft keyboard before the request starts.
                ShowUtil.hideSoft(this, view);
                run(2001);
                break;
            case R.id.tv_club_name://选择定位
                Intent in = new Intent(this, ClubNearbyActivity.class);
                in.putExtra("from_topic", true);
                // Both branches pass the current club_id, so the picker receives -1, 0 or a club
                // id as it stands.
                if (club_id > 0) {
                    in.putExtra("club_id", club_id);
                } else {
                    in.putExtra("club_id", club_id);
                }
                // The choice comes back in onActivityResult under CHOOSE_LOCATION.
                startActivityForResult(in, CHOOSE_LOCATION);
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_LOCATION:
                if (resultCode == RESULT_OK && data != null) {
                    // Throws NullPointerException if an OK result carries no extras bundle.
                    Club club = (Club) Objects.requireNonNull(data.getExtras()).getSerializable("club");
                    if (club != null) {
                        // A positive id keeps that club, 0 hides the location, and a negative id
                        // is a free-form place stored as -1; only the place text changes, so
                        // coordinates from an earlier fix stay in location.
                        if (club.getClub_id() > 0) {
                            //选择球场
                            club_id = club.getClub_id();
                            mTvClubName.setText(club.getClub_name());
                            mTvClubName.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
                            location.setLocation(club.getClub_name());
                        } else if (club.getClub_id() == 0) {
                            //不显示
                            club_id = 0;
                            location.setLocation("");
                            mTvClubName.setText(getResources().getString(R.string.text_location));
                            mTvClubName.setTextColor(ContextCompat.getColor(this, R.color.unclickable));
                        } else {
                            //选取其他
                            club_id = -1;
                            mTvClubName.setText(club.getClub_name());
                            mTvClubName.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
                            location.setLocation(club.getClub_name());
                        }
                    } else {
                        //没有传过来的club 说明是不显示 请求的时候清空
                        club_id = 0;
                        location.setLocation("");
                        mTvClubName.setText(getResources().getString(R.string.text_location));
                        mTvClubName.setTextColor(ContextCompat.getColor(this, R.color.unclickable));
                    }
                }
                break;
        }
    }


    /**
     * Rebuilds str piece by piece: plain text between matches is copied as is, and each #topic#
     * gets a colour span and a ClickableSpan. For example, "hi #golf# ok" becomes "hi ", a styled
     * "#golf#", then " ok".
     */
    public SpannableStringBuilder getSpannableString(final String str, final int strColor) {
        Pattern p = Pattern.compile("#[^#\\s]{2,20}#");
        SpannableStringBuilder spannableStr = new SpannableStringBuilder();

        Matcher m = p.matcher(str);
        int i = 0;
        while (m.find()) {
            spannableStr.append(str.substring(i, m.start()));
            SpannableString tempSpannableSplit = new SpannableString(m.group(0));

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(strColor);
            tempSpannableSplit.setSpan(foregroundColorSpan, 0, tempSpannableSplit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The ClickableSpan draws the topic with the blue_55c0ea colour and no underline; its
            // onClick does nothing.
            tempSpannableSplit.setSpan(new ClickableSpan() {

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(ContextCompat.getColor(context, R.color.blue_55c0ea));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                }

            }, 0, tempSpannableSplit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.append(tempSpannableSplit);
            // The next plain run starts just after the closing # of this match.
            i = m.end();
        }
        if (!m.find()) {
            spannableStr.append(str.substring(i));
        }
        return spannableStr;
    }

    @PermissionSuccess(requestCode = 300)
    public void openLocationSucess() {

        // Each time the callback runs it writes the coordinates as strings and the city into
        // location and shows the city in the place view, replacing any place chosen before the fix
        // arrived.
        app.startLocation(new HaoQiuApplication.LocationListener() {
            @Override
            public void Location(BDLocation location) {
                if (LiveTopicActivity.this.location != null) {
                    LiveTopicActivity.this.location.setLatitude(location.getLatitude() + "");
                    LiveTopicActivity.this.location.setLongitude(location.getLongitude() + "");
                    LiveTopicActivity.this.location.setLocation(location.getCity());
                    LiveTopicActivity.this.mTvClubName.setText(location.getCity());
                }

            }
        });
    }

    @PermissionFail(requestCode = 300)
    public void openLocationSucessFile() {

        // When permission is denied, a dialog explains it; location then holds only what the
        // picker sets.
        AndroidUtils.showMissingPermissionDialog(this, R.string.tips_fail_open_location);
    }


    @Override
    public void onEmojiconClicked(Emojicon emojicon) {
        // Inserts the emoji into the text field, which also triggers the topic watcher.
        EmojiconsFragment.input(mEtLiveShareContent, emojicon);
    }

    @Override
    public void onEmojiconBackspaceClicked(View v) {
        // Deletes from the text field as a backspace would.
        EmojiconsFragment.backspace(mEtLiveShareContent);
    }

}
