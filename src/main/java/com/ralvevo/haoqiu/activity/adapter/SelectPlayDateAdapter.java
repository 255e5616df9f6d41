/*
 * Fills a fixed 42-cell calendar grid: cells 0 to 6 are weekday headers and cells 7 to 41 are
 * numbered date cells. getItemViewType splits positions at 6 into two view types, using the enum
 * ordinals. onCreateViewHolder inflates a separate layout and holder for each type.
 * onBindViewHolder then sets each cell's text and colour from its position alone; no real dates
 * are computed.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;

public class SelectPlayDateAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Weekday names of the header row, Sunday first.
     */
    private static final int[] WEEK_DAYS = {R.string.text_day, R.string.lay_teetime_week_mon, R.string.lay_teetime_week_tue,
            R.string.lay_teetime_week_wed, R.string.lay_teetime_week_thu, R.string.lay_teetime_week_fri, R.string.lay_teetime_week_sat};

    public SelectPlayDateAdapter(Context context){
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Only the ordinals of these constants are used, as the view-type ints passed from
     * getItemViewType to onCreateViewHolder. Reordering the constants would swap the two layouts.
     */
    private enum ITEM_TYPE {
        TITLE_DATE,
        ITEM_DATE,
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a view type other than the two ordinals, and getItemViewType never
        // returns one.
        RecyclerView.ViewHolder holder = null;
        if(viewType  == ITEM_TYPE.TITLE_DATE.ordinal()) {
            View layout = layoutInflater.inflate(R.layout.item_title_date,parent,false);
            holder =  new TitleDateViewHolder(layout);
        }else if(viewType == ITEM_TYPE.ITEM_DATE.ordinal()){
            View layout = layoutInflater.inflate(R.layout.item_date,parent,false);
            holder = new ItemDateViewHolder(layout);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header cells 0 and 6 (Sunday and Saturday) use the highlight colour, cells 1 to 5 use
        // grey; each shows its own weekday name.
        if(position == 0  || position == 6){
            TitleDateViewHolder titleDateViewHolder = (TitleDateViewHolder)holder;
            titleDateViewHolder.title_date_text.setTextColor(0xff249df3);
            titleDateViewHolder.title_date_text.setText(WEEK_DAYS[position]);
        }else if(position > 0 && position < 6){
            TitleDateViewHolder titleDateViewHolder = (TitleDateViewHolder)holder;
            titleDateViewHolder.title_date_text.setTextColor(0xff666666);
            titleDateViewHolder.title_date_text.setText(WEEK_DAYS[position]);
        }else if(position > 6){
           // Date cells show their position minus 6. Cells 7 to 13 show 1 to 7 in the pale
           // 0xffcccccc, cell 14 shows the today string in place of 8, and cells 15 to 41 show 9
           // to 35 in the darker 0xff333333. For example, cell 20 shows 14.
           if(position < 14){
               ItemDateViewHolder itemDateViewHolder = (ItemDateViewHolder)holder;
               itemDateViewHolder.item_date_text.setTextColor(0xffcccccc);
               itemDateViewHolder.item_date_text.setText(String.valueOf(position - 6));
           }else if(position == 14){
               ItemDateViewHolder itemDateViewHolder = (ItemDateViewHolder)holder;
               itemDateViewHolder.item_date_text.setTextColor(0xff333333);
               itemDateViewHolder.item_date_text.setText(R.string.text_today);
           }else if(position > 14){
               ItemDateViewHolder itemDateViewHolder = (ItemDateViewHolder)holder;
               itemDateViewHolder.item_date_text.setTextColor(0xff333333);
               itemDateViewHolder.item_date_text.setText(String.valueOf(position - 6));
           }

        }
    }



    @Override
    public int getItemViewType(int position) {

        // Must match the split in onBindViewHolder, which casts the holder to TitleDateViewHolder
        // for positions up to 6 and to ItemDateViewHolder above 6.
        if(position <=6 ){
            return ITEM_TYPE.TITLE_DATE.ordinal();
        }else if(position > 6){
            return ITEM_TYPE.ITEM_DATE.ordinal();
        }

        return 0;
    }

    @Override
    public int getItemCount() {
        // Fixed size: seven header cells plus 35 date cells, whatever the month.
        return 42;
    }

    public static class TitleDateViewHolder extends RecyclerView.ViewHolder {

        private TextView title_date_text;

        public TitleDateViewHolder(View itemView) {
            super(itemView);
            title_date_text = (TextView)itemView.findViewById(R.id.title_date_text);
        }
    }


    public static class ItemDateViewHolder extends RecyclerView.ViewHolder {

        private TextView item_date_text;

        public ItemDateViewHolder(View itemView) {
            super(itemView);
            item_date_text = (TextView)itemView.findViewById(R.id.item_date_text);
        }
    }
}
