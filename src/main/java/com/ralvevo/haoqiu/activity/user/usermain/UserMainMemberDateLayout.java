/*
 * Renders the member-invitation section of a user profile from a UserDetail. findViewById binds
 * the views and two click listeners, initView hides the whole section, and updateViewWithData sets
 * visibility and text depending on whether the shown member is the logged-in user. Clicks open the
 * invitation settings, the list of past invitations, or the screen to launch an invitation, each
 * passed the stored member_id. An InvitePassageWayEvent patches the cached UserDetail and calls
 * updateViewWithData again, so changed settings appear without new data.
 */
package com.ralvevo.haoqiu.activity.user.usermain;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.DateGolfAssessListActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.LaunchDateActivity;
import com.ralvevo.haoqiu.activity.user.usermain.event.InvitePassageWayEvent;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.domain.user.UserDetail;
import com.ralvevo.haoqiu.util.data.UserManager;

public class UserMainMemberDateLayout extends BaseXMLLayout<UserDetail> implements View.OnClickListener {

    LinearLayout llAllMemberDategolf;//会员
    TextView tvMemberBoll;//邀约通道内容
    LinearLayout llMember;//判断是否开通邀约功能
    TextView tvIsOpen;//是否开通邀约功能内容
    TextView tvDategolfCounts;//相约过多少人
    TextView tvInvitationPlay;//发起邀约

    LinearLayout llContent,llMemberBoll, llMemberRemark;//邀约通道、邀约留言
    TextView tvMemberRemark;//邀约留言内容

    private int member_id;//用户id
    private String im_accout="";//im账号

    private String nickName = "";
    private String head_pic = "";


    public UserMainMemberDateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View convertView) {
        tvDategolfCounts = (TextView) convertView.findViewById(R.id.tv_dategolf_counts);
        tvIsOpen = (TextView) convertView.findViewById(R.id.tv_is_open);
        llMember = (LinearLayout) convertView.findViewById(R.id.ll_member);
        tvMemberBoll = (TextView) convertView.findViewById(R.id.tv_member_boll);
        tvMemberRemark = (TextView) convertView.findViewById(R.id.tv_member_remark);
        tvInvitationPlay = (TextView) convertView.findViewById(R.id.tv_invitation_play);
        llAllMemberDategolf = (LinearLayout) convertView.findViewById(R.id.ll_all_member_dategolf);
        llContent =(LinearLayout) convertView.findViewById(R.id.ll_content);
        llMemberBoll = (LinearLayout) convertView.findViewById(R.id.ll_member_boll);
        llMemberRemark = (LinearLayout) convertView.findViewById(R.id.ll_member_remark);
        // These two views forward clicks here for every profile; ll_member gets its listener in
        // updateViewWithData, and only on the user's own profile.
        convertView.findViewById(R.id.tv_invitation_play).setOnClickListener(this);
        convertView.findViewById(R.id.tv_dategolf_counts).setOnClickListener(this);
    }

    @Override
    protected void initView() {
        //默认隐藏初始化
        llAllMemberDategolf.setVisibility(GONE);
    }

    @Override
    protected void updateViewWithData() {
        // The data is cached so the event handler can change it and render again; null data leaves
        // the views as they were.
        userDetail = data;
        if (userDetail == null) return;
        member_id = userDetail.getMember_id();
        im_accout = userDetail.getIm_account();
        nickName = userDetail.getNick_name();
        head_pic = userDetail.getHead_image();

        //是自己才可点击
        llMember.setOnClickListener(member_id == UserManager.getMemberId(context) ? this : null);

        //会员相约

        if (member_id == UserManager.getMemberId(context)) {//自己
            // Own profile: the visitor-facing count and invite button are hidden and the
            // open/closed state is shown instead.
            tvIsOpen.setVisibility(View.VISIBLE);//显示是否开通邀约功能
            tvDategolfCounts.setVisibility(View.GONE);
            tvInvitationPlay.setVisibility(View.GONE);

            // open_invite 0 hides the content block and shows the "not allowed" text; any other
            // value shows the content and blanks the text.
            llContent.setVisibility(userDetail.getOpen_invite() == 0 ? View.GONE : View.VISIBLE);//当开通时，显示邀约通道,留言，球会内容

            tvIsOpen.setText(userDetail.getOpen_invite() == 0 ? "不允许别人向你邀约" : "");

            // On the user's own profile, course_vip > 0 is enough to show the section even with
            // invites closed; other profiles also need open_invite == 1 (below).
            llAllMemberDategolf.setVisibility(userDetail.getCourse_vip() > 0 ? View.VISIBLE : View.GONE);


        }
        if (member_id != UserManager.getMemberId(this.context)) {//非自己
            tvIsOpen.setVisibility(View.GONE);//不显示是否开通邀约功能
            tvDategolfCounts.setVisibility(View.VISIBLE);
            // For example, invite_count 3 gives "3人约过"; 0 or less gives empty text.
            tvDategolfCounts.setText(userDetail.getInvite_count() > 0 ? userDetail.getInvite_count() + "人约过" : "");

            tvInvitationPlay.setVisibility(View.VISIBLE);

            llAllMemberDategolf.setVisibility(userDetail.getCourse_vip() > 0 && userDetail.getOpen_invite() == 1 ? View.VISIBLE : View.GONE);

        }


        //球会List字符串以"/"间隔
        String courses = "";
        // Club names are joined with "/" and no trailing separator: two clubs A and B give "A/B",
        // and a null or empty list gives "". Each element is cast to Club.
        if (userDetail.getVip_list() != null && userDetail.getVip_list().size() > 0) {
            for (int i = 0; i < userDetail.getVip_list().size(); i++) {
                courses += ((Club) userDetail.getVip_list().get(i)).getClub_name();
                if (i < userDetail.getVip_list().size() - 1) {
                    courses += "/";
                }
            }
        }
        tvMemberBoll.setText(courses);

        // An empty remark is replaced by default wording that is written back into userDetail, so
        // the remark row below is always shown.
        if (TextUtils.isEmpty(userDetail.getInvite_remark())) {
            userDetail.setInvite_remark(member_id == UserManager.getMemberId(context) ? "我是会员，接受大家向我邀约" : "Ta是会员，接受大家向Ta邀约");
        }

        llMemberRemark.setVisibility(TextUtils.isEmpty(userDetail.getInvite_remark()) ? GONE : View.VISIBLE);

        tvMemberRemark.setText(userDetail.getInvite_remark());

    }

    private UserDetail userDetail;
    /**
     * Maps isOpenInvite to 1 or 0 and copies the remark into the cached UserDetail, then renders
     * again. An empty remark gets the default wording again during that render. The event is
     * ignored until data has arrived.
     */
    public void onEventMainThread(InvitePassageWayEvent event) {
        if (userDetail == null) return;

        userDetail.setOpen_invite(event.isOpenInvite ? 1:0);
        userDetail.setInvite_remark(event.getInviteRemark());

        updateViewWithData();

    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_user_main_member_dategolf;
    }


    @Override
    public void onClick(View v) {
        // ll_member can only reach here on the user's own profile, because its listener is null
        // otherwise.
        switch (v.getId()) {
            case R.id.ll_member://是否开通邀约功能
                InvitePassagewayActivity.startIntentActivity(context);

                break;
            case R.id.tv_dategolf_counts://相约过多少次(会员)
                DateGolfAssessListActivity.startIntentActivity(context,member_id);
                break;
            case R.id.tv_invitation_play://发起邀约
                LaunchDateActivity.startIntentActivity(context,member_id);

                break;
            default:
                break;
        }
    }
}
