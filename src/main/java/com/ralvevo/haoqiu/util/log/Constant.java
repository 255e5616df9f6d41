/*
 * Log level codes run from V=1 up to A=6, plus JSON=7, alongside shared formatting values.
 */
package com.ralvevo.haoqiu.util.log;

public interface Constant {

	int JSON = 7;

	int A = 6;

	int E = 5;

	int W = 4;

	int I = 3;

	int D = 2;

	int V = 1;

	int JSON_INDENT = 4;

	String NULL_TIPS = "Log with null object";

	String DEFAULT_MESSAGE = "execute";

	String LINE_SEPARATOR = System.getProperty("line.separator");

}
