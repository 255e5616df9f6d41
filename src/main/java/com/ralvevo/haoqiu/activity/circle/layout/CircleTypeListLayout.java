/*
 * Shows circle categories as a vertical RecyclerView list, using a generic item adapter that
 * builds CircleTypeListHolder rows from item_circle_type. initView creates the adapter and layout
 * manager. updateViewWithData then hands the bound category list to that adapter and scrolls to
 * the position held in AllCircleActivity.currentPosition, a static value shared with that
 * activity.
 */
package com.ralvevo.haoqiu.activity.circle.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.circle.CircleCategory;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecylerViewItemAdapter;
import com.ralvevo.haoqiu.activity.adapter.circle.holder.CircleTypeListHolder;
import com.ralvevo.haoqiu.activity.circle.activity.detail.AllCircleActivity;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;

import java.util.List;

public class CircleTypeListLayout extends BaseXMLLayout<List<CircleCategory>> {

    RecyclerView recyclerviewCircle;


    private BaseRecylerViewItemAdapter adapter;

    private CircleTypeListLayout.onItemClickListener listener;


    public interface onItemClickListener {

        public void onItemClick(TextView view, int position);

        public void onItemLongClick(TextView view, int position);
    }


    public CircleTypeListLayout(Context context) {
        this(context, null);
    }

    public CircleTypeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_circle_recycler;
    }

    @Override
    protected void findViewById(View view) {
        recyclerviewCircle = (RecyclerView) view.findViewById(R.id.recycler_view_circle);

    }

    @Override
    protected void initView() {

        // The adapter is created here, and updateViewWithData uses it without a null check, so
        // this must run before any data is bound.
        adapter = new BaseRecylerViewItemAdapter(context, CircleTypeListHolder.class, R.layout.item_circle_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        // Fixed size lets the RecyclerView skip re-measuring itself when only item contents
        // change.
        recyclerviewCircle.setHasFixedSize(true);
        recyclerviewCircle.setLayoutManager(layoutManager);
        recyclerviewCircle.setAdapter(adapter);
    }

    @Override
    protected void updateViewWithData() {
        adapter.refreshData(data);
        // The scroll target is read from a static field of AllCircleActivity, so it reflects
        // whatever value that class last stored there.
        recyclerviewCircle.scrollToPosition(AllCircleActivity.currentPosition);

    }


    /**
     * Re-renders the rows the adapter already holds without replacing the list. It does nothing
     * until initView has built the adapter.
     */
    public void refreshData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns 0 both before the adapter exists and when it has no list, so callers see those cases
     * the same way as an empty list.
     */
    public int getDataListSize() {
        if (adapter != null && adapter.getData() != null) {
            return adapter.getData().size();
        } else {
            return 0;
        }
    }

}
