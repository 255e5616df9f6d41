/*
 * Shows topic tags in a list, in one of two modes chosen by the isSearch flag. In plain mode only
 * the tag name is shown. In search mode the row also shows the tag image and description, and
 * colours the first occurrence of searchStr inside the name. The flag and the string are read on
 * every getView call, so they affect the rows drawn after they are set.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.topic.TopicTag;
import com.ralvevo.haoqiu.util.FrontUtils;
import com.ralvevo.haoqiu.widget.view.RoundAngleImageView;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class SelectTagAdapter extends BaseAdapter
{

	private List<TopicTag> list;
	private BitmapUtils bitmapUtils;
	private Context context;
	private boolean isSearch = false;
	private String searchStr = "";
	public SelectTagAdapter(Context context, List<TopicTag> list)
	{
		this.context = context;
		this.list = list;
		// One BitmapUtils per adapter, showing the default topic icon both while an image loads
		// and when loading fails.
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.mipmap.ic_default_topic_icon);
		bitmapUtils.configDefaultLoadFailedImage(R.mipmap.ic_default_topic_icon);
	}
	
	public void setSearchStr(String searchStr)
	{
		this.searchStr = searchStr;
	}

	public void setSearch(boolean b)
	{
		this.isSearch = b;
	}
	
	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the position itself, not the TopicTag.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_listview_selecttag, null);
			holder.iv_tag_image = (RoundAngleImageView) convertView.findViewById(R.id.iv_tag_image);
			holder.tv_tag_name = (TextView) convertView.findViewById(R.id.tv_tag_name);
			holder.tv_tag_description = (TextView) convertView.findViewById(R.id.tv_tag_description);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		if (isSearch)
		{
			bitmapUtils.display(holder.iv_tag_image, list.get(position).getTag_image());
			holder.iv_tag_image.setVisibility(View.VISIBLE);
			holder.tv_tag_description.setVisibility(View.VISIBLE);
			holder.tv_tag_description.setText(list.get(position).getTag_description());
			
			//繁体
			if(FrontUtils.isTW()){
				// In traditional-Chinese mode the query is converted before matching so that it
				// can be found in traditional names. The converted text is written back into
				// searchStr.
				searchStr = FrontUtils.simplifiedTotraditional(searchStr);
			}

			// Example: a name "golf club" with searchStr "club" gives start 5 and end 9, so
			// characters 5 to 8 are coloured. When the name lacks the string, start is -1 and no
			// span is set.
			int start = list.get(position).getTag_name().indexOf(searchStr);
			int end = searchStr.length() + start;
			SpannableString s1 = new SpannableString(list.get(position).getTag_name());
			if(start != -1){
				s1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff9547)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			
			holder.tv_tag_name.setText(s1);
		}
		else
		{
			// Image and description are hidden in plain mode so that rows recycled from search
			// mode drop them.
			holder.iv_tag_image.setVisibility(View.GONE);
			holder.tv_tag_description.setVisibility(View.GONE);
			holder.tv_tag_name.setText(list.get(position).getTag_name());
		}
		return convertView;
	}
	private class ViewHolder
	{
		private RoundAngleImageView iv_tag_image;
		private TextView tv_tag_name;
		private TextView tv_tag_description;
	}
}
