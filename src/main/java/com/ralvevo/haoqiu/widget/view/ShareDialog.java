/*
 * Builds a bottom share panel and sends the configured content to WeChat friends, WeChat moments,
 * Weibo, mail, SMS or the clipboard. The nested Builder collects text, URL, bitmap, titles, SMS
 * options and optional listeners through setters, then create() inflates the panel into a
 * BottomDialog and wires one click handler per button. A share button's handler reports to the
 * statistics listeners that are set and records a numeric share type on the application and its
 * TopicShareAdd. It then calls ShareUtils, unless a listener takes over the WeChat share, and
 * dismisses the dialog. isShare, title and shareGiveYunbi are read once in create(). The handlers
 * read every other field when they run, so setter calls made after create() still change what is
 * shared.
 */
package com.ralvevo.haoqiu.widget.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.teetime.SmsActivity;
import com.ralvevo.haoqiu.bean.ShareWeiBoBean;
import com.ralvevo.haoqiu.domain.topic.TopicShareAdd;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.data.SharedPreferencesManager;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.LOGDialog;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The constructors only pass through to LOGDialog. The panel is built by the nested Builder, whose
 * create() returns a BottomDialog, not a ShareDialog.
 */
public class ShareDialog extends LOGDialog {

	public ShareDialog(Context context) {

		super(context);
	}

	public ShareDialog(Context context, int theme) {

		super(context, theme);
	}

	public static class Builder {

		private Activity context;

		private String content;

		/**
		 * Only the Weibo button reads this text, and it is used instead of content when it is
		 * non-empty.
		 */
		private String web_content;

		private String share_url;

		private Bitmap share_bitmap;

		/**
		 * Title for the WeChat friend button; the mail button passes it to ShareUtils.shareMail as
		 * well.
		 */
		private String share_wx_title;

		/**
		 * Only the moments button reads this title.
		 */
		private String share_wechat_title;
		private boolean shareGiveYunbi;// 分享赠送云币

		public boolean isShareGiveYunbi() {
			return shareGiveYunbi;
		}

		public void setShareGiveYunbi(boolean shareGiveYunbi) {
			this.shareGiveYunbi = shareGiveYunbi;
		}


		public String getShare_wechat_title() {
			return share_wechat_title;
		}

		public void setShare_wechat_title(String share_wechat_title) {
			this.share_wechat_title = share_wechat_title;
		}

		public String getShare_wx_title() {
			return share_wx_title;
		}

