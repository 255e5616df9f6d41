/*
 * Serializable type with no fields or methods.
 */
package com.ralvevo.haoqiu.bean;

import java.io.Serializable;

public class UserAnswerListBean implements Serializable {

}
