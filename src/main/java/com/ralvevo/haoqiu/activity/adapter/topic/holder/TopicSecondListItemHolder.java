/*
 * Binds one second-level reply, drawn as a single formatted TextView, in a comment's reply list. A
 * tap hands the inherited mapParams to the adapter as action 0, and a long press opens a
 * copy/report menu built like the first-level holder's. As a TopicDeleteCommentListener it passes
 * a deleted row's position to the adapter as action 1.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteCommentListener;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.domain.user.SecondCommentList;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.CustomListDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class TopicSecondListItemHolder extends BaseRecyclerViewHolder<SecondCommentList> implements TopicDeleteCommentListener {

    TextView name;
    public TopicSecondListItemHolder(View itemView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, context, adapter);
        name = (TextView) itemView.findViewById(R.id.second_comment_name);


    }

    @Override
    public void fillData(final SecondCommentList data, int position) {
        super.fillData(data, position);

        // Clears text left by a recycled row before setTopicContent formats this reply into the
        // same view.
        name.setText("");
        TopicUtils.setTopicContent(context, name, data);

        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the action code is chosen here; this class adds no key to mapParams for a
                // tap.
                adapter.connectionTaskRun(mapParams, 0);

            }
        });

        name.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Member ids are strings in this model, so the menu opens only for a non-empty id,
                // and ownership is a string match against the numeric current id turned into text,
                // e.g. "42" equals ""+42.
                if(!StringUtils.isEmpty(data.getMember_id())){
                    showCommentListDialog(data, data.getMember_id().equals(""+UserManager.getMemberId(context)));
                }
                return true;
            }
        });
    }

    /**
     * b true means the reply is the user's own, which leaves only the copy entry.
     */
    public void showCommentListDialog(final SecondCommentList data, boolean b) {
        CustomListDialog.Builder builder = new CustomListDialog.Builder(context);
        builder.setItem1(R.string.text_copy_text, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                ShareUtils.copy(context, data.getComment_content());
                ToastUtil.show(context.getResources().getString(R.string.text_copy_success));
            }
        });
        if (!b) {
            builder.setItem2(R.string.text_report, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (UserManager.isLogin(context)) {
                            if (TopicUtils.checkAvatarAndNickName(activity)) {
                                // The comment id is a string here; Integer.parseInt turns it into
                                // the int getReason takes and throws NumberFormatException for
                                // text that is not a whole number.
                                TopicUtils.getReason(activity, 3, Integer.parseInt(data.getComment_id()));
                            }
                        } else {
                            // Without login, LoginActivity starts for a result with request code
                            // 7.
                            activity.startActivityForResult(new Intent(context, LoginActivity.class), 7);
                        }
                    }
                }
            });
        }
        dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
            }
        });
    }


    @Override
    public void onDeleteCommentBack(TopicInfo topicInfo, int position) {
        // Only the position travels to the adapter, as action 1.
        mapParams.put("position", position);
        adapter.connectionTaskRun(mapParams, 1);
    }
}
