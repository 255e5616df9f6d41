/*
 * Binds a list of per-hole scores into a RecyclerView score card that uses two row layouts:
 * positions 9 and 19 get the wider layout and every other position gets the regular one.
 * getItemViewType picks the layout by position, and onCreateViewHolder maps that choice back to a
 * layout by enum ordinal, so the two must stay in step. onBindViewHolder reads par, gross and push
 * from the hole at that position. It colours regular cells by how gross compares with par and
 * fills wider cells in a fixed grey style. Each bound row forwards taps, with its position, to the
 * listener given through setOnScoreCardItemListener.
 */
package com.ralvevo.haoqiu.activity.adapter.dategolf;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.footprint.ClientHole;
import com.ralvevo.haoqiu.domain.footprint.OnScoreCardItemListener;

import java.util.List;

public class OneGolferScoreCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * Held by reference, not copied; getItemCount treats a null list as empty.
	 */
	private List<ClientHole> clientHoleList;
	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * Read only when a row is tapped, so it may be set after rows are bound.
	 */
	private OnScoreCardItemListener onScoreCardItemListener;

	public OneGolferScoreCardAdapter(Context context, List<ClientHole> clientHoleList) {
		this.context = context;
		this.clientHoleList = clientHoleList;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// getItemViewType returns only the GENERAL or WIDER ordinal, so one of the two branches
		// below runs for every row it produces.
		RecyclerView.ViewHolder holder = null;
		if (viewType == ITEM_TYPE.GENERAL.ordinal()) {
			holder = new OneGolferViewHolder(layoutInflater.inflate(R.layout.item_one_golfer, parent, false));
		} else if (viewType == ITEM_TYPE.WIDER.ordinal()) {
			holder = new OneGolferWiderViewHolder(layoutInflater.inflate(R.layout.item_one_golfer_wider, parent, false));
		}
		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
		// The list index is also the card position, so the fixed slots 9 and 19 assume the list is
		// ordered as the card is laid out.
		final ClientHole clientHole = clientHoleList.get(position);
         int par = clientHole.getPar();
         int gross = clientHole.getGross();
         boolean isPushDisplay = clientHole.isPushDisplay();
         int push = clientHole.getPush();
         
		// Positions 0–8 use the regular cell with its gap view shown; positions 10–18 repeat the
		// same styling but hide the gap.
		if (position >= 0 && position < 9) {
			OneGolferViewHolder viewHolder = (OneGolferViewHolder)holder;
			viewHolder.one_golf_par.setText(String.valueOf(par));

			// 仅仅显示黑色部分
			if (gross > par) {
				viewHolder.one_golf_group.setBackgroundColor(0xFFF5F5F5);
				viewHolder.one_golf_gross.setTextColor(0xFF333333);
				viewHolder.one_golf_push.setTextColor(0xFF333333);
			} else if (gross == par) {
				viewHolder.one_golf_group.setBackgroundColor(0xFF444444);
				viewHolder.one_golf_gross.setTextColor(0xFFFFFFFF);
				viewHolder.one_golf_push.setTextColor(0xFFFFFFFF);
			} else {//低于标准杆
				// The difference from par picks the colour: par 4 with gross 3 gives -1 and
				// background 0xFFED5736, while par 5 with gross 3 gives -2 and background
				// 0xFFFFC64B.
				int result = gross - par;
				if (result == -1) {
					viewHolder.one_golf_group.setBackgroundColor(0xFFED5736);
					viewHolder.one_golf_gross.setTextColor(0xFFFFFFFF);
					viewHolder.one_golf_push.setTextColor(0xFFFFFFFF);
				} else if (result < -1 && gross > 0) {
					viewHolder.one_golf_group.setBackgroundColor(0xFFFFC64B);
					viewHolder.one_golf_gross.setTextColor(0xFFFFFFFF);
					viewHolder.one_golf_push.setTextColor(0xFFFFFFFF);
				}
			}

			// A gross of 0 or less means no score, so the cell is reset to the light background
			// and the number is cleared, overriding any colour set above.
			if (gross > 0) {
				viewHolder.one_golf_gross.setText(String.valueOf(gross));
			} else {
				viewHolder.one_golf_group.setBackgroundColor(0xFFF5F5F5);
				viewHolder.one_golf_gross.setText("");
			}

			// A push of -1 or lower leaves the push text blank, while 0 and above is shown as a
			// number.
			if (push > -1) {
				viewHolder.one_golf_push.setText(String.valueOf(push));
			} else {
				viewHolder.one_golf_push.setText("");
			}

			viewHolder.one_golf_gap.setVisibility(View.VISIBLE);
		} else if (position > 9 && position < 19) {
			OneGolferViewHolder viewHolder = (OneGolferViewHolder)holder;
			viewHolder.one_golf_par.setText(String.valueOf(par));

			// 仅仅显示黑色部分
			if (gross > par) {
				viewHolder.one_golf_group.setBackgroundColor(0xFFF5F5F5);
				viewHolder.one_golf_gross.setTextColor(0xFF333333);
				viewHolder.one_golf_push.setTextColor(0xFF333333);
			} else if (gross == par) {
				viewHolder.one_golf_group.setBackgroundColor(0xFF444444);
				viewHolder.one_golf_gross.setTextColor(0xFFFFFFFF);
				viewHolder.one_golf_push.setTextColor(0xFFFFFFFF);
			} else {//低于标准杆
				int result = gross - par;
				if (result == -1) {
					viewHolder.one_golf_group.setBackgroundColor(0xFFED5736);
					viewHolder.one_golf_gross.setTextColor(0xFFFFFFFF);
					viewHolder.one_golf_push.setTextColor(0xFFFFFFFF);
				} else if (result < -1 && gross > 0) {
					viewHolder.one_golf_group.setBackgroundColor(0xFFFFC64B);
					viewHolder.one_golf_gross.setTextColor(0xFFFFFFFF);
					viewHolder.one_golf_push.setTextColor(0xFFFFFFFF);
				}
			}

			if (gross > 0) {
				viewHolder.one_golf_gross.setText(String.valueOf(gross));
			} else {
				viewHolder.one_golf_group.setBackgroundColor(0xFFF5F5F5);
				viewHolder.one_golf_gross.setText("");
			}

			if (push > -1) {
				viewHolder.one_golf_push.setText(String.valueOf(push));
			} else {
				viewHolder.one_golf_push.setText("");
			}

			viewHolder.one_golf_gap.setVisibility(View.GONE);
		} else if (position == 9) {
			OneGolferWiderViewHolder viewHolder = (OneGolferWiderViewHolder) holder;
			viewHolder.one_golf_wider_par.setText(String.valueOf(par));
			viewHolder.one_golf_wider_group.setBackgroundColor(0xFFDDDDDD);
			viewHolder.one_golf_wider_gross.setTextColor(0xFF333333);
			viewHolder.one_golf_wider_push.setTextColor(0xFF333333);

			if (gross > 0) {
				viewHolder.one_golf_wider_gross.setText(String.valueOf(gross));
			} else {
				viewHolder.one_golf_wider_gross.setText("");
			}

			// Push is written only when the hole flags it; otherwise the view's visibility and
			// text are left unchanged.
			if (isPushDisplay) {
				viewHolder.one_golf_wider_push.setVisibility(View.VISIBLE);
				viewHolder.one_golf_wider_push.setText(String.valueOf(push));
			}

			viewHolder.one_golf_wider_gap.setVisibility(View.VISIBLE);
		} else if (position == 19) {
			OneGolferWiderViewHolder viewHolder = (OneGolferWiderViewHolder) holder;
			viewHolder.one_golf_wider_par.setText(String.valueOf(par));
			viewHolder.one_golf_wider_group.setBackgroundColor(0xFFDDDDDD);
			viewHolder.one_golf_wider_gross.setTextColor(0xFF333333);
			viewHolder.one_golf_wider_push.setTextColor(0xFF333333);

			if (gross > 0) {
				viewHolder.one_golf_wider_gross.setText(String.valueOf(gross));
			} else {
				viewHolder.one_golf_wider_gross.setText("");
			}

			if (isPushDisplay) {
				viewHolder.one_golf_wider_push.setVisibility(View.VISIBLE);
				viewHolder.one_golf_wider_push.setText(String.valueOf(push));
			}

			viewHolder.one_golf_wider_gap.setVisibility(View.GONE);
		}

		// The cast must match getItemViewType, so positions 9 and 19 go to the wider holder and
		// every other position goes to the regular holder.
		if (position == 9 || position == 19) {
			OneGolferWiderViewHolder viewHolder = (OneGolferWiderViewHolder) holder;
			viewHolder.one_golf_wider_root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position captured at bind time is passed on, and the listener field is
					// read at tap time rather than at bind time.
					onScoreCardItemListener.onScoreCardItemListener(v, position);
				}
			});
		} else {
			OneGolferViewHolder viewHolder = (OneGolferViewHolder)holder;
			viewHolder.one_golf_root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onScoreCardItemListener.onScoreCardItemListener(v, position);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return clientHoleList == null ? 0 : clientHoleList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// Indexes 9 and 19 are the only wider slots; every other index, including any past 19,
		// gets the regular layout.
		if (position == 9 || position == 19) {
			return ITEM_TYPE.WIDER.ordinal();
		} else {
			return ITEM_TYPE.GENERAL.ordinal();
		}
	}

	public OnScoreCardItemListener getOnScoreCardItemListener() {
		return onScoreCardItemListener;
	}

	public void setOnScoreCardItemListener(OnScoreCardItemListener onScoreCardItemListener) {
		this.onScoreCardItemListener = onScoreCardItemListener;
	}

	/**
	 * Ordinals serve as the int view types passed between getItemViewType and onCreateViewHolder.
	 */
	private enum ITEM_TYPE {
		GENERAL,
		WIDER
	}

	/**
	 * Looks up the wider cell's views once per inflated row so that binding only sets their
	 * values; the private root is still reachable by the enclosing adapter.
	 */
	public static class OneGolferWiderViewHolder extends RecyclerView.ViewHolder {
		public TextView one_golf_wider_par;
		public RelativeLayout one_golf_wider_group;
		public TextView one_golf_wider_gross;
		public TextView one_golf_wider_push;
		public View one_golf_wider_gap;
		private LinearLayout one_golf_wider_root;

		public OneGolferWiderViewHolder(View itemView) {
			super(itemView);
			one_golf_wider_root = (LinearLayout) itemView.findViewById(R.id.one_golf_wider_root);
			one_golf_wider_par = (TextView) itemView.findViewById(R.id.one_golf_wider_par);
			one_golf_wider_group = (RelativeLayout) itemView.findViewById(R.id.one_golf_wider_group);
			one_golf_wider_gross = (TextView) itemView.findViewById(R.id.one_golf_wider_gross);
			one_golf_wider_push = (TextView) itemView.findViewById(R.id.one_golf_wider_push);
			one_golf_wider_gap = itemView.findViewById(R.id.one_golf_wider_gap);
		}
	}

	/**
	 * Looks up the regular cell's views once per inflated row; the root view is the one that takes
	 * the click listener.
	 */
	public static class OneGolferViewHolder extends RecyclerView.ViewHolder{
		public TextView one_golf_par;
		public RelativeLayout one_golf_group;
		public TextView one_golf_gross;
		public TextView one_golf_push;
		public View one_golf_gap;
		private LinearLayout one_golf_root;

		public OneGolferViewHolder(View itemView) {
			super(itemView);
			one_golf_root = (LinearLayout) itemView.findViewById(R.id.one_golf_root);
			one_golf_par = (TextView) itemView.findViewById(R.id.one_golf_par);
			one_golf_group = (RelativeLayout) itemView.findViewById(R.id.one_golf_group);
			one_golf_gross = (TextView) itemView.findViewById(R.id.one_golf_gross);
			one_golf_push = (TextView) itemView.findViewById(R.id.one_golf_push);
			one_golf_gap = itemView.findViewById(R.id.one_golf_gap);
		}
	}
}
