/*
 * Holds one contact. pinyin and initial are computed once in the constructor from the name and
 * never change afterwards; getPhoneContacts sorts on those two. name is never null after
 * construction, which keeps both derived fields non-null.
 */
package com.ralvevo.haoqiu.activity.circle.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.io.Serializable;

/**
 * 通讯录中的一个联系人：名字、电话，以及按名字算出的拼音和首字母（A-Z，其它为 "#"）。
 */
public class ShareContactsBean implements Serializable {

    private String name;
    private String phone;
    private String pinyin;
    private String initial;

    public ShareContactsBean(String name, String phone) {
        this.name = name == null ? "" : name;
        this.phone = phone;
        this.pinyin = toPinyin(this.name);
        String first = pinyin.length() > 0 ? pinyin.substring(0, 1).toUpperCase() : "#";
        // The initial is the first pinyin letter in upper case when it is A-Z. An empty name, a
        // digit or any other first character gives "#".
        this.initial = first.matches("[A-Z]") ? first : "#";
    }

    private static String toPinyin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] py = null;
            // Characters above 128 are looked up, and when several readings exist the first one is
            // used. ASCII characters and characters with no reading are kept but lower-cased, so
            // "Li" gives pinyin "li" and initial "L".
            if (c > 128) {
                try {
                    py = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    py = null;
                }
            }
            if (py != null && py.length > 0) {
                sb.append(py[0]);
            } else {
                sb.append(Character.toLowerCase(c));
            }
        }
        return sb.toString();
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getInitial() {
        return initial;
    }
}
