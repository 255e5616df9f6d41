/*
 * An empty serializable class with no fields or methods, so it can only serve as a type.
 */
package com.ralvevo.haoqiu.domain.topic;

import java.io.Serializable;

public class TopicBean implements Serializable {

}
