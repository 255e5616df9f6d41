/*
 * Shows one card in a topic recommendation list. When memberId is -1 it is a publish entry showing
 * a single image; otherwise it is a user card with avatar, VIP badge, name, handicap, location,
 * intro and up to three photo thumbnails. onCreateView runs initUI, which finds the views, chooses
 * which block is visible and sizes the thumbnails after layout, then initData, which fills them
 * from bean. bean survives recreation through the saved-state bundle. Taps go to onClick, which
 * uses the host TopicSelectFragment to start login or run an action.
 */
package com.ralvevo.haoqiu.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.TopicRecommendBean;
import cn.com.valralia.tf.TopicRecommendImgBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseFragment;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

public class RecommendUserFragment extends BaseFragment implements View.OnClickListener {

    private HeadImageLayout ll_HeadImageLayout;

    private ImageView ivRecommendPub;

    private LinearLayout llRecommendPub;

    private TextView tvUserName;

    private TextView tvHandicap;

    private TextView tvLocation;

    private TextView tvDesc;

    /**
     * Thumbnail slots filled from the first three photolist entries and made square in initUI.
     */
    private ImageView iv1, iv2, iv3;

    /**
     * Play icons laid over the matching thumbnails, shown only for video entries.
     */
    private ImageView ivVideoIcon1, ivVideoIcon2, ivVideoIcon3;

    /**
     * Container whose measured width sets the thumbnail size.
     */
    private FrameLayout frameLayoutImage;

    /**
     * bean and fragment are set directly rather than as arguments; after recreation only bean is
     * restored from saved state, so fragment is null unless it is set again, and the taps that
     * need it then do nothing.
     */
    public static RecommendUserFragment newInstance(TopicRecommendBean bean, TopicSelectFragment fragment) {
        RecommendUserFragment view = new RecommendUserFragment();
        view.bean = bean;
        view.fragment = fragment;
        return view;
    }

    /**
     * Bundle key used both to save bean and to restore it in onCreate.
     */
    private final String KEY_CONTENT = "key_content";

