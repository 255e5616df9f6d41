/*
 * Holds one permission-name string constant, MIPUSH_RECEIVE, inside a nested permission class.
 */
package com.ralvevo.haoqiu;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.ralvevo.haoqiu.permission.MIPUSH_RECEIVE";
  }
}
