/*
 * Builds the rows of a golfer-entry list: up to three golfer name rows, each with a tee-colour
 * badge and a delete button, plus one "add golfer" row while fewer than three golfers are present.
 * getItemCount and getItemViewType both derive the layout from the size of userDetailBaseList.
 * onCreateViewHolder inflates the layout matching each view type. onBindViewHolder fills name rows
 * from userDetailBaseList and teeArray at the same position. Clicks on the add row, the tee badge
 * and the delete button go to the listener from setOnGolferEditListener, with the row position;
 * when no listener is set, these clicks do nothing.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.common.Constants;
import com.ralvevo.haoqiu.domain.footprint.OnGolferEditListener;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;

import java.util.ArrayList;
import java.util.List;

public class GolferNameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<UserDetailBase> userDetailBaseList = new ArrayList<>();
    /**
     * Tee choice per golfer, indexed by the same position as userDetailBaseList, so it must be at
     * least as long as that list. Each value is matched against Constants.TEE_TYPE ordinals.
     */
    private int[] teeArray;
    /**
     * The ordinals of these constants serve as the RecyclerView view type integers, so reordering
     * them changes which layout each type number selects.
     */
    private enum ITEM_TYPE {
        NAME_DISPLAY, ADD_GOFER
    }

    /**
     * Golfer编辑监听
     */
    private OnGolferEditListener onGolferEditListener;

    /**
     * The list and array are kept as the given references, so changes made to them through other
     * references appear here.
     */
    public GolferNameAdapter(Context context, List<UserDetailBase> userDetailBaseList, int[] teeArray) {
        this.context = context;
        this.userDetailBaseList = userDetailBaseList;
        this.teeArray = teeArray;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type matching neither ordinal leaves the holder null.
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE.NAME_DISPLAY.ordinal()) {
            holder = new NameDisplayViewHolder(
                    layoutInflater.inflate(R.layout.item_name_display, parent, false));
        } else if (viewType == ITEM_TYPE.ADD_GOFER.ordinal()) {
            holder = new AddGolferViewHolder(
                    layoutInflater.inflate(R.layout.item_add_golfer, parent, false));
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The add row always sits at position equal to the golfer count, so for two golfers the
        // listener receives position 2.
        if (holder instanceof AddGolferViewHolder) {
            ((AddGolferViewHolder) holder).add_golfer_linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {if (onGolferEditListener != null) {
                    onGolferEditListener.onGolferAddListener(v, position);
                }
                }
            });
        }
        // The size check keeps get(position) from running on an empty or null list.
        if (userDetailBaseList != null && userDetailBaseList.size() > 0 && holder instanceof NameDisplayViewHolder) {
            UserDetailBase userDetailBase = userDetailBaseList.get(position);
            ((NameDisplayViewHolder) holder).golfer_name_display_text.setText(userDetailBase.getDisplay_name());
            int teeType = teeArray[position];
            // A tee value matching none of the five ordinals leaves the badge's background and
            // text colour unchanged, so a recycled holder can keep an earlier row's styling. White
            // tees use dark grey text 0xff333333 instead of white so the label stays visible on
            // the white badge.
            if (teeType == Constants.TEE_TYPE.BLACK.ordinal()) {
                ((NameDisplayViewHolder) holder).golfer_name_display_tee.setBackgroundResource(R.drawable.black_tee);
                ((NameDisplayViewHolder) holder).golfer_name_display_tee.setTextColor(Color.WHITE);
            } else if (teeType == Constants.TEE_TYPE.GOLD.ordinal()) {
                ((NameDisplayViewHolder) holder).golfer_name_display_tee.setBackgroundResource(R.drawable.gold_tee);
                ((NameDisplayViewHolder) holder).golfer_name_display_tee.setTextColor(Color.WHITE);
            } else if (teeType == Constants.TEE_TYPE.BLUE.ordinal()) {
                ((NameDisplayViewHolder) holder).golfer_name_display_tee.setBackgroundResource(R.drawable.blue_tee);
                ((NameDisplayViewHolder) holder).golfer_name_display_tee.setTextColor(Color.WHITE);
            } else if (teeType == Constants.TEE_TYPE.WHITE.ordinal()) {
                ((NameDisplayViewHolder) holder).golfer_name_display_tee.setBackgroundResource(R.drawable.white_tee);
                ((NameDisplayViewHolder) holder).golfer_name_display_tee.setTextColor(0xff333333);
            } else if (teeType == Constants.TEE_TYPE.RED.ordinal()) {
                ((NameDisplayViewHolder) holder).golfer_name_display_tee.setBackgroundResource(R.drawable.red_tee);
                ((NameDisplayViewHolder) holder).golfer_name_display_tee.setTextColor(Color.WHITE);
            }
            ((NameDisplayViewHolder) holder).golfer_name_display_tee.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGolferEditListener != null) {
                        // The position passed is the one captured when this row was last bound.
                        onGolferEditListener.onTeeSelectListener(v, position);
                    }
                }
            });
            ((NameDisplayViewHolder) holder).golfer_name_display_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onGolferEditListener != null) {
                        onGolferEditListener.onGolferDeleteListener(v, position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Row count by golfer count: null or 0 gives 1 (add row only); 1 or 2 gives size + 1
        // (names plus add row); 3 gives 3 (no add row); any other size falls through to 1. For
        // example, 2 golfers give 3 rows.
        if (userDetailBaseList == null || (userDetailBaseList != null && userDetailBaseList.size() == 0)) {
            return 1;
        } else if (userDetailBaseList != null && userDetailBaseList.size() > 0 && userDetailBaseList.size() < 3) {
            return userDetailBaseList.size() + 1;
        } else if (userDetailBaseList != null && userDetailBaseList.size() == 3) {
            return userDetailBaseList.size();
        }
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Matches getItemCount: name rows fill positions 0 to size - 1 and the add row takes
        // position size. With 3 golfers every position is a name row.
        if (userDetailBaseList == null || (userDetailBaseList != null && userDetailBaseList.size() == 0)) {
            if (position == 0) {
                return ITEM_TYPE.ADD_GOFER.ordinal();
            }
        } else if (userDetailBaseList != null && userDetailBaseList.size() > 0) {
            int size = userDetailBaseList.size();
            if (size == 1) {
                if (position == 0) {
                    return ITEM_TYPE.NAME_DISPLAY.ordinal();
                } else if (position == 1) {
                    return ITEM_TYPE.ADD_GOFER.ordinal();
                }
            } else if (size == 2) {
                if (position == 0 || position == 1) {
                    return ITEM_TYPE.NAME_DISPLAY.ordinal();
                } else if (position == 2) {
                    return ITEM_TYPE.ADD_GOFER.ordinal();
                }
            } else if (size == 3) {
                return ITEM_TYPE.NAME_DISPLAY.ordinal();
            }
        }
        // Reached for the empty-list add row at positions other than 0, and for sizes above 3.
        return ITEM_TYPE.ADD_GOFER.ordinal();
    }

    public static class NameDisplayViewHolder extends RecyclerView.ViewHolder {

        /**
         * Golfer姓名和发球台
         */
        private TextView golfer_name_display_text, golfer_name_display_tee;
        /**
         * Golfer删除
         */
        private ImageButton golfer_name_display_delete;

        public NameDisplayViewHolder(View itemView) {
            super(itemView);
            golfer_name_display_text = (TextView) itemView.findViewById(R.id.golfer_name_display_text);
            golfer_name_display_delete = (ImageButton) itemView.findViewById(R.id.golfer_name_display_delete);
            golfer_name_display_tee = (TextView) itemView.findViewById(R.id.golfer_name_display_tee);
        }
    }

    public static class AddGolferViewHolder extends RecyclerView.ViewHolder {

        /**
         * 添加Golfer
         */
        private LinearLayout add_golfer_linear;

        public AddGolferViewHolder(View itemView) {
            super(itemView);
            add_golfer_linear = (LinearLayout) itemView.findViewById(R.id.add_golfer_linear);
        }
    }

    /**
     * 设置Golfer编辑监听
     */
    public void setOnGolferEditListener(OnGolferEditListener onGolferEditListener) {
        // Replaces any earlier listener. Passing null turns off all three click callbacks.
        this.onGolferEditListener = onGolferEditListener;
    }

}
