/*
 * Binds a list of HeadLineBean news items into a RecyclerView, giving position 0 a larger top
 * layout and every later position a compact row layout. getItemViewType picks the type from the
 * position alone, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills
 * text, images and click handlers, branching on which holder class it receives. Clicks record
 * analytics points through BuriedPointApi before opening a news or photo detail screen. Items with
 * a video URL instead hand their video area to WebViewJSClick, with a YueduArticleBean built from
 * the item.
 */
package com.ralvevo.haoqiu.activity.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.valralia.tf.HeadLineBean;
import cn.com.valralia.tf.yuedu.VideoUserPlayerType;
import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.news.NewsDetailActivity;
import com.ralvevo.haoqiu.activity.news.NewsPhotoDetailActivity;
import com.ralvevo.haoqiu.activity.news.WebViewJSClick;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.ImageLoaderUtil;
import com.ralvevo.haoqiu.util.StringUtils;

import java.util.List;

/**
 * 高尔夫资讯列表适配器
 */
public class GolfNewsListAdater extends RecyclerView.Adapter {

	private String TAG = "GolfNewsListAdater";

	/**
	 * Used both to build the inflater and as the launch context for detail screens and
	 * WebViewJSClick.
	 */
	private Context context;

	/**
	 * Stored as passed, not copied, so the count and each bind follow whatever this list holds at
	 * that moment.
	 */
	private List<HeadLineBean> headLineBeanList;

	private LayoutInflater mLayoutInflater;
	
