/*
 * An empty serializable class with no fields or methods.
 */
package com.ralvevo.haoqiu.domain.user;

import java.io.Serializable;

public class UserMessage implements Serializable {

}
