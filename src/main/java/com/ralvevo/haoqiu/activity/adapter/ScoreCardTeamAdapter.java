/*
 * Lays out a team score card as one flat list of cells read row by row, with each row holding a
 * hole cell followed by one score cell per golfer. getItemViewType and onBindViewHolder both turn
 * an adapter position into a row (position / column) and a column (position % column), stepping
 * over one gap item between the front and back halves. The row indexes multiGolferScoreList, and
 * rows 9 and 19 become the OUT and IN summary rows. Binding colors each score by its gross against
 * par, marks the row that matches pagePosition as current, and sends clicks on hole and score
 * cells to the OnScoreRelativeListener. The setters for the list, page and net mode do not refresh
 * anything, so the caller must notify the adapter after using them.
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

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.footprint.GolfHoleInformation;
import com.ralvevo.haoqiu.domain.footprint.GolferScoreInformation;
import com.ralvevo.haoqiu.domain.footprint.MultiGolferScoreInfo;
import com.ralvevo.haoqiu.domain.footprint.OnScoreRelativeListener;

import java.util.ArrayList;
import java.util.List;

public class ScoreCardTeamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row and column of the score cell being bound; displayMultiGolferScore overwrites both on
     * each call, so they carry no state from one bind to the next.
     */
    private      int                          currentColumn = 0;
    private      int                          currentRow    = 0;
    private      Context                      context;
    private      LayoutInflater               layoutInflater;
    //球员数
    private      int                          golferNum;
    /**
     * Used as divisor and modulus everywhere a position is turned into a grid row and column.
     */
    private      int                          column;
    //开球洞数
    private      int                          plannedHoleNum;
    /**
     * Adapter position of the gap item; with 3 golfers column is 4, and the gap sits at 40, right
     * after the ten front rows.
     */
    private      int                          interGapIndex;
    /**
     * Index of the current hole: a row is highlighted when it equals pagePosition in the front
     * half, or pagePosition + 1 in the back half.
     */
    private      int                          pagePosition;
    /**
     * One entry per grid row, indexed by row: rows 0-8 and 10-18 are holes, and rows 9 and 19 feed
     * the OUT and IN cells. A 9-hole card needs at least 10 entries and an 18-hole card 20, and
     * each entry's score list needs at least golferNum items.
     */
    private      List<MultiGolferScoreInfo>   multiGolferScoreList = new ArrayList<>();
    /**
     * Read when a cell is clicked, not when it is bound, so a listener set after binding still
     * gets the clicks; while it is null, clicks are ignored.
     */
    private      OnScoreRelativeListener      onScoreRelativeListener;
    //差点分显示
    private      boolean                      netScoreMode;
    /**
     * An 18-hole card has 20 rows: two halves, each holding nine hole rows and one summary row,
     * and halfRow is the size of one half.
     */
    private static final int                  totalRow              = 20;
    private static final int                  halfRow               = 10;

    public boolean isNetScoreMode() {
        return netScoreMode;
    }

    /**
     * Only stores the flag, which takes effect when cells are next bound, so the caller must
     * notify the adapter to redraw.
     */
    public void setNetScoreMode(boolean netScoreMode) {
        this.netScoreMode = netScoreMode;
    }

    public int getPagePosition() {
        return pagePosition;
    }

    /**
     * Only stores the index, so the highlight moves only after the caller notifies the adapter.
     */
    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    public List<MultiGolferScoreInfo> getMultiGolferScoreList() {
        return multiGolferScoreList;
    }

    /**
     * Keeps the given list itself and does not notify, so changes show only after the caller
     * refreshes the adapter.
     */
    public void setMultiGolferScoreList(List<MultiGolferScoreInfo> multiGolferScoreList) {
        this.multiGolferScoreList = multiGolferScoreList;
    }

    /**
     * Golfer and hole counts are fixed here, because column and interGapIndex are derived only
     * once; a card with a different number of golfers needs a new adapter.
     */
    public ScoreCardTeamAdapter(Context context, int golferNum, int plannedHoleNum) {
        this.context = context;
        this.golferNum = golferNum;
        this.plannedHoleNum = plannedHoleNum;
        //column等于球员的总数加一
        this.column = golferNum + 1;
        //interGapIndex等于列数乘以十，每个半场占十行
        interGapIndex = column * halfRow;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * The ordinals serve as view type ids (HOLE_PAR 0, TEAMMATE_SCORE 1, INTER_GAP 2), and
     * onCreateViewHolder matches on them.
     */
    private enum ITEM_TYPE {
        HOLE_PAR, TEAMMATE_SCORE, INTER_GAP
    }


    /**
     * Positions after the gap are shifted back by one so the same modulus rule works in both
     * halves. With column 4, position 41 becomes 40, which is a hole cell, and position 46 becomes
     * 45, where 45 % 4 = 1 gives a score cell.
     */
    @Override
    public int getItemViewType(int position) {
        //当 position 在列数乘以十之前（前九洞部分）
        if (position < interGapIndex) {
            //当 position 为每行第一个（只显示洞号） 时，返回球洞视图类型 ，就是第一列  球洞
            if (position % column == 0) {
                return ITEM_TYPE.HOLE_PAR.ordinal();
            } else if (position % column != 0) {
                //当 position 为每行除第一个外（每一个球员的分数） 时，返回球员分数视图类型，就是第一列以外的球员记分卡
                return ITEM_TYPE.TEAMMATE_SCORE.ordinal();
            }
            //当 position 在列数乘以十时 （位于记分卡两个记分表之间的间隔界面）
        } else if (position == interGapIndex) {
            return ITEM_TYPE.INTER_GAP.ordinal();
        } else if (position > interGapIndex) {
            //position-1用来跳过中间的间隔项
            int fixPosition = position - 1;
            if (fixPosition % column == 0) {
                return ITEM_TYPE.HOLE_PAR.ordinal();
            } else if (fixPosition % column != 0) {
                return ITEM_TYPE.TEAMMATE_SCORE.ordinal();
            }
        }
        return 0;
    }

    /**
     * Inflates one layout for each view type; no data is filled in here, because onBindViewHolder
     * does that.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == ITEM_TYPE.HOLE_PAR.ordinal()) {
            return new HoleParViewHolder(layoutInflater.inflate(R.layout.item_team_mate_par, parent, false));
        } else if (viewType == ITEM_TYPE.TEAMMATE_SCORE.ordinal()) {
            return new TeammateScoreViewHolder(layoutInflater.inflate(R.layout.item_team_mate_score, parent, false));
        } else if (viewType == ITEM_TYPE.INTER_GAP.ordinal()) {
            return new InterGapViewHolder(layoutInflater.inflate(R.layout.item_inter_gap, parent, false));
        }
        return null;
    }

    /**
     * Uses the same position-to-cell mapping as getItemViewType, so each cast matches the holder
     * that onCreateViewHolder built; the gap item is not bound. Front cells pass offset 0 and back
     * cells offset 1, which moves the current-hole match past the OUT row.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //前九洞部分
        if (position < interGapIndex) {
            //当位于球洞列
            if (position % column == 0) {
                //为统计行
                if (position / column == totalRow / 2 - 1) {
                    HoleParViewHolder holeParViewHolder = (HoleParViewHolder) holder;
                    //设置统计行背景色
                    holeParViewHolder.team_mate_par_relative.setBackgroundColor(0xFFF7F7F7);
                    holeParViewHolder.team_mate_par_hole.setText("OUT");
                    holeParViewHolder.team_mate_par_hole.setTextColor(0xFF333333);
                    //totalRow / 2 - 1为前九洞统计行的下标
                    holeParViewHolder.team_mate_par_par.setText("PAR" + multiGolferScoreList.get(totalRow / 2 - 1).getGolfHoleInformation().getPar());
                    holeParViewHolder.team_mate_par_par.setTextColor(0xFF999999);
                } else {//不为统计行
                    HoleParViewHolder holeParViewHolder = (HoleParViewHolder) holder;
                    displayHoleInfo(holeParViewHolder, position, 0);
                }
            } else if (position % column != 0) {
                TeammateScoreViewHolder teammateScoreViewHolder = (TeammateScoreViewHolder) holder;
                displayMultiGolferScore(teammateScoreViewHolder, position, 0);
            }
            //后九洞部分
        } else if (position > interGapIndex) {
            //调整中间间隔标志位置
            position -= 1;
            //判断是否在totalRow行以内
            if (position < column * totalRow) {
                //判断为球洞列
                if (position % column == 0) {
                    //判断是否为统计行
                    if (position / column == totalRow - 1) {
                        HoleParViewHolder holeParViewHolder = (HoleParViewHolder) holder;
                        holeParViewHolder.team_mate_par_relative.setBackgroundColor(0xFFF7F7F7);
                        holeParViewHolder.team_mate_par_hole.setText("IN");
                        holeParViewHolder.team_mate_par_hole.setTextColor(0xFF333333);
                        holeParViewHolder.team_mate_par_par.setText("PAR" + multiGolferScoreList.get(totalRow - 1).getGolfHoleInformation().getPar());
                        holeParViewHolder.team_mate_par_par.setTextColor(0xFF999999);
                    } else if (position % column == 0 && position / column != totalRow - 1) {
                        HoleParViewHolder holeParViewHolder = (HoleParViewHolder) holder;
                        // Passes position + 1, the adapter position before the gap shift, and
                        // displayHoleInfo2 subtracts the one again to find the row. With column 4,
                        // adapter position 44 becomes 43 here, is passed as 44, and gives row (44
                        // - 1) / 4 = 10; its click listener reports 44.
                        displayHoleInfo2(holeParViewHolder, position + 1, 1);
                    }
                    //判断不为球洞列
                } else if (position % column != 0) {
                    TeammateScoreViewHolder teammateScoreViewHolder = (TeammateScoreViewHolder) holder;
                    // Score cells in the back half get the shifted position, so their clicks
                    // report the adapter position minus one, for example 45 for adapter position
                    // 46.
                    displayMultiGolferScore(teammateScoreViewHolder, position, 1);
                }
            }

        }
    }

    /**
     * Shows the hole name and par for row position / column, styled as current when that row
     * equals pagePosition + offset and as a plain hole otherwise. For example, position 8 with
     * column 4 is row 2, which is highlighted only when pagePosition is 2. Both branches set every
     * color, so a recycled holder keeps no old style.
     */
    private void displayHoleInfo(HoleParViewHolder holeParViewHolder, final int position, int offset) {
        //取除以列数的整数，通过球洞行，得到所在的洞
        int holeRow = position / column;
        GolfHoleInformation golfHoleInformation = multiGolferScoreList.get(holeRow).getGolfHoleInformation();
        holeParViewHolder.team_mate_par_hole.setText(golfHoleInformation.getHoleName());
        holeParViewHolder.team_mate_par_par.setText("PAR" + golfHoleInformation.getPar());
        if (holeRow != pagePosition + offset) {
            holeParViewHolder.team_mate_par_relative.setBackgroundResource(R.drawable.bg_rect_general_hole);
            holeParViewHolder.team_mate_par_hole.setTextColor(0xFF249DF3);
            holeParViewHolder.team_mate_par_par.setTextColor(0xFF999999);
        } else if (holeRow == pagePosition + offset) {
            holeParViewHolder.team_mate_par_relative.setBackgroundResource(R.drawable.bg_rect_current_hole);
            holeParViewHolder.team_mate_par_hole.setTextColor(0xFFFFFFFF);
            holeParViewHolder.team_mate_par_par.setTextColor(0xFFFFFFFF);
        }
        // A new listener is set on each bind so that a recycled cell reports the position it now
        // shows.
        holeParViewHolder.team_mate_par_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onScoreRelativeListener != null) {
                    onScoreRelativeListener.onScoreRelativeListener(v, position);
                }
            }
        });

    }

    /**
     * Works like displayHoleInfo but takes the position one past the shifted one and reads the row
     * as (position - 1) / column; with offset 1, pagePosition 9 highlights row 10.
     */
    private void displayHoleInfo2(HoleParViewHolder holeParViewHolder, final int position, int offset) {
        int holeRow = (position - 1) / column;
        GolfHoleInformation golfHoleInformation = multiGolferScoreList.get(holeRow).getGolfHoleInformation();
        holeParViewHolder.team_mate_par_hole.setText(golfHoleInformation.getHoleName());
        holeParViewHolder.team_mate_par_par.setText("PAR" + golfHoleInformation.getPar());
        if (holeRow != pagePosition + offset) {
            holeParViewHolder.team_mate_par_relative.setBackgroundResource(R.drawable.bg_rect_general_hole);
            holeParViewHolder.team_mate_par_hole.setTextColor(0xFF249DF3);
            holeParViewHolder.team_mate_par_par.setTextColor(0xFF999999);
        } else if (holeRow == pagePosition + offset) {
            holeParViewHolder.team_mate_par_relative.setBackgroundResource(R.drawable.bg_rect_current_hole);
            holeParViewHolder.team_mate_par_hole.setTextColor(0xFFFFFFFF);
            holeParViewHolder.team_mate_par_par.setTextColor(0xFFFFFFFF);
        }
        holeParViewHolder.team_mate_par_relative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onScoreRelativeListener != null) {
                    onScoreRelativeListener.onScoreRelativeListener(v, position);
                }
            }
        });
    }

    /**
     * The golfer index is the column minus one, because column 0 holds the hole cell. Summary rows
     * come out plain and not clickable; the other rows get either a color for the score against
     * par or the current-hole style, then text in gross or net form.
     */
    private void displayMultiGolferScore(TeammateScoreViewHolder teammateScoreViewHolder, final int position, int offset) {
        currentRow = position / column;
        currentColumn = position % column;
        List<GolferScoreInformation> golferScoreInformationList = multiGolferScoreList.get(currentRow).getGolferScoreInformationList();
        GolfHoleInformation golfHoleInformation = multiGolferScoreList.get(currentRow).getGolfHoleInformation();
        GolferScoreInformation golferScoreInformation = golferScoreInformationList.get(currentColumn - 1);
        int gross = golferScoreInformation.getSingleHoleGross();
        int par = golfHoleInformation.getPar();
        // Rows 9 and 19 hold the OUT and IN totals: they are never highlighted and net mode is not
        // applied to them. The click listener is cleared so that a recycled cell from a hole row
        // stops reporting clicks.
        if (currentRow == totalRow / 2 - 1 || currentRow == totalRow - 1) {
            //设置统计行背景色

            teammateScoreViewHolder.team_mate_score_relative.setBackgroundColor(0xFFF7F7F7);
            teammateScoreViewHolder.team_mate_score_relative.setOnClickListener(null);
            teammateScoreViewHolder.team_mate_score_group.setBackgroundColor(Color.TRANSPARENT);
            teammateScoreViewHolder.team_mate_score_gross.setTextColor(0xFF333333);
            teammateScoreViewHolder.team_mate_score_push.setTextColor(0xFF333333);
            if (gross == 0) {
                teammateScoreViewHolder.team_mate_score_gross.setText(" ");
            } else if (gross > 0) {
                teammateScoreViewHolder.team_mate_score_gross.setText(String.valueOf(golferScoreInformation.getSingleHoleGross()));
            }

        } else {
            // In the current row the score colors are not used; the whole cell takes the highlight
            // and its text turns white.
            if (currentRow == pagePosition + offset) {
                teammateScoreViewHolder.team_mate_score_relative.setBackgroundResource(R.drawable.bg_rect_current_hole);
                teammateScoreViewHolder.team_mate_score_group.setBackgroundColor(Color.TRANSPARENT);
                teammateScoreViewHolder.team_mate_score_gross.setTextColor(0xFFFFFFFF);
                teammateScoreViewHolder.team_mate_score_push.setTextColor(0xFFFFFFFF);
            } else if (currentRow != pagePosition + offset) {
                teammateScoreViewHolder.team_mate_score_relative.setBackgroundResource(R.drawable.bg_rect_general_hole);

                // Picks a background from gross minus par: above par, level, exactly one under, or
                // two or more under. With par 4, gross 5, 4, 3 and 2 land in these four bands in
                // turn.
                if (gross > par) {
                    teammateScoreViewHolder.team_mate_score_group.setBackgroundColor(0xFFFFFFFF);
                    teammateScoreViewHolder.team_mate_score_gross.setTextColor(0xFF333333);
                    teammateScoreViewHolder.team_mate_score_push.setTextColor(0xFF333333);
                } else if (gross == par) {
                    teammateScoreViewHolder.team_mate_score_group.setBackgroundColor(0xFF444444);
                    teammateScoreViewHolder.team_mate_score_gross.setTextColor(0xFFFFFFFF);
                    teammateScoreViewHolder.team_mate_score_push.setTextColor(0xFFFFFFFF);
                } else if ((gross - par) == -1) {
                    teammateScoreViewHolder.team_mate_score_group.setBackgroundColor(0xFFED5736);
                    teammateScoreViewHolder.team_mate_score_gross.setTextColor(0xFFFFFFFF);
                    teammateScoreViewHolder.team_mate_score_push.setTextColor(0xFFFFFFFF);
                } else if (gross > 0 && (gross - par) < -1) {
                    teammateScoreViewHolder.team_mate_score_group.setBackgroundColor(0xFFFFC64B);
                    teammateScoreViewHolder.team_mate_score_gross.setTextColor(0xFFFFFFFF);
                    teammateScoreViewHolder.team_mate_score_push.setTextColor(0xFFFFFFFF);
                }
            }

            teammateScoreViewHolder.team_mate_score_relative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onScoreRelativeListener != null) {
                        onScoreRelativeListener.onScoreRelativeListener(v, position);
                    }
                }
            });


            //如果成绩为0
            if (gross == 0) {
                // Runs after the color choice, so an unscored hole ends with a clear group and a
                // blank cell even when a band above matched; for example, gross 0 with par 1 first
                // falls into the one-under band.
                teammateScoreViewHolder.team_mate_score_group.setBackgroundColor(Color.TRANSPARENT);
                teammateScoreViewHolder.team_mate_score_gross.setText(" ");
            } else if (gross > 0) {
                if (!netScoreMode) {
                    teammateScoreViewHolder.team_mate_score_gross.setText(String.valueOf(gross));
                }

                // Net mode shows gross minus par, with a plus sign when over par: with par 4,
                // gross 6 gives +2, gross 3 gives -1 and gross 4 gives 0.
                if (netScoreMode) {
                    int netGross = gross - par;
                    if (netGross > 0) {
                        teammateScoreViewHolder.team_mate_score_gross.setText("+" + netGross);
                    } else if (netGross <= 0) {
                        teammateScoreViewHolder.team_mate_score_gross.setText(String.valueOf(netGross));
                    }
                }

            }
        }
        // Every path that does not fill the putt view hides it, so a recycled cell never shows an
        // old putt count.
        if (golferScoreInformation.isPuttDisplay()) {
            // Putts are made visible only when gross > 0. With a gross of 0, they are hidden.
            if (gross > 0) {
                teammateScoreViewHolder.team_mate_score_push.setVisibility(View.VISIBLE);
                teammateScoreViewHolder.team_mate_score_push.setText(String.valueOf(golferScoreInformation.getSingleHolePutt()));
            } else {
                teammateScoreViewHolder.team_mate_score_push.setVisibility(View.GONE);
            }
        } else if (!golferScoreInformation.isPuttDisplay()) {
            teammateScoreViewHolder.team_mate_score_push.setVisibility(View.GONE);
        }
    }

    /**
     * A 9-hole card has only the ten front rows and no gap, so its positions never reach
     * interGapIndex, while 18 holes add the gap item. With 3 golfers that makes 4 * 10 = 40 or 4 *
     * 20 + 1 = 81 items; any other hole count gives an empty card.
     */
    @Override
    public int getItemCount() {
        int itemCount = 0;
        if (plannedHoleNum == 9) {
            itemCount = column * halfRow;
        } else if (plannedHoleNum == 18) {
            itemCount = column * totalRow + 1;
        }
        return itemCount;
    }

    /**
     * Holds the hole cell's background container, hole name text and par text.
     */
    public static class HoleParViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout team_mate_par_relative;
        private TextView       team_mate_par_hole;
        private TextView       team_mate_par_par;


        public HoleParViewHolder(View itemView) {
            super(itemView);

            team_mate_par_relative = (RelativeLayout) itemView.findViewById(R.id.team_mate_par_relative);
            team_mate_par_hole = (TextView) itemView.findViewById(R.id.team_mate_par_hole);
            team_mate_par_par = (TextView) itemView.findViewById(R.id.team_mate_par_par);

        }
    }

    /**
     * Holds a score cell's outer container that takes the row highlight, the inner group colored
     * by score, the gross text and the putt text.
     */
    public static class TeammateScoreViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout team_mate_score_relative;
        private RelativeLayout team_mate_score_group;
        private TextView       team_mate_score_gross;
        private TextView       team_mate_score_push;

        public TeammateScoreViewHolder(View itemView) {
            super(itemView);
            team_mate_score_relative = (RelativeLayout) itemView.findViewById(R.id.team_mate_score_relative);
            team_mate_score_group = (RelativeLayout) itemView.findViewById(R.id.team_mate_score_group);
            team_mate_score_gross = (TextView) itemView.findViewById(R.id.team_mate_score_gross);
            team_mate_score_push = (TextView) itemView.findViewById(R.id.team_mate_score_push);
        }
    }

    /**
     * The gap item has no views to bind.
     */
    public static class InterGapViewHolder extends RecyclerView.ViewHolder {

        public InterGapViewHolder(View itemView) {
            super(itemView);

        }
    }

    public OnScoreRelativeListener getOnScoreRelativeListener() {
        return onScoreRelativeListener;
    }

    public void setOnScoreRelativeListener(OnScoreRelativeListener onScoreRelativeListener) {
        this.onScoreRelativeListener = onScoreRelativeListener;
    }
}
