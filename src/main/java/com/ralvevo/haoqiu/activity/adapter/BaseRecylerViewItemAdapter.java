/*
 * Single-type adapter that builds holders by reflection from a holder class and a layout id, and
 * optionally hands every new holder an extra object. It also keeps a countdown:
 * setTotalSearchCount sets the current count, decrementSearchCount lowers it toward zero, and
 * getSearchCount reports what remains. Errors while building or binding holders are logged, not
 * thrown.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BaseRecylerViewItemAdapter extends BaseRecyclerViewHeadFootAdapter {
    private static final Logger log = LoggerFactory.getLogger(BaseRecylerViewItemAdapter.class);
    Class<? extends BaseRecyclerViewHolder> Holder;
    int layoutId;
    private int totalSearchCount = 0;
    private int currentSearchCount = 0;
    /**
     * Passed to each new holder through setExtra when not null; only the four-argument constructor
     * sets it.
     */
    private Object extar;

    public BaseRecylerViewItemAdapter(Context context, Class<? extends BaseRecyclerViewHolder> Holder, int layoutId) {
        super(context);
        this.Holder = Holder;
        this.layoutId = layoutId;
    }

    public BaseRecylerViewItemAdapter(Context context, Class<? extends BaseRecyclerViewHolder> Holder, int layoutId,Object extra) {
        super(context);
        this.Holder = Holder;
        this.layoutId = layoutId;
        this.extar=extra;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        try {
            // Inflating against parent with attachToRoot false keeps the XML layout params and
            // leaves attaching the view to the RecyclerView.
            View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = getHolder(Holder, view);
            // The extra is applied only when construction succeeded; a null holder from getHolder
            // is returned as is.
            if(holder!=null&&extar!=null){
                holder.setExtra(extar);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return holder;
    }

    private BaseRecyclerViewHolder getHolder(Class<? extends BaseRecyclerViewHolder> Holder, View view) {
        try {
            Constructor[] constructors = Holder.getDeclaredConstructors();
            // The holder class's first declared constructor must take (View, Context, adapter); a
            // mismatch is logged and gives null.
            if (constructors.length > 0)
                return (BaseRecyclerViewHolder) constructors[0].newInstance(view, context, this);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return null;
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        try {
            // position already has the header offset removed, so it indexes mDataList directly; an
            // out-of-range index is logged.
            holder.fillData(mDataList.get(position), position);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    public void setTotalSearchCount(int count) {
        totalSearchCount = count;
        currentSearchCount = count;
    }

    public void decrementSearchCount() {
        // Stops at zero: a total of 2 decremented three times leaves 0.
        if (currentSearchCount > 0)
            currentSearchCount--;
    }

    public int getSearchCount() {
        return currentSearchCount;
    }

    @Override
    public long getItemId(int position) {
        // Id is the position plus 10000, so position 3 yields 10003.
        return position + 10000;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
