/*
 * Log levels, the JSON dispatch type and default message strings that GLog inherits by
 * implementing this interface.
 */
package com.quaroto.golfbaselibrary.utils.log;

public interface Constant {
	int D=2;
	int I=3;
	int W=4;
	int E=5;
	int A=6;
	int JSON=7;

	int V=1;
	int JSON_INDENT = 4;

	String DEFAULT_MESSAGE = "execute";
	String NULL_TIPS = "Log with null object";
	String LINE_SEPARATOR = System.getProperty("line.separator");
}
