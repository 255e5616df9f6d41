/*
 * Binds a topic or invite card that shows a title, content, description and up to three square
 * thumbnails, and opens the card link on tap. settingDo reads a TopicDataAttachment inside a try
 * block, fills the text views and loads thumbnails from a comma-separated list. After the next
 * layout, it sizes all three slots square from the first slot's width. setItemOnClick attaches tap
 * and long-press handlers to the content area, and they read link_url and message when triggered.
 */
package com.ralvevo.haoqiu.activity.adapter.imyunxin.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.imyunxin.MessageAdapter;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.TopicDataAttachment;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyURLSpan;

/**
 * 视频/邀请邀请卡 ,
 */
public class ConverTopicTipHolder extends BaseItemHolder {

    TextView tv_title;
    TextView tv_content;
    private TextView description_tv;
    LinearLayout ll_content;
    private ImageView iv_pic;
    private ImageView iv_pic2;
    private ImageView iv_pic3;
    private String link_url;
    /**
     * Comma-separated picture URLs from the attachment; an empty or null value hides the whole
     * image group.
     */
    private String pics = "";
    private RelativeLayout rimg1;
    private RelativeLayout rimg2;
    private RelativeLayout rimg3;
    private Button bt_video, bt_video1, bt_video2;
    private ImageView[] imageList = {iv_pic, iv_pic2, iv_pic3};
    private String[] imgeUrlArray = null;
    private String isVideo;
    /**
     * Assigned in the constructor after the super call returns, and read by the tap handler.
     */
    private Context context;
    private Button[] bt_List = {bt_video, bt_video1, bt_video2};
    private RelativeLayout [] rLayouts = {rimg1, rimg2, rimg3};
    private LinearLayout image_group;


    public ConverTopicTipHolder(Context context, View convertView, MessageAdapter adapter, boolean isReceivedMessage, boolean shouldDisplayNick) {
        super(context, convertView, adapter, isReceivedMessage, shouldDisplayNick);
        this.context = context;
    }



    @Override
    public void refresh() {
    }

    @Override
    public void setItemOnClick() {
        // When the layout has no ll_content, the row gets neither tap nor long-press handling.
        if (ll_content != null){
            ll_content.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View v) {

                    if (AndroidUtils.isCreateItLiveDetailActivity(context)) {
                        return;
                    }
                    MyURLSpan.HandlerUrl(context, link_url);

                }

            });

            ll_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    showDeleteViewHolderOptions(message);
                    // Returning true consumes the long press, so releasing does not also open the
                    // link.
                    return true;
                }
            });

        }
    }

    @Override
    public void onfindViewById() {
        tv_title = (TextView) converView.findViewById(R.id.tv_title);
        tv_content = (TextView) converView.findViewById(R.id.tv_content);
        ll_content = (LinearLayout) converView.findViewById(R.id.ll_content);
        image_group = (LinearLayout)converView.findViewById(R.id.image_group);
        description_tv = (TextView) converView.findViewById(R.id.description_tv);
        rimg1 = (RelativeLayout) converView.findViewById(R.id.Rimg1);
        rimg2 = (RelativeLayout) converView.findViewById(R.id.Rimg2);
        rimg3 = (RelativeLayout) converView.findViewById(R.id.Rimg3);
        iv_pic = (ImageView) converView.findViewById(R.id.iv_pic);
        iv_pic2 = (ImageView) converView.findViewById(R.id.iv_pic2);
        iv_pic3 = (ImageView) converView.findViewById(R.id.iv_pic3);
        bt_video = (Button) converView.findViewById(R.id.bt_video);
        bt_video1 = (Button) converView.findViewById(R.id.bt_video1);
        bt_video2 = (Button) converView.findViewById(R.id.bt_video2);

    }

    @Override
    public void settingDo() {
        if (message == null || message.getAttachment() == null || !(message.getAttachment() instanceof TopicDataAttachment)){
            return;
        }
        // Slots are hidden before binding so a reused row that showed three pictures keeps no
        // stale ones. INVISIBLE keeps their space in the row.
        rimg1.setVisibility(View.INVISIBLE);
        rimg2.setVisibility(View.INVISIBLE);
        rimg3.setVisibility(View.INVISIBLE);
        // Any exception while binding is printed and the remaining steps are dropped, which can
        // leave the views partly filled.
        try {
            TopicDataAttachment data = (TopicDataAttachment) message.getAttachment();
            isVideo = data.getIsVideo();
            pics = data.getPics();
            link_url = data.getLink();
            tv_title.setText(data.getTitle());
            tv_content.setText(data.getContent());
            description_tv.setText(data.getDescription());
            if (!TextUtils.isEmpty(pics)) {
                image_group.setVisibility(View.VISIBLE);
                imgeUrlArray = pics.split(",");
                // 最多显示三张图片
                for (int i = 0; i < imgeUrlArray.length && i < rLayouts.length; i++) {
                    // Either value of isVideo leads to GONE here, so the slot's button is hidden
                    // for every shown picture.
                    if ("0".equals(isVideo)){
                        bt_List[i].setVisibility(View.GONE);
                    }else {
                        bt_List[i].setVisibility(View.GONE);
                    }
                    GlideImageUtil.LoadcenterCrop(HaoQiuApplication.app ,imageList[i] ,imgeUrlArray[i]);
                    rLayouts[i].setVisibility(View.VISIBLE);
                }
            } else {
                image_group.setVisibility(View.GONE);
            }

            // The tag keyed by R.id.image_group stores the array held in imgeUrlArray at this
            // point. With empty pics, that is whatever an earlier bind of this holder left there.
            image_group.setTag(R.id.image_group, imgeUrlArray);
            tv_content.setVisibility(TextUtils.isEmpty(data.getContent()) ? View.GONE : View.VISIBLE);
            // The width is known only after layout. The one-shot listener removes itself before
            // requestLayout so the resize does not trigger it again, then copies the first slot's
            // width to the width and height of all three slots.
            rimg1.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    rimg1.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    int width = rimg1.getWidth();
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) rimg1.getLayoutParams();
                    linearParams.height = width;
                    linearParams.width = width;
                    rimg1.requestLayout();

                    LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams) rimg2.getLayoutParams();
                    linearParams2.height = width;
                    linearParams2.width = width;
                    rimg2.requestLayout();

                    LinearLayout.LayoutParams linearParams3 = (LinearLayout.LayoutParams) rimg3.getLayoutParams();
                    linearParams3.height = width;
                    linearParams3.width = width;
                    rimg3.requestLayout();
                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
