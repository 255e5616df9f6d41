/*
 * Backs a RecyclerView of album tiles, with an optional header row holding a horizontal strip of
 * categories and a footer row after the albums. Categories come in through setList and albums
 * through refreshData, addData and clearData; each call updates the lists and the isMoreLoading
 * flag, then notifies the view. getItemCount and getItemViewType map positions onto header, album
 * and footer rows. onBindViewHolder shifts positions back by one when the header is on, so album
 * indices match the list. Taps go out through OnHeadItemListener for categories and
 * OnItemClickListener for albums.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.yuedu.YueduAlbumBean;
import cn.com.valralia.tf.yuedu.YueduCategoryBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.quaroto.golfbaselibrary.utils.log.GLog;
import com.ralvevo.haoqiu.widget.HoriLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SpecialMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 头部View的ViewType
     */
    public static final int ITEM_TYPE_HEADER = 0;
    /**
     * Footer的ViewType
     */
    public static final int ITEM_TYPE_BOTTOM = ITEM_TYPE_HEADER + 2;
    /**
     * 内容的ViewType
     */
    public static final int ITEM_TYPE_CONTENT = ITEM_TYPE_HEADER + 1;

    /**
     * Receives the view id and type id that HoriLinearLayout reports when a category in the header
     * strip is tapped.
     */
    public interface OnHeadItemListener {
        void OnHeadItemClick(int id, int typeId);
    }

    public void setOnHeadItemListener(OnHeadItemListener onHeadItemListener) {
        this.onHeadItemListener = onHeadItemListener;
    }


    public OnHeadItemListener onHeadItemListener;


    private OnItemClickListener onItemClickListener;
    /**
     * One square size shared by every album tile; it is built on the first album bind and reused
     * for all later binds.
     */
    LinearLayout.LayoutParams params;

    /**
     * The position handed out is the index into the album list, with the header row already
     * subtracted.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private Context context;
    /**
     * 底部、头部的数量
     */
    private int mHeaderCount = 1;//头部View个数
    private int mBottomCount = 1;//底部View个数
    /**
     * Drives the footer: true shows tv_load and hides ll_loading, false does the reverse.
     * refreshData sets it when a page has 20 or fewer albums, addData when fewer than 10 arrive,
     * and noneData always; a header tap clears it.
     */
    private boolean isMoreLoading = false;
    /**
     * While true, the next header bind fills the category strip and wires its listener. It starts
     * true and turns false after that fill, so later header binds leave the strip as it is.
     */
    private boolean isRemove = true;


    /**
     * Screen width in pixels, read once in the constructor and used to size the tiles.
     */
    private int width;
    private int space;
    private List<YueduAlbumBean> yueduAlbumBeanList = new ArrayList<>();
    private List<YueduCategoryBean> yueduCategoryBeanList = new ArrayList<>();
    /**
     * Fixed at construction; decides whether position 0 is the category header and whether album
     * positions are shifted by one.
     */
    private boolean isAddHead;

    /**
     * The context must be a BaseActivity, since the cast is needed to reach the window manager for
     * the display width.
     */
    public SpecialMainAdapter(Context context, boolean isAddHead) {
        this.context = context;
        width = ((BaseActivity) context).getWindowManager().getDefaultDisplay().getWidth();
        space = context.getResources().getDimensionPixelOffset(R.dimen.recyclerview_spacing);
        this.isAddHead = isAddHead;
    }

    /**
     * Inflates one of three layouts by view type; any other type yields a null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE_HEADER) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_header, null);
            holder = new HeaderViewHolder(view);
        } else if (viewType == ITEM_TYPE_CONTENT) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_news_quality, null);
            holder = new ItemViewHolder(view);
        } else if (viewType == ITEM_TYPE_BOTTOM) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_load, null);
            holder = new BottomViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeaderViewHolder) {
            if (isRemove) {
                ((HeaderViewHolder) holder).mHoriLinearLayout.removeAllViews();
                ((HeaderViewHolder) holder).mHoriLinearLayout.setList(yueduCategoryBeanList);
                ((HeaderViewHolder) holder).mHoriLinearLayout.setGravity(Gravity.CENTER);
                ((HeaderViewHolder) holder).mHoriLinearLayout.setTextListener(new HoriLinearLayout.TextViewListener() {
                    @Override
                    public void setOnClick(int viewid, int typeId) {
                        // The listener is called without a null check, so setOnHeadItemListener
                        // must run before the header can be tapped.
                        onHeadItemListener.OnHeadItemClick(viewid, typeId);
                        isRemove = false;
                        isMoreLoading = false;

                    }

                    @Override
                    public void getViewXY(int xx, int width) {
                        GLog.e("滑动", xx);
                        // When the reported x lies past the middle of the screen, the strip
                        // scrolls right by the first child's width plus 40 px, otherwise left by
                        // the same amount. On a 1080 px screen with a 200 px first child, x = 700
                        // scrolls 240 px right and x = 300 scrolls 240 px left.
                        if (xx > (((BaseActivity) context).getWindowManager().getDefaultDisplay().getWidth()) / 2) {
                            ((HeaderViewHolder) holder).mHorizontalScrollView.smoothScrollBy(Math.abs(((HeaderViewHolder) holder).mHoriLinearLayout.getChildAt(0).getWidth()) + 40, 0);
                        } else {
                            ((HeaderViewHolder) holder).mHorizontalScrollView.smoothScrollBy(-(((HeaderViewHolder) holder).mHoriLinearLayout.getChildAt(0).getWidth()) - 40, 0);
                        }
                    }
                });
                isRemove = false;
            }

        } else if (holder instanceof ItemViewHolder) {
            // With the header on, adapter position 1 is album 0, so the position is shifted back
            // before indexing the list.
            if (isAddHead) {
                position--;
            }
            // Positions past the end of the album list bind nothing.
            if (position < yueduAlbumBeanList.size()) {
                final YueduAlbumBean data = yueduAlbumBeanList.get(position);
                if (params == null) {
                    // Fits two tiles per row with spacing: each side is half the width minus one
                    // and a half spacings. A 1080 px width and 20 px spacing give 540 - 30 = 510
                    // px.
                    params = new LinearLayout.LayoutParams(width / 2 - (int) (space * 1.5), width / 2 - (int) (space * 1.5));
                }
                ((ItemViewHolder) holder).rl_all.setLayoutParams(params);
                // Captured so the click reports the shifted album index, not the raw adapter
                // position.
                final int finalPosition = position;
                ((ItemViewHolder) holder).rl_all.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(((ItemViewHolder) holder).rl_all, finalPosition);
                        }
                    }
                });
                // The cover name is kept as the image view's tag, so a rebind with the same cover
                // skips reloading; a missing cover or name leaves the image view untouched.
                if (data.getCover() != null && data.getCover().getName() != null && !data.getCover().getName().equals(((ItemViewHolder) holder).iv_back.getTag())) {
                    MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image).display(((ItemViewHolder) holder).iv_back, data.getCover().getName());
                    ((ItemViewHolder) holder).iv_back.setTag(data.getCover().getName());
                }
                ((ItemViewHolder) holder).tv_title.setText(data.getName());
                ((ItemViewHolder) holder).tv_count.setText(data.getArticleCount() + "条内容");
            }
        } else if (holder instanceof BottomViewHolder) {
            if (isMoreLoading) {
                ((BottomViewHolder) holder).ll_loading.setVisibility(View.GONE);
                ((BottomViewHolder) holder).tv_load.setVisibility(View.VISIBLE);
            } else if (!isMoreLoading) {
                ((BottomViewHolder) holder).ll_loading.setVisibility(View.VISIBLE);
                ((BottomViewHolder) holder).tv_load.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 是否是头部
     *
     * @param position
     * @return
     */
    public boolean isHeader(int position) {
        // Checks only for position 0, whether or not the header is enabled.
        return position == 0;
    }

    /**
     * 是否是底部
     *
     * @param position
     * @return
     */
    public boolean isBottom(int position) {
        return position == getItemCount() - 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header only when isAddHead is set; otherwise the last position is the
        // footer and all others are albums. With the header on and no albums the count is 1, so
        // position 0 resolves to the header before the footer test.
        return position == 0 && isAddHead ? ITEM_TYPE_HEADER : position == (getItemCount() - 1) ? ITEM_TYPE_BOTTOM : ITEM_TYPE_CONTENT;
    }


    public int getContentItemCount() {
        return yueduAlbumBeanList.size();
    }

    @Override
    public int getItemCount() {
        // With the header on, no categories hides everything, and categories without albums show
        // only the header. Otherwise the count is albums plus header plus footer, e.g. 6 albums
        // give 8 rows. Without the header, no albums give 0 rows and otherwise the count is albums
        // plus the footer.
        if (isAddHead) {
            if (yueduCategoryBeanList == null || yueduCategoryBeanList.size() <= 0) {
                return 0;
            } else if (yueduAlbumBeanList == null || yueduAlbumBeanList.size() <= 0) {
                return mHeaderCount;
            } else {
                return getContentItemCount() + mHeaderCount + mBottomCount;
            }
        } else {
            if (!isAddHead && (yueduAlbumBeanList == null || yueduAlbumBeanList.size() <= 0)) {
                return 0;
            } else {
                return getContentItemCount() + mBottomCount;
            }
        }

    }

    /**
     * Replaces the category list in place; the header strip picks it up only on a bind while
     * isRemove is still true.
     */
    public void setList(List list) {
        yueduCategoryBeanList.clear();
        yueduCategoryBeanList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     *
     * @param list
     */
    public void refreshData(List list) {
        // A page of 20 or fewer albums sets isMoreLoading so the footer shows tv_load; 21 or more
        // bring back the loading view.
        if (list.size() <= 20) {
            this.isMoreLoading = true;
        } else {
            this.isMoreLoading = false;
        }
        yueduAlbumBeanList.clear();
        yueduAlbumBeanList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param list
     */
    public void addData(List list) {

        if (list.size() < 10) {
            this.isMoreLoading = true;
        } else {
            this.isMoreLoading = false;
        }
        // Worked case: with the header on and 5 albums, oldCount is 7 and start is 6; adding 10
        // makes 17 rows, so rows 6 to 15 are inserted. From 0 albums, oldCount is 1 and the count
        // jumps to 12, so the whole list is rebound.
        int oldCount = getItemCount();
        int start = yueduAlbumBeanList.size() + (isAddHead ? mHeaderCount : 0);
        yueduAlbumBeanList.addAll(list);
        // The new rows start after the existing albums and the header row. If the item count
        // grows by more or less than the new rows (e.g. the footer appears), rebind everything.
        if (getItemCount() - oldCount == list.size()) {
            notifyItemRangeInserted(start, list.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * 加到最后一页 底部模板显示 没有数据
     */
    public void noneData() {
        // Switches the footer to tv_load without touching either list.
        this.isMoreLoading = true;
        notifyDataSetChanged();
    }

    /*
    清除数据
     */
    public void clearData() {
        // Empties only the albums; categories stay, so with the header on the list shrinks to the
        // header row alone.
        yueduAlbumBeanList.clear();
        notifyDataSetChanged();
    }


    /**
     * Holds the views of one album tile; rl_all is the root whose size and click listener are set
     * on each bind.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_back;
        private TextView tv_title;
        private TextView tv_count;
        private LinearLayout ll_back;
        private RelativeLayout rl_all;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            iv_back = (ImageView) itemView.findViewById(R.id.iv_back);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_count = (TextView) itemView.findViewById(R.id.tv_count_comment);
            ll_back = (LinearLayout) itemView.findViewById(R.id.ll_back);
            rl_all = (RelativeLayout) itemView.findViewById(R.id.rl_all);
        }
    }

    /**
     * The scroll view wraps the category strip, and getViewXY scrolls it.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HorizontalScrollView mHorizontalScrollView;
        private HoriLinearLayout mHoriLinearLayout;

        public HeaderViewHolder(final View itemView) {
            super(itemView);
            mHorizontalScrollView = (HorizontalScrollView) itemView.findViewById(R.id.HorizontalScrollView);
            mHoriLinearLayout = (HoriLinearLayout) itemView.findViewById(R.id.HoriLinearLayout);

        }
    }

    /**
     * Holds the two footer states: ll_loading and tv_load are shown one at a time.
     */
    public static class BottomViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_loading;
        TextView tv_load;

        public BottomViewHolder(View itemView) {
            super(itemView);
            ll_loading = (LinearLayout) itemView.findViewById(R.id.ll_loading);
            tv_load = (TextView) itemView.findViewById(R.id.tv_load);
        }
    }
}
