/*
 * Shows the newly created circle, taken from the shared creation state in mCircleInfo, and offers
 * ways to invite members, enter the circle or browse all circles. onCreateView binds the views and
 * onViewCreated then fills them through initData, so mCircleInfo must already hold the creation
 * result and details when the view is built. initData builds one share bean that both invite paths
 * reuse. Back presses finish the whole host activity instead of returning to earlier steps.
 * onDestroy clears the creation state and releases the singleton.
 */
package com.ralvevo.haoqiu.activity.circle.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.circle.activity.detail.AllCircleActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailLoadingActivity;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleInviteActivity;
import com.ralvevo.haoqiu.activity.circle.entity.CircleShareFriendsBean;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.domain.user.UserHeadData;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.CircleImageView;

/**
 * Last page of the circle-creation flow: shows the new circle, lets the user invite members or
 * enter it, and clears the shared creation state once the fragment is destroyed.
 */
public class CircleSuccessFragment extends BaseCircleFragment implements View.OnClickListener {

    /**
     * Shared instance handed out by getInstance; onDestroy resets it only while it still points at
     * the instance being destroyed.
     */
    private static volatile CircleSuccessFragment fragment;
    TextView centerText;
    CircleImageView ivCircleHandPic;
    TextView tvCircleName;
    TextView tvCircleLocation;
    TextView tvCircleLabel;
    ImageView ivCircleQr;
    LinearLayout llCircleMember;
    TextView tvCircleDes;
    TextView tvCircleMemberNumber;
    LinearLayout llCircleChildJoin;
    TextView btnEnterCircle;
    ImageView mIvBg;
    private int join_width = 0;
    /**
     * Stays -1 when the creation result is missing; the value goes into the share bean and to the
     * circle detail screen.
     */
    private int circleId = -1;
    /**
     * Built once per view in initData and read by both the plus button and btn_invite_circle, so
     * both invitations carry the same circle and creator ids.
     */
    private CircleShareFriendsBean mShareFriendsBean;

    /**
     * Double-checked lazy singleton; the volatile field keeps a half-built instance from being
     * seen by another thread. The same instance is returned on every call until it is destroyed, so
     * its fields outlive each view.
     */
    public static CircleSuccessFragment getInstance() {
        if (fragment == null) {
            synchronized (CircleSuccessFragment.class) {
                if (fragment == null) {
                    fragment = new CircleSuccessFragment();
                }
            }
        }
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getView() is null before the view exists or after it is gone, so the key listener is
        // attached only when there is a view.
        View view = getView();
        if (view != null) {
            // A view gets key events only while it has focus, so without these two calls the
            // back-key listener below would never fire.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Reacting only to ACTION_UP handles a single press once, not on both the down
                    // and the up event; returning true consumes it so the default back handling
                    // does not also run.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            getActivity().finish();
                            return true;
                        }
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getContentLayoutRes(), container, false);
        view.setBackground(null);

        centerText = (TextView) view.findViewById(R.id.center_text);
        ivCircleHandPic = (CircleImageView) view.findViewById(R.id.iv_circle_head_pic);
        tvCircleName = (TextView) view.findViewById(R.id.tv_circle_name);
        tvCircleLocation = (TextView) view.findViewById(R.id.tv_circle_location);
        tvCircleLabel = (TextView) view.findViewById(R.id.tv_circle_label);
        ivCircleQr = (ImageView) view.findViewById(R.id.iv_circle_qr);
        llCircleMember = (LinearLayout) view.findViewById(R.id.ll_circle_member);
        tvCircleDes = (TextView) view.findViewById(R.id.tv_circle_des);
        tvCircleMemberNumber = (TextView) view.findViewById(R.id.tv_circle_member_number);
        llCircleChildJoin = (LinearLayout) view.findViewById(R.id.ll_circle_child_join);
        btnEnterCircle = (TextView) view.findViewById(R.id.iv_share);
        mIvBg = (ImageView) view.findViewById(R.id.rl_circle_share_hint);


