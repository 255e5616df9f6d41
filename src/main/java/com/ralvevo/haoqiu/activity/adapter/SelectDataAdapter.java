/*
 * Lists chosen seat slots, each row showing a date header, a start-end hour range, the seat name
 * and a whole-number price. type selects the style: 0, which the one-argument constructor leaves,
 * shows the top line and date only where haveDate is set. Type 1 hides both lines and the clear
 * icon and sets the price colour to font_333333. Where the clear icon is shown, tapping it passes
 * the date header to the next row and then tells the listener. refresh swaps in a new list, while
 * addData appends to the current one.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.data.LocalVirtualSeatSpecBean;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class SelectDataAdapter extends BaseAdapter {
   private final Context context;
   private List<LocalVirtualSeatSpecBean> dataList;
   private OnChildrenClick onChildrenClick;
   /**
    * 0 from the one-argument constructor; getView styles rows only for 0 and 1.
    */
   private int type;

   public SelectDataAdapter(Context context) {
      this.context = context;
      dataList = new ArrayList<>();
   }

   public SelectDataAdapter(Context context,int type) {
      this.context = context;
      dataList = new ArrayList<>();
      this.type = type;
   }

   @Override
   public int getCount() {
      return dataList.size();
   }

   @Override
   public View getView(int position, View view, ViewGroup viewGroup) {
      SelectDataAdapter.ViewHolder holder;
      if (view == null){
         view = LayoutInflater.from(context).inflate(R.layout.layout_chiose_playing, null);
         holder = new ViewHolder(view);
         ViewInjector.initInjectedView(holder, view);
         view.setTag(holder);
      }else {
         holder = (SelectDataAdapter.ViewHolder)view.getTag();
      }
      final LocalVirtualSeatSpecBean bean = dataList.get(position);
      // haveDate marks the row that carries a date header; rows without it hide the header with
      // INVISIBLE, which keeps its space so rows stay aligned.
      if (!bean.isHaveDate() && type == 0) {
         holder.tvDay.setVisibility(View.INVISIBLE);
         holder.viewTopLine.setVisibility(View.INVISIBLE);

      }else  if (bean.isHaveDate() && type == 0){
         holder.viewTopLine.setVisibility(View.VISIBLE);
         holder.tvDay.setVisibility(View.VISIBLE);
      }else  if (!bean.isHaveDate() && type == 1 ) {
         holder.viewTopLine2.setVisibility(View.INVISIBLE);
         holder.viewTopLine.setVisibility(View.INVISIBLE);
         holder.tvDay.setVisibility(View.INVISIBLE);

         holder.ivClear.setVisibility(View.GONE);
         holder.tvMoney.setTextColor(ContextCompat.getColor(context,R.color.font_333333));
      }else  if (bean.isHaveDate() && type == 1){
         holder.viewTopLine2.setVisibility(View.INVISIBLE);
         holder.viewTopLine.setVisibility(View.INVISIBLE);
         holder.tvDay.setVisibility(View.VISIBLE);
         holder.ivClear.setVisibility(View.GONE);
         holder.tvMoney.setTextColor(ContextCompat.getColor(context,R.color.font_333333));
      }

      // The date text is filled even when hidden, so a row later given haveDate shows the right
      // date on the next redraw.
      holder.tvDay.setText(DateUtil.formatDate(bean.getStartTime()) +
              "  " + DateUtil.formatDay(bean.getStartTime()));
     holder.tvTime.setText(DateUtil.formathour(bean.getStartTime())+ "-"+DateUtil.formathour(bean.getEndTime()));
     // Integer division drops any remainder: a price of 12,345 shows as 123.
     int i = bean.getPrice() / 100;
     holder.tvMoney.setText(context.getResources().getString(R.string.playing_data,String.valueOf(i)));

      holder.tvPlaying.setText(bean.getSeatName());
      // The lambda captures this bind's position and bean and is replaced each time a recycled
      // view is bound again.
      holder.ivClear.setOnClickListener(view1 ->{
         // 删除带日期的项时，把日期显示交给下一项
         if (position + 1 < dataList.size()  && dataList.get(position).isHaveDate()){
            dataList.get(position+1).setHaveDate(true);
         }

         // Nothing here removes the bean; only the listener can, after the next row has already
         // taken the date.
         if (onChildrenClick != null){
            onChildrenClick.onClear(bean);
         }
      });
      return view;
   }

   /**
    * Returns the live list, so changes made by the caller show after notifyDataSetChanged.
    */
   public List getData(){
      return dataList;
   }

   static class ViewHolder{
      TextView tvDay;
      RelativeLayout rlTop;
      TextView tvTime;
      TextView tvPlaying;
      LinearLayout llCenter;
      ImageView ivClear;
      TextView tvMoney;
      View viewTopLine;
      RelativeLayout llAll;
      View viewTopLine2;
      ViewHolder(View view){
        viewTopLine2 = view.findViewById(R.id.view_top_line2);
        viewTopLine = view.findViewById(R.id.view_top_line);
         tvDay = (TextView)view.findViewById(R.id.tv_day);
         rlTop = (RelativeLayout)view.findViewById(R.id.rl_top);
         tvTime = (TextView)view.findViewById(R.id.tv_time);
         tvPlaying = (TextView)view.findViewById(R.id.tv_playing);
         llCenter = (LinearLayout)view.findViewById(R.id.ll_center);
         tvMoney = (TextView)view.findViewById(R.id.tv_money);
         ivClear = (ImageView)view.findViewById(R.id.iv_clear);
         llAll = (RelativeLayout)view.findViewById(R.id.ll_all);
      }

   }

   @Override
   public Object getItem(int i) {
      // Always null; rows are read through getData instead.
      return null;
   }

   @Override
   public long getItemId(int i) {
      return i;
   }

   /**
    * A null list is ignored and the current rows stay.
    */
   public void refresh(List dataList) {
      if (dataList != null) {
         this.dataList = dataList;
         notifyDataSetChanged();
      }
   }

   /**
    * Appends to the current list in place, so it must accept additions, then redraws.
    */
   public void addData(List list) {
      dataList.addAll(list);
      notifyDataSetChanged();
   }



   public void setOnChildrenClick(OnChildrenClick onChildrenClick){
      this.onChildrenClick = onChildrenClick;
   }

   public interface OnChildrenClick{
        void onClear(LocalVirtualSeatSpecBean item);
   }



}
