/*
 * Binds one member's profile data to the header of the user main page: a blurred background,
 * avatar, name, follower counts, VIP, club-member and identity badges, coach row, visitor
 * counters, and follow, chat and edit buttons whose visibility depends on whether the shown member
 * is the logged-in one. updateViewWithData copies the bound data into userDetail and member_id,
 * and almost every other method reads those two fields. User actions (follow, unblock, blacklist,
 * report, signature edit) first write a field such as operation, report_reason or up, then call
 * run with a task id. doDataConnection turns that id into a UserService request, and doProcessData
 * or doProcessError handles the outcome. The hosting context is cast to UserMainActivity and
 * BaseActivity, so this layout must be placed in that activity.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.coach.CoachDetailActivity;
import com.ralvevo.haoqiu.activity.coach.CoachUtils;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.homeupdate.activity.VisitorListActivity;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.imyunxin.utils.SaveALikeMessageUtils;
import com.ralvevo.haoqiu.activity.live.mangaer.LiveBackgroundManager;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.activity.teetime.InformActivity;
import com.ralvevo.haoqiu.activity.user.EditAvatarActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.RemarkActivity;
import com.ralvevo.haoqiu.activity.user.UserAlbumActivity;
import com.ralvevo.haoqiu.activity.user.UserAlbumBrowserActivity;
import com.ralvevo.haoqiu.activity.user.UserEditFurtherActivity;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserInfoHeadEvent;
import com.ralvevo.haoqiu.activity.user.usermain.event.UserInfoImageEvent;
import com.ralvevo.haoqiu.data.db.UserDAO;
import com.ralvevo.haoqiu.domain.user.Login;
import com.ralvevo.haoqiu.domain.user.UserBase;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.domain.user.UserInfoParam;
import com.ralvevo.haoqiu.domain.user.UserRemark;
import com.ralvevo.haoqiu.event.UserFollowUpdata;
import com.ralvevo.haoqiu.imyunxinservice.IMYunXinUserInfoManager;
import com.ralvevo.haoqiu.imyunxinservice.event.RemarkNameEvent;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.Blur;
import com.ralvevo.haoqiu.util.ImageLoaderUtil;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.MorePopupWindow;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Header view for the profile page, typed on UserDetail. It is its own click listener for every
 * tappable child found in findViewById.
 */
public class UserMainTopLayout extends BaseXMLLayout<UserDetail> implements View.OnClickListener {


    private static final Logger log = LoggerFactory.getLogger(UserMainTopLayout.class);

    /**
     * View references, all looked up once in findViewById. Every other method assumes that lookup
     * has already run.
     */
    TextView tvFollowCount;
    TextView tvFansCount;

    RelativeLayout rlTopBg;

    ImageView ivHead;

    ImageView iv_head_yun;

    TextView tvFollow;

    TextView tvSingleChat;

    TextView tvEdit;

    TextView tvUserName;

    TextView tvExplain;

    ImageView ivSex;

    TextView tvAddress;

    TextView tvDianCount;

    ImageView ivMember;

    TextView tvMember;

    TextView tvMemberNo;

    TextView tvAuthentication;

    LinearLayout llMember;

    LinearLayout llTopUser;

    ImageView ivBg;

    TextView tvCoachName;

    LinearLayout llCoach;
    TextView mTvGrade;
    LinearLayout mLlGrade;

    ImageView ivVipLeft;

    LinearLayout llVip;

    TextView tvMemberRank;


    TextView tvVisitorNum;

    TextView tvVisitorNewNum;


    ImageView ivIdentity;

    TextView tvIdentity;


    LinearLayout llIdentity;

    ImageView ivNewVisitor;


    /**
     * Task ids handed to run. doDataConnection and doProcessData switch on the same three values,
     * so a new request needs a case in both.
     */
    private static final int USER_FOLLOW_ADD_TOP = 10;
    private static final int USER_REPORT_ADD_USER = 11;
    private static final int USER_EDIT_INFO = 12;


    /**
     * Copy of the bound data, set in updateViewWithData. Most public methods return early when it
     * is null, but setFollowedContentOnlyTwoState, setRemarkName and setExplain dereference it
     * directly.
     */
    UserDetail userDetail;

    /**
     * Id of the member whose page is shown. It is read from UserMainActivity on every update and
     * compared with UserManager.getMemberId to tell the own profile from someone else's.
     */
    private int member_id;

    MorePopupWindow topPopupWindow;

    /**
     * Operation code sent by the USER_FOLLOW_ADD_TOP request. doProcessData then passes it to
     * setFollowData, so it must be assigned before each run of that task.
     */
    private int operation;

    /**
     * Report target kind and id read by the USER_REPORT_ADD_USER request. The menu's report item
     * sets them to 1 and the shown member's id.
     */
    private int target_type;

    private int target_id;

    /**
     * Signature text sent in the pending edit request. doProcessData copies it into userDetail
     * only after the server answers with a non-null Login.
     */
    private String signature;

    /**
     * Relation state handed to TopicUtils.setFollowClick by the follow button.
     * setFollowedContentOnlyTwoState overwrites it with the displayed state each time the button
     * is restyled.
     */
    private int user_follow_add_operation;

    /**
     * Relation value snapshotted from userDetail when the more-menu opens. Its only assignment is
     * in popItemControl, so until then it keeps its default of 0. The chat button also reads this
     * snapshot.
     */
    private int is_followed;

