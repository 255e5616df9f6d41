/*
 * Shows a horizontal strip of bitmap thumbnails with a draggable left and right handle, and
 * reports the thumbnail index under each handle as the range's start and end. Touches on this view
 * first go to a TouchViewProxy, which calls back onTouchDown, onTouchMove and onTouchUp. Those
 * callbacks decide whether a gesture drags a handle or scrolls the HorizontalListView underneath.
 * The handles' window x plus the list's scroll offset is turned into an index by getProgress, and
 * changes are pushed to OnRangeProgressChangeListener. Scrolling past the loaded bitmaps asks
 * OnLoadMoreListener for more, and loadMoreFinish appends them.
 */
package com.ralvevo.haoqiu.activity.topic.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.util.ScreenUtils;
import com.media.ffmpeg.EmptyUtils;
import com.media.ffmpeg.ViewUtils;
import com.nineoldandroids.view.ViewHelper;

import java.util.ArrayList;
import java.util.List;

public class CustomRangeBar extends LinearLayout implements TouchViewProxy.OnTouchViewListener, HorizontalListView.OnScrollChangeListener {

    private Context mContext;

    /**
     * Number of thumbnails that fit across the screen width; it sets both the item width and the
     * widest the content area can be.
     */
    public static final int MAX_SHOW_LENTH = 10;

    private LinearLayout mLeftLinear, mRightLinear;

    private ImageView mLeftImage, mRightImage;

    private TextView mLoadingView, tv_actionBar;

    /**
     * Gesture mode chosen in onTouchDown and cleared in onTouchUp; at most one is set per gesture.
     */
    private boolean mIsLeftMove = false, mIsRightMove = false, mIsCenterMove = false;

    private TouchViewProxy mTouchViewProxy;
    private HorizontalListView mContentListView;


    /**
     * Values passed as barFlag to OnRangeProgressChangeListener.onProgress to tell which handle
     * moved.
     */
    public static final int LEFT_BAR = 1;
    public static final int RIGHT_BAR = 2;


    // 边框位置
    private int mLeftProgress = -1, mRightProgress = -1;
    /**
     * Backing list shared with mListAdapter, so appending here and calling notifyDataSetChanged is
     * how the strip grows.
     */
    private List<Bitmap> mAllBitmapList;

    private OnRangeProgressChangeListener mListener;

    /**
     * mContentWidth is the right limit for the right handle; mMaxLoadSize is the total the
     * load-more check may request up to.
     */
    private int mContentWidth = 0, mItemWidth = 0, mMaxLoadSize = 0;

    /**
     * Set when a load-more request goes out and cleared in loadMoreFinish, so only one request
     * runs at a time.
     */
    private boolean mIsLoading = false;

    private OnLoadMoreListener mLoadMoreListener;

    private ContentListAdapter mListAdapter;

    public CustomRangeBar(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CustomRangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public CustomRangeBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        // Clears any children so the inflated layout is the only child of this LinearLayout.
        removeAllViews();

        View view = inflate(mContext, R.layout.view_custom_rangebar, null);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mLeftLinear = (LinearLayout) view.findViewById(R.id.linear_left);
        mRightLinear = (LinearLayout) view.findViewById(R.id.linear_right);
        mLeftImage = (ImageView) view.findViewById(R.id.imageView_left);
        mRightImage = (ImageView) view.findViewById(R.id.imageView_right);
        mLoadingView = (TextView) view.findViewById(R.id.textView_loading);
        tv_actionBar = (TextView) view.findViewById(R.id.tv_actionBar);
        mTouchViewProxy = new TouchViewProxy(mContext, this);

        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // Starts hidden; setContentImagesForBitmap makes it visible once a non-empty bitmap list
        // arrives.
        this.setVisibility(INVISIBLE);


        DisplayMetrics dm = ScreenUtils.getScreenDisplay(mContext);

        // Ten thumbnails span the screen, e.g. a 1080 px wide screen gives 108 px per item.
        mItemWidth = dm.widthPixels/MAX_SHOW_LENTH;

        mAllBitmapList = new ArrayList<Bitmap>();
        mContentListView = (HorizontalListView) view.findViewById(R.id.listView_content);
        mContentListView.setOnScrollChangeListener(this);
        mListAdapter = new ContentListAdapter(mContext, R.layout.adapter_content_view, mAllBitmapList);
        mContentListView.setAdapter(mListAdapter);
    }

