/*
 * Drives the list on the course main page, where each row is a module shown in one of three
 * layouts: a panic-buy grid, a vertical recommendation list or a horizontal table. getItemType
 * maps each CourtListMainBean's module type to a view type, and genViewHolder inflates the
 * matching layout and holder. bindHolder then gives that holder the part of the bean its layout
 * needs.
 */
package com.ralvevo.haoqiu.activity.adapter.teetime;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.domain.teetime.CourtListMainBean;

public class CourtMainCenterAdapter extends BaseRecyclerViewHeadFootAdapter<BaseRecyclerViewHolder> {

    public CourtMainCenterAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemType(int position) {
        // Module type 4 maps to 103 and type 5 to 102. Any other type falls back to 101, the panic
        // layout, as do a null or empty list and an exception from the lookup or the cast.
        if(mDataList != null && mDataList.size() != 0){
            try{
                CourtListMainBean bean = (CourtListMainBean) mDataList.get(position);
                int type = bean.getModule_type();

                if(type == 4){
                    return 103;
                }else if(type == 5){
                    return 102;
                }


            }catch (Exception e){
                // The exception is only printed, so a malformed entry shows as a panic row instead
                // of crashing.
                e.printStackTrace();
            }
        }

        return 101;
    }

    @Override
    public BaseRecyclerViewHolder genViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){

            case 101:{
                View view = LayoutInflater.from(context).inflate(R.layout.item_court_main_panic, parent, false);
                return new CourtMainPanicHolder(view, context, this);
            }
            case 102:{
                View view = LayoutInflater.from(context).inflate(R.layout.item_court_main_vertical, parent, false);
                return new CourtMainVerticalListHolder(view, context, this);
            }
            case 103:{
                View view = LayoutInflater.from(context).inflate(R.layout.item_court_main_horizontal, parent, false);
                return new CoutrMainHorizontalHolder(view, context, this);
            }
            // Unknown view types also get the panic layout, so a holder is always returned.
            default:{
                View view = LayoutInflater.from(context).inflate(R.layout.item_court_main_panic, parent, false);
                return new CourtMainPanicHolder(view, context, this);
            }
        }

    }

    @Override
    public void bindHolder(BaseRecyclerViewHolder holder, int position) {
        // Each case casts to the holder that genViewHolder made for the same type. Each passes a
        // different field of the bean: course_spree, course_info or course_table_info.
        switch (getItemViewType(position)){
            case 101:
                ((CourtMainPanicHolder)holder).fillData(((CourtListMainBean) mDataList.get(position)).getCourse_spree(), position);
                break;
            case 102:
                ((CourtMainVerticalListHolder)holder).fillData(((CourtListMainBean) mDataList.get(position)).getCourse_info(), position);
                break;
            case 103:
                ((CoutrMainHorizontalHolder)holder).fillData(((CourtListMainBean) mDataList.get(position)).getCourse_table_info(), position);
                break;
            default:

                break;

        }

    }
}
