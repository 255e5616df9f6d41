/*
 * Holds one golf club's listing data as a serializable bean and lets it act as a map marker
 * through MapMarkShowInfo. The marker methods compute Baidu coordinates from the stored longitude
 * and latitude strings via GPSPoint.gcj2Baidu on each call. The label is the short name plus the
 * price that getShowPrice chooses. That choice combines min_price, ygVipPrice, vipPrice,
 * newVipPrice and hadVipOrder with the VIP level read from the static UserManager at call time, so
 * the same object can show different prices as that level changes. All other members are plain
 * accessors with no validation.
 */
package com.ralvevo.haoqiu.domain.teetime;

import com.ralvevo.haoqiu.util.GPSPoint;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.baidu.MapMarkShowInfo;
import com.ralvevo.haoqiu.util.data.UserManager;

import java.io.Serializable;

public class Club implements Serializable, MapMarkShowInfo {
    /**
     * Fixed stream id: changing it makes Java reject Club objects serialized under the old value.
     */
    private static final long serialVersionUID = -1084551930013851837L;
    private int club_id;
    private String club_name;
    private String club_image;
    private String remote;
    /**
     * Last fallback in getShowPrice, and the only price users at VIP level zero or below can ever
     * see.
     */
    private int min_price; //球场最低价
    /**
     * Kept as text; every coordinate getter parses it with StringUtils.stringToDouble and passes
     * longitude first and latitude second to the conversion.
     */
    private String longitude;
    private String latitude;
    private String introduction;//简介
    private String islocal;
    private String address;//地址
    private String pay_mode;//支付方式
    private String link_phone;//球场电话
    private String city_id;//城市id
    private String tee_date;//用户查询日期
    private String short_name;//缩略名
    private int vip_status;//是否显示小飞机
    private String club_photo;//位于球场主页上部的slogan图片
    private int is_official;//是否是官网预定球场
    private int time_min_price;//该球场时段票最低价格
    private String time_end_time;//球场时段票结束时间
    private String time_start_time;//球场时段票开始时间
    private int pay_type;//0，球童宝提交订单时付款至第三方支付，1，自主支付，系统不管
    private int closure;//0为正常营业（该球场是否是今天节假日关闭球场） 1为球场将在近期内关闭 2为已关闭
    private int give_yunbi;//购买该球场赠送的云币数，0表示不赠送
    private String course_kind;//球场球道数目和种类，如 ”27洞，9+3+9"
    private String course_data;//球场球道数目和种类，如 ”27洞，9+3+9"
    private int course_type;//球场星球类别，如“01，02”,1：主打白金球场,2：主打钻石球场,3：主打云币赠送0：普通球场
    private String short_address;//短地址
    private String traffic_guide;//球场交通指南
    private int course_type_new;//球场星球类别，如“01，02”,1：主打白金球场,2：主打钻石球场,3：主打云币赠送0：普通球场 new 申请了白金和钻石的标识
    private int isRealTimeBooking;//是否支持实时预定
    private int stockTeeTime;//是否有实时库存伯爵时间 -1 说明查不到该球场信息，类型下方不显示库存 0 说明没有库存
    private int giveCoupon;//是否赠送优惠券
    /**
     * Any value above zero makes isDesign true, which makes getShowText drop the price.
     */
    private int customStatus;
    /**
     * In getShowPrice, after the newVipPrice check, this is the first choice for level 1 and the
     * second for level 2, counted only when above zero.
     */
    private int ygVipPrice;//原高VIP价格
    /**
     * First choice for level 2 in getShowPrice after the newVipPrice check, used only when above
     * zero.
     */
    private int vipPrice;//VIP价格
    /**
     * Wins in getShowPrice for any positive VIP level when hadVipOrder is true and this value is
     * above zero, ahead of every level-specific price.
     */
    private int newVipPrice;//优惠后的VIP价格
    private boolean hadVipOrder;//是否有VIP订单
    private int isCloudHome;//	是否是云家球场

