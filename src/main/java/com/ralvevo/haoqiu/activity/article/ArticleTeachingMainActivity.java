/*
 * Builds the article-teaching home screen: two fixed banner images that open the reading list and
 * the course screen, above a column of image tiles loaded from TeetimeService. onCreate wires the
 * views and calls run(ACTIVITY_LIST), and doDataConnection and doProcessData each switch on that
 * same type code. doProcessData walks the returned groups of Inform items. From each item's
 * combine mode and area shape it inflates one of five row layouts, pulling the items that follow
 * into that row's spare slots. Each image or row that receives an item opens it through
 * PushUtils.toinform when clicked.
 */
package com.ralvevo.haoqiu.activity.article;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.domain.teetime.Inform;
import com.ralvevo.haoqiu.push.PushUtils;
import com.ralvevo.haoqiu.service.TeetimeService;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;

import java.util.List;

/**
 * 美文教学页面
 */
public class ArticleTeachingMainActivity extends BaseActivity implements OnClickListener {

	private HaoQiuApplication app;

	private ImageView back;
	private TextView tv_title;
	/**
	 * Width used to scale every tile and banner height, read once in onCreate; heights are
	 * computed as width times a ratio over 640.
	 */
	private int width;

	/**
	 * Request code passed to run and matched in the callback switches; it is the only code this
	 * screen uses.
	 */
	private static final int ACTIVITY_LIST = 1;
	private ProgressBar running;
	private Button refresh;
	/**
	 * Container the tile rows are appended to, in the order the response lists them.
	 */
	private LinearLayout ll_content;
	private ImageView iv_course;
	private ImageView iv_read;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BuriedPointApi.setPoint(12);
		setContentView(R.layout.activity_article_teaching);
		app = (HaoQiuApplication) this.getApplication();
		back = (ImageView) findViewById(R.id.back);
		tv_title = (TextView) findViewById(R.id.center_text);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		tv_title.setText(getResources().getString(R.string.text_article_teaching_label));
		width = ScreenUtils.getScreenWidth(this);

		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		// Clears any children the layout declares, so only the rows built in doProcessData appear.
		ll_content.removeAllViews();
		running = (ProgressBar) findViewById(R.id.running);
		refresh = (Button) findViewById(R.id.refresh);
		refresh.setOnClickListener(this);

		iv_course = (ImageView) findViewById(R.id.iv_course);
		iv_course.setOnClickListener(this);
		iv_read = (ImageView) findViewById(R.id.iv_read);
		iv_read.setOnClickListener(this);

