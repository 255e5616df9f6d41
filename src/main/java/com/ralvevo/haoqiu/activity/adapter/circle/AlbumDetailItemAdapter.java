/*
 * Shows album images in a RecyclerView: genViewHolder inflates item_album_detail_item into an
 * AlbumDetailItemHolder, and bindHolder takes the CircleAlbumImageBean at a position from
 * mDataList and passes it to the holder's fillData. Every row uses view type 0.
 */
package com.ralvevo.haoqiu.activity.adapter.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.com.valralia.tf.circle.CircleAlbumImageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.AlbumDetailHolder;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.AlbumDetailItemHolder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlbumDetailItemAdapter extends BaseRecyclerViewHeadFootAdapter{
	
	private static final Logger log = LoggerFactory.getLogger(AlbumDetailItemAdapter.class);

	public AlbumDetailItemAdapter(Context context, List<CircleAlbumImageBean> list, AlbumDetailHolder holder) {
		super(context);
		// The cast is unchecked, and mDataList refers to the caller's list itself, so later
		// changes to that list are seen by the adapter.
		mDataList = (List<Object>)(List<?>)list;
		setTag(list);
	}

	@Override
	public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(context, R.layout.item_album_detail_item, null);
		return new AlbumDetailItemHolder(view,context,this);
	}
	
	public AlbumDetailItemAdapter(Context context, List<CircleAlbumImageBean> list) {
		super(context);
		mDataList = (List<Object>)(List<?>)list;
	}
	
	public AlbumDetailItemAdapter(Context context) {
		super(context);
	}

	@Override
	public void bindHolder(BaseRecyclerViewHolder holder, int position) {
		// A wrong element type or an index out of range is logged, and the row is left unfilled.
		try {
			CircleAlbumImageBean data = (CircleAlbumImageBean) mDataList.get(position);
			holder.fillData(data,position);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
	}

	@Override
	public int getItemType(int position) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		// Ids follow the row's place, not the image: position 3 gives 10003.
		return position + 10000;
	}
}
