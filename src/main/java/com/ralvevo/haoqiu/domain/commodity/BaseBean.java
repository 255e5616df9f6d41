/*
 * An empty serializable class with no fields or methods of its own.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class BaseBean implements Serializable {

}
