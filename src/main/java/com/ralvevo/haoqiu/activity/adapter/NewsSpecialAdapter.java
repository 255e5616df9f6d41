/*
 * Lists album summaries as square cells, each showing a cover image, the album name and its
 * article count, and opens SpecialListActivity for the tapped album. The cell size is fixed at
 * construction from the real screen width and a spacing dimension. A single LayoutParams object is
 * shared by every cell. refreshData, addData and clearData change the backing list and notify the
 * view, and getView recycles convert views through a tagged ViewHolder.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.yuedu.YueduAlbumBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.BaseActivity;
import com.ralvevo.haoqiu.activity.news.SpecialListActivity;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class NewsSpecialAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Owned by the adapter and never reassigned; callers change it only through refreshData,
     * addData and clearData.
     */
    private final List<YueduAlbumBean> yueduAlbumBeanList;
    LinearLayout.LayoutParams params ;
    private final int width;
    private final int space;
    //是否是收藏
    private  boolean isCollect;

    public NewsSpecialAdapter(Context context) {
        this.context = context;
        yueduAlbumBeanList = new ArrayList<>();

        // The context must be a BaseActivity, or the cast below throws ClassCastException;
        // getRealSize reports the display size without subtracting window decorations.
        Point point = new Point();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getRealSize(point);
        width = point.x;
        space = context.getResources().getDimensionPixelOffset(R.dimen.recyclerview_spacing);
        // Each side is half the width less 1.5 spacings, so two cells plus three gaps fill the
        // screen: width 1080 and space 24 give 540 - 36 = 504.
        params = new LinearLayout.LayoutParams(width / 2 -(int)(space*1.5), width / 2 -(int)(space*1.5));
    }
    public NewsSpecialAdapter(Context context,boolean isCollect) {
        this.context = context;
        yueduAlbumBeanList = new ArrayList<>();

        Point point = new Point();
        ((BaseActivity) context).getWindowManager().getDefaultDisplay().getRealSize(point);
        width = point.x;
        space = context.getResources().getDimensionPixelOffset(R.dimen.recyclerview_spacing);
        params = new LinearLayout.LayoutParams(width / 2 -(int)(space*1.5), width / 2 -(int)(space*1.5));
        // Only this constructor can set isCollect; when it is true, each cell tap also records a
        // fixed point.
        this.isCollect = isCollect;
    }

    @Override
    public int getCount() {
        return yueduAlbumBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return yueduAlbumBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_quality,null);
            viewHolder = new ViewHolder(convertView);
            // The holder's constructor has already looked up its views; initInjectedView then runs
            // on that same holder.
            ViewInjector.initInjectedView(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        YueduAlbumBean yueduAlbumBean = yueduAlbumBeanList.get(position);
        // The shared params are set on every bind, so every cell gets the same square size.
        viewHolder.rlAll.setLayoutParams(params);

        // The cover name is the tag, so a recycled cell showing the same cover is not reloaded; a
        // cover with a null name is skipped.
        if (yueduAlbumBean.getCover() != null && yueduAlbumBean.getCover().getName() != null && !yueduAlbumBean.getCover().getName().equals(viewHolder.ivBack.getTag())){
            MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image).display(viewHolder.ivBack, yueduAlbumBean.getCover().getName());
            viewHolder.ivBack.setTag(yueduAlbumBean.getCover().getName());
        }


        // The lambda captures this position's album, so a recycled cell gets a new listener on
        // each bind and opens the current album by "album_id".
        viewHolder.rlAll.setOnClickListener(v -> {
            if (isCollect){
                BuriedPointApi.setPoint(10016);
            }
            Intent intent = new Intent(context, SpecialListActivity.class);
            intent.putExtra("album_id",yueduAlbumBean.getId());
            context.startActivity(intent);
        });
        viewHolder.tvTitle.setText(yueduAlbumBean.getName());
        // Shows the article count followed by a fixed unit text; for example, 12 gives "12条内容".
        viewHolder.tvCountComment.setText(yueduAlbumBean.getArticleCount() + "条内容");

        return convertView;
    }

    static class ViewHolder {
        ImageView ivBack;
        LinearLayout llBack;
        TextView tvTitle;
        TextView tvCountComment;
        RelativeLayout rlAll;

        ViewHolder(View view) {
            ivBack = (ImageView) view.findViewById(R.id.iv_back);
            llBack = (LinearLayout) view.findViewById(R.id.ll_back);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvCountComment = (TextView) view.findViewById(R.id.tv_count_comment);
            rlAll = (RelativeLayout) view.findViewById(R.id.rl_all);
        }
    }

    /**
     * Raw lists are accepted, but getView treats each element as a YueduAlbumBean, so any other
     * element fails there with ClassCastException.
     */
    public void refreshData(List yueduAlbumBeanList) {
        this.yueduAlbumBeanList.clear();
        this.yueduAlbumBeanList.addAll(yueduAlbumBeanList);
        notifyDataSetChanged();
    }

    /**
     * Appends without removing duplicates, then redraws.
     */
    public void addData(List yueduAlbumBeanList) {
        this.yueduAlbumBeanList.addAll(yueduAlbumBeanList);
        notifyDataSetChanged();
    }

    public void clearData() {
        this.yueduAlbumBeanList.clear();;

        notifyDataSetChanged();
    }
}
