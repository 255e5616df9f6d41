/*
 * Shows a paged list of favourite play records, filtered by a ClubBean taken from the intent or
 * picked through ClubTypeActivity. Request 1504 asks for 10 records after lastDataId. A cursor of
 * 0 marks the first page, whose reply replaces the rows, while later replies are appended.
 * Pull-to-refresh resets the cursor, scrolling to the end loads the next page, and picking a club
 * clears the rows and reloads. A failed or empty first page swaps the list for the empty view.
 */
package com.ralvevo.haoqiu.activity.user.mypushrod;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.com.valralia.tf.simulate.ClubBean;
import cn.com.valralia.tf.simulate.FavoriteDataList;
import cn.com.valralia.tf.simulate.PlayDataBean;
import cn.com.valralia.tf.simulate.SimulateService;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.pushrod.viewholder.PushRodCollectHolder;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.widget.recyclerview.MoreFootView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.List;

/**
 * 收藏页面
 *
 */
public class PushRodCollectActivity extends BaseActivity {


	/**
	 * 界面元素
	 */
	ImageView ivMore;//球杆
	ImageView back;//回退
	TextView centerText;//头部标题

	RecyclerView recyclerview;
	LinearLayout llEmpty;//空页面
	SwipeRefreshLayout swiperefresh;//下拉刷新布局
	TextView tvEmpty;


	private final int REQUEST_CODE = 1000;

	private BaseRecylerViewItemAdapter adapter;

