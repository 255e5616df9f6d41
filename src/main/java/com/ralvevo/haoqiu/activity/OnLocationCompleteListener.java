/*
 * Single-method callback interface that receives a Baidu location SDK BDLocation result.
 */
package com.ralvevo.haoqiu.activity;

import com.baidu.location.BDLocation;

public interface OnLocationCompleteListener {
    void onLocationComplete(BDLocation bdLocation);
}
