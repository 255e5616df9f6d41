package com.ralvevo.haoqiu.response;

import java.io.Serializable;

/**
 * 小程序接口(BaseMiniRequest)返回的公共部分。
 */
public class BaseMiniResponse implements Serializable {
}
