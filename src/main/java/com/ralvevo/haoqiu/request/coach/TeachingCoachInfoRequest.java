package com.ralvevo.haoqiu.request.coach;

import com.ralvevo.haoqiu.request.BaseRequest;
import com.ralvevo.haoqiu.response.coach.TeachingCoachInfoResponse;
import com.ralvevo.haoqiu.util.ParameterUtils;

import java.util.TreeMap;

/**
 * 信息
 *
 */
public class TeachingCoachInfoRequest implements BaseRequest<TeachingCoachInfoResponse> {

    /**
     * Builds the search parameters; every int field that is never set goes out as 0, so the server
     * sees zero, not a missing value.
     */
    @Override
    public TreeMap<String, String> getTextParams(ParameterUtils utils) throws Exception {
        utils.addStringParam("longitude", longitude);
        utils.addStringParam("latitude", latitude);
        utils.addStringParam("keyword", keyword);
        utils.addStringParam("city_id", city_id);
        // The hour field goes out under the key "time", not "hour"; renaming either side breaks
        // the mapping.
        utils.addStringParam("time", hour);
        utils.addStringParam("academy_id", academy_id);
        utils.addStringParam("order_by", order_by);
        // page_no and page_size have no defaults here, so a caller that sets neither asks for page
        // 0 with size 0.
        utils.addStringParam("page_no", page_no);
        utils.addStringParam("page_size", page_size);
        utils.addStringParam("date", date);
        utils.addStringParam("product_id", product_id);
        return utils.getParamsMap();
    }

    @Override
    public Class<TeachingCoachInfoResponse> getResponseClass() {
        return TeachingCoachInfoResponse.class;
    }
    
    @Override
    public String getApiMethodName() {
        // Server method name; it must match the endpoint and pairs with TeachingCoachInfoResponse.
        return "teaching_coach_info";
    }
    
	/**
	 * 经度
	 */
	private String longitude;

	/**
	 * 纬度
	 */
	private String latitude;

	/**
	 * 教练姓名
	 */
	private String keyword;

	/**
	 * 城市id
	 */
	private int city_id;

	/**
	 * Sent as product_id; it defaults to 0 when no setter call is made.
	 */
	private int product_id;

	/**
	 * 上课日期
	 */
	private String date;

	/**
	 * 上课时间点
	 */
	private String hour;

	/**
	 * 球馆id
	 */
	private int academy_id;

	/**
	 * 排序方式
	 */
	private int order_by;

	/**
	 * 页索引
	 */
	private int page_no;

	/**
	 * 页大小
	 */
	private int page_size;

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	/**
	 * @param keyword
	 *            the keyword to set
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * @param city_id
	 *            the city_id to set
	 */
	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	/**
	 * @param hour
	 *            the hour to set
	 */
	public void setHour(String hour) {
		this.hour = hour;
	}

	/**
	 * @param academy_id
	 *            the academy_id to set
	 */
	public void setAcademy_id(int academy_id) {
		this.academy_id = academy_id;
	}

	/**
	 * @param order_by
	 *            the order_by to set
	 */
	public void setOrder_by(int order_by) {
		this.order_by = order_by;
	}

	/**
	 * @param page_no
	 *            the page_no to set
	 */
	public void setPage_no(int page_no) {
		this.page_no = page_no;
	}

	/**
	 * @param page_size
	 *            the page_size to set
	 */
	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	/**
	 * @param date
	 *            the date to set
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * @param product_id
	 *            the product_id to set
	 */
	public void setProduct_id(int product_id) {
		this.product_id = product_id;
	}
}
