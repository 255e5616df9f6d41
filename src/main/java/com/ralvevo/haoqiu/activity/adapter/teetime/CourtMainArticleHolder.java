/*
 * Binds one article to a card on the course page: cover picture, title, optional subtitle, author
 * name and round avatar. The constructor looks up the views and adds a layout listener that keeps
 * the picture at a fixed 690:388 aspect ratio, whatever width the layout gives it. fillData fills
 * in the text and images and hides the subtitle when it is empty. It sets two click targets: the
 * avatar opens the author's user page, and the whole card opens the article detail.
 */
package com.ralvevo.haoqiu.activity.adapter.teetime;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.news.NewsDetailActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.domain.teetime.CourtArticleListInfo;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.widget.view.CircleImageView;

public class CourtMainArticleHolder extends BaseRecyclerViewHolder<CourtArticleListInfo> {

    ImageView mIvPic;
    TextView mTvTitle;
    CircleImageView mIvHead;
    TextView mTvName;
    View mViewLine;
    LinearLayout mLlAll;
    TextView mTvContext;

    public CourtMainArticleHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        mIvPic = (ImageView) view.findViewById(R.id.iv_pic);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mIvHead = (CircleImageView) view.findViewById(R.id.iv_head);
        mTvName = (TextView) view.findViewById(R.id.tv_name);
        mViewLine = view.findViewById(R.id.view_line);
        mLlAll = (LinearLayout)view.findViewById(R.id.ll_all);
        mTvContext = (TextView)view.findViewById(R.id.tv_context);
        initView();
    }

    private void initView(){
        // The listener stays registered, so the height is worked out again after each layout pass
        // of the tree and follows width changes such as rotation.
        mIvPic.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mIvPic.getLayoutParams().width = mIvPic.getWidth();
                // Multiplies before dividing to keep integer precision: a width of 690 gives 388,
                // and a width of 1035 gives 1035 × 388 / 690 = 582.
                mIvPic.getLayoutParams().height = mIvPic.getLayoutParams().width*388/690;
                mIvPic.requestLayout();
            }
        });
    }

    @Override
    public void fillData(CourtArticleListInfo data, int position) {
        super.fillData(data, position);
        final CourtArticleListInfo articleListInfo = data;

        // Null data returns after the base bind, so the recycled view keeps whatever it showed
        // last.
        if(articleListInfo == null){
            return;
        }
        // A null or empty subtitle hides the line with GONE, so it takes no space.
        mTvContext.setVisibility(TextUtils.isEmpty(articleListInfo.getSubArticleTitle())?View.GONE : View.VISIBLE);
        mTvContext.setText(articleListInfo.getSubArticleTitle());
        GlideImageUtil.Load(HaoQiuApplication.app, mIvPic, articleListInfo.getImageUrl());
        mTvTitle.setText(articleListInfo.getArticleTitle());
        mTvName.setText(articleListInfo.getDisplayName());
        GlideImageUtil.Load(HaoQiuApplication.app, mIvHead, articleListInfo.getHeadImage());

        // The listeners are replaced on every bind and capture the final local, so they act on the
        // item bound most recently.
        mIvHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMainActivity.startUserMainActivity(context, articleListInfo.getMemberId());
            }
        });

        mLlAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewsDetailActivity.startIntentActivity(context, articleListInfo.getArticleId());
            }
        });

    }
}
