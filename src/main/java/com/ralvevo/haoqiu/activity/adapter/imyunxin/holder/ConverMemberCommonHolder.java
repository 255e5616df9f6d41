package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.invite.InviteBookDetailBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.commodity.OrderAllPayActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.DateGolfConfirmActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.MemberDateGolfActivity;
import com.ralvevo.haoqiu.activity.dategolf.memberdategolf.RefuseReasonActivity;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.MemerDateAttachment;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * Chat row for a member date-golf booking card; shows agree/decline or pay buttons depending on
 * the booking status carried in the message attachment.
 */
public class ConverMemberCommonHolder extends BaseItemHolder {

    TextView tv_title;
    TextView tv_price;
    TextView tv_content;
    TextView tv_pay_now;
    TextView tv_agree;
    TextView tv_dis_agree;
    LinearLayout ll_content;
    LinearLayout ll_bottom;
    View view_center;
    /**
     * Cached from the attachment in settingDo so the click listeners, which are set once, act on
     * the booking currently bound to this row.
     */
    private int book_id;
    private int book_statu;

    public ConverMemberCommonHolder(Context context, View converView, MessageAdapter message_adapter, boolean isTeam, boolean isMine) {
        super(context, converView, message_adapter, isTeam, isMine);
        LayoutInflater.from(context).inflate(R.layout.item_im_yunxin_send_member, null);
    }



    @Override
    public void onfindViewById() {
        tv_title = (TextView) converView.findViewById(R.id.tv_title);
        tv_price = (TextView) converView.findViewById(R.id.tv_price);
        tv_content = (TextView) converView.findViewById(R.id.tv_content);
        tv_pay_now = (TextView) converView.findViewById(R.id.tv_pay_now);
        tv_agree = (TextView) converView.findViewById(R.id.tv_agree);
        tv_dis_agree = (TextView) converView.findViewById(R.id.tv_dis_agree);
        ll_content = (LinearLayout) converView.findViewById(R.id.ll_content);
        ll_bottom = (LinearLayout) converView.findViewById(R.id.ll_bottom);
        view_center = converView.findViewById(R.id.view_center);
    }

    @Override
    public void setItemOnClick() {

        // Each click handler returns early when isCreateItLiveDetailActivity is true for this
        // context, so the card does nothing there.
        ll_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AndroidUtils.isCreateItLiveDetailActivity(context))
                    return;
                MemberDateGolfActivity.startIntentActivity(context, book_id);
            }
        });

        ll_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showDeleteViewHolderOptions(message);
                return true;
            }
        });

        // Agree, decline and pay only act inside MessageChatActivity, because checkBookStatu casts
        // the context to Activity and then to BaseActivity.
        tv_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AndroidUtils.isCreateItLiveDetailActivity(context))
                    return;
                if (context instanceof MessageChatActivity)
                    checkBookStatu((Activity) context, book_id, book_statu, 2);
            }
        });

        tv_dis_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AndroidUtils.isCreateItLiveDetailActivity(context))
                    return;
                if (context instanceof MessageChatActivity)
                    checkBookStatu((Activity) context, book_id, book_statu, 1);
            }
        });


        tv_pay_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AndroidUtils.isCreateItLiveDetailActivity(context))
                    return;
                if (context instanceof MessageChatActivity)
                    checkBookStatu((Activity) context, book_id, book_statu, 3);
            }
        });

    }


    @Override
    public void settingDo() {


        if (message != null && message.getAttachment() instanceof MemerDateAttachment) {
            MemerDateAttachment attachment = (MemerDateAttachment) message.getAttachment();
            tv_title.setText(attachment.getTitle());
            tv_content.setText(attachment.getContent());

            tv_price.setText(attachment.getPrice());
            tv_price.setVisibility(TextUtils.isEmpty(attachment.getPrice()) ? View.GONE : View.VISIBLE);
            book_id = attachment.getBookId();
            book_statu = attachment.getBookStatus();

            // Every button starts hidden so a recycled row never keeps buttons from a booking it
            // showed before; the switch then shows only what this status allows.
            tv_pay_now.setVisibility(View.GONE);
            tv_agree.setVisibility(View.GONE);
            tv_dis_agree.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            view_center.setVisibility(View.GONE);

            switch (attachment.getBookStatus()) {
                case 1://待确认
                    // Only the receiving side may agree or decline; the sender's copy of the same
                    // card never shows these buttons.
                    if (isReceivedMessage()) {
                        tv_agree.setVisibility(View.VISIBLE);
                        tv_dis_agree.setVisibility(View.VISIBLE);
                        ll_bottom.setVisibility(View.VISIBLE);
                        view_center.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6://待付款
                    if (isReceivedMessage()) {
                        ll_bottom.setVisibility(View.VISIBLE);
                        tv_pay_now.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }


    /**
     * Fetches the booking again before acting, so a stale card (for example one already confirmed
     * elsewhere) cannot start a confirm, refuse or pay flow.
     */
    private void checkBookStatu(final Activity context, final int book_id, final int book_statu, final int book_opera) {
        ((BaseActivity) context).showLoadingDialog();
        NetworkUtils.toRequest(new BaseRequsetListener<InviteBookDetailBean>() {//判断状态
            @Override
            public InviteBookDetailBean doRequst() {
                try {
                    // A failed request shows the exception text as a toast and returns null, so
                    // onSuccess gets null and opens nothing.
                    return ShowUtil.getTFBallInviteInstance().client().getBookDetail(ShowUtil.getHeadBean(context, null), book_id, null);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return null;
            }

            @Override
            public void onSuccess(final InviteBookDetailBean result) {
                // A null result or a missing book detail does nothing in this block, and the
                // loading dialog is not dismissed here.
                if (result != null&&result.getBookDetail()!=null) {
                    //检查服务端错误信息
                    if (result.getErr() != null && result.getErr().getCode() != 0) {
                        ShowUtil.handleError(context, result.getErr());
                        ((BaseActivity)context).dismissLoadingDialog();
                        return;
                    }
                    //检查状态是否出错
                    if (result.getBookDetail().getBookStatus() == null)
                        return;
                    // The card's status must match the server's, or the user is told it is out of
                    // date and no screen opens.
                    if (book_statu != result.getBookDetail().getBookStatus().getValue()) {
                        ToastUtil.show(context, "约球状态过时");
                        return;
                    }

                    // The server's amount is passed to payment, not the price text shown on the
                    // card.
                    int  pay_amount=result.getBookDetail().getPayAmount();
                    if (book_statu == result.getBookDetail().getBookStatus().getValue()) {
                        if(book_opera == 1)
                            RefuseReasonActivity.startReasonActivity(context, book_id, 1);
                        else if(book_opera == 2)
                            DateGolfConfirmActivity.startIntentActivity(context, book_id);
                        else if(book_opera == 3)
                            OrderAllPayActivity.startIntentActivity(context, 0, book_id, pay_amount , 5);
                    }

                }

            }
            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
                ((BaseActivity) context).dismissLoadingDialog();
            }
        });
    }

    @Override
    public void refresh() {
    }
}