    /**
     * VIP badge; initData passes level 0 to VipManager when the user or their level is missing.
     */
    ImageView ivVip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites bean only when the saved state holds it; fragment is never restored here.
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CONTENT)) {
            bean = (TopicRecommendBean) savedInstanceState.getSerializable(KEY_CONTENT);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only bean is saved; the views are rebuilt and fragment must be set again.
        outState.putSerializable(KEY_CONTENT, bean);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_topic_recommend_user, container, false);
        // initUI must run before initData, because initData writes to the views that initUI looks
        // up.
        initUI(view);
        initData();
        return view;
    }

    /**
     * Card data; a memberId of -1 selects the publish entry in both initUI and initData, and any
     * other value selects the user card.
     */
    private TopicRecommendBean bean;

    /**
     * Host fragment that runs actions and receives login results; onClick checks it for null
     * before use.
     */
    private TopicSelectFragment fragment;

    public void initData() {
        // With no bean, the views keep their layout defaults.
        if (bean == null) return;
        if (bean.getMemberId() == -1) {
            // A head image of "1" selects the bundled default picture; any other value is loaded
            // as an image URL and kept in the view tag, so a repeat call with the same URL skips
            // loading. getHeadimg() must be non-null in this branch.
            if ("1".equals(bean.getHeadimg())) {
                ivRecommendPub.setImageResource(R.drawable.to_recomend_default);
            } else if (!bean.getHeadimg().equals(ivRecommendPub.getTag())) {
                MyBitmapUtils.getBitmapUtils(getContext(), true).display(ivRecommendPub, bean.getHeadimg());
                ivRecommendPub.setTag(bean.getHeadimg());
            }
            ivRecommendPub.setOnClickListener(this);
        } else {
            // Uses level 0 when the user or their VIP level is missing.
            int vipLevel = bean.getUser() == null || bean.getUser().getYungaoVipLevel() == null ? 0 : bean.getUser().getYungaoVipLevel().getValue();
            VipManager.setIconShow(ivVip, vipLevel);

            ll_HeadImageLayout.setHeadData(bean.getUser());
            tvUserName.setText(bean.getNickname());
            // A handicap of -100 marks a missing value and hides the field; any other number is
            // formatted into the handicap string.
            if (bean.getHandicap() == -100) {
                tvHandicap.setVisibility(View.GONE);
            } else {
                tvHandicap.setVisibility(View.VISIBLE);
                tvHandicap.setText(getString(R.string.handicap, bean.getHandicap()));
            }

            tvLocation.setText(bean.getLocation());
            tvDesc.setText(bean.getIntro());
            // Only indices 0 to 2 match a slot, so a list of five shows its first three. Slots
            // beyond the photo count keep what they showed before.
            if (bean.getPhotolistSize() > 0) {
                for (int i = 0; i < bean.getPhotolistSize(); i++) {
                    TopicRecommendImgBean info = bean.getPhotolist().get(i);
                    if (i == 0) {
                        if (!info.getUrl().equals(iv1.getTag())) {
                            MyBitmapUtils.getBitmapUtils(getContext(), true).display(iv1, info.getUrl());
                            iv1.setTag(info.getUrl());
                        }
                        // Type 1 marks a video and shows the play icon; INVISIBLE hides it but
                        // keeps its space.
                        if (info.getType() == 1) {
                            ivVideoIcon1.setVisibility(View.VISIBLE);
                        } else {
                            ivVideoIcon1.setVisibility(View.INVISIBLE);
                        }
                    } else if (i == 1) {
                        if (!info.getUrl().equals(iv2.getTag())) {
                            MyBitmapUtils.getBitmapUtils(getContext(), true).display(iv2, info.getUrl());
                            iv2.setTag(info.getUrl());
                        }
                        if (info.getType() == 1) {
                            ivVideoIcon2.setVisibility(View.VISIBLE);
                        } else {
                            ivVideoIcon2.setVisibility(View.INVISIBLE);
                        }
                    } else if (i == 2) {
                        if (!info.getUrl().equals(iv3.getTag())) {
                            MyBitmapUtils.getBitmapUtils(getContext(), true).display(iv3, info.getUrl());
                            iv3.setTag(info.getUrl());
                        }
                        if (info.getType() == 1) {
                            ivVideoIcon3.setVisibility(View.VISIBLE);
                        } else {
                            ivVideoIcon3.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }


    private void initUI(View view) {
        ivVip = view.findViewById(R.id.iv_vip);
        llRecommendPub = view.findViewById(R.id.ll_pic);
        ivRecommendPub = view.findViewById(R.id.iv_pic);

        LinearLayout rootLayout = view.findViewById(R.id.ll_root_recommend);
        rootLayout.setOnClickListener(this);

        ll_HeadImageLayout = view.findViewById(R.id.ll_HeadImageLayout);
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvHandicap = view.findViewById(R.id.tv_user_handicap);
        tvLocation = view.findViewById(R.id.tv_user_location);
        tvDesc = view.findViewById(R.id.tv_user_desc);

        iv1 = view.findViewById(R.id.iv_user_pic1);
        iv2 = view.findViewById(R.id.iv_user_pic2);
        iv3 = view.findViewById(R.id.iv_user_pic3);

        ivVideoIcon1 = view.findViewById(R.id.iv_user_pic1_video_icon);
        ivVideoIcon2 = view.findViewById(R.id.iv_user_pic2_video_icon);
        ivVideoIcon3 = view.findViewById(R.id.iv_user_pic3_video_icon);
        frameLayoutImage = view.findViewById(R.id.fl_image);
        // bean must be non-null here because getMemberId() is called without a check. A memberId
        // of -1 shows only the publish image block, and any other value shows only the user card.
        if (bean.getMemberId() == -1) {
            llRecommendPub.setVisibility(View.VISIBLE);
            rootLayout.setVisibility(View.GONE);
        } else {
            llRecommendPub.setVisibility(View.GONE);
            rootLayout.setVisibility(View.VISIBLE);
        }

        // Runs after the first layout pass, when the container width is known, and removes itself
        // so it runs once. Each thumbnail becomes a square with side width/3; for example, a
        // 1000px container gives 333px sides after integer division.
        frameLayoutImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                frameLayoutImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int height = frameLayoutImage.getHeight();
                int width = frameLayoutImage.getWidth();

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iv1.getLayoutParams();
                params.height = width / 3;
                params.width = width / 3;
                iv1.requestLayout();

                params = (LinearLayout.LayoutParams) iv2.getLayoutParams();
                params.height = width / 3;
                params.width = width / 3;
                iv2.requestLayout();

                params = (LinearLayout.LayoutParams) iv3.getLayoutParams();
                params.height = width / 3;
                params.width = width / 3;
                iv3.requestLayout();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The publish image acts only when a host fragment is set. A logged-in user triggers
        // buried point 37 and fragment.run(7); anyone else goes to login with request code 5001,
        // started from the host so the host receives the result.
        if (id == R.id.iv_pic && fragment != null) {
            if (UserManager.isLogin(getContext())) {
                BuriedPointApi.setPoint(37, String.valueOf(UserManager.getMemberId(getContext())));
                fragment.run(7);
            } else {
                fragment.startActivityForResult(new Intent(getContext(), LoginActivity.class), 5001);
            }
        } else if (id == R.id.ll_root_recommend) {
            // A logged-in tap records buried point 38 and opens the member's page. Otherwise the
            // member id is stored on the host before login starts with request code 5002, so the
            // host holds it across the login. With no host set, the tap does nothing.
            if (bean != null) {
                if (UserManager.isLogin(getContext())) {
                    BuriedPointApi.setPoint(38, String.valueOf(UserManager.getMemberId(getContext())));
                    UserMainActivity.startUserMainActivity(getActivity(), bean.getMemberId());
                } else if (fragment != null) {
                    fragment.setClick_recommend_user_id(bean.getMemberId());
                    fragment.startActivityForResult(new Intent(getContext(), LoginActivity.class), 5002);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Only defers to the base class; the view fields keep their old references until the next
        // onCreateView assigns new ones.
        super.onDestroyView();
    }
}
