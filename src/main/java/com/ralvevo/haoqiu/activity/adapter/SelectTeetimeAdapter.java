/*
 * Lists tee times in a selection dialog; each row shows the time and course, a price, the places
 * left and a book button. The price comes from VipManager using VIP status held in static fields,
 * so setVipInfo affects every instance and must be called before rows are drawn. Book taps are
 * passed, with the row position, to an optional ButtonOnClickListener. The context must be a
 * SelectTeeTimeDiaologActivity, because getView casts it to read its witch field.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.teetime.SelectTeeTimeDiaologActivity;
import com.ralvevo.haoqiu.activity.vip.VipManager;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.List;

public class SelectTeetimeAdapter extends BaseAdapter
{
	private ButtonOnClickListener buttonOnClickListener;
	private List<Teetime2> list;
	private Context context;
	/**
	 * Static, so the value last set through setVipInfo applies to all adapters until it is set
	 * again.
	 */
	private static boolean isNewVip = false;
	private static int yungaoVipLevel = 0;
	public SelectTeetimeAdapter(Context context, List<Teetime2> list)
	{
		this.context = context;
		this.list = list;
	}
	
	public static void setVipInfo(boolean isNewVip, int vipLevel)
	{
		SelectTeetimeAdapter.isNewVip = isNewVip;
		SelectTeetimeAdapter.yungaoVipLevel = vipLevel;
	}
	
	public void setButtonOnClickListener(ButtonOnClickListener buttonOnClickListener)
	{
		this.buttonOnClickListener = buttonOnClickListener;
	}
	
	@Override
	public int getCount()
	{
		if (list == null)
		{
			return 0;
		}
		else
		{
			return list.size();
		}

		
	}

	@Override
	public Object getItem(int arg0)
	{
		// Returns the position, not the Teetime2.
		return arg0;
	}

	@Override
	public long getItemId(int arg0)
	{
		return arg0;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2)
	{
		final ViewHolder holder;
		if (view == null)
		{
			view = View.inflate(context, R.layout.item_listview_select_teetime, null);
			holder = new ViewHolder();
			holder.tv_book = (TextView) view.findViewById(R.id.tv_book);
			holder.tv_give_yunbi = (TextView) view.findViewById(R.id.tv_give_yunbi);
			holder.tv_price = (TextView) view.findViewById(R.id.tv_travel_detail);
			holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
			holder.tv_last = (TextView) view.findViewById(R.id.tv_last);
			view.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) view.getTag();
		}
		
		holder.tv_time.setText(list.get(position).getTeetime()+" "+list.get(position).getCourse_name().toUpperCase());
		// Price values are divided by 100 before display, so a stored 12800 shows after the ￥ sign
		// as 128.
		holder.tv_price.setText("￥"+VipManager.getPrice(list.get(position), isNewVip, yungaoVipLevel)/100);
		
		// A count of zero or less clears the text instead of showing that 0 places are left.
		if(list.get(position).getMans() <= 0){
			holder.tv_last.setText("");
		}else{
			holder.tv_last.setText(context.getResources().getString(R.string.text_surplus)+list.get(position).getMans());
		}
		
		holder.tv_book.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// The listener is optional; taps made before setButtonOnClickListener do nothing.
				if(buttonOnClickListener != null){
					buttonOnClickListener.onClick(position);
				}
				
			}
		});

		// Mode 3 of the dialog hides all three price-related views. Other modes show tv_give_yunbi
		// with the price for the row's own VIP level: 0, 1 or 2.
		if(((SelectTeeTimeDiaologActivity)context).witch == 3){
			holder.tv_give_yunbi.setVisibility(View.GONE);
			holder.tv_price.setVisibility(View.GONE);
			holder.tv_last.setVisibility(View.GONE);
		}else{
			int vipLevel = list.get(position).getYungaoVipLevel();
			holder.tv_give_yunbi.setVisibility(View.VISIBLE);
			GLog.e("SelectTeetimeAdapter", "p1 = " + list.get(position).getPrice()/100+"   p2 = "+list.get(position).getYgVipPrice()/100 + "   p3 = "+list.get(position).getVipPrice()/100);
			if(vipLevel == 0)
				holder.tv_give_yunbi.setText("￥"+(list.get(position).getPrice()/100));
			else if(vipLevel == 1)
				holder.tv_give_yunbi.setText("￥"+(list.get(position).getYgVipPrice()/100));
			else if(vipLevel == 2)
				holder.tv_give_yunbi.setText("￥"+(list.get(position).getVipPrice()/100));
			
		}
		
		return view;
		
	}

	private class ViewHolder
	{
		private TextView tv_time;
		private TextView tv_price, tv_last;
		private TextView tv_book;
		private TextView tv_give_yunbi;

	}
	public interface ButtonOnClickListener{
		public void onClick(int id);
	}
}
