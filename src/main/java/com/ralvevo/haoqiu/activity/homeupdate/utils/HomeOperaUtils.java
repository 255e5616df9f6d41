/*
 * Asks the server to drop an article from the home feed with a given not_recommend_type. When the
 * server confirms, it tells the listener which article and list position to remove.
 */
package com.ralvevo.haoqiu.activity.homeupdate.utils;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.service.ArticleService;
import com.ralvevo.haoqiu.util.NetworkUtils;
import com.base.mvp.BaseRequsetListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class HomeOperaUtils {



    public static void toDeleteArticle(final int article_id, final int not_recommend_type, final int position, final ArticleDeleteListener listener){
        NetworkUtils.toRequest(new BaseRequsetListener<Boolean>() {

            @Override
            public Boolean doRequst() {
                // A failed request is toasted and returns null; onSuccess notifies
                // the listener only when the server confirmed the delete.
                Boolean data = null;
                try {
                    data = ArticleService.deleteHomeArticle(article_id, not_recommend_type);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(HaoQiuApplication.app, e.getMessage());
                }
                return data;
            }

            @Override
            public void onSuccess(Boolean data) {
                // A false reply leaves the list untouched, just like a failed one.
                if(null != listener && Boolean.TRUE.equals(data)) listener.onArtileDeleteBack(article_id,position);

            }

            @Override
            public void OnFaild(Throwable e) {
                super.OnFaild(e);
            }
        });
    }
}
