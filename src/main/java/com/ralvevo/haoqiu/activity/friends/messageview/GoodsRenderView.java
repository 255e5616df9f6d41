/*
 * Renders a goods message bubble. The static inflater picks the sent or received goods layout, and
 * onFinishInflate binds the image, title, price and container views. render lets the base class
 * draw the avatar and time, then fills the goods card from the JSON in the message's extra field.
 */
package com.ralvevo.haoqiu.activity.friends.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.db.entity.MessageEntity;
import com.ralvevo.haoqiu.db.entity.UserInfoEntity;
import com.ralvevo.haoqiu.util.ImageLoaderUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class GoodsRenderView extends BaseMessageRenderView {

	private TextView tv_goods_title;
	private ImageView iv_goods_image;
	private TextView tv_to_service_add_price;
	private View allView;

	/**
	 * The root element of the chosen layout must be a GoodsRenderView for the cast to succeed. The
	 * view is not attached to viewGroup, which only supplies layout parameters.
	 */
	public static GoodsRenderView inflater(Context context, ViewGroup viewGroup, boolean isMine) {
		int reuseId;
		if (isMine) {
			reuseId = R.layout.item_send_goods;
		} else {
			reuseId = R.layout.item_receive_goods;
		}
		// 使用Xml规则inflate一个View层级
		GoodsRenderView messageRenderView = (GoodsRenderView) LayoutInflater.from(context).inflate(reuseId, viewGroup,
				false);
		// Set before render, because the base render reads isMine.
		messageRenderView.setMine(isMine);
		messageRenderView.setParentView(viewGroup);
		return messageRenderView;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		allView = findViewById(R.id.rl_picture);
		iv_goods_image = (ImageView) findViewById(R.id.iv_goods_image);
		tv_goods_title = (TextView) findViewById(R.id.tv_goods_title);
		tv_to_service_add_price = (TextView) findViewById(R.id.tv_to_service_add_price);
	}

	public GoodsRenderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void render(MessageEntity baseSysInfoEntity, UserInfoEntity userEntity, final Context ctx,
			MessageEntity earMessage) {
		super.render(baseSysInfoEntity, userEntity, ctx, earMessage);
		String timnode = baseSysInfoEntity.getTimNode();
		// A null or empty field leaves the card as inflated. Any parse or binding error is caught
		// and printed, so the avatar and time already drawn by the base class stay rendered.
		if (timnode != null) {
			try {
				if (!timnode.equals("")) {
					JSONObject jo = JSON.parseObject(timnode);
					String photoImage = jo.getString("photoImage");
					String commodityName = jo.getString("commodityName");
					jo.getString("auctionId");
					jo.getString("commodityId");
					// photoImage is handed to the image loader for the goods image, commodityName
					// becomes the title, and sellingPrice is shown as text without any formatting.
					String sellingPrice = jo.getString("sellingPrice");
					ImageLoaderUtil.getImageLoaderInstance().displayImage(photoImage, iv_goods_image,
							ImageLoaderUtil.getIMageOptions());
					tv_goods_title.setText(commodityName);
					tv_to_service_add_price.setText(sellingPrice);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isMine() {
		return isMine;
	}

	public void setMine(boolean mine) {
		isMine = mine;
	}

	public ViewGroup getParentView() {
		return parentView;
	}

	public void setParentView(ViewGroup parentView) {
		this.parentView = parentView;
	}

	public View getAllView() {
		return allView;
	}

	public void setAllView(View allView) {
		this.allView = allView;
	}
}
