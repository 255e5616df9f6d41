/*
 * Shares a title, text, link and optional image to the Sina Weibo client through its share SDK,
 * then closes itself. Callers start it with one of two bean types, each under its own extra key.
 * onCreate reads the first key, falls back to the second, and the matching overload builds a
 * WeiboMultiMessage and sends it. Weibo's reply arrives either through onNewIntent or, on a later
 * resume, by re-reading the launch intent. When the SDK handles that reply it calls onResponse,
 * which runs the app-wide share callbacks on success and finishes.
 */
package com.ralvevo.haoqiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import cn.com.valralia.tf.tools.ShareBean;

import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.quaroto.golfbaselibrary.utils.ToastUtil;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.utils.Utility;

import de.greenrobot.event.EventBus;

public class  WBShareActivity extends Activity implements IWeiboHandler.Response, WeiboAuthListener {
	/**
	 * Created in onCreate and used by the ShareBean path, onNewIntent and onResume to read Weibo's
	 * reply.
	 */
	IWeiboShareAPI weiboAPI;
	/**
	 * False until the first onResume completes, so only resumes after returning from Weibo try to
	 * handle a reply.
	 */
	public boolean isCancle=false;
	/**
	 * Uses the key that onCreate checks first.
	 */
	public static void startWBactivity(Context context, ShareBean share){
		Intent intent = new Intent(context,WBShareActivity.class);
		intent.putExtra("shareBean",share);
		context.startActivity(intent);
	}
	public static void startWBactivity(Context context, com.ralvevo.haoqiu.bean.ShareWeiBoBean share){
		Intent intent = new Intent(context,WBShareActivity.class);
		intent.putExtra("ShareWeiBoBean",share);
		context.startActivity(intent);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_share);
		weiboAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		// A ShareBean extra takes priority; the ShareWeiBoBean extra is read only when it is
		// absent.
		ShareBean share = (ShareBean)getIntent().getSerializableExtra("shareBean");
		if(share!=null) {
			sharerSinaWeb(share);
		}else {
			com.ralvevo.haoqiu.bean.ShareWeiBoBean shareWeiBoBean = (com.ralvevo.haoqiu.bean.ShareWeiBoBean) getIntent().getSerializableExtra("ShareWeiBoBean");
			sharerSinaWeb(shareWeiBoBean);
		}
	}

	/**
	 * @see {@link Activity#onNewIntent}
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// 从当前应用唤起微博并进行分享后，返回到当前应用时，需要在此处调用该函数
		// 来接收微博客户端返回的数据；执行成功，返回 true，并调用
		// {@link IWeiboHandler.Response#onResponse}；失败返回 false，不调用上述回调
		weiboAPI.handleWeiboResponse(intent, this);
	}

	public void sharerSinaWeb(ShareBean share) {
		// Registers the app with the Weibo client before any request is sent.
		weiboAPI.registerApp();

		Bitmap bitmap = null;
		try {
			// A failure while loading or scaling the picture is swallowed and leaves bitmap null,
			// which selects the text-only message below.
			Bitmap cache = FileUtil.getBitmap(this,share.getPic());
			// The 80x80 copy serves as both the attached image and the web page thumbnail.
			bitmap = Bitmap.createScaledBitmap(cache, 80, 80, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (weiboAPI.isWeiboAppInstalled()) {// 微博客户端是否安装
			// 初始化微博分享消息
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			if (null != bitmap) {
				TextObject text = new TextObject();
				text.text = share.getTitle() + "," + share.getContent();
				if (text.text.length() > 140) {
					// Cuts the content so the text fits in 140 characters. For a 20-char title and
					// 200-char content the total is 221, so the content keeps 115 chars and the
					// text becomes 20 + 1 + 115 + 3 = 139.
					text.text = share.getTitle() + "," + share.getContent().substring(0, (140 - share.getTitle().length() - 5)) + "...";
				}
				weiboMessage.textObject = text;
				ImageObject mediaObject = new ImageObject();
				mediaObject.setImageObject(bitmap);
				weiboMessage.imageObject = mediaObject;
				WebpageObject webpageObject = new WebpageObject();
				webpageObject.identify = Utility.generateGUID();
				webpageObject.title = share.getTitle();

				// Long content is cut to 135 characters plus an ellipsis, 138 in total.
				webpageObject.description = share.getContent().length() > 140 ? share.getContent().substring(0, 135) + "..." : share.getContent();
				// 设置缩略图
				webpageObject.setThumbImage(bitmap);
				webpageObject.actionUrl = share.getLink();

				weiboMessage.mediaObject = webpageObject;

			} else {
				TextObject text = new TextObject();
				// Without an image the link goes into the text itself, after a two-character
				// literal separator.
				text.text = share.getTitle() + "," + share.getContent() + "详情" + share.getLink();
				if (text.text.length() > 140) {
					// Reserves room for the title, the link, the comma, the ellipsis and the
					// separator. With a 10-char title, a 30-char link and 200-char content, 93
					// content chars are kept, giving 10 + 1 + 93 + 3 + 2 + 30 = 139. Math.max
					// keeps the cut length from going negative when the title and link alone are
					// long.
					text.text = share.getTitle() + "," + share.getContent().substring(0, Math.max(0, 140 - share.getTitle().length() - share.getLink().length() - 7)) + "..." + "详情" + share.getLink();
				}
				weiboMessage.textObject = text;
			}

			// 初始化从第三方到微博的消息请求
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// 用transaction唯一标识一个请求
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;

			// 发送请求消息到微博，唤起微博分享界面
			weiboAPI.sendRequest(this, request);
		} else {
			// Without the client installed, nothing is sent and the activity closes at once.
			ToastUtil.show(R.string.please_install_xinlangwebo_first);
			this.finish();
		}
	}

	public void sharerSinaWeb(com.ralvevo.haoqiu.bean.ShareWeiBoBean shareWeiBoBean) {
		// Sends through its own API instance rather than the weiboAPI field; replies are still
		// read through the field in onNewIntent and onResume.
		IWeiboShareAPI mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
		mWeiboShareAPI.registerApp();

		if (mWeiboShareAPI.isWeiboAppInstalled()) {// 微博客户端是否安装
			// 初始化微博分享消息
			WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
			// The image branch is chosen by whether picture bytes are present, not by whether they
			// decode.
			if (null != shareWeiBoBean && shareWeiBoBean.getPic() != null) {
				TextObject text = new TextObject();
				text.text = shareWeiBoBean.getTitle() + "," + shareWeiBoBean.getContent();
				if (text.text.length() > 140) {
					text.text = shareWeiBoBean.getTitle() + "," + shareWeiBoBean.getContent().substring(0, (140 - shareWeiBoBean.getTitle().length() - 5)) + "...";
				}
				weiboMessage.textObject = text;
				ImageObject mediaObject = new ImageObject();
				// The bytes are decoded twice, producing separate bitmaps for the image and the
				// thumbnail.
				mediaObject.setImageObject(BitmapFactory.decodeByteArray(shareWeiBoBean.getPic(),0,shareWeiBoBean.getPic().length));
				weiboMessage.imageObject = mediaObject;
				WebpageObject webpageObject = new WebpageObject();
				webpageObject.identify = Utility.generateGUID();
				webpageObject.title = shareWeiBoBean.getTitle();

				webpageObject.description = shareWeiBoBean.getContent().length() > 140 ? shareWeiBoBean.getContent().substring(0, 135) + "..." : shareWeiBoBean.getContent();
				// 设置缩略图
				webpageObject.setThumbImage(BitmapFactory.decodeByteArray(shareWeiBoBean.getPic(),0,shareWeiBoBean.getPic().length));
				webpageObject.actionUrl = shareWeiBoBean.getUrl();

				weiboMessage.mediaObject = webpageObject;

			} else {
				TextObject text = new TextObject();
				text.text = shareWeiBoBean.getTitle() + "," + shareWeiBoBean.getContent() + "详情" + shareWeiBoBean.getUrl();
				if (text.text.length() > 140) {
					// Uses the same length budget as the ShareBean text-only case, with the URL in
					// place of the link.
					text.text = shareWeiBoBean.getTitle() + "," + shareWeiBoBean.getContent().substring(0, Math.max(0, 140 - shareWeiBoBean.getTitle().length() - shareWeiBoBean.getUrl().length() - 7)) + "..." + "详情" + shareWeiBoBean.getUrl();
				}
				weiboMessage.textObject = text;
			}

			// 初始化从第三方到微博的消息请求
			SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
			// 用transaction唯一标识一个请求
			request.transaction = String.valueOf(System.currentTimeMillis());
			request.multiMessage = weiboMessage;

			// 发送请求消息到微博，唤起微博分享界面
			mWeiboShareAPI.sendRequest(this, request);
		} else {
			ToastUtil.show(R.string.please_install_xinlangwebo_first);
			this.finish();
		}
	}
	/**
	 * Code 0 means the share succeeded, and only then are the stored callback bean and share event
	 * used. Every other code just closes the activity.
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		// 0 表示分享成功
		if (baseResp.errCode == 0) {
			// Both values are read from the application object, and each is used only when it is
			// non-null.
			if (HaoQiuApplication.app != null && HaoQiuApplication.app.getShareCallBackBean() != null) {
				ShareUtils.ShareCallBack(this, HaoQiuApplication.app.getShareCallBackBean());
			}
			if (HaoQiuApplication.app != null && HaoQiuApplication.app.getShareEvent() != null) {
				EventBus.getDefault().post(HaoQiuApplication.app.getShareEvent());
			}
		}
		finish();
	}
	/**
	 * The first resume comes right after onCreate and is skipped. Later resumes re-read the launch
	 * intent and finish the activity if the SDK does not handle it as a Weibo reply.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if(isCancle) {
			boolean isResp = weiboAPI.handleWeiboResponse(getIntent(), this);
			if (!isResp) {
				finish();
			}
		}
		isCancle=true;
	}
	/**
	 * onComplete, onWeiboException and onCancel all just finish without inspecting their
	 * arguments.
	 */
	@Override
	public void onComplete(Bundle values) {
		finish();
	}
	@Override
	public void onWeiboException(WeiboException e) {
		finish();
	}
	@Override
	public void onCancel() {
		finish();
	}
}
