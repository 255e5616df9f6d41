/*
 * Lists auction commodities for CommodityActivity and picks an upcoming, selling or ended layout
 * for each row from the auction status. Prices and discounts come from the Auction bean. The
 * reminder button label depends on commodity ids saved in shared preferences, which getReminder
 * reloads whenever setData swaps in a new list. One onClick handler serves all clickable views: it
 * reads the Auction from the view's tag and hands it to the activity before opening the detail
 * screen. The activity also supplies the server time that decides whether the reminder button or
 * the reminder text appears.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.CommodityActivity;
import com.ralvevo.haoqiu.activity.commodity.CommodityDetailActivity;
import com.ralvevo.haoqiu.domain.commodity.Auction;
import com.ralvevo.haoqiu.util.DateTimeUtil;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class AuctionAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Starts empty so getCount works before setData. setData then replaces the reference with the
     * caller's list.
     */
    private List<Auction> data;
    private CommodityActivity context;
    /**
     * Stays null until getReminder first runs, which getView checks before matching reminders.
     */
    private String[] reminderArray;

    public AuctionAdapter(CommodityActivity context) {
        this.context = context;
        data = new ArrayList<Auction>();
    }

    /**
     * Reloads reminders together with the rows so labels match the saved settings. No
     * notifyDataSetChanged is issued here, so callers must trigger the redraw.
     */
    public void setData(List<Auction> data) {
        this.data = data;
        getReminder();
    }

    /**
     * Reminders are stored as a comma-joined string of commodity ids, e.g. "12,40" gives ["12",
     * "40"]; when the value is empty the array is emptied.
     */
    public void getReminder() {
        String remind_auctions = SharedPreferencesManager.getStringByKey(context, "commodity_reminder");
        if (!StringUtils.isEmpty(remind_auctions)) {
            reminderArray = remind_auctions.split(",");
        } else {
            reminderArray = new String[0];
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        Auction commodity = data.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.auction_item, null);
            holder.ll_auction = (LinearLayout) convertView.findViewById(R.id.ll_auction);
            holder.iv_photo_image = (ImageView) convertView.findViewById(R.id.iv_photo_image);
            holder.tv_auction_over = (TextView) convertView.findViewById(R.id.tv_auction_over);
            holder.tv_commodity_name = (TextView) convertView.findViewById(R.id.tv_commodity_name);
            holder.tv_selling_price = (TextView) convertView.findViewById(R.id.tv_selling_price);
            holder.tv_original_price = (TextView) convertView.findViewById(R.id.tv_original_price);
            holder.rl_auction_remind = (RelativeLayout) convertView.findViewById(R.id.rl_auction_remind);
            holder.bt_remind = (TextView) convertView.findViewById(R.id.bt_remind);
            holder.tv_auction_time = (TextView) convertView.findViewById(R.id.tv_auction_time);
            holder.rl_auction_selling = (RelativeLayout) convertView.findViewById(R.id.rl_auction_selling);
            holder.bt_auction = (TextView) convertView.findViewById(R.id.bt_auction);
            holder.tv_remind = (TextView) convertView.findViewById(R.id.tv_remind);
            holder.tv_discount = (TextView) convertView.findViewById(R.id.tv_discount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Without a photo URL the image view is not touched, so a recycled row keeps its earlier
        // picture. The tag is set to the URL before the load starts.
        if (!StringUtils.isEmpty(commodity.getPhoto_image())) {
            holder.iv_photo_image.setTag(commodity.getPhoto_image());
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_big_temp_image)
                    .display(holder.iv_photo_image, commodity.getPhoto_image());
        }
        holder.tv_commodity_name.setText(commodity.getCommodity_name());
        String original_price = "\uffe5" + commodity.getOriginal_price() / 100;
        // The strikethrough spans the whole original-price string, including the leading currency
        // sign.
        SpannableString ss = new SpannableString(original_price);
        StrikethroughSpan start = new StrikethroughSpan();
        ss.setSpan(start, 0, original_price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.tv_original_price.setText(ss);
        // Status 1 shows the reminder panel with the start time. Status 2 shows the selling panel
        // and hides both reminder views. Any other value is treated as ended, showing the end time
        // and greyed text.
        if (commodity.getAuction_status() == 1) {
            holder.tv_auction_over.setVisibility(View.GONE);
            holder.rl_auction_selling.setVisibility(View.GONE);
            holder.rl_auction_remind.setVisibility(View.VISIBLE);
            holder.tv_selling_price.setText("\uffe5" + commodity.getLast_price() / 100);
            holder.tv_commodity_name.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv_selling_price.setTextColor(context.getResources().getColor(R.color.color_money));
            holder.tv_auction_time.setText(formatTime(commodity.getAuction_time()));
            // The discount text is decima2 of last price against original price, followed by a
            // literal unit. The ended branch takes the unit from a string resource instead.
            holder.tv_discount.setText(StringUtils.decima2(commodity.getLast_price(), commodity.getOriginal_price()) + "折");
        }else if(commodity.getAuction_status()==2){
            holder.tv_auction_over.setVisibility(View.GONE);
            holder.rl_auction_remind.setVisibility(View.GONE);
            holder.rl_auction_selling.setVisibility(View.VISIBLE);
            holder.tv_selling_price.setText("\uffe5" + commodity.getLast_price() / 100);
            holder.tv_commodity_name.setTextColor(context.getResources().getColor(R.color.black));
            holder.tv_selling_price.setTextColor(context.getResources().getColor(R.color.color_money));
            holder.tv_discount.setText(StringUtils.decima2(commodity.getLast_price(), commodity.getOriginal_price()) + "折");
            holder.bt_remind.setVisibility(View.GONE);
            holder.tv_remind.setVisibility(View.GONE);
        }else {//结束拍卖
            holder.rl_auction_remind.setVisibility(View.GONE);
            holder.rl_auction_selling.setVisibility(View.GONE);
            holder.tv_auction_over.setVisibility(View.VISIBLE);
            // The end time is parsed as a timestamp, while the start time below is a date string
            // parsed by DateUtil.
            String auction_end = DateTimeUtil.formatDateTime(DateTimeUtil.parseTimestamp(commodity.getEnd_time()), "MM月dd HH:mm");
            holder.tv_auction_over.setText(auction_end + " " + context.getResources().getString(R.string.text_auction_overed));
            holder.tv_selling_price.setText("\uffe5" + commodity.getLast_price() / 100);
            holder.tv_commodity_name.setTextColor(context.getResources().getColor(R.color.unclickable));
            holder.tv_selling_price.setTextColor(context.getResources().getColor(R.color.unclickable));
            holder.tv_discount.setText(StringUtils.decima2(commodity.getLast_price(), commodity.getOriginal_price())+ context.getResources().getString(R.string.text_discount));
        }
        Date auction_time = DateUtil.string2Date(commodity.getAuction_time());
        // The start time in epoch milliseconds minus the activity's server time decides between
        // reminder button and reminder text. This runs for every status after the branch above, so
        // it can change visibility that branch set.
        long difference = auction_time.getTime() - context.getServer_time_long();
        if (difference > 600500) {//距开拍超过10分钟
            holder.bt_remind.setVisibility(View.VISIBLE);
            holder.tv_remind.setVisibility(View.GONE);
            // Before the reminders are first loaded the button keeps the label from the layout or
            // from a recycled row, and the setting flag is not updated.
            if (reminderArray != null) {
                boolean tag = false;
                // Matches the id as a string. For example, id 40 against ["12", "40"] matches at
                // index 1, marks the bean as set and shows the set-reminder label. With no match
                // the flag is cleared and the plain reminder label is shown.
                for (int i = 0; i < reminderArray.length; i++) {
                    if (String.valueOf(commodity.getCommodity_id()).equals(reminderArray[i])) {
                        tag = true;
                        break;
                    }
                }
                if (tag) {
                    commodity.setSetting(true);
                    holder.bt_remind.setText(context.getResources().getString(R.string.text_set_clock_auction));
                } else {
                    commodity.setSetting(false);
                    holder.bt_remind.setText(context.getResources().getString(R.string.text_auction_remind));
                }
            }
        } else {
            holder.bt_remind.setVisibility(View.GONE);
            holder.tv_remind.setVisibility(View.VISIBLE);
        }

        // Tags carry the Auction so the shared onClick knows which row was tapped. They are reset
        // on every bind because rows are recycled.
        holder.ll_auction.setTag(commodity);
        holder.ll_auction.setOnClickListener(this);
        holder.bt_remind.setTag(commodity);
        holder.bt_remind.setOnClickListener(this);
        holder.bt_auction.setTag(commodity);
        holder.bt_auction.setOnClickListener(this);
        return convertView;
    }

    /**
     * Appends the open-auction suffix to DateUtil's custom rendering of the start time.
     */
    private String formatTime(String time) {
        Date date = DateUtil.string2Date(time);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return DateUtil.date2CustomStringSecondEdition(date) + context.getResources().getString(R.string.text_open_auction);

    }

    /**
     * The row and the bid button both record the auction on the activity and open its detail page;
     * the reminder button only records it.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_auction:
                Auction auction = (Auction) view.getTag();
                context.setClicked_auction(auction);
                CommodityDetailActivity.startIntentActivity(context, auction.getCommodity_id());
                break;
            case R.id.bt_remind:
                Auction commodity1 = (Auction) view.getTag();
                context.setClicked_auction(commodity1);
                break;
            case R.id.bt_auction:
                Auction commodity2 = (Auction) view.getTag();
                context.setClicked_auction(commodity2);
                CommodityDetailActivity.startIntentActivity(context, commodity2.getCommodity_id());
                break;
            default:
                break;
        }
    }

    /**
     * Views are looked up once per inflated row and reused through the convertView tag.
     */
    private final class ViewHolder {
        private LinearLayout ll_auction;
        private ImageView iv_photo_image;
        private TextView tv_auction_over;
        private TextView tv_commodity_name;
        private TextView tv_selling_price;
        private TextView tv_original_price;
        private RelativeLayout rl_auction_remind;
        private TextView bt_remind;
        private RelativeLayout rl_auction_selling;
        private TextView tv_auction_time;
        private TextView bt_auction;
        private TextView tv_remind;
        private TextView tv_discount;
    }

}
