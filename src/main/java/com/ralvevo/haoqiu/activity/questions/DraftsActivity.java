/*
 * Lists the user's article drafts with pull-to-refresh and load-more paging, opens a draft for
 * editing and deletes a draft after confirmation. Requests go through run with a service ID;
 * doDataConnection makes the matching client call using the shared pageBean or draftId, and
 * doProcessData or doProcessError applies the result to the adapter and the empty-state view.
 * pageBean carries paging state between calls and is replaced by the one in each list response. A
 * DraftsRefreshEvent from EventBus triggers a refresh, so the screen registers in onCreate and
 * unregisters in onDestroy.
 */
package com.ralvevo.haoqiu.activity.questions;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.AckBean;
import cn.com.valralia.tf.PageBean;
import cn.com.valralia.tf.yueduarticle.ArticleDraftBean;
import cn.com.valralia.tf.yueduarticle.ArticleDraftListBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.BundleMap;
import com.ralvevo.haoqiu.activity.news.Parameter;
import com.ralvevo.haoqiu.activity.questions.activity.CompileVideoAndImageActivity;
import com.ralvevo.haoqiu.activity.questions.event.DraftsRefreshEvent;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.OnTwoBtnDialogListener;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;
import com.ralvevo.haoqiu.widget.view.RecyclerMoreView;

import de.greenrobot.event.EventBus;

/**
 * 草稿箱界面
 */
public class DraftsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerViewHeadFootAdapter.OnConnectionTaskListener, View.OnClickListener {

    TextView centerText;
    ImageView back;
    RecyclerMoreView draftsRecylerview;
    TextView tvNoneDate;
    SwipeRefreshLayout articleDraftsRefresh;
    BaseRecylerViewItemAdapter mAdapter;

    private PageBean pageBean;

