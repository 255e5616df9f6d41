/*
 * Shows a commodity card (image, name, price) above the chat. Tapping the send label packs the
 * commodity into a ShopAttachment with a golfapi link built from its id and hands it to the
 * visible MessageFragemnt to send as a custom message. The commodity comes from the base layout's
 * data field and is read in updateViewWithData.
 */
package com.ralvevo.haoqiu.activity.imyunxin.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.commodity.mergeOrder.BaseXMLLayout;
import com.ralvevo.haoqiu.activity.imyunxin.MessageFragemnt;
import com.ralvevo.haoqiu.activity.imyunxin.custommessage.ShopAttachment;
import com.ralvevo.haoqiu.domain.commodity.CommodityInfo;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

public class ImYunMessageTopShopLayout extends BaseXMLLayout<CommodityInfo>{

    ImageView ivHead; // 商品图片
    TextView tvToServiceAddTitle;//商品名
    TextView tvToServiceAddPrice;//商品价格
    TextView tvToServiceAddSend;//发送商品
    private Fragment mFragment;
    private CommodityInfo commodityInfo;

    public ImYunMessageTopShopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getViewLayoutId() {
        return R.layout.layout_im_yunxin_message_chat_top_shop;
    }

    @Override
    protected void findViewById(View mContentView) {
        ivHead = mContentView.findViewById(R.id.iv_head);
        tvToServiceAddTitle = mContentView.findViewById(R.id.tv_to_service_add_title);
        tvToServiceAddPrice = mContentView.findViewById(R.id.tv_to_service_add_price);
        tvToServiceAddSend = mContentView.findViewById(R.id.tv_to_service_add_send);
    }

    @Override
    protected void initView() {
        // Only an initial lookup; the click handler looks the fragment up again at tap time.
        mFragment = getVisibleFragment();
    }

    @Override
    protected void updateViewWithData() {

        commodityInfo = data;

        // With no commodity, the views keep their earlier content and no send listener is set.
        if (commodityInfo == null) {
            return;
        }

        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image).display(ivHead, commodityInfo.getPhoto_image());
        tvToServiceAddTitle.setText(commodityInfo.getCommodity_name());
        // The stored selling price is divided by 100 for display, and the same quotient goes into
        // the attachment's public content.
        tvToServiceAddPrice.setText(String.valueOf(commodityInfo.getSelling_price() / 100));

        tvToServiceAddSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The commodity id goes into data_id; because commodityInfo is read at click time,
                // the data from the latest update is used.
                String url = "golfapi://?data_type=commodity&sub_type=1&data_id=" + commodityInfo.getCommodity_id();
                ShopAttachment shopAttachment = new ShopAttachment();
                shopAttachment.setType("shop_commdity");
                shopAttachment.setMsg(commodityInfo.getCommodity_name());
                shopAttachment.setPublic_id(commodityInfo.getCommodity_id());
                shopAttachment.setPublic_title(commodityInfo.getCommodity_name());
                shopAttachment.setPublic_image(commodityInfo.getPhoto_image());
                shopAttachment.setPublic_content(commodityInfo.getSelling_price() / 100 + "");
                shopAttachment.setPublic_url(url);
                // Nothing is sent unless the visible fragment is a MessageFragemnt.
                mFragment = getVisibleFragment();
                if (mFragment != null && mFragment instanceof MessageFragemnt) {
                    ((MessageFragemnt) mFragment).sendCustomMessage(commodityInfo.getCommodity_name(), shopAttachment);
                }

            }
        });
    }
}
