/*
 * Event carrying the member level from the time the order was submitted.
 */
package com.ralvevo.haoqiu.activity.vip;

/**
 * 升级成功，刷新订单列表
 */
public class RefreshOrderEvent {

    public int yungaoVipLevel;//提交订单时的会员等级

    public RefreshOrderEvent(int yungaoVipLevel) {
        this.yungaoVipLevel = yungaoVipLevel;
    }
}