	private String closure_reason;
    

    public boolean isHadVipOrder() {
		return hadVipOrder;
	}

	public void setHadVipOrder(boolean hadVipOrder) {
		this.hadVipOrder = hadVipOrder;
	}

	public int getNewVipPrice() {
		return newVipPrice;
	}

	public void setNewVipPrice(int newVipPrice) {
		this.newVipPrice = newVipPrice;
	}

	public int getCustomStatus() {
		return customStatus;
	}

	public void setCustomStatus(int customStatus) {
		this.customStatus = customStatus;
	}

	public int getYgVipPrice() {
		return ygVipPrice;
	}

	public void setYgVipPrice(int ygVipPrice) {
		this.ygVipPrice = ygVipPrice;
	}

	public int getVipPrice() {
		return vipPrice;
	}

	public void setVipPrice(int vipPrice) {
		this.vipPrice = vipPrice;
	}

	public int getIsRealTimeBooking() {
        return isRealTimeBooking;
    }

    public void setIsRealTimeBooking(int isRealTimeBooking) {
        this.isRealTimeBooking = isRealTimeBooking;
    }

    public int getStockTeeTime() {
        return stockTeeTime;
    }

    public void setStockTeeTime(int stockTeeTime) {
        this.stockTeeTime = stockTeeTime;
    }

    public int getGiveCoupon() {
		return giveCoupon;
	}

	public void setGiveCoupon(int giveCoupon) {
		this.giveCoupon = giveCoupon;
	}

	public int getCourse_type_new() {
        return course_type_new;
    }

    public void setCourse_type_new(int course_type_new) {
        this.course_type_new = course_type_new;
    }

    public String getTraffic_guide() {
        return traffic_guide;
    }

    public void setTraffic_guide(String traffic_guide) {
        this.traffic_guide = traffic_guide;
    }

    public String getShort_address() {
        return short_address;
    }

    public void setShort_address(String short_address) {
        this.short_address = short_address;
    }

    public int getGive_yunbi() {
        return give_yunbi;
    }

    public void setGive_yunbi(int give_yunbi) {
        this.give_yunbi = give_yunbi;
    }

    public String getCourse_kind() {
        return course_kind;
    }

    public void setCourse_kind(String course_kind) {
        this.course_kind = course_kind;
    }

    public int getCourse_type() {
        return course_type;
    }

    public void setCourse_type(int course_type) {
        this.course_type = course_type;
    }

    public int getClub_id() {
        return club_id;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }


    public String getClub_name() {
        return club_name;
    }

    public void setClub_name(String club_name) {
        this.club_name = club_name;
    }

    public String getClub_image() {
        return club_image;
    }

    public void setClub_image(String club_image) {
        this.club_image = club_image;
    }

    public String getRemote() {
        return remote;
    }

