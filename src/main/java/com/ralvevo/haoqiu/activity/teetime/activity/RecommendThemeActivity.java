/*
 * Shows a fixed list of course topics handed over in the launch intent, with no network request.
 * startIntentActivity puts a CourseTableListBean extra under RECOMMEND_THEME_LIST. onCreate copies
 * its data_list into list, then initView builds the RecyclerView and adds that list to the adapter
 * once, so the copy has to happen before initView. The back button closes the screen.
 */
package com.ralvevo.haoqiu.activity.teetime.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.teetime.holder.RecommendThemeHolder;
import com.ralvevo.haoqiu.domain.teetime.CourseTableChildrenListBean;
import com.ralvevo.haoqiu.domain.teetime.CourseTableListBean;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 球场专题
 */
public class RecommendThemeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * setData fills this once, before initView reads it.
     */
    private final List<CourseTableChildrenListBean> list = new ArrayList<>();
    private ImageView mIvBack;
    private static final String RECOMMEND_THEME_LIST = "recommend_list";

    public static void startIntentActivity(Context ctx, CourseTableListBean obj) {
        Intent intent = new Intent(ctx, RecommendThemeActivity.class);
        intent.putExtra(RECOMMEND_THEME_LIST, obj);
        ctx.startActivity(intent);
    }

    private void setData() {
        // requireNonNull throws when the intent carries no extras at all; a missing extra only
        // yields a null bean, and the list then stays empty.
        CourseTableListBean bean = (CourseTableListBean) Objects.requireNonNull(getIntent().getExtras()).getSerializable(RECOMMEND_THEME_LIST);//传递过来的对象，若没有对象 进行判断
        if (bean != null) {
            list.addAll(bean.getData_list());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_theme);
        getIntentData();
        initView();
        initListener();
    }

    private void getIntentData() {
        setData();
    }

    private void initView() {
        mIvBack = findViewById(R.id.back);
        TextView mTvTitle = findViewById(R.id.center_text);
        RecyclerMoreView mRecyclerView = findViewById(R.id.recommend_recycler);
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setText(getString(R.string.text_recommend_title));
        mTvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseRecylerViewItemAdapter mAdapter = new BaseRecylerViewItemAdapter(context, RecommendThemeHolder.class, R.layout.layout_recommend_theme);
        mRecyclerView.setAdapter(mAdapter);
        // The list is loaded once: it is complete before this point, and there is no paging or
        // refresh.
        mAdapter.addData(list);
        mAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
