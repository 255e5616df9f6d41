package com.ralvevo.haoqiu.domain.footprint;

/**
 * Holds a single success count returned after a footprint operation.
 */
public class FootprintSuccess {
    /**
     *success_count : 1
     */

    private int success_count;

    public int getSuccess_count() {
        return success_count;
    }

    public void setSuccess_count(int success_count) {
        this.success_count = success_count;
    }
}
