/*
 * Single-type adapter whose holders are built by reflection. genViewHolder inflates layoutId and
 * passes the view, the context and this adapter to the holder class's first declared constructor.
 * bindHolder hands each list item and its index to that holder's fillData. Failures are printed
 * rather than thrown.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class BaseRecylerNullAdapter extends BaseRecyclerViewHeadFootAdapter {
    Class<? extends BaseRecyclerViewHolder> Holder;
    int layoutId;


    public BaseRecylerNullAdapter(Context context, Class<? extends BaseRecyclerViewHolder> Holder,  int layoutId) {
        super(context);
        this.Holder = Holder;
        this.layoutId = layoutId;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        try {
            // Inflated with a null parent, so layout params on the XML root are not applied
            // against the RecyclerView.
            View view = LayoutInflater.from(context).inflate(layoutId, null, false);
            // Stored in the shared holder field. If inflation throws, the holder from the previous
            // call is returned instead.
            holder = getHolder(Holder, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return holder;
    }

    private BaseRecyclerViewHolder getHolder(Class<? extends BaseRecyclerViewHolder> Holder, View view) {
        try {
            Constructor[] constructors = Holder.getDeclaredConstructors();
            if (constructors != null && constructors.length > 0) {
                // Only the first declared constructor is tried, and it must take exactly (View,
                // Context, adapter); any other signature is caught, printed, and gives null.
                return (BaseRecyclerViewHolder) constructors[0].newInstance(view, context, this);
            }
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        try {
            holder.fillData(mDataList.get(position), position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are the position plus 10000, so position 5 gives 10005; ids follow positions, not
        // items.
        return position + 10000;
    }

    @Override
    public int getItemType(int position) {
        return 0;
    }
}
