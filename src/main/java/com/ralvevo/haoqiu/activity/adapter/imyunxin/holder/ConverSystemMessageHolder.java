/*
 * Binds a system advertising card in the chat list and opens its link on tap. onfindViewById
 * caches the views. settingDo reads a SystemMessageAttachment from the current message into the
 * link, point and id fields, then fills the title, content and picture. The click listener
 * registered in setItemOnClick reads those fields only when tapped, so a tap carries this
 * message's data only after settingDo has run for it.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.SystemMessageAttachment;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;

/**
 * 系统广告消息
 */

public class ConverSystemMessageHolder extends BaseItemHolder{

    private TextView tv_title;
    private TextView tv_content;
    private LinearLayout llContent;
    private ImageView iv_pic;
    private TextView tv_line;
    private RelativeLayout rl_pic;
    /**
     * Together with buryingPoint, this is passed to BuriedPointApi.setPoint on each tap. Both are
     * overwritten on every bind, so a recycled row reports the message it now shows.
     */
    private String dataId;//埋点
    private int buryingPoint;
    private String link_url;


    public ConverSystemMessageHolder(Context context, View convertView, MessageAdapter adapter, boolean isReceivedMessage, boolean shouldDisplayNick) {
        super(context, convertView, adapter, isReceivedMessage, shouldDisplayNick);
    }



    @Override
    public void refresh() {

    }

    @Override
    public void setItemOnClick() {

            // The listener is registered once and reads link_url, buryingPoint and dataId at tap
            // time rather than capturing them, so rebinding needs no new listener.
            llContent.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View v) {

                    // When this check is true the tap does nothing: no point is recorded and no
                    // link is opened.
                    if(AndroidUtils.isCreateItLiveDetailActivity(context)){
                        return;
                    }
                    BuriedPointApi.setPoint(buryingPoint,dataId);
                    MyURLSpan.HandlerUrl(context,link_url);

                }

            });

    }

    @Override
    public void onfindViewById() {
        tv_title = (TextView) converView.findViewById(R.id.tv_title);
        tv_content = (TextView) converView.findViewById(R.id.tv_content);
        llContent = (LinearLayout) converView.findViewById(R.id.ll_content);
        iv_pic = (ImageView) converView.findViewById(R.id.iv_pic);
        rl_pic = (RelativeLayout) converView.findViewById(R.id.rl_pic);
        tv_line = (TextView) converView.findViewById(R.id.tv_line);

    }

    @Override
    public void settingDo() {
        // Any other message or attachment type returns early and leaves the views as they were.
        if (message == null || message.getAttachment() == null || message.getAttachment() == null ||!(message.getAttachment() instanceof SystemMessageAttachment)){
            return;
        }
        SystemMessageAttachment data = (SystemMessageAttachment) message.getAttachment();

        link_url = data.getLink();
        buryingPoint = data.getBuryingPoint();
        dataId = data.getDataId()+"";
        tv_content.setText(data.getAdvertisingContent());

        // The divider line is tied to the title, so an empty or null title removes both.
        if(TextUtils.isEmpty(data.getAdvertisingTitle())){
            tv_title.setVisibility(View.GONE);
            tv_line.setVisibility(View.GONE);
        }else{
            tv_title.setVisibility(View.VISIBLE);
            tv_line.setVisibility(View.VISIBLE);
            tv_title.setText(data.getAdvertisingTitle());
        }

        if(TextUtils.isEmpty(data.getAdvertisingPic())){
            rl_pic.setVisibility(View.GONE);
        }else{
            rl_pic.setVisibility(View.VISIBLE);
            // 图片未变化时不重复加载
            if(!data.getAdvertisingPic().equals(iv_pic.getTag(R.id.iv_pic))){
                GlideImageUtil.Load(HaoQiuApplication.app ,iv_pic ,data.getAdvertisingPic());
                iv_pic.setTag(R.id.iv_pic ,data.getAdvertisingPic());
            }
        }

    }

}
