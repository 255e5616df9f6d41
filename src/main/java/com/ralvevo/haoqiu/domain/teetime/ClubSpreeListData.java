/*
 * Read-only record of one spree offer at a club: agent, club photo, name and description, start,
 * end and tee dates, prices, stock and sold counts, payment and invoice values, and reward
 * amounts. There are no setters, so every field comes from deserialization and otherwise keeps its
 * default.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;

public class ClubSpreeListData implements Serializable {
    private int agent_id;
    private String agent_name;
    private String cancel_note;
    private int club_id;
    private String club_photo;
    /**
     * current_price and original_price are separate ints; nothing here derives one from the other
     * or from the VIP prices below.
     */
    private int current_price;
    private String description;
    /**
     * end_time, start_time, spree_time and tee_date are unparsed Strings.
     */
    private String end_time;
    private int giveCoupon;
    private int give_yunbi;
    /**
     * has_invoice is an int, not a boolean, so callers compare it with a number.
     */
    private int has_invoice;
    /**
     * min_buy_quantity, stock_quantity and sold_quantity are stored as given, and no relation
     * among them is enforced here.
     */
    private int min_buy_quantity;
    private int original_price;
    /**
     * pay_type and prepay_amount are plain ints, with no link enforced between them.
     */
    private int pay_type;
    private int prepay_amount;
    private String price_content;
    private String remote;
    private int sold_quantity;
    private int spree_id;
    private String spree_name;
    private String spree_time;
    private String start_time;
    private int stock_quantity;
    private String tee_date;
    private int vipPrice;
    private int ygVipPrice;
    private int yungaoVipLevel;

    public int getAgent_id() {
        return agent_id;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public String getCancel_note() {
        return cancel_note;
    }

    public int getClub_id() {
        return club_id;
    }

    public String getClub_photo() {
        return club_photo;
    }

    public int getCurrent_price() {
        return current_price;
    }

    public String getDescription() {
        return description;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getGiveCoupon() {
        return giveCoupon;
    }

    public int getGive_yunbi() {
        return give_yunbi;
    }

    public int getHas_invoice() {
        return has_invoice;
    }

    public int getMin_buy_quantity() {
        return min_buy_quantity;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public int getPay_type() {
        return pay_type;
    }

    public int getPrepay_amount() {
        return prepay_amount;
    }

    public String getPrice_content() {
        return price_content;
    }

    public String getRemote() {
        return remote;
    }

    public int getSold_quantity() {
        return sold_quantity;
    }

    public int getSpree_id() {
        return spree_id;
    }

    public String getSpree_name() {
        return spree_name;
    }

    public String getSpree_time() {
        return spree_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getStock_quantity() {
        return stock_quantity;
    }

    public String getTee_date() {
        return tee_date;
    }

    public int getVipPrice() {
        return vipPrice;
    }

    public int getYgVipPrice() {
        return ygVipPrice;
    }

    public int getYungaoVipLevel() {
        return yungaoVipLevel;
    }
}
