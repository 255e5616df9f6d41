/*
 * Sends article actions to the server and reacts to the replies: following an article's author,
 * deleting, reporting, recommending and the self-read request. Each network method wraps one
 * client call in a BaseRequsetListener handed to NetworkUtils.toRequest. Its doRequst makes the
 * call; if the call throws an exception, it prints the stack trace, shows the message as a toast
 * and returns null. Its onSuccess checks the AckBean or UserFollowFlag before it touches listeners
 * or toasts. Session and header data are read inside each request, and the application object app
 * is used for every toast. The report flow starts in getReason, whose dialog buttons each pass one
 * fixed reason string to toReason.
 */
package com.ralvevo.haoqiu.activity.news.articleListener;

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
import cn.com.valralia.tf.yueduarticle.YueduArticleService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.news.NewsDetailFragment;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteListener;
import com.ralvevo.haoqiu.domain.user.UserFollowFlag;
import com.ralvevo.haoqiu.service.UserService;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.view.BottomDialog;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import static com.ralvevo.haoqiu.activity.HaoQiuApplication.app;

/**
 * Holds only static helpers and no fields, so calls share no state beyond what callers pass in and
 * the app-wide objects read inside each request.
 */
public class ArticleOperationUtils {

    /**
     * 点击关注的处理方法 topic文章详情页面的 关注；
     */
    public static void toArticlePageFollow(final YueduArticleBean articleBean, final int operation, final NewsDetailFragment.OnArticlePageFollowListener listener) {
        // A null bean ends the call before any request is made, since both the member id read in
        // doRequst and the status write in onSuccess need it.
        if (articleBean == null) {
            return;
        }
        NetworkUtils.toRequest(new BaseRequsetListener<UserFollowFlag>() {

            @Override
            public UserFollowFlag doRequst() {
                // followFlag stays null when userFollowAdd throws; the empty string and the
                // caller's operation code are passed to the service unchanged.
                UserFollowFlag followFlag = null;
                try {
                    followFlag = UserService.userFollowAdd(UserManager.getSessionId(app),
                            articleBean.getUser().getMemberId(), "", operation);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(app, e.getMessage());
                }
                return followFlag;
            }

            @Override
            public void onSuccess(UserFollowFlag userFollowFlag) {
                // Only a non-null flag updates the bean, so a request that threw leaves the old
                // follow status in place and calls no listener.
                if (userFollowFlag != null) {
                    // The server's is_followed value is mapped back to a FollowStatus and stored
                    // on the caller's article bean, so the listener, called next, already sees the
                    // new state there.
                    articleBean.setFollowStatus(FollowStatus.findByValue(userFollowFlag.getIs_followed()));
                    if (listener != null) {
                        listener.followSuccess();
                    }
                    // The toast is chosen from the stored status value together with the requested
                    // operation, read after the update, so it reflects the server's answer rather
                    // than what was asked for.
                    TopicUtils.toast(app, articleBean.getFollowStatus().getValue(), operation);
                }
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });

    }
    /**
     *删除的接口
     */
    public static void  deleteArticle(final int articleId,final Context context,final TopicDeleteListener listener){
        // Deletes one article and reports it back with position -1, because this overload receives
        // no list position from its caller.
        NetworkUtils.toRequest(new BaseRequsetListener<AckBean>() {
            @Override
            public AckBean doRequst() {
                AckBean ackBean = null;
                try {
                    ackBean = ShowUtil.getTFArticleInstance().client().deleteArticle(ShowUtil.getHeadBean(context, null), articleId);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(app,e.getMessage());
                }
                return ackBean;
            }

            @Override
            public void onSuccess(AckBean ackBean) {
                // A null AckBean means the client call threw and its message was already shown in
                // doRequst, so nothing more happens here.
                if(ackBean == null){
                    return;
                }
                // A present success part counts as deleted; otherwise the message from the err
                // part is shown as a toast.
                if(ackBean.getSuccess()!=null){
                    listener.onDeleteBack(articleId,-1);
                }else{
                    ToastUtil.show(app,ackBean.getErr().getErrorMsg().toString());
                }
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }
    /**
     *删除的接口
     */
    public static void  deleteArticle(final int articleId,final int position,final Context context,final TopicDeleteListener listener){
        // Sends the same delete request as the overload above, but it passes the caller's list
        // position to the listener, and a reply with no success part produces no feedback here.
        NetworkUtils.toRequest(new BaseRequsetListener<AckBean>() {
            @Override
            public AckBean doRequst() {
                AckBean ackBean = null;
                try {
                    ackBean = ShowUtil.getTFArticleInstance().client().deleteArticle(ShowUtil.getHeadBean(context, null), articleId);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(app,e.getMessage());
                }
                return ackBean;
            }

            @Override
            public void onSuccess(AckBean ackBean) {
                // As in the overload above, only a present success part calls the listener, here
                // handing back the caller's list position.
                if(ackBean != null && ackBean.getSuccess()!=null){
                    listener.onDeleteBack(articleId,position);
                }
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }
    /**
     * 弹出举报
     */
    public static void getReason(Activity context, int articleId) {
        // Builds a bottom sheet with five report reasons and a cancel button; picking a reason
        // closes the sheet and sends that reason's text to toReason for the given article.
        final BottomDialog.Builder builder = new BottomDialog.Builder(context);
        View view = View.inflate(context, R.layout.user_report, null);
        builder.setContentView(view);
        BottomDialog myDialog1 = builder.create();
        Window window = myDialog1.getWindow();
        // The width is set to the full screen width, then the attributes are written back so the
        // change takes effect on the window.
        WindowManager.LayoutParams wl = myDialog1.getWindow().getAttributes();
        wl.width = ScreenUtils.getScreenWidth(context);
        myDialog1.getWindow().setAttributes(wl);
        // The animation style and bottom gravity are set before show so the sheet opens from the
        // bottom edge.
        myDialog1.getWindow().setWindowAnimations(R.style.AnimationPreview);
        window.setGravity(Gravity.BOTTOM);
        // The sheet is shown only while the activity is not finishing, since showing a dialog on a
        // finishing activity can fail with a window error; the click handlers below are wired
        // either way.
        if (!context.isFinishing()) {
            myDialog1.show();
        }
        TextView tv_reason1 = view.findViewById(R.id.tv_reason1);
        TextView tv_reason2 = view.findViewById(R.id.tv_reason2);
        TextView tv_reason3 = view.findViewById(R.id.tv_reason3);
        TextView tv_reason4 = view.findViewById(R.id.tv_reason4);
        TextView tv_reason5 = view.findViewById(R.id.tv_reason5);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        // Labels and the reasons sent to the server come from the same string resources, so the
        // text the user taps is the text that is reported.
        tv_reason1.setText(context.getResources().getString(R.string.text_report_reason1));
        tv_reason2.setText(context.getResources().getString(R.string.text_report_reason2));
        tv_reason3.setText(context.getResources().getString(R.string.text_report_reason3));
        tv_reason4.setText(context.getResources().getString(R.string.text_report_reason4));
        tv_reason5.setText(context.getResources().getString(R.string.text_report_reason5));

        tv_reason1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog1.dismiss();
                // The string is looked up again at click time instead of read from the label, but
                // it resolves to the same resource as the label set above.
                String str = context.getResources().getString(R.string.text_report_reason1);
                toReason(context, articleId, str);
            }
        });
        tv_reason2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog1.dismiss();
                String str = context.getResources().getString(R.string.text_report_reason2);
                toReason(context, articleId, str);
            }
        });

        tv_reason3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog1.dismiss();
                String str = context.getResources().getString(R.string.text_report_reason3);
                toReason(context, articleId, str);
            }
        });

        tv_reason4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog1.dismiss();
                String str = context.getResources().getString(R.string.text_report_reason4);
                toReason(context, articleId, str);
            }
        });

        tv_reason5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog1.dismiss();
                String str = context.getResources().getString(R.string.text_report_reason5);
                toReason(context, articleId, str);
            }
        });

        // Cancel only closes the sheet and sends no request.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myDialog1.dismiss();
            }
        });
    }

    /**
     * Sends a report for the article with the given reason text, building the request header from
     * the supplied context.
     */
    public static void toReason(final Context context, final int articleId, final String reason) {
        NetworkUtils.toRequest(new BaseRequsetListener<AckBean>() {
            @Override
            public AckBean doRequst() {
                AckBean ackBean = null;
                try {
                    ackBean = ShowUtil.getTFArticleInstance().client().reportArticle(ShowUtil.getHeadBean(context, null), articleId,
                            reason);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(app, e.getMessage());
                }
                return ackBean;
            }

            @Override
            public void onSuccess(AckBean ackBean) {
                // The success toast is shown without inspecting the AckBean that onSuccess
                // receives.
                ToastUtil.show(app, app.getResources().getString(R.string.text_report_success));
            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }


    /**
     * 根据类型删除用户操作
     */
    public static void deleteArticleNew(final int articleId, final Context mContext, final int isblock, final String reportReason,final TopicDeleteListener listener) {
        // Deletes by type: isblock and reportReason are passed unchanged to deleteArticleNew, and
        // the reply is handled like the first deleteArticle overload, with position -1 on success
        // and the server's error message otherwise.
        NetworkUtils.toRequest(new BaseRequsetListener<AckBean>() {
            @Override
            public AckBean doRequst() {
                AckBean ackBean = null;
                try {
                    ackBean = ShowUtil.getTFArticleInstance().client().deleteArticleNew(ShowUtil.getHeadBean(mContext, null), articleId,isblock,reportReason);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(app, e.getMessage());
                }
                return ackBean;
            }
            @Override
            public void onSuccess(AckBean ackBean) {
                if(ackBean==null){
                    return;
                }
                if(ackBean.getSuccess()!=null){
                    listener.onDeleteBack(articleId,-1);
                }else{
                    ToastUtil.show(app,ackBean.getErr().getErrorMsg().toString());
                }
            }
            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }

    /**
     * 加推荐
     */
    public static void addToRecommend(final int articleId, final Context mContext) {
        // Asks the server to recommend the article; only a reply with a success part produces
        // feedback.
        NetworkUtils.toRequest(new BaseRequsetListener<AckBean>() {
            @Override
            public AckBean doRequst() {
                AckBean ackBean = null;
                try {
                    ackBean = ShowUtil.getTFArticleInstance().client().addToRecommend(ShowUtil.getHeadBean(mContext, null), articleId);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(app, e.getMessage());
                }
                return ackBean;
            }
            @Override
            public void onSuccess(AckBean ackBean) {
                if(ackBean!=null && ackBean.getSuccess()!=null){
                    // The toast text comes from the success part, so it is whatever message the
                    // server sends rather than a local string.
                    ToastUtil.show(app, ackBean.getSuccess().getMsg().toString());
                }
            }
            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }

    /**
     * 推self
     */
    public static void readBySelf(final int articleId, final Context mContext) {
        // Sends the self-read request for the article and handles the reply like addToRecommend: a
        // toast with the server's success message, and nothing otherwise.
        NetworkUtils.toRequest(new BaseRequsetListener<AckBean>() {
            @Override
            public AckBean doRequst() {
                AckBean ackBean = null;
                try {
                    ackBean = ShowUtil.getTFArticleInstance().client().readBySelf(ShowUtil.getHeadBean(mContext, null), articleId);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(app, e.getMessage());
                }
                return ackBean;
            }
            @Override
            public void onSuccess(AckBean ackBean) {
                if(ackBean!=null && ackBean.getSuccess()!=null){
                    ToastUtil.show(app, ackBean.getSuccess().getMsg().toString());
                }
            }
            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }
}
