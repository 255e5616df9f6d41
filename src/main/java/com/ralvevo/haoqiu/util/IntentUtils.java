/*
 * Static helpers that build Intents for the app's screens and start them, packing arguments as
 * extras or Bundle entries under fixed keys that the target activities must read back. Several
 * helpers use startActivityForResult with fixed request codes (107, 1001, 6) or a caller-supplied
 * one, so results return to the calling activity's onActivityResult. The user-detail helpers share
 * one gate: a logged-in user whose stored head image or nickname is empty and who opens another
 * member's profile is sent to confirm, which offers UserSetInfoActivity instead.
 */
package com.ralvevo.haoqiu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.com.valralia.tf.circle.CircleMediaBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.coach.MaxLineActivity;
import com.ralvevo.haoqiu.activity.dategolf.DateSearchClubActivity;
import com.ralvevo.haoqiu.activity.dategolf.SearchLocationActivity;
import com.ralvevo.haoqiu.activity.teetime.ClubNavigationActivity;
import com.ralvevo.haoqiu.activity.topic.ImageViewActivity;
import com.ralvevo.haoqiu.activity.user.LoginActivity;
import com.ralvevo.haoqiu.activity.user.UserSetInfoActivity;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.common.AppManager;
import com.ralvevo.haoqiu.domain.teetime.Club;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.dialog.DialogManager;

import java.util.ArrayList;
import java.util.HashMap;

public class IntentUtils {

    /**
     * Only these six fields are set on the new Club; it travels serialized under the "club" key,
     * which ClubNavigationActivity has to read with the same key.
     */
    public static void toMapNav(Context context, String longitude, String latitude, String guide,
                                String clubName, String address) {
        Club club = new Club();
        club.setLatitude(latitude);
        club.setLongitude(longitude);
        club.setAddress(address);
        club.setTraffic_guide(guide);
        club.setClub_name(clubName);
        Intent intent = new Intent(context, ClubNavigationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("club", club);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Delegates with small set to null, so the started activity receives no "small_list_url"
     * extra.
     */
    public static void toImageView(Activity activity, int type, boolean isEdit, int pos, ArrayList<String> list) {
        toImageView(activity,  type,  isEdit,  pos,  list,null);
    }

    /**
     * 查看大图
     *
     * @param pos
     *            当前位置
     */
    public static void toImageView(Activity activity, int type, boolean isEdit, int pos, ArrayList<String> large,ArrayList<String> small) {
        // pos is the index in large of the image shown first; "small_list_url" is added only when
        // small is non-null, so the viewer must cope with that key being absent.
        Intent intent = new Intent(activity, ImageViewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("edit", false);
        intent.putExtra("pos", pos);
        intent.putStringArrayListExtra("image_list", large);
        if (small!=null) {
            intent.putStringArrayListExtra("small_list_url",small);
        }

        activity.startActivity(intent);
    }
    /**
     * 查看大图
     *
     * @param pos
     *            当前位置
     */
    public static void toImageView(Activity activity, int type, boolean isEdit, int pos, ArrayList<String> large, ArrayList<String> small, HashMap<Integer, CircleMediaBean> videoList) {
        // Same extras as the six-argument overload plus videoList under "video_list"; a HashMap
        // resolves to the Serializable putExtra overload, so its CircleMediaBean values must also
        // be serializable for the Intent to be delivered.
        Intent intent = new Intent(activity, ImageViewActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("edit", false);
        intent.putExtra("pos", pos);
        intent.putStringArrayListExtra("image_list", large);
        intent.putExtra("video_list", videoList);
        if (small!=null) {
            intent.putStringArrayListExtra("small_list_url",small);
        }

        activity.startActivity(intent);
    }
    /**
     * Three outcomes: logged out goes to LoginActivity with the target id and request code 1001;
     * logged in, viewing another member while the stored head_image or nick_name is empty, shows
     * the completion prompt; otherwise UserMainActivity opens with request code 107. Viewing one's
     * own id skips the profile check.
     */
    public static void toUserDetail(Activity activity, int memberId) {
        if (UserManager.isLogin(activity)) {
            if ((SharedPreferencesManager.getIntByKey(activity, "member_id") != memberId)
                    && (StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(activity, "head_image"))
                    || StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(activity, "nick_name")))) {
                IntentUtils.confirm(activity);
            } else {
                UserMainActivity.startUserMainActivityForResult(activity, memberId, 107);
            }
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("member_id", memberId);
            activity.startActivityForResult(intent, 1001);
        }
    }

    /**
     * mMenberID is the profile opened and the id checked against the stored member_id; memberId
     * only decides the shortcut below. Nothing happens when the user is logged out.
     */
    public static void toUserDetail(Activity activity, int mMenberID,int memberId) {
        if (UserManager.isLogin(activity)) {
            if ((SharedPreferencesManager.getIntByKey(activity, "member_id") != mMenberID)
                    && (StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(activity, "head_image"))
                    || StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(activity, "nick_name")))) {
                IntentUtils.confirm(activity);
            } else {
                // If AppManager reports a UserMainActivity already exists and both ids match, the
                // current activity is finished instead of stacking another copy of the same
                // profile.
                if (AppManager.getAppManager().isCreateIt(UserMainActivity.class) && memberId==mMenberID) {
                    activity.finish();
                    return;
                }
                UserMainActivity.startUserMainActivityForResult(activity, mMenberID, 107);
            }
        }
    }

