/*
 * Draws the bottom action area of the date detail from a YaoBallDetail and runs its join, chat and
 * close actions through the host activity. The overridden findViewById, initView and
 * updateViewWithData hooks bind the views of getViewLayoutId and render the inherited data field.
 * updateViewWithData chooses between the author's close panel and the join button.
 * setBottomButtonStatu maps a status and join type to the button's text, colour and enabled state
 * and to the activity's tip text, and the activity also calls it directly after a join reply.
 * Every cast of context requires the host to be DateInfoDetailActivity.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.YaoBallDetail;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.imyunxin.MessageChatActivity;
import com.ralvevo.haoqiu.activity.user.UserSetInfoActivity;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>
 * the layout is date golf detail bottom layout
 */
public class DateInfoDetailBottomLayout extends BaseXMLLayout<YaoBallDetail> implements View.OnClickListener {
    private static final Logger log = LoggerFactory.getLogger(DateInfoDetailBottomLayout.class);

    /**
     * Local copies of status and join type: updateViewWithData sets them from the data,
     * setBottomButtonStatu overwrites them, and onBottomClick reads joinType to choose between
     * join and chat.
     */
    private int dateGolfStatus = 0;
    private int joinType = 0;
    TextView tvBottom;
    TextView tvCloseDate;
    LinearLayout llCloseDate;
    LinearLayout llBottom;
    TextView tvCloseDateMessage;
    /**
     * setMember_id sets this, but updateViewWithData replaces it from the data, using 0 when the
     * data has no user.
     */
    private int member_id;

    public DateInfoDetailBottomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    @Override
    protected void findViewById(View layoutView) {
        tvBottom = (TextView) layoutView.findViewById(R.id.tv_bottom);
        tvCloseDate = (TextView) layoutView.findViewById(R.id.tv_close_date);
        llCloseDate = (LinearLayout) layoutView.findViewById(R.id.ll_close_date);
        llBottom = (LinearLayout) layoutView.findViewById(R.id.ll_bottom);
        tvCloseDateMessage = (TextView) layoutView.findViewById(R.id.tv_close_date_message);
    }

    @Override
    protected void initView() {
        // setBottomButtonStatu sets the tvBottom listener again on each call, so it stays attached
        // whatever state the button is in.
        tvBottom.setOnClickListener(this);
        tvCloseDate.setOnClickListener(this);
    }

    @Override
    protected void updateViewWithData() {
        // Status numbers are compared with Constants.DATE_GOLF_STATUS ordinals; in the author
        // branch, status 0 is the only one that keeps the layout visible.
        dateGolfStatus = data.getStatus();
        joinType = data.getJoinType();
        member_id = data.getUser() != null ? data.getUser().getMemberId() : 0;
        // Author view: the join button is replaced by the close panel, the activity's tip is
        // hidden, and the whole layout shows only while the status is 0. The message uses
        // text_people_full when at least one user has joined and text_no_date otherwise.
        if (member_id == UserManager.getMemberId(context)) {
            //the date golf of yourself
            tvBottom.setVisibility(View.GONE);
            llCloseDate.setVisibility(View.VISIBLE);
            ((DateInfoDetailActivity) context).getTvBottomTip().setVisibility(View.GONE);
            setVisibility(dateGolfStatus == 0 ? View.VISIBLE : View.GONE);
            tvCloseDateMessage.setText(data.getJoinUsersSize() > 0 ? getResources().getString(R.string.text_people_full)
                    : getResources().getString(R.string.text_no_date));
        } else if (member_id != UserManager.getMemberId(context)) {
            //if the date golf of some one else
            tvBottom.setVisibility(View.VISIBLE);
            llCloseDate.setVisibility(View.GONE);
            ((DateInfoDetailActivity) context).getTvBottomTip().setVisibility(View.GONE);
            // The tip is hidden first; setBottomButtonStatu shows it again for closed states.
            setBottomButtonStatu(dateGolfStatus, joinType);
        }
    }

