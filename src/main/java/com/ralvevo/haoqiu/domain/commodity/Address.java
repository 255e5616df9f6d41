package com.ralvevo.haoqiu.domain.commodity;

import cn.com.valralia.tf.manageaddress.DeliveryAddressBean;

/**
 * 收货地址; 字段同 thrift 的 DeliveryAddressBean (地址列表里两者混用)。
 */
public class Address extends DeliveryAddressBean {

}
