/*
 * Describes one gift in the gift panel: its id, name, image, price in money, and whether it is
 * currently selected. The selected flag is stored per model, so keeping only one gift selected is
 * up to whatever code calls setSelected.
 */
package com.ralvevo.haoqiu.activity.live.model;

/**
 * 礼物面板中的一个礼物, money 单位: 分
 */
public class GiftModel {

    private int giftId;
    private String name;
    private String image;
    private int money;
    private boolean selected;

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public String toString() {
        // The image field is left out of this text.
        return "GiftModel{giftId=" + giftId + ", name=" + name + ", money=" + money + ", selected=" + selected + "}";
    }
}
