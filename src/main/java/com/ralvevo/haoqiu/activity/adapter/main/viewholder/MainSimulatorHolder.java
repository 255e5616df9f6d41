/*
 * Binds one simulator play record: the club image, a two-by-two grid of stat value and key pairs,
 * and a divider line. A click opens MyPushRodActivity for that club. fillData takes the first four
 * stats from the record's text list, and the click passes the record's club as the club_data
 * extra.
 */
package com.ralvevo.haoqiu.activity.adapter.main.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.valralia.tf.simulate.PlayDataBean;
import cn.com.valralia.tf.simulate.StatDataBean;

import com.ralvevo.haoqiu.R;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHeadFootAdapter;
import com.ralvevo.haoqiu.activity.adapter.BaseRecyclerViewHolder;
import com.ralvevo.haoqiu.activity.user.mypushrod.MyPushRodActivity;
import com.ralvevo.haoqiu.util.MyBitmapUtils;

import java.util.List;

/**
 * 模拟器列表
 */

public class MainSimulatorHolder extends BaseRecyclerViewHolder<PlayDataBean> {

    /**
     * Image view for the club picture of the bound record.
     */
    ImageView ivClub;
    /**
     * Value and key labels of the grid, named by side (left or right) and by row (T for top, B for
     * bottom).
     */
    TextView tvLeftTValue, tvLeftTKey, tvLeftBValue, tvLeftBKey,tvRightTValue,tvRightTKey,tvRightBValue,tvRightBKey;
    LinearLayout llAll;
    View view_line;
    public MainSimulatorHolder(View rootView, Context context, BaseRecyclerViewHeadFootAdapter adapter) {
        super(rootView, context, adapter);
        LayoutInflater.from(context).inflate(R.layout.item_main_simulator_list,null,false);

        ivClub= (ImageView) rootView.findViewById(R.id.iv_club);
        tvLeftTValue= (TextView) rootView.findViewById(R.id.tv_left_t_value);
        tvLeftTKey= (TextView) rootView.findViewById(R.id.tv_left_t_key);
        tvLeftBValue= (TextView) rootView.findViewById(R.id.tv_left_b_value);
        tvLeftBKey= (TextView) rootView.findViewById(R.id.tv_left_b_key);
        tvRightTValue= (TextView) rootView.findViewById(R.id.tv_right_t_value);
        tvRightTKey= (TextView) rootView.findViewById(R.id.tv_right_t_key);
        tvRightBValue= (TextView) rootView.findViewById(R.id.tv_right_b_value);
        tvRightBKey= (TextView) rootView.findViewById(R.id.tv_right_b_key);
        llAll= (LinearLayout) rootView.findViewById(R.id.ll_all);
        view_line=rootView.findViewById(R.id.view_line);
    }

    @Override
    public void fillData(final PlayDataBean data, int position) {
        super.fillData(data, position);
        this.data=data;

        if(data==null){
            return;
        }

        if(data.getClub()!=null){
            // With no club the image is not touched and keeps what the view showed before.
            MyBitmapUtils.getBitmapUtils(context,true,R.mipmap.ic_default_temp_image_yungao).display(ivClub,data.getClub().getClubImage());
        }
        List<StatDataBean> textList = data.getTextList();
        // All four cells are filled only when at least four stats exist; with fewer, the cells
        // are cleared.
        if(textList!=null&&textList.size()>=4){
        // Stats fill the grid in reading order: 0 top-left, 1 top-right, 2 bottom-left, 3
        // bottom-right. Any stats past the fourth are ignored.
        tvLeftTValue.setText(data.getTextList().get(0).getValue());
        tvLeftTKey.setText(data.getTextList().get(0).getKey());
        tvRightTValue.setText(data.getTextList().get(1).getValue());
        tvRightTKey.setText(data.getTextList().get(1).getKey());
        tvLeftBValue.setText(data.getTextList().get(2).getValue());
        tvLeftBKey.setText(data.getTextList().get(2).getKey());
        tvRightBValue.setText(data.getTextList().get(3).getValue());
        tvRightBKey.setText(data.getTextList().get(3).getKey());
        }else{
            tvLeftTValue.setText("");
            tvLeftTKey.setText("");
            tvRightTValue.setText("");
            tvRightTKey.setText("");
            tvLeftBValue.setText("");
            tvLeftBKey.setText("");
            tvRightBValue.setText("");
            tvRightBKey.setText("");
        }
        // The listener captures this bind's data, and its club goes into the intent as club_data
        // whether or not it is null.
        llAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, MyPushRodActivity.class);
                intent.putExtra("club_data",data.getClub());
                context.startActivity(intent);
            }
        });

        // The first row hides its divider with INVISIBLE rather than GONE, so the divider still
        // takes its layout space there.
        view_line.setVisibility(position>0?View.VISIBLE:View.INVISIBLE);

    }



}
