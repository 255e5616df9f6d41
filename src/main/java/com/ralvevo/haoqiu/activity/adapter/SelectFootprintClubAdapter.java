/*
 * Lists clubs for a picker screen and hands the tapped club back to the calling activity. getView
 * picks one of three row styles from the club id: 0 gives a name-only row, -1 gives a current-city
 * row, and any other id shows a logo and a name. The row whose id equals clubId also shows a
 * selection mark. Each row container carries its Club as a tag. onClick reads that tag back, hides
 * the keyboard, returns the club as the activity result and finishes the activity.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SelectFootprintClubAdapter extends BaseAdapter implements View.OnClickListener
{
	
	/**
	 * Typed as Activity because onClick calls setResult and finish on it, and getView reads its
	 * Application.
	 */
	private Activity context;
	private List<Club> data;
	/**
	 * Stays 0 until setClubId is called, so until then the id-0 row is the one marked as selected.
	 */
	private int clubId;

	public void setEt_search(EditText et_search)
	{
		this.et_search = et_search;
	}

	/**
	 * Must be set through setEt_search before any row is tapped, because onClick uses this field's
	 * window token without a null check.
	 */
	private EditText et_search;
	
	public SelectFootprintClubAdapter(Activity context)
	{
		super();
		this.context = context;
		// Starts empty so that getCount returns 0 before setData. setData swaps in the caller's
		// list reference rather than copying it.
		data=new ArrayList<Club>();
	}
	
	public void setClubId(int clubId)
	{
		this.clubId = clubId;
	}

	public List<Club> getData()
	{
		return data;
	}

	public void setData(List<Club> data)
	{
		this.data = data;
	}

	@Override
	public int getCount()
	{
		return data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return data.get(position);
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
		if(convertView==null)
		{
			holder=new ViewHolder();
			// Views are inflated once per recycled row and cached in the ViewHolder tag. For that
			// reason each branch below sets the visibility of all four optional views; otherwise a
			// recycled row would keep its previous style.
			convertView = View.inflate(context, R.layout.select_footprint_club_item, null);
			holder.rl_club=(RelativeLayout)convertView.findViewById(R.id.rl_club);
			holder.iv_club_logo=(RoundImageView)convertView.findViewById(R.id.iv_club_logo);
			holder.tv_club=(TextView)convertView.findViewById(R.id.tv_club);
			holder.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
			holder.iv_club_icon = (ImageView) convertView.findViewById(R.id.iv_club_icon);
			holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
			convertView.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)convertView.getTag();
		}
		
		Club c=data.get(position);
		if(c.getClub_id() ==0){
			holder.iv_club_logo.setVisibility(View.GONE);
			holder.tv_club.setVisibility(View.VISIBLE);
			holder.tv_city.setVisibility(View.GONE);
			holder.iv_club_icon.setVisibility(View.GONE);
		}else if(c.getClub_id() == -1){
			holder.iv_club_logo.setVisibility(View.GONE);
			holder.tv_club.setVisibility(View.GONE);
			holder.iv_club_icon.setVisibility(View.VISIBLE);
			holder.tv_city.setVisibility(View.VISIBLE);
			// The city comes from the application object. When it is empty, the built-in city
			// string resource is shown instead.
			HaoQiuApplication application = (HaoQiuApplication) context.getApplication();
			holder.tv_city.setText(application.getCity());
			if (StringUtils.isEmpty(application.getCity()))
			{
				holder.tv_city.setText(R.string.text_shenzhen_city);
			}else if (! StringUtils.isEmpty(application.getCity())){
				holder.tv_city.setText(application.getCity());
			}
			
		}else{
			holder.tv_club.setVisibility(View.VISIBLE);
			holder.iv_club_logo.setVisibility(View.VISIBLE);
			holder.tv_city.setVisibility(View.GONE);
			holder.iv_club_icon.setVisibility(View.GONE);
			if(StringUtils.isEmpty(c.getClub_image()))
			{
				holder.iv_club_logo.setImageResource(R.mipmap.default_yungao);
			}else{
				// The image URL is also stored as the logo view's tag while the image loads, with
				// default_yungao as the placeholder. Clubs without an image get that placeholder
				// directly.
				holder.iv_club_logo.setTag(c.getClub_image());
				MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.default_yungao).display(holder.iv_club_logo, c.getClub_image());
			}
		}
		holder.tv_club.setText(c.getClub_name());
		if(c.getClub_id() == clubId){
			holder.iv_selected.setVisibility(View.VISIBLE);
		}else {
			holder.iv_selected.setVisibility(View.GONE);
		}
		// The row container carries both the Club and the listener, not convertView, which is why
		// onClick switches on the container's id rl_club.
		holder.rl_club.setTag(c);
		holder.rl_club.setOnClickListener(this);

		return convertView;
	}

	private class ViewHolder
	{
		private RelativeLayout rl_club;
		private RoundImageView iv_club_logo;
		private TextView tv_club,tv_city;
		private ImageView iv_selected,iv_club_icon;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.rl_club:
			//关闭键盘
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);  
	        imm.hideSoftInputFromWindow(et_search.getWindowToken(), 0);
	        
			Club c = (Club) v.getTag();
			Intent intent = new Intent();        
	        Bundle bundle = new Bundle();        
	        // The caller receives the club with RESULT_OK, as a Serializable extra under the key
	        // "club".
	        bundle.putSerializable("club", c);        
	        intent.putExtras(bundle);        
	        context.setResult(Activity.RESULT_OK, intent);        
	        context.finish();
			break;
		}
	}
}
