/*
 * Shows a share screen where the user writes a comment and posts a shared item (its type set by
 * the launching bean's fromWhere code) to a circle topic. onCreate binds the views, getIntentData
 * copies the bean's fields, and initData fills the location label and header and wires the text
 * watcher. Tapping publish calls run(1838). doDataConnection makes the share call for that code,
 * and doProcessData or doProcessError reports the outcome. The location can be changed through
 * ClubNearbyActivity, whose result updates club_id and mLocation, and both are sent with the
 * share.
 */
package com.ralvevo.haoqiu.activity.circle.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.circle.CircleService;
import cn.com.valralia.tf.circle.CircleShareType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.footprint.ClubNearbyActivity;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.quaroto.golfbaselibrary.emoji.EmojiconEditText;
import com.quaroto.golfbaselibrary.switchpanel.widget.KPSwitchPanelRelativeLayout;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.Objects;

public class CircleTopicIssueActivity extends BaseActivity implements View.OnClickListener {

    ImageView back, ivCircleHandImg, ivSynchronization;
    ImageButton btnFace, btnFoldFace;
    TextView publicBtn, tvCircleDes, tvCircleLocation, tvCircleName;
    LinearLayout mLlShareTopic;
    RelativeLayout faceChoseRelativeLayout;
    EmojiconEditText etCotent;
    KPSwitchPanelRelativeLayout rlRoot;

    private String mActivityDes;
    private String mActivityImaPath;
    private String mActivityTheme;

    private String location;
    /**
     * Location mode sent with the share: 0 means no location, -1 means a city-level name with
     * fixed coordinates, and a positive value is a picked club's id.
     */
    private int club_id;
    /**
     * Guards against duplicate submissions. onClick sets it after starting a request, and only
     * failure paths clear it.
     */
    private boolean isOnPublic = false;
    private Location mLocation;
    /**
     * Code from the launching bean. It selects both how the header is filled and which
     * CircleShareType is posted.
     */
    private int fromWhere;
    /**
     * Stays -1 when the activity is started without a bean.
     */
    private int shareId = -1;
    /**
     * Copy of the editor text kept by the text watcher, so onClick can reject an empty post.
     */
    private String shareContent;
    /**
     * Flag sent with the share, toggled by the sync icon, which switches between blue and gray to
     * show its state.
     */
    private boolean isShowShareTopic = true;
    private String mLocationStr;
    private String club_name = "";

