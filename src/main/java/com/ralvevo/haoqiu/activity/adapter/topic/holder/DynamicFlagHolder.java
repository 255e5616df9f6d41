/*
 * Binds one text tag in a recycler list and, on click, forwards its position to the adapter as a
 * task.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;

public class DynamicFlagHolder extends BaseRecyclerViewHolder<String> {


    TextView item;

    public DynamicFlagHolder(View itemView, Context ctx, BaseRecyclerViewHeadFootAdapter adapter) {
        super(itemView, ctx, adapter);
        item = (TextView) itemView.findViewById(R.id.dynamic_flag_item_text);
    }


    /**
     * Each bind installs a new click listener that captures the current data and position. A null
     * tag ignores clicks; otherwise the position is stored under "position" in the inherited
     * mapParams and the adapter runs task 0.
     */
    @Override
    public void fillData(final String data, final int position) {
        super.fillData(data, position);
        item.setText(data);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (data == null) {
                    return;
                }
                mapParams.put("position", position);
                adapter.connectionTaskRun(mapParams, 0);
            }
        });
    }
}
