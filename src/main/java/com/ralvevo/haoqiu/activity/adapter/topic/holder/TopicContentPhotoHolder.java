/*
 * Binds one topic row in a list: an optional question line, a rich-text body that folds to five
 * lines, and a media area holding a single image, a video cover, or a two- or three-column picture
 * grid. fillData computes the usable width once, then runs setItemContent for the text and
 * setItemPhoto for the media. Touches on the body share field state with a delayed runnable, so
 * holding without moving or lifting for 800 ms opens a copy/report popup. Span taps come back
 * through clickText, and the popup's open state (isShowWindow) blocks navigation and background
 * resets while it is showing.
 */
package com.ralvevo.haoqiu.activity.adapter.topic.holder;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.valralia.tf.IndexInfoService.TopicPicturesLinkInfo;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.activity.adapter.BaseViewHolder;
import com.ralvevo.haoqiu.activity.adapter.topic.TopicPhotoAdapter;
import com.ralvevo.haoqiu.activity.teetime.InformActivity;
import com.ralvevo.haoqiu.activity.topic.ImageViewActivity;
import com.ralvevo.haoqiu.activity.topic.TagTopicActivity;
import com.ralvevo.haoqiu.activity.topic.TopicDetailActivity;
import com.ralvevo.haoqiu.activity.topic.topicListener.TopicOperaMoreListener;
import com.ralvevo.haoqiu.domain.topic.ClickListener;
import com.ralvevo.haoqiu.domain.topic.TextBean;
import com.ralvevo.haoqiu.domain.topic.TopicInfo;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.GlideImageUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.ralvevo.haoqiu.util.ShareUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.util.TopicUtils;
import com.ralvevo.haoqiu.util.data.UserManager;
import com.ralvevo.haoqiu.widget.exoplayer.ExoVideoActivity;
import com.ralvevo.haoqiu.widget.girdview.ClickableNullGridView;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements ClickListener so the spans built by TopicUtils.setTopicContent can call clickText on
 * this holder.
 */
public class TopicContentPhotoHolder extends BaseViewHolder<TopicInfo> implements ClickListener {

    /**
     * A single image counts as long when its height is more than twice its width. For example,
     * 260x600 gives 600 > 520, so it is boxed into a square and labelled as a long image.
     */
    private static final double LONG_PHOTO_SIZE_SCALE = 2.0;
    /**
     * A press on the body held this many milliseconds without moving or lifting fires the
     * runnable, which opens the popup.
     */
    private static final long CLICK_DELAY = 800;
    /**
     * Bound to the main looper so the delayed runnable can touch views.
     */
    Handler innerHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by setPhotoWidthAndHeight and read by setItemPhoto. Because this is a field, a URL
     * without a size starts from the previous bind's values, or from 100 on the first bind.
     */
    private int p_width = 100;
    private int p_height = 100;
    /**
     * A move of more than one pixel on either axis marks the gesture as moved, so the pending
     * popup is skipped.
     */
    private static final int TOUCH_SLOP = 1;
    /**
     * True from popSelect until the popup's dismiss listener runs. While it is set, background
     * resets and type-1 detail navigation are suppressed.
     */
    boolean isShowWindow;
    /**
     * 点击状态管理
     */
    private int last_member_id;
    /**
     * Where ACTION_DOWN landed, used as the origin for the move check.
     */
    private int mLastMotionX;
    private int mLastMotionY;
    /**
     * Both flags are reset on ACTION_DOWN and read by the runnable when the delay expires.
     */
    private boolean isMoved;
    private boolean isReleased;
    /**
     * Always true, so the move check depends only on distance.
     */
    private final boolean status = true;
    TextView mTvTopicContent;
    TextView mTvMore;
    ClickableNullGridView mGvImages;
    LinearLayout mLlImages;
    RelativeLayout mRlImageOne;
    ImageView mIvPhoto;
    TextView mTvChangtu;

    RelativeLayout mRlVideo;
    ImageView mIvVideoBack;
    ImageView mIvVideo;

    TextView mTvTime;

    RelativeLayout mquestionLayout;
    TextView mquestionText;

