/*
 * Feeds an article list view: each row shows the picture, title and intro of one ArticleInfo, with
 * a marker for type 2 items, and a tap opens TeachingArticleDetailActivity with that article's id.
 * Ids of articles already opened are read through FileUtil when the adapter is built and again
 * after a tap, and getView greys the title of any row whose id is in that list. The tapped row's
 * ArticleInfo reaches onClick as the row's view tag.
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
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章列表的adapter
 * 
 */

public class ArticleAdapter extends BaseAdapter implements OnClickListener {
	private List<ArticleInfo> listConstants;
	private Context context;

	public ArticleAdapter(Context context) {
		super();
		this.context = context;
		listConstants = new ArrayList<ArticleInfo>();
		// Read state is loaded once here and refreshed only in onClick, so ids written elsewhere
		// show up only after a tap or with a new adapter.
		list_hasRead = FileUtil.getArticleHasRead(context);
	}
	
	/**
	 * Only the list reference is replaced and nothing is notified, so callers call
	 * notifyDataSetChanged afterwards to redraw.
	 */
	public void setData(List<ArticleInfo> list){
		this.listConstants = list;
	}

	@Override
	public int getCount() {
		return listConstants.size();
	}

	@Override
	public Object getItem(int position) {
		return listConstants.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Ids of articles marked as read, which getView checks to pick each title's colour.
	 */
	private List<Integer> list_hasRead;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		final ArticleInfo article = listConstants.get(position);
		// A row is inflated once and its child views are cached in a ViewHolder stored as the
		// row's tag. A recycled row reuses that holder, so every view below must be set again on
		// each call.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.article_item, null);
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
		ArticleInfo ai = listConstants.get(position);
		// With no picture the image view is cleared to the default image and its tag dropped, so a
		// recycled row does not keep the previous article's picture.
		if(!StringUtils.isEmpty(article.getArticle_picture())){
			holder.iv_article_picture.setTag(ai.getArticle_picture());
			MyBitmapUtils.getBitmapUtils(context, true,R.mipmap.ic_default_temp_image).display(holder.iv_article_picture, ai.getArticle_picture());
		}else{
			holder.iv_article_picture.setTag(null);
			holder.iv_article_picture.setImageResource(R.mipmap.ic_default_temp_image);
		}
		
		// Only type 2 shows the type marker. Every other value hides it, which also clears a
		// marker left on a recycled row.
		if(ai.getArticle_type() == 2){//视频
			holder.iv_type.setVisibility(View.VISIBLE);
		}else{	
			holder.iv_type.setVisibility(View.GONE);
		}
		holder.tv_article_title.setText(ai.getArticle_title());
		// A title whose id is in the read list is drawn in the unclickable colour, and any other
		// title in black. Both branches set a colour so a recycled row does not keep the previous
		// article's colour.
		if(list_hasRead.contains(article.getArticle_id())){
			holder.tv_article_title.setTextColor(context.getResources().getColor(R.color.unclickable));
		}else{
			holder.tv_article_title.setTextColor(context.getResources().getColor(R.color.black));
		}
		holder.tv_article_intro.setText(ai.getArticle_intro());
		
		// The whole article travels to onClick through this tag.
		holder.rl_article.setTag(ai);
		holder.rl_article.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_article:
			ArticleInfo article = (ArticleInfo) v.getTag();
			if(article != null){
				// The id is saved and the list reloaded and redrawn before the detail page starts,
				// so the tapped title is already greyed when the user comes back.
				FileUtil.writeArticleHasRead(context, article.getArticle_id()); 
				list_hasRead = FileUtil.getArticleHasRead(context);
				this.notifyDataSetChanged();
				Intent intent = new Intent(context, TeachingArticleDetailActivity.class);
				intent.putExtra("article_id", article.getArticle_id());
				context.startActivity(intent);
			}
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
