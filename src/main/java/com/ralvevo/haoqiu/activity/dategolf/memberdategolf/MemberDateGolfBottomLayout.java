/*
 * Chooses up to two bottom action buttons from the booking detail. updateViewWithData maps the
 * booking status, and whether the current member started the booking, to a left and a right action
 * code. showButton turns each code into a label and a visibility, and onClick reads the stored
 * code back to open a reason or confirm screen with the booking id. The codes in leftAction and
 * rightAction are shared state, so onClick only acts correctly after updateViewWithData has run.
 * The whole layout hides when neither side has an action.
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
import com.ralvevo.haoqiu.activity.news.Parameter;
import com.ralvevo.haoqiu.util.data.UserManager;

/**
 * 会员约球详情底部的操作按钮，按约球状态和是否发起人显示：
 * 发起人可取消邀约、申请退款；被邀请的会员可拒绝、同意、修改信息、取消并退款、拒绝退款。
 * 原因页和确认页以MemberDateGolfActivity的请求码打开，结果由它处理。
 */
public class MemberDateGolfBottomLayout extends BaseXMLLayout<InviteBookDetail> implements View.OnClickListener {

    LinearLayout llBottom;
    TextView tvBottomLeft;
    TextView tvBottomRight;

    /**
     * Keeps the value from setBookid when the detail's own id is zero or negative; it is passed to
     * every screen opened from onClick.
     */
    private int bookid;
    /**
     * 左右按钮当前对应的操作
     */
    private int leftAction;
    private int rightAction;

    /**
     * Action codes stored in leftAction and rightAction; ACTION_NONE hides a button.
     */
    private static final int ACTION_NONE = 0;
    private static final int ACTION_CANCEL = 1;        // 发起人取消邀约
    private static final int ACTION_REFUSE = 2;        // 会员拒绝邀约
    private static final int ACTION_AGREE = 3;         // 会员同意邀约
    private static final int ACTION_MODIFY = 4;        // 会员修改信息
    private static final int ACTION_ROUND_APPLY = 5;   // 发起人申请退款
    private static final int ACTION_CANCEL_ROUND = 6;  // 会员取消约球并退款
    private static final int ACTION_REFUSE_ROUND = 7;  // 会员拒绝退款

    public MemberDateGolfBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_member_date_golf_bottom;
    }

    @Override
    protected void findViewById(View v) {
        llBottom = (LinearLayout) v.findViewById(R.id.ll_bottom);
        tvBottomLeft = (TextView) v.findViewById(R.id.tv_bottom_left);
        tvBottomRight = (TextView) v.findViewById(R.id.tv_bottom_right);
    }

    @Override
    protected void initView() {
        tvBottomLeft.setOnClickListener(this);
        tvBottomRight.setOnClickListener(this);
        // Starts hidden so no empty bar shows before data arrives; updateViewWithData decides the
        // later visibility.
        setVisibility(View.GONE);
    }

    @Override
    protected void updateViewWithData() {
        // Only a positive id overrides the one given through setBookid.
        if (data.getBookId() > 0) {
            bookid = data.getBookId();
        }
        // The member counts as originator when the booking's member id equals the logged-in member
        // id.
        boolean isOriginator = data.getMemberId() == UserManager.getMemberId(context);
        // Both actions are reset on every update, so a button from an earlier status never stays
        // active.
        leftAction = ACTION_NONE;
        rightAction = ACTION_NONE;
        // A null status, or any status not listed below, leaves both actions at none and hides the
        // layout.
        if (data.getBookStatus() != null) {
            switch (data.getBookStatus()) {
                case CREATE_INVITE:
                    if (isOriginator) {
                        rightAction = ACTION_CANCEL;
                    } else {
                        leftAction = ACTION_REFUSE;
                        rightAction = ACTION_AGREE;
                    }
                    break;
                // While payment is pending, an invited member sees only Modify, and only when
                // price changes are allowed; otherwise nothing shows.
                case ORDER_STATUS_WAITPAY:
                    if (isOriginator) {
                        rightAction = ACTION_CANCEL;
                    } else if (data.isCanModPrice()) {
                        rightAction = ACTION_MODIFY;
                    }
                    break;
                // After payment, an invited member with isCanModPrice false gets only the left
                // Cancel button, and the right button is hidden.
                case PAY_SUCCESS:
                    if (isOriginator) {
                        rightAction = ACTION_ROUND_APPLY;
                    } else {
                        leftAction = ACTION_CANCEL_ROUND;
                        if (data.isCanModPrice()) {
                            rightAction = ACTION_MODIFY;
                        }
                    }
                    break;
                case WAIT_RETURN:
                    if (!isOriginator) {
                        rightAction = ACTION_REFUSE_ROUND;
                    }
                    break;
                default:
                    break;
            }
        }
        showButton(tvBottomLeft, leftAction);
        showButton(tvBottomRight, rightAction);
        setVisibility(leftAction == ACTION_NONE && rightAction == ACTION_NONE ? View.GONE : View.VISIBLE);
    }

    private void showButton(TextView button, int action) {
        // Visibility is set before the label, so a none action hides the button and keeps its old
        // text.
        button.setVisibility(action == ACTION_NONE ? View.GONE : View.VISIBLE);
        switch (action) {
            case ACTION_CANCEL:
                button.setText("取消邀约");
                break;
            case ACTION_REFUSE:
                button.setText("拒绝");
                break;
            case ACTION_AGREE:
                button.setText("同意约球");
                break;
            case ACTION_MODIFY:
                button.setText("修改信息");
                break;
            case ACTION_ROUND_APPLY:
                button.setText("申请退款");
                break;
            case ACTION_CANCEL_ROUND:
                button.setText("取消约球");
                break;
            case ACTION_REFUSE_ROUND:
                button.setText("拒绝退款");
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Any view other than the left button is treated as the right one.
        int action = v.getId() == R.id.tv_bottom_left ? leftAction : rightAction;
        switch (action) {
            case ACTION_CANCEL:
                // Each reason-screen action passes its own type number: 3 cancel, 1 refuse, 2
                // refund request, 4 cancel with refund, 5 refuse refund.
                RefuseReasonActivity.startReasonActivityForResult(context, Parameter.REQUEST_CODE_REASON_CANCEL, bookid, 3);
                break;
            case ACTION_REFUSE:
                RefuseReasonActivity.startReasonActivityForResult(context, Parameter.REQUEST_CODE_REASON_REFUSE, bookid, 1);
                break;
            case ACTION_AGREE:
                // Agree uses the plain start method. Modify uses the for-result variant with a
                // flag of 1 and its own request code.
                DateGolfConfirmActivity.startIntentActivity(context, bookid);
                break;
            case ACTION_MODIFY:
                DateGolfConfirmActivity.startIntentActivityForResult(context, bookid, 1, Parameter.REQUEST_CODE_REASON_EDIT_COUNT);
                break;
            case ACTION_ROUND_APPLY:
                RefuseReasonActivity.startReasonActivityForResult(context, Parameter.REQUEST_CODE_REASON_ROUND_APPLY, bookid, 2);
                break;
            case ACTION_CANCEL_ROUND:
                RefuseReasonActivity.startReasonActivityForResult(context, Parameter.REQUEST_CODE_REASON_CANCEL_ROUND, bookid, 4);
                break;
            case ACTION_REFUSE_ROUND:
                RefuseReasonActivity.startReasonActivityForResult(context, Parameter.REQUEST_CODE_REASON_REFUSE_ROOUD, bookid, 5);
                break;
            default:
                break;
        }
    }
}
