/*
 * Shows a list of help topics and opens the detail screen for the one the user taps. The topic
 * list lives in a static field, so once it has been loaded, later instances of this screen show it
 * at once without a new request. Otherwise onCreate starts a load through mConnectionTask,
 * doDataConnection asks UserService for the topics, and doProcessData stores the returned list and
 * calls udpate to refresh the adapter. The refresh button runs the same load again.
 */
package com.ralvevo.haoqiu.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.HelpListAdapter;
import com.ralvevo.haoqiu.domain.user.HelpSubject;
import com.ralvevo.haoqiu.service.UserService;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;

/**
 * 
 * @Description: 帮助中心
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener{
	private TextView tTitle;
	private Button refresh;
	private ProgressBar running;
	/**
	 * A single Intent and Bundle are reused for every tap; each tap overwrites the "help_id" entry
	 * before the detail screen is started.
	 */
	private Intent intent=new Intent();
	private String help_id;
	/**
	 * Static, so it is shared by every instance of this activity for the life of the process and
	 * serves as the cached topic list.
	 */
	private static ArrayList<HelpSubject>arrayList= new  ArrayList<HelpSubject>();
	private ListView listView;
	private HelpListAdapter adapter;
	private Bundle bundle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help);
		tTitle=(TextView) findViewById(R.id.center_text);
		refresh=(Button) findViewById(R.id.refresh);
		running=(ProgressBar) findViewById(R.id.running);		
		listView = (ListView) findViewById(R.id.help_list);
		tTitle.setText(getResources().getString(R.string.text_help_label));	
		refresh.setOnClickListener(this);
		ImageView  back=(ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		adapter = new HelpListAdapter(this, arrayList);
		listView.setAdapter(adapter);
		// Clicks stay disabled while the progress bar shows; udpate turns them back on once data
		// is in place.
		listView.setClickable(false);
		listView.setDivider(null);
		running.setVisibility(View.VISIBLE);
		bundle=new Bundle();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long rowId) {
				// A position equal to the adapter count is ignored. For example, with 5 items,
				// position 5 does nothing, while positions 0 to 4 index into arrayList.
				if(adapter.getCount()!=position){
					intent.setClass(HelpActivity.this, HelpDetailActivity.class);	
					help_id=arrayList.get(position).getHelp_id();
					bundle.putString("help_id", help_id);
					if (GLog.IS_DEBUG) {
						GLog.i("help_id", help_id);
					}
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		// A non-empty cached list is shown at once; an empty one triggers a fetch.
		if(arrayList!=null&&arrayList.size()>0){
		udpate();
		}else{
			mConnectionTask.connection();
		}
	}
	@Override
	public Object doDataConnection(int id, Object... obj) throws Exception {
	   return UserService.getHelpSubject();
	}
	@Override
	public void doProcessData(int id, Object... obj) {
		// obj[1] carries the fetched list; assigning it to the static field makes it the cache for
		// later instances.
		arrayList= (ArrayList<HelpSubject>) obj[1];
		udpate();
	}
   private void udpate(){
		running.setVisibility(View.GONE);
		listView.setClickable(true);
		// Both adapter calls receive the same list reference.
		adapter.setArrayList(arrayList);
		adapter.updateList(arrayList);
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
