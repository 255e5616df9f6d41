/*
 * Builds an action menu for one article, shows it in a BaseCheckListDialog, and routes the chosen
 * entry to share, report, delete, recommend or private-view actions. The entries come from
 * initView, which picks them by whether the logged-in member wrote the article, the stored member
 * rank, and the article's source type. Each entry gets a tag from 0 to 6, and the tags match the
 * case numbers handled in onTabClick. Delete actions pass this object as their
 * TopicDeleteListener, and onDeleteBack then posts refresh events and finishes the host. The
 * context is cast to Activity in several places, so it must be one.
 */
package com.ralvevo.haoqiu.activity.questions.utils;

import android.app.Activity;
import android.content.Context;

import cn.com.valralia.tf.IndexInfoService.CollectionType;
import cn.com.valralia.tf.TopicShareFromType;
import cn.com.valralia.tf.tools.ShareFrom;
import cn.com.valralia.tf.tools.ShareListResult;
import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.homeupdate.utils.ShareTypeMsgEnum;
import com.ralvevo.haoqiu.activity.live.dialog.BaseCheckListDialog;
import com.ralvevo.haoqiu.activity.news.articleListener.ArticleOperationUtils;
import com.ralvevo.haoqiu.activity.share.ShareNewsDialog;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicDeleteListener;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.bean.UpdateListBean;
import com.ralvevo.haoqiu.domain.topic.TopicInfoEvent;
import com.ralvevo.haoqiu.domain.topic.TopicOperaBean;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ArticleManagerUtils implements TopicDeleteListener {

    /**
     * Set on every getInstance call; the code here only returns it, so it just holds the most
     * recently built object.
     */
    private static ArticleManagerUtils instance;
    private Context mContext;

    public ArticleManagerUtils(Context context) {
        this.mContext = context;
    }

    public static ArticleManagerUtils getInstance(Context context) {
        // Builds a new object on every call and never reuses the earlier one, so each caller gets
        // its own context binding.
        instance = new ArticleManagerUtils(context);
        return instance;
    }

    /**
     * If bean is null, a toast is shown and no dialog opens. A null shareListResult only turns the
     * share entry into a no-op, while the other entries still work with articleId.
     */
    public void showManagerDialog(final ShareListResult shareListResult, YueduArticleBean bean, final int articleId) {
        if(bean == null){
            ToastUtil.show("无法获取文章数据");
            return;
        }
        ArrayList<TopicOperaBean> list = new ArrayList<>();
        // Fills the list before the dialog is shown. An entry's tag is the number the switch below
        // acts on.
        initView(list, bean);
        BaseCheckListDialog.showDialog(mContext, new BaseCheckListDialog.OnChooseDialogListener() {
            @Override
            public void onTabClick(int type, String publisher) {

                switch (type) {
                    case 0:{
                        // The checks short-circuit left to right, so the avatar and nickname check
                        // runs only after the login check passes, and sharing also needs non-null
                        // share data.
                        if(UserManager.isLoginAndToLogin(mContext)&&TopicUtils.checkAvatarAndNickName((Activity) mContext)
                            &&shareListResult!=null)
                        {
                            BuriedPointApi.setPoint(10006);
                            ShareNewsDialog.showDialog(mContext,shareListResult,true, CollectionType.ARTICLE, TopicShareFromType.FROMARTICLE,
                                    ShareTypeMsgEnum.INFORMATION, ShareFrom.SHARE_ARTICLE);
                        }
                    }
                        break;
                    case 1:
                        // 举报文章
                        BuriedPointApi.setPoint(213,"");
                        // The tracking point above is recorded before the login check, so it
                        // counts taps even when the user is not logged in and no report starts.
                        if(UserManager.isLoginAndToLogin(mContext)){
                            ArticleOperationUtils.getReason((Activity)mContext,articleId );
                        }
                        break;
                    case 2:
                        //删除文章
                        ArticleOperationUtils.deleteArticle(articleId, mContext,ArticleManagerUtils.this);
                        break;
                    case 3:
                        // 删除文章并拉黑
                        ArticleOperationUtils.deleteArticleNew(articleId, mContext,1,"",ArticleManagerUtils.this);
                        break;
                    case 4:
                        // 推荐
                        ArticleOperationUtils.addToRecommend(articleId, mContext);
                        break;
                    case 5:
                        // 仅自己可看
                        ArticleOperationUtils.readBySelf(articleId, mContext);
                        break;
                    case 6:
                        //删除文章
                        ArticleOperationUtils.deleteArticleNew(articleId, mContext,0,"",ArticleManagerUtils.this);
                        break;

                    default:
                        break;
                }
            }
        }, list);
    }

    private void initView(List<TopicOperaBean> list, YueduArticleBean bean) {
        // Ownership check: the article's user must be non-null and its member id must equal the
        // stored "member_id". For example, stored 42 and author 42 gives only share (tag 0) and
        // delete (tag 2).
        if (bean.getUser()!=null&&(bean.getUser().getMemberId() == SharedPreferencesManager.getIntByKey(mContext, "member_id"))) {
            //自己发送的帖子
            TopicOperaBean report = new TopicOperaBean();
            report.setTextTitle(mContext.getResources().getString(R.string.live_share));
            report.setTackTag(0);
            list.add(report);
            TopicOperaBean delete = new TopicOperaBean();
            delete.setTextTitle(mContext.getResources().getString(R.string.text_delete_article));
            delete.setTackTag(2);
            list.add(delete);
        } else {
            //非自己发送的帖子
            if (SharedPreferencesManager.getIntByKey(mContext, "member_rank") == 10) {
                //超级管理员

               if(bean.getSourceType()==33||bean.getSourceType()==32){
                   // Reached only with member rank 10 and source type 32 or 33. Six entries are
                   // appended in this order: share 0, report 1, delete 6, delete-and-block 3,
                   // recommend 4, only-self 5.
                   TopicOperaBean report = new TopicOperaBean();
                   report.setTextTitle(mContext.getResources().getString(R.string.live_share));
                   report.setTackTag(0);
                   list.add(report);
                   TopicOperaBean lock = new TopicOperaBean();
                   lock.setTextTitle(mContext.getResources().getString(R.string.text_report));
                   lock.setTackTag(1);
                   list.add(lock);

                   TopicOperaBean deleteArticle = new TopicOperaBean();
                   deleteArticle.setTextTitle(mContext.getResources().getString(R.string.text_delete_article));
                   deleteArticle.setTackTag(6);
                   list.add(deleteArticle);

                   TopicOperaBean delete = new TopicOperaBean();
                   delete.setTextTitle(mContext.getResources().getString(R.string.text_delete_article_and_block));
                   delete.setTackTag(3);
                   list.add(delete);

                   TopicOperaBean recommend = new TopicOperaBean();
                   recommend.setTextTitle(mContext.getResources().getString(R.string.text_setting_recommend));
                   recommend.setTackTag(4);
                   list.add(recommend);
                   TopicOperaBean look = new TopicOperaBean();
                   look.setTextTitle(mContext.getResources().getString(R.string.text_only_personal_look));
                   look.setTackTag(5);
                   list.add(look);
               }else {
                   // A rank-10 member viewing any other source type gets the same two entries as
                   // an ordinary member.
                   TopicOperaBean report = new TopicOperaBean();
                   report.setTextTitle(mContext.getResources().getString(R.string.live_share));
                   report.setTackTag(0);
                   list.add(report);

                   TopicOperaBean lock = new TopicOperaBean();
                   lock.setTextTitle(mContext.getResources().getString(R.string.text_report));
                   lock.setTackTag(1);
                   list.add(lock);
               }

            } else {
                //普通人员
                TopicOperaBean report = new TopicOperaBean();
                // Any rank other than 10 gets only share (tag 0) and report (tag 1) on someone
                // else's article.
                report.setTextTitle(mContext.getResources().getString(R.string.live_share));
                report.setTackTag(0);
                list.add(report);
                TopicOperaBean lock = new TopicOperaBean();
                lock.setTextTitle(mContext.getResources().getString(R.string.text_report));
                lock.setTackTag(1);
                list.add(lock);
            }
        }
    }

    @Override
    public void onDeleteBack(int flag, int topicType) {
        // flag and topicType are ignored. Every delete path gets the same toast, the three topic
        // refresh events, the list update, and then closes the host Activity.
        ToastUtil.show(mContext, mContext.getResources().getString(R.string.text_delete_success_success));
        EventBus.getDefault().post(new TopicInfoEvent(TopicInfoEvent.Event.TOPIC_REFRESH_LATELY));
        EventBus.getDefault().post(new TopicInfoEvent(TopicInfoEvent.Event.TOPIC_REFRESH_SELECT));
        EventBus.getDefault().post(new TopicInfoEvent(TopicInfoEvent.Event.TOPIC_REFRESH_FRIEND));
        //更新列表
        EventBus.getDefault().post(new UpdateListBean(true));
        ((Activity) mContext).finish();
    }
}
