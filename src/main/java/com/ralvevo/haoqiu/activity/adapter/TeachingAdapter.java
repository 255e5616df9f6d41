/*
 * Shows teaching categories as picture cards with a title and subtitle. A tap on a card opens
 * ArticleTeachingTypeActivity, passing the card's id as the "teaching_type_id" extra. Each card's
 * height is derived from the screen width, which is measured once when the adapter is built.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.article.ArticleTeachingTypeActivity;
import com.ralvevo.haoqiu.domain.article.TeachingType;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class TeachingAdapter extends BaseAdapter implements View.OnClickListener{
	private List<TeachingType> data;
	private Activity context;
	private int width;
	public TeachingAdapter(Activity context){
		this.context = context;
		// Measured once in the constructor, so later width changes such as rotation are not
		// reflected in the card heights.
		width = ScreenUtils.getScreenWidth(context);
		// Starts as an empty list so getCount returns 0 before setData; setData then replaces the
		// reference.
		data = new ArrayList<TeachingType>();
	}
	public void setData(List<TeachingType> data){
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated with a null parent, so the layout root's own layout params are not applied.
			convertView = View.inflate(context, R.layout.article_teaching_item, null);
			holder.iv_teaching = (RoundAngleImageView) convertView.findViewById(R.id.iv_teaching);
			holder.fl_teaching = (FrameLayout) convertView.findViewById(R.id.fl_teaching);
			holder.tv_description = (TextView) convertView.findViewById(R.id.tv_description);
			holder.tv_subtitle = (TextView) convertView.findViewById(R.id.tv_subtitle);
			holder.view_bottom = convertView.findViewById(R.id.view_bottom);
			convertView.setTag(holder);
			
		}else {
			holder = (ViewHolder) convertView.getTag();
		}
		TeachingType tt = data.get(position);

		// The image view is tagged with the picture value before the loader is asked to display it
		// into the same view.
		holder.iv_teaching.setTag(tt.getType_picture());
            MyBitmapUtils.getBitmapUtils(context,true, R.mipmap.ic_default_big_temp_image).display(holder.iv_teaching, tt.getType_picture());

		// The card height follows a 280:640 ratio of the screen width using integer division. On a
		// 1080-pixel-wide screen, 1080*280 = 302400, and 302400/640 = 472.
		holder.fl_teaching.getLayoutParams().height = width*280/640;
		holder.tv_description.setText(tt.getSubtitle());
		holder.tv_subtitle.setText(tt.getType_title());
		// Only the last card shows the bottom spacer; all others hide it.
		if (position == data.size()-1) {
			holder.view_bottom.setVisibility(View.VISIBLE);
		}else {
			holder.view_bottom.setVisibility(View.GONE);
		}
		// The type id travels as the frame's tag, and onClick casts it back to Integer to build
		// the intent.
		holder.fl_teaching.setTag(tt.getTeaching_type_id());
		holder.fl_teaching.setOnClickListener(this);
		return convertView;
	}
	private class ViewHolder{
		private RoundAngleImageView iv_teaching;
		private FrameLayout fl_teaching;
		private TextView tv_description;
		private TextView tv_subtitle;
		private View view_bottom;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fl_teaching:
			int teaching_type_id = (Integer) v.getTag();

			Intent intent = new Intent(context,ArticleTeachingTypeActivity.class);
			intent.putExtra("teaching_type_id", teaching_type_id);
			context.startActivity(intent);
			break;

		}
	}
}
