/*
 * ListView adapter for a member's live playback entries. Each row shows the content text, a fixed
 * "回放" label, the cover picture sized to a 16:9 box spanning the screen width minus margins, and a
 * price/viewer/time summary string. Tapping the cover passes the playback link to MyURLSpan,
 * unless AndroidUtils.isCreateItLiveDetailActivity returns true. isMine, fixed at construction,
 * decides whether a delete control is shown and wired to an OnBackDeleteListener.
 */
package com.ralvevo.haoqiu.activity.adapter.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.valralia.tf.live.compereandaudience.PersonalPlaybackSimpleBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.HaoQiuApplication;
import com.ralvevo.haoqiu.util.AndroidUtils;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.MyURLSpan;
import com.ralvevo.haoqiu.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class UserPlayBackAdapter extends BaseAdapter {
    private Context context;
    private List<PersonalPlaybackSimpleBean> list;
    /**
     * Recomputed on every getView call and shared across rows; they hold only the last computed
     * size.
     */
    int height = 0;
    int width = 0;
    LinearLayout.LayoutParams mParams;

    public UserPlayBackAdapter(Context context,boolean isMine) {
        this.context = context;
        list = new ArrayList<>();
        this.isMine=isMine;
    }

    //刷新数据
    public void refreshData(List<PersonalPlaybackSimpleBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    //添加数据
    public void addData(List<PersonalPlaybackSimpleBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }
    public List<PersonalPlaybackSimpleBean> getData(){
        if (list==null){
            list=new ArrayList<>();
        }
        return list;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Set only in the constructor, so all rows of one adapter agree on delete visibility.
     */
    private boolean isMine=false;
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.topic_item_live_playback_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listeners below can capture this row's bean.
        final PersonalPlaybackSimpleBean data = list.get(position);
        holder.mTvLiveTitle.setText(data.getContent());
        holder.mTvStatus.setText("回放");
        // Storing the cover URL as the image view's tag lets a recycled row that already shows the
        // same picture skip reloading. An empty URL leaves the previous image and tag in place.
        if (!TextUtils.isEmpty(data.getPlaybackPicture()) && !data.getPlaybackPicture().equals(holder.mIvTopicLive.getTag())) {
            //加载图片
            MyBitmapUtils.getBitmapUtils(HaoQiuApplication.app, true, R.mipmap.ic_default_vertical_temp_image)
                    .display(holder.mIvTopicLive, data.getPlaybackPicture());
            holder.mIvTopicLive.setTag(data.getPlaybackPicture());
        }

        holder.mIvTopicLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(AndroidUtils.isCreateItLiveDetailActivity(context)){
                    return;
                }
                MyURLSpan.HandlerUrl(context, data.getPlaybaclLink());
            }
        });
        // The photo bottom bar is hidden for every playback row.
        holder.mLlPhotoBottom.setVisibility(View.GONE);
        //设置高宽  高：宽  9:16
        width = ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.margin_val_i6_30px) * 2;
        height = width * 9 / 16;
        holder.mRlTopicLive.getLayoutParams().height = height;
        holder.mRlTopicLive.getLayoutParams().width = width;
        // The params were edited in place rather than passed to setLayoutParams, so requestLayout
        // is what makes the new size take effect.
        holder.mRlTopicLive.requestLayout();

        holder.mTvOne.setText(data.getPriceWatcherNumberTimeStr());
        // INVISIBLE keeps the delete view's space in the layout, so rows line up the same whether
        // or not it shows.
        if (!isMine){
            holder.mImageDel.setVisibility(View.INVISIBLE);
        }else {
            holder.mImageDel.setVisibility(View.VISIBLE);
            // The listener captures this row's bean, so the callback receives the exact item bound
            // here rather than looking one up by position.
            holder.mImageDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(mOnBackDeleteListener!=null){
                        mOnBackDeleteListener.onDeleteClick(data);
                    }
                }
            });
        }
        return convertView;
    }

    static class ViewHolder {
        View mView;
        TextView mTvStatus,mTvLiveTitle;
        ImageView mIvTopicLive, mIvPlay;
        RelativeLayout mRlTopicLive;
        TextView mTvOne;
        LinearLayout mImageDel,mLlBottom,mLlPhotoBottom;

        ViewHolder(View convertView){
            mView=convertView.findViewById(R.id.view);
            mTvStatus= (TextView) convertView.findViewById(R.id.tv_status);
            mTvLiveTitle= (TextView)convertView.findViewById(R.id.tv_live_title);
            mIvTopicLive= (ImageView) convertView.findViewById(R.id.iv_topic_live);
            mIvPlay= (ImageView) convertView.findViewById(R.id.iv_play);
            mRlTopicLive= (RelativeLayout) convertView.findViewById(R.id.rl_topic_live);
            mTvOne= (TextView) convertView.findViewById(R.id.tv_one);
            mImageDel= (LinearLayout) convertView.findViewById(R.id.image_delete_playback);
            mLlBottom= (LinearLayout) convertView.findViewById(R.id.ll_bottom);
            mLlPhotoBottom= (LinearLayout) convertView.findViewById(R.id.ll_photo_bottom);
        }
    }
    private OnBackDeleteListener mOnBackDeleteListener;
    public interface OnBackDeleteListener{
        void onDeleteClick(PersonalPlaybackSimpleBean data);
    }
    /**
     * A null argument is ignored, so a listener once set cannot be removed through this method.
     */
    public void setDeleteListener(OnBackDeleteListener mOnBackDeleteListener){
        if (mOnBackDeleteListener!=null){
            this.mOnBackDeleteListener=mOnBackDeleteListener;
        }
    }
}
