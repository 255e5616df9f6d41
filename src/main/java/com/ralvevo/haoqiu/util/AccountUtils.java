/*
 * Phone-number helpers for a four-region picker whose index order every method here shares: index
 * 0, 1, 2 and 3 map to dialing codes 86, 852, 853 and 886. showAreaList picks an index, and
 * getArea or getAreaPlus turn that index into a code. validatePhoneNum checks the number's digit
 * count for that code and then the pattern in isPhoneNum, and getFullPhone builds the number that
 * gets saved.
 */
package com.ralvevo.haoqiu.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.widget.view.NumSelectDialog;
import com.ralvevo.haoqiu.widget.view.OnSelectNumListener;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountUtils {

    /**
     * 地區列表選擇彈框
     */
    public static void showAreaList(final Activity activity, OnSelectNumListener callBack, int currentId){
        // Entry order must match the index order of getArea and getAreaPlus, because callers
        // convert the chosen position into a code.
        String[] areaArray = new String[]{activity.getResources().getString(R.string.text_phone_china),
                activity.getResources().getString(R.string.text_phone_xg),
                activity.getResources().getString(R.string.text_phone_am),
                activity.getResources().getString(R.string.text_phone_tw)};

        NumSelectDialog view = new NumSelectDialog(activity);
        view.setNums(areaArray);
        view.setCurrentItem(currentId);
        view.setOnSelectNumListener(1, callBack);
        view.show();
    }

    /**
     * 判斷地區和电话位数是否匹配
     */
    public static boolean areaMatchPhoneDigit(String area, String phone) {
        // Takes the dialing code without a plus, not the picker index. For example, ("852",
        // "91234567") has 8 digits and returns true, and ("852", "912345678") returns false. Any
        // code other than the four listed gives false.
        if (StringUtils.isEmpty(area) || StringUtils.isEmpty(phone)) {
            return false;
        }

        if (area.equals("86")) {
            // 中国
            return phone.length() == 11 ? true : false;
        } else if (area.equals("852") || area.equals("853")) {
            // 香港 澳門
            return phone.length() == 8 ? true : false;
        } else if (area.equals("886")) {
            // 台湾
            return phone.length() == 9 ? true : false;
        } else {
            // 其他
            return false;
        }
    }

    /**
     * 驗證電話號碼
     * @param area 地區
     * @param editText 電話輸入框
     */
    public static boolean validatePhoneNum(Context context, String area, EditText editText) {
        // The per-region length check runs first, so a number of the wrong length fails even if
        // isPhoneNum would accept it. Both failures show the same message and move focus back to
        // the field.
        if (!areaMatchPhoneDigit(area, editText.getText().toString().trim())) {
            ToastUtil.centerShow(context.getString(R.string.phone_num_format_error));
            editText.requestFocus();
            return false;
        }
        if (StringUtils.isEmpty(editText.getText().toString().trim()) ||
                !isPhoneNum(editText.getText().toString().trim())) {
            // 為空或格式不對
            ToastUtil.centerShow(context.getString(R.string.phone_num_format_error));
            editText.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * 驗證電話號碼
     */
    public static boolean isPhoneNum(String str) {
        if (StringUtils.isEmpty(str)) {
            return false;
        }

        // A leading plus is rejected, so numbers must be entered without a dialing code.
        if (str.startsWith("+")) {
            return false;
        }
        // Only 11-character input is pattern-checked: a 1, then 3 to 9, then nine digits, so
        // 13812345678 passes and 12812345678 fails. Any other length returns true here, which
        // leaves length limits to areaMatchPhoneDigit.
        if (str.length() == 11) {
            String regExp = "^1[3-9]\\d{9}$";
            return str.matches(regExp);
        } else {
            return true;
        }
    }

    /**
     * 驗證手机号
     */
    public static boolean isMobiPhoneNum(String str){
        // Stricter than isPhoneNum: the first three digits must be one of the listed prefixes,
        // followed by exactly eight more digits.
        Pattern p = Pattern.compile(
                "^((13[0-9])|(14[5,7,9])|(15[0-3,5-9])|(16[2,5,6,7])|(17[0-8])|(18[0-9])|(19[0-9]))\\d{8}$",
                Pattern.CASE_INSENSITIVE);

        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 輸入框不為空 控制按鈕Enable
     */
    public static void isEmptyEditText(boolean isFinish, EditText editText, TextView btn){
        // The button is enabled only when the field has text and isFinish is true; the text is not
        // trimmed before the check.
        if (!StringUtils.isEmpty(editText.getText().toString()) && isFinish){
            btn.setEnabled(true);
        }else {
            btn.setEnabled(false);
        }
    }

    /**
     * 設置輸入框焦點監聽
     */
    public static void setFocusChangedListener(EditText editText, final View line){
        // Replaces any focus listener already set on the field. A null underline view means focus
        // changes are ignored.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    if (line != null){
                        line.setBackgroundResource(R.mipmap.line_249df3);
                    }
                }else {
                    if (line != null){
                        line.setBackgroundResource(R.mipmap.line_e6e6e6);
                    }
                }
            }
        });
    }

    /**
     * 彈出鍵盤
     */
    public static void showKeyBoard(final Context context, final EditText editText){
        editText.requestFocus();
        // The keyboard is shown 300 ms after focus is requested, from the Timer's own thread
        // rather than the caller's.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText,2);
                imm.toggleSoftInput(2, 1);
            }
        };
        timer.schedule(task,300);
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(View view){
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(),0);
    }

    /**
     * 根據地區位置獲取地區碼
     */
    public static String getArea(int id){
        if (id == 0){
            return "86";
        }else if (id == 1){
            return "852";
        }else if (id == 2){
            return "853";
        }else if (id == 3){
            return "886";
        }
        return "";
    }

    /** 保存时的手机号: 中国大陆不带区号，其它地区带区号 */
    public static String getFullPhone(int area, String phone){
        // Index 0 returns the number unchanged, and other indices prefix the code with no plus,
        // e.g. (1, "91234567") gives "85291234567". An unknown index also leaves the number
        // unchanged, because getArea returns an empty string for it.
        return area == 0 ? phone : getArea(area) + phone;
    }

    /**
     * 根據地區位置獲取地區碼 +86
     */
    public static String getAreaPlus(int id){
        // Index 0 and any unknown index both end up with "+86", unlike getArea, which returns an
        // empty string for unknown indices.
        String phoneArea = "+86";
        switch (id){
            case 1:
                phoneArea = "+852";
                break;
            case 2:
                phoneArea = "+853";
                break;
            case 3:
                phoneArea = "+886";
                break;
        }
        return phoneArea;
    }

}
