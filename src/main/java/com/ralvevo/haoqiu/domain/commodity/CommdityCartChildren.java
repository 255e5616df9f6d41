/*
 * An empty Serializable class with no fields or methods of its own.
 */
package com.ralvevo.haoqiu.domain.commodity;

import java.io.Serializable;

public class CommdityCartChildren implements Serializable {
}
