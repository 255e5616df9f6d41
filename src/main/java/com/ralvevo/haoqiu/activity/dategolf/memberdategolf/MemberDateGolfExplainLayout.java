/*
 * Fills the remark and self-introduction section of the golf-invite detail from an
 * InviteBookDetail. findViewById binds the views; updateViewWithData then chooses the section
 * headings by comparing the invite's member id with the current UserManager member id and copies
 * in any non-empty remark and introduction text.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.invite.InviteBookDetail;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;

public class MemberDateGolfExplainLayout extends BaseXMLLayout<InviteBookDetail>{
    TextView tvRemark;
    LinearLayout llRemark;
    TextView tvRemarkContent;
    TextView tvIntroduce;
    TextView tvIntroduceContent;
    LinearLayout llIntroduce;
    LinearLayout llDateGolfDetailExplain;
    private InviteBookDetail bookDetail;

    public MemberDateGolfExplainLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void findViewById(View view) {
        tvRemark = (TextView) view.findViewById(R.id.tv_remark);
        llRemark = (LinearLayout) view.findViewById(R.id.ll_remark);
        tvRemarkContent = (TextView) view.findViewById(R.id.tv_remark_content);
        tvIntroduce = (TextView) view.findViewById(R.id.tv_introduce);
        tvIntroduceContent = (TextView) view.findViewById(R.id.tv_introduce_content);
        llIntroduce = (LinearLayout) view.findViewById(R.id.ll_introduce);
        llDateGolfDetailExplain = (LinearLayout) view.findViewById(R.id.ll_date_golf_detail_explain);

    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_member_date_golf_explain;
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void updateViewWithData() {
        this.bookDetail = data;
        // Returns early when the booking or its target user is missing, leaving all views
        // unchanged.
        if (this.bookDetail == null||this.bookDetail.getTargetUser()==null) {
            return;
        }

        // For the invite's creator only the introduction heading changes and the remark heading
        // keeps its layout text; any other viewer gets the other-party headings for both.
        if (bookDetail.getMemberId() == UserManager.getMemberId(context)) {
            //自己
            tvIntroduce.setText(R.string.text_wodejieshao);
        } else {
            tvRemark.setText(R.string.text_tadebeizhu);
            tvIntroduce.setText(R.string.text_tadejieshao);
        }


        // An empty remark or introduction leaves the content view as it was rather than clearing
        // it.
        if(!StringUtils.isEmpty(bookDetail.getRemark()))
        {
            tvRemarkContent.setText(bookDetail.getRemark());
        }

        if(!StringUtils.isEmpty(bookDetail.getMemberIntro()))
        {
            tvIntroduceContent.setText(bookDetail.getMemberIntro());
        }
    }


}