    /**
     * Content width: screen width minus two side margins. It is computed on the first fillData
     * where it is still zero, and sizes the video box and the grids.
     */
    public int width;
    /**
     * Told to refresh after the more/collapse toggle flips the topic's isMore flag.
     */
    public TopicOperaMoreListener mTopicOperaMoreListener;
    /**
     * Opens the body popup only if the finger has neither moved past the slop nor lifted since
     * ACTION_DOWN.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isMoved && !isReleased) {
                TopicContentPhotoHolder.this.popSelect(data,false);
            }
        }
    };

    /**
     * All arguments go straight to BaseViewHolder, which supplies context, mView, data and
     * position.
     */
    public TopicContentPhotoHolder(Activity context, View mView, int type, BaseAdapter adapter) {
        super(context, mView, type, adapter);
    }

    /**
     * Every view field stays null until this lookup has run against mView, and fillData relies on
     * these fields.
     */
    @Override
    protected void setupView() {
        mTvTopicContent = (TextView) mView.findViewById(R.id.tv_topic_content);
        mTvMore = (TextView) mView.findViewById(R.id.tv_more);
        mGvImages = (ClickableNullGridView) mView.findViewById(R.id.gv_images);
        mLlImages = (LinearLayout) mView.findViewById(R.id.ll_images);
        mRlImageOne = (RelativeLayout) mView.findViewById(R.id.rl_image_one);
        mIvPhoto = (ImageView) mView.findViewById(R.id.iv_photo);
        mTvChangtu = (TextView) mView.findViewById(R.id.tv_changtu);
        mRlVideo = (RelativeLayout) mView.findViewById(R.id.rl_video);
        mIvVideoBack = (ImageView) mView.findViewById(R.id.iv_video_back);
        mIvVideo = (ImageView) mView.findViewById(R.id.iv_video);
        mTvTime = (TextView) mView.findViewById(R.id.tv_time);
        mquestionLayout = (RelativeLayout) mView.findViewById(R.id.topic_question_layout);
        mquestionText = (TextView) mView.findViewById(R.id.topic_question_title);
    }

