/*
 * Binds GolferNameDisplay items to item_golfer_name cells in a RecyclerView, one cell per entry.
 * The first two positions are header cells with centred content. Each later position is a golfer
 * cell aligned to the start, with an optional tee badge. Every item supplies its own background
 * and text colour, and its tee type, compared with TEE_TYPE ordinals, picks the badge drawable and
 * the badge text colour.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.footprint.GolferNameDisplay;

import java.util.ArrayList;
import java.util.List;

public class FootprintDetailGolferAdapter extends RecyclerView.Adapter<FootprintDetailGolferAdapter.GolferNameViewHolder> {


    private Context context;

    /**
     * Created once from the context in the constructor and reused for every cell.
     */
    private LayoutInflater layoutInflater;

    /**
     * The empty list is replaced by the constructor argument, which may be null; getItemCount
     * treats null as zero items.
     */
    private List<GolferNameDisplay> golferNameDisplayList = new ArrayList<GolferNameDisplay>();

    public FootprintDetailGolferAdapter(Context context, List<GolferNameDisplay> golferNameDisplayList) {
        this.context = context;
        this.golferNameDisplayList = golferNameDisplayList;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public GolferNameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the root RecyclerView layout params without
        // adding it to the parent.
        View view = layoutInflater.inflate(R.layout.item_golfer_name, parent, false);
        GolferNameViewHolder golferNameViewHolder = new GolferNameViewHolder(view);
        return golferNameViewHolder;

    }

    @Override
    public void onBindViewHolder(GolferNameViewHolder holder, int position) {

        GolferNameDisplay golferNameDisplay =  golferNameDisplayList.get(position);

        // Gravity is set for every position, so a recycled cell takes the alignment of its new
        // position.
        if(position == 0 || position == 1){   //比分与名字列 居中显示
            holder.golfer_name_linear.setGravity(Gravity.CENTER);
        }else if(position >1){  //其它
            holder.golfer_name_linear.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        holder.golfer_name_linear.setBackgroundColor(golferNameDisplay.getBackGroundColor());

        // getGolferName must not return null, since trim is called on it.
        String golferName = golferNameDisplay.getGolferName().trim();
        holder.golfer_name_text.setText(golferName);
        holder.golfer_name_text.setTextColor(golferNameDisplay.getGolferNameColor());

        // Tee colors are matched by the ordinal of TEE_TYPE, so reordering that enum changes which
        // badge shows. Header cells hide the badge, because the holder may be reused from a golfer
        // position.
        if(position > 1) {    //显示TEE
            // Each matched tee shows its own badge drawable with white text, except WHITE, whose
            // badge uses the dark text colour #333333; the name then gets a left margin so it sits
            // apart from the badge.
            if (golferNameDisplay.getTeeType() == Constants.TEE_TYPE.BLACK.ordinal()) {
                holder.golfer_name_tee.setVisibility(View.VISIBLE);
                holder.golfer_name_tee.setBackgroundResource(R.drawable.black_tee);
                holder.golfer_name_tee.setTextColor(Color.WHITE);

                //根据是否有tee块，调整text的layout样式
                LinearLayout.LayoutParams golfer_name_text_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // setMargins works in pixels, so the gap is 10 px at any screen density.
                golfer_name_text_layout.setMargins(10, 0, 0, 0);
                holder.golfer_name_text.setLayoutParams(golfer_name_text_layout);
            } else if (golferNameDisplay.getTeeType() == Constants.TEE_TYPE.GOLD.ordinal()) {
                holder.golfer_name_tee.setVisibility(View.VISIBLE);
                holder.golfer_name_tee.setBackgroundResource(R.drawable.gold_tee);
                holder.golfer_name_tee.setTextColor(Color.WHITE);

                //根据是否有tee块，调整text的layout样式
                LinearLayout.LayoutParams golfer_name_text_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                golfer_name_text_layout.setMargins(10, 0, 0, 0);
                holder.golfer_name_text.setLayoutParams(golfer_name_text_layout);
            } else if (golferNameDisplay.getTeeType() == Constants.TEE_TYPE.BLUE.ordinal()) {
                holder.golfer_name_tee.setVisibility(View.VISIBLE);
                holder.golfer_name_tee.setBackgroundResource(R.drawable.blue_tee);
                holder.golfer_name_tee.setTextColor(Color.WHITE);

                //根据是否有tee块，调整text的layout样式
                LinearLayout.LayoutParams golfer_name_text_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                golfer_name_text_layout.setMargins(10, 0, 0, 0);
                holder.golfer_name_text.setLayoutParams(golfer_name_text_layout);
            } else if (golferNameDisplay.getTeeType() == Constants.TEE_TYPE.WHITE.ordinal()) {
                holder.golfer_name_tee.setVisibility(View.VISIBLE);
                holder.golfer_name_tee.setBackgroundResource(R.drawable.white_tee);
                holder.golfer_name_tee.setTextColor(Color.parseColor("#333333"));

                //根据是否有tee块，调整text的layout样式
                LinearLayout.LayoutParams golfer_name_text_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                golfer_name_text_layout.setMargins(10, 0, 0, 0);
                holder.golfer_name_text.setLayoutParams(golfer_name_text_layout);
            } else if (golferNameDisplay.getTeeType() == Constants.TEE_TYPE.RED.ordinal()) {
                holder.golfer_name_tee.setVisibility(View.VISIBLE);
                holder.golfer_name_tee.setBackgroundResource(R.drawable.red_tee);
                holder.golfer_name_tee.setTextColor(Color.WHITE);

                //根据是否有tee块，调整text的layout样式
                LinearLayout.LayoutParams golfer_name_text_layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                golfer_name_text_layout.setMargins(10, 0, 0, 0);
                holder.golfer_name_text.setLayoutParams(golfer_name_text_layout);
            } else {
                // A tee value that matches none of the five types hides the badge.
                holder.golfer_name_tee.setVisibility(View.GONE);
            }
        } else {
            holder.golfer_name_tee.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items, so the RecyclerView shows nothing instead of failing.
        return golferNameDisplayList == null ? 0 : golferNameDisplayList.size();
    }

    /**
     * Caches the three views of one cell: the background container, the tee badge and the name
     * text.
     */
    public static class GolferNameViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout golfer_name_linear;   //球员名字linear
        private TextView golfer_name_tee;
        private TextView golfer_name_text;

        public GolferNameViewHolder(View itemView) {
            super(itemView);
            golfer_name_linear = (LinearLayout) itemView.findViewById(R.id.golfer_name_linear);
            golfer_name_tee = (TextView) itemView.findViewById(R.id.golfer_name_tee);
            golfer_name_text = (TextView)itemView.findViewById(R.id.golfer_name_text);

        }
    }
}