    /**
     * Called from ArticleReleaseActivity's drafts button; no extras are passed, since this screen
     * loads its own data.
     */
    public static void startActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, DraftsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drafts);
        articleDraftsRefresh = (SwipeRefreshLayout) findViewById(R.id.article_drafts_refresh);
        back = (ImageView) findViewById(R.id.back);
        centerText = (TextView) findViewById(R.id.center_text);
        draftsRecylerview = (RecyclerMoreView) findViewById(R.id.drafts_recylerview);
        tvNoneDate = (TextView) findViewById(R.id.tv_none_date);
        back.setOnClickListener(this);
        // registerSticky also delivers a DraftsRefreshEvent that was posted as sticky before this
        // screen opened, through onEventMainThread.
        EventBus.getDefault().registerSticky(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setText(R.string.article_drafts);
    }

    private void initData() {
        draftsRecylerview.setLayoutManager(new LinearLayoutManager(this));
        // Each row is a DraftsListHolder inflated from item_drafts_list; row clicks come back to
        // onConnectParameter through the listener set below.
        mAdapter = new BaseRecylerViewItemAdapter(this, DraftsListHolder.class, R.layout.item_drafts_list);
        draftsRecylerview.setAdapter(mAdapter);
        draftsRecylerview.setFootText(getString(R.string.no_more_draft));
        mAdapter.setOnConnectionTaskListener(this);
        pageBean = new PageBean();
        // First page asks for 20 rows starting from flag 0.
        pageBean.setRowNumber(20);
        pageBean.setLastFlagInt(0);
        run(Parameter.GET_DRAFTS_LIST);
        setListener();

    }

    private void setListener() {
        articleDraftsRefresh.setColorSchemeResources(R.color.blue_font_color);
        articleDraftsRefresh.setOnRefreshListener(this);
        // Loads the next page only when the last response said more rows exist, sending the paging
        // state the server returned.
        draftsRecylerview.setOnScrollListener(() -> {
            if (null != pageBean && pageBean.hasMore) {
                run(Parameter.GET_DRAFTS_LIST);
            }
        });

    }

    @Override
    public Object doDataConnection(int iServiceID, Object... values) throws Exception {
        // Returns the client's response for the list or delete ID, and null for any other ID.
        switch (iServiceID) {
            case Parameter.GET_DRAFTS_LIST:
                //获取数据
                return ShowUtil.getTFArticleInstance().client().getArticleDraftList(ShowUtil.getHeadBean(context, null), pageBean);
            case 3151:
                //删除草稿
                // draftId and deletePosition are set in onSureClick before run(3151), so they must
                // not change until the result arrives.
                return ShowUtil.getTFArticleInstance().client().deleteArticleDraft(ShowUtil.getHeadBean(context, null), draftId);
        }
        return null;

    }

    private int draftId;
    int deletePosition = -1;

    @Override
    public void doProcessData(int iServiceID, Object... values) {
        // Stops the refresh spinner for every result before handling it.
        articleDraftsRefresh.setRefreshing(false);
        switch (iServiceID) {
            case Parameter.GET_DRAFTS_LIST:
                //获取草稿
                ArticleDraftListBean listBean = (ArticleDraftListBean) values[1];
                if (listBean != null && listBean.getArticleDraftBeanList() != null) {
                    // Replaces the rows while the current pageBean reports no more pages, and
                    // appends them otherwise.
                    if (!pageBean.hasMore) {
                        mAdapter.refreshData(listBean.getArticleDraftBeanList());
                    } else {
                        mAdapter.addData(listBean.getArticleDraftBeanList());
                    }
                    // With no rows at all, the whole refresh layout is hidden and the "no data"
                    // text shows in its place.
                    if (mAdapter.getData().isEmpty()) {
                        tvNoneDate.setVisibility(View.VISIBLE);
                        tvNoneDate.setText(R.string.no_data);
                        articleDraftsRefresh.setVisibility(View.GONE);
                    } else {
                        tvNoneDate.setVisibility(View.GONE);
                        articleDraftsRefresh.setVisibility(View.VISIBLE);
                    }
                    if (null != listBean.getPageBean()) {
                        // Taking the server's pageBean means the next load-more request sends its
                        // paging state.
                        pageBean = listBean.getPageBean();
                        draftsRecylerview.setFootViewStatus(pageBean.hasMore, mAdapter.getData().size(), 6);

                    }
                }

                break;
            case 3151:
                //删除结果
                AckBean ackBean = (AckBean) values[1];
                // On failure deletePosition keeps its value, so afterProcess does not reload and
                // the row stays in the list.
                if (ackBean != null && ackBean.isSetSuccess()) {
                    // Removes the row by its saved position, so the list must not have been
                    // reordered since the dialog was confirmed; the first page is then reloaded.
                    mAdapter.getData().remove(deletePosition);
                    mAdapter.notifyDataSetChanged();
                    pageBean = new PageBean();
                    pageBean.setRowNumber(20);
                    pageBean.setLastFlagInt(0);
                    deletePosition = -1;

                }
                // Runs after both success and failure, so the empty view always matches the rows
                // now held.
                tvNoneDate.setVisibility(mAdapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                articleDraftsRefresh.setVisibility(mAdapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                if (mAdapter.getData().isEmpty()) {
                    tvNoneDate.setText(R.string.no_data);
                }
                break;
        }

    }


    @Override
    public void afterProcess(int iServiceID, Object... values) {
        super.afterProcess(iServiceID, values);
        // A successful delete cleared deletePosition. The first page is asked for only here,
        // since run() refuses a request until the delete's connection has ended.
        if (iServiceID == 3151 && deletePosition == -1) {
            run(Parameter.GET_DRAFTS_LIST);
        }
    }

    /**
     * 容错处理 显示错误
     *
     * @param iServiceID 异步代码操作标识
     * @param ex         异常信息
     */
    @Override
    public void doProcessError(int iServiceID, String ex) {
        super.doProcessError(iServiceID, ex);
        articleDraftsRefresh.setRefreshing(false);
        switch (iServiceID) {
            case Parameter.GET_DRAFTS_LIST:
                // A failed list load shows the network error text; a failed delete changes nothing
                // here.
                tvNoneDate.setVisibility(View.VISIBLE);
                tvNoneDate.setText(R.string.network_loading_failed);
                break;
            case 3151:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Resets the paging state with clear() and asks for 10 rows, not the 20 used by initData
        // and after a delete.
        pageBean.clear();
        pageBean.setRowNumber(10);
        run(Parameter.GET_DRAFTS_LIST);
    }

    /**
     * 如果发布刷新
     */
    public void onEventMainThread(DraftsRefreshEvent event) {
        // Only events whose isRefresh is true reload the list.
        if (event.isRefresh()) {
            onRefresh();
        }
    }

    /**
     * @param id  id = 0 点击Item  id =1 删除
     */
    @Override
    public void onConnectParameter(final BundleMap map, int id) {
        if (map == null) {
            return;
        }
        switch (id) {
            case 0:
                // "position" is put into the map by DraftsListHolder; the draft at that index in
                // the adapter is handed to the editor.
                final int position1 = (int) map.get("position");
                CompileVideoAndImageActivity.startActivityForResult(this, (ArticleDraftBean) mAdapter.getData().get(position1));
                break;
            case 1:
                DialogManager.showTwoBtnDialog(context, new OnTwoBtnDialogListener() {
                    @Override
                    public void onSureClick() {
                        int position = (int) map.get("position");
                        deletePosition = position;
                        ArticleDraftBean bean = (ArticleDraftBean) mAdapter.getData().get(position);
                        draftId = bean.getDraftId();
                        run(3151);
                    }
                }, context.getResources().getString(R.string.hint), context.getResources().getString(R.string.draft_delete_makesure), context.getString(R.string.cancel), context.getResources().getString(R.string.text_confirm_delete));
                break;
        }
    }


}