	public GolfNewsListAdater(Context context, List<HeadLineBean> headLineBeanList) {
		this.context = context;
		this.headLineBeanList = headLineBeanList;
		mLayoutInflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getItemViewType(int position) {
		// Only the first position gets TOP: position 0 gives ordinal 0, and positions 1, 2 and
		// onward give ordinal 1.
		NEWS_TYPE newsType = position == 0 ? NEWS_TYPE.TOP : NEWS_TYPE.OTHER;
		return newsType.ordinal();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Reverses the ordinal mapping from getItemViewType, so the TOP row gets a
		// TopNewsViewHolder and every other row an OtherNewsViewHolder.
		if(viewType == NEWS_TYPE.TOP.ordinal()) {
			return new TopNewsViewHolder(mLayoutInflater.inflate(R.layout.item_main1_golf_news, parent, false));
		}
		else {
			return new OtherNewsViewHolder(mLayoutInflater.inflate(R.layout.item_main2_golf_news, parent, false));
		}
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

		try {
			// With a null or empty list nothing is bound; getItemCount then reports zero rows
			// anyway.
			if (headLineBeanList != null && headLineBeanList.size() > 0) {
				final HeadLineBean headLineBean = headLineBeanList.get(position);
				if(holder instanceof TopNewsViewHolder) {
					// Each text field is set only when its value is non-empty; otherwise the view
					// keeps whatever text it already had.
					if (!StringUtils.isEmpty(headLineBean.getLinkTitle())) {
						((TopNewsViewHolder) holder).tv_news_content.setText(headLineBean.getLinkTitle());
					}
					if (!StringUtils.isEmpty(headLineBean.getAccountName())) {
						((TopNewsViewHolder) holder).text_left.setText(headLineBean.getAccountName());
					}
					if (!StringUtils.isEmpty(headLineBean.getCategoryName())) {
						((TopNewsViewHolder) holder).text_right.setText(headLineBean.getCategoryName());
					}
					if (!StringUtils.isEmpty(headLineBean.getCreatedAt())) {
						((TopNewsViewHolder) holder).text_left_second.setText(headLineBean.getCreatedAt());
					}
					((TopNewsViewHolder) holder).is_video.setVisibility(StringUtils.isEmpty(headLineBean.getVideoUrl()) ? View.GONE : View.VISIBLE);
					((TopNewsViewHolder) holder).ll_text.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// Two analytics points, 34 and 131, are sent with the item id as a
							// string before the detail screen opens.
							BuriedPointApi.setPoint(34, headLineBean.getId()+"");
							BuriedPointApi.setPoint(131, headLineBean.getId()+"");
							NewsDetailActivity.startIntentActivity(context, headLineBean.getId());
						}
					});
					// The item's video URL and player code are copied into a YueduArticleBean, the
					// form WebViewJSClick takes. Codes 0, 1 and 2 map to NORMAL, MEDIAPLAYER and
					// WEBVIEW; any other code leaves the player unset.
					YueduArticleBean youdu = new YueduArticleBean();
					youdu.setVideoUrl(headLineBean.getVideoUrl());
					if(headLineBean.getVideoUsePlayer() == 0) {
						youdu.setVideoUsePlayer(VideoUserPlayerType.NORMAL);
					}
					else if(headLineBean.getVideoUsePlayer() == 1) {
						youdu.setVideoUsePlayer(VideoUserPlayerType.MEDIAPLAYER);
					}
					else if(headLineBean.getVideoUsePlayer() == 2) {
						youdu.setVideoUsePlayer(VideoUserPlayerType.WEBVIEW);
					}
					// The video click handler is attached only when there is a video URL;
					// otherwise any listener on rl_video is cleared.
					if (!StringUtils.isEmpty(youdu.getVideoUrl())) {
						((TopNewsViewHolder) holder).rl_video.setOnClickListener(new WebViewJSClick(context, ((TopNewsViewHolder) holder).wb_head, youdu));
					}
					else {
						((TopNewsViewHolder) holder).rl_video.setOnClickListener(null);
					}
					// With a picture URL the image is cropped to fill and loaded through the
					// shared image loader. Without one, the scale type switches to CENTER and both
					// drawable and bitmap are cleared, so a reused holder does not show an earlier
					// row's picture.
					if (!StringUtils.isEmpty(headLineBean.getPicUrl())) {
						((TopNewsViewHolder) holder).iv_news_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
						ImageLoaderUtil.getImageLoaderInstance().displayImage(headLineBean.getPicUrl(), ((TopNewsViewHolder) holder).iv_news_pic, ImageLoaderUtil.getEmptyOptions());
					} else {
						((TopNewsViewHolder) holder).iv_news_pic.setScaleType(ImageView.ScaleType.CENTER);
						((TopNewsViewHolder) holder).iv_news_pic.setImageDrawable(null);
						((TopNewsViewHolder) holder).iv_news_pic.setImageBitmap(null);
					}
				}
				else if(holder instanceof OtherNewsViewHolder){
					// The last row hides its divider but keeps its space by using INVISIBLE. For a
					// list of 5 items, position 4 hides it and positions 1 to 3 show it.
					if(position == headLineBeanList.size() - 1) {
						((OtherNewsViewHolder) holder).ll_divier.setVisibility(View.INVISIBLE);
					}
					else {
						((OtherNewsViewHolder) holder).ll_divier.setVisibility(View.VISIBLE);
					}
					// Type 1 items show the play icon; every other type hides it.
					if(headLineBean.getType() == 1) {
						((OtherNewsViewHolder) holder).image_play.setVisibility(View.VISIBLE);
					}
					else {
						((OtherNewsViewHolder) holder).image_play.setVisibility(View.GONE);
					}
					if (!StringUtils.isEmpty(headLineBean.getLinkTitle())) {
						((OtherNewsViewHolder) holder).text_top.setText(headLineBean.getLinkTitle());
					}
					if (!StringUtils.isEmpty(headLineBean.getAccountName())) {
						((OtherNewsViewHolder) holder).text_left.setText(headLineBean.getAccountName());
					}
					if (!StringUtils.isEmpty(headLineBean.getCategoryName())) {
						((OtherNewsViewHolder) holder).text_right.setText(headLineBean.getCategoryName());
					}
					if (!StringUtils.isEmpty(headLineBean.getCreatedAt())) {
						((OtherNewsViewHolder) holder).text_left_second.setText(headLineBean.getCreatedAt());
					}
					// Same picture handling as the top row: crop and load when there is a URL,
					// otherwise center the view and clear the old image.
					if (!StringUtils.isEmpty(headLineBean.getPicUrl())) {
						((OtherNewsViewHolder) holder).image_head.setScaleType(ImageView.ScaleType.CENTER_CROP);
						ImageLoaderUtil.getImageLoaderInstance().displayImage(headLineBean.getPicUrl(), ((OtherNewsViewHolder) holder).image_head, ImageLoaderUtil.getEmptyOptions());
					} else {
						((OtherNewsViewHolder) holder).image_head.setScaleType(ImageView.ScaleType.CENTER);
						((OtherNewsViewHolder) holder).image_head.setImageDrawable(null);
						((OtherNewsViewHolder) holder).image_head.setImageBitmap(null);
					}
					// Builds the same player bean as the top row; here the video URL decides what
					// tapping the picture area does.
					YueduArticleBean youdu = new YueduArticleBean();
					youdu.setVideoUrl(headLineBean.getVideoUrl());
					if(headLineBean.getVideoUsePlayer() == 0) {
						youdu.setVideoUsePlayer(VideoUserPlayerType.NORMAL);
					}
					else if(headLineBean.getVideoUsePlayer() == 1) {
						youdu.setVideoUsePlayer(VideoUserPlayerType.MEDIAPLAYER);
					}
					else if(headLineBean.getVideoUsePlayer() == 2) {
						youdu.setVideoUsePlayer(VideoUserPlayerType.WEBVIEW);
					}
					// With a video URL the picture area plays through WebViewJSClick and sends no
					// analytics point; without one it opens a detail screen chosen by the item
					// type.
					if (!StringUtils.isEmpty(youdu.getVideoUrl())) {
						((OtherNewsViewHolder)holder).rl_head.setOnClickListener(new WebViewJSClick(context, ((OtherNewsViewHolder)holder).wb_head, youdu));
					}
					else {
						((OtherNewsViewHolder) holder).rl_head.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								BuriedPointApi.setPoint(34, headLineBean.getId()+"");
								// The second point id comes from the bound position, which is
								// captured at bind time. The item at position 1 sends 133 and
								// position 3 sends 135.
								BuriedPointApi.setPoint(position + 132, headLineBean.getId()+"");
								// Types 0 and 1 open NewsDetailActivity and type 2 opens
								// NewsPhotoDetailActivity; any other type only records the two
								// points.
								if (headLineBean.getType() == 0) {
									NewsDetailActivity.startIntentActivity(context, headLineBean.getId());
								} else if (headLineBean.getType() == 2) {
									NewsPhotoDetailActivity.toNewsNormalDetail(context, headLineBean.getId());
								} else if (headLineBean.getType() == 1) {
									NewsDetailActivity.startIntentActivity(context, headLineBean.getId());
								}
							}
						});
					}
					((OtherNewsViewHolder) holder).rl_text.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							BuriedPointApi.setPoint(34, headLineBean.getId()+"");
							BuriedPointApi.setPoint(position + 132, headLineBean.getId()+"");
							NewsDetailActivity.startIntentActivity(context, headLineBean.getId());
						}
					});
				}
			}
		}
		catch(Exception ex) {
			// Any exception during binding is printed and swallowed, leaving the row partly filled
			// instead of ending the whole bind pass.
			ex.printStackTrace();
		}
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return headLineBeanList == null ? 0 : headLineBeanList.size();
	}

	/**
	 * Caches the views of the top layout once per inflated item, so binding does not search the
	 * view tree again. wb_head is the WebView handed to WebViewJSClick.
	 */
	public static class TopNewsViewHolder extends RecyclerView.ViewHolder{
		LinearLayout ll_all_item;
		ImageView iv_news_pic, is_video;
		TextView tv_news_content, text_left, text_right, text_left_second;
		RelativeLayout rl_video;
		LinearLayout ll_text;
		WebView wb_head;
		public TopNewsViewHolder(View itemView) {
			super(itemView);
			iv_news_pic = (ImageView)itemView.findViewById(R.id.iv_news_pic);
			is_video = (ImageView)itemView.findViewById(R.id.is_video);
			tv_news_content = (TextView)itemView.findViewById(R.id.tv_news_content);
			ll_all_item = (LinearLayout)itemView.findViewById(R.id.ll_all_item);
			text_left = (TextView) itemView.findViewById(R.id.text_left);
			text_right = (TextView) itemView.findViewById(R.id.text_right);
			text_left_second = (TextView) itemView.findViewById(R.id.text_left_second);
			rl_video = (RelativeLayout) itemView.findViewById(R.id.rl_video);
			ll_text = (LinearLayout) itemView.findViewById(R.id.ll_text);
			wb_head = (WebView) itemView.findViewById(R.id.wb_head);
		}
	}

	/**
	 * Caches the views of the compact row layout the same way; ll_divier is a plain View whose
	 * visibility marks the last row.
	 */
	public static class OtherNewsViewHolder extends RecyclerView.ViewHolder{
		ImageView image_head, image_play;
		TextView text_top, text_left, text_right, text_left_second;
		LinearLayout ll_all_item;
		View ll_divier;
		RelativeLayout rl_head, rl_text;
		WebView wb_head;
		public OtherNewsViewHolder(View itemView) {
			super(itemView);
			image_head = (ImageView)itemView.findViewById(R.id.image_head);
			image_play = (ImageView)itemView.findViewById(R.id.image_play);
			text_top = (TextView)itemView.findViewById(R.id.text_top);
			text_left = (TextView)itemView.findViewById(R.id.text_left);
			text_right = (TextView)itemView.findViewById(R.id.text_right);
			text_left_second = (TextView)itemView.findViewById(R.id.text_left_second);
			ll_all_item = (LinearLayout) itemView.findViewById(R.id.ll_all_item);
			ll_divier = itemView.findViewById(R.id.ll_divier);
			rl_head = (RelativeLayout) itemView.findViewById(R.id.rl_head);
			rl_text = (RelativeLayout) itemView.findViewById(R.id.rl_text);
			wb_head = (WebView) itemView.findViewById(R.id.wb_head);
		}
	}

	/**
	 * Only the ordinals are used, as view type ids 0 and 1. Both getItemViewType and
	 * onCreateViewHolder read them, so the two stay consistent whatever order the constants have.
	 */
	public static enum NEWS_TYPE {
		TOP,
		OTHER
	}
}
