/*
 * Lists the teaching orders between one coach and one student, page by page, in a RecyclerView
 * with pull-to-refresh and a load-more footer. onCreate reads student_id and coach_id, sets up the
 * list and calls run(7027). doDataConnection fetches page pageNo with 20 rows, and doProcessData
 * replaces the rows for page 1 or appends them otherwise, then raises pageNo. Pull-to-refresh
 * resets pageNo to 1, and stopping a scroll on the adapter's last item requests the next page.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.RelatedOrderAdapter;
import com.ralvevo.haoqiu.domain.coach.ProductOrderDetail;
import com.ralvevo.haoqiu.response.coach.TeachingOrderListResponse;
import com.ralvevo.haoqiu.service.CoachService;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

public class CoachRelatedOrderActivity extends BaseActivity implements View.OnClickListener {

  ImageView back;
  TextView centerText;
  SwipeRefreshLayout pullToRefresh;
  RecyclerView recyclerview;
  ProgressBar running;
  private int mMemberId;
  /**
   * Next page to request. It is raised after every result and reset to 1 by pull-to-refresh; a
   * failed request leaves it unchanged, so the same page is requested again.
   */
  private int pageNo = 1;
  private int mCoachId;
  private RelatedOrderAdapter adapter;
  /**
   * Adapter position of the last visible item, updated on every scroll.
   */
  private int lastVisibleItem;
  private MoreFootView moreView;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_coach_related_order);
    back = (ImageView) findViewById(R.id.back);
    centerText = (TextView) findViewById(R.id.center_text);
    pullToRefresh = (SwipeRefreshLayout) findViewById(R.id.pullToRefresh);
    recyclerview = (RecyclerView) findViewById(R.id.recyclerview);
    running = (ProgressBar) findViewById(R.id.running);
    getIntentData();
    initView();
    initData();
  }

  private void getIntentData() {
    Intent intent = getIntent();
    // Both ids default to 0 when the extra is missing, and both filter the order request.
    mMemberId = intent.getIntExtra("student_id", 0);
    mCoachId = intent.getIntExtra("coach_id", 0);
  }

  private void initView() {
    back.setVisibility(View.VISIBLE);
    centerText.setVisibility(View.VISIBLE);
    centerText.setText("相关订单");
    back.setOnClickListener(this);
    final LinearLayoutManager mLayoutManager =
        new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
    recyclerview.setLayoutManager(mLayoutManager);
    adapter = new RelatedOrderAdapter(this);
    setHeadFootView(recyclerview);
    recyclerview.setAdapter(adapter);
    // The list stays hidden until the first non-null result arrives.
    recyclerview.setVisibility(View.GONE);
    pullToRefresh.setColorSchemeResources(R.color.blue_font_color);
    pullToRefresh.setOnRefreshListener(() -> {
      pageNo = 1;
      run(7027);
    });
    recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // When scrolling stops with the last adapter item visible, the next page is requested; for
        // example, with 20 items a lastVisibleItem of 19 gives 19 + 1 = 20 and triggers the load.
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && lastVisibleItem + 1 == adapter.getItemCount()) {
          run(7027);
        }
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
      }
    });
  }

  private void setHeadFootView(RecyclerView recyclerView) {
    final View inflate =
        LayoutInflater.from(this).inflate(R.layout.layout_load_more, recyclerView, false);
    //实例化上拉加载控件
    moreView = inflate.findViewById(R.id.ll_load_view);
    // The footer view is handed to the adapter before setAdapter; moreView is the part inside it
    // whose status doProcessData sets.
    adapter.setFootView(inflate);
  }

  private void initData() {
    run(7027);
  }

  @Override public Object doDataConnection(int what, Object... params) throws Exception {
    switch (what) {
      case 7027:
        // The keyword is empty and the second argument is fixed at 0, so only mCoachId and
        // mMemberId narrow the result.
        return CoachService.teachingOrderList(UserManager.getSessionId(this), 0, pageNo, 20,
            mCoachId, mMemberId, "");
      default:
        return null;
    }
  }

  @Override
  public void doProcessData(int what, Object... obj) {
    running.setVisibility(View.GONE);
    pullToRefresh.setRefreshing(false);
    switch (what) {
      case 7027:
        TeachingOrderListResponse.TeachingOrderData datas =
            (TeachingOrderListResponse.TeachingOrderData) obj[1];
        if (datas != null) {
          recyclerview.setVisibility(View.VISIBLE);
          List<ProductOrderDetail> orderDetails = datas.getData_list();
          if (pageNo == 1) {
            adapter.refreshData(orderDetails);
          } else {
            adapter.addData(orderDetails);
          }
          // The footer's state is set from the number of rows in this page, or from 0 when the
          // list is null.
          moreView.setFootViewStatus(orderDetails != null ? orderDetails.size() : 0);
        }
        // pageNo rises even after a page-1 refresh or a null result: after the first load it is 2,
        // so the next scroll asks for page 2.
        pageNo++;
        break;
      default:
        break;
    }
    super.doProcessData(what, obj);
  }

  @Override
  public void doProcessError(int what, String order) {
    running.setVisibility(View.GONE);
    pullToRefresh.setRefreshing(false);
    ToastUtil.show(order);
  }

  @Override
  public void onClick(View v) {
    if (v == back) {
      finish();
    }
  }
}
