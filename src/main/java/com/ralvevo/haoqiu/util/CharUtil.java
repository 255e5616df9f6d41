/*
 * Caps an EditText's input at pos characters by replacing all of its filters with a single
 * LengthFilter.
 */
package com.ralvevo.haoqiu.util;

import android.text.InputFilter;
import android.widget.EditText;

public class CharUtil {
	public static void lengthFilter(EditText editText,int pos){
		//设置editText的最大长度
		InputFilter[] filters={new InputFilter.LengthFilter(pos)};
		editText.setFilters(filters);
	}

}