        ivCircleQr.setOnClickListener(this);
        llCircleMember.setOnClickListener(this);
        btnEnterCircle.setOnClickListener(this);
        // These two buttons are not kept as fields; they only need a listener, and onClick tells
        // them apart by id.
        view.findViewById(R.id.btn_enter_circle).setOnClickListener(this);
        view.findViewById(R.id.btn_invite_circle).setOnClickListener(this);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound every field that initData writes to.
        initData();
    }

    private void initData() {
        centerText.setVisibility(View.VISIBLE);
        centerText.setText("完成");
        //圈子创建成功后的id
        circleId = mCircleInfo.getCreateCircleResultBean() != null ? mCircleInfo.getCreateCircleResultBean().getCircleId() : -1;
        //分享好友bean
        mShareFriendsBean = new CircleShareFriendsBean();
        mShareFriendsBean.setFromWhere(1820);
        mShareFriendsBean.setCreateId(UserManager.getMemberId(getActivity()));
        mShareFriendsBean.setCircleId(circleId);
        // The share id reuses the circle id, so sharing points at the new circle; with no creation
        // result both are -1.
        mShareFriendsBean.setShareId(circleId);

        //成员显示宽度
        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the current display size in pixels; for a 1080-pixel-wide screen and an
        // offset that resolves to 45 pixels, join_width becomes 1035.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int mScreenWidth = dm.widthPixels;
        join_width = (mScreenWidth - getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px));

        // Each text falls back to an empty string when the creation state has no value for it.
        tvCircleName.setText((mCircleInfo.getCircleName() != null) ? mCircleInfo.getCircleName() : "");
        tvCircleLocation.setText(mCircleInfo.getCircleLocation() != null ? mCircleInfo.getCircleLocation() : "");
        tvCircleLabel.setText(mCircleInfo.getCircleLabelString() != null ? mCircleInfo.getCircleLabelString() : "");
        tvCircleDes.setText(mCircleInfo.getCircleDes() != null ? mCircleInfo.getCircleDes() : "");
        // The same circle image is loaded twice: sharp into the round avatar, and through the
        // Gaussian loader into the background view.
        GlideImageUtil.Load(getActivity(), ivCircleHandPic, mCircleInfo.getCircleImg());
        GlideImageUtil.LoadGaussian(getActivity(), mCircleInfo.getCircleImg(), mIvBg);
        setJoinNumberData();
    }

    private void setJoinNumberData() {
        // Clearing first means a repeated call rebuilds the row instead of adding a second avatar
        // and plus button.
        llCircleChildJoin.removeAllViews();
        // One square LayoutParams, with a right margin, sizes both the avatar and the plus button
        // so they line up.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.margin_val_i6_90px), getResources().getDimensionPixelSize(R.dimen.margin_val_i6_90px));
        layoutParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_20px);
        //自己的头像
        HeadImageLayout head = new HeadImageLayout(getActivity());
        UserHeadData userHeadData = new UserHeadData();
        // The avatar shows the current user's head image and VIP flag from UserManager, because
        // the creator is the only member so far.
        userHeadData.setHead_image(UserManager.getHeadImg(getActivity()));
        userHeadData.setMember_vip(UserManager.getMemberVip(getActivity()));
        head.setHeadData(userHeadData);
        head.setLayoutParams(layoutParams);
        llCircleChildJoin.addView(head);
        //加号
        ImageView addView = new ImageView(getActivity());
        addView.setImageResource(R.drawable.btn_add_blue_normal);
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //成功创建后的邀请
                CircleInviteActivity.startIntentActivity(getActivity(), mShareFriendsBean, true, 0);
            }
        });
        // The plus button opens the same invite screen, with the same bean, as btn_invite_circle.
        llCircleChildJoin.addView(addView, layoutParams);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_circle_qr:
                AllCircleActivity.startIntentActivity(getActivity(), 0);
                break;
            case R.id.btn_enter_circle:
                CircleDetailLoadingActivity.startIntentActivity(getActivity(), 1807, "圈子详情", circleId);
                // Finishing after launching the detail screen takes the creation flow off the back
                // stack, so back from the circle does not return here.
                getActivity().finish();
                break;
            case R.id.btn_invite_circle:
                //成功创建后的邀请
                CircleInviteActivity.startIntentActivity(getActivity(), mShareFriendsBean, true, 0);
                break;
        }
    }

    /**
     * The key code is not checked for the return value: true comes back for every key, so a caller
     * would treat each key as handled. Only the back key finishes and clears the state.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getActivity().finish();
            mCircleInfo.clearInfo();
        }
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared here so creation data does not carry over into a later circle creation; a turn
        // of the screen keeps it for the restored step.
        if (!getActivity().isChangingConfigurations()) {
            mCircleInfo.clearInfo();
        }
        // Takes the same lock as getInstance so the reset cannot interleave with creating a new
        // instance; the identity check keeps a newer instance from being dropped.
        synchronized (CircleSuccessFragment.class) {
            if (fragment == this) {
                fragment = null;
            }
        }
    }

    @Override
    public int getContentLayoutRes() {
        return R.layout.fragment_circle_success;
    }
}
