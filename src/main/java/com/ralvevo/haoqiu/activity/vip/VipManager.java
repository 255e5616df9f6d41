/*
 * Static helpers that turn a member level (0, 1 and 2, as the constants below name them) into
 * prices and view state. The price helpers choose among the first-order, tier and base prices of a
 * calendar entry or tee time. usingFirstOrder repeats the first-order test that getPrice(Teetime2,
 * ...) applies. The view helpers set the visibility, text and click handling of icons, upgrade
 * prompts and price tips, and several route taps to the introduction page URL kept in shared
 * preferences.
 */
package com.ralvevo.haoqiu.activity.vip;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.domain.teetime.CalendarData;
import com.ralvevo.haoqiu.domain.teetime.Teetime2;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.quaroto.golfbaselibrary.utils.log.GLog;

/**
 * vip会员等级管理器
 *  VIP会员还是SVIP会员
 *                       首次下单时的价格
 */

public class VipManager {
    /**
     * Levels are compared against these constants, but the view helpers also test the literals 0,
     * 1 and 2 directly, so changing a value here does not change those checks.
     */
    public static int YG_VIP_LEVEL_NORMAL = 0;
    public static int YG_VIP_LEVEL_COMMON_VIP= 1;
    public static int YG_VIP_LEVEL_VIP = 2;


