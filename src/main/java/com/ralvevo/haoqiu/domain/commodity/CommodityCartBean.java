/*
 * Models a cart item as a serializable bean. It combines SKU and commodity identity, several price
 * variants (selling, original, last and VIP prices plus flash-sale data), stock and freight
 * values, auction details, an evidence list, and UI state for selection and editing. Every member
 * is a plain getter or setter with no computation, so the bean never reconciles its price fields
 * or checks quantity against stock or buy limit. Whoever fills it decides which values are
 * meaningful.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializing an instance also serializes evidence_list and flashSale when they are set, so both
 * element types must be serializable; CommodityEvidence is. No serialVersionUID is declared, so
 * changing the set of fields changes the computed one.
 */
public class CommodityCartBean implements Serializable {

	private int sku_id;
	private int relative_id;
	private int original_price;
	private String spec_name;
	/**
	 * selling_price and sellingPrice are separate fields with separate accessors. Setting one
	 * leaves the other untouched, so reads must use whichever one the data source fills.
	 */
	private int selling_price;
	private int stock_quantity;
	private String photo_image;
	private int buy_limit;
	private int quantity;
	private int freight;
	private int give_yunbi;
	private int commodity_id;
	private String commodity_name;
	private String auction_time;
	private int selling_status;
	/**
	 * price, last_price, common_vip_price, vip_price and newVipPrice are likewise independent, and
	 * nothing here chooses between them.
	 */
	private int price;
	private int commodity_type;
	private int sold_quantity;
	private int auction_freight;
	private int last_price;
	private String agentName;
	private int agentId;
	/**
	 * join_time is the only long field; every other numeric field is an int.
	 */
	private long join_time;
	/**
	 * Null until set. getEvidence_list returns this same list, so changes a caller makes to it are
	 * visible through the bean.
	 */
	private ArrayList<CommodityEvidence> evidence_list;
	private int auction_id;
	private int giveCoupon;
	private int common_vip_price;
	private int vip_price;
	private boolean hadVipOrder;
	private int newVipPrice;
	private ActionFlashSale flashSale;
	private int sellingPrice;

	/**
	 * Defaults to true, so a newly created item counts as selected until setSelect(false) is
	 * called; isSelcetOrEdit and isEdit both start false.
	 */
	private boolean isSelect = true;
	private boolean isSelcetOrEdit = false;


	private boolean isEdit = false;

	public String getSpec_name() {
		return spec_name;
	}

	public void setSpec_name(String spec_name) {
		this.spec_name = spec_name;
	}

	public int getAgentId() {
		return agentId;
	}

	public void setAgentId(int agentId) {
		this.agentId = agentId;
	}

	public int getSelling_price() {
		return selling_price;
	}

	public void setSelling_price(int selling_price) {
		this.selling_price = selling_price;
	}

	public int getOriginal_price() {
		return original_price;
	}

	public void setOriginal_price(int original_price) {
		this.original_price = original_price;
	}

	public int getRelative_id() {
		return relative_id;
	}

	public void setRelative_id(int relative_id) {
		this.relative_id = relative_id;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public int getFreight() {
		return freight;
	}

	public void setFreight(int freight) {
		this.freight = freight;
	}

	public int getCommodity_type() {
		return commodity_type;
	}

	public void setCommodity_type(int commodity_type) {
		this.commodity_type = commodity_type;
	}

	public int getSku_id() {
		return sku_id;
	}

	public void setSku_id(int sku_id) {
		this.sku_id = sku_id;
	}

	public int getStock_quantity() {
		return stock_quantity;
	}

	public void setStock_quantity(int stock_quantity) {
		this.stock_quantity = stock_quantity;
	}

	public String getPhoto_image() {
		return photo_image;
	}

	public void setPhoto_image(String photo_image) {
		this.photo_image = photo_image;
	}

	public int getSold_quantity() {
		return sold_quantity;
	}

	public void setSold_quantity(int sold_quantity) {
		this.sold_quantity = sold_quantity;
	}

	public int getBuy_limit() {
		return buy_limit;
	}

	public void setBuy_limit(int buy_limit) {
		this.buy_limit = buy_limit;
	}

	public int getGive_yunbi() {
		return give_yunbi;
	}

	public void setGive_yunbi(int give_yunbi) {
		this.give_yunbi = give_yunbi;
	}

	public int getCommodity_id() {
		return commodity_id;
	}

	public void setCommodity_id(int commodity_id) {
		this.commodity_id = commodity_id;
	}

	public String getAuction_time() {
		return auction_time;
	}

	public void setAuction_time(String auction_time) {
		this.auction_time = auction_time;
	}

	public String getCommodity_name() {
		return commodity_name;
	}

	public void setCommodity_name(String commodity_name) {
		this.commodity_name = commodity_name;
	}

	public int getSelling_status() {
		return selling_status;
	}

	public void setSelling_status(int selling_status) {
		this.selling_status = selling_status;
	}

	public boolean isSelect() {
		return isSelect;
	}

	/**
	 * The accessors name this property select while the field is isSelect, and edit and
	 * selcetOrEdit follow the same pattern. Bean introspection therefore sees the accessor names,
	 * and field-based tools see the field names.
	 */
	public void setSelect(boolean select) {
		isSelect = select;
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean edit) {
		isEdit = edit;
	}

	public boolean isSelcetOrEdit() {
		return isSelcetOrEdit;
	}

	public void setSelcetOrEdit(boolean selcetOrEdit) {
		isSelcetOrEdit = selcetOrEdit;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public long getJoin_time() {
		return join_time;
	}

	public void setJoin_time(long join_time) {
		this.join_time = join_time;
	}

	public ArrayList<CommodityEvidence> getEvidence_list() {
		return evidence_list;
	}

	public void setEvidence_list(
			ArrayList<CommodityEvidence> evidence_list) {
		this.evidence_list = evidence_list;
	}

	public int getAuction_id() {
		return auction_id;
	}

	public void setAuction_id(int auction_id) {
		this.auction_id = auction_id;
	}

	public int getLast_price() {
		return last_price;
	}

	public void setLast_price(int last_price) {
		this.last_price = last_price;
	}

	public int getAuction_freight() {
		return auction_freight;
	}

	public void setAuction_freight(int auction_freight) {
		this.auction_freight = auction_freight;
	}

	public String getAgentName() {
		return agentName;
	}

	public void setAgentName(String agentName) {
		this.agentName = agentName;
	}

	public int getGiveCoupon() {
		return giveCoupon;
	}

	public void setGiveCoupon(int giveCoupon) {
		this.giveCoupon = giveCoupon;
	}

	public int getCommon_vip_price() {
		return common_vip_price;
	}

	public void setCommon_vip_price(int common_vip_price) {
		this.common_vip_price = common_vip_price;
	}

	public int getVip_price() {
		return vip_price;
	}

	public void setVip_price(int vip_price) {
		this.vip_price = vip_price;
	}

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

	public ActionFlashSale getFlashSale() {
		return flashSale;
	}

	public void setFlashSale(ActionFlashSale flashSale) {
		this.flashSale = flashSale;
	}

	public int getSellingPrice() {
		return sellingPrice;
	}

	public void setSellingPrice(int sellingPrice) {
		this.sellingPrice = sellingPrice;
	}
}
