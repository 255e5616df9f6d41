/*
 * Holds the detail data of one commodity as plain fields, each read and written through its own
 * getter and setter, covering catalogue data, auction state, flash sale, VIP prices, per-SKU
 * stock, attributes and a customer-service contact kept in the inner KeFuInfo. The one method with
 * logic is notFlashSale, which reads the nested ActionFlashSale to decide whether the flash-sale
 * offer counts as absent. No setter validates input or updates a related field, so each value is
 * whatever a caller or deserializer last assigned. Numeric and boolean fields start at 0 or false
 * and object fields at null, except end_time, which starts as an empty string.
 */
package com.ralvevo.haoqiu.domain.commodity;

import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class CommodityInfo implements Serializable {
    /**
     * Keeping this id fixed lets streams written earlier still be read after members are added or
     * removed. Changing it makes reading those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = -5636505520268028916L;

    private String introduction; //商品简介

    /**
     * Commodity-level stock count. skuArray carries a separate count for each SKU, and nothing
     * here keeps the two in step.
     */
    private int stock_quantity;//库存
    /**
     * The getter returns this same ArrayList and the setter stores the caller's list, so a change
     * made through either reference shows up in this object.
     */
    private ArrayList<String> picture_list;//图片列表
    /**
     * Shared with callers in the same way as picture_list, with no copy on get or set.
     */
    private ArrayList<Quantity> quantity_list;
    /**
     * 竞拍编号
     */
    private int auction_id;//id
    /**
     * Auction fields are plain ints with no checks between them. Nothing here ensures last_price
     * is at least begin_price.
     */
    private int auction_status;//竞拍状态
    private int begin_price;//竞拍起价
    private int last_price;//当前出价
    private int next_interval;//下次出价间隔
    /**
     * Stored as int, while CommodityMainItemData keeps its server_time as long. It is also
     * separate from the server_time on flash_sale, which is the one notFlashSale compares.
     */
    private int server_time;//服务器时间
    private String commodity_detail;//详情
    /**
     * Kept apart from auction_freight, and no method here chooses between the two.
     */
    private int freight;//邮费
    private int commodity_id;//id
    private int category_id;//分类
    private String commodity_name;//名称
    private String photo_image;//封面
    /**
     * Prices are stored as given, with no conversion, rounding or formatting in this class.
     */
    private int original_price;//市场价
    private int selling_price;//销售价
    private int sold_quantity;//已售出数量
    /**
     * A String, unlike the int timing fields, so any parsing is left to the reader.
     */
    private String auction_time;//竞拍时间
    private int markdown;//降价幅度
    private int auction_freight;//拍卖邮费
    private int spec_id;
    private String buy_guide;
    /**
     * One CommodityStock per SKU, each with its own stock, prices, buy limit and VIP prices, held
     * alongside the commodity-level values of the same names.
     */
    private List<CommodityStock> skuArray;
    private List<AttrListBean> attrArray;
    private String agent_name;
    private String spec_name;
    /**
     * Read only by notFlashSale here. A null value makes that method return true.
     */
    private ActionFlashSale flash_sale;//限时抢购
    /**
     * Defaults to false until set.
     */
    private boolean arrival_notice;

    /**
     * Plain int. No method here reads it.
     */
    private int giveCoupon;
    //续费涨价
    private int newVipPrice;

    /**
     * Defaults to false. It is exposed through isHadVipOrder rather than a get-prefixed accessor.
     */
    private boolean hadVipOrder;

    private int yungaoVipLevel;//vip对应的云高等级

    public int getYungaoVipLevel() {
        return yungaoVipLevel;
    }

    public void setYungaoVipLevel(int yungaoVipLevel) {
        this.yungaoVipLevel = yungaoVipLevel;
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

    /**
     * Returns true when there is no usable flash sale: flash_sale is null, its quantity is 0, or
     * its end time is strictly before its own server time. Otherwise it returns false. The
     * if-chain only logs the first reason that applies and does not change the result.
     */
    public boolean notFlashSale() {
        // The null test comes first, so the later branches can call getFlash_sale() without a
        // NullPointerException.
        if (getFlash_sale() == null) {
            GLog.d("CommodityInfo", "notFlashSale: 无抢购价");
        } else if (getFlash_sale().getQuantity() == 0) {
            GLog.d("CommodityInfo", "notFlashSale: 抢购价 = 0");
        } else if (getFlash_sale().getEnd_time() < getFlash_sale().getServer_time()) {
            GLog.d("CommodityInfo", "notFlashSale: 抢购时间已过");
        }
        // Uses the same three tests as the logging, joined by short-circuit ||, so the null test
        // again guards the two calls after it. Example: quantity 3, end_time 100 and server_time
        // 120 give 100 < 120, so the result is true. With end_time 120 the strict comparison fails
        // and the result is false.
        return getFlash_sale() == null || getFlash_sale().getQuantity() == 0 || getFlash_sale().getEnd_time() < getFlash_sale().getServer_time();
    }

    public KeFuInfo getKefu_commodity() {
        return kefu_commodity;
    }

    public void setKefu_commodity(KeFuInfo kefu_commodity) {
        this.kefu_commodity = kefu_commodity;
    }

    /**
     * Customer-service contact for this commodity. It stays null unless set, so callers of
     * getKefu_commodity must check for null before use.
     */
    private KeFuInfo kefu_commodity;

    public String getActiveIntroduction() {
        return activeIntroduction;
    }

    public void setActiveIntroduction(String activeIntroduction) {
        this.activeIntroduction = activeIntroduction;
    }

    /**
     * Independent of introduction and commodity_detail. No method links them.
     */
    private String activeIntroduction;//活动描述文字

    public String getActiveLink() {
        return activeLink;
    }

    public void setActiveLink(String activeLink) {
        this.activeLink = activeLink;
    }

    /**
     * Stored as a raw String with no parsing or validation.
     */
    private String activeLink;//活动跳转入口

    public int getCommon_vip_price() {
        return common_vip_price;
    }

    public void setCommon_vip_price(int common_vip_price) {
        this.common_vip_price = common_vip_price;
    }

    /**
     * Commodity-level value. CommodityStock carries its own common_vip_price for each SKU.
     */
    private int common_vip_price;//VIP指定商品价格


    public int getVip_price() {
        return vip_price;
    }

    public void setVip_price(int vip_price) {
        this.vip_price = vip_price;
    }

    /**
     * Also repeated for each SKU in CommodityStock, with no code here keeping the two in step.
     */
    private int vip_price;//VIP专属商品价格

    public int getCommodity_interval_time() {
        return commodity_interval_time;
    }

    public void setCommodity_interval_time(int commodity_interval_time) {
        this.commodity_interval_time = commodity_interval_time;
    }

    /**
     * Plain int with no unit conversion here.
     */
    private int commodity_interval_time;//距开抢时间的间隔

    public int getSelling_status() {
        return selling_status;
    }

    public void setSelling_status(int selling_status) {
        this.selling_status = selling_status;
    }

    /**
     * Separate from auction_status. Neither field is checked against the other.
     */
    private int selling_status;//抢购状态

    public int getBuy_limit() {
        return buy_limit;
    }

    public void setBuy_limit(int buy_limit) {
        this.buy_limit = buy_limit;
    }

    /**
     * Commodity-level limit. Each CommodityStock in skuArray has its own buy_limit.
     */
    private int buy_limit;//限购数量

    public int getSelect_count() {
        return select_count;
    }

    public void setSelect_count(int select_count) {
        this.select_count = select_count;
    }

    private int select_count;//挑选件数


    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * The empty-string default means getEnd_time returns non-null until setEnd_time is called with
     * null.
     */
    private String end_time = "";//结束时间


    public int getRest_count() {
        return rest_count;
    }

    public void setRest_count(int rest_count) {
        this.rest_count = rest_count;
    }

    /**
     * Kept apart from stock_quantity and sold_quantity. No arithmetic here derives one from the
     * others.
     */
    private int rest_count;//剩余可抢购商品个数


    public int getHigh_praise_rate() {
        return high_praise_rate;
    }

    public void setHigh_praise_rate(int high_praise_rate) {
        this.high_praise_rate = high_praise_rate;
    }

    private int high_praise_rate;//好评率

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    /**
     * Plain ids, stored as given and never checked against any list.
     */
    private int brand_id;

    public int getRelative_type() {
        return relative_type;
    }

    public void setRelative_type(int relative_type) {
        this.relative_type = relative_type;
    }

    private int relative_type;

    public int getRelative_id() {
        return relative_id;
    }

    public void setRelative_id(int relative_id) {
        this.relative_id = relative_id;
    }

    private int relative_id;

    public int getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(int agent_id) {
        this.agent_id = agent_id;
    }

    private int agent_id;

    /**
     * Plain int that only its getter and setter touch.
     */
    private int give_yunbi;

    public int getGive_yunbi() {
        return give_yunbi;
    }

    public void setGive_yunbi(int give_yunbi) {
        this.give_yunbi = give_yunbi;
    }

    public int getCommodity_type() {
        return commodity_type;
    }

    public void setCommodity_type(int commodity_type) {
        this.commodity_type = commodity_type;
    }

    /**
     * Raw int code. No method here branches on it.
     */
    private int commodity_type;

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    private int comment_count;

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCommodity_detail() {
        return commodity_detail;
    }

    public void setCommodity_detail(String commodity_detail) {
        this.commodity_detail = commodity_detail;
    }

    public int getFreight() {
        return freight;
    }

    public void setFreight(int freight) {
        this.freight = freight;
    }

    public int getStock_quantity() {
        return stock_quantity;
    }

    public void setStock_quantity(int stock_quantity) {
        this.stock_quantity = stock_quantity;
    }

    public ArrayList<String> getPicture_list() {
        return picture_list;
    }

    public void setPicture_list(ArrayList<String> picture_list) {
        this.picture_list = picture_list;
    }

    public ArrayList<Quantity> getQuantity_list() {
        return quantity_list;
    }

    public void setQuantity_list(ArrayList<Quantity> quantity_list) {
        this.quantity_list = quantity_list;
    }

    public int getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(int auction_id) {
        this.auction_id = auction_id;
    }

    public int getAuction_status() {
        return auction_status;
    }

    public void setAuction_status(int auction_status) {
        this.auction_status = auction_status;
    }

    public int getBegin_price() {
        return begin_price;
    }

    public void setBegin_price(int begin_price) {
        this.begin_price = begin_price;
    }

    public int getLast_price() {
        return last_price;
    }

    public void setLast_price(int last_price) {
        this.last_price = last_price;
    }

    public int getNext_interval() {
        return next_interval;
    }

    public void setNext_interval(int next_interval) {
        this.next_interval = next_interval;
    }

    public int getServer_time() {
        return server_time;
    }

    public void setServer_time(int server_time) {
        this.server_time = server_time;
    }

    public int getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(int commodity_id) {
        this.commodity_id = commodity_id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCommodity_name() {
        return commodity_name;
    }

    public void setCommodity_name(String commodity_name) {
        this.commodity_name = commodity_name;
    }

    public String getPhoto_image() {
        return photo_image;
    }

    public void setPhoto_image(String photo_image) {
        this.photo_image = photo_image;
    }

    public int getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(int original_price) {
        this.original_price = original_price;
    }

    public int getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(int selling_price) {
        this.selling_price = selling_price;
    }

    public int getSold_quantity() {
        return sold_quantity;
    }

    public void setSold_quantity(int sold_quantity) {
        this.sold_quantity = sold_quantity;
    }

    public String getAuction_time() {
        return auction_time;
    }

    public void setAuction_time(String auction_time) {
        this.auction_time = auction_time;
    }

    public int getMarkdown() {
        return markdown;
    }

    public void setMarkdown(int markdown) {
        this.markdown = markdown;
    }

    public int getAuction_freight() {
        return auction_freight;
    }

    public void setAuction_freight(int auction_freight) {
        this.auction_freight = auction_freight;
    }

    public int getSpec_id() {
        return spec_id;
    }

    public void setSpec_id(int spec_id) {
        this.spec_id = spec_id;
    }

    public String getBuy_guide() {
        return buy_guide;
    }

    public void setBuy_guide(String buy_guide) {
        this.buy_guide = buy_guide;
    }

    public List<CommodityStock> getSkuArray() {
        return skuArray;
    }

    public void setSkuArray(List<CommodityStock> skuArray) {
        this.skuArray = skuArray;
    }

    public List<AttrListBean> getAttrArray() {
        return attrArray;
    }

    public void setAttrArray(List<AttrListBean> attrArray) {
        this.attrArray = attrArray;
    }

    public String getAgent_name() {
        return agent_name;
    }

    public void setAgent_name(String agent_name) {
        this.agent_name = agent_name;
    }

    public String getSpec_name() {
        return spec_name;
    }

    public void setSpec_name(String spec_name) {
        this.spec_name = spec_name;
    }

    public ActionFlashSale getFlash_sale() {
        return flash_sale;
    }

    public void setFlash_sale(ActionFlashSale flash_sale) {
        this.flash_sale = flash_sale;
    }

    public boolean isArrival_notice() {

        return arrival_notice;
    }

    public void setArrival_notice(boolean arrival_notice) {
        this.arrival_notice = arrival_notice;
    }

    public int getGiveCoupon() {
        return giveCoupon;
    }

    public void setGiveCoupon(int giveCoupon) {
        this.giveCoupon = giveCoupon;
    }

    /**
     * Customer-service contact details. As a non-static inner class, each instance is tied to an
     * enclosing CommodityInfo instance. It implements Serializable but declares no
     * serialVersionUID, so the JVM computes one from the class shape.
     */
    public class KeFuInfo implements Serializable {
        private String im_account;
        private String display_name;
        private String head_image;
        private String sayhi;
        /**
         * The only int field in this class. The rest are Strings that stay null until set.
         */
        private int memberid;
        /**
         * Field and accessor names keep the spelling btn_titile, so renaming either changes the
         * bean property name.
         */
        private String btn_titile;//按钮标题
        private String btn_image;//按钮图标

        public String getBtn_titile() {
            return btn_titile;
        }

        public void setBtn_titile(String btn_titile) {
            this.btn_titile = btn_titile;
        }

        public String getBtn_image() {
            return btn_image;
        }

        public void setBtn_image(String btn_image) {
            this.btn_image = btn_image;
        }

        public String getHead_image() {
            return head_image;
        }

        public void setHead_image(String head_image) {
            this.head_image = head_image;
        }

        public String getIm_account() {
            return im_account;
        }

        public void setIm_account(String im_account) {
            this.im_account = im_account;
        }

        public String getDisplay_name() {
            return display_name;
        }

        public void setDisplay_name(String display_name) {
            this.display_name = display_name;
        }

        public String getSayhi() {
            return sayhi;
        }

        public void setSayhi(String sayhi) {
            this.sayhi = sayhi;
        }


        public int getMemberid() {
            return memberid;
        }

        public void setMemberid(int memberid) {
            this.memberid = memberid;
        }
    }


}