    ShareListResult mShareResult;

    /**
     * Share data for the menu's fifth item. It stays null until this setter is called.
     */
    public void setShareResult(ShareListResult mShareResult) {
        this.mShareResult = mShareResult;
    }

    /**
     * Profile-edit payload built by setExplain and sent by the USER_EDIT_INFO task.
     */
    UserInfoParam up;

    private String report_reason;

    public UserMainTopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Layout hook from BaseXMLLayout that fills the view fields and routes the listed clicks to
     * onClick.
     */
    @Override
    protected void findViewById(View view) {
        tvFollowCount = view.findViewById(R.id.tv_follow_count);
        tvFansCount = view.findViewById(R.id.tv_fans_count);
        rlTopBg = view.findViewById(R.id.rl_top_bg);
        ivHead = view.findViewById(R.id.iv_head);
        iv_head_yun = view.findViewById(R.id.iv_head_yun);

        tvFollow = view.findViewById(R.id.tv_follow);
        tvSingleChat = view.findViewById(R.id.tv_single_chat);
        tvEdit = view.findViewById(R.id.tv_edit);
        tvUserName = view.findViewById(R.id.tv_user_name);
        tvExplain = view.findViewById(R.id.tv_explain);
        ivSex = view.findViewById(R.id.iv_sex);
        tvAddress = view.findViewById(R.id.tv_address);
        tvDianCount = view.findViewById(R.id.tv_dian_count);
        ivMember = view.findViewById(R.id.iv_member);
        tvMember = view.findViewById(R.id.tv_member);
        tvMemberNo = view.findViewById(R.id.tv_member_no);
        tvAuthentication = view.findViewById(R.id.tv_authentication);
        llMember = view.findViewById(R.id.ll_member);
        llTopUser = view.findViewById(R.id.ll_types);
        // The second assignment replaces the first, so llTopUser ends up holding the ll_top_user
        // view.
        llTopUser = view.findViewById(R.id.ll_top_user);
        ivBg = view.findViewById(R.id.iv_bg);
        tvCoachName = view.findViewById(R.id.tv_coach_name);
        llCoach = view.findViewById(R.id.ll_coach);
        mTvGrade = view.findViewById(R.id.tv_grade);
        mLlGrade = view.findViewById(R.id.ll_grade);
        ivVipLeft = view.findViewById(R.id.iv_vip_left);
        llVip = view.findViewById(R.id.ll_vip);
        tvMemberRank = view.findViewById(R.id.tv_member_rank);
        tvVisitorNum = view.findViewById(R.id.tv_visitor_num);
        tvVisitorNewNum = view.findViewById(R.id.tv_visitor_new_num);
        ivIdentity = view.findViewById(R.id.iv_identity);
        tvIdentity = view.findViewById(R.id.tv_identity);
        llIdentity = view.findViewById(R.id.ll_identity);
        ivNewVisitor = view.findViewById(R.id.iv_new_visitor);
        // Listeners are attached through fresh lookups of the same ids. Every one of them leads to
        // onClick.
        view.findViewById(R.id.iv_head).setOnClickListener(this);
        view.findViewById(R.id.tv_follow).setOnClickListener(this);
        view.findViewById(R.id.tv_single_chat).setOnClickListener(this);
        view.findViewById(R.id.tv_edit).setOnClickListener(this);
        view.findViewById(R.id.ll_coach).setOnClickListener(this);
        view.findViewById(R.id.tv_explain).setOnClickListener(this);
        view.findViewById(R.id.tv_authentication).setOnClickListener(this);
        view.findViewById(R.id.iv_bg).setOnClickListener(this);
        view.findViewById(R.id.ll_member).setOnClickListener(this);
        view.findViewById(R.id.iv_new_visitor).setOnClickListener(this);
        view.findViewById(R.id.tv_visitor_num).setOnClickListener(this);
        view.findViewById(R.id.ll_identity).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        // Sets the background block to a fixed 5:2 ratio of screen width. For example, a width of
        // 1080 px gives a height of 2 * 1080 / 5 = 432 px. The multiplication happens before the
        // integer division, which keeps the rounding loss under one pixel.
        int width = ScreenUtils.getScreenWidth(context);
        int height = 2 * width / 5;
        rlTopBg.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
        // The grade row starts hidden. setLiveGrade hides it again on every update.
        mLlGrade.setVisibility(View.GONE);
    }

