/*
 * Lists the packages offered by one club and opens a package's detail page when one is tapped.
 * startIntentActivity packs the club id and title into extras that onCreate reads. onCreate sets
 * up the list and calls run(SELECT_CLUB_PACKAGE); doDataConnection asks TeetimeService for the
 * club's packages, and doProcessData or doProcessError handles the outcome. A detail page that
 * returns RESULT_OK makes this page return RESULT_OK and close too.
 */
package com.ralvevo.haoqiu.activity.teetime;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.PackageClubAdapter;
import com.ralvevo.haoqiu.activity.travel.TravelDetailActivity;
import com.ralvevo.haoqiu.domain.teetime.Pack;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;

/**   
 * @Description: 俱乐部套餐列表页面
 * */
public class PackageClubActivity extends BaseActivity implements AdapterView.OnItemClickListener,AbsListView.OnScrollListener,View.OnClickListener,CompoundButton.OnCheckedChangeListener{

	/**
	 * Behavior code passed to run and matched in doDataConnection and doProcessData.
	 */
	public static final int SELECT_CLUB_PACKAGE = 1;


	private TextView tTitle;
	private ArrayList<Pack> list = new ArrayList<Pack>();
	private PackageClubAdapter adapter;
	private ListView listView;
	private ProgressBar running;
	private TextView emptyView;
	private Bundle bundle;
	private int club_id;
	private Button refresh;
	/**
	 * Accumulated package list handed to the adapter; each successful load appends to it.
	 */
	private ArrayList<Pack> listContents;
	/**
	 * 跳转到俱乐部套餐信息
	 * 
	 * **/
	public static void  startIntentActivity (Context context,int clubid,String clubName){
			Intent intent = new Intent(context,PackageClubActivity.class);
			// These keys must match the ones onCreate reads: "club_id" as an int and
			// "package_name" as the title.
			intent.putExtra("club_id",clubid);
			intent.putExtra("package_name", clubName);
			context.startActivity(intent);
			
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pack_club);

		bundle = this.getIntent().getExtras();
		club_id=bundle.getInt("club_id");
		String package_name=bundle.getString("package_name");

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);
		/**设置标题*/
		tTitle.setText(package_name);
		/**标题字体调整*/
		if(tTitle.getText().toString().length()>6){
			tTitle.setTextSize(15);
		}
		listView = (ListView) findViewById(R.id.lListView);
		emptyView = (TextView) findViewById(R.id.emptyView);

		listContents = new ArrayList<Pack>();
		adapter = new PackageClubAdapter(this);
		listView.setAdapter(adapter);
		listView.setDivider(null);
		listView.setOnItemClickListener(this);
		adapter.notifyDataSetChanged();
		run(SELECT_CLUB_PACKAGE);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.refresh:
			// Retries the load through the base class's connection task after an error has
			// revealed this button.
			mConnectionTask.connection();
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		// A position equal to the data size opens nothing: with three packages, positions 0 to 2
		// open details and position 3 is ignored.
		if (position != adapter.getData().size()) {
			Intent intent = new Intent(PackageClubActivity.this, TravelDetailActivity.class);
			Bundle bundle = new Bundle();
			bundle.putInt("package_id", adapter.getData().get(position).getPackage_id());
			intent.putExtras(bundle);
			// Request code 3 is the one onActivityResult checks in order to pass a success back to
			// this page's caller.
			startActivityForResult(intent, 3);
		}
	}

	@Override
	public Object doDataConnection(int behavior,Object... params) throws Exception {
		switch (behavior) {

		case SELECT_CLUB_PACKAGE:
			return TeetimeService.searchClubPackages(club_id);
		}
		return null;
	}

	@Override
	public void doProcessData(int behavior,Object... params) {
		running.setVisibility(View.GONE);
		switch (behavior) {
		case SELECT_CLUB_PACKAGE:
			// The loaded package list is read from params[1].
			list = (ArrayList<Pack>) params[1];
			// The empty view shows for both a null and an empty result, but only a null result
			// stops before the adapter update.
			if (list == null || list.size() == 0) {
				emptyView.setVisibility(View.VISIBLE);
			} else {
				emptyView.setVisibility(View.GONE);
			}
			if (list == null) {
				return;
			}
			if (list != null) {
				if (listContents == null) {
					listContents = new ArrayList<Pack>();
				}
				// New results are appended rather than replacing earlier ones, and then the whole
				// list is given to the adapter.
				listContents.addAll(list);
			}

			if (listContents != null) {
				adapter.setListContents(listContents);
			}
			adapter.notifyDataSetChanged();
			break;

		}
		running.setVisibility(View.GONE);
	}

	@Override
	public void doProcessError(int behavior, String error) {
		super.doProcessError(behavior, error);
		// On failure the error text is toasted and the refresh button is revealed so the user can
		// retry.
		ToastUtil.show(this,error);
		refresh.setVisibility(View.VISIBLE);
		running.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == 3) {
			try {
				// Only RESULT_OK from the detail page closes this list; any other result leaves it
				// open.
				if (resultCode == RESULT_OK) {
					Intent data = new Intent();
					setResult(RESULT_OK, data);
					finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

	}
}
