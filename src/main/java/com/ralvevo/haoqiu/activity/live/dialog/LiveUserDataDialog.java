/*
 * A bottom-anchored profile card for one chat-room member, identified by IM account and live id.
 * getInstance packs the arguments, onCreateView reads them back, and onActivityCreated starts the
 * GET_MEMBER_INFO request; its reply fills the views through showInfo. The follow button stays
 * hidden until that reply names a user other than the current one and carries a follow status. A
 * tap then goes through TopicUtils.setFollowClick and sends FOLLOW with the chosen operation. A
 * good reply refreshes the label and posts a UserFollowEvent.
 */
package com.ralvevo.haoqiu.activity.live.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.live.compereandaudience.LiveCompereAndAudienceService;
import cn.com.valralia.tf.live.compereandaudience.LiveOnLineMemberInfoBean;
import cn.com.valralia.tf.live.compereandaudience.OnLineMemberInfoBean;
import cn.com.valralia.tf.teaching.FollowStatus;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseDialogFragment;
import com.ralvevo.haoqiu.activity.live.entity.LiveRoomDataBean;
import com.ralvevo.haoqiu.activity.live.event.UserFollowEvent;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveBackgroundManager;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.Objects;

/**
 * 直播间用户资料卡: 按云信账号取该用户在直播间的资料(头像, 昵称, 性别, 等级, 签名),
 * 可关注/取消关注, 进入个人主页。
 * role: 1 当前用户是主播, 0 观众; fromInfo: 从主播信息或在线列表打开(不是从消息/弹幕)。
 */
