/*
 * Shows the members section of a course detail page from a CourseInviteBean: a vertical list of
 * VIP users, a member count title and an entry for verifying course membership. initView hides the
 * all-members row, the divider and the verify entry. updateViewWithData shows the all-members row
 * when the VIP count is nonzero, and setAuthenticationVisibility shows or hides the verify entry.
 * Both methods end by recomputing the divider, so they may be called in either order. club_id and
 * course_verify_vip_link are read only when their rows are tapped.
 */
package com.ralvevo.haoqiu.activity.teetime.court;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.invite.CourseInviteBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.dategolf.MemberListHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.teetime.InformActivity;

public class GroundCourtMemberListLayout extends BaseXMLLayout<CourseInviteBean> {
    RecyclerView recyclerviewMember;
    LinearLayout llCourtMember;
    TextView tvMemberCount;
    LinearLayout llAllCourtMember;
    LinearLayout llMemberAuthentication;
    TextView tvAuthentication;
    View viewLineMember;
    private BaseRecylerViewItemAdapter adapter;
    private String course_verify_vip_link;  //验证球场会员
    private int club_id;//球场成员列表

    public GroundCourtMemberListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCourse_verify_vip_link(String course_verify_vip_link) {
        this.course_verify_vip_link = course_verify_vip_link;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    @Override
    protected void findViewById(View view) {
        recyclerviewMember = view.findViewById(R.id.recyclerview_member);
        llCourtMember = view.findViewById(R.id.ll_court_member);
        tvMemberCount =  view.findViewById(R.id.tv_member_count);
        llAllCourtMember = view.findViewById(R.id.ll_all_court_member);
        llMemberAuthentication = view.findViewById(R.id.ll_member_authentication);
        tvAuthentication = view.findViewById(R.id.tv_authentication);
        viewLineMember = view.findViewById(R.id.view_line_member);
    }

    @Override
    protected void initView() {
        // All optional rows start hidden, so nothing shows before data and membership state
        // arrive.
        llAllCourtMember.setVisibility(View.GONE);
        viewLineMember.setVisibility(View.GONE);
        llMemberAuthentication.setVisibility(View.GONE);
        adapter = new BaseRecylerViewItemAdapter(context, MemberListHolder.class, R.layout.item_member_court_detail_person);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(context);
        linearlayoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewMember.setLayoutManager(linearlayoutmanager);
        recyclerviewMember.setAdapter(adapter);
    }

    @Override
    protected void updateViewWithData() {
        CourseInviteBean inviteBean = data;
        // Null data leaves the section in its initial or previous state.
        if (inviteBean == null) return;
        //球场会员
        llAllCourtMember.setVisibility(inviteBean.getVipCount() == 0 ? View.GONE : View.VISIBLE);
        // A null user list skips the refresh, so rows from an earlier binding stay in place.
        if (inviteBean.getVipUserList() != null) {
        adapter.refreshData(inviteBean.getVipUserList());
        }
        // The title shows the count even when it is 0 and the all-members row is hidden; for
        // example, a count of 5 gives "球场会员(5人)".
        tvMemberCount.setText("球场会员(" + inviteBean.getVipCount() + "人)");

        // The lambdas read club_id and the link at tap time, so setters called after binding still
        // take effect; each rebinding replaces both listeners.
        llCourtMember.setOnClickListener(view -> MemerListActivity.startIntentActivity(context, club_id));
        //验证成为球场会员
        llMemberAuthentication.setOnClickListener(view -> InformActivity.startIntentActivity(context, course_verify_vip_link));
        // The divider is visible if at least one of the two rows above it is visible, and hidden
        // only when both are gone.
        viewLineMember.setVisibility(llAllCourtMember.getVisibility() == View.VISIBLE || llMemberAuthentication.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    // 状态为0或已是会员时隐藏验证入口
    public void setAuthenticationVisibility(int state, boolean isVIP) {
       if (state == 0 || isVIP){
           llMemberAuthentication.setVisibility(View.GONE);
       }else {
           llMemberAuthentication.setVisibility(View.VISIBLE);
       }
        viewLineMember.setVisibility(llAllCourtMember.getVisibility() == View.VISIBLE || llMemberAuthentication.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_member_court_detail_member_list;
    }
}