    /**
     * A null topic leaves the row as it was. Text is bound before media.
     */
    @Override
    protected void fillData(TopicInfo object) {
        if (object == null) return;
        // With a 1080 px screen and a 30 px margin dimen, width becomes 1080 - 60 = 1020.
        if (width == 0) {
            width = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px) * 2;
        }
        setItemContent(object, position);
        setItemPhoto(object);
    }

    /**
     * Holder views are reused across rows, so each bind first hides every media variant and then
     * shows only the one that applies.
     */
    private void setItemPhoto(TopicInfo item) {
        mLlImages.setVisibility(View.VISIBLE);
        mRlImageOne.setVisibility(View.GONE);
        mRlVideo.setVisibility(View.GONE);
        mGvImages.setVisibility(View.GONE);
        mTvChangtu.setVisibility(View.GONE);

        //加载图集
        if (mGvImages.getAdapter() == null) {
                // The grid adapter is created once per grid view and then reused. Each bind only
                // swaps its items through refreshData.
                TopicPhotoAdapter photoAdapter = new TopicPhotoAdapter(context);
                mGvImages.setAdapter(photoAdapter);
        }

        // A null picture list hides the whole media area.
        if (item.getClick_skip_pictures() != null) {
            ((TopicPhotoAdapter) mGvImages.getAdapter()).refreshData(item.getClick_skip_pictures(), data.getComeFrom(), data.getTopic_id());

            // Only these topic types show media. Any other type hides the area, as does an empty
            // list.
            if (item.getTopic_type() == 0 || item.getTopic_type() == 2 || item.getTopic_type() == 3 || item.getTopic_type() == 6 || item.getTopic_type() == 14 || item.getTopic_type() == 15 || item.getTopic_type() == 16 || item.getTopic_type() == 18 || item.getTopic_type() == 19) {
                if (!item.getClick_skip_pictures().isEmpty()) {
                    // One picture: it is shown as a still image when the topic has no video, and
                    // as a video cover otherwise.
                    if (item.getClick_skip_pictures().size() == 1) {
                        //显示一张图

                        final String mPicLinkUrl = item.getClick_skip_pictures().get(0).getPictureLinkUrl();
                        if (TextUtils.isEmpty(item.getTopic_video())){
                            // Fills p_width and p_height before they are copied into the box
                            // layout params.
                            setPhotoWidthAndHeight(mPicLinkUrl);

                            mRlImageOne.setVisibility(View.VISIBLE);
                            mRlImageOne.getLayoutParams().width = p_width;
                            mRlImageOne.getLayoutParams().height = p_height;

                            // Compares against the ratio in LONG_PHOTO_SIZE_SCALE. A long image is
                            // replaced by a fixed square box and the long-image label.
                            if ((double) mRlImageOne.getLayoutParams().height > (double) mRlImageOne.getLayoutParams().width * LONG_PHOTO_SIZE_SCALE) {
                                mRlImageOne.getLayoutParams().width = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_380px);
                                mRlImageOne.getLayoutParams().height = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_380px);
                                mTvChangtu.setVisibility(View.VISIBLE);
                            }

                            mRlImageOne.requestLayout();

                            // When the recycled view is already tagged with this URL, the reload
                            // is skipped. The tag records which URL the view currently shows.
                            if (mPicLinkUrl == null || mPicLinkUrl.equals(mIvPhoto.getTag())) {

                            } else {
                                MyBitmapUtils.getBitmapUtils(context,true, R.mipmap.ic_default_vertical_temp_image).display(mIvPhoto, mPicLinkUrl);
                                mIvPhoto.setTag(mPicLinkUrl);
                            }
                            // A null URL clears both the tag and the picture, so a recycled row
                            // does not keep the previous topic's image.
                            if (mPicLinkUrl == null) {
                                mIvPhoto.setTag(null);
                                mIvPhoto.setImageDrawable(null);
                                mIvPhoto.setImageBitmap(null);
                            }


                            // Opens either the picture viewer or the picture's app link; see
                            // toImage.
                            mIvPhoto.setOnClickListener(v -> toImage(item.getClick_skip_pictures()));
                        } else if (!TextUtils.isEmpty(item.getTopic_video())){
                            //设置控件
                            int height = width*388/690;
                            // The video box height is width*388/690 from the line above. For
                            // example, width 1020 gives 395760/690 = 573.
                            mRlImageOne.setVisibility(View.GONE);
                            mRlVideo.setVisibility(View.VISIBLE);
                            mRlVideo.getLayoutParams().width = width;
                            mRlVideo.getLayoutParams().height = height;
                            mRlVideo.requestLayout();

                            // The duration is shown followed by a double-quote mark. It is hidden
                            // when the length is zero or negative.
                            mTvTime.setText(data.getVideo_time_length() + "\"");
                            mTvTime.setVisibility(data.getVideo_time_length()<=0?View.GONE:View.VISIBLE);
                            // The same picture, blurred, fills the box behind the centred cover.
                            GlideImageUtil.loadBlurImg(HaoQiuApplication.app,mPicLinkUrl,mIvVideoBack);
                            if (mPicLinkUrl == null || mPicLinkUrl.equals(mIvVideo.getTag())) {

                            } else {
                                MyBitmapUtils.getBitmapUtils(context,true, R.mipmap.ic_default_vertical_temp_image).display(mIvVideo, mPicLinkUrl);
                                mIvVideo.setTag(mPicLinkUrl);
                            }
                            if (mPicLinkUrl == null) {
                                mIvVideo.setTag(null);
                                mIvVideo.setImageDrawable(null);
                                mIvVideo.setImageBitmap(null);
                            }
                            // The player starts only when the cover URL differs from the video
                            // URL. It receives the cover, the video and the flag "0".
                            mRlVideo.setOnClickListener(v -> {
                                if (!Objects.equals(mPicLinkUrl, item.getTopic_video())) {
                                    ExoVideoActivity.setStartVideoActivity(context, mPicLinkUrl, item.getTopic_video(),"0");
                                }
                            });
                        }
                    } else if (item.getClick_skip_pictures().size() == 4 || item.getClick_skip_pictures().size() == 2) {
                        //显示四张图

                        mRlImageOne.setVisibility(View.GONE);
                        // Two or four pictures use two columns of a three-column layout. Column
                        // width is (width - 2*gap)/3, and the grid is two columns plus one gap.
                        // With width 690 and a 12 px gap: (690-24)/3 = 222, then 222*2 + 12 = 456.
                        mGvImages.setVisibility(View.VISIBLE);
                        mGvImages.setNumColumns(2);
                        mGvImages.getLayoutParams().width = (width - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_12px) * 2) / 3 * 2 + context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_12px);
                        mGvImages.requestLayout();

                    } else {
                        //显示九宫图


                        mRlImageOne.setVisibility(View.GONE);
                        // Every other non-empty count (3, 5, 6 and so on) uses three columns
                        // across the full width.
                        mGvImages.setVisibility(View.VISIBLE);
                        mGvImages.setNumColumns(3);
                        mGvImages.getLayoutParams().width = width;
                        mGvImages.requestLayout();

                        // A tap on blank grid space opens the topic detail, except when the
                        // topic's comeFrom is 1.
                        mGvImages.setOnTouchBlankPositionListener(event -> {
                            if (data.getComeFrom() != 1) {
                                //跳转到详情
                                TopicDetailActivity.startIntentActivity(context, data.getTopic_id(), 0);
                            }
                        });

                    }
                } else {
                    // An empty picture list hides the area.
                    mLlImages.setVisibility(View.GONE);
                }
            } else {
                // A topic type outside the list above hides the area.
                mLlImages.setVisibility(View.GONE);
            }
        } else {
            // A null picture list hides the area.
            mLlImages.setVisibility(View.GONE);
        }


    }

    /**
     * Binds the question and body text, the fold toggle, and the long-press, touch and tap
     * handlers for both text views.
     */
    @SuppressLint("SetTextI18n")
    private void setItemContent(final TopicInfo item, final int position) {
        if(!StringUtils.isEmpty(item.getQuestion())){
            mquestionLayout.setVisibility(View.VISIBLE);
            // The question text is prefixed with five spaces.
            mquestionText.setText("     "+item.getQuestion());
        }else{
            mquestionLayout.setVisibility(View.GONE);
        }
        //内容
        if (StringUtils.isEmpty(item.getTopic_content())) {
            mTvTopicContent.setVisibility(View.GONE);
        } else {
            mTvTopicContent.setVisibility(View.VISIBLE);
            // The line limit is reset before the new text is set, so a recycled view clamped to
            // five lines lays out the full text before the line count is read below.
            mTvTopicContent.setMaxLines(Integer.MAX_VALUE);
            // Splits the raw content into TextBeans, builds spans whose clicks call back into
            // clickText, then applies the topic's content entities on top.
            List<TextBean> content = TopicUtils.getText(item.getTopic_content());
            SpannableString contentBuilder = TopicUtils.setTopicContent(context, mTvTopicContent, position, content,this);
            CharSequence realText = TopicUtils.setTextentities(context, item.getTopic_content_entities(), contentBuilder, mTvTopicContent);
            mTvTopicContent.setText(realText);
        }
        // Posted so the line count is read after the new text has been laid out.
        mTvTopicContent.post(() -> {
            // Rows whose comeFrom is 1 never show the toggle.
            if (item.getComeFrom() == 1) {
                mTvMore.setVisibility(View.GONE);
            } else {
                // Over five lines, isMore picks between the full text with the collapse label and
                // five lines with the look-more label. At five lines or fewer there is no toggle.
                if (mTvTopicContent.getVisibility() == View.VISIBLE && mTvTopicContent.getLineCount() > 5) {
                    if (item.isMore()) {
                        mTvTopicContent.setMaxLines(Integer.MAX_VALUE);
                        mTvMore.setVisibility(View.VISIBLE);
                        mTvMore.setText(context.getResources().getString(R.string.text_collapse));
                    } else {
                        mTvTopicContent.setMaxLines(5);
                        mTvMore.setVisibility(View.VISIBLE);
                        mTvMore.setText(context.getResources().getString(R.string.text_look_more_data));
                    }
                } else {
                    mTvMore.setVisibility(View.GONE);
                }
            }
        });

        //问题长按复制
        mquestionText.setOnLongClickListener(v -> {
            // true targets the question: it highlights the question and copies the question text.
            popSelect(data,true);
            // Returning true consumes the long click so no click follows after the popup opens.
            return true;
        });
        // A tap on the question always opens the detail, whatever comeFrom is.
        mquestionText.setOnClickListener(v -> {
            //跳转到详情
            TopicDetailActivity.startIntentActivity(context, data.getTopic_id(), 0);
        });
        // One listener handles the press highlight, the long-press timer and manual link
        // hit-testing on the body.
        mTvTopicContent.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                // Highlights the body, records the origin, clears both flags and arms the popup
                // timer.
                case MotionEvent.ACTION_DOWN:
                    mTvTopicContent.setBackgroundColor(ContextCompat.getColor(context,R.color.press));
                    mLastMotionX = (int) event.getX();
                    mLastMotionY = (int) event.getY();
                    isMoved = false;
                    isReleased = false;
                    innerHandler.postDelayed(runnable, CLICK_DELAY);
                    break;

                case MotionEvent.ACTION_MOVE:
                    int deltaX = mLastMotionX - (int) event.getX();
                    int deltaY = mLastMotionY - (int) event.getY();
                    // Once the move threshold is crossed, the highlight is dropped unless the
                    // popup is open. The armed runnable will then see isMoved and do nothing.
                    if (status && !isMoved && (Math.abs(deltaX) > TOUCH_SLOP || Math.abs(deltaY) > TOUCH_SLOP)) {
                        isMoved = true;
                        if (!isShowWindow) {
                            mTvTopicContent.setBackgroundColor(ContextCompat.getColor(context,R.color.color_top_transprant));
                            mTvTopicContent.setBackground(ContextCompat.getDrawable(context,R.color.line_white_color));
                        }
                    }
                    break;

                case MotionEvent.ACTION_CANCEL:
                // Disarms the popup timer. Cancel is handled like up so an intercepted gesture
                // also clears the highlight.
                case MotionEvent.ACTION_UP:
                    innerHandler.removeCallbacks(runnable);
                    isReleased = true;
                    if (!isShowWindow) {
                        mTvTopicContent.setBackgroundColor(ContextCompat.getColor(context,R.color.color_top_transprant));
                        mTvTopicContent.setBackground(ContextCompat.getDrawable(context,R.color.line_white_color));
                    }
                    break;
                default:
                    break;
            }



            TextView text = (TextView) v;

            CharSequence content = text.getText();
            // Wraps the displayed text as a Spannable so the ClickableSpans at the touch point can
            // be looked up.
            Spannable sp = Spannable.Factory.getInstance().newSpannable(content);
            ClickableSpan[] link;

            // Only down and up are hit-tested; moves fall through and return false.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Converts the touch point to layout coordinates: padding is removed and scroll is
                // added, then the point is mapped to a line and a character offset.
                x -= text.getTotalPaddingLeft();
                y -= text.getTotalPaddingTop();
                x += text.getScrollX();
                y += text.getScrollY();
                Layout layout = text.getLayout();
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);

                link = sp.getSpans(off, off, ClickableSpan.class);
                // With no span under the finger, or when comeFrom is 1, the tap becomes a view
                // click and the event is left for the parent.
                if (link.length == 0 || item.getComeFrom() == 1) {
                    //没点击到，将触摸事件交由父控件处理
                    v.performClick();
                    return false;
                }

                // The span fires only on up. Down returns true to claim the gesture so that the up
                // event reaches this listener.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    link[0].onClick(text);
                }
                return true;
            }
            return false;
        });
        // Flips isMore and asks the listener to refresh. The posted check in setItemContent
        // applies the new state on rebind; without a listener the flag changes but this row is not
        // redrawn here.
        mTvMore.setOnClickListener(v ->{
            boolean isMore = data.isMore();
            data.setMore(!isMore);
            if(mTopicOperaMoreListener!=null){
                mTopicOperaMoreListener.isMoreRefresh(data);
            }

        });
    }

    /**
     * 条目中的图片的大小
     *
     * @param urlWithSize
     */
    private void setPhotoWidthAndHeight(String urlWithSize) {

        // Bounds for a single image box, read from dimens. Minimums are applied before maximums.
        int MAX_WIDTH_REAL = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_380px);
        int MAX_HEIGHT_REAL = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_380px);
        int MIN_WIDTH_REAL = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_260px);
        int MIN_HEIGHT_REAL = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_240px);

        // The size in the URL is halved. For example, "600x900" gives 300x450. With dimens of 380
        // max and 260/240 min, the minimum steps leave it unchanged; the height cap then gives
        // width 300*380/450 = 253 and height 380.
        String sizeStr = getSize(urlWithSize);
        if (!StringUtils.isEmpty(sizeStr) && sizeStr.split("x").length > 1) {
            String[] format = sizeStr.split("x");
            p_width = StringUtils.stringToInt(format[0])/2;
            p_height = StringUtils.stringToInt(format[1])/2;
        }
        // Each step scales the other side by the same ratio, so the aspect ratio is kept as far as
        // integer truncation allows.
        if (p_width < MIN_WIDTH_REAL) {
            p_height = (int) (p_height * (MIN_WIDTH_REAL / (double) p_width));
            p_width = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_260px);
        }

        if (p_height < MIN_HEIGHT_REAL) {
            p_width = (int) (p_width * (MIN_HEIGHT_REAL / (double) p_height));
            p_height = context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_240px);
        }

        // The caps run last, so a capped image can end up narrower or shorter than the minimums.
        if (p_width > MAX_WIDTH_REAL) {
            p_height = (int) (p_height * (MAX_WIDTH_REAL / (double) p_width));
            p_width = MAX_WIDTH_REAL;
        }

        if (p_height > MAX_HEIGHT_REAL) {
            p_width = (int) (p_width * (MAX_HEIGHT_REAL / (double) p_height));
            p_height = MAX_HEIGHT_REAL;
        }
    }

    /**
     * When the first picture has an app link, the link is handled instead. Otherwise the image
     * viewer opens with a large URL list and an original URL list, in matching order.
     */
    private void toImage(List<TopicPicturesLinkInfo> clickSkipPictures) {
        String appClickLink = clickSkipPictures.get(0).getAppClickLinkUrl();
        String pictureLink = clickSkipPictures.get(0).getPictureLinkUrl();
        if (StringUtils.isEmpty(appClickLink)) {
            int position = 0;
            ArrayList<String> urlList = new ArrayList<>();
            ArrayList<String> originalUrlList = new ArrayList<>();
            for (int i = 0; i < clickSkipPictures.size(); i++) {
                // The start index is the last picture whose URL equals the first picture's URL,
                // which is 0 unless that URL repeats later in the list.
                if (Objects.equals(pictureLink, clickSkipPictures.get(i).getPictureLinkUrl())) {
                    position = i;
                }
                String largeUrl = AndroidUtils.getLargeUrl(clickSkipPictures.get(i).getPictureLinkUrl());
                urlList.add(largeUrl);
                originalUrlList.add(clickSkipPictures.get(i).getPictureLinkUrl());
            }
            ImageViewActivity.startIntentActivity(context, position, urlList, originalUrlList,true);
        } else {
            MyURLSpan.HandlerUrl(context, appClickLink);
        }
    }

    /**
     * Returns the segment between the last two underscores when it contains an "x". For example,
     * "a_b_300x400_c.jpg" gives "300x400". Any other shape gives "".
     */
    private String getSize(String urlWithSize) {
        if (!StringUtils.isEmpty(urlWithSize)) {
            int end = urlWithSize.lastIndexOf("_");
            if (end >= 0) {
                String newUrl = urlWithSize.substring(0, end);
                int start = newUrl.lastIndexOf("_") + 1;
                // start > 0 means a second underscore exists before the last one.
                if (start > 0) {
                    String sizeStr = newUrl.substring(start);
                    if (sizeStr.contains("x")) {
                        return sizeStr;
                    }
                }
            }
        }
        return "";
    }

    /**
     * Dispatches span taps by TextBean type: 1 opens the detail, 2 opens InformActivity with the
     * URL, 3 handles a link, and 4 opens the tag's topic list.
     */
    @Override
    public void clickText(TextBean textBean, int position) {
        if (textBean.getType() == 1) {//公共内容点击跳转到详情
            // Skipped while the popup is open, so releasing a long press does not also navigate.
            if (data.getComeFrom() != 1 && !isShowWindow) {
                TopicDetailActivity.startIntentActivity(context, data.getTopic_id(), 0);
            }

        } else if (textBean.getType() == 2) {
            InformActivity.startIntentActivity(context,textBean.getUrl());



        } else if (textBean.getType() == 3) {//链接
            MyURLSpan.HandlerUrl(context, textBean.getUrl());
        } else if (textBean.getType() == 4) {
            Intent intent = new Intent(context, TagTopicActivity.class);
            intent.putExtra("tag_name", textBean.getContent());
            intent.putExtra("topic_type", 0);
            // The result for request code 107 is delivered to the hosting activity.
            context.startActivityForResult(intent, 107);
        }
    }

    /**
     * status true targets the question and false targets the body; this parameter shadows the
     * field of the same name. The target is highlighted, then a copy/report popup is shown.
     */
    public void popSelect(TopicInfo topicInfo,boolean status) {
        isShowWindow = true;
        if (status) {
            mquestionText.setBackgroundColor(ContextCompat.getColor(context,R.color.press));
        } else{
            mTvTopicContent.setBackgroundColor(ContextCompat.getColor(context,R.color.press));
        }

        View view = LayoutInflater.from(context)
                .inflate(R.layout.topic_pop_content_select, null, false);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        TextView copy = (TextView) view.findViewById(R.id.tv_copy);
        TextView report = (TextView) view.findViewById(R.id.tv_report);
        PopupWindow popupWindow = new PopupWindow(view,
                context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_260px),
                context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_100px), true);
        // A background drawable combined with outside-touchable lets a tap outside close the
        // popup, and closing it runs the dismiss listener below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setClippingEnabled(true);
        if (status) {
            // Both branches centre the popup on the body's width and lift it by the body's height
            // plus the popup height dimen, so it sits above the anchor.
            popupWindow.showAsDropDown(mquestionLayout, (mTvTopicContent.getWidth() - popupWindow.getWidth()) / 2, -mTvTopicContent.getHeight() - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_100px));

        }else {
            popupWindow.showAsDropDown(mTvTopicContent, (mTvTopicContent.getWidth() - popupWindow.getWidth()) / 2, -mTvTopicContent.getHeight() - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_100px));
        }
        // Copies the question or the body, depending on which view opened the popup, then confirms
        // with a toast.
        copy.setOnClickListener(v -> {
            if (status) {
                //复制问题到粘贴板
                ShareUtils.copy(context,topicInfo.getQuestion());
            }else {
                //复制内容到剪贴板
                ShareUtils.copy(context,topicInfo.getTopic_content());
            }
            ToastUtil.show(context.getResources().getString(R.string.text_copy_success));
            popupWindow.dismiss();
        });
        // A report needs a login and a passing avatar/nickname check, then opens the reason picker
        // with 2 and the topic's member id. The popup closes in every case.
        report.setOnClickListener(v -> {
            //举报,先判断登录
            if (UserManager.isLoginAndToLogin(context)) {
                if (TopicUtils.checkAvatarAndNickName(context)){
                    //举报
                    TopicUtils.getReason(context, 2, topicInfo.getMember_id());
                }
            }
            popupWindow.dismiss();

        });
        // Clears isShowWindow and restores the background of whichever view was highlighted.
        popupWindow.setOnDismissListener(() ->{
            isShowWindow=false;
            if (status) {
                mquestionText.setBackgroundColor(ContextCompat.getColor(context,R.color.color_top_transprant));
            }else {
                mTvTopicContent.setBackgroundColor(ContextCompat.getColor(context,R.color.color_top_transprant));
                mTvTopicContent.setBackground(ContextCompat.getDrawable(context,R.color.line_white_color));
            }
        });

    }

    /**
     * Without a listener, the more/collapse toggle only flips the flag.
     */
    public void setTopicOperaMoreListener(TopicOperaMoreListener topicOperaMoreListener) {
        this.mTopicOperaMoreListener = topicOperaMoreListener;
    }
}