public class LiveUserDataDialog extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Request ids passed to run and dispatched in doDataConnection and doProcessData.
     */
    private static final int GET_MEMBER_INFO = 2012;
    private static final int FOLLOW = 2011;

    private String imAccount;
    private int role;
    private String groupId;
    private int liveId;
    private boolean fromInfo;
    private int liveStatus;

    private HeadImageLayout mIvHead;
    private TextView mTvName;
    private ImageView mIvGender;
    private LinearLayout mLlGrade;
    private TextView mTvGrade;
    private TextView mTvDescription;
    private TextView mTvFollow;
    private TextView mTvHomepage;

    private User mUser;
    /**
     * -100 means no follow status is known yet. While it holds, the button stays hidden and
     * onClick ignores follow taps.
     */
    private int isFollowed = -100;
    /**
     * Operation chosen in the setFollowClick callback and read by the FOLLOW request.
     */
    private int mOperation;

    /**
     * Arguments go through a Bundle so they survive the fragment being recreated. The keys must
     * match the ones read in onCreateView.
     */
    public static LiveUserDataDialog getInstance(String imAccount, int role, String groupId, int liveId, boolean fromInfo, int liveStatus) {
        LiveUserDataDialog dialog = new LiveUserDataDialog();
        Bundle bundle = new Bundle();
        bundle.putString("im_account", imAccount);
        bundle.putInt("role", role);
        bundle.putString("group_id", groupId);
        bundle.putInt("live_id", liveId);
        bundle.putBoolean("from_info", fromInfo);
        bundle.putInt("live_status", liveStatus);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void showDialog(FragmentManager manager, String tag) {
        // DialogFragment.show commits a transaction, which throws once state is saved. In that
        // case, and when there is no manager, the call is silently dropped.
        if (manager == null || manager.isStateSaved()) {
            return;
        }
        show(manager, tag);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is adjusted in onStart because the dialog window exists by then. Gravity
        // BOTTOM with MATCH_PARENT width gives a full-width sheet, and the transparent background
        // replaces the default dialog frame.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = Objects.requireNonNull(window).getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window.requestWindowFeature must be called before content is added, so this runs first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_live_user_data, container, false);
        mIvHead = (HeadImageLayout) view.findViewById(R.id.iv_head);
        mTvName = (TextView) view.findViewById(R.id.tv_user_name);
        mIvGender = (ImageView) view.findViewById(R.id.gender_iv);
        mLlGrade = (LinearLayout) view.findViewById(R.id.ll_grade);
        mTvGrade = (TextView) view.findViewById(R.id.tv_grade);
        mTvDescription = (TextView) view.findViewById(R.id.tv_user_description);
        mTvFollow = (TextView) view.findViewById(R.id.tv_follow);
        mTvHomepage = (TextView) view.findViewById(R.id.tv_homepage);
        mTvFollow.setOnClickListener(this);
        mTvHomepage.setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);

        // requireNonNull fails fast if the dialog was created without getInstance.
        Bundle bundle = Objects.requireNonNull(getArguments());
        imAccount = bundle.getString("im_account");
        role = bundle.getInt("role");
        groupId = bundle.getString("group_id");
        liveId = bundle.getInt("live_id");
        fromInfo = bundle.getBoolean("from_info");
        liveStatus = bundle.getInt("live_status");
        // Hidden until showInfo confirms the card belongs to someone else and the follow status is
        // known.
        mTvFollow.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The lookup starts only after the views and arguments are in place.
        run(GET_MEMBER_INFO);
    }

    @Override
    public Object doDataConnection(int what, Object... params) throws Exception {
        switch (what) {
            case GET_MEMBER_INFO:
                // Looks up the member by IM account within this live id.
                return ShowUtil.getTFLiveComperAndAudienceInstance().client()
                        .getMemberInfo(ShowUtil.getHeadBean(mContext, null), imAccount, liveId);
            case FOLLOW:
                // Uses the memberId of the loaded user, so FOLLOW depends on GET_MEMBER_INFO
                // having filled mUser; onClick checks this before running it.
                return UserService.userFollowAdd(UserManager.getSessionId(mContext), mUser.getMemberId(), "", mOperation, groupId);
        }
        return null;
    }

    @Override
    public void doProcessData(int what, Object... result) {
        super.doProcessData(what, result);
        switch (what) {
            case GET_MEMBER_INFO:
                // A null reply ends silently. A reply carrying an error shows its message and
                // leaves the card unfilled.
                LiveOnLineMemberInfoBean bean = (LiveOnLineMemberInfoBean) result[1];
                if (bean == null) {
                    return;
                }
                if (bean.getErr() != null) {
                    ToastUtil.show(mContext, bean.getErr().getErrorMsg());
                    return;
                }
                showInfo(bean.getInfoBean());
                break;
            case FOLLOW:
                UserFollowFlag flag = (UserFollowFlag) result[1];
                if (flag == null) {
                    return;
                }
                // The server's returned status replaces the local one, so the label follows what
                // the server reports rather than the requested operation.
                isFollowed = flag.getIs_followed();
                updateFollow();
                // 关注的是本直播间主播时, 通知直播间更新主播信息栏
                boolean isRoomAnchor = mUser != null && mUser.getMemberId() == LiveRoomDataBean.getInstance().getAnchorId();
                // Posted after every successful follow change. It carries the member id and the
                // new status along with the anchor flag.
                EventBus.getDefault().post(new UserFollowEvent(isRoomAnchor, isFollowed, mUser.getMemberId()));
                break;
        }
    }

    @Override
    public void doProcessError(int what, String error) {
        super.doProcessError(what, error);
        ToastUtil.show(mContext, error);
    }

    private void showInfo(OnLineMemberInfoBean infoBean) {
        // A reply without a user leaves mUser null, so later follow and homepage taps do nothing.
        if (infoBean == null || infoBean.getUser() == null) {
            return;
        }
        mUser = infoBean.getUser();
        mIvHead.setHeadData(mUser);
        mTvName.setText(mUser.getNick());
        // Any gender value other than 1 gets the female icon.
        mIvGender.setImageResource(mUser.getGender() == 1 ? R.drawable.icon_live_male : R.drawable.icon_live_female);
        mTvGrade.setText(String.valueOf(mUser.getGrade()));
        LiveBackgroundManager.initBackground(mLlGrade, mUser.getGrade());
        mTvDescription.setText(mUser.getUserDescription());
        // A missing follow status maps back to -100, which keeps the button hidden.
        isFollowed = infoBean.getIsFollow() != null ? infoBean.getIsFollow().getValue() : -100;
        // 自己的资料卡不显示关注
        if (mUser.getMemberId() != UserManager.getMemberId(mContext) && isFollowed != -100) {
            mTvFollow.setVisibility(View.VISIBLE);
            updateFollow();
        }
    }

    private void updateFollow() {
        // Both the followed and the friend states count as followed; any other value shows the
        // follow label.
        boolean followed = isFollowed == FollowStatus.FOLLOW_STATUS_FOLLOWED.getValue()
                || isFollowed == FollowStatus.FOLLOW_STATUS_FRIEND.getValue();
        mTvFollow.setText(followed ? R.string.live_user_followed : R.string.live_user_follow);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_follow:
                // Ignores taps that arrive before the card data, or before a follow status is
                // known.
                if (mUser == null || isFollowed == -100) {
                    return;
                }
                // setFollowClick receives the current status and reports the operation through the
                // callback. The FOLLOW request starts only from that callback.
                TopicUtils.setFollowClick(1, isFollowed, getActivity(), new TopicUtils.FollowClickCallBack() {
                    @Override
                    public void onFollowClick(int operation, int requestCode) {
                        mOperation = operation;
                        run(FOLLOW);
                    }
                });
                break;
            case R.id.tv_homepage:
                // checkAvatarAndNickName must pass before opening the homepage. The card closes
                // only when that navigation actually happens.
                if (mUser != null && TopicUtils.checkAvatarAndNickName(getActivity())) {
                    UserMainActivity.startUserMainActivity(getActivity(), mUser.getMemberId());
                    dismiss();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