    public void setMaxLoadSize(int maxLoadSize) {
        mMaxLoadSize = maxLoadSize;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mLoadMoreListener = loadMoreListener;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Captured before forwarding because the proxy's callbacks can clear mIsCenterMove
        // (onTouchUp does), and the event that ends a centre gesture must still reach the list.
        boolean wasCenterMove = mIsCenterMove;
        mTouchViewProxy.dispatchTouchEvent(ev);

        if (mIsCenterMove || wasCenterMove) {
            return super.dispatchTouchEvent(ev);
        }
        // Handle drags are consumed here so the list underneath does not scroll with them.
        return true;
    }

    /**
     * Slides the action bar from the left handle's screen x to the right handle's over duration
     * ms; a duration of zero or less does nothing but still returns true.
     */
    public boolean startAnimation(int duration) {
        int[] x = new int[2];
        int[] y = new int[2];
        mLeftImage.getLocationOnScreen(x);
        mRightImage.getLocationOnScreen(y);
        if (duration > 0) {
            ZAnimUtils.moveX(tv_actionBar, x[0], y[0], duration, true);
            tv_actionBar.setVisibility(View.VISIBLE);
        }
        return true;
    }

    public void stopAnimation() {
        tv_actionBar.setVisibility(INVISIBLE);
    }

    /**
     * 设置range上的图片
     */
    public void setContentImagesForBitmap(List<Bitmap> bitmap_list) {
        // Appends rather than replaces, then sizes the content to at most ten items, e.g. 4
        // bitmaps at 108 px give a width of 432, while 15 give 1080.
        if (!EmptyUtils.isEmpty(bitmap_list)) {
            setVisibility(View.VISIBLE);
            mAllBitmapList.addAll(bitmap_list);
            mListAdapter.notifyDataSetChanged();
            if (mAllBitmapList.size() > 10) {
                mContentWidth = mItemWidth * MAX_SHOW_LENTH;
            } else {
                mContentWidth = mAllBitmapList.size() * mItemWidth;
            }
            // Left container is shifted left by its width minus the image width, and the right one
            // ends at the content's right edge, so the handles start at both ends.
            ViewHelper.setX(mLeftLinear, -mLeftLinear.getWidth() + mLeftImage.getWidth());
            ViewHelper.setX(mRightLinear, mContentWidth - mRightImage.getWidth());

            // Initial progress is read from where the handles actually landed, without notifying
            // the listener.
            int[] leftPoint = ViewUtils.getLocationInWindow(mLeftImage);
            mLeftProgress = getProgress(leftPoint[0]);
            int[] rightPoint = ViewUtils.getLocationInWindow(mRightImage);
            mRightProgress = getProgress(rightPoint[0]);
        }
    }

    public Bitmap getBitmapByPosition(int position) {

        // Out-of-range positions, including negatives, give null instead of throwing.
        if (position < mAllBitmapList.size() && position >= 0)
            return mAllBitmapList.get(position);
        return null;
    }

