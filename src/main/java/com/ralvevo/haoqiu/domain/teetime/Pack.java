/*
 * Holds one package offer. It stores identity and agent fields, a club id, name, day count, date
 * strings, images, notes, several int prices with price text, a city id, booking and payment ints,
 * and lists of Club and Species entries. Because the class is Serializable, writing it succeeds
 * only if every list element's runtime class is Serializable too. The getters return the stored
 * lists themselves, so a caller's changes to a returned list show up in this object.
 */
package com.ralvevo.haoqiu.domain.teetime;

import java.io.Serializable;
import java.util.ArrayList;

public class Pack implements Serializable {

	/**
	 * Changing this value makes Pack objects serialized under the old id fail to deserialize.
	 */
	private static final long serialVersionUID = 6135768128050855345L;
	private int package_id;
    private int agent_id;
    private String agent_name;
    private int club_id;
    
    private String package_name;
    /**
     * day_num is independent of begin_date and end_date; no check ties the count to the date
     * range.
     */
    private int day_num; 
    private String begin_date;
    private String end_date;
    private String package_logo;
    private String package_picture;
    private String tour_note;
  
    /**
     * Prices here are ints, while ClubPriceTimetableData keeps min_price as a String. This class
     * applies no unit or conversion.
     */
    private int current_price;
    private String price_include;
    private String price_exclude;
    private String description;
    private int city_id;
    /**
     * Nothing keeps min_price at or below max_price, or current_price within that range; the
     * setters accept any int, negatives included.
     */
    private int min_price;
    private int max_price;
    /**
     * book_confirm is a primitive int and reads 0 when never set.
     */
    private int book_confirm;

    /**
     * The accessors fix the concrete ArrayList type for both lists, and both stay null until set.
     */
    private ArrayList<Club> club_list;
    private ArrayList<Species> spec_list;
    
    /**
     * giveCoupon and give_yunbi are ints that read 0 when unset; this class does no arithmetic
     * with them.
     */
    private int giveCoupon;
    /**
     * 联系方式
     */
    private String link_phone;
    /**
     * pay_type and prepay_amount are independent ints; nothing here derives prepay_amount from
     * current_price or pay_type.
     */
    private int pay_type;
    private int prepay_amount;
    
    
    private int give_yunbi;
    
    

	public int getPrepay_amount() {
        return prepay_amount;
    }

    public void setPrepay_amount(int prepay_amount) {
        this.prepay_amount = prepay_amount;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }


    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    /**
     * Returns the stored list reference, so adding or removing elements through it changes this
     * Pack.
     */
    public ArrayList<Club> getClub_list() {
        return club_list;
    }

    public void setClub_list(ArrayList<Club> club_list) {
        this.club_list = club_list;
    }

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public int getClub_id() {
        return club_id;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public int getDay_num() {
        return day_num;
    }

    public void setDay_num(int day_num) {
        this.day_num = day_num;
    }

    public int getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(int current_price) {
        this.current_price = current_price;
    }

    public String getBegin_date() {
        return begin_date;
    }

    public void setBegin_date(String begin_date) {
        this.begin_date = begin_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getPackage_logo() {
        return package_logo;
    }

    public void setPackage_logo(String package_logo) {
        this.package_logo = package_logo;
    }

    public String getPackage_picture() {
        return package_picture;
    }

    public void setPackage_picture(String package_picture) {
        this.package_picture = package_picture;
    }

    public String getTour_note() {
        return tour_note;
    }

    public void setTour_note(String tour_note) {
        this.tour_note = tour_note;
    }

    public String getPrice_include() {
        return price_include;
    }

    public void setPrice_include(String price_include) {
        this.price_include = price_include;
    }

    public String getPrice_exclude() {
        return price_exclude;
    }
    

    public int getGiveCoupon() {
		return giveCoupon;
	}

	public void setGiveCoupon(int giveCoupon) {
		this.giveCoupon = giveCoupon;
	}

	/**
	 * The setter sits apart from its getter, after the giveCoupon accessors; it still assigns only
	 * price_exclude.
	 */
	public void setPrice_exclude(String price_exclude) {
        this.price_exclude = price_exclude;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getMin_price() {
        return min_price;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public int getMax_price() {
        return max_price;
    }

    public void setMax_price(int max_price) {
        this.max_price = max_price;
    }

    

    public int getBook_confirm() {
        return book_confirm;
    }

    public void setBook_confirm(int book_confirm) {
        this.book_confirm = book_confirm;
    }

    public ArrayList<Species> getSpec_list() {
        return spec_list;
    }

    public void setSpec_list(ArrayList<Species> spec_list) {
        this.spec_list = spec_list;
    }

    /**
     * The output leaves out giveCoupon, prepay_amount and give_yunbi. It expands club_list and
     * spec_list through each element's own toString.
     */
    @Override
    public String toString() {
        return "Pack [package_id=" + package_id + ", agent_id=" + agent_id
                + ", agent_name=" + agent_name + ", club_id=" + club_id
                + ", package_name=" + package_name + ", day_num=" + day_num
                + ", begin_date=" + begin_date + ", end_date=" + end_date
                + ", package_logo=" + package_logo + ", package_picture="
                + package_picture + ", tour_note=" + tour_note
                + ", current_price=" + current_price + ", price_include="
                + price_include + ", price_exclude=" + price_exclude
                + ", description=" + description + ", city_id=" + city_id
                + ", min_price=" + min_price + ", max_price=" + max_price
                + ", book_confirm=" + book_confirm
                + ", club_list=" + club_list + ", spec_list=" + spec_list
                + ", link_phone=" + link_phone + ", pay_type=" + pay_type
                + "]";
    }

    /**
     * Plain accessor for give_yunbi; it is not part of toString output.
     */
    public int getGive_yunbi() {
        return give_yunbi;
    }

    public void setGive_yunbi(int give_yunbi) {
        this.give_yunbi = give_yunbi;
    }
}
