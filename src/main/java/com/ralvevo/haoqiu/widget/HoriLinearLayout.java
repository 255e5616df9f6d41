/*
 * Builds a horizontal row of category tags, one R.layout.tag_news_column item per
 * YueduCategoryBean given to setList, and keeps one tag highlighted. The first tag starts
 * selected. Tapping a tag records a point with BuriedPointApi, moves the highlight with setSelect
 * and sends the index and category id to the TextViewListener. Each ACTION_UP the row sees also
 * sends the raw screen x to that listener, so a listener must be set before the row is touched.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.yuedu.YueduCategoryBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.api.BuriedPointApi;

import java.util.ArrayList;
import java.util.List;

public class HoriLinearLayout extends LinearLayout {
	private Context context;
	private int count;
	private List<String> listStr=new ArrayList<String>();
	private List<YueduCategoryBean> list;
	private TextViewListener listener;
	
	public HoriLinearLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public HoriLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public HoriLinearLayout(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 监听点击
	 * @param listener
	 */
	public void setTextListener(TextViewListener listener){
		this.listener=listener;
	}
	
	public void setCount(int count){
		this.count=count;
	}

	/**
	 * Existing children are kept; the new tags are inserted at indices 0 to size-1 ahead of them,
	 * which is where setSelect looks them up.
	 */
	public void setList(List<YueduCategoryBean> list){
		this.list=list;

		initView();
	}

	private void initView() {
		if(list!=null){
			for(int i=0;i<list.size();i++){
				View view = View.inflate(context, R.layout.tag_news_column, null);
				final TextView textView = (TextView) view.findViewById(R.id.tv_tag);
				LinearLayout.LayoutParams  ll = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Every tag gets the 6px margin on both sides. Below, the first tag's left margin
				// and the last tag's right margin switch to the 10px dimension. A one-item list
				// takes only the first-tag branch.
				ll.leftMargin=getResources().getDimensionPixelOffset(R.dimen.margin_val_6px);
				ll.rightMargin=getResources().getDimensionPixelOffset(R.dimen.margin_val_6px);
				textView.setText(list.get(i).getName());
				final int type=list.get(i).getId();
				// The first tag starts in the selected look, with the click background and blue
				// text.
				if(i==0){
					ll.leftMargin=getResources().getDimensionPixelOffset(R.dimen.margin_val_10px);
					textView.setBackgroundResource(R.drawable.new_head_click);
					textView.setTextColor(getResources().getColor(R.color.yuedu_mian_bule));
				}else if(i==list.size()-1){
					ll.rightMargin=getResources().getDimensionPixelOffset(R.dimen.margin_val_10px);
				}else{
					textView.setBackgroundResource(R.drawable.new_head);
				}
				textView.setLayoutParams(ll);
				final int finalI = i;
				textView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						// The recorded point is the category id plus 10000, so id 3 is recorded as
						// 10003.
						BuriedPointApi.setPoint(list.get(finalI).getId() + 10000);

						setSelect(finalI);
						listener.setOnClick(finalI,type);
					}
				});
				this.addView(view, i, ll);
			}
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if(event.getAction()==MotionEvent.ACTION_UP){
			listener.getViewXY((int)event.getRawX(),0);
		}
		return super.dispatchTouchEvent(event);
	}


	/**
	 * Expects each child at index j to be the LinearLayout inflated for list item j, whose first
	 * child is the tag TextView. The chosen tag gets the click background and blue text; every
	 * other tag gets new_head and grey text.
	 */
	public void setSelect(int index){
		for(int j=0;j<list.size();j++){
			if(j==index){
				ViewGroup rootview=(ViewGroup) this.getChildAt(j);//读取item布局
				rootview.getChildAt(0).setBackgroundResource(R.drawable.new_head_click);
				TextView textView=(TextView) ((LinearLayout) this.getChildAt(j)).getChildAt(0);
				textView.setTextColor(getResources().getColor(R.color.yuedu_mian_bule));
			}else{
				ViewGroup rootview=(ViewGroup) this.getChildAt(j);//读取item布局
				rootview.getChildAt(0).setBackgroundResource(R.drawable.new_head);
				TextView textView=(TextView) ((LinearLayout) this.getChildAt(j)).getChildAt(0);
				textView.setTextColor(getResources().getColor(R.color.color_666666));
			}
			
		}
	}
	
	
	public interface TextViewListener{
		void setOnClick(int index,int id);
		void getViewXY(int x,int y);
	}
}
