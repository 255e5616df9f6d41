/*
 * Maps a weather id string to a mipmap drawable resource id by exact string comparison.
 */
package com.ralvevo.haoqiu.util;

import com.ralvevo.haoqiu.R;

public class WeathUtils {
	public static int getWeatherIcon(String id){
		// A null id returns -1, which keeps it apart from the 0 returned for an id with no match.
		if(id==null){
			return -1;
		}
		// Each branch calls equals on the literal, so only exact text matches. The covered ids are
		// "0" through "31" plus "53".
		if("0".equals(id)){
			return R.mipmap.a_0;
		}else if("1".equals(id)){
			return R.mipmap.a_1;
		}else if("2".equals(id)){
			return R.mipmap.a_2;
		}else if("3".equals(id)){
			return R.mipmap.a_3;
		}else if("4".equals(id)){
			return R.mipmap.a_4;
		}else if("5".equals(id)){
			return R.mipmap.a_5;
		}else if("6".equals(id)){
			return R.mipmap.a_6;
		}else if("7".equals(id)){
			return R.mipmap.a_7;
		}else if("8".equals(id)){
			return R.mipmap.a_8;
		}else if("9".equals(id)){
			return R.mipmap.a_9;
		}else if("10".equals(id)){
			return R.mipmap.a_10;
		}else if("11".equals(id)){
			return R.mipmap.a_11;
		}else if("12".equals(id)){
			return R.mipmap.a_12;
		}else if("13".equals(id)){
			return R.mipmap.a_13;
		}else if("14".equals(id)){
			return R.mipmap.a_14;
		}else if("15".equals(id)){
			return R.mipmap.a_15;
		}else if("16".equals(id)){
			return R.mipmap.a_16;
		}else if("17".equals(id)){
			return R.mipmap.a_17;
		}else if("18".equals(id)){
			return R.mipmap.a_18;
		}else if("19".equals(id)){
			return R.mipmap.a_19;
		}else if("20".equals(id)){
			return R.mipmap.a_20;
		}else if("21".equals(id)){
			return R.mipmap.a_21;
		}else if("22".equals(id)){
			return R.mipmap.a_22;
		}else if("23".equals(id)){
			return R.mipmap.a_23;
		}else if("24".equals(id)){
			return R.mipmap.a_24;
		}else if("25".equals(id)){
			return R.mipmap.a_25;
		}else if("26".equals(id)){
			return R.mipmap.a_26;
		}else if("27".equals(id)){
			return R.mipmap.a_27;
		}else if("28".equals(id)){
			return R.mipmap.a_28;
		}else if("29".equals(id)){
			return R.mipmap.a_29;
		}else if("30".equals(id)){
			return R.mipmap.a_30;
		}else if("31".equals(id)){
			return R.mipmap.a_31;
		}else if("53".equals(id)){
			return R.mipmap.a_53;
		}
		// Reached for any non-null id without a match, such as "32", "05" or " 5".
		return 0;
	}
}
