/*
 * Builds the names shown for friends. Remarks from the local UserDAO store and names from the
 * phone's contacts are merged in place into UserDetailBase objects. getUserRemarks and
 * getUserContacts supply the lists that setRemarkName and setPhoneName match, by member id and by
 * normalised mobile number respectively. The setName overloads then show a primary and a secondary
 * name in two TextViews, with a search keyword coloured. Every method is static and no state is
 * kept between calls.
 */
package com.ralvevo.haoqiu.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.data.db.UserDAO;
import com.ralvevo.haoqiu.domain.user.UserContact;
import com.ralvevo.haoqiu.domain.user.UserDetailBase;
import com.ralvevo.haoqiu.domain.user.UserRemark;
import com.quaroto.golfbaselibrary.utils.log.GLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FriendsUtil {


    /**
     * 设置备注名称
     * @param userDetailBases
     * @param userRemarks
     */
    public static void setRemarkName(List<UserDetailBase> userDetailBases, List<UserRemark> userRemarks){
        // Each detail is compared with every remark, so the cost is details times remarks. When
        // several remarks share a member id, the last one in userRemarks wins, because every match
        // overwrites the remark name. A null remark list leaves all details untouched.
        if(userRemarks!=null){
            for (int i = 0; i <userDetailBases.size() ; i++) {
                UserDetailBase userDetailBase = userDetailBases.get(i);
                for (int j = 0; j <userRemarks.size() ; j++) {
                    UserRemark remark = userRemarks.get(j);
                    if(userDetailBase.getMember_id()==remark.getMember_id()){
                        userDetailBases.get(i).setName_remark(remark.getName_remark());
                    }
                }
            }
        }
    }


    /**
     * 设置手机名称
     * @param userDetailBases
     * @param userContacts
     */
    public static void setPhoneName(List<UserDetailBase> userDetailBases, List<UserContact> userContacts){
        // Each detail's mobile number is compared with every contact number using Objects.equals,
        // and the contact's name is copied into the phone-name field. If two contacts share a
        // number, the later one wins. Both sides must hold numbers in the same form, which for
        // contacts is the form produced by formatNumber.
        if(userDetailBases!=null){
            for (int i = 0; i <userDetailBases.size() ; i++) {
                UserDetailBase userDetailBase = userDetailBases.get(i);
                for (int j = 0; j <userContacts.size() ; j++) {
                    UserContact userContact = userContacts.get(j);
                    if(Objects.equals(userDetailBase.getMobile_phone(), userContact.getMobile_phone())){
                        userDetailBases.get(i).setName_phone(userContact.getMember_name());
                    }
                }
            }
        }
    }

    /**
     * 获取我的好友的备注
     * @param context
     */
    public static List<UserRemark> getUserRemarks(Context context){
        List<UserRemark> list;
        // The DAO is opened for a single query and closed before returning, so callers receive
        // only the list.
        UserDAO userDAO =new UserDAO(context);
        list=userDAO.query(context);
        userDAO.closeDB();
        return list;
    }


    /**
     * 查询电话薄所有联系人
     * @param context
     * @return
     */
    public static List<UserContact> getUserContacts(Context context) {
        // Only the display name and the number are requested. The getString(0) and getString(1)
        // calls below depend on this column order.
        String[] phoneProjection = {
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        StringBuilder stringBuilder = new StringBuilder();
        // The result is never null. It stays empty if the cursor is null, or if the query throws,
        // for example without permission to read contacts; the catch below logs that case. An
        // exception part way through the scan returns the contacts read so far.
        List<UserContact> list=new ArrayList<>();
        try {
            ContentResolver cr = context.getContentResolver();
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    phoneProjection, null, null, null);
            if (null != phone) {
                list = new ArrayList<>();
                while (phone.moveToNext()) {
                    String number = phone.getString(1);
                    // Rows without a number are skipped. The phone content URI yields one row per
                    // number, so a contact with several numbers produces several entries with the
                    // same name.
                    if (TextUtils.isEmpty(number))
                        continue;
                    String name = phone.getString(0);
                    UserContact userContact=new UserContact();
                    userContact.setMember_name(name);
                    // The number is normalised so that setPhoneName can compare it with the mobile
                    // numbers held on the details.
                    userContact.setMobile_phone(formatNumber(number));
                    stringBuilder.append(formatNumber(number)).append(",");
                    list.add(userContact);
                }
                phone.close();
            }
        }catch (Exception e){
            GLog.e("FriendsUtil","getUserContacts:"+e.getMessage());
        }
        return list;
    }

    /**
     * Spaces, parentheses, hyphens and plus signs are removed before StringUtils.right is applied,
     * so "+86 (138) 0000-1111" becomes "8613800001111" before that call. Numbers starting with 886
     * use a length of 12; all others use 11. A null number gives an empty string.
     */
    private static String formatNumber(String mobileNumber) {
        if (mobileNumber == null) {
            return "";
        }
        String regex = "[ ()\\-+]";
        mobileNumber = mobileNumber.replaceAll(regex, "");
        if (mobileNumber.startsWith("886")) {
            return StringUtils.right(mobileNumber, 12);
        }
        return StringUtils.right(mobileNumber, 11);
    }


    /**
     * 设置名称和电话名称
     * @param nameKeyword 查询关键字
     * @param name 名称
     * @param nickName 昵称
     * @param textView 名称Tv
     * @param nickTextView 昵称Tv
     */
    public static void setName(Context context, String nameKeyword, String name, String nickName, TextView textView, TextView nickTextView){

        // When FrontUtils.isTW() holds, the keyword is replaced by its
        // FrontUtils.simplifiedTotraditional form, so every indexOf below searches for the
        // converted keyword.
        if(FrontUtils.isTW()){
           nameKeyword = FrontUtils.simplifiedTotraditional(nameKeyword);
        }
        // With a nickname, the name goes into textView and the formatted nickname into
        // nickTextView, and each is highlighted separately. Without a nickname, only the name is
        // shown and nickTextView is hidden.
        if(!StringUtils.isEmpty(nickName)) {
            // Only the first occurrence of the keyword is coloured, using R.color.font_295998. If
            // the keyword is absent, the plain text is shown.
            int pos = name.indexOf(nameKeyword);
            SpannableString ss = new SpannableString(name);
            if (pos != -1) {
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_295998)), pos, pos + nameKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(ss);
            // The keyword is searched for in the whole formatted string, so it can also match text
            // from the text_display_name template, not only the nickname.
            String nickNameSt=String.format(context.getResources().getString(R.string.text_display_name),nickName);
            int nickNamePos = nickNameSt.indexOf(nameKeyword);
            SpannableString nickNameSs = new SpannableString(nickNameSt);
            if (nickNamePos != -1) {
                nickNameSs.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_295998)), nickNamePos, nickNamePos + nameKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            nickTextView.setVisibility(View.VISIBLE);
            nickTextView.setText(nickNameSs);
        }else{
            int nameIndex = name.indexOf(nameKeyword);
            SpannableString nameSs = new SpannableString(name);
            if (nameIndex != -1) {
                nameSs.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_295998)), nameIndex, nameIndex + nameKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(nameSs);
            nickTextView.setVisibility(View.GONE);
        }
    }


    /**
     * 设置名称和电话名称
     * @param nameKeyword 查询关键字
     * @param user 用户信息
     * @param textView 名称Tv
     * @param nickTextView 昵称Tv
     */
    public static void setName(Context context, String nameKeyword, UserDetailBase user, TextView textView, TextView nickTextView){
        if(FrontUtils.isTW()){
            nameKeyword = FrontUtils.simplifiedTotraditional(nameKeyword);
        }
        // The layout matches the string overload. A non-empty remark name is the primary line and
        // the display name the secondary one. Otherwise the display name alone fills textView and
        // nickTextView is hidden.
        if(!StringUtils.isEmpty(user.getName_remark())) {
            int pos = user.getName_remark().indexOf(nameKeyword);
            SpannableString ss = new SpannableString(user.getName_remark());
            if (pos != -1) {
                ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_295998)), pos, pos + nameKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(ss);
            String nickNameSt=String.format(context.getResources().getString(R.string.text_display_name),user.getDisplay_name());
            int nickNamePos = nickNameSt.indexOf(nameKeyword);
            SpannableString nickNameSs = new SpannableString(nickNameSt);
            if (nickNamePos != -1) {
                nickNameSs.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_295998)), nickNamePos, nickNamePos + nameKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            nickTextView.setVisibility(View.VISIBLE);
            nickTextView.setText(nickNameSs);
        }else{
            int nameIndex = user.getDisplay_name().indexOf(nameKeyword);
            SpannableString nameSs = new SpannableString(user.getDisplay_name());
            if (nameIndex != -1) {
                nameSs.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_295998)), nameIndex, nameIndex + nameKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setVisibility(View.VISIBLE);
            textView.setText(nameSs);
            nickTextView.setVisibility(View.GONE);
        }
    }
}
