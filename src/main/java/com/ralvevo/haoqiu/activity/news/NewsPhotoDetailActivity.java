/*
 * Launch helpers that open the photo-set detail screen for an article id under the "article_id"
 * extra, each first marking the article as read through FileUtil; the second overload also passes
 * the caller's origin as "from_where".
 */
package com.ralvevo.haoqiu.activity.news;

import android.content.Context;
import android.content.Intent;

import com.ralvevo.haoqiu.util.FileUtil;

/**
 * 图集文章的详情：与普通文章详情是同一个页面（文章页里显示图集），入口打开本页。
 */
public class NewsPhotoDetailActivity extends NewsNormalDetailActivity {

    public static void toNewsNormalDetail(Context context, int newsId) {
        Intent intent = new Intent(context, NewsPhotoDetailActivity.class);
        intent.putExtra("article_id", newsId);
        FileUtil.writeArticleHasRead(context, newsId);
        context.startActivity(intent);
    }

    public static void toNewsNormalDetail(Context context, int newsId, String comeFrom) {
        Intent intent = new Intent(context, NewsPhotoDetailActivity.class);
        intent.putExtra("article_id", newsId);
        intent.putExtra("from_where", comeFrom);
        FileUtil.writeArticleHasRead(context, newsId);
        context.startActivity(intent);
    }
}