		public void setShare_wx_title(String share_wx_title) {
			this.share_wx_title = share_wx_title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getShare_url() {
			return share_url;
		}

		public void setShare_url(String share_url) {
			this.share_url = share_url;
		}

		public Bitmap getShare_bitmap() {
			return share_bitmap;
		}

		public void setShare_bitmap(Bitmap share_bitmap) {
			this.share_bitmap = share_bitmap;
		}

		/**
		 * When true, the SMS button opens SmsActivity with prefilled extras instead of calling
		 * ShareUtils.shareSms directly.
		 */
		private boolean sms = false;

		/**
		 * SMS text that is used instead of content when it is non-empty; only the SMS button reads
		 * it.
		 */
		private String message_content;

		/**
		 * When empty, the three-argument shareSms is used, or SmsActivity receives an empty
		 * string.
		 */
		private String phone_num;

		/**
		 * An empty value, the default, makes the heading fall back to R.string.text_share_title.
		 */
		private String title = "";

		/**
		 * Selects between the share reward texts (true, the default) and the invite texts in
		 * create().
		 */
		private boolean isShare = true;

		/***
		 * 短信是否启动界面 默认false不跳转，直接分享
		 */
		public boolean isSms() {
			return sms;
		}

		public void setSms(boolean sms) {
			this.sms = sms;
		}

		public String getMessage_content() {
			return message_content;
		}

		public void setMessage_content(String message_content) {

			this.message_content = message_content;
		}

		public String getWeb_content() {

			return web_content;
		}

		public void setWeb_content(String web_content) {

			this.web_content = web_content;
		}

		public String getPhone_num() {
			return phone_num;
		}

		public void setPhone_num(String phone_num) {

			this.phone_num = phone_num;
		}

		public String getTitle() {

			return title;
		}

		public void setTitle(String title) {

			this.title = title;
		}

		public boolean isShare() {

			return isShare;
		}

		/**
		 * 是否为分享
		 */
		public void setShare(boolean isShare) {

			this.isShare = isShare;
		}

		/**
		 * create() and setTopicShareType cast getApplication() to HaoQiuApplication, so the
		 * Activity must belong to that application.
		 */
		public Builder(Activity context) {
			this.context = context;
		}

		/**
		 * Each call inflates a new panel and builds a new BottomDialog.
		 */
		public BottomDialog create() {

			BottomDialog.Builder builder = new BottomDialog.Builder(context);
			final View view = View.inflate(context, R.layout.share_view, null);
			TextView wx = (TextView) view.findViewById(R.id.tv_wx);
			TextView wechat = (TextView) view.findViewById(R.id.tv_wechat);
			TextView sina = (TextView) view.findViewById(R.id.tv_sina);
			TextView mail = (TextView) view.findViewById(R.id.tv_mail);
			TextView message = (TextView) view.findViewById(R.id.tv_message);
			TextView copy = (TextView) view.findViewById(R.id.tv_copy);
			TextView callOff = (TextView) view.findViewById(R.id.tv_call_off);
			TextView messageDetails = (TextView) view.findViewById(R.id.tv_message_details);
			TextView messageWarn = (TextView) view.findViewById(R.id.tv_message_warn);
			final HaoQiuApplication app = (HaoQiuApplication) context.getApplication();

			// The detail line is a system parameter template whose braced parts are shown in red
			// by getSpannableString.
			if (isShare) {
				messageWarn.setText(context.getResources().getString(R.string.text_title_share_win));
				messageDetails
						.setText(getSpannableString(SharedPreferencesManager.getSystemParamStringByKey(context, "share_topic_note ")));
			} else {
				messageWarn.setText(context.getResources().getString(R.string.text_invite));
				messageDetails
						.setText(getSpannableString(SharedPreferencesManager.getSystemParamStringByKey(context, "invite_new_user_note ")));
			}
			// The coin reward row shows only when shareGiveYunbi is set and a user is logged in;
			// otherwise it is GONE and takes no space.
			view.findViewById(R.id.lin_share_yunbi).setVisibility((shareGiveYunbi && UserManager.isLogin(context)) ? View.VISIBLE : View.GONE);
			final BottomDialog dialog = builder.create();
			Window window = dialog.getWindow();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			// The window is stretched to the screen width and pinned to the bottom.
			lp.width = ScreenUtils.getScreenWidth(context);
			dialog.getWindow().setAttributes(lp);
			dialog.getWindow().setWindowAnimations(R.style.AnimationPreview);
			window.setGravity(Gravity.BOTTOM);
			TextView tv_share_title = (TextView) view.findViewById(R.id.tv_share_title);
			if (TextUtils.isEmpty(title)) {
				tv_share_title.setText(R.string.text_share_title);
			} else {
				tv_share_title.setText(title);
			}
			// 微信好友
			wx.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Order of the handler: statistics at position 1 (shared with the moments
					// button), banner listener, type listener with 1, then share type 1 is
					// recorded before sharing.
					if (shareTongjiListener != null) {
						shareTongjiListener.OnClik(1);
					}

					if (bannerStatisticsListener != null) {
						bannerStatisticsListener.onClick();
					}
					if (onNewShareWeiXinTypeListener != null) {
						onNewShareWeiXinTypeListener.onClick(1);
					}

					setTopicShareType(1);
					app.setShare_type(1);
					// A set OnNewShareWeiXinTypeListener takes over the WeChat share, and
					// shareWeixin is skipped. The last argument is false here and true in the
					// moments handler.
					if (onNewShareWeiXinTypeListener == null) {
						ShareUtils.shareWeixin(context, share_wx_title, content, share_url, share_bitmap, false);
					}
					dialog.dismiss();
				}
			});
			// 朋友圈
			wechat.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (shareTongjiListener != null) {
						shareTongjiListener.OnClik(1);
					}

