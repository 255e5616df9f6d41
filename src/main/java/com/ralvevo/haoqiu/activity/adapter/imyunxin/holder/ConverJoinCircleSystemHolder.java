/*
 * Shows a system notice asking to let a user join a circle, with the applicant's nickname, the
 * circle name, the application text and accept and reject buttons. settingDo copies the member and
 * circle ids from the JoinCircleSystemAttachment into fields. The listeners registered in
 * setItemOnClick read those fields only when tapped, so each tap acts on the most recently bound
 * message. Tapping the nickname opens the user's page and tapping the circle name opens the circle
 * detail. The two buttons send the reject or accept request through JoinCircleSystemRequstUtils.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.circle.activity.detail.CircleDetailActivity;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.JoinCircleSystemAttachment;
import com.ralvevo.haoqiu.activity.imyunxin.utils.JoinCircleSystemRequstUtils;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;

public class ConverJoinCircleSystemHolder extends BaseItemHolder {

    public TextView tv_title;
    private LinearLayout content_ly;
    public TextView tv_content;
    public TextView tv_dis_agree;
    public TextView tv_agree;
    private TextView tv_user_name;
    private TextView tv_circle_name;
    private View tieku;
    private View dividing_line;
    /**
     * Member and circle ids from the last bound attachment. They are shared with the click
     * listeners and used as request and navigation parameters.
     */
    private int memberId;
    private int cicrcleId;
    public int position;

    public ConverJoinCircleSystemHolder(Context context, View converView, MessageAdapter adapter, boolean isMyMessage, boolean showLeft) {
        super(context, converView, adapter, isMyMessage, showLeft);
    }

    @Override
    public void onfindViewById() {
        tv_user_name = converView.findViewById(R.id.tv_user_name);
        tv_circle_name = converView.findViewById(R.id.tv_circle_name);
        tieku = converView.findViewById(R.id.tieku);
        tv_title = converView.findViewById(R.id.tv_title);
        tv_content = converView.findViewById(R.id.tv_content);
        tv_dis_agree = converView.findViewById(R.id.tv_dis_agree);
        tv_agree = converView.findViewById(R.id.tv_agree);
        dividing_line = converView.findViewById(R.id.dividing_line);
        content_ly = (LinearLayout) converView.findViewById(R.id.content_ly);
    }

    @Override
    public void settingDo() {
        // Messages of another type return early, leaving the ids and texts from any earlier
        // binding in place.
        if (message == null || message.getAttachment() == null || message.getAttachment() == null || !(message.getAttachment() instanceof JoinCircleSystemAttachment)) {
            return;
        }
        JoinCircleSystemAttachment join = (JoinCircleSystemAttachment) message.getAttachment();
        cicrcleId = join.getCircleId();
        memberId = join.getMemberId();
        // The title always comes from a string resource, never from the attachment.
        tv_title.setText(context.getString(R.string.text_join_circle));
        // Through string concatenation a null nickname would appear as "null " rather than as an
        // empty view.
        tv_user_name.setText(join.getNickName() + " ");
        // The leading space mirrors the trailing space after the nickname, so the two names sit
        // one space away from whatever lies between them.
        tv_circle_name.setText(" " + join.getCircleName());
        tv_circle_name.setVisibility(View.VISIBLE);
        tv_user_name.setVisibility(View.VISIBLE);
        tv_content.setText(join.getApplyContent());
        // The application-text area is hidden when the text is null or empty and shown otherwise.
        if (TextUtils.isEmpty(join.getApplyContent()))
            tieku.setVisibility(View.GONE);
        else
            tieku.setVisibility(View.VISIBLE);

    }

    @Override
    public void refresh() {

    }

    @Override
    public void setItemOnClick() {
            tv_user_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserMainActivity.startUserMainActivity(context, memberId);
                }
            });
            tv_circle_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CircleDetailActivity.startIntentActivity(context, cicrcleId);
                }
            });
            tv_dis_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the ids captured at the last settingDo and passes null as the fourth
                    // argument. Reject and accept differ only in the method called on the returned
                    // instance.
                    JoinCircleSystemRequstUtils.getInstance(context, memberId, cicrcleId, null).sendRejrctRequest();
                }
            });
            tv_agree.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same call shape as reject, but sends the accept request for the same member
                    // and circle.
                    JoinCircleSystemRequstUtils.getInstance(context, memberId, cicrcleId, null).sendAcceptRequest();
                }
            });
    }
}
