/*
 * One recommended entry, which per the class comment may be a commodity, an auction or a link. It
 * holds an id, two prices, a title, a discount label, an image, and a hotId with hotType pair. All
 * members are plain fields with getters and setters. The discount is kept as a String and is never
 * computed from the two prices. The fixed serialVersionUID keeps earlier serialized forms
 * readable.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

/**
 * 商品推荐中，商品相关（拍卖、商品、链接）
 */
public class CommodityRecommendBean implements Serializable{
    private static final long serialVersionUID = -1186726390402535422L;

    private int commodityId;                //商品ID
    private int originalPrice;              //原始价 分
    private int sellingPrice;               //销售价 分
    private String commodityTitle;          //商品标题
    /**
     * A stored label, so it can disagree with originalPrice and sellingPrice. No code here checks
     * it against them.
     */
    private String commodityDiscount;       //折扣
    private int hotId;                      //链接需要
    /**
     * Raw int code. This class does not branch on it.
     */
    private int hotType;                    //推荐类型
    //商品图片
    private String photoImage;


    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(int sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public String getCommodityTitle() {
        return commodityTitle;
    }

    public void setCommodityTitle(String commodityTitle) {
        this.commodityTitle = commodityTitle;
    }

    public String getCommodityDiscount() {
        return commodityDiscount;
    }

    public void setCommodityDiscount(String commodityDiscount) {
        this.commodityDiscount = commodityDiscount;
    }

    public int getHotId() {
        return hotId;
    }

    public void setHotId(int hotId) {
        this.hotId = hotId;
    }

    public int getHotType() {
        return hotType;
    }

    public void setHotType(int hotType) {
        this.hotType = hotType;
    }

    public String getPhotoImage() {
        return photoImage;
    }

    public void setPhotoImage(String photoImage) {
        this.photoImage = photoImage;
    }
}