	private ClubBean clubBean;
	/**
	 * Paging cursor sent with each request; 0 means the first page, and it moves to the reply's
	 * getLastDataId only after a non-empty page.
	 */
	private int lastDataId;
	/**
	 * Written in onScrolled and read when scrolling settles.
	 */
	private int lastVisibleItem;
	public View footView; // 脚部布局
	public MoreFootView moreView;
	/**
	 * Last URL shown in ivMore; starting empty means the first non-empty URL always loads.
	 */
	private String url = "";//球杆图片

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_push_rod_collect_list);
		back = (ImageView) this.findViewById(R.id.back);
		centerText = (TextView) this.findViewById(R.id.center_text);
		ivMore = (ImageView) this.findViewById(R.id.iv_more);
		recyclerview = (RecyclerView) this.findViewById(R.id.recyclerview);
		llEmpty = (LinearLayout) this.findViewById(R.id.ll_empty);
		swiperefresh = (SwipeRefreshLayout) this.findViewById(R.id.swiperefresh);
		tvEmpty = (TextView) this.findViewById(R.id.tv_empty);
		getIntentData();
		initView();
		initData();
	}

	public void getIntentData() {
		clubBean = (ClubBean) getIntent().getSerializableExtra("club_data");

	}

	private void initView() {
		/**----------头部bar 开始---------*/
		back.setVisibility(View.VISIBLE);
		centerText.setVisibility(View.VISIBLE);
		centerText.setText("收藏");
		back.setOnClickListener(view -> finish());

		ivMore.setVisibility(View.VISIBLE);
		ivMore.setOnClickListener(view->{
			Intent intent = new Intent(context, ClubTypeActivity.class);
			// With no club chosen yet, the picker gets an empty name.
			intent.putExtra("club_name", clubBean!= null?clubBean.getClubName():"");
			startActivityForResult(intent, REQUEST_CODE);
		});

		/**----------头部bar 结束---------*/


		swiperefresh.setColorSchemeResources(R.color.blue_font_color);
		// Refresh reuses initData, so the cursor returns to 0 and the reply replaces the rows.
		swiperefresh.setOnRefreshListener(this::initData);

		adapter = new BaseRecylerViewItemAdapter(context, PushRodCollectHolder.class, R.layout.item_push_collect_list);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
		recyclerview.setLayoutManager(mLayoutManager);
		recyclerview.setAdapter(adapter);
		// The foot view is attached before any data arrives, so getItemCount always includes it.
		setFootView();
		recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// The next page loads only when scrolling stops with the last adapter position
				// visible and the count, footer included, is above 8; e.g. 8 rows plus the footer
				// give 9 and trigger a request, while 5 rows give 6 and do not.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
					if (adapter.getItemCount() > 8) {
						//有脚部 是9
						run(1504);
					}
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
			}
		});
	}

	public void setFootView() {
		footView = LayoutInflater.from(context).inflate(R.layout.layout_load_more, recyclerview, false);
		moreView = (MoreFootView) footView.findViewById(R.id.ll_load_view);
		adapter.setFootView(footView);
	}


	private void initData() {
		lastDataId = 0;
		run(1504);
	}

	@Override
	public Object doDataConnection(int requestCode, Object... params)
			throws Exception {
		if (requestCode == 1504){
			SimulateService.Iface client = ShowUtil.getTFSimulateInstance().client();
			// Page size is 10; clubBean is sent as it is, null when none was passed or picked.
			return client.getFavoriteList(ShowUtil.getHeadBean(context, null),lastDataId,10,clubBean);
		}
		return null;
	}

	@Override
	public void doProcessData(int requestCode, Object... params) {
		super.doProcessData(requestCode, params);
		// The refresh spinner stops for any finished request.
		swiperefresh.setRefreshing(false);
		if (requestCode == 1504){
			FavoriteDataList mFavoriteDataList = (FavoriteDataList) params[1];
			if (mFavoriteDataList != null){
				if(mFavoriteDataList.getErr() != null && mFavoriteDataList.getErr().getCode() != 0) {
					ToastUtil.show(mFavoriteDataList.getErr().errorMsg);
					// An error on the first page replaces the list with the error text in the
					// empty view; on a later page only the toast shows and the loaded rows stay.
					if (lastDataId == 0){
						llEmpty.setVisibility(View.VISIBLE);
						swiperefresh.setVisibility(View.GONE);
						tvEmpty.setText("出错了");
					}
				}
				else {
					List<PlayDataBean> dataList = mFavoriteDataList.getDataList();
					if (dataList != null && !dataList.isEmpty()){
						if(lastDataId == 0){
							adapter.refreshData(dataList);
						}else {
							adapter.addData(dataList);
						}
						llEmpty.setVisibility(View.GONE);
						swiperefresh.setVisibility(View.VISIBLE);
						lastDataId = mFavoriteDataList.getLastDataId();
						// The footer gets this page's row count; empty pages and missing replies
						// pass 0.
						moreView.setFootViewStatus(dataList.size());
					}
					else {
						// An empty first page hides the list; an empty later page keeps the
						// loaded rows and the cursor.
						if (lastDataId == 0){
							llEmpty.setVisibility(View.VISIBLE);
							swiperefresh.setVisibility(View.GONE);
							tvEmpty.setText("没有收藏内容");
							lastDataId = 0;
						}
						moreView.setFootViewStatus(0);
					}
				}
			}
			else {
				// A null reply leaves the rows and the cursor as they were.
				moreView.setFootViewStatus(0);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Unlike MyPushRodActivity, the result code is not checked: any reply carrying data
		// reloads the list, while a return without data does nothing.
		if (requestCode == REQUEST_CODE && data != null){
			clubBean = (ClubBean)data.getSerializableExtra("club_data");
			if (clubBean != null) {
				setCenterImage(clubBean.getClubImage());
			}

			//根据选择的球杆进行重新请求
			run(1504);
			lastDataId = 0;
			adapter.clearData();
		}
	}

	/**
	 * 设置中间图片
	 *
	 */
	public void setCenterImage(String imageUrl) {
		// imageUrl must not be null; a URL equal to the last shown one is not reloaded.
		if(!imageUrl.equals(url)) {
			MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image)
					.display(ivMore, imageUrl);
			url = imageUrl;
		}
	}
}
