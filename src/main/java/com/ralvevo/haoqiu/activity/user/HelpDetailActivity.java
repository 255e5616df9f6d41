/*
 * Shows the detail entries for one help topic, whose id arrives in the "help_id" extra. Results
 * are cached per id in a static map, so reopening a topic already loaded in this process skips the
 * request. Otherwise the load goes through mConnectionTask, doDataConnection asks UserService for
 * that id, and doProcessData stores the result in the map and refreshes the adapter through
 * setDate.
 */
package com.ralvevo.haoqiu.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.HelpDetailAdapter;
import com.ralvevo.haoqiu.domain.user.HelpInfoDetial;
import com.ralvevo.haoqiu.service.UserService;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 
 * @Description: 帮助中心详情
 */
public class HelpDetailActivity extends BaseActivity implements View.OnClickListener {
	private TextView tTitle;
	private Button refresh;
	/**
	 * Static map keyed by help_id and shared by all instances; each entry holds the detail list
	 * last loaded for that topic.
	 */
	private static Map<String, ArrayList<HelpInfoDetial>> map = new HashMap<String, ArrayList<HelpInfoDetial>>();
	private ProgressBar running;
	private String help_id;
	private ArrayList<HelpInfoDetial> arrayList = new ArrayList<HelpInfoDetial>();
	private ListView listView;
	private HelpDetailAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_detail);
		tTitle = (TextView) findViewById(R.id.center_text);
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		listView = (ListView) findViewById(R.id.help_detail_list);
		tTitle.setText(getResources().getString(R.string.text_help_label));
		refresh.setOnClickListener(this);
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		adapter = new HelpDetailAdapter(this, arrayList);
		listView.setAdapter(adapter);
		// The launching intent must carry extras containing "help_id", as HelpActivity supplies.
		// If the intent has no extras, getExtras() returns null and this line throws.
		help_id = this.getIntent().getExtras().getString("help_id");
		if(GLog.IS_DEBUG){
		  GLog .i("help_id", "detail:"+help_id);
		}
		if (map.containsKey(help_id)) {
			arrayList = map.get(help_id);
			setDate();
		} else {
			mConnectionTask.connection();
		}
	}
	@Override
	public Object doDataConnection(int id, Object... obj) throws Exception {
	return UserService.helpSubject(help_id);
	}
	@Override
	public void doProcessData(int id, Object... obj) {
		arrayList= (ArrayList<HelpInfoDetial>) obj[1];
		// A refresh overwrites the cached entry for this id, so later visits show the newest
		// result.
		map.put(help_id, arrayList);
		setDate();
	}
  private void setDate(){
		running.setVisibility(View.GONE);
		adapter.updateList(arrayList);
		adapter.setArrayList(arrayList);
		adapter.notifyDataSetChanged();  
  }
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.refresh:
			// The refresh button is hidden while the progress bar shows during the reload.
			refresh.setVisibility(View.GONE);
			running.setVisibility(View.VISIBLE);
			mConnectionTask.connection();
			break;

		default:
			break;
		}
	}
}