    /**
     * Launches this screen with the share bean under the key "circle_share_bean", which
     * getIntentData reads back.
     */
    public static void startIntentActivity(Context ctx, CircleShareFriendsBean bean) {
        Intent intent = new Intent(ctx, CircleTopicIssueActivity.class);
        intent.putExtra("circle_share_bean", bean);
        ctx.startActivity(intent);
    }

    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_topic);
        back = findViewById(R.id.back);
        btnFace = findViewById(R.id.btn_face);
        btnFoldFace = findViewById(R.id.btn_fold_face);
        etCotent = findViewById(R.id.et_cotent);
        faceChoseRelativeLayout = findViewById(R.id.faceChoseRelativeLayout);
        ivCircleHandImg = findViewById(R.id.iv_circle_head_pic);
        ivSynchronization = findViewById(R.id.iv_synchronization);
        mLlShareTopic = findViewById(R.id.ll_share_topic);
        publicBtn = findViewById(R.id.public_btn);
        rlRoot = findViewById(R.id.rl_root);
        tvCircleDes = findViewById(R.id.tv_circle_des);
        tvCircleLocation = findViewById(R.id.tv_circle_location);
        tvCircleName = findViewById(R.id.tv_circle_name);
        back.setOnClickListener(this);
        publicBtn.setOnClickListener(this);
        ivSynchronization.setOnClickListener(this);
        tvCircleLocation.setOnClickListener(this);
        getIntentData();
        initData();
    }

    /**
     * mLocation is created even when no bean is present, because initData and onActivityResult
     * write into it unconditionally.
     */
    private void getIntentData() {
        CircleShareFriendsBean bean = (CircleShareFriendsBean) getIntent().getSerializableExtra("circle_share_bean");
        if (bean != null) {
            fromWhere = bean.getFromWhere();
            shareId = bean.getShareId();
            mLocationStr = bean.getShareLocation();
            mActivityTheme = bean.getShareTheme();
            mActivityDes = bean.getShareDes();
            mActivityImaPath = bean.getSharePicture();
        }
        mLocation = new Location();
    }

    /**
     * Picks the initial location label, then fills the header by fromWhere, then keeps the publish
     * button in step with the editor. The club branch applies only when club_name is non-empty and
     * club_id is nonzero.
     */
    private void initData() {
        if (!StringUtils.isEmpty(club_name) && club_id != 0) {
            tvCircleLocation.setText(club_name);
            tvCircleLocation.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
        } else {
            // With a known city, club_id becomes -1 and mLocation gets the trimmed city name. Its
            // coordinates come from fixed string resources, not from a lookup.
            if (!StringUtils.isEmpty(app.getCity())) {
                club_id = -1;
                tvCircleLocation.setText(app.getCity().trim());
                location = app.getCity().trim();
                mLocation.setLocation(location);
                mLocation.setLongitude(getString(R.string.text_shen_zhen_long));
                mLocation.setLatitude(getString(R.string.text_shen_zhen_lat));
                tvCircleLocation.setTextColor(ContextCompat.getColor(this, R.color.color_249df3));
            } else {
                if (StringUtils.isEmpty(app.getCity())) {
                    // Without a city, club_id 0 marks "no location" and the label shows the grayed
                    // placeholder text.
                    club_id = 0;
                    tvCircleLocation.setText(getResources().getString(R.string.text_location));
                    tvCircleLocation.setTextColor(ContextCompat.getColor(this, R.color.unclickable));
                }
            }
        }
        // Codes 1820 and 1828 set the image and texts even when they are null, and only show a
        // toast when offline without stopping. Codes 1888 and 1892 set only the values that are
        // non-null.
        if (fromWhere == 1820) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtil.show(R.string.network_connection_msg);
            }
            GlideImageUtil.LoadRound(this, mActivityImaPath, ivCircleHandImg);
            tvCircleName.setText(mActivityTheme);
            tvCircleDes.setText(mActivityDes);
        } else if (fromWhere == 1828) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                ToastUtil.show(R.string.network_connection_msg);
            }
            // Keeps only the part before the first "&". For example, "A&B" becomes "A".
            if (mLocationStr.contains("&")) {
                mLocationStr = mLocationStr.split("&")[0];
            }
            GlideImageUtil.LoadRound(this, mActivityImaPath, ivCircleHandImg);
            tvCircleName.setText(mActivityTheme);
            tvCircleDes.setText(mActivityDes);
        } else if (fromWhere == 1888) {
            if (mActivityTheme != null) {
                tvCircleName.setText(mActivityTheme);
            }
            if (mActivityImaPath != null) {
                GlideImageUtil.LoadRound(this, mActivityImaPath, ivCircleHandImg);
            }
            if (mActivityDes != null) {
                tvCircleDes.setText(mActivityDes);
            }
        } else if (fromWhere == 1892) {
            if (mActivityTheme != null) {
                tvCircleName.setText(mActivityTheme);
            }
            if (mActivityImaPath != null) {
                // Code 1892 uses GlideImageUtil.Load, not LoadRound as the other codes do.
                GlideImageUtil.Load(this, ivCircleHandImg, mActivityImaPath);
            }
            if (mActivityDes != null) {
                tvCircleDes.setText(mActivityDes);
            }
        }

        // The publish button is enabled and dark only while the editor has text. Each change also
        // caches the text in shareContent.
        etCotent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    publicBtn.setTextColor(Color.parseColor("#999999"));
                    publicBtn.setEnabled(false);
                } else {
                    publicBtn.setTextColor(Color.parseColor("#333333"));
                    publicBtn.setEnabled(true);
                }
                shareContent = s.toString();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * For request 1838, maps fromWhere to a share type: 1820 to circle, 1828 to activity, 1888 to
     * albumImage, 1892 to displayGroup. Any other code returns null. The text is read directly
     * from the editor and sent with isShowShareTopic, mLocation and club_id.
     */
    @Override
    public Object doDataConnection(int requestCode, Object... params) throws Exception {
        switch (requestCode) {
            case 1838:
                AckBean shareBean = null;
                if (fromWhere == 1820) {
                    shareBean = ShowUtil.getTFCircleInstance().client().shareInCircleToTopic(ShowUtil.getHeadBean(this, null), CircleShareType.circle, shareId, etCotent.getText().toString(), isShowShareTopic, mLocation, club_id);
                } else if (fromWhere == 1828) {
                    shareBean = ShowUtil.getTFCircleInstance().client().shareInCircleToTopic(ShowUtil.getHeadBean(this, null), CircleShareType.activity, shareId, etCotent.getText().toString(), isShowShareTopic, mLocation, club_id);
                } else if (fromWhere == 1888) {
                    shareBean = ShowUtil.getTFCircleInstance().client().shareInCircleToTopic(ShowUtil.getHeadBean(this, null), CircleShareType.albumImage, shareId, etCotent.getText().toString(), isShowShareTopic, mLocation, club_id);
                } else if (fromWhere == 1892) {
                    shareBean = ShowUtil.getTFCircleInstance().client().shareInCircleToTopic(ShowUtil.getHeadBean(this, null), CircleShareType.displayGroup, shareId, etCotent.getText().toString(), isShowShareTopic, mLocation, club_id);
                }
                return shareBean;
        }
        return null;
    }

    /**
     * params[1] holds the AckBean from the share call. A null result or an error clears isOnPublic
     * so the user can tap publish again. On success, the flag stays set and the screen finishes.
     */
    @Override
    public void doProcessData(int requestCode, Object... params) {
        super.doProcessData(requestCode, params);
        switch (requestCode) {
            case 1838:
                AckBean bean = (AckBean) params[1];
                if (bean == null) {
                    isOnPublic = false;
                    ToastUtil.show("分享失败,请重试");
                } else {
                    if (bean.getErr() != null) {
                        isOnPublic = false;
                        ToastUtil.show(bean.getErr().getErrorMsg());
                    } else {
                        ToastUtil.show("分享成功!");
                        finish();
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Clears the in-flight flag so a failed request can be retried.
     */
    @Override
    public void doProcessError(int requestCode, String errMsg) {
        super.doProcessError(requestCode, errMsg);
        isOnPublic = false;
        ToastUtil.show(errMsg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_synchronization:
                isShowShareTopic = !isShowShareTopic;
                ivSynchronization.setImageResource(isShowShareTopic ? R.drawable.ic_dynamic_blue : R.drawable.ic_dynamic_gray);
                break;

            case R.id.public_btn:
                // Checks the cached text in shareContent, which also catches a tap made before any
                // text was typed.
                if (TextUtils.isEmpty(shareContent)) {
                    ToastUtil.show("请输入分享的内容");
                    return;
                }
                if (isOnPublic) {
                    return;
                }
                // The flag is set right after the request starts, so repeated taps are ignored
                // until doProcessData or doProcessError clears it.
                run(1838);// 分享到主题
                isOnPublic = true;
                break;
            case R.id.tv_circle_location:
                // Opens the club picker with the current club_id and request code 55, which
                // onActivityResult matches.
                ClubNearbyActivity.startIntentActivity(context, true, club_id, 55);
                break;
        }
    }

    /**
     * Only RESULT_OK results with request code 55 are handled. The picked club's id picks the
     * mode. For example, id 12 stores club 12 with the club's own coordinates, id 0 clears the
     * location, and a negative id stores the name with the fixed coordinates and club_id -1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 55:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    // A result without extras or without a "club" entry throws
                    // NullPointerException here.
                    Club club = (Club) Objects.requireNonNull(bundle).getSerializable("club");
                    if (Objects.requireNonNull(club).getClub_id() > 0) {
                        club_id = club.getClub_id();
                        tvCircleLocation.setText(club.getClub_name());
                        // For a real club, the location text goes to mLocation while location is
                        // emptied.
                        location = "";
                        tvCircleLocation.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
                        mLocation.setLocation(club.getClub_name());
                        mLocation.setLongitude(club.getLongitude());
                        mLocation.setLatitude(club.getLatitude());
                    } else {
                        if (club.getClub_id() == 0) {
                            club_id = 0;
                            tvCircleLocation.setText(getResources().getString(R.string.text_location));
                            tvCircleLocation.setTextColor(ContextCompat.getColor(this, R.color.unclickable));
                            location = "";
                            mLocation.setLocation("");
                        } else {
                            club_id = -1;
                            tvCircleLocation.setText(club.getClub_name());
                            location = club.getClub_name();
                            tvCircleLocation.setTextColor(ContextCompat.getColor(this, R.color.blue_font_color));
                            mLocation.setLocation(club.getClub_name());
                            mLocation.setLongitude(getString(R.string.text_shen_zhen_long));
                            mLocation.setLatitude(getString(R.string.text_shen_zhen_lat));
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
