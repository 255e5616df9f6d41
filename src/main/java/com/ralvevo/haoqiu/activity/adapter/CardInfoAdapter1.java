/*
 * Shows a golf score card in a RecyclerView, one row per ScoreCardTableBean, with a hole label,
 * the par and up to four players' stroke and putt columns. The player count passed in as start
 * picks the row layout in onCreateViewHolder and sets, in onBindViewHolder, how many player
 * columns are filled and shown. For each filled column, getBackGroundColor compares that player's
 * strokes with par and returns a text and background colour pair. The bind step applies that pair
 * to the column's two texts and its container.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.footprint.ScoreCardTableBean;

import java.util.ArrayList;
import java.util.List;

public class CardInfoAdapter1 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<ScoreCardTableBean> scoreCardTableBeen = new ArrayList<>();

    /**
     * Player count, taken from start: 1 also selects the single-column layout and hides the flag
     * block, 0 leaves every player column unbound, and values above 4 bind the same four columns
     * as 4.
     */
    private int user_num = 0;

    public CardInfoAdapter1(Context context, int start, int end, List<ScoreCardTableBean> scoreCardTableBeen) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.scoreCardTableBeen = scoreCardTableBeen;

        // Only start is kept, as the player count that all later layout and binding decisions
        // read.
        this.user_num = start;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 单人时使用单列布局
        View view;

        // The narrow single-column layout is used only when exactly one player is shown; every
        // other count, including 0, gets the wide layout.
        if (user_num == 1) {
            view = layoutInflater.inflate(R.layout.item_card_info_single, parent, false);
        } else {
            view = layoutInflater.inflate(R.layout.item_card_info, parent, false);
        }

        CardViewHolder viewHolder = new CardViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        CardViewHolder viewHolder = (CardViewHolder) holder;
        // Texts below are written only under conditions, so a reused holder could keep another
        // row's numbers; with recycling turned off for this holder, it is never handed to a
        // different row.
        viewHolder.setIsRecyclable(false);
        // GONE rather than INVISIBLE, so the flag block also gives up its space in the one-player
        // row.
        if (user_num == 1)
            viewHolder.rlFlag.setVisibility(View.GONE);
        ScoreCardTableBean scoreCardTableBean = scoreCardTableBeen.get(pos);
        viewHolder.tvFlag.setText(scoreCardTableBean.getHoleFlag());
        viewHolder.tvPar.setText(String.valueOf(scoreCardTableBean.getPar()));
        // Each player block reads its own getBaseHoleN, colours the column, then writes strokes
        // only when above 0 and putts only when strokes are above 0 and putts at least 0; strokes
        // 0 with putts 2 leaves both texts blank.
        if (user_num >= 1) {
            int[] colors = getBackGroundColor(scoreCardTableBean, 1, pos);
            viewHolder.tvPole1.setTextColor(colors[0]);
            viewHolder.tvPush1.setTextColor(colors[0]);
            viewHolder.rlHole1.setBackgroundColor(colors[1]);
            int poleNum1 = scoreCardTableBean.getBaseHole1().getPole_num();
            int pushNum1 = scoreCardTableBean.getBaseHole1().getPush_num();
            if (poleNum1 > 0) {
                viewHolder.tvPole1.setText(String.valueOf(poleNum1));
                if (pushNum1 >= 0)
                    viewHolder.tvPush1.setText(String.valueOf(pushNum1));
            }
        }
        if (user_num >= 2) {
            // Columns 2 to 4 are made visible here, so a column appears only once the player count
            // reaches it.
            viewHolder.rlHole2.setVisibility(View.VISIBLE);
            int[] colors = getBackGroundColor(scoreCardTableBean, 2, pos);
            viewHolder.tvPole2.setTextColor(colors[0]);
            viewHolder.tvPush2.setTextColor(colors[0]);
            viewHolder.rlHole2.setBackgroundColor(colors[1]);
            int poleNum2 = scoreCardTableBean.getBaseHole2().getPole_num();
            int pushNum2 = scoreCardTableBean.getBaseHole2().getPush_num();
            if (poleNum2 > 0) {
                viewHolder.tvPole2.setText(String.valueOf(poleNum2));
                if (pushNum2 >= 0)
                    viewHolder.tvPush2.setText(String.valueOf(pushNum2));
            }
        }

        if (user_num >= 3) {
            viewHolder.rlHole3.setVisibility(View.VISIBLE);
            int[] colors = getBackGroundColor(scoreCardTableBean, 3, pos);
            viewHolder.tvPole3.setTextColor(colors[0]);
            viewHolder.tvPush3.setTextColor(colors[0]);
            viewHolder.rlHole3.setBackgroundColor(colors[1]);
            int poleNum3 = scoreCardTableBean.getBaseHole3().getPole_num();
            int pushNum3 = scoreCardTableBean.getBaseHole3().getPush_num();
            if (poleNum3 > 0) {
                viewHolder.tvPole3.setText(String.valueOf(poleNum3));
                if (pushNum3 >= 0)
                    viewHolder.tvPush3.setText(String.valueOf(pushNum3));
            }
        }

        if (user_num >= 4) {
            viewHolder.rlHole4.setVisibility(View.VISIBLE);
            int[] colors = getBackGroundColor(scoreCardTableBean, 4, pos);
            viewHolder.tvPole4.setTextColor(colors[0]);
            viewHolder.tvPush4.setTextColor(colors[0]);
            viewHolder.rlHole4.setBackgroundColor(colors[1]);
            int poleNum4 = scoreCardTableBean.getBaseHole4().getPole_num();
            int pushNum4 = scoreCardTableBean.getBaseHole4().getPush_num();
            if (poleNum4 > 0) {
                viewHolder.tvPole4.setText(String.valueOf(poleNum4));
                if (pushNum4 >= 0)
                    viewHolder.tvPush4.setText(String.valueOf(pushNum4));
            }
        }
    }

    // 返回int数组，第一个是字体颜色，第二个是背景框颜色
    private int[] getBackGroundColor(ScoreCardTableBean bean, int index, int pos) {
        // Colour pairs come from strokes minus par for the given player index, with the row at
        // position 9 always shaded grey instead.
        int par = bean.getPar();
        int pole = 0;
        int[] colors = new int[2];
        // An index outside 1 to 4 leaves pole at 0 and is coloured as if no strokes were entered.
        if (index == 1) pole = bean.getBaseHole1().getPole_num();
        else if (index == 2) pole = bean.getBaseHole2().getPole_num();
        else if (index == 3) pole = bean.getBaseHole3().getPole_num();
        else if (index == 4) pole = bean.getBaseHole4().getPole_num();

        // Position 9 skips the score comparison entirely, whatever the strokes.
        if (pos != 9) {
            // Branches are checked in order; with par 4: 5 strokes is over par, 4 is par, 3 is one
            // under, 2 is two under and 0 falls to the default.
            if (pole > par) {
                colors[0] = 0xff333333;
                // Player columns 1 and 3 get the lighter grey and columns 2 and 4 the darker one,
                // so neighbouring columns alternate.
                if (index == 1 || index == 3)
                    colors[1] = 0xfff5f5f5;
                else
                    colors[1] = 0xffededed;
            } else if ((pole == par) && (pole >= 0)) {
                // Equal to par gives white text on dark grey; the pole >= 0 check keeps negative
                // values out of this branch.
                colors[0] = 0xffffffff;
                colors[1] = 0xff444444;
            } else if ((pole - par) == -1) {
                // 红色
                colors[0] = 0xffffffff;
                colors[1] = 0xffed5736;
            } else if ((pole - par) < -1 && pole > 0) {
                // 黄色
                colors[0] = 0xffffffff;
                // Two or more under par needs pole above 0, so an empty entry of 0 against par 4
                // does not count as a deep under-par score.
                colors[1] = 0xffffc64b;
            } else {
                // Anything not matched above, such as no strokes entered, uses the same grey
                // stripes as an over-par score.
                colors[0] = 0xff333333;
                if (index == 1 || index == 3)
                    colors[1] = 0xfff5f5f5;
                else
                    colors[1] = 0xffededed;
            }
        } else {
            // Position 9 uses darker greys than the normal stripes, again alternating between
            // columns 1 and 3 and columns 2 and 4.
            colors[0] = 0xff333333;
            if (index == 1 || index == 3)
                colors[1] = 0xffdddddd;
            else
                colors[1] = 0xffcccccc;
        }

        return colors;
    }

    @Override
    public int getItemCount() {
        // One row per bean, with no extra header or footer rows.
        return scoreCardTableBeen.size();
    }

    /**
     * All four player columns and the flag block are looked up once per row view, whatever the
     * player count.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFlag, tvPar;
        private TextView tvPole1, tvPush1, tvPole2, tvPush2, tvPole3, tvPush3, tvPole4, tvPush4;
        private RelativeLayout rlHole1, rlHole2, rlHole3, rlHole4;

        private RelativeLayout rlFlag;

        public CardViewHolder(View itemView) {
            super(itemView);
            tvFlag = (TextView) itemView.findViewById(R.id.tv_item_card_info_flag);
            tvPar = (TextView) itemView.findViewById(R.id.tv_item_card_info_par);

            tvPole1 = (TextView) itemView.findViewById(R.id.tv_item_card_info_pole1);
            tvPush1 = (TextView) itemView.findViewById(R.id.tv_item_card_info_push1);
            tvPole2 = (TextView) itemView.findViewById(R.id.tv_item_card_info_pole2);
            tvPush2 = (TextView) itemView.findViewById(R.id.tv_item_card_info_push2);
            tvPole3 = (TextView) itemView.findViewById(R.id.tv_item_card_info_pole3);
            tvPush3 = (TextView) itemView.findViewById(R.id.tv_item_card_info_push3);
            tvPole4 = (TextView) itemView.findViewById(R.id.tv_item_card_info_pole4);
            tvPush4 = (TextView) itemView.findViewById(R.id.tv_item_card_info_push4);

            rlHole1 = (RelativeLayout) itemView.findViewById(R.id.rl_item_card_info_hole1);
            rlHole2 = (RelativeLayout) itemView.findViewById(R.id.rl_item_card_info_hole2);
            rlHole3 = (RelativeLayout) itemView.findViewById(R.id.rl_item_card_info_hole3);
            rlHole4 = (RelativeLayout) itemView.findViewById(R.id.rl_item_card_info_hole4);

            rlFlag = (RelativeLayout) itemView.findViewById(R.id.rl_item_card_info_flag);
        }
    }
}
