/*
 * Shows a paged list of nearby users around a Location taken from the intent, with an optional
 * gender filter. initData resets to page 1 and calls run, which leads to doDataConnection fetching
 * one page and then to doProcessData or doProcessError. The scroll listener asks for the next page
 * when scrolling stops on the last item and the previous page was full. The filter dialog changes
 * gender and restarts from page 1. page and pageBean's page number move together and are stepped
 * back when a later page fails, so the next scroll retries that page.
 */
package com.ralvevo.haoqiu.activity.dategolf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.Location;
import cn.com.valralia.tf.NearUserList;
import cn.com.valralia.tf.PageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.dategolf.DateGolfNearListHolder;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

/**
 * 附近的用户列表
 */
public class DateGolfNearListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code shared by run, doDataConnection, doProcessData and doProcessError.
     */
    private final int GET_NEAR_USER_LIST = 10;
    private Location location;
    /**
     * 1-based current page, kept equal to pageBean's page number.
     */
    private int page = 1;
    /**
     * Rows per request. The hasMore test in doProcessData compares against the literal 20, which
     * equals this value.
     */
    private final int size = 20;
    /**
     * True when the last page returned at least 20 users; it gates the scroll-triggered load.
     */
    private boolean hasMore;
    private final PageBean pageBean = new PageBean();
    /**
     * Refreshed on every scroll event and compared with the adapter's item count once scrolling
     * stops.
     */
    private int lastVisibleItem;
    private BaseRecylerViewItemAdapter adapter;
    private int gender = -1;                //选择男女，-1全部|、0女 1男

    public View footView;                       //底部正在加载的view
    public MoreFootView moreView;

    ImageView back;
    TextView centerText;
    ImageView ivMore;               //筛选
    LinearLayout llNoneDate;
    RecyclerView recyclerview;

    public static void startIntentActivity(Context mContext, Location location) {
        Intent intent = new Intent(mContext, DateGolfNearListActivity.class);
        intent.putExtra("location", location);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_golf_near_list);
        back = ((ImageView) findViewById(R.id.back));
        centerText = ((TextView) findViewById(R.id.center_text));
        ivMore = ((ImageView) findViewById(R.id.iv_more));
        llNoneDate = ((LinearLayout) findViewById(R.id.ll_none_date));
        recyclerview = ((RecyclerView) findViewById(R.id.recyclerview));
        initGetIntentData();
        initView();
        initData();
    }

    private void initGetIntentData() {
        // Passed straight into the request without a null check.
        location = (Location) getIntent().getSerializableExtra("location");
    }


    private void initView() {
        back.setVisibility(View.VISIBLE);
        centerText.setVisibility(View.VISIBLE);
        centerText.setText(getString(R.string.text_nearby_user));
        ivMore.setVisibility(View.VISIBLE);
        adapter = new BaseRecylerViewItemAdapter(context, DateGolfNearListHolder.class, R.layout.item_date_golf_near_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        // The footer is attached to the adapter before the adapter is set on the list.
        setFootView(recyclerview, adapter);
        recyclerview.setAdapter(adapter);
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads the next page only when all three hold: scrolling is idle, the last
                // visible position is the adapter's last item, and hasMore is set. page is
                // incremented first, so the result handlers can step it back on failure.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && hasMore) {
                    page++;
                    pageBean.setPageNumber(page);
                    run(GET_NEAR_USER_LIST);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
            }
        });
        back.setOnClickListener(this);
        ivMore.setOnClickListener(this);
    }

    private void initData() {
        // Resets paging to page 1 with 20 rows. It runs at start and after each filter change, so
        // doProcessData replaces the list instead of appending.
        page = 1;
        pageBean.setPageNumber(page);
        pageBean.setRowNumber(size);
        showLoadingDialog();
        run(GET_NEAR_USER_LIST);
    }

    /**
     * 初始化底部加载更多的view
     */
    public void setFootView(RecyclerView view, BaseRecyclerViewHeadFootAdapter headFootAdapter) {
        footView = LayoutInflater.from(context).inflate(R.layout.layout_load_more, view, false);
        moreView = (MoreFootView) footView.findViewById(R.id.ll_load_view);
        headFootAdapter.setFootView(footView);
    }

    @Override
    public Object doDataConnection(int requestCode, Object... args) throws Exception {
        switch (requestCode) {
            case GET_NEAR_USER_LIST:
                // Sends the location, pageBean (page number and row count) and gender. Its result
                // arrives as args[1] in doProcessData.
                return ShowUtil.getTFInstance().client().getNearUserList(ShowUtil.getHeadBean(context, null), location, pageBean, gender);
            default:
                return null;
        }
    }

    @Override
    public void doProcessData(int requestCode, Object... args) {
        super.doProcessData(requestCode, args);
        dismissLoadingDialog();
        switch (requestCode) {
            case GET_NEAR_USER_LIST:
                NearUserList nearUserList = (NearUserList) args[1];
                if (nearUserList != null && nearUserList.getNearUsers() != null) {
                    // A server error comes with a list. The error message is shown as a toast. On
                    // page 1 the list is emptied; otherwise page is stepped back so the same page
                    // is requested next time.
                    if (nearUserList.getErr() != null) {
                        ToastUtil.show(nearUserList.getErr().getErrorMsg());
                        if (page == 1) adapter.getData().clear();
                        else pageBean.setPageNumber(--page);
                        llNoneDate.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                        recyclerview.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                        moreView.setFootViewStatus(0);
                        return;
                    }
                    // For example, 20 users sets hasMore to true; 13 users sets it false, so
                    // reaching the end loads nothing more.
                    hasMore = nearUserList.getNearUsers().size() >= 20;
                    // Page 1 replaces the adapter data and later pages append to it.
                    if (pageBean.getPageNumber() == 1)
                        adapter.refreshData(nearUserList.getNearUsers());
                    else if (pageBean.getPageNumber() > 1) {
                        adapter.addData(nearUserList.getNearUsers());
                    }
                    // Footer state comes from the returned count compared with the requested row
                    // count.
                    moreView.setFootViewStatus(nearUserList.getNearUsers().size(), pageBean.getRowNumber());
                    llNoneDate.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    recyclerview.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                } else {
                    // A null result or null user list is handled like a server error but without a
                    // toast. This includes an error object that has no list.
                    if (page == 1) adapter.getData().clear();
                    else pageBean.setPageNumber(--page);
                    llNoneDate.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    recyclerview.setVisibility(adapter.getData().isEmpty() ? View.GONE : View.VISIBLE);
                    moreView.setFootViewStatus(0);
                }
                break;
        }
    }

    @Override
    public void doProcessError(int requestCode, String errorMessage) {
        super.doProcessError(requestCode, errorMessage);
        // Only pages after the first are stepped back on a failed request; a failed page 1 keeps
        // page at 1.
        if (requestCode == GET_NEAR_USER_LIST && page > 1) pageBean.setPageNumber(--page);
        ToastUtil.show(errorMessage);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.iv_more:
                setChoose();
                break;
        }
    }

    /**
     * 筛选男女
     */
    private void setChoose() {
        // Dialog codes map 1 to gender 1, 2 to gender 0 and 3 to gender -1, and each reloads from
        // page 1. Any other code changes nothing and does not reload.
        new DialogDateGolfNearChoose(context, (sex) -> {
            if (sex == 1) {
                gender = 1;
                initData();
            } else if (sex == 2) {
                gender = 0;
                initData();
            } else if (sex == 3) {
                gender = -1;
                initData();
            }
        }, gender).show();
    }
}
