/*
 * Feeds a comment list: each row shows the commenter's avatar, display name with a rank badge,
 * comment text and time from one ArticleComment. Tapping the name or the avatar opens that
 * member's detail page through IntentUtils. The member id is stored on the name view's tag. The
 * avatar click looks up the sibling name view in the same parent to read that id, so both views
 * must share one parent for the avatar tap to work.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.article.ArticleComment;
import com.ralvevo.haoqiu.util.IntentUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommentAdapter extends BaseAdapter implements OnClickListener{
	private Activity context;
	private List<ArticleComment> comment_list;
	/**
	 * The last member id opened, written only in onClick.
	 */
	private int member_id;

	/**
	 * @param comment_list the comment_list to set
	 */
	public void setComment_list(List<ArticleComment> comment_list) {
		// Swaps the list reference without notifying the view, so callers refresh it themselves.
		this.comment_list = comment_list;
	}

	public ArticleCommentAdapter(Activity context) {
		super();
		this.context = context;
		comment_list = new ArrayList<ArticleComment>();
	}

	@Override
	public int getCount() {
		return comment_list.size();
	}

	@Override
	public Object getItem(int position) {
		return comment_list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if(convertView == null){
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.article_comment_item, null);
			holder.iv_header_image = (RoundImageView) convertView.findViewById(R.id.iv_header_image);
			holder.tv_nick_name = (TextView) convertView.findViewById(R.id.tv_nick_name);
			holder.tv_comment_content = (TextView) convertView.findViewById(R.id.tv_comment_content);
			holder.tv_comment_time = (TextView) convertView.findViewById(R.id.tv_comment_time);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final ArticleComment ac = comment_list.get(position);
		// An empty avatar URL shows the default header image. Otherwise the URL is kept as the
		// view's tag, and the loader shows the default image as its placeholder.
		if(StringUtils.isEmpty(ac.getHead_image())){
			holder.iv_header_image.setImageResource(R.mipmap.default_personer_header);
		}else{
			holder.iv_header_image.setTag(ac.getHead_image());
			MyBitmapUtils.getBitmapUtils(context, true,R.mipmap.default_personer_header).display(holder.iv_header_image, ac.getHead_image());
		}
		holder.tv_nick_name.setText(ac.getDisplay_name());
		// Rank 2 puts the VIP badge to the right of the name and rank 3 puts the big-client badge
		// there; any other rank shows no badge. The last branch clears a badge left on a recycled
		// row.
		if(ac.getMember_rank() == 2){//VIP
			holder.tv_nick_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_vip_icon, 0);
		}else if(ac.getMember_rank() == 3){//大客户
			holder.tv_nick_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_big_icon, 0);
		}else{
			holder.tv_nick_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
		holder.tv_comment_content.setText(ac.getComment_content());
		holder.tv_comment_time.setText(ac.getComment_time());
		holder.tv_nick_name.setTag(ac);
		
		holder.iv_header_image.setOnClickListener(this);
		// onClick casts this tag to Integer, so the value left on the name view must be the member
		// id.
		holder.tv_nick_name.setTag(ac.getMember_id());
		holder.tv_nick_name.setOnClickListener(this);
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_nick_name:
			member_id = (Integer) v.getTag();
			IntentUtils.toUserDetail(context, member_id);
			break;
		case R.id.iv_header_image:
			// The avatar carries no id of its own. The id comes from the name view in the same
			// row, and nothing happens if that view is not found.
			ViewGroup view_parent = (ViewGroup) v.getParent();
			View view_member_name = view_parent.findViewById(R.id.tv_nick_name);
			if(view_member_name != null){
				member_id = (Integer) view_member_name.getTag();
				IntentUtils.toUserDetail(context, member_id);
			}
			break;
		default:
			break;
		}

	}

	private class ViewHolder {
		private RoundImageView iv_header_image;
		private TextView tv_nick_name;
		private TextView tv_comment_content;
		private TextView tv_comment_time;
	}
	
}
