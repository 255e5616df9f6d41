/*
 * Lists the commodities of the coach passed as the serializable "coach" extra, with a back button
 * as the only control.
 */
package com.ralvevo.haoqiu.activity.coach;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.CommodityAdapter;
import com.ralvevo.haoqiu.domain.coach.CoachInfo;

public class CoachCommodityActivity extends BaseActivity implements View.OnClickListener{
	private TextView tTitle;
	private ImageView back;
	private ListView lv_commodity;
	private CommodityAdapter adapter;
	private CoachInfo info;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coach_commodity);
		tTitle = (TextView)findViewById(R.id.center_text);
		back = (ImageView)findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		tTitle.setText(getResources().getString(R.string.text_coach_commodity));
		
		lv_commodity = (ListView)findViewById(R.id.lv_commodity);
		adapter = new CommodityAdapter(this);
		lv_commodity.setAdapter(adapter);
		
		// The intent must carry extras. The coach is read once here and shown from onResume, which
		// runs after onCreate.
		info = (CoachInfo)getIntent().getExtras().getSerializable("coach");
		
	}
	
	protected void onResume() {
		super.onResume();
		// The adapter is filled and redrawn each time the screen resumes, but only when the coach
		// has at least one commodity; otherwise the list keeps whatever it showed before.
		if(info != null){
			if(info.getCommodity_list() != null && info.getCommodity_list().size() > 0){
				adapter.setData(info.getCommodity_list());
				adapter.setCoach_name(info.getCoach_name());
				adapter.notifyDataSetChanged();
			}
		}
	};

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back:
			finish();
			break;
		}
		
	}
}