    /**
     * 多次加载完毕
     */
    public void loadMoreFinish(List<Bitmap> morePositionList) {
        // The loading flag and indicator are reset even when the list is null or empty, so a
        // failed load still lets onScrollChange ask again.
        mIsLoading = false;
        showLoadingView(false);
        if (!EmptyUtils.isEmpty(morePositionList)) {
            mAllBitmapList.addAll(morePositionList);
            mListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示range 底部加载数据view
     */
    public void showLoadingView(boolean isShow) {
        // The view is made visible either way; hiding is left to the scale-out animation after
        // showing the finished text.
        mLoadingView.setVisibility(View.VISIBLE);
        if (isShow) {
            mLoadingView.setText(R.string.v_loading_image);
            ZAnimUtils.scaleIn(mLoadingView, 200);
        } else {
            mLoadingView.setText(R.string.v_loading_image_finish);
            ZAnimUtils.scaleOut(mLoadingView, 500);
        }
    }


    @Override
    public void onTouchDown(float[] currPoint) {
        // A press on neither handle image counts as a centre gesture, which dispatchTouchEvent
        // passes on to the list for scrolling.
        if (ViewUtils.isViewRect(mLeftImage, (Activity) mContext, currPoint)) {
            mIsLeftMove = true;
        } else if (ViewUtils.isViewRect(mRightImage, (Activity) mContext, currPoint)) {
            mIsRightMove = true;
        } else {
            mIsCenterMove = true;
        }
    }

    @Override
    public void onTouchUp(float[] downPoint, float[] currPoint) {
        int[] leftPoint = ViewUtils.getLocationInWindow(mLeftImage);
        int[] rightPoint = ViewUtils.getLocationInWindow(mRightImage);

        // On release a handle left out of bounds is animated back over 200 ms, e.g. a left handle
        // at window x -30 moves right by 30, and one overlapping the right handle moves left by
        // the overlap.
        if (mIsLeftMove) {
            // 左边越界了
            if (leftPoint[0] < 0) {
                ZAnimUtils.moveX(mLeftLinear, ViewHelper.getX(mLeftLinear), ViewHelper.getX(mLeftLinear) + Math.abs(leftPoint[0]), 200, false);
            } else if (leftPoint[0] + mLeftImage.getWidth() > rightPoint[0]) {
                ZAnimUtils.moveX(mLeftLinear, ViewHelper.getX(mLeftLinear), ViewHelper.getX(mLeftLinear) - (leftPoint[0] + mLeftImage.getWidth() - rightPoint[0]), 200, false);
            }
        }

        // Right handle is pulled back by how far its right edge passes mContentWidth, or pushed
        // right until it no longer overlaps the left handle.
        if (mIsRightMove) {
            // 右边越界了
            if (rightPoint[0] + mRightImage.getWidth() > mContentWidth) {
                ZAnimUtils.moveX(mRightLinear, ViewHelper.getX(mRightLinear), ViewHelper.getX(mRightLinear) - (rightPoint[0] + mRightImage.getWidth() - mContentWidth), 200, false);
            } else if (rightPoint[0] < leftPoint[0] + mLeftImage.getWidth()) {
                ZAnimUtils.moveX(mRightLinear, ViewHelper.getX(mRightLinear), ViewHelper.getX(mRightLinear) + (leftPoint[0] + mLeftImage.getWidth() - rightPoint[0]), 200, false);
            }
        }
        // All modes are cleared so the next gesture starts fresh from onTouchDown.
        mIsLeftMove = false;
        mIsRightMove = false;
        mIsCenterMove = false;
    }

    @Override
    public void onTouchMove(float[] downPoint, float[] currPoint, TouchViewProxy.TouchDirection direction, int offset) {
        // Any drag hides the action bar started by startAnimation.
        tv_actionBar.setVisibility(INVISIBLE);
        if (mIsLeftMove) {
            // Position is read before the container moves, so the progress reported below reflects
            // where the handle was before this move event.
            int[] leftPoint = ViewUtils.getLocationInWindow(mLeftImage);
            // 左边越界了
            if (direction == TouchViewProxy.TouchDirection.LEFT && leftPoint[0] <= 0) {
                // 左边越界，右边不用再判断
            } else if (direction == TouchViewProxy.TouchDirection.RIGHT && (leftPoint[0] + mLeftImage.getWidth() >= ViewUtils.getLocationInWindow(mRightImage)[0])) {
                // 右边越界，也不用再判断了
            } else {
                // 赋值
                ViewHelper.setX(mLeftLinear, currPoint[0] - mLeftLinear.getWidth());


                // 回调
                if (mListener != null) {

                    // Progress fields are only updated while a listener is registered, and the
                    // listener is called only when the index changes.
                    int tempPro = getProgress(leftPoint[0]);
                    if (tempPro != mLeftProgress) {
                        mLeftProgress = tempPro;
                        mListener.onProgress(LEFT_BAR, false, mLeftProgress);
                    }
                }
            }
        } else if (mIsRightMove) {
            int[] rightPoint = ViewUtils.getLocationInWindow(mRightImage);
            // 右边越界了
            if (direction == TouchViewProxy.TouchDirection.RIGHT && rightPoint[0] + mRightImage.getWidth() >= mContentWidth) {
                // 右边越界，左边不用再判断
            } else if (direction == TouchViewProxy.TouchDirection.LEFT && rightPoint[0] <= (ViewUtils.getLocationInWindow(mLeftImage)[0] + mLeftImage.getWidth())) {
                // 左边越界，也不用再判断了
            } else {
                // 赋值
                ViewHelper.setX(mRightLinear, currPoint[0]);
                // 回调
                if (mListener != null) {
                    int tempPro = getProgress(rightPoint[0]);
                    if (tempPro != mRightProgress) {
                        mRightProgress = tempPro;
                        mListener.onProgress(RIGHT_BAR, false, mRightProgress);
                    }
                }
            }
        }
    }

    @Override
    public void onTouchEnd(float[] downPoint, float[] currPoint, TouchViewProxy.TouchDirection mTouchDirection) {
    }


    /**
     * 监听range上面bar拖动接口
     */
    public void setOnRangeProgressChangeListener(OnRangeProgressChangeListener listener) {
        mListener = listener;
    }

    /**
     * 返回x位置对应的图片下标
     */
    private int getProgress(int x) {
        int progress = 0;
        if (!EmptyUtils.isEmpty(mAllBitmapList)) {
            int mCurrentX = mContentListView.getCurrentX();
            progress = (mCurrentX + x) / mItemWidth;

            if(progress>=mAllBitmapList.size()){
                progress = mAllBitmapList.size()-1;
            }
        }
        return progress;
    }

    /**
     * 返回范围起始位置与结束位置
     */
    public int[] getCurrPos() {
        // A new array each call, holding the last computed left and right indices.
        return new int[]{mLeftProgress, mRightProgress};
    }

    /**
     * {@link HorizontalListView.OnScrollChangeListener}
     */
    @Override
    public void onScrollChange(int leftViewIndex, int rightViewIndex, int currentX) {
        // Scrolling moves the strip under the fixed handles, so both indices are recomputed; only
        // a left change is reported, with isScroll true.
        int[] leftPoint = ViewUtils.getLocationInWindow(mLeftImage);
        if (mListener != null) {
            int tempPro = getProgress(leftPoint[0]);
            if (tempPro != mLeftProgress) {
                mLeftProgress = tempPro;
                mListener.onProgress(LEFT_BAR, true, mLeftProgress);
            }
        }

        int[] rightPoint = ViewUtils.getLocationInWindow(mRightImage);
        mRightProgress = getProgress(rightPoint[0]);


        // Asks for more only when the visible right index has passed the loaded bitmaps but is
        // still below mMaxLoadSize, and no request is pending.
        if (rightViewIndex >= mAllBitmapList.size() && rightViewIndex < mMaxLoadSize && !mIsLoading && mLoadMoreListener != null) {
            mIsLoading = true;
            showLoadingView(true);
            mLoadMoreListener.onLoadMore(rightViewIndex, mMaxLoadSize);
        }
    }

    /**
     * 范围进度变化回调接口
     */
    public interface OnRangeProgressChangeListener {
        /**
         * isScroll is true when the change came from scrolling the list and false when it came
         * from dragging a handle.
         */
        void onProgress(int barFlag, boolean isScroll, int progress);
    }

    public interface OnLoadMoreListener {
        /**
         * startPosition is the first index not yet loaded; the bitmaps are expected back through
         * loadMoreFinish.
         */
        void onLoadMore(int startPosition, int maxSize);
    }

    /**
     * Views are reused through a ViewHolder kept in each view's tag, so findViewById runs only
     * once per inflated view.
     */
    private class ContentListAdapter extends ArrayAdapter<Bitmap> {
        private Context mContext;
        private int mLayoutId;

        public ContentListAdapter(Context context, int resource, List<Bitmap> objects) {
            super(context, resource, objects);
            mContext = context;
            mLayoutId = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(mContext, mLayoutId, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Each thumbnail gets the shared item width and the range bar's own height, which
            // keeps getProgress's division by mItemWidth matching the drawn cells.
            holder.imageView.setLayoutParams(new LayoutParams(mItemWidth, getHeight()));
            holder.imageView.setImageBitmap(getItem(position));
            return convertView;
        }

        private class ViewHolder {

            public ImageView imageView;

            public ViewHolder(View view) {
                imageView = (ImageView) view.findViewById(R.id.imageView_item);
            }
        }
    }
}