    /**
     * 设置会员图标
     */
    public static void setIconShow(ImageView iconShow,int yungaoVipLevel){
        // Zero or negative hides the icon. Level 1 gets one image and every other positive level
        // gets the other; either way, a tap opens the introduction page.
        if (yungaoVipLevel <= 0){
            iconShow.setVisibility(View.GONE);
        }else{
            iconShow.setVisibility(View.VISIBLE);
            iconShow.setImageResource(yungaoVipLevel==1?R.mipmap.icon_vip_huiyuan:R.mipmap.icon_vip);
            iconShow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toVipIntroduce(v.getContext());
                }
            });
        }
    }

    /**
     * 跳转到Vip服务介绍页面
     */
    public static void toVipIntroduce(Context context){
        // The URL is the system parameter stored under vip_introduce_page and is handed to
        // MyURLSpan.HandlerUrl as read.
        String url = SharedPreferencesManager.getSystemParamStringByKey(context,"vip_introduce_page");
        GLog.methods("toVipIntroduce",url);
        MyURLSpan.HandlerUrl(context,url);
    }

    /**
     * 时间价格表中获得VIP用户的价格（优惠价最低）
     */
    public static int getPrice(CalendarData bean){
        GLog.json("VipManager.getPrice",bean);
        //优惠价
        if(bean.isHadVipOrder() && bean.getNewVipPrice() > 0){
            return bean.getNewVipPrice();
        }else if(bean.getYungaoVipLevel() == YG_VIP_LEVEL_NORMAL){
            try {
                return Integer.parseInt(bean.getMin_price());
            }catch (Exception e){
                return 0;
            }
        }else if(bean.getYungaoVipLevel() == YG_VIP_LEVEL_COMMON_VIP){
           return bean.getYgVipPrice();
        }else if(bean.getYungaoVipLevel() == YG_VIP_LEVEL_VIP){
            return bean.getVipPrice();
        }else {
            // Levels outside 0 to 2 get 0.
            return 0;
        }
    }

    /**
     * 获得会员价格
     * @param isNewVip  是否首单用户
     * @param yungaoVipLevel 用户Vip 等级
     */
    public static int getPrice(Teetime2 bean,boolean isNewVip,int yungaoVipLevel){
        GLog.json("VipManager.getPrice",bean);
        // The first-order price applies only to a paid level with a positive price. Level 1 uses
        // ygVipPrice only if it is positive, and level 2 tries vipPrice and then ygVipPrice.
        // Anything unmatched falls through to the base price, so level 2 with vipPrice 0 and
        // ygVipPrice 150 gives 150, and with both at 0 gives getPrice().
        if (isNewVip && bean.getNewVipPrice() > 0 && yungaoVipLevel > 0){
            return bean.getNewVipPrice();
        }else if (yungaoVipLevel == YG_VIP_LEVEL_NORMAL){
            return bean.getPrice();
        } else if (yungaoVipLevel == YG_VIP_LEVEL_COMMON_VIP  && bean.getYgVipPrice() > 0){
            return bean.getYgVipPrice();
        } else if (yungaoVipLevel == YG_VIP_LEVEL_VIP){
            if (bean.getVipPrice() > 0){
                return bean.getVipPrice();
            } else if (bean.getYgVipPrice() > 0){
                return bean.getYgVipPrice();
            }
        }
        return bean.getPrice();
    }

    /**
     * 首次预约VIP会员
     * @param isNewVip 是否首次预约
     * @param VipLevel Vip级别
     */
    public static boolean usingFirstOrder(Teetime2 bean,boolean isNewVip,int VipLevel){
        // Uses the same conditions as the first branch of getPrice(Teetime2, ...), plus a null
        // check on the bean.
        return VipLevel > 0 && isNewVip && bean != null && bean.getNewVipPrice() > 0;
    }

    /**
     * VIP会员提示升级VIP
     */
    public static void setVIPClickView( TextView vipClick, int yungaoVipLevel,View.OnClickListener clickListener , String...showStr){
        String log = "level = "+yungaoVipLevel;
        // Level 2 starts hidden, and no later step makes the view visible again, so supplied text
        // does not show it at that level.
        vipClick.setVisibility(yungaoVipLevel==2?View.GONE:View.VISIBLE);
        // When given, showStr[0] becomes the text; an empty one hides the view.
        if (showStr != null && showStr.length >= 1){
            log +="   "+showStr[0];
            if (TextUtils.isEmpty(showStr[0])){
                vipClick.setVisibility(View.GONE);
            }else {
                vipClick.setText(showStr[0]);
            }
        }
        // A non-empty showStr[1] is a URL opened on tap and takes the place of clickListener.
        // Without it, the default reminder and clickListener are applied only while the view has
        // no text yet. Text from showStr[0] or an earlier call therefore keeps whatever listener
        // the view already had.
        if (showStr != null && showStr.length >= 2 && !TextUtils.isEmpty(showStr[1])){
            log +="   "+showStr[1];
            vipClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyURLSpan.HandlerUrl(vipClick.getContext(),showStr[1]);
                }
            });
        }else {
            if (TextUtils.isEmpty(vipClick.getText())){
                // Levels 0 and 1 get different reminders; any other level is hidden but still
                // receives clickListener.
                if (yungaoVipLevel == 0){
                    vipClick.setText(R.string.text_buy_vip_remind);
                }else if (yungaoVipLevel == 1){
                    vipClick.setText(R.string.text_buy_svip_remind);
                }else {
                    vipClick.setVisibility(View.GONE);
                }
                vipClick.setOnClickListener(clickListener);
            }
        }
        GLog.d("VipManager","setVIPClickView - "+ log);
    }

    /**
     * 会员费用提示
     */
    public static void setVIPTipTextView( TextView tipTextView, int yungaoVipLevel,boolean isNewVip,int newVipPrice){
        GLog.d("VipManager","setVIPTipTextView:level = "+yungaoVipLevel+" isNewVip = "+isNewVip);
        // Zero or negative hides the tip. Levels 1 and 2 show their own price text, switching to
        // the shared first-price text only when isNewVip is true and newVipPrice is positive.
        // Levels above 2 leave the view as it was.
        if (yungaoVipLevel <= 0){
            tipTextView.setVisibility(View.GONE);
        }else{
            int firstPrice = R.string.text_vip_first_price;
            if (yungaoVipLevel == 1){
                tipTextView.setVisibility(View.VISIBLE);
                tipTextView.setText(!isNewVip || newVipPrice<=0 ? R.string.text_vip_price : firstPrice);
            }else if (yungaoVipLevel == 2){
                tipTextView.setVisibility(View.VISIBLE);
                tipTextView.setText(!isNewVip || newVipPrice<=0 ? R.string.text_svip_price:firstPrice);
            }
        }
    }
}
