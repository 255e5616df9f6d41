/*
 * Static debug logger: each public method builds a message and goes through printLog, printFile or
 * here, and each of these does nothing unless IS_DEBUG is set. wrapperContent reads the current
 * stack to find the caller's file, line and method, turning them into a header and a default tag;
 * printLog then sends level messages to BaseLog and JSON text to JsonLog.
 */
package com.quaroto.golfbaselibrary.utils.log;

import com.quaroto.golfbaselibrary.utils.log.glog.BaseLog;
import com.quaroto.golfbaselibrary.utils.log.glog.FileLog;
import com.quaroto.golfbaselibrary.utils.log.glog.JsonLog;
import com.google.gson.Gson;

import java.io.File;
import java.net.URL;

public class GLog implements Constant {

	/**
	 * Defaults to true; init can switch all output off, and it is read on every call.
	 */
	public static boolean IS_DEBUG = true;
	
	public static void init(boolean isDebug) {
		IS_DEBUG = isDebug;
	}

	/**************************** Generic Log ****************************/

	public static void d(String tag, String format, Object... args) {
		// A two-argument call matches d(String, Object) first, so this is reached with at least
		// one argument after format or an explicit array; an empty array logs format unchanged.
		printLog(D, tag, args.length>0 ?String.format(format,args) :format);
	}

	public static void methods(String tag, Object ... args) {
		StringBuilder stringBuilder = new StringBuilder();
		for (int i=0;i<args.length;i++){
			if (i>0) {
				stringBuilder.append(",");
			}
			// Produces e.g. "  p0=a,  p1=b" and logs it at level E, not D.
			stringBuilder.append("  p").append(i).append("=").append(args[i]);
		}
		printLog(E,tag, stringBuilder.toString());
	}

	public static void methods(Object ... args) {
		StringBuilder stringBuilder = new StringBuilder();
		for (int i=0;i<args.length;i++){
			if (i>0) {
				stringBuilder.append(",");
			}
			stringBuilder.append("  p").append(i).append("=").append(args[i]);
		}
		// No tag, so wrapperContent uses the caller's file name.
		printLog(E,null, stringBuilder.toString());
	}

	public static void v() {
		printLog(V, null, DEFAULT_MESSAGE);
	}

	public static void v(Object msg) {
		printLog(V, null, msg);
	}

	public static void v(String tag, String msg) {
		printLog(V, tag, msg);
	}

	public static void d() {
		printLog(D, null, DEFAULT_MESSAGE);
	}

	public static void d(Object msg) {
		printLog(D, null, msg);
	}

	public static void d(String tag, Object msg) {
		printLog(D, tag, msg);
	}

	public static void i() {
		printLog(I, null, DEFAULT_MESSAGE);
	}

	public static void i(Object msg) {
		printLog(I, null, msg);
	}

	public static void i(String tag, Object msg) {
		printLog(I, tag, msg);
	}

	public static void w() {
		printLog(W, null, DEFAULT_MESSAGE);
	}

	public static void w(Object msg) {
		printLog(W, null, msg);
	}

	public static void w(String tag, Object msg) {
		printLog(W, tag, msg);
	}

	public static void e() {
		printLog(E, null, DEFAULT_MESSAGE);
	}

	public static void e(Object msg) {
		printLog(E, null, msg);
	}

	public static void e(String tag, Object msg) {
		printLog(E, tag, msg);
	}


	public static void url(String tag, Object msg) {
		StringBuilder stringBuilder = new StringBuilder();
		try {
			String desc = "";
			if (msg instanceof URL) {
				desc = ((URL)msg).getQuery();
			}else if (msg instanceof String) {
				desc = (String)msg;
			}
			// A URL with no query makes getQuery return null, so split throws and the catch logs
			// msg as it is; a message of any other type leaves desc empty and logs a lone line
			// break.
			String[] rsList = desc.split("&");
			for (String r:rsList) {
				stringBuilder.append("\n").append(r.replace("="," = "));
			}
			printLog(E, tag, stringBuilder.toString());
		}catch (Exception e) {
			printLog(E, tag, msg);
		}
	}


	/**
	 * Reached only with two or more messages after the tag, since single-message calls match
	 * e(String, Object) first; the text starts with the tag, e.g. "T  (0)->a  (1)->b".
	 */
	public static void e(String tag, Object... msg) {
		StringBuffer sb=new StringBuffer( tag);
		for (int i = 0; i < msg.length; i++) {
			Object obj = msg[i];
			sb.append("  ("+i+")->"+obj);
		}
		printLog(E, tag, sb);
	}