    /**
     * set bottom join button statu
     */
    public void setBottomButtonStatu(int dateGolfStatus, int joinType) {
        // Each call re-enables the button before the branches. A combination that no branch
        // matches, such as an unknown status or join type, keeps the text and colour the button
        // already had.
        this.dateGolfStatus = dateGolfStatus;
        this.joinType = joinType;
        tvBottom.setOnClickListener(this);
        tvBottom.setEnabled(true);
        // Open date: both join types get a blue button, and the tip is INVISIBLE, so it still
        // takes its space. TO_JOIN shows add_to_date and JOINED shows the message label.
        if (dateGolfStatus == Constants.DATE_GOLF_STATUS.AVAILABLE.ordinal()) {
            if (joinType == Constants.DATE_JOIN_TYPE.TO_JOIN.ordinal()) {
                ((DateInfoDetailActivity) context).getTvBottomTip().setVisibility(View.INVISIBLE);
                tvBottom.setVisibility(View.VISIBLE);
                tvBottom.setBackgroundResource(R.color.color_249df3);
                tvBottom.setText(R.string.add_to_date);
                tvBottom.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else if (joinType == Constants.DATE_JOIN_TYPE.JOINED.ordinal()) {
                ((DateInfoDetailActivity) context).getTvBottomTip().setVisibility(View.INVISIBLE);
                tvBottom.setVisibility(View.VISIBLE);
                tvBottom.setBackgroundResource(R.color.color_249df3);
                tvBottom.setText(R.string.text_send_message_to_sx);
                tvBottom.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        } else if (dateGolfStatus == Constants.DATE_GOLF_STATUS.CLOSED_BY_USER.ordinal() ||
                dateGolfStatus == Constants.DATE_GOLF_STATUS.TIME_OUT.ordinal() ||
                dateGolfStatus == Constants.DATE_GOLF_STATUS.QUOTA_FULL.ordinal()) {
            // Closed, timed out or full: the tip shows the reason for the status. A joined user
            // keeps the blue message button and can still chat. A user who has not joined gets the
            // grey closed button; for example, QUOTA_FULL with TO_JOIN shows
            // no_vacancies_system_closed_the_date above that button.
            if (joinType == Constants.DATE_JOIN_TYPE.JOINED.ordinal()) {
                ((DateInfoDetailActivity) context).getTvBottomTip().setVisibility(View.VISIBLE);
                if (dateGolfStatus == Constants.DATE_GOLF_STATUS.CLOSED_BY_USER.ordinal()) {
                    ((DateInfoDetailActivity) context).getTvBottomTip().setText(R.string.organizer_closed_the_date);
                } else if (dateGolfStatus == Constants.DATE_GOLF_STATUS.TIME_OUT.ordinal()) {
                    ((DateInfoDetailActivity) context).getTvBottomTip().setText(R.string
                            .time_out_the_date_has_been_closed);
                } else if (dateGolfStatus == Constants.DATE_GOLF_STATUS.QUOTA_FULL.ordinal()) {
                    ((DateInfoDetailActivity) context).getTvBottomTip().setText(R.string
                            .no_vacancies_system_closed_the_date);
                }
                tvBottom.setVisibility(View.VISIBLE);
                tvBottom.setBackgroundResource(R.color.color_249df3);
                tvBottom.setText(R.string.text_send_message_to_sx);
                tvBottom.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
            if (joinType == Constants.DATE_JOIN_TYPE.TO_JOIN.ordinal()) {
                ((DateInfoDetailActivity) context).getTvBottomTip().setVisibility(View.VISIBLE);
                if (dateGolfStatus == Constants.DATE_GOLF_STATUS.CLOSED_BY_USER.ordinal()) {
                    ((DateInfoDetailActivity) context).getTvBottomTip().setText(R.string.organizer_closed_the_date);
                } else if (dateGolfStatus == Constants.DATE_GOLF_STATUS.TIME_OUT.ordinal()) {
                    ((DateInfoDetailActivity) context).getTvBottomTip().setText(R.string
                            .time_out_the_date_has_been_closed);
                } else if (dateGolfStatus == Constants.DATE_GOLF_STATUS.QUOTA_FULL.ordinal()) {
                    ((DateInfoDetailActivity) context).getTvBottomTip().setText(R.string
                            .no_vacancies_system_closed_the_date);
                }
                tvBottom.setVisibility(View.VISIBLE);
                // The button is disabled only here, and every status refresh enables it again
                // first.
                tvBottom.setEnabled(false);
                tvBottom.setBackgroundResource(R.color.color_bbbbbb);
                tvBottom.setText(R.string.text_closed);
                tvBottom.setTextColor(ContextCompat.getColor(context, R.color.white));
            }
        }
    }

    /**
     * onclick join button
     */
    private void onBottomClick() {
        // Joining first needs a stored head image and nick name. If either is empty, a dialog
        // sends the user to UserSetInfoActivity with TO_YAO_JOIN, and the activity reloads the
        // detail when that screen returns RESULT_OK.
        if (joinType == Constants.DATE_JOIN_TYPE.TO_JOIN.ordinal()) {
            if (StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context,
                    "head_image")) ||
                    StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(context,
                            "nick_name"))) {
                final DialogManager.OnDialogListener systemListener = new
                        DialogManager.OnDialogListener() {
                    @Override
                    public void onSure() {
                        Intent intent = new Intent(context, UserSetInfoActivity.class);
                        ((Activity) context).startActivityForResult(intent, DateInfoDetailActivity
                                .TO_YAO_JOIN);
                    }
                };
                DialogManager.systemDialogShow(context, systemListener, R.string.text_commplete_nike_name,
                        R.string.text_commplete_message, R.string.text_cancel);
            } else {
                // The author cannot join their own date. Otherwise the activity runs the join
                // request and shows its progress dialog; the reply is handled in the activity's
                // doProcessData.
                if (member_id == UserManager.getMemberId(context)) {
                    ToastUtil.show(getResources().getString(R.string.text_no_join_myself_yao));
                    return;
                }
                ((DateInfoDetailActivity) context).run(DateInfoDetailActivity.YAOJOIN);
                ((DateInfoDetailActivity) context).setProgressDialog();
            }
        } else if (joinType == Constants.DATE_JOIN_TYPE.JOINED.ordinal()) {
            // A joined user taps to chat with the author using the data's user fields. Any
            // exception, including one from a null user, is logged instead of thrown.
            try {
                ((DateInfoDetailActivity) context).dismissProgressDialog();
                MessageChatActivity.startMessageChatActivity(context, data.getUser().getImAccount(),
                        data.getUser().getNick(),
                        member_id, data.getUser().getHeadUrl());
            } catch (Exception e) {
                log.error(e.getMessage(), e);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvBottom) {
            onBottomClick();
        } else if (v == tvCloseDate) {
            // Closing needs confirmation. On confirm the loading dialog shows and request 16 runs;
            // 16 is the value of YAO_CLOSE, whose reply hides this layout.
            OnTwoBtnDialogListener twoBtnDialogListener = new OnTwoBtnDialogListener() {
                @Override
                public void onSureClick() {
                    ((BaseActivity) context).showLoadingDialog();
                    ((DateInfoDetailActivity) context).run(16);
                }
            };
            DialogManager.showTwoBtnDialog(context, twoBtnDialogListener, getResources().getString(R.string
                            .text_confirm_close_date), "",
                    getResources().getString(R.string.cancel), getResources().getString(R.string.confirm_ok));
        }
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_date_info_detail_bottom;
    }
}