		// Both banners keep a 220:640 ratio to the width, e.g. a 720-pixel width gives 720*220/640
		// = 247 after integer division; multiplying first keeps the fraction from truncating to
		// zero.
		iv_read.getLayoutParams().height = width * 220 / 640;
		iv_course.getLayoutParams().height = width * 220 / 640;
		// The spinner is shown before the request starts; doProcessError and afterProcess hide it
		// again.
		running.setVisibility(View.VISIBLE);
		run(ACTIVITY_LIST);
	}

	@Override
	public Object doDataConnection(int type, Object... params) throws Exception {
		Object object = null;
		switch (type) {
		case ACTIVITY_LIST:
			// A stored resolution of 0 is treated as unset, so the value is measured from this
			// screen instead.
			int resolution = app.getResolution();
			if(resolution==0){
				resolution = ScreenUtils.getResolution(this);
			}
			
			// The service result is returned as is; doProcessData later casts values[1] to a list
			// of Inform groups.
			object = TeetimeService.getArticleTeachingInformList(app.getLongitude(),
					app.getLatitude(), 3, resolution, 1);
			
			break;
		}
		return object;
	}

	@Override
	public void doProcessError(int type, final String errorMsg) {
		// After a failure the spinner gives way to the refresh button, whose click hides it again
		// and repeats the same request.
		running.setVisibility(View.GONE);
		refresh.setVisibility(View.VISIBLE);
		AndroidUtils.Toast(this, errorMsg);
	}

	@Override
	public void afterProcess(int type, Object... values) {
		super.afterProcess(type, values);
		running.setVisibility(View.GONE);
	}

	@Override
	public void doProcessData(int type, Object... values) {
		switch (type) {
		case ACTIVITY_LIST:
			// Each inner list is one group, and a null outer or inner list adds no rows. Inside a
			// group, j advances by one per row plus one for each following item that row absorbs,
			// so absorbed items are never laid out twice.
			final List<List<Inform>> inform_list = (List<List<Inform>>) values[1];
			if (inform_list != null) {
				for (int i = 0; i < inform_list.size(); i++) {
					List<Inform> list = inform_list.get(i);
					if (list != null) {
						for (int j = 0; j < list.size(); j++) {
							Inform inform = list.get(j);
							// Combine mode 0 gives a row that stands alone (shape 1, 2 or 3); any
							// other mode builds a rectangle-and-square block. Shapes other than
							// these add nothing.
							if (inform.getCombine_mode() == 0) {
								// 单独显示
								if (inform.getArea_shape() == 1) {
									View v_rectange = View.inflate(this, R.layout.article_teaching_r, null);
									final ImageView iv_rectangle = (ImageView) v_rectange.findViewById(R.id.iv_rectangle);
									// Full-width banner at a 320:640 ratio, i.e. half the width
									// tall: 1080 pixels wide gives 540 high.
									int height = width * 320 / 640;
									iv_rectangle.getLayoutParams().height = height;
									MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(iv_rectangle, inform.getActivity_picture());
									ll_content.addView(v_rectange);
									iv_rectangle.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											PushUtils.toinform(ArticleTeachingMainActivity.this, inform);
										}
									});
								} else if (inform.getArea_shape() == 2) {
									View v_s_s = View.inflate(this, R.layout.article_teaching_s_s, null);
									final ImageView iv_s_left = (ImageView) v_s_s.findViewById(R.id.iv_s_left);
									final ImageView iv_s_right = (ImageView) v_s_s.findViewById(R.id.iv_s_right);
									// Each square is set to half the width in height, e.g. 540 for
									// a 1080 width.
									iv_s_left.getLayoutParams().height = width / 2;
									iv_s_right.getLayoutParams().height = width / 2;
									MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(iv_s_left, inform.getActivity_picture());
									iv_s_left.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											PushUtils.toinform(ArticleTeachingMainActivity.this, inform);
										}
									});
									// A following shape-2 item fills the right square and is
									// consumed by bumping j. Otherwise, or at the end of the
									// group, the right square is hidden and the left one stands
									// alone.
									if (list.size() > j+1) {
										final Inform inform_n = list.get(j + 1);
										if (inform_n.getArea_shape() == 2) {
											MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(iv_s_right, inform_n.getActivity_picture());
											j = j+1;
											iv_s_right.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													PushUtils.toinform(ArticleTeachingMainActivity.this, inform_n);
												}
											});
										} else {
											iv_s_right.setVisibility(View.GONE);
										}
									} else {
										iv_s_right.setVisibility(View.GONE);
									}
									ll_content.addView(v_s_s);
								} else if(inform.getArea_shape() == 3){
									// Shape 3 is a text row showing the item's activity name; the
									// whole row, not an image, takes the click.
									View more_view = View.inflate(this, R.layout.article_teaching_more, null);
									TextView tv_category = (TextView)more_view.findViewById(R.id.tv_category);
									RelativeLayout rl_more = (RelativeLayout)more_view.findViewById(R.id.rl_more);
									tv_category.setText(inform.getActivity_name());
									rl_more.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											PushUtils.toinform(ArticleTeachingMainActivity.this, inform);
										}
									});
									ll_content.addView(more_view);
								}
							} else {
								if (inform.getArea_shape() == 1) {
									View v_r_s = View.inflate(this, R.layout.article_teaching_r_s, null);
									final ImageView iv_rectange_top = (ImageView) v_r_s.findViewById(R.id.iv_rectange_top);
									final ImageView iv_rectange_bottom = (ImageView) v_r_s.findViewById(R.id.iv_rectange_bottom);
									final ImageView iv_square = (ImageView) v_r_s.findViewById(R.id.iv_square);
									// Rectangles are width*181/640 tall and the square twice that:
									// 1080 wide gives 305 and 610.
									int height = width * 181 / 640;
									iv_rectange_top.getLayoutParams().height = height;
									iv_rectange_bottom.getLayoutParams().height = height;
									iv_square.getLayoutParams().height = height * 2;
									MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(iv_rectange_top, inform.getActivity_picture());
									iv_rectange_top.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											PushUtils.toinform(ArticleTeachingMainActivity.this, inform);
										}
									});
									// The leading item goes in the top rectangle. The next item
									// fills the bottom rectangle if it is shape 1, or the square
									// if shape 2. Sequence 1,1,2 fills all three slots, 1,2 leaves
									// the bottom rectangle without an image or click handler, and
									// any other next shape is left for the outer loop.
									boolean squareFilled = false;
									if (list.size() > j+1) {
										final Inform inform_n = list.get(j + 1);
										if (inform_n.getArea_shape() == 1) {
											MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(iv_rectange_bottom, inform_n.getActivity_picture());
											iv_rectange_bottom.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													PushUtils.toinform(ArticleTeachingMainActivity.this, inform_n);
												}
											});
											j = j+1;
										} else if (inform_n.getArea_shape() == 2) {
											MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(iv_square, inform_n.getActivity_picture());
											iv_square.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													PushUtils.toinform(ArticleTeachingMainActivity.this, inform_n);
												}
											});
											squareFilled = true;
											j = j+1;
										}
									}
									// squareFilled stops a second item from overwriting a square
									// already taken; since j has moved past any consumed item,
									// this looks one item further for a shape-2 entry.
									if (!squareFilled && list.size() > j+1) {
										final Inform inform_n = list.get(j + 1);
										if (inform_n.getArea_shape() == 2) {
											MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(iv_square, list.get(j + 1).getActivity_picture());
											iv_square.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													PushUtils.toinform(ArticleTeachingMainActivity.this, inform_n);
												}
											});
											j = j+1;
										}
									}
									ll_content.addView(v_r_s);
								} else if (inform.getArea_shape() == 2) {
									// Mirror case led by a square: up to two following shape-1
									// items fill the top then the bottom rectangle, so 2,1,1 fills
									// all three; a non-rectangle next item ends the block and
									// stays for the outer loop.
									View v_s_r = View.inflate(this, R.layout.article_teaching_s_r, null);
									final ImageView iv_rectange_top = (ImageView) v_s_r.findViewById(R.id.iv_rectange_top);
									final ImageView iv_rectange_bottom = (ImageView) v_s_r.findViewById(R.id.iv_rectange_bottom);
									final ImageView iv_square = (ImageView) v_s_r.findViewById(R.id.iv_square);
									int height = width * 181 / 640;
									iv_rectange_top.getLayoutParams().height = height;
									iv_rectange_bottom.getLayoutParams().height = height;
									iv_square.getLayoutParams().height = height * 2;
									MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(iv_square, inform.getActivity_picture());
									iv_square.setOnClickListener(new OnClickListener() {
										@Override
										public void onClick(View v) {
											PushUtils.toinform(ArticleTeachingMainActivity.this, inform);
										}
									});
									if (list.size() > j+1) {
										final Inform inform_n = list.get(j + 1);
										if (inform_n.getArea_shape() == 1) {
											MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(iv_rectange_top, inform_n.getActivity_picture());
											iv_rectange_top.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													PushUtils.toinform(ArticleTeachingMainActivity.this, inform_n);
												}
											});
											j = j+1;
										}
									}
									// If the top check consumed nothing, this sees the same
									// non-rectangle item and also does nothing, so the bottom
									// rectangle never fills before the top one.
									if (list.size() > j+1) {
										final Inform inform_n = list.get(j + 1);
										if (inform_n.getArea_shape() == 1) {
											MyBitmapUtils.getBitmapUtils(getApplicationContext(),true).display(iv_rectange_bottom, inform_n.getActivity_picture());
											iv_rectange_bottom.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													PushUtils.toinform(ArticleTeachingMainActivity.this, inform_n);
												}
											});
											j = j+1;
										}
									}
									ll_content.addView(v_s_r);
								}
							}
						}
					}
				}
			}
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.refresh:
			running.setVisibility(View.VISIBLE);
			refresh.setVisibility(View.GONE);
			// Reuses the same request code; rows built from the new response are appended to
			// ll_content.
			run(ACTIVITY_LIST);
			break;
		case R.id.back:
			this.finish();
			break;
		case R.id.iv_read:
			Intent intent = new Intent(this,ArticleTeachingTypeActivity.class);
			// Opens the type list with id 0, which ArticleTeachingTypeActivity reads from its
			// extras as teaching_type_id.
			intent.putExtra("teaching_type_id", 0);
			startActivity(intent);
			break;
		case R.id.iv_course:
			Intent intent1 = new Intent(this,ArticleTeachingActivity.class);
			startActivity(intent1);
			break;
		}
	}

}