    public void setRemote(String remote) {
        this.remote = remote;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Converts the stored pair on each call and takes index 1 of the result as latitude; nothing
     * is cached, so a latitude and a longitude request each run a full conversion.
     */
    @Override
    public double getBaiDuLatitude() {
        return GPSPoint.gcj2Baidu(StringUtils.stringToDouble(this.longitude),
                StringUtils.stringToDouble(this.latitude))[1];
    }

    /**
     * Same conversion as getBaiDuLatitude, taking index 0 of the result as longitude.
     */
    @Override
    public double getBaiDuLongitude() {
        return GPSPoint.gcj2Baidu(StringUtils.stringToDouble(this.longitude),
                StringUtils.stringToDouble(this.latitude))[0];
    }

    /**
     * Label is the short name alone when isDesign is true or the show price is not positive.
     * Otherwise it is the name, ￥ and the price divided by 100 with integer division, so short
     * name A with a show price of 12345 gives A￥123.
     */
    @Override
    public String getShowText() {
        String result = "";
        result += getShort_name();
        // The || short-circuits, so a custom-status club never calls getShowPrice; otherwise it
        // runs here and again below, reading UserManager both times.
        if(isDesign() || getShowPrice() <= 0) {
            return result;
        }
        result += "￥";
        result += getShowPrice()/100;
        return result;
    }

    /**
     * Returns the runtime class, so a subclass instance reports the subclass rather than Club.
     */
    @Override
    public Class<?> type() {
        return getClass();
    }

    /**
     * Marker id is the numeric club_id, so two Club objects with equal ids report the same value.
     */
    @Override
    public int id() {
        return getClub_id();
    }

    /**
     * Converted latitude as text, produced by string concatenation, so 39.5 becomes 39.5; each
     * call reruns the conversion.
     */
    public String getLatitude2() {
        double[] latlng = GPSPoint.gcj2Baidu(StringUtils.stringToDouble(this.longitude),
                StringUtils.stringToDouble(this.latitude));
        return latlng[1] + "";
    }

    /**
     * Counterpart of getLatitude2 that returns index 0 as text.
     */
    public String getLongitude2() {
        double[] latlng = GPSPoint.gcj2Baidu(StringUtils.stringToDouble(this.longitude),
                StringUtils.stringToDouble(this.latitude));
        return latlng[0] + "";
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getIslocal() {
        return islocal;
    }

    public void setIslocal(String islocal) {
        this.islocal = islocal;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPay_mode() {
        return pay_mode;
    }

    public void setPay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }

    public String getLink_phone() {
        return link_phone;
    }

    public void setLink_phone(String link_phone) {
        this.link_phone = link_phone;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getTee_date() {
        return tee_date;
    }

    public void setTee_date(String tee_date) {
        this.tee_date = tee_date;
    }

    public String getShort_name() {
        return short_name;
    }

    public void setShort_name(String short_name) {
        this.short_name = short_name;
    }

    public int getVip_status() {
        return vip_status;
    }

    public void setVip_status(int vip_status) {
        this.vip_status = vip_status;
    }

    public String getTime_end_time() {
        return time_end_time;
    }

    public void setTime_end_time(String time_end_time) {
        this.time_end_time = time_end_time;
    }

    public String getTime_start_time() {
        return time_start_time;
    }

    public void setTime_start_time(String time_start_time) {
        this.time_start_time = time_start_time;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public int getClosure() {
        return closure;
    }

    public void setClosure(int closure) {
        this.closure = closure;
    }

    public String getClub_photo() {
        return club_photo;
    }

    public void setClub_photo(String club_photo) {
        this.club_photo = club_photo;
    }

    /**
     * True for any customStatus above zero; zero and negative values give false.
     */
    public boolean isDesign() {
        return getCustomStatus() > 0;
    }
    
    /**
     * Only closure value 2 counts as closed; 0, 1 and any other value return false.
     */
    public boolean isClose() {
        return getClosure() == 2;
    }
    
    /**
     * Tests the branches in order and returns the first price that applies; 0 means no price, and
     * getShowText then hides it. Example: at level 2 with vipPrice 0, ygVipPrice 0 and min_price
     * 500, the checks fall through to the last one and 500 is returned.
     */
    public int getShowPrice() {
    	boolean hasVipOrder = isHadVipOrder();
    	// Read from static UserManager state on each call and never stored, so the result follows
    	// the level at that moment.
    	int vipLevel = UserManager.getVipLevel();
    	// Levels of zero or below only ever get min_price; when it is not positive they miss every
    	// later branch and get 0.
    	if(vipLevel <= 0 && getMin_price() > 0) {//非VIP会员
    		return getMin_price();
    	} else if(vipLevel > 0 && hasVipOrder && getNewVipPrice() > 0) {//有过订单的VIP会员
    		return getNewVipPrice();
    	} else if(vipLevel == 1) {//有效的高VIP会员
    		if(getYgVipPrice() > 0) {
    			return getYgVipPrice();
    		}
    		return getMin_price();
    	} else if(vipLevel == 2) {//有效的黑VIP会员
    		if(getVipPrice() > 0) {
    			return getVipPrice();
    		}
    		if(getYgVipPrice() > 0) {
    			return getYgVipPrice();
    		}
    		if(getMin_price() > 0) {
    			return getMin_price();
    		}
    	}
    	// Reached by levels of zero or below with no positive min_price, by level 2 with no
    	// positive price, and by levels above 2 without a qualifying newVipPrice. For example,
    	// level 3 with hadVipOrder false returns 0 whatever the prices.
    	return 0;
    }

    public int getMin_price() {
        return min_price;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    public int getIs_official() {
        return is_official;
    }

    public void setIs_official(int is_official) {
        this.is_official = is_official;
    }

    public int getTime_min_price() {
        return time_min_price;
    }

    public void setTime_min_price(int time_min_price) {
        this.time_min_price = time_min_price;
    }

    public String getRecommend_reason() {
        return recommend_reason;
    }

    public void setRecommend_reason(String recommend_reason) {
        this.recommend_reason = recommend_reason;
    }

    private String recommend_reason;

    public String getCourse_data() {
        return course_data;
    }

    public void setCourse_data(String course_data) {
        this.course_data = course_data;
    }

    private String short_link;

    public String getShort_link() {
        return short_link;
    }

    public void setShort_link(String short_link) {
        this.short_link = short_link;
    }

    public int getIsCloudHome() {
        return isCloudHome;
    }

    public void setIsCloudHome(int isCloudHome) {
        this.isCloudHome = isCloudHome;
    }

    public String getClosure_reason() {
        return closure_reason;
    }

    public void setClosure_reason(String closure_reason) {
        this.closure_reason = closure_reason;
    }

	/**
	 * Lists fields in declaration order from club_id to hadVipOrder, with strings in single
	 * quotes; recommend_reason, short_link, isCloudHome and closure_reason do not appear.
	 */
	@Override
	public String toString() {
		return "Club{" +
				"club_id=" + club_id +
				", club_name='" + club_name + '\'' +
				", club_image='" + club_image + '\'' +
				", remote='" + remote + '\'' +
				", min_price=" + min_price +
				", longitude='" + longitude + '\'' +
				", latitude='" + latitude + '\'' +
				", introduction='" + introduction + '\'' +
				", islocal='" + islocal + '\'' +
				", address='" + address + '\'' +
				", pay_mode='" + pay_mode + '\'' +
				", link_phone='" + link_phone + '\'' +
				", city_id='" + city_id + '\'' +
				", tee_date='" + tee_date + '\'' +
				", short_name='" + short_name + '\'' +
				", vip_status=" + vip_status +
				", club_photo='" + club_photo + '\'' +
				", is_official=" + is_official +
				", time_min_price=" + time_min_price +
				", time_end_time='" + time_end_time + '\'' +
				", time_start_time='" + time_start_time + '\'' +
				", pay_type=" + pay_type +
				", closure=" + closure +
				", give_yunbi=" + give_yunbi +
				", course_kind='" + course_kind + '\'' +
				", course_data='" + course_data + '\'' +
				", course_type=" + course_type +
				", short_address='" + short_address + '\'' +
				", traffic_guide='" + traffic_guide + '\'' +
				", course_type_new=" + course_type_new +
				", isRealTimeBooking=" + isRealTimeBooking +
				", stockTeeTime=" + stockTeeTime +
				", giveCoupon=" + giveCoupon +
				", customStatus=" + customStatus +
				", ygVipPrice=" + ygVipPrice +
				", vipPrice=" + vipPrice +
				", newVipPrice=" + newVipPrice +
				", hadVipOrder=" + hadVipOrder +
				'}';
	}
}
