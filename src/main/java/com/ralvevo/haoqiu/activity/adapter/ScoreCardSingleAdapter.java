/*
 * Shows one golfer's scorecard in a RecyclerView as hole rows, subtotal rows and a blank gap row.
 * getItemCount and getItemViewType map adapter positions onto a fixed 9- or 18-hole layout, and
 * onCreateViewHolder inflates the matching row. onBindViewHolder then reads each row's hole and
 * the first golfer's score from multiGolferScoreList, and setHoleGross formats the per-hole score.
 * The shared fields netScoreMode and pagePosition decide how scores read and which hole is
 * highlighted. The caller sets them and the list, and must refresh the adapter itself, since none
 * of the setters notify it. Taps on hole rows go to the registered OnScoreRelativeListener.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

/**
 * Row layout for 18 holes: positions 0-8 are front holes (list 0-8), 9 is the front total (list
 * 9), 10 is the gap (no list entry), 11-19 are back holes (list 10-18) and 20 is the back total
 * (list 19); a 9-hole card uses only positions 0-9.
 */
public class ScoreCardSingleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Each entry pairs a hole (or a subtotal) with golfers' scores, of which only the first golfer
     * is read; the row count comes from plannedHoleNum and not from this list's size, so it must
     * hold at least 10 entries for 9 holes or 20 for 18 before rows are bound.
     */
    private List<MultiGolferScoreInfo> multiGolferScoreList = new ArrayList<>();
    /**
     * Only 9 or 18 for plannedHoleNum gives any rows; pagePosition counts hole rows only (0-17),
     * skipping the subtotal and gap rows, which is why back-nine rows compare against it plus two.
     */
    private int plannedHoleNum,pagePosition;
    /**
     * When true, setHoleGross shows each hole as strokes relative to par instead of raw strokes;
     * subtotal rows always show raw totals.
     */
    private boolean netScoreMode = false;

    /**
     * May stay null, in which case taps on hole rows are ignored.
     */
    private OnScoreRelativeListener onScoreRelativeListener;

    /**
     * The hole count is fixed for the adapter's life, since no setter changes it and getItemCount
     * reads it on every call.
     */
    public ScoreCardSingleAdapter(Context context, int plannedHoleNum) {
        this.context = context;
        this.plannedHoleNum = plannedHoleNum;
        layoutInflater = LayoutInflater.from(context);
    }

    public boolean isNetScoreMode() {
        return netScoreMode;
    }

    /**
     * Takes effect only for rows bound afterwards; the caller must refresh the adapter to redraw
     * the visible rows.
     */
    public void setNetScoreMode(boolean netScoreMode) {
        this.netScoreMode = netScoreMode;
    }

    public int getPagePosition() {
        return pagePosition;
    }

    /**
     * Takes effect only for rows bound afterwards; both the old and the new highlighted rows need
     * rebinding to move the highlight.
     */
    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    public List<MultiGolferScoreInfo> getMultiGolferScoreList() {
        return multiGolferScoreList;
    }

    /**
     * Keeps the passed list itself rather than a copy and does not notify the adapter, so the
     * caller must refresh it after replacing or changing the list.
     */
    public void setMultiGolferScoreList(List<MultiGolferScoreInfo> multiGolferScoreList) {
        this.multiGolferScoreList = multiGolferScoreList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is an ITEM_TYPE ordinal, and getItemViewType only ever returns these
        // three, so the final null is reached only for a type the adapter never produces.
        if(viewType == ITEM_TYPE.SINGLE_HOLE.ordinal()){
            return new SingleHoleViewHolder(layoutInflater.inflate(R.layout.item_single_hole_score,parent,false));
        }else if(viewType == ITEM_TYPE.TOTAL_SCORE.ordinal()){
            return new TotalScoreViewHolder(layoutInflater.inflate(R.layout.item_total_score,parent,false));
        }else if(viewType == ITEM_TYPE.INTER_GAP.ordinal()){
           return new InterGapViewHolder(layoutInflater.inflate(R.layout.item_inter_gap,parent,false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Front-nine hole rows, where the adapter position and the list index are the same.
        if(position >= 0 && position < 9){
            MultiGolferScoreInfo multiGolferScoreInfo = multiGolferScoreList.get(position);
            GolfHoleInformation golfHoleInformation = multiGolferScoreInfo.getGolfHoleInformation();
            GolferScoreInformation golferScoreInformation = multiGolferScoreInfo.getGolferScoreInformationList().get(0);
            SingleHoleViewHolder singleHoleViewHolder = (SingleHoleViewHolder) holder;
            singleHoleViewHolder.single_hole_score_title.setText(golfHoleInformation.getHoleName());

            int par = golfHoleInformation.getPar();
            singleHoleViewHolder.single_hole_score_par.setText("PAR" + par);

            int gross = golferScoreInformation.getSingleHoleGross();
            setHoleGross(singleHoleViewHolder,par,gross);

            // Putts show only when enabled and the hole has a gross above zero; with putts enabled
            // but no gross, the putt view keeps whatever visibility and text the recycled holder
            // had.
            if(golferScoreInformation.isPuttDisplay()){
                if(gross > 0){
                    singleHoleViewHolder.single_hole_score_push.setVisibility(View.VISIBLE);
                    singleHoleViewHolder.single_hole_score_push.setText(String.valueOf(golferScoreInformation.getSingleHolePutt()));
                }
            }else if(!golferScoreInformation.isPuttDisplay()){
                singleHoleViewHolder.single_hole_score_push.setVisibility(View.GONE);
            }

            // The current hole gets the highlighted background with white text, and the score
            // group background is set to 0 (fully transparent) so no par-relative color shows over
            // it.
            if(position == pagePosition){
                singleHoleViewHolder.single_hole_score_linear.setBackgroundResource(R.drawable.bg_current_hole);
                singleHoleViewHolder.single_hole_score_title.setTextColor(Color.WHITE);
                singleHoleViewHolder.single_hole_score_par.setTextColor(Color.WHITE);
                singleHoleViewHolder.single_hole_score_group.setBackgroundColor(0);
                singleHoleViewHolder.single_hole_score_gross.setTextColor(Color.WHITE);
                singleHoleViewHolder.single_hole_score_push.setTextColor(Color.WHITE);
            }else if(position != pagePosition) {
                singleHoleViewHolder.single_hole_score_linear.setBackgroundResource(R.drawable.bg_general_hole);
                singleHoleViewHolder.single_hole_score_title.setTextColor(0xff249df3);
                singleHoleViewHolder.single_hole_score_par.setTextColor(0xff999999);
                if (gross > par) {
                    singleHoleViewHolder.single_hole_score_group.setBackgroundColor(Color.WHITE);
                    singleHoleViewHolder.single_hole_score_gross.setTextColor(0xff333333);
                    singleHoleViewHolder.single_hole_score_push.setTextColor(0xff333333);
                } else {
                    if (gross == par) {
                        singleHoleViewHolder.single_hole_score_group.setBackgroundColor(0xff444444);
                        singleHoleViewHolder.single_hole_score_gross.setTextColor(Color.WHITE);
                        singleHoleViewHolder.single_hole_score_push.setTextColor(Color.WHITE);
                    } else {
                        int subtract = gross - par;
                        if (subtract == -1) {
                            singleHoleViewHolder.single_hole_score_group.setBackgroundColor(0xffED5736);
                            singleHoleViewHolder.single_hole_score_gross.setTextColor(Color.WHITE);
                            singleHoleViewHolder.single_hole_score_push.setTextColor(Color.WHITE);
                        } else {
                            // The two-or-more-under color needs a real score, so an unscored hole
                            // (gross 0) on par 2 or more matches no branch and leaves the group
                            // and score colors as the recycled holder had them.
                            if(gross > 0 && subtract < -1){
                                singleHoleViewHolder.single_hole_score_group.setBackgroundColor(0xffFFC64B);
                                singleHoleViewHolder.single_hole_score_gross.setTextColor(Color.WHITE);
                                singleHoleViewHolder.single_hole_score_push.setTextColor(Color.WHITE);
                            }
                        }
                    }
                }
            }
        }else if((position > 10 && position < 20)){
            // Position 10 is the gap row, so back nine rows are shifted by one in the list
            // and by two relative to the page position.
            MultiGolferScoreInfo multiGolferScoreInfo = multiGolferScoreList.get(position - 1);
            GolfHoleInformation golfHoleInformation = multiGolferScoreInfo.getGolfHoleInformation();
            GolferScoreInformation golferScoreInformation = multiGolferScoreInfo.getGolferScoreInformationList().get(0);
            int par = golfHoleInformation.getPar();
            SingleHoleViewHolder singleHoleViewHolder = (SingleHoleViewHolder) holder;
            singleHoleViewHolder.single_hole_score_title.setText(golfHoleInformation.getHoleName());
            singleHoleViewHolder.single_hole_score_par.setText("PAR" + par);

            int gross = golferScoreInformation.getSingleHoleGross();
            setHoleGross(singleHoleViewHolder,par,gross);

            if(golferScoreInformation.isPuttDisplay()){
                if(gross > 0){
                    singleHoleViewHolder.single_hole_score_push.setVisibility(View.VISIBLE);
                    singleHoleViewHolder.single_hole_score_push.setText(String.valueOf(golferScoreInformation.getSingleHolePutt()));
                }
            }else if(!golferScoreInformation.isPuttDisplay()){
                singleHoleViewHolder.single_hole_score_push.setVisibility(View.GONE);
            }

            // The two-row offset maps, for example, pagePosition 9 (the tenth hole) to position
            // 11, which reads list index 10.
            if(position == pagePosition + 2){
                singleHoleViewHolder.single_hole_score_linear.setBackgroundResource(R.drawable.bg_current_hole);
                singleHoleViewHolder.single_hole_score_title.setTextColor(Color.WHITE);
                singleHoleViewHolder.single_hole_score_par.setTextColor(Color.WHITE);
                singleHoleViewHolder.single_hole_score_group.setBackgroundColor(0);
                singleHoleViewHolder.single_hole_score_gross.setTextColor(Color.WHITE);
                singleHoleViewHolder.single_hole_score_push.setTextColor(Color.WHITE);
            }else if(position != pagePosition + 2) {
                singleHoleViewHolder.single_hole_score_linear.setBackgroundResource(R.drawable.bg_general_hole);
                singleHoleViewHolder.single_hole_score_title.setTextColor(0xff249df3);
                singleHoleViewHolder.single_hole_score_par.setTextColor(0xff999999);
                if (gross > par) {
                    singleHoleViewHolder.single_hole_score_group.setBackgroundColor(Color.WHITE);
                    singleHoleViewHolder.single_hole_score_gross.setTextColor(0xff333333);
                    singleHoleViewHolder.single_hole_score_push.setTextColor(0xff333333);
                } else {
                    if (gross == par) {
                        singleHoleViewHolder.single_hole_score_group.setBackgroundColor(0xff333333);
                        singleHoleViewHolder.single_hole_score_gross.setTextColor(Color.WHITE);
                        singleHoleViewHolder.single_hole_score_push.setTextColor(Color.WHITE);
                    } else {
                        int subtract = gross - par;
                        if (subtract == -1) {
                            singleHoleViewHolder.single_hole_score_group.setBackgroundColor(0xffED5736);
                            singleHoleViewHolder.single_hole_score_gross.setTextColor(Color.WHITE);
                            singleHoleViewHolder.single_hole_score_push.setTextColor(Color.WHITE);
                        } else {
                            if(gross > 0 && subtract < -1){
                                singleHoleViewHolder.single_hole_score_group.setBackgroundColor(0xffFFC64B);
                                singleHoleViewHolder.single_hole_score_gross.setTextColor(Color.WHITE);
                                singleHoleViewHolder.single_hole_score_push.setTextColor(Color.WHITE);
                            }
                        }
                    }
                }
            }
        }else if(position == 9){
            // The front-nine subtotal sits at position 9 in both layouts and reads its hole name,
            // par and totals from list index 9.
            MultiGolferScoreInfo multiGolferScoreInfo = multiGolferScoreList.get(9);
            GolfHoleInformation golfHoleInformation = multiGolferScoreInfo.getGolfHoleInformation();
            GolferScoreInformation golferScoreInformation = multiGolferScoreInfo.getGolferScoreInformationList().get(0);
            TotalScoreViewHolder totalScoreViewHolder = (TotalScoreViewHolder) holder;
            totalScoreViewHolder.total_score_title.setText(golfHoleInformation.getHoleName());
            int par = golfHoleInformation.getPar();
            totalScoreViewHolder.total_score_par.setText("PAR" + par);
            // A total of zero or less shows a blank, so no "0" is shown before any hole is
            // scored.
            if(golferScoreInformation.getSingleHoleGross() > 0){
                totalScoreViewHolder.total_score_gross.setText(String.valueOf(golferScoreInformation.getSingleHoleGross()));
            }else{
                totalScoreViewHolder.total_score_gross.setText(" ");
            }
            // Unlike hole rows, the total putt count is shown whenever putts are enabled, even
            // when no gross has been entered.
            if(golferScoreInformation.isPuttDisplay()){
                totalScoreViewHolder.total_score_push.setVisibility(View.VISIBLE);
                totalScoreViewHolder.total_score_push.setText(String.valueOf(golferScoreInformation.getSingleHolePutt()));
            }else if(!golferScoreInformation.isPuttDisplay()){
                totalScoreViewHolder.total_score_push.setVisibility(View.GONE);
            }
        }else if(position == 20){
            // The back-nine subtotal exists only in the 18-hole layout; position 20 reads list
            // index 19, skipping the gap row's slot.
            MultiGolferScoreInfo multiGolferScoreInfo = multiGolferScoreList.get(19);
            GolfHoleInformation golfHoleInformation = multiGolferScoreInfo.getGolfHoleInformation();
            GolferScoreInformation golferScoreInformation = multiGolferScoreInfo.getGolferScoreInformationList().get(0);
            TotalScoreViewHolder totalScoreViewHolder = (TotalScoreViewHolder) holder;
            totalScoreViewHolder.total_score_title.setText(golfHoleInformation.getHoleName());
            int par = golfHoleInformation.getPar();
            totalScoreViewHolder.total_score_par.setText("PAR" + par);
            if(golferScoreInformation.getSingleHoleGross() > 0){
                totalScoreViewHolder.total_score_gross.setText(String.valueOf(golferScoreInformation.getSingleHoleGross()));
            }else{
                totalScoreViewHolder.total_score_gross.setText(" ");
            }
            if(golferScoreInformation.isPuttDisplay()){
                totalScoreViewHolder.total_score_push.setVisibility(View.VISIBLE);
                totalScoreViewHolder.total_score_push.setText(String.valueOf(golferScoreInformation.getSingleHolePutt()));
            }else if(!golferScoreInformation.isPuttDisplay()){
                totalScoreViewHolder.total_score_push.setVisibility(View.GONE);
            }
        }

        // A new listener replaces the old one on every bind, so a recycled holder always reports
        // its current position; the value passed is the adapter position, so back-nine taps
        // include the gap offset (tapping the tenth hole reports 11, not 9).
        if(holder instanceof SingleHoleViewHolder){
            ((SingleHoleViewHolder) holder).single_hole_score_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onScoreRelativeListener != null){
                        onScoreRelativeListener.onScoreRelativeListener(v,position);
                    }
                }
            });
        }
    }

    /**
     * Blank for 0; otherwise raw gross, or in net mode gross minus par with a plus sign when over,
     * e.g. par 4: gross 5 shows "+1", 4 shows "0", 3 shows "-1".
     */
    private void setHoleGross(SingleHoleViewHolder singleHoleViewHolder, int par,int gross) {
        if (gross == 0) {
            singleHoleViewHolder.single_hole_score_gross.setText(" ");
        } else {
            if (gross > 0) {
                if (!netScoreMode) {
                    singleHoleViewHolder.single_hole_score_gross.setText(String.valueOf(gross));
                } else if (netScoreMode) {
                    int holeGross = gross - par;
                    if (holeGross > 0) {
                        singleHoleViewHolder.single_hole_score_gross.setText("+" + holeGross);
                    } else if (holeGross <= 0) {
                        singleHoleViewHolder.single_hole_score_gross.setText(String.valueOf(holeGross));
                    }
                }
            } else if (gross < 0 && netScoreMode) {
                singleHoleViewHolder.single_hole_score_gross.setText(String.valueOf(gross));
            }
        }
    }

    /**
     * 9 holes plus one subtotal make 10 rows; 18 holes plus two subtotals and one gap make 21; any
     * other hole count gives an empty list.
     */
    @Override
    public int getItemCount() {
        if(plannedHoleNum == 9){
            return 10;
        }else if(plannedHoleNum == 18){
            return 21;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // In the 9-hole layout only positions 0-9 are requested, so the gap and back-total types
        // occur only for 18 holes.
        if((position == 9) || (position == 20)){
            return ITEM_TYPE.TOTAL_SCORE.ordinal();
        }else if(position == 10){
            return ITEM_TYPE.INTER_GAP.ordinal();
        } else{
            return ITEM_TYPE.SINGLE_HOLE.ordinal();
        }
    }

    /**
     * Looks up its views once per inflated row so that binding does not repeat the findViewById
     * calls.
     */
    public static class SingleHoleViewHolder extends RecyclerView.ViewHolder{

        private TextView single_hole_score_title;
        private TextView single_hole_score_par;
        private RelativeLayout single_hole_score_group;
        private TextView single_hole_score_gross;
        private TextView single_hole_score_push;
        private LinearLayout single_hole_score_linear;

        public SingleHoleViewHolder(View itemView) {
            super(itemView);
            single_hole_score_linear = itemView.findViewById(R.id.single_hole_score_linear);
            single_hole_score_title = itemView.findViewById(R.id.single_hole_score_title);
            single_hole_score_par = itemView.findViewById(R.id.single_hole_score_par);
            single_hole_score_group = itemView.findViewById(R.id.single_hole_score_group);
            single_hole_score_gross = itemView.findViewById(R.id.single_hole_score_gross);
            single_hole_score_push = itemView.findViewById(R.id.single_hole_score_push);
        }
    }

    /**
     * Holds a subtotal row's views; it has no clickable container, so the tap listener in
     * onBindViewHolder skips these rows.
     */
    public static class TotalScoreViewHolder extends RecyclerView.ViewHolder{

        private TextView total_score_title;
        private TextView total_score_par;
        private TextView total_score_gross;
        private TextView total_score_push;

        public TotalScoreViewHolder(View itemView) {
            super(itemView);
            total_score_title = itemView.findViewById(R.id.total_score_title);
            total_score_par = itemView.findViewById(R.id.total_score_par);
            total_score_gross = itemView.findViewById(R.id.total_score_gross);
            total_score_push = itemView.findViewById(R.id.total_score_push);
        }
    }

    /**
     * The gap row has no views to fill, and onBindViewHolder has no branch for position 10, so it
     * is never bound.
     */
    public static class InterGapViewHolder extends RecyclerView.ViewHolder{

        public InterGapViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each constant's ordinal is the RecyclerView view type, used the same way in
     * onCreateViewHolder and getItemViewType, so reordering the constants changes the numbers
     * consistently on both sides.
     */
    private enum ITEM_TYPE{
        SINGLE_HOLE,
        TOTAL_SCORE,
        INTER_GAP
    }

    public OnScoreRelativeListener getOnScoreRelativeListener() {
        return onScoreRelativeListener;
    }

    /**
     * Passing null turns tap reporting off; holders bound earlier read this field at tap time, so
     * the change applies to them too.
     */
    public void setOnScoreRelativeListener(OnScoreRelativeListener onScoreRelativeListener) {
        this.onScoreRelativeListener = onScoreRelativeListener;
    }
}
