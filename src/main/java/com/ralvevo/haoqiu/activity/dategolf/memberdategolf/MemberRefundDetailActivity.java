/*
 * Shows the refund detail of one golf invitation booking, whose id arrives as the "book_id" intent
 * extra. onCreate binds the views, reads the id, hides the scroll content and the customer-service
 * button, then shows a loading dialog and starts request 1710. doDataConnection answers 1710 by
 * calling BallInviteService.getReturnDetail with the request header and the book id. doProcessData
 * takes the returned BallInviteReturnBookDetail, reveals the hidden views, and fills the top
 * status, the refund amount and history list, and the booking and applicant rows. The history list
 * expands and collapses from its arrow.
 */
package com.ralvevo.haoqiu.activity.dategolf.memberdategolf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.User;
import cn.com.valralia.tf.invite.BallInviteReturnBookDetail;
import cn.com.valralia.tf.invite.BallInviteService;
import cn.com.valralia.tf.invite.BookStatus;
import cn.com.valralia.tf.invite.InviteBookDetail;
import cn.com.valralia.tf.invite.PayType;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.ServiceSystemActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.dategolf.RefundHistoryHolder;
import com.ralvevo.haoqiu.activity.topic.HeadImageLayout;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.SildeScrollView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class MemberRefundDetailActivity extends BaseActivity implements View.OnClickListener{

    ImageView back;
    TextView centerText;
    ImageView ivRefundTwo;
    ImageView ivStatus;
    HeadImageLayout llHeadImageLayout;
    LinearLayout llRefundOne;
    LinearLayout llRefundTwo;
    RecyclerView recyclerview;
    SildeScrollView scrollview;
    TextView tvAddress;
    TextView tvContactCustomer;
    TextView tvName;
    TextView tvRefundOne;
    TextView tvRefundUserOne;
    TextView tvRefundUserThree;
    TextView tvRefundUserTwo;
    TextView tvTopStatus;
    TextView tvTopTime;
    TextView tvTvUserPaymode;
    TextView tvTvUserTime;
    TextView tvUserCount;
    private int book_id;
    private BaseRecylerViewItemAdapter adapter;

    /**
     * Entry point for other screens; the id given here is the one getIntentData reads back.
     */
    public static void startIntentActivity(Context context, int bookId) {
        Intent intent = new Intent(context, MemberRefundDetailActivity.class);
        intent.putExtra("book_id", bookId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_refund_detail);

        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        ivRefundTwo = (ImageView) findViewById(R.id.iv_refund_two);
        ivStatus = (ImageView) findViewById(R.id.iv_status);
        llHeadImageLayout = (HeadImageLayout) findViewById(R.id.ll_HeadImageLayout);
        llRefundOne = (LinearLayout) findViewById(R.id.ll_refund_one);
        llRefundTwo = (LinearLayout) findViewById(R.id.ll_refund_two);
        recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
        scrollview = (SildeScrollView) findViewById(R.id.scrollview);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvContactCustomer = (TextView) findViewById(R.id.tv_contact_customer);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvRefundOne = (TextView) findViewById(R.id.tv_refund_one);
        tvRefundUserOne = (TextView) findViewById(R.id.tv_refund_user_one);
        tvRefundUserThree = (TextView) findViewById(R.id.tv_refund_user_three);
        tvRefundUserTwo = (TextView) findViewById(R.id.tv_refund_user_two);
        tvTopStatus = (TextView) findViewById(R.id.tv_top_status);
        tvTopTime = (TextView) findViewById(R.id.tv_top_time);
        tvTvUserPaymode = (TextView) findViewById(R.id.tv_tv_user_paymode);
        tvTvUserTime = (TextView) findViewById(R.id.tv_tv_user_time);
        tvUserCount = (TextView) findViewById(R.id.tv_user_count);

        if (back != null) {
            back.setOnClickListener(this);
        }
        if (ivRefundTwo != null) {
            ivRefundTwo.setOnClickListener(this);
        }
        if (tvContactCustomer != null) {
            tvContactCustomer.setOnClickListener(this);
        }
        getIntentData();
        initView();
        initData();
    }

    private void getIntentData() {
        // A missing extra yields 0, which is still sent to the service.
        book_id = getIntent().getIntExtra("book_id", 0);
    }

    private void initView() {

        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(getString(R.string.text_refund_detail));
        // Content and the customer-service button stay hidden until a successful detail arrives,
        // so a failed load shows only the title bar.
        scrollview.setVisibility(View.GONE);
        tvContactCustomer.setVisibility(View.GONE);
        adapter = new BaseRecylerViewItemAdapter(context, RefundHistoryHolder.class,R.layout.item_member_refund_history);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        recyclerview.setAdapter(adapter);
        // The tag holds a Boolean expand flag for the history list, starting false; onClick casts
        // it back, so it must stay a Boolean.
        recyclerview.setTag(false);
    }


    private void initData() {
        showLoadingDialog();
        run(1710);
    }


    @Override
    public Object doDataConnection(final int resquestCode, Object... param) throws Exception {
        // Any other request code returns null here.
        if (resquestCode == 1710) {
            BallInviteService.Iface service = ShowUtil.getTFBallInviteInstance().client();
            return service.getReturnDetail(ShowUtil.getHeadBean(context, null), book_id);
        }
        return null;
    }

    @Override
    public void doProcessData(final int resquestCode, Object... param) {
        // The dialog is dismissed on every result, including null and error results, before any
        // early return.
        dismissLoadingDialog();
        super.doProcessData(resquestCode, param);
        if (resquestCode == 1710) {
            // The service result is read from param[1]. A null result, or one that carries an
            // error, leaves the content hidden; an error also shows its message as a toast.
            BallInviteReturnBookDetail detail = (BallInviteReturnBookDetail) param[1];
            if (detail == null) {
                return;
            }
            if (detail.getErr() != null) {
                ToastUtil.show(detail.getErr().getErrorMsg());
                return;
            }
            scrollview.setVisibility(View.VISIBLE);
            tvContactCustomer.setVisibility(View.VISIBLE);
            setTopData(detail);
            setCenterData(detail);
            setBottomData(detail);
        }
    }

    @Override
    public void doProcessError(final int requestCode, String message) {
        super.doProcessError(requestCode, message);
        dismissLoadingDialog();
    }

    private void setTopData(BallInviteReturnBookDetail detail){

        if(detail == null || detail.getBookDetail() == null){
            return;
        }
        InviteBookDetail inviteBookDetail = detail.getBookDetail();
        // Only BookStatus.RETURN counts as refunded; every other status shows the close icon and
        // the failure text.
        ivStatus.setImageResource(inviteBookDetail.getBookStatus() == BookStatus.RETURN?R.drawable.icon_member_date_detail_successed:R.drawable.icon_member_date_detail_close);
        tvTopStatus.setText(inviteBookDetail.getBookStatus() == BookStatus.RETURN ? "退款成功":"退款失败");
        tvTopTime.setText(getResources().getString(R.string.text_refund_time,detail.getOperaTime()));

    }

    private void setCenterData(BallInviteReturnBookDetail detail){

        if(detail == null || detail.getBookDetail() == null){
            return;
        }
        InviteBookDetail inviteBookDetail = detail.getBookDetail();
        // The pay amount is divided by 100 before display, the same way as in the refund amount
        // row in setBottomData.
        tvRefundOne.setText("￥"+inviteBookDetail.getPayAmount()/100);
        adapter.refreshData(detail.getReturnBeanList());
    }

    private void setBottomData(BallInviteReturnBookDetail detail){
        if(detail == null || detail.getBookDetail() == null){
            return;
        }
        InviteBookDetail inviteBookDetail = detail.getBookDetail();
        User targetUser = null;
        // Without a target user, the head image and the name keep their layout defaults.
        if (inviteBookDetail.getTargetUser() != null) {
            targetUser = inviteBookDetail.getTargetUser();
            llHeadImageLayout.setHeadData(targetUser);
            tvName.setText(targetUser.getNick());
        }
        tvAddress.setText(inviteBookDetail.getCourseName());
        tvTvUserTime.setText(DateUtil.formatDate(inviteBookDetail.getTeeTime()));
        tvUserCount.setText("我方" + inviteBookDetail.getPersonCount() + "人");
        // AA payment shows the text_AA_pay string; any other pay type shows text_mine_pay.
        tvTvUserPaymode.setText(getString(inviteBookDetail.getPayType() == PayType.AA ? R.string.text_AA_pay : R.string.text_mine_pay));
        tvRefundUserOne.setText("退款原因: "+detail.getReturnRemark());
        tvRefundUserTwo.setText("退款金额: ￥"+inviteBookDetail.getPayAmount()/100);
        tvRefundUserThree.setText("申请时间: "+detail.getApplyReturnTime());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.iv_refund_two:
                // Flips the expand flag first, then derives the list visibility and the arrow icon
                // from it; for example, false becomes true, which shows the list with the up
                // arrow.
                recyclerview.setTag(!(boolean)recyclerview.getTag());
                recyclerview.setVisibility(((boolean)recyclerview.getTag()) ? View.VISIBLE :View.GONE);
                ivRefundTwo.setImageResource((boolean)recyclerview.getTag()?R.drawable.icon_arrow_up:R.drawable.icon_arrow_down);
                break;
            case R.id.tv_contact_customer:
                //客服
                ServiceSystemActivity.startIntentActivity(context);
                break;
        }
    }
}
