/*
 * Shows a paged intro screen whose page indicator follows a ViewPager, fades a start control in
 * only on the last page, and on a click opens MainFragmentActivity and finishes itself. The push
 * parameters from the launching intent are kept in a field and passed on unchanged by to(), so
 * they reach the main screen after the intro. The adapter and the page listener both read the same
 * imageViews list, which sets the page count and which index counts as last.
 */
package com.ralvevo.haoqiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.PushParam;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.quaroto.golfbaselibrary.utils.AnimUtils;
import com.quaroto.golfbaselibrary.widget.InkPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class LaunchActivity extends CommonBaseActivity implements View.OnClickListener{
	private List<ImageView> imageViews;
	private PushParam pushParam;
	private View rl_start;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_launch);
		Button bt_in_commodity=(Button) findViewById(R.id.bt_in_commodity);
		rl_start = findViewById(R.id.rl_start);
		ViewPager vp_pager=(ViewPager) findViewById(R.id.vp_pager);
		// Both the intent and its extras are checked because extras can be null; pushParam then
		// stays null and to() forwards that null.
		if(getIntent()!=null&&getIntent().getExtras()!=null)
			pushParam=(PushParam) getIntent().getExtras().getSerializable("pushParam");
		rl_start.setOnClickListener(this);
		bt_in_commodity.setOnClickListener(this);
		// The commodity button keeps its click listener but starts hidden, so rl_start is the
		// visible way forward.
		bt_in_commodity.setVisibility(View.GONE);
		imageViews=new ArrayList<ImageView>();
		vp_pager.setAdapter(new ViewPagerAdapter());
		vp_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			// The start button is only shown on the last page
			@Override
			public void onPageSelected(int position) {
				// The last index is size minus one: with three images, page 2 shows rl_start,
				// while pages 0 and 1 hide it.
				if(position == imageViews.size()-1){
					AnimUtils.showViewByFadeAndScale(rl_start);
				}else{
					AnimUtils.dismissViewByFadeAndScale(rl_start);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		InkPageIndicator indicator=(InkPageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(vp_pager);
	}
	
	private class ViewPagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view==object;
		}
		
		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View)object);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// The ImageView itself is returned as the page key, which is why isViewFromObject
			// compares by identity and destroyItem can cast the key back to a View.
			container.addView(imageViews.get(position),0);
			return imageViews.get(position);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_start:
			to();
			break;
		case R.id.bt_in:
			// Sends a title and page address under the key "inform" instead of forwarding
			// pushParam.
			Inform inform=new Inform();
			inform.setActivity_name(getResources().getString(R.string.text_99_course));
			inform.setActivity_page("http://res.golfapp.example/activity/471/file/b216082dfeb6ec63.html");
			Intent intent=new Intent();
			intent.setClass(LaunchActivity.this, MainFragmentActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("inform", inform);
			intent.putExtras(bundle);
			startActivity(intent);
			finish();
			break;
		case R.id.bt_in_commodity:
			to();
			break;
		default:
			break;
		}
	}
	
	private void to() {
		Intent intent=new Intent();
		intent.setClass(LaunchActivity.this, MainFragmentActivity.class);
		Bundle bundle=new Bundle();
		bundle.putSerializable("pushParam", pushParam);
		intent.putExtras(bundle);
		startActivity(intent);
		// Finishing removes the intro from the back stack, so pressing back on the main screen
		// does not return here.
		finish();
	}
}