    @SuppressLint({"NonConstantResourceId", "ResourceType"})
    @Override
    public void onClick(View v) {
        // Clicks on ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.tv_follow://关注按钮
                // setFollowClick receives the current relation state and calls back with the
                // chosen operation. The callback shows the loading dialog and stores the operation
                // before run, because doDataConnection reads the field rather than an argument.
                TopicUtils.setFollowClick(1, user_follow_add_operation, (Activity) context, (operation, type) -> {
                    ((UserMainActivity) context).showLoadingDialog();
                    this.operation = operation;
                    run(USER_FOLLOW_ADD_TOP);
                });
                break;
            case R.id.tv_single_chat:
                sendInstantMessageAccordingToIsFollowed();
                break;
            // 点击编辑
            case R.id.tv_edit:
                // Opens the profile editor for a result, handing over the whole current
                // userDetail.
                UserEditFurtherActivity.startIntentActivityForResult((Activity) context, userDetail, 106);
                break;
            //教练信息
            case R.id.ll_coach:
                CoachDetailActivity.startIntentActivity(context, member_id);
                break;
            //个人说明
            case R.id.tv_explain:
                // Only the owner of the page can open the signature editor. On someone else's page
                // the tap is ignored.
                if (userDetail != null && (userDetail.getMember_id() == UserManager.getMemberId(context))) {
                    String title = getResources().getString(R.string.text_signature);
                    String hintTitle = getResources().getString(R.string.text_signature);
                    String textCategory = userDetail.getSignature();
                    IntentUtils.toMaxLineActivity(context, title, false, true, true, 50,
                            hintTitle, textCategory, 108, 0);

                }
                break;

            case R.id.tv_authentication:
            case R.id.ll_member:
            case R.id.ll_identity:
                // The verification link comes from the in-memory system parameters once they are
                // loaded; otherwise it falls back to the copy saved in preferences.
                String vipMemberLink = HaoQiuApplication.app.getSystemParam() != null ? HaoQiuApplication.app.getSystemParam().getVerify_vip_link()
                        : SharedPreferencesManager.getSystemParamStringByKey(context, "verify_vip_link");
                InformActivity.startIntentActivity(context, vipMemberLink);
                break;
            case R.id.iv_bg://背景图
                setOnBigPhoto();
                break;
            case R.id.iv_head:
                // The avatar viewer opens only when a head image exists. The last argument tells
                // it whether the avatar belongs to the logged-in member.
                if (userDetail != null && !StringUtils.isEmpty(userDetail.getHead_image())) {
                    EditAvatarActivity.startIntentActivity(context, userDetail.getHead_image(), member_id == UserManager.getMemberId(context));
                }
                break;
            case R.id.tv_visitor_num:
            case R.id.iv_new_visitor:
                // Both the visitor count and the new-visitor icon open the same visitor list.
                VisitorListActivity.start(getContext());
                GLog.e("UserMainTopLayout.RAOQIAN","259");
                break;
        }
    }

    /**
     * Runs the network call for a task id and returns the service's result. An unknown id returns
     * null.
     */
    @Override
    public Object doDataConnection(int taskId, Object... params) throws Exception {
        Object object = null;
        switch (taskId) {
            case USER_FOLLOW_ADD_TOP:
                // Sends the session, the shown member's id and the operation code stored just
                // before run.
                object = UserService.userFollowAdd(UserManager.getSessionId(context), member_id, "", operation);
                break;
            case USER_REPORT_ADD_USER:
                // Report request built from the device id, the session, the chosen reason text and
                // the stored target.
                object = UserService.addUserReport(AndroidUtils.getImeiId(context), UserManager.getSessionId(context), report_reason, target_type, target_id);
                break;
            case USER_EDIT_INFO:
                // Sends the UserInfoParam that setExplain prepared.
                object = UserService.editUserInfo(up);
                break;

        }
        return object;
    }

    /**
     * Handles a finished task. The loading dialog is dismissed for every task, including ones
     * started without showing it.
     */
    @Override
    public void doProcessData(int taskId, Object... params) {
        super.doProcessData(taskId, params);
        ((BaseActivity) context).dismissLoadingDialog();
        switch (taskId) {
            case USER_FOLLOW_ADD_TOP:
                try {
                    // Result is read from params[1]. A cast or parse failure is only logged, so
                    // the local follow state then stays unchanged.
                    UserFollowFlag userFollowFlag = (UserFollowFlag) params[1];
                    setFollowData(userFollowFlag.getIs_followed(), operation);
                } catch (Exception e) {
                    GLog.e();
                }
                // The follow-update event is posted whether or not the result above could be
                // applied.
                EventBus.getDefault().post(new UserFollowUpdata(true, operation));
                break;
            case USER_REPORT_ADD_USER:
                // The success toast appears only when the report call reports true. A false result
                // passes silently.
                if ((Boolean) params[1]) {
                    ToastUtil.show(R.string.text_report_successed);
                }
                break;
            case USER_EDIT_INFO:
                // The new signature is committed to userDetail only when a Login came back. The
                // text view already shows it from setExplain.
                Login login = (Login) params[1];
                if (login != null && userDetail != null) {
                    userDetail.setSignature(signature);
                }
                break;

        }
    }

    /**
     * Any failed task closes the loading dialog and shows the error text as a toast.
     */
    @Override
    public void doProcessError(int taskId, String error) {
        super.doProcessError(taskId, error);
        ((BaseActivity) context).dismissLoadingDialog();
        ToastUtil.show(error);
    }

    /**
     * Applies a follow result. The fan count changes only when the new relation differs from the
     * stored one: operation 1 adds one, operation 2 subtracts one, and operation 4 subtracts one
     * only if the old relation was 1. Example: 10 fans, old relation 0, new relation 1, operation
     * 1 gives 11. Any other operation changes nothing.
     */
    public void setFollowData(int is_followed, int state) {
        if (userDetail == null) {
            return;
        }
        this.user_follow_add_operation = state;
        if (is_followed != userDetail.getIs_followed()) {
            if (user_follow_add_operation == 1) {//关注操作
                userDetail.setFollowed_count(userDetail.getFollowed_count() + 1);
            } else if (user_follow_add_operation == 2) {//取消关注
                userDetail.setFollowed_count(userDetail.getFollowed_count() - 1);
            } else if (userDetail.getIs_followed() == 1 && user_follow_add_operation == 4) {
                //取消关注逻辑
                userDetail.setFollowed_count(userDetail.getFollowed_count() - 1);
            }
            tvFansCount.setText(StringUtils.changeCountToString(getResources().getString(R.string.text_fans), userDetail.getFollowed_count()));
        }
        // The new relation is stored and pushed to the activity's topic list before the button is
        // restyled. Afterward user_follow_add_operation holds is_followed rather than state.
        userDetail.setIs_followed(is_followed);
        ((UserMainActivity) context).setTopicListIsFollow(is_followed);
        setFollowedContentOnlyTwoState(is_followed);

    }

    /**
     * EventBus calls methods with this name on the main thread once this object is registered. It
     * swaps in a new avatar and, on one's own page, persists it.
     */
    public void onEventMainThread(UserInfoHeadEvent event) {
        if (userDetail != null) {
            userDetail.setHead_image(event.getImage_url());
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_person_all_icon)
                    .display(ivHead, userDetail.getHead_image());
            if (member_id == UserManager.getMemberId(context)) {
                SharedPreferencesManager.saveHeadImage(context, userDetail.getHead_image());
            }
        }
    }

    /**
     * Picks the first image of the event's list for the background. When the list is null or empty
     * it uses the head image, which requires userDetail to be set.
     */
    public void onEventMainThread(UserInfoImageEvent event) {
        String iamge_url = null;
        if (event.getImage_list() != null && !event.getImage_list().isEmpty()) {
            iamge_url = event.getImage_list().get(0);
        } else {//同步显示主页头像的更改
            iamge_url = userDetail.getHead_image();
        }

        // The loaded bitmap is replaced by a copy blurred with radius 15 once loading finishes, so
        // the sharp image is never kept on screen.
        ImageLoaderUtil.getImageLoaderInstance().displayImage(iamge_url, ivBg, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Bitmap overlay = Blur.fastblur(context, loadedImage, 15);
                ivBg.setImageBitmap(overlay);
            }
        });
    }


    /**
     * Entry point after new data is bound. member_id is refreshed even when the data is null, and
     * the rest of the method is skipped in that case.
     */
    @Override
    protected void updateViewWithData() {
        userDetail = data;
        member_id = ((UserMainActivity) context).getMember_id();
        if (userDetail == null) {
            return;
        }
        String iamge_url;
        // The background prefers the profile photo and falls back to the head image when the photo
        // is empty.
        if (!StringUtils.isEmpty(userDetail.getPhoto_image())) {
            iamge_url = userDetail.getPhoto_image();
        } else {
            iamge_url = userDetail.getHead_image();
        }
        ImageLoaderUtil.getImageLoaderInstance().displayImage(iamge_url, ivBg, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                Bitmap overlay = Blur.fastblur(context, loadedImage, 15);
                ivBg.setImageBitmap(overlay);
            }
        });
        // Level 1 uses the plain VIP styling and any higher level uses the gold SVIP styling.
        // Example: level 2 with member number "A1" shows the SVIP text built from "A1". The badge
        // is hidden for levels of 0 or below, and also when the member number is empty.
        int vipLevel = userDetail.getYungaoVipLevel();
        if (vipLevel > 0) {
            llVip.setVisibility(View.VISIBLE);
            llVip.setBackgroundResource(vipLevel == 1 ? R.drawable.bg_round_virtual_booking : R.drawable.bg_trans_0c6667_022a2a_4px);
            ivVipLeft.setImageResource(vipLevel == 1 ? R.mipmap.icon_vip_left_1 : R.mipmap.icon_vip_left_2);
            tvMemberRank.setTextColor(ContextCompat.getColor(getContext(), vipLevel == 1 ? R.color.white : R.color.color_F5B65D));
            if (!TextUtils.isEmpty(userDetail.getVipMemberNo())) {
                String vipName = getResources().getString(vipLevel == 1 ? R.string.text_vip_tip : R.string.text_svip_tip, userDetail.getVipMemberNo());
                tvMemberRank.setText(vipName);
            } else {
                llVip.setVisibility(View.GONE);
            }
        } else {
            llVip.setVisibility(View.GONE);
        }
        setLiveGrade();
        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_person_all_icon)
                .display(ivHead, userDetail.getHead_image());
        // The small overlay on the avatar shows only when the nested user's endorsement is above
        // 0, so getUser must not be null here.
        iv_head_yun.setVisibility(userDetail.getUser().getEndorsement() > 0 ? View.VISIBLE : View.GONE);

        // Only one's own head image is written to preferences, so viewing another member never
        // overwrites it.
        if (member_id == UserManager.getMemberId(context)) {
            SharedPreferencesManager.saveHeadImage(context, userDetail.getHead_image());
        }
        // Caches the shown member's chat identity, name, avatar and badges for later chat screens.
        IMYunXinUserInfoManager.getInstance().saveSendEntity(userDetail.getIm_account(), userDetail.getDisplay_name(), member_id, userDetail.getHead_image(),
                userDetail.isMember_vip(), userDetail.getEndorsement(), userDetail.getYungaoVipLevel());
        // Chat and follow are offered only on another member's page; edit is offered only on one's
        // own.
        tvSingleChat.setVisibility(userDetail.getMember_id() == UserManager.getMemberId(context) ? View.GONE : View.VISIBLE);//单聊按钮
        tvFollow.setVisibility(userDetail.getMember_id() == UserManager.getMemberId(context) ? View.GONE : View.VISIBLE);//关注按钮
        tvEdit.setVisibility(userDetail.getMember_id() == UserManager.getMemberId(context) ? View.VISIBLE : View.GONE);//编辑按钮
        //设置关注
        setFollowedContentOnlyTwoState(userDetail.getIs_followed());

        tvUserName.setText(userDetail.getDisplay_name());
        // The fans label uses followed_count and the follow label uses following_count.
        tvFansCount.setText(StringUtils.changeCountToString(getResources().getString(R.string.text_fans), userDetail.getFollowed_count()));
        tvFollowCount.setText(StringUtils.changeCountToString(getResources().getString(R.string.text_follow), userDetail.getFollowing_count()));
        setExpLain();
        // Gender 0 shows the female icon and any other value shows the male one.
        ivSex.setImageResource(userDetail.getGender() == 0 ? R.drawable.icon_gender_female : R.drawable.icon_gender_man);
        tvAddress.setText(userDetail.getLocation());
        // A handicap of -100 hides the handicap text. The text is still filled in, for example the
        // handicap label followed by -100.
        tvDianCount.setVisibility(userDetail.getHandicap() == -100 ? View.GONE : View.VISIBLE);
        tvDianCount.setText(getResources().getString(R.string.text_handicap) + userDetail.getHandicap());
        memberAuthentication();

        // The coach row appears only for a coach level above 0 and shows the academy name with a
        // teaching suffix.
        if (userDetail.getCoach_level() > 0) {//教练级别,小于等于0表示不是教练
            llCoach.setVisibility(View.VISIBLE);
            tvCoachName.setText(userDetail.getAcademy_name() + getResources().getString(R.string.text_coach_teaching));
        } else {
            llCoach.setVisibility(View.GONE);
        }

        refuseVisitorNum(userDetail);
    }

    /**
     * Visitor counters appear only on one's own page. New visitors show as a bare count such as
     * "3", and a count of 0 or less hides that badge. On other pages all three visitor views are
     * hidden.
     */
    public void refuseVisitorNum(UserDetail userDetail) {
        if (userDetail != null && userDetail.getMember_id() == UserManager.getMemberId(getContext())) {
            tvVisitorNum.setVisibility(View.VISIBLE);
            ivNewVisitor.setVisibility(View.VISIBLE);
            // The "today's visitors" prefix is a literal string here rather than a string
            // resource.
            tvVisitorNum.setText("今日访客 " + userDetail.getTodayAccessNum());
            if (userDetail.getNewAccessNum() <= 0) {
                tvVisitorNewNum.setVisibility(View.GONE);
            } else {
                tvVisitorNewNum.setVisibility(View.VISIBLE);
                tvVisitorNewNum.setText(userDetail.getNewAccessNum() + "");
            }
        } else {
            tvVisitorNum.setVisibility(View.GONE);
            tvVisitorNewNum.setVisibility(View.GONE);
            ivNewVisitor.setVisibility(View.GONE);
        }
    }

    /**
     * The grade text and its background are still prepared from live_grade, but the row is hidden
     * each time, so only its visibility keeps it off screen.
     */
    private void setLiveGrade() {
        mLlGrade.setVisibility(View.GONE);
        mTvGrade.setText(String.valueOf(userDetail.getLive_grade()));
        LiveBackgroundManager.initBackground(mLlGrade, userDetail.getLive_grade());
    }

    /**
     * On one's own page an empty signature shows the edit prompt and the view stays visible, so it
     * can be tapped. On another member's page an empty signature hides the view.
     */
    private void setExpLain() {
        if (userDetail.getMember_id() == UserManager.getMemberId(context)) {
            tvExplain.setText(StringUtils.isEmpty(userDetail.getSignature()) ? context.getResources().getString(R.string.text_edit_autograp) : userDetail.getSignature());
        }
        if (userDetail.getMember_id() != UserManager.getMemberId(context)) {
            tvExplain.setVisibility(TextUtils.isEmpty(userDetail.getSignature()) ? View.GONE : View.VISIBLE);
            tvExplain.setText(userDetail.getSignature());
        }
    }


    /**
     * Restyles the follow button from a relation value. Values 0, 2, 3, 5 and 6 give the filled
     * "follow" style, but only on another member's page. Values 1 and 4 give the outlined
     * "followed" style. Any other value leaves the button as it is. The value is also stored for
     * the next tap on the button.
     */
    public void setFollowedContentOnlyTwoState(int is_followed) {
        this.user_follow_add_operation = is_followed;
        if (is_followed == 0 || is_followed == 2 || is_followed == 3 || is_followed == 5 || is_followed == 6) {//双方都无关系，都是单向）
            if (userDetail.getMember_id() != UserManager.getMemberId(context)) {
                tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_user_follow, 0, 0, 0);
                tvFollow.setBackgroundResource(R.drawable.bg_round_249df3);
                tvFollow.setText(getResources().getString(R.string.text_follow));
            }
        } else if (is_followed == 1 || is_followed == 4) {//单向或双向
            tvFollow.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_user_follow_dis, 0, 0, 0);
            tvFollow.setBackgroundResource(R.drawable.bg_round_249df3_line_4px);
            tvFollow.setTextColor(ContextCompat.getColor(getContext(), R.color.color_249df3));
            tvFollow.setText(getResources().getString(R.string.text_has_set_follow));
        }
    }


    /**
     * A member counts as club-verified only when the VIP flag is set and the club name is
     * non-empty. The "get verified" link shows only to an unverified owner. On one's own page the
     * member row keeps its layout visibility; on another's it shows only when verified.
     */
    private void memberAuthentication() {
        String vipName = userDetail.getClubVipName();
        boolean isMember = userDetail.isMember_vip() && !TextUtils.isEmpty(vipName);
        boolean isSelf = userDetail.getMember_id() == UserManager.getMemberId(context);
        ivMember.setImageResource(isMember ? R.mipmap.icon_renzheng_ok : R.mipmap.icon_meirenzheng);
        tvAuthentication.setVisibility(isSelf && !isMember ? View.VISIBLE : View.GONE);
        if (!isSelf) {
            llMember.setVisibility(isMember ? View.VISIBLE : View.GONE);
        }
        tvMemberNo.setVisibility(isMember ? View.VISIBLE : View.GONE);
        tvMember.setText(isMember ? vipName : context.getResources().getString(R.string.text_member_no_authentication));

        // A non-empty identity name shows the identity row, and CoachUtils picks its icon from the
        // same userDetail.
        String identity = userDetail.getVipName();
        if (!TextUtils.isEmpty(identity)) {
            tvIdentity.setText(identity);
            llIdentity.setVisibility(View.VISIBLE);
            CoachUtils.setCoach(getContext(), ivIdentity, userDetail);
        } else {
            llIdentity.setVisibility(View.GONE);
        }
    }

    /**
     * Chat routing by the snapshotted relation. A value of 6 shows a "rejects messages" toast. A
     * value of 3 asks to unblock first, then sends operation 7 without a loading dialog. Values 0,
     * 1, 2, 4 and 5 open the chat check. Any other value does nothing.
     */
    private void sendInstantMessageAccordingToIsFollowed() {
        if (is_followed == 6) {
            ToastUtil.show(getResources().getString(R.string.text_reject_receive));
        } else if (is_followed == 3) {
            DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                @Override
                public void onSure() {
                    // The request sends the operation field, so the unblock operation is stored
                    // there.
                    operation = 7;
                    run(USER_FOLLOW_ADD_TOP);
                }
            }, R.string.text_blacklist_follow_msg, R.string.text_confirm, R.string.text_cancel);
        } else if (is_followed == 0 || is_followed == 1 || is_followed == 2 || is_followed == 4
                || is_followed == 5) {
            sendInstantMessage();
        }
    }


    /**
     * The chat screen opens only if the permission check calls back with true. It uses the nick
     * name rather than the display name.
     */
    private void sendInstantMessage() {
        if (userDetail == null) {
            return;
        }
        SaveALikeMessageUtils.checkSendMessageOpera((Activity) context, userDetail.getMember_id(), 0, new SaveALikeMessageUtils.OnSendYunServiceCallback() {
            @Override
            public void sendServiceResult(boolean canSendMessage) {
                if (canSendMessage) {
                    MessageChatActivity.startMessageChatActivity(context, userDetail.getIm_account(),
                            userDetail.getNick_name(), userDetail.getMember_id(), userDetail.getHead_image());
                }
            }
        });
    }

    /**
     * On one's own page an editable album opens when the image list is non-null, even if it is
     * empty. On another's page a read-only browser opens at index 0, and only when the list has at
     * least one image.
     */
    private void setOnBigPhoto() {
        if (userDetail == null) {
            return;
        }
        if (userDetail.getMember_id() == UserManager.getMemberId(context)) {
            Intent intent = new Intent(context, UserAlbumActivity.class);
            if (this.userDetail != null && this.userDetail.getImage_list() != null) {
                intent.putStringArrayListExtra("list", this.userDetail.getImage_list());
                intent.putExtra("member_id", this.userDetail.getMember_id());
                intent.putExtra("edit", true);
                intent.putExtra("title", getResources().getString(R.string.text_album));
                intent.putExtra("myself", true);
                intent.putExtra("from", "UserDetailFurtherActivity");
                context.startActivity(intent);
            }
        } else if (this.userDetail.getImage_list() != null && !this.userDetail.getImage_list().isEmpty()) {//查看好友相册
            Intent intent = new Intent(context, UserAlbumBrowserActivity.class);
            intent.putStringArrayListExtra("imageList", this.userDetail.getImage_list());
            intent.putExtra("showIndex", 0);
            intent.putExtra("myself", false);
            context.startActivity(intent);
        }
    }

    /**
     * Builds a new popup on each call and snapshots the relation into is_followed before labeling
     * and showing it. The item callbacks read that snapshot, not later changes to userDetail.
     */
    public void popItemControl(View v) {
        if (userDetail == null) {
            return;
        }
        topPopupWindow = new MorePopupWindow(context);
        is_followed = userDetail.getIs_followed();
        setPopText(is_followed);
        topPopupWindow.showAsDropDown(v);

        // Follow or unfollow from the menu. Unlike the button, this path runs the request without
        // showing the loading dialog.
        topPopupWindow.setItemOneClick(item -> {
            item.dismiss();
            TopicUtils.setFollowClick(1, is_followed, (Activity) context, (operation, type) -> {
                this.operation = operation;
                run(USER_FOLLOW_ADD_TOP);
            });
        });

        //加入黑名单
        topPopupWindow.setItemTwoClick(item -> {
            // A relation of 3 offers unblocking with operation 7. Values 0, 1, 2, 4, 5 and 6 offer
            // blacklisting with operation 4. Other values close the menu without asking.
            item.dismiss();
            if (is_followed == 3) {//是黑名单移除黑名单
                DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                    @Override
                    public void onSure() {
                        operation = 7;
                        run(USER_FOLLOW_ADD_TOP);
                    }
                }, R.string.text_sure_remove_black_hint, R.string.text_confirm, R.string.text_cancel,
                        R.string.text_sure_remove_black_msg);
            } else if (is_followed == 0 || is_followed == 1
                    || is_followed == 2 || is_followed == 4
                    || is_followed == 5 || is_followed == 6) {
                DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {
                    @Override
                    public void onSure() {
                        //其他关注状态都可加入黑名单
                        operation = 4;
                        run(USER_FOLLOW_ADD_TOP);
                    }
                }, R.string.text_sure_to_black_msg, R.string.text_confirm, R.string.text_cancel, R.string.text_sure_to_black_title);
            }

        });

        //修改备注
        topPopupWindow.setItemThreeClick(item -> {
            // Opens the remark editor for a result, passing only the member id and display name in
            // a UserBase.
            item.dismiss();
            Intent intent = new Intent(context, RemarkActivity.class);
            UserBase userBase = new UserBase();
            userBase.setMember_id(userDetail.getMember_id());
            userBase.setDisplay_name(userDetail.getDisplay_name());
            Bundle bundle = new Bundle();
            bundle.putSerializable("userBase", userBase);
            intent.putExtras(bundle);
            ((UserMainActivity) context).startActivityForResult(intent, 104);
        });
        topPopupWindow.setItemFourClick(item -> {
            item.dismiss();
            // Reporting requires a login. Otherwise the login screen opens for a result and no
            // reason dialog appears.
            if (UserManager.isLogin(context)) {
                target_type = 1;
                target_id = userDetail.getMember_id();
                getReason();
            } else {
                Intent intent = new Intent(context, LoginActivity.class);
                ((UserMainActivity) context).startActivityForResult(intent, 105);
            }
        });

        topPopupWindow.setItemFiveClick(item -> {
            item.dismiss();
            // Shares the profile with whatever was last passed to setShareResult.
            ShareNewsDialog.showDialog(context, mShareResult, false, CollectionType.ARTICLE, TopicShareFromType.FROMPERSONCENTER, ShareTypeMsgEnum.USER, ShareFrom.SHARE_PERSON_CENTER);
        });
    }

    /**
     * Items one and two depend on the relation: 1 and 4 give unfollow plus blacklist; 0, 2, 5 and
     * 6 give follow plus blacklist; 3 gives follow plus remove-from-blacklist. Items three to five
     * are labeled the same in every case.
     */
    private void setPopText(int is_followed) {
        if (is_followed == 1 || is_followed == 4) {
            topPopupWindow.setItemOneText(R.string.text_cancel_follow);
            topPopupWindow.setItemTwoText(R.string.text_blacklist_add);
        } else if (is_followed == 0 || is_followed == 2) {
            topPopupWindow.setItemOneText(R.string.text_follow);
            topPopupWindow.setItemTwoText(R.string.text_blacklist_add);
        } else if (is_followed == 3) {
            topPopupWindow.setItemOneText(R.string.text_follow);
            topPopupWindow.setItemTwoText(R.string.text_blacklist_remove);
        } else if (is_followed == 6 || is_followed == 5) {
            topPopupWindow.setItemOneText(R.string.text_follow);
            topPopupWindow.setItemTwoText(R.string.text_blacklist_add);
        }
        topPopupWindow.setItemThreeText(R.string.text_change_remark);
        topPopupWindow.setItemFourText(R.string.text_report);
        topPopupWindow.setItemFiveText(getContext().getString(R.string.text_come_form));
    }

    /**
     * Shows a bottom sheet with five fixed reasons, stretched to the full screen width. Picking a
     * reason sends its localized text as the report reason; cancel only closes the sheet.
     */
    public void getReason() {
        final BottomDialog.Builder builder = new BottomDialog.Builder(context);
        final View normalDialog = View.inflate(context, R.layout.user_report, null);
        builder.setContentView(normalDialog);
        final BottomDialog dialog = builder.create();
        Window dialogWindow = dialog.getWindow();
        // requireNonNull throws if the dialog has no window, before anything is shown.
        WindowManager.LayoutParams p = Objects.requireNonNull(dialog.getWindow()).getAttributes();
        p.width = ScreenUtils.getScreenWidth(context);
        dialog.getWindow().setAttributes(p);
        dialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
        dialog.show();

        // Gravity is applied after show, on the same window whose width was set earlier.
        Objects.requireNonNull(dialogWindow).setGravity(Gravity.BOTTOM);
        TextView tvReason1 = normalDialog.findViewById(R.id.tv_reason1);
        TextView tvReason2 = normalDialog.findViewById(R.id.tv_reason2);
        TextView tvReason3 = normalDialog.findViewById(R.id.tv_reason3);
        TextView tvReason4 = normalDialog.findViewById(R.id.tv_reason4);
        TextView tvReason5 = normalDialog.findViewById(R.id.tv_reason5);
        TextView tvCancel = normalDialog.findViewById(R.id.tv_cancel);

        tvReason1.setText(getResources().getString(R.string.text_report_reason1));
        tvReason2.setText(getResources().getString(R.string.text_report_reason2));
        tvReason3.setText(getResources().getString(R.string.text_report_reason3));
        tvReason4.setText(getResources().getString(R.string.text_report_reason4));
        tvReason5.setText(getResources().getString(R.string.text_report_reason5));

        tvReason1.setOnClickListener(v -> {
            dialog.dismiss();
            getReport_reason(context.getResources().getString(R.string.text_report_reason1));
        });
        tvReason2.setOnClickListener(v -> {
            dialog.dismiss();
            getReport_reason(context.getResources().getString(R.string.text_report_reason2));
        });
        tvReason3.setOnClickListener(v -> {
            dialog.dismiss();
            getReport_reason(context.getResources().getString(R.string.text_report_reason3));
        });

        tvReason4.setOnClickListener(v -> {
            dialog.dismiss();
            getReport_reason(context.getResources().getString(R.string.text_report_reason4));
        });
        tvReason5.setOnClickListener(v -> {
            dialog.dismiss();
            getReport_reason(context.getResources().getString(R.string.text_report_reason5));
        });
        tvCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * Stores the reason before run because doDataConnection reads the field.
     */
    private void getReport_reason(final String report_reason) {
        this.report_reason = report_reason;
        ((BaseActivity) context).showLoadingDialog();
        run(USER_REPORT_ADD_USER);
    }

    /**
     * A blank remark, after trimming, deletes the stored remark row, drops the member from the
     * in-memory name table and shows the display name. Any other remark is inserted untrimmed and
     * cached. Both paths post RemarkNameEvent. remark must not be null.
     */
    public void setRemarkName(String remark) {
        if (StringUtils.isEmpty(remark.trim())) {
            UserRemark userRemark = new UserRemark();
            userRemark.setMember_id(userDetail.getMember_id());
            userRemark.setSelf_member_id(UserManager.getMemberId(context));
            new UserDAO(context).delete(userRemark);
            UserManager.hashTableName.remove(userDetail.getMember_id());
            EventBus.getDefault().post(new RemarkNameEvent());
            tvUserName.setText(userDetail.getDisplay_name());
        } else {
            UserRemark userRemark = new UserRemark();
            userRemark.setName_remark(remark);
            userRemark.setMember_id(userDetail.getMember_id());
            userRemark.setSelf_member_id(UserManager.getMemberId(context));
            new UserDAO(context).insert(userRemark);
            UserManager.hashTableName.put(userRemark.getMember_id(), userRemark.getName_remark());
            EventBus.getDefault().post(new RemarkNameEvent());
            tvUserName.setText(remark);
        }
    }

    //个人说明
    public void setExplain(String content) {
        // The signature is kept aside, so userDetail changes only after the server confirms in
        // doProcessData.
        signature = content;
        tvExplain.setText(content);
        // The payload copies the current profile values, so the edit request resends them
        // unchanged alongside the new signature.
        up = new UserInfoParam();
        up.setSession_id(UserManager.getSessionId(context));
        up.setBirthday(userDetail.getBirthday());
        up.setSignature(userDetail.getSignature());
        up.setHandicap(userDetail.getHandicap());
        up.setNick_name(userDetail.getNick_name());
        up.setLocation(userDetail.getLocation());
        up.setGender(userDetail.getGender());
        up.setPersonal_tag(userDetail.getPersonal_tag());
        up.setGolfPlayYear(userDetail.getGolfPlayYear());
        // The academy is included and marked as edited only when its id is above 0.
        if (userDetail.getAcademy_id() > 0) {
            up.setEdit_academy_id(true);
            up.setAcademy_id(userDetail.getAcademy_id());
        }

        // The request is sent only when the text differs from the stored signature. Otherwise only
        // the text view is updated. The image fields are sent as empty strings.
        if (!Objects.equals(up.getSignature(), content)) {
            up.setSignature(content);
            up.setEdit_signature(true);
            up.setHead_image_data("");
            up.setPhoto_image_data("");
            run(USER_EDIT_INFO);
        }
    }


    /**
     * Applies a relation value returned from another screen. A missing or non-Integer
     * "is_followed" extra counts as 0. Counting follows the new value: 0 to 1 adds a fan, a new
     * value of 2 removes one, and 1 to 4 removes one. Example: 0 to 4 leaves the count unchanged.
     * Null extras or any other exception is logged and the update is dropped.
     */
    public void setTopicDetailBack(Intent data) {
        try {
            if (userDetail == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            int is_followed = 0;
            if (Objects.requireNonNull(bundle).get("is_followed") != null) {
                Object object = bundle.get("is_followed");
                if (!(object instanceof Integer)) {
                    is_followed = 0;
                } else {
                    is_followed = (int) object;
                }
            }
            if (is_followed != userDetail.getIs_followed()) {
                if (is_followed == 1) {//关注操作
                    userDetail.setFollowed_count(userDetail.getFollowed_count() + 1);
                } else if (is_followed == 2) {//取消关注
                    userDetail.setFollowed_count(userDetail.getFollowed_count() - 1);
                } else if (userDetail.getIs_followed() == 1 && is_followed == 4) {
                    //取消关注逻辑
                    userDetail.setFollowed_count(userDetail.getFollowed_count() - 1);
                }
                tvFansCount.setText(StringUtils.changeCountToString(getResources().getString(R.string.text_fans), userDetail.getFollowed_count()));
            }
            userDetail.setIs_followed(is_followed);
            setFollowedContentOnlyTwoState(is_followed);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Layout inflated by BaseXMLLayout for this header.
     */
    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_user_main_top;
    }
}
