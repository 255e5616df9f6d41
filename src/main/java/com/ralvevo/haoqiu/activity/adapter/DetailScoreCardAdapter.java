/*
 * Lays out a golf score card as a RecyclerView grid, one column per MultiGolferScoreInfo entry.
 * Positions fill column by column: the row is position % rowNum and the column is position /
 * rowNum. Row 0 holds the hole name, row 1 the par, and each later row one golfer's score.
 * getItemViewType maps rows 0–1 to the par layout and later rows to the score layout, which
 * onCreateViewHolder inflates. Score cells are coloured by gross score against par, except in
 * columns 9, 19 and 20, which get grey shading. Every cell passes taps with its position to the
 * optional listener.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.UserScore;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.footprint.GolfHoleInformation;
import com.ralvevo.haoqiu.domain.footprint.GolferScoreInformation;
import com.ralvevo.haoqiu.domain.footprint.MultiGolferScoreInfo;
import com.ralvevo.haoqiu.domain.footprint.OnScoreCardItemListener;

import java.util.ArrayList;
import java.util.List;

public class DetailScoreCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<MultiGolferScoreInfo> multiGolferScoreList;

    private List<UserScore> userScoreList = new ArrayList<>();

    /**
     * Golfers per column, read from the first entry only. Every entry must hold at least this many
     * golfer records, or binding a score row reads past that entry's list.
     */
    private int golferNum;

    /**
     * Number of columns, one for each entry in the list.
     */
    private int columnNum;

    /**
     * Cells per column: the hole-name row, the par row and one row per golfer, so two golfers give
     * 4.
     */
    private int rowNum;

    /**
     * currentRow, currentColumn and currentPar are recomputed at the start of each bind and read
     * only during that bind.
     */
    private int currentRow;

    private int currentColumn;

    private int currentPar;

    private LayoutInflater layoutInflater;

    /**
     * Optional; each click handler checks it for null when the click happens.
     */
    private OnScoreCardItemListener onScoreCardItemListener;


    /**
     * The ordinals of these constants are the view-type values: 0 for the par layout and 1 for the
     * score layout.
     */
    private enum ITEM_TYPE {
        DETAIL_PAR,
        DETAIL_SCORE
    }

    /**
     * The list must not be empty, since the golfer count is read from its first entry.
     */
    public DetailScoreCardAdapter(Context context, List<MultiGolferScoreInfo> multiGolferScoreList) {
        this.context = context;
        this.multiGolferScoreList = multiGolferScoreList;
        this.columnNum = multiGolferScoreList.size();
        this.golferNum = multiGolferScoreList.get(0).getGolferScoreInformationList().size();
        rowNum = 2 + golferNum;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == DetailScoreCardAdapter.ITEM_TYPE.DETAIL_PAR.ordinal()) {
            return new DetailParViewHolder(layoutInflater.inflate(R.layout.item_detail_par, parent, false));
        }
        if (viewType == DetailScoreCardAdapter.ITEM_TYPE.DETAIL_SCORE.ordinal()) {
            return new DetailScoreViewHolder(layoutInflater.inflate(R.layout.item_detail_score, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Example with two golfers (rowNum 4): position 9 gives column 2 and row 1, the par cell
        // of the third entry. Position 10 gives column 2 and row 2, the first golfer's score
        // there.
        currentColumn = position / rowNum;
        currentRow = position % rowNum;

        GolfHoleInformation golfHoleInformation = multiGolferScoreList.get(currentColumn).
                getGolfHoleInformation();
        List<GolferScoreInformation> golferScoreInformationList =
                multiGolferScoreList.get(currentColumn).getGolferScoreInformationList();
        // Par comes from this column's hole, so every score row in the column is compared with the
        // same value.
        currentPar = golfHoleInformation.getPar();

        // getItemViewType gives rows 0 and 1 the par layout, so the casts to DetailParViewHolder
        // in these two branches hold.
        if (currentRow == 0) {
            ((DetailParViewHolder) holder).detail_par_relative.setBackgroundColor(Color.LTGRAY);
            ((DetailParViewHolder) holder).detail_par_text.setText(golfHoleInformation.getHoleName());
            ((DetailParViewHolder) holder).detail_par_text.setTextColor(Color.WHITE);
            ((DetailParViewHolder) holder).detail_par_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position is the adapter position captured at this bind and is handed to the
                    // listener unchanged.
                    if (onScoreCardItemListener != null) {
                        onScoreCardItemListener.onScoreCardItemListener(v, position);
                    }
                }
            });
        } else if (currentRow == 1) {
            ((DetailParViewHolder) holder).detail_par_relative.setBackgroundColor(0xFFDDDDDD);
            ((DetailParViewHolder) holder).detail_par_text.setText(String.valueOf(currentPar));
            ((DetailParViewHolder) holder).detail_par_text.setTextColor(Color.WHITE);
            ((DetailParViewHolder) holder).detail_par_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onScoreCardItemListener != null) {
                        onScoreCardItemListener.onScoreCardItemListener(v, position);
                    }
                }
            });
        } else if (currentRow >= 2) {
            // Score row r holds the golfer at index r - 2 of this column's list.
            GolferScoreInformation golferScoreInformation = golferScoreInformationList.get(currentRow - 2);
            int score = golferScoreInformation.getSingleHoleGross();
            boolean puttDisplay = golferScoreInformation.isPuttDisplay();
            // A putt count above -1, including 0, is shown; -1 or less hides the putt text in the
            // coloured columns.
            int push = golferScoreInformation.getSingleHolePutt();
            // In ordinary columns the colour follows score against par, checked in order: above
            // par, equal, one under, more than one under with a positive score, then 0. With par
            // 4, a 5 gets the row-parity grey, a 4 the dark cell, a 3 the red-orange cell and a 2
            // the yellow cell.
            if (currentColumn != 9 && currentColumn != 19 && currentColumn != 20) {
                if (score > currentPar) {//高于标准杆
                    // Even rows get 0xFFF5F5F5 and odd rows 0xFFEDEDED, alternating down the
                    // column.
                    if (currentRow % 2 == 0) {
                        ((DetailScoreViewHolder) holder).detail_score_score_group.setBackgroundColor(0XFFF5F5F5);
                    } else if (currentRow % 2 != 0) {
                        ((DetailScoreViewHolder) holder).detail_score_score_group.setBackgroundColor(0xFFEDEDED);
                    }
                    ((DetailScoreViewHolder) holder).detail_score_score_gross.setText(String.valueOf(score));
                    ((DetailScoreViewHolder) holder).detail_score_score_gross.setTextColor(0XFF333333);
                    // Each colour branch repeats the putt handling, so a reused cell's putt text
                    // is shown or hidden again on every bind.
                    if (push > -1) {//推杆成绩存在
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setVisibility(View.VISIBLE);
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setText(String.valueOf(push));
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setTextColor(0XFF333333);
                    } else {
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setVisibility(View.GONE);
                    }
                } else if (score == currentPar) {//标准杆
                    ((DetailScoreViewHolder) holder).detail_score_score_group.setBackgroundColor(0xFF444444);
                    ((DetailScoreViewHolder) holder).detail_score_score_gross.setText(String.valueOf(score));
                    ((DetailScoreViewHolder) holder).detail_score_score_gross.setTextColor(Color.WHITE);
                    if (push > -1) {//推杆成绩存在
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setVisibility(View.VISIBLE);
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setText(String.valueOf(push));
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setTextColor(Color.WHITE);
                    } else {
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setVisibility(View.GONE);
                    }
                } else if (score - currentPar == -1) {//小鸟
                    ((DetailScoreViewHolder) holder).detail_score_score_group.setBackgroundColor(0xFFED5736);
                    ((DetailScoreViewHolder) holder).detail_score_score_gross.setText(String.valueOf(score));
                    ((DetailScoreViewHolder) holder).detail_score_score_gross.setTextColor(Color.WHITE);
                    if (push > -1) {//推杆成绩存在
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setVisibility(View.VISIBLE);
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setText(String.valueOf(push));
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setTextColor(Color.WHITE);
                    } else {
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setVisibility(View.GONE);
                    }
                } else if (score > 0 && score - currentPar < -1) {//鹰
                    ((DetailScoreViewHolder) holder).detail_score_score_group.setBackgroundColor(0xFFFFC64B);
                    ((DetailScoreViewHolder) holder).detail_score_score_gross.setText(String.valueOf(score));
                    ((DetailScoreViewHolder) holder).detail_score_score_gross.setTextColor(Color.WHITE);
                    ((DetailScoreViewHolder) holder).detail_score_score_push.setTextColor(Color.WHITE);
                    if (push > -1) {//推杆成绩存在
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setVisibility(View.VISIBLE);
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setText(String.valueOf(push));
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setTextColor(Color.WHITE);
                    } else {
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setVisibility(View.GONE);
                    }
                } else if (score == 0) {//暂没分数
                    // A score of 0 leaves the cell blank, with the same alternating grey as an
                    // above-par score.
                    if (currentRow % 2 == 0) {
                        ((DetailScoreViewHolder) holder).detail_score_score_group.setBackgroundColor(0xFFF5F5F5);
                    } else if (currentRow % 2 != 0) {
                        ((DetailScoreViewHolder) holder).detail_score_score_group.setBackgroundColor(0xFFEDEDED);
                    }
                    ((DetailScoreViewHolder) holder).detail_score_score_gross.setText(" ");
                    ((DetailScoreViewHolder) holder).detail_score_score_push.setVisibility(View.GONE);
                }
            } else if (currentColumn == 9 || currentColumn == 19 || currentColumn == 20) {
                ((DetailScoreViewHolder) holder).detail_score_score_gross.setTextColor(0XFF333333);
                // In columns 9, 19 and 20 the gross text is always dark. Putts here follow the
                // record's puttDisplay flag instead of the -1 check.
                if (score == 0) {
                    ((DetailScoreViewHolder) holder).detail_score_score_gross.setText(" ");
                    ((DetailScoreViewHolder) holder).detail_score_score_push.setVisibility(View.GONE);
                } else if (score > 0) {
                    ((DetailScoreViewHolder) holder).detail_score_score_gross.setText(String.valueOf(score));
                    if (puttDisplay) {
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setVisibility(View.VISIBLE);
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setText(String.valueOf(push));
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setTextColor(0XFF333333);
                    } else {
                        ((DetailScoreViewHolder) holder).detail_score_score_push.setVisibility(View.GONE);
                    }
                }
            }
            ((DetailScoreViewHolder) holder).detail_score_score_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onScoreCardItemListener != null) {
                        onScoreCardItemListener.onScoreCardItemListener(v, position);
                    }
                }
            });
        }

        // Runs after the score binding, so for columns 9, 19 and 20 it decides the background.
        // Rows 2 and 4 get the par-row grey 0xFFDDDDDD, rows 3 and 5 get 0xFFCCCCCC, and rows 6
        // and above get no background here. Rows 0–1 are not touched, so this cast only meets
        // score holders.
        if (currentColumn == 9 || currentColumn == 19 || currentColumn == 20) {
            if (currentRow == 2 || currentRow == 4) {//如果是9洞、19洞、20洞，背景颜色要跟par保持一致
                ((DetailScoreViewHolder) holder).detail_score_score_group.setBackgroundColor(0xFFDDDDDD);
            } else if (currentRow == 3 || currentRow == 5) {
                ((DetailScoreViewHolder) holder).detail_score_score_group.setBackgroundColor(0xFFCCCCCC);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One cell for each row of every column; 21 entries with two golfers give 4 × 21 = 84
        // cells.
        return userScoreList == null ? 0 : rowNum * columnNum;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 0–1 use the par layout and every row from 2 the score layout. Any other row falls
        // back to type 0, the par layout.
        int rowIndex = position % rowNum;
        if (rowIndex == 0 || rowIndex == 1) {
            return DetailScoreCardAdapter.ITEM_TYPE.DETAIL_PAR.ordinal();//0
        } else if (rowIndex >= 2) {
            return DetailScoreCardAdapter.ITEM_TYPE.DETAIL_SCORE.ordinal();//1
        } else {
            return 0;
        }
    }

    public OnScoreCardItemListener getOnScoreCardItemListener() {
        return onScoreCardItemListener;
    }

    /**
     * Can be set or replaced after binding, because each click handler reads the field when the
     * click happens.
     */
    public void setOnScoreCardItemListener(OnScoreCardItemListener onScoreCardItemListener) {
        this.onScoreCardItemListener = onScoreCardItemListener;
    }

    /**
     * Holds the text and the clickable container of a hole-name or par cell.
     */
    public static class DetailParViewHolder extends RecyclerView.ViewHolder {
        private TextView detail_par_text;
        private RelativeLayout detail_par_relative;

        public DetailParViewHolder(View view) {
            super(view);
            detail_par_text = (TextView) view.findViewById(R.id.detail_par_text);
            detail_par_relative = (RelativeLayout) view.findViewById(R.id.detail_par_relative);
        }
    }

    /**
     * Holds a score cell's gross and putt text, the clickable container, and the group whose
     * background carries the colour.
     */
    public static class DetailScoreViewHolder extends RecyclerView.ViewHolder {
        private TextView detail_score_score_gross;
        private TextView detail_score_score_push;
        private RelativeLayout detail_score_score_relative;
        private RelativeLayout detail_score_score_group;

        public DetailScoreViewHolder(View view) {
            super(view);
            detail_score_score_gross = (TextView) view.findViewById(R.id.detail_score_score_gross);
            detail_score_score_push = (TextView) view.findViewById(R.id.detail_score_score_push);
            detail_score_score_relative = (RelativeLayout) view.findViewById(R.id.detail_score_score_relative);
            detail_score_score_group = (RelativeLayout) view.findViewById(R.id.detail_score_score_group);
        }
    }

}
