/*
 * Turns a click on an article into a two-option dialog (not interested, or already seen). The
 * chosen option goes to HomeOperaUtils.toDeleteArticle along with the article id and list position
 * given at construction. Nothing is sent unless the user is logged in, and the outcome returns
 * through the ArticleDeleteListener passed in.
 */
package com.ralvevo.haoqiu.activity.homeupdate.utils;

import android.content.Context;
import android.view.View;

import com.ralvevo.haoqiu.activity.live.dialog.BaseCheckListDialog;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.topic.TopicOperaBean;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除点按调用监听
 */

public class ArticleDeleteClick implements View.OnClickListener{
    private Context context;
    private int articleId;
    private int position;
    private ArticleDeleteListener mArticleDeleteListener;

    public ArticleDeleteClick(Context context,int id,int position, ArticleDeleteListener listener) {
        this.context = context;
        this.articleId = id;
        this.position = position;
        this.mArticleDeleteListener = listener;
    }


    @Override
    public void onClick(View v) {
        setDeleteDialog();
    }


    /**
     * 设置删除包换的dialog
     */
    public void setDeleteDialog(){
        // Options are listed in the order the onTabClick cases expect: index 0 is not interested
        // and index 1 is seen.
        final List<TopicOperaBean> list = new ArrayList<>();
        TopicOperaBean bean = new TopicOperaBean();
        bean.setTextTitle("不感兴趣");
        bean.setTackTag(0);
        list.add(bean);
        TopicOperaBean bean1 = new TopicOperaBean();
        bean1.setTextTitle("看过了");
        bean1.setTackTag(1);
        list.add(bean1);
        BaseCheckListDialog.showDialog(context, new BaseCheckListDialog.OnChooseDialogListener() {
            @Override
            public void onTabClick(int position, String title) {
                // The option index maps to a not_recommend_type: 0 sends 1 and 1 sends 2. Each is
                // sent only when isLoginAndToLogin returns true.
                switch (position){
                    case 0:
                        //不感兴趣
                        if (UserManager.isLoginAndToLogin(context)){
                            BuriedPointApi.setPoint(213,"");
                            // ArticleDeleteClick.this.position is needed because the callback's
                            // position parameter hides the field.
                            HomeOperaUtils.toDeleteArticle(articleId,1,ArticleDeleteClick.this.position, mArticleDeleteListener);
                        }
                        break;
                    case 1:
                        //看过了
                        if (UserManager.isLoginAndToLogin(context)){
                            BuriedPointApi.setPoint(213,"");
                            HomeOperaUtils.toDeleteArticle(articleId,2,ArticleDeleteClick.this.position, mArticleDeleteListener);
                        }
                        break;
                }
            }
        },list);
    }
}
