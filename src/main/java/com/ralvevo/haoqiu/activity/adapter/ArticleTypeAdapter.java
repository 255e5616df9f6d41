/*
 * Feeds an article list where each row shows one ArticleInfo's picture, title, intro and a marker
 * for non-article types, and a tap opens TeachingArticleDetailActivity for that article. The
 * article id reaches onClick as the row's view tag. No read state is kept here, so titles keep the
 * layout's colour.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.article.TeachingArticleDetailActivity;
import com.ralvevo.haoqiu.domain.article.ArticleInfo;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.ArrayList;
import java.util.List;

public class ArticleTypeAdapter extends BaseAdapter implements OnClickListener {
	private List<ArticleInfo> teaching_info_list;
	private Context context;

	public ArticleTypeAdapter(Context context) {
		super();
		this.context = context;
		teaching_info_list = new ArrayList<ArticleInfo>();
	}
	
	/**
	 * Replaces the list without notifying, so callers call notifyDataSetChanged afterwards.
	 */
	public void setData(List<ArticleInfo> list){
		this.teaching_info_list = list;
	}

	@Override
	public int getCount() {
		return teaching_info_list.size();
	}

	@Override
	public Object getItem(int position) {
		return teaching_info_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.article_type_item, null);
			holder.rl_article = (RelativeLayout) convertView
					.findViewById(R.id.rl_article);
			holder.iv_article_picture = (ImageView) convertView
					.findViewById(R.id.iv_article_picture);
			holder.iv_type = (ImageView)convertView.findViewById(R.id.iv_type);
			holder.tv_article_title = (TextView) convertView
					.findViewById(R.id.tv_article_title);
			holder.tv_article_intro = (TextView) convertView
					.findViewById(R.id.tv_article_intro);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ArticleInfo tt = teaching_info_list.get(position);
		// The URL is set as the tag and handed to the loader on every bind, with the default image
		// as its placeholder.
		holder.iv_article_picture.setTag(tt.getArticle_picture());
		MyBitmapUtils.getBitmapUtils(context, true,R.mipmap.ic_default_temp_image).display(holder.iv_article_picture, tt.getArticle_picture());
		holder.tv_article_title.setText(tt.getArticle_title());
		holder.tv_article_intro.setText(tt.getArticle_intro());
		
		// Type 1 hides the marker and every other type shows it; for example, a type 2 row gets
		// the marker.
		if(tt.getArticle_type() == 1){//文章
			holder.iv_type.setVisibility(View.GONE);
		}else{	
			holder.iv_type.setVisibility(View.VISIBLE);
		}
		
		// Only the id is tagged here, and onClick unboxes it as an Integer.
		holder.rl_article.setTag(tt.getArticle_id());
		holder.rl_article.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_article:
			int article_id = (Integer) v.getTag();
			Intent intent = new Intent(context,TeachingArticleDetailActivity.class);
			intent.putExtra("article_id", article_id);
			context.startActivity(intent);
			break;
		default:
			break;
		}

	}

	private class ViewHolder {
		private RelativeLayout rl_article;
		private ImageView iv_article_picture;
		private TextView tv_article_title;
		private TextView tv_article_intro;
		private ImageView iv_type;
	}

}
