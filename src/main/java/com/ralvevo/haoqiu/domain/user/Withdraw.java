/*
 * Carries one int withdrawal status, 0 until setWithdraw stores a value; the class adds no checks.
 */
package com.ralvevo.haoqiu.domain.user;

/**
 * 提现结果
 */

public class Withdraw {
    /**
     * 提现状态
     */
    private int withdraw;

    public int getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(int withdraw) {
        this.withdraw = withdraw;
    }
}
