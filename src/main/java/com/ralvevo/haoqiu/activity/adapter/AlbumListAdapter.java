/*
 * Shows a feed of YueduArticleBean articles and gives read articles a different title colour. The
 * read state comes from ids loaded through FileUtil when the adapter is built and is extended on
 * each tap. A tap records an analytics point, saves the id to the file and the in-memory list, and
 * opens a detail screen chosen by article type. refreshData replaces the items and addData appends
 * them; both notify the view and ignore a null list. Video rows show a play icon whose click goes
 * to a WebViewJSClick bound to the row's WebView and article.
 */
package com.ralvevo.haoqiu.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.yuedu.ArticleType;
import cn.com.valralia.tf.yuedu.YueduArticleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.news.NewsDetailActivity;
import com.ralvevo.haoqiu.activity.news.NewsPhotoDetailActivity;
import com.ralvevo.haoqiu.activity.news.WebViewJSClick;
import com.ralvevo.haoqiu.api.BuriedPointApi;
import com.ralvevo.haoqiu.util.DateUtil;
import com.ralvevo.haoqiu.util.FileUtil;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.ViewInjector;

import java.util.ArrayList;
import java.util.List;

public class AlbumListAdapter extends BaseAdapter {

    private List<YueduArticleBean> list;

    /**
     * Loaded once in the constructor and appended to on every tap, so the read colour survives
     * recycling without rereading the file.
     */
    private List<Integer> listhasRead;

    private Context context;

    private boolean isLoadingVideo;

    public AlbumListAdapter(Context context) {
        super();
        this.context = context;
        list = new ArrayList<>();

        listhasRead = FileUtil.getArticleHasRead(context);
    }

    @Override
    public int getCount() {
        // Guards against a null list, although the constructor and both mutators keep it non-null.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_normal, null);
            holder = new ViewHolder(convertView);
            ViewInjector.initInjectedView(holder, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All per-item state, including the click listener, is rebound here because the row may be
        // a recycled one.
        setLinkData(holder, list.get(position), convertView);
        return convertView;
    }

    private void setLinkData (final ViewHolder holder, final YueduArticleBean data, View convertView){

        // Visibility is set in both branches so a recycled video row does not keep its play icon
        // for a non-video article.
        if (data.getType() == ArticleType.VIDEO){
            holder.imagePlay.setVisibility(View.VISIBLE);
        }else{
            holder.imagePlay.setVisibility(View.GONE);
        }

        // contains compares the boxed id by value against the stored Integers.
        if (listhasRead.contains(data.getId())) {
            holder.textTop.setTextColor(context.getResources().getColor(R.color.has_read));
        } else {
            holder.textTop.setTextColor(context.getResources().getColor(R.color.no_read));
        }
        // A fresh listener is made on each bind so it captures this row's holder and article, not
        // those of an earlier item shown in the same view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                statistics();
                // The row is recoloured at once, since the adapter is not notified after a tap.
                holder.textTop.setTextColor(context.getResources().getColor(R.color.has_read));
                FileUtil.writeArticleHasRead(context, data.getId());
                listhasRead.add(data.getId());

                // VIDEO and NORMAL both open NewsDetailActivity and PICTURE opens
                // NewsPhotoDetailActivity. Any other type is only marked read and counted.
                if (data.getType() == ArticleType.VIDEO) {
                    NewsDetailActivity.startIntentActivity(context, data.getId());
                } else if (data.getType() == ArticleType.NORMAL) {
                    NewsDetailActivity.startIntentActivity(context, data.getId());
                } else if (data.getType() == ArticleType.PICTURE) {
                    NewsPhotoDetailActivity.toNewsNormalDetail(context, data.getId());
                }

            }
        });
        holder.textTop.setText(data.getName() == null ? "" : data.getName());
        holder.textLeft.setText(data.getSource() == null ? "" : data.getSource());
        holder.textLeftSecond.setText(DateUtil.formatLong(data.getCreatedAt()));
        // The category name is written only when a category is present.
        if (data.getCategory() != null) {
            holder.textRight.setText(data.getCategory() == null ? "" : data.getCategory().getName());
        }
        if (data.getPictures() != null && !data.getPictures().isEmpty()) {
            // Only the first picture is used.
            if (data.getPictures().get(0).getName() != null) {
                // skip reloading when the view already shows this picture
                if (!data.getPictures().get(0).getName().equals(holder.imageHead.getTag())) {
                    // The first picture's name is loaded with the vertical placeholder and then
                    // stored as the tag, which the check above compares on the next bind.
                    MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_vertical_temp_image)
                            .display(holder.imageHead, data.getPictures().get(0).getName());
                    holder.imageHead.setTag(data.getPictures().get(0).getName());
                }
            }
        } else {
            holder.imageHead.setImageResource(R.mipmap.ic_default_vertical_temp_image);
            // Clearing the tag makes a later bind with a picture miss the comparison and load its
            // image.
            holder.imageHead.setTag(null);
        }

        // Replaced on every bind so the play click always acts on this row's WebView and article.
        holder.imagePlay.setOnClickListener(new WebViewJSClick(context, holder.wbPlay, data));
    }

    private void statistics() {
        // Sends a fixed buried point through BuriedPointApi, once per article tap.
        BuriedPointApi.setPoint(10003);
    }

    /**
     * Clears and refills the same list instance rather than swapping references; a null argument
     * leaves the data unchanged and does not notify.
     */
    public void refreshData(List l) {
        if (l != null) {
            list.clear();
            list.addAll(l);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends after the existing items, for example the next page of a feed.
     */
    public void addData(List l){
        if (l != null) {
            list.addAll(l);
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        WebView wbPlay;
        ImageView imageHead;
        ImageView imagePlay;
        RelativeLayout rlHead;
        TextView textTop;
        TextView textLeft;
        TextView textRight;
        TextView textLeftSecond;

        /**
         * Looks up every child view of item_news_normal once, when the row is first inflated.
         */
        ViewHolder(View view) {
            wbPlay = (WebView) view.findViewById(R.id.wb_head);
            imageHead = (ImageView) view.findViewById(R.id.image_head);
            imagePlay = (ImageView) view.findViewById(R.id.image_play);
            rlHead = (RelativeLayout) view.findViewById(R.id.rl_head);
            textTop = (TextView) view.findViewById(R.id.text_top);
            textLeft = (TextView) view.findViewById(R.id.text_left);
            textRight = (TextView) view.findViewById(R.id.text_right);
            textLeftSecond = (TextView) view.findViewById(R.id.text_left_second);
        }
    }
}
