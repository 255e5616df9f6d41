/*
 * Binds one saved play record: play, club and orientation images, the play time and up to three
 * labelled figures. When the record has no play image, a placeholder layout shows in place of the
 * image and its playing icon. Tapping the image opens the video player with the record's video
 * address, or shows a message when there is none; tapping the whole row opens the detail screen
 * for the record's id.
 */
package com.ralvevo.haoqiu.activity.adapter.pushrod.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.simulate.PlayDataBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.user.mypushrod.PushRodDetailActivity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;
import com.ralvevo.haoqiu.util.StringUtils;
import com.ralvevo.haoqiu.widget.exoplayer.ExoPlayerActivity;
import com.quaroto.golfbaselibrary.utils.ToastUtil;

public class PushRodCollectHolder extends BaseRecyclerViewHolder<PlayDataBean> {
    TextView tvTime;
    TextView tvUnone;
    TextView tvUntwo;
    TextView tvUnthree;
    TextView tvOne;
    TextView tvTwo;
    TextView tvThree;
    LinearLayout llLeft;
    LinearLayout llNone;
    ImageView ivPlaying;
    ImageView ivPlayimge;
    LinearLayout llAll;
    ImageView iv_head;
    ImageView ivClub;

    public PushRodCollectHolder(View view, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(view, context, adapter);
        // Every child view is looked up once here, so fillData only sets values.
        iv_head = (ImageView) view.findViewById(R.id.iv_head);
        ivClub = (ImageView) view.findViewById(R.id.iv_club);
        tvTime = (TextView) view.findViewById(R.id.tv_time);
        tvUnone = (TextView) view.findViewById(R.id.tv_unone);
        tvOne = (TextView) view.findViewById(R.id.tv_one);
        tvUntwo = (TextView) view.findViewById(R.id.tv_untwo);
        tvTwo = (TextView) view.findViewById(R.id.tv_two);
        tvUnthree = (TextView) view.findViewById(R.id.tv_unthree);
        tvThree = (TextView) view.findViewById(R.id.tv_three);
        llLeft = (LinearLayout) view.findViewById(R.id.ll_left);
        llAll = (LinearLayout) view.findViewById(R.id.ll_all);
        ivPlaying = (ImageView) view.findViewById(R.id.iv_playing);
        llNone = (LinearLayout) view.findViewById(R.id.ll_none);
        ivPlayimge = (ImageView) view.findViewById(R.id.iv_playimge);
        LayoutInflater.from(context).inflate(R.layout.item_push_collect_list, null);

    }

    @Override
    public void fillData(final PlayDataBean data, int position) {
        super.fillData(data, position);
        this.data = data;
        // For a null record the views keep whatever they showed before.
        if (data == null) return;
        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image_yungao).display(iv_head, data.getPlayImage());
        // A record without a club passes an empty address instead of reading from a missing club.
        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image_yungao).display(ivClub, data.getClub() != null ? data.getClub().getClubImage() : "");
        MyBitmapUtils.getBitmapUtils(context, true, R.mipmap.ic_default_temp_image_yungao).display(ivPlayimge, data.getOrientationImage());
        // These three lines test the same condition: an empty play image shows llNone and hides
        // both the playing icon and the image, and a present one does the reverse.
        llNone.setVisibility(StringUtils.isEmpty(data.getPlayImage()) ? View.VISIBLE : View.GONE);
        ivPlaying.setVisibility(StringUtils.isEmpty(data.getPlayImage()) ? View.GONE : View.VISIBLE);
        iv_head.setVisibility(StringUtils.isEmpty(data.getPlayImage()) ? View.GONE : View.VISIBLE);
        tvTime.setText(data.getPlayTime());
        // Each of the first three entries fills a key label and its value. A list with fewer than
        // three entries leaves all six texts as a recycled row had them.
        if (data.getTextList() != null && data.getTextList().size() >= 3) {
            tvUnone.setText(data.getTextList().get(0).getKey());
            tvOne.setText(data.getTextList().get(0).getValue());
            tvUntwo.setText(data.getTextList().get(1).getKey());
            tvTwo.setText(data.getTextList().get(1).getValue());
            tvUnthree.setText(data.getTextList().get(2).getKey());
            tvThree.setText(data.getTextList().get(2).getValue());
        }

        // Listeners are set again on each bind, so they capture this record rather than one from
        // an earlier bind of the same row.
        iv_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty video address stops here with a toast and starts no activity.
                if(StringUtils.isEmpty(data.getVideo())){
                    ToastUtil.show(context,"视频地址不存在");
                    return;
                }
                Intent mIntent = new Intent(context, ExoPlayerActivity.class);
                mIntent.putExtra("article_url", data.getVideo());
                context.startActivity(mIntent);
            }
        });

        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(context, PushRodDetailActivity.class);
                // The detail screen receives the record id under "play_data_id", the same key the
                // playing-data rows use.
                mIntent.putExtra("play_data_id", data.getDataId());
                context.startActivity(mIntent);
            }
        });
    }
}