					if (bannerStatisticsListener != null) {
						bannerStatisticsListener.onClick();
					}
					if (onNewShareWeiXinTypeListener != null) {
						onNewShareWeiXinTypeListener.onClick(2);
					}
					// Moments records share type 2 and uses share_wechat_title; otherwise it
					// follows the friend handler.
					setTopicShareType(2);
					app.setShare_type(2);
					if (onNewShareWeiXinTypeListener == null) {
						ShareUtils.shareWeixin(context, share_wechat_title, content, share_url, share_bitmap, true);
					}
					dialog.dismiss();
				}
			});
			// 微博
			sina.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (shareTongjiListener != null) {
						shareTongjiListener.OnClik(2);
					}

					if (bannerStatisticsListener != null) {
						bannerStatisticsListener.onClick();
					}
					// The type listener is told 3, but unlike the WeChat buttons the Weibo share
					// below runs whether or not the listener is set.
					if (onNewShareWeiXinTypeListener != null) {
						onNewShareWeiXinTypeListener.onClick(3);
					}
					setTopicShareType(3);
					app.setShare_type(3);
					ShareWeiBoBean weiBoBean = new ShareWeiBoBean();
					// Example: web_content "" and content "Hi" give Weibo text "Hi". The picture
					// is attached only when a bitmap was set, and the title is always empty.
					weiBoBean.setContent(StringUtils.isEmpty(web_content) ? content : web_content);
					weiBoBean.setUrl(share_url);
					if (share_bitmap != null) {
						weiBoBean.setPic(share_bitmap);
					}
					weiBoBean.setTitle("");
					ShareUtils.shareWeibBo(context, weiBoBean);
					dialog.dismiss();


				}
			});
			// mail
			mail.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Mail reports statistics position 3 and records share type 5; it does not
					// notify the type listener.
					if (shareTongjiListener != null) {
						shareTongjiListener.OnClik(3);
					}

					if (bannerStatisticsListener != null) {
						bannerStatisticsListener.onClick();
					}
					setTopicShareType(5);
					app.setShare_type(5);
					ShareUtils.shareMail(context, share_wx_title, content, share_url);
					dialog.dismiss();
				}
			});
			// 短信
			message.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					if (shareTongjiListener != null) {
						shareTongjiListener.OnClik(4);
					}

					if (bannerStatisticsListener != null) {
						bannerStatisticsListener.onClick();
					}
					setTopicShareType(4);
					app.setShare_type(4);
					// The extra is message_content, or content when that is empty, joined to
					// share_url with the fixed download label: content "Join" and share_url "u"
					// give "Join，下载地址u".
					if (sms) {
						Intent intent = new Intent(context, SmsActivity.class);
						if (StringUtils.isEmpty(message_content)) {
							intent.putExtra("content", content + "，下载地址" + share_url);
						} else {
							intent.putExtra("content", message_content + "，下载地址" + share_url);
						}
						if (!StringUtils.isEmpty(phone_num)) {
							intent.putExtra("phone_num", phone_num);
						} else {
							intent.putExtra("phone_num", "");
						}
						context.startActivity(intent);

					} else {

						// The direct path picks the text the same way and calls the four-argument
						// shareSms only when a phone number was set.
						if (StringUtils.isEmpty(phone_num)) {
							if (StringUtils.isEmpty(message_content)) {
								ShareUtils.shareSms(context, content, share_url);
							} else {
								ShareUtils.shareSms(context, message_content, share_url);
							}
						} else {
							if (StringUtils.isEmpty(message_content)) {
								ShareUtils.shareSms(context, content, share_url, phone_num);
							} else {
								ShareUtils.shareSms(context, message_content, share_url, phone_num);
							}
						}
					}
					dialog.dismiss();
				}
			});

			// 复制
			copy.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Copy reports position 5 but skips the banner listener and the share type
					// recording; only the URL is copied.
					if (shareTongjiListener != null) {
						shareTongjiListener.OnClik(5);
					}
					ShareUtils.copy(context, share_url);
					ToastUtil.show(context, "复制成功");
					dialog.dismiss();
				}
			});

			// 取消
			callOff.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// Cancel only dismisses; no listener is notified.
					dialog.dismiss();
				}
			});

			dialog.setContentView(view);
			return dialog;
		}

		/**
		 * Does nothing when the application holds no TopicShareAdd. The codes passed in are 1
		 * WeChat friend, 2 moments, 3 Weibo, 4 SMS and 5 mail.
		 */
		private void setTopicShareType(int share_type) {

			TopicShareAdd t = ((HaoQiuApplication) context.getApplication()).getTopicShareAdd();
			if (t != null) {
				t.setShare_type(share_type);
			}
		}

		/**
		 * Each {...} group loses its braces and its inner text is colored red, while text between
		 * groups is copied as is. Example: "Get {10} coins" gives "Get " plain, "10" red and "
		 * coins" plain. A lone "{" with no "}" stays literal. str must be non-null, because
		 * Pattern.matcher throws NullPointerException on null.
		 */
		private SpannableStringBuilder getSpannableString(String str) {

			Pattern pattern = Pattern.compile("\\{([^\\}]*)\\}");
			// 通过传入的正则表达式来生成一个pattern
			SpannableStringBuilder textSpannable = new SpannableStringBuilder();
			Matcher matcher = pattern.matcher(str);
			int start = 0;
			while (matcher.find()) {

				textSpannable.append(str.substring(start, matcher.start()));
				SpannableString ss = new SpannableString(matcher.group(1));
				ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
				ss.setSpan(colorSpan, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				textSpannable.append(ss);
				start = matcher.end();

			}
			// Appends the tail after the last group, or the whole string when there were no
			// groups.
			textSpannable.append(str.substring(start));

			return textSpannable;
		}

		/**
		 * Positions reported: 1 for both WeChat buttons, 2 Weibo, 3 mail, 4 SMS, 5 copy.
		 */
		private ShareTongjiListener shareTongjiListener;

		public interface ShareTongjiListener {

			/**
			 * 
			 * 相应位置点击统计
			 */
			void OnClik(int position);
		}

		public void setShareTongjiListener(ShareTongjiListener shareTongjiListener) {

			this.shareTongjiListener = shareTongjiListener;
		}

		/**
		 * Notified by every share button except copy; cancel notifies nothing.
		 */
		private BannerStatisticsListener bannerStatisticsListener;

		public BannerStatisticsListener getBannerStatisticsListener() {
			return bannerStatisticsListener;
		}

		public interface BannerStatisticsListener{
			void onClick();
		}
		public void setBannerStatisticsListener(BannerStatisticsListener bannerStatisticsListener) {
			this.bannerStatisticsListener = bannerStatisticsListener;
		}

		public interface OnNewShareWeiXinTypeListener {
				void onClick(int type);
		}

		/**
		 * Receives 1, 2 or 3 from the WeChat friend, moments and Weibo buttons. Setting it stops
		 * the built-in WeChat share but not the Weibo one.
		 */
		private OnNewShareWeiXinTypeListener onNewShareWeiXinTypeListener;
		public void setOnNewShareWeiXinTypeListener(OnNewShareWeiXinTypeListener onNewShareWeiXinTypeListener) {
				this.onNewShareWeiXinTypeListener = onNewShareWeiXinTypeListener;
		}
	}
}
