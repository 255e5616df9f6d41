/*
 * Describes one item tile: its name, picture, jump URL, original and selling prices, and stock
 * figures, all read-only.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class CommodityMainItemChildrenData implements Serializable {
    private String itemJumpUrl;
    private String itemName;
    private String itemPic;
    private int originalPrice;
    /**
     * quantity is text, not a number, so it must be parsed before any arithmetic; remainingPercent
     * is a double that reads 0.0 when unset.
     */
    private String quantity;
    private double remainingPercent;
    private int sellingPrice;

    public String getItemJumpUrl() {
        return itemJumpUrl;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemPic() {
        return itemPic;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public String getQuantity() {
        return quantity;
    }

    public double getRemainingPercent() {
        return remainingPercent;
    }

    public int getSellingPrice() {
        return sellingPrice;
    }
}
