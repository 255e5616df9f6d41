/*
 * Gives a list a single load-more footer, inflated from R.layout.load_more, with a loading row, a
 * status text and an extra container. setBottomView adds it only while the list has no footer,
 * once after inflation and again before every setAdapter. Callers then switch its parts as pages
 * load through LoadView, loadingFinish, goneMore and refreshBottomView, or take it off with
 * removeFootView.
 */
package com.ralvevo.haoqiu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;

public class FooterListView extends ListView{
	private LinearLayout loading;
	private TextView load_over;
	private Context context;
	private View more;
	private LinearLayout otherMore;
	private OnLayoutListener onLayoutListener;

	public FooterListView(Context context) {
		super(context);
		this.context = context;
	}

	public FooterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public FooterListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		setBottomView();
	}
	
	@Override
	public void setAdapter(ListAdapter adapter) {
		// The footer is added before super.setAdapter, as older ListView versions require for
		// addFooterView.
		setBottomView();
		super.setAdapter(adapter);
	}

	private void setBottomView() {
		// The footer starts hidden, with its loading row shown and the extra container hidden; the
		// methods below make it visible.
		if(getFooterViewsCount() == 0) {
			more = View.inflate(context, R.layout.load_more, null);
			more.setVisibility(View.GONE);
			loading = (LinearLayout) more.findViewById(R.id.loading);
			loading.setVisibility(View.VISIBLE);
			load_over = (TextView) more.findViewById(R.id.load_over);
			otherMore= (LinearLayout) more.findViewById(R.id.ll_other_more);
			otherMore.setVisibility(View.GONE);

			addFooterView(more);
		}
	}

	/**
	 * 根据页码显示底部视图
	 *
	 * @param cPage
	 * @param pageCount
	 */
	public void LoadView(int cPage, int pageCount) {
		if(more != null){
			more.setVisibility(View.VISIBLE);
			// When cPage is below pageCount, the loading row is hidden and the no-more text shown;
			// otherwise only the text is hidden, and the loading row keeps its current state.
			if (cPage < pageCount) {
				loading.setVisibility(GONE);
				load_over.setVisibility(View.VISIBLE);
				load_over.setText(R.string.text_load_no_more);
			} else {
				load_over.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 根据页码显示底部视图
	 *
	 * @param cPage
	 * @param pageCount
	 * @param size
	 */
	public void LoadView(int cPage, int pageCount, int size) {
		if(more != null){
			// Lists with fewer than 6 items hide the whole footer: size 5 gives GONE, size 6 gives
			// VISIBLE.
			more.setVisibility(size < 6 ? View.GONE : View.VISIBLE);
			if (cPage < pageCount) {
				loading.setVisibility(GONE);
				load_over.setVisibility(View.VISIBLE);
				load_over.setText(R.string.text_load_no_more);
			} else {
				loading.setVisibility(View.VISIBLE);
				load_over.setVisibility(View.GONE);
			}
		}
	}


	/**
	 * 根据页码显示底部视图
	 *
	 * @param cPage
	 * @param pageCount
	 * @param size
	 */
	public void LoadView(int cPage, int pageCount, int size, View groundView) {
		if(more != null){
			more.setVisibility(size < 6 ? View.GONE : View.VISIBLE);
			if (cPage < pageCount) {
				loading.setVisibility(GONE);
				load_over.setVisibility(View.VISIBLE);
				load_over.setText(R.string.text_load_no_more);
			} else {
				loading.setVisibility(View.VISIBLE);
				load_over.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * otherMore is set only by setBottomView, so the footer must exist before this is called.
	 */
	public void setOtherBottom(View groundView){
		otherMore.addView(groundView);
	}

	/**
	 * loading完成
	 */
	public void loadingFinish() {
		if(more != null){
			more.setVisibility(View.VISIBLE);
			loading.setVisibility(GONE);
			load_over.setVisibility(View.VISIBLE);
			load_over.setText(R.string.text_load_over);
		}
	}
	
	
	/**
	 * 加载完成
	 * @param cPage
	 * @param pageCount
	 * @param size
	 */
	public void loadingFinish(int cPage,int pageCount,int size){
		// The same size < 6 rule applies; when cPage is below pageCount, the load-over text
		// replaces the loading row.
		more.setVisibility(size < 6 ? View.GONE : View.VISIBLE);
		if(cPage<pageCount){
			loading.setVisibility(GONE);
			load_over.setText(R.string.text_load_over);
			load_over.setVisibility(View.VISIBLE);
		}else{
			load_over.setVisibility(View.GONE);
		}
	}
	/**
	 * 隐藏more
	 * @param size
	 */
	public void goneMore(int size) {
		if(more != null){
			// A size of 0 hides the footer; any other size shows it without touching its rows.
			more.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
		}
	}
	
	/**
	 * 移除底部视图
	 */
	public void removeFootView(){
		if(more !=  null){
			// more keeps its reference after removal. If no footer remains, the next setAdapter
			// inflates and adds a fresh one.
			removeFooterView(more);
		}
	}

	/**
	 * 刷新bottomview
	 * 一般refresh时使用
	 */
	public void refreshBottomView() {
		// Puts the footer back in the state setBottomView builds, but visible.
		if(more != null) {
			more.setVisibility(View.VISIBLE);
			loading.setVisibility(View.VISIBLE);
			load_over.setVisibility(View.GONE);
		}
	}

	public interface OnLayoutListener {
		void onLayout();
	}
	public void setOnLayoutListener(OnLayoutListener listener) {
		this.onLayoutListener = listener;
	}
}