	public static void a() {
		printLog(A, null, DEFAULT_MESSAGE);
	}

	public static void a(Object msg) {
		printLog(A, null, msg);
	}

	public static void a(String tag, Object msg) {
		printLog(A, tag, msg);
	}

	/**************************** JSON Log ****************************/

	public static void json(String jsonText) {
		printLog(JSON, null, jsonText);
	}

	public static void json(Object jsonObject) {
		// Serialises the object with a new Gson on each call before logging it as JSON.
		printLog(JSON, null, new Gson().toJson(jsonObject));
	}

	public static void json(String tag, String jsonText) {
		printLog(JSON, tag, jsonText);
	}

	public static void json(String tag, Object jsonObject) {
		printLog(JSON, tag, new Gson().toJson(jsonObject));
	}

	/**************************** File Log ****************************/

	public static void file(File file, Object msg) {
		printFile(null, file, null, msg);
	}

	public static void file(String tag, File file, Object msg) {
		printFile(tag, file, null, msg);
	}

	public static void file(String tag, File file, String fileName, Object msg) {
		printFile(tag, file, fileName, msg);
	}

	private static void printLog(int type, String tagStr, Object objectMsg) {

		if (!IS_DEBUG) {
			return;
		}
		String[] contents = wrapperContent(tagStr, objectMsg);
		String tag = contents[0];
		String msg = contents[1];
		String headString = contents[2];
		switch (type) {
		case V:
		case D:
		case I:
		case W:
		case E:
		case A:
			BaseLog.printDefault(type, tag, headString + msg);
			break;

		case JSON:
			JsonLog.printJson(tag, msg, headString);
			break;
		}
	}

	/**
	 * headString here carries the fileName from file(...), null from the shorter overloads; the
	 * call-site header from wrapperContent travels separately as headStr.
	 */
	private static void printFile(String tagStr, File file, String headString, Object objectMsg) {

		if (!IS_DEBUG) {
			return;
		}
		String[] contents = wrapperContent(tagStr, objectMsg);
		String tag = contents[0];
		String msg = contents[1];
		String headStr = contents[2];
		FileLog.printFile(tag, file, headString, headStr, msg);
	}

	public static void here(String... msg){

		if (!IS_DEBUG) {
			return;
		}

		final StringBuilder ste= new StringBuilder("END ");
		StackTraceElement[] arr= Thread.currentThread().getStackTrace();

		// Reading starts at frame 3. For 5 to 8 frames endIndex becomes length-4 and the loop
		// covers frames 3 and 4; for 12 frames it stays 5 and covers frames 3 to 7, leaving the
		// bottom four out.
		int startIndex=3;
		int endIndex=5;
		if(arr.length>3 && arr.length-5<=3){
			endIndex=arr.length-startIndex-1;
		}else if(arr.length<=startIndex){
			return;
		}

		for(int i=startIndex;i<=arr.length-endIndex;i++){
			ste.append(" -> ");
			ste.append(arr[i].getFileName());
			ste.append(".");
			ste.append(arr[i].getMethodName());
			ste.append("(L");
			ste.append(arr[i].getLineNumber());
			ste.append(")");
		}
		// Only the first msg is used, placed before the path with a "  <<<<<  " separator; the tag
		// is always HERE.
		BaseLog.printDefault(D,"HERE", (msg!=null &&msg.length>0?msg[0]+"  <<<<<  ":"")+ste);
	}

	private static String[] wrapperContent(String tagStr, Object objectMsg) {

		StackTraceElement[] stackTraceElement = Thread.currentThread().getStackTrace();
		// Three frames past this one (printLog or printFile, the public GLog method) is the user's
		// call site, however many frames the runtime's getStackTrace puts before it.
		int stackIndex = 0;
		while (!GLog.class.getName().equals(stackTraceElement[stackIndex].getClassName())) {
			stackIndex++;
		}
		stackIndex += 3;
		String fileName = stackTraceElement[stackIndex].getFileName();
		String methodName = stackTraceElement[stackIndex].getMethodName();
		int lineNumber = stackTraceElement[stackIndex].getLineNumber();
		methodName = methodName.substring(0, 1).toUpperCase() + methodName.substring(1);

		String headString = "[ (" +fileName  +":" + lineNumber + ")#" + methodName + " ] ";


		// A null tag falls back to the caller's file name and a null message to NULL_TIPS, so
		// neither reaches the printers as null.
		String tag = (tagStr == null) ? fileName : tagStr;
		String msg = (objectMsg == null) ? NULL_TIPS : objectMsg.toString();

		return new String[] { tag, msg, headString };
	}
}
