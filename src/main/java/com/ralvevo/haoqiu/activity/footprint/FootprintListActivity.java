/*
 * Shows a member's rounds grouped by year in an expandable list, optionally narrowed to one
 * course, and reports back whether anything changed. The caller passes the member id, course id
 * and name, plus an initial played count. onCreate fills the views and adapter, then starts the
 * MY_FOOTS action. That action code links doDataConnection, which sends the footprint request, to
 * doProcessData, which filters and counts the returned years, while doProcessError and
 * afterProcess close the loading dialog. A request code 10 result that reports a change sets
 * have_change and triggers a reload, and back() returns that flag to the caller.
 */
package com.ralvevo.haoqiu.activity.footprint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.FootCourseBean;
import cn.com.valralia.tf.FootReq;
import cn.com.valralia.tf.Foots;
import cn.com.valralia.tf.MyFoots;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.adapter.FootprintListAdapter;
import com.ralvevo.haoqiu.util.ShowUtil;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class FootprintListActivity extends BaseActivity implements View.OnClickListener
{

	ImageView back;
	TextView centerText;

	private View footer;
	ExpandableListView lvFootprintList;
	TextView tvNoFootprint;
	private TextView tvPlayedCount;
	private List<Foots> foots = new ArrayList<Foots>();
	/**
	 * Keeps values in descending order of their string form, through MyCmp.
	 */
	private TreeSet<Integer> year_strs = new TreeSet<Integer>(new MyCmp());
	private FootprintListAdapter adapter;
	private int page_no =1;
	/**
	 * 是否已经发生数据改变
	 */
	private boolean have_change;

	/**
	 * True when memberId is the logged-in member; it picks the title and the adapter's
	 * own-footprint mode.
	 */
	private boolean myself;
	private int memberId;
	private int course_id;
	private String courseName = "";
	private static final int MY_FOOTS =1;

	/**
	 * Both launchers send the same four extras that initData reads; played_num only seeds the
	 * footer count until data arrives.
	 */
	public static void startFootprintListActivity(Activity context,int playedNum,int course_id,String courseName,int memberId){
		Intent intent=new Intent(context,FootprintListActivity.class);
		intent.putExtra("played_num",playedNum);//参与打球的数量
		intent.putExtra("course_id",course_id);
		intent.putExtra("course_name",courseName);
		intent.putExtra("memberId",memberId);
		context.startActivity(intent);
	}
	public static void startFootprintListActivityForResult(Activity context,int playedNum,int course_id,String courseName,int memberId,int requestCode){
		Intent intent=new Intent(context,FootprintListActivity.class);
		intent.putExtra("played_num",playedNum);//参与打球的数量
		intent.putExtra("course_id",course_id);
		intent.putExtra("course_name",courseName);
		intent.putExtra("memberId",memberId);
		context.startActivityForResult(intent,requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_footprint_list);

		back = (ImageView) findViewById(R.id.back);
		centerText = (TextView) findViewById(R.id.center_text);
		lvFootprintList = (ExpandableListView) findViewById(R.id.lv_footprint_list);
		tvNoFootprint = (TextView) findViewById(R.id.tv_no_footpint_list);

		initUI();
		initData();
		initEvents();
		showLoadingDialog();
		// The loading dialog is shown before the request; afterProcess or the error paths dismiss
		// it.
		run(MY_FOOTS);
	}

	private void initEvents()
	{
		back.setOnClickListener(this);
	}

	private void initUI()
	{
		back.setVisibility(View.VISIBLE);
		centerText.setVisibility(View.VISIBLE);
	}

	private void initData()
	{
		Intent intent = getIntent();
		int playGroundNum = intent.getIntExtra("played_num", 0);
		course_id = intent.getIntExtra("course_id",0);
		memberId= intent.getIntExtra("memberId",0);
		courseName = intent.getStringExtra("course_name");
		myself = (memberId==UserManager.getMemberId(this));
		footer = View.inflate(this, R.layout.footer_footprint_list, null);
		tvPlayedCount = (TextView) footer.findViewById(R.id.tv_played_count);
		// Initial count from the caller; doProcessData overwrites it with the sum of the loaded
		// years.
		tvPlayedCount.setText(getString(R.string.text_played_ground_num, playGroundNum));
		adapter = new FootprintListAdapter(this);
		adapter.setSelf(myself);
		adapter.setMembeId(memberId);
		adapter.setData(foots);
		lvFootprintList.setAdapter(adapter);
		lvFootprintList.setGroupIndicator(null);
		if(myself){
			centerText.setText(getResources().getString(R.string.text_my_footprint));
		}else{
			centerText.setText(getResources().getString(R.string.text_he_footprint));
		}
	}

	@Override
	public Object doDataConnection(int action, Object... msg) throws Exception
	{
		MyFoots mFoots = null;
		switch (action)
		{
			case MY_FOOTS:
				// Both branches send the same request: course id, course name and member id, with
				// the header from ShowUtil. Any other action returns null.
				if(memberId==UserManager.getMemberId(this)){
					FootReq footReq =new FootReq();
					footReq.setCourseId(course_id);
					footReq.setCourseName(courseName);
					footReq.setMemberId(memberId);
					mFoots = ShowUtil.getTFInstance().client().footprintList(ShowUtil.getHeadBean(this, null), footReq);
				}else {
					FootReq footReq =new FootReq();
					footReq.setCourseId(course_id);
					footReq.setCourseName(courseName);
					footReq.setMemberId(memberId);
					mFoots = ShowUtil.getTFInstance().client().footprintList(ShowUtil.getHeadBean(this, null), footReq);
				}
				break;
		}
		return mFoots;
	}

	@Override
	public void doProcessData(int action, Object... msg)
	{
		super.doProcessData(action, msg);
		switch (action)
		{
			case MY_FOOTS:
				// msg[1] is cast to MyFoots, the type doDataConnection returns for this action.
				MyFoots myFoots = (MyFoots) msg[1];
				if (myFoots != null)
				{
					cn.com.valralia.tf.Error error = myFoots.getErr();
					// A nonzero error code stops processing after ShowUtil.handleError, and the
					// list keeps whatever it showed before.
					if (error != null && error.getCode() != 0)
					{
						ShowUtil.handleError(this, this, mConnectionTask, error);
						dismissLoadingDialog();
						return;
					}
					foots = myFoots.getFootlist();
					// An empty result hides the list and shows the empty text; closing the dialog
					// is left to afterProcess.
					if (foots == null || foots.size() == 0)
					{
						tvNoFootprint.setVisibility(View.VISIBLE);
						lvFootprintList.setVisibility(View.GONE);
						return;
					} else
					{
						tvNoFootprint.setVisibility(View.GONE);
						lvFootprintList.setVisibility(View.VISIBLE);
						// Checked because a reload after a change would otherwise add the footer a
						// second time.
						if (lvFootprintList.getFooterViewsCount() == 0)
						{
							lvFootprintList.addFooterView(footer);
						}

					}
					// With a course id set, each year is rebuilt to hold only that course's
					// entries and its totalcount becomes the kept count. Years left empty are
					// dropped. For example, a year with 5 entries, 2 of them for this course,
					// becomes a year with totalcount 2.
					if(course_id!=0) {
						List<Foots> footList = new ArrayList<>();
						for (int i = 0;i<foots.size();i++){
							Foots foot = new Foots();
							List<FootCourseBean> footCourses = new ArrayList<>();
							for (int j = 0; j < foots.get(i).getFootCoursesSize(); j++) {
								FootCourseBean courseBean = foots.get(i).getFootCourses().get(j);
								if (courseBean.getCourseId() == course_id) {
									footCourses.add(courseBean);
								}
							}
							foot.setFootCourses(footCourses);
							foot.setTotalcount(footCourses.size());
							foot.setYear(foots.get(i).getYear());
							if(foot.getTotalcount()>0){
								footList.add(foot);
							}
						}
						foots = footList;
					}
					// The played count is the sum of totalcount over the kept years, e.g. 2 + 3 =
					// 5.
					int i = 0;
					for(int j = 0;j<foots.size();j++){
						i+=foots.get(j).getTotalcount();
					}
					tvPlayedCount.setText(getString(R.string.text_played_ground_num, i));
					adapter.setData(foots);
					adapter.notifyDataSetChanged();
					// Runs after foots is reassigned, since expandAllGroup expands one group per
					// entry of foots.
					expandAllGroup();
				}
				break;

		}
	}

	@Override
	public void doProcessError(int action, String strError)
	{
		super.doProcessError(action, strError);
		dismissLoadingDialog();
		// MY_FOOTS failures only close the dialog; other actions show a non-empty message as a
		// toast.
		switch (action){
			case MY_FOOTS:
				break;
			default:
				if(!StringUtils.isEmpty(strError))
					ToastUtil.show(this,strError);
				break;
		}
	}

	@Override
	public void afterProcess(int action, Object... msg)
	{
		super.afterProcess(action, msg);
		switch (action)
		{
			case MY_FOOTS:
				dismissLoadingDialog();
				break;

		}
	}



	private void expandAllGroup()
	{
		for (int i = 0; i < foots.size(); i++)
		{
			lvFootprintList.expandGroup(i);
		}
	}

	/**
	 * Orders by toString in reverse, so "2021" comes before "2019".
	 */
	public class MyCmp implements Comparator<Object>
	{
		@Override
		public int compare(Object object1, Object object2)
		{
			return object2.toString().compareTo(object1.toString());
		}
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.back:
				back();
				break;

			default:
				break;
		}
	}

	@Override
	public void onBackPressed()
	{
		back();
	}

	/**
	 * 返回
	 */
	private void back(){
		// Both the back icon and the system back key end here. The result is always
		// RESULT_CANCELED, so the caller learns about changes only from the have_change extra.
		Intent intent = new Intent();
		intent.putExtra("have_change", have_change);
		this.setResult(RESULT_CANCELED, intent);
		finish();
	}



	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
			case 10:
				// Only a child screen answering with have_change true triggers a reload, and only
				// for a logged-in user. The flag then stays set for back().
				if (data != null && data.getBooleanExtra("have_change", false))
				{
					have_change = true;
					if(UserManager.isLogin(this)){
						run(MY_FOOTS);
					}
				}
				break;
			default:
				break;
		}
	}
}
