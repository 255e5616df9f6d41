/*
 * Base for rows of the circle system-message list. It finds the shared avatar, time and nickname
 * views. On each setViewData it binds the avatar and nickname from the message's user and decides
 * whether to show a time header by comparing with the previous message. Subclasses supply their
 * own views and behaviour through abstract hooks: the constructor reaches onfindViewById through
 * setUpView, and setViewData calls settingDo and then setItemOnClick after the shared fields are
 * stored.
 */
package com.ralvevo.haoqiu.activity.adapter.circle.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.valralia.tf.circle.CircleMessageBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.circle.SystemMsgAdapter;
import com.ralvevo.haoqiu.activity.user.usermain.UserMainActivity;
import com.ralvevo.haoqiu.util.DateTimeUtil;
import com.ralvevo.haoqiu.util.DateUtil;
import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.text.ParseException;

public abstract class  BaseCircleItem {
    public String  avatar;
    public Context context;
    public View converView;
    public SystemMsgAdapter adapter;
    ImageView iv_head;
    TextView tv_content_time;
    private TextView user_alias;
    LayoutInflater inflater;
    CircleMessageBean lastCircleMessageBean;
    CircleMessageBean mCircleMessageBean;
    int position;
    /**
     * setUpView runs inside this constructor, so a subclass's onfindViewById runs before that
     * subclass's own field initializers and constructor body. Anything it assigns to a field that
     * has an initializer is overwritten afterwards.
     */
    public BaseCircleItem(Context context ,View converView ,SystemMsgAdapter adapter){
            this.context = context;
            this.converView = converView;
            this.adapter = adapter;
            setUpView();
    }

    public  void setUpView() {

        iv_head = (ImageView) converView.findViewById(R.id.iv_head);
        tv_content_time = (TextView) converView.findViewById(R.id.tv_time);
        user_alias = (TextView) converView.findViewById(R.id.user_alias);
        onfindViewById();
    }

    /**
     * position and both beans are stored first, because setShowTime reads position and the
     * subclass hooks run afterwards. A ParseException from reading a show time passes on to the
     * caller.
     */
    public void setViewData(int position, CircleMessageBean circleMessageBean, CircleMessageBean lastMessageBean) throws ParseException {
        mCircleMessageBean = circleMessageBean;
        lastCircleMessageBean = lastMessageBean;
        this.position = position;
        setHeadUrl(circleMessageBean);
        setShowNickname(circleMessageBean);
        setShowTime(circleMessageBean,lastMessageBean);
        settingDo();
        setItemOnClick();
    }

    /**
     * A null user leaves the nickname from the previous bind in place; setHeadUrl makes the same
     * check for the avatar.
     */
    private void setShowNickname(CircleMessageBean farendIM) {
        if(farendIM.getUser()==null)
            return;
        user_alias.setText(farendIM.getUser().getNick());
    }

    /**
     * The first row, and any row with no previous message, always shows the time. Otherwise the
     * time shows only when the gap exceeds 180000 ms. For example, 10:00:00 followed by 10:03:00
     * is exactly 180000 and hides it, while 10:03:01 shows it.
     */
    private void setShowTime(CircleMessageBean farendIM ,CircleMessageBean lastMessageBean) throws ParseException {
        if(farendIM==null) {
            tv_content_time.setVisibility(View.GONE);
            return;
        }
        if(position == 0) {
            //显示时间
            tv_content_time.setVisibility(View.VISIBLE);
            String time  = DateUtil.formatRimetShowTime(context , DateTimeUtil.getTimestamp(farendIM.getShowTime() , 2),true);
            tv_content_time.setText(time);
        }else {
            if(farendIM!=null&&lastMessageBean==null){
                tv_content_time.setVisibility(View.VISIBLE);
                String time  = DateUtil.formatRimetShowTime(context , DateTimeUtil.getTimestamp(farendIM.getShowTime() , 2),true);
                tv_content_time.setText(time);
            }else if(farendIM!=null&&lastMessageBean!=null){
                long timestamp = DateTimeUtil.getTimestamp(farendIM.getShowTime(), 2);
                long timestamp1 = DateTimeUtil.getTimestamp(lastMessageBean.getShowTime(), 2);
                long diff = timestamp - timestamp1;
                // 与上一条相隔不超过3分钟时不显示时间
                if(diff<=180000L){
                    tv_content_time.setVisibility(View.GONE);
                }else{
                    tv_content_time.setVisibility(View.VISIBLE);
                    String time  = DateUtil.formatRimetShowTime(context , DateTimeUtil.getTimestamp(farendIM.getShowTime() , 2),true);
                    tv_content_time.setText(time);
                }
            }
        }
    }

    /**
     * Applies the same rule as the CircleMessageBean overload, but reads the times from
     * IMMessage.getTime() instead of parsing show-time strings.
     */
    private void setShowTime(IMMessage farendIM ,IMMessage lastIM) {
        if(farendIM==null) {
            tv_content_time.setVisibility(View.GONE);
            return;
        }
        if(position == 0) {
            //显示时间
            tv_content_time.setVisibility(View.VISIBLE);
            tv_content_time.setText(DateUtil.formatRimetShowTime(context , farendIM.getTime(),true));
        }else {
            if(farendIM!=null&&lastIM==null){
                tv_content_time.setVisibility(View.VISIBLE);
                tv_content_time.setText(DateUtil.formatRimetShowTime(context , farendIM.getTime(),true));
            }else if(farendIM!=null&&lastIM!=null){
                long diff = farendIM.getTime() - lastIM.getTime();
                if(diff<=180000L){
                    tv_content_time.setVisibility(View.GONE);
                }else{
                    tv_content_time.setVisibility(View.VISIBLE);
                    tv_content_time.setText(DateUtil.formatRimetShowTime(context , farendIM.getTime(),true));
                }
            }
        }
    }

    /**
     * The image load uses the application context, and any exception it throws is only printed.
     * The click listener reads the user again at tap time to get the member id.
     */
    private void setHeadUrl(final CircleMessageBean farendIM) {
        if(farendIM.getUser() == null)
            return;

        try {
            Glide.with(HaoQiuApplication.app).load(farendIM.getUser().getHeadUrl()).asBitmap().into(iv_head);
        } catch (Exception e) {
            e.printStackTrace();
        }
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserMainActivity.startUserMainActivity(context, farendIM.getUser().getMemberId());
            }
        });
    }

    /**
     * refresh is never called from this class. settingDo and setItemOnClick run on every
     * setViewData, after the time header is decided.
     */
    public abstract void refresh();
    public abstract void onfindViewById();
    public abstract void settingDo();
    public abstract void setItemOnClick();

}