    /**
     * Takes the same three-way branch as the two-argument toUserDetail, with the same request
     * codes 107 and 1001.
     */
    public static void toUserDetailFurther(Activity activity, int memberId) {
        if (UserManager.isLogin(activity)) {
            if ((SharedPreferencesManager.getIntByKey(activity, "member_id") != memberId)
                    && (StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(activity, "head_image"))
                    || StringUtils.isEmpty(SharedPreferencesManager.getStringByKey(activity, "nick_name")))) {
                confirm(activity);
            } else {
                UserMainActivity.startUserMainActivityForResult(activity, memberId, 107);
            }
        } else {
            Intent intent = new Intent(activity, LoginActivity.class);
            intent.putExtra("member_id", memberId);
            activity.startActivityForResult(intent, 1001);
        }

    }

    public static void confirm(final Activity context) {

        // For an activity that is finishing no dialog is shown and the call does nothing.
        if (!context.isFinishing()) {
            DialogManager.systemDialogShow(context, new DialogManager.OnDialogListener() {

                @Override
                public void onSure() {
                    // Confirming opens UserSetInfoActivity with request code 6, so its result
                    // returns to this same activity.
                    Intent intent = new Intent(context, UserSetInfoActivity.class);
                    context.startActivityForResult(intent, 6);
                }

            }, R.string.text_commplete_nike_name, R.string.text_commplete_message, R.string.text_cancel);
        }
    }


    /**
     * The attached Bundle is empty, so the activity gets no arguments; its result comes back to
     * context under requestCode.
     */
    public static void toSearchLocationActivity(Activity context,int requestCode) {
        Intent intent;
        Bundle bundle;
        intent = new Intent(context, SearchLocationActivity.class);
        bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivityForResult(intent,requestCode );
    }

    /**
     * Same pattern as toSearchLocationActivity, for DateSearchClubActivity.
     */
    public static void toDateSearchClubActivity(Activity context,int requestCode) {
        Intent intent;
        Bundle bundle;
        intent = new Intent(context, DateSearchClubActivity.class);
        bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivityForResult(intent,requestCode );
    }

    /**
     * Keys differ from parameter names: isEdit goes under "cancel", isAdd under "confirm", maxLine
     * under "length", isMaxLine under "flag", selectString under "content". context must be an
     * Activity, since it is cast before startActivityForResult with requesInt as the request code.
     */
    public static void toMaxLineActivity(Context context, String title,boolean isBack,boolean isEdit,boolean isAdd,int maxLine,String hintString,String selectString,int requesInt,int isMaxLine) {
        Intent intent;
        Bundle bundle;
        intent = new Intent(context, MaxLineActivity.class);
        bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putBoolean("back",isBack);
        bundle.putBoolean("cancel",isEdit);
        bundle.putBoolean("confirm",isAdd);
        bundle.putInt("length",maxLine);
        bundle.putInt("flag", isMaxLine);
        bundle.putString("hint",hintString);
        bundle.putString("content",selectString);
        intent.putExtras(bundle);
        ((Activity)context).startActivityForResult(intent,requesInt );
    }
}
