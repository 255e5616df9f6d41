/*
 * Shows a horizontal strip of ongoing invitations for one course, bound from a CourseInviteBean.
 * initView builds the adapter and layout manager once and hides the block. updateViewWithData then
 * shows the block only when the invite list has entries, fills the count label and hands the list
 * to the adapter. findViewById must run before initView, because initView uses the views it binds.
 * The header tap opens the full list for whatever club_id holds at tap time.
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
import com.ralvevo.haoqiu.activity.adapter.SpaceItemDecoration;
import com.ralvevo.haoqiu.activity.adapter.dategolf.DateInfoMainListHolder;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;

public class GroundCourtDateListLayout extends BaseXMLLayout<CourseInviteBean> {
    RecyclerView recyclerviewMemberIng;
    TextView tvDategolfIngCount;
    LinearLayout llDategolfIng;
    LinearLayout llTopHead;
    private BaseRecylerViewItemAdapter adapter;
    private CourseInviteBean courseInviteBean;
    private int club_id;

    public GroundCourtDateListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        recyclerviewMemberIng = view.findViewById(R.id.recyclerview_member_ing);
        tvDategolfIngCount = view.findViewById(R.id.tv_dategolf_ing_count);
        llDategolfIng = view.findViewById(R.id.ll_dategolf_ing);
        llTopHead = view.findViewById(R.id.ll_top_head);
    }

    /**
     * Read when the header is tapped, not when the listener is made, so it may be set before or
     * after initView; if it is never set, the list screen opens with 0.
     */
    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    @Override
    protected void initView() {
        adapter = new BaseRecylerViewItemAdapter(context, DateInfoMainListHolder.class, R.layout.item_date_golf_ing);
        adapter.setTag(1);
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(context);
        linearlayoutmanager.setOrientation(LinearLayoutManager.HORIZONTAL);
        int space = getResources().getDimensionPixelSize(R.dimen.margin_val_i6_20px);
        recyclerviewMemberIng.addItemDecoration(new SpaceItemDecoration(space, 4));
        recyclerviewMemberIng.setLayoutManager(linearlayoutmanager);
        recyclerviewMemberIng.setAdapter(adapter);
        // Stays hidden until bound data shows at least one invitation.
        llDategolfIng.setVisibility(View.GONE);
        //球友在约
        llTopHead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MemberCourtDateListActivity.startIntentActivity(context, club_id);
            }
        });
    }

    @Override
    protected void updateViewWithData() {
        CourseInviteBean inviteBean = data;
        courseInviteBean = inviteBean;

        // A null bean, a null list or an empty list all hide the block and leave the adapter
        // holding whatever rows it had before.
        if (inviteBean == null || courseInviteBean.getYaoList() == null || courseInviteBean.getYaoList().size() == 0) {
            llDategolfIng.setVisibility(View.GONE);
            return;
        }
        llDategolfIng.setVisibility(View.VISIBLE);
        // The label uses the server's yao count, not the list size; a count of 3 becomes "3场",
        // which is then placed into the text_kuohao string.
        String nickName = courseInviteBean.getYaoCount() + "场";
        tvDategolfIngCount.setText(getResources().getString(R.string.text_kuohao, nickName));
        adapter.refreshData(courseInviteBean.getYaoList());
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_member_court_detail_date;
    }
}
