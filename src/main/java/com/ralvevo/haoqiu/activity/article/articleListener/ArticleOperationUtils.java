/*
 * Static helpers for acting on an article: following its author, deleting it, and reporting it
 * through a bottom sheet of reasons. Each network action wraps a service call in a
 * BaseRequsetListener handed to AndroidUtils.toRequest. Its doRequst makes the call, catches any
 * exception, shows the exception's message as a toast and returns null, and its onSuccess acts
 * only on the bean it receives. getReason shows the dialog, and each reason row dismisses it
 * before passing the reason text to toReason, so a report always follows a choice. No state is
 * kept between calls; every callback captures its arguments as finals.
 */
package com.ralvevo.haoqiu.activity.article.articleListener;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.base.FollowStatus;
import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.news.NewsDetailFragment;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteListener;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.UserUtil;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.base.mvp.BaseRequsetListener;

/**
 * 跟文章相关的操作
 */

public class ArticleOperationUtils{

    //添加
    public static void toArticlePageFollow(final YueduArticleBean articleBean, final int operation, final NewsDetailFragment.OnArticlePageFollowListener listener) {
        // A null article makes the whole follow a no-op: no request, no listener call and no
        // toast.
        if(articleBean!=null) {
            AndroidUtils.toRequest(new BaseRequsetListener<UserFollowFlag>() {

                @Override
                public UserFollowFlag doRequst() {
                    UserFollowFlag bean = null;
                    try {
                        // The user followed is the article's author; the empty string and the
                        // operation code go to the service unchanged, and the same operation is
                        // passed to the toast below.
                        bean = UserService.userFollowAdd(UserUtil.getSessionId(HaoQiuApplication.app), articleBean.getUser().getMemberId(), "", operation);
                    } catch (Exception e) {
                        e.printStackTrace();
                        AndroidUtils.Toast(HaoQiuApplication.app, e.getMessage());
                    }
                    return bean;
                }

                @Override
                public void onSuccess(UserFollowFlag bean) {
                    if (bean != null) {
                        // The follow status comes from the server's is_followed flag, not from the
                        // requested operation, so the article holds whatever state the server
                        // reports.
                        articleBean.setFollowStatus(FollowStatus.findByValue(bean.getIs_followed()));
                        if (listener!=null) {
                            listener.followSuccess();
                        }
                        // The toast is chosen from the new follow status together with the
                        // operation that was requested, and it comes after the listener has been
                        // told.
                        TopicUtils.toast(HaoQiuApplication.app,articleBean.getFollowStatus().getValue(),operation);
                    }
                }

                @Override
                public void OnFaild(Throwable throwable) {
                    // Only the base handling runs here. Exceptions from the service call are
                    // caught inside doRequst, so they end up as a null bean rather than reaching
                    // this method.
                    super.OnFaild(throwable);
                }
            });
        }
    }
    //删除文章
    public static void deleteArticle(final int articleId, final int position, final Context context, final TopicDeleteListener listener) {

       // No null check is made on the listener; onDeleteBack fires only when an ack with a
       // success part came back.
       AndroidUtils.toRequest(new BaseRequsetListener<AckBean>() {

           @Override
           public AckBean doRequst() {
               AckBean bean = null;
               try {
                   // The request header is built by ShowUtil.getHeadBean from the given context;
                   // the article id is the only other input.
                   bean = ShowUtil.getTFArticleInstance()
                           .client()
                           .deleteArticle(ShowUtil.getHeadBean(context, null), articleId);
               } catch (Exception e) {
                   e.printStackTrace();
                   AndroidUtils.Toast(HaoQiuApplication.app, e.getMessage());
               }
               return bean;
           }

           @Override
           public void onSuccess(AckBean bean) {
                  // A non-null ack without a success part is dropped silently, with no callback
                  // and no toast.
                  if (bean != null && bean.getSuccess() != null) {
                      // articleId and position are passed back unchanged, so the caller can locate
                      // the row it asked to delete.
                      listener.onDeleteBack(articleId,position);
                  }
           }

           @Override
           public void OnFaild(Throwable throwable) {
               super.OnFaild(throwable);
           }
       });
    }
    //选择举报原因
    public static void getReason(final Activity context, final int articleId) {
        // The dialog is built from the user_report layout, stretched to full screen width,
        // anchored at the bottom and given the preview animation before any row is wired.
        final BottomDialog.Builder builder = new BottomDialog.Builder(context);
        View view_message = View.inflate(context, R.layout.user_report, null);
        builder.setContentView(view_message);
        final BottomDialog myDialog = builder.create();
        Window window = myDialog.getWindow();
        // window and getWindow() refer to the same Window; lp is changed and then set back so that
        // the new width takes effect.
        WindowManager.LayoutParams lp = myDialog.getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(context);
        myDialog.getWindow().setAttributes(lp);
        myDialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
        window.setGravity(Gravity.BOTTOM);
        // Showing is skipped on a finishing activity; the rows below are still wired, but nothing
        // appears on screen.
        if (!context.isFinishing()) {
            myDialog.show();
        }

        TextView  tv_reason1 = (TextView) view_message.findViewById(R.id.tv_reason1);
        TextView  tv_reason2 = (TextView) view_message.findViewById(R.id.tv_reason2);
        TextView  tv_reason3= (TextView) view_message.findViewById(R.id.tv_reason3);
        TextView  tv_reason4= (TextView) view_message.findViewById(R.id.tv_reason4);
        TextView  tv_reason5= (TextView) view_message.findViewById(R.id.tv_reason5);
        TextView  tv_cancel= (TextView) view_message.findViewById(R.id.tv_cancel);

        // Row labels come from the same string resources that the click handlers read, so the
        // label shown always matches the reason that is sent.
        tv_reason1.setText(context.getResources().getString(R.string.text_report_reason1));
        tv_reason2.setText(context.getResources().getString(R.string.text_report_reason2));
        tv_reason3.setText(context.getResources().getString(R.string.text_report_reason3));
        tv_reason4.setText(context.getResources().getString(R.string.text_report_reason4));
        tv_reason5.setText(context.getResources().getString(R.string.text_report_reason5));

        // Each reason row dismisses the dialog first, then reports the article with that row's
        // text, read again from resources rather than from the TextView.
        tv_reason1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                String reason = context.getResources().getString(R.string.text_report_reason1);
                toReason(context, articleId, reason);
            }
        });
        tv_reason2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                String reason = context.getResources().getString(R.string.text_report_reason2);
                toReason(context, articleId, reason);
            }
        });
        tv_reason3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                String reason =  context.getResources().getString(R.string.text_report_reason3);
                toReason(context, articleId, reason);
            }
        });
        tv_reason4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                String reason =  context.getResources().getString(R.string.text_report_reason4);
                toReason(context, articleId, reason);
            }
        });
        tv_reason5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                String reason =  context.getResources().getString(R.string.text_report_reason5);
                toReason(context, articleId, reason);
            }
        });
        // Cancel only dismisses the dialog; no report is made.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });

    }
    //文章举报
    public static void toReason(final Context context, final int articleId, final String report_reason){

        // The chosen reason text goes to reportArticle unchanged, with the same kind of header
        // that deleteArticle uses.
        AndroidUtils.toRequest(new BaseRequsetListener<AckBean>() {


            @Override
            public AckBean doRequst() {
                AckBean bean = null;

                try {
                bean = ShowUtil.getTFArticleInstance()
                        .client()
                        .reportArticle(ShowUtil.getHeadBean(context, null),articleId,report_reason);
            } catch (Exception e) {
                e.printStackTrace();
                AndroidUtils.Toast(HaoQiuApplication.app, e.getMessage());
            }
        return bean;
    }

    @Override
    public void onSuccess(AckBean bean) {

             // The success toast is shown without reading the bean, so it does not depend on what
             // the ack holds.
             AndroidUtils.Toast(HaoQiuApplication.app, HaoQiuApplication.app.getResources().getString(R.string.text_report_success));

    }

    @Override
    public void OnFaild(Throwable throwable) {
        super.OnFaild(throwable);
    }
});
    }
}
